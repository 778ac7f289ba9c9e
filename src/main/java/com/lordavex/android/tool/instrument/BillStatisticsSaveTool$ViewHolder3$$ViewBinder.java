/*
 * Fills a ViewHolder3 with the type label, amount text and category icon of one row in the
 * per-category charge table, and nulls them on unbind.
 */
package com.lordavex.android.tool.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class BillStatisticsSaveTool$ViewHolder3$$ViewBinder<T extends BillStatisticsSaveTool.ViewHolder3> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a source view missing any of the three ids makes bind throw
   * before the later fields are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvChargeType, "field 'tvChargeType'");
    target.tvChargeType = finder.castView(view, R.id.tvChargeType, "field 'tvChargeType'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.ivIconResId, "field 'ivIconResId'");
    target.ivIconResId = finder.castView(view, R.id.ivIconResId, "field 'ivIconResId'");
  }

  @Override public void unbind(T target) {
    target.tvChargeType = null;
    target.tvAmount = null;
    target.ivIconResId = null;
  }
}
