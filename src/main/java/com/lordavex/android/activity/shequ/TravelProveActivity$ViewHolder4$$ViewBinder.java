/*
 * Binds the six text views of one ordered-goods row into a ViewHolder4, searching only the row
 * view handed to the holder's constructor, and clears them on unbind.
 */
package com.lordavex.android.activity.shequ;

import android.view.View;

import com.lordavex.android.R;

public class TravelProveActivity$ViewHolder4$$ViewBinder<T extends com.lordavex.android.activity.shequ.TravelProveActivity.ViewHolder4> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * Every id must exist in the goods layout or bind throws. For each entry in the order's goods
   * list, the activity fills goods attributes, quantity and service date, and the other three
   * views keep what the layout gives them.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvJgsx, "field 'tvJgsx'");
    target.tvJgsx = finder.castView(view, R.id.tvJgsx, "field 'tvJgsx'");
    view = finder.findRequiredView(source, R.id.tvGoodsAttr, "field 'tvGoodsAttr'");
    target.tvGoodsAttr = finder.castView(view, R.id.tvGoodsAttr, "field 'tvGoodsAttr'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tvGoodsNumber, "field 'tvGoodsNumber'");
    target.tvGoodsNumber = finder.castView(view, R.id.tvGoodsNumber, "field 'tvGoodsNumber'");
    view = finder.findRequiredView(source, R.id.tvTravelDate, "field 'tvTravelDate'");
    target.tvTravelDate = finder.castView(view, R.id.tvTravelDate, "field 'tvTravelDate'");
    view = finder.findRequiredView(source, R.id.tvSvrDate, "field 'tvSvrDate'");
    target.tvSvrDate = finder.castView(view, R.id.tvSvrDate, "field 'tvSvrDate'");
  }

  @Override public void unbind(T target) {
    target.tvJgsx = null;
    target.tvGoodsAttr = null;
    target.tvAmount = null;
    target.tvGoodsNumber = null;
    target.tvTravelDate = null;
    target.tvSvrDate = null;
  }
}
