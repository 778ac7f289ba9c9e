/*
 * Walks the travel-fund screens with a signed-in account: the fund store and its redeem-code page,
 * the fund logs of the newer and older fund pages, and a fund item exchanged through its detail,
 * attribute, address and order screens. Tests set the account's fund and the server's tables
 * directly, then assert both the screens and the account fields the server updates. adapterDetail
 * is the shared path into the adapter's detail page and returns only once the exchange-limit
 * request has been answered.
 */
package com.lordavex.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lordavex.android.R;
import com.lordavex.android.activity.ExchangeListActivity;
import com.lordavex.android.activity.ExchangeOrderDetailActivity;
import com.lordavex.android.activity.FundGoodsAdressActivity;
import com.lordavex.android.activity.FundStoreActivity;
import com.lordavex.android.activity.OrderSubmitBeenActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.RedeemCodeActivity;
import com.lordavex.android.activity.SelectAttributesActivity;
import com.lordavex.android.activity.TravelFundActivity;
import com.lordavex.android.activity.TravelFundActivity2;
import com.lordavex.android.activity.TravelFundDetailsListActivity;
import com.lordavex.android.model.USER;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The travel-fund store, a redeem code wrong then right, the fund's log, and fund goods exchanged. */
@RunWith(RobolectricTestRunner.class)
public class FundJobTest extends ToolsTestBase {

    private FundStoreActivity openStore() {
        Activity host = host();
        FundStoreActivity.startActivityForResult(host, 1000);
        final FundStoreActivity store = open(FundStoreActivity.class, started(host)).get();
        // The store counts as loaded only when the fund total has text and the list holds exactly
        // three items; any other count keeps waiting.
        waitFor(() -> !text(store, R.id.fundTotal).isEmpty() && items((ListView) store.findViewById(R.id.listView)) == 3);
        return store;
    }

    private void redeem(RedeemCodeActivity redeem, String code) {
        ((EditText) redeem.findViewById(R.id.et_redeem_code)).setText(code);
        // Counted before the click so the wait ends on the redeem request this click sends.
        int before = server.requests().size();
        click(redeem, R.id.bt_exchange);
        waitFor(() -> server.requests().size() > before);
        settle();
    }

    @Test
    public void aWrongCodeThenARightOneFillsTheFund() {
        Account account = signIn();
        FundStoreActivity store = openStore();
        assertEquals("0", text(store, R.id.fundTotal));

        click(store, R.id.DuiHuanMaDuiJiJin);
        RedeemCodeActivity redeem = open(RedeemCodeActivity.class, started(store)).get();
        redeem(redeem, "TRAVEL999");
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the account's fund untouched.
        assertEquals(0, account.fund);
        redeem(redeem, "TRAVEL100");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A right code adds 100 to the fund and shows a dialog instead of a toast.
        assertEquals(100, account.fund);

        click(store, R.id.fundToDetail);
        TravelFundActivity2 log = open(TravelFundActivity2.class, started(store)).get();
        final ListView changes = (ListView) log.findViewById(R.id.listView);
        waitFor(() -> items(changes) == 1);
        // Rows are read after the header rows, so the one change sits at getHeaderViewsCount().
        assertEquals("+100", text(row(changes, changes.getHeaderViewsCount()), R.id.pay_points));
        assertEquals("兑换码兑换", text(row(changes, changes.getHeaderViewsCount()), R.id.change_desc));

        // The older fund pages read the same fund.
        Activity host = host();
        TravelFundActivity.startActivityForResult(host, 1000);
        final TravelFundActivity fund = open(TravelFundActivity.class, started(host)).get();
        // The older page shows the total with a unit suffix and its income list adds a plus sign,
        // so 100 shows as 100元 and later as +100元.
        waitFor(() -> "100元".equals(text(fund, R.id.total_fund)));
        click(fund, R.id.trave_fund_detail_income);
        TravelFundDetailsListActivity details = open(TravelFundDetailsListActivity.class, started(fund)).get();
        final ListView incomes = (ListView) details.findViewById(R.id.listView);
        waitFor(() -> items(incomes) == 1);
        assertEquals("+100元", text(row(incomes, incomes.getHeaderViewsCount()), R.id.pay_points));
    }

