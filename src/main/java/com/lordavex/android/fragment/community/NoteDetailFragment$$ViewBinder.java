/*
 * Looks up three required views by id in the given source and stores each one, cast to its field's
 * type, into a NoteDetailFragment. unbind sets the same three fields back to null, so the fragment
 * keeps no views after its view is released.
 */
package com.lordavex.android.fragment.community;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.lordavex.android.R;

public class NoteDetailFragment$$ViewBinder<T extends NoteDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when the id is absent, so each of these
    // ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
    target.idStickynavlayoutInnerscrollview = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
    view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.tvTiXing, "field 'tvTiXing'");
    target.tvTiXing = finder.castView(view, R.id.tvTiXing, "field 'tvTiXing'");
  }

  @Override public void unbind(T target) {
    target.idStickynavlayoutInnerscrollview = null;
    target.loadMore = null;
    target.tvTiXing = null;
  }
}
