/*
 * Wires the five row views of a goods row to the holder by resource id, and clears them again.
 * bind looks up each view in the given source, casts it to the field's type and stores it on the
 * target. unbind sets the same five fields to null.
 */
package com.lordavex.android.adapter.shequ;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class TravelingEditOrderAdapter$ViewHolder$$ViewBinder<T extends TravelingEditOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when the id is absent from the inflated row,
   * so a layout missing any of these five views fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.ivIco, "field 'ivIco'");
    target.ivIco = finder.castView(view, R.id.ivIco, "field 'ivIco'");
    view = finder.findRequiredView(source, R.id.tvOrderName, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.tvOrderName, "field 'tvOrderName'");
    view = finder.findRequiredView(source, R.id.lySelect, "field 'lySelect'");
    target.lySelect = finder.castView(view, R.id.lySelect, "field 'lySelect'");
    view = finder.findRequiredView(source, R.id.lyGood, "field 'lyGood'");
    target.lyGood = finder.castView(view, R.id.lyGood, "field 'lyGood'");
  }

  /**
   * Drops the view references so that a holder kept alive elsewhere does not also keep its row
   * views alive.
   */
  @Override public void unbind(T target) {
    target.ivSelect = null;
    target.ivIco = null;
    target.tvOrderName = null;
    target.lySelect = null;
    target.lyGood = null;
  }
}
