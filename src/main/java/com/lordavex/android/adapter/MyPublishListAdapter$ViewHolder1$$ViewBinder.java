/*
 * Connects a MyPublishListAdapter.ViewHolder1 to its layout the same way as the ViewHolder0
 * binder, but with fourteen fields. bind resolves and casts each view by id through ButterKnife's
 * Finder and assigns it to the holder. unbind nulls all fourteen. Compared with ViewHolder0, the
 * layout must also supply ivImg1, linearContent and linearImgContent, and ivDel is looked up after
 * tvDestName rather than before it.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * The bound on T lets this binder serve ViewHolder1 or any subclass of it, since it writes only
 * fields that ViewHolder1 declares.
 */
public class MyPublishListAdapter$ViewHolder1$$ViewBinder<T extends MyPublishListAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run top to bottom. When several ids are missing, the exception reports the first
   * missing one in this order. The single view local is overwritten for every pair, so each
   * castView has to follow its own findRequiredView directly.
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
    // This is the first field absent from ViewHolder0. Together with linearContent and
    // linearImgContent below, it adds three required ids to this holder's layout.
    view = finder.findRequiredView(source, R.id.ivImg1, "field 'ivImg1'");
    target.ivImg1 = finder.castView(view, R.id.ivImg1, "field 'ivImg1'");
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
   * Clears every field bind assigned, fourteen in all, in the same order. Any field later added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvCreateTime1 = null;
    target.tvCreateTime2 = null;
    target.tvDestName = null;
    target.ivDel = null;
    target.tvContent = null;
    target.ivImg1 = null;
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
