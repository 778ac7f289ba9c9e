/*
 * Exercises the wallet screens against the test server's stored tables. A balance change is
 * written straight into the store, and then the balance page, its change log, the recharge flow
 * and the withdrawal form are driven in Robolectric. The recharge test checks that choosing Alipay
 * sends the amount and stores exactly one account_log row with is_paid 0, while the shown balance
 * stays at the credited amount. The withdrawal test checks that an amount above the balance is
 * refused with a toast and the form stays open. It then checks that an amount within the balance
 * is stored as an application and the screen finishes with result 1001.
 */
package com.lordavex.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.MyBalanceActivity;
import com.lordavex.android.activity.MyBalanceDetailsListActivity;
import com.lordavex.android.activity.RechargeActivity;
import com.lordavex.android.activity.SelectRechargePayMethodActivity;
import com.lordavex.android.activity.WithdrawalActivity;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The balance with its log, recharge (unpaid: the payment stand-ins never pay) and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest extends MyTestBase {

    /** A change of the account's balance, as a refund or an earlier paid recharge leaves it. */
    private void credit(Account account, String money, String desc) {
        // The row goes straight into the store's balance table rather than through a request; a
        // single credit of 120 shows below as ￥120.00. The log_id is fixed at 1, so repeated calls
        // add rows that share that id.
        server.store().table("balance").add(Json.obj("uid", account.uid, "log_id", "1", "user_money", money,
                "change_time", "2024-06-01 10:00:00", "change_desc", desc, "change_type", "99", "type", "退款"));
    }

    private MyBalanceActivity openBalance() {
        Activity host = host();
        MyBalanceActivity.startActivityForResult(host, 1000);
        final MyBalanceActivity balance = open(MyBalanceActivity.class, started(host)).get();
        // Waits until the surplus text is non-empty, so callers can assert on the balance as soon
        // as this returns.
        waitFor(() -> !text(balance, R.id.mSurplusAmount).isEmpty());
        return balance;
    }

    /**
     * Builds the row view for a position directly from the adapter, with no convertView, so it
     * works even when the list has not yet laid out any children. A null adapter would throw,
     * which is why callers first wait for one to be set.
     */
    private static View row(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theBalancePageShowsTheStoredBalanceAndItsChanges() {
        credit(signIn(), "120", "订单退款");
        MyBalanceActivity balance = openBalance();
        // The credited 120 is shown with the currency sign and two decimals.
        assertEquals("￥120.00", text(balance, R.id.mSurplusAmount));

        click(balance, R.id.mCheckMybalanceDetail);
        final MyBalanceDetailsListActivity details = open(MyBalanceDetailsListActivity.class, started(balance)).get();
        // Reading a row before the adapter is set would throw on the null adapter, so the test
        // waits for it first.
        waitFor(() -> ((ListView) details.findViewById(R.id.listView)).getAdapter() != null);
        View first = row(details, R.id.listView, 0);
        assertEquals("订单退款", ((TextView) first.findViewById(R.id.chang_desc)).getText().toString());
        // The credit is listed with a plus sign and two decimals, the same amount as on the
        // balance page.
        assertEquals("+120.00", ((TextView) first.findViewById(R.id.amount)).getText().toString());
    }

    @Test
    public void aRechargeStaysUnpaid() {
        Account account = signIn();
        credit(account, "120", "订单退款");
        MyBalanceActivity balance = openBalance();
        click(balance, R.id.recharge);
        RechargeActivity recharge = open(RechargeActivity.class, started(balance)).get();
        // The recharge page shows the same current balance as the balance page, in the same ￥ form
        // with two decimals.
        assertEquals("￥120.00", text(recharge, R.id.mAmount));
        ((EditText) recharge.findViewById(R.id.mAddAmount)).setText("50");
        click(recharge, R.id.mSubmit);
        final SelectRechargePayMethodActivity pay = open(SelectRechargePayMethodActivity.class, started(recharge)).get();
        // The entered 50 is shown as it was typed, without the two decimals the balance uses.
        assertEquals("充值金额：￥50", text(pay, R.id.mAmount));

        click(pay, R.id.mAlipay);
        // The test waits on the failure dialog's title before it checks the amount sent and the
        // row stored for the user.
        waitFor(() -> "支付失败了".equals(latestDialogTitle()));
        assertEquals("50", sent("account/recharge_alipay", "amount"));
        // Exactly one account_log row exists for the user, and its is_paid is 0.
        List<JsonObject> applications = server.store().rows("account_log", "uid", account.uid);
        assertEquals(1, applications.size());
        assertEquals("0", Json.str(applications.get(0), "is_paid"));
        confirmLatestDialog();
        // 1001 is the result code that the withdrawal and settings screens here finish with on
        // success. The pay screen must not report it after a failed payment.
        assertFalse(shadowOf(pay).getResultCode() == 1001);

        // The balance is unchanged and the log lists the recharge as unpaid.
        final MyBalanceActivity again = openBalance();
        // A fresh balance page still shows the 120 credited, not 170.
        assertEquals("￥120.00", text(again, R.id.mSurplusAmount));
        waitFor(() -> ((ListView) again.findViewById(R.id.mListView)).getAdapter() != null);
        View first = row(again, R.id.mListView, 0);
        assertEquals("未付款", ((TextView) first.findViewById(R.id.pay_status)).getText().toString());
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefused() {
        Account account = signIn();
        credit(account, "120", "订单退款");
        // The form is opened directly rather than from the balance page. The amount extra is given
        // in the same ￥ form the balance page shows.
        Intent intent = new Intent(host(), WithdrawalActivity.class).putExtra("amount", "￥120.00");
        final WithdrawalActivity withdraw = open(WithdrawalActivity.class, intent).get();
        ((EditText) withdraw.findViewById(R.id.mAddAmount)).setText("200");
        ((EditText) withdraw.findViewById(R.id.mNote)).setText("支付宝 t@example.com");
        click(withdraw, R.id.mSubmit);
        // 200 exceeds the 120 credited, so the submit ends in this toast and the form stays open.
        waitFor(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());

        ((EditText) withdraw.findViewById(R.id.mAddAmount)).setText("100");
        // Only the amount changes; the note typed before is kept, and 100 is within the 120
        // balance.
        click(withdraw, R.id.mSubmit);
        waitFor(withdraw::isFinishing);
        assertEquals(1001, shadowOf(withdraw).getResultCode());
        List<JsonObject> applications = server.store().rows("account_log", "uid", account.uid);
        // The stored application has process_type 1 and its amount with two decimals, so 100
        // becomes 100.00.
        assertEquals("1", Json.str(applications.get(0), "process_type"));
        assertEquals("100.00", Json.str(applications.get(0), "amount"));
    }
}
