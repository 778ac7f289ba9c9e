/*
 * Fills the three widgets of one charge row holder (the type label, the amount text and the icon)
 * from a row view inflated by BillStatisticsFragment2. The holder's constructor runs this binding,
 * so each row gets its own holder and its fields are filled before the row's text and image are
 * set.
 */
package com.lordavex.android.fragment.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class BillStatisticsFragment2$ViewHolder$$ViewBinder<T extends BillStatisticsFragment2.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvChargeType, "field 'tvChargeType'");
        target.tvChargeType = finder.castView(view, R.id.tvChargeType, "field 'tvChargeType'");
        view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.ivIconResId, "field 'ivIconResId'");
        target.ivIconResId = finder.castView(view, R.id.ivIconResId, "field 'ivIconResId'");
    }

    @Override
    public void unbind(T target) {
        target.tvChargeType = null;
        target.tvAmount = null;
        target.ivIconResId = null;
    }
}
