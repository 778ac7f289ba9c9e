/*
 * Covers the local-orders screen and the order centre's offer to bind orders made on the phone.
 * The screen lists orders placed on the phone while signed out and can look orders up by phone
 * number plus an SMS code. Orders are placed through placeOrder before any sign-in, the screen is
 * opened from a host through its starter, and rows are read from the ListView adapters. The SMS
 * code is read back from the test server under the phone's key, so the lookup completes without a
 * real message.
 */
package com.lordavex.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.LocalOrderActivity;
import com.lordavex.android.activity.MyOrderXXActivity;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The orders made on this phone without signing in, and finding them by phone and code. */
@RunWith(RobolectricTestRunner.class)
public class LocalOrderJobTest extends OrderTestBase {

    private LocalOrderActivity localOrders() {
        Activity pay = host();
        LocalOrderActivity.startActivityForResult(pay, 1000);
        return open(LocalOrderActivity.class, started(pay));
    }

    /**
     * Builds row 0 straight from the adapter with no recycled view, so it works before the
     * ListView has laid out any children.
     */
    private static View firstRow(ListView list) {
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void anOrderMadeSignedOutIsListedOnThePhoneAndFoundByPhoneAndCode() {
        JsonObject order = placeOrder("1001", "11", 1);
        final LocalOrderActivity local = localOrders();
        final ListView mine = (ListView) local.findViewById(R.id.mListView);
        // The adapter can still be null while the list loads, so it is checked before its count.
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 1);
        View row = firstRow(mine);
        assertTrue(holds(row, order.get("order_sn").getAsString()));
        assertTrue(holds(row, "待付款"));
        assertTrue(holds(row, "沙巴"));

        // searchByPhone switches to the phone tab before its fields are filled.
        click(local, R.id.searchByPhone);
        setText(local, R.id.mAreaCode, "86");
        setText(local, R.id.mPhone, "13800000020");
        click(local, R.id.mGetIdentifyingCode);
        // The server files the code under the area code, a dash and the number, '86-13800000020';
        // the same key reads it back for typing.
        waitFor(() -> server.smsCode("86-13800000020") != null);
        setText(local, R.id.mIdentifyingCode, server.smsCode("86-13800000020"));
        click(local, R.id.mCheck);
        final ListView byPhone = (ListView) local.findViewById(R.id.mPhoneOrderListView);
        waitFor(() -> byPhone.getAdapter() != null && byPhone.getAdapter().getCount() == 1);
        assertTrue(holds(firstRow(byPhone), order.get("order_sn").getAsString()));
    }

    @Test
    public void eachTabShowsOnlyItsOwnPart() {
        LocalOrderActivity local = localOrders();
        assertTrue(local.findViewById(R.id.mListView).isShown());
        assertFalse(local.findViewById(R.id.mCheck).isShown());
        click(local, R.id.searchByPhone);
        assertTrue(local.findViewById(R.id.mPhone).isShown());
        assertTrue(local.findViewById(R.id.mCheck).isShown());
        assertFalse(local.findViewById(R.id.mListView).isShown());
        click(local, R.id.localOrder);
        assertTrue(local.findViewById(R.id.mListView).isShown());
        assertFalse(local.findViewById(R.id.mPhone).isShown());
    }

    @Test
    public void afterSignInTheOrderCentreBindsEveryOrderMadeOnThePhone() {
        JsonObject first = placeOrder("1001", "11", 1);
        JsonObject second = placeOrder("1001", "11", 1);
        Account account = signIn();
        Activity my = host();
        MyOrderXXActivity.startActivityForResult(my, 1000);
        open(MyOrderXXActivity.class, started(my));
        // With two orders on the phone, opening the centre signed in raises a dialog offering to
        // bind 2 local orders; confirm matches that text before tapping.
        waitFor(() -> latestDialogTitle() != null);
        confirm("您的手机上有2个本地订单，是否关联到账户中？");
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // The bind request goes out with type 'all', and both stored orders then carry the
        // account's uid.
        assertEquals("all", sent("order/bind", "type"));
        assertEquals(account.uid, storedOrder(first.get("order_id").getAsString()).get("uid").getAsString());
        assertEquals(account.uid, storedOrder(second.get("order_id").getAsString()).get("uid").getAsString());
        // Bound, they are no longer the phone's own: the centre, reloaded, does not offer them again.
        settle();
        // The title checked is the one the bind offer's dialog would have.
        assertNotEquals("小七提示", latestDialogTitle());
    }

    @Test
    public void aWrongCodeFindsNothing() {
        placeOrder("1001", "11", 1);
        final LocalOrderActivity local = localOrders();
        click(local, R.id.searchByPhone);
        setText(local, R.id.mAreaCode, "86");
        setText(local, R.id.mPhone, "13800000020");
        click(local, R.id.mGetIdentifyingCode);
        // The code's answer must land first, or its toast would come after the wrong code's.
        waitFor(() -> "验证码已发,请注意接收".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code sure to differ from the server's: 111111 if the real code happens to be
        // 000000, otherwise 000000.
        setText(local, R.id.mIdentifyingCode, "000000".equals(server.smsCode("86-13800000020")) ? "111111" : "000000");
        click(local, R.id.mCheck);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ListView byPhone = (ListView) local.findViewById(R.id.mPhoneOrderListView);
        // A wrong code leaves the phone list either without an adapter or with no rows.
        assertTrue(byPhone.getAdapter() == null || byPhone.getAdapter().getCount() == 0);
        // The first SMS recorded was sent with act 'order', the purpose of this lookup.
        assertEquals("order", server.store().smsSent().get(0).act);
    }
}
