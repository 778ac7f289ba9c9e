/*
 * Checks city switching from the home tab. The picker lists cities after a header, and tapping 曼谷
 * brings up a dialog asking to travel there. Confirming closes the picker, stores the city's name
 * in preferences, retitles the home tab and sends the new longitude with the local_recommend_main
 * request. A second test runs a picker through pause, stop and destroy, then checks it is gone
 * from SwitchLocationModel's shared listener list.
 */
package com.lordavex.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.framework.android.tool.PreferencesUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.SwitchLocationNewActivity;
import com.lordavex.android.fragment.BookingHomePageFragmetn;
import com.lordavex.android.model.CITY;
import com.lordavex.android.modelfetch.SwitchLocationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Choosing another city from the home tab makes it the current destination. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwitchCityJobTest extends LaunchTestBase {

    @Test
    public void aChosenCityBecomesTheHomeTabsDestination() {
        MainActivity main = openMain();
        View home = tab(main, BookingHomePageFragmetn.class).getView();
        // 广州 is shown first, so the later change of this title proves the switch.
        waitFor(() -> "广州".equals(text(home, R.id.locationTitle)));

        click(home.findViewById(R.id.changeLocationRootLayout));
        Intent intent = started(main);
        assertEquals(SwitchLocationNewActivity.class.getName(), intent.getComponent().getClassName());
        SwitchLocationNewActivity cities = open(SwitchLocationNewActivity.class, intent).get();
        ListView list = (ListView) cities.findViewById(R.id.country_lvcountry);
        // A count above one means at least one row beyond the header.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        screenshot(cities, "switch-city");

        // The rows follow a header; tap 曼谷 and agree to travel there.
        ListAdapter rows = list.getAdapter();
        int position = -1;
        // Every row is scanned and the last match kept; position stays -1 if no CITY row has that
        // cn_name.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof CITY && "曼谷".equals(((CITY) rows.getItem(i)).cn_name)) {
                position = i;
            }
        }
        com.lordavex.android.Tappable.tapRow(list, position);
        assertTrue(shows(shownDialog().getWindow().getDecorView(), "是否穿越到曼谷？"));
        confirmDialog();

        assertTrue(cities.isFinishing());
        assertEquals("曼谷", PreferencesUtils.getString("CurrentLocalDestName"));
        waitFor(() -> "曼谷".equals(text(home, R.id.locationTitle)));
        // The request made after the switch carries the chosen city's longitude as a string.
        assertEquals("100.5018", sent("local_recommend_main", "longitude"));
    }

    @Test
    public void aClosedCityPickerIsNoLongerToldOfCityLists() {
        Intent intent = new Intent(host(), SwitchLocationNewActivity.class);
        ActivityController<SwitchLocationNewActivity> cities = open(SwitchLocationNewActivity.class, intent);
        click(cities.get().findViewById(R.id.logoLayout));
        // The same order a real close goes through, so the listener check sees the screen after
        // destroy.
        cities.pause().stop().destroy();
        // The model from getInstance is shared between screens, so a destroyed picker still in its
        // list would go on being told of city lists.
        assertFalse(SwitchLocationModel.getInstance(cities.get()).businessResponseArrayList.contains(cities.get()));
    }
}
