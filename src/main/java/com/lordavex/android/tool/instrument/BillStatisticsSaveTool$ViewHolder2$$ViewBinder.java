/*
 * Fills a ViewHolder2 with the views of one charge entry inside a bill-list row (type label,
 * attachment icon, remark, amount and category icon), and unbind nulls all five.
 */
package com.lordavex.android.tool.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class BillStatisticsSaveTool$ViewHolder2$$ViewBinder<T extends BillStatisticsSaveTool.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * The ViewHolder3 binder also binds tvChargeType, tvAmount and ivIconResId. Each lookup searches
   * only the source view it is given, so the same ids in different layouts do not clash.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  @Override public void unbind(T target) {
    target.tvChargeType = null;
    target.ivIcon = null;
    target.tvRemark = null;
    target.tvAmount = null;
    target.ivIconResId = null;
  }
}
