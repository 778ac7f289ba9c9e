/*
 * Binds the activity's twelve views by id and routes clicks from five of them to the activity's
 * single onClick. bind looks up each view in the source, casts it to the field's declared type and
 * stores it on the target. For logoLayout, ivDc, ivSx, tvSelect1 and tvSelect2 it also attaches a
 * click listener that forwards to target.onClick. bind must run before any of these fields is
 * read, and unbind nulls the same twelve fields.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

/**
 * The bound type T must expose every field assigned here and a public onClick(View).
 */
public class BillStatisticsActivity$$ViewBinder<T extends com.lordavex.android.activity.instrument.BillStatisticsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id fails here with the description string naming the field,
   * so renaming an id in the layout must be matched in both places.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    // castView converts the found View to the field's declared widget type, so the layout widget
    // must be of a compatible class or this fails at bind time.
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // The description lists both the field and the method because this one view feeds both the
    // logoLayout field and onClick.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All five listeners call the same onClick, which tells the views apart by view.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ivDc, "field 'ivDc' and method 'onClick'");
    target.ivDc = finder.castView(view, R.id.ivDc, "field 'ivDc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivSx, "field 'ivSx' and method 'onClick'");
    target.ivSx = finder.castView(view, R.id.ivSx, "field 'ivSx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.lySelect, "field 'lySelect'");
    target.lySelect = finder.castView(view, R.id.lySelect, "field 'lySelect'");
    view = finder.findRequiredView(source, R.id.fyContent, "field 'fyContent'");
    target.fyContent = finder.castView(view, R.id.fyContent, "field 'fyContent'");
    view = finder.findRequiredView(source, R.id.tvSelect1, "field 'tvSelect1' and method 'onClick'");
    target.tvSelect1 = finder.castView(view, R.id.tvSelect1, "field 'tvSelect1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSelect2, "field 'tvSelect2' and method 'onClick'");
    target.tvSelect2 = finder.castView(view, R.id.tvSelect2, "field 'tvSelect2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tabLine, "field 'tabLine'");
    target.tabLine = finder.castView(view, R.id.tabLine, "field 'tabLine'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.ivDc = null;
    target.ivSx = null;
    target.actionBar = null;
    target.lySelect = null;
    target.fyContent = null;
    target.tvSelect1 = null;
    target.tvSelect2 = null;
    target.tabLine = null;
  }
}
