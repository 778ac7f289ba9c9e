/*
 * Tests the older set of main tab fragments: home, hot search, destinations, mine and local. Each
 * is shown on its own through show(), against the test backend. Most tests wait for the fragment's
 * asynchronous content, then check counts and texts in its views and the intent a tap starts.
 * Preferences are seeded before show() where a tab reads saved history, location or crash flags on
 * creation. Some tests also read what the server received or stored, such as an uploaded crash log
 * or a request's coordinates.
 */
package com.lordavex.android.remaining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ecloud.pulltozoomview.PullToZoomListViewEx;
import com.framework.android.tool.PreferencesUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.MyOrderXXActivity;
import com.lordavex.android.activity.ProductListActivity;
import com.lordavex.android.activity.ScenicActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.consts.ConfigConst;
import com.lordavex.android.fragment.TabsFragment1;
import com.lordavex.android.fragment.TabsFragment2;
import com.lordavex.android.fragment.TabsFragment3;
import com.lordavex.android.fragment.TabsFragment5;
import com.lordavex.android.fragment.TabsFragmentLocal;
import com.lordavex.backend.Request;
import com.external.autoscrollviewpager.AutoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;

/** The older main-tab set (home, hot search, destinations, mine, local), host-started. */
@RunWith(RobolectricTestRunner.class)
public class OlderTabsJobTest extends RemainingTestBase {

    /** The list's own rows (without the header and footer views). */
    private static int rows(ListView list) {
        // For a ListView with headers or footers, the adapter count includes them, so both are
        // subtracted. For example, 1 header, 4 groups and no footer give 5 - 1 - 0 = 4. No adapter
        // yet counts as 0 rows.
        ListAdapter a = list.getAdapter();
        return a == null ? 0 : a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void homeTabShowsTheBannersAndOneGroupPerCategory() {
        TabsFragment1 home = show(new TabsFragment1());
        final ListView list = (ListView) home.getView().findViewById(R.id.listView);
        final AutoScrollViewPager banner = (AutoScrollViewPager) home.getView().findViewById(R.id.banner_viewpager);
        waitFor(() -> rows(list) > 0 && banner.getAdapter() != null);

        // 7 catalogue categories have goods: the first 4 show, the first being 当地玩乐 with its 4 goods
        assertEquals(4, rows(list));
        // Position getHeaderViewsCount() is the first real row, just past the headers.
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("#当地玩乐#", text(first, R.id.text_title));
        assertEquals("沙巴长鼻猴萤火虫一日游", text(first, R.id.text_view_1));
        // The first group has only 4 goods, so its fifth image slot stays INVISIBLE instead of
        // GONE, keeping the layout's space.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.image_view_5).getVisibility());
        assertEquals(3, banner.getAdapter().getCount());
    }

    @Test
    public void aCrashLogLeftOnDiskIsUploadedAndDeleted() throws Exception {
        // A log file under LOG_DIR_PATH together with the hasCarsh flag makes the home tab upload
        // the file on creation.
        File log = new File(ConfigConst.LOG_DIR_PATH, "crash-1.log");
        log.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(log)) {
            w.write("java.lang.IllegalStateException: boom");
        }
        PreferencesUtils.putBoolean("hasCarsh", true);

        show(new TabsFragment1());
        // The file's deletion marks the upload's end. After it, exactly one err_logs row holds the
        // file text, and the flag is cleared.
        waitFor(() -> !log.exists());
        assertEquals(1, server.store().table("err_logs").size());
        assertTrue(server.store().table("err_logs").get(0).get("err_info").getAsString().contains("boom"));
        assertFalse(PreferencesUtils.getBoolean("hasCarsh"));
    }

