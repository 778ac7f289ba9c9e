/*
 * Connects the personal homepage activity's fields to views in its layout and sends clicks back to
 * it. bind looks up each id through the ButterKnife Finder, casts the view to its field's type and
 * stores it on the target. Nine of these views also get a debouncing listener that forwards to
 * target.onClick, so one method handles all of those clicks. unbind clears every field again. bind
 * has to run before any of these fields is read, and unbind after their last use.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.external.dragtoplayout.DragTopLayout;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.view.HackyViewPager;
import com.lordavex.android.view.chattingview.CircleImageView;

public class PersonalHomepageActivity$$ViewBinder<T extends PersonalHomepageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. For an activity bound with
   * ButterKnife.bind(this), that is the activity itself. finder decides how the lookup is done.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout. A
    // layout that drops any of these ids therefore fails here at bind time, not later on a null
    // field. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    // castView casts to the field's declared type, here TextView. A view of another class under
    // this id makes this call throw, with the same description.
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvFocusCount, "field 'tvFocusCount'");
    target.tvFocusCount = finder.castView(view, R.id.tvFocusCount, "field 'tvFocusCount'");
    // For views that also take a click handler, the description names both the field and onClick,
    // so a missing view's error reports both uses.
    view = finder.findRequiredView(source, R.id.linearFocus, "field 'linearFocus' and method 'onClick'");
    target.linearFocus = finder.castView(view, R.id.linearFocus, "field 'linearFocus'");
    // The listener goes on the view just found, before the view variable is reused for the next
    // lookup. Moving these lines below the next findRequiredView would attach the listener to the
    // wrong view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops clicks that follow the first one in quick succession,
        // then calls doClick. doClick hands the view to the activity's single onClick, which tells
        // the click sources apart by view id.
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvFllowers, "field 'tvFllowers'");
    target.tvFllowers = finder.castView(view, R.id.tvFllowers, "field 'tvFllowers'");
    view = finder.findRequiredView(source, R.id.linearFllower, "field 'linearFllower' and method 'onClick'");
    target.linearFllower = finder.castView(view, R.id.linearFllower, "field 'linearFllower'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPublishNumber, "field 'tvPublishNumber'");
    target.tvPublishNumber = finder.castView(view, R.id.tvPublishNumber, "field 'tvPublishNumber'");
    view = finder.findRequiredView(source, R.id.linearPublish, "field 'linearPublish' and method 'onClick'");
    target.linearPublish = finder.castView(view, R.id.linearPublish, "field 'linearPublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearContent, "field 'linearContent'");
    target.linearContent = finder.castView(view, R.id.linearContent, "field 'linearContent'");
    view = finder.findRequiredView(source, R.id.tvAttention, "field 'tvAttention' and method 'onClick'");
    target.tvAttention = finder.castView(view, R.id.tvAttention, "field 'tvAttention'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPrivateMsg, "field 'tvPrivateMsg' and method 'onClick'");
    target.tvPrivateMsg = finder.castView(view, R.id.tvPrivateMsg, "field 'tvPrivateMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearBtContent, "field 'linearBtContent'");
    target.linearBtContent = finder.castView(view, R.id.linearBtContent, "field 'linearBtContent'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivSex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.ivSex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.relativeIcon, "field 'relativeIcon' and method 'onClick'");
    target.relativeIcon = finder.castView(view, R.id.relativeIcon, "field 'relativeIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The layout id head_layout maps to the field headLayout. The id and the field name differ,
    // and the description text uses the field name.
    view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    target.headLayout = finder.castView(view, R.id.head_layout, "field 'headLayout'");
    view = finder.findRequiredView(source, R.id.topViewLayout, "field 'topViewLayout' and method 'onClick'");
    target.topViewLayout = finder.castView(view, R.id.topViewLayout, "field 'topViewLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // listView and loadMore are bound separately. The activity sets its adapter on listView, but
    // its scroll and load-more handlers on loadMore.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.contentViewLayout, "field 'contentViewLayout'");
    target.contentViewLayout = finder.castView(view, R.id.contentViewLayout, "field 'contentViewLayout'");
    view = finder.findRequiredView(source, R.id.dragTopLayout, "field 'dragTopLayout'");
    target.dragTopLayout = finder.castView(view, R.id.dragTopLayout, "field 'dragTopLayout'");
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    // productDetailActionBar is the top bar whose background alpha the activity changes, and it is
    // also where medal popups are anchored.
    view = finder.findRequiredView(source, R.id.productDetailActionBar, "field 'productDetailActionBar'");
    target.productDetailActionBar = finder.castView(view, R.id.productDetailActionBar, "field 'productDetailActionBar'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
    // The layout id expanded_image maps to the field expandedImage. The activity passes it,
    // together with container, to its avatar image viewer.
    view = finder.findRequiredView(source, R.id.expanded_image, "field 'expandedImage'");
    target.expandedImage = finder.castView(view, R.id.expanded_image, "field 'expandedImage'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tvSignature, "field 'tvSignature'");
    target.tvSignature = finder.castView(view, R.id.tvSignature, "field 'tvSignature'");
    view = finder.findRequiredView(source, R.id.ivCommunityAdmin, "field 'ivCommunityAdmin'");
    target.ivCommunityAdmin = finder.castView(view, R.id.ivCommunityAdmin, "field 'ivCommunityAdmin'");
  }

  /**
   * Sets to null the same fields that bind set, so the target keeps no view references. Listeners
   * attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvFocusCount = null;
    target.linearFocus = null;
    target.tvFllowers = null;
    target.linearFllower = null;
    target.tvPublishNumber = null;
    target.linearPublish = null;
    target.linearContent = null;
    target.tvAttention = null;
    target.tvPrivateMsg = null;
    target.linearBtContent = null;
    target.ivIcon = null;
    target.ivSex = null;
    target.relativeIcon = null;
    target.headLayout = null;
    target.topViewLayout = null;
    target.listView = null;
    target.loadMore = null;
    target.contentViewLayout = null;
    target.dragTopLayout = null;
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.share = null;
    target.productDetailActionBar = null;
    target.progressLayout = null;
    target.expandedImage = null;
    target.container = null;
    target.tvSignature = null;
    target.ivCommunityAdmin = null;
  }
}
