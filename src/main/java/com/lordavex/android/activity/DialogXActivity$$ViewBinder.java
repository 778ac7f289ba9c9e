/*
 * Binds DialogXActivity's single text button field to its view by id, failing if the layout lacks
 * that view or holds another type there, and clears the field again in unbind.
 */
package com.lordavex.android.activity;

import android.view.View;

import com.lordavex.android.R;

public class DialogXActivity$$ViewBinder<T extends com.lordavex.android.activity.DialogXActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_dialog_x_text_button, "field 'acDialogXTextButton'");
    target.acDialogXTextButton = finder.castView(view, R.id.ac_dialog_x_text_button, "field 'acDialogXTextButton'");
  }

  @Override public void unbind(T target) {
    target.acDialogXTextButton = null;
  }
}
