/*
 * Wires the row views of ExchangeRateAdapter.ViewHolder to their layout ids. ButterKnife.bind in
 * the holder's constructor reaches bind here, which fills all nine fields from the inflated row,
 * and unbind clears them again.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class ExchangeRateAdapter$ViewHolder$$ViewBinder<T extends ExchangeRateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView locates the view by id inside source and fails
     * with the quoted field label if the id is absent, then castView converts it to the field's
     * declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tvCurEn, "field 'tvCurEn'");
        target.tvCurEn = finder.castView(view, R.id.tvCurEn, "field 'tvCurEn'");
        view = finder.findRequiredView(source, R.id.lySelect, "field 'lySelect'");
        target.lySelect = finder.castView(view, R.id.lySelect, "field 'lySelect'");
        view = finder.findRequiredView(source, R.id.etYs, "field 'etYs'");
        target.etYs = finder.castView(view, R.id.etYs, "field 'etYs'");
        view = finder.findRequiredView(source, R.id.ysFocusView, "field 'ysFocusView'");
        // The two focus views are declared as plain View, so the found view is assigned without
        // castView.
        target.ysFocusView = view;
        view = finder.findRequiredView(source, R.id.etJg, "field 'etJg'");
        target.etJg = finder.castView(view, R.id.etJg, "field 'etJg'");
        view = finder.findRequiredView(source, R.id.jgFocusView, "field 'jgFocusView'");
        target.jgFocusView = view;
        view = finder.findRequiredView(source, R.id.tvCurCn, "field 'tvCurCn'");
        target.tvCurCn = finder.castView(view, R.id.tvCurCn, "field 'tvCurCn'");
        view = finder.findRequiredView(source, R.id.lyContext, "field 'lyContext'");
        target.lyContext = finder.castView(view, R.id.lyContext, "field 'lyContext'");
    }

    /**
     * Setting every field to null lets the holder stop referencing the row's views.
     */
    @Override
    public void unbind(T target) {
        target.ivIcon = null;
        target.tvCurEn = null;
        target.lySelect = null;
        target.etYs = null;
        target.ysFocusView = null;
        target.etJg = null;
        target.jgFocusView = null;
        target.tvCurCn = null;
        target.lyContext = null;
    }
}
