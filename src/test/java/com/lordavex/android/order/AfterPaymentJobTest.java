/*
 * Drives the order detail, booking information, voucher and after-sales screens for paid and
 * unpaid orders in Robolectric. Orders are placed and paid through calls to the test server.
 * After-sales requests are either submitted through their screens or seeded by direct calls to the
 * my7zhou endpoints. Most tests sign in, create an order, open a screen from a host activity, and
 * then check both what the screen shows and what the server's store or request log holds. Two
 * tests reroute one endpoint to throw, always or only once, and check that the screen stays usable
 * after the failed send. One test sets the shared serviceDay to today before ordering, to reach
 * the in-progress state.
 */
package com.lordavex.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.ComplainListEditActivity;
import com.lordavex.android.activity.ComplainOrderDetailActivity;
import com.lordavex.android.activity.FillBookInformDetailOnlyActivity;
import com.lordavex.android.activity.ImproveBookInformActivity;
import com.lordavex.android.activity.OrderDetailActivity;
import com.lordavex.android.activity.OrderListTypeActivity;
import com.lordavex.android.activity.RefundListEditActivity;
import com.lordavex.android.activity.RefundOrderDetailActivity;
import com.lordavex.android.activity.ReviseEditActivity;
import com.lordavex.android.activity.ReviseOrderDetailActivity;
import com.lordavex.android.activity.UnsubscribeOrderDetailActivity;
import com.lordavex.android.activity.shequ.TravelProveActivity;
import com.lordavex.android.consts.ConfigConst;
import com.lordavex.backend.Account;
import com.lordavex.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * A paid order's booking information, its voucher, and the after-sales requests
 * (complaint, unsubscription).
 */
@RunWith(RobolectricTestRunner.class)
public class AfterPaymentJobTest extends OrderTestBase {

    /** An order of one service, paid in full from the balance. */
    private JsonObject paidOrder(Account account, String goodsId, String specId) {
        // 5000 in balance is enough for the orders placed here. The surplus paid is the order's
        // own order_amount, read from the placed order, so the whole amount comes from the balance
        // and nothing is left to pay online.
        giveBalance(account, 5000);
        JsonObject order = placeOrder(goodsId, specId, 1);
        JsonObject pay = new JsonObject();
        pay.addProperty("gid", order.get("gid").getAsString());
        pay.addProperty("surplus", order.getAsJsonObject("order_info").get("order_amount").getAsString());
        call("order/surplus_pay", pay);
        return order;
    }

    private OrderDetailActivity detail(String orderId, String goodsName) {
        Activity trips = host();
        // The detail screen is started for a result with request code 1000 and the order id.
        // Because it fills in after loading, the helper returns only once the goods name is shown.
        OrderDetailActivity.startActivityForResult(trips, 1000, orderId);
        final OrderDetailActivity detail = open(OrderDetailActivity.class, started(trips));
        waitFor(() -> shows(detail, goodsName));
        return detail;
    }

    @Test
    public void theHotelOfAPaidOrderIsSuppliedAndTheOrderIsConfirmed() {
        Account account = signIn();
        JsonObject order = paidOrder(account, "1005", "33");
        String orderId = order.get("order_id").getAsString();
        OrderDetailActivity detail = detail(orderId, "仙本那马布岛水屋度假村");
        // Goods 1005 with spec 33, once paid, is shown as 待完善信息 until its hotel is supplied.
        assertEquals("待完善信息", text(detail, R.id.status_title));

        // For this single-service order, the first button starts the one-service booking form. The
        // two-service order at the end of the class gets the list screen instead.
        click(detail, R.id.first_button);
        Intent fill = started(detail);
        assertEquals(FillBookInformDetailOnlyActivity.class.getName(), fill.getComponent().getClassName());
        final FillBookInformDetailOnlyActivity form = open(FillBookInformDetailOnlyActivity.class, fill);
        waitFor(() -> form.findViewById(R.id.hotel_name) != null);
        setText(form, R.id.hotel_name, "Mabul Water Bungalows");
        setText(form, R.id.hotel_address, "Pulau Mabul, Semporna");
        setText(form, R.id.hotel_tell, "+60-89-000000");
        click(form, R.id.save);
        // Advancing the main looper's clock by a second lets any work the save posted with a delay
        // run before the store is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once saved, the order's status becomes trip, and the hotel sits under
        // goods[0].booking.hotel_info[0] of the stored order.
        waitFor(() -> "trip".equals(storedOrder(orderId).get("status").getAsString()));
        JsonObject hotel = storedOrder(orderId).getAsJsonArray("goods").get(0).getAsJsonObject()
                .getAsJsonObject("booking").getAsJsonArray("hotel_info").get(0).getAsJsonObject();
        assertEquals("Mabul Water Bungalows", hotel.get("hotel").getAsString());
    }

