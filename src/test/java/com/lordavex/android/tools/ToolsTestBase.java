package com.lordavex.android.tools;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.framework.android.tool.PreferencesUtils;
import com.google.gson.JsonObject;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.USER;
import com.lordavex.backend.Account;
import com.lordavex.backend.AppBackend;
import com.lordavex.backend.BackendServer;
import com.lordavex.backend.Request;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The backend stand-in around each test of the travel tools, a signed-in user, and the waits. */
public abstract class ToolsTestBase {

    protected BackendServer server;

    /**
     * Frames run only as the clock moves (layout() moves it): the tool screens run endless
     * animations (the blinking input mark, the sign-in cloud), which would otherwise draw frame
     * after frame whenever the looper idles.
     */
    @Before
    public void startBackend() {
        ShadowChoreographer.setPaused(true);
        server = AppBackend.start();
        SESSION.getInstance().clear();
        USER.getInstance().clear();
    }

    @After
    public void stopBackend() {
        com.lordavex.android.AppScreens.answersLand();
        AppBackend.stop(server);
        ShadowChoreographer.setPaused(false);
        // The session and user are process-wide: later test classes start signed out.
        SESSION.getInstance().clear();
        USER.getInstance().clear();
    }

    /**
     * Runs the main looper (answers arrive on it) until the condition holds, for at most 10 s; the
     * looper's clock moves on with the real time.
     */
    protected static void waitFor(Callable<Boolean> condition) {
        com.lordavex.android.AppScreens.waitFor(condition,
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)));
    }

    /** Lets answers that are not awaited arrive. */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets posted work and a layout pass run (lists get their rows). */
    protected static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

    /** Builds and shows the screen an intent names. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        layout();
        return controller;
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    protected static void returnResult(Activity from, Intent startedIntent, Activity finished) {
        assertNotNull("the screen set no result", shadowOf(finished).getResultIntent());
        shadowOf(from).receiveResult(startedIntent, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        layout();
    }

    /** A signed-in user: an account of the stand-in and its session in the app, as sign-in leaves it. */
    protected Account signIn() {
        return signIn("86-13800000031");
    }

    protected Account signIn(String phone) {
        Account account = server.store().createAccount(phone, "traveller", "t@example.com", "secret");
        JsonObject session = server.store().openSession(account);
        SESSION.getInstance().uid = session.get("uid").getAsString();
        SESSION.getInstance().sid = session.get("sid").getAsString();
        PreferencesUtils.putString("uid", SESSION.getInstance().uid);
        PreferencesUtils.putString("sid", SESSION.getInstance().sid);
        USER.getInstance().name = account.name;
        return account;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        com.lordavex.android.Tappable.check(view);

        view.performClick();
        layout();
    }

    protected static void click(View parent, int id) {
        View view = parent.findViewById(id);
        assertNotNull(view);
        com.lordavex.android.Tappable.check(view);

        view.performClick();
        layout();
    }

    /** The number of items a list shows (without header and footer rows); 0 without an adapter. */
    protected static int items(ListView list) {
        if (list.getAdapter() == null) {
            return 0;
        }
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A row of a list as its adapter draws it (position counts header rows). */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** A row of a list as the screen shows it, after a layout pass (position counts header rows). */
    protected static View shownRow(ListView list, int position) {
        layout();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps a row of a list (position counts header rows). */
    protected static void tapRow(ListView list, int position) {
        com.lordavex.android.Tappable.tapRow(list, position);
        layout();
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
        layout();
    }

    /** The content of the popup window shown last. */
    protected static View latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        return popup.getContentView();
    }

    /** The i-th child of a view group found by id. */
    protected static View child(Activity activity, int groupId, int i) {
        return ((ViewGroup) activity.findViewById(groupId)).getChildAt(i);
    }
}
