package com.lordavex.android.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lordavex.android.AppScreens;
import com.lordavex.android.model.SESSION;
import com.lordavex.backend.Account;
import com.lordavex.backend.AppBackend;
import com.lordavex.backend.BackendServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The backend stand-in around each test of the discovery and product screens, and their waits. */
public abstract class ProductTestBase extends AppScreens {

    protected BackendServer server;

    @Before
    public void startBackend() {
        server = AppBackend.start();
        SESSION.getInstance().uid = "";
        SESSION.getInstance().sid = "";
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
