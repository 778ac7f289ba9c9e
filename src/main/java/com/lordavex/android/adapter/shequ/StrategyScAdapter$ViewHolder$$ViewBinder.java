/*
 * Binds the cover image, the two name labels and the remove icon of StrategyScAdapter.ViewHolder
 * to the row views with the same ids, and clears them in unbind.
 */
package com.lordavex.android.adapter.shequ;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class StrategyScAdapter$ViewHolder$$ViewBinder<T extends StrategyScAdapter.ViewHolder> implements  ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup throws if its id is missing from the row layout or if the view is not of the
    // field's type, naming the field in the message. The fields are set in this order, so one
    // failure leaves all the later fields unset.
    View view;
    view = finder.findRequiredView(source, R.id.ivImgUrl, "field 'ivImgUrl'");
    target.ivImgUrl = finder.castView(view, R.id.ivImgUrl, "field 'ivImgUrl'");
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.tvDestEnName, "field 'tvDestEnName'");
    target.tvDestEnName = finder.castView(view, R.id.tvDestEnName, "field 'tvDestEnName'");
    view = finder.findRequiredView(source, R.id.collectItemRemove1, "field 'collectItemRemove1'");
    target.collectItemRemove1 = finder.castView(view, R.id.collectItemRemove1, "field 'collectItemRemove1'");
  }

  @Override
  public void unbind(T target) {
    target.ivImgUrl = null;
    target.tvDestName = null;
    target.tvDestEnName = null;
    target.collectItemRemove1 = null;
  }
}
