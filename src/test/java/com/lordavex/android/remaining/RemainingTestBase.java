package com.lordavex.android.remaining;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.framework.android.tool.PreferencesUtils;
import com.google.gson.JsonObject;
import com.lordavex.android.AppScreens;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.USER;
import com.lordavex.backend.Account;
import com.lordavex.backend.AppBackend;
import com.lordavex.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The backend stand-in around each test of the remaining screens, their hosts, and the waits. */
public abstract class RemainingTestBase extends AppScreens {

    protected BackendServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() {
        server = AppBackend.start();
        SESSION.getInstance().clear();
        USER.getInstance().clear();
    }

    /** Closes the screens (their fragments leave the event bus), then the stand-in. */
    @After
    public void stopBackend() {
        answersLand();
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        AppBackend.stop(server);
    }



    /** A plain screen to launch others from, the way their callers do through static helpers. */
    protected Activity host() {
        return open(Activity.class, null);
    }

    /** Shows a tab page (a fragment no screen of the first commit places) in a plain host screen. */
    protected <F extends Fragment> F show(F fragment) {
        FragmentActivity host = open(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Builds and shows the screen an intent names. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** A signed-in user: an account of the stand-in and its session in the app, as sign-in leaves it. */
    protected Account signIn() {
        Account account = server.store().createAccount("86-13800000015", "traveller", "t@example.com", "secret");
        JsonObject session = server.store().openSession(account);
        SESSION.getInstance().uid = session.get("uid").getAsString();
        SESSION.getInstance().sid = session.get("sid").getAsString();
        PreferencesUtils.putString("uid", SESSION.getInstance().uid);
        PreferencesUtils.putString("sid", SESSION.getInstance().sid);
        return account;
    }

    /** A tap, then the main looper (ButterKnife's click guard opens again on it). */
    protected static void click(View view) {
        com.lordavex.android.Tappable.click(view);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a TextView under root shows exactly this text. */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
