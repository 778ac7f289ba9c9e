package com.lordavex.android.community;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordavex.android.model.SESSION;
import com.lordavex.backend.Account;
import com.lordavex.backend.AppBackend;
import com.lordavex.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The backend stand-in around each community test, a signed-in user, waits and view lookups. */
public abstract class CommunityTestBase {

    protected BackendServer server;

    @Before
    public void startBackend() {
        server = AppBackend.start();
        SESSION.getInstance().uid = "";
        SESSION.getInstance().sid = "";
    }

    @After
    public void stopBackend() {
        com.lordavex.android.AppScreens.answersLand();
        AppBackend.stop(server);
    }

    /** A signed-in user: an account of the stand-in and its session in the app. */
    protected Account signIn(String name) {
        Account account = server.store().createAccount("86-1380000" + (1000 + server.store().accounts().size()), name,
                name + "@example.com", "secret");
        JsonObject session = server.store().openSession(account);
        SESSION.getInstance().uid = session.get("uid").getAsString();
        SESSION.getInstance().sid = session.get("sid").getAsString();
        return account;
    }

    /**
     * Runs the main looper (answers arrive on it), 20 ms of its clock at a time so posted frames
     * lay the lists out, until the condition holds, for at most 10 s.
     */
    protected static void waitFor(Callable<Boolean> condition) {
        com.lordavex.android.AppScreens.waitFor(condition,
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)));
    }

    /** Builds and shows the screen an intent names. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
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

    /**
     * Taps a view and lets the main looper run (ButterKnife's click listeners take no second tap
     * until a posted step has run).
     */
    protected static void click(View view) {
        com.lordavex.android.Tappable.click(view);
    }

    /** Picks an item of the latest list dialog (android.app.AlertDialog with items). */
    protected static void pickInDialog(int which) {
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog is shown", dialog);
        com.lordavex.android.Tappable.tapRow(dialog.getListView(), which);
    }

    /** The first fragment of the type shown by the activity, looked for in child fragments too. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        if (manager.getFragments() == null) {
            return null;
        }
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T below = f == null ? null : find(f.getChildFragmentManager(), type);
            if (below != null) {
                return below;
            }
        }
        return null;
    }

    /** Taps the text: the nearest view from the text view up that listens for clicks. */
    protected static void tapText(View root, String text) {
        View view = textView(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The text view under root showing exactly the text, or null. */
    protected static TextView textView(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a text view under root holds the text (shown or not: list rows are made on demand). */
    protected static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The row of the list whose view holds the text, made by its adapter (rows that fill in text
     * later, after an AsyncTask, get a few turns of the main looper); null when none does.
     */
    protected static View row(AdapterView<?> list, String text) {
        if (list.getAdapter() == null) {
            return null;
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        for (int turn = 0; turn < 5; turn++) {
            for (View row : rows) {
                if (holds(row, text)) {
                    return row;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    /**
     * The row of the list holding the text as the screen shows it, to tap in: the list is scrolled to
     * it and laid out, and its child view is returned (waiting for the list to show it).
     */
    protected static View shownRow(AdapterView<?> list, String text) {
        View[] shown = new View[1];
        waitFor(() -> (shown[0] = scrollTo(list, text)) != null);
        return shown[0];
    }

    private static View scrollTo(AdapterView<?> list, String text) {
        if (row(list, text) == null) {
            return null;
        }
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View shown = list.getChildAt(position - list.getFirstVisiblePosition());
            if (shown != null && holds(shown, text)) {
                return shown;
            }
        }
        return null;
    }

    /**
     * Whether some row of the list holds the text: a row on screen (rows that fill in text later,
     * e.g. after an AsyncTask, do so there) or one its adapter makes.
     */
    protected static boolean listShows(AdapterView<?> list, String text) {
        return holds(list, text) || row(list, text) != null;
    }
}
