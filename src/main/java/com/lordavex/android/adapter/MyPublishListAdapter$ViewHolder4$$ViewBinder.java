/*
 * Connects a MyPublishListAdapter.ViewHolder4 to its layout. It has the most fields of the five
 * holders, seventeen, including four image views, ivImg1 through ivImg4. bind resolves, casts and
 * assigns each view in turn through ButterKnife's Finder and throws at the first missing or
 * mistyped one. unbind resets all seventeen fields to null, so bind and unbind must always list
 * the same fields.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * Bound to ViewHolder4 and its subclasses; the binder writes only fields declared on ViewHolder4.
 */
public class MyPublishListAdapter$ViewHolder4$$ViewBinder<T extends MyPublishListAdapter.ViewHolder4> implements ButterKnife.ViewBinder<T> {
  /**
   * Seventeen sequential find-and-cast pairs through one reused view local. Every id is required,
   * so this holder's layout must contain all of them. That includes the four image ids together
   * with linearContent and linearImgContent.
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
    view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
    target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
    view = finder.findRequiredView(source, R.id.ivImg3, "field 'ivImg3'");
    target.ivImg3 = finder.castView(view, R.id.ivImg3, "field 'ivImg3'");
    // ivImg4 is the extra field over ViewHolder3. Binding a layout that lacks this id throws here,
    // after the sixteen fields above are already set on the holder.
    view = finder.findRequiredView(source, R.id.ivImg4, "field 'ivImg4'");
    target.ivImg4 = finder.castView(view, R.id.ivImg4, "field 'ivImg4'");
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
   * Releases all seventeen view references, matching bind field for field. Afterwards each field
   * reads as null until bind is called on the holder again.
   */
  @Override public void unbind(T target) {
    target.tvCreateTime1 = null;
    target.tvCreateTime2 = null;
    target.tvDestName = null;
    target.ivDel = null;
    target.tvContent = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.ivImg4 = null;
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
