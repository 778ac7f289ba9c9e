/*
 * Works as a vertical container whose own scroll offset runs from 0, with the header fully shown,
 * up to mTopViewHeight, where the header is gone and the tab strip sits at the top.
 * onFinishInflate finds the three children by id. onMeasure stretches the pager to fill the space
 * below the tab strip and records the header height, which bounds every scroll.
 * onInterceptTouchEvent decides whether a vertical drag belongs to this layout or to the inner
 * page. onTouchEvent then follows the finger and flings through an OverScroller that computeScroll
 * steps frame by frame. scrollTo clamps every position and keeps isTopHidden in step with it.
 */
package com.lordavex.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.lordavex.android.R;

/**
 * A header, a tab strip and a pager stacked vertically (ids id_stickynavlayout_topview,
 * id_stickynavlayout_indicator, id_stickynavlayout_viewpager). Dragging up first scrolls the header
 * away until the tab strip sticks at the top; after that the drag goes to the list of the current
 * page (id id_stickynavlayout_innerscrollview). Dragging down with that list at its top brings the
 * header back.
 */
public class StickyNavLayout extends LinearLayout {

    private View mTop;
    private View mNav;
    private ViewPager mViewPager;

    private int mTopViewHeight;
    /**
     * True only while the scroll offset equals mTopViewHeight; it is set only in scrollTo.
     */
    private boolean isTopHidden = false;

    private final OverScroller mScroller;
    /**
     * Obtained on the first touch event that reaches onTouchEvent and released on up or cancel.
     */
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMaximumVelocity;
    private final int mMinimumVelocity;

