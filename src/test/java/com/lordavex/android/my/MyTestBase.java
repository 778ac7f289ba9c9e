package com.lordavex.android.my;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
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
import com.lordavex.backend.Request;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** The backend stand-in around each test of the "my" area screens, a signed-in user, and the waits. */
public abstract class MyTestBase {

    protected BackendServer server;

    @Before
    public void startBackend() {
        server = AppBackend.start();
        SESSION.getInstance().clear();
        USER.getInstance().clear();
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

    /** Lets answers that are not awaited arrive (a request that should have been refused, say). */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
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

    /** Shows a page (a fragment no screen of the first commit places) in a plain host screen. */
    protected static <F extends Fragment> F show(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** The screen the activity started last (asserting there is one). */
    protected static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Builds and shows the screen an intent names. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** A signed-in user: an account of the stand-in and its session in the app, as sign-in leaves it. */
    protected Account signIn() {
        Account account = server.store().createAccount("86-13800000012", "traveller", "t@example.com", "secret");
        JsonObject session = server.store().openSession(account);
        SESSION.getInstance().uid = session.get("uid").getAsString();
        SESSION.getInstance().sid = session.get("sid").getAsString();
        PreferencesUtils.putString("uid", SESSION.getInstance().uid);
        PreferencesUtils.putString("sid", SESSION.getInstance().sid);
        return account;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The number of items a list shows (its adapter's, without the load-more footer); 0 without an adapter. */
    protected static int items(ListView list) {
        if (list.getAdapter() == null) {
            return 0;
        }
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        com.lordavex.android.Tappable.check(view);

        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value the app last sent to an endpoint under key (json field or form field), or null. */
    protected String sent(String path, String key) {
        Request request = server.lastRequest(path);
        return request == null ? null : request.value(key);
    }

    /** The title of the dialog shown last (a SweetAlert dialog), or null when none shows. */
    protected static String latestDialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView title = (TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text);
        return title == null ? null : title.getText().toString();
    }

    /** Presses the confirm button of the dialog shown last (a SweetAlert dialog). */
    protected static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        com.lordavex.android.Tappable.click(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
