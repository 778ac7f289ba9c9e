/*
 * Connects WithdrawalActivity's nine annotated fields to the views of its layout. bind finds each
 * id in source, casts the view to the field's type and assigns it, and unbind nulls the same
 * fields. No click listeners are attached here, so the activity registers its own in initView and
 * initActionBar.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class WithdrawalActivity$$ViewBinder<T extends com.lordavex.android.activity.WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids makes bind fail with the
    // quoted field description before the activity's init steps run.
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

  /**
   * Nulling the fields releases the activity's references to its views; after this, any code that
   * touches them sees null.
   */
  @Override public void unbind(T target) {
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
