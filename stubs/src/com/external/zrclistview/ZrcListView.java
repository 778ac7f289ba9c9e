// Stand-in for com.external.zrclistview.ZrcListView, the app's copy of Zrc's ListView (never published). A
// ListView with a pull-down refresh drawn by a Headable above the rows and a load-more drawn by a Footable under
// them: pulling the top down past the Headable's height and releasing starts the refresh (onRefreshStart
// listener) until setRefreshSuccess or setRefreshFail; while load-more is on (startLoadMore), reaching the last
// row starts a load (onLoadMoreStart listener) until setLoadMoreSuccess; stopLoadMore turns it off.
//
// Headable.draw gets a canvas whose origin is the top left of the header area (clipped to it): offset is the
// area's height now and oldOffset at the previous draw, headerShowCount the frames drawn in the current state and
// headerShowCountOld the previous count. Footable.draw gets the same for the footer area (size = frames).
// Both return true to be drawn again in the next frame.
package com.external.zrclistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

public class ZrcListView extends ListView {

    private static final int FRAME_DELAY = 16;
    private static final int RESULT_SHOW_TIME = 800;
    private static final float PULL_RATIO = 2f;

    private Headable mHeadable;
    private Footable mFootable;
    private OnStartListener mOnRefreshStartListener;
    private OnStartListener mOnLoadMoreStartListener;
    private OnScrollListener mOnScrollListener;

    private final int mBasePaddingTop;
    private final int mBasePaddingBottom;

    private int mHeaderOffset;
    private int mHeaderOffsetOld;
    private int mHeaderFrames;
    private int mHeaderFramesOld;
    private int mFooterOffsetOld;
    private int mFooterFrames;
    private int mFooterFramesOld;

    private boolean mRefreshing;
    private boolean mLoadMoreOn;
    private boolean mLoadingMore;
    private boolean mLoadMorePosted;

