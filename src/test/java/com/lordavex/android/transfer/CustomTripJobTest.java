/*
 * Drives the custom-trip request form under Robolectric against the test backend, then checks what
 * the server kept. Each test opens the form through `openForm`, fills fields with `type`, and
 * submits with the add button. A destination comes from the place picker through
 * `pickDestination`. A signed-out request needs the SMS code sent for its phone, and the code is
 * read back from the server. A signed-in request needs no code, and after its success dialog is
 * confirmed it leads to the detail screen and to the list screen.
 */
package com.lordavex.android.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.CustomDataActivity;
import com.lordavex.android.activity.CustomListActivity;
import com.lordavex.android.activity.CustomPageActivity;
import com.lordavex.android.activity.PlaceActivity;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A custom-trip request — refused without a phone, then sent with the SMS code and a
 * destination picked from the list; signed in, the request is read back in its detail and in
 * "my custom trips".
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTripJobTest extends ScreenTest {

    /**
     * Starts the form through its own static starter from a plain host, so the intent it gets is
     * the one real callers build.
     */
    private static CustomPageActivity openForm() {
        Activity home = host();
        CustomPageActivity.startActivityForResult(home, 1000);
        return open(CustomPageActivity.class, started(home));
    }

    /**
     * Returns null when no dialog is up or the latest one has been dismissed, so polling with a
     * constant's equals never throws.
     */
    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // The title view belongs to the SweetAlert library's layout, so its id comes from that
        // library's R class.
        TextView title = (TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text);
        return title == null ? null : title.getText().toString();
    }

    /** Picks a destination in the picker the form opens, by searching its name. */
    private static void pickDestination(CustomPageActivity form, String name) {
        click(form, R.id.tvSite);
        Intent picker = started(form);
        final PlaceActivity place = open(PlaceActivity.class, picker);
        type(place, R.id.etSearch, name);
        final ListView results = (ListView) place.findViewById(R.id.listView);
        // Search results arrive asynchronously, so the test waits for a non-empty adapter before
        // tapping the first row.
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        com.lordavex.android.Tappable.tapRow(results, 0);
        // Choosing a row must close the picker, or there would be no result to hand back.
        assertTrue(place.isFinishing());
        // Hands the picker's result code and intent to the form, as the platform would when the
        // picker finishes.
        shadowOf(form).receiveResult(picker, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
    }

    @Test
    public void aRequestWithoutAPhoneIsRefusedThenSentWithTheSmsCode() {
        CustomPageActivity form = openForm();
        // The verification row shows while nobody is signed in; the signed-in test expects it
        // gone.
        assertEquals(View.VISIBLE, form.findViewById(R.id.linearVerify).getVisibility());
        type(form, R.id.etName, "王小明");
        click(form, R.id.add);
        assertEquals("请填写联系手机号", toast());
        // Lets pending work run, so a save request would already be recorded if the refusal had
        // not stopped it.
        settle();
        assertNull(server.lastRequest("customerorder/save"));

        type(form, R.id.etPhone, "13800000000");
        click(form, R.id.btVerify);
        // Codes are keyed by area code, a dash, then the number, the same form an account's phone
        // takes.
        waitFor(() -> server.smsCode("86-13800000000") != null);
        pickDestination(form, "沙巴");
        assertEquals("沙巴", text(form, R.id.tvSite));
        type(form, R.id.etVerify, server.smsCode("86-13800000000"));
        type(form, R.id.etExplain, "一家三口，五天海岛");
        click(form, R.id.add);
        waitFor(() -> "信息提交成功".equals(dialogTitle()));

        List<JsonObject> kept = server.store().table("custom_orders");
        assertEquals(1, kept.size());
        assertEquals("王小明", Json.str(kept.get(0), "name"));
        assertEquals("13800000000", Json.str(kept.get(0), "mobile"));
        assertEquals("86", Json.str(kept.get(0), "dest_id"));
        assertEquals("一家三口，五天海岛", Json.str(kept.get(0), "detail"));
    }

    @Test
    public void aWrongSmsCodeKeepsNothing() {
        CustomPageActivity form = openForm();
        type(form, R.id.etName, "王小明");
        type(form, R.id.etPhone, "13800000000");
        click(form, R.id.btVerify);
        // The code's answer must land first, or its toast would come after the wrong code's.
        waitFor(() -> "验证码已发,请注意接收".equals(toast()));
        // Types a code that surely differs from the one sent: "111111" if the real code is
        // "000000", otherwise "000000".
        type(form, R.id.etVerify, "000000".equals(server.smsCode("86-13800000000")) ? "111111" : "000000");
        click(form, R.id.add);
        waitFor(() -> "验证码错误".equals(toast()));
        assertTrue(server.store().table("custom_orders").isEmpty());
    }

    @Test
    public void aSignedInRequestIsReadBackInItsDetailAndInMyCustomTrips() {
        Account account = signIn();
        CustomPageActivity form = openForm();
        // Signed in, the verification row is hidden, so the request below goes out with only a
        // name and a phone.
        assertEquals(View.GONE, form.findViewById(R.id.linearVerify).getVisibility());
        type(form, R.id.etName, "王小明");
        type(form, R.id.etPhone, "13800000031");
        click(form, R.id.add);
        waitFor(() -> "信息提交成功".equals(dialogTitle()));
        com.lordavex.android.Tappable.click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // Running the looper lets the confirm tap start the detail screen read by the next lines.
        shadowOf(Looper.getMainLooper()).idle();

        // The first custom_orders row of this account's uid is the request just sent; its id must
        // reach the detail call.
        String customId = Json.str(server.store().rows("custom_orders", "uid", account.uid).get(0), "custom_id");
        Intent detailIntent = started(form);
        assertEquals(CustomDataActivity.class.getName(), detailIntent.getComponent().getClassName());
        final CustomDataActivity detail = open(CustomDataActivity.class, detailIntent);
        waitFor(() -> "王小明".equals(text(detail, R.id.tvName)));
        // No destination was picked, so the detail shows its placeholder destination name.
        assertEquals("待定", text(detail, R.id.tvDestName));
        assertEquals(customId, sent("customerorder/getCustomerOrderDetail", "custom_id"));

        Activity mine = host();
        CustomListActivity.startActivityForResult(mine, 1000);
        CustomListActivity list = open(CustomListActivity.class, started(mine));
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        // Exactly one row means the list holds the one request of this account.
        waitFor(() -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("王小明", text(row, R.id.tvName));
        assertNotNull(text(row, R.id.tvOrderSn));
    }
}
