/*
 * Follows the suggestions screen's map entry to SearchNearbyActivity and checks its WebView and
 * goods card. The first test checks the loaded page's URL. It then calls the WebView client's
 * shouldOverrideUrlLoading with a marker link, which must be taken over and make the screen fetch
 * that goods and fill its card. Tapping the card must start the detail for the same id. The second
 * test checks that a plain link is left to the WebView and the card stays GONE.
 */
package com.lordavex.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lordavex.android.R;
import com.lordavex.android.activity.LocalSuggestionsActivity;
import com.lordavex.android.activity.SearchNearbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The nearby services of a destination on the web map, and a marker's goods card. */
@RunWith(RobolectricTestRunner.class)
public class NearbyMapJobTest extends ProductTestBase {

    @Test
    public void mapPageLoadsTheDestinationAndAMarkerShowsItsService() {
        LocalSuggestionsActivity suggestions = LocalSuggestionsJobTest.openSabahFun();
        com.lordavex.android.Tappable.click(suggestions.findViewById(R.id.map));
        final SearchNearbyActivity map = open(SearchNearbyActivity.class, started(suggestions));

        WebView web = (WebView) map.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        // The URL must begin with the new server's URL, the route and category 20; dest_id is only
        // checked with contains, so its position after that is free.
        assertTrue(page, page.startsWith(server.newServerUrl() + "local_recommend_map&category_id=20&"));
        assertTrue(page, page.contains("&dest_id=86"));

        // The map page links a tapped marker to its goods.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://map.travel.example/?id=1001"));
        // The link's id, 1001, must become the goods_id of get_goods_information, whose answer
        // fills the card.
        waitFor(() -> Views.shows(map, "沙巴长鼻猴萤火虫一日游"));
        assertEquals("1001", server.lastRequest("get_goods_information").json.get("goods_id").getAsString());
        assertTrue(Views.shows(map, "¥500.00"));
        // Only the unit "km" is checked, so any distance value passes.
        assertTrue(Views.shows(map, "km"));

        com.lordavex.android.Tappable.click(map.findViewById(R.id.GoodsRoot));
        Intent detail = started(map);
        // The detail intent carries the goods id under "good_id".
        assertEquals("1001", detail.getStringExtra("good_id"));
    }

    @Test
    public void otherLinksAreLeftToTheWebView() {
        LocalSuggestionsActivity suggestions = LocalSuggestionsJobTest.openSabahFun();
        com.lordavex.android.Tappable.click(suggestions.findViewById(R.id.map));
        SearchNearbyActivity map = open(SearchNearbyActivity.class, started(suggestions));
        WebView web = (WebView) map.findViewById(R.id.webView);

        // false means the WebView loads the link itself; the card, never filled, stays GONE.
        assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "web/help"));
        assertEquals(View.GONE, map.findViewById(R.id.GoodsRoot).getVisibility());
    }
}
