/*
 * Binds the title editor popup's EditText and two TextViews onto a JourneyActivity.ViewHolder2 by
 * id and type, and clears them on unbind. JourneyActivity.showWindow1 attaches the confirm and
 * cancel listeners afterwards.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class JourneyActivity$ViewHolder2$$ViewBinder<T extends JourneyActivity.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * All three views are required, so the inflated layout must contain etTitle, tvCancel and
   * tvConfirm.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.etTitle = (EditText) finder.castView(view, R.id.etTitle, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = (TextView) finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
  }

  @Override public void unbind(T target) {
    target.etTitle = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
