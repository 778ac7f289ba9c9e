/*
 * Draws a vertical wheel of the adapter's items and turns touch input into a new current item.
 * Drags reach doScroll through the gesture detector, while flings run the Scroller through
 * flingRunnable, which feeds doScroll each frame. Both keep currentItem plus a pixel scrollOffset,
 * and justify snaps that offset back to a whole row at the end. The scrolling flag pairs each
 * start notice with one finish notice, and setCurrentItem is the only place changing listeners are
 * called.
 */
package com.lordavex.android.tool.selecttime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * A wheel of values (years, months, hours, ...) turned by dragging or flinging up and down; the
 * value in the middle row is the current one. Listeners hear when the current value changes and
 * when a scroll starts and ends.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    /**
     * When null, touches are swallowed, nothing but the two centre lines is drawn and
     * setCurrentItem does nothing.
     */
    private WheelAdapter adapter;
    /**
     * Index of the item in the middle row, kept from 0 to count minus 1 by setCurrentItem and
     * setAdapter.
     */
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private String label;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Row height in pixels, 2.4 times the text size; e.g. 16sp at density 2 is 32px, giving rows
     * of 76px.
     */
    private int itemHeight;

    /**
     * How far the wheel is dragged from the current item, in pixels (positive is downwards).
     */
    private int scrollOffset;
    /**
     * True from the first drag or fling until justify, so listeners hear one start and one finish
     * per scroll.
     */
    private boolean scrolling;
    private final Scroller scroller;
    /**
     * Scroller position at the last fling frame; the difference to the next frame is the pixel
     * step passed to doScroll.
     */
    private int lastScrollY;
    private final GestureDetector gestureDetector;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize * 1.15f);
        currentPaint.setColor(Color.BLACK);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        itemHeight = (int) (textSize * 2.4f);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling so the new finger takes the wheel over from where it is.
                if (scrolling) {
                    scroller.forceFinished(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is positive when the finger moves up, so it is negated to match
                // scrollOffset, where positive is downwards.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Turns the wheel state into one absolute pixel position along the list, e.g. item
                // 5 with offset 8 at 76px rows is 372. The fling is bounded from 0 to the last
                // item's position, with its speed negated and halved.
                lastScrollY = currentItem * itemHeight - scrollOffset;
                int max = adapter == null ? 0 : (adapter.getItemsCount() - 1) * itemHeight;
                scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, 0, max);
                startScrolling();
                post(flingRunnable);
                return true;
            }
        });
    }

    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            // While the fling runs, each frame moves the wheel by the scroller's step and posts
            // itself again; once it ends, the wheel settles on a row.
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                doScroll(lastScrollY - y);
                lastScrollY = y;
                post(this);
            } else {
                justify();
            }
        }
    };

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A shorter list (e.g. fewer days) pulls the current item onto its last entry; this writes
        // the field directly, so changing listeners are not told.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // A new layout is needed because the measured height is visibleItems rows.
        requestLayout();
    }

    /**
     * A unit shown after the current value, e.g. "年".
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index the current item (kept within the adapter's range) and tells the listeners.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        // Choosing the item that is already current does nothing, and its scrollOffset is kept.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The new item is drawn centred; doScroll puts any leftover offset back after this
            // call.
            scrollOffset = 0;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /**
     * Moves the wheel by delta pixels; whole rows passed change the current item.
     */
    private void doScroll(int delta) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        scrollOffset += delta;
        // Integer division counts whole rows passed, truncating toward zero; positive rows bring
        // earlier items to the middle.
        int rows = scrollOffset / itemHeight;
        int target = currentItem - rows;
        int last = adapter.getItemsCount() - 1;
        // At either end the wheel stops without overscroll: e.g. item 1, offset 200, rows of 76
        // gives rows 2 and target -1, so rows becomes 1, the offset is capped at 76 and the
        // leftover is 0.
        if (target < 0) {
            rows = currentItem;
            target = 0;
            scrollOffset = Math.min(scrollOffset, rows * itemHeight);
        } else if (target > last) {
            rows = currentItem - last;
            target = last;
            scrollOffset = Math.max(scrollOffset, rows * itemHeight);
        }
        // Leftover is taken before setCurrentItem, which clears scrollOffset; e.g. item 5, offset
        // 160, rows of 76 gives item 3 with 8 pixels left.
        int rest = scrollOffset - rows * itemHeight;
        setCurrentItem(target);
        scrollOffset = rest;
        invalidate();
    }

    /**
     * Settles on the nearest row once the finger is up and the fling is over.
     */
    private void justify() {
        // More than half a row off moves one row: with 76px rows an offset of 40 picks the item
        // above, one of -40 the item below.
        if (Math.abs(scrollOffset) > itemHeight / 2) {
            setCurrentItem(currentItem + (scrollOffset > 0 ? -1 : 1));
        }
        scrollOffset = 0;
        invalidate();
        finishScrolling();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        // A lift that the detector did not take as a fling settles the wheel here; after a fling,
        // flingRunnable settles it once the scroller ends.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            if (scroller.isFinished()) {
                justify();
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            // Without an exact width, room is made for the longest value (at least 2 characters)
            // plus the label and 2 more, each as wide as a "0"; e.g. years with "年" make 7.
            int chars = adapter == null ? 4 : Math.max(adapter.getMaximumLength(), 2) + (label == null ? 0 : label.length());
            width = (int) (currentPaint.measureText("0") * (chars + 2));
        }
        // The height spec is not consulted: the view is always visibleItems rows tall, e.g. 5 rows
        // of 76px give 380.
        setMeasuredDimension(width, itemHeight * visibleItems);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight() / 2;
        int centerX = getWidth() / 2;
        // Two lines frame the middle row, where the current item sits.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (adapter == null) {
            return;
        }
        // One row more than fills each half is drawn, so rows sliding in while dragged already
        // show; 5 visible items draw rows -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            if (i == 0 && label != null) {
                text = text + label;
            }
            Paint paint = i == 0 ? currentPaint : itemPaint;
            // Subtracting half of ascent plus descent centres the glyphs on y instead of sitting
            // them on it.
            canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
