/*
 * Binds the five views of one charge row into DiaryBookFragment1Adapter.ViewHolder1 and clears
 * them on unbind. The adapter builds a new ViewHolder1 for each charge it inflates, so this runs
 * once per charge every time a day row is drawn.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * 智能账本首页“日记单元”
 */
public class DiaryBookFragment1Adapter$ViewHolder1$$ViewBinder<T extends DiaryBookFragment1Adapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
    public DiaryBookFragment1Adapter$ViewHolder1$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each required lookup fails with the quoted field name when the charge row layout lacks
        // the id or holds another view type.
        View view = (View) finder.findRequiredView(source, R.id.tvChargeType, "field \'tvChargeType\'");
        target.tvChargeType = (TextView) finder.castView(view, R.id.tvChargeType, "field \'tvChargeType\'");
        view = (View) finder.findRequiredView(source, R.id.ivIcon, "field \'ivIcon\'");
        target.ivIcon = (ImageView) finder.castView(view, R.id.ivIcon, "field \'ivIcon\'");
        view = (View) finder.findRequiredView(source, R.id.tvRemark, "field \'tvRemark\'");
        target.tvRemark = (TextView) finder.castView(view, R.id.tvRemark, "field \'tvRemark\'");
        view = (View) finder.findRequiredView(source, R.id.tvAmount, "field \'tvAmount\'");
        target.tvAmount = (TextView) finder.castView(view, R.id.tvAmount, "field \'tvAmount\'");
        // ivIconResId is a separate view from ivIcon. The adapter sets the charge type image on
        // this one and only shows or hides ivIcon.
        view = (View) finder.findRequiredView(source, R.id.ivIconResId, "field \'ivIconResId\'");
        target.ivIconResId = (ImageView) finder.castView(view, R.id.ivIconResId, "field \'ivIconResId\'");
    }

    @Override
    public void unbind(T target) {
        // All five fields are nulled so the holder no longer refers to the row's views.
        target.tvChargeType = null;
        target.ivIcon = null;
        target.tvRemark = null;
        target.tvAmount = null;
        target.ivIconResId = null;
    }
}
