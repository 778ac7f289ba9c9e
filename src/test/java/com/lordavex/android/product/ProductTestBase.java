package com.lordavex.android.product;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.external.loopj.android.http.AsyncHttpClient;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.model.SESSION;
import com.lordavex.backend.Account;
import com.lordavex.backend.AppBackend;
import com.lordavex.backend.BackendServer;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** The backend stand-in around each test of the discovery and product screens, and their waits. */
public abstract class ProductTestBase {

    protected BackendServer server;

    @Before
    public void startBackend() {
        server = AppBackend.start();
        SESSION.getInstance().uid = "";
        SESSION.getInstance().sid = "";
    }

    @After
    public void stopBackend() {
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
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen the activity started last (asserting there is one). */
    protected static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Builds and shows the screen an intent names, of the given class. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** A signed-in user: an account of the stand-in and its session in the app. */
    protected Account signIn() {
        Account account = server.store().createAccount("86-13800000007", "traveller", "t@example.com", "secret");
        JsonObject session = server.store().openSession(account);
        SESSION.getInstance().uid = session.get("uid").getAsString();
        SESSION.getInstance().sid = session.get("sid").getAsString();
        return account;
    }
}
