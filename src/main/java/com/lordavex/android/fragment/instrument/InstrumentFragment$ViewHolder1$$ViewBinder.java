/*
 * Binds one banner page: bind stores the required lyClockContent layout found in the inflated
 * page, and unbind clears it; the fragment adds up to two clock items into that layout.
 */
package com.lordavex.android.fragment.instrument;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class InstrumentFragment$ViewHolder1$$ViewBinder<T extends InstrumentFragment.ViewHolder1> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lyClockContent, "field 'lyClockContent'");
    target.lyClockContent = (LinearLayout) finder.castView(view, R.id.lyClockContent, "field 'lyClockContent'");
  }

  @Override
  public void unbind(T target) {
    target.lyClockContent = null;
  }
}
