/*
 * Binds the seven views of the date-and-tag filter popup onto a BillStatisticsActivity.ViewHolder
 * and clears them on unbind. The activity inflates the popup layout and builds the holder, which
 * triggers this binding. It attaches no listeners; the activity adds those itself in initListener
 * once the holder exists.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * The lookups run against the inflated popup view passed as source, not the activity window.
 */
public class BillStatisticsActivity$ViewHolder$$ViewBinder<T extends com.lordavex.android.activity.instrument.BillStatisticsActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the popup layout must contain all seven ids or binding fails when
   * the holder is built.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.ivCloseStart, "field 'ivCloseStart'");
    target.ivCloseStart = finder.castView(view, R.id.ivCloseStart, "field 'ivCloseStart'");
    view = finder.findRequiredView(source, R.id.ivCloseEnd, "field 'ivCloseEnd'");
    target.ivCloseEnd = finder.castView(view, R.id.ivCloseEnd, "field 'ivCloseEnd'");
  }

  /**
   * Nulls each holder field; the popup view and its listeners are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.gridView = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.ivCloseStart = null;
    target.ivCloseEnd = null;
  }
}
