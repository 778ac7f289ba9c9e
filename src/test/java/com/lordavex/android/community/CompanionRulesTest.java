/*
 * Drives the companion screens against the test server. Rows are put straight into its store
 * tables, each screen is started through its own startActivityForResult from a host activity, and
 * the intent that call recorded is opened as the real activity. Each test then polls the UI with
 * waitFor until the server's answers reach the lists, and afterwards checks the server's recorded
 * requests or stored rows. The tests cover the letters and trips tabs, the same tabs inside the
 * message-centre fragment, the refresh of read badges, the form check before a trip is published,
 * and a repeated report.
 */
package com.lordavex.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.Tappable;
import com.lordavex.android.activity.MyCompanionActivity;
import com.lordavex.android.activity.PrivateLetterActivity;
import com.lordavex.android.activity.TravelingEditActivity;
import com.lordavex.android.activity.TravelingListActivity;
import com.lordavex.android.fragment.companionfragment.TabsFragment1;
import com.lordavex.android.fragment.companionfragment.TabsFragment2;
import com.lordavex.android.fragment.mymessage.MyCompanionFragment;
import com.lordavex.android.service.MyMsgListService;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My companions (letters received, my trips) and the checks before a trip is started. */
@RunWith(RobolectricTestRunner.class)
public class CompanionRulesTest extends CommunityTestBase {

    /**
     * Puts one unread letter from uid 502 to the signed-in user, and one trip owned by that user,
     * into the server's tables. The letter text and the trip description are the strings the tests
     * below look for in the lists. Empty subject and goods fields are stored as empty strings
     * rather than left out.
     */
    private void seed(Account me) {
        server.store().table("letters").add(Json.obj("letter_id", "1", "sender", "502", "receiver", me.uid,
                "msg", "我也五月去沙巴", "msg_type", "1", "msg_subject", "", "send_time", 1717300000000L, "read", "0"));
        server.store().table("companions").add(Json.obj("companion_id", "7", "user_id", me.uid, "dest_id", "60",
                "start_time", "2030.06.01", "end_time", "2030.06.03", "tag", "不限", "description", "曼谷三日吃喝",
                "goods_id", "", "ordered_goods_id", "", "publish_time", 1717300000000L));
    }

    @Test
    public void myCompanionsListLettersAndMyTrips() {
        Account me = signIn("traveller");
        // Seeding must come after signIn because both rows are keyed to me.uid.
        seed(me);
        Activity mine = host();
        // Starting through the screen's own launcher records the intent on mine. started(mine)
        // fetches that intent, so open builds the screen with the extras the launcher put in.
        MyCompanionActivity.startActivityForResult(mine, 1000);
        MyCompanionActivity companions = open(MyCompanionActivity.class, started(mine));
        ListView letters = (ListView) fragment(companions, TabsFragment1.class).getView().findViewById(R.id.list);
        // Waits for both the name 阿杰 the test expects for uid 502 and the message itself, since
        // the list fills only once the server answers.
        waitFor(() -> listShows(letters, "阿杰") && listShows(letters, "我也五月去沙巴"));

        // Tapping the first letter opens the letter thread. That screen is started by the
        // companions screen, not the host, so started is asked of companions.
        Tappable.tapRow(letters, 0);
        PrivateLetterActivity letter = open(PrivateLetterActivity.class, started(companions));
        waitFor(() -> listShows((ListView) letter.findViewById(R.id.list), "我也五月去沙巴"));

        // The second tab brings up TabsFragment2, whose list holds the signed-in user's own trips,
        // so seeded companion 7 must appear there.
        click(companions.findViewById(R.id.tv_two_tab));
        ListView trips = (ListView) fragment(companions, TabsFragment2.class).getView().findViewById(R.id.list);
        waitFor(() -> listShows(trips, "曼谷三日吃喝"));
    }

