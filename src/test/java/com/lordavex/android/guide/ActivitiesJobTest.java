/*
 * Checks the activities area and the outside-link page under Robolectric with native graphics. The
 * first test taps the third row of the list started from a host and follows the intents to
 * OuterNetJumpInterfaceActivity, then to a browser VIEW intent that is started once that page
 * finishes. The second shows the two interaction fragments directly and checks what was sent to
 * the server. The third starts the link page with a null link and expects a toast and a finish.
 */
package com.lordavex.android.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lordavex.android.R;
import com.lordavex.android.activity.OuterNetJumpInterfaceActivity;
import com.lordavex.android.fragment.TabsFragment4;
import com.lordavex.android.fragment.childfragment.InteractiveAreaGreenFragment;
import com.lordavex.android.fragment.childfragment.InteractiveAreaOnlineShareFragment;
import com.lordavex.android.transfer.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The activities list, an activity with an outside link opened through the
 * three-second page; the online-share and green-party lists (reached only from the host).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivitiesJobTest extends ScreenTest {

    @Test
    public void anOutsideActivityOpensInTheBrowserAfterTheCountdown() {
        Activity home = host();
        TabsFragment4.startActivityForResult(home, 1000);
        TabsFragment4 area = open(TabsFragment4.class, started(home));
        final ListView list = (ListView) area.findViewById(R.id.listView);
        // The list fills from the server's answer, so the test waits for three items before it
        // touches row 2.
        waitFor(() -> items(list) == 3);
        // The row as the list shows it, scrolled into view, not a detached getView copy.
        list.setSelection(2 + list.getHeaderViewsCount());
        // The scroll is only laid out after queued work runs; if the child were read before that,
        // it could be the wrong row or none.
        settle();
        // Adapter positions include header views, so the index is 2 plus the header count, less
        // the first visible position. With one header and the first visible position at 1, child 2
        // is read.
        View online = list.getChildAt(2 + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        assertEquals("晒出你的海岛照片", text(online, R.id.title));
        assertEquals("在线互动", text(online, R.id.mTypeTextView));
        assertTrue(whole(online, R.id.mTypeTextView));
        click(online);

        Intent jump = started(area);
        assertEquals(OuterNetJumpInterfaceActivity.class.getName(), jump.getComponent().getClassName());
        final OuterNetJumpInterfaceActivity page = open(OuterNetJumpInterfaceActivity.class, jump);
        assertEquals("晒出你的海岛照片", text(page, R.id.title));
        // The page starts the browser only after its countdown, when it finishes, so the test
        // waits for isFinishing before it reads the next started intent.
        waitFor(page::isFinishing);
        Intent browser = started(page);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.partner.example/photo", browser.getDataString());
    }

    @Test
    public void theOnlineShareAndGreenPartyListsLoad() {
        final InteractiveAreaOnlineShareFragment online = show(new InteractiveAreaOnlineShareFragment());
        final ListView shares = (ListView) online.getView().findViewById(R.id.listView);
        // Waits until the list has an adapter and a post_data value has been sent to
        // activity_area, so that the request body checked below exists.
        waitFor(() -> shares.getAdapter() != null && sent("activity_area", "post_data") != null);
        // Received is not answered: the lists below are filled by that answer.
        settle();
        assertEquals("{\"type\":\"interaction\"}", sent("activity_area", "post_data"));
        // The default choice shows no rows. Moving the checked id to finished, with a null group,
        // filters the list down to the one finished item.
        assertEquals(0, items(shares));
        online.onCheckedChanged(null, R.id.finished);
        assertEquals(1, items(shares));
        // A ListView with headers wraps its adapter, so the first data row is at the position just
        // after the headers.
        View ended = shares.getAdapter().getView(shares.getHeaderViewsCount(), null, shares);
        assertEquals("晒出你的海岛照片", text(ended, R.id.title));

        final InteractiveAreaGreenFragment green = show(new InteractiveAreaGreenFragment());
        final ListView parties = (ListView) green.getView().findViewById(R.id.listView);
        waitFor(() -> items(parties) == 1);
        assertEquals("广州塔夜游聚会", text(parties.getAdapter().getView(0, null, parties), R.id.title));
    }

    @Test
    public void anActivityWithoutALinkSaysSoOnceAndCloses() {
        Activity home = host();
        // Passing a null link makes the page show a toast and finish instead of starting a
        // browser.
        OuterNetJumpInterfaceActivity.activityStart(home, null, "晒出你的海岛照片");
        final OuterNetJumpInterfaceActivity page = open(OuterNetJumpInterfaceActivity.class, started(home));
        waitFor(page::isFinishing);
        assertEquals("小七出不去，请稍后再试...", toast());
    }
}
