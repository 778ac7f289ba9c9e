/*
 * Binds a day row's header views (time, destination, total) and the container for its charge rows
 * into DiaryBookFragment1Adapter.ViewHolder, and clears them on unbind. ButterKnife uses it when
 * the holder's constructor binds the inflated day row.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * 智能账本首页“日记单元”
 */
public class DiaryBookFragment1Adapter$ViewHolder$$ViewBinder<T extends DiaryBookFragment1Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public DiaryBookFragment1Adapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup fails with the quoted field name when the id is missing from the day row
        // layout or the view has another type.
        View view = (View) finder.findRequiredView(source, R.id.tvTime, "field \'tvTime\'");
        target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field \'tvTime\'");
        view = (View) finder.findRequiredView(source, R.id.tvDest, "field \'tvDest\'");
        target.tvDest = (TextView) finder.castView(view, R.id.tvDest, "field \'tvDest\'");
        view = (View) finder.findRequiredView(source, R.id.lyContent, "field \'lyContent\'");
        target.lyContent = (LinearLayout) finder.castView(view, R.id.lyContent, "field \'lyContent\'");
        view = (View) finder.findRequiredView(source, R.id.tvTotal, "field \'tvTotal\'");
        target.tvTotal = (TextView) finder.castView(view, R.id.tvTotal, "field \'tvTotal\'");
    }

    @Override
    public void unbind(T target) {
        // Drops all four view references held by the holder.
        target.tvTime = null;
        target.tvDest = null;
        target.lyContent = null;
        target.tvTotal = null;
    }
}
