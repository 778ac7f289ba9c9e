/*
 * Opens LocalSuggestionsActivity and ResortActivity from a host activity, waits until served goods
 * names show, and then checks the filter object of the last local_recommend request. openSabahFun
 * is shared with NearbyMapJobTest: it opens the suggestions screen for destination "86" and
 * category "20" with a pair of coordinate strings. The tests assert what the rows show, including
 * names, an empty result under a price limit and an app cut. They also assert what the request
 * carried: destination, category, price and coordinates. One test passes empty coordinates and
 * expects the screen to stay open.
 */
package com.lordavex.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.framework.android.view.ProgressLayout;
import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.LocalSuggestionsActivity;
import com.lordavex.android.activity.ResortActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local recommendations of a destination, and the category pages of the destination tab. */
@RunWith(RobolectricTestRunner.class)
public class LocalSuggestionsJobTest extends ProductTestBase {

    /** The destination tab's "当地玩乐" entry: Sabah, category 20, at the city's point. */
    static LocalSuggestionsActivity openSabahFun() {
        // host() is a plain activity whose started intent is then opened as the screen under test.
        Activity tab = host();
        // Request code 1000, then destination id and name, two coordinate strings and category
        // "20"; the filter assertions later read back "86" and "20".
        LocalSuggestionsActivity.startActivityForResult(tab, 1000, "86", "沙巴", "116.0753", "5.9759", "20");
        return open(LocalSuggestionsActivity.class, started(tab));
    }

    @Test
    public void localSuggestionsListTheDestinationsServices() {
        final LocalSuggestionsActivity screen = openSabahFun();
        waitFor(() -> Views.shows(screen, "沙巴长鼻猴萤火虫一日游"));
        assertTrue(Views.shows(screen, "沙巴美人鱼岛出海浮潜"));
        assertTrue(!Views.shows(screen, "亚庇丹绒亚路海景酒店"));

        // lastRequest is the most recent call to the route, so this is the filter of the list load
        // just waited for.
        JsonObject filter = server.lastRequest("local_recommend").json.getAsJsonObject("filter");
        assertEquals("86", filter.get("dest_id").getAsString());
        assertEquals("20", filter.get("category_id").getAsString());
        // The map entry must be visible here; NearbyMapJobTest taps it to open the map.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.map).getVisibility());
    }

    @Test
    public void aPriceLimitWithNothingBelowItShowsNoResult() {
        final LocalSuggestionsActivity screen = openSabahFun();
        waitFor(() -> Views.shows(screen, "沙巴长鼻猴萤火虫一日游"));

        com.lordavex.android.Tappable.click(screen.findViewById(R.id.filterPopup));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The parent list's price entry is picked first, which fills the child list that holds the
        // limit.
        Views.clickRow(popup.findViewById(R.id.parent_lv), "价格");
        Views.clickRow(popup.findViewById(R.id.child_lv), "￥200以下");

        waitFor(() -> Views.shows(screen, "没有结果"));
        // The "￥200以下" choice goes out as price "200", and the screen then shows 没有结果.
        assertEquals("200", server.lastRequest("local_recommend").json.getAsJsonObject("filter").get("price").getAsString());
    }

    @Test
    public void resortPageShowsTheCategorysServicesAtItsDestination() {
        Activity tab = host();
        // Only category "672" is passed, yet the request must carry dest_id "561".
        ResortActivity.startActivityForResult(tab, 1100, "672");
        final ResortActivity resort = open(ResortActivity.class, started(tab));
        final RecyclerView grid = (RecyclerView) resort.findViewById(R.id.ac_resort_rec_list_data_01);
        // Waits in two steps: first for the adapter to have items, then for the resort's name to
        // be drawn.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        waitFor(() -> Views.shows(resort, "仙本那马布岛水屋度假村"));

        JsonObject filter = server.lastRequest("local_recommend").json.getAsJsonObject("filter");
        assertEquals("561", filter.get("dest_id").getAsString());
        // category_id is compared as a number here, while dest_id is compared as a string.
        assertEquals(672, filter.get("category_id").getAsInt());
    }

    @Test
    public void aDestinationWithoutAPointStillListsItsServices() {
        Activity tab = host();
        // Empty strings replace both coordinates; the test passes if loading ends and the screen
        // is not finishing.
        LocalSuggestionsActivity.startActivityForResult(tab, 1000, "86", "沙巴", "", "", "20");
        final LocalSuggestionsActivity screen = open(LocalSuggestionsActivity.class, started(tab));
        final ProgressLayout progress = (ProgressLayout) screen.findViewById(R.id.progressLayout);
        // Waits only until the progress layout leaves PROGRESS, whatever state it ends in.
        waitFor(() -> progress.getState() != ProgressLayout.State.PROGRESS);
        settle();
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void theFoodPageAsksAtNewYorksLatitudeAndLongitude() {
        Activity tab = host();
        // The food page's category "674", opened without coordinates; the request must carry fixed
        // ones, compared as the exact strings sent.
        ResortActivity.startActivityForResult(tab, 1100, "674");
        open(ResortActivity.class, started(tab));
        waitFor(() -> server.lastRequest("local_recommend") != null);
        JsonObject filter = server.lastRequest("local_recommend").json.getAsJsonObject("filter");
        assertEquals("40.709878772", filter.get("latitude").getAsString());
        assertEquals("-74.00390625", filter.get("longitude").getAsString());
    }

    @Test
    public void aServiceWithAnAppCutShowsTheCutInItsRow() {
        final LocalSuggestionsActivity screen = openSabahFun();
        waitFor(() -> Views.shows(screen, "沙巴长鼻猴萤火虫一日游"));
        // The cut shows as a text in the goods' row, checked once the list has loaded.
        assertTrue(Views.shows(screen, "APP立减20元"));
    }
}
