/*
 * Binds four required views under source to the fields of a NoteDetailActivity2.ViewHolder2,
 * casting each to its field's type, and unbind sets the same four fields back to null.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class NoteDetailActivity2$ViewHolder2$$ViewBinder<T extends com.lordavex.android.activity.NoteDetailActivity2.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id among these four stops binding with an error, leaving the fields after it
   * unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tvComment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tvCommentsTotal, "field 'tvCommentsTotal'");
    target.tvCommentsTotal = finder.castView(view, R.id.tvCommentsTotal, "field 'tvCommentsTotal'");
    view = finder.findRequiredView(source, R.id.linearTabs, "field 'linearTabs'");
    target.linearTabs = finder.castView(view, R.id.linearTabs, "field 'linearTabs'");
    view = finder.findRequiredView(source, R.id.relativeTabs, "field 'relativeTabs'");
    target.relativeTabs = finder.castView(view, R.id.relativeTabs, "field 'relativeTabs'");
  }

  /**
   * Afterwards the holder refers to none of the four views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvComment = null;
    target.tvCommentsTotal = null;
    target.linearTabs = null;
    target.relativeTabs = null;
  }
}
