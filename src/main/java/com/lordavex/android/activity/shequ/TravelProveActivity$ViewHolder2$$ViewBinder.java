/*
 * Binds the four text views of one hotel row into a ViewHolder2, searching only the inflated row
 * given to the holder's constructor, and clears them on unbind.
 */
package com.lordavex.android.activity.shequ;

import android.view.View;

import com.lordavex.android.R;

public class TravelProveActivity$ViewHolder2$$ViewBinder<T extends com.lordavex.android.activity.shequ.TravelProveActivity.ViewHolder2> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * All four ids are required. The activity then writes the name, address and phone for each hotel
   * entry.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvHotelInfo, "field 'tvHotelInfo'");
    target.tvHotelInfo = finder.castView(view, R.id.tvHotelInfo, "field 'tvHotelInfo'");
    view = finder.findRequiredView(source, R.id.tvHotelName, "field 'tvHotelName'");
    target.tvHotelName = finder.castView(view, R.id.tvHotelName, "field 'tvHotelName'");
    view = finder.findRequiredView(source, R.id.tvHotelAddress, "field 'tvHotelAddress'");
    target.tvHotelAddress = finder.castView(view, R.id.tvHotelAddress, "field 'tvHotelAddress'");
    view = finder.findRequiredView(source, R.id.tvHotelPhone, "field 'tvHotelPhone'");
    target.tvHotelPhone = finder.castView(view, R.id.tvHotelPhone, "field 'tvHotelPhone'");
  }

  /**
   * Drops the references without touching the views.
   */
  @Override public void unbind(T target) {
    target.tvHotelInfo = null;
    target.tvHotelName = null;
    target.tvHotelAddress = null;
    target.tvHotelPhone = null;
  }
}
