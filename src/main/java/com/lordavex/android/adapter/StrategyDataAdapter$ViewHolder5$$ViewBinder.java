/*
 * Attaches a ViewHolder5 to one inflated row. bind resolves its six fields by id under source and
 * stores them on target, and unbind nulls the same six. Each lookup is required, so a missing id
 * makes bind fail with the quoted field name.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class StrategyDataAdapter$ViewHolder5$$ViewBinder<T extends StrategyDataAdapter.ViewHolder5> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The circle views are typed as plain View, so no castView check is made before they are
    // assigned.
    view = (View) finder.findRequiredView(source, R.id.circleView1, "field 'circleView1'");
    target.circleView1 = view;
    view = (View) finder.findRequiredView(source, R.id.circleView2, "field 'circleView2'");
    target.circleView2 = view;
    view = (View) finder.findRequiredView(source, R.id.relative1, "field 'relative1'");
    target.relative1 = finder.castView(view, R.id.relative1, "field 'relative1'");
    view = (View) finder.findRequiredView(source, R.id.tvContext, "field 'tvContext'");
    target.tvContext = finder.castView(view, R.id.tvContext, "field 'tvContext'");
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    // castView requires the gridView view to be a NoScrollGridView.
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.circleView1 = null;
    target.circleView2 = null;
    target.relative1 = null;
    target.tvContext = null;
    target.gridView = null;
  }
}
