/*
 * Binds the four TextView fields of SearchAdapter.ViewHolder to views found by id in a row, and
 * clears them on unbind. Each lookup is required, so a layout that lacks one of the ids makes bind
 * fail with an exception that names the field.
 */
package com.lordavex.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.mPriceEnd, "field 'mPriceEnd'");
        target.mPriceEnd = finder.castView(view, R.id.mPriceEnd, "field 'mPriceEnd'");
        view = finder.findRequiredView(source, R.id.mType, "field 'mType'");
        target.mType = finder.castView(view, R.id.mType, "field 'mType'");
        view = finder.findRequiredView(source, R.id.mPrice, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.mPrice, "field 'mPrice'");
    }

    @Override
    public void unbind(T target) {

        // Nulls every bound field so the holder no longer references the row's views.
        target.mTitle = null;
        target.mPriceEnd = null;
        target.mType = null;
        target.mPrice = null;
    }

}
