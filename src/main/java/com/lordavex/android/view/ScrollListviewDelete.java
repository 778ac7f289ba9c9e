package com.lordavex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.lordavex.android.R;

/**
 * ListView whose rows slide left under a horizontal swipe to show their delete button (id
 * btnDelete, placed right of the row content). One row is open at a time; a tap or vertical drag
 * while a row is open closes it instead of opening the item.
 */
public class ScrollListviewDelete extends ListView {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean horizontalSwipe;
    /**
     * The row being swiped, and the one left open after the last swipe (null when all are closed).
     */
    private View touchedRow;
    private View openRow;

    public ScrollListviewDelete(Context context) {
        this(context, null);
    }

    public ScrollListviewDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * False while a row shows its delete button; item clicks then only close that row.
     */
    public boolean canClick() {
        return openRow == null;
    }

    /**
     * Slides an open row back so its delete button is hidden again.
     */
    public void turnToNormal() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontalSwipe = false;
                int position = pointToPosition((int) downX, (int) downY);
                touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                if (openRow != null && openRow != touchedRow) {
                    // Touching anywhere but the open row closes it, and this touch does nothing else.
                    turnToNormal();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!horizontalSwipe && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    horizontalSwipe = true;
                }
                if (!horizontalSwipe && openRow != null && Math.abs(dy) > touchSlop) {
                    turnToNormal();
                }
                if (horizontalSwipe && touchedRow != null) {
                    int deleteWidth = deleteWidth(touchedRow);
                    int start = touchedRow == openRow ? deleteWidth : 0;
                    int scroll = (int) Math.max(0, Math.min(deleteWidth, start - dx));
                    touchedRow.scrollTo(scroll, 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (horizontalSwipe && touchedRow != null) {
                    // Past half the button width the row stays open, otherwise it slides back.
                    int deleteWidth = deleteWidth(touchedRow);
                    if (touchedRow.getScrollX() > deleteWidth / 2) {
                        touchedRow.scrollTo(deleteWidth, 0);
                        openRow = touchedRow;
                    } else {
                        touchedRow.scrollTo(0, 0);
                        if (openRow == touchedRow) {
                            openRow = null;
                        }
                    }
                    horizontalSwipe = false;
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

    private int deleteWidth(View row) {
        View delete = row.findViewById(R.id.btnDelete);
        return delete == null ? 0 : delete.getWidth();
    }
}
