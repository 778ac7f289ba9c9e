/*
 * Fills the two text fields of a numbered destination label holder from a label view, failing if
 * either id is missing or of the wrong type; unbind sets both fields back to null.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class JourneyPreviewAdapter$ViewHolder1$$ViewBinder<T extends JourneyPreviewAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tvTripDest, "field 'tvTripDest'");
        target.tvTripDest = finder.castView(view, R.id.tvTripDest, "field 'tvTripDest'");
    }

    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.tvTripDest = null;
    }
}
