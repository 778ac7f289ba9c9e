/*
 * Connects thirteen view fields of a PersonalHomepageListAdapter.ViewHolder2 to views found by id
 * in a source object, and later clears them. Besides the text, comment and favour views, it binds
 * two image views, ivImg1 and ivImg2, plus the linearContent and linearImgContent containers. bind
 * finds and casts each view through the given Finder in a fixed order, and unbind nulls the same
 * thirteen fields.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * T only has to extend ViewHolder2, so a subclass holder can be passed and receives the inherited
 * fields.
 */
public class PersonalHomepageListAdapter$ViewHolder2$$ViewBinder<T extends PersonalHomepageListAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id makes ButterKnife throw with the quoted field
    // description, leaving fields assigned by earlier steps in place.
    view = finder.findRequiredView(source, R.id.tvCreateTime1, "field 'tvCreateTime1'");
    target.tvCreateTime1 = finder.castView(view, R.id.tvCreateTime1, "field 'tvCreateTime1'");
    view = finder.findRequiredView(source, R.id.tvCreateTime2, "field 'tvCreateTime2'");
    target.tvCreateTime2 = finder.castView(view, R.id.tvCreateTime2, "field 'tvCreateTime2'");
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    // Both ivImg1 and ivImg2 must exist in the layout; one that holds only ivImg1 fails at the
    // ivImg2 lookup, after the first image field is already set.
    view = finder.findRequiredView(source, R.id.ivImg1, "field 'ivImg1'");
    target.ivImg1 = finder.castView(view, R.id.ivImg1, "field 'ivImg1'");
    view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
    target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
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
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
  }

  /**
   * Only assigns null, so it can run even if bind threw partway; afterwards all thirteen fields
   * read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvCreateTime1 = null;
    target.tvCreateTime2 = null;
    target.tvDestName = null;
    target.tvContent = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.linearContent = null;
    target.linearImgContent = null;
    target.linearComment = null;
    target.ivIsFavour = null;
    target.tvFavourCount = null;
    target.linearFavour = null;
    target.tvCommentCount = null;
  }
}
