/*
 * Looks up the views of a SystemMsgFragment's layout by id, assigns them to its fields and sends
 * clicks on both tab labels to its single onClick. unbind clears the same five fields once the
 * fragment's view is torn down.
 */
package com.lordavex.android.fragment.mymessage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.framework.android.view.PagerSlidingTabStrip;
import com.lordavex.android.R;

public class SystemMsgFragment$$ViewBinder<T extends SystemMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, so the layout must contain
    // every id used here; the text names the field in that error.
    view = finder.findRequiredView(source, R.id.tvTabOne, "field 'tvTabOne' and method 'onClick'");
    target.tvTabOne = finder.castView(view, R.id.tvTabOne, "field 'tvTabOne'");
    // Both tab labels share the target's onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTabTwo, "field 'tvTabTwo' and method 'onClick'");
    target.tvTabTwo = finder.castView(view, R.id.tvTabTwo, "field 'tvTabTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // tabLine is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.tabLine, "field 'tabLine'");
    target.tabLine = view;
  }

  @Override public void unbind(T target) {
    target.tvTabOne = null;
    target.tvTabTwo = null;
    target.tabs = null;
    target.viewPager = null;
    target.tabLine = null;
  }
}
