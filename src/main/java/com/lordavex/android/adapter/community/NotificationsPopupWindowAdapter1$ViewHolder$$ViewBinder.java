/*
 * Binds the six views of a follower row into NotificationsPopupWindowAdapter1.ViewHolder by
 * resource id. Each view is looked up as required and cast to its field's type, so a missing id or
 * a mismatched type fails the bind. unbind nulls all six fields so the holder drops the row's
 * views.
 */
package com.lordavex.android.adapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class NotificationsPopupWindowAdapter1$ViewHolder$$ViewBinder<T extends NotificationsPopupWindowAdapter1.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.ivSex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.ivSex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.ivIsConcern, "field 'ivIsConcern'");
    target.ivIsConcern = finder.castView(view, R.id.ivIsConcern, "field 'ivIsConcern'");
    view = finder.findRequiredView(source, R.id.tvIsConcern, "field 'tvIsConcern'");
    target.tvIsConcern = finder.castView(view, R.id.tvIsConcern, "field 'tvIsConcern'");
    view = finder.findRequiredView(source, R.id.linearIsConcern, "field 'linearIsConcern'");
    target.linearIsConcern = finder.castView(view, R.id.linearIsConcern, "field 'linearIsConcern'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, in the same order.
    target.ivIcon = null;
    target.tvUserName = null;
    target.ivSex = null;
    target.ivIsConcern = null;
    target.tvIsConcern = null;
    target.linearIsConcern = null;
  }
}