    @Test
    public void aHotelWithoutItsAddressIsNotSaved() {
        Account account = signIn();
        JsonObject order = paidOrder(account, "1005", "33");
        Activity detail = host();
        // The form is started straight from a host with request code 1002, the order id, false and
        // the rec_id of the order's first goods line, skipping the detail screen.
        FillBookInformDetailOnlyActivity.startActivityForResult(detail, 1002, order.get("order_id").getAsString(), false,
                storedOrder(order.get("order_id").getAsString()).getAsJsonArray("goods").get(0).getAsJsonObject()
                        .get("rec_id").getAsString());
        final FillBookInformDetailOnlyActivity form = open(FillBookInformDetailOnlyActivity.class, started(detail));
        waitFor(() -> form.findViewById(R.id.hotel_name) != null);
        setText(form, R.id.hotel_name, "Mabul Water Bungalows");
        // Only the hotel name is set; the address and phone stay empty.
        click(form, R.id.save);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        // No request with act save_bookinginfo has reached the server, and the order still has its
        // wait_confirm status.
        assertTrue(server.requests().stream().noneMatch(q -> "save_bookinginfo".equals(q.value("act"))));
        assertEquals("wait_confirm", storedOrder(order.get("order_id").getAsString()).get("status").getAsString());
    }

    @Test
    public void theHotelAutoFillAsksForTheServiceOfTheOrder() {
        Account account = signIn();
        JsonObject order = paidOrder(account, "1005", "33");
        String recId = storedOrder(order.get("order_id").getAsString()).getAsJsonArray("goods").get(0)
                .getAsJsonObject().get("rec_id").getAsString();
        Activity detail = host();
        FillBookInformDetailOnlyActivity.startActivityForResult(detail, 1002, order.get("order_id").getAsString(), false, recId);
        final FillBookInformDetailOnlyActivity form = open(FillBookInformDetailOnlyActivity.class, started(detail));
        waitFor(() -> form.findViewById(R.id.hotel_auto_fill) != null);
        // The auto-fill control is tapped once it exists, and the test then waits for the list
        // request to be logged.
        click(form, R.id.hotel_auto_fill);
        waitFor(() -> server.lastRequest("flow/bookinginfo_list") != null);
        // The rec_id sent to flow/bookinginfo_list must equal the rec_id the form was started
        // with, so the offered hotels are asked for that goods line.
        assertEquals(recId, sent("flow/bookinginfo_list", "rec_id"));
    }

    @Test
    public void aHotelPickedFromTheAutoFillAfterARotationFillsTheDetails() {
        Account account = signIn();
        // stayedAt is given goods 1005 and these hotel details, which the picker's position 0 is
        // expected to name after the rotation.
        stayedAt(account, "1005", "Mabul Water Bungalows", "Pulau Mabul, Semporna", "+60-89-000000");
        JsonObject order = paidOrder(account, "1005", "33");
        String recId = storedOrder(order.get("order_id").getAsString()).getAsJsonArray("goods").get(0)
                .getAsJsonObject().get("rec_id").getAsString();
        Activity detail = host();
        FillBookInformDetailOnlyActivity.startActivityForResult(detail, 1002, order.get("order_id").getAsString(), false, recId);
        // A controller is kept, not just the activity, so that the form can be recreated. After
        // the recreate, form.get() must be read again, because it then returns the new instance.
        final ActivityController<FillBookInformDetailOnlyActivity> form =
                Robolectric.buildActivity(FillBookInformDetailOnlyActivity.class, started(detail)).setup();
        waitFor(() -> form.get().findViewById(R.id.hotel_auto_fill) != null);
        click(form.get(), R.id.hotel_auto_fill);
        // Waits until the auto-fill tap has queued a start on the form, so that the picker intent
        // can be taken.
        waitFor(() -> shadowOf(form.get()).peekNextStartedActivity() != null);
        Intent picker = started(form.get());

        // The screen turns while the picker is open; the hotel is then chosen.
        form.recreate();
        // The result goes to the recreated instance with result code 1001 and position 0 in its
        // extras, but with the picker intent taken from the old instance. The hotel name filled in
        // shows that the pick survives the recreate.
        waitFor(() -> form.get().findViewById(R.id.hotel_name) != null);
        shadowOf(form.get()).receiveResult(picker, 1001, new Intent().putExtra("position", 0));
        assertEquals("Mabul Water Bungalows", text(form.get(), R.id.hotel_name));
    }

