/*
 * Looks up five required views by id in the given source: a title, a grid, its load-more
 * container, a pull-to-refresh frame and a progress layout. It stores each one, cast to its
 * field's type, into a ThemeStrategyListFragment. unbind clears all five fields, which the
 * fragment then treats as the sign that its view is gone.
 */
package com.lordavex.android.fragment.community;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.external.pullandload.loadmore.GridViewWithHeaderAndFooter;
import com.external.pullandload.loadmore.LoadMoreGridViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;

public class ThemeStrategyListFragment$$ViewBinder<T extends ThemeStrategyListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when an id is missing, so the layout has
    // to define every one of these ids.
    view = finder.findRequiredView(source, R.id.themeTitle, "field 'themeTitle'");
    target.themeTitle = finder.castView(view, R.id.themeTitle, "field 'themeTitle'");
    view = finder.findRequiredView(source, R.id.themeGridView, "field 'themeGridView'");
    target.themeGridView = finder.castView(view, R.id.themeGridView, "field 'themeGridView'");
    view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
  }

  @Override public void unbind(T target) {
    target.themeTitle = null;
    target.themeGridView = null;
    target.loadMore = null;
    target.ptrFrame = null;
    target.progressLayout = null;
  }
}
