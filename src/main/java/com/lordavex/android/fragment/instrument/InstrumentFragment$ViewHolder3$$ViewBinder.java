/*
 * Binds the three views of a clock item that work on every API level (ClockView, destination name
 * and close button) and clears them on unbind.
 */
package com.lordavex.android.fragment.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.view.instrument.ClockView;

public class InstrumentFragment$ViewHolder3$$ViewBinder<T extends InstrumentFragment.ViewHolder3> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The fragment uses this holder below API 17, where the item's TextClock can't be used, so
    // textClock and tvClock are neither looked up nor touched.
    view = (View) finder.findRequiredView(source, R.id.clockView, "field 'clockView'");
    target.clockView = (ClockView) finder.castView(view, R.id.clockView, "field 'clockView'");
    view = (View) finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = (TextView) finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = (View) finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) finder.castView(view, R.id.ivClose, "field 'ivClose'");
  }

  @Override
  public void unbind(T target) {
    target.clockView = null;
    target.tvDestName = null;
    target.ivClose = null;
  }
}
