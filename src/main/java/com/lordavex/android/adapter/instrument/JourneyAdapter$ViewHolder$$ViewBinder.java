/*
 * Binds the five views of JourneyAdapter.ViewHolder (cover, title, destination, private icon and
 * edit icon) by id when the holder is built, and clears them in unbind.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class JourneyAdapter$ViewHolder$$ViewBinder<T extends JourneyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is found with findRequiredView, which fails with the quoted field label when the
     * id is absent, and is then cast by castView to its declared image or text view type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.ivCover, "field 'ivCover'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvDest, "field 'tvDest'");
        target.tvDest = finder.castView(view, R.id.tvDest, "field 'tvDest'");
        view = finder.findRequiredView(source, R.id.ivIsPrivate, "field 'ivIsPrivate'");
        target.ivIsPrivate = finder.castView(view, R.id.ivIsPrivate, "field 'ivIsPrivate'");
        view = finder.findRequiredView(source, R.id.ivEdit, "field 'ivEdit'");
        target.ivEdit = finder.castView(view, R.id.ivEdit, "field 'ivEdit'");
    }

    /**
     * Nulling the fields releases the holder's references to the row views.
     */
    @Override
    public void unbind(T target) {
        target.ivCover = null;
        target.tvTitle = null;
        target.tvDest = null;
        target.ivIsPrivate = null;
        target.ivEdit = null;
    }
}
