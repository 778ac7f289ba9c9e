/*
 * Sends the push service's broadcasts by hand and checks what the app's manifest receiver does
 * with them. A custom message sets the imShow preference and shows the main screen's red dot. An
 * opened notification starts StartActivity in a new task. Each broadcast is followed by idling the
 * main looper, because delivery is queued there and has not run when sendBroadcast returns.
 */
package com.lordavex.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.framework.android.tool.PreferencesUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages reach MyReceiver (declared in the manifest) as the push service sends them. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageJobTest extends LaunchTestBase {

    @Test
    public void aCustomMessageLightsTheMainScreensRedDot() {
        MainActivity main = openMain();
        // The dot starts hidden, so the VISIBLE check at the end proves the message turned it on.
        assertEquals(View.GONE, main.findViewById(R.id.tvRemind).getVisibility());

        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.putExtra("cn.jpush.android.MESSAGE", "你有一条新私信");
        push.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();

        // Both the stored flag and the visible dot are checked, so the test holds the kept value
        // as well as what the user sees.
        assertEquals("1", PreferencesUtils.getString("imShow"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvRemind).getVisibility());
    }

    @Test
    public void aTappedNotificationOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.NOTIFICATION_ID", 3);
        app.sendBroadcast(opened);
        shadowOf(Looper.getMainLooper()).idle();

        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // A receiver has no task of its own, so its start must carry FLAG_ACTIVITY_NEW_TASK; the
        // mask tests only that bit among any other flags.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
