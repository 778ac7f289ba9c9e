/*
 * Drives the settings screen in Robolectric, once while signed in and once while signed out. The
 * signed-in test seeds the session, the user name and the IM credentials, both in the singletons
 * and in preferences. It then confirms the sign-out dialog and checks that the session, user and
 * IM singletons are null, the sid and imName preferences are empty, and the screen finished with
 * result 1001. The signed-out test checks that the same row starts SignInNewActivity instead, and
 * that the second row opens the about page with its action-bar title.
 */
package com.lordavex.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.framework.android.tool.PreferencesUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.AboutUsActivity;
import com.lordavex.android.activity.SettingActivity;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.USER;
import com.lordavex.android.model.community.IM_USER;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings, sign-out (the session and the IM login cleared) and the about page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends MyTestBase {

    @Test
    public void signOutClearsTheSessionAndTheImLogin() throws Exception {
        signIn();
        // The name is set after signing in so that the account row has a known value to compare
        // against.
        USER.getInstance().name = "traveller";
        // The IM login is written to the IM_USER singleton and to preferences alike, so that the
        // checks after sign-out can see each one cleared.
        IM_USER.fromJson(new JSONObject("{\"communityUserName\":\"im1001\",\"communityUserPwd\":\"pw1001\"}"));
        PreferencesUtils.putString("imName", "im1001");
        PreferencesUtils.putString("imPwd", "pw1001");
        Activity host = host();
        // The screen is started for a result with request code 1000, so the result code it sets on
        // finishing can be read from its shadow.
        SettingActivity.startActivityForResult(host, 1000);
        SettingActivity setting = open(SettingActivity.class, started(host)).get();
        assertEquals("traveller", text(setting, R.id.account_text));

        // While signed in, this row first raises a dialog. Its title is checked before it is
        // confirmed, and only the confirmed dialog is followed by the checks on the cleared state.
        click(setting, R.id.setting_exitLogin);
        assertEquals("确定退出该账户？", latestDialogTitle());
        confirmLatestDialog();

        assertTrue(SESSION.getInstance().isNull());
        assertTrue(USER.getInstance().isNull());
        assertTrue(IM_USER.getImUser().isNull());
        assertEquals("", PreferencesUtils.getString("sid"));
        assertEquals("", PreferencesUtils.getString("imName"));
        assertEquals(1001, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void signedOutTheRowOpensSignInAndAboutUsOpens() {
        Activity host = host();
        SettingActivity.startActivityForResult(host, 1000);
        SettingActivity setting = open(SettingActivity.class, started(host)).get();
        // With no session, the account row shows this label in place of a name, and the same row
        // now starts the sign-in screen.
        assertEquals("帐号未登录", text(setting, R.id.account_text));
        click(setting, R.id.setting_exitLogin);
        assertEquals("com.lordavex.android.activity.SignInNewActivity", started(setting).getComponent().getClassName());

        click(setting, R.id.setting_exitLogin_01);
        AboutUsActivity about = open(AboutUsActivity.class, started(setting)).get();
        assertEquals("关于云帆", about.getActionBar().getTitle().toString());
    }
}
