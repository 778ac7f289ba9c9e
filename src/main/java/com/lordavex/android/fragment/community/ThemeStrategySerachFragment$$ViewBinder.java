/*
 * Looks up five required views by id in the given source: a list, its load-more container, an
 * image, a text view and a no-data layout. It stores each one, cast to its field's type, into a
 * ThemeStrategySerachFragment. unbind sets all five back to null, and the fragment's response
 * handler reads that as the view being gone.
 */
package com.lordavex.android.fragment.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.lordavex.android.R;

public class ThemeStrategySerachFragment$$ViewBinder<T extends ThemeStrategySerachFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when an id is missing, so the inflated
    // layout must contain all of these ids.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.ivImgURL, "field 'ivImgURL'");
    target.ivImgURL = finder.castView(view, R.id.ivImgURL, "field 'ivImgURL'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.relativeNoDataIoc, "field 'relativeNoDataIoc'");
    target.relativeNoDataIoc = finder.castView(view, R.id.relativeNoDataIoc, "field 'relativeNoDataIoc'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.loadMore = null;
    target.ivImgURL = null;
    target.text2 = null;
    target.relativeNoDataIoc = null;
  }
}
