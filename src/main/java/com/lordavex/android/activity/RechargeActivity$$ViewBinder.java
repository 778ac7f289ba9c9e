/*
 * Fills RechargeActivity's nine annotated view fields from the inflated layout when
 * ButterKnife.bind(this) runs, and clears them again in unbind. Each lookup uses findRequiredView,
 * so a layout that lacks any of these ids fails at bind time with the field name in the message
 * instead of leaving a null field.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class RechargeActivity$$ViewBinder<T extends com.lordavex.android.activity.RechargeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
    // castView casts each view to the declared field type, so an id bound to a view of a different
    // class fails here rather than when the field is later used.
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.mAmount, "field 'mAmount'");
    target.mAmount = finder.castView(view, R.id.mAmount, "field 'mAmount'");
    view = finder.findRequiredView(source, R.id.mAddAmount, "field 'mAddAmount'");
    target.mAddAmount = finder.castView(view, R.id.mAddAmount, "field 'mAddAmount'");
    view = finder.findRequiredView(source, R.id.mNote, "field 'mNote'");
    target.mNote = finder.castView(view, R.id.mNote, "field 'mNote'");
    view = finder.findRequiredView(source, R.id.mSubmit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.mSubmit, "field 'mSubmit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to its views.
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.actionBar = null;
    target.mAmount = null;
    target.mAddAmount = null;
    target.mNote = null;
    target.mSubmit = null;
  }
}
