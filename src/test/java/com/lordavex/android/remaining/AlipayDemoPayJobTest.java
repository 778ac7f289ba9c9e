/*
 * Tests PayActivity, the Alipay demo pay screen, opened through PayActivity.start2 from a bare
 * host. unpaidOrder() signs a user in and adds an await_pay order 9001 to the server's orders
 * table. payScreen() opens the screen for an order id. shown() waits until the root layout turns
 * visible, which happens once the payment details load. PayTask.answerNextPayForTest presets the
 * next pay answer; without it, the pay tap is expected to fail.
 */
package com.lordavex.android.remaining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.PayActivity;
import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;
import com.lordavex.backend.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Alipay demo pay screen (host-started): an order's payment details, paid through Alipay's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlipayDemoPayJobTest extends RemainingTestBase {

    /** An unpaid order of the signed-in user, as checkout leaves it in the stand-in. */
    private JsonObject unpaidOrder() {
        Account me = signIn();
        // The order holds goods 1001, whose name the screen must show as the subject, and an
        // amount of 520.
        JsonObject order = Json.obj("order_id", "9001", "order_sn", "2024060100001", "uid", me.uid,
                "status", "await_pay", "goods_amount", 520, "goods", Json.arr(java.util.Collections.singletonList(
                        Json.obj("goods_id", "1001", "svr_date", "2030-1-1"))));
        server.store().table("orders").add(order);
        return order;
    }

    private PayActivity payScreen(String orderId) {
        Activity host = host();
        // Order number and amount go in as extras. A null number makes the screen close, as the
        // last test checks.
        PayActivity.start2(host, orderId, "2024060100001", "520.00");
        return open(PayActivity.class, started(host));
    }

    private static PayActivity shown(final PayActivity pay) {
        waitFor(() -> pay.findViewById(R.id.root_layout).getVisibility() == View.VISIBLE);
        return pay;
    }

    @Test
    public void theOrderShowsItsPaymentAndAlipayAnswersUnpaid() {
        JsonObject order = unpaidOrder();
        PayActivity pay = shown(payScreen("9001"));
        assertEquals("沙巴长鼻猴萤火虫一日游", text(pay.getWindow().getDecorView(), R.id.product_subject));
        assertEquals("520.00", text(pay.getWindow().getDecorView(), R.id.product_price));
        // The screen fetches the payment details through order/app_alipayment_no_uid, with the
        // order id inside post_data.
        Request request = server.lastRequest("order/app_alipayment_no_uid");
        assertEquals("9001", request.json.getAsJsonObject("post_data").get("order_id").getAsString());

        com.lordavex.android.Tappable.click(pay.findViewById(R.id.pay));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // A failed pay leaves the screen open and the stored order still await_pay.
        assertEquals("await_pay", order.get("status").getAsString());
    }

    @Test
    public void aPaymentAlipayConfirmsClosesTheScreenWithOk() {
        unpaidOrder();
        final PayActivity pay = shown(payScreen("9001"));
        // Presets the answer of the next pay call; with it, the tap ends with the screen finishing
        // with RESULT_OK.
        PayTask.answerNextPayForTest("9000");
        com.lordavex.android.Tappable.click(pay.findViewById(R.id.pay));
        waitFor(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void anUnknownOrderKeepsThePaymentHidden() {
        signIn();
        PayActivity pay = payScreen("404");
        // An unknown id still sends the lookup. The wait plus settle() makes the check see the
        // screen after that answer, where root_layout must stay GONE.
        waitFor(() -> server.lastRequest("order/app_alipayment_no_uid") != null);
        settle();
        assertEquals(View.GONE, pay.findViewById(R.id.root_layout).getVisibility());
    }

    @Test
    public void aScreenWithoutItsOrderNumberCloses() {
        Activity host = host();
        PayActivity.start2(host, "9001", null, "520.00");
        assertTrue(open(PayActivity.class, started(host)).isFinishing());
    }
}
