/*
 * Connects a friends screen's layout to its activity. bind looks up sixteen views by id in the
 * given source, casts each to its field's type and stores it on the target, and wires five of them
 * to the target's single onClick method. unbind sets the same sixteen fields back to null so the
 * activity no longer holds the views. bind has to run after the layout is inflated, since every
 * lookup is required.
 */
package com.lordavex.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.framework.android.view.PagerSlidingTabStrip;
import com.lordavex.android.R;

public class MyFriendActivity$$ViewBinder<T extends com.lordavex.android.activity.MyFriendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. When an id is absent from source, findRequiredView fails with
   * an error that quotes the description string, and castView fails the same way when the view is
   * not of the field's type. A layout change that drops or retypes one of these ids therefore
   * breaks at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // The description names both the field and onClick because this view feeds both. The same view
    // reference is used below for the listener before the variable is reassigned.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // handled, so a fast double tap reaches onClick once. The view is passed through so that
        // onClick can switch on its id.
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ivSerchFriend, "field 'ivSerchFriend' and method 'onClick'");
    target.ivSerchFriend = finder.castView(view, R.id.ivSerchFriend, "field 'ivSerchFriend'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.tvFollowNumber, "field 'tvFollowNumber'");
    target.tvFollowNumber = finder.castView(view, R.id.tvFollowNumber, "field 'tvFollowNumber'");
    view = finder.findRequiredView(source, R.id.linearFollow, "field 'linearFollow' and method 'onClick'");
    target.linearFollow = finder.castView(view, R.id.linearFollow, "field 'linearFollow'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvFansNumber, "field 'tvFansNumber'");
    target.tvFansNumber = finder.castView(view, R.id.tvFansNumber, "field 'tvFansNumber'");
    view = finder.findRequiredView(source, R.id.linearFans, "field 'linearFans' and method 'onClick'");
    target.linearFans = finder.castView(view, R.id.linearFans, "field 'linearFans'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearTabs, "field 'linearTabs'");
    target.linearTabs = finder.castView(view, R.id.linearTabs, "field 'linearTabs'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLine, "field 'tabLine'");
    // There is no castView here because the field is declared as plain View, so any view type fits
    // it.
    target.tabLine = (View) view;
    view = finder.findRequiredView(source, R.id.ivAddFriend, "field 'ivAddFriend' and method 'onClick'");
    target.ivAddFriend = finder.castView(view, R.id.ivAddFriend, "field 'ivAddFriend'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.viewZz, "field 'viewZz'");
    target.viewZz = (View) view;
  }

  /**
   * Clears the same set of fields that bind filled. The click listeners set on the views are left
   * in place.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.ivSerchFriend = null;
    target.actionBar = null;
    target.tvFollowNumber = null;
    target.linearFollow = null;
    target.tvFansNumber = null;
    target.linearFans = null;
    target.linearTabs = null;
    target.tabs = null;
    target.viewPager = null;
    target.tabLine = null;
    target.ivAddFriend = null;
    target.viewZz = null;
  }
}
