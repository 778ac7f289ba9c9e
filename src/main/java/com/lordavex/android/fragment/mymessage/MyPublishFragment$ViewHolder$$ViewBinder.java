/*
 * Binds the four views of MyPublishFragment.ViewHolder inside the view passed to the holder, and
 * clears them on unbind. findRequiredView and castView make bind fail with an error naming the
 * field when an id is missing or its widget type differs, for example if ivIco is not a
 * RoundImageView. unbind nulls the same four fields.
 */
package com.lordavex.android.fragment.mymessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.view.RoundImageView;

public class MyPublishFragment$ViewHolder$$ViewBinder<T extends MyPublishFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivIco, "field 'ivIco'");
        target.ivIco = (RoundImageView) finder.castView(view, R.id.ivIco, "field 'ivIco'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.ivSex, "field 'ivSex'");
        target.ivSex = (ImageView) finder.castView(view, R.id.ivSex, "field 'ivSex'");
        view = finder.findRequiredView(source, R.id.relativeHead, "field 'relativeHead'");
        target.relativeHead = (RelativeLayout) finder.castView(view, R.id.relativeHead, "field 'relativeHead'");
    }

    @Override public void unbind(T target) {
        target.ivIco = null;
        target.tvUserName = null;
        target.ivSex = null;
        target.relativeHead = null;
    }
}
