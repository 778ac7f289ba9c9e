/*
 * Exercises keyword search from SearchActivity into ProductListActivity, and the list's filters,
 * against the test backend. search() launches SearchActivity from a bare host with request code
 * 1100, types a keyword and taps search. It then opens the ProductListActivity that the finishing
 * search started. names() reads product names off the list's adapter, so tests wait until the list
 * fills before asserting. Several tests also read the last "search" request the server received,
 * to check which filter field the app sent.
 */
package com.lordavex.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.framework.android.tool.PreferencesUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductListActivity;
import com.lordavex.android.activity.SearchActivity;
import com.lordavex.android.model.SIMPLEGOODS;
import com.lordavex.android.view.filter.ProductListFilterGroupView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Search by keyword, then the product list and its filters. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest extends ProductTestBase {

    /** The destination tab opens the search with request code 1100: the pick goes straight to the list. */
    private ProductListActivity search(String keyword) {
        // A bare activity acts as the caller, because SearchActivity is opened through its static
        // helper, which needs a launching activity.
        Activity tab = host();
        SearchActivity.startActivityForResult(tab, 1100);
        final SearchActivity search = open(SearchActivity.class, started(tab));
        EditText field = (EditText) search.findViewById(R.id.searchEditText);
        field.setText(keyword);
        com.lordavex.android.Tappable.click(search.findViewById(R.id.search));
        // With request code 1100, a search tap must finish SearchActivity itself after it starts
        // the list.
        assertTrue(search.isFinishing());
        return open(ProductListActivity.class, started(search));
    }

    /**
     * Collects the names of SIMPLEGOODS items only and skips any other adapter item. While no
     * adapter is set it gives an empty list, which is why callers poll it instead of reading it
     * once.
     */
    private static List<String> names(ProductListActivity list) {
        ListView listView = (ListView) list.findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        if (listView.getAdapter() != null) {
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                Object item = listView.getAdapter().getItem(i);
                if (item instanceof SIMPLEGOODS) {
                    names.add(((SIMPLEGOODS) item).name);
                }
            }
        }
        return names;
    }

    @Test
    public void keywordSearchListsTheMatchingServices() {
        final ProductListActivity list = search("沙巴");
        waitFor(() -> !names(list).isEmpty());

        // The keyword must reach the server inside the request's filter object, as its keywords
        // field.
        assertEquals("沙巴", server.lastRequest("search").json.getAsJsonObject("filter").get("keywords").getAsString());
        for (String name : names(list)) {
            // Every listed name must match; a name may hold either the keyword itself or 亚庇.
            assertTrue(name, name.contains("沙巴") || name.contains("亚庇"));
        }
        assertTrue(names(list).contains("沙巴长鼻猴萤火虫一日游"));
    }

    @Test
    public void keywordWithoutMatchesShowsNoResult() {
        final ProductListActivity list = search("南极科考船");
        waitFor(() -> Views.shows(list, "没有结果"));
        assertTrue(names(list).isEmpty());
    }

    @Test
    public void typingShowsHintsAndHotKeywords() {
        Activity tab = host();
        SearchActivity.startActivityForResult(tab, 1100);
        final SearchActivity search = open(SearchActivity.class, started(tab));
        // Waiting until 大峡谷 shows confirms that the screen's opening content has arrived before
        // any text is typed.
        waitFor(() -> Views.shows(search, "大峡谷"));

        ((EditText) search.findViewById(R.id.searchEditText)).setText("仙本那");
        final ListView hints = (ListView) search.findViewById(R.id.mListView);
        // The hint list fills asynchronously after typing. Once it has rows, its scroll container
        // must be visible and show the matching service.
        waitFor(() -> hints.getAdapter() != null && hints.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.mScrollView2).getVisibility());
        assertTrue(Views.shows(search, "仙本那马布岛水屋度假村"));
    }

    @Test
    public void categoryFilterNarrowsTheList() {
        final ProductListActivity list = search("沙巴");
        waitFor(() -> names(list).size() >= 3);

        // The category tab of the filter bar (tabs and dividers: the third child), then its "酒店" row.
        ProductListFilterGroupView group = (ProductListFilterGroupView) list.findViewById(R.id.v_filter_group);
        com.lordavex.android.Tappable.click(group.getChildAt(2));
        assertEquals(View.VISIBLE, list.findViewById(R.id.v_category_by_filter).getVisibility());
        Views.clickRow(list.findViewById(R.id.v_category_by_filter), "酒店");

        // Choosing 酒店 re-runs the search with category_id 25 in the filter. The first wait checks
        // the request; the second waits for the list to show the narrower answer, a single hotel.
        waitFor(() -> "25".equals(server.lastRequest("search").json.getAsJsonObject("filter").get("category_id").getAsString()));
        waitFor(() -> names(list).size() == 1);
        assertEquals("亚庇丹绒亚路海景酒店", names(list).get(0));
    }

    @Test
    public void destinationFilterNarrowsTheListToACity() {
        final ProductListActivity list = search("门票");
        waitFor(() -> names(list).size() >= 3);

        ProductListFilterGroupView group = (ProductListFilterGroupView) list.findViewById(R.id.v_filter_group);
        // Child 0 is the destination tab. Its tree filter must turn visible, and its rows load
        // asynchronously, hence the wait for 美洲 before walking continent, country, then city.
        com.lordavex.android.Tappable.click(group.getChildAt(0));
        final View tree = list.findViewById(R.id.v_destination_tree_filter);
        assertEquals(View.VISIBLE, tree.getVisibility());
        waitFor(() -> Views.hasRow(tree, "美洲"));
        Views.clickRow(tree, "美洲");
        Views.clickRow(tree, "美国");
        Views.clickRow(tree, "洛杉矶");

        // Picking 洛杉矶 sends dest_id 292, and the list narrows to that city's one ticket.
        waitFor(() -> "292".equals(server.lastRequest("search").json.getAsJsonObject("filter").get("dest_id").getAsString()));
        waitFor(() -> names(list).size() == 1);
        assertEquals("洛杉矶环球影城门票", names(list).get(0));
    }

    @Test
    public void aServiceWithAnAppCutShowsTheCutInItsRow() {
        final ProductListActivity list = search("沙巴");
        waitFor(() -> Views.shows(list, "沙巴长鼻猴萤火虫一日游"));
        // The row of this product carries its app discount label beside the name.
        assertTrue(Views.shows(list, "APP立减20元"));
    }

    @Test
    public void aNewSearchReachingTheOpenListShowsItsServices() {
        final ProductListActivity list = search("沙巴");
        waitFor(() -> names(list).contains("沙巴长鼻猴萤火虫一日游"));

        Activity tab = host();
        SearchActivity.startActivityForResult(tab, 1100);
        SearchActivity again = open(SearchActivity.class, started(tab));
        ((EditText) again.findViewById(R.id.searchEditText)).setText("门票");
        com.lordavex.android.Tappable.click(again.findViewById(R.id.search));
        // The list is in the task already: the intent brings it to the front and reaches it through onNewIntent.
        Intent intent = started(again);
        // Robolectric only records a started intent and doesn't dispatch it to a running activity,
        // so the test delivers it to the open list through onNewIntent itself.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(list, intent);

        waitFor(() -> names(list).contains("洛杉矶环球影城门票"));
        // The new keyword replaces the old rows instead of adding to them.
        assertFalse(names(list).contains("沙巴长鼻猴萤火虫一日游"));
    }

    @Test
    public void aRecentSearchTappedFromTheListsSearchReachesTheList() {
        final ProductListActivity list = search("门票");
        waitFor(() -> names(list).contains("洛杉矶环球影城门票"));

        // Seeding the saved history with 沙巴 gives the search screen one recent-search tag to tap.
        PreferencesUtils.putString("history", "沙巴");
        com.lordavex.android.Tappable.click(list.findViewById(R.id.search));
        Intent searchIntent = started(list);
        SearchActivity again = open(SearchActivity.class, searchIntent);
        com.lordavex.android.Tappable.click(again.findViewById(R.id.search_history_layout_wrap_all).findViewById(R.id.wrap_content));
        // Here the list itself started the search for a result, so the tapped keyword comes back
        // as a result to the list, not as a new intent.
        shadowOf(list).receiveResult(searchIntent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());

        waitFor(() -> names(list).contains("沙巴长鼻猴萤火虫一日游"));
        assertFalse(names(list).contains("洛杉矶环球影城门票"));
    }
}
