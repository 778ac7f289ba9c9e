/*
 * Connects GalmeToMsgFragment to its inflated layout: bind looks up five views by id, casts each
 * to its field type and stores it on the target, and unbind clears the same five fields. Both tab
 * labels also get a click listener that forwards to the target's onClick, which picks the page
 * from the clicked view's id. A missing view or one of the wrong type makes the lookup or cast
 * fail with the quoted description, so the layout must contain all five ids.
 */
package com.lordavex.android.fragment.mymessage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.framework.android.view.PagerSlidingTabStrip;
import com.lordavex.android.R;

public class GalmeToMsgFragment$$ViewBinder<T extends GalmeToMsgFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvTabOne, "field 'tvTabOne' and method 'onClick'");
        target.tvTabOne = (TextView) finder.castView(view, R.id.tvTabOne, "field 'tvTabOne'");
        // Taps that come too close together are filtered by the debouncing base class before
        // doClick forwards them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvTabTwo, "field 'tvTabTwo' and method 'onClick'");
        target.tvTabTwo = (TextView) finder.castView(view, R.id.tvTabTwo, "field 'tvTabTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tabLine, "field 'tabLine'");
        target.tabLine = view;
        view = (View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = (PagerSlidingTabStrip) finder.castView(view, R.id.tabs, "field 'tabs'");
        view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.tvTabOne = null;
        target.tvTabTwo = null;
        target.tabLine = null;
        target.tabs = null;
        target.viewPager = null;
    }
}
