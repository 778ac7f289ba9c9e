/*
 * Adds ivImg2 through ivImg5 plus linearContent2 to the shared binding, 24 bound fields in all.
 * The parent runs first in bind and unbind, and the five extra fields follow in the order written.
 */
package com.lordavex.android.adapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HomePageListAdapter$ViewHolder5$$ViewBinder<T extends HomePageListAdapter.ViewHolder5> extends HomePageListAdapter$CommonViewHolder$$ViewBinder<T> {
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
    // linearContent2 is required here and in the binders for holder types 6 to 9, but not in those
    // for types 2 to 4. The layouts for those three types may therefore omit it, while this one
    // must contain it.
    view = finder.findRequiredView(source, R.id.linearContent2, "field 'linearContent2'");
    target.linearContent2 = finder.castView(view, R.id.linearContent2, "field 'linearContent2'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.ivImg4 = null;
    target.ivImg5 = null;
    target.linearContent2 = null;
  }
}
