/*
 * Binds the pager and the close button of the medal pop-up's outer holder by id, and sets both to
 * null on unbind.
 */
package com.lordavex.android.view.instrument;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.external.autoscrollviewpager.AutoScrollViewPager;
import com.lordavex.android.R;

public class PersonalXZPopWindow$ViewHolder1$$ViewBinder<T extends PersonalXZPopWindow.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, and the pager is cast to the auto-scrolling pager type declared on
    // the holder, so the layout's view must be of that type.
    view = finder.findRequiredView(source, R.id.bannerViewpager, "field 'bannerViewpager'");
    target.bannerViewpager = finder.castView(view, R.id.bannerViewpager, "field 'bannerViewpager'");
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
  }

  @Override public void unbind(T target) {
    target.bannerViewpager = null;
    target.ivClose = null;
  }
}
