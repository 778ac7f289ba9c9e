/*
 * Lets the user collapse and re-expand a header child by dragging vertically, by setting the
 * header's layout height anywhere between 0 and originalHeaderHeight. The header and content
 * children are found by the resource names sticky_header and sticky_content, on first window focus
 * or on the first height change. On each MOVE, onInterceptTouchEvent decides whether to take the
 * gesture from the children. Once it does, onTouchEvent adds each move's vertical delta to the
 * header height, and on UP snaps the header shut or fully open with a short animation. Both touch
 * methods share lastX/lastY, and setHeaderHeight keeps headerState in step with the height.
 */
package com.galmeto.mobile.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.NoSuchElementException;

public class StickyLayout extends LinearLayout {

    /**
     * Consulted only for drags that are not a collapse of an open header. Returning true, together
     * with a downward move of at least touchSlop, makes onInterceptTouchEvent claim the gesture.
     */
    public interface OnGiveUpTouchEventListener {
        public boolean onGiveUpTouchEvent(MotionEvent event);
    }

    private static final String TAG = "StickyLayout";

    /**
     * With this true, every intercepted event, touch move and height change is logged.
     */
    private static final boolean DEBUG = true;

    private static final int SCROLL_SLOP_PX = 2;

    /**
     * 上拉后完全隐藏header的操作
     */
    public static final int STATE_CLOSED = 2;
    /**
     * headerView 完全展现的状态
     */
    public static final int STATE_OPEN = 1;

    private View headerView;

    private View contentView;

    /**
     * Starts as STATE_OPEN (1). It is rewritten by setHeaderHeight from the clamped height and by
     * onTouchEvent on UP.
     */
    private int headerState = 1;

    /**
     * lastX/lastY hold the previous event's position: set on DOWN in onInterceptTouchEvent and
     * after every onTouchEvent call. This makes onTouchEvent's deltas per-event increments.
     */
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Where the current gesture went down. onInterceptTouchEvent measures total displacement
     * against it.
     */
    private int downX = 0;
    private int downY = 0;

    private OnGiveUpTouchEventListener giveUpTouchEventListener;

    /**
     * Upper clamp in setHeaderHeight and the target when snapping open. It is read from the
     * header's measured height in initViews or replaced through setOriginalHeaderHeight.
     */
    private int originalHeaderHeight;

    /**
     * Current header height in pixels. setHeaderHeight keeps it in 0..originalHeaderHeight.
     */
    private int headerHeight;

    /**
     * Stays 0 until initViews runs.
     */
    private int touchSlop;

    private boolean sticky = true;

    /**
     * Set only when initViews reads a positive measured height; until then setHeaderHeight reruns
     * initViews.
     */
    private boolean headerMeasured = false;

    /**
     * When true, moves whose y lies within the current header height are left to the children.
     */
    private boolean headerTouchIgnored = true;

    public StickyLayout(Context context) {
        super(context);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public StickyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // By the time the window gains focus the children are inflated and measured, so the
        // header's measured height is usable; once both views are found this is skipped.
        if (hasFocus && (this.headerView == null || this.contentView == null)) {
            initViews();
        }
    }

    /**
     * 初始化view标签
     */
    private void initViews() {
        // getIdentifier returns 0 for an unknown name, so a layout lacking either name makes this
        // throw NoSuchElementException.
        int headerid = getResources().getIdentifier("sticky_header", "id",
                getContext().getPackageName());
        int contentid = getResources().getIdentifier("sticky_content", "id",
                getContext().getPackageName());
        if (headerid == 0 || contentid == 0)
            throw new NoSuchElementException(
                    "Did your view with id \"sticky_header\" or \"sticky_content\" exists?");

        this.headerView = findViewById(headerid);
        this.contentView = findViewById(contentid);

        // Reads 0 if the header has not been laid out yet, leaving headerMeasured false so a later
        // setHeaderHeight retries.
        originalHeaderHeight = this.headerView.getMeasuredHeight();
        headerHeight = originalHeaderHeight;

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        if (headerHeight > 0) {
            headerMeasured = true;
        }
        if (DEBUG)
            Log.d(TAG, "mTouchSlop = " + touchSlop + "mHeaderHeight = "
                    + headerHeight);

    }

