/*
 * Copies views from a layout into the fields of a SelectPayMethodActivity and later releases them,
 * in the binder form ButterKnife uses. bind looks up each of eleven ids with findRequiredView,
 * which fails with the given field description when an id is absent from the layout, then casts
 * the view to the field's declared type. unbind sets the same eleven fields to null, so it belongs
 * after bind, and the activity must not use these views once it has run.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class SelectPayMethodActivity$$ViewBinder<T extends SelectPayMethodActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The binder assigns the target fields directly, so they must stay non-private. castView takes
   * its type from the field, so a layout view of another class fails the cast at bind time rather
   * than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_select_pay_meth_relayout_button, "field 'acSelectPayMethRelayoutButton'");
    target.acSelectPayMethRelayoutButton = finder.castView(view, R.id.ac_select_pay_meth_relayout_button, "field 'acSelectPayMethRelayoutButton'");
    view = finder.findRequiredView(source, R.id.image_003, "field 'image003'");
    target.image003 = finder.castView(view, R.id.image_003, "field 'image003'");
    view = finder.findRequiredView(source, R.id.ac_select_ll_01, "field 'acSelectLl01'");
    target.acSelectLl01 = finder.castView(view, R.id.ac_select_ll_01, "field 'acSelectLl01'");
    view = finder.findRequiredView(source, R.id.ac_select_01, "field 'acSelect01'");
    target.acSelect01 = finder.castView(view, R.id.ac_select_01, "field 'acSelect01'");
    view = finder.findRequiredView(source, R.id.ac_select_et, "field 'acSelectEt'");
    target.acSelectEt = finder.castView(view, R.id.ac_select_et, "field 'acSelectEt'");
    view = finder.findRequiredView(source, R.id.ac_select_02, "field 'acSelect02'");
    target.acSelect02 = finder.castView(view, R.id.ac_select_02, "field 'acSelect02'");
    view = finder.findRequiredView(source, R.id.ac_select_pay_button_01_text, "field 'acSelectPayButton01Text'");
    target.acSelectPayButton01Text = finder.castView(view, R.id.ac_select_pay_button_01_text, "field 'acSelectPayButton01Text'");
    view = finder.findRequiredView(source, R.id.my_order_arrow_icon, "field 'myOrderArrowIcon'");
    target.myOrderArrowIcon = finder.castView(view, R.id.my_order_arrow_icon, "field 'myOrderArrowIcon'");
    view = finder.findRequiredView(source, R.id.my_order_arrow_icon2, "field 'myOrderArrowIcon2'");
    target.myOrderArrowIcon2 = finder.castView(view, R.id.my_order_arrow_icon2, "field 'myOrderArrowIcon2'");
    view = finder.findRequiredView(source, R.id.my_order_arrow_icon3, "field 'myOrderArrowIcon3'");
    target.myOrderArrowIcon3 = finder.castView(view, R.id.my_order_arrow_icon3, "field 'myOrderArrowIcon3'");
    view = finder.findRequiredView(source, R.id.text_button, "field 'textButton'");
    target.textButton = finder.castView(view, R.id.text_button, "field 'textButton'");
  }

  /**
   * Drops each view reference so the activity no longer holds the views after unbinding; the order
   * of the assignments does not matter.
   */
  @Override public void unbind(T target) {
    target.acSelectPayMethRelayoutButton = null;
    target.image003 = null;
    target.acSelectLl01 = null;
    target.acSelect01 = null;
    target.acSelectEt = null;
    target.acSelect02 = null;
    target.acSelectPayButton01Text = null;
    target.myOrderArrowIcon = null;
    target.myOrderArrowIcon2 = null;
    target.myOrderArrowIcon3 = null;
    target.textButton = null;
  }
}
