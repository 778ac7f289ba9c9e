/*
 * Connects a RegisterNewActivity to its inflated layout: bind looks up each view id in source
 * through the Finder, casts the view to the field's type and stores it on the target. For five of
 * those views it also installs a click listener that forwards to target.onViewClick, which
 * switches on the view id. unbind clears the same twenty-one fields, so bind must run before any
 * of them is read, and after unbind every listed field is null until bind runs again.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

/**
 * The type bound lets one binder serve RegisterNewActivity and its subclasses. The fields are
 * assigned directly, so on the activity they must be visible from this package rather than
 * private.
 */
public class RegisterNewActivity$$ViewBinder<T extends RegisterNewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the Finder searches for ids. The single view local is reused for every
     * lookup, so each listener is attached right after its own lookup and before view is
     * reassigned.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, quoting this description text, when the id is absent. A layout
        // that lacks any of these ids therefore fails at bind time instead of at a later null
        // dereference.
        view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onViewClick'");
        // castView checks the found view against the field's declared type. If the layout element
        // is of another class, binding fails with the field description rather than with a bare
        // ClassCastException.
        target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
        // DebouncingOnClickListener drops a click that arrives before the main thread has finished
        // handling a previous debounced click, so a quick double tap does not run onViewClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mPhone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.mPhone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.mGetIdentifyingCode, "field 'mGetIdentifyingCode' and method 'onViewClick'");
        target.mGetIdentifyingCode = finder.castView(view, R.id.mGetIdentifyingCode, "field 'mGetIdentifyingCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mIdentifyingCode, "field 'mIdentifyingCode'");
        target.mIdentifyingCode = finder.castView(view, R.id.mIdentifyingCode, "field 'mIdentifyingCode'");
        view = finder.findRequiredView(source, R.id.mPassword1, "field 'mPassword1'");
        target.mPassword1 = finder.castView(view, R.id.mPassword1, "field 'mPassword1'");
        view = finder.findRequiredView(source, R.id.mLogin, "field 'mLogin' and method 'onViewClick'");
        target.mLogin = finder.castView(view, R.id.mLogin, "field 'mLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mEmail, "field 'mEmail'");
        target.mEmail = finder.castView(view, R.id.mEmail, "field 'mEmail'");
        view = finder.findRequiredView(source, R.id.mLookPasswords, "field 'mLookPasswords' and method 'onViewClick'");
        target.mLookPasswords = finder.castView(view, R.id.mLookPasswords, "field 'mLookPasswords'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mAreaCode, "field 'mAreaCode'");
        target.mAreaCode = finder.castView(view, R.id.mAreaCode, "field 'mAreaCode'");
        view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
        target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
        view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
        target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
        target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
        view = finder.findRequiredView(source, R.id.mAccountImageView, "field 'mAccountImageView'");
        target.mAccountImageView = finder.castView(view, R.id.mAccountImageView, "field 'mAccountImageView'");
        // The whole area-code row is clickable, not only the mAreaCode text inside it; onViewClick
        // opens the area-code picker for it.
        view = finder.findRequiredView(source, R.id.mAreaCodeRoot, "field 'mAreaCodeRoot' and method 'onViewClick'");
        target.mAreaCodeRoot = finder.castView(view, R.id.mAreaCodeRoot, "field 'mAreaCodeRoot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mIdentifyingCodeImageView, "field 'mIdentifyingCodeImageView'");
        target.mIdentifyingCodeImageView = finder.castView(view, R.id.mIdentifyingCodeImageView, "field 'mIdentifyingCodeImageView'");
        view = finder.findRequiredView(source, R.id.mPasswordImageView, "field 'mPasswordImageView'");
        target.mPasswordImageView = finder.castView(view, R.id.mPasswordImageView, "field 'mPasswordImageView'");
        view = finder.findRequiredView(source, R.id.mEmailImageView, "field 'mEmailImageView'");
        target.mEmailImageView = finder.castView(view, R.id.mEmailImageView, "field 'mEmailImageView'");
        view = finder.findRequiredView(source, R.id.mName, "field 'mName'");
        target.mName = finder.castView(view, R.id.mName, "field 'mName'");
        view = finder.findRequiredView(source, R.id.mNameImageView, "field 'mNameImageView'");
        target.mNameImageView = finder.castView(view, R.id.mNameImageView, "field 'mNameImageView'");
        view = finder.findRequiredView(source, R.id.mNormalAccountLoginRoot, "field 'mNormalAccountLoginRoot'");
        target.mNormalAccountLoginRoot = finder.castView(view, R.id.mNormalAccountLoginRoot, "field 'mNormalAccountLoginRoot'");
    }

    /**
     * Only the field references are cleared. The click listeners set in bind stay on the views and
     * still hold the target.
     */
    @Override public void unbind(T target) {
        target.logoLayout = null;
        target.mPhone = null;
        target.mGetIdentifyingCode = null;
        target.mIdentifyingCode = null;
        target.mPassword1 = null;
        target.mLogin = null;
        target.mEmail = null;
        target.mLookPasswords = null;
        target.mAreaCode = null;
        target.backIconImageView = null;
        target.logoImageView = null;
        target.title = null;
        target.actionBar = null;
        target.mAccountImageView = null;
        target.mAreaCodeRoot = null;
        target.mIdentifyingCodeImageView = null;
        target.mPasswordImageView = null;
        target.mEmailImageView = null;
        target.mName = null;
        target.mNameImageView = null;
        target.mNormalAccountLoginRoot = null;
    }
}
