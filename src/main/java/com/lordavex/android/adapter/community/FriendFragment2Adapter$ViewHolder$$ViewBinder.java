/*
 * Binds the six widget fields of a FriendFragment2Adapter.ViewHolder, including the linearConcern
 * container, to views found by id in a row. bind looks up each id in source through the finder,
 * which requires the view to exist, and casts it to the field's type. unbind nulls the same six
 * fields so the holder no longer keeps the row's views reachable.
 */
package com.lordavex.android.adapter.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.view.RoundImageView;

public class FriendFragment2Adapter$ViewHolder$$ViewBinder<T extends FriendFragment2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each quoted field name is the label the finder uses in its error when a required view is
   * missing or mistyped.
   */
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
   * Mirrors bind field for field; keep the two lists in step when fields change.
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
