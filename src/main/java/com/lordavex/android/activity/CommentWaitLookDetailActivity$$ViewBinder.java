/*
 * Copies view references from the inflated layout into the fields of a
 * CommentWaitLookDetailActivity, and clears them again. bind looks up each of the 22 view ids on
 * the source, casts the found view to the field's declared type and stores it on the target.
 * unbind sets the same 22 fields back to null. bind must run after the layout has been set,
 * because every lookup is required and the ButterKnife finder fails on an id the source lacks. The
 * quoted field names only label those failures.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.framework.android.view.FlowLayout;
import com.framework.android.view.MyRatingBar;
import com.lordavex.android.R;

/**
 * The type parameter lets the same binder serve subclasses of the activity, because it only
 * touches fields declared on CommentWaitLookDetailActivity.
 */
public class CommentWaitLookDetailActivity$$ViewBinder<T extends CommentWaitLookDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of statements reuses the local view. findRequiredView throws if the id is missing
   * from source, and castView throws if the found view is not of the field's type. A layout edit
   * that renames or retypes a view therefore fails here at bind time, not later as a null or cast
   * error in the activity. The order of the lookups does not matter, since each field is set on
   * its own.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The six radio buttons are bound in the order 04, 05, 06, 01, 02, 03. The activity reads
    // 01/02 and 04/05 to derive its two ranks, so these ids must stay distinct.
    view = finder.findRequiredView(source, R.id.ac_comment_wait_look_04, "field 'acCommentWaitLook04'");
    target.acCommentWaitLook04 = finder.<RadioButton>castView(view, R.id.ac_comment_wait_look_04, "field 'acCommentWaitLook04'");
    view = finder.findRequiredView(source, R.id.ac_comment_wait_look_05, "field 'acCommentWaitLook05'");
    target.acCommentWaitLook05 = finder.<RadioButton>castView(view, R.id.ac_comment_wait_look_05, "field 'acCommentWaitLook05'");
    view = finder.findRequiredView(source, R.id.ac_comment_wait_look_06, "field 'acCommentWaitLook06'");
    target.acCommentWaitLook06 = finder.<RadioButton>castView(view, R.id.ac_comment_wait_look_06, "field 'acCommentWaitLook06'");
    view = finder.findRequiredView(source, R.id.ac_comment_wait_look_01, "field 'acCommentWaitLook01'");
    target.acCommentWaitLook01 = finder.<RadioButton>castView(view, R.id.ac_comment_wait_look_01, "field 'acCommentWaitLook01'");
    view = finder.findRequiredView(source, R.id.ac_comment_wait_look_02, "field 'acCommentWaitLook02'");
    target.acCommentWaitLook02 = finder.<RadioButton>castView(view, R.id.ac_comment_wait_look_02, "field 'acCommentWaitLook02'");
    view = finder.findRequiredView(source, R.id.ac_comment_wait_look_03, "field 'acCommentWaitLook03'");
    target.acCommentWaitLook03 = finder.<RadioButton>castView(view, R.id.ac_comment_wait_look_03, "field 'acCommentWaitLook03'");
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.<ImageView>castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.<ImageView>castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout'");
    target.logoLayout = finder.<RelativeLayout>castView(view, R.id.logoLayout, "field 'logoLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.<RelativeLayout>castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.goods_thumb_image, "field 'goodsThumbImage'");
    target.goodsThumbImage = finder.<ImageView>castView(view, R.id.goods_thumb_image, "field 'goodsThumbImage'");
    view = finder.findRequiredView(source, R.id.goods_name_text, "field 'goodsNameText'");
    target.goodsNameText = finder.<TextView>castView(view, R.id.goods_name_text, "field 'goodsNameText'");
    view = finder.findRequiredView(source, R.id.booking_date_text, "field 'bookingDateText'");
    target.bookingDateText = finder.<TextView>castView(view, R.id.booking_date_text, "field 'bookingDateText'");
    view = finder.findRequiredView(source, R.id.svr_date_text, "field 'svrDateText'");
    target.svrDateText = finder.<TextView>castView(view, R.id.svr_date_text, "field 'svrDateText'");
    view = finder.findRequiredView(source, R.id.getFund, "field 'getFund'");
    target.getFund = finder.<TextView>castView(view, R.id.getFund, "field 'getFund'");
    // MyRatingBar and FlowLayout are custom framework views, so the layout must declare those
    // exact classes under these ids for the casts to succeed.
    view = finder.findRequiredView(source, R.id.myRatingBar, "field 'myRatingBar'");
    target.myRatingBar = finder.<MyRatingBar>castView(view, R.id.myRatingBar, "field 'myRatingBar'");
    view = finder.findRequiredView(source, R.id.rating_level, "field 'ratingLevel'");
    target.ratingLevel = finder.<TextView>castView(view, R.id.rating_level, "field 'ratingLevel'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'commentContent'");
    target.commentContent = finder.<EditText>castView(view, R.id.comment_content, "field 'commentContent'");
    view = finder.findRequiredView(source, R.id.wrap_icon, "field 'wrapIcon'");
    target.wrapIcon = finder.<FlowLayout>castView(view, R.id.wrap_icon, "field 'wrapIcon'");
    view = finder.findRequiredView(source, R.id.submit_comment, "field 'submitComment'");
    target.submitComment = finder.<TextView>castView(view, R.id.submit_comment, "field 'submitComment'");
    view = finder.findRequiredView(source, R.id.mTip, "field 'mTip'");
    target.mTip = finder.<TextView>castView(view, R.id.mTip, "field 'mTip'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding the views. Activity code that
   * reads these fields afterwards sees null. This list must be kept in step with bind whenever a
   * field is added or removed.
   */
  @Override public void unbind(T target) {
    target.acCommentWaitLook04 = null;
    target.acCommentWaitLook05 = null;
    target.acCommentWaitLook06 = null;
    target.acCommentWaitLook01 = null;
    target.acCommentWaitLook02 = null;
    target.acCommentWaitLook03 = null;
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.actionBar = null;
    target.goodsThumbImage = null;
    target.goodsNameText = null;
    target.bookingDateText = null;
    target.svrDateText = null;
    target.getFund = null;
    target.myRatingBar = null;
    target.ratingLevel = null;
    target.commentContent = null;
    target.wrapIcon = null;
    target.submitComment = null;
    target.mTip = null;
  }
}
