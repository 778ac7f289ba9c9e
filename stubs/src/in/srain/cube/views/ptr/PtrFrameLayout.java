// Stand-in for in.srain.cube.views.ptr.PtrFrameLayout of the load-more fork of Ultra-PTR (not served). It takes
// the place of the served ultra-ptr 1.0.11 class of the same name, keeping the members the rest of ultra-ptr 1.0.11
// (PtrClassicFrameLayout, MaterialHeader, PtrClassicDefaultHeader, PtrDefaultHandler) and the app call, and adds
// the fork's footer: pulling the content up past its end shows the footer and, with a PtrDefaultHandler2, loads
// more. Events of the footer go to the footer view's PtrUIHandler, events of the header to every other handler.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one signed offset that drives a four-step status for whichever end is pulled. Leaving zero
 * enters PREPARE. Crossing the current end's indicator threshold enters LOADING and calls the
 * handler; this happens on release, or at once with pull-to-refresh. refreshComplete moves to
 * COMPLETE after the loading min time, and returning to zero from PREPARE or COMPLETE resets to
 * INIT. Touch moves, divided by the resistance, change the offset directly, while release,
 * completion and auto refresh animate it through ScrollChecker in 16 ms steps. Every offset change
 * re-lays out the children and notifies the UI handlers of the current end.
 */
public class PtrFrameLayout extends ViewGroup {

    public final static byte PTR_STATUS_INIT = 1;
    public final static byte PTR_STATUS_PREPARE = 2;
    public final static byte PTR_STATUS_LOADING = 3;
    public final static byte PTR_STATUS_COMPLETE = 4;

    private static final int DIRECTION_HEADER = 1;
    private static final int DIRECTION_FOOTER = 2;

    private static final byte FLAG_AUTO_REFRESH_AT_ONCE = 0x01;
    private static final byte FLAG_AUTO_REFRESH_BUT_LATER = 0x01 << 1;
    private static final byte MASK_AUTO_REFRESH = 0x03;

    private static final int FRAME_DELAY = 16;

    protected View mContent;
    private View mHeaderView;
    private View mFooterView;
    private int mHeaderId;
    private int mContainerId;

    private byte mStatus = PTR_STATUS_INIT;
    private int mDirection = DIRECTION_HEADER;
    private int mFlag;

    /** Distance the content is pulled: above 0 the header shows, below 0 the footer. */
    private int mOffset;
    private int mHeaderHeight;
    private int mFooterHeight;
    private final PtrIndicator mHeaderIndicator = new PtrIndicator();
    private final PtrIndicator mFooterIndicator = new PtrIndicator();

    private float mResistanceHeader = 1.7f;
    private float mResistanceFooter = 1.7f;
    private int mDurationToBackHeader = 200;
    private int mDurationToBackFooter = 200;
    private int mDurationToCloseHeader = 1000;
    private int mDurationToCloseFooter = 1000;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mPullToRefresh = false;
    private boolean mPinContent;
    private boolean mDisableWhenHorizontalMove;
    private int mLoadingMinTime = 500;
    private long mLoadingStartTime;

    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<>();
    private PtrUIHandlerHook mRefreshCompleteHook;

    private final int mTouchSlop;
    private boolean mUnderTouch;
    private boolean mPreventForHorizontal;
    private boolean mHasSendCancelEvent;
    private float mDownX;
    private float mLastX;
    private float mLastY;
    private MotionEvent mLastMoveEvent;

    private final ScrollChecker mScrollChecker;

