/*
 * Tests checkout from the cart. The cart's balance button opens the contact and traveller form,
 * whose next step leads to the order submission screen. Submitting that screen posts flow/done/v2
 * and starts payment with the order's gid and fee. Other tests drive the separate contact,
 * traveller, direct-booking and booking-detail screens; several leave their input in the
 * process-wide singletons ShoppingCartInformationStaticModel and FillBookInfo, and FillBookInfo is
 * cleared and filled before its screen opens. Prices depend on the signed-in account's points and
 * fund, and each run checks both the screens and the rows the test server stores.
 */
package com.lordavex.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.ContactInformationInShoppingActivity;
import com.lordavex.android.activity.DirectBookingFillOutInformationActivity;
import com.lordavex.android.activity.FillBookInformActivity;
import com.lordavex.android.activity.FillBookInformDetailActivity;
import com.lordavex.android.activity.OrderSubmitActivity;
import com.lordavex.android.activity.SelectPayMethodSubmitActivity;
import com.lordavex.android.activity.ShoppingCartActivity;
import com.lordavex.android.activity.ShoppingInformationActivity;
import com.lordavex.android.activity.VisitorInformationShoppingActivity;
import com.lordavex.android.model.FILL_BOOK_INFO_CELL;
import com.lordavex.android.model.FillBookInfo;
import com.lordavex.android.model.ShoppingCartInformationStaticModel;
import com.lordavex.android.tool.selecttime.OnWheelScrollListener;
import com.lordavex.android.tool.selecttime.WheelView;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** From the cart through the contact and traveller form to a submitted (unpaid) order. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobTest extends OrderTestBase {

    /** The cart with its services, its checkout button tapped: the contact and traveller form. */
    private ShoppingInformationActivity checkout() {
        // The cart is opened fresh; its list request and settle must complete before balance is
        // tapped, so checkout works from the loaded services.
        final ShoppingCartActivity cart = open(ShoppingCartActivity.class, new Intent(host(), ShoppingCartActivity.class));
        waitFor(() -> server.lastRequest("cart/list/v2") != null);
        settle();
        click(cart, R.id.balance);
        // The class check fails if balance started anything other than the contact and traveller
        // form.
        Intent form = started(cart);
        assertEquals(ShoppingInformationActivity.class.getName(), form.getComponent().getClassName());
        return open(ShoppingInformationActivity.class, form);
    }

    /**
     * Fills every contact and passport field with fixed valid values; only the name varies, so a
     * test can leave it empty. Area code 86 and the phone are later stored joined, as
     * 86-13800000020.
     */
    private static void fill(ShoppingInformationActivity form, String name) {
        setText(form, R.id.mName, name);
        setText(form, R.id.mAreaCode, "86");
        setText(form, R.id.mPhone, "13800000020");
        setText(form, R.id.mEmail, "wang@example.com");
        setText(form, R.id.passport_cn_name, "王小明");
        setText(form, R.id.passport_en_name, "WANG XIAOMING");
        setText(form, R.id.passport_number, "E12345678");
        ((RadioButton) form.findViewById(R.id.radioMale)).setChecked(true);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkoutSubmitsAnUnpaidOrderOfTheCartsServicesDateAndVisitor() {
        // Points and fund are set on the account before the order screen loads, so its price and
        // fund field use them.
        Account account = signIn();
        account.points = 5000; // 白金会员: 9.5折
        account.fund = 100;
        // Two units of goods 1001 make a subtotal of 1000.00; 95% of it is the 950.00 to pay.
        addToCart("1001", "11", 2);
        ShoppingInformationActivity form = checkout();
        fill(form, "王小明");
        click(form, R.id.passport_birthday);
        // The birthday tap shows a dialog whose custom view holds a layout of wheels, year first
        // and month second.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // On the next line, year rows start 100 years back, so the index of 1990 is 1990 minus
        // that first year; with a current year Y it is 1990 - (Y - 100).
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(1990 - (java.time.LocalDate.now().getYear() - 100)); // years from 100 ago
        com.lordavex.android.Tappable.click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        String birthday = text(form, R.id.passport_birthday);
        // Only the year is set, so month and day are whatever the wheels started on; they are
        // matched by pattern, and the exact text is reused to check the stored birthday.
        assertTrue(birthday, birthday.matches("1990-\\d\\d-\\d\\d"));
        click(form, R.id.mNextStep);

        Intent submit = started(form);
        assertEquals(OrderSubmitActivity.class.getName(), submit.getComponent().getClassName());
        final OrderSubmitActivity order = open(OrderSubmitActivity.class, submit);
        waitFor(() -> shows(order, "沙巴长鼻猴萤火虫一日游"));
        // 1000.00 × 0.95 = 950.00.
        assertEquals("￥950.00", text(order, R.id.you_must_pay_order));
        assertTrue(shows(order, "9.5折"));
        assertEquals("王小明", text(order, R.id.contact_name));
        assertTrue(whole(order.getWindow().getDecorView(), R.id.travel_fund_txt));

        ((CheckBox) order.findViewById(R.id.checkBox1)).setChecked(true);
        // checkBox1 is ticked just before this tap; the one-second idle runs the work the tap
        // posted, then the test waits for the request and for the screen to finish.
        click(order, R.id.submit_order);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> server.lastRequest("flow/done/v2") != null && order.isFinishing());

        // get(0) is the first order stored for this uid.
        JsonObject kept = server.store().rows("orders", "uid", account.uid).get(0);
        assertEquals("await_pay", kept.get("status").getAsString());
        // The discount is what the 9.5 rate takes off: 1000.00 − 950.00 = 50.00.
        assertEquals("50.00", kept.get("discount").getAsString());
        assertEquals("王小明", kept.getAsJsonObject("contact").get("cnName").getAsString());
        assertEquals("86-13800000020", kept.getAsJsonObject("contact").get("phone").getAsString());
        assertEquals("E12345678", kept.getAsJsonObject("visitor").get("passportNo").getAsString());
        // The stored birthday must equal the text the form showed.
        assertEquals(birthday, kept.getAsJsonObject("visitor").get("birthday").getAsString());
        JsonObject line = kept.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("1001", line.get("goods_id").getAsString());
        assertEquals(2, line.get("number").getAsInt());
        // The line's service date is expected to be seven days after today.
        assertEquals(java.time.LocalDate.now().plusDays(7).toString(), line.get("svr_date").getAsString());
        // Submitting the order empties the cart table.
        assertTrue(server.store().table("cart").isEmpty());

        Intent pay = started(order);
        assertEquals(SelectPayMethodSubmitActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the stored order's gid.
        assertEquals(kept.get("gid").getAsString(), pay.getStringExtra("gid"));
        // The fee reaches the payment screen as a plain string, without the currency sign.
        assertEquals("950.00", pay.getStringExtra("total_fee"));
    }

    @Test
    public void aFlingDownTheMonthWheelAfterADragUpStopsOnJanuary() {
        signIn();
        addToCart("1001", "11", 1);
        ShoppingInformationActivity form = checkout();
        click(form, R.id.passport_birthday);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        // Wheel child 1 is the month wheel; index 1 is February, so stopping on January means a
        // net move of one row up.
        WheelView month = (WheelView) wheels.getChildAt(1);
        month.setCurrentItem(1); // February
        // The listener tags the wheel when scrolling finishes; the loop below stops as soon as
        // that tag appears.
        month.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                wheel.setTag("stopped");
            }
        });
        // The finger goes up 30 px, less than a row, and rests; then it flicks down and lets go 15 px
        // above where it started.
        long t = SystemClock.uptimeMillis();
        // Each entry is action, milliseconds after t, and y, with x fixed at 20: up 30 px to 270
        // at 20 ms, held until 400 ms, then down to 278 and 285 within 10 ms, and released at 285,
        // 15 px above the 300 start.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0, 300}, {MotionEvent.ACTION_MOVE, 20, 270},
                {MotionEvent.ACTION_MOVE, 400, 270}, {MotionEvent.ACTION_MOVE, 405, 278},
                {MotionEvent.ACTION_MOVE, 410, 285}, {MotionEvent.ACTION_UP, 410, 285}};
        for (int[] m : moves) {
            // All events share down time t, and each one's event time is t plus its offset.
            MotionEvent e = MotionEvent.obtain(t, t + m[1], m[0], 20, m[2], 0);
            month.dispatchTouchEvent(e);
            e.recycle();
        }
        // The wheel posts each fling step at once, as a frame would: one step every 16 ms.
        for (int i = 0; i < 500 && month.getTag() == null; i++) {
            // Each step moves the clock 16 ms and runs one queued task; after at most 500 steps, 8
            // seconds of simulated time, the loop ends whether or not the wheel has stopped.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The positive button copies the wheels' values into the form's birthday.
        com.lordavex.android.Tappable.click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        String birthday = text(form, R.id.passport_birthday);
        // Only the month is asserted, as 01.
        assertTrue(birthday, birthday.matches("\\d{4}-01-\\d\\d"));
    }

    @Test
    public void anEmptyContactNameStopsTheCheckout() {
        signIn();
        addToCart("1001", "11", 1);
        ShoppingInformationActivity form = checkout();
        // An empty name with every other field valid is refused by a toast.
        fill(form, "");
        click(form, R.id.mNextStep);
        assertEquals("联系人信息不完整", ShadowToast.getTextOfLatestToast());
        // No next activity was started, so the form stays in place.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aWrongEmailStopsTheCheckout() {
        signIn();
        addToCart("1001", "11", 1);
        ShoppingInformationActivity form = checkout();
        fill(form, "王小明");
        // Overwriting the email after fill makes it the only invalid field.
        setText(form, R.id.mEmail, "wang-at-example");
        click(form, R.id.mNextStep);
        assertEquals("电子邮箱格式错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void theSavedContactAndTravellerFillTheCheckoutForms() {
        signIn();
        // The contact is saved through call before any screen opens, with idDefault set to 1.
        JsonObject contact = new JsonObject();
        contact.addProperty("cnName", "李雷");
        contact.addProperty("phone", "86-13900000001");
        contact.addProperty("email", "lilei@example.com");
        contact.addProperty("idDefault", "1");
        call("contact_information_add", contact);
        JsonObject traveller = new JsonObject();
        traveller.addProperty("cnName", "韩梅梅");
        traveller.addProperty("enName", "HAN MEIMEI");
        traveller.addProperty("passportNo", "E87654321");
        traveller.addProperty("birthday", "1992-05-06");
        traveller.addProperty("sex", "2");
        call("visitor_information_add", traveller);

        Activity booking = host();
        // The host starts the contact form with request code 1000, and the form prefills from the
        // saved contact once its load arrives.
        ContactInformationInShoppingActivity.startActivityForResult(booking, 1000);
        final ContactInformationInShoppingActivity contactForm = open(ContactInformationInShoppingActivity.class, started(booking));
        waitFor(() -> "李雷".equals(text(contactForm, R.id.mName)));
        // The stored phone 86-13900000001 shows only its number part in mPhone.
        assertEquals("13900000001", text(contactForm, R.id.mPhone));
        click(contactForm, R.id.mNextStep);
        // Next step keeps the contact in the singleton model, where later screens read it.
        assertEquals("李雷", ShoppingCartInformationStaticModel.getInstance().mContactInformation.getmName());

        // The contact form started the traveller form, which prefills from the saved traveller.
        final VisitorInformationShoppingActivity visitorForm = open(VisitorInformationShoppingActivity.class, started(contactForm));
        waitFor(() -> "E87654321".equals(text(visitorForm, R.id.passport_number)));
        click(visitorForm, R.id.mNextStep);
        assertEquals(OrderSubmitActivity.class.getName(), started(visitorForm).getComponent().getClassName());
        assertEquals("HAN MEIMEI", ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.getEnName());
    }

    @Test
    public void aGuestsTapOnFrequentTravellersKeepsTheTravellerForm() {
        // No signIn here, so the traveller form runs for a guest.
        Activity booking = host();
        VisitorInformationShoppingActivity.startActivityForResult(booking, 1000);
        VisitorInformationShoppingActivity form = open(VisitorInformationShoppingActivity.class, started(booking));
        click(form, R.id.topTraveller);
        // The tap starts nothing and does not close the form.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(false, form.isFinishing());
    }

    @Test
    public void directBookingTellsANewPhoneToRegisterAndGoesOnToTheTraveller() {
        Activity home = host();
        // Direct booking runs without signIn.
        DirectBookingFillOutInformationActivity.startActivityForResult(home, 1000);
        final DirectBookingFillOutInformationActivity form = open(DirectBookingFillOutInformationActivity.class, started(home));
        setText(form, R.id.mName, "王小明");
        setText(form, R.id.mEmail, "wang@example.com");
        setText(form, R.id.mAreaCode, "86");
        setText(form, R.id.mPhone, "13800000030");
        // Entering the phone triggers a check of its registration; the tip starts with the
        // register hint for a new number.
        waitFor(() -> text(form, R.id.mTip).startsWith("两步即可注册为会员"));
        // The phone is sent as area code and number joined by a hyphen.
        assertEquals("86-13800000030", sent("user/check_phone_register_status", "phone"));

        click(form, R.id.mNextStep);
        assertEquals(VisitorInformationShoppingActivity.class.getName(), started(form).getComponent().getClassName());
        // Next step keeps the same joined phone in the singleton model.
        assertEquals("86-13800000030", ShoppingCartInformationStaticModel.getInstance().mContactInformation.getmPhone());
    }

    @Test
    public void aHotelServiceAsksForItsBookingDetailsBeforeTheSubmission() {
        signIn();
        // Goods 1003 with quantity 1: a hotel service, as the name on the order screen confirms.
        addToCart("1003", "31", 1);
        ShoppingInformationActivity form = checkout();
        fill(form, "王小明");
        click(form, R.id.mNextStep);
        final OrderSubmitActivity order = open(OrderSubmitActivity.class, started(form));
        waitFor(() -> shows(order, "亚庇丹绒亚路海景酒店"));

        Activity cart = host();
        // The booking screen is started from the host with request code -1.
        FillBookInformActivity.startActivityForResult(cart, -1);
        FillBookInformActivity booking = open(FillBookInformActivity.class, started(cart));
        // Row 0 of the booking screen's list must hold the hotel service.
        ListView services = (ListView) booking.findViewById(R.id.list);
        View row = shownRow(services, 0);
        assertTrue(holds(row, "亚庇丹绒亚路海景酒店"));
        click(booking, R.id.jump_submit_order);
        // Jumping to submission while the hotel details are unfilled is refused with a toast.
        assertEquals("请补充完整预订信息", ShadowToast.getTextOfLatestToast());

        // The row's fill button starts the detail screen, which shows the hotel fields.
        com.lordavex.android.Tappable.click(row.findViewById(R.id.fill));
        Intent details = started(booking);
        assertEquals(FillBookInformDetailActivity.class.getName(), details.getComponent().getClassName());
        FillBookInformDetailActivity hotel = open(FillBookInformDetailActivity.class, details);
        assertTrue(hotel.findViewById(R.id.hotel_name).isShown());
    }

    @Test
    public void bookingDetailsOpenedWithoutAServiceCloseAtOnce() {
        // As the fragment's helper starts it: no service position.
        FillBookInformDetailActivity details = open(FillBookInformDetailActivity.class,
                new Intent(host(), FillBookInformDetailActivity.class));
        // With no service position in the intent, the screen is already finishing once it is
        // opened.
        assertTrue(details.isFinishing());
    }

    /** The booking holds one service, for one person, that asks for a hotel only. */
    private static void bookOneServiceNeedingAHotel() {
        // FillBookInfo is a process-wide singleton: clearing it first makes the service added here
        // the one at index 0.
        FillBookInfo.getInstance().clear();
        FILL_BOOK_INFO_CELL service = new FILL_BOOK_INFO_CELL();
        service.goods_number = "1";
        service.is_need_hotel = "1";
        service.is_need_flight = "0";
        service.is_need_passport = "0";
        FillBookInfo.getInstance().fillBookInfoList.add(service);
    }

    @Test
    public void leavingSavedBookingDetailsByBackKeepsThem() {
        signIn();
        bookOneServiceNeedingAHotel();
        Activity booking = host();
        // The same host starts the detail screen each time, so every opening reads the shared
        // booking state afresh.
        FillBookInformDetailActivity.startActivityForResult(booking, 1000, 0, true);
        FillBookInformDetailActivity details = open(FillBookInformDetailActivity.class, started(booking));
        setText(details, R.id.hotel_name, "丹绒亚路香格里拉");
        setText(details, R.id.hotel_address, "亚庇丹绒亚路");
        setText(details, R.id.hotel_tell, "+60-88-327888");
        click(details, R.id.save);
        // After save, a second of idle lets the screen finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(details.isFinishing());

        // Opened again and left by back without saving, what was saved stays.
        FillBookInformDetailActivity.startActivityForResult(booking, 1000, 0, true);
        FillBookInformDetailActivity again = open(FillBookInformDetailActivity.class, started(booking));
        // logoLayout leaves the screen; since nothing was saved on this visit, it asks for
        // confirmation, which confirm answers.
        click(again, R.id.logoLayout);
        confirm("预订信息尚未保存，确定退出?");
        assertTrue(again.isFinishing());
        FillBookInformDetailActivity.startActivityForResult(booking, 1000, 0, true);
        // A third opening still shows the name saved the first time, so the discarded visit
        // changed nothing.
        assertEquals("丹绒亚路香格里拉", text(open(FillBookInformDetailActivity.class, started(booking)), R.id.hotel_name));
    }

    @Test
    public void aHotelPickedFromTheAutoFillAfterARotationFillsTheDetails() {
        Account account = signIn();
        // stayedAt records a past hotel stay for goods 1003, which the auto-fill offers as its
        // first choice.
        stayedAt(account, "1003", "丹绒亚路香格里拉", "亚庇丹绒亚路", "+60-88-327888");
        bookOneServiceNeedingAHotel();
        Activity booking = host();
        FillBookInformDetailActivity.startActivityForResult(booking, 1000, 0, true);
        // buildActivity keeps a controller so the same screen can be recreated later.
        final ActivityController<FillBookInformDetailActivity> details =
                Robolectric.buildActivity(FillBookInformDetailActivity.class, started(booking)).setup();
        click(details.get(), R.id.hotel_auto_fill);
        // The test waits until the auto-fill has queued the picker's intent before reading it.
        waitFor(() -> shadowOf(details.get()).peekNextStartedActivity() != null);
        Intent picker = started(details.get());

        // The screen turns while the picker is open; the hotel is then chosen.
        details.recreate();
        // The result goes to details.get(), the instance the recreation built, under request code
        // 1001; position 0 picks the first past hotel.
        shadowOf(details.get()).receiveResult(picker, 1001, new Intent().putExtra("position", 0));
        assertEquals("丹绒亚路香格里拉", text(details.get(), R.id.hotel_name));
    }

    @Test
    public void clearingTheFundFieldGivesBackTheWholeAmountToPay() {
        Account account = signIn();
        account.points = 5000;
        account.fund = 100;
        addToCart("1001", "11", 2);
        ShoppingInformationActivity form = checkout();
        fill(form, "王小明");
        click(form, R.id.mNextStep);
        final OrderSubmitActivity order = open(OrderSubmitActivity.class, started(form));
        // The wait ensures the discounted 950.00 is shown before the fund is typed.
        waitFor(() -> "￥950.00".equals(text(order, R.id.you_must_pay_order)));
        setText(order, R.id.travel_fund_edittxt, "50");
        // 50 of the fund is taken off: 950.00 − 50.00 = 900.00.
        assertEquals("￥900.00", text(order, R.id.you_must_pay_order));
        setText(order, R.id.travel_fund_edittxt, "");
        // An empty fund field takes nothing off, so the amount returns to 950.00.
        assertEquals("￥950.00", text(order, R.id.you_must_pay_order));
    }
}
