package com.lordavex.android.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.android.tool.PreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordavex.android.AppScreens;
import com.lordavex.android.model.BanlanceGoodsList;
import com.lordavex.android.model.GoodDetailDraft;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.ShoppingCartInformationStaticModel;
import com.lordavex.android.tool.DeviceUtils;
import com.lordavex.backend.Account;
import com.lordavex.backend.AppBackend;
import com.lordavex.backend.BackendServer;
import com.lordavex.backend.Json;
import com.lordavex.backend.Request;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

/**
 * The backend stand-in around each test of the cart, checkout, payment and order screens, a
 * signed-in user, orders placed through the stand-in's own endpoints, and the waits.
 */
public abstract class OrderTestBase extends AppScreens {

    protected BackendServer server;

    /** The service date the cart helpers book (a week from now unless a test sets another). */
    protected LocalDate serviceDay = LocalDate.now().plusDays(7);

    @Before
    public void startBackend() {
        server = AppBackend.start();
        SESSION.getInstance().clear();
        PreferencesUtils.putString("uid", "");
        PreferencesUtils.putString("sid", "");
        GoodDetailDraft.getInstance().clear();
        ShoppingCartInformationStaticModel.getInstance().clear();
        BanlanceGoodsList.getInstance().clear();
    }

    @After
    public void stopBackend() {
        answersLand();
        AppBackend.stop(server);
    }



    /** A plain screen to launch others from, the way their callers do through static helpers. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds and shows the screen an intent names. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A signed-in user: an account of the stand-in and its session in the app, as sign-in leaves it. */
    protected Account signIn() {
        Account account = server.store().createAccount("86-13800000020", "traveller", "t@example.com", "secret");
        JsonObject session = server.store().openSession(account);
        SESSION.getInstance().uid = session.get("uid").getAsString();
        SESSION.getInstance().sid = session.get("sid").getAsString();
        PreferencesUtils.putString("uid", SESSION.getInstance().uid);
        PreferencesUtils.putString("sid", SESSION.getInstance().sid);
        return account;
    }