    private float mLastY = -1;
    private boolean mPulling;
    private final Scroller mScroller;

    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            boolean more = mScroller.computeScrollOffset();
            setHeaderOffset(more ? mScroller.getCurrY() : mScroller.getFinalY());
            if (more) {
                postDelayed(this, FRAME_DELAY);
            } else if (mHeaderOffset == 0 && !mRefreshing && mHeadable != null) {
                changeHeaderState(Headable.STATE_REST, null);
            }
        }
    };

    private final Runnable mHideHeader = new Runnable() {
        @Override
        public void run() {
            scrollHeaderTo(0);
        }
    };

    private final Runnable mLoadMore = new Runnable() {
        @Override
        public void run() {
            mLoadMorePosted = false;
            if (mLoadMoreOn && !mLoadingMore && !mRefreshing && isLastRowShown()) {
                mLoadingMore = true;
                mFooterFrames = 0;
                invalidate();
                if (mOnLoadMoreStartListener != null) {
                    mOnLoadMoreStartListener.onStart();
                }
            }
        }
    };

    public ZrcListView(Context context) {
        this(context, null);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ZrcListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBasePaddingTop = getPaddingTop();
        mBasePaddingBottom = getPaddingBottom();
        mScroller = new Scroller(context);
        super.setOnScrollListener(new OnScrollListener() {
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
                if (mLoadMoreOn && !mLoadingMore && !mLoadMorePosted && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // called during layout: the load starts once the layout is done
                    mLoadMorePosted = true;
                    post(mLoadMore);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    public void setHeadable(Headable headable) {
        mHeadable = headable;
    }

    public void setFootable(Footable footable) {
        mFootable = footable;
        updateFooterSpace();
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        mOnRefreshStartListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        mOnLoadMoreStartListener = listener;
    }

    /** Ends the refresh with success: the header shows msg for a moment, then closes. */
    public void setRefreshSuccess(String msg) {
        endRefresh(Headable.STATE_SUCCESS, msg);
    }

    /** Ends the refresh with failure: the header shows msg for a moment, then closes. */
    public void setRefreshFail(String msg) {
        endRefresh(Headable.STATE_FAIL, msg);
    }

    private void endRefresh(int state, String msg) {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        changeHeaderState(state, msg);
        if (mHeaderOffset == 0) {
            if (mHeadable != null) {
                mHeadable.toastResultInOtherWay(getContext(), 0);
            }
            changeHeaderState(Headable.STATE_REST, null);
            return;
        }
        removeCallbacks(mHideHeader);
        postDelayed(mHideHeader, RESULT_SHOW_TIME);
    }

    /** Turns load-more on: the footer shows and reaching the last row starts a load. */
    public void startLoadMore() {
        mLoadMoreOn = true;
        mLoadingMore = false;
        updateFooterSpace();
        requestLayout();
    }

    /** Turns load-more off and hides the footer. */
    public void stopLoadMore() {
        mLoadMoreOn = false;
        mLoadingMore = false;
        updateFooterSpace();
    }

    /** The load that was started is done; the next time the last row shows, another starts. */
    public void setLoadMoreSuccess() {
        mLoadingMore = false;
        if (mLoadMoreOn) {
            requestLayout();
        }
    }

    private void updateFooterSpace() {
        int bottom = mBasePaddingBottom + (mLoadMoreOn && mFootable != null ? mFootable.getHeight() : 0);
        if (bottom != getPaddingBottom()) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
        }
    }

    private boolean isLastRowShown() {
        int count = getCount();
        return count == 0 || getLastVisiblePosition() >= count - 1;
    }

    private boolean isAtTop() {
        if (getChildCount() == 0) {
            return true;
        }
        return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    private void changeHeaderState(int state, String desc) {
        if (mHeadable != null && mHeadable.getState() != state) {
            mHeadable.stateChange(state, desc);
            mHeaderFrames = 0;
            invalidate();
        }
    }

    private void setHeaderOffset(int offset) {
        offset = Math.max(offset, 0);
        if (offset == mHeaderOffset) {
            return;
        }
        mHeaderOffset = offset;
        setPadding(getPaddingLeft(), mBasePaddingTop + offset, getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    private void scrollHeaderTo(int to) {
        removeCallbacks(mScrollStep);
        if (!mScroller.isFinished()) {
            mScroller.forceFinished(true);
        }
        mScroller.startScroll(0, mHeaderOffset, 0, to - mHeaderOffset, 300);
        postDelayed(mScrollStep, FRAME_DELAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeadable == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (!mRefreshing && (mHeaderOffset > 0 || (deltaY > 0 && isAtTop()))) {
                    mPulling = true;
                    removeCallbacks(mScrollStep);
                    removeCallbacks(mHideHeader);
                    setHeaderOffset(mHeaderOffset + (int) (deltaY / PULL_RATIO));
                    changeHeaderState(mHeaderOffset >= mHeadable.getHeight()
                            ? Headable.STATE_RELEASE : Headable.STATE_PULL, null);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mPulling) {
                    mPulling = false;
                    if (mHeaderOffset >= mHeadable.getHeight()) {
                        mRefreshing = true;
                        changeHeaderState(Headable.STATE_LOADING, null);
                        scrollHeaderTo(mHeadable.getHeight());
                        if (mOnRefreshStartListener != null) {
                            mOnRefreshStartListener.onStart();
                        }
                    } else {
                        scrollHeaderTo(0);
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        boolean again = false;
        int width = getWidth();
        if (mHeadable != null && mHeaderOffset > 0) {
            canvas.save();
            canvas.translate(0, mBasePaddingTop);
            canvas.clipRect(0, 0, width, mHeaderOffset);
            again = mHeadable.draw(canvas, mHeaderOffset, mHeaderOffsetOld, mHeaderFrames, mHeaderFramesOld);
            canvas.restore();
            mHeaderFramesOld = mHeaderFrames++;
        }
        mHeaderOffsetOld = mHeaderOffset;
        if (mFootable != null && mLoadMoreOn && getCount() > 0 && isLastRowShown() && getChildCount() > 0) {
            View last = getChildAt(getChildCount() - 1);
            int top = last.getBottom();
            int height = mFootable.getHeight();
            canvas.save();
            canvas.translate(0, top);
            canvas.clipRect(0, 0, width, height);
            again |= mFootable.draw(canvas, height, mFooterOffsetOld, mFooterFrames, mFooterFramesOld);
            canvas.restore();
            mFooterOffsetOld = height;
            mFooterFramesOld = mFooterFrames++;
        }
        if (again) {
            postInvalidateDelayed(FRAME_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mScrollStep);
        removeCallbacks(mHideHeader);
        removeCallbacks(mLoadMore);
        mLoadMorePosted = false;
    }

    public interface OnStartListener {

        void onStart();
    }
}
