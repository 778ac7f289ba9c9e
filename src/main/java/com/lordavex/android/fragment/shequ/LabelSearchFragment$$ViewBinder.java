/*
 * Copies the list and its load-more container from LabelSearchFragment's layout into the
 * fragment's fields, throwing through findRequiredView when either id is missing. unbind nulls
 * both, and the fragment's callbacks test loadMore for that null.
 */
package com.lordavex.android.fragment.shequ;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.lordavex.android.R;

public class LabelSearchFragment$$ViewBinder<T extends LabelSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.loadMore = null;
  }
}
