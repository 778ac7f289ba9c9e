package com.lordavex.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.framework.android.tool.PreferencesUtils;
import com.lordavex.android.model.SESSION;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The process start, as the host runs it (Application.onCreate before any screen). */
@RunWith(RobolectricTestRunner.class)
public class LordavexApplicationTest {

    @Test
    public void startRestoresTheSavedSessionAndReadiesTheImageLoader() {
        LordavexApplication app = (LordavexApplication) RuntimeEnvironment.getApplication();
        assertSame(app, LordavexApplication.getInstance());
        assertEquals(true, ImageLoader.getInstance().isInited());

        // A sign-in of an earlier run left its session in the preferences; the next start reads it back.
        PreferencesUtils.putString("uid", "1001");
        PreferencesUtils.putString("sid", "5f0c2a");
        SESSION.getInstance().uid = null;
        SESSION.getInstance().sid = null;
        app.onCreate();

        assertEquals("1001", SESSION.getInstance().uid);
        assertEquals("5f0c2a", SESSION.getInstance().sid);
    }
}
