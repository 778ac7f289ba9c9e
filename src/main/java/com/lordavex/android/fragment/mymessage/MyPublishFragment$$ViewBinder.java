/*
 * Binds MyPublishFragment's list, load-more container, pull-to-refresh frame and progress layout
 * by id, and clears them on unbind. Each lookup goes through findRequiredView and castView. A
 * missing id or a wrong widget type in the layout therefore fails during bind, with a message
 * naming the field. unbind nulls the same four fields so no destroyed views stay referenced.
 */
package com.lordavex.android.fragment.mymessage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;

public class MyPublishFragment$$ViewBinder<T extends MyPublishFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
        target.loadMore = (LoadMoreListViewContainer) finder.castView(view, R.id.loadMore, "field 'loadMore'");
        view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
        target.ptrFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
        view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.progressLayout = (ProgressLayout) finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
        target.loadMore = null;
        target.ptrFrame = null;
        target.progressLayout = null;
    }
}
