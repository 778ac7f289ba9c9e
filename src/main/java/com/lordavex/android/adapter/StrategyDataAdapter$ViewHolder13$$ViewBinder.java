/*
 * Attaches a ViewHolder13 to one inflated row. bind resolves its five fields by id under source,
 * and unbind nulls the same five. Each lookup is required, so a layout missing an id makes bind
 * fail with the quoted field name.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class StrategyDataAdapter$ViewHolder13$$ViewBinder<T extends StrategyDataAdapter.ViewHolder13> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // circleView1 and circleView2 are plain View fields, so the found views are assigned without
    // castView.
    view = (View) finder.findRequiredView(source, R.id.circleView1, "field 'circleView1'");
    target.circleView1 = view;
    view = (View) finder.findRequiredView(source, R.id.circleView2, "field 'circleView2'");
    target.circleView2 = view;
    view = (View) finder.findRequiredView(source, R.id.relative1, "field 'relative1'");
    target.relative1 = finder.castView(view, R.id.relative1, "field 'relative1'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // The listView view must be a NoScrollListView for castView to accept it.
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.circleView1 = null;
    target.circleView2 = null;
    target.relative1 = null;
    target.listView = null;
  }
}
