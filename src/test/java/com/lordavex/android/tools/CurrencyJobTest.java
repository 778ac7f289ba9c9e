/*
 * Drives the exchange-rate converter through Robolectric: each test opens it from a host activity,
 * picks an input row, types on its keypad and checks the converted amounts and the requests sent.
 * The helpers share one pattern: note the server's request count, act, wait until the count grows,
 * then settle so the response reaches the views. The first test also hands a currency from the
 * picker back to the converter and checks that the rows are requested and computed again.
 */
package com.lordavex.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.lordavex.android.R;
import com.lordavex.android.activity.instrument.ExchangeRateActivity;
import com.lordavex.android.activity.instrument.SelectCurrencyActivity;
import com.lordavex.android.model.instrument.CurrencyBean;
import com.lordavex.backend.Json;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The currency converter, its keypad and the currency picker, with rates from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyJobTest extends ToolsTestBase {

    /**
     * The rates request path; sent() and lastRequest() read the parameters the converter posted to
     * it.
     */
    private static final String TRANSFER = "tools/currency/transferCurrency";

    /**
     * The host only records the launch intent, and open() builds the converter from the intent
     * started(host) returns, so this runs before any row is chosen.
     */
    private ExchangeRateActivity openConverter() {
        Activity host = host();
        ExchangeRateActivity.startActivityForResult(host, 1000);
        return open(ExchangeRateActivity.class, started(host)).get();
    }

    /** Chooses a row as the input row and waits for its rates. */
    private void choose(ExchangeRateActivity converter, int position) {
        ListView list = (ListView) converter.findViewById(R.id.listView);
        // Counted before the tap, so a request fired during tapRow still ends the wait; counting
        // after it could wait on a request already sent.
        int before = server.requests().size();
        tapRow(list, position);
        waitFor(() -> server.requests().size() > before);
        settle();
    }

    private static String amount(ExchangeRateActivity converter, int position) {
        return text(row((ListView) converter.findViewById(R.id.listView), position), R.id.etJg);
    }

    private static void type(ExchangeRateActivity converter, int... keys) {
        for (int key : keys) {
            click(converter, key);
        }
    }

    @Test
    public void hundredYuanInEveryRowThenAnotherCurrencyPicked() {
        ExchangeRateActivity converter = openConverter();
        choose(converter, 0);
        assertEquals("33", sent(TRANSFER, "sid"));
        // The chosen row is coloured behind its content.
        assertEquals(converter.getResources().getColor(R.color.exchange_rate_select_1), ((ColorDrawable)
                shownRow((ListView) converter.findViewById(R.id.listView), 0).getBackground()).getColor());
        type(converter, R.id.bt1, R.id.bt0, R.id.bt0);

        // Each other row is the typed amount divided by that row's rate, rounded to two places:
        // 100 / 9.05 = 11.049… gives 11.05.
        assertEquals("100.00", amount(converter, 0));
        assertEquals("11.05", amount(converter, 1));   // 100 / 9.05 pounds
        assertEquals("14.08", amount(converter, 2));   // 100 / 7.10 dollars
        assertEquals("12.90", amount(converter, 3));   // 100 / 7.75 euros

        // The euro row becomes Thai baht through the picker; the rows are computed again.
        ListView list = (ListView) converter.findViewById(R.id.listView);
        // Row 3 is scrolled into view first so shownRow finds a laid-out view whose select area
        // can be clicked.
        list.setSelection(3);
        com.lordavex.android.Tappable.click(shownRow(list, 3).findViewById(R.id.lySelect));
        layout();
        Intent pick = started(converter);
        SelectCurrencyActivity picker = open(SelectCurrencyActivity.class, pick).get();
        ListView currencies = (ListView) picker.findViewById(R.id.listView);
        waitFor(() -> items(currencies) > 0);
        int baht = -1;
        // Starts after the header rows and has no break, so baht ends as the last THB position
        // found.
        for (int i = currencies.getHeaderViewsCount(); i < currencies.getAdapter().getCount(); i++) {
            if ("THB".equals(((CurrencyBean) currencies.getAdapter().getItem(i)).curEnName)) {
                baht = i;
            }
        }
        tapRow(currencies, baht);
        // Counted after the pick and before returnResult, because handing the result back is what
        // sends the new rates request.
        int before = server.requests().size();
        returnResult(converter, pick, picker);
        waitFor(() -> server.requests().size() > before);
        settle();

        // The new transfer request must list these four ids in this order, starting with the same
        // 33 sent as sid before.
        assertEquals("[\"33\",\"53\",\"153\",\"137\"]", Json.array(server.lastRequest(TRANSFER).json, "tids").toString());
        assertEquals("THB", text(row(list, 3), R.id.tvCurEn));
        assertEquals("500.00", amount(converter, 3));  // 100 / 0.20 baht

        // The baht flag (the first rows' flags are not on the stand-in) shows with a real width once loaded.
        list.setSelection(3);
        final ImageView flag = (ImageView) shownRow(list, 3).findViewById(R.id.ivIcon);
        // The flag is measured only once its drawable is the rounded one the image loader
        // displays.
        waitFor(() -> flag.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        layout();
        assertTrue("the flag is " + flag.getWidth() + "px wide", flag.getWidth() > 10);
    }

    @Test
    public void theYuanOfTheCommonRowsIsRefusedWhileTheConverterHoldsIt() {
        ExchangeRateActivity converter = openConverter();
        ListView list = (ListView) converter.findViewById(R.id.listView);
        list.setSelection(3);
        com.lordavex.android.Tappable.click(shownRow(list, 3).findViewById(R.id.lySelect));
        layout();
        SelectCurrencyActivity picker = open(SelectCurrencyActivity.class, started(converter)).get();
        ListView currencies = (ListView) picker.findViewById(R.id.listView);
        waitFor(() -> items(currencies) > 0);
        tapRow(currencies, 0);   // the common rows start with the yuan, the converter's first row
        assertEquals("该币种已选择", ShadowToast.getTextOfLatestToast());
        // A refused currency leaves the picker open instead of returning it.
        assertFalse(picker.isFinishing());
    }

    @Test
    public void theKeypadComputesTheExpressionAndRefusesADivisionByZero() {
        ExchangeRateActivity converter = openConverter();
        choose(converter, 2);
        type(converter, R.id.bt1, R.id.bt2, R.id.btPoint, R.id.bt5, R.id.btAdd, R.id.bt3, R.id.btMultiply, R.id.bt2);
        // The expression field keeps the typed keys, while the result applies multiplication
        // first: 3*2 = 6, then 12.5 + 6 = 18.5, where left-to-right order would give 31.
        assertEquals("12.5+3*2", text(row((ListView) converter.findViewById(R.id.listView), 2), R.id.etYs));
        assertEquals("18.50", amount(converter, 2));
        // The other rows convert the other way: 18.5 × 7.10 = 131.35 yuan.
        assertEquals("131.35", amount(converter, 0));  // 18.5 dollars in yuan

        type(converter, R.id.btDivide, R.id.bt0);
        assertEquals("除数不能为0", ShadowToast.getTextOfLatestToast());
        // The zero is not appended, so the expression still ends in the divide sign.
        assertEquals("12.5+3*2/", text(row((ListView) converter.findViewById(R.id.listView), 2), R.id.etYs));
    }
}
