package com.lordavex.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import java.time.Duration;

/** The check that every test's tap goes through: a user can tap only a control that shows on the screen with a size. */
public final class Tappable {

    private static final Duration FRAME = Duration.ofMillis(17);

    private Tappable() {
    }

    /** A user's tap: the check, the click, then the main looper. */
    public static void click(View view) {
        check(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A user's tap on a row of a list or grid (position counts header rows): the row as the list lays it out,
     * scrolled to if it is below the fold, then the same check as a control's.
     */
    public static void tapRow(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null || !row.getGlobalVisibleRect(new Rect())) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            row = list.getChildAt(position - list.getFirstVisiblePosition());
        }
        assertTrue("row " + position + " of " + name(list) + " is not laid out", row != null);
        check(row);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the screen settle as a user waits for it (frames pass until no scroll, such as a pager's page change,
     * still moves; a frame's draw is what moves them), scrolls the view into sight if it is out of it, as a user
     * would (only a scrolling parent moves), and fails unless the view is shown with a width and a height above
     * 0, and some of it lies inside its window.
     */
    public static void check(View view) {
        if (!settled(view).getGlobalVisibleRect(new Rect())) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            settled(view);
        }
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")",
                view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is outside the screen", view.getGlobalVisibleRect(new Rect()));
    }

    /** Frames pass until no scroll among the view's parents moves (a second at most). */
    private static View settled(View view) {
        for (int frame = 0; frame < 60 && scrolled(view); frame++) {
            // Another frame: the scroll moved.
        }
        return view;
    }

    /** One frame: the main looper's, then each ancestor's scroll step; whether any of them moved. */
    private static boolean scrolled(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        boolean moved = false;
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            View parent = (View) p;
            int x = parent.getScrollX();
            int y = parent.getScrollY();
            parent.computeScroll();
            moved |= x != parent.getScrollX() || y != parent.getScrollY();
        }
        return moved;
    }

    /** The view's id name, or the view itself where its id was made at run time or it has none. */
    public static String name(View view) {
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException generatedId) {
                // An id made at run time (View.generateViewId) has no name: the view names itself.
            }
        }
        return view.toString();
    }
}
