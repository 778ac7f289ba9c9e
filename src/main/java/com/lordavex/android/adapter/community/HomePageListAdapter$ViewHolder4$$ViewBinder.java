/*
 * Adds ivImg2 through ivImg4 to the shared binding. The parent binder runs first in both bind and
 * unbind, and the three extra fields are then set or cleared in ascending order.
 */
package com.lordavex.android.adapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HomePageListAdapter$ViewHolder4$$ViewBinder<T extends HomePageListAdapter.ViewHolder4> extends HomePageListAdapter$CommonViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
    target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
    view = finder.findRequiredView(source, R.id.ivImg3, "field 'ivImg3'");
    target.ivImg3 = finder.castView(view, R.id.ivImg3, "field 'ivImg3'");
    view = finder.findRequiredView(source, R.id.ivImg4, "field 'ivImg4'");
    target.ivImg4 = finder.castView(view, R.id.ivImg4, "field 'ivImg4'");
  }

  /**
   * Reverses bind: the parent clears its 19 fields, then the three fields added here are set to
   * null, so no field of this holder still points at a view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.ivImg4 = null;
  }
}
