/*
 * Finds each view the activity needs in the source by resource id, casts it into the matching
 * field of the target activity, and connects the logo layout and both buttons to the activity's
 * one onClick handler. bind has to run after the activity's layout is set, because
 * findRequiredView throws when an id is absent. unbind clears the same ten fields that bind set.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class TravelsGroupActivity$$ViewBinder<T extends TravelsGroupActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only names the field in the error raised when the id is not found
        // in the source.
        view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
        target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
        view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
        target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
        view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
        target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
        // DebouncingOnClickListener ignores a click that arrives while another debounced click is
        // still being handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // All three listeners forward to the same target.onClick, which tells the views
                // apart by their id.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
        target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btCancel, "field 'btCancel' and method 'onClick'");
        target.btCancel = finder.castView(view, R.id.btCancel, "field 'btCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btConfirm, "field 'btConfirm' and method 'onClick'");
        target.btConfirm = finder.castView(view, R.id.btConfirm, "field 'btConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.linear1, "field 'linear1'");
        target.linear1 = finder.castView(view, R.id.linear1, "field 'linear1'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views they were
        // set on.
        target.backIconImageView = null;
        target.logoImageView = null;
        target.logoLayout = null;
        target.title = null;
        target.actionBar = null;
        target.tvTitle = null;
        target.btCancel = null;
        target.btConfirm = null;
        target.linear1 = null;
        target.listView = null;
	}

}