    @Test
    public void hotSearchTabShowsTheKeywordsAndAKeywordSearchesTheGoods() throws Exception {
        // Comma-separated history: two entries, 沙巴 and 曼谷, shown as recent-search tags.
        PreferencesUtils.putString("history", "沙巴,曼谷");
        TabsFragment2 hot = show(new TabsFragment2());
        final ViewGroup keywords = (ViewGroup) hot.getView().findViewById(R.id.hot_keyword_layout);
        waitFor(() -> keywords.getChildCount() > 0);
        assertEquals(5, keywords.getChildCount());
        assertTrue(shows(keywords, "门票"));
        assertTrue(shows(hot.getView().findViewById(R.id.search_history_layout_wrap_all), "曼谷"));

        // Child 2 of the five hot keywords is 门票. Tapping it starts ProductListActivity with a
        // JSON filter string that carries it as keywords.
        com.lordavex.android.Tappable.click(keywords.getChildAt(2));
        Intent intent = started(hot.getActivity());
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("filter").contains("\"keywords\":\"门票\""));
    }

    @Test
    public void destinationTabListsTheContinentsAndAPickShowsItsCountries() {
        // The selected continent is static, so a value left from before would carry over.
        // Resetting it to 0 selects the first continent.
        TabsFragment3.titleListViewPosition = 0;
        TabsFragment3 dest = show(new TabsFragment3());
        final ListView titles = (ListView) dest.getView().findViewById(R.id.titleListView);
        ListView countries = (ListView) dest.getView().findViewById(R.id.descriptionListView);
        waitFor(() -> titles.getAdapter() != null && titles.getAdapter().getCount() == 3);
        // a continent lists itself first, then its countries
        assertEquals(4, countries.getAdapter().getCount());

        // Picking the third continent reloads the countries into 3 rows, the continent and two
        // countries, with 英国 at row 1.
        com.lordavex.android.Tappable.tapRow(titles, 2);
        assertEquals(3, countries.getAdapter().getCount());
        assertTrue(shows(countries.getAdapter().getView(1, null, countries), "英国"));
    }

    @Test
    public void mineTabShowsTheSignedInUserAndSendsAGuestToSignIn() {
        TabsFragment5 guest = show(new TabsFragment5());
        assertEquals("登录/注册", text(guest.getView(), R.id.checkIn));
        com.lordavex.android.Tappable.click(guest.getView().findViewById(R.id.myBalance));
        assertEquals(SignInNewActivity.class.getName(), started(guest.getActivity()).getComponent().getClassName());
        // The guest tab's own requests are refused for want of a session, and that answer clears the
        // session: it must land before the user signs in.
        settle();

        // Signing in comes only after settle(), as explained above. A fresh tab then loads the
        // user name from the new session.
        signIn();
        final TabsFragment5 mine = show(new TabsFragment5());
        waitFor(() -> "traveller".equals(text(mine.getView(), R.id.userName)));
    }

    @Test
    public void mineTabsOrdersRowOpensTheOrderCentre() {
        signIn();
        final TabsFragment5 mine = show(new TabsFragment5());
        waitFor(() -> "traveller".equals(text(mine.getView(), R.id.userName)));
        // Row 1 of the pull-zoom view's inner list is the orders row.
        com.lordavex.android.Tappable.tapRow(((PullToZoomListViewEx) mine.getView().findViewById(R.id.listView))
                .getPullRootView(), 1);
        Intent orders = started(mine.getActivity());
        assertEquals(MyOrderXXActivity.class.getName(), orders.getComponent().getClassName());
        open(MyOrderXXActivity.class, orders);
    }

    @Test
    public void localTabShowsTheNearestCityAndItsTicketsAndOpensTheScenicSpots() {
        final TabsFragmentLocal local = show(new TabsFragmentLocal());
        // With no saved coordinates, the tab is expected to settle on 广州 and its tickets.
        waitFor(() -> "广州".equals(text(local.getView(), R.id.locationTitle)));
        assertTrue(shows(local.getView().findViewById(R.id.theMostCharacteristicContent), "广州塔门票"));

        com.lordavex.android.Tappable.click(local.getView().findViewById(R.id.attractionsRoot));
        Intent intent = started(local.getActivity());
        assertEquals(ScenicActivity.class.getName(), intent.getComponent().getClassName());
        // The scenic screen receives the city's destination id, 593, as destId.
        assertEquals("593", intent.getStringExtra("destId"));
    }

    @Test
    public void localTabShowsTheOneTicketOfACityWithAnOddCount() {
        // Coordinates are saved as strings and place the user near 仙本那. Even with an odd ticket
        // count, its one ticket must still show.
        PreferencesUtils.putString("CurrentLocationLongitude", "118.6114");
        PreferencesUtils.putString("CurrentLocationLatitude", "4.4800");
        final TabsFragmentLocal local = show(new TabsFragmentLocal());
        waitFor(() -> "仙本那".equals(text(local.getView(), R.id.locationTitle)));
        assertTrue(shows(local.getView().findViewById(R.id.theMostCharacteristicContent), "仙本那马布岛水屋度假村"));
    }

    @Test
    public void aRecentCityTagAsksAndSwitchesTheLocalTabToThatCity() throws Exception {
        // The recent-city tag reads a preference keyed by the city name, holding longitude,
        // latitude and destination id, comma-separated. Here 曼谷 maps to 100.5018, 13.7563 and 60.
        PreferencesUtils.putString("SwitchLocationStringSaveDestName", "曼谷");
        PreferencesUtils.putString("曼谷", "100.5018,13.7563,60");
        final TabsFragmentLocal local = show(new TabsFragmentLocal());
        waitFor(() -> "广州".equals(text(local.getView(), R.id.locationTitle)));

        ViewGroup tags = (ViewGroup) local.getView().findViewById(R.id.recentlyViewedLinearLayoutContent);
        com.lordavex.android.Tappable.click(tags.getChildAt(0));
        // Tapping a tag opens a SweetAlert confirm dialog; only its confirm button switches the
        // city.
        Dialog dialog = ShadowDialog.getLatestDialog();
        com.lordavex.android.Tappable.click(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        waitFor(() -> "曼谷".equals(text(local.getView(), R.id.locationTitle)));
        Request last = server.lastRequest("local_recommend_main");
        // The new request carries the tag's longitude, and its id 60 is saved as the current local
        // destination.
        assertEquals("100.5018", last.value("longitude"));
        assertEquals("60", PreferencesUtils.getString("CurrentLocalDestId"));
    }
}
