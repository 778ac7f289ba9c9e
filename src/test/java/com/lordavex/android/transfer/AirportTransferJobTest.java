/*
 * Exercises the airport transfer screens end to end against the test server. openTransfer opens
 * FragmentTYActivity as the home tab does, and queryFlight, pickCity, pickPlace and confirmPicker
 * each drive one side screen and bring the user back to the form. Each step opens the screen whose
 * intent the previous tap started, waits for its list to fill, and taps a row, so the form's state
 * builds up across screens in that order. The tests then check the requests the server saw, the
 * extras passed to CarModelActivity, the toasts for missing input, and the order rows kept in the
 * store.
 */
package com.lordavex.android.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.VehicleOrderActivity;
import com.lordavex.android.activity.CarModelActivity;
import com.lordavex.android.activity.CustomActivity;
import com.lordavex.android.activity.DialogXActivity;
import com.lordavex.android.activity.FragmentMeetSetDDListActivity;
import com.lordavex.android.activity.ExplainActivity;
import com.lordavex.android.activity.FragmentMeetSetDDActivity;
import com.lordavex.android.activity.FragmentMeetSetList02Activity;
import com.lordavex.android.activity.FragmentMeetSetListActivity;
import com.lordavex.android.activity.FragmentTYActivity;
import com.lordavex.android.activity.LuggageActivity;
import com.lordavex.android.activity.MeetListActivity;
import com.lordavex.android.activity.MeeSuperFragmentActivity;
import com.lordavex.android.activity.MeeSuperfragmentQueryActivity;
import com.lordavex.android.activity.SelectPayMethodActivity;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Airport pickup — a flight found by its number, a place near the arrival airport, a car
 * chosen and ordered (kept unpaid); and the checks the form rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class AirportTransferJobTest extends ScreenTest {

    /** The transfer screen as the home tab opens it. */
    private static FragmentTYActivity openTransfer() {
        Activity home = host();
        // The "接送机" title is passed as the home tab passes it; the screen is opened from the
        // intent this call starts.
        FragmentTYActivity.starFragmentActivityIntent(home, "接送机");
        return open(FragmentTYActivity.class, started(home));
    }

    /** Looks a flight up by number from the pickup form; the query screen as it shows the answer. */
    private static MeeSuperfragmentQueryActivity queryFlight(FragmentTYActivity transfer, String number) {
        // Tapping the flight field starts the flight search screen, which is opened from that
        // intent.
        click(transfer, R.id.fragment_meet_supertextview_meet_aircraft);
        MeeSuperFragmentActivity search = open(MeeSuperFragmentActivity.class, started(transfer));
        type(search, R.id.activity_mee_super_fragment_edit_text_x_01, number);
        // The date is typed into a view whose id names a button, as the form takes it.
        type(search, R.id.activity_mee_super_fragment_text_button_01, "2025-03-01");
        click(search, R.id.fragment_meet_stv_query_meet_super_01_s);
        // Returns as soon as the query screen opens; callers wait for its list or title
        // themselves.
        return open(MeeSuperfragmentQueryActivity.class, started(search));
    }

    @Test
    public void aFlightByNumberThenAPlaceAndACarMakeAnUnpaidCarOrder() {
        Account account = signIn();
        FragmentTYActivity transfer = openTransfer();

        final MeeSuperfragmentQueryActivity query = queryFlight(transfer, "AK1331");
        final RecyclerView flights = (RecyclerView) query.findViewById(R.id.ac_mee_su_fragment_query_re_list);
        // One flight matches AK1331 before any of its details are read.
        waitFor(() -> count(flights) == 1);
        assertEquals("广州-沙巴", text(query, R.id.fragment_meet_titles));
        assertEquals("AK1331", sent("flights/findFlightsByFfltnoAndDays", "ffltno_str"));
        // Tapping the flight row returns to the form. The flight field's centre top then shows the
        // route, and its bottom line starts with the flight number.
        clickItem(flights, 0);
        SuperTextView flight = (SuperTextView) transfer.findViewById(R.id.fragment_meet_supertextview_meet_aircraft);
        assertEquals("广州-沙巴", flight.getCenterTopString());
        assertTrue(flight.getCenterBottomString().startsWith("AK1331"));

        click(transfer, R.id.fragment_meet_re_button_01);
        FragmentMeetSetDDListActivity places = open(FragmentMeetSetDDListActivity.class, started(transfer));
        // The screen queries once on opening; its answer must land before the typed query's does.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        type(places, R.id.main_searchviewss, "凯悦");
        final RecyclerView found = (RecyclerView) places.findViewById(R.id.ac_fragment_meet_set_dd_list_rec_tx);
        waitFor(() -> count(found) == 1);
        // The place search sends BKI as city_code, the same code the car search later sends as
        // apt_code.
        assertEquals("BKI", sent("google/findDest", "city_code"));
        clickItem(found, 0);
        assertEquals("亚庇凯悦酒店", text(transfer, R.id.fragment_meet_supertextview_meet_text_099156));
        // The text starting "预计行驶" appears only some time after the place is chosen, so the test
        // waits for it rather than reading it at once.
        waitFor(() -> text(transfer, R.id.fragment_meet_text_01_xxd).startsWith("预计行驶"));

        click(transfer, R.id.fragment_meet_stv_query);
        final CarModelActivity cars = open(CarModelActivity.class, started(transfer));
        final RecyclerView carList = (RecyclerView) cars.findViewById(R.id.activity_car_model_recy_view);
        // Three cars are listed. Row 1, the second, is the one whose order later carries
        // car_sku_id "2".
        waitFor(() -> count(carList) == 3);
        assertEquals("BKI", sent("car/findCarByParams", "apt_code"));
        clickItem(carList, 1);
        assertTrue(text(cars, R.id.activity_car_model_text_02).startsWith("￥"));
        // Proceeds from the chosen car to VehicleOrderActivity, which is opened from the intent
        // this started.
        click(cars, R.id.activity_car_model_re_02);

        final VehicleOrderActivity order = open(VehicleOrderActivity.class, started(cars));
        waitFor(() -> !text(order, R.id.ac_vehicle_order_amount_formated).isEmpty());
        type(order, R.id.edit_text_buibuibuiw, "王小明");
        type(order, R.id.ac_vehicle_order_text_0155, "13800000031");
        click(order, R.id.ac_vehicle_order_button_post);
        // Submission is over once the order screen either starts another screen or finishes;
        // either one ends the wait.
        waitFor(() -> shadowOf(order).getNextStartedActivity() != null || order.isFinishing());

        // Exactly one order row exists for this account. Its status "await_pay" shows it is kept
        // unpaid.
        List<JsonObject> orders = server.store().rows("orders", "uid", account.uid);
        assertEquals(1, orders.size());
        JsonObject kept = orders.get(0);
        assertEquals("await_pay", Json.str(kept, "status"));
        assertEquals("2", Json.str(kept, "car_sku_id"));
        // use_type "1" goes with this pickup flow; the drop-off orders further down keep "2".
        assertEquals("1", Json.str(kept, "use_type"));
        assertEquals("AK1331", Json.str(kept, "ffltno"));
        assertEquals("王小明", Json.str(kept, "consignee"));
        // The order-detail request that follows carries the id of the order just stored.
        assertEquals(Json.str(kept, "order_id"), sent("order/order_detail/v2", "order_id"));
    }

    @Test
    public void aFlightNumberThatDoesNotExistShowsNoFlight() {
        final MeeSuperfragmentQueryActivity query = queryFlight(openTransfer(), "XX999");
        // An unknown number leaves the title as "暂无航班信息！" instead of a route, and no row is
        // listed.
        waitFor(() -> "暂无航班信息！".equals(text(query, R.id.fragment_meet_titles)));
        assertEquals(View.VISIBLE, query.findViewById(R.id.bonus_redeem_sure_text_view_01_xx).getVisibility());
    }

    @Test
    public void theQueryWantsAFlightAndAPlaceFirst() {
        FragmentTYActivity transfer = openTransfer();
        // With nothing chosen, the query button answers with one toast and the place button with
        // another. The two messages differ.
        click(transfer, R.id.fragment_meet_stv_query);
        assertEquals("您还没有选择，接机机场！", toast());
        click(transfer, R.id.fragment_meet_re_button_01);
        assertEquals("请先选择，接机机场！", toast());
        // Null means neither tap queued a screen; the form stays where it is.
        assertNull(shadowOf(transfer).getNextStartedActivity());
    }

    @Test
    public void orderingACarWithoutSigningInAsksToSignIn() {
        Activity meet = host();
        // Starts the car list directly with a pickup's details (1 as the type, airport and place
        // ids, a time and names), skipping the form. No one signs in first.
        CarModelActivity.staActivity(meet, 1, "apt-BKI", "pl-bki-2", "BKI", "1740802200", 1, "3月1日12:10",
                "广州-沙巴", "AK1331", "丹绒亚路海滩", "亚庇国际机场", "Tanjung Aru");
        final CarModelActivity cars = open(CarModelActivity.class, started(meet));
        final RecyclerView carList = (RecyclerView) cars.findViewById(R.id.activity_car_model_recy_view);
        waitFor(() -> count(carList) == 3);
        clickItem(carList, 0);
        click(cars, R.id.activity_car_model_re_02);
        Intent next = started(cars);
        // Without a signed-in account, ordering a car starts DialogXActivity instead of the order
        // screen.
        assertEquals(DialogXActivity.class.getName(), next.getComponent().getClassName());
        open(DialogXActivity.class, next);
    }

    @Test
    public void aCarOrderWantsThePassengerName() {
        signIn();
        Activity cars = host();
        // The order screen opened directly for a 162.0 car with type 1; the remaining strings fill
        // the route, flight and place fields.
        VehicleOrderActivity.startActivityForResults(cars, 1, 162.0, "舒适5座", 1, "3月1日12:10", "4人 | 2行李",
                "广州-沙巴", "AK1331", "丹绒亚路海滩", "亚庇国际机场", "Tanjung Aru", "车费", "等待费", "1740802200", "1",
                "pl-bki-2", "apt-BKI", "12000", "免费取消", 4, "2");
        final VehicleOrderActivity order = open(VehicleOrderActivity.class, started(cars));
        waitFor(() -> !text(order, R.id.ac_vehicle_order_amount_formated).isEmpty());
        // The amount shows the price passed in, formatted as the double 162.0.
        assertEquals("162.0", text(order, R.id.ac_vehicle_order_amount_formated));
        type(order, R.id.ac_vehicle_order_text_0155, "13800000031");
        click(order, R.id.ac_vehicle_order_button_post);
        // The phone number is given but no name, so submitting stops at the name check.
        assertEquals("请输入乘车人姓名！", toast());
        // The terms box starts agreed (its green square); one tap leaves them not agreed, and the order is refused.
        CheckBox terms = (CheckBox) order.findViewById(R.id.ac_vehicle_order_img_1914981);
        // The checkbox's button drawable comes from appicon20180517_1, its agreed state when the
        // screen opens.
        assertEquals(R.drawable.appicon20180517_1, shadowOf(terms.getButtonDrawable()).getCreatedFromResId());
        click(terms);
        type(order, R.id.edit_text_buibuibuiw, "王小明");
        click(order, R.id.ac_vehicle_order_button_post);
        assertEquals("您还没有勾选预定条款！", toast());
        // settle() lets any pending work finish, so the null below shows the refused order sent no
        // request at all.
        settle();
        assertNull(server.lastRequest("car/doneOrderCar"));
    }

    @Test
    public void theOrderPaysItsPriceThroughThePaymentScreen() {
        Account account = signIn();
        // One coupon for this user worth 30, with status_id "3" and min_goods_amount "100" below
        // the 162.0 price.
        server.store().table("bonus").add(Json.obj("uid", account.uid, "bonus_id", "88", "type_name", "接送立减",
                "type_money", "30", "min_goods_amount", "100", "status_id", "3"));
        Activity cars = host();
        // A drop-off order (type 2) from the hotel to the airport, started directly. The 7381
        // string is what the 7.381 term in the amount check below comes from.
        VehicleOrderActivity.startActivityForResults(cars, 1, 162.0, "舒适5座", 2, "2025年03月01日 09:00:00",
                "4人 | 2行李", "亚庇凯悦酒店-亚庇国际机场", " ", "亚庇凯悦酒店", "亚庇国际机场", "Jalan Datuk Salleh Sulong",
                "车费", "等待费", "1740790800", "1", "pl-bki-1", "apt-BKI", "7381", "免费取消", 4, "2");
        final VehicleOrderActivity order = open(VehicleOrderActivity.class, started(cars));
        final RecyclerView bonuses = (RecyclerView) order.findViewById(R.id.a_v_o_rec_mony);
        // The coupon list shows exactly the one coupon added above; tapping it applies it to the
        // order.
        waitFor(() -> count(bonuses) == 1);
        clickItem(bonuses, 0);
        // The form's fields, each tapped before it is typed into.
        String[] typed = {"王小明", "13800000031", "wxm"};
        int[] fields = {R.id.edit_text_buibuibuiw, R.id.ac_vehicle_order_text_0155, R.id.a_v_o_edittext_fuofuofuo};
        for (int i = 0; i < fields.length; i++) {
            click(order, fields[i]);
            type(order, fields[i], typed[i]);
        }
        click(order, R.id.ac_vehicle_order_button_post);
        // The order screen finishes after starting payment, so started(order) reads the payment
        // intent.
        waitFor(order::isFinishing);
        Intent pay = started(order);
        assertEquals(SelectPayMethodActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject kept = server.store().table("orders").get(0);
        assertEquals("2", Json.str(kept, "use_type"));
        // The third field typed, "wxm", is stored as the order's wechat value.
        assertEquals("wxm", Json.str(kept, "wechat"));
        // The expected amount is 120 + 3.5 × 7.381 − 30 = 115.8335 before Json.money formats it.
        // The 30 is the coupon's type_money.
        assertEquals(Json.money(120 + 3.5 * 7.381 - 30), Json.str(kept, "order_amount"));
    }
    /** The position of the item whose getter gives value, in a BaseQuickAdapter's data. */
    private static int indexOf(RecyclerView list, String value) {
        // The cast assumes the list's adapter is a BaseQuickAdapter; getData() gives the items in
        // row order.
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // Each item is serialized with Gson and searched for the value as a quoted JSON
            // string. "广州" matches an item holding exactly "广州" but not one holding only "广州市".
            // The first match wins.
            if (new com.google.gson.Gson().toJson(data.get(i)).contains("\"" + value + "\"")) {
                return i;
            }
        }
        // No item holds the value: the test fails with the value named.
        throw new AssertionError(value + " not listed");
    }

    /** Picks a city in the city list a button of the flight search opens. */
    private static void pickCity(MeeSuperFragmentActivity search, int button, String name) {
        click(search, button);
        FragmentMeetSetListActivity cities = open(FragmentMeetSetListActivity.class, started(search));
        final RecyclerView list = (RecyclerView) cities.findViewById(R.id.side_s2_bar_edit_rec_view);
        // The city list holds eight cities before a name is looked up.
        waitFor(() -> count(list) == 8);
        clickItem(list, indexOf(list, name));
        // Tapping a city closes the list and hands the choice back to the flight search.
        assertTrue(cities.isFinishing());
    }

    /** Picks the one place that a query finds in the place search a button of the transfer screen opens. */
    private static void pickPlace(FragmentTYActivity transfer, int button, String query) {
        click(transfer, button);
        FragmentMeetSetDDListActivity places = open(FragmentMeetSetDDListActivity.class, started(transfer));
        // The screen queries once on opening; its answer must land before the typed query's does.
        settle();
        type(places, R.id.main_searchviewss, query);
        final RecyclerView found = (RecyclerView) places.findViewById(R.id.ac_fragment_meet_set_dd_list_rec_tx);
        // The query must find exactly one place, and that row is tapped.
        waitFor(() -> count(found) == 1);
        clickItem(found, 0);
    }

    @Test
    public void flightsBetweenTwoPickedCities() {
        FragmentTYActivity transfer = openTransfer();
        click(transfer, R.id.fragment_meet_supertextview_meet_aircraft);
        MeeSuperFragmentActivity search = open(MeeSuperFragmentActivity.class, started(transfer));
        // Switches the flight search to its city-pair mode before the two city buttons are used.
        click(search, R.id.ac_mee_su_frag_button_02);
        pickCity(search, R.id.activity_mee_super_fragment_button_ll_x_03_xz, "广州");
        pickCity(search, R.id.activity_mee_super_fragment_button_ll_x_04_xz, "曼谷");
        // The departure city picked through the _03_xz button shows on the _01_xz view.
        assertEquals("广州", text(search, R.id.activity_mee_super_fragment_button_01_xz));
        type(search, R.id.activity_mee_super_fragment_text_button_01, "2025-03-01");
        click(search, R.id.fragment_meet_stv_query_meet_super_01_s);
        final MeeSuperfragmentQueryActivity query = open(MeeSuperfragmentQueryActivity.class, started(search));
        final RecyclerView flights = (RecyclerView) query.findViewById(R.id.ac_mee_su_fragment_query_re_list);
        waitFor(() -> count(flights) == 1);
        // The query sends the two picked cities as codes: CAN as depcity and BKK as arrcity.
        assertEquals("CAN", sent("flights/findFlightsByCityCode", "depcity"));
        assertEquals("BKK", sent("flights/findFlightsByCityCode", "arrcity"));
        assertEquals("广州-曼谷", text(query, R.id.fragment_meet_titles));
    }

    /** Presses the confirm button ("确定") of the dialog shown last. */
    private static void confirmPicker() {
        // The latest dialog shown, read through Robolectric's ShadowDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // Collects every view in the dialog's window whose text is "确定" and clicks the first. With
        // none found, get(0) throws.
        dialog.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    @Test
    public void aDropOffRunsFromAPlaceToThePickedAirport() {
        FragmentTYActivity transfer = openTransfer();
        // The first tap switches the form to drop-off mode, and the second opens the airport list.
        click(transfer, R.id.fragment_meet_button_give_aircraft);
        click(transfer, R.id.fragment_meet_button_give_aircraft_but_01);
        FragmentMeetSetList02Activity airports = open(FragmentMeetSetList02Activity.class, started(transfer));
        final RecyclerView hot = (RecyclerView) airports.findViewById(R.id.side_s2_bar_edit_rec_view_01_rem);
        // The hot-airport list has three rows, and row 0 is the airport checked below.
        waitFor(() -> count(hot) == 3);
        clickItem(hot, 0);
        SuperTextView airport = (SuperTextView) transfer.findViewById(R.id.fragment_meet_button_give_aircraft_but_01);
        assertEquals("亚庇国际机场", airport.getCenterTopString());

        pickPlace(transfer, R.id.fragment_meet_button_give_aircraft_but_02, "海滩");
        assertEquals("丹绒亚路海滩", text(transfer, R.id.fragment_meet_supertextview_meet_text_01249));

        click(transfer, R.id.fragment_meet_stv_query);
        // A drop-off also needs a departure time; without one, the query only toasts.
        assertEquals("您还没有选择，出发时间！", toast());
        click(transfer, R.id.fragment_meet_button_give_aircraft_but_03);
        // Opens the time picker and confirms it unchanged, so the default time it shows is used.
        confirmPicker();
        click(transfer, R.id.fragment_meet_stv_query);
        Intent cars = started(transfer);
        assertEquals(CarModelActivity.class.getName(), cars.getComponent().getClassName());
        // Difference 2 marks a drop-off; the pickup test below expects 1. Here the start id is the
        // picked place and the end id is the airport, the reverse of a pickup.
        assertEquals(2, cars.getIntExtra("Difference", 0));
        assertEquals("pl-bki-2", cars.getStringExtra("start_placeid"));
        assertEquals("apt-BKI", cars.getStringExtra("end_placeid"));
        assertEquals("BKI", cars.getStringExtra("arrapt"));
    }

    @Test
    public void aPickupQueryKeepsItsPlaceAfterADropOffPlaceIsPicked() {
        FragmentTYActivity transfer = openTransfer();
        final MeeSuperfragmentQueryActivity query = queryFlight(transfer, "AK1331");
        final RecyclerView flights = (RecyclerView) query.findViewById(R.id.ac_mee_su_fragment_query_re_list);
        waitFor(() -> count(flights) == 1);
        clickItem(flights, 0);
        // The pickup place "凯悦" is chosen first; the intent checked below must still carry it.
        pickPlace(transfer, R.id.fragment_meet_re_button_01, "凯悦");

        // A drop-off place picked in the other mode does not replace the pickup place.
        click(transfer, R.id.fragment_meet_button_give_aircraft);
        click(transfer, R.id.fragment_meet_button_give_aircraft_but_01);
        FragmentMeetSetList02Activity airports = open(FragmentMeetSetList02Activity.class, started(transfer));
        final RecyclerView hot = (RecyclerView) airports.findViewById(R.id.side_s2_bar_edit_rec_view_01_rem);
        waitFor(() -> count(hot) == 3);
        clickItem(hot, 0);
        pickPlace(transfer, R.id.fragment_meet_button_give_aircraft_but_02, "海滩");

        // Switches back to pickup mode before querying, so the intent is built from the pickup
        // fields.
        click(transfer, R.id.fragment_meet_button_meet_aircraft);
        click(transfer, R.id.fragment_meet_stv_query);
        Intent cars = started(transfer);
        assertEquals(1, cars.getIntExtra("Difference", 0));
        assertEquals("亚庇凯悦酒店", cars.getStringExtra("Main_text"));
        // For a pickup, the picked hotel is the end of the ride: end_placeid pl-bki-1, with its
        // name in Main_text.
        assertEquals("pl-bki-1", cars.getStringExtra("end_placeid"));
    }

    @Test
    public void theTransferSideScreensOpen() {
        Activity from = host();
        // Each side screen is opened from a bare intent with no extras. Each must open without
        // failing; nothing on it is checked.
        for (Class<? extends Activity> screen : Arrays.asList(LuggageActivity.class, ExplainActivity.class,
                FragmentMeetSetDDActivity.class, DialogXActivity.class, CustomActivity.class)) {
            open(screen, new Intent(from, screen));
        }
        FragmentTYActivity transfer = openTransfer();
        click(transfer, R.id.item_trip_one_but_01);
        Intent local = started(transfer);
        // The trip entry passes destination "86" to the local list it starts.
        assertEquals("86", local.getStringExtra("dest_id"));
        open(MeetListActivity.class, local);
        // settle() lets the list's request reach the server before the last request is read.
        settle();
        assertEquals("local_recommend", server.lastRequest("local_recommend").route);
    }

    @Test
    public void pointsAboveTheLimitAreRefusedAndTheOrderUsesThePointsApplied() {
        Account account = signIn();
        // The account's balance, 100 points, is larger than the cap the toast names below.
        account.points = 100;
        Activity cars = host();
        VehicleOrderActivity.startActivityForResults(cars, 1, 162.0, "舒适5座", 2, "2025年03月01日 09:00:00",
                "4人 | 2行李", "亚庇凯悦酒店-亚庇国际机场", " ", "亚庇凯悦酒店", "亚庇国际机场", "Jalan Datuk Salleh Sulong",
                "车费", "等待费", "1740790800", "1", "pl-bki-1", "apt-BKI", "7381", "免费取消", 4, "2");
        final VehicleOrderActivity order = open(VehicleOrderActivity.class, started(cars));
        waitFor(() -> !text(order, R.id.ac_vehicle_order_amount_formated).isEmpty());
        type(order, R.id.ac_vehicle_order_edittext_fund_max, "10");
        // A second value, 99, in the same field is refused with the toast; the 10 applied before
        // is kept.
        type(order, R.id.ac_vehicle_order_edittext_fund_max, "99");
        assertEquals("最多只能使用16", toast());
        type(order, R.id.edit_text_buibuibuiw, "王小明");
        type(order, R.id.ac_vehicle_order_text_0155, "13800000031");
        click(order, R.id.ac_vehicle_order_button_post);
        waitFor(order::isFinishing);
        // The stored order's integral is 10, the value applied before the refused one.
        assertEquals(10, server.store().table("orders").get(0).get("integral").getAsInt());
    }

    @Test
    public void anAirportFoundBySearchKeepsTheOnePickedBeforeIt() {
        FragmentTYActivity transfer = openTransfer();
        click(transfer, R.id.fragment_meet_button_give_aircraft);
        click(transfer, R.id.fragment_meet_button_give_aircraft_but_01);
        FragmentMeetSetList02Activity airports = open(FragmentMeetSetList02Activity.class, started(transfer));
        final RecyclerView hot = (RecyclerView) airports.findViewById(R.id.side_s2_bar_edit_rec_view_01_rem);
        waitFor(() -> count(hot) == 3);
        // A hot airport is picked first, so the search below runs with an earlier choice in place.
        clickItem(hot, 0);

        click(transfer, R.id.fragment_meet_button_give_aircraft_but_01);
        FragmentMeetSetList02Activity again = open(FragmentMeetSetList02Activity.class, started(transfer));
        final RecyclerView all = (RecyclerView) again.findViewById(R.id.side_s2_bar_edit_rec_view);
        // The full airport list has more than one row before the search text filters it.
        waitFor(() -> count(all) > 1);
        type(again, R.id.side_s2_bar_edit_text, "斗湖");
        // The count is read right after typing, with no wait, so filtering to the one "斗湖" row
        // happens at once.
        assertEquals(1, count(all));
        clickItem(all, 0);
        // Both picks show at once: the first airport stays in item 01 and the searched one goes
        // into item 02.
        assertEquals("亚庇国际机场", text(again, R.id.fragment_meet_set_list_mdd_bean_text_item_01));
        assertEquals("斗湖机场", text(again, R.id.fragment_meet_set_list_mdd_bean_text_item_02));
    }
}
