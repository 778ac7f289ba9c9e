/*
 * Drives the account book for a signed-in user through the book list, the add page with its
 * optional remark page, the save dialog and the merge offer. It then covers the statistics screen
 * with its filter popup, chart and picture export. Each save is awaited by comparing the server's
 * request count before and after the tap, and sent() reads one field of the last request to a
 * path. Book and statistics are held as controllers, so pausing and resuming the book makes it
 * reload its records. The add page opens from the book, and the remark and select pages open from
 * the add page, so the steps must run in that order.
 */
package com.lordavex.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.android.tool.DensityUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.instrument.AddDiaryBook1Activity;
import com.lordavex.android.activity.instrument.AddRemarksBook2Activity;
import com.lordavex.android.activity.instrument.SelectDiaryBook1Activity;
import com.lordavex.android.activity.instrument.BillStatisticsActivity;
import com.lordavex.android.activity.instrument.DiaryBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The travel account book, two expenses of one day, then their statistics. */
@RunWith(RobolectricTestRunner.class)
public class AccountBookJobTest extends ToolsTestBase {

    /**
     * Path of the save request; sent() and lastRequest() look requests up by it.
     */
    private static final String SAVE = "tools/charge/saveCharge";

    private ActivityController<DiaryBookActivity> openBook() {
        Activity host = host();
        DiaryBookActivity.startActivityForResult(host, 1000);
        final ActivityController<DiaryBookActivity> book = open(DiaryBookActivity.class, started(host));
        // The adapter appears only once the first load answers, so waiting on it means later taps
        // see loaded data.
        waitFor(() -> ((ListView) book.get().findViewById(R.id.listView)).getAdapter() != null);
        return book;
    }

    private AddDiaryBook1Activity addExpense(DiaryBookActivity book, int type, String amount) {
        // With a null remark, no remark page is opened.
        return addExpense(book, type, amount, null);
    }

    /** Adds an expense from the book's add button, with the remark typed on its own page unless null. */
    private AddDiaryBook1Activity addExpense(DiaryBookActivity book, int type, String amount, String remarkText) {
        click(book, R.id.ivAdd);
        // open() here yields a controller, and .get() takes the add page itself.
        AddDiaryBook1Activity add = open(AddDiaryBook1Activity.class, started(book)).get();
        if (remarkText != null) {
            click(add, R.id.tvRemark);
            // The remark page's intent is kept so that its result can be handed back to the add
            // page under that same intent.
            android.content.Intent remarkIntent = started(add);
            AddRemarksBook2Activity remark = open(AddRemarksBook2Activity.class, remarkIntent).get();
            ((EditText) remark.findViewById(R.id.etRemark)).setText(remarkText);
            click(remark, R.id.tvSave);
            // Delivers the remark page's result to the add page, as a real return to that page
            // would.
            returnResult(add, remarkIntent, remark);
        }
        // The type is the view id of one of the add page's type buttons; for example, tvStyle4
        // saves as charge type 3.
        click(add, type);
        ((EditText) add.findViewById(R.id.etAmount)).setText(amount);
        // Counting requests before the save and waiting for the count to grow ties the wait to
        // this save, whatever the server answers.
        int before = server.requests().size();
        click(add, R.id.tvSave);
        waitFor(() -> server.requests().size() > before);
        settle();
        return add;
    }

