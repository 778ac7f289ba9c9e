/*
 * Tests the daily check-in and the phone verification it depends on. The first test signs in with
 * an empty phone, so the first check-in leads to the verify screen. After the SMS code the server
 * issued is entered, a second check-in pays the fund and lights today's flower. A reopened screen
 * then hides the check-in button, and the calendar screen requests the month's check-ins. The
 * second test shows that a wrong code leaves the phone empty.
 */
package com.lordavex.android.tools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lordavex.android.R;
import com.lordavex.android.activity.CalendarActivity;
import com.lordavex.android.activity.MobilePhoneVerifyActivity;
import com.lordavex.android.activity.instrument.SignActivity;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The daily check-in, which first needs the phone verified by an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SignJobTest extends ToolsTestBase {

    /**
     * One flower view per weekday, Monday first, indexed by `getDayOfWeek().getValue() - 1`.
     */
    private static final int[] FLOWERS = {R.id.ivHuaBi1, R.id.ivHuaBi2, R.id.ivHuaBi3, R.id.ivHuaBi4,
            R.id.ivHuaBi5, R.id.ivHuaBi6, R.id.ivHuaBi7};

    /**
     * Waits until the check-in request has gone out, then lets its answer and any dialog arrive.
     * Callers read the result only after this returns.
     */
    private void checkIn(SignActivity sign) {
        int before = server.requests().size();
        click(sign, R.id.ivSign);
        waitFor(() -> server.requests().size() > before);
        settle();
    }

    @Test
    public void aCheckInAfterThePhoneIsVerified() {
        Account account = signIn("");   // signed up by name, no phone yet
        Activity host = host();
        SignActivity.startActivityForResult(host, 10001);
        SignActivity sign = open(SignActivity.class, started(host)).get();
        settle();

        checkIn(sign);
        confirmLatestDialog();   // "签到需验证手机号码": 验证
        Intent verifyIntent = started(sign);
        // The verify screen is started with a type extra that selects which verification it
        // performs.
        assertEquals("验证手机号码", verifyIntent.getStringExtra("type"));
        MobilePhoneVerifyActivity verify = open(MobilePhoneVerifyActivity.class, verifyIntent).get();
        ((EditText) verify.findViewById(R.id.phone_number)).setText("13800000077");
        click(verify, R.id.send_sms);
        // The code is read from the server's record under the full number with its 86- prefix, so
        // the test never has to know it in advance.
        waitFor(() -> server.smsCode("86-13800000077") != null);
        settle();
        ((EditText) verify.findViewById(R.id.phone_sms)).setText(server.smsCode("86-13800000077"));
        ((EditText) verify.findViewById(R.id.password)).setText("secret");
        click(verify, R.id.submit_signing);
        waitFor(verify::isFinishing);
        // Once verification succeeds, the account's phone holds the number with its 86- prefix.
        assertEquals("86-13800000077", account.phone);

        checkIn(sign);
        settle();
        assertEquals("获得5旅游基金", text(sign, R.id.activity_sign_text_money));
        assertEquals("已经连续签到1天", text(sign, R.id.activity_sign_text_day));
        assertEquals(5, account.fund);
        // Example: on a Wednesday `getValue()` is 3, so index 2 selects `ivHuaBi3`.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        waitFor(() -> sign.findViewById(FLOWERS[today]).getVisibility() == View.VISIBLE);

        // One check-in a day: the screen opened again offers none.
        SignActivity.startActivityForResult(host, 10001);
        SignActivity again = open(SignActivity.class, started(host)).get();
        settle();
        // Reopened on the same day, the screen has no check-in button, and the fund stays at the 5
        // paid before.
        assertEquals(View.GONE, again.findViewById(R.id.ivSign).getVisibility());
        assertEquals(5, account.fund);

        // The calendar of check-ins.
        click(sign, R.id.ivLook);
        open(CalendarActivity.class, started(sign));
        // The calendar requests the month's check-ins on opening. The test waits only for that
        // request to be sent.
        waitFor(() -> server.lastRequest("user/getUserMonthCheck") != null);
    }

    @Test
    public void aWrongSmsCodeVerifiesNothing() {
        Account account = signIn("");
        Activity host = host();
        Intent intent = new Intent(host, MobilePhoneVerifyActivity.class).putExtra("type", "验证手机号码");
        MobilePhoneVerifyActivity verify = open(MobilePhoneVerifyActivity.class, intent).get();
        ((EditText) verify.findViewById(R.id.phone_number)).setText("13800000078");
        click(verify, R.id.send_sms);
        waitFor(() -> server.smsCode("86-13800000078") != null);
        settle();
        ((EditText) verify.findViewById(R.id.phone_sms)).setText("000000".equals(server.smsCode("86-13800000078")) ? "111111" : "000000");
        ((EditText) verify.findViewById(R.id.password)).setText("secret");
        int before = server.requests().size();
        click(verify, R.id.submit_signing);
        waitFor(() -> server.requests().size() > before);
        settle();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // The phone stays the empty string that `signIn("")` gave the account.
        assertEquals("", account.phone);
    }
}
