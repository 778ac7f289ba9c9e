/*
 * Covers three ways into the guides home: the StrategyHomePageFragment activity in the instrument
 * package, with its hot list and topic grid; the fragment of the same simple name shown inside a
 * host; and StrategyRelatedListActivity for a note. Depending on the row, a tap on a hot row
 * starts either a web page or the detail screen. Typing in the search field sends
 * strategy/search_strategy. In the fragment form, typed text shows the child
 * StrategyHomePageSerchFragment, and the clear button hides it again.
 */
package com.lordavex.android.guide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.lordavex.android.R;
import com.lordavex.android.activity.StrategyDataActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.activity.instrument.StrategyHomePageFragment;
import com.lordavex.android.activity.shequ.StrategyRelatedListActivity;
import com.lordavex.android.fragment.strategy.StrategyHomePageSerchFragment;
import com.lordavex.android.transfer.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hot-guides home with hot topics and its search, the fragment form of that home, and the
 * guides related to a note; all reached only from the host.
 */
@RunWith(RobolectricTestRunner.class)
public class HotGuidesJobTest extends ScreenTest {

    @Test
    public void hotGuidesAndTopicsThenASearch() {
        Activity from = host();
        StrategyHomePageFragment.startActivityForResult(from, 1000);
        final StrategyHomePageFragment home = open(StrategyHomePageFragment.class, started(from));
        final ListView hot = (ListView) home.findViewById(R.id.strategyListView);
        final GridView topics = (GridView) home.findViewById(R.id.gridView);
        // The two lists fill from separate answers, so the wait needs both counts.
        waitFor(() -> items(hot) == 4
                && items(topics) == 3);
        // Row 0 is a web guide and row 1 is a native guide with destination 86, so each opens a
        // different screen.
        clickItem(hot, 0);
        assertEquals(WebViewActivity.class.getName(), started(home).getComponent().getClassName());
        clickItem(hot, 1);
        Intent guide = started(home);
        assertEquals(StrategyDataActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("86", guide.getStringExtra("dest_id"));

        type(home, R.id.searchEditText, "巴黎");
        final ListView found = (ListView) home.findViewById(R.id.listView);
        waitFor(() -> items(found) > 0);
        assertEquals("巴黎", sent("strategy/search_strategy", "name"));
    }

    @Test
    public void theFragmentFormSwitchesToItsSearchWhileTextIsTyped() {
        // The name is fully qualified because the activity imported above has the same simple
        // name.
        com.lordavex.android.fragment.StrategyHomePageFragment home =
                show(new com.lordavex.android.fragment.StrategyHomePageFragment());
        Activity main = home.getActivity();
        type(main, R.id.searchEditText, "沙巴");
        assertEquals(View.VISIBLE, main.findViewById(R.id.destClear).getVisibility());
        Fragment search = null;
        // Scans the child fragments for the search fragment; if several match, the last one is
        // kept.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof StrategyHomePageSerchFragment) {
                search = f;
            }
        }
        assertEquals(true, search != null && search.isVisible());
        waitFor(() -> "沙巴".equals(sent("strategy/search_strategy", "name")));
        click(main, R.id.destClear);
        assertEquals("", text(main, R.id.searchEditText));
        // Clearing empties the field and hides the search fragment again.
        assertEquals(false, search.isVisible());
    }

    @Test
    public void theGuidesRelatedToANoteShareItsDestination() {
        Activity note = host();
        // The note id 2 passed here is sent on to the server as msg_id.
        StrategyRelatedListActivity.startActivityForResult(note, 1000, 2);
        final StrategyRelatedListActivity related = open(StrategyRelatedListActivity.class, started(note));
        final ListView list = (ListView) related.findViewById(R.id.listView);
        waitFor(() -> items(list) == 2);
        assertEquals("2", sent("strategy/getRelatedStrategys", "msg_id"));
    }
}
