/*
 * Binds TravelsActivity's toolbar, travel-count label, list and pull-to-refresh container fields
 * from the layout. It forwards taps on the back area and the travels-book row to the activity's
 * onClick(View), and unbind nulls every field that bind set.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

/**
 * Accepts TravelsActivity or any subclass of it as the target.
 */
public class TravelsActivity$$ViewBinder<T extends TravelsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // The back area and the book row are the only views given click listeners. Both use the same
    // debounced forwarding to target.onClick.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.tvTravelsCount, "field 'tvTravelsCount'");
    target.tvTravelsCount = finder.castView(view, R.id.tvTravelsCount, "field 'tvTravelsCount'");
    view = finder.findRequiredView(source, R.id.myTravelsBookLinear, "field 'myTravelsBookLinear' and method 'onClick'");
    target.myTravelsBookLinear = finder.castView(view, R.id.myTravelsBookLinear, "field 'myTravelsBookLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // line1 is declared as a plain View, so it is assigned directly with no castView step.
    target.line1 = view;
    // The list, its load-more wrapper, the refresh frame and the progress layout must all exist in
    // the layout. If one is missing, findRequiredView throws and binding stops at that point.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
  }

  /**
   * Clears the 12 bound fields. The click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.actionBar = null;
    target.tvTravelsCount = null;
    target.myTravelsBookLinear = null;
    target.line1 = null;
    target.listView = null;
    target.loadMore = null;
    target.ptrFrame = null;
    target.progressLayout = null;
  }
}
