/*
 * Adds ivImg2 through ivImg7 and linearContent2 to the shared binding, 26 fields in total. The
 * parent binder runs first in both bind and unbind.
 */
package com.lordavex.android.adapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HomePageListAdapter$ViewHolder7$$ViewBinder<T extends HomePageListAdapter.ViewHolder7> extends HomePageListAdapter$CommonViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent call comes first, so a layout missing any common id fails before the seven ids
    // below are searched, as in the other per-type binders.
    super.bind(finder, target, source);
    View view;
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
    view = finder.findRequiredView(source, R.id.ivImg7, "field 'ivImg7'");
    target.ivImg7 = finder.castView(view, R.id.ivImg7, "field 'ivImg7'");
    view = finder.findRequiredView(source, R.id.linearContent2, "field 'linearContent2'");
    target.linearContent2 = finder.castView(view, R.id.linearContent2, "field 'linearContent2'");
  }

  /**
   * Mirrors bind field for field: after the parent clears its 19, the six image fields and
   * linearContent2 are set to null in the same order they were bound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.ivImg4 = null;
    target.ivImg5 = null;
    target.ivImg6 = null;
    target.ivImg7 = null;
    target.linearContent2 = null;
  }
}
