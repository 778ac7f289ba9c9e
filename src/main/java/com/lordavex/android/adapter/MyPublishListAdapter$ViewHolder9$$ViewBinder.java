/*
 * Binds the view fields of a MyPublishListAdapter.ViewHolder9 and clears them again, through
 * ButterKnife's ViewBinder contract. bind looks up each field's id inside source with
 * findRequiredView and then casts the result to the field's declared type with castView. unbind
 * sets the same fields back to null. bind must run before the holder touches any of these fields,
 * and after unbind they are all null again.
 */
package com.lordavex.android.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * The type parameter lets one binder serve ViewHolder9 or any subclass of it, because every
 * assignment goes through the fields that ViewHolder9 declares.
 */
public class MyPublishListAdapter$ViewHolder9$$ViewBinder<T extends MyPublishListAdapter.ViewHolder9> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required, so one view missing from the inflated row makes the finder fail and no
   * later field gets bound. The quoted "field '...'" text names the field in that failure.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is stored into its field
    // before the next lookup replaces it.
    View view;
    // Lookups run in field order, so a failure on one id leaves the fields before it bound and the
    // fields after it still null.
    view = finder.findRequiredView(source, R.id.tvCreateTime1, "field 'tvCreateTime1'");
    target.tvCreateTime1 = finder.castView(view, R.id.tvCreateTime1, "field 'tvCreateTime1'");
    view = finder.findRequiredView(source, R.id.tvCreateTime2, "field 'tvCreateTime2'");
    target.tvCreateTime2 = finder.castView(view, R.id.tvCreateTime2, "field 'tvCreateTime2'");
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ivImg1, "field 'ivImg1'");
    target.ivImg1 = finder.castView(view, R.id.ivImg1, "field 'ivImg1'");
    view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
    target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
    view = finder.findRequiredView(source, R.id.ivImg3, "field 'ivImg3'");
    target.ivImg3 = finder.castView(view, R.id.ivImg3, "field 'ivImg3'");
    view = finder.findRequiredView(source, R.id.linearContent1, "field 'linearContent1'");
    target.linearContent1 = finder.castView(view, R.id.linearContent1, "field 'linearContent1'");
    view = finder.findRequiredView(source, R.id.ivImg4, "field 'ivImg4'");
    target.ivImg4 = finder.castView(view, R.id.ivImg4, "field 'ivImg4'");
    view = finder.findRequiredView(source, R.id.ivImg5, "field 'ivImg5'");
    target.ivImg5 = finder.castView(view, R.id.ivImg5, "field 'ivImg5'");
    view = finder.findRequiredView(source, R.id.ivImg6, "field 'ivImg6'");
    target.ivImg6 = finder.castView(view, R.id.ivImg6, "field 'ivImg6'");
    view = finder.findRequiredView(source, R.id.linearContent2, "field 'linearContent2'");
    target.linearContent2 = finder.castView(view, R.id.linearContent2, "field 'linearContent2'");
    view = finder.findRequiredView(source, R.id.ivImg7, "field 'ivImg7'");
    target.ivImg7 = finder.castView(view, R.id.ivImg7, "field 'ivImg7'");
    view = finder.findRequiredView(source, R.id.ivImg8, "field 'ivImg8'");
    target.ivImg8 = finder.castView(view, R.id.ivImg8, "field 'ivImg8'");
    view = finder.findRequiredView(source, R.id.ivImg9, "field 'ivImg9'");
    target.ivImg9 = finder.castView(view, R.id.ivImg9, "field 'ivImg9'");
    view = finder.findRequiredView(source, R.id.linearContent3, "field 'linearContent3'");
    target.linearContent3 = finder.castView(view, R.id.linearContent3, "field 'linearContent3'");
    view = finder.findRequiredView(source, R.id.linearImgContent, "field 'linearImgContent'");
    target.linearImgContent = finder.castView(view, R.id.linearImgContent, "field 'linearImgContent'");
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.linearComment, "field 'linearComment'");
    target.linearComment = finder.castView(view, R.id.linearComment, "field 'linearComment'");
    view = finder.findRequiredView(source, R.id.ivFavour, "field 'ivFavour'");
    target.ivFavour = finder.castView(view, R.id.ivFavour, "field 'ivFavour'");
    view = finder.findRequiredView(source, R.id.tvFavourCount, "field 'tvFavourCount'");
    target.tvFavourCount = finder.castView(view, R.id.tvFavourCount, "field 'tvFavourCount'");
    view = finder.findRequiredView(source, R.id.linearFavour, "field 'linearFavour'");
    target.linearFavour = finder.castView(view, R.id.linearFavour, "field 'linearFavour'");
    // The stub is stored like any other view. The lookup needs a view with this id to be present
    // in source when bind runs.
    view = finder.findRequiredView(source, R.id.viewStub, "field 'viewStub'");
    target.viewStub = finder.castView(view, R.id.viewStub, "field 'viewStub'");
  }

  /**
   * Clears exactly the 24 fields that bind sets, so the holder keeps no views from the row it was
   * bound to.
   */
  @Override
  public void unbind(T target) {
    target.tvCreateTime1 = null;
    target.tvCreateTime2 = null;
    target.tvDestName = null;
    target.ivDel = null;
    target.tvContent = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.linearContent1 = null;
    target.ivImg4 = null;
    target.ivImg5 = null;
    target.ivImg6 = null;
    target.linearContent2 = null;
    target.ivImg7 = null;
    target.ivImg8 = null;
    target.ivImg9 = null;
    target.linearContent3 = null;
    target.linearImgContent = null;
    target.tvCommentCount = null;
    target.linearComment = null;
    target.ivFavour = null;
    target.tvFavourCount = null;
    target.linearFavour = null;
    target.viewStub = null;
  }
}
