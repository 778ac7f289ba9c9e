/*
 * Binds the three views of a destination filter row into BillStatisticsPopAdapter.ViewHolder, and
 * clears them again on unbind. ButterKnife picks this binder for the holder class when the
 * holder's constructor calls ButterKnife.bind on an inflated row.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * 智能账本底部目的地筛选
 */
public class BillStatisticsPopAdapter$ViewHolder$$ViewBinder<T extends BillStatisticsPopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public BillStatisticsPopAdapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each id must be in the row layout. findRequiredView fails with the quoted field name
        // when the id is absent, and castView fails the same way if the view has another type.
        View view = (View) finder.findRequiredView(source, R.id.tvDestName, "field \'tvDestName\'");
        target.tvDestName = (TextView) finder.castView(view, R.id.tvDestName, "field \'tvDestName\'");
        view = (View) finder.findRequiredView(source, R.id.lySelect, "field \'lySelect\'");
        target.lySelect = (LinearLayout) finder.castView(view, R.id.lySelect, "field \'lySelect\'");
        view = (View) finder.findRequiredView(source, R.id.ivIcon, "field \'ivIcon\'");
        target.ivIcon = (ImageView) finder.castView(view, R.id.ivIcon, "field \'ivIcon\'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field so the holder keeps no views after unbinding; it must be bound again
        // before use.
        target.tvDestName = null;
        target.lySelect = null;
        target.ivIcon = null;
    }
}
