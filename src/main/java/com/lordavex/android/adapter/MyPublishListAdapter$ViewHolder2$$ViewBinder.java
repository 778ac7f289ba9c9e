/*
 * Connects a MyPublishListAdapter.ViewHolder2 to its layout. It follows the same find-then-cast
 * pattern through ButterKnife's Finder as the ViewHolder1 binder, adding one more image view for a
 * total of fifteen fields. bind must succeed for every id before the holder is usable; a missing
 * or mistyped view throws and leaves later fields unset. unbind returns all fifteen fields to
 * null.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * Generic over ViewHolder2 and its subclasses; only fields declared on ViewHolder2 are written.
 */
public class MyPublishListAdapter$ViewHolder2$$ViewBinder<T extends MyPublishListAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs fifteen find-and-cast pairs in a fixed order, all reusing one view local. Each lookup is
   * required, so the layout must contain every id listed here, including both ivImg1 and ivImg2.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // This is the field that separates this holder from ViewHolder1. Without an ivImg2 id in the
    // layout, the bind throws here, after ivImg1 and the earlier fields are already assigned.
    view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
    target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
    view = finder.findRequiredView(source, R.id.linearContent, "field 'linearContent'");
    target.linearContent = finder.castView(view, R.id.linearContent, "field 'linearContent'");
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
    view = finder.findRequiredView(source, R.id.viewStub, "field 'viewStub'");
    target.viewStub = finder.castView(view, R.id.viewStub, "field 'viewStub'");
  }

  /**
   * Nulls all fifteen view fields so the holder no longer refers to the bound views. This list
   * must mirror bind exactly, field for field.
   */
  @Override public void unbind(T target) {
    target.tvCreateTime1 = null;
    target.tvCreateTime2 = null;
    target.tvDestName = null;
    target.ivDel = null;
    target.tvContent = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.linearContent = null;
    target.linearImgContent = null;
    target.tvCommentCount = null;
    target.linearComment = null;
    target.ivFavour = null;
    target.tvFavourCount = null;
    target.linearFavour = null;
    target.viewStub = null;
  }
}
