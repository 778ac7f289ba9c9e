/*
 * Binds the five view fields of SavePassPortImage.ViewHolder to views found in a source by
 * resource id, and clears them again in unbind. Each field is looked up as required, then cast to
 * that field's declared type.
 */
package com.lordavex.android.tool.instrument;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class SavePassPortImage$ViewHolder$$ViewBinder<T extends SavePassPortImage.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local view variable is reused for every lookup; the description string only labels
        // the field for the finder's reports.
        view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");

        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");

        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");

        view = finder.findRequiredView(source, R.id.ly1, "field 'ly1'");
        target.ly1 = finder.castView(view, R.id.ly1, "field 'ly1'");

        view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");

        view = finder.findRequiredView(source, R.id.ivSave, "field 'ivSave'");
        target.ivSave = finder.castView(view, R.id.ivSave, "field 'ivSave'");
    }

    @Override
    public void unbind(T target) {

        // unbind nulls exactly the fields set in bind, so the holder keeps no views afterward.
        target.ivClose = null;
        target.tvUserName = null;
        target.ly1 = null;
        target.ivSearch = null;
        target.ivSave = null;
    }
}
