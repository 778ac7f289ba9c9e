/*
 * Opens StrategyDataActivity for several destination ids and checks how each behaves. Id 86 loads
 * eleven detail modules, is collected and uncollected under strategy id 101, and plays its video
 * in WebViewPlayVideoActivity. Id 60 finishes and hands a web guide to WebViewActivity with
 * strategy id 102. Id 593 has no guide, so share and collect do nothing. openGuide starts the
 * screen from a caller and opens it from the intent that caller started. Collecting needs
 * signIn(); without it, the tap starts the sign-in screen.
 */
package com.lordavex.android.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lordavex.android.R;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.StrategyDataActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.activity.WebViewPlayVideoActivity;
import com.lordavex.android.transfer.ScreenTest;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A guide's detail — its modules, collecting and uncollecting it, its video; web guides. */
@RunWith(RobolectricTestRunner.class)
public class GuideDetailJobTest extends ScreenTest {

    private static StrategyDataActivity openGuide(Activity from, String destId) {
        StrategyDataActivity.startActivityForResult(from, 1000, destId, null);
        return open(StrategyDataActivity.class, started(from));
    }

    @Test
    public void aGuideShowsItsModulesAndIsCollectedThenUncollected() {
        Account account = signIn();
        final StrategyDataActivity guide = openGuide(host(), "86");
        final ListView rows = (ListView) guide.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("沙巴", text(guide, R.id.tvDestName));
        assertEquals(11, rows.getAdapter().getCount());
        // Building every row's view runs the binding of each module type at least once, so a row
        // that fails to bind fails the test.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            rows.getAdapter().getView(i, null, rows);
        }

        click(guide, R.id.ivCollect);
        waitFor(() -> server.store().rows("strategy_collects", "uid", account.uid).size() == 1);
        // settle lets the collect answer update the screen before the second tap, so that tap
        // sends uncollect and not a second collect.
        assertEquals("101", sent("strategy/collect", "strategy_id"));
        settle();
        click(guide, R.id.ivCollect);
        waitFor(() -> server.store().rows("strategy_collects", "uid", account.uid).isEmpty());
        assertEquals("101", sent("strategy/uncollect", "strategy_id"));
    }

    @Test
    public void theVideoPlaysInItsOwnScreen() {
        final StrategyDataActivity guide = openGuide(host(), "86");
        final ListView rows = (ListView) guide.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter() != null);
        // The row as the list shows it (laid out in the window), not a detached getView copy.
        settle();
        // Row 1 holds the video cover, and its child index is shifted by the first visible
        // position.
        click(rows.getChildAt(1 - rows.getFirstVisiblePosition()).findViewById(R.id.ivCoverUrl));
        Intent video = started(guide);
        assertEquals(WebViewPlayVideoActivity.class.getName(), video.getComponent().getClassName());
        open(WebViewPlayVideoActivity.class, video);
    }

    @Test
    public void collectingWantsASignedInUser() {
        final StrategyDataActivity guide = openGuide(host(), "86");
        waitFor(() -> ((ListView) guide.findViewById(R.id.listView)).getAdapter() != null);
        click(guide, R.id.ivCollect);
        assertEquals(SignInNewActivity.class.getName(), started(guide).getComponent().getClassName());
    }

    @Test
    public void aWebGuideOpensInTheWebPage() {
        final StrategyDataActivity guide = openGuide(host(), "60");
        // Id 60 is a web guide, so the screen finishes by itself and starts the web page with the
        // guide's url and strategy id.
        waitFor(guide::isFinishing);
        Intent web = started(guide);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/web/strategy/60"));
        assertEquals("102", web.getStringExtra("strategyId"));
    }

    @Test
    public void aCityWithoutAGuideIgnoresShareAndCollect() {
        signIn();
        final StrategyDataActivity guide = openGuide(host(), "593");
        // Waits for the detail request and its answer before tapping, so the taps reach a loaded
        // screen without a guide. No collect request follows, and the screen stays open.
        waitFor(() -> server.lastRequest("strategy/getStrategyDetail") != null);
        settle();
        click(guide, R.id.share);
        click(guide, R.id.ivCollect);
        settle();
        assertNull(server.lastRequest("strategy/collect"));
        assertFalse(guide.isFinishing());
    }
}
