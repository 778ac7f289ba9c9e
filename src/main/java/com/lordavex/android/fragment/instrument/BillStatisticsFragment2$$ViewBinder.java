/*
 * Binds BillStatisticsFragment2's pie chart and the linear layout that holds the per-type charge
 * rows to their views by id; a missing id makes binding fail. unbind nulls both so the fragment
 * drops the destroyed view hierarchy.
 */
package com.lordavex.android.fragment.instrument;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.lordavex.android.R;

public class BillStatisticsFragment2$$ViewBinder<T extends BillStatisticsFragment2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pieChart, "field 'pieChart'");
        target.pieChart = finder.castView(view, R.id.pieChart, "field 'pieChart'");
        view = finder.findRequiredView(source, R.id.lyCharges, "field 'lyCharges'");
        target.lyCharges = finder.castView(view, R.id.lyCharges, "field 'lyCharges'");
    }

    @Override
    public void unbind(T target) {
        target.pieChart = null;
        target.lyCharges = null;
    }
}