    @Test
    public void lettersLongerThanTheScreenTakeTheListsRefreshAndLoseTheirReadBadges() {
        Account me = signIn("traveller");
        // Seeds fifteen unread letters with ids 100 to 114 and senders 600 to 614. Each send_time
        // is one millisecond later than the last, so no two share a time.
        for (int i = 0; i < 15; i++) {
            server.store().table("letters").add(Json.obj("letter_id", String.valueOf(100 + i), "sender",
                    String.valueOf(600 + i), "receiver", me.uid, "msg", "来信" + i, "msg_type", "1", "msg_subject", "",
                    "send_time", 1717300000000L + i, "read", "0"));
        }
        Activity mine = host();
        MyCompanionActivity.startActivityForResult(mine, 1000);
        MyCompanionActivity companions = open(MyCompanionActivity.class, started(mine));
        final ListView letters = (ListView) fragment(companions, TabsFragment1.class).getView().findViewById(R.id.list);
        // Waits until rows exist and the first row's tvCount badge is visible while its letter is
        // still unread.
        waitFor(() -> letters.getChildCount() > 0 && letters.getChildAt(0).findViewById(R.id.tvCount).isShown());
        // With 15 rows at positions 0 to 14, a last visible position under 14 proves the list runs
        // past the screen, so the refresh is tested on a list that scrolls.
        assertTrue(letters.getLastVisiblePosition() < 14);

        // The letters are read elsewhere; the service's next tick refreshes the rows on screen.
        for (JsonObject letter : server.store().table("letters")) {
            // Only the stored rows change; nothing tells the app, so it can learn of the change
            // only by fetching again.
            letter.addProperty("read", "1");
        }
        // Broadcasting MyMsgListService.ACTION makes the screen fetch again now instead of waiting
        // for the service.
        companions.sendBroadcast(new Intent(MyMsgListService.ACTION));
        // GONE rather than just hidden: the badge must leave the row's layout once its letter is
        // read.
        waitFor(() -> letters.getChildAt(0).findViewById(R.id.tvCount).getVisibility() == View.GONE);
    }

    @Test
    public void theCompanionPageOfTheMessageCentreShowsTheSame() {
        Account me = signIn("traveller");
        seed(me);
        // A bare FragmentActivity hosts MyCompanionFragment in the content frame.
        FragmentActivity centre = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        centre.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyCompanionFragment()).commit();
        // executePendingTransactions applies the add at once, so the nested TabsFragment1 exists
        // before fragment() searches for it.
        centre.getSupportFragmentManager().executePendingTransactions();
        ListView letters = (ListView) fragment(centre, TabsFragment1.class).getView().findViewById(R.id.list);
        waitFor(() -> listShows(letters, "我也五月去沙巴"));
    }

    @Test
    public void aTripNeedsTimeDestinationAndDescription() {
        signIn("traveller");
        Activity trips = host();
        TravelingEditActivity.startActivityForResult(trips, 1000);
        TravelingEditActivity edit = open(TravelingEditActivity.class, started(trips));
        ((EditText) edit.findViewById(R.id.note)).setText("找人一起出海浮潜");
        // Only the note is filled. With no time chosen the first check fails, and its toast asks
        // for the time.
        click(edit.findViewById(R.id.add));
        assertEquals("请选择出游时间", ShadowToast.getTextOfLatestToast());
        // No add request may reach the server when the form check fails.
        assertNull(server.lastRequest("my7zhou/traveling_companion_add"));
    }

    @Test
    public void aTripIsReportedOnce() {
        Account me = signIn("traveller");
        // Adds a trip by another user (502) for destination 86 with an empty end time; the list
        // page below is opened for that destination.
        server.store().table("companions").add(Json.obj("companion_id", "8", "user_id", "502", "dest_id", "86",
                "start_time", "2030.06.01", "end_time", "", "tag", "不限", "description", "沙巴潜水找伴",
                "goods_id", "", "ordered_goods_id", "", "publish_time", 1717300000000L));
        Activity home = host();
        // Passes the destination id and name that match the seeded row, and null as the last
        // argument.
        TravelingListActivity.startActivityForResult(home, 1000, "86", "沙巴", null);
        TravelingListActivity trips = open(TravelingListActivity.class, started(home));
        ListView list = (ListView) trips.findViewById(R.id.listView);
        waitFor(() -> listShows(list, "沙巴潜水找伴"));

        // Reports the same trip twice: the first report must succeed, and the second must get the
        // already-reported toast.
        for (int time = 0; time < 2; time++) {
            // ivDelete on the row opens the report choice, and entry 1 is picked in two dialogs
            // one after the other.
            click(shownRow(list, "沙巴潜水找伴").findViewById(R.id.ivDelete));
            pickInDialog(1);
            pickInDialog(1);
            // Copies the loop counter because the lambda below can capture only effectively final
            // locals. It holds the number of complain requests expected so far: 1, then 2.
            final int reports = time + 1;
            // Both passes must send a request, so a count of 2 shows the second report also went
            // out before its toast appeared.
            waitFor(() -> server.requests().stream()
                    .filter(r -> r.route.equals("my7zhou/traveling_companion_complain")).count() == reports
                    && ShadowToast.getTextOfLatestToast() != null);
            assertEquals(time == 0 ? "举报成功" : "您已经举报过了", ShadowToast.getTextOfLatestToast());
            // Clearing the toast makes the next pass wait for a fresh one instead of passing on
            // this one.
            ShadowToast.reset();
        }
        // Only the first stored complaint is checked; after picking entry 1 in both dialogs its
        // type must be "2".
        assertEquals("2", server.store().rows("companion_complaints", "user_id", me.uid).get(0).get("type").getAsString());
    }
}