    private final Runnable mPerformRefreshCompleteDelay = new Runnable() {
        @Override
        public void run() {
            performRefreshComplete();
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.PtrFrameLayout, 0, 0);
        if (arr != null) {
            mHeaderId = arr.getResourceId(R.styleable.PtrFrameLayout_ptr_header, 0);
            mContainerId = arr.getResourceId(R.styleable.PtrFrameLayout_ptr_content, 0);
            mResistanceHeader = arr.getFloat(R.styleable.PtrFrameLayout_ptr_resistance, mResistanceHeader);
            mResistanceFooter = mResistanceHeader;
            float ratio = arr.getFloat(R.styleable.PtrFrameLayout_ptr_ratio_of_header_height_to_refresh,
                    mHeaderIndicator.getRatioOfHeaderToHeightRefresh());
            mHeaderIndicator.setRatioOfHeaderHeightToRefresh(ratio);
            mFooterIndicator.setRatioOfHeaderHeightToRefresh(ratio);
            mDurationToBackHeader = arr.getInt(R.styleable.PtrFrameLayout_ptr_duration_to_close, mDurationToBackHeader);
            mDurationToBackFooter = mDurationToBackHeader;
            mDurationToCloseHeader = arr.getInt(R.styleable.PtrFrameLayout_ptr_duration_to_close_header, mDurationToCloseHeader);
            mDurationToCloseFooter = mDurationToCloseHeader;
            mKeepHeaderWhenRefresh = arr.getBoolean(R.styleable.PtrFrameLayout_ptr_keep_header_when_refresh, mKeepHeaderWhenRefresh);
            mPullToRefresh = arr.getBoolean(R.styleable.PtrFrameLayout_ptr_pull_to_fresh, mPullToRefresh);
            arr.recycle();
        }
        mScrollChecker = new ScrollChecker();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        if (mHeaderId != 0 && mHeaderView == null) {
            mHeaderView = findViewById(mHeaderId);
        }
        if (mContainerId != 0 && mContent == null) {
            mContent = findViewById(mContainerId);
        }
        if (mContent == null || mHeaderView == null) {
            if (childCount == 3 && mHeaderView == null && mContent == null) {
                mHeaderView = getChildAt(0);
                mContent = getChildAt(1);
                mFooterView = getChildAt(2);
            } else if (childCount == 2) {
                View child1 = getChildAt(0);
                View child2 = getChildAt(1);
                if (mHeaderView == null && mContent == null) {
                    mHeaderView = child1;
                    mContent = child2;
                } else if (mHeaderView == null) {
                    mHeaderView = mContent == child1 ? child2 : child1;
                } else {
                    mContent = mHeaderView == child1 ? child2 : child1;
                }
            } else if (childCount == 1 && mContent == null) {
                mContent = getChildAt(0);
            }
        }
        if (mHeaderView != null) {
            mHeaderView.bringToFront();
        }
        if (mFooterView != null) {
            mFooterView.bringToFront();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mScrollChecker.destroy();
        removeCallbacks(mPerformRefreshCompleteDelay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            mHeaderHeight = mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            mHeaderIndicator.setHeaderHeight(mHeaderHeight);
        }
        if (mFooterView != null) {
            measureChildWithMargins(mFooterView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mFooterView.getLayoutParams();
            mFooterHeight = mFooterView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            mFooterIndicator.setHeaderHeight(mFooterHeight);
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin, lp.height);
            mContent.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean flag, int i, int j, int k, int l) {
        layoutChildren();
    }

    private void layoutChildren() {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int headerOffset = Math.max(mOffset, 0);
        int footerOffset = Math.min(mOffset, 0);
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + headerOffset - mHeaderHeight;
            mHeaderView.layout(left, top, left + mHeaderView.getMeasuredWidth(), top + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            int contentOffset = mPinContent ? footerOffset : mOffset;
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + contentOffset;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mFooterView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mFooterView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = getMeasuredHeight() - getPaddingBottom() + lp.topMargin + footerOffset;
            mFooterView.layout(left, top, left + mFooterView.getMeasuredWidth(), top + mFooterView.getMeasuredHeight());
        }
    }

    private boolean dispatchTouchEventSupper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || (mHeaderView == null && mFooterView == null)) {
            return dispatchTouchEventSupper(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHasSendCancelEvent = false;
                mPreventForHorizontal = false;
                mUnderTouch = true;
                mDownX = mLastX = e.getX();
                mLastY = e.getY();
                indicator().onPressDown(e.getX(), e.getY());
                mScrollChecker.abortIfWorking();
                dispatchTouchEventSupper(e);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mUnderTouch = false;
                indicator().onRelease();
                if (mOffset != 0) {
                    onRelease();
                    if (mHasSendCancelEvent) {
                        return true;
                    }
                    sendCancelEvent();
                    return true;
                }
                return dispatchTouchEventSupper(e);

            case MotionEvent.ACTION_MOVE:
                mLastMoveEvent = e;
                float offsetX = e.getX() - mLastX;
                float offsetY = e.getY() - mLastY;
                mLastX = e.getX();
                mLastY = e.getY();
                if (mDisableWhenHorizontalMove && !mPreventForHorizontal && mOffset == 0
                        && Math.abs(e.getX() - mDownX) > mTouchSlop && Math.abs(offsetX) > Math.abs(offsetY)) {
                    mPreventForHorizontal = true;
                }
                if (mPreventForHorizontal) {
                    return dispatchTouchEventSupper(e);
                }
                if (mOffset > 0 || (mOffset == 0 && offsetY > 0 && canPullDown())) {
                    movePos(offsetY / mResistanceHeader, true);
                    return true;
                }
                if (mOffset < 0 || (mOffset == 0 && offsetY < 0 && canPullUp())) {
                    movePos(offsetY / mResistanceFooter, false);
                    return true;
                }
                return dispatchTouchEventSupper(e);
        }
        return dispatchTouchEventSupper(e);
    }

    private boolean canPullDown() {
        if (mHeaderView == null || mPtrHandler == null) {
            return false;
        }
        if (mStatus != PTR_STATUS_INIT && mDirection != DIRECTION_HEADER) {
            return false;
        }
        return mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
    }

    private boolean canPullUp() {
        if (mFooterView == null || !(mPtrHandler instanceof PtrDefaultHandler2)) {
            return false;
        }
        if (mStatus != PTR_STATUS_INIT && mDirection != DIRECTION_FOOTER) {
            return false;
        }
        return ((PtrDefaultHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView);
    }

    private void movePos(float deltaY, boolean header) {
        int to = mOffset + (int) deltaY;
        if (header) {
            to = Math.max(to, 0);
        } else {
            to = Math.min(to, 0);
        }
        if (to != mOffset && !mHasSendCancelEvent && to != 0) {
            sendCancelEvent();
        }
        updatePos(to);
        if (to == 0 && mUnderTouch && mHasSendCancelEvent) {
            sendDownEvent();
        }
    }

    private void updatePos(int to) {
        if (to == mOffset) {
            return;
        }
        if (mOffset == 0 && to != 0) {
            mDirection = to > 0 ? DIRECTION_HEADER : DIRECTION_FOOTER;
            if (mStatus == PTR_STATUS_INIT) {
                mStatus = PTR_STATUS_PREPARE;
                for (PtrUIHandler handler : uiHandlers(mDirection)) {
                    handler.onUIRefreshPrepare(this);
                }
            }
        }
        mOffset = to;
        PtrIndicator indicator = indicator();
        indicator.setCurrentPos(Math.abs(to));
        if (mStatus == PTR_STATUS_PREPARE && mUnderTouch && mPullToRefresh
                && Math.abs(to) >= indicator.getOffsetToRefresh()) {
            tryToPerformRefresh();
        }
        requestLayout();
        invalidate();
        for (PtrUIHandler handler : uiHandlers(mDirection)) {
            handler.onUIPositionChange(this, mUnderTouch, mStatus, indicator);
        }
        if (to == 0) {
            tryToNotifyReset();
        }
    }

    private PtrIndicator indicator() {
        return mDirection == DIRECTION_FOOTER ? mFooterIndicator : mHeaderIndicator;
    }

    private int height(int direction) {
        return direction == DIRECTION_FOOTER ? mFooterHeight : mHeaderHeight;
    }

    /** The pulled distance of the current end as a signed offset. */
    private int signed(int distance) {
        return mDirection == DIRECTION_FOOTER ? -distance : distance;
    }

    private List<PtrUIHandler> uiHandlers(int direction) {
        List<PtrUIHandler> result = new ArrayList<>();
        for (PtrUIHandler handler : mPtrUIHandlers) {
            boolean isFooter = handler == mFooterView;
            if (isFooter == (direction == DIRECTION_FOOTER)) {
                result.add(handler);
            }
        }
        return result;
    }

    private void onRelease() {
        tryToPerformRefresh();
        boolean footer = mDirection == DIRECTION_FOOTER;
        if (mStatus == PTR_STATUS_LOADING) {
            if (mKeepHeaderWhenRefresh) {
                if (Math.abs(mOffset) > height(mDirection)) {
                    mScrollChecker.tryToScrollTo(signed(height(mDirection)),
                            footer ? mDurationToBackFooter : mDurationToBackHeader);
                }
            } else {
                mScrollChecker.tryToScrollTo(0, footer ? mDurationToBackFooter : mDurationToBackHeader);
            }
        } else if (mStatus == PTR_STATUS_COMPLETE) {
            mScrollChecker.tryToScrollTo(0, footer ? mDurationToCloseFooter : mDurationToCloseHeader);
        } else {
            mScrollChecker.tryToScrollTo(0, footer ? mDurationToBackFooter : mDurationToBackHeader);
        }
    }

    private void tryToPerformRefresh() {
        if (mStatus != PTR_STATUS_PREPARE) {
            return;
        }
        if ((isAutoRefresh() && mDirection == DIRECTION_HEADER)
                || Math.abs(mOffset) >= indicator().getOffsetToRefresh()) {
            mStatus = PTR_STATUS_LOADING;
            performRefresh();
        }
    }

    private void performRefresh() {
        mLoadingStartTime = SystemClock.uptimeMillis();
        for (PtrUIHandler handler : uiHandlers(mDirection)) {
            handler.onUIRefreshBegin(this);
        }
        if (mPtrHandler == null) {
            return;
        }
        if (mDirection == DIRECTION_FOOTER) {
            ((PtrDefaultHandler2) mPtrHandler).onLoadMoreBegin(this);
        } else {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private boolean tryToNotifyReset() {
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && mOffset == 0) {
            for (PtrUIHandler handler : uiHandlers(mDirection)) {
                handler.onUIReset(this);
            }
            mStatus = PTR_STATUS_INIT;
            mFlag &= ~MASK_AUTO_REFRESH;
            return true;
        }
        return false;
    }

    private void onPtrScrollFinish() {
        if (mOffset != 0 && isAutoRefresh()) {
            if (mStatus == PTR_STATUS_PREPARE || mStatus == PTR_STATUS_LOADING) {
                onRelease();
            } else if (mStatus == PTR_STATUS_COMPLETE) {
                notifyUIRefreshComplete(false);
            }
        }
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    /**
     * Ends the refresh or the load-more that is running: the header or footer closes (after the loading min time).
     */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        if (mRefreshCompleteHook != null) {
            mRefreshCompleteHook.reset();
        }
        long delay = mLoadingMinTime - (SystemClock.uptimeMillis() - mLoadingStartTime);
        if (delay <= 0) {
            performRefreshComplete();
        } else {
            removeCallbacks(mPerformRefreshCompleteDelay);
            postDelayed(mPerformRefreshCompleteDelay, delay);
        }
    }

    private void performRefreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        if (mScrollChecker.mIsRunning && isAutoRefresh()) {
            // finished by onPtrScrollFinish once the auto refresh has scrolled into place
            return;
        }
        notifyUIRefreshComplete(false);
    }

    private void notifyUIRefreshComplete(boolean ignoreHook) {
        if (mOffset != 0 && !ignoreHook && mRefreshCompleteHook != null && mDirection == DIRECTION_HEADER) {
            mRefreshCompleteHook.takeOver();
            return;
        }
        for (PtrUIHandler handler : uiHandlers(mDirection)) {
            handler.onUIRefreshComplete(this);
        }
        indicator().onUIRefreshComplete();
        if (!mUnderTouch) {
            mScrollChecker.tryToScrollTo(0,
                    mDirection == DIRECTION_FOOTER ? mDurationToCloseFooter : mDurationToCloseHeader);
        }
        tryToNotifyReset();
    }

    public void autoRefresh() {
        autoRefresh(true, mDurationToCloseHeader);
    }

    public void autoRefresh(boolean atOnce) {
        autoRefresh(atOnce, mDurationToCloseHeader);
    }

    /** Opens the header as if pulled and starts the refresh, at once or when the header is in place. */
    public void autoRefresh(boolean atOnce, int duration) {
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mFlag |= atOnce ? FLAG_AUTO_REFRESH_AT_ONCE : FLAG_AUTO_REFRESH_BUT_LATER;
        mDirection = DIRECTION_HEADER;
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : uiHandlers(DIRECTION_HEADER)) {
            handler.onUIRefreshPrepare(this);
        }
        mScrollChecker.tryToScrollTo(mHeaderIndicator.getOffsetToRefresh(), duration);
        if (atOnce) {
            mStatus = PTR_STATUS_LOADING;
            performRefresh();
        }
    }

    public boolean isAutoRefresh() {
        return (mFlag & MASK_AUTO_REFRESH) > 0;
    }

    public boolean isPinContent() {
        return mPinContent;
    }

    /** The content stays in place while the header is pulled over it. */
    public void setPinContent(boolean pinContent) {
        mPinContent = pinContent;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public void setLoadingMinTime(int time) {
        mLoadingMinTime = time;
    }

    public View getContentView() {
        return mContent;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
        if (ptrUIHandler != null && !mPtrUIHandlers.contains(ptrUIHandler)) {
            mPtrUIHandlers.add(ptrUIHandler);
        }
    }

    public void removePtrUIHandler(PtrUIHandler ptrUIHandler) {
        mPtrUIHandlers.remove(ptrUIHandler);
    }

    /** A hook that takes over before the header closes (MaterialHeader plays its scale animation there). */
    public void setRefreshCompleteHook(PtrUIHandlerHook hook) {
        mRefreshCompleteHook = hook;
        hook.setResumeAction(new Runnable() {
            @Override
            public void run() {
                notifyUIRefreshComplete(true);
            }
        });
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setResistanceHeader(float resistance) {
        mResistanceHeader = resistance;
    }

    public void setResistanceFooter(float resistance) {
        mResistanceFooter = resistance;
    }

    /** Time to scroll back on release, for the header. */
    public void setDurationToBackHeader(int duration) {
        mDurationToBackHeader = duration;
    }

    public void setDurationToBackFooter(int duration) {
        mDurationToBackFooter = duration;
    }

    /** Time to close the header after its refresh completes. */
    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public void setDurationToCloseFooter(int duration) {
        mDurationToCloseFooter = duration;
    }

    /** Share of the header's (and footer's) height to pull past before releasing starts loading. */
    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mHeaderIndicator.setRatioOfHeaderHeightToRefresh(ratio);
        mFooterIndicator.setRatioOfHeaderHeightToRefresh(ratio);
    }

    public int getOffsetToRefresh() {
        return mHeaderIndicator.getOffsetToRefresh();
    }

    public boolean isPullToRefresh() {
        return mPullToRefresh;
    }

    /** True: loading starts as soon as the line is crossed; false: on release past it. */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = header;
        addView(header);
    }

    public void setFooterView(View footer) {
        if (mFooterView != null && footer != null && mFooterView != footer) {
            removeView(mFooterView);
        }
        if (footer.getLayoutParams() == null) {
            footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mFooterView = footer;
        addView(footer);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    private void sendCancelEvent() {
        mHasSendCancelEvent = true;
        MotionEvent last = mLastMoveEvent;
        if (last == null) {
            return;
        }
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime() + ViewConfiguration.getLongPressTimeout(),
                MotionEvent.ACTION_CANCEL, last.getX(), last.getY(), last.getMetaState());
        dispatchTouchEventSupper(e);
        e.recycle();
    }

    private void sendDownEvent() {
        mHasSendCancelEvent = false;
        MotionEvent last = mLastMoveEvent;
        if (last == null) {
            return;
        }
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime(), MotionEvent.ACTION_DOWN,
                last.getX(), last.getY(), last.getMetaState());
        dispatchTouchEventSupper(e);
        e.recycle();
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Moves the content (and header or footer) to a position over a duration, a frame at a time. */
    private class ScrollChecker implements Runnable {

        private final Scroller mScroller = new Scroller(getContext());
        private boolean mIsRunning;
        private int mLastFlingY;
        private int mTo;

        @Override
        public void run() {
            boolean finished = !mScroller.computeScrollOffset() || mScroller.isFinished();
            int curY = mScroller.getCurrY();
            int deltaY = curY - mLastFlingY;
            if (!finished) {
                mLastFlingY = curY;
                updatePos(mOffset + deltaY);
                postDelayed(this, FRAME_DELAY);
            } else {
                updatePos(mTo);
                finish();
            }
        }

        private void finish() {
            reset();
            onPtrScrollFinish();
        }

        private void reset() {
            mIsRunning = false;
            mLastFlingY = 0;
            removeCallbacks(this);
        }

        private void destroy() {
            reset();
            if (!mScroller.isFinished()) {
                mScroller.forceFinished(true);
            }
        }

        void abortIfWorking() {
            if (mIsRunning) {
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                reset();
            }
        }

        void tryToScrollTo(int to, int duration) {
            if (mOffset == to) {
                return;
            }
            mTo = to;
            int distance = to - mOffset;
            removeCallbacks(this);
            mLastFlingY = 0;
            if (!mScroller.isFinished()) {
                mScroller.forceFinished(true);
            }
            if (duration <= 0) {
                updatePos(to);
                onPtrScrollFinish();
                return;
            }
            mScroller.startScroll(0, 0, 0, distance, duration);
            mIsRunning = true;
            postDelayed(this, FRAME_DELAY);
        }
    }
}
