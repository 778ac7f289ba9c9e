/*
 * Looks up each of the fragment's five view fields by id in the source view, casts it, and stores
 * it on the target. The add image's clicks are sent to the fragment's onClick through a debouncing
 * listener, and unbind clears the same five fields. Every lookup is required, so a layout that
 * lacks one of these ids makes bind fail, and the message names the field.
 */
package com.lordavex.android.fragment.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;

public class DiaryBookFragment1$$ViewBinder<T extends com.lordavex.android.fragment.instrument.DiaryBookFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The one local view is reused for every lookup, so the click listener has to be attached
    // here, before the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
  }

  /**
   * Clears only the fields that bind set, so the fragment can tell that its views are gone.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.ivAdd = null;
    target.loadMore = null;
    target.ptrFrame = null;
    target.progressLayout = null;
  }
}
