/*
 * Binds a holder that has one view beyond the shared set. The parent binder fills the 19 common
 * fields first, then ivImg2 is bound, and unbind clears them in the same order.
 */
package com.lordavex.android.adapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HomePageListAdapter$ViewHolder2$$ViewBinder<T extends HomePageListAdapter.ViewHolder2> extends HomePageListAdapter$CommonViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
    target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.ivImg2 = null;
  }
}
