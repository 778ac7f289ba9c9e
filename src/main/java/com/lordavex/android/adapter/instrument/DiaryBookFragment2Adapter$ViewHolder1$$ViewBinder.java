/*
 * Binds a note row's title text and icon into DiaryBookFragment2Adapter.ViewHolder1, and clears
 * them on unbind. The adapter creates a new holder for every note it inflates, so this runs once
 * per note on each draw.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * 智能账本首页“便签”
 */
public class DiaryBookFragment2Adapter$ViewHolder1$$ViewBinder<T extends DiaryBookFragment2Adapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
    public DiaryBookFragment2Adapter$ViewHolder1$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Lookups fail with the quoted field name when the note row layout lacks the id or the
        // view has another type.
        View view = (View) finder.findRequiredView(source, R.id.tvTitle, "field \'tvTitle\'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field \'tvTitle\'");
        view = (View) finder.findRequiredView(source, R.id.ivIcon, "field \'ivIcon\'");
        target.ivIcon = (ImageView) finder.castView(view, R.id.ivIcon, "field \'ivIcon\'");
    }

    @Override
    public void unbind(T target) {
        // Both fields are set to null on unbind.
        target.tvTitle = null;
        target.ivIcon = null;
    }
}
