/*
 * Opens the travel-circle feed with a plain intent and waits for its posts to arrive from the test
 * server. It then likes one post and checks both the row's count and the stored favour row. Next
 * it switches to the hot-topic panel and uses layout geometry and drawing order to check three
 * things: the panel exactly covers the feed list, a touch on its blank area does not reach the
 * feed beneath, and 全部 restores the feed.
 */
package com.lordavex.android.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.activity.HomePageFragmentActivity;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The travel-circle feed (host-started HomePageFragmentActivity), its posts and a like. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest extends CommunityTestBase {

    @Test
    public void feedShowsThePostsAndALikeCountsOnTheServer() {
        Account me = signIn("traveller");
        // Opened directly rather than through a host launcher, so the intent carries no extras.
        HomePageFragmentActivity feed = open(HomePageFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageFragmentActivity.class));
        final ListView list = (ListView) feed.findViewById(R.id.listView);
        waitFor(() -> listShows(list, "马布岛水屋推荐"));
        assertTrue(listShows(list, "旅行的猫"));
        assertTrue(listShows(list, "曼谷街头的芒果糯米饭"));

        click(shownRow(list, "马布岛水屋推荐").findViewById(R.id.linearFavour));
        // Waits for both the favour request and a count of 1 in that post's row.
        waitFor(() -> server.lastRequest("favour") != null
                && "1".equals(((TextView) row(list, "马布岛水屋推荐").findViewById(R.id.tvFavourCount)).getText().toString()));
        assertEquals(1, server.store().rows("note_favours", "user_id", me.uid).size());

        // 热门话题 (beside 全部) puts the hot-topic list over the feed list, in its place; 全部 brings the feed back.
        View hot = feed.findViewById(R.id.home_page_fragment_hot_topic);
        list.setSelection(0); // the feed back at its top, 达人 (its header) under the panel's title row
        click(feed.findViewById(R.id.home_page_fragment_text_view_hot_topic));
        // Positions and sizes mean something only after layout, so both views must have no pending
        // layout request before they are measured below.
        waitFor(() -> holds(hot, "马布岛水屋推荐") && !hot.isLayoutRequested() && !list.isLayoutRequested());
        // With an opaque background, the feed list cannot show through the panel.
        assertTrue(hot.isShown() && hot.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE);
        ViewGroup frame = (ViewGroup) hot.getParent();
        // A later child of the same frame draws on top, so the panel must sit after
        // progressLayout.
        assertTrue(frame.indexOfChild(hot) > frame.indexOfChild(feed.findViewById(R.id.progressLayout)));
        int[] at = new int[2], listAt = new int[2];
        hot.getLocationOnScreen(at);
        list.getLocationOnScreen(listAt);
        // Same screen origin, and on the next line the same width and height: the panel lies
        // exactly over the list.
        assertArrayEquals(listAt, at);
        assertEquals(list.getWidth() + "x" + list.getHeight(), hot.getWidth() + "x" + hot.getHeight());
        // A touch on an empty part of the panel (right of its title row) stays there: no 达人 from the feed below.
        View bar = hot.findViewById(R.id.actionBar), title = hot.findViewById(R.id.title);
        // Reads the title bar's and the title's positions in the window, the same coordinates the
        // touch below is dispatched in.
        int[] barAt = new int[2], titleAt = new int[2];
        bar.getLocationInWindow(barAt);
        title.getLocationInWindow(titleAt);
        // x is midway between the title's right edge and the bar's right edge, and y is the bar's
        // middle. For example, a title at 100 with width 200 and a bar at 0 with width 1000 give x
        // = (100 + 200 + 0 + 1000) / 2 = 650.
        float x = (titleAt[0] + title.getWidth() + barAt[0] + bar.getWidth()) / 2f, y = barAt[1] + bar.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down then an up at the same point, both with down and event times of 0 and no meta
            // state, form one tap sent through the activity as the window would send it.
            feed.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // Runs the work the tap posted to the main looper before checking for a started activity.
        shadowOf(Looper.getMainLooper()).idle();
        // No started activity means the tap never reached the 达人 header beneath the panel.
        assertNull(shadowOf(feed).getNextStartedActivity());
        click(feed.findViewById(R.id.tvSelect));
        // isShown also checks the ancestors, so these two lines confirm what is actually on screen
        // after 全部.
        assertFalse(hot.isShown());
        assertTrue(list.isShown());
    }
}
