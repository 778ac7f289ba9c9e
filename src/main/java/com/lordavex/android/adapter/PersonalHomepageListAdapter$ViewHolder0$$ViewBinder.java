/*
 * Connects nine view fields of a PersonalHomepageListAdapter.ViewHolder0 to views found by id in a
 * source object, and later clears them. bind steps through the ids in a fixed order. For each one
 * it finds the view with the given Finder, casts it to the field's type and stores it on the
 * target. unbind sets the same nine fields back to null.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * T only has to extend ViewHolder0, so a subclass of that holder can be passed in and gets its
 * inherited fields filled.
 */
public class PersonalHomepageListAdapter$ViewHolder0$$ViewBinder<T extends PersonalHomepageListAdapter.ViewHolder0> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if source has no view with this id, ButterKnife throws with the
    // quoted field description, and fields set by earlier steps keep their values.
    view = finder.findRequiredView(source, R.id.tvCreateTime1, "field 'tvCreateTime1'");
    target.tvCreateTime1 = finder.castView(view, R.id.tvCreateTime1, "field 'tvCreateTime1'");
    view = finder.findRequiredView(source, R.id.tvCreateTime2, "field 'tvCreateTime2'");
    target.tvCreateTime2 = finder.castView(view, R.id.tvCreateTime2, "field 'tvCreateTime2'");
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.linearComment, "field 'linearComment'");
    target.linearComment = finder.castView(view, R.id.linearComment, "field 'linearComment'");
    view = finder.findRequiredView(source, R.id.ivIsFavour, "field 'ivIsFavour'");
    target.ivIsFavour = finder.castView(view, R.id.ivIsFavour, "field 'ivIsFavour'");
    view = finder.findRequiredView(source, R.id.tvFavourCount, "field 'tvFavourCount'");
    target.tvFavourCount = finder.castView(view, R.id.tvFavourCount, "field 'tvFavourCount'");
    view = finder.findRequiredView(source, R.id.linearFavour, "field 'linearFavour'");
    target.linearFavour = finder.castView(view, R.id.linearFavour, "field 'linearFavour'");
  }

  /**
   * Clears the nine fields that bind assigns; they read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvCreateTime1 = null;
    target.tvCreateTime2 = null;
    target.tvDestName = null;
    target.tvContent = null;
    target.tvCommentCount = null;
    target.linearComment = null;
    target.ivIsFavour = null;
    target.tvFavourCount = null;
    target.linearFavour = null;
  }
}
