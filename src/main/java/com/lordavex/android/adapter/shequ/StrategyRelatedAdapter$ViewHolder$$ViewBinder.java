/*
 * Binds the image and the two name labels of StrategyRelatedAdapter.ViewHolder to the views with
 * matching ids in a row. unbind nulls them again.
 */
package com.lordavex.android.adapter.shequ;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class StrategyRelatedAdapter$ViewHolder$$ViewBinder<T extends StrategyRelatedAdapter.ViewHolder> implements  ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id or a view of the wrong type throws here, with the quoted field name in the
    // message.
    View view;
    view = finder.findRequiredView(source, R.id.ivImgUrl, "field 'ivImgUrl'");
    target.ivImgUrl = finder.castView(view, R.id.ivImgUrl, "field 'ivImgUrl'");
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.tvDestEnName, "field 'tvDestEnName'");
    target.tvDestEnName = finder.castView(view, R.id.tvDestEnName, "field 'tvDestEnName'");
  }

  @Override
  public void unbind(T target) {
    target.ivImgUrl = null;
    target.tvDestName = null;
    target.tvDestEnName = null;
  }
}