    @Test
    public void theThirdWrongCodeOfTheDayEndsTheTries() {
        Account account = signIn();
        Activity host = host();
        RedeemCodeActivity.startActivityForResult(host, 1000);
        RedeemCodeActivity redeem = open(RedeemCodeActivity.class, started(host)).get();
        redeem(redeem, "A1");
        redeem(redeem, "A2");
        redeem(redeem, "A3");
        // showedToast looks at every toast shown, so the lock message need not be the latest one.
        assertTrue(ShadowToast.showedToast("三次连续输入错误，今天将无法兑换，请明日再试。"));
        // Even the code that filled the fund in the other test is refused once the tries are used
        // up, and the fund stays 0.
        redeem(redeem, "TRAVEL100");
        assertEquals("今天的兑换次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(0, account.fund);
    }

    /** The store's adapter (fund price 200) tapped: its detail, once it knows what the account may exchange. */
    private ProductDetailActivity adapterDetail(Account account) throws Exception {
        // The user as sign-in leaves it (the detail reads its member discount).
        USER.fromJson(new JSONObject(account.toUserJson(server.catalogue().grade(account.points), 0, 0, 0, 0, 0, 0)
                .toString()));
        FundStoreActivity store = openStore();
        final ListView list = (ListView) store.findViewById(R.id.listView);
        // The item tapped is the second one after the headers, so the wait needs the list to reach
        // past that position.
        waitFor(() -> list.getCount() > list.getHeaderViewsCount() + 1);
        list.setSelection(list.getHeaderViewsCount() + 1);
        click(shownRow(list, list.getHeaderViewsCount() + 1), R.id.toExchange);
        final ProductDetailActivity detail = open(ProductDetailActivity.class, started(store)).get();
        waitFor(() -> "多国转换插头".equals(text(detail, R.id.goods_name)));
        // The buy button's text is checked only after the exchange-limit request has gone out and
        // its answer has settled.
        waitFor(() -> server.lastRequest("exchange_goods/has_exchanege") != null);
        settle();
        assertEquals("立即兑换", text(detail, R.id.buy_now));
        return detail;
    }

    @Test
    public void aFundStoreItemOpensItsDetailAndNoneIsLeftOnceItsLimitIsExchanged() throws Exception {
        Account account = signIn();
        account.fund = 500;
        // The account exchanged all fifty of the adapters already.
        server.store().table("ex_orders").add(Json.obj("uid", account.uid, "order_id", "100", "goods_id", "5002",
                "goods_name", "多国转换插头", "number", 50, "fund", 10000));
        ProductDetailActivity detail = adapterDetail(account);
        // With the seeded order of fifty already at the limit, the only sign checked is the buy
        // button's background colour.
        assertEquals(detail.getResources().getColor(R.color.button_color_level_2_pressed),
                ((ColorDrawable) detail.findViewById(R.id.buy_now).getBackground()).getColor());
    }

    @Test
    public void fundGoodsExchangedWithTheFundBecomeAnExchangeOrder() throws Exception {
        Account account = signIn();
        account.fund = 300;
        final ProductDetailActivity goods = adapterDetail(account);
        click(goods, R.id.buy_now);
        // The next screen starts only after the click's own work, so the test waits for a started
        // intent before opening it.
        waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        final SelectAttributesActivity attributes = open(SelectAttributesActivity.class, started(goods)).get();
        // One item at a fund price of 200 shows as ￥200.00.
        waitFor(() -> "￥200.00".equals(text(attributes, R.id.total_price)));
        click(attributes, R.id.buy_now_title);
        final FundGoodsAdressActivity address = open(FundGoodsAdressActivity.class, started(attributes)).get();
        // Waits until the phone field is filled before typing the address, so the typed address is
        // what gets submitted.
        waitFor(() -> !text(address, R.id.phone).isEmpty());
        ((EditText) address.findViewById(R.id.address)).setText("广州市天河路1号");
        int before = server.requests().size();
        click(address, R.id.submit);
        waitFor(() -> server.requests().size() > before);
        settle();
        assertEquals(OrderSubmitBeenActivity.class.getName(), started(address).getComponent().getClassName());
        // The exchange spends the fund: 300 − 200 leaves 100.
        assertEquals(100, account.fund);

        Activity host = host();
        ExchangeListActivity.startActivityForResult(host, 1000);
        ExchangeListActivity orders = open(ExchangeListActivity.class, started(host)).get();
        final ListView list = (ListView) orders.findViewById(R.id.listView);
        waitFor(() -> items(list) == 1);
        View order = shownRow(list, list.getHeaderViewsCount());
        // The only order's name line joins the goods name and the quantity 1.
        assertEquals("多国转换插头 x1", text(order, R.id.name));
        click(order, R.id.look);
        final ExchangeOrderDetailActivity detail = open(ExchangeOrderDetailActivity.class, started(orders)).get();
        waitFor(() -> "200".equals(text(detail, R.id.integral_money_text)));
        assertEquals("多国转换插头", text(child(detail, R.id.service_list_contain, 0), R.id.goods_name_text));
        // The order detail shows the 200 fund price and the address typed on the address screen.
        assertEquals("广州市天河路1号", text(detail, R.id.address));
    }

    @Test
    public void aTypedQuantityIsReadAndAnEmptyOneAskedAgain() throws Exception {
        Account account = signIn();
        account.fund = 500;
        final ProductDetailActivity goods = adapterDetail(account);
        click(goods, R.id.buy_now);
        waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        final SelectAttributesActivity attributes = open(SelectAttributesActivity.class, started(goods)).get();
        waitFor(() -> "￥200.00".equals(text(attributes, R.id.total_price)));
        ((EditText) attributes.findViewById(R.id.num)).setText("");
        // An empty quantity is refused with a toast.
        click(attributes, R.id.buy_now_title);
        assertEquals("请填写正确数量！", ShadowToast.getTextOfLatestToast());

        ((EditText) attributes.findViewById(R.id.num)).setText("2");
        click(attributes, R.id.buy_now_title);
        // Quantity 2 at 200 each gives ￥400.00, and the total updates only after the tap reads the
        // field.
        waitFor(() -> "￥400.00".equals(text(attributes, R.id.total_price)));
    }
}
