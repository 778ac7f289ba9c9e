/*
 * Binds the single avatar view, ivHeadPic, of a like item into
 * NoteDetailRecyclerViewAdapter.ViewHolder, failing if the id is absent, and nulls it again on
 * unbind.
 */
package com.lordavex.android.adapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class NoteDetailRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends NoteDetailRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHeadPic, "field 'ivHeadPic'");
    target.ivHeadPic = finder.castView(view, R.id.ivHeadPic, "field 'ivHeadPic'");
  }

  @Override
  public void unbind(T target) {
    target.ivHeadPic = null;
  }
}
