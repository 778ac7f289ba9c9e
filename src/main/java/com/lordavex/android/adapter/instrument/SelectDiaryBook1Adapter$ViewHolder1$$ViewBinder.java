/*
 * Connects the five views of one charge entry to a SelectDiaryBook1Adapter.ViewHolder1. bind
 * resolves each id against the source and casts it into the field of the same name, and unbind
 * clears those fields in the same order.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class SelectDiaryBook1Adapter$ViewHolder1$$ViewBinder<T extends SelectDiaryBook1Adapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the inflated charge layout must contain all five ids; castView
    // gives each field its declared type, TextView or ImageView.
    view = finder.findRequiredView(source, R.id.tvChargeType, "field 'tvChargeType'");
    target.tvChargeType = finder.castView(view, R.id.tvChargeType, "field 'tvChargeType'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.ivIconResId, "field 'ivIconResId'");
    target.ivIconResId = finder.castView(view, R.id.ivIconResId, "field 'ivIconResId'");
  }

  /**
   * After unbind the holder keeps no references to the views it was bound to.
   */
  @Override public void unbind(T target) {
    target.tvChargeType = null;
    target.ivIcon = null;
    target.tvRemark = null;
    target.tvAmount = null;
    target.ivIconResId = null;
  }
}
