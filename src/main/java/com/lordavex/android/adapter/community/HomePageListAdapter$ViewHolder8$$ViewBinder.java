/*
 * Adds ivImg2 through ivImg8, linearContent3 and linearContent2 to the shared binding, 28 fields
 * in total. The parent binder runs first in both methods, and the nine extra fields then follow in
 * the order written.
 */
package com.lordavex.android.adapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HomePageListAdapter$ViewHolder8$$ViewBinder<T extends HomePageListAdapter.ViewHolder8> extends HomePageListAdapter$CommonViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.ivImg8, "field 'ivImg8'");
    target.ivImg8 = finder.castView(view, R.id.ivImg8, "field 'ivImg8'");
    // Here linearContent3 is looked up before linearContent2, unlike the type 9 binder. Each
    // lookup is independent, so the order only decides which missing id is reported first.
    view = finder.findRequiredView(source, R.id.linearContent3, "field 'linearContent3'");
    target.linearContent3 = finder.castView(view, R.id.linearContent3, "field 'linearContent3'");
    view = finder.findRequiredView(source, R.id.linearContent2, "field 'linearContent2'");
    target.linearContent2 = finder.castView(view, R.id.linearContent2, "field 'linearContent2'");
  }

  /**
   * Clears the nine added fields after the parent clears the shared 19, in the same order as bind,
   * so every field this binder set ends as null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.ivImg4 = null;
    target.ivImg5 = null;
    target.ivImg6 = null;
    target.ivImg7 = null;
    target.ivImg8 = null;
    target.linearContent3 = null;
    target.linearContent2 = null;
  }
}
