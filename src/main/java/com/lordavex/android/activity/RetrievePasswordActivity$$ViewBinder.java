/*
 * Connects the fields of RetrievePasswordActivity to the views in its layout and sends clicks on
 * logoLayout, mAreaCodeRoot and mNextStep to its onViewClick. bind looks up each id in source
 * through the ButterKnife Finder, casts the view to the field's declared type and stores it on the
 * target. Each of the three clickable views gets its own listener, and all three forward to the
 * same handler, which branches on the view id. unbind sets the same fourteen fields back to null,
 * so the activity holds no view references after unbinding.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

/**
 * The type bound T is the activity itself, so this binder can assign the activity's
 * package-private fields directly.
 */
public class RetrievePasswordActivity$$ViewBinder<T extends com.lordavex.android.activity.RetrievePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent; the quoted
    // description is what the error message names.
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    // castView checks that the found view fits the field's type, for example ImageView here, and
    // fails with the same description if it does not.
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onViewClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // ButterKnife's DebouncingOnClickListener drops a rapid repeat tap before it reaches doClick,
    // so one tap yields at most one onViewClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on unchanged, so onViewClick can tell the three sources
          // apart with getId().
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title1, "field 'title1'");
    target.title1 = finder.castView(view, R.id.title1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.mPhone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.mPhone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.mAccountImageView, "field 'mAccountImageView'");
    target.mAccountImageView = finder.castView(view, R.id.mAccountImageView, "field 'mAccountImageView'");
    view = finder.findRequiredView(source, R.id.mAreaCode, "field 'mAreaCode'");
    target.mAreaCode = finder.castView(view, R.id.mAreaCode, "field 'mAreaCode'");
    view = finder.findRequiredView(source, R.id.mAreaCodeRoot, "field 'mAreaCodeRoot' and method 'onViewClick'");
    target.mAreaCodeRoot = finder.castView(view, R.id.mAreaCodeRoot, "field 'mAreaCodeRoot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mGetIdentifyingCode, "field 'mGetIdentifyingCode'");
    target.mGetIdentifyingCode = finder.castView(view, R.id.mGetIdentifyingCode, "field 'mGetIdentifyingCode'");
    view = finder.findRequiredView(source, R.id.mIdentifyingCode, "field 'mIdentifyingCode'");
    target.mIdentifyingCode = finder.castView(view, R.id.mIdentifyingCode, "field 'mIdentifyingCode'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.mNormalAccountLoginRoot, "field 'mNormalAccountLoginRoot'");
    target.mNormalAccountLoginRoot = finder.castView(view, R.id.mNormalAccountLoginRoot, "field 'mNormalAccountLoginRoot'");
    view = finder.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onViewClick'");
    target.mNextStep = finder.castView(view, R.id.mNextStep, "field 'mNextStep'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
  }

  /**
   * Undoes bind for the same fourteen fields; after this call any access through those fields hits
   * null.
   */
  @Override
  public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.title1 = null;
    target.mPhone = null;
    target.mAccountImageView = null;
    target.mAreaCode = null;
    target.mAreaCodeRoot = null;
    target.mGetIdentifyingCode = null;
    target.mIdentifyingCode = null;
    target.tip = null;
    target.mNormalAccountLoginRoot = null;
    target.mNextStep = null;
  }
}