    @Test
    public void aConfirmedOrderShowsItsVoucher() throws IOException {
        Account account = signIn();
        // Unlike goods 1005, goods 1001 with spec 11 shows 已确认 as soon as it is paid.
        JsonObject order = paidOrder(account, "1001", "11");
        String orderId = order.get("order_id").getAsString();
        OrderDetailActivity detail = detail(orderId, "沙巴长鼻猴萤火虫一日游");
        assertEquals("已确认", text(detail, R.id.status_title));

        // The look button starts TravelProveActivity, which is then opened with that same intent.
        click(detail, R.id.look_button);
        Intent voucher = started(detail);
        assertEquals(TravelProveActivity.class.getName(), voucher.getComponent().getClassName());
        final TravelProveActivity prove = open(TravelProveActivity.class, voucher);
        // The voucher shows the order_sn and the passport number E12345678, although neither is
        // typed in this test.
        waitFor(() -> shows(prove, order.get("order_sn").getAsString()));
        assertTrue(shows(prove, "E12345678"));

        // Saved, the voucher is drawn into a picture: a PNG of the order under the proof folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The save is tapped only after write permission has been granted to the application.
        click(prove, R.id.tvSave);
        waitFor(() -> "下载成功".equals(latestDialogTitle()));
        // Only the file name's ending, -<order_sn>.png, is matched under PROOF_DIR_PATH, whatever
        // comes before it. Exactly one match must exist, and ImageIO must decode it to an image
        // with positive width and height.
        File[] written = new File(ConfigConst.PROOF_DIR_PATH)
                .listFiles((dir, name) -> name.endsWith("-" + order.get("order_sn").getAsString() + ".png"));
        assertEquals(1, written.length);
        BufferedImage picture = ImageIO.read(written[0]);
        assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);
    }

    @Test
    public void aComplaintIsKeptWithTheOrder() {
        Account account = signIn();
        // The complaint is filed on an order that was placed but never paid.
        JsonObject order = placeOrder("1001", "11", 1);
        Activity list = host();
        ComplainListEditActivity.startActivityForResult(list, 1000, order.get("order_id").getAsString());
        final ComplainListEditActivity complain = open(ComplainListEditActivity.class, started(list));
        waitFor(() -> shows(complain, order.get("order_sn").getAsString()));
        ((Spinner) complain.findViewById(R.id.spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        setText(complain, R.id.complain_reason, "客服回复太慢");
        click(complain, R.id.complain_list_foot_btn);
        waitFor(complain::isFinishing);
        assertEquals("投诉提交成功", ShadowToast.getTextOfLatestToast());
        // The complaint is kept in the opinions table with the typed text as guest_opinion and the
        // spinner's choice as opi_type.
        List<JsonObject> kept = server.store().rows("opinions", "uid", account.uid);
        assertEquals("客服回复太慢", kept.get(0).get("guest_opinion").getAsString());
        assertEquals("1", kept.get(0).get("opi_type").getAsString());
    }

    /** The after-sales list of a kind as the "my" page opens it, once its first row shows. */
    private OrderListTypeActivity afterSalesList(String type) {
        // type names the list kind: complain_list, unsubscribe_list, refund_list or revise_list.
        // The helper returns once the ListView has at least one child, so firstRow has a laid-out
        // row to read.
        Activity my = host();
        OrderListTypeActivity.startActivityForResult(my, 1000, type);
        OrderListTypeActivity screen = open(OrderListTypeActivity.class, started(my));
        final ListView list = (ListView) screen.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() > 0);
        return screen;
    }

    private static View firstRow(Activity list) {
        // getChildAt reads a row that is actually laid out, so its controls are the ones the list
        // shows. It is null while the list has no children.
        return ((ListView) list.findViewById(R.id.listView)).getChildAt(0);
    }

    /** Taps a control of a list row as the list shows it. */
    private static void tap(View control) {
        com.lordavex.android.Tappable.click(control);
    }

    @Test
    public void theComplaintListOpensTheComplaintWithItsOrderAndService() {
        signIn();
        JsonObject order = placeOrder("1001", "11", 1);
        // The complaint is seeded with a direct my7zhou/opi_order call using act edit, without
        // going through the complaint form.
        JsonObject complaint = new JsonObject();
        complaint.addProperty("act", "edit");
        complaint.addProperty("order_id", order.get("order_id").getAsString());
        complaint.addProperty("opi_type", "1");
        complaint.addProperty("guest_opinion", "客服回复太慢");
        call("my7zhou/opi_order", complaint);

        OrderListTypeActivity list = afterSalesList("complain_list");
        // The complaint number is TS, then the order_sn, then -1. The unsubscription, refund and
        // revision numbers checked below use the same form with TD, TK and XG.
        String number = "TS" + order.get("order_sn").getAsString() + "-1";
        assertTrue(holds(firstRow(list), number));
        tap(firstRow(list).findViewById(R.id.complain_list_btn));
        final ComplainOrderDetailActivity detail = open(ComplainOrderDetailActivity.class, started(list));
        waitFor(() -> shows(detail, "客服回复太慢"));
        // The detail screen asks for opi_id 1, the id expected for the single complaint seeded
        // here.
        assertEquals("1", sent("my7zhou/opi_order", "opi_id"));
        assertEquals(number, text(detail, R.id.complain_order_number));
        assertEquals(order.get("order_sn").getAsString(), text(detail, R.id.order_number));
        assertTrue(shows(detail, "沙巴长鼻猴萤火虫一日游"));
        assertEquals("出行人：成人", text(detail, R.id.price_type));

        // An added opinion is kept in the complaint's log.
        setText(detail, R.id.complain_supply_reason, "导游迟到了半小时");
        // The added text must appear inside the log_list view, not just anywhere on the screen.
        click(detail, R.id.complain_detail_foot_btn);
        waitFor(() -> shows(detail.findViewById(R.id.log_list), "导游迟到了半小时"));
    }

    /** Unsubscribes the one service of an order as the unsubscription screen sends it. */
    private void unsubscribe(String orderId) {
        // Only the first goods line's rec_id is selected. It is wrapped in select_rec_id under
        // refund_recid, together with the refund_cause 行程有变 that the screens below look for.
        JsonArray recIds = new JsonArray();
        recIds.add(storedOrder(orderId).getAsJsonArray("goods").get(0).getAsJsonObject().get("rec_id"));
        JsonObject recs = new JsonObject();
        recs.add("select_rec_id", recIds);
        JsonObject request = new JsonObject();
        request.addProperty("act", "edit");
        request.addProperty("order_id", orderId);
        request.addProperty("refund_cause", "行程有变");
        request.add("refund_recid", recs);
        call("my7zhou/t_order", request);
    }

    @Test
    public void theUnsubscriptionListNamesTheServiceAndOpensTheRequest() {
        Account account = signIn();
        JsonObject paid = paidOrder(account, "1001", "11");
        unsubscribe(paid.get("order_id").getAsString());

        OrderListTypeActivity list = afterSalesList("unsubscribe_list");
        assertEquals("沙巴长鼻猴萤火虫一日游",
                ((TextView) firstRow(list).findViewById(R.id.revise_service)).getText().toString());
        tap(firstRow(list).findViewById(R.id.unsubscribe_list_btn));
        final UnsubscribeOrderDetailActivity detail = open(UnsubscribeOrderDetailActivity.class, started(list));
        waitFor(() -> shows(detail, "行程有变"));
        // The unsubscription number follows the TD form: TD, the order_sn, then -1.
        assertTrue(shows(detail, "TD" + paid.get("order_sn").getAsString() + "-1"));

        // Stopped, the request no longer shows as in hand nor offers the stop again.
        assertEquals("退订处理中", text(detail, R.id.status));
        // Cancelling asks for confirmation with this title, and the screen finishes once it is
        // confirmed.
        click(detail, R.id.cancel_bt);
        confirm("确定终止退订？");
        waitFor(detail::isFinishing);
        // The same list row is tapped again without the list being reloaded. Only the reopened
        // detail must show 退订已终止 and hide cancel_bt.
        tap(firstRow(list).findViewById(R.id.unsubscribe_list_btn));
        final UnsubscribeOrderDetailActivity again = open(UnsubscribeOrderDetailActivity.class, started(list));
        waitFor(() -> shows(again, "行程有变"));
        assertEquals("退订已终止", text(again, R.id.status));
        assertFalse(again.findViewById(R.id.cancel_bt).isShown());
    }

    @Test
    public void aRefreshedListThatTheServerEmptiedShowsNoRows() {
        Account account = signIn();
        unsubscribe(paidOrder(account, "1001", "11").get("order_id").getAsString());
        final OrderListTypeActivity list = afterSalesList("unsubscribe_list");

        // The unsubscribes table is emptied behind the open screen, and a pull-to-refresh is then
        // triggered from code. The list must drop its earlier row and show 暂无数据 instead of keeping
        // the stale service.
        server.store().table("unsubscribes").clear();
        ((PtrFrameLayout) list.findViewById(R.id.ptrFrame)).autoRefresh();
        waitFor(() -> shows(list, "暂无数据"));
        assertFalse(shows(list, "沙巴长鼻猴萤火虫一日游"));
    }

    @Test
    public void theRefundListOpensTheRefundOfWhatTheBalancePaid() {
        Account account = signIn();
        JsonObject paid = paidOrder(account, "1001", "11");
        unsubscribe(paid.get("order_id").getAsString());

        // No refund is filed separately. After the unsubscription, the refund list is expected to
        // hold the order's service.
        OrderListTypeActivity list = afterSalesList("refund_list");
        assertEquals("沙巴长鼻猴萤火虫一日游",
                ((TextView) firstRow(list).findViewById(R.id.project_name)).getText().toString());
        tap(firstRow(list).findViewById(R.id.refund_list_btn));
        final RefundOrderDetailActivity detail = open(RefundOrderDetailActivity.class, started(list));
        waitFor(() -> ("TK" + paid.get("order_sn").getAsString() + "-1").equals(text(detail, R.id.refund_number)));
        // The order was paid wholly from the balance, so the 500.00 appears under balance payment,
        // online payment is 0.00, and the subtotal equals the balance part.
        assertEquals("￥500.00", text(detail, R.id.balance_payment));
        assertEquals("￥0.00", text(detail, R.id.online_payment));
        assertEquals("￥500.00", text(detail, R.id.subtotal));
    }

    @Test
    public void theRevisionListOpensTheRevisionWithTheTravellerBeforeAndAfter() {
        Account account = signIn();
        JsonObject paid = paidOrder(account, "1001", "11");
        String orderId = paid.get("order_id").getAsString();
        JsonObject line = storedOrder(orderId).getAsJsonArray("goods").get(0).getAsJsonObject();
        // The new traveller goes into passport_info, with empty hotel_info and flight_info lists.
        // The revised line keeps the stored rec_id, goods_id and svr_date and sets goods_number 1.
        JsonObject traveller = new JsonObject();
        traveller.addProperty("cn_name", "李四");
        traveller.addProperty("en_name", "LI SI");
        traveller.addProperty("passport_no", "E87654321");
        traveller.addProperty("sex", "2");
        traveller.addProperty("formated_brith_date", "1992-02-02");
        JsonArray passports = new JsonArray();
        passports.add(traveller);
        JsonObject booking = new JsonObject();
        booking.add("hotel_info", new JsonArray());
        booking.add("flight_info", new JsonArray());
        booking.add("passport_info", passports);
        JsonObject revisedLine = new JsonObject();
        revisedLine.add("rec_id", line.get("rec_id"));
        revisedLine.add("goods_id", line.get("goods_id"));
        revisedLine.add("svr_date", line.get("svr_date"));
        revisedLine.addProperty("goods_number", "1");
        revisedLine.add("booking_info", booking);
        JsonArray lines = new JsonArray();
        lines.add(revisedLine);
        JsonObject modify = new JsonObject();
        modify.add("goods_list", lines);
        JsonObject request = new JsonObject();
        request.addProperty("act", "edit");
        request.addProperty("order_id", orderId);
        request.add("modify_data", modify);
        // The revision is seeded with act edit on my7zhou/g_order, without going through
        // ReviseEditActivity.
        call("my7zhou/g_order", request);

        OrderListTypeActivity list = afterSalesList("revise_list");
        assertEquals("沙巴长鼻猴萤火虫一日游",
                ((TextView) firstRow(list).findViewById(R.id.revise_service)).getText().toString());
        tap(firstRow(list).findViewById(R.id.revise_list_btn));
        final ReviseOrderDetailActivity detail = open(ReviseOrderDetailActivity.class, started(list));
        String number = "XG" + paid.get("order_sn").getAsString() + "-1";
        waitFor(() -> number.equals(text(detail, R.id.revise_order_number)));
        // The revision detail shows the new traveller's name.
        assertTrue(shows(detail, "李四"));
    }

    @Test
    public void aComplaintWithoutAReasonIsNotSent() {
        signIn();
        JsonObject order = placeOrder("1001", "11", 1);
        Activity list = host();
        ComplainListEditActivity.startActivityForResult(list, 1000, order.get("order_id").getAsString());
        final ComplainListEditActivity complain = open(ComplainListEditActivity.class, started(list));
        waitFor(() -> shows(complain, order.get("order_sn").getAsString()));
        // With the reason left empty, the toast is checked straight after the click. After
        // settling, no my7zhou/opi_order request has been logged.
        click(complain, R.id.complain_list_foot_btn);
        assertEquals("投诉原因不能为空", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(server.lastRequest("my7zhou/opi_order"));
    }

    @Test
    public void aPaidOrderIsUnsubscribedButAnUnpaidOneIsRefused() {
        Account account = signIn();
        JsonObject paid = paidOrder(account, "1001", "11");
        Activity list = host();
        // RefundListEditActivity is the form that files the unsubscription; its reason lands in
        // the unsubscribes table as refund_cause.
        RefundListEditActivity.startActivityForResult(list, 1000, paid.get("order_id").getAsString());
        final RefundListEditActivity refund = open(RefundListEditActivity.class, started(list));
        waitFor(() -> shows(refund, paid.get("order_sn").getAsString()));
        assertTrue(shows(refund, "出行人：成人"));
        setText(refund, R.id.unsubscribe_reason, "行程有变");
        click(refund, R.id.unsubscribe_list_foot_btn);
        waitFor(refund::isFinishing);
        assertEquals("行程有变", server.store().rows("unsubscribes", "uid", account.uid).get(0).get("refund_cause").getAsString());

        // The second order is placed but not paid, and the same host starts the form again. The
        // submit must end in this toast, leaving the one stored unsubscription as the only one.
        JsonObject unpaid = placeOrder("1001", "11", 1);
        RefundListEditActivity.startActivityForResult(list, 1000, unpaid.get("order_id").getAsString());
        final RefundListEditActivity again = open(RefundListEditActivity.class, started(list));
        waitFor(() -> shows(again, unpaid.get("order_sn").getAsString()));
        setText(again, R.id.unsubscribe_reason, "行程有变");
        click(again, R.id.unsubscribe_list_foot_btn);
        waitFor(() -> "该订单不能退订".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().rows("unsubscribes", "uid", account.uid).size());
    }

    @Test
    public void aRevisionOfAPaidOrderIsKept() {
        Account account = signIn();
        JsonObject order = paidOrder(account, "1001", "11");
        Activity list = host();
        ReviseEditActivity.startActivityForResult(list, 1000, order.get("order_id").getAsString());
        final ReviseEditActivity revise = open(ReviseEditActivity.class, started(list));
        // The form is used only after order/order_detail/v2 has been requested and the test has
        // settled, so the rows below are read after the detail was asked for.
        waitFor(() -> server.lastRequest("order/order_detail/v2") != null);
        settle();
        // The row's modify icon opens it; its 修改日期 takes a day from the calendar.
        View row = shownRow((ListView) revise.findViewById(R.id.listView), 0);
        // The option shows whole: the editor cuts the trailing space and line break of the order's answer.
        assertEquals("出行人：成人", ((TextView) row.findViewById(R.id.price_type)).getText().toString());
        tap(row.findViewById(R.id.modify));
        tap(row.findViewById(R.id.changed_date));
        // The target is three days after serviceDay. The expected text joins the year, month and
        // day with dashes and no zero padding, so a month or day below 10 has one digit.
        LocalDate day = serviceDay.plusDays(3);
        String date = day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth();
        // The calendar's answer is simulated by returning result 1001, with year, month and day
        // extras, for the intent that the date tap started.
        shadowOf(revise).receiveResult(started(revise), 1001, new Intent().putExtra("year", day.getYear())
                .putExtra("month", day.getMonthValue()).putExtra("day", day.getDayOfMonth()));
        waitFor(() -> shows(revise, date));
        settle();
        click(revise, R.id.commit);
        waitFor(revise::isFinishing);
        assertEquals("修改提交成功！", ShadowToast.getTextOfLatestToast());
        // The first stored revision carries goods_list[0] with goods_id 1001 and the picked date
        // as svr_date, in the same unpadded form.
        JsonObject kept = server.store().rows("revisions", "uid", account.uid).get(0);
        JsonObject line = kept.getAsJsonObject("modify_data").getAsJsonArray("goods_list").get(0).getAsJsonObject();
        assertEquals("1001", line.get("goods_id").getAsString());
        assertEquals(date, line.get("svr_date").getAsString());
    }

    @Test
    public void anOrderOfTwoServicesOpensItsBookingList() {
        Account account = signIn();
        giveBalance(account, 5000);
        com.google.gson.JsonArray groups = new com.google.gson.JsonArray();
        // The two services are added to the cart one by one, and the returned group ids are parsed
        // to longs for groupIds.
        groups.add(Long.parseLong(addToCart("1003", "31", 1)));
        groups.add(Long.parseLong(addToCart("1005", "33", 1)));
        JsonObject json = new JsonObject();
        json.add("groupIds", groups);
        JsonObject contact = new JsonObject();
        contact.addProperty("cnName", "王小明");
        contact.addProperty("phone", "86-13800000020");
        contact.addProperty("email", "t@example.com");
        json.add("contact", contact);
        json.add("visitor", new JsonObject());
        // The order is made through flow/done/v2 with a contact and an empty visitor. It is then
        // paid from the balance in the same way as paidOrder.
        JsonObject order = call("flow/done/v2", json).getAsJsonObject("data");
        JsonObject pay = new JsonObject();
        pay.addProperty("gid", order.get("gid").getAsString());
        pay.addProperty("surplus", order.getAsJsonObject("order_info").get("order_amount").getAsString());
        call("order/surplus_pay", pay);

        // The detail is awaited on the first service's name, and still shows 待完善信息 while both
        // bookings are empty.
        OrderDetailActivity detail = detail(order.get("order_id").getAsString(), "亚庇丹绒亚路海景酒店");
        assertEquals("待完善信息", text(detail, R.id.status_title));
        click(detail, R.id.first_button);
        Intent list = started(detail);
        assertEquals(ImproveBookInformActivity.class.getName(), list.getComponent().getClassName());
        ImproveBookInformActivity booking = open(ImproveBookInformActivity.class, list);
        // The list screen asks my7zhou/order with act goods_list_for_bookinginfo_v2.
        waitFor(() -> "goods_list_for_bookinginfo_v2".equals(sent("my7zhou/order", "act")));
        // Both services are listed, each to be filled in.
        final ListView services = (ListView) booking.findViewById(R.id.listView);
        // Waits until the adapter holds exactly two entries. Rows 0 and 1 are then checked in the
        // order the services were added to the cart.
        waitFor(() -> services.getAdapter() != null && services.getAdapter().getCount() == 2);
        assertTrue(holds(services.getAdapter().getView(0, null, services), "亚庇丹绒亚路海景酒店"));
        assertTrue(holds(services.getAdapter().getView(1, null, services), "仙本那马布岛水屋度假村"));
    }

    @Test
    public void onItsServiceDayTheOrderShowsItsVoucherInline() {
        Account account = signIn();
        // serviceDay is set to today before ordering, so the paid order falls on its service day
        // and shows 出行中 instead of 已确认.
        serviceDay = LocalDate.now();
        JsonObject order = paidOrder(account, "1001", "11");
        final OrderDetailActivity detail = detail(order.get("order_id").getAsString(), "沙巴长鼻猴萤火虫一日游");
        assertEquals("出行中", text(detail, R.id.status_title));
        click(detail, R.id.look_button);
        // The check is that the detail itself shows the order_sn and that order/getOrderVoucher
        // was requested; no started screen is opened.
        waitFor(() -> shows(detail, order.get("order_sn").getAsString()) && server.lastRequest("order/getOrderVoucher") != null);
    }

    @Test
    public void aRevisionThatFailedToSendDoesNotCloseOnTheNextPrice() {
        Account account = signIn();
        JsonObject order = paidOrder(account, "1001", "11");
        // The real handler is kept so that only act edit throws; every other act on
        // my7zhou/g_order still gets the real answer.
        BackendServer.Handler real = server.handler("my7zhou/g_order");
        server.route("my7zhou/g_order", r -> {
            if ("edit".equals(r.value("act"))) {
                throw new IllegalStateException("the revision is not kept");
            }
            return real.answer(r);
        });
        Activity list = host();
        ReviseEditActivity.startActivityForResult(list, 1000, order.get("order_id").getAsString());
        final ReviseEditActivity revise = open(ReviseEditActivity.class, started(list));
        waitFor(() -> server.lastRequest("order/order_detail/v2") != null);
        settle();
        // The first commit is sent and fails, and the wait confirms that it reached the route
        // before the date is changed.
        click(revise, R.id.commit);
        waitFor(() -> server.lastRequest("my7zhou/g_order") != null);
        settle();
        // A later change of date asks for a price; its answer is no submit.
        View row = shownRow((ListView) revise.findViewById(R.id.listView), 0);
        tap(row.findViewById(R.id.modify));
        tap(row.findViewById(R.id.changed_date));
        LocalDate day = serviceDay.plusDays(3);
        String date = day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth();
        shadowOf(revise).receiveResult(started(revise), 1001, new Intent().putExtra("year", day.getYear())
                .putExtra("month", day.getMonthValue()).putExtra("day", day.getDayOfMonth()));
        // The wait ends on either outcome, so a screen that wrongly finishes also ends it. The
        // assertion that follows catches that case.
        waitFor(() -> shows(revise, date) || revise.isFinishing());
        settle();
        assertFalse(revise.isFinishing());
        // No revision is stored, because every edit request threw.
        assertTrue(server.store().rows("revisions", "uid", account.uid).isEmpty());
    }

    @Test
    public void aComplaintOpinionThatFailedToSendCanBeSentAgain() {
        signIn();
        JsonObject order = placeOrder("1001", "11", 1);
        JsonObject complaint = new JsonObject();
        complaint.addProperty("act", "edit");
        complaint.addProperty("order_id", order.get("order_id").getAsString());
        complaint.addProperty("opi_type", "1");
        complaint.addProperty("guest_opinion", "客服回复太慢");
        call("my7zhou/opi_order", complaint);
        BackendServer.Handler real = server.handler("my7zhou/opi_order");
        // A one-element array lets the lambda set the flag. Only the first add_opinion throws; any
        // later one reaches the real handler.
        final boolean[] failed = {false};
        server.route("my7zhou/opi_order", r -> {
            if ("add_opinion".equals(r.value("act")) && !failed[0]) {
                failed[0] = true;
                throw new IllegalStateException("the opinion is not kept");
            }
            return real.answer(r);
        });

        OrderListTypeActivity list = afterSalesList("complain_list");
        tap(firstRow(list).findViewById(R.id.complain_list_btn));
        final ComplainOrderDetailActivity detail = open(ComplainOrderDetailActivity.class, started(list));
        waitFor(() -> shows(detail, "客服回复太慢"));
        setText(detail, R.id.complain_supply_reason, "导游迟到了半小时");
        click(detail, R.id.complain_detail_foot_btn);
        waitFor(() -> failed[0]);
        settle();
        // After the failure the button must be enabled again, and a second click must get the
        // opinion into the log list.
        assertTrue(detail.findViewById(R.id.complain_detail_foot_btn).isEnabled());
        click(detail, R.id.complain_detail_foot_btn);
        waitFor(() -> shows(detail.findViewById(R.id.log_list), "导游迟到了半小时"));
    }
}
