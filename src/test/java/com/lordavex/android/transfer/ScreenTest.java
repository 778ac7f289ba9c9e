package com.lordavex.android.transfer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.WrapperListAdapter;
import android.widget.TextView;

import com.framework.android.tool.PreferencesUtils;
import com.google.gson.JsonObject;
import com.lordavex.android.AppScreens;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.USER;
import com.lordavex.backend.Account;
import com.lordavex.backend.AppBackend;
import com.lordavex.backend.BackendServer;
import com.lordavex.backend.Json;
import com.lordavex.backend.Request;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The backend stand-in around each test of the transfer and guide screens, a signed-in user,
 * screens started the way their callers start them, and the waits for answers.
 */
public abstract class ScreenTest extends AppScreens {

    protected BackendServer server;
    /** Every screen a test built; destroyed after it, so no screen of one test hears another's events. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() {
        server = AppBackend.start();
        SESSION.getInstance().clear();
        USER.getInstance().clear();
    }

    @After
    public void stopBackend() {
        answersLand();
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished or failed half way: nothing left to end
            }
        }
        screens.clear();
        AppBackend.stop(server);
    }

    private static <T extends Activity> T build(ActivityController<T> controller) {
        screens.add(controller);
        return controller.setup().get();
    }



    /** A plain screen to launch others from, the way their callers do through static helpers. */
    protected static Activity host() {
        return build(Robolectric.buildActivity(FragmentActivity.class));
    }

    /** A plain screen showing the fragment, as the screen that holds it does. */
    protected static <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = build(Robolectric.buildActivity(FragmentActivity.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Builds and shows the screen an intent names. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = build(Robolectric.buildActivity(type, intent));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A signed-in user: an account of the stand-in and its session in the app, as sign-in leaves it. */
    protected Account signIn() {
        Account account = server.store().createAccount("86-13800000031", "traveller", "t@example.com", "secret");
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

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertNotNull(view);
        com.lordavex.android.Tappable.click(view);
    }

    /** Sets the text of a TextView or EditText and runs the looper. */
    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The items a list or grid shows, without header and footer rows (load-more footers); 0 without an adapter. */
    protected static int items(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Taps a ListView item (position among its items, after any header rows). */
    protected static void clickItem(ListView list, int position) {
        com.lordavex.android.Tappable.tapRow(list, position + list.getHeaderViewsCount());
    }

    /** Sets the text of a TextView or EditText under root and runs the looper. */
    protected static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item count of a RecyclerView's adapter, 0 without one. */
    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row a RecyclerView shows for an item. */
    protected static View row(RecyclerView list, int position) {
        // The row as the list shows it, scrolled into view, not a detached copy.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " is not laid out", holder);
        return holder.itemView;
    }

    /** Taps a RecyclerView item as a user would. */
    protected static void clickItem(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** The value the app last sent to an endpoint under key (json field or form field), or null. */
    protected String sent(String path, String key) {
        Request request = server.lastRequest(path);
        return request == null ? null : request.value(key);
    }

    /** Posts a call to the stand-in as the app does (form field "json"), for data a test needs beforehand. */
    protected JsonObject post(String path, JsonObject json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.newServerUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("json=" + URLEncoder.encode(json.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return Json.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The session of the signed-in user, as the app sends it. */
    protected static JsonObject session() {
        return Json.obj("uid", SESSION.getInstance().uid, "sid", SESSION.getInstance().sid);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
