/*
 * Exercises the order lists and the order detail against the test server. Orders come from
 * placeOrder for the signed-in account, screens are started from a host through their own
 * starters, and results are checked both on screen and in the stored order or feedback rows.
 * detail opens an order and waits for its goods name so that later checks see loaded data;
 * bookingSuccess does the same for the post-submit page after its activity-info request. Some
 * tests replace a server route or the session to force a case, such as a two-line status or
 * another account's order.
 */
package com.lordavex.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.CommodityLogActivity;
import com.lordavex.android.activity.OrderDetailActivity;
import com.lordavex.android.activity.OrderInvoiceEditActivity;
import com.lordavex.android.activity.OrderLisNoPaytActivity;
import com.lordavex.android.activity.OrderListActivity;
import com.lordavex.android.activity.OrderSubmitBeenActivity;
import com.lordavex.android.activity.SelectPayMethodActivity;
import com.lordavex.android.activity.ShoppingInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The order lists (cancel) and an order's detail (messages, action log, pay entry). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest extends OrderTestBase {

    private OrderDetailActivity detail(String orderId) {
        Activity list = host();
        OrderDetailActivity.startActivityForResult(list, 1000, orderId);
        final OrderDetailActivity detail = open(OrderDetailActivity.class, started(list));
        // The goods name showing marks the detail answer as handled; callers read fields only
        // after this wait.
        waitFor(() -> shows(detail, "沙巴长鼻猴萤火虫一日游"));
        return detail;
    }

    private static View firstRow(ListView list) {
        return shownRow(list, 0);
    }

    @Test
    public void theOrderListShowsTheOrderAndCancelsIt() {
        signIn();
        // A single-quantity order of this goods shows as ￥500.00; the two-quantity order further
        // down shows ￥1000.00.
        JsonObject order = placeOrder("1001", "11", 1);
        Activity payScreen = host();
        // With the 'all' filter the order stays listed after cancelling, so the same first row
        // later shows the cancelled status.
        OrderLisNoPaytActivity.startActivityForResult(payScreen, 1000, "all");
        final OrderLisNoPaytActivity list = open(OrderLisNoPaytActivity.class, started(payScreen));
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        View row = firstRow(rows);
        assertTrue(holds(row, order.get("order_sn").getAsString()));
        assertTrue(holds(row, "待付款"));
        assertTrue(holds(row, "￥500.00"));

        // Cancel sits on the row and asks for confirmation first; the stored status becomes
        // 'canceled' only after confirm.
        com.lordavex.android.Tappable.click(row.findViewById(R.id.cancel));
        confirm("真的要取消订单吗？");
        waitFor(() -> "canceled".equals(storedOrder(order.get("order_id").getAsString()).get("status").getAsString()));
        // settle lets the list reload before row 0 is read again.
        settle();
        assertTrue(holds(firstRow(rows), "已取消"));
    }

    @Test
    public void cancelOnTheAllOrdersListCancelsTheOrder() {
        signIn();
        JsonObject order = placeOrder("1001", "11", 1);
        Activity my = host();
        OrderListActivity.startActivityForResult(my, 1000, "all");
        final OrderListActivity list = open(OrderListActivity.class, started(my));
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        // This list has header views, so rows are counted and read from past getHeaderViewsCount
        // rather than from child 0.
        waitFor(() -> rows.getChildCount() > rows.getHeaderViewsCount());
        View row = rows.getChildAt(rows.getHeaderViewsCount());
        assertTrue(holds(row, order.get("order_sn").getAsString()));

        com.lordavex.android.Tappable.click(row.findViewById(R.id.cancel));
        // Tapping cancel starts no activity; the confirm dialog is what follows.
        assertNull(shadowOf(list).getNextStartedActivity());
        confirm("真的要取消订单吗？");
        waitFor(() -> "canceled".equals(storedOrder(order.get("order_id").getAsString()).get("status").getAsString()));
    }

    @Test
    public void theDetailShowsTheOrderKeepsAMessageAndListsItsLog() {
        signIn();
        JsonObject order = placeOrder("1001", "11", 2);
        String orderId = order.get("order_id").getAsString();
        final OrderDetailActivity detail = detail(orderId);
        assertEquals("待付款", text(detail, R.id.status_title));
        assertTrue(shows(detail, "王小明"));
        assertTrue(shows(detail, "E12345678"));
        assertTrue(shows(detail, "￥1000.00"));

        setText(detail, R.id.msg_edit, "请安排中文导游");
        click(detail, R.id.msg_submit);
        // The message counts as sent once it appears in the detail, an order_detail/v2 request has
        // been seen and the input is cleared; the feedback row stored for the order is checked
        // after.
        waitFor(() -> shows(detail, "请安排中文导游") && server.lastRequest("order/order_detail/v2") != null
                && text(detail, R.id.msg_edit).isEmpty());
        assertEquals(orderId, server.store().rows("feedback", "order_id", orderId).get(0).get("order_id").getAsString());

        // On an unpaid order first_button leads to the pay-method screen, and
        // ac_order_detail_btn_d_01 leads to the action log, whose list must show the submit-order
        // entry.
        click(detail, R.id.first_button);
        Intent pay = started(detail);
        assertEquals(SelectPayMethodActivity.class.getName(), pay.getComponent().getClassName());

        click(detail, R.id.ac_order_detail_btn_d_01);
        Intent logIntent = started(detail);
        assertEquals(CommodityLogActivity.class.getName(), logIntent.getComponent().getClassName());
        final CommodityLogActivity log = open(CommodityLogActivity.class, logIntent);
        waitFor(() -> shows(log.findViewById(R.id.ac_commodity_log_re_log), "提交订单"));
    }

    @Test
    public void aStatusTextWithASingleLineBreakIsShownWhole() {
        signIn();
        JsonObject order = placeOrder("1001", "11", 1);
        // The existing detail handler is wrapped: its answer is kept and only status_str is
        // replaced with text holding one line break, which the view must show unchanged.
        final com.lordavex.backend.BackendServer.Handler detailAnswer = server.handler("order/order_detail/v2");
        server.route("order/order_detail/v2", request -> {
            JsonObject answer = detailAnswer.answer(request);
            answer.getAsJsonObject("data").addProperty("status_str", "请尽快完成付款\n付款后为您确认服务");
            return answer;
        });
        OrderDetailActivity detail = detail(order.get("order_id").getAsString());
        assertEquals("请尽快完成付款\n付款后为您确认服务", text(detail, R.id.status_str));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        signIn();
        JsonObject order = placeOrder("1001", "11", 1);
        OrderDetailActivity detail = detail(order.get("order_id").getAsString());
        // Two spaces count as empty: the toast says the message is empty, and after settle no
        // my7zhou/order request has been made.
        setText(detail, R.id.msg_edit, "  ");
        click(detail, R.id.msg_submit);
        assertEquals("留言信息为空", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(server.lastRequest("my7zhou/order"));
    }

    @Test
    public void anotherAccountsOrderIsNotShown() {
        signIn();
        JsonObject order = placeOrder("1001", "11", 1);
        // A second account gets its own session, and SESSION's uid and sid are overwritten with
        // it, so the detail request runs as that account and ends in the order-not-found toast.
        com.lordavex.backend.Account other = server.store().createAccount("86-13800000099", "other", "o@example.com", "x");
        JsonObject session = server.store().openSession(other);
        com.lordavex.android.model.SESSION.getInstance().uid = session.get("uid").getAsString();
        com.lordavex.android.model.SESSION.getInstance().sid = session.get("sid").getAsString();
        Activity list = host();
        OrderDetailActivity.startActivityForResult(list, 1000, order.get("order_id").getAsString());
        open(OrderDetailActivity.class, started(list));
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theContactAndTheInvoiceOfAnUnpaidOrderAreChanged() {
        signIn();
        // The extra true gives an order shown at ￥510.00, ten more than the plain single order,
        // with an invoice that is edited below.
        JsonObject order = placeOrder("1001", "11", 1, true);
        String orderId = order.get("order_id").getAsString();
        final OrderDetailActivity detail = detail(orderId);
        assertTrue(shows(detail, "￥510.00"));

        click(detail, R.id.mContactEdit);
        Intent contactIntent = started(detail);
        ShoppingInformationActivity form = open(ShoppingInformationActivity.class, contactIntent);
        assertEquals("王小明", text(form, R.id.mName));
        setText(form, R.id.mName, "王大明");
        click(form, R.id.mNextStep);
        // The form's result is handed to the detail directly; the detail then sends the new
        // contact, and the stored contact's cnName changes.
        shadowOf(detail).receiveResult(contactIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor(() -> "王大明".equals(storedOrder(orderId).getAsJsonObject("contact").get("cnName").getAsString()));
        settle();
        assertEquals("王大明", text(detail, R.id.mName));

        click(detail, R.id.mInvoiceEdit);
        Intent invoiceIntent = started(detail);
        OrderInvoiceEditActivity invoice = open(OrderInvoiceEditActivity.class, invoiceIntent);
        setText(invoice, R.id.mInvoiceTitle, "远山旅行社");
        setText(invoice, R.id.mName, "王大明");
        setText(invoice, R.id.mAreaCode, "86");
        setText(invoice, R.id.mPhone, "13800000020");
        setText(invoice, R.id.mAddress, "广州市天河区体育西路1号");
        click(invoice, R.id.mNextStep);
        // Same hand-off for the invoice; the stored invoice gaining an address marks the update as
        // done.
        shadowOf(detail).receiveResult(invoiceIntent, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        waitFor(() -> storedOrder(orderId).getAsJsonObject("invoice").has("address"));
        assertEquals("广州市天河区体育西路1号", storedOrder(orderId).getAsJsonObject("invoice").get("address").getAsString());
        // A fresh detail screen shows the invoice title read back from the server, not only what
        // was typed.
        OrderDetailActivity again = detail(orderId);
        assertEquals("远山旅行社", text(again, R.id.mInvoiceName));
    }

    @Test
    public void theBookingSuccessPageLeadsToTheOrder() {
        signIn();
        JsonObject order = placeOrder("1001", "11", 1);
        Activity exchange = host();
        OrderSubmitBeenActivity.startActivityForResult(exchange, 1000, order.get("order_id").getAsString());
        OrderSubmitBeenActivity done = open(OrderSubmitBeenActivity.class, started(exchange));
        click(done, R.id.jump_order_detial);
        Intent detail = started(done);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The link passes the order id on under the 'order_id' extra.
        assertEquals(order.get("order_id").getAsString(), detail.getStringExtra("order_id"));
    }

    /** The booking-success page of an order, once the order's share activity has been answered. */
    private OrderSubmitBeenActivity bookingSuccess(String orderId) {
        Activity checkout = host();
        OrderSubmitBeenActivity.startActivityForResult(checkout, 1000, orderId);
        OrderSubmitBeenActivity done = open(OrderSubmitBeenActivity.class, started(checkout));
        // The page asks activity/getActivityInfo about the order; settle after that request lets
        // the answer set the share view's visibility.
        waitFor(() -> orderId.equals(sent("activity/getActivityInfo", "order_id")));
        settle();
        return done;
    }

    @Test
    public void theBookingSuccessPageOffersTheShareOfAnActivityTiedToTheGoodsOnly() {
        signIn();
        // The 1013 order, placed without an attribute, belongs to goods with a share activity and
        // shows tvShare; the plain 1001 order hides it.
        JsonObject party = placeOrder("1013", null, 1);
        JsonObject plain = placeOrder("1001", "11", 1);
        assertEquals(View.VISIBLE, bookingSuccess(party.get("order_id").getAsString()).findViewById(R.id.tvShare).getVisibility());
        assertEquals(View.GONE, bookingSuccess(plain.get("order_id").getAsString()).findViewById(R.id.tvShare).getVisibility());
    }

    @Test
    public void theLogOfAnOrderTheServerCannotFindSaysSo() {
        signIn();
        // The intent is built directly with an order id and sn the server has no order for, so the
        // log load fails with the load-failed toast.
        Intent intent = new Intent(host(), CommodityLogActivity.class);
        intent.putExtra("order_id", "999999");
        intent.putExtra("order_sn", "2099000000");
        open(CommodityLogActivity.class, intent);
        waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
