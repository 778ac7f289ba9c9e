/*
 * Fills the four view fields of FriendFragment1 from a view tree, and clears them again when
 * unbinding. ButterKnife.bind and ButterKnife.unbind in FriendFragment1 run these two methods.
 */
package com.lordavex.android.fragment.friend;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;

public class FriendFragment1$$ViewBinder<T extends FriendFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when an id is missing, so the layout must
    // contain all four ids.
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
   * FriendFragment1's response callbacks test these nulled fields to tell that its view has been
   * destroyed, and then return early.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.loadMore = null;
    target.ptrFrame = null;
    target.progressLayout = null;
  }
}
