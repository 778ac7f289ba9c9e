/*
 * Runs the full purchase flow screen by screen in one test. Each step taps a control, then next
 * takes the intent the current screen started, checks its target class and opens it. State passes
 * only through those intents and the test server: the chosen date travels as calendar result
 * extras, the order is read from the server's orders table after submit, and its status is checked
 * after the pay screen reports failure.
 */
package com.lordavex.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.AliPayActivity;
import com.lordavex.android.activity.OrderDetailActivity;
import com.lordavex.android.activity.OrderLisNoPaytActivity;
import com.lordavex.android.activity.OrderSubmitActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.SelectAttributesActivity;
import com.lordavex.android.activity.SelectPayMethodSubmitActivity;
import com.lordavex.android.activity.ShoppingCartActivity;
import com.lordavex.android.activity.ShoppingInformationActivity;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;

/**
 * The whole order path in one go: a product to the cart, the checkout to an unpaid order, the
 * pay screen (Alipay answering unpaid), and the order found in the list and its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJourneyTest extends OrderTestBase {

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        // Fails at once if the screen started is not the expected class, so a flow that goes
        // astray stops at the step where it diverged.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    @Test
    public void fromAProductToAnUnpaidOrderInTheListsAndItsDetail() {
        Account account = signIn();
        Activity list = host();
        ProductDetailActivity.startActivity(list, "1002", "0", "222");
        final ProductDetailActivity product = next(list, ProductDetailActivity.class);
        waitFor(() -> shows(product.findViewById(R.id.goods_name), "沙巴美人鱼岛出海浮潜"));
        click(product, R.id.buy_now);
        // The main looper's clock is advanced 600 ms before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        final SelectAttributesActivity attributes = next(product, SelectAttributesActivity.class);
        // The attributes page shows ￥430.00, while the cart subtotal, the submit page and the pay
        // screen all show ￥420.00.
        waitFor(() -> "￥430.00".equals(text(attributes, R.id.total_price)));

        click(attributes, R.id.svr_date_layout);
        Intent calendar = started(attributes);
        // The date is three days from today, fed back as the calendar's result with code 1001 and
        // year, month and day extras; the detail at the end must show it in LocalDate's yyyy-mm-dd
        // form.
        LocalDate day = LocalDate.now().plusDays(3);
        shadowOf(attributes).receiveResult(calendar, 1001, new Intent().putExtra("year", day.getYear())
                .putExtra("month", day.getMonthValue()).putExtra("day", day.getDayOfMonth()));
        click(attributes, R.id.buy_now_title);
        waitFor(attributes::isFinishing);

        final ShoppingCartActivity cart = next(attributes, ShoppingCartActivity.class);
        waitFor(() -> "￥420.00".equals(text(cart, R.id.subtotal)));
        click(cart, R.id.balance);
        ShoppingInformationActivity form = next(cart, ShoppingInformationActivity.class);
        setText(form, R.id.mName, "王小明");
        setText(form, R.id.mAreaCode, "86");
        setText(form, R.id.mPhone, "13800000020");
        setText(form, R.id.mEmail, "wang@example.com");
        setText(form, R.id.passport_cn_name, "王小明");
        setText(form, R.id.passport_en_name, "WANG XIAOMING");
        click(form, R.id.mNextStep);

        final OrderSubmitActivity submit = next(form, OrderSubmitActivity.class);
        waitFor(() -> "￥420.00".equals(text(submit, R.id.you_must_pay_order)));
        ((CheckBox) submit.findViewById(R.id.checkBox1)).setChecked(true);
        click(submit, R.id.submit_order);
        // One second of clock time runs so that delayed work after submit completes before the
        // wait for the screen to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(submit::isFinishing);
        JsonObject order = server.store().rows("orders", "uid", account.uid).get(0);

        final SelectPayMethodSubmitActivity pay = next(submit, SelectPayMethodSubmitActivity.class);
        waitFor(() -> "应付金额：￥420.00".equals(text(pay, R.id.total_fee_text)));
        ((RadioButton) pay.findViewById(R.id.my_order_arrow_icon2)).setChecked(true);
        click(pay, R.id.text_button);
        final AliPayActivity alipay = next(pay, AliPayActivity.class);
        waitFor(() -> shows(alipay, "沙巴美人鱼岛出海浮潜"));
        click(alipay, R.id.pay_rippleview);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The failure dialog's title marks the pay answer as handled; the order row read after
        // submit still reports await_pay.
        waitFor(() -> "支付失败了".equals(latestDialogTitle()));
        assertEquals("await_pay", order.get("status").getAsString());

        // From the pay screen, tvButtonOrder opens the order list, where row 0 must be the new
        // order and its detail link opens an unpaid detail showing the chosen date.
        click(pay, R.id.tvButtonOrder);
        final OrderLisNoPaytActivity orders = next(pay, OrderLisNoPaytActivity.class);
        final ListView rows = (ListView) orders.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        View row = shownRow(rows, 0);
        assertTrue(holds(row, order.get("order_sn").getAsString()));
        com.lordavex.android.Tappable.click(row.findViewById(R.id.check_order_detail));
        final OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        waitFor(() -> shows(detail, "沙巴美人鱼岛出海浮潜"));
        assertEquals("待付款", text(detail, R.id.status_title));
        assertTrue(shows(detail, day.toString()));
    }
}
