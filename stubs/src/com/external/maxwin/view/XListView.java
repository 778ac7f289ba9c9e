// Stand-in for com.external.maxwin.view.XListView, the app's copy of Maxwin's XListView (never published), in its
// variant whose listener gets an id. A ListView with a header that pulling down past its height and releasing
// turns into a refresh (onRefresh), and a footer that pulling up past 50dp and releasing, or a click, turns into
// loading more (onLoadMore). stopRefresh and stopLoadMore end them.
package com.external.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;
    private static final int SCROLL_DURATION = 400;
    private static final int FRAME_DELAY = 16;
    /** Pulls move the header and footer by the finger's distance divided by this. */
    private static final float OFFSET_RADIO = 1.8f;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    private float mLastY = -1;
    private final Scroller mScroller;
    private int mScrollBack;
    private OnScrollListener mScrollListener;

    private IXListViewListener mListViewListener;
    private int mListenerId;

    private final HeaderView mHeaderView;
    private final int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private final FooterView mFooterView;
    private final int mPullLoadMoreDelta;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;

    private int mTotalItemCount;

    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            boolean more = mScroller.computeScrollOffset();
            int y = more ? mScroller.getCurrY() : mScroller.getFinalY();
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisibleHeight(y);
            } else {
                mFooterView.setBottomMargin(y);
            }
            if (more) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        super.setOnScrollListener(this);
        // The header's full height is fixed at 60dp here, unlike Maxwin's XListView, which reads
        // it from the header's laid-out content once layout is done.
        mHeaderViewHeight = dp(60);
        // The load-more pull threshold is 50dp here, unlike Maxwin's XListView, which uses 50
        // pixels whatever the screen density.
        mPullLoadMoreDelta = dp(50);
        mHeaderView = new HeaderView(context);
        addHeaderView(mHeaderView);
        mFooterView = new FooterView(context);
        mFooterView.hide();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // the footer goes in last, once
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    /** Whether pulling the header down refreshes. */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeaderView.mContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /** Whether the footer shows and loads more (on a pull up or a click). */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
        } else {
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(STATE_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /** Ends the refresh: the header closes. */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderView.setState(STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    /** Ends the load: the footer goes back to its normal text. */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setState(STATE_NORMAL);
        }
    }

    /** The header shows the current time as the last update. */
    public void setRefreshTime() {
        mHeaderView.mTimeView.setText("最后更新：" + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()));
    }

    /** The listener gets id with each onRefresh and onLoadMore. */
    public void setXListViewListener(IXListViewListener listener, int id) {
        mListViewListener = listener;
        mListenerId = id;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private void updateHeaderHeight(float delta) {
        mHeaderView.setVisibleHeight((int) delta + mHeaderView.getVisibleHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
        }
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = mHeaderView.getVisibleHeight();
        if (height == 0) {
            return;
        }
        // while refreshing the header stays open at its own height
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        mScrollBack = SCROLLBACK_HEADER;
        startScroll(height, finalHeight - height);
    }

    private void updateFooterHeight(float delta) {
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            mFooterView.setState(height > mPullLoadMoreDelta ? STATE_READY : STATE_NORMAL);
        }
        mFooterView.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            startScroll(bottomMargin, -bottomMargin);
        }
    }

    private void startScroll(int start, int distance) {
        removeCallbacks(mScrollStep);
        mScroller.startScroll(0, start, 0, distance, SCROLL_DURATION);
        postDelayed(mScrollStep, FRAME_DELAY);
    }

    private void startLoadMore() {
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterView.setState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore(mListenerId);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (getFirstVisiblePosition() == 0 && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (getLastVisiblePosition() == mTotalItemCount - 1
                        && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (mEnablePullRefresh && !mPullRefreshing && mHeaderView.getVisibleHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        mHeaderView.setState(STATE_LOADING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh(mListenerId);
                        }
                    }
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    if (mEnablePullLoad && mFooterView.getBottomMargin() > mPullLoadMoreDelta) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mScrollStep);
    }

    /** The header: a hint, a spinner while refreshing and the last update time; as tall as it is pulled. */
    private class HeaderView extends LinearLayout {

        private final LinearLayout mContainer;
        private final LinearLayout mContent;
        private final ProgressBar mProgressBar;
        private final TextView mHintView;
        private final TextView mTimeView;

        HeaderView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            mContainer = new LinearLayout(context);
            mContainer.setGravity(Gravity.BOTTOM);
            addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
            mContent = new LinearLayout(context);
            mContent.setOrientation(HORIZONTAL);
            mContent.setGravity(Gravity.CENTER);
            mContainer.addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight));
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgressBar.setVisibility(INVISIBLE);
            mContent.addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER);
            texts.setPadding(dp(10), 0, 0, 0);
            mContent.addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mHintView = new TextView(context);
            texts.addView(mHintView);
            mTimeView = new TextView(context);
            mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            texts.addView(mTimeView);
            setState(STATE_NORMAL);
        }

        /**
         * The header has no arrow here, unlike Maxwin's XListView, which turns an arrow image
         * between the normal and ready states and hides it while loading.
         */
        void setState(int state) {
            mProgressBar.setVisibility(state == STATE_LOADING ? VISIBLE : INVISIBLE);
            switch (state) {
                case STATE_READY:
                    mHintView.setText("松开刷新数据");
                    break;
                case STATE_LOADING:
                    mHintView.setText("正在加载...");
                    break;
                default:
                    mHintView.setText("下拉刷新");
                    break;
            }
        }

        void setVisibleHeight(int height) {
            LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
            lp.height = Math.max(height, 0);
            mContainer.setLayoutParams(lp);
        }

        int getVisibleHeight() {
            return mContainer.getLayoutParams().height;
        }
    }

    /** The footer: a hint and a spinner while loading; its bottom margin grows while it is pulled up. */
    private class FooterView extends LinearLayout {

        private final LinearLayout mContent;
        private final ProgressBar mProgressBar;
        private final TextView mHintView;

        FooterView(Context context) {
            super(context);
            mContent = new LinearLayout(context);
            mContent.setOrientation(HORIZONTAL);
            mContent.setGravity(Gravity.CENTER);
            mContent.setPadding(dp(10), dp(10), dp(10), dp(10));
            addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgressBar.setVisibility(GONE);
            mContent.addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mHintView = new TextView(context);
            mHintView.setPadding(dp(6), 0, 0, 0);
            mContent.addView(mHintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setState(STATE_NORMAL);
        }

        void setState(int state) {
            mProgressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            switch (state) {
                case STATE_READY:
                    mHintView.setText("松开载入更多");
                    break;
                case STATE_LOADING:
                    mHintView.setText("正在加载...");
                    break;
                default:
                    mHintView.setText("查看更多");
                    break;
            }
        }

        void setBottomMargin(int height) {
            if (height < 0) {
                return;
            }
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.bottomMargin = height;
            mContent.setLayoutParams(lp);
        }

        int getBottomMargin() {
            return ((LayoutParams) mContent.getLayoutParams()).bottomMargin;
        }

        void hide() {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.height = 0;
            mContent.setLayoutParams(lp);
            mContent.setVisibility(GONE);
        }

        void show() {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.height = LayoutParams.WRAP_CONTENT;
            mContent.setLayoutParams(lp);
            mContent.setVisibility(VISIBLE);
        }
    }

    /** What the list asks of the screen that shows it; id is the one given to setXListViewListener. */
    public interface IXListViewListener {

        void onRefresh(int id);

        void onLoadMore(int id);
    }
}
