/*
 * Exercises the collected-services screen against the backend that MyTestBase starts. Each test
 * first seeds rows into the backend's "collections" table. It then launches the screen through its
 * static starter from a plain host activity and reads the list inside the ServiceProjectFragment
 * page. The tests cover listing and deleting in edit mode, switching tabs, editing after the
 * activity is recreated, and closing the screen while the list answers are held back. Assertions
 * come only after waitFor has seen the awaited list size or dialog title.
 */
package com.lordavex.android.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.activity.CollectionActivity;
import com.lordavex.android.fragment.shequ.ServiceProjectFragment;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

/** The favourites (collected services) listed, and one removed in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobTest extends MyTestBase {

    /**
     * Adds one favourite row for the account's uid to the backend store. rec_id is the value a
     * delete must send, so the two seeded ids let the delete test tell which row was removed.
     */
    private void collect(Account account, String recId, String goodsId) {
        server.store().table("collections").add(Json.obj("uid", account.uid, "rec_id", recId, "goods_id", goodsId,
                "add_time", "1717200000"));
    }

    private static String name(ListView list, int position) {
        // Builds a detached row from the adapter with no convert view, so the name can be read for
        // any position whether or not it is laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tvName)).getText().toString();
    }

    /** The page of collected services (both pages hold a list of the same id). */
    private static Fragment serviceProjects(CollectionActivity collection) {
        for (Fragment f : collection.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceProjectFragment) {
                return f;
            }
        }
        // Failing with a message here is clearer than the NullPointerException a missing page
        // would cause at the getView call.
        throw new AssertionError("no service project page");
    }

    /**
     * Two favourites are listed. Edit mode turns the button text into "完成" and shows a delete
     * button on each row. Deleting the first row and confirming the "提示" dialog leaves one row on
     * screen and one row in the backend.
     */
    @Test
    public void aRemovedFavouriteLeavesTheList() {
        Account account = signIn();
        collect(account, "1", "1001");
        collect(account, "2", "1002");
        Activity host = host();
        CollectionActivity.startActivityForResult(host, 1000);
        CollectionActivity collection = open(CollectionActivity.class, started(host)).get();
        // The list is looked up inside the page's own view, because the activity holds two lists
        // with this id.
        final ListView list = (ListView) serviceProjects(collection).getView().findViewById(R.id.listView);
        // Passes only once the two seeded rows arrive; items() leaves out header and footer views.
        waitFor(() -> items(list) == 2);
        assertEquals("沙巴美人鱼岛出海浮潜", name(list, 0));

        click(collection, R.id.collect_edit);
        assertEquals("完成", text(collection, R.id.collect_edit));
        // The delete button's visibility is read from the laid-out child, not from a detached row
        // built by name().
        View first = list.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.btDelete).getVisibility());
        com.lordavex.android.Tappable.click(first.findViewById(R.id.btDelete));
        waitFor(() -> "提示".equals(latestDialogTitle()));
        confirmLatestDialog();

        waitFor(() -> items(list) == 1);
        // The first listed row came from collect(account, "2", "1002"). Removing it therefore
        // sends rec_id "2", and the row left at position 0 is the other service.
        assertEquals("2", sent("user/collect/delete", "rec_id"));
        assertEquals("沙巴长鼻猴萤火虫一日游", name(list, 0));
        assertEquals(1, server.store().rows("collections", "uid", account.uid).size());
    }

    /**
     * Seeds no favourites, so only the tab behaviour is checked: the tapped label takes the
     * action_bar colour and the other label keeps text_color_default_1.
     */
    @Test
    public void eachTabOpensItsOwnPage() {
        signIn();
        Activity host = host();
        CollectionActivity.startActivityForResult(host, 1000);
        CollectionActivity collection = open(CollectionActivity.class, started(host)).get();
        ViewPager pages = (ViewPager) collection.findViewById(R.id.viewPager);
        TextView strategy = (TextView) collection.findViewById(R.id.tvStrategy);
        TextView services = (TextView) collection.findViewById(R.id.tvServiceProject);
        int chosen = ContextCompat.getColor(collection, R.color.action_bar);

        click(collection, R.id.tvStrategy);
        assertEquals("轻攻略", pages.getAdapter().getPageTitle(pages.getCurrentItem()));
        assertEquals(chosen, strategy.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(collection, R.color.text_color_default_1), services.getCurrentTextColor());

        click(collection, R.id.tvServiceProject);
        assertEquals("服务项目", pages.getAdapter().getPageTitle(pages.getCurrentItem()));
        assertEquals(chosen, services.getCurrentTextColor());
    }

    @Test
    public void afterARotationEditActsOnTheShownPage() {
        Account account = signIn();
        collect(account, "1", "1001");
        Activity host = host();
        CollectionActivity.startActivityForResult(host, 1000);
        ActivityController<CollectionActivity> controller = open(CollectionActivity.class, started(host));
        // The phone turns once the first page has come.
        answersLand();
        // Recreation builds a new activity and new fragments. The list must therefore be looked up
        // again from controller.get(), not kept from before.
        controller.recreate();
        // Idling the main looper lets the recreated fragments attach before serviceProjects looks
        // for them.
        shadowOf(Looper.getMainLooper()).idle();
        CollectionActivity collection = controller.get();
        final ListView list = (ListView) serviceProjects(collection).getView().findViewById(R.id.listView);
        waitFor(() -> items(list) == 1);

        // The edit button of the rebuilt activity must still reach the adapter of the rebuilt
        // page; the visible delete button on its first row shows it does.
        click(collection, R.id.collect_edit);
        assertEquals("完成", text(collection, R.id.collect_edit));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.btDelete).getVisibility());
    }

    @Test
    public void leavingBeforeTheFavouritesComeKeepsTheAppRunning() {
        Account account = signIn();
        collect(account, "1", "1001");
        // The answers to both list routes wait on this latch, so neither page has its data before
        // the screen is destroyed.
        final CountDownLatch left = holdAnswers(server, "user/collect/list", "strategy/getCollectedStrategys");
        Activity host = host();
        CollectionActivity.startActivityForResult(host, 1000);
        ActivityController<CollectionActivity> controller = open(CollectionActivity.class, started(host));

        // back before either page has come; the answers then land on the closed screen
        controller.pause().stop().destroy();
        // Releasing the latch only after destroy() makes both answers arrive at a screen that is
        // already gone. The test passes if delivering them throws nothing.
        left.countDown();
        answersLand();
    }
}
