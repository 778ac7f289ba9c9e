// Stand-in for com.external.dragtoplayout.DragTopLayout, the app's copy of chenupt's DragTopLayout (not served).
// Of its two children the first is the top view and the second the content, laid out under the top view; the
// content can be dragged up over the top view down to the collapse offset and back (ViewDragHelper), while touch
// mode is on. The listener hears the state, the slide ratio (1 = top view fully shown, 0 = collapsed) and, when
// the content is pulled further than 1.5 times the top view's height, a refresh.
package com.external.dragtoplayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DragTopLayout extends FrameLayout {

    private static final float REFRESH_RATIO = 1.5f;

    private final ViewDragHelper dragHelper;
    private View topView;
    private View dragContentView;
    private PanelListener panelListener;
    private PanelState panelState = PanelState.EXPANDED;

    private int topViewHeight;
    private int contentTop;
    private int collapseOffset;
    private boolean shouldIntercept = true;
    private boolean isRefreshing;

    public enum PanelState {
        COLLAPSED, EXPANDED, SLIDING
    }

    public interface PanelListener {

        void onPanelStateChanged(PanelState panelState);

        /** ratio: 1 with the top view fully shown, 0 collapsed, above 1 when pulled further. */
        void onSliding(float ratio);

        void onRefresh();
    }

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragHelperCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() < 2) {
            throw new IllegalStateException("DragTopLayout needs a top view and a content view");
        }
        topView = getChildAt(0);
        dragContentView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int newTopHeight = topView.getMeasuredHeight();
        if (topViewHeight != newTopHeight) {
            if (panelState == PanelState.EXPANDED) {
                contentTop = newTopHeight;
            } else if (panelState == PanelState.COLLAPSED) {
                contentTop = collapseOffset;
            }
            topViewHeight = newTopHeight;
        }
        int contentHeight = getHeight() - collapseOffset;
        ViewGroup.LayoutParams lp = dragContentView.getLayoutParams();
        if (lp.height != contentHeight && contentHeight > 0) {
            lp.height = contentHeight;
            dragContentView.setLayoutParams(lp);
        }
        int paddingLeft = getPaddingLeft();
        int width = right - left - getPaddingRight();
        topView.layout(paddingLeft, Math.min(topView.getPaddingTop(), contentTop - topViewHeight), width, contentTop);
        dragContentView.layout(paddingLeft, contentTop, width, contentTop + dragContentView.getMeasuredHeight());
    }

    /** Whether a drag on the content may move it (the app turns this off while its list is not at its top). */
    public void setTouchMode(boolean shouldIntercept) {
        this.shouldIntercept = shouldIntercept;
    }

    /** Height of the top view that stays shown when collapsed, in pixels. */
    public void setCollapseOffset(int px) {
        collapseOffset = px;
        requestLayout();
    }

    public DragTopLayout listener(PanelListener panelListener) {
        this.panelListener = panelListener;
        return this;
    }

    /** Collapses an expanded top view, otherwise expands it. */
    public void toggleTopView() {
        int top = panelState == PanelState.EXPANDED ? collapseOffset : topViewHeight;
        contentTop = top;
        handleSlide(top);
        requestLayout();
    }

    private void handleSlide(int top) {
        float ratio = topViewHeight - collapseOffset == 0 ? 1f
                : (float) (top - collapseOffset) / (topViewHeight - collapseOffset);
        if (panelListener != null) {
            panelListener.onSliding(ratio);
            if (ratio > REFRESH_RATIO && !isRefreshing) {
                isRefreshing = true;
                panelListener.onRefresh();
            }
        }
        PanelState lastState = panelState;
        if (top <= getPaddingTop() + collapseOffset) {
            panelState = PanelState.COLLAPSED;
        } else if (top >= topViewHeight) {
            panelState = PanelState.EXPANDED;
        } else {
            panelState = PanelState.SLIDING;
        }
        if (lastState != panelState && panelListener != null) {
            panelListener.onPanelStateChanged(panelState);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!shouldIntercept) {
            return super.onInterceptTouchEvent(ev);
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!shouldIntercept) {
            return super.onTouchEvent(event);
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == dragContentView;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentTop = top;
            requestLayout();
            handleSlide(top);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getHeight();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return Math.min(getHeight() - getPaddingBottom(), Math.max(top, getPaddingTop() + collapseOffset));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top;
            if (yvel > 0 || contentTop > topViewHeight) {
                top = topViewHeight + getPaddingTop();
            } else {
                top = getPaddingTop() + collapseOffset;
            }
            isRefreshing = false;
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            postInvalidate();
        }
    }
}
