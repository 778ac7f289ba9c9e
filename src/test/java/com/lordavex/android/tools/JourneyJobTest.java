/*
 * Drives the travel-journal screens: building a route of a start city and places with end dates,
 * the trip list, the per-day list with each day's hotel, cities, diary, charge and notepad
 * records, and the preview. All dates are relative to the day the tests run, so the checks hold on
 * any date. Trips are made either through the route screen or directly with SetRouteModelFetch,
 * then read back from the server's trips, trip_days and trip_diaries tables. Each screen is opened
 * from the intent its opener recorded, and a pause then resume makes an open list load what
 * changed.
 */
package com.lordavex.android.tools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lordavex.android.R;
import com.lordavex.android.activity.instrument.JourneyActivity;
import com.lordavex.android.activity.instrument.JourneyChargeActivity;
import com.lordavex.android.activity.instrument.JourneyDestActivity;
import com.lordavex.android.activity.instrument.JourneyDiaryActivity;
import com.lordavex.android.activity.instrument.JourneyNotepadActivity;
import com.lordavex.android.activity.instrument.JourneyPreview2Activity;
import com.lordavex.android.activity.instrument.JourneyDataActivity;
import com.lordavex.android.activity.instrument.JourneyHotelActivity;
import com.lordavex.android.activity.instrument.LocationActivity;
import com.lordavex.android.activity.instrument.SetRouteActivity;
import com.lordavex.android.model.CITY;
import com.lordavex.android.model.instrument.SetRouteBean;
import com.lordavex.android.modelfetch.instrument.SetRouteModelFetch;
import com.lordavex.android.view.instrument.RichTextEditor;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The travel journal: a trip of two cities after the start city, its days and their records. */
@RunWith(RobolectricTestRunner.class)
public class JourneyJobTest extends ToolsTestBase {

