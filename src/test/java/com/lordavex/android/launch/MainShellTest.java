/*
 * Robolectric tests of MainActivity's key handling and its start-up config fetch. The back test
 * calls onKeyDown directly and checks the pager position, the toast and isFinishing after each
 * press, so the order of the presses matters. From tab 3, the first press goes to tab 0, the
 * second only shows a toast, and the third finishes the activity and leaves SESSION empty. The
 * config test clears XiaoNengConst.settingid first, so the later equality shows the value came
 * from the catalogue's config object.
 */
package com.lordavex.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.lordavex.android.R;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.consts.XiaoNengConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main shell: back leads to the home tab, and twice back on it leaves the app signed out;
 * the customer-service group it asks for at start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends LaunchTestBase {

    @Test
    public void backReturnsHomeThenTwiceBackLeaves() {
        // The user signs in first so that the final isNull check shows that leaving cleared a
        // session that existed.
        signIn("86-13800000001", "leaver", "secret");
        MainActivity main = openMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        showTab(main, 3);
        assertEquals(3, pager.getCurrentItem());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次就要离开小七了", toast());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(SESSION.getInstance().isNull());
    }

    @Test
    public void theCustomerServiceGroupComesFromTheBackend() {
        XiaoNengConst.settingid = "";
        openMain();
        settle();
        assertEquals(Json.str(server.catalogue().object("config"), "ntalker_group"), XiaoNengConst.settingid);
    }

    @Test
    public void theVolumeKeysGoOnToTheSystem() {
        MainActivity main = openMain();
        // A false return from onKeyDown means the key was not consumed, so the system handles the
        // volume change.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
    }
}
