/*
 * Binds one clock item for the fragment: bind stores the ClockView, destination name, close
 * button, TextClock and plain time text found in the inflated item, and unbind clears all five.
 * The fragment shows either textClock or tvClock, so both ids must exist in the item layout.
 */
package com.lordavex.android.fragment.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.view.instrument.ClockView;

public class InstrumentFragment$ViewHolder2$$ViewBinder<T extends InstrumentFragment.ViewHolder2> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.clockView, "field 'clockView'");
    target.clockView = (ClockView) finder.castView(view, R.id.clockView, "field 'clockView'");
    view = (View) finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = (TextView) finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = (View) finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) finder.castView(view, R.id.ivClose, "field 'ivClose'");
    // TextClock needs API 17, so the fragment uses this binder only at that level or above; older
    // devices go through the three-view holder.
    view = (View) finder.findRequiredView(source, R.id.textClock, "field 'textClock'");
    target.textClock = (TextClock) finder.castView(view, R.id.textClock, "field 'textClock'");
    view = (View) finder.findRequiredView(source, R.id.tvClock, "field 'tvClock'");
    target.tvClock = (TextView) finder.castView(view, R.id.tvClock, "field 'tvClock'");
  }

  @Override
  public void unbind(T target) {
    target.clockView = null;
    target.tvDestName = null;
    target.ivClose = null;
    target.textClock = null;
    target.tvClock = null;
  }
}
