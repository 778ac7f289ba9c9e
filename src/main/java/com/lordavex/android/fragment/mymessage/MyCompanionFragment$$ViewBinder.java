/*
 * Connects MyCompanionFragment's six view fields to views found by id in the inflated layout, and
 * clears them again. bind looks up each view with findRequiredView and casts it with castView. A
 * layout that lacks one of these ids, or holds a different widget type under it, therefore fails
 * at bind time with an error naming the field. unbind sets the same six fields back to null, so
 * the fragment keeps no references to a destroyed view hierarchy.
 */
package com.lordavex.android.fragment.mymessage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class MyCompanionFragment$$ViewBinder<T extends MyCompanionFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_one_tab, "field 'tvOneTab'");
        target.tvOneTab = (TextView) finder.castView(view, R.id.tv_one_tab, "field 'tvOneTab'");
        view = finder.findRequiredView(source, R.id.tv_two_tab, "field 'tvTwoTab'");
        target.tvTwoTab = (TextView) finder.castView(view, R.id.tv_two_tab, "field 'tvTwoTab'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = (LinearLayout) finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.tv_one_line, "field 'tvOneLine'");
        target.tvOneLine = (TextView) finder.castView(view, R.id.tv_one_line, "field 'tvOneLine'");
        view = finder.findRequiredView(source, R.id.tv_two_line, "field 'tvTwoLine'");
        target.tvTwoLine = (TextView) finder.castView(view, R.id.tv_two_line, "field 'tvTwoLine'");
        view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
        target.fragmentContainer = (FrameLayout) finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    }

    /**
     * Must clear exactly the fields that bind assigns; a field added to bind but not here would
     * keep holding its old view.
     */
    @Override public void unbind(T target) {
        target.tvOneTab = null;
        target.tvTwoTab = null;
        target.tabs = null;
        target.tvOneLine = null;
        target.tvTwoLine = null;
        target.fragmentContainer = null;
    }
}
