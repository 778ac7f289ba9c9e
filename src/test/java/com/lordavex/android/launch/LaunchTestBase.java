package com.lordavex.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.framework.android.tool.PreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.lordavex.android.AppScreens;
import com.lordavex.android.R;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.StartActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;

/**
 * The backend stand-in around each test of the launch, main shell and account screens, a signed-in
 * user, the waits for answers, and screenshots.
 */
public abstract class LaunchTestBase extends AppScreens {

    protected BackendServer server;

    @Before
    public void startBackend() {
        server = AppBackend.start();
        SESSION.getInstance().clear();
        USER.getInstance().clear();
        // The splash asks for these; the user grants them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        freshDexter();
    }

    /**
     * Each test is a new process, but Dexter keeps the instance of the first Application.onCreate
     * in a static field; it is made again for this test's Application.
     */
    private static void freshDexter() {
        try {
            Field instance = Dexter.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Dexter.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        answersLand();
        AppBackend.stop(server);
        LocationClient.fixLatitude = null;
        LocationClient.fixLongitude = null;
    }

    /** A plain screen to launch others from, the way their callers do through static helpers. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds and shows the screen an intent names. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** A signed-in user: an account of the stand-in and its session in the app, as sign-in leaves it. */
    protected Account signIn(String phone, String name, String password) {
        Account account = server.store().createAccount(phone, name, name + "@example.com", password);
        JsonObject session = server.store().openSession(account);
        SESSION.getInstance().uid = session.get("uid").getAsString();
        SESSION.getInstance().sid = session.get("sid").getAsString();
        PreferencesUtils.putString("uid", SESSION.getInstance().uid);
        PreferencesUtils.putString("sid", SESSION.getInstance().sid);
        return account;
    }

    /** A paid order of the account for one goods on a service date (OrderEndpoints' "orders" row). */
    protected void bookedOrder(Account account, String orderId, String goodsId, LocalDate serviceDate) {
        JsonArray lines = new JsonArray();
        lines.add(Json.obj("goods_id", goodsId, "svr_date", serviceDate.toString(), "number", 1, "spec", new JsonArray()));
        server.store().table("orders").add(Json.obj("uid", account.uid, "app_id", "", "order_id", orderId,
                "order_sn", "SN" + orderId, "gid", orderId, "status", "trip", "add_time", "2024-05-01 10:00:00",
                "goods", lines, "goods_amount", "420", "shipping_fee", "0", "integral", "0", "surplus", "420"));
    }

    /** The launcher intent's StartActivity, with the permission screen answered and the splash time run out. */
    protected static StartActivity startSplash() {
        return startSplash(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    protected static StartActivity startSplash(Intent launch) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Intent permissions = started(start);
        assertEquals(DexterActivity.class.getName(), permissions.getComponent().getClassName());
        Robolectric.buildActivity(DexterActivity.class, permissions).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        return start;
    }

    /** MainActivity as the splash starts it (MainActivity.startActivity), shown. */
    public static MainActivity openMain() {
        Activity splash = host();
        MainActivity.startActivity(splash, null, null);
        return open(MainActivity.class, started(splash)).get();
    }

    /** Shows a tab (0 to 4) with its bottom-bar button, the slide to it done. */
    public static void showTab(MainActivity main, int index) {
        int[] tabs = {R.id.tab_one_layout, R.id.tab_two_layout, R.id.tab_three_layout, R.id.tab_four_layout,
                R.id.tab_five_layout};
        click(main.findViewById(tabs[index]));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The main screen's tab fragment of a class. */
    public static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Types text into an edit field of a screen. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the toast shown last. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The value the app last sent to an endpoint under key (json field or form field), or null. */
    protected String sent(String path, String key) {
        Request request = server.lastRequest(path);
        return request == null ? null : request.value(key);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(View view) {
        assertNotNull(view);
        com.lordavex.android.Tappable.click(view);
    }

    /** Whether a shown text view under the view holds the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown text view under root whose text is the text (asserting there is one). */
    public static TextView textView(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                try {
                    return textView(group.getChildAt(i), text);
                } catch (AssertionError notHere) {
                    // look on
                }
            }
        }
        throw new AssertionError("no text view shows " + text);
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The dialog shown last, if it still shows. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Presses the confirm button of the dialog shown last (a SweetAlert dialog). */
    public static void confirmDialog() {
        Dialog dialog = shownDialog();
        assertNotNull("no dialog", dialog);
        View confirm = dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button);
        assertEquals("the confirm button shows", View.VISIBLE, confirm.getVisibility());
        click(confirm);
    }

    /**
     * Saves a PNG of the activity's window under target/screenshots/ (needs a test class
     * annotated with @GraphicsMode(NATIVE)), as the window lays it out; returns the file.
     */
    public static File screenshot(Activity activity, String name) {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    public static File screenshot(View decor, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        endAnimations(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** A drawn frame would run view animations (Glide's fade-in starts transparent); the shot shows where they end. */
    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
