/*
 * Binds the six views of a user row holder. bind looks up each id in source, fails with the field
 * description if the id is missing, and casts the view to the field's declared type. This means
 * the view with id ivIcon must be a RoundImageView in the layout. unbind sets the same six fields
 * back to null, so bind and unbind must be kept matched when fields change.
 */
package com.lordavex.android.adapter.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.view.RoundImageView;

public class MyFriendSearchUserAdapter$ViewHolder$$ViewBinder<T extends MyFriendSearchUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.linearConcern, "field 'linearConcern'");
    target.linearConcern = finder.castView(view, R.id.linearConcern, "field 'linearConcern'");
  }

  /**
   * Mirrors bind field for field, so the holder no longer keeps the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvUserName = null;
    target.ivSex = null;
    target.ivIsConcern = null;
    target.tvIsConcern = null;
    target.linearConcern = null;
  }
}
