/*
 * Sets android_version in the server's config so that the main screen offers an update, checks
 * that the dialog shows the update log, confirms it, and follows the DownloadApkService intent
 * that is started. Robolectric records started services without running them, so the service is
 * built and started by hand. The test then polls started activities for a VIEW intent with the
 * package-archive type that points at a non-empty file.
 */
package com.lordavex.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.service.DownloadApkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A newer version in the backend's config is offered, downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUpdateJobTest extends LaunchTestBase {

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() {
        JsonObject config = server.catalogue().object("config");
        // Version 2 is set so that the config reports a newer version, and the log text set next
        // is what the dialog must show.
        config.addProperty("android_version", "2");
        config.addProperty("android_update_log", "新增行程提醒");
        openMain();
        waitFor(() -> shownDialog() != null);
        View dialog = shownDialog().getWindow().getDecorView();
        screenshot(dialog, "update-offer");
        assertTrue(shows(dialog, "更新日志") && shows(dialog, "新增行程提醒"));

        confirmDialog();
        Application app = RuntimeEnvironment.getApplication();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), download.getComponent().getClassName());
        assertEquals(config.get("android_download_address").getAsString(), download.getStringExtra("url"));

        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(DownloadApkService.class, download).create().startCommand(0, 1);
        // A one-element array lets the lambda keep the intent it finds, because captured locals
        // must be effectively final.
        Intent[] install = new Intent[1];
        waitFor(() -> {
            // Other activities started meanwhile are skipped, and polling goes on until a VIEW
            // intent appears.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install[0] = next;
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        assertTrue(apk.length() > 0);
    }
}
