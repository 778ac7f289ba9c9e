/*
 * Connects the five row views of a SelectDiaryBook1Adapter.ViewHolder to its fields. bind looks up
 * each id in the source through the ButterKnife finder and casts the view into the matching field,
 * and unbind clears the same fields.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class SelectDiaryBook1Adapter$ViewHolder$$ViewBinder<T extends SelectDiaryBook1Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id goes through findRequiredView, so a row layout that lacks one of these views fails
    // during bind rather than leaving a null field; castView then types the view, for example as a
    // LinearLayout for lyContent.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDest, "field 'tvDest'");
    target.tvDest = finder.castView(view, R.id.tvDest, "field 'tvDest'");
    view = finder.findRequiredView(source, R.id.lyContent, "field 'lyContent'");
    target.lyContent = finder.castView(view, R.id.lyContent, "field 'lyContent'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
  }

  /**
   * Nulling each field drops the holder's references to the row's views once the binding is
   * released.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvDest = null;
    target.lyContent = null;
    target.tvTotal = null;
    target.ivSelect = null;
  }
}
