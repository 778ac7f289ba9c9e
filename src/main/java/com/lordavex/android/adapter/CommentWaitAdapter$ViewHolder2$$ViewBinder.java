/*
 * Connects each view field of CommentWaitAdapter.ViewHolder2 to the child view with the matching
 * id in a row, and releases those fields again. bind fetches each id with findRequiredView and
 * casts it with castView to the field's declared type. It passes a quoted field name with each
 * call so a failure names the field. unbind nulls the same eleven fields. ViewHolder2's
 * constructor triggers this through ButterKnife.bind, on rows inflated from my_comment_did_cell.
 */
package com.lordavex.android.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class CommentWaitAdapter$ViewHolder2$$ViewBinder<T extends CommentWaitAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * All eleven lookups are required, so the did-comment cell layout must define every one of these
   * ids. A missing id stops binding at that field, and the fields after it stay unassigned.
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
    // Here Comment is a TextView, because the adapter calls setText on it. The wait-cell holder
    // binds the same id as a FrameLayout, so the two layouts differ in widget type under one id.
    view = finder.findRequiredView(source, R.id.Comment, "field 'Comment'");
    target.Comment = finder.castView(view, R.id.Comment, "field 'Comment'");
    // CommentRoot and mTip replace ViewHolder1's LookOrder. mTip receives the giveFundContent text
    // in the adapter.
    view = finder.findRequiredView(source, R.id.CommentRoot, "field 'CommentRoot'");
    target.CommentRoot = finder.castView(view, R.id.CommentRoot, "field 'CommentRoot'");
    view = finder.findRequiredView(source, R.id.mTip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.mTip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * Clears every reference bind assigned, including the two fields that only this holder has.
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
    target.CommentRoot = null;
    target.mTip = null;
    target.root = null;
  }
}
