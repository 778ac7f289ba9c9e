/*
 * Fills a ViewHolder1 with the time, destination and total text views and the content container of
 * one bill-list row, and sets them back to null on unbind.
 */
package com.lordavex.android.tool.instrument;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class BillStatisticsSaveTool$ViewHolder1$$ViewBinder<T extends BillStatisticsSaveTool.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup and cast both throw an exception naming the field if the row layout lacks one of these
   * ids or holds a view of another type under it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDest, "field 'tvDest'");
    target.tvDest = finder.castView(view, R.id.tvDest, "field 'tvDest'");
    view = finder.findRequiredView(source, R.id.lyContent, "field 'lyContent'");
    target.lyContent = finder.castView(view, R.id.lyContent, "field 'lyContent'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvDest = null;
    target.lyContent = null;
    target.tvTotal = null;
  }
}
