/*
 * Signs up a new phone account from the trips tab's register prompt. The test requests an SMS
 * code, reads it from the test backend and submits phone, code and password. It then checks that
 * the backend created the account with that password, that the session holds its uid, that the
 * screen ended with 1001 and that a success toast showed.
 */
package com.lordavex.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lordavex.android.R;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.RegisterNewActivity;
import com.lordavex.android.fragment.TripFragment;
import com.lordavex.android.model.SESSION;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Sign-up by phone, with the code the backend sent, from the trips tab's prompt. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpJobTest extends LaunchTestBase {

    @Test
    public void aPhoneSignUpMakesTheAccountAndSignsItIn() {
        MainActivity main = openMain();
        showTab(main, 3);
        View trips = tab(main, TripFragment.class).getView();
        click(trips.findViewById(R.id.item_trip_one_register));
        Intent intent = started(main);
        assertEquals(RegisterNewActivity.class.getName(), intent.getComponent().getClassName());
        RegisterNewActivity signUp = open(RegisterNewActivity.class, intent).get();

        // National digits only; the backend keeps the number under the 86- prefix, which is how it
        // is looked up afterwards.
        type(signUp, R.id.mPhone, "13800000049");
        click(signUp.findViewById(R.id.mGetIdentifyingCode));
        // The code's answer must land first, or its toast would come after the sign-up's.
        waitFor(() -> "验证码已发,请注意接收".equals(toast()));
        // Read only after the send request answered, since smsCode returns what the backend
        // issued.
        type(signUp, R.id.mIdentifyingCode, server.smsCode("86-13800000049"));
        type(signUp, R.id.mPassword1, "walk2sea");
        screenshot(signUp, "sign-up");
        click(signUp.findViewById(R.id.mLogin));
        waitFor(signUp::isFinishing);

        Account account = server.store().accountByPhone("86-13800000049");
        assertNotNull(account);
        assertEquals("walk2sea", account.password);
        assertEquals(account.uid, SESSION.getInstance().uid);
        assertEquals(1001, shadowOf(signUp).getResultCode());
        // contains rather than equals, so other text may surround 注册成功 in the toast.
        assertTrue(toast().contains("注册成功"));
    }
}
