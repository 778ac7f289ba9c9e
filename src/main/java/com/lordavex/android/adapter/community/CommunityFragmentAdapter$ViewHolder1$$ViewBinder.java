/*
 * Copies six views from a row layout into a CommunityFragmentAdapter.ViewHolder1. bind looks up
 * each view by its resource id and casts it to the field's type. unbind sets the same six fields
 * back to null. The text passed with each lookup names the field in the error ButterKnife raises
 * when that view is absent or of the wrong type.
 */
package com.lordavex.android.adapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class CommunityFragmentAdapter$ViewHolder1$$ViewBinder<T extends CommunityFragmentAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without any one of these ids fails here while the holder
   * is built, not later when the adapter first touches the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.ivIsConcern, "field 'ivIsConcern'");
    target.ivIsConcern = finder.castView(view, R.id.ivIsConcern, "field 'ivIsConcern'");
    view = finder.findRequiredView(source, R.id.tvIsConcern, "field 'tvIsConcern'");
    target.tvIsConcern = finder.castView(view, R.id.tvIsConcern, "field 'tvIsConcern'");
    view = finder.findRequiredView(source, R.id.ivCommunityAdmin, "field 'ivCommunityAdmin'");
    target.ivCommunityAdmin = finder.castView(view, R.id.ivCommunityAdmin, "field 'ivCommunityAdmin'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the holder stops referring to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvUserName = null;
    target.tvCreateTime = null;
    target.ivIsConcern = null;
    target.tvIsConcern = null;
    target.ivCommunityAdmin = null;
  }
}
