/*
 * Opens a destination's spot list from a plain host, follows its map button into the web map, and
 * drives the map's WebViewClient by hand. This shows which links make the map ask the server for a
 * spot card. Loading runs asynchronously against the test server, so the waits poll for the list
 * adapter, the card's visibility or the progress layout's error state. The id and name given at
 * start decide the title and which spots come back: 593 returns two, and 86 returns none.
 */
package com.lordavex.android.remaining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.ScenicActivity;
import com.lordavex.android.activity.ScenicMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A destination's scenic spots, their map and a spot's card. */
@RunWith(RobolectricTestRunner.class)
public class ScenicJobTest extends RemainingTestBase {

    /**
     * Starts the list the way its callers do, with a fixed pair of coordinate strings, then opens
     * the intent the host started.
     */
    private ScenicActivity spots(String destId, String destName) {
        Activity host = host();
        ScenicActivity.startActivityForResult(host, 1000, destId, destName, "113.26492309570312", "23.127731366");
        return open(ScenicActivity.class, started(host));
    }

    private ScenicMapActivity map() {
        final ScenicActivity list = spots("593", "广州");
        // The map button is tapped only after the adapter exists, so the list has finished loading
        // before the map opens.
        waitFor(() -> ((ListView) list.findViewById(R.id.listView)).getAdapter() != null);
        com.lordavex.android.Tappable.click(list.findViewById(R.id.map));
        return open(ScenicMapActivity.class, started(list));
    }

    private static WebViewClient client(ScenicMapActivity map) {
        return shadowOf((WebView) map.findViewById(R.id.webView)).getWebViewClient();
    }

    @Test
    public void theSpotsOfACityOpenTheirMapAndATappedSpotShowsItsCard() {
        final ScenicActivity list = spots("593", "广州");
        final ListView listView = (ListView) list.findViewById(R.id.listView);
        waitFor(() -> listView.getAdapter() != null);
        // The title is the name passed at start followed by a fixed suffix, so 广州 gives 广州景点列表.
        assertEquals("广州景点列表", text(list.getWindow().getDecorView(), R.id.title));
        assertEquals(2, listView.getAdapter().getCount());
        assertEquals("广州长隆野生动物世界门票", text(listView.getAdapter().getView(0, null, listView), R.id.tvName));

        com.lordavex.android.Tappable.click(list.findViewById(R.id.map));
        Intent intent = started(list);
        final ScenicMapActivity map = open(ScenicMapActivity.class, intent);
        WebView web = (WebView) map.findViewById(R.id.webView);
        // The map loads the mapUrl extra with a currentTimeMillis parameter appended, so only the
        // prefix can be compared.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(intent.getStringExtra("mapUrl") + "&currentTimeMillis="));

        // Returning true means the map handles the link itself; the id value 1013 is what reaches
        // the server as goods_id.
        assertTrue(client(map).shouldOverrideUrlLoading(web, "http://map.sample.example/spot?id=1013"));
        waitFor(() -> map.findViewById(R.id.GoodsRoot).getVisibility() == View.VISIBLE);
        assertEquals("广州塔门票", text(map.findViewById(R.id.GoodsRoot), R.id.name));
        // With the coordinates passed at start, the card shows 0.0km for this spot.
        assertEquals("0.0km", text(map.findViewById(R.id.GoodsRoot), R.id.distance));
        assertEquals("1013", server.lastRequest("get_spot_information").value("goods_id"));
    }

    @Test
    public void aCityWithoutSpotsSaysSo() {
        final ScenicActivity list = spots("86", "沙巴");
        final ProgressLayout progress = (ProgressLayout) list.findViewById(R.id.progressLayout);
        // A city with no spots ends in the progress layout's error state, and that state carries
        // the no-data message.
        waitFor(() -> progress.getState() == ProgressLayout.State.ERROR);
        assertTrue(shows(progress, "没有数据"));
    }

    @Test
    public void onlyMapLinksWithAnIdAskForASpot() {
        ScenicMapActivity map = map();
        WebView web = (WebView) map.findViewById(R.id.webView);
        // A spot link without an id is still claimed but asks for nothing; a link to another
        // server page returns false, so the WebView loads it itself.
        assertTrue(client(map).shouldOverrideUrlLoading(web, "http://map.sample.example/spot"));
        assertFalse(client(map).shouldOverrideUrlLoading(web, server.baseUrl() + "web/other"));
        settle();
        // settle() runs pending work first, so the null means no request was made at all, not just
        // that none has arrived yet.
        assertNull(server.lastRequest("get_spot_information"));
        assertEquals(View.GONE, map.findViewById(R.id.GoodsRoot).getVisibility());
    }

    @Test
    public void aMapWithoutItsLinkCloses() {
        Activity host = host();
        // The empty last argument leaves the map without its link, and it finishes as soon as it
        // is created.
        ScenicMapActivity.startActivityForResult(host, 1000, "593", "广州", "113.26492309570312", "23.127731366", "");
        ScenicMapActivity map = open(ScenicMapActivity.class, started(host));
        assertTrue(map.isFinishing());
    }
}
