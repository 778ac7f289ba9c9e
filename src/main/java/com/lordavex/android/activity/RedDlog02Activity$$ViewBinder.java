/*
 * Fills RedDlog02Activity's three view fields when ButterKnife.bind runs and nulls them in unbind.
 * The view with id re_012 is stored in the field signInRow, and a missing id fails at bind time,
 * with the field name in the message.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class RedDlog02Activity$$ViewBinder<T extends com.lordavex.android.activity.RedDlog02Activity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.red_iamg_01, "field 'redIamg01'");
    target.redIamg01 = finder.castView(view, R.id.red_iamg_01, "field 'redIamg01'");
    view = finder.findRequiredView(source, R.id.re_012, "field 'signInRow'");
    target.signInRow = finder.castView(view, R.id.re_012, "field 'signInRow'");
    view = finder.findRequiredView(source, R.id.red_iamg_02, "field 'redIamg02'");
    target.redIamg02 = finder.castView(view, R.id.red_iamg_02, "field 'redIamg02'");
  }

  @Override
  public void unbind(T target) {
    target.redIamg01 = null;
    target.signInRow = null;
    target.redIamg02 = null;
  }
}
