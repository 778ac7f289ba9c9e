/*
 * Checks the guides tab of the main screen. The continent index fills two linked lists, and typing
 * in the search box sends strategy/search and lists the matches; tapping one starts the guide
 * detail for id 86. guidesTab taps the tab button and then finds the StrategyListActivity
 * fragment, because the tab's views belong to that fragment. The second test shows the fragment
 * alone and checks that a search with no match shows the no-data view and starts nothing.
 */
package com.lordavex.android.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.StrategyDataActivity;
import com.lordavex.android.activity.StrategyListActivity;
import com.lordavex.android.transfer.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guides tab — the index by continent, and a guide search with results and one with none. */
@RunWith(RobolectricTestRunner.class)
public class GuideTabJobTest extends ScreenTest {

    /** The guides tab of the main screen, as a tap on its tab button shows it. */
    private static View guidesTab(MainActivity main) {
        click(main, R.id.tab_three_layout);
        // The fragment is found by type, so the first StrategyListActivity among the manager's
        // fragments is used. If there is none, an AssertionError is raised.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StrategyListActivity) {
                return f.getView();
            }
        }
        throw new AssertionError("no guides tab");
    }

    @Test
    public void theIndexListsContinentsAndTheSearchFindsGuides() {
        MainActivity main = open(MainActivity.class, new Intent(host(), MainActivity.class));
        View tab = guidesTab(main);
        final ListView continents = (ListView) tab.findViewById(R.id.titleListView);
        waitFor(() -> items(continents) == 3);
        ListView countries = (ListView) tab.findViewById(R.id.descriptionListView);
        assertEquals(3, countries.getAdapter().getCount());
        // Position 2 of the countries list is read, which is the last of its three rows.
        View malaysia = countries.getAdapter().getView(2, null, countries);
        assertEquals("马来西亚", ((TextView) malaysia.findViewById(R.id.title)).getText().toString());

        type(tab, R.id.etSearch, "巴");
        final ListView found = (ListView) tab.findViewById(R.id.listView);
        waitFor(() -> items(found) == 2);
        assertEquals("巴", sent("strategy/search", "dest_name"));
        clickItem(found, 0);
        Intent guide = started(main);
        assertEquals(StrategyDataActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("86", guide.getStringExtra("dest_id"));
    }

    @Test
    public void aSearchWithNoGuideSaysSo() {
        StrategyListActivity tab = show(new StrategyListActivity());
        final Activity main = tab.getActivity();
        type(main, R.id.etSearch, "zzz");
        final ListView found = (ListView) main.findViewById(R.id.listView);
        waitFor(() -> found.getAdapter() != null && main.findViewById(R.id.relativeNoDataIoc).getVisibility() == View.VISIBLE);
        assertEquals(0, items(found));
        // A null from getNextStartedActivity means the search without a match started no screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
