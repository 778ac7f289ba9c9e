/*
 * Connects fourteen view fields of a PersonalHomepageListAdapter.ViewHolder3 to views found by id
 * in a source object, and later clears them. Besides the text, comment and favour views, it binds
 * three image views, ivImg1 to ivImg3, with the linearContent and linearImgContent containers.
 * bind looks up and casts each view through the given Finder in a fixed order, and unbind nulls
 * the same fourteen fields.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * T only has to extend ViewHolder3, so a subclass of that holder can be bound with this class as
 * well.
 */
public class PersonalHomepageListAdapter$ViewHolder3$$ViewBinder<T extends PersonalHomepageListAdapter.ViewHolder3> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps finds a view by id and passes it to castView, which converts it to the
   * receiving field's declared type. If the view is of another class, ButterKnife throws with the
   * quoted description instead of storing it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCreateTime1, "field 'tvCreateTime1'");
    target.tvCreateTime1 = finder.castView(view, R.id.tvCreateTime1, "field 'tvCreateTime1'");
    view = finder.findRequiredView(source, R.id.tvCreateTime2, "field 'tvCreateTime2'");
    target.tvCreateTime2 = finder.castView(view, R.id.tvCreateTime2, "field 'tvCreateTime2'");
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ivImg1, "field 'ivImg1'");
    target.ivImg1 = finder.castView(view, R.id.ivImg1, "field 'ivImg1'");
    view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
    target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
    // ivImg3 is the last of the three image ids this holder requires, so a layout with fewer image
    // views fails here or earlier.
    view = finder.findRequiredView(source, R.id.ivImg3, "field 'ivImg3'");
    target.ivImg3 = finder.castView(view, R.id.ivImg3, "field 'ivImg3'");
    view = finder.findRequiredView(source, R.id.linearContent, "field 'linearContent'");
    target.linearContent = finder.castView(view, R.id.linearContent, "field 'linearContent'");
    view = finder.findRequiredView(source, R.id.linearImgContent, "field 'linearImgContent'");
    target.linearImgContent = finder.castView(view, R.id.linearImgContent, "field 'linearImgContent'");
    view = finder.findRequiredView(source, R.id.linearComment, "field 'linearComment'");
    target.linearComment = finder.castView(view, R.id.linearComment, "field 'linearComment'");
    view = finder.findRequiredView(source, R.id.ivIsFavour, "field 'ivIsFavour'");
    target.ivIsFavour = finder.castView(view, R.id.ivIsFavour, "field 'ivIsFavour'");
    view = finder.findRequiredView(source, R.id.tvFavourCount, "field 'tvFavourCount'");
    target.tvFavourCount = finder.castView(view, R.id.tvFavourCount, "field 'tvFavourCount'");
    view = finder.findRequiredView(source, R.id.linearFavour, "field 'linearFavour'");
    target.linearFavour = finder.castView(view, R.id.linearFavour, "field 'linearFavour'");
    // tvCommentCount comes last in the order. Swapping steps only changes which missing id is
    // reported first and which fields are set when a lookup throws.
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
  }

  /**
   * Clears all fourteen fields bind assigns; it only writes null, so it also works after a bind
   * that failed partway.
   */
  @Override public void unbind(T target) {
    target.tvCreateTime1 = null;
    target.tvCreateTime2 = null;
    target.tvDestName = null;
    target.tvContent = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.linearContent = null;
    target.linearImgContent = null;
    target.linearComment = null;
    target.ivIsFavour = null;
    target.tvFavourCount = null;
    target.linearFavour = null;
    target.tvCommentCount = null;
  }
}
