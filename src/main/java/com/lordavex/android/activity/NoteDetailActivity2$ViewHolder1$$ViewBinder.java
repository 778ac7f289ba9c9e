/*
 * Fills the fields of a NoteDetailActivity2.ViewHolder1 from views found under source, and nulls
 * them again in unbind. Each of the 15 ids is required and, except viewLine1, cast to its field's
 * type, in the same order unbind clears them.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * ViewHolder1 is reached as a nested type from this package, so its fields must not be private for
 * these direct assignments to compile.
 */
public class NoteDetailActivity2$ViewHolder1$$ViewBinder<T extends com.lordavex.android.activity.NoteDetailActivity2.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the holder's root view or an activity, depending on the Finder. All ids must be
   * present in that hierarchy; the first missing one stops binding with an error naming the field
   * and leaves the later fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    // A view whose class differs from the field's declared type fails here in castView, not later
    // when the field is used.
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.flowTags, "field 'flowTags'");
    target.flowTags = finder.castView(view, R.id.flowTags, "field 'flowTags'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.linearImgContent, "field 'linearImgContent'");
    target.linearImgContent = finder.castView(view, R.id.linearImgContent, "field 'linearImgContent'");
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear1'");
    target.linear1 = finder.castView(view, R.id.linear1, "field 'linear1'");
    view = finder.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    // viewLine1 takes the found view directly because its field is a plain View; no cast or type
    // check is applied.
    target.viewLine1 = view;
    view = finder.findRequiredView(source, R.id.linearClickStrategy, "field 'linearClickStrategy'");
    target.linearClickStrategy = finder.castView(view, R.id.linearClickStrategy, "field 'linearClickStrategy'");
    view = finder.findRequiredView(source, R.id.linearClickGoods, "field 'linearClickGoods'");
    target.linearClickGoods = finder.castView(view, R.id.linearClickGoods, "field 'linearClickGoods'");
    view = finder.findRequiredView(source, R.id.linearTitle, "field 'linearTitle'");
    target.linearTitle = finder.castView(view, R.id.linearTitle, "field 'linearTitle'");
    view = finder.findRequiredView(source, R.id.tvFavoursNumber, "field 'tvFavoursNumber'");
    target.tvFavoursNumber = finder.castView(view, R.id.tvFavoursNumber, "field 'tvFavoursNumber'");
    view = finder.findRequiredView(source, R.id.linearFavours, "field 'linearFavours'");
    target.linearFavours = finder.castView(view, R.id.linearFavours, "field 'linearFavours'");
    view = finder.findRequiredView(source, R.id.linearFavoursContent, "field 'linearFavoursContent'");
    target.linearFavoursContent = finder.castView(view, R.id.linearFavoursContent, "field 'linearFavoursContent'");
  }

  /**
   * Clearing all 15 fields lets the holder be kept or reused without holding the old views; bind
   * must run again before any of them is used.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvUserName = null;
    target.tvCreateTime = null;
    target.tvDestName = null;
    target.flowTags = null;
    target.tvContent = null;
    target.linearImgContent = null;
    target.linear1 = null;
    target.viewLine1 = null;
    target.linearClickStrategy = null;
    target.linearClickGoods = null;
    target.linearTitle = null;
    target.tvFavoursNumber = null;
    target.linearFavours = null;
    target.linearFavoursContent = null;
  }
}
