/*
 * Binds ivClose, tvNickName and btnToBonus of BonusPopWindow.ViewHolder to views looked up by id
 * in a source, casting each to its field type, and nulls all three in unbind.
 */
package com.lordavex.android.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class BonusPopWindow$ViewHolder$$ViewBinder<T extends BonusPopWindow.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
        view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");

        target.tvNickName = finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
        view = finder.findRequiredView(source, R.id.btnToBonus, "field 'btnToBonus'");
        target.btnToBonus = finder.castView(view, R.id.btnToBonus, "field 'btnToBonus'");
    }

    @Override
    public void unbind(T target) {

        // Clears exactly the fields set in bind.
        target.ivClose = null;
        target.tvNickName = null;
        target.btnToBonus = null;
    }
}
