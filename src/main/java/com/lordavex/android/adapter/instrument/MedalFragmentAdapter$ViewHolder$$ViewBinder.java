package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * Binds the icon and overlay image views by id. findRequiredView fails when either id is missing.
 */
public class MedalFragmentAdapter$ViewHolder$$ViewBinder<T extends MedalFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.ivIconShow, "field 'ivIconShow'");
        target.ivIconShow = finder.castView(view, R.id.ivIconShow, "field 'ivIconShow'");
    }

    /**
     * Clears both fields so the holder drops its views.
     */
    @Override
    public void unbind(T target) {
        target.ivIcon = null;
        target.ivIconShow = null;
    }
}
