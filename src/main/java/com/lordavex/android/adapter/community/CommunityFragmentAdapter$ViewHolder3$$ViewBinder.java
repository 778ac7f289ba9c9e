/*
 * Copies six views from the like-notification row into a CommunityFragmentAdapter.ViewHolder3 and
 * nulls them in unbind. Each view is found by resource id and cast to its field's type. The quoted
 * name identifies the field when ButterKnife reports a missing or mistyped view.
 */
package com.lordavex.android.adapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class CommunityFragmentAdapter$ViewHolder3$$ViewBinder<T extends CommunityFragmentAdapter.ViewHolder3> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so item_commumity_msg_like must contain all six ids, including the
   * admin badge that the adapter shows or hides for every row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.ivNewsImg, "field 'ivNewsImg'");
    target.ivNewsImg = finder.castView(view, R.id.ivNewsImg, "field 'ivNewsImg'");
    view = finder.findRequiredView(source, R.id.ivCommunityAdmin, "field 'ivCommunityAdmin'");
    target.ivCommunityAdmin = finder.castView(view, R.id.ivCommunityAdmin, "field 'ivCommunityAdmin'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvUserName = null;
    target.tvCreateTime = null;
    target.tvDestName = null;
    target.ivNewsImg = null;
    target.ivCommunityAdmin = null;
  }
}
