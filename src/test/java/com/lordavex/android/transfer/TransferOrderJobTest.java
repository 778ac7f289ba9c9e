package com.lordavex.android.transfer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.SelectPayMethodActivity;
import com.lordavex.android.activity.TransferOrderAcitivytActivity;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 26: a car order's detail as the trip list opens it — to pay while unpaid, the voucher once it is ready. */
@RunWith(RobolectricTestRunner.class)
public class TransferOrderJobTest extends ScreenTest {

    /** A drop-off order placed through the stand-in as the order form places it; its order_id. */
    private String placeOrder() {
        JsonObject answer = post("car/doneOrderCar", Json.obj("session", session(), "svr_date", "1740790800",
                "car_sku_id", "2", "use_type", 2, "apt_place_id", "apt-BKI", "address", "亚庇凯悦酒店",
                "place_id", "pl-bki-1", "distance", "7381", "goods_price", 213.21, "integral", "0", "bonus_id", "0",
                "travel_text", "2成人,0儿童", "consignee", "王小明", "phone_area", "86", "phone", "13800000031",
                "wechat", "wxm", "tel_area", "86", "tel", "0"));
        return Json.str(Json.child(answer, "data"), "order_id");
    }

    private static TransferOrderAcitivytActivity openOrder(String orderId) {
        Activity trips = host();
        TransferOrderAcitivytActivity.startActivityForResult(trips, 1000, orderId);
        final TransferOrderAcitivytActivity detail = open(TransferOrderAcitivytActivity.class, started(trips));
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
        assertEquals("¥213.21", text(detail, R.id.transfer_oreder_ac_text_13_xcx));
        assertEquals(View.GONE, detail.findViewById(R.id.first_button_02_xxc).getVisibility());
        click(detail, R.id.first_button_xxc);
        assertEquals(SelectPayMethodActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void theVoucherOpensOnceTheCarIsArranged() {
        signIn();
        String orderId = placeOrder();
        server.store().rows("orders", "order_id", orderId).get(0).addProperty("status", "trip");
        final TransferOrderAcitivytActivity detail = openOrder(orderId);
        assertEquals("等待出行", text(detail, R.id.transfer_oreder_ac_text_01_xcx));
        assertEquals(View.GONE, detail.findViewById(R.id.first_button_xxc).getVisibility());
        click(detail, R.id.first_button_02_xxc);
        waitFor(() -> text(detail, R.id.fragment_transfer_order_text_view_02).equals("司机名称：Ahmad"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fragment_transfer_order_ll_011_sp).getVisibility());
    }

    @Test
    public void anUnpaidOrderHasNoVoucherYet() {
        signIn();
        JsonObject answer = post("order/getOrderVoucher", Json.obj("session", session(), "order_id", placeOrder()));
        assertEquals("凭证尚未生成", Json.str(Json.child(answer, "status"), "error_desc"));
    }
}