    /**
     * Every test of the class compares against this one value.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /** Picks a city in the city picker the field opens, and hands it back. */
    private void chooseCity(SetRouteActivity route, View field, String name) {
        com.lordavex.android.Tappable.click(field);
        Intent pick = started(route);
        LocationActivity picker = open(LocationActivity.class, pick).get();
        final ListView cities = (ListView) picker.findViewById(R.id.country_lvcountry);
        waitFor(() -> items(cities) > 0);
        // Only CITY items are compared, so other entries are skipped; the first city with the
        // given name is tapped and the loop stops.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            Object item = cities.getAdapter().getItem(i);
            if (item instanceof CITY && name.equals(((CITY) item).cn_name)) {
                tapRow(cities, i);
                break;
            }
        }
        // The result is handed back even when no city matched.
        returnResult(route, pick, picker);
    }

    /** The date picker's answer for a date field (the calendar screen returns year, month, day). */
    private void chooseDate(SetRouteActivity route, View field, LocalDate date) {
        com.lordavex.android.Tappable.click(field);
        Intent pick = started(route);
        // The calendar screen is never opened; its answer is built here, with month 1 to 12 from
        // getMonthValue, and delivered under request code 1001.
        Intent result = new Intent().putExtra("year", date.getYear()).putExtra("month", date.getMonthValue())
                .putExtra("day", date.getDayOfMonth());
        org.robolectric.Shadows.shadowOf(route).receiveResult(pick, 1001, result);
        layout();
    }

    private static View place(SetRouteActivity route, int i) {
        // Each place row is a child of lyContext; the start city has its own field outside it, so
        // index 0 is the first place after the start.
        return child(route, R.id.lyContext, i);
    }

    @Test
    public void aTripOfTwoCitiesGetsItsDaysAndAHotel() {
        signIn();
        Activity host = host();
        JourneyActivity.startActivityForResult(host, 1000);
        ActivityController<JourneyActivity> journeys = open(JourneyActivity.class, started(host));
        final ListView trips = (ListView) journeys.get().findViewById(R.id.listView);
        waitFor(() -> server.lastRequest("tools/trip/getTripList") != null);

        click(journeys.get(), R.id.ivAdd);
        SetRouteActivity route = open(SetRouteActivity.class, started(journeys.get())).get();
        // Start city first, then place 0 ending two days ahead, then place 1 ending four days
        // ahead.
        chooseCity(route, route.findViewById(R.id.tvQsDestName), "广州");
        chooseCity(route, place(route, 0).findViewById(R.id.tvYwDestName), "曼谷");
        chooseDate(route, place(route, 0).findViewById(R.id.tvEndTIme), TODAY.plusDays(2));
        click(route, R.id.ivAdd);
        chooseCity(route, place(route, 1).findViewById(R.id.tvYwDestName), "伦敦");
        chooseDate(route, place(route, 1).findViewById(R.id.tvEndTIme), TODAY.plusDays(4));
        // A new place starts where the previous one ends, so place 1 begins on today + 2.
        assertEquals(TODAY.plusDays(2).toString(), text(place(route, 1), R.id.tvStartTime));
        int before = server.requests().size();
        click(route, R.id.tvSave);
        waitFor(() -> server.requests().size() > before);
        settle();
        // Three destinations are sent: the start city plus the two places.
        assertEquals(3, Json.array(server.lastRequest("tools/trip/saveTrip").json, "dests").size());
        assertEquals("设置行程成功!", latestDialogTitle());

        // Pause then resume reloads the trip list with the saved trip.
        journeys.pause().resume();
        waitFor(() -> items(trips) == 1);
        // The title names only the places, while the route line joins all three cities.
        assertEquals("曼谷、伦敦之旅", text(row(trips, 0), R.id.tvTitle));
        assertEquals("广州-曼谷-伦敦", text(row(trips, 0), R.id.tvDest));

        tapRow(trips, 0);
        ActivityController<JourneyDataActivity> data = open(JourneyDataActivity.class, started(journeys.get()));
        final ListView days = (ListView) data.get().findViewById(R.id.listView);
        // Five days, today through today + 4 inclusive.
        waitFor(() -> items(days) == 5);
        // 17 characters cover the five of the day label, the ten of an ISO date and two spaces,
        // cutting off whatever the row shows after them.
        assertEquals("第1天: " + TODAY + "  ", text(row(days, 0), R.id.tvNameDateWeek).substring(0, 17));
        assertEquals("广州、曼谷", text(row(days, 0), R.id.tvDest));
        // Day 2 is when place 0 ends and place 1 begins, so it lists both cities.
        assertEquals("曼谷、伦敦", text(row(days, 2), R.id.tvDest));
        assertEquals("伦敦", text(row(days, 4), R.id.tvDest));

        com.lordavex.android.Tappable.click(shownRow(days, 0).findViewById(R.id.lyHotel));
        JourneyHotelActivity hotels = open(JourneyHotelActivity.class, started(data.get())).get();
        click(hotels, R.id.ivAdd);
        ((EditText) hotels.findViewById(R.id.etName)).setText("白云宾馆");
        int sent = server.requests().size();
        click(hotels, R.id.tvConfirm);
        // Waits for at least two new requests after confirming, not just one, before settling.
        waitFor(() -> server.requests().size() > sent + 1);
        settle();
        data.pause().resume();
        // The day row shows the hotel only after the data screen is paused and resumed.
        waitFor(() -> "白云宾馆".equals(text(row(days, 0), R.id.tvHotel)));
    }

    @Test
    public void aPlaceWithoutACityIsNotSaved() {
        signIn();
        Activity host = host();
        SetRouteActivity.startActivityForResult(host, 1000);
        SetRouteActivity route = open(SetRouteActivity.class, started(host)).get();
        click(route, R.id.tvSave);
        assertEquals("请选择，游玩地点。", ShadowToast.getTextOfLatestToast());
        settle();
        // The toast comes at save, and after settling no saveTrip request has been made.
        assertEquals(null, server.lastRequest("tools/trip/saveTrip"));
    }

    @Test
    public void aDaysCitiesDiaryRecordsAndThePreview() {
        Account account = signIn();
        // A trip saved the way the route screen saves it.
        Activity host = host();
        List<SetRouteBean> route = new ArrayList<>();
        route.add(routeBean("广州", TODAY, TODAY));
        route.add(routeBean("曼谷", TODAY, TODAY.plusDays(1)));
        // Saves straight through the fetch class with no callback; the trips table shows when the
        // save has landed.
        new SetRouteModelFetch(host).saveTrip(route, null);
        waitFor(() -> !server.store().rows("trips", "uid", account.uid).isEmpty());
        // The id of the only trip this account has, used to open its days.
        String tripId = server.store().rows("trips", "uid", account.uid).get(0).get("trip_id").getAsString();

        JourneyDataActivity.startActivityForResult(host, tripId, 1000);
        ActivityController<JourneyDataActivity> data = open(JourneyDataActivity.class, started(host));
        final ListView days = (ListView) data.get().findViewById(R.id.listView);
        // Two days, today and tomorrow, since the last place ends on today + 1.
        waitFor(() -> items(days) == 2);

        com.lordavex.android.Tappable.click(shownRow(days, 0).findViewById(R.id.lyDestCount));
        JourneyDestActivity cities = open(JourneyDestActivity.class, started(data.get())).get();
        final ListView cityList = (ListView) cities.findViewById(R.id.listView);
        // The day starts with its two cities, so the one added goes third.
        waitFor(() -> items(cityList) == 2);
        click(cities, R.id.ivAdd);
        ((EditText) cities.findViewById(R.id.etName)).setText("长隆");
        click(cities, R.id.tvConfirm);
        waitFor(() -> items(cityList) == 3);
        assertEquals("长隆", text(row(cityList, 2), R.id.tvDestName));

        com.lordavex.android.Tappable.click(shownRow(days, 0).findViewById(R.id.lyDiary));
        JourneyDiaryActivity diary = open(JourneyDiaryActivity.class, started(data.get())).get();
        settle();
        ((EditText) diary.findViewById(R.id.etTitle)).setText("第一天");
        ((RichTextEditor) diary.findViewById(R.id.richText)).insertText("到达广州，晚上去长隆。");
        int before = server.requests().size();
        click(diary, R.id.tvSave);
        waitFor(() -> server.requests().size() > before);
        settle();
        assertEquals("是否同步显示到旅途圈中？", latestDialogTitle());
        confirmLatestDialog();   // 是: the diary goes to the travel circle too
        waitFor(() -> !server.store().rows("notes", "user_id", account.uid).isEmpty());
        // The note saved to the travel circle joins the title and the body with a newline.
        assertEquals("第一天\n到达广州，晚上去长隆。",
                server.store().rows("notes", "user_id", account.uid).get(0).get("content").getAsString());

        com.lordavex.android.Tappable.click(shownRow(days, 0).findViewById(R.id.lyChargeCount));
        open(JourneyChargeActivity.class, started(data.get()));
        waitFor(() -> server.lastRequest("tools/charge/getChargeList") != null);
        // The charge list asks for the day as an ISO date, while the notepad list below asks with
        // dots in place of dashes.
        assertEquals(TODAY.toString(), sent("tools/charge/getChargeList", "charge_date_str"));
        com.lordavex.android.Tappable.click(shownRow(days, 0).findViewById(R.id.lyNotepadCount));
        open(JourneyNotepadActivity.class, started(data.get()));
        waitFor(() -> server.lastRequest("tools/notepad/getNotepadList") != null);
        assertEquals(TODAY.toString().replace('-', '.'), sent("tools/notepad/getNotepadList", "date"));

        data.pause().resume();
        waitFor(() -> "第一天".equals(text(row(days, 0), R.id.tvDiary)));
        // The count of three includes the city added above.
        assertEquals("3", text(row(days, 0), R.id.tvDestCount));

        click(data.get(), R.id.ivLookJourney);
        JourneyPreview2Activity preview = open(JourneyPreview2Activity.class, started(data.get())).get();
        final ListView previewDays = (ListView) preview.findViewById(R.id.listView);
        // The preview shows the trip's two days.
        waitFor(() -> items(previewDays) == 2);
    }

    @Test
    public void aSavedPlacesStartDateMayGoBackToThePreviousPlacesEnd() {
        Account account = signIn();
        Activity host = host();
        List<SetRouteBean> route = new ArrayList<>();
        route.add(routeBean("广州", TODAY, TODAY));
        route.add(routeBean("曼谷", TODAY, TODAY.plusDays(1)));
        route.add(routeBean("伦敦", TODAY.plusDays(2), TODAY.plusDays(4)));
        new SetRouteModelFetch(host).saveTrip(route, null);
        waitFor(() -> !server.store().rows("trips", "uid", account.uid).isEmpty());
        String tripId = server.store().rows("trips", "uid", account.uid).get(0).get("trip_id").getAsString();

        // Opens the route screen on the saved trip with request code 1002, which loads its places.
        SetRouteActivity.startActivityForResult(host, tripId, 1002);
        final SetRouteActivity edit = open(SetRouteActivity.class, started(host)).get();
        // Two place rows for three saved destinations, as the first destination is the start city.
        waitFor(() -> ((ViewGroup) edit.findViewById(R.id.lyContext)).getChildCount() == 2);
        com.lordavex.android.Tappable.click(place(edit, 1).findViewById(R.id.tvStartTime));
        // Place 1's start-date picker is limited to today + 1, the end of the place before it, not
        // today + 2 where place 1 was saved to begin.
        assertEquals(TODAY.plusDays(1).toString(), started(edit).getStringExtra("minDate"));
    }

    @Test
    public void aSavedDiaryStartingWithTwoPicturesShowsEachTextOnce() {
        Account account = signIn();
        Activity host = host();
        List<SetRouteBean> route = new ArrayList<>();
        route.add(routeBean("广州", TODAY, TODAY));
        route.add(routeBean("曼谷", TODAY, TODAY));
        new SetRouteModelFetch(host).saveTrip(route, null);
        waitFor(() -> !server.store().rows("trip_days", "uid", account.uid).isEmpty());
        com.google.gson.JsonObject day = server.store().rows("trip_days", "uid", account.uid).get(0);
        // Each marker in the content stands for one picture: two come first, then text, another
        // marker and more text, matching the three picture urls in img.
        String sign = "&img_sign&";
        String content = sign + sign + "到达广州" + sign + "晚上去长隆";
        String picture = server.baseUrl() + "img/diary.png";
        server.store().table("trip_diaries").add(Json.obj("uid", account.uid, "day_id", day.get("day_id").getAsString(),
                "diary_id", "900", "msg_id", "", "title", "第一天", "content", content,
                "img", picture + "," + picture + "," + picture, "thumb_img", picture));

        JourneyDiaryActivity.startActivityForResult(host, 1000, day.get("day_id").getAsString(),
                day.get("date").getAsString());
        final JourneyDiaryActivity diary = open(JourneyDiaryActivity.class, started(host)).get();
        waitFor(() -> "第一天".equals(text(diary, R.id.etTitle)));
        // The editor must give back the stored content unchanged, each text piece once and in
        // place.
        assertEquals(content, ((RichTextEditor) diary.findViewById(R.id.richText)).getRichEditData().get("text"));
    }

    @Test
    public void confirmingToDropARecordedDayClosesTheQuestion() {
        Account account = signIn();
        Activity host = host();
        List<SetRouteBean> route = new ArrayList<>();
        route.add(routeBean("广州", TODAY, TODAY));
        route.add(routeBean("曼谷", TODAY, TODAY.plusDays(2)));
        new SetRouteModelFetch(host).saveTrip(route, null);
        // Today through today + 2 gives three day rows.
        waitFor(() -> server.store().rows("trip_days", "uid", account.uid).size() == 3);
        String tripId = server.store().rows("trips", "uid", account.uid).get(0).get("trip_id").getAsString();
        // The last day gets a diary, so shortening the trip would drop a day that has a record.
        String lastDay = server.store().rows("trip_days", "date", TODAY.plusDays(2).toString()).get(0)
                .get("day_id").getAsString();
        server.store().table("trip_diaries").add(Json.obj("uid", account.uid, "day_id", lastDay,
                "diary_id", "901", "msg_id", "", "title", "第三天", "content", "逛夜市", "img", "", "thumb_img", ""));

        SetRouteActivity.startActivityForResult(host, tripId, 1002);
        final SetRouteActivity edit = open(SetRouteActivity.class, started(host)).get();
        waitFor(() -> ((ViewGroup) edit.findViewById(R.id.lyContext)).getChildCount() == 1);
        // Moving the end back to today + 1 removes the recorded third day, which makes save ask
        // first.
        chooseDate(edit, place(edit, 0).findViewById(R.id.tvEndTIme), TODAY.plusDays(1));
        click(edit, R.id.tvSave);
        waitFor(() -> "小七提示".equals(latestDialogTitle()));
        // The question dialog is held before confirming, since a later dialog would replace the
        // latest one.
        final Dialog question = ShadowDialog.getLatestDialog();
        confirmLatestDialog();
        waitFor(() -> server.store().rows("trip_days", "uid", account.uid).size() == 2);
        // After the day row is dropped, the question itself must have closed.
        waitFor(() -> !question.isShowing());
    }

    private static SetRouteBean routeBean(String city, LocalDate start, LocalDate end) {
        SetRouteBean bean = new SetRouteBean();
        bean.dest_name = city;
        // Dates are stored as ISO yyyy-MM-dd text from LocalDate.toString.
        bean.start_date = start.toString();
        bean.end_date = end.toString();
        return bean;
    }
}
