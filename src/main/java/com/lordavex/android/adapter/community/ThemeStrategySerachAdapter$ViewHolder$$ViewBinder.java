/*
 * Binds the single tvDestName text view of a ThemeStrategySerachAdapter.ViewHolder from a row view
 * by id, failing if that view is absent. unbind sets the field back to null so the holder no
 * longer refers to the row.
 */
package com.lordavex.android.adapter.community;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class ThemeStrategySerachAdapter$ViewHolder$$ViewBinder<T extends ThemeStrategySerachAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
        target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    }

    @Override public void unbind(T target) {
        target.tvDestName = null;
    }
}
