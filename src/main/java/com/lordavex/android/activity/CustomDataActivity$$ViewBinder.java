/*
 * Connects CustomDataActivity's annotated view fields to the views in its layout and later
 * releases them. bind looks up each id in the source through the finder, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same twenty-two fields back
 * to null. ButterKnife.bind(this) in the activity's onCreate reaches this class, so the layout
 * must already be set by then, and the fields hold views only between bind and unbind.
 */
package com.lordavex.android.activity;

import android.view.View;

import com.lordavex.android.R;

public class CustomDataActivity$$ViewBinder<T extends com.lordavex.android.activity.CustomDataActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails when an id is absent from source, and the
   * quoted field description goes into that failure's message. Lookups run in field order, so a
   * failure leaves every field after it unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    // castView converts the found view to the field's declared type (ImageView here) and fails
    // with the same description if the layout holds another type at this id.
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // line1 is declared as a plain View in the activity, so it is stored without a cast.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tvOrderSn, "field 'tvOrderSn'");
    target.tvOrderSn = finder.castView(view, R.id.tvOrderSn, "field 'tvOrderSn'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear1'");
    target.linear1 = finder.castView(view, R.id.linear1, "field 'linear1'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.linear2, "field 'linear2'");
    target.linear2 = finder.castView(view, R.id.linear2, "field 'linear2'");
    view = finder.findRequiredView(source, R.id.linearContent, "field 'linearContent'");
    target.linearContent = finder.castView(view, R.id.linearContent, "field 'linearContent'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.relativeIco, "field 'relativeIco'");
    target.relativeIco = finder.castView(view, R.id.relativeIco, "field 'relativeIco'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    // progressLayout is a framework view type, and the cast succeeds only if the layout places
    // that class or a subclass at this id.
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
    view = finder.findRequiredView(source, R.id.relativeContent, "field 'relativeContent'");
    target.relativeContent = finder.castView(view, R.id.relativeContent, "field 'relativeContent'");
  }

  /**
   * Clearing every bound field drops the activity's references to its views, so any code that
   * reads one of these fields after this gets null.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.actionBar = null;
    target.tvName = null;
    target.line1 = null;
    target.tv1 = null;
    target.tvOrderSn = null;
    target.tv2 = null;
    target.tvDestName = null;
    target.linear1 = null;
    target.tv3 = null;
    target.tvTime = null;
    target.tv4 = null;
    target.tvUserName = null;
    target.linear2 = null;
    target.linearContent = null;
    target.iv1 = null;
    target.relativeIco = null;
    target.progressLayout = null;
    target.relativeContent = null;
  }
}