    /** Posts a json call to the stand-in the way the app's fetch classes do; answers the reply. */
    protected JsonObject call(String path, JsonObject json) {
        try {
            JsonObject body = json.deepCopy();
            if (!SESSION.getInstance().isNull()) {
                body.add("session", new com.google.gson.JsonParser().parse(SESSION.getInstance().toJson().toString()));
            }
            body.addProperty("app_id", DeviceUtils.getUserUniqueID());
            HttpURLConnection c = (HttpURLConnection) new URL(server.newServerUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("json=" + URLEncoder.encode(body.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    b.write(buf, 0, n);
                }
                return new com.google.gson.JsonParser().parse(new String(b.toByteArray(), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A finished earlier order of the account whose one service was booked with this hotel, which the auto-fill offers. */
    protected void stayedAt(Account account, String goodsId, String hotel, String address, String tel) {
        JsonArray hotels = new JsonArray();
        hotels.add(Json.obj("hotel", hotel, "hotel_add", address, "hotel_tel", tel));
        JsonArray lines = new JsonArray();
        lines.add(Json.obj("goods_id", goodsId, "svr_date", "2024-05-02", "number", 1, "booking", Json.obj("hotel_info", hotels)));
        server.store().table("orders").add(Json.obj("uid", account.uid, "order_id", "9001", "status", "finished", "goods", lines));
    }

    /** Puts a service in the cart through the stand-in's cart/create; answers its group id. */
    protected String addToCart(String goodsId, String specId, int number) {
        JsonObject json = new JsonObject();
        json.addProperty("goods_id", goodsId);
        json.addProperty("svr_date", serviceDay.getYear() + "-" + serviceDay.getMonthValue() + "-" + serviceDay.getDayOfMonth());
        json.addProperty("number", number);
        JsonArray spec = new JsonArray();
        if (specId != null) {
            spec.add(Integer.parseInt(specId));
        }
        json.add("spec", spec);
        JsonObject answer = call("cart/create", json);
        if (answer.getAsJsonObject("status").get("succeed").getAsInt() != 1) {
            fail(answer.toString());
        }
        JsonObject list = call("cart/list/v2", new JsonObject());
        JsonArray goods = list.getAsJsonObject("data").getAsJsonArray("goods_list");
        return goods.get(goods.size() - 1).getAsJsonObject().get("group_id").getAsString();
    }

    /** An unpaid order of one service, placed through the stand-in's checkout; answers its data {gid, order_id, order_sn}. */
    protected JsonObject placeOrder(String goodsId, String specId, int number) {
        return placeOrder(goodsId, specId, number, false);
    }

    /** As placeOrder, asking for an invoice (10 postage) when invoice is true. */
    protected JsonObject placeOrder(String goodsId, String specId, int number, boolean invoice) {
        String group = addToCart(goodsId, specId, number);
        JsonObject json = new JsonObject();
        JsonArray groups = new JsonArray();
        groups.add(Long.parseLong(group));
        json.add("groupIds", groups);
        JsonObject contact = new JsonObject();
        contact.addProperty("cnName", "王小明");
        contact.addProperty("phone", "86-13800000020");
        contact.addProperty("email", "t@example.com");
        contact.addProperty("wechat", "");
        json.add("contact", contact);
        JsonObject visitor = new JsonObject();
        visitor.addProperty("cnName", "王小明");
        visitor.addProperty("enName", "WANG XIAOMING");
        visitor.addProperty("passportNo", "E12345678");
        visitor.addProperty("birthday", "1990-01-01");
        visitor.addProperty("sex", "1");
        json.add("visitor", visitor);
        json.addProperty("needInvoice", invoice ? "1" : "0");
        JsonObject answer = call("flow/done/v2", json);
        if (answer.getAsJsonObject("status").get("succeed").getAsInt() != 1) {
            fail(answer.toString());
        }
        return answer.getAsJsonObject("data");
    }

    /** The stand-in's kept order (its store row). */
    protected JsonObject storedOrder(String orderId) {
        for (JsonObject o : server.store().table("orders")) {
            if (o.get("order_id").getAsString().equals(orderId)) {
                return o;
            }
        }
        fail("no order " + orderId);
        return null;
    }

    /** Gives the account a balance (a balance change, as a recharge leaves it). */
    protected void giveBalance(Account account, double money) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", account.uid);
        row.addProperty("log_id", "0");
        row.addProperty("user_money", String.valueOf(money));
        row.addProperty("change_time", "2024-01-01 10:00:00");
        row.addProperty("change_desc", "充值");
        row.addProperty("change_type", "0");
        row.addProperty("type", "收入");
        server.store().table("balance").add(row);
    }

    /** The value the app last sent to an endpoint under key (json field or form field), or null. */
    protected String sent(String path, String key) {
        Request request = server.lastRequest(path);
        return request == null ? null : request.value(key);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void setText(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        com.lordavex.android.Tappable.click(view);
    }

    /** The row at a position as the list shows it in its window (laid out, on screen), the row a user taps. */
    protected static View shownRow(final ListView list, final int position) {
        waitFor(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Whether a shown text view of the activity's window holds the text. */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    protected static boolean shows(View view, String text) {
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

    /** Whether a view (a list row, say, not yet on screen) holds the text in one of its visible text views. */
    protected static boolean holds(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holds(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Presses the confirm button of the shown SweetAlert dialog that says content. */
    protected static void confirm(String content) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            TextView text = (TextView) dialogs.get(i).findViewById(cn.pedant.SweetAlert.R.id.content_text);
            if (text != null && content.equals(text.getText().toString())) {
                com.lordavex.android.Tappable.click(dialogs.get(i).findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        StringBuilder shown = new StringBuilder();
        for (Dialog d : dialogs) {
            TextView text = (TextView) d.findViewById(cn.pedant.SweetAlert.R.id.content_text);
            shown.append(d.getClass().getName()).append(':').append(text == null ? null : text.getText()).append(' ');
        }
        fail("no dialog says " + content + "; shown: " + shown);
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
}
