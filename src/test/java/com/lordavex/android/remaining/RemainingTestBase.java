package com.lordavex.android.remaining;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.external.loopj.android.http.AsyncHttpClient;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.PreferencesUtils;
import com.google.gson.JsonObject;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.USER;
import com.lordavex.backend.Account;
import com.lordavex.backend.AppBackend;
import com.lordavex.backend.BackendServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** The backend stand-in around each test of the remaining screens, their hosts, and the waits. */
public abstract class RemainingTestBase {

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
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        AppBackend.stop(server);
    }

    /** Runs the main looper (answers arrive on it) until the condition holds, for at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets answers that are not awaited arrive. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Then every request sent so far is answered and its answer delivered (answers that send again too).
        waitFor(() -> {
            if (inFlight() > 0) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return inFlight() == 0;
        });
    }

    /** Requests of the app's two HTTP clients (AsyncHttpClientUtil's loopj one, okhttputils') not yet answered. */
    protected static int inFlight() throws Exception {
        Field client = AsyncHttpClientUtil.class.getDeclaredField("client");
        client.setAccessible(true);
        Field okHttp = AsyncHttpClient.class.getDeclaredField("httpClient");
        okHttp.setAccessible(true);
        Dispatcher loopj = ((OkHttpClient) okHttp.get(client.get(null))).dispatcher();
        Dispatcher utils = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        return loopj.runningCallsCount() + loopj.queuedCallsCount() + utils.runningCallsCount() + utils.queuedCallsCount();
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

    /** The screen the activity started last (asserting there is one). */
    protected static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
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
        com.lordavex.android.Tappable.check(view);

        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
