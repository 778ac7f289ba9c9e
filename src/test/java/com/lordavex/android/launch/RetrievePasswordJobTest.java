/*
 * Walks the password-reset screen through its three steps against the test backend: phone number,
 * SMS code and new password. The first test checks that the account's password changed. The second
 * points the backend URL at a closed loopback port so the first step fails. It then restores the
 * URL and checks that the same step can be taken again. Each step is detected by the title text
 * the screen switches to, since the activity stays the same throughout.
 */
package com.lordavex.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lordavex.android.R;
import com.lordavex.android.activity.RetrievePasswordActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password is reset with the code sent to the account's phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RetrievePasswordJobTest extends LaunchTestBase {

    @Test
    public void theCodeSentToThePhoneSetsANewPassword() {
        // The store keeps the phone with its 86- prefix, while the form below takes only the
        // national digits.
        Account account = server.store().createAccount("86-13800000250", "forgetful", "f@example.com", "old-pw");
        SignInNewActivity signIn = open(SignInNewActivity.class, new Intent(host(), SignInNewActivity.class)).get();
        click(signIn.findViewById(R.id.mForgetPassword));
        // getNextStartedActivity removes the intent it returns, so later reads see only newer
        // starts.
        Intent intent = shadowOf(signIn).getNextStartedActivity();
        assertEquals(RetrievePasswordActivity.class.getName(), intent.getComponent().getClassName());
        RetrievePasswordActivity retrieve = open(RetrievePasswordActivity.class, intent).get();
        screenshot(retrieve, "retrieve-password");

        type(retrieve, R.id.mPhone, "13800000250");
        click(retrieve.findViewById(R.id.mNextStep));
        waitFor(() -> "获取短信验证码".equals(text(retrieve, R.id.title)));
        // server.smsCode reads the code the backend issued for that phone, standing in for the
        // user reading the SMS.
        type(retrieve, R.id.mIdentifyingCode, server.smsCode("86-13800000250"));
        click(retrieve.findViewById(R.id.mNextStep));
        waitFor(() -> "设置新密码".equals(text(retrieve, R.id.title)));
        // On the last step the same mPhone field takes the new password.
        type(retrieve, R.id.mPhone, "new-pw-250");
        click(retrieve.findViewById(R.id.mNextStep));
        waitFor(retrieve::isFinishing);

        assertEquals("new-pw-250", account.password);
    }

    @Test
    public void aStepThatFailedOnTheNetworkCanBeTriedAgain() {
        server.store().createAccount("86-13800000251", "forgetful", "f@example.com", "old-pw");
        RetrievePasswordActivity retrieve = open(RetrievePasswordActivity.class,
                new Intent(host(), RetrievePasswordActivity.class)).get();
        type(retrieve, R.id.mPhone, "13800000251");
        // The URL is a static field read by every request, so it is saved to be put back before
        // the retry.
        String backend = UrlConst.NEW_SERVER_PRODUCTION;
        // Nothing listens on port 1 of the loopback: the request fails.
        UrlConst.NEW_SERVER_PRODUCTION = "http://127.0.0.1:1/?url=";
        click(retrieve.findViewById(R.id.mNextStep));
        waitFor(() -> "请检查您的网络状态".equals(ShadowToast.getTextOfLatestToast()));

        // Restored before the retry; the button must be enabled again after the failure, or the
        // user could not try a second time.
        UrlConst.NEW_SERVER_PRODUCTION = backend;
        assertTrue(retrieve.findViewById(R.id.mNextStep).isEnabled());
        click(retrieve.findViewById(R.id.mNextStep));
        waitFor(() -> "获取短信验证码".equals(text(retrieve, R.id.title)));
    }
}
