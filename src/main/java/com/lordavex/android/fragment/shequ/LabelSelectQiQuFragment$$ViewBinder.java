/*
 * Connects LabelSelectQiQuFragment's four annotated fields to views in its inflated layout,
 * failing if an id is missing, and unbind sets them back to null. No click handler is attached
 * here; the fragment wires its chip clicks itself.
 */
package com.lordavex.android.fragment.shequ;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.view.shequ.FlowLayout;

public class LabelSelectQiQuFragment$$ViewBinder<T extends LabelSelectQiQuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tvTitle2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    target.viewLine1 = view;
    view = finder.findRequiredView(source, R.id.fyOther, "field 'fyOther'");
    target.fyOther = finder.castView(view, R.id.fyOther, "field 'fyOther'");
    view = finder.findRequiredView(source, R.id.subscribe_main_layout, "field 'subscribeMainLayout'");
    target.subscribeMainLayout = finder.castView(view, R.id.subscribe_main_layout, "field 'subscribeMainLayout'");
  }

  /**
   * Clearing fyOther lets the fragment ignore a hot-tags response that arrives after its view is
   * gone.
   */
  @Override public void unbind(T target) {
    target.tvTitle2 = null;
    target.viewLine1 = null;
    target.fyOther = null;
    target.subscribeMainLayout = null;
  }
}
