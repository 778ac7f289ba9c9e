/*
 * Binds the six widgets of one trip-spot row into a SetRouteActivity.ViewHolder, looking each up
 * by id within that row's own inflated view. No click listeners are attached here, because the
 * activity sets them per row after constructing the holder.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class SetRouteActivity$ViewHolder$$ViewBinder<T extends SetRouteActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the row layout must contain all six ids or binding fails with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.tvYWDD, "field 'tvYWDD'");
    target.tvYWDD = finder.castView(view, R.id.tvYWDD, "field 'tvYWDD'");
    view = finder.findRequiredView(source, R.id.tvYwDestName, "field 'tvYwDestName'");
    target.tvYwDestName = finder.castView(view, R.id.tvYwDestName, "field 'tvYwDestName'");
    view = finder.findRequiredView(source, R.id.ly1, "field 'ly1'");
    target.ly1 = finder.castView(view, R.id.ly1, "field 'ly1'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvEndTIme, "field 'tvEndTIme'");
    target.tvEndTIme = finder.castView(view, R.id.tvEndTIme, "field 'tvEndTIme'");
    view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
  }

  /**
   * Clears the row's widget references; the holder's index field is left untouched.
   */
  @Override public void unbind(T target) {
    target.tvYWDD = null;
    target.tvYwDestName = null;
    target.ly1 = null;
    target.tvStartTime = null;
    target.tvEndTIme = null;
    target.ivDel = null;
  }
}
