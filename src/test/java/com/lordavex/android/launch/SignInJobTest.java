/*
 * Drives sign-in through SignInNewActivity against the test backend, with SESSION as the shared
 * singleton whose state is checked and cleared between steps. The first test opens sign-in from
 * the trips tab and checks that a wrong password leaves the screen open with no session. It then
 * checks that the right password sets the session's uid, ends the screen with 1001 and makes the
 * trips tab reload. The second test fixes the OAuth uid on UMSocialService so the QQ button yields
 * a known identity. It binds that identity to an existing account on SigninBindActivity and checks
 * that a later QQ login signs that account in at once.
 */
package com.lordavex.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lordavex.android.R;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.SigninBindActivity;
import com.lordavex.android.fragment.TripFragment;
import com.lordavex.android.model.SESSION;
import com.lordavex.backend.Account;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Sign-in from the trips tab, a wrong password first, then the right one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInJobTest extends LaunchTestBase {

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        Account account = server.store().createAccount("86-13800000050", "walker", "walker@example.com", "right-pw");
        MainActivity main = openMain();
        showTab(main, 3);
        // The tab's view is kept so the last wait can see it react to the sign-in.
        View trips = tab(main, TripFragment.class).getView();
        click(trips.findViewById(R.id.item_trip_one_land));
        Intent intent = started(main);
        assertEquals(SignInNewActivity.class.getName(), intent.getComponent().getClassName());
        SignInNewActivity signIn = open(SignInNewActivity.class, intent).get();

        type(signIn, R.id.mAccount, "walker");
        type(signIn, R.id.mPassword, "wrong-pw");
        screenshot(signIn, "sign-in");
        click(signIn.findViewById(R.id.mLogin));
        // Both conditions are needed: the request must have reached the backend and the toast must
        // be its error, so an earlier toast cannot end the wait.
        waitFor(() -> server.lastRequest("user/signin") != null && "密码错误".equals(toast()));
        assertFalse(signIn.isFinishing());
        assertTrue(SESSION.getInstance().isNull());

        type(signIn, R.id.mPassword, "right-pw");
        click(signIn.findViewById(R.id.mLogin));
        waitFor(signIn::isFinishing);
        assertEquals(account.uid, SESSION.getInstance().uid);
        assertEquals(1001, shadowOf(signIn).getResultCode());
        // The trips tab heard of the sign-in and asks the backend for the user's trips.
        waitFor(() -> shows(trips, "您还没有预订的行程"));
    }

    @Test
    public void aQqLoginIsBoundToAnExistingAccountAndThenSignsIn() {
        Account account = server.store().createAccount("86-13800000150", "binder", "binder@example.com", "bind-pw");
        // A static that fixes the uid the QQ login yields; the finally block resets it to null so
        // later tests are unaffected.
        UMSocialService.oauthUid = "qq-user-150";
        try {
            SignInNewActivity signIn = open(SignInNewActivity.class, new Intent(host(), SignInNewActivity.class)).get();
            click(signIn.findViewById(R.id.tvQqLogin));
            // A one-element array lets the lambda keep the intent it polls for, since a lambda
            // cannot assign a local variable.
            Intent[] bind = new Intent[1];
            // Each poll removes the started intent it reads, so the first non-null one is kept in
            // the array for the checks below.
            waitFor(() -> (bind[0] = shadowOf(signIn).getNextStartedActivity()) != null);
            assertEquals(SigninBindActivity.class.getName(), bind[0].getComponent().getClassName());
            assertEquals("qq", bind[0].getStringExtra("type"));

            SigninBindActivity binding = open(SigninBindActivity.class, bind[0]).get();
            type(binding, R.id.username, "binder");
            type(binding, R.id.password, "bind-pw");
            click(binding.findViewById(R.id.submit_signing));
            waitFor(binding::isFinishing);
            assertEquals("qq-user-150", account.bindings.get("qq"));
            // The bind screen's result is handed back to the sign-in screen by hand, as on a real
            // return; receiving it finishes the sign-in screen.
            shadowOf(signIn).receiveResult(bind[0], shadowOf(binding).getResultCode(), null);
            assertTrue(signIn.isFinishing());

            // The next QQ login signs the bound account in at once.
            SESSION.getInstance().clear();
            // The session was cleared first, so only the stored QQ binding can sign this new
            // screen's user in.
            SignInNewActivity again = open(SignInNewActivity.class, new Intent(host(), SignInNewActivity.class)).get();
            click(again.findViewById(R.id.tvQqLogin));
            waitFor(again::isFinishing);
            assertEquals(account.uid, SESSION.getInstance().uid);
        } finally {
            UMSocialService.oauthUid = null;
        }
    }
}
