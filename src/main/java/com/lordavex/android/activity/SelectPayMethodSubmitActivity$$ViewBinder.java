/*
 * Connects the activity's four annotated views to their layout widgets. bind looks up each
 * required view by id in the source and casts it into the matching field. unbind nulls the same
 * fields so the activity stops holding those views.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class SelectPayMethodSubmitActivity$$ViewBinder<T extends SelectPayMethodSubmitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, so the layout must contain all four ids. The
   * quoted field text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_order_arrow_icon, "field 'myOrderArrowIcon'");
    target.myOrderArrowIcon = finder.castView(view, R.id.my_order_arrow_icon, "field 'myOrderArrowIcon'");
    view = finder.findRequiredView(source, R.id.my_order_arrow_icon2, "field 'myOrderArrowIcon2'");
    target.myOrderArrowIcon2 = finder.castView(view, R.id.my_order_arrow_icon2, "field 'myOrderArrowIcon2'");
    view = finder.findRequiredView(source, R.id.my_order_arrow_icon3, "field 'myOrderArrowIcon3'");
    target.myOrderArrowIcon3 = finder.castView(view, R.id.my_order_arrow_icon3, "field 'myOrderArrowIcon3'");
    view = finder.findRequiredView(source, R.id.text_button, "field 'textButton'");
    target.textButton = finder.castView(view, R.id.text_button, "field 'textButton'");
  }

  @Override public void unbind(T target) {
    target.myOrderArrowIcon = null;
    target.myOrderArrowIcon2 = null;
    target.myOrderArrowIcon3 = null;
    target.textButton = null;
  }
}
