/*
 * Ties the activity's layout views to its fields, connects two of them to its click handler, and
 * clears those fields again on unbind. bind looks up each id in the source through the finder,
 * which fails with the quoted field name if a required view is missing, then casts the view to the
 * field's type and assigns it. The fields are not set until bind runs, which is why the activity's
 * onCreate calls ButterKnife.bind right after setContentView and before using any bound view.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

// Generated code from Butter Knife. Do not modify!
public class JourneyPreview2Activity$$ViewBinder<T extends com.lordavex.android.activity.instrument.JourneyPreview2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // Both logoLayout and ivSearch are bound as a field and as a click source, and both clicks go
    // to the single target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // The debouncing listener drops clicks that follow too quickly after one already handled, so a
    // fast double tap does not call onClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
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
   * unbind nulls the same fields bind set, so the activity no longer holds references to its views
   * after teardown.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.ivSearch = null;
    target.actionBar = null;
    target.listView = null;
    target.loadMore = null;
    target.ptrFrame = null;
    target.progressLayout = null;
  }
}
