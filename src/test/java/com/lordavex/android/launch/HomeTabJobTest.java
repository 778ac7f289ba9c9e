/*
 * Robolectric tests of MainActivity's home tab fragment; each opens the main screen through
 * openMain and reads the fragment's view with tab. They compare what the view shows with the
 * backend catalogue (banner count, guide grid size, the newest article's title), and they check
 * which activity a tapped entry starts. A failed start is simulated by rerouting two backend paths
 * to throw while a flag is set. A remade view comes from detaching and reattaching the same
 * fragment. One test destroys the screen while the guide answers are held back by a latch, then
 * releases them.
 */
package com.lordavex.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.CustomPageActivity;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.SearchActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.fragment.BookingHomePageFragmetn;
import com.lordavex.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** The home tab fills its banner, guide grid and newest articles from the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabJobTest extends LaunchTestBase {

    @Test
    public void homeTabShowsTheBackendsBannersGuidesAndArticles() {
        MainActivity main = openMain();
        View home = tab(main, BookingHomePageFragmetn.class).getView();
        // The title is computed before the wait, so the condition looks for the article with the
        // largest add_time in the catalogue rather than a fixed string.
        String newest = newestArticle();
        // The guide grid (each guide, then the best-selling goods of its destination) and the
        // newest articles.
        waitFor(() -> shows(home, "沙巴亚庇机场接送") && shows(home, newest));
        // The banner pager gets its adapter apart from the text content, so a second wait is
        // needed before the screenshot and before getAdapter is dereferenced below.
        waitFor(() -> ((ViewPager) home.findViewById(R.id.banner_viewpager)).getAdapter() != null);
        screenshot(main, "home-tab");

        assertEquals("广州", text(home, R.id.locationTitle));
        // There is one banner page per catalogue banner entry, so the adapter count must equal the
        // banners list size exactly.
        assertEquals(server.catalogue().list("banners").size(),
                ((ViewPager) home.findViewById(R.id.banner_viewpager)).getAdapter().getCount());
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.booking_home_list_header_rev_view_01);
        // The check is strictly greater because the grid holds each guide followed by goods of its
        // destination. For example, two guides with one goods each give four items, which is more
        // than two.
        assertTrue(grid.getAdapter().getItemCount() > server.catalogue().list("guides").size());

        click(home.findViewById(R.id.relativeSearch));
        // started(main) gives the intent the tap launched; only its component class is compared,
        // not its extras.
        assertEquals(SearchActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void homeTabListsTheBestSellingGoodsOfItsCityBelowTheHeader() {
        MainActivity main = openMain();
        View home = tab(main, BookingHomePageFragmetn.class).getView();
        ListView goods = (ListView) home.findViewById(R.id.listViewGoods);
        // A ListView adapter with header views counts those headers too, so a count above
        // getHeaderViewsCount means at least one goods row has arrived.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > goods.getHeaderViewsCount());

        // 广州's goods, the best-selling first, as rows after the header, shown on the page.
        assertEquals(goods.getHeaderViewsCount() + 2, goods.getAdapter().getCount());
        // The page's other answers arrive (they grow its header) and its opening scroll to its top ends while
        // the user looks at it.
        settle();
        // Advancing the main looper's clock by one second runs delayed posts, such as the opening
        // scroll, before child positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getChildAt indexes only the laid-out children, so the first goods row's adapter position
        // (the header count) is shifted by the first visible position. For example, with three
        // headers and first visible position 1, child 2 is the first goods row.
        View first = goods.getChildAt(goods.getHeaderViewsCount() - goods.getFirstVisiblePosition());
        com.lordavex.android.Tappable.check(first);
        assertEquals("广州长隆野生动物世界门票", text(first, R.id.goods_name_text));
        screenshot(main, "home-goods");
    }

    @Test
    public void transferAndWifiEntriesOpenTheirScreens() {
        MainActivity main = openMain();
        View home = tab(main, BookingHomePageFragmetn.class).getView();
        // The entries are tapped only once the title shows the city.
        waitFor(() -> "广州".equals(text(home, R.id.locationTitle)));

        click(home.findViewById(R.id.visaRoot));
        assertEquals(CustomPageActivity.class.getName(), started(main).getComponent().getClassName());
        click(home.findViewById(R.id.phoneRoot));
        Intent wifi = started(main);
        assertEquals(WebViewActivity.class.getName(), wifi.getComponent().getClassName());
        // The wifi entry opens a web page, so the url extra is checked by its path suffix only.
        assertTrue(wifi.getStringExtra("url").endsWith("/wifi"));
    }

    @Test
    public void reloadingAfterAFailedStartKeepsTheGuideGridsSpacing() {
        // This flag is shared by both rerouted handlers: while it is true, every request to them
        // throws; once it is cleared, they pass each request to the original handler.
        final AtomicBoolean down = new AtomicBoolean(true);
        for (String path : new String[]{"local_recommend_main", "search"}) {
            // The original handler is captured before route replaces it, so the wrapper has
            // something to delegate to.
            final BackendServer.Handler answer = server.handler(path);
            server.route(path, request -> {
                if (down.get()) {
                    throw new IllegalStateException("network down");
                }
                return answer.answer(request);
            });
        }
        MainActivity main = openMain();
        View home = tab(main, BookingHomePageFragmetn.class).getView();
        // The reload control showing marks the failed start.
        waitFor(() -> home.findViewById(R.id.reload).isShown());
        settle();

        // The flag is cleared before the click so that the reload's requests reach the original
        // handlers.
        down.set(false);
        click(home.findViewById(R.id.reload));
        waitFor(() -> shows(home, "沙巴亚庇机场接送"));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The grid was filled twice (at the start and on reload); its items keep one spacing.
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.booking_home_list_header_rev_view_01);
        // RecyclerView sums the insets of all item decorations, so a left decoration width of
        // exactly one save_btn_height2 on the first child shows that the second fill did not stack
        // another spacing.
        assertEquals(main.getResources().getDimensionPixelSize(R.dimen.save_btn_height2),
                grid.getLayoutManager().getLeftDecorationWidth(grid.getChildAt(0)));
    }

    @Test
    public void aHomeTabWhoseViewIsMadeAgainShowsTheBannersAgain() {
        MainActivity main = openMain();
        BookingHomePageFragmetn tab = tab(main, BookingHomePageFragmetn.class);
        waitFor(() -> ((ViewPager) tab.getView().findViewById(R.id.banner_viewpager)).getAdapter() != null);
        settle();

        // Detaching and attaching the same fragment recreates its view, so the banner pager read
        // below is a new instance that has to be filled again.
        remakeView(main, tab);
        ViewPager banner = (ViewPager) tab.getView().findViewById(R.id.banner_viewpager);
        waitFor(() -> banner.getAdapter() != null);
        assertEquals(server.catalogue().list("banners").size(), banner.getAdapter().getCount());
    }

    @Test
    public void aHomeTabWhoseViewIsMadeAgainListsTheGoodsAgain() {
        MainActivity main = openMain();
        BookingHomePageFragmetn tab = tab(main, BookingHomePageFragmetn.class);
        ListView first = (ListView) tab.getView().findViewById(R.id.listViewGoods);
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getCount() > first.getHeaderViewsCount());
        settle();

        remakeView(main, tab);
        ListView goods = (ListView) tab.getView().findViewById(R.id.listViewGoods);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > goods.getHeaderViewsCount());
        // The new list shows the goods the first one showed.
        assertEquals(first.getAdapter().getCount(), goods.getAdapter().getCount());
        assertEquals(first.getAdapter().getItem(first.getHeaderViewsCount()),
                goods.getAdapter().getItem(goods.getHeaderViewsCount()));
    }

    @Test
    public void leavingTheHomeTabBeforeItsGuidesComeKeepsTheAppRunning() {
        // The latch from holdAnswers is counted down only after the activity is destroyed, so
        // answers on the guides path arrive at a closed tab.
        final CountDownLatch left = holdAnswers(server, "strategy/getStrategyGoods");
        Activity splash = host();
        // The intent comes from MainActivity.startActivity on a plain host, as in openMain. The
        // controller is kept here because the test needs it to drive pause, stop and destroy.
        MainActivity.startActivity(splash, null, null);
        ActivityController<MainActivity> main = open(MainActivity.class, started(splash));

        // back before the guides have come; their answer then lands on the closed home tab
        main.pause().stop().destroy();
        left.countDown();
        // The test has no assertion: it passes if letting the held answers land after destroy
        // throws nothing.
        answersLand();
    }

    /** Detaches the tab and attaches it again: the same fragment makes a new view. */
    private static void remakeView(MainActivity main, Fragment tab) {
        FragmentManager manager = main.getSupportFragmentManager();
        manager.beginTransaction().detach(tab).commit();
        // Executing the detach at once removes the old view before the attach asks the fragment
        // for a new one, so getView afterwards returns the new view.
        manager.executePendingTransactions();
        manager.beginTransaction().attach(tab).commit();
        manager.executePendingTransactions();
    }

    /**
     * Scans the catalogue's articles for the largest add_time, read as a long. On a tie the
     * earlier article stays, because only a strictly greater time replaces it. An empty list
     * leaves newest null, so the final get throws.
     */
    private String newestArticle() {
        JsonObject newest = null;
        for (JsonElement e : server.catalogue().list("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (newest == null || a.get("add_time").getAsLong() > newest.get("add_time").getAsLong()) {
                newest = a;
            }
        }
        return newest.get("title").getAsString();
    }
}
