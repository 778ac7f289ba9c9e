/*
 * Connects a ViewHolder1 to its row: bind finds the required tvDestInfo view by id under source
 * and casts it to the field's TextView type, and unbind clears it.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class StrategyDataAdapter$ViewHolder1$$ViewBinder<T extends StrategyDataAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvDestInfo, "field 'tvDestInfo'");
    target.tvDestInfo = finder.castView(view, R.id.tvDestInfo, "field 'tvDestInfo'");
  }

  @Override public void unbind(T target) {
    target.tvDestInfo = null;
  }
}
