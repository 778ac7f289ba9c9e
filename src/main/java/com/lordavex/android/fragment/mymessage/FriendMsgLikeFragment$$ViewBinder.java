/*
 * Binds the four views of FriendMsgLikeFragment and nulls them again on unbind. It uses the same
 * ids as the comment binder, because both fragments inflate the same layout. The fragment's
 * callbacks treat a null ptrFrame as a torn-down view.
 */
package com.lordavex.android.fragment.mymessage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;

public class FriendMsgLikeFragment$$ViewBinder<T extends FriendMsgLikeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id or a view of the wrong type fails right here, with a message naming the
        // field.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
        target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
        view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
        target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
        view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.loadMore = null;
        target.ptrFrame = null;
        target.progressLayout = null;
    }
}
