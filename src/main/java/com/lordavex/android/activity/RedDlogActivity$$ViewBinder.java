/*
 * Fills and clears the five view fields of RedDlogActivity for ButterKnife. bind looks up each
 * view by id in the source and casts it to the field's type, and unbind sets the same fields back
 * to null.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class RedDlogActivity$$ViewBinder<T extends RedDlogActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the source has no view
        // with this id, so all five ids must be present in the bound view tree.
        view = finder.findRequiredView(source, R.id.ac_red_dlog_ivClose, "field 'acRedDlogIvClose'");
        target.acRedDlogIvClose = finder.castView(view, R.id.ac_red_dlog_ivClose, "field 'acRedDlogIvClose'");
        view = finder.findRequiredView(source, R.id.nickNameTitle, "field 'nickNameTitle'");
        target.nickNameTitle = finder.castView(view, R.id.nickNameTitle, "field 'nickNameTitle'");
        view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
        target.tvNickName = finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
        view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
        target.tips = finder.castView(view, R.id.tips, "field 'tips'");
        view = finder.findRequiredView(source, R.id.ac_red_dlog_btnToBonus, "field 'acRedDlogBtnToBonus'");
        target.acRedDlogBtnToBonus = finder.castView(view, R.id.ac_red_dlog_btnToBonus, "field 'acRedDlogBtnToBonus'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released while the target object lives on; any
        // code reading these fields after unbind gets null.
        target.acRedDlogIvClose = null;
        target.nickNameTitle = null;
        target.tvNickName = null;
        target.tips = null;
        target.acRedDlogBtnToBonus = null;
    }
}