    public void setOnGiveUpTouchEventListener(
            OnGiveUpTouchEventListener giveUpTouchEventListener) {
        this.giveUpTouchEventListener = giveUpTouchEventListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Holds 0 or 1; the returned result also requires sticky.
        int intercepted = 0;
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;

                lastX = x;
                lastY = y;
                intercepted = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Total displacement since DOWN, not per event.
                int deltaX = x - downX;
                int deltaY = y - downY;

                // Example: with the header at 200px, a move at y=150 is not intercepted, so
                // touches on the header reach its own children.
                if (headerTouchIgnored && y <= getHeaderHeight()) {
                    intercepted = 0;
                }
                // 往左右遍历不拦截
                else if (Math.abs(deltaY) <= Math.abs(deltaX)) {
                    // Ties count as horizontal too, e.g. dx=5, dy=5.
                    intercepted = 0;
                }
                // 往上滚动 隐藏 title bar
                else if (headerState == STATE_OPEN && deltaY <= -touchSlop) {
                    // With a slop of 8, an upward move of 8px from DOWN while open starts
                    // collapsing.
                    intercepted = 1;
                }
                // 往下滚动
                else if (giveUpTouchEventListener != null) {
                    // Reached by downward moves and by upward moves while closed. Only a downward
                    // move of at least touchSlop that the listener agrees to is claimed, and
                    // without a listener nothing is.
                    if (giveUpTouchEventListener.onGiveUpTouchEvent(event) && deltaY >= touchSlop) {
                        intercepted = 1;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Clears the DOWN origin once the gesture ends.
                downY = downX = 0;
                intercepted = 0;
                break;
            default:
                break;
        }

        if (DEBUG)
            Log.d(TAG, "intercepted=" + intercepted);
        // After a true return the framework sends the rest of the gesture to onTouchEvent instead
        // of the children.
        return intercepted != 0 && sticky;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed, but the header is not resized.
        if (!sticky)
            return true;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY is not updated by intercepted MOVEs, so the first delta here measures from
                // the DOWN position.
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                if (DEBUG)
                    Log.d(TAG, "mHeaderHeight=" + headerHeight + "  deltaY="
                            + deltaY + "  mlastY=" + lastY);
                // May leave the range briefly; setHeaderHeight clamps it and stores the clamped
                // value.
                headerHeight += deltaY;
                setHeaderHeight(headerHeight);
                break;
            case MotionEvent.ACTION_UP:
                int destHeight = 0;
                // Half-height threshold: with an original of 200, release at 100 closes and
                // release at 101 opens.
                if (headerHeight <= originalHeaderHeight * 0.5) {
                    destHeight = 0;
                    headerState = STATE_CLOSED;
                } else {
                    destHeight = originalHeaderHeight;
                    headerState = STATE_OPEN;
                }
                this.smoothSetHeaderHeight(headerHeight, destHeight, 500);
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    public void smoothSetHeaderHeight(final int from, final int to,
                                      long duration) {
        this.smoothSetHeaderHeight(from, to, duration, false);
    }

    public void smoothSetHeaderHeight(final int from, final int to,
                                      long duration, final boolean modifyOriginalHeaderHeight) {
        // Sized for 30 frames per second: 500 ms gives (int)15 + 1 = 16 frames. Going from 100 to
        // 200 then steps 6.25px per frame.
        final int frameCount = (int) (duration / 1000f * 30) + 1;
        final float partation = (to - from) / (float) frameCount;
        // The thread only computes heights and sleeps; each height is posted so the view is
        // changed on the UI thread.
        new Thread("Thread#smoothSetHeaderHeight") {

            @Override
            public void run() {
                for (int i = 0; i < frameCount; i++) {

                    final int height;
                    // The last frame uses the exact target so the truncating cast cannot leave the
                    // header short of it.
                    if (i == frameCount - 1) {
                        height = to;
                    } else {
                        height = (int) (from + partation * i);
                    }
                    post(new Runnable() {

                        public void run() {
                            setHeaderHeightWithOriginal(height,
                                    modifyOriginalHeaderHeight);
                        }

                    });
                    try {
                        // Steps are 10 ms apart, so the run lasts about frameCount × 10 ms, e.g.
                        // 160 ms for 16 frames.
                        sleep(10);
                    } catch (InterruptedException ex) {
                        // An interrupt only skips that pause; the loop keeps going.
                        if (DEBUG)
                            ex.printStackTrace();
                    }
                }
            }

        }.start();

    }

    public void setOriginalHeaderHeight(int originalHeaderHeight) {
        // Changes the clamp ceiling and snap target without resizing the header.
        this.originalHeaderHeight = originalHeaderHeight;
    }

    public void setHeaderHeightWithOriginal(int height,
                                            boolean modifyOriginalHeader) {
        // The original is set first so the clamp below allows the new height, e.g. when growing
        // past the old maximum.
        if (modifyOriginalHeader) {
            setOriginalHeaderHeight(height);
        }
        setHeaderHeight(height);
    }

    public void setHeaderHeight(int height) {

        // Lets a height change made before window focus find the views.
        if (!this.headerMeasured) {
            initViews();
        }
        if (DEBUG)
            Log.d(TAG, "setHeaderHeight height=" + height);

        if (height <= 0) {
            height = 0;
        } else if (height > originalHeaderHeight) {

            height = originalHeaderHeight;
        }

        // Any height above 0 counts as open.
        if (height == 0) {
            headerState = STATE_CLOSED;
        } else {
            headerState = STATE_OPEN;
        }

        // Returns before headerHeight is stored, so the field keeps its earlier value.
        if (this.headerView == null || this.headerView.getLayoutParams() == null) {
            if (DEBUG)
                Log.e(TAG, "null LayoutParams when setHeaderHeight");
            return;
        }

        this.headerView.getLayoutParams().height = height;
        // Makes the layout re-measure with the new height.
        this.headerView.requestLayout();
        headerHeight = height;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setHeaderTouchIgnored(boolean ignore) {
        headerTouchIgnored = ignore;
    }
}
