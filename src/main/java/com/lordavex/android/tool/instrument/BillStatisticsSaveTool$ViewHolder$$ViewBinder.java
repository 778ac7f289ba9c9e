/*
 * Binds the five views of the statistics image layout (list container, pie chart, charge table
 * container, outer content and title) into a BillStatisticsSaveTool.ViewHolder, and sets them back
 * to null on unbind.
 */
package com.lordavex.android.tool.instrument;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.lordavex.android.R;

public class BillStatisticsSaveTool$ViewHolder$$ViewBinder<T extends BillStatisticsSaveTool.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to the field's type. ButterKnife's
   * required lookup throws, naming the quoted field, if the id is absent, so every id here must
   * exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyList1, "field 'lyList1'");
    target.lyList1 = finder.castView(view, R.id.lyList1, "field 'lyList1'");
    view = finder.findRequiredView(source, R.id.pieChart, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.pieChart, "field 'pieChart'");
    view = finder.findRequiredView(source, R.id.lyCharges, "field 'lyCharges'");
    target.lyCharges = finder.castView(view, R.id.lyCharges, "field 'lyCharges'");
    view = finder.findRequiredView(source, R.id.lyContext, "field 'lyContext'");
    target.lyContext = finder.castView(view, R.id.lyContext, "field 'lyContext'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.lyList1 = null;
    target.pieChart = null;
    target.lyCharges = null;
    target.lyContext = null;
    target.tvTitle = null;
  }
}
