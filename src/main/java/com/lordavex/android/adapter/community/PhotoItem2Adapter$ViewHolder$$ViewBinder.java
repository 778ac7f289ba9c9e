/*
 * Fills a PhotoItem2Adapter.ViewHolder's three image fields from the row view passed as source,
 * and clears them again on unbind. Each field is looked up by id as a required view and then cast
 * to the field's type. The quoted text names the field in the message raised when a view is
 * missing.
 */
package com.lordavex.android.adapter.community;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class PhotoItem2Adapter$ViewHolder$$ViewBinder<T extends PhotoItem2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.photo_img_view, "field 'photoImgView'");
        target.photoImgView = finder.castView(view, R.id.photo_img_view, "field 'photoImgView'");
        view = finder.findRequiredView(source, R.id.photo_select_bg, "field 'photoSelectBg'");
        target.photoSelectBg = finder.castView(view, R.id.photo_select_bg, "field 'photoSelectBg'");
        view = finder.findRequiredView(source, R.id.photo_select, "field 'photoSelect'");
        target.photoSelect = finder.castView(view, R.id.photo_select, "field 'photoSelect'");
    }

    /**
     * Setting the fields to null drops the holder's references to the row's views, so they no
     * longer point at that layout.
     */
    @Override public void unbind(T target) {
        target.photoImgView = null;
        target.photoSelectBg = null;
        target.photoSelect = null;
    }
}
