/*
 * Connects a MyPublishListAdapter.ViewHolder0 to the views of its layout. bind looks up eleven
 * views by resource id in the given source through ButterKnife's Finder, casts each one to its
 * field's type and stores it on the holder. unbind sets those same eleven fields back to null. The
 * holder's view fields can be read only after bind has run, and after unbind they read as null.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class MyPublishListAdapter$ViewHolder0$$ViewBinder<T extends MyPublishListAdapter.ViewHolder0> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps. findRequiredView fetches the view for the id and throws an
   * exception naming the field if the id is absent. castView then converts the view to the field's
   * declared type and fails the same way on a type mismatch. So a layout missing any one of these
   * ids stops the bind at that field, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCreateTime1, "field 'tvCreateTime1'");
    target.tvCreateTime1 = finder.castView(view, R.id.tvCreateTime1, "field 'tvCreateTime1'");
    view = finder.findRequiredView(source, R.id.tvCreateTime2, "field 'tvCreateTime2'");
    target.tvCreateTime2 = finder.castView(view, R.id.tvCreateTime2, "field 'tvCreateTime2'");
    view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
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
   * Releases the holder's references to all eleven views without touching the views themselves.
   * The field list must match bind's, or a view reference would outlive the unbind.
   */
  @Override public void unbind(T target) {
    target.tvCreateTime1 = null;
    target.tvCreateTime2 = null;
    target.ivDel = null;
    target.tvDestName = null;
    target.tvContent = null;
    target.tvCommentCount = null;
    target.linearComment = null;
    target.ivFavour = null;
    target.tvFavourCount = null;
    target.linearFavour = null;
    target.viewStub = null;
  }
}
