/*
 * Checks that a fetch made with a stale session ends in sign-out: the in-memory session and the
 * stored ids are cleared and the sign-in screen is started.
 */
package com.framework.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.framework.android.tool.PreferencesUtils;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.launch.LaunchTestBase;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.modelfetch.MyTripsModelFetch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BaseModelFetch.verify: an answer with error code 100 (session expired) signs out and opens sign-in. */
@RunWith(RobolectricTestRunner.class)
public class BaseModelFetchTest extends LaunchTestBase {

    @Test
    public void anExpiredSessionIsClearedAndSignInOpens() {
        // A session the backend no longer knows.
        SESSION.getInstance().uid = "42";
        SESSION.getInstance().sid = "stale";
        // The same ids go into preferences so the test can show they are cleared there as well as
        // in memory.
        PreferencesUtils.putString("uid", "42");
        PreferencesUtils.putString("sid", "stale");
        Activity screen = host();
        new MyTripsModelFetch(screen).getData(null);

        // A one-slot array lets the lambda keep the intent it found; waitFor runs the main looper
        // until the answer is handled and a screen started.
        Intent[] signIn = new Intent[1];
        waitFor(() -> (signIn[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(SignInNewActivity.class.getName(), signIn[0].getComponent().getClassName());
        assertTrue(SESSION.getInstance().isNull());
        assertEquals("", PreferencesUtils.getString("uid"));
        assertEquals("", PreferencesUtils.getString("sid"));
    }
}
