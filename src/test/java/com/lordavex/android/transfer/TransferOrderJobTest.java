/*
 * Places car orders by posting straight to `car/doneOrderCar` with the signed-in session, the way
 * the order form does. It then opens the order's detail screen from a plain host, as the trip list
 * does, and checks the route, price, status and which action button shows. Tests edit the stored
 * order row, or seed bonus and balance rows, before opening the detail, so the server answers from
 * the changed data. `signIn` must come first in each test, because `session()` reads the uid and
 * sid it sets. One test goes on to pay from the balance and find the order on the trips tab.
 */
package com.lordavex.android.transfer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.SelectPayMethodActivity;
import com.lordavex.android.activity.TransferOrderAcitivytActivity;
import com.lordavex.android.fragment.TripFragment;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A car order's detail as the trip list opens it — to pay while unpaid, the voucher once it is ready. */
@RunWith(RobolectricTestRunner.class)
public class TransferOrderJobTest extends ScreenTest {

    /** A drop-off order placed through the stand-in as the order form places it; its order_id. */
    private String placeOrder() {
        // A fixed svr_date and use_type 2 make a drop-off order; the 213.21 price is what the
        // detail later shows.
        JsonObject answer = post("car/doneOrderCar", Json.obj("session", session(), "svr_date", "1740790800",
                "car_sku_id", "2", "use_type", 2, "apt_place_id", "apt-BKI", "address", "亚庇凯悦酒店",
                "place_id", "pl-bki-1", "distance", "7381", "goods_price", 213.21, "integral", "0", "bonus_id", "0",
                "travel_text", "2成人,0儿童", "consignee", "王小明", "phone_area", "86", "phone", "13800000031",
                "wechat", "wxm", "tel_area", "86", "tel", "0"));
        // The new order's id sits under the answer's data object.
        return Json.str(Json.child(answer, "data"), "order_id");
    }

    private static TransferOrderAcitivytActivity openOrder(String orderId) {
        Activity trips = host();
        TransferOrderAcitivytActivity.startActivityForResult(trips, 1000, orderId);
        final TransferOrderAcitivytActivity detail = open(TransferOrderAcitivytActivity.class, started(trips));
        // The status text starts empty and is filled once the detail has loaded, so a non-empty
        // value means the screen is ready.
        waitFor(() -> !text(detail, R.id.transfer_oreder_ac_text_01_xcx).isEmpty());
        return detail;
    }

