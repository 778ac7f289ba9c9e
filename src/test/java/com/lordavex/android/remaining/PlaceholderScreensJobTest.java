/*
 * Opens the video player from a plain host with a server address, and opens each placeholder
 * screen directly, checking that each comes up as expected. The player test reads the address from
 * the VideoView shadow and lets the main looper run 600 ms of virtual time. It then fires the
 * completion listener by hand, because Robolectric never plays media itself.
 */
package com.lordavex.android.remaining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.lordavex.android.R;
import com.lordavex.android.activity.GoodleMapActivity;
import com.lordavex.android.activity.HomePagefragmentXXActivity;
import com.lordavex.android.activity.VideoPlayActivity;
import com.lordavex.android.activity.util.DataUtilActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The video player and the placeholder screens (host-started). */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderScreensJobTest extends RemainingTestBase {

    @Test
    public void theVideoPlayerPlaysTheGivenAddressAndClosesAtTheEnd() {
        // The address points at the test server, so it is a full URL that the VideoView shadow
        // records unchanged.
        String url = server.baseUrl() + "web/video/intro.mp4";
        Activity host = host();
        // Request code 1000 is only passed through; this test never reads a result.
        VideoPlayActivity.startActivityForResult(host, 1000, url);
        VideoPlayActivity player = open(VideoPlayActivity.class, started(host));
        VideoView video = (VideoView) player.findViewById(R.id.videoView);
        assertEquals(url, shadowOf(video).getVideoURIString());

        // not yet moving: the loading circle shows on the first check
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Under Robolectric the video never starts moving, so the loading indicator is still shown
        // after 600 ms.
        assertEquals(View.VISIBLE, player.findViewById(R.id.progressBar).getVisibility());

        // Passing null is enough here, because the check only looks at whether the player
        // finishes.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    @Test
    public void thePlaceholderScreensOpenWithTheirLayouts() {
        for (Class<? extends Activity> type : java.util.Arrays.asList(
                GoodleMapActivity.class, HomePagefragmentXXActivity.class, DataUtilActivity.class)) {
            // Each screen is built from a bare explicit intent with no extras.
            Activity screen = open(type, new Intent(RuntimeEnvironment.getApplication(), type));
            assertFalse(screen.isFinishing());
            ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
            // A single child under android.R.id.content means the screen has set its own layout as
            // its content.
            assertEquals(1, content.getChildCount());
        }
    }
}
