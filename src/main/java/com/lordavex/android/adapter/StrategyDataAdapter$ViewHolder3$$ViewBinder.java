/*
 * Attaches a ViewHolder3 to one inflated row. bind looks up its five fields by id under source and
 * assigns them to target, and unbind sets those five back to null. Every lookup is required, so a
 * layout lacking any id makes bind fail with the quoted field name.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class StrategyDataAdapter$ViewHolder3$$ViewBinder<T extends StrategyDataAdapter.ViewHolder3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The circle views need no castView because their fields are declared as plain View.
    view = (View) finder.findRequiredView(source, R.id.circleView1, "field 'circleView1'");
    target.circleView1 = view;
    view = (View) finder.findRequiredView(source, R.id.circleView2, "field 'circleView2'");
    target.circleView2 = view;
    view = (View) finder.findRequiredView(source, R.id.relative1, "field 'relative1'");
    target.relative1 = finder.castView(view, R.id.relative1, "field 'relative1'");
    view = (View) finder.findRequiredView(source, R.id.tvIntroduceInfo, "field 'tvIntroduceInfo'");
    // castView requires tvIntroduceInfo to be a TextView.
    target.tvIntroduceInfo = finder.castView(view, R.id.tvIntroduceInfo, "field 'tvIntroduceInfo'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.circleView1 = null;
    target.circleView2 = null;
    target.relative1 = null;
    target.tvIntroduceInfo = null;
  }
}
