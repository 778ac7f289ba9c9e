/*
 * Binds the flight number, departure-time and arrival-time TextViews of
 * TravelProveSaveTool.ViewHolder3 by resource id from one inflated flight row. init makes one
 * holder for each flight entry, and unbind nulls the three fields again.
 */
package com.lordavex.android.tool.shequ;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class TravelProveSaveTool$ViewHolder3$$ViewBinder<T extends TravelProveSaveTool.ViewHolder3>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in field order; the first absent id throws and stops the remaining assignments.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvFlightNumber, "field 'tvFlightNumber'");
        target.tvFlightNumber = finder.castView(view, R.id.tvFlightNumber, "field 'tvFlightNumber'");
        view = finder.findRequiredView(source, R.id.tvFlightBeginTime, "field 'tvFlightBeginTime'");
        target.tvFlightBeginTime = finder.castView(view, R.id.tvFlightBeginTime, "field 'tvFlightBeginTime'");
        view = finder.findRequiredView(source, R.id.tvFlightEndTime, "field 'tvFlightEndTime'");
        target.tvFlightEndTime = finder.castView(view, R.id.tvFlightEndTime, "field 'tvFlightEndTime'");
    }

    @Override public void unbind(T target) {
        target.tvFlightNumber = null;
        target.tvFlightBeginTime = null;
        target.tvFlightEndTime = null;
    }
}
