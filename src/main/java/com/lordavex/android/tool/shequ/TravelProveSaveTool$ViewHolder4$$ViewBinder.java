/*
 * Binds the three TextViews of TravelProveSaveTool.ViewHolder4, which make up one order-goods row,
 * by resource id, and nulls them in unbind. init fills them with the item's attribute, quantity
 * and service date before adding the row to the item list.
 */
package com.lordavex.android.tool.shequ;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class TravelProveSaveTool$ViewHolder4$$ViewBinder<T extends TravelProveSaveTool.ViewHolder4>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each of these ids must exist in the row layout passed as source.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvGoodsAttr, "field 'tvGoodsAttr'");
        target.tvGoodsAttr = finder.castView(view, R.id.tvGoodsAttr, "field 'tvGoodsAttr'");
        view = finder.findRequiredView(source, R.id.tvGoodsNumber, "field 'tvGoodsNumber'");
        target.tvGoodsNumber = finder.castView(view, R.id.tvGoodsNumber, "field 'tvGoodsNumber'");
        view = finder.findRequiredView(source, R.id.tvSvrDate, "field 'tvSvrDate'");
        target.tvSvrDate = finder.castView(view, R.id.tvSvrDate, "field 'tvSvrDate'");
    }

    @Override public void unbind(T target) {
        target.tvGoodsAttr = null;
        target.tvGoodsNumber = null;
        target.tvSvrDate = null;
    }
}