    @Test
    public void anUnpaidCarOrderShowsItsRouteAndGoesToPayment() {
        signIn();
        TransferOrderAcitivytActivity detail = openOrder(placeOrder());
        assertEquals("等待付款", text(detail, R.id.transfer_oreder_ac_text_01_xcx));
        assertEquals("亚庇凯悦酒店", text(detail, R.id.ac_t_o_a_text_01_xxc));
        assertEquals("亚庇国际机场", text(detail, R.id.transfer_oreder_ac_text_05_xcx));
        assertEquals("商务7座", text(detail, R.id.transfer_oreder_ac_text_06_xcx));
        assertEquals("￥213.21", text(detail, R.id.transfer_oreder_ac_text_13_xcx));
        // While unpaid, the pay button shows and the voucher button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.first_button_02_xxc).getVisibility());
        click(detail, R.id.first_button_xxc);
        assertEquals(SelectPayMethodActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void theBackupPhoneShowsTheBackupNumber() {
        signIn();
        String orderId = placeOrder();
        // Changing the stored row in place before the detail opens makes the server answer with
        // the added backup number.
        server.store().rows("orders", "order_id", orderId).get(0).addProperty("tel", "13900000077");
        TransferOrderAcitivytActivity detail = openOrder(orderId);
        // Area code and number are joined with no separator: "86" and "13800000031" show as
        // "8613800000031".
        assertEquals("8613800000031", text(detail, R.id.transfer_oreder_ac_text_09_xcx));
        assertEquals("8613900000077", text(detail, R.id.transfer_oreder_ac_text_11_xcx));
    }

    @Test
    public void theVoucherOpensOnceTheCarIsArranged() {
        signIn();
        String orderId = placeOrder();
        // Status "trip" is the stored state that makes the screen hide the pay button and offer
        // the voucher.
        server.store().rows("orders", "order_id", orderId).get(0).addProperty("status", "trip");
        final TransferOrderAcitivytActivity detail = openOrder(orderId);
        assertEquals("等待出行", text(detail, R.id.transfer_oreder_ac_text_01_xcx));
        assertEquals(View.GONE, detail.findViewById(R.id.first_button_xxc).getVisibility());
        click(detail, R.id.first_button_02_xxc);
        // The driver's name appearing shows the voucher was fetched and shown on the same screen.
        waitFor(() -> text(detail, R.id.fragment_transfer_order_text_view_02).equals("司机名称：Ahmad"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fragment_transfer_order_ll_011_sp).getVisibility());
    }

    /** A pick-up order ten days ahead placed with the account's bonus, as the order form places it; its order_id. */
    private String placeOrderWithBonus(String bonusId) {
        // Now in seconds plus 10 × 86400, that is 864000 seconds ahead.
        String inTenDays = String.valueOf(System.currentTimeMillis() / 1000 + 10 * 86400);
        JsonObject answer = post("car/doneOrderCar", Json.obj("session", session(), "svr_date", inTenDays,
                "car_sku_id", "2", "use_type", 1, "apt_place_id", "apt-BKI", "address", "亚庇凯悦酒店",
                "place_id", "pl-bki-1", "distance", "7381", "goods_price", 213.21, "integral", "0", "bonus_id", bonusId,
                "travel_text", "2成人,0儿童", "consignee", "王小明", "phone_area", "86", "phone", "13800000031",
                "wechat", "wxm", "tel_area", "86", "tel", "0"));
        return Json.str(Json.child(answer, "data"), "order_id");
    }

    @Test
    public void aCarOrderPaidFromTheBalanceLessItsBonusIsListedOnTheTripsTab() {
        Account account = signIn();
        // A 30 bonus usable from a 100 order, and a 500 balance that covers what is left to pay.
        server.store().table("bonus").add(Json.obj("uid", account.uid, "bonus_id", "88", "type_name", "接送立减",
                "type_money", "30", "min_goods_amount", "100", "status_id", "3"));
        server.store().table("balance").add(Json.obj("uid", account.uid, "log_id", "1", "user_money", "500",
                "change_time", "2026-01-01 10:00:00", "change_desc", "充值", "change_type", "0", "type", "收入"));
        TransferOrderAcitivytActivity detail = openOrder(placeOrderWithBonus("88"));
        // 213.21 less the 30 bonus gives 183.21.
        assertEquals("￥183.21", text(detail, R.id.transfer_oreder_ac_text_13_xcx));

        click(detail, R.id.first_button_xxc);
        final SelectPayMethodActivity pay = open(SelectPayMethodActivity.class, started(detail));
        waitFor(() -> "应付金额：￥183.21".equals(text(pay, R.id.total_fee_text)));
        assertEquals("已付金额：￥0.00", text(pay, R.id.ac_select_pay_button_01_text));
        // Pays the exact amount due from the balance; the same figure must reach order/surplus_pay
        // as surplus.
        type(pay, R.id.balace_edit, "183.21");
        click(pay, R.id.balace_sure);
        waitFor(() -> "支付完成！".equals(toast()));
        assertEquals("183.21", sent("order/surplus_pay", "surplus"));

        TripFragment trips = show(new TripFragment());
        final RecyclerView list = (RecyclerView) trips.getView().findViewById(R.id.fragment_trip_rv_list);
        // One child row means the trips tab lists the one order just paid.
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("商务7座", text(row, R.id.adapter_list_trip_server));
        assertEquals("6座", text(row, R.id.adapter_list_trip_trip));
        click(row);
        // Tapping the row opens the order's detail screen.
        assertEquals(TransferOrderAcitivytActivity.class.getName(),
                started(trips.getActivity()).getComponent().getClassName());
    }

    @Test
    public void anUnpaidOrderHasNoVoucherYet() {
        signIn();
        JsonObject answer = post("order/getOrderVoucher", Json.obj("session", session(), "order_id", placeOrder()));
        // The refusal's text comes inside the answer's status object, not in data.
        assertEquals("凭证尚未生成", Json.str(Json.child(answer, "status"), "error_desc"));
    }
}
