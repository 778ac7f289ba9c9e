/*
 * Writes a value, reads the default shared-preferences file straight from the data directory to
 * find it there, and checks that remove makes the getter fall back to its default.
 */
package com.framework.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.framework.android.tool.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** PreferencesUtils writes each value through to the preferences file, which the next start reads. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesUtilsTest {

    @Test
    public void aValueIsOnDiskForTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesUtils.putString("CurrentLocalDestName", "沙巴");

        File file = new File(app.getApplicationInfo().dataDir,
                "shared_prefs/" + app.getPackageName() + "_preferences.xml");
        // Reading the file right after putString passes only if the value is written by the time
        // putString returns.
        String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The file contents serve as the failure message.
        assertTrue(saved, saved.contains("<string name=\"CurrentLocalDestName\">沙巴</string>"));
        assertEquals("沙巴", PreferencesUtils.getString("CurrentLocalDestName"));

        PreferencesUtils.remove("CurrentLocalDestName");
        assertEquals("广州", PreferencesUtils.getString("CurrentLocalDestName", "广州"));
    }
}
