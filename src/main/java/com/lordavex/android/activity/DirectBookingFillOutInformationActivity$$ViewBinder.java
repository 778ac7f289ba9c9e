/*
 * Connects the booking information layout to DirectBookingFillOutInformationActivity. bind looks
 * up each view by id and stores it in the activity's matching field. Taps on the back arrow,
 * next-step button, tip text, area-code row and identifying-code button all go to onViewClick,
 * which switches on the view id. unbind clears the stored fields afterwards. bind must run after
 * the activity's content view is set, because every lookup is required.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class DirectBookingFillOutInformationActivity$$ViewBinder<T extends DirectBookingFillOutInformationActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so a layout missing any of these ids stops binding at that view.
        view = (View) finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onViewClick'");
        target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
        // The debouncing listener drops further taps that arrive before it has re-enabled itself
        // on the main thread, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        // Plain fields such as the name, email and phone inputs get no listener here; the activity
        // attaches its own text watchers to them.
        view = (View) finder.findRequiredView(source, R.id.mName, "field 'mName'");
        target.mName = finder.castView(view, R.id.mName, "field 'mName'");

        view = (View) finder.findRequiredView(source, R.id.mEmail, "field 'mEmail'");
        target.mEmail = finder.castView(view, R.id.mEmail, "field 'mEmail'");

        view = (View) finder.findRequiredView(source, R.id.mPhone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.mPhone, "field 'mPhone'");

        view = (View) finder.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onViewClick'");
        target.mNextStep = finder.castView(view, R.id.mNextStep, "field 'mNextStep'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.titleImageView, "field 'titleImageView'");
        target.titleImageView = finder.castView(view, R.id.titleImageView, "field 'titleImageView'");

        view = (View) finder.findRequiredView(source, R.id.mAreaCode, "field 'mAreaCode'");
        target.mAreaCode = finder.castView(view, R.id.mAreaCode, "field 'mAreaCode'");

        view = (View) finder.findRequiredView(source, R.id.mTip, "field 'mTip' and method 'onViewClick'");
        target.mTip = finder.castView(view, R.id.mTip, "field 'mTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.mAreaCodeRoot, "field 'mAreaCodeRoot' and method 'onViewClick'");
        target.mAreaCodeRoot = finder.castView(view, R.id.mAreaCodeRoot, "field 'mAreaCodeRoot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        // This button is only wired for clicks and has no field, so unbind has nothing to clear
        // for it.
        view = (View) finder.findRequiredView(source, R.id.mGetIdentifyingCode, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are nulled; the click listeners set in bind stay on the views.
        target.logoLayout = null;
        target.mName = null;
        target.mEmail = null;
        target.mPhone = null;
        target.mNextStep = null;
        target.titleImageView = null;
        target.mAreaCode = null;
        target.mTip = null;
        target.mAreaCodeRoot = null;
    }
}
