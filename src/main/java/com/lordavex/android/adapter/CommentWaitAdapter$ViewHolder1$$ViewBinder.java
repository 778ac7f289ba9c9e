/*
 * Connects each view field of CommentWaitAdapter.ViewHolder1 to the child view with the matching
 * resource id inside one row, and clears those fields again. bind looks up each id with
 * findRequiredView and then casts it with castView to the field's declared type. unbind sets every
 * field back to null. The quoted field name goes along with each call so that a failed lookup or
 * cast can name the field. ViewHolder1's constructor reaches this class through ButterKnife.bind.
 */
package com.lordavex.android.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class CommentWaitAdapter$ViewHolder1$$ViewBinder<T extends CommentWaitAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the row given as source must contain all ten ids. In the adapter
   * that row is the inflated my_comment_wait_cell layout. If any id is missing, binding fails at
   * that field and later fields are not assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_thumb_image, "field 'goodsThumbImage'");
    target.goodsThumbImage = finder.castView(view, R.id.goods_thumb_image, "field 'goodsThumbImage'");
    view = finder.findRequiredView(source, R.id.goods_name_text, "field 'goodsNameText'");
    target.goodsNameText = finder.castView(view, R.id.goods_name_text, "field 'goodsNameText'");
    view = finder.findRequiredView(source, R.id.booking_date_text, "field 'bookingDateText'");
    target.bookingDateText = finder.castView(view, R.id.booking_date_text, "field 'bookingDateText'");
    view = finder.findRequiredView(source, R.id.svr_date_text, "field 'svrDateText'");
    target.svrDateText = finder.castView(view, R.id.svr_date_text, "field 'svrDateText'");
    view = finder.findRequiredView(source, R.id.goods_attr_text, "field 'goodsAttrText'");
    target.goodsAttrText = finder.castView(view, R.id.goods_attr_text, "field 'goodsAttrText'");
    view = finder.findRequiredView(source, R.id.goods_number, "field 'goodsNumber'");
    target.goodsNumber = finder.castView(view, R.id.goods_number, "field 'goodsNumber'");
    view = finder.findRequiredView(source, R.id.opt_status, "field 'optStatus'");
    target.optStatus = finder.castView(view, R.id.opt_status, "field 'optStatus'");
    // castView takes its target type from the field being assigned. This Comment field is a
    // FrameLayout, while ViewHolder2 binds the same id to a TextView, so each cell layout must use
    // the matching widget type under this id.
    view = finder.findRequiredView(source, R.id.Comment, "field 'Comment'");
    target.Comment = finder.castView(view, R.id.Comment, "field 'Comment'");
    view = finder.findRequiredView(source, R.id.LookOrder, "field 'LookOrder'");
    target.LookOrder = finder.castView(view, R.id.LookOrder, "field 'LookOrder'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * Drops every view reference that bind set. Afterwards the holder's fields are all null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.goodsThumbImage = null;
    target.goodsNameText = null;
    target.bookingDateText = null;
    target.svrDateText = null;
    target.goodsAttrText = null;
    target.goodsNumber = null;
    target.optStatus = null;
    target.Comment = null;
    target.LookOrder = null;
    target.root = null;
  }
}
