/*
 * Adds ivImg2 through ivImg6 and linearContent2 to the shared binding, 25 fields in total. Both
 * methods call the parent first, so the 19 common fields are handled before the six listed here.
 */
package com.lordavex.android.adapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HomePageListAdapter$ViewHolder6$$ViewBinder<T extends HomePageListAdapter.ViewHolder6> extends HomePageListAdapter$CommonViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Each pair of lines looks the id up in source and casts it. The first id missing from the
    // layout throws and leaves the fields after it unset.
    view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
    target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
    view = finder.findRequiredView(source, R.id.ivImg3, "field 'ivImg3'");
    target.ivImg3 = finder.castView(view, R.id.ivImg3, "field 'ivImg3'");
    view = finder.findRequiredView(source, R.id.ivImg4, "field 'ivImg4'");
    target.ivImg4 = finder.castView(view, R.id.ivImg4, "field 'ivImg4'");
    view = finder.findRequiredView(source, R.id.ivImg5, "field 'ivImg5'");
    target.ivImg5 = finder.castView(view, R.id.ivImg5, "field 'ivImg5'");
    view = finder.findRequiredView(source, R.id.ivImg6, "field 'ivImg6'");
    target.ivImg6 = finder.castView(view, R.id.ivImg6, "field 'ivImg6'");
    view = finder.findRequiredView(source, R.id.linearContent2, "field 'linearContent2'");
    target.linearContent2 = finder.castView(view, R.id.linearContent2, "field 'linearContent2'");
  }

  /**
   * Clears exactly the six fields that bind assigned, after the parent has cleared the shared
   * ones.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.ivImg4 = null;
    target.ivImg5 = null;
    target.ivImg6 = null;
    target.linearContent2 = null;
  }
}
