// Stand-in for com.external.pullandload.loadmore.LoadMoreHandler, the app's copy of the cube-sdk load-more
// handler (not served in this form).
package com.external.pullandload.loadmore;

public interface LoadMoreHandler {

    /** The list reached its end (or the footer was clicked) while more pages are to come. */
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