    /**
     * Reset after every applied move, so each scrollBy moves only by the distance since the
     * previous event.
     */
    private float mLastY;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent: set when a drag is taken over, cleared on
     * up or cancel.
     */
    private boolean mDragging;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // These thresholds are scaled for screen density, so drag and fling detection feels the
        // same on every screen.
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTop = findViewById(R.id.id_stickynavlayout_topview);
        mNav = findViewById(R.id.id_stickynavlayout_indicator);
        View view = findViewById(R.id.id_stickynavlayout_viewpager);
        // If that id is missing or is not a ViewPager, mViewPager stays null: pager sizing is
        // skipped and isInnerAtTop always reports true.
        if (view instanceof ViewPager) {
            mViewPager = (ViewPager) view;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The pager takes the whole height below the tab strip, so once the header is scrolled away
        // the tab strip and a full page fill the layout.
        if (mViewPager != null && mNav != null) {
            ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
            // For example, a 1000 px layout with a 120 px tab strip gives the pager 880 px.
            int pagerHeight = getMeasuredHeight() - mNav.getMeasuredHeight();
            // The layout measures a second time only when the pager height has to change, so the
            // new height takes effect in this same pass.
            if (pagerHeight > 0 && params.height != pagerHeight) {
                params.height = pagerHeight;
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
        if (mTop != null) {
            // Taken after the final measure pass; every scroll and fling is bounded by this value.
            mTopViewHeight = mTop.getMeasuredHeight();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mTop != null) {
            mTopViewHeight = mTop.getMeasuredHeight();
        }
    }

    /**
     * Measures the header again after its content changed (tags and pictures added), so the
     * scroll range matches its new height.
     */
    public void updateTopViewHeight() {
        if (mTop == null) {
            return;
        }
        // Posting lets pending layout finish first, so the measured height read here is the new
        // one.
        mTop.post(new Runnable() {
            @Override
            public void run() {
                mTopViewHeight = mTop.getMeasuredHeight();
                // If the header shrank below the current offset, the offset is pulled back to the
                // new height; for example, an offset of 300 with a 200 px header becomes 200,
                // which also marks the header as hidden.
                if (getScrollY() > mTopViewHeight) {
                    scrollTo(0, mTopViewHeight);
                }
            }
        });
    }

    /**
     * Scrolls the header away so the tab strip sits at the top.
     */
    public void scrollToTabs() {
        // Posting runs after layout, when mTopViewHeight has been measured.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, mTopViewHeight);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                mDragging = false;
                // A finger coming down stops any running fling so the content stays under the
                // finger.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                // Moves no longer than the touch slop stay with the children. The third case lets
                // a partly shown header be dragged down even when the page list is not at its top;
                // for example, at offset 100 of 300, a downward drag scrolls this layout back
                // toward 0.
                if (Math.abs(dy) > mTouchSlop) {
                    // Up while the header shows, or down while the page list is at its top and the
                    // header is hidden: the drag moves this layout.
                    if (!isTopHidden && dy < 0) {
                        mDragging = true;
                    } else if (dy > 0 && getScrollY() > 0 && isInnerAtTop()) {
                        mDragging = true;
                    } else if (!isTopHidden && dy > 0 && getScrollY() > 0) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        // Restarting from this point keeps the first scroll in onTouchEvent from
                        // jumping by the slop distance.
                        mLastY = y;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastY = y;
                // Taking the down keeps the rest of the gesture coming here when no child consumed
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // The offset moves against the finger: a 30 px upward move gives scrollBy(0,
                    // 30), which scrollTo then clamps to the header range.
                    scrollBy(0, (int) -dy);
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_UP:
                mDragging = false;
                // Measured in pixels per second and capped at the maximum. It is negated because a
                // downward finger, which has positive velocity, should move the offset toward 0.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityY = (int) mVelocityTracker.getYVelocity();
                // Slower releases start no fling, and the header stays where the finger left it.
                if (Math.abs(velocityY) > mMinimumVelocity) {
                    fling(-velocityY);
                }
                recycleVelocityTracker();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * True when the current page's list shows its first row at the top, or the page has no list.
     */
    private boolean isInnerAtTop() {
        View inner = findInnerScrollView();
        if (inner instanceof AbsListView) {
            AbsListView list = (AbsListView) inner;
            if (list.getChildCount() == 0) {
                return true;
            }
            View first = list.getChildAt(0);
            // The list counts as at its top only when adapter row 0 is the first child and its top
            // is not above the list's top padding.
            return list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= list.getPaddingTop();
        } else if (inner instanceof ScrollView) {
            return inner.getScrollY() == 0;
        } else if (inner != null) {
            // Any other view is at its top when it cannot scroll further up.
            return !inner.canScrollVertically(-1);
        }
        return true;
    }

    private View findInnerScrollView() {
        if (mViewPager == null) {
            return null;
        }
        // The current page is the non-decor child whose left edge is closest to the pager's scroll
        // position; for example, a scroll of 720 with page lefts 0, 720 and 1440 picks the page at
        // 720.
        int current = mViewPager.getScrollX() + mViewPager.getPaddingLeft();
        View currentPage = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View page = mViewPager.getChildAt(i);
            ViewGroup.LayoutParams lp = page.getLayoutParams();
            if (lp instanceof ViewPager.LayoutParams && ((ViewPager.LayoutParams) lp).isDecor) {
                continue;
            }
            int distance = Math.abs(page.getLeft() - current);
            if (distance < bestDistance) {
                bestDistance = distance;
                currentPage = page;
            }
        }
        // Returns null when the current page has no view with the inner-list id; isInnerAtTop then
        // reports true.
        return currentPage == null ? null : currentPage.findViewById(R.id.id_stickynavlayout_innerscrollview);
    }

    public void fling(int velocityY) {
        // The fling moves only vertically and stays between 0 and the header height, so it can
        // reveal or hide the header but never go past either.
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, mTopViewHeight);
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, whether from a drag, a fling or a post, is clamped here to the range 0 to
        // mTopViewHeight.
        if (y < 0) {
            y = 0;
        }
        if (y > mTopViewHeight) {
            y = mTopViewHeight;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        // Updated even when the offset did not change, so a header whose height changed is still
        // reported correctly once scrollTo runs.
        isTopHidden = getScrollY() == mTopViewHeight;
    }

    @Override
    public void computeScroll() {
        // computeScroll is called while drawing; each frame moves to the scroller's next position
        // and asks for another frame until the fling ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }
}
