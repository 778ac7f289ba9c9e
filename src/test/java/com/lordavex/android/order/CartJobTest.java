/*
 * Drives the ordering screens under Robolectric against the test server that OrderTestBase
 * provides. A goods' detail screen leads to the attribute screen. That screen's date comes back
 * from the calendar as an activity result, and its buy action posts cart/create before the cart
 * screen opens. Helpers chain screens by reading the intent each screen started and then opening
 * it, so each helper must run after the step that starts that screen. Cart edits go through a
 * row's modify toggle and a popup, and assertions check both the screens' text and the requests
 * and rows the server recorded.
 */
package com.lordavex.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.external.calendar.CalendarAdapter;
import com.lordavex.android.R;
import com.lordavex.android.Tappable;
import com.lordavex.android.activity.CalendarActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.SelectAttributesActivity;
import com.lordavex.android.activity.ShoppingCartActivity;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/** From a product to the cart (attributes, date, quantity), and the cart's edits. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest extends OrderTestBase {

    /** The product detail of a goods, its "buy now" tapped: the attribute screen it opens. */
    private SelectAttributesActivity buyNow(String goodsId) {
        // host() gives the launching activity; the detail screen is started from it with the goods
        // id and two fixed extra arguments, then opened from the intent it recorded.
        Activity list = host();
        ProductDetailActivity.startActivity(list, goodsId, "0", "222");
        final ProductDetailActivity detail = open(ProductDetailActivity.class, started(list));
        // The name is on its own view once the goods' detail (what "buy now" books) has come: other answers show it too.
        waitFor(() -> detail.findViewById(R.id.buy_now).isShown() && shows(detail.findViewById(R.id.goods_name), "一日游"));
        click(detail, R.id.buy_now);
        // Idling the main looper for 600 ms runs the work the buy tap posted with a delay, so the
        // attribute screen's intent is recorded before started(detail) reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return open(SelectAttributesActivity.class, started(detail));
    }

    /** The calendar's answer for a day, as CalendarActivity hands it back. */
    private static void pickDate(Activity attributes, LocalDate day) {
        // The class check makes sure the date tap really started the calendar and not some other
        // screen.
        Intent calendar = started(attributes);
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
        // The extras mirror the calendar's answer; month is 1-based because it comes from
        // getMonthValue, so a March day sends month 3.
        Intent result = new Intent().putExtra("year", day.getYear()).putExtra("month", day.getMonthValue())
                .putExtra("day", day.getDayOfMonth());
        // The result is handed to the caller's shadow under request code 1001, for both the
        // attribute screen and the cart; the idle then runs the UI updates the result handler
        // posted, before any assertion reads the screen.
        shadowOf(attributes).receiveResult(calendar, 1001, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the calendar the attribute screen started, pages to next month and taps a day there. */
    private static void pickInCalendar(Activity attributes, int dayOfMonth) {
        Intent calendarIntent = started(attributes);
        // Unlike pickDate, this runs the real calendar, so the returned extras come from its own
        // day cell.
        CalendarActivity calendar = open(CalendarActivity.class, calendarIntent);
        // After nextMonth the flipper's current child is the next month's grid, which is why the
        // test expects a date one month ahead.
        click(calendar, R.id.nextMonth);
        GridView days = (GridView) ((ViewFlipper) calendar.findViewById(R.id.flipper)).getCurrentView();
        CalendarAdapter month = (CalendarAdapter) days.getAdapter();
        // The cell index is the adapter's start position minus 7 plus the zero-based day; for day
        // 15 that is start - 7 + 14, i.e. start + 7.
        int position = month.getStartPositon() - 7 + dayOfMonth - 1;
        com.lordavex.android.Tappable.tapRow(days, position);
        // Tapping a day must finish the calendar; its result code and intent are then passed to
        // the attribute screen through its shadow.
        assertTrue(calendar.isFinishing());
        shadowOf(attributes).receiveResult(calendarIntent, shadowOf(calendar).getResultCode(),
                shadowOf(calendar).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cart holding one service with a quantity of 1. */
    private ShoppingCartActivity cartOfOne() {
        // Puts goods 1001 into the cart with quantity 1; the wait on the quantity text makes sure
        // the list has loaded before any row is read.
        addToCart("1001", "11", 1);
        final ShoppingCartActivity cart = open(ShoppingCartActivity.class, new Intent(host(), ShoppingCartActivity.class));
        waitFor(() -> shows(cart, "预订数量：1"));
        return cart;
    }

    /** The first row's modify icon opens the row, and its 修改数量 the quantity popup, returned. */
    private static View changeNumber(ListView list) {
        // modify opens row 0's actions and change_number shows the quantity popup, found as the
        // latest popup window the application's shadow recorded.
        View row = shownRow(list, 0);
        Tappable.click(row.findViewById(R.id.modify));
        Tappable.click(row.findViewById(R.id.change_number));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aServiceAddedFromItsDetailIsListedInTheCartWithItsTotal() {
        // The account is kept so the cart rows stored for its uid can be counted afterwards.
        Account account = signIn();
        final SelectAttributesActivity attributes = buyNow("1001");
        // 520.00 is the total for one unit, shown before any tap.
        waitFor(() -> "￥520.00".equals(text(attributes, R.id.total_price)));
        assertEquals("APP立减20元", text(attributes, R.id.app_cut_price_desc));

        // sum adds one unit: 2 × 520.00 = 1040.00.
        click(attributes, R.id.sum);
        waitFor(() -> "￥1040.00".equals(text(attributes, R.id.total_price)));
        click(attributes, R.id.svr_date_layout);
        // The expected date is the 15th of next month, the day pickInCalendar taps after paging
        // forward.
        LocalDate day = LocalDate.now().plusMonths(1).withDayOfMonth(15);
        pickInCalendar(attributes, 15);
        // The attribute screen writes the date without padding, so a March day shows as year-3-15,
        // while the cart later shows day.toString() in padded ISO form.
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-15", text(attributes, R.id.svr_date_text));
        click(attributes, R.id.buy_now_title);
        waitFor(() -> server.lastRequest("cart/create") != null);
        // The request carries the quantity as a string: 2 after the sum tap.
        assertEquals("2", sent("cart/create", "number"));

        // The screen finishes once the add has gone through; only then are the stored row and the
        // cart intent checked.
        waitFor(attributes::isFinishing);
        assertEquals(1, server.store().rows("cart", "uid", account.uid).size());
        Intent cartIntent = started(attributes);
        assertEquals(ShoppingCartActivity.class.getName(), cartIntent.getComponent().getClassName());
        final ShoppingCartActivity cart = open(ShoppingCartActivity.class, cartIntent);
        waitFor(() -> shows(cart, "沙巴长鼻猴萤火虫一日游"));
        // The cart's subtotal is 40.00 below the attribute screen's 1040.00, i.e. 20.00 less per
        // unit over two units.
        assertEquals("￥1000.00", text(cart, R.id.subtotal));
        assertTrue(shows(cart, "出行人：成人"));
        assertTrue(shows(cart, day.toString()));
    }

    @Test
    public void withoutADateTheCalendarOpensAndNothingIsAdded() {
        signIn();
        final SelectAttributesActivity attributes = buyNow("1001");
        waitFor(() -> "￥520.00".equals(text(attributes, R.id.total_price)));
        // Without a date the buy tap shows a toast and starts the calendar instead of posting.
        click(attributes, R.id.buy_now_title);
        assertEquals("请选择服务日期", ShadowToast.getTextOfLatestToast());
        assertEquals(CalendarActivity.class.getName(), started(attributes).getComponent().getClassName());
        // settle lets pending work finish, so a late cart/create would already be recorded when
        // the null check runs.
        settle();
        assertNull(server.lastRequest("cart/create"));
    }

    @Test
    public void theCartRefusesADateThatHasPassed() {
        signIn();
        final SelectAttributesActivity attributes = buyNow("1001");
        waitFor(() -> "￥520.00".equals(text(attributes, R.id.total_price)));
        click(attributes, R.id.svr_date_layout);
        // pickDate hands back yesterday directly, without going through the calendar's day grid.
        pickDate(attributes, LocalDate.now().minusDays(1));
        click(attributes, R.id.buy_now_title);
        // The refusal is awaited as a toast, then the server's cart table is checked to hold
        // nothing.
        waitFor(() -> "服务日期已过".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().table("cart").isEmpty());
    }

    @Test
    public void anEmptyCartShowsItsEmptyView() {
        signIn();
        final ShoppingCartActivity cart = open(ShoppingCartActivity.class,
                new Intent(host(), ShoppingCartActivity.class));
        // The empty view is read only after the list request is recorded and pending work settles,
        // so the reply has been applied.
        waitFor(() -> server.lastRequest("cart/list/v2") != null);
        settle();
        assertTrue(cart.findViewById(R.id.shop_car_null).isShown());
        // With nothing in the cart, the footer is hidden along with showing the empty view.
        assertTrue(!cart.findViewById(R.id.shop_car_foot).isShown());
    }

    @Test
    public void anOpenedRowChangesTheLinesQuantityAndThenItsDate() {
        signIn();
        final ShoppingCartActivity cart = cartOfOne();
        ListView list = (ListView) cart.findViewById(R.id.listView);
        // The modify icon opens the row; its 修改数量 → + → 确定 sends the new number.
        View popup = changeNumber(list);
        // mSum raises the popup's number from 1 to 2, and tvOk sends it.
        Tappable.click(popup.findViewById(R.id.mSum));
        Tappable.click(popup.findViewById(R.id.tvOk));
        waitFor(() -> shows(cart, "预订数量：2"));
        // sent reads the named field of the last recorded request to that path, here new_number.
        assertEquals("2", sent("cart/update/v2", "new_number"));

        // Opened again, the row's 修改日期 opens the calendar; the day picked there is sent with the new number.
        LocalDate day = serviceDay.plusDays(3);
        // Row 0 is looked up anew after the update, then opened again to reach its date action.
        View row = shownRow(list, 0);
        Tappable.click(row.findViewById(R.id.modify));
        Tappable.click(row.findViewById(R.id.change_date));
        // The cart itself receives the picked day as the calendar's result.
        pickDate(cart, day);
        waitFor(() -> shows(cart, day.toString()));
        // The date update sends the quantity too, and it is still the 2 set by the popup, not the
        // cart's original 1.
        assertEquals("2", sent("cart/update/v2", "new_number"));
    }

    @Test
    public void aCancelledQuantityChangeIsNotSentLater() {
        signIn();
        final ShoppingCartActivity cart = cartOfOne();
        ListView list = (ListView) cart.findViewById(R.id.listView);
        // 修改数量 → + → cancel, then 修改数量 → 确定 straight away: the + was cancelled, so 1 is sent.
        View popup = changeNumber(list);
        // The + raises the popup to 2, and ivNo then cancels it.
        Tappable.click(popup.findViewById(R.id.mSum));
        Tappable.click(popup.findViewById(R.id.ivNo));
        settle();
        // The cancel leaves the row's toggle on "open": its first tap closes, the second opens.
        Tappable.click(shownRow(list, 0).findViewById(R.id.modify));
        // A fresh popup opens; tapping tvOk without + must send 1, so the cancelled + leaves no
        // pending number behind.
        popup = changeNumber(list);
        Tappable.click(popup.findViewById(R.id.tvOk));
        waitFor(() -> server.lastRequest("cart/update/v2") != null);
        assertEquals("1", sent("cart/update/v2", "new_number"));
    }
}
