/*
 * Binds the three hotel TextViews of TravelProveSaveTool.ViewHolder2 by resource id from one
 * inflated hotel row, and nulls them in unbind. init creates one such holder for each hotel entry
 * and writes the name, address and phone lines into these views.
 */
package com.lordavex.android.tool.shequ;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class TravelProveSaveTool$ViewHolder2$$ViewBinder<T extends TravelProveSaveTool.ViewHolder2>
        implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id, or a view that is not a TextView, makes the matching call throw.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvHotelName, "field 'tvHotelName'");
        target.tvHotelName = finder.castView(view, R.id.tvHotelName, "field 'tvHotelName'");
        view = finder.findRequiredView(source, R.id.tvHotelAddress, "field 'tvHotelAddress'");
        target.tvHotelAddress = finder.castView(view, R.id.tvHotelAddress, "field 'tvHotelAddress'");
        view = finder.findRequiredView(source, R.id.tvHotelPhone, "field 'tvHotelPhone'");
        target.tvHotelPhone = finder.castView(view, R.id.tvHotelPhone, "field 'tvHotelPhone'");
    }

    @Override public void unbind(T target) {
        target.tvHotelName = null;
        target.tvHotelAddress = null;
        target.tvHotelPhone = null;
    }
}
