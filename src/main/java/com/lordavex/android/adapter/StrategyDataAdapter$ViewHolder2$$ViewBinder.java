/*
 * Connects a ViewHolder2 to its row: bind finds the required ivCoverUrl view by id and casts it to
 * ImageView, and unbind clears the field again.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class StrategyDataAdapter$ViewHolder2$$ViewBinder<T extends StrategyDataAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivCoverUrl, "field 'ivCoverUrl'");
    target.ivCoverUrl = finder.castView(view, R.id.ivCoverUrl, "field 'ivCoverUrl'");
  }

  @Override public void unbind(T target) {
    target.ivCoverUrl = null;
  }
}
