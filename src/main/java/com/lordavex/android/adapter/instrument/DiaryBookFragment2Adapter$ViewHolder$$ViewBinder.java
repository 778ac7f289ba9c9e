/*
 * Binds a notepad day row's date text and note container into
 * DiaryBookFragment2Adapter.ViewHolder, and clears them on unbind. ButterKnife runs it when the
 * holder's constructor binds the inflated row.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * 智能账本首页“便签”
 */
public class DiaryBookFragment2Adapter$ViewHolder$$ViewBinder<T extends DiaryBookFragment2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public DiaryBookFragment2Adapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Both lookups fail with the quoted field name if the id is missing from the layout or the
        // view has another type.
        View view = (View) finder.findRequiredView(source, R.id.tvTime, "field \'tvTime\'");
        target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field \'tvTime\'");
        view = (View) finder.findRequiredView(source, R.id.lyContent, "field \'lyContent\'");
        target.lyContent = (LinearLayout) finder.castView(view, R.id.lyContent, "field \'lyContent\'");
    }

    @Override
    public void unbind(T target) {
        // Both references are nulled on unbind.
        target.tvTime = null;
        target.lyContent = null;
    }
}
