// Stand-in for com.external.pullandload.loadmore.LoadMoreContainer, the app's changed copy of the cube-sdk
// load-more container (served cube-sdk 1.0.44 lacks useDefaultFooter and loadMoreError).
package com.external.pullandload.loadmore;

import android.widget.AbsListView;

public interface LoadMoreContainer {

    /** Puts the default footer (loading, no more, error texts) under the list. */
    void useDefaultFooter();

    void setOnScrollListener(AbsListView.OnScrollListener onScrollListener);

    void setLoadMoreHandler(LoadMoreHandler loadMoreHandler);

    /** A page has arrived: whether the list is empty and whether more pages are to come. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    /** A page failed; the footer shows the message and loads again when clicked. */
    void loadMoreError(int errorCode, String errorMessage);
}
