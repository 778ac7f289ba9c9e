/*
 * Binds the three views of a destination row to a JourneyDestAdapter.ViewHolder. bind looks up
 * each view by id in the source and casts it into the matching field. unbind sets those fields
 * back to null so the holder stops referencing the row's views.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class JourneyDestAdapter$ViewHolder$$ViewBinder<T extends JourneyDestAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent, so the row
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
  }

  @Override
  public void unbind(T target) {
    target.tvDestName = null;
    target.tvNumber = null;
    target.ivDel = null;
  }
}