    /** The statistics' export tapped with storage allowed: the picture it says it wrote. */
    private static Bitmap export(BillStatisticsActivity statistics) {
        // Storage permission is granted first because the export writes its picture to a file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(statistics, R.id.ivDc);
        // The export reports through a dialog whose title becomes 下载成功 once the file is written.
        waitFor(() -> "下载成功".equals(latestDialogTitle()));
        String content = ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text))
                .getText().toString();
        // The dialog text ends with the file path after a full-width colon; if there is no colon,
        // indexOf gives -1, so the whole text is used as the path.
        return BitmapFactory.decodeFile(content.substring(content.indexOf('：') + 1));
    }

    @Test
    public void twoExpensesOfOneDayThenTheirStatistics() {
        signIn();
        ActivityController<DiaryBookActivity> book = openBook();

        addExpense(book.get(), R.id.tvStyle4, "100");
        // The tvStyle4 button saves as charge type 3, and currency type 33 is sent alongside it.
        assertEquals("3", sent(SAVE, "charge_type"));
        assertEquals("33", sent(SAVE, "currency_type"));
        assertEquals("保存账单成功!", latestDialogTitle());

        // The second one of the day: the screen offers to add it to the day's record; it stays apart.
        AddDiaryBook1Activity second = addExpense(book.get(), R.id.tvStyle2, "80");
        // A second expense on the same day brings up a popup; choosing ivIcon2 and then confirming
        // keeps it as a record of its own.
        View offer = latestPopup();
        click(offer, R.id.ivIcon2);
        click(offer, R.id.tvConfirm);
        // The add page closes once the choice is confirmed.
        assertEquals(true, second.isFinishing());

        // Pausing and resuming makes the book fetch its records again, so both expenses appear.
        book.pause().resume();
        final ListView records = (ListView) book.get().findViewById(R.id.listView);
        waitFor(() -> items(records) == 2);
        // The two separate records of the day are listed with the later 80 above the earlier 100,
        // each shown with two decimals.
        assertEquals("¥80.00", text(row(records, 0), R.id.tvTotal));
        assertEquals("¥100.00", text(row(records, 1), R.id.tvTotal));

        click(book.get(), R.id.ivTj);
        ActivityController<BillStatisticsActivity> statistics = open(BillStatisticsActivity.class, started(book.get()));
        // The window gets the focus (the host's call; Robolectric does not pass it on here).
        statistics.get().onWindowFocusChanged(true);
        waitFor(() -> server.lastRequest("tools/charge/getChargeDests") != null);
        // No saved filter: the filter shows at once; confirming it asks for the analysis.
        click(latestPopup(), R.id.tvConfirm);
        // tvSelect2 brings up the per-type rows in lyCharges that the next wait counts.
        click(statistics.get(), R.id.tvSelect2);
        final ViewGroup rows = (ViewGroup) statistics.get().findViewById(R.id.lyCharges);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("交通", text(rows.getChildAt(0), R.id.tvChargeType));
        // Amounts in this table carry no decimals, unlike the book's ¥80.00.
        assertEquals("¥80", text(rows.getChildAt(0), R.id.tvAmount));
        assertEquals("餐饮", text(rows.getChildAt(1), R.id.tvChargeType));
        assertEquals("¥100", text(rows.getChildAt(1), R.id.tvAmount));
        // The chart above them is drawn large enough to read.
        View chart = statistics.get().findViewById(R.id.pieChart);
        // The 200 dp bound is converted with the screen's density, so the check holds for any
        // display metrics.
        assertTrue(chart.getHeight() >= DensityUtils.dp2px(statistics.get(), 200));

        // The export draws the day's records, the chart and the table into a picture and writes it.
        Bitmap picture = export(statistics.get());
        // The picture spans the full screen width and is taller than 300 dp converted to pixels.
        assertEquals(statistics.get().getResources().getDisplayMetrics().widthPixels, picture.getWidth());
        assertTrue(picture.getHeight() > DensityUtils.dp2px(statistics.get(), 300));
    }

    @Test
    public void anExpenseWithoutAnAmountIsNotSent() {
        signIn();
        DiaryBookActivity book = openBook().get();
        click(book, R.id.ivAdd);
        AddDiaryBook1Activity add = open(AddDiaryBook1Activity.class, started(book)).get();
        click(add, R.id.tvSave);
        // An empty amount is stopped with a toast before any request is sent.
        assertEquals("请输入金额!", ShadowToast.getTextOfLatestToast());
        settle();
        // Even after settle(), no request to the save path has been made.
        assertEquals(null, server.lastRequest(SAVE));
    }

    @Test
    public void aPointAloneIsNoAmount() {
        signIn();
        DiaryBookActivity book = openBook().get();
        click(book, R.id.ivAdd);
        AddDiaryBook1Activity add = open(AddDiaryBook1Activity.class, started(book)).get();
        ((EditText) add.findViewById(R.id.etAmount)).setText(".");
        click(add, R.id.tvSave);
        assertEquals("请输入金额!", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(null, server.lastRequest(SAVE));
    }

    @Test
    public void aSecondExpenseWithARemarkJoinsTheDaysRecord() {
        signIn();
        ActivityController<DiaryBookActivity> book = openBook();
        addExpense(book.get(), R.id.tvStyle4, "100");

        AddDiaryBook1Activity add = addExpense(book.get(), R.id.tvStyle2, "80", "机场大巴");
        // The remark typed on its own page travels in the save request's remark field.
        assertEquals("机场大巴", sent(SAVE, "remark"));
        // This confirm takes the popup's default choice, which leads to the page for picking a
        // record.
        click(latestPopup(), R.id.tvConfirm);   // the first choice: add it to a record of the day

        SelectDiaryBook1Activity select = open(SelectDiaryBook1Activity.class, started(add)).get();
        final ListView records = (ListView) select.findViewById(R.id.listView);
        // Only the first expense's record is offered to join.
        waitFor(() -> items(records) == 1);
        tapRow(records, 0);
        int sent = server.requests().size();
        click(select, R.id.tvConfirm);
        // Confirming the pick sends one more request, and the count wait covers it.
        waitFor(() -> server.requests().size() > sent);
        settle();

        book.pause().resume();
        final ListView list = (ListView) book.get().findViewById(R.id.listView);
        // The book now shows one record of 100 + 80 = 180, written as ¥180.00; count and total are
        // polled together so an older list cannot pass.
        waitFor(() -> items(list) == 1 && "¥180.00".equals(text(row(list, 0), R.id.tvTotal)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongRemarkWrapsInTheSavedStatistics() {
        signIn();
        ActivityController<DiaryBookActivity> book = openBook();
        addExpense(book.get(), R.id.tvStyle2, "80",
                "从机场坐大巴到市中心的酒店，路上堵车，又在车站旁边的小店买了水和地图，之后换乘出租车");

        click(book.get(), R.id.ivTj);
        BillStatisticsActivity statistics = open(BillStatisticsActivity.class, started(book.get())).get();
        statistics.onWindowFocusChanged(true);
        waitFor(() -> server.lastRequest("tools/charge/getChargeDests") != null);
        click(latestPopup(), R.id.tvConfirm);
        final ListView records = (ListView) statistics.findViewById(R.id.listView);
        // One child means the single record's row has been laid out.
        waitFor(() -> records.getChildCount() == 1);
        // On screen the remark wraps within its column, which makes the day's record this tall.
        int record = records.getChildAt(0).getHeight();
        click(statistics, R.id.tvSelect2);
        final ViewGroup rows = (ViewGroup) statistics.findViewById(R.id.lyCharges);
        waitFor(() -> rows.getChildCount() == 1);

        // The saved picture holds the title, the whole record as wrapped on screen, and the chart.
        Bitmap picture = export(statistics);
        // The picture must hold at least a 44 dp title, the record at its full on-screen height
        // and a 300 dp chart, so a cut-off remark would leave it too short.
        assertTrue(picture.getHeight() >= DensityUtils.dp2px(statistics, 44) + record
                + DensityUtils.dp2px(statistics, 300));
    }
}
