/*
 * Copies the eight views of the comment row into a CommunityFragmentAdapter.ViewHolder2 and clears
 * them again on unbind. The adapter uses this holder for both type "2" and type "5" rows. Each
 * view is found by its resource id and cast to the declared field type. The quoted field name
 * shows up in ButterKnife's error if the lookup or cast fails.
 */
package com.lordavex.android.adapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class CommunityFragmentAdapter$ViewHolder2$$ViewBinder<T extends CommunityFragmentAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * All eight lookups are required, and the adapter inflates item_community_msg_comment for both
   * comment and admin-reply rows, so that one layout must carry every id here, tvData2 and
   * ivNewsImg included.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tvData, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tvData, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.tvData2, "field 'tvData2'");
    target.tvData2 = finder.castView(view, R.id.tvData2, "field 'tvData2'");
    view = finder.findRequiredView(source, R.id.ivNewsImg, "field 'ivNewsImg'");
    target.ivNewsImg = finder.castView(view, R.id.ivNewsImg, "field 'ivNewsImg'");
    view = finder.findRequiredView(source, R.id.ivCommunityAdmin, "field 'ivCommunityAdmin'");
    target.ivCommunityAdmin = finder.castView(view, R.id.ivCommunityAdmin, "field 'ivCommunityAdmin'");
  }

  /**
   * Sets to null the same eight fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvUserName = null;
    target.tvCreateTime = null;
    target.tvData = null;
    target.tvDestName = null;
    target.tvData2 = null;
    target.ivNewsImg = null;
    target.ivCommunityAdmin = null;
  }
}
