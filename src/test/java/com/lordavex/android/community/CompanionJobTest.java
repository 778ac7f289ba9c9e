package com.lordavex.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lordavex.android.R;
import com.lordavex.android.activity.PrivateLetterActivity;
import com.lordavex.android.activity.SwitchDestinationActivity;
import com.lordavex.android.activity.TravelingEditActivity;
import com.lordavex.android.activity.TravelingListActivity;
import com.lordavex.android.fragment.SimpleCalendarDialogFragment;
import com.lordavex.android.fragment.childfragment.SwitchDestinationFragment;
import com.lordavex.android.model.MY_TRIPS_MODEL;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;
import com.lordavex.backend.Request;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * Companions: the trips list (home tab's "结伴"), starting a trip (dates, destination,
 * description, tag) that then shows in the list, and a private letter to a companion.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanionJobTest extends CommunityTestBase {

    @Test
    public void aStartedTripShowsInTheList() {
        signIn("traveller");
        Activity home = host();
        // A fresh user has no trips, so the list settles on its empty view before the start button
        // is tapped.
        TravelingListActivity.startActivityForResult(home, 1000, null, null, null);
        TravelingListActivity trips = open(TravelingListActivity.class, started(home));
        waitFor(() -> trips.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);

        click(trips.findViewById(R.id.tvStart));
        TravelingEditActivity edit = open(TravelingEditActivity.class, started(trips));
        click(edit.findViewById(R.id.time));
        // The edit screen shows the calendar dialog under the tag test-simple-calendar, which is
        // how the test reaches it.
        SimpleCalendarDialogFragment calendar = (SimpleCalendarDialogFragment) edit.getSupportFragmentManager()
                .findFragmentByTag("test-simple-calendar");
        MaterialCalendarView days = (MaterialCalendarView) calendar.getView().findViewById(R.id.calendarView);
        // CalendarDay months count from 0, so month 4 is May: the first pick becomes the
        // start_time 2030.05.01 asserted below, and the second closes the range.
        calendar.onDateSelected(days, CalendarDay.from(2030, 4, 1), true);
        calendar.onDateSelected(days, CalendarDay.from(2030, 4, 5), true);

        click(edit.findViewById(R.id.dest));
        Intent pick = started(edit);
        SwitchDestinationActivity dests = open(SwitchDestinationActivity.class, pick);
        ListView cities = (ListView) dests.findViewById(R.id.descriptionListView);
        waitFor(() -> listShows(cities, "沙巴"));
        click(textView(shownRow(cities, "沙巴"), "沙巴"));
        // Robolectric does not pass a result between separately built activities, so the picker's
        // result code and intent go back to the edit screen under the intent that started the
        // picker.
        shadowOf(edit).receiveResult(pick, shadowOf(dests).getResultCode(), shadowOf(dests).getResultIntent());

        ((EditText) edit.findViewById(R.id.note)).setText("找人一起出海浮潜");
        click(edit.findViewById(R.id.tag3));
        click(edit.findViewById(R.id.add));
        // The edit screen finishes only after the add request is answered, so waiting on
        // isFinishing also waits for that request.
        waitFor(() -> edit.isFinishing());

        Request add = server.lastRequest("my7zhou/traveling_companion_add");
        // Picking the city row sends its id 86, the same id another test passes with that name to
        // TravelingEditActivity.
        assertEquals("86", add.value("dest_id"));
        assertEquals("邀女伴", add.value("tag"));
        assertEquals("2030.05.01", add.value("start_time"));
        // The edit screen starts a fresh trips list, which reloads and shows the new trip with the
        // author's name.
        TravelingListActivity shown = open(TravelingListActivity.class, started(edit));
        ListView list = (ListView) shown.findViewById(R.id.listView);
        waitFor(() -> listShows(list, "找人一起出海浮潜") && listShows(list, "traveller"));
    }

    @Test
    public void theCheckedBookedGoodsGoesWithATripFromMyTrips() {
        signIn("traveller");
        ArrayList<MY_TRIPS_MODEL.GOODS_LIST> booked = new ArrayList<>();
        // Order matters: 1006 goes first, so it becomes child 0 of the goods list tapped below.
        for (String id : new String[]{"1006", "1001"}) {
            MY_TRIPS_MODEL.GOODS_LIST goods = new MY_TRIPS_MODEL.GOODS_LIST();
            goods.goods_id = id;
            goods.name = "goods " + id;
            goods.img = "";
            booked.add(goods);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("goods_list", booked);
        Activity trips = host();
        TravelingEditActivity.startActivityForResult(trips, 1000, "MyTripsActivity", bundle, "沙巴", "86", "2030.05.01");
        TravelingEditActivity edit = open(TravelingEditActivity.class, started(trips));
        // Only the first row's checkbox is ticked, so the request carries 1006 and not 1001.
        click(((ViewGroup) edit.findViewById(R.id.goodsList)).getChildAt(0).findViewById(R.id.cbSelect));
        click(edit.findViewById(R.id.add));
        waitFor(() -> edit.isFinishing());
        assertEquals("1006", server.lastRequest("my7zhou/traveling_companion_add").value("goods_id"));
    }

    @Test
    public void aPrivateLetterIsSentAndKept() {
        Account me = signIn("traveller");
        Activity companions = host();
        PrivateLetterActivity.startActivityForResult(companions, 1000, "502", "阿杰", "", "1");
        PrivateLetterActivity letters = open(PrivateLetterActivity.class, started(companions));
        waitFor(() -> server.lastRequest("my7zhou/m_msg_record") != null);

        ((EditText) letters.findViewById(R.id.MessageText)).setText("  ");
        click(letters.findViewById(R.id.MessageButton));
        assertNull(server.lastRequest("my7zhou/send_msg"));

        ((EditText) letters.findViewById(R.id.MessageText)).setText("几号出发？");
        click(letters.findViewById(R.id.MessageButton));
        ListView list = (ListView) letters.findViewById(R.id.list);
        waitFor(() -> listShows(list, "几号出发？"));
        // The store's letters table, filtered by sender, holds the letter addressed to 502, the id
        // given when the screen was started.
        assertEquals("502", server.store().rows("letters", "sender", me.uid).get(0).get("receiver").getAsString());

        // A copy of the same intent opens a new screen, whose history must now load the sent
        // letter back from the store.
        PrivateLetterActivity again = open(PrivateLetterActivity.class, new Intent(letters.getIntent()));
        ListView kept = (ListView) again.findViewById(R.id.list);
        waitFor(() -> listShows(kept, "几号出发？"));
    }

    @Test
    public void aLetterSentAfterTheHistoryFailedToLoadIsStillSent() {
        Account me = signIn("traveller");
        // The history route now answers 500, so the screen opens without a loaded history.
        server.route("my7zhou/m_msg_record", request -> Json.error(500, "服务器繁忙"));
        Activity companions = host();
        PrivateLetterActivity.startActivityForResult(companions, 1000, "502", "阿杰", "", "1");
        PrivateLetterActivity letters = open(PrivateLetterActivity.class, started(companions));
        waitFor(() -> server.lastRequest("my7zhou/m_msg_record") != null);

        ((EditText) letters.findViewById(R.id.MessageText)).setText("几号出发？");
        click(letters.findViewById(R.id.MessageButton));
        // Answers are let land before the store is read, so a send made after the failed history
        // still reaches the letters table.
        com.lordavex.android.AppScreens.answersLand();
        assertEquals("502", server.store().rows("letters", "sender", me.uid).get(0).get("receiver").getAsString());
    }

    @Test
    public void theDestinationsShowOnceAfterTheScreenIsRemade() {
        ActivityController<SwitchDestinationActivity> dests = Robolectric.buildActivity(SwitchDestinationActivity.class,
                new Intent(host(), SwitchDestinationActivity.class)).setup();
        waitFor(() -> listShows((ListView) dests.get().findViewById(R.id.descriptionListView), "沙巴"));
        // Turning the phone remakes the screen; its fragments come back from the saved state.
        dests.recreate();
        waitFor(() -> listShows((ListView) dests.get().findViewById(R.id.descriptionListView), "沙巴"));
        int shown = 0;
        for (Fragment fragment : dests.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SwitchDestinationFragment && fragment.isVisible()) {
                shown++;
            }
        }
        // Exactly one visible SwitchDestinationFragment: a second one would stack its rows over
        // the first.
        assertEquals(1, shown);
    }

    @Test
    public void theDestinationPickerOpensAtTheCurrentDestination() {
        // With this stored destination id, the picker is expected to open with the city's row in
        // the orange colour.
        com.framework.android.tool.PreferencesUtils.putString("CurrentLocalDestId", "292");
        SwitchDestinationActivity dests = Robolectric.buildActivity(SwitchDestinationActivity.class,
                new Intent(host(), SwitchDestinationActivity.class)).setup().get();
        ListView cities = (ListView) dests.findViewById(R.id.descriptionListView);
        waitFor(() -> listShows(cities, "洛杉矶"));
        assertEquals(dests.getResources().getColor(R.color.text_color_orange),
                textView(shownRow(cities, "洛杉矶"), "洛杉矶").getCurrentTextColor());
    }

    @Test
    public void theFirstLetterKeepsItsSendTimeWhenASecondIsSent() {
        signIn("traveller");
        Activity companions = host();
        PrivateLetterActivity.startActivityForResult(companions, 1000, "502", "阿杰", "", "1");
        PrivateLetterActivity letters = open(PrivateLetterActivity.class, started(companions));
        waitFor(() -> server.lastRequest("my7zhou/m_msg_record") != null);
        ListView list = (ListView) letters.findViewById(R.id.list);

        ((EditText) letters.findViewById(R.id.MessageText)).setText("几号出发？");
        click(letters.findViewById(R.id.MessageButton));
        waitFor(() -> holds(list, "几号出发？"));
        ((EditText) letters.findViewById(R.id.MessageText)).setText("船票买了吗？");
        click(letters.findViewById(R.id.MessageButton));
        waitFor(() -> holds(list, "船票买了吗？"));
        // The first row, the first letter, has no row above it: its send time shows.
        assertEquals(0, list.getFirstVisiblePosition());
        assertTrue(list.getChildAt(0).findViewById(R.id.tvSendTime).isShown());
    }

    @Test
    public void theDestinationsOpenAgainOnTheFirstRegion() {
        Activity home = host();
        SwitchDestinationActivity first = open(SwitchDestinationActivity.class, new Intent(home, SwitchDestinationActivity.class));
        ListView cities = (ListView) first.findViewById(R.id.descriptionListView);
        waitFor(() -> listShows(cities, "沙巴"));
        // America is picked, then the page is left without choosing a city.
        com.lordavex.android.Tappable.tapRow((ListView) first.findViewById(R.id.titleListView), 1);
        waitFor(() -> listShows(cities, "拉斯维加斯"));
        first.finish();

        // A new picker built from the same host must start again on the first region, not on the
        // one tapped before.
        SwitchDestinationActivity again = open(SwitchDestinationActivity.class, new Intent(home, SwitchDestinationActivity.class));
        ListView shown = (ListView) again.findViewById(R.id.descriptionListView);
        waitFor(() -> listShows(shown, "沙巴"));
    }
}
