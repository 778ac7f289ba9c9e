/*
 * Connects the ivImg and tvDestInfo fields of StrategyDataTab12Adapter.ViewHolder to views in a
 * list row, and clears them on unbind.
 */
package com.lordavex.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class StrategyDataTab12Adapter$ViewHolder$$ViewBinder<T extends StrategyDataTab12Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found by its id inside source and cast to its field's type; the quoted name
    // labels the error raised if it is missing.
    view = finder.findRequiredView(source, R.id.tvDestInfo, "field 'tvDestInfo'");
    target.tvDestInfo = finder.castView(view, R.id.tvDestInfo, "field 'tvDestInfo'");
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
  }

  @Override public void unbind(T target) {
    target.tvDestInfo = null;
    target.ivImg = null;
  }
}
