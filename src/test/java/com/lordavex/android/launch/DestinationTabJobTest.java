/*
 * Opens the second tab of the main screen and checks the destination fragment against the test
 * server. The tab lists the current destination's goods, its entries start the custom and wifi
 * screens, and its first discount request names destination 86. Choosing another city through
 * SwitchLocationNewActivity reloads the tab with that city's single goods. Each test waits for a
 * known goods title before it reads anything, and because the tab posts its refreshes with delays,
 * the city test moves the main looper's clock forward by hand.
 */
package com.lordavex.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lordavex.android.R;
import com.lordavex.android.activity.CustomPageActivity;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.SwitchLocationNewActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.fragment.fragmentnoto.BookingHomePageNOTOFragmetn;
import com.lordavex.android.model.CITY;
import com.lordavex.backend.Json;
import com.lordavex.backend.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The destination tab shows the current destination's goods from the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DestinationTabJobTest extends LaunchTestBase {

    @Test
    public void destinationTabListsTheGoodsOfTheCurrentDestination() {
        MainActivity main = openMain();
        // showTab(main, 1) selects the tab by index, so 1 is the second tab.
        showTab(main, 1);
        View destination = tab(main, BookingHomePageNOTOFragmetn.class).getView();
        waitFor(() -> shows(destination, "沙巴美人鱼岛出海浮潜"));
        screenshot(main, "destination-tab");

        assertEquals("沙巴", text(destination, R.id.tvDest));
        assertEquals("沙巴 | 旅行记忆", text(destination, R.id.title3));
        assertTrue(shows(destination, "沙巴长鼻猴萤火虫一日游"));
    }

    @Test
    public void transferAndWifiEntriesOpenTheirScreens() {
        MainActivity main = openMain();
        showTab(main, 1);
        View destination = tab(main, BookingHomePageNOTOFragmetn.class).getView();
        waitFor(() -> shows(destination, "沙巴美人鱼岛出海浮潜"));

        // visaRoot starts the custom page, and phoneRoot starts the web page on a url ending in
        // /wifi.
        click(destination.findViewById(R.id.visaRoot));
        assertEquals(CustomPageActivity.class.getName(), started(main).getComponent().getClassName());
        click(destination.findViewById(R.id.phoneRoot));
        Intent wifi = started(main);
        assertEquals(WebViewActivity.class.getName(), wifi.getComponent().getClassName());
        assertTrue(wifi.getStringExtra("url").endsWith("/wifi"));
    }

    /** A city with a single goods (拉斯维加斯), chosen from the tab's city name, fills the tab with it. */
    @Test
    public void aCityWithOneGoodsShowsIt() {
        MainActivity main = openMain();
        showTab(main, 1);
        View destination = tab(main, BookingHomePageNOTOFragmetn.class).getView();
        waitFor(() -> shows(destination, "沙巴美人鱼岛出海浮潜"));
        // The tab's own opening refresh (posted a moment after it shows) ends before the city changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();

        click(destination.findViewById(R.id.linearSearch));
        Intent intent = started(main);
        assertEquals(SwitchLocationNewActivity.class.getName(), intent.getComponent().getClassName());
        SwitchLocationNewActivity cities = open(SwitchLocationNewActivity.class, intent).get();
        ListView list = (ListView) cities.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        ListAdapter rows = list.getAdapter();
        int position = -1;
        // Finds the CITY row with the matching Chinese name. The last match is kept, and position
        // stays -1 if there is none.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof CITY && "拉斯维加斯".equals(((CITY) rows.getItem(i)).cn_name)) {
                position = i;
            }
        }
        com.lordavex.android.Tappable.tapRow(list, position);
        // The city choice applies only after its confirmation dialog is accepted.
        confirmDialog();
        // The tab reloads itself a moment after the choice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();

        // Time goes on on the screen while the answers come (its refresh steps are posted with delays).
        waitFor(() -> {
            // Each poll moves the clock on 100 ms, so delayed refresh steps run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shows(destination, "拉斯维加斯大峡谷一日游");
        });
        // The old destination's goods must be gone, not just joined by the new city's goods.
        assertFalse(shows(destination, "沙巴美人鱼岛出海浮潜"));
    }

    /** The tab's first request for the timed discounts already names the current destination. */
    @Test
    public void theFirstDiscountRequestNamesTheDestination() {
        MainActivity main = openMain();
        showTab(main, 1);
        View destination = tab(main, BookingHomePageNOTOFragmetn.class).getView();
        waitFor(() -> shows(destination, "沙巴美人鱼岛出海浮潜"));

        Request first = null;
        // Only the earliest searchGoodsDiscount request is kept, because the test is about what
        // the tab asks for first.
        for (Request request : server.requests()) {
            if (first == null && request.route.equals("searchGoodsDiscount")) {
                first = request;
            }
        }
        // dest_id is read from the filter object of that first request.
        assertEquals("86", Json.str(first.json.getAsJsonObject("filter"), "dest_id"));
    }
}
