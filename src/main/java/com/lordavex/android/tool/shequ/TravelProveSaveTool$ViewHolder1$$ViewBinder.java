/*
 * Fills the nine TextView fields of TravelProveSaveTool.ViewHolder1 from a passport-row layout by
 * resource id, and clears them again in unbind. init creates one ViewHolder1 for each passport
 * entry, so bind runs once per inflated row, each time against that row's own view.
 */
package com.lordavex.android.tool.shequ;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class TravelProveSaveTool$ViewHolder1$$ViewBinder<T extends TravelProveSaveTool.ViewHolder1>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. A row layout missing any of these ids makes bind throw out of init
     * on the worker thread, so SaveView never runs and no message reaches the handler.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvHzNameCn1, "field 'tvHzNameCn1'");
        target.tvHzNameCn1 = finder.castView(view, R.id.tvHzNameCn1, "field 'tvHzNameCn1'");
        view = finder.findRequiredView(source, R.id.tvHzNameEn1, "field 'tvHzNameEn1'");
        target.tvHzNameEn1 = finder.castView(view, R.id.tvHzNameEn1, "field 'tvHzNameEn1'");
        view = finder.findRequiredView(source, R.id.tvHzNumber1, "field 'tvHzNumber1'");
        target.tvHzNumber1 = finder.castView(view, R.id.tvHzNumber1, "field 'tvHzNumber1'");
        view = finder.findRequiredView(source, R.id.tvHzSex1, "field 'tvHzSex1'");
        target.tvHzSex1 = finder.castView(view, R.id.tvHzSex1, "field 'tvHzSex1'");
        view = finder.findRequiredView(source, R.id.tvHzDate1, "field 'tvHzDate1'");
        target.tvHzDate1 = finder.castView(view, R.id.tvHzDate1, "field 'tvHzDate1'");
        view = finder.findRequiredView(source, R.id.tvHzHeig1, "field 'tvHzHeig1'");
        target.tvHzHeig1 = finder.castView(view, R.id.tvHzHeig1, "field 'tvHzHeig1'");
        view = finder.findRequiredView(source, R.id.tvWeight1, "field 'tvWeight1'");
        target.tvWeight1 = finder.castView(view, R.id.tvWeight1, "field 'tvWeight1'");
        view = finder.findRequiredView(source, R.id.tvShoeSize, "field 'tvShoeSize'");
        target.tvShoeSize = finder.castView(view, R.id.tvShoeSize, "field 'tvShoeSize'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    }

    /**
     * Nulls each of the nine fields that bind sets; a field added to bind needs a matching line
     * here.
     */
    @Override public void unbind(T target) {
        target.tvHzNameCn1 = null;
        target.tvHzNameEn1 = null;
        target.tvHzNumber1 = null;
        target.tvHzSex1 = null;
        target.tvHzDate1 = null;
        target.tvHzHeig1 = null;
        target.tvWeight1 = null;
        target.tvShoeSize = null;
        target.tvPhone = null;
    }
}
