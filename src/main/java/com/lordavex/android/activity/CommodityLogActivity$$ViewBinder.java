/*
 * Copies five view references from a CommodityLogActivity layout into the activity's fields, and
 * later clears them. bind looks up each id in the given source through the Finder, which requires
 * the view to be present, and then casts it to the field's declared type. unbind sets each of
 * those same five fields back to null.
 */
package com.lordavex.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class CommodityLogActivity$$ViewBinder<T extends CommodityLogActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so every id must exist in the inflated layout. The quoted
   * string names the field in any error the Finder reports. castView turns the generic View into
   * the type of the target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_commodity_log_logoLayout, "field 'acCommodityLogLogoLayout'");
    target.acCommodityLogLogoLayout = finder.castView(view, R.id.ac_commodity_log_logoLayout, "field 'acCommodityLogLogoLayout'");
    view = finder.findRequiredView(source, R.id.ac_commodity_log_re_log, "field 'acCommodityLogReLog'");
    target.acCommodityLogReLog = finder.castView(view, R.id.ac_commodity_log_re_log, "field 'acCommodityLogReLog'");
    view = finder.findRequiredView(source, R.id.ac_commodity_log_text_dd_01, "field 'acCommodityLogTextDd01'");
    target.acCommodityLogTextDd01 = finder.castView(view, R.id.ac_commodity_log_text_dd_01, "field 'acCommodityLogTextDd01'");
    view = finder.findRequiredView(source, R.id.ac_commodity_log_backIconImageView, "field 'acCommodityLogBackIconImageView'");
    target.acCommodityLogBackIconImageView = finder.castView(view, R.id.ac_commodity_log_backIconImageView, "field 'acCommodityLogBackIconImageView'");
    view = finder.findRequiredView(source, R.id.ac_commodity_log_logoImageView, "field 'acCommodityLogLogoImageView'");
    target.acCommodityLogLogoImageView = finder.castView(view, R.id.ac_commodity_log_logoImageView, "field 'acCommodityLogLogoImageView'");
  }

  /**
   * Drops the view references so the activity no longer holds them once it is unbound. Any read of
   * these fields after this call gives null.
   */
  @Override public void unbind(T target) {
    target.acCommodityLogLogoLayout = null;
    target.acCommodityLogReLog = null;
    target.acCommodityLogTextDd01 = null;
    target.acCommodityLogBackIconImageView = null;
    target.acCommodityLogLogoImageView = null;
  }
}
