package com.lordavex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.external.loopj.android.http.AsyncHttpClient;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.backend.BackendServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Waiting on the app the way the area test bases share: for a condition, for the app's answers, for a started screen. */
public abstract class AppScreens {

    /** Runs the main looper (answers arrive on it) until the condition holds, for at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) {
        waitFor(condition, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** Takes one step of the main looper at a time (answers arrive on it) until the condition holds, for at most 10 s. */
    public static void waitFor(Callable<Boolean> condition, Runnable step) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                step.run();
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

    /** Lets answers that are not awaited arrive (a request that should not have been sent, say). */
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
        answersLand();
        try {
            assertEquals("requests still unanswered after 10 s", 0, inFlight());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the requests that the test's screens sent be answered, and the answers run, before the test ends and its
     * backend stops: an answer arriving later would run in the next test's start, on this test's screens.
     */
    public static void answersLand() {
        try {
            long end = System.currentTimeMillis() + 10000;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                while (inFlight() > 0 && System.currentTimeMillis() < end) {
                    Thread.sleep(10);
                }
                shadowOf(Looper.getMainLooper()).idle();
            } while (inFlight() > 0 && System.currentTimeMillis() < end);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Holds the answers of the endpoints until the returned latch is counted down (or 10 s pass), so a test can close
     * a screen before they come.
     */
    public static CountDownLatch holdAnswers(BackendServer server, String... paths) {
        final CountDownLatch release = new CountDownLatch(1);
        for (String path : paths) {
            final BackendServer.Handler answer = server.handler(path);
            server.route(path, request -> {
                release.await(10, TimeUnit.SECONDS);
                return answer.answer(request);
            });
        }
        return release;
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

    /**
     * Whether a text view of a row or screen, as it is laid out, shows its whole text (text is measured under native
     * graphics): all of it on lines within its width and height, none cut off, the last line's baseline within its parent.
     */
    protected static boolean whole(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        Layout layout = view.getLayout();
        int last = layout.getLineCount() - 1;
        for (int line = 0; line <= last; line++) {
            if (layout.getLineWidth(line) > layout.getWidth()) {
                return false;
            }
        }
        return layout.getLineEnd(last) == view.length() && layout.getEllipsisCount(last) == 0
                && layout.getLineBottom(last) <= view.getHeight() - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom()
                && view.getTop() + view.getTotalPaddingTop() + layout.getLineBaseline(last) <= ((View) view.getParent()).getHeight();
    }

    /** The screen the activity started last (asserting there is one). */
    protected static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }
}
