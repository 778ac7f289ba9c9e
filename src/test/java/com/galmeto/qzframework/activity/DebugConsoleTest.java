/*
 * Opens the debug console through DebugTabActivity, picks a tab by its radio button and starts the
 * tab's screen from the intent the TabHost holds, then checks each tab: server address setting,
 * request log and detail, crash logs read from external storage, the lifecycle list filters and
 * the floating memory window, plus the exit-debug dialog. Every opened controller is kept in a
 * list and closed after the test, and the static state the screens share (server URLs, the message
 * store, the dialog handler) is reset, so tests do not see each other's data.
 */
package com.galmeto.qzframework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galmeto.mobile.config.ServerConfig;
import com.galmeto.qzframework.data.DebugDataStore;
import com.galmeto.qzframework.model.CrashLogItem;
import com.galmeto.qzframework.model.DebugMessageItem;
import com.galmeto.qzframework.service.MemoryService;
import com.lordavex.android.R;
import com.lordavex.android.Tappable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The older version's debug console, opened the way the host starts it (DebugTabActivity,
 * whose radio buttons switch the five tabs), plus its exit-debug dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugConsoleTest {

    /**
     * Kept so tearDown can put the current URL back after a test saves a custom one.
     */
    private final String defaultUrl = ServerConfig.defaultUrl;

    /** Screens opened by a test, destroyed after it so the lifecycle list starts empty. */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();

    @After
    public void tearDown() {
        // Newest first, so a tab's screen goes before the console that opened it; screens a test
        // already destroyed are skipped.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).close();
            }
        }
        // These statics outlive the screens, so they are reset here rather than by closing.
        ServerConfig.currentUrl = defaultUrl;
        ServerConfig.customUrl = "";
        DebugDataStore.messageList.clear();
        DebugCancelDialogActivity.handler = null;
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Every screen goes through the list so tearDown closes it.
        opened.add(controller);
        return controller.get();
    }

    /**
     * Starts the console and checks its n-th radio button (0-based); returns the screen the tab
     * it selects holds (Robolectric's TabHost keeps a tab's intent, so the test starts it).
     */
    private Activity openTab(int n) {
        DebugTabActivity console = open(DebugTabActivity.class, null);
        RadioGroup tabs = (RadioGroup) console.findViewById(R.id.tab_group);
        Tappable.click(tabs.getChildAt(n));
        // Tab tags are 1-based: n = 4 selects spec_tab5.
        assertEquals("spec_tab" + (n + 1), console.getTabHost().getCurrentTabTag());
        Intent content = shadowOf(shadowOf(console.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        try {
            // The tab's intent is passed on so its extras reach the screen; an unknown class fails
            // the test.
            return open(Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class), content);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void customServerAddressIsRefusedEmptyThenSaved() {
        ServerUrlSettingActivity screen = (ServerUrlSettingActivity) openTab(4);
        TextView current = (TextView) screen.findViewById(R.id.current_url_desc);
        assertEquals("当前服务器的地址是：" + ServerConfig.defaultUrl, current.getText().toString());

        // Choosing the custom option with an empty field must be refused and leave the current URL
        // unchanged.
        Tappable.click(screen.findViewById(R.id.radio2));
        Tappable.click(screen.findViewById(R.id.save));
        assertTrue(ShadowToast.showedToast("服务器地址输入不能为空"));
        assertEquals(defaultUrl, ServerConfig.currentUrl);

        String custom = "http://127.0.0.1:8080/mobile/?url=";
        ((EditText) screen.findViewById(R.id.custom_url)).setText(custom);
        Tappable.click(screen.findViewById(R.id.save));
        assertEquals("当前服务器的地址是：" + custom, current.getText().toString());
        assertEquals(custom, ServerConfig.currentUrl);
        assertEquals("配置成功请重新刷新界面", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestLogListsRequestsAndOpensTheirDetail() {
        DebugMessageItem item = new DebugMessageItem();
        item.time = "2016-05-01 10:00:00";
        item.message = "/home/data";
        item.request = "{\"session\":{}}";
        item.response = "{\"status\":{\"succeed\":1}}";
        item.netSize = "26B";
        // The store is filled before the tab opens, as the list reads it when the screen is
        // created.
        DebugDataStore.messageList.add(item);

        DebugMessageListActivity list = (DebugMessageListActivity) openTab(0);
        ListView rows = (ListView) list.findViewById(R.id.debugMessageList);
        assertEquals(1, rows.getAdapter().getCount());
        Tappable.tapRow(rows, 0);

        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DebugDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is started from the intent the row tap produced, so what it shows
        // comes through that intent.
        DebugDetailActivity screen = open(DebugDetailActivity.class, detail);
        assertEquals(item.response, ((TextView) screen.findViewById(R.id.debug_detail_response)).getText().toString());
        assertEquals("26B", ((TextView) screen.findViewById(R.id.debug_detail_netSize)).getText().toString());
    }

    @Test
    public void crashLogsAreReadFromStorageAndOpen() throws Exception {
        // The crash tab reads its list from this folder under external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), "galmeto/cachelog");
        folder.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(folder, "1462068000000.txt"));
        out.write("java.lang.NullPointerException".getBytes("UTF-8"));
        out.close();

        CrashLogActivity screen = (CrashLogActivity) openTab(2);
        ListView rows = (ListView) screen.findViewById(R.id.log_list_view);
        // While the count is headers plus footers only, no log row has arrived; each pass runs the
        // main looper and sleeps 50 ms, up to 100 passes or about 5 s.
        for (int i = 0; i < 100 && rows.getAdapter().getCount() == rows.getHeaderViewsCount() + rows.getFooterViewsCount(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The first data row comes right after the header views.
        int row = rows.getHeaderViewsCount();
        CrashLogItem item = (CrashLogItem) rows.getItemAtPosition(row);
        assertEquals("java.lang.NullPointerException", item.content);

        Tappable.tapRow(rows, row);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        CrashLogDetailActivity detailScreen = open(CrashLogDetailActivity.class, detail);
        assertEquals("java.lang.NullPointerException",
                ((TextView) detailScreen.findViewById(R.id.crash_detail)).getText().toString());
    }

    @Test
    public void crashLogsReachTheListOnTheMainThread() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "galmeto/cachelog");
        folder.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(folder, "1462068000000.txt"));
        out.write("java.lang.NullPointerException".getBytes("UTF-8"));
        out.close();

        // Only create is run, so the checks happen before the screen is started or resumed.
        ActivityController<CrashLogActivity> controller = Robolectric.buildActivity(CrashLogActivity.class).create();
        opened.add(controller);
        // The loading worker is found among all live threads by its class and joined, so its read
        // is finished before the checks.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof CrashLogLoadThread) {
                thread.join();
            }
        }
        // The worker has read the log; the list the adapter wraps changes only when the main thread takes it.
        assertEquals(0, controller.get().logItems.size());
        // Running the main looper delivers the worker's result, which fills the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().logAdapter.getCount());
    }

    @Test
    public void lifecycleListFiltersVisibleAndForegroundScreens() {
        // The first tab's screen, paused as the tab host does when another tab is shown.
        opened.add(Robolectric.buildActivity(DebugMessageListActivity.class).setup().pause());
        ActivityLifeCycleActivity screen = (ActivityLifeCycleActivity) openTab(1);
        // Both the paused tab screen and the lifecycle screen are listed by default.
        assertEquals("[DebugMessageListActivity, ActivityLifeCycleActivity]", rows(screen).toString());

        // The foreground filter keeps only the resumed screen; the visible filter counts the
        // paused one as well.
        Tappable.click(screen.findViewById(R.id.activity_foreground));
        assertEquals("[ActivityLifeCycleActivity]", rows(screen).toString());
        Tappable.click(screen.findViewById(R.id.activity_visible));
        assertEquals("[DebugMessageListActivity, ActivityLifeCycleActivity]", rows(screen).toString());
    }

    /**
     * Collects the names of lifecycle items in the list, skipping any header or other row.
     */
    private static List<String> rows(ActivityLifeCycleActivity screen) {
        ListView list = (ListView) screen.findViewById(R.id.activitylist);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof com.galmeto.qzframework.model.ActivityLifeCycleItem) {
                names.add(((com.galmeto.qzframework.model.ActivityLifeCycleItem) item).name);
            }
        }
        return names;
    }

    @Test
    public void floatViewButtonsShowAndHideTheMemoryWindow() {
        FloatViewSettingActivity screen = (FloatViewSettingActivity) openTab(3);
        Tappable.click(screen.findViewById(R.id.float_view_setting_on));
        // Robolectric only records the started service, so the test builds and creates it from
        // that intent itself.
        Intent started = shadowOf(screen.getApplication()).getNextStartedService();
        assertEquals(MemoryService.class.getName(), started.getComponent().getClassName());

        ServiceController<MemoryService> service = Robolectric.buildService(MemoryService.class, started).create();
        // The shadow window manager lists the views the service added as windows.
        ShadowWindowManagerImpl windows = Shadow.extract(service.get().getSystemService(Context.WINDOW_SERVICE));
        assertEquals(1, memoryWindows(windows));

        Tappable.click(screen.findViewById(R.id.float_view_setting_off));
        Intent stopped = shadowOf(screen.getApplication()).getNextStoppedService();
        assertEquals(MemoryService.class.getName(), stopped.getComponent().getClassName());
        // Stopping is likewise only recorded, so the service is destroyed by hand before its
        // windows are counted.
        service.destroy();
        assertEquals(0, memoryWindows(windows));
    }

    /**
     * Counts the memory windows, found as text views whose text ends in MB.
     */
    private static int memoryWindows(ShadowWindowManagerImpl windows) {
        int count = 0;
        for (View view : windows.getViews()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().endsWith("MB")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void exitDebugDialogTellsTheDebugEntryAndCloses() {
        final List<Message> received = new ArrayList<Message>();
        // The dialog posts to this static handler; tearDown clears it.
        DebugCancelDialogActivity.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept because the looper recycles the message once handleMessage
                // returns.
                received.add(Message.obtain(msg));
            }
        };
        DebugCancelDialogActivity dialog = open(DebugCancelDialogActivity.class, null);
        Tappable.click(dialog.findViewById(R.id.yes));
        assertEquals(1, received.size());
        assertTrue(dialog.isFinishing());
    }
}
