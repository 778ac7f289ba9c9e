/*
 * Wires MyOrderNoLoginActivity's views: bind looks up each required view by id in source, casts it
 * into the matching field of target, and for three of the views also attaches a click listener
 * that forwards to target.onViewClick. unbind sets all ten fields back to null. bind has to run
 * before any of these fields is read.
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

public class MyOrderNoLoginActivity$$ViewBinder<T extends com.lordavex.android.activity.MyOrderNoLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves ids against source, so the same code can bind whatever root the Finder
   * abstracts over.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup makes a missing view an error here rather than leaving a null field to
    // fail later.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onViewClick'");
    // castView converts the found view to the field's declared type; the description string only
    // labels the failure if the cast does not fit.
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // The debouncing listener drops repeat clicks that arrive too quickly, so one tap cannot fire
    // onViewClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here on, fields that carry no click handler are only looked up and cast.
    view = finder.findRequiredView(source, R.id.mPhone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.mPhone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.mAccountImageView, "field 'mAccountImageView'");
    target.mAccountImageView = finder.castView(view, R.id.mAccountImageView, "field 'mAccountImageView'");
    view = finder.findRequiredView(source, R.id.mAreaCode, "field 'mAreaCode'");
    target.mAreaCode = finder.castView(view, R.id.mAreaCode, "field 'mAreaCode'");
    view = finder.findRequiredView(source, R.id.mAreaCodeRoot, "field 'mAreaCodeRoot' and method 'onViewClick'");
    target.mAreaCodeRoot = finder.castView(view, R.id.mAreaCodeRoot, "field 'mAreaCodeRoot'");
    // logoLayout, mAreaCodeRoot and mGetIdentifyingCode route clicks to onViewClick, matching the
    // ids in its @OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mGetIdentifyingCode, "field 'mGetIdentifyingCode' and method 'onViewClick'");
    target.mGetIdentifyingCode = finder.castView(view, R.id.mGetIdentifyingCode, "field 'mGetIdentifyingCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mIdentifyingCode, "field 'mIdentifyingCode'");
    target.mIdentifyingCode = finder.castView(view, R.id.mIdentifyingCode, "field 'mIdentifyingCode'");
    view = finder.findRequiredView(source, R.id.mIdentifyingCodeImageView, "field 'mIdentifyingCodeImageView'");
    target.mIdentifyingCodeImageView = finder.castView(view, R.id.mIdentifyingCodeImageView, "field 'mIdentifyingCodeImageView'");
    view = finder.findRequiredView(source, R.id.mNormalAccountLoginRoot, "field 'mNormalAccountLoginRoot'");
    target.mNormalAccountLoginRoot = finder.castView(view, R.id.mNormalAccountLoginRoot, "field 'mNormalAccountLoginRoot'");
    view = finder.findRequiredView(source, R.id.mCheck, "field 'mCheck'");
    target.mCheck = finder.castView(view, R.id.mCheck, "field 'mCheck'");
  }

  /**
   * After unbind, any access to these fields through target finds null, so it belongs at the end
   * of the view's life.
   */
  @Override public void unbind(T target) {
    target.logoLayout = null;
    target.mPhone = null;
    target.mAccountImageView = null;
    target.mAreaCode = null;
    target.mAreaCodeRoot = null;
    target.mGetIdentifyingCode = null;
    target.mIdentifyingCode = null;
    target.mIdentifyingCodeImageView = null;
    target.mNormalAccountLoginRoot = null;
    target.mCheck = null;
  }
}
