/*
 * ButterKnife binder for PassPortPagerPopWindow.ViewHolder1. bind looks up the pager, the page
 * indicator and the close button in the popup's root view by id and assigns them, cast, to the
 * holder's fields. findRequiredView fails at bind time if an id is absent from the layout, rather
 * than leaving a null field.
 */
package com.lordavex.android.view.instrument;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class PassPortPagerPopWindow$ViewHolder1$$ViewBinder<T extends PassPortPagerPopWindow.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bannerViewpager, "field 'bannerViewpager'");
    target.bannerViewpager = finder.castView(view, R.id.bannerViewpager, "field 'bannerViewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
  }

  /**
   * Drops the holder's references to the three views.
   */
  @Override public void unbind(T target) {
    target.bannerViewpager = null;
    target.indicator = null;
    target.ivClose = null;
  }
}
