/*
 * Binds the six views of a comment row into a NoteDetailAdapter.ViewHolder by resource id, and
 * later clears them. bind looks up each view in the source as a required view and casts it to the
 * field's declared type. unbind nulls the same six fields so the holder drops its references to
 * the row's views.
 */
package com.lordavex.android.adapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class NoteDetailAdapter$ViewHolder$$ViewBinder<T extends NoteDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted text names the field
    // in that failure; castView does the same if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvData, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tvData, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.linearComment, "field 'linearComment'");
    target.linearComment = finder.castView(view, R.id.linearComment, "field 'linearComment'");
    view = finder.findRequiredView(source, R.id.linearCommentReply, "field 'linearCommentReply'");
    target.linearCommentReply = finder.castView(view, R.id.linearCommentReply, "field 'linearCommentReply'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound; after this the holder cannot be used
    // until bind runs again.
    target.ivIcon = null;
    target.tvUserName = null;
    target.tvData = null;
    target.tvCreateTime = null;
    target.linearComment = null;
    target.linearCommentReply = null;
  }
}
