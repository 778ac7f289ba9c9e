/*
 * Binds the hotel row's name text and delete icon to a JourneyHotelAdapter.ViewHolder by id lookup
 * and cast. unbind clears both fields. findRequiredView fails, naming the field, when either id is
 * missing from the layout.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class JourneyHotelAdapter$ViewHolder$$ViewBinder<T extends JourneyHotelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
  }

  @Override
  public void unbind(T target) {
    target.tvDestName = null;
    target.ivDel = null;
  }
}
