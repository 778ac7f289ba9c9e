/*
 * Binds the four text views of one flight row into a ViewHolder3, looking them up only inside the
 * row view the holder was built with, and clears them again on unbind.
 */
package com.lordavex.android.activity.shequ;

import android.view.View;

import com.lordavex.android.R;

public class TravelProveActivity$ViewHolder3$$ViewBinder<T extends com.lordavex.android.activity.shequ.TravelProveActivity.ViewHolder3> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * A flight layout missing any of these ids makes this throw while the activity builds its flight
   * rows, after its guest and hotel rows were already added.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvFlightInfo, "field 'tvFlightInfo'");
    target.tvFlightInfo = finder.castView(view, R.id.tvFlightInfo, "field 'tvFlightInfo'");
    view = finder.findRequiredView(source, R.id.tvFlightNumber, "field 'tvFlightNumber'");
    target.tvFlightNumber = finder.castView(view, R.id.tvFlightNumber, "field 'tvFlightNumber'");
    view = finder.findRequiredView(source, R.id.tvFlightBeginTime, "field 'tvFlightBeginTime'");
    target.tvFlightBeginTime = finder.castView(view, R.id.tvFlightBeginTime, "field 'tvFlightBeginTime'");
    view = finder.findRequiredView(source, R.id.tvFlightEndTime, "field 'tvFlightEndTime'");
    target.tvFlightEndTime = finder.castView(view, R.id.tvFlightEndTime, "field 'tvFlightEndTime'");
  }

  /**
   * Nulls the references only; the inflated row itself is untouched.
   */
  @Override public void unbind(T target) {
    target.tvFlightInfo = null;
    target.tvFlightNumber = null;
    target.tvFlightBeginTime = null;
    target.tvFlightEndTime = null;
  }
}
