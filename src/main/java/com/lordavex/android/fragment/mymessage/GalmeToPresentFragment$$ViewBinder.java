/*
 * Connects GalmeToPresentFragment to its layout: bind finds the list, the load-more container, the
 * pull-to-refresh frame and the progress layout by id, casts each to its field type and stores it
 * on the target. unbind sets the same four fields to null, and the fragment's ptrFrame null checks
 * use that to detect callbacks that arrive after its views are gone.
 */
package com.lordavex.android.fragment.mymessage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;

public class GalmeToPresentFragment$$ViewBinder<T extends GalmeToPresentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a view of the wrong type fails here with the quoted field name.
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
        target.loadMore = (LoadMoreListViewContainer) finder.castView(view, R.id.loadMore, "field 'loadMore'");
        view = (View) finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
        target.ptrFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
        view = (View) finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.progressLayout = (ProgressLayout) finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.loadMore = null;
        target.ptrFrame = null;
        target.progressLayout = null;
    }
}
