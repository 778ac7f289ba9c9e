/*
 * Extends the shared binding with ivImg2 and ivImg3. bind and unbind each call the parent first,
 * so the 19 common fields are set or cleared before the two extra ones.
 */
package com.lordavex.android.adapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HomePageListAdapter$ViewHolder3$$ViewBinder<T extends HomePageListAdapter.ViewHolder3> extends HomePageListAdapter$CommonViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Because super runs first, a missing common id fails before these two ids are looked up.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
    target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
    view = finder.findRequiredView(source, R.id.ivImg3, "field 'ivImg3'");
    target.ivImg3 = finder.castView(view, R.id.ivImg3, "field 'ivImg3'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.ivImg2 = null;
    target.ivImg3 = null;
  }
}
