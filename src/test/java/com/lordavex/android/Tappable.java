package com.lordavex.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

/** The check that every test's tap goes through: a user can tap only a control that shows with a size. */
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
     * Lets one frame of the screen pass (its layout runs on the next frame, as a user sees it) and fails
     * unless the view is shown with a width and a height above 0.
     */
    public static void check(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")",
                view.getWidth() > 0 && view.getHeight() > 0);
    }
}
