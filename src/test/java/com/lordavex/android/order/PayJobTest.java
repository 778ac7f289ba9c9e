/*
 * Drives the two pay screens against the test backend. Each test signs in and places an unpaid
 * 500.00 order of service 1001 (spec 11, one unit) through checkout, then opens a pay screen and
 * acts on it. The submission pay screen is reached from a plain host activity through its static
 * launcher. The order-detail pay screen is reached by tapping the detail screen's online-pay
 * button. Alipay, UnionPay and WeChat Pay are each picked through the same radio-then-submit step
 * and must leave the stored order at await_pay, while paying from the balance moves it to trip or,
 * when the balance is short, only lowers the amount still due.
 */
package com.lordavex.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.AliPayActivity;
import com.lordavex.android.activity.OrderDetailActivity;
import com.lordavex.android.activity.OrderLisNoPaytActivity;
import com.lordavex.android.activity.SelectPayMethodActivity;
import com.lordavex.android.activity.SelectPayMethodSubmitActivity;
import com.lordavex.backend.Account;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Paying a submitted order; every outside payment answers unpaid, the balance pays. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest extends OrderTestBase {

    /** The pay screen as the order submission opens it. */
    private SelectPayMethodSubmitActivity payScreen(JsonObject order) {
        // Uses the signed-in account's phone with its area code, so the variant below differs only
        // in the number's form.
        return payScreen(order, "86-13800000020");
    }

    private SelectPayMethodSubmitActivity payScreen(JsonObject order, String phone) {
        Activity submit = host();
        // Passes the gid, the order_sn and order_info.order_amount from the checkout answer; the
        // tests expect that amount back on the due label, so 500 shows as 应付金额：￥500.00.
        SelectPayMethodSubmitActivity.startActivityForResult(submit, 1001, order.get("gid").getAsString(),
                order.get("order_sn").getAsString(), order.getAsJsonObject("order_info").get("order_amount").getAsString(),
                phone, 0);
        final SelectPayMethodSubmitActivity pay = open(SelectPayMethodSubmitActivity.class, started(submit));
        // The amount-due label appearing marks the screen as loaded; the tests read its other
        // labels and buttons only after this.
        waitFor(() -> shows(pay, "应付金额："));
        return pay;
    }

    private static void choose(Activity pay, int radio) {
        // Exactly the radio passed in ends up checked and the other two are cleared, so no earlier
        // choice can win. By the requests each one causes in these tests, the first is UnionPay,
        // the second Alipay and the third WeChat Pay.
        for (int id : new int[]{R.id.my_order_arrow_icon, R.id.my_order_arrow_icon2, R.id.my_order_arrow_icon3}) {
            ((RadioButton) pay.findViewById(id)).setChecked(id == radio);
        }
        click(pay, R.id.text_button);
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() {
        signIn();
        JsonObject order = placeOrder("1001", "11", 1);
        SelectPayMethodSubmitActivity pay = payScreen(order);
        assertEquals("应付金额：￥500.00", text(pay, R.id.total_fee_text));

        choose(pay, R.id.my_order_arrow_icon2);
        Intent alipay = started(pay);
        assertEquals(AliPayActivity.class.getName(), alipay.getComponent().getClassName());
        final AliPayActivity ali = open(AliPayActivity.class, alipay);
        waitFor(() -> shows(ali, "沙巴长鼻猴萤火虫一日游"));
        // The Alipay screen must have asked the backend for payment with this order's gid, read
        // from post_data of the last request to that endpoint.
        assertEquals(order.get("gid").getAsString(),
                server.lastRequest("order/app_alipayment_no_uid").json.getAsJsonObject("post_data").get("gid").getAsString());

        click(ali, R.id.pay_rippleview);
        // Runs a second of posted main-thread work so the attempt started by the tap reaches its
        // outcome before the test waits for the failure dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "支付失败了".equals(latestDialogTitle()));
        // A failed payment must leave the backend's order status unchanged.
        assertEquals("await_pay", storedOrder(order.get("order_id").getAsString()).get("status").getAsString());
    }

    @Test
    public void unionPayAnswersUnpaid() {
        signIn();
        JsonObject order = placeOrder("1001", "11", 1);
        SelectPayMethodSubmitActivity pay = payScreen(order);
        choose(pay, R.id.my_order_arrow_icon);
        // UnionPay first asks the backend; settle lets that answer be handled before the test
        // reads the intent the pay screen started.
        waitFor(() -> server.lastRequest("order/unionPay_v5") != null);
        settle();
        Intent control = started(pay);
        assertEquals(PayActivity.class.getName(), control.getComponent().getClassName());
        PayActivity unionPay = Robolectric.buildActivity(PayActivity.class, control).setup().get();
        // Hands the result code and intent that the UnionPay control screen set back to the pay
        // screen, as the answer to the intent it started, the route a real return takes.
        shadowOf(pay).receiveResult(control, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        waitFor(() -> "支付失败了".equals(latestDialogTitle()));
        assertEquals("await_pay", storedOrder(order.get("order_id").getAsString()).get("status").getAsString());
    }

    @Test
    public void unionPayWithAPhoneWithoutAreaCodeIsStillAsked() {
        signIn();
        JsonObject order = placeOrder("1001", "11", 1);
        // The same phone without the 86- prefix; the unionPay_v5 request reaching the backend is
        // this test's whole check.
        SelectPayMethodSubmitActivity pay = payScreen(order, "13800000020");
        choose(pay, R.id.my_order_arrow_icon);
        waitFor(() -> server.lastRequest("order/unionPay_v5") != null);
    }

    @Test
    public void alipayWithAPhoneWithoutAreaCodeIsStillAsked() {
        signIn();
        JsonObject order = placeOrder("1001", "11", 1);
        // Without the area code, Alipay must still open and load the order's service name.
        SelectPayMethodSubmitActivity pay = payScreen(order, "13800000020");
        choose(pay, R.id.my_order_arrow_icon2);
        final AliPayActivity ali = open(AliPayActivity.class, started(pay));
        waitFor(() -> shows(ali, "沙巴长鼻猴萤火虫一日游"));
    }

    @Test
    public void weChatPayGetsItsPrepayOrderAndTheOrderStaysUnpaid() {
        signIn();
        JsonObject order = placeOrder("1001", "11", 1);
        SelectPayMethodSubmitActivity pay = payScreen(order);
        choose(pay, R.id.my_order_arrow_icon3);
        waitFor(() -> server.lastRequest("order/app_wxpay") != null);
        // The prepay request must carry the order's gid; settle then lets its answer finish before
        // the status is checked.
        assertEquals(order.get("gid").getAsString(), sent("order/app_wxpay", "gid"));
        settle();
        assertEquals("await_pay", storedOrder(order.get("order_id").getAsString()).get("status").getAsString());
    }

    @Test
    public void theBalancePaysTheOrder() {
        Account account = signIn();
        // 600 held against 500 due: the usable figure asserted below is 500, the amount due, not
        // the 600 in the account.
        giveBalance(account, 600);
        JsonObject order = placeOrder("1001", "11", 1);
        final SelectPayMethodSubmitActivity pay = payScreen(order);
        assertTrue(pay.findViewById(R.id.balance_layout).isShown());
        assertEquals("可用余额：￥500.00", text(pay, R.id.can_use_balance));

        setText(pay, R.id.balace_edit, "500");
        // 500 is within the usable balance, so confirm must be enabled.
        assertTrue(pay.findViewById(R.id.balace_sure).isEnabled());
        click(pay, R.id.balace_sure);
        waitFor(() -> "支付完成！".equals(ShadowToast.getTextOfLatestToast()));
        // The typed text is what goes out as surplus. A full payment turns the status to trip,
        // starts OrderLisNoPaytActivity and closes this screen.
        assertEquals("500", sent("order/surplus_pay", "surplus"));
        assertEquals("trip", storedOrder(order.get("order_id").getAsString()).get("status").getAsString());
        assertEquals(OrderLisNoPaytActivity.class.getName(), started(pay).getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aSmallBalancePaysOnlyPartOfTheOrder() {
        Account account = signIn();
        // With 100 held, typing 500 exceeds the usable amount and disables confirm. Paying 100
        // leaves 500 - 100 = 400.00 due, the order stays await_pay, and the balance section is
        // hidden once spent.
        giveBalance(account, 100);
        JsonObject order = placeOrder("1001", "11", 1);
        final SelectPayMethodSubmitActivity pay = payScreen(order);
        setText(pay, R.id.balace_edit, "500");
        assertFalse(pay.findViewById(R.id.balace_sure).isEnabled());

        setText(pay, R.id.balace_edit, "100");
        click(pay, R.id.balace_sure);
        waitFor(() -> "应付金额：￥400.00".equals(text(pay, R.id.total_fee_text)));
        assertEquals("await_pay", storedOrder(order.get("order_id").getAsString()).get("status").getAsString());
        assertFalse(pay.findViewById(R.id.balance_layout).isShown());
    }

    @Test
    public void theOrderDetailsPayScreenPaysFromTheBalance() {
        Account account = signIn();
        giveBalance(account, 800);
        JsonObject order = placeOrder("1001", "11", 1);
        Activity list = host();
        // Opens the detail screen for request 1000 with the order id; its first button reading
        // 在线支付 shows the unpaid order has loaded.
        OrderDetailActivity.startActivityForResult(list, 1000, order.get("order_id").getAsString());
        final OrderDetailActivity detail = open(OrderDetailActivity.class, started(list));
        waitFor(() -> "在线支付".equals(text(detail, R.id.first_button)));
        click(detail, R.id.first_button);
        final SelectPayMethodActivity pay = open(SelectPayMethodActivity.class, started(detail));
        waitFor(() -> "应付金额：￥500.00".equals(text(pay, R.id.total_fee_text)));
        assertEquals("可用余额：￥500.00", text(pay, R.id.can_use_balance));

        setText(pay, R.id.balace_edit, "500");
        click(pay, R.id.balace_sure);
        waitFor(() -> "支付完成！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isFinishing());
        // This pay screen names the order by order_id in its surplus_pay request; for the
        // submission screen the test checked the surplus sent instead.
        assertEquals(order.get("order_id").getAsString(), sent("order/surplus_pay", "order_id"));
        assertEquals("trip", storedOrder(order.get("order_id").getAsString()).get("status").getAsString());
    }

    @Test
    public void aLoneDecimalPointInTheSplitAmountKeepsThePayScreenOpen() {
        Account account = signIn();
        giveBalance(account, 800);
        JsonObject order = placeOrder("1001", "11", 1);
        Activity list = host();
        OrderDetailActivity.startActivityForResult(list, 1000, order.get("order_id").getAsString());
        final OrderDetailActivity detail = open(OrderDetailActivity.class, started(list));
        waitFor(() -> "在线支付".equals(text(detail, R.id.first_button)));
        click(detail, R.id.first_button);
        final SelectPayMethodActivity pay = open(SelectPayMethodActivity.class, started(detail));
        waitFor(() -> "应付金额：￥500.00".equals(text(pay, R.id.total_fee_text)));
        // A lone decimal point does not parse as a number; it must stay in the split-amount field
        // as typed, and the screen must not close.
        setText(pay, R.id.ac_select_et, ".");
        assertEquals(".", text(pay, R.id.ac_select_et));
        assertTrue(!pay.isFinishing());
    }
}
