/*
 * Binds the two views of the report row, the destination text and the picture, into a
 * CommunityFragmentAdapter.ViewHolder4 by resource id, and nulls both again in unbind.
 */
package com.lordavex.android.adapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class CommunityFragmentAdapter$ViewHolder4$$ViewBinder<T extends CommunityFragmentAdapter.ViewHolder4> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
  }

  @Override public void unbind(T target) {
    target.tvDestName = null;
    target.ivImg = null;
  }
}
