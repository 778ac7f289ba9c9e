// Stand-in for the base of the cube-sdk load-more containers (app copy, not served in this form). Wraps the list
// that is its first child: when the list's last item comes into view while more pages are to come, the handler's
// onLoadMore runs (once, until loadMoreFinish or loadMoreError); after an error the footer loads again on a click.
package com.external.pullandload.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

public abstract class LoadMoreContainerBase extends LinearLayout implements LoadMoreContainer {

    private AbsListView mAbsListView;
    private AbsListView.OnScrollListener mOnScrollListener;
    private LoadMoreHandler mLoadMoreHandler;
    private LoadMoreDefaultFooterView mFooterView;

    private boolean mIsLoading;
    private boolean mListEmpty = true;
    private boolean mHasMore = false;
    private boolean mLoadError = false;
    private boolean mReachBottomPosted;

    private final Runnable mReachBottom = new Runnable() {
        @Override
        public void run() {
            mReachBottomPosted = false;
            onReachBottom();
        }
    };

    public LoadMoreContainerBase(Context context) {
        super(context);
    }

    public LoadMoreContainerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAbsListView = retrieveAbsListView();
        mAbsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                boolean atEnd = totalItemCount > 0 && visibleItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
                if (atEnd && !mReachBottomPosted) {
                    // called during layout: the load starts once the layout is done
                    mReachBottomPosted = true;
                    post(mReachBottom);
                }
            }
        });
        if (mFooterView != null) {
            addFooterView(mFooterView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mReachBottom);
        mReachBottomPosted = false;
    }

    private void onReachBottom() {
        if (mLoadError) {
            return;
        }
        tryToPerformLoadMore();
    }

    private void tryToPerformLoadMore() {
        if (mIsLoading || !mHasMore) {
            return;
        }
        mIsLoading = true;
        mLoadError = false;
        if (mFooterView != null) {
            mFooterView.onLoading();
        }
        if (mLoadMoreHandler != null) {
            mLoadMoreHandler.onLoadMore(this);
        }
    }

    @Override
    public void useDefaultFooter() {
        if (mFooterView != null) {
            return;
        }
        mFooterView = new LoadMoreDefaultFooterView(getContext());
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadError) {
                    mLoadError = false;
                    mHasMore = true;
                }
                tryToPerformLoadMore();
            }
        });
        if (mAbsListView != null) {
            addFooterView(mFooterView);
        }
    }

    /** The older name of useDefaultFooter. */
    public void useDefaultHeader() {
        useDefaultFooter();
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        mLoadMoreHandler = loadMoreHandler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        mLoadError = false;
        mListEmpty = emptyResult;
        mIsLoading = false;
        mHasMore = hasMore;
        if (mFooterView != null) {
            mFooterView.onLoadFinish(emptyResult, hasMore);
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        mIsLoading = false;
        mLoadError = true;
        if (mFooterView != null) {
            mFooterView.onLoadError(errorCode, errorMessage);
        }
    }

    protected abstract void addFooterView(View view);

    protected abstract AbsListView retrieveAbsListView();
}
