/*
 * Binds DiaryBookActivity's view fields to views found by resource id in the given source, and
 * attaches debounced click listeners to logoLayout, lyFragment1, lyFragment2 and ivTj that all
 * call the activity's single onClick. unbind nulls the same eleven fields. bind must run after the
 * activity's layout is inflated, because findRequiredView throws when an id is absent. The quoted
 * description passed with each id appears in that error message.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class DiaryBookActivity$$ViewBinder<T extends com.lordavex.android.activity.instrument.DiaryBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call reaches the view that
    // was found and cast just before it.
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // being handled, so a fast double tap cannot, for example, call finish or switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFragment1, "field 'tvFragment1'");
    target.tvFragment1 = finder.castView(view, R.id.tvFragment1, "field 'tvFragment1'");
    view = finder.findRequiredView(source, R.id.lyFragment1, "field 'lyFragment1' and method 'onClick'");
    target.lyFragment1 = finder.castView(view, R.id.lyFragment1, "field 'lyFragment1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFragment2, "field 'tvFragment2'");
    target.tvFragment2 = finder.castView(view, R.id.tvFragment2, "field 'tvFragment2'");
    view = finder.findRequiredView(source, R.id.lyFragment2, "field 'lyFragment2' and method 'onClick'");
    target.lyFragment2 = finder.castView(view, R.id.lyFragment2, "field 'lyFragment2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // filterRoot, actionBar and fyContent get fields only; no listener is attached to them.
    view = finder.findRequiredView(source, R.id.filterRoot, "field 'filterRoot'");
    target.filterRoot = finder.castView(view, R.id.filterRoot, "field 'filterRoot'");
    view = finder.findRequiredView(source, R.id.ivTj, "field 'ivTj' and method 'onClick'");
    target.ivTj = finder.castView(view, R.id.ivTj, "field 'ivTj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.fyContent, "field 'fyContent'");
    target.fyContent = finder.castView(view, R.id.fyContent, "field 'fyContent'");
  }

  @Override 
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views, so they
    // still call the target if those views are clicked later.
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.tvFragment1 = null;
    target.lyFragment1 = null;
    target.tvFragment2 = null;
    target.lyFragment2 = null;
    target.filterRoot = null;
    target.ivTj = null;
    target.actionBar = null;
    target.fyContent = null;
  }
}
