/*
 * Binds the four header views of HomePageFragment.ViewHolder (two tab layouts, the banner pager
 * and its page indicator) from the inflated header layout, using the same find, cast and assign
 * steps as the fragment's binder, with no click listeners.
 */
package com.lordavex.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HomePageFragment$ViewHolder$$ViewBinder<T extends HomePageFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyTab1, "field 'lyTab1'");
    target.lyTab1 = finder.castView(view, R.id.lyTab1, "field 'lyTab1'");
    view = finder.findRequiredView(source, R.id.lyTab2, "field 'lyTab2'");
    target.lyTab2 = finder.castView(view, R.id.lyTab2, "field 'lyTab2'");
    view = finder.findRequiredView(source, R.id.banner_viewpager, "field 'bannerViewpager'");
    target.bannerViewpager = finder.castView(view, R.id.banner_viewpager, "field 'bannerViewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  /**
   * Clears only these four view fields; the holder's banner list, adapter and fetcher are left
   * untouched.
   */
  @Override public void unbind(T target) {
    target.lyTab1 = null;
    target.lyTab2 = null;
    target.bannerViewpager = null;
    target.indicator = null;
  }
}
