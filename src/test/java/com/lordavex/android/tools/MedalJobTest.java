/*
 * Drives the medal screens end to end against the backend in `server`. `traveller()` gives a
 * signed-in account 35 points and one finished order. `openMedals` starts `MedalActivity` the way
 * a caller does and waits until its lit count shows the expected text. Each test then follows the
 * chain of screens by building the intent each activity started last, so the steps must run in the
 * order the screens launch one another. Counts, rows and texts arrive as answers on the main
 * looper, so they are awaited rather than read at once.
 */
package com.lordavex.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;

import com.hjq.permissions.Permission;
import com.lordavex.android.R;
import com.lordavex.android.activity.MyMedalActivity;
import com.lordavex.android.activity.ShareActivity;
import com.lordavex.android.activity.ShowMedalActivity;
import com.lordavex.android.activity.instrument.MedalActivity;
import com.lordavex.android.model.instrument.MedalBean;
import com.lordavex.android.wxapi.WXShare;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The medals, earned from what the account did, and the honours reached by its points. */
@RunWith(RobolectricTestRunner.class)
public class MedalJobTest extends ToolsTestBase {

    /** An account with one trip booked and paid and 35 points. */
    private Account traveller() {
        // The seeded order carries this account's uid and the status finished. Together with the
        // 35 points it raises the lit count from 1 (a bare account) to 4.
        Account account = signIn();
        account.points = 35;
        server.store().table("orders").add(Json.obj("uid", account.uid, "order_id", "1", "status", "finished"));
        return account;
    }

    /** The medal screen as its caller starts it, once it shows the count of lit medals. */
    private static MedalActivity openMedals(String lit) {
        Activity host = host();
        // Robolectric only records this start in the host. The screen itself is built from that
        // recorded intent on the next line.
        MedalActivity.startActivityForResult(host, 1000, "");
        final MedalActivity medals = open(MedalActivity.class, started(host)).get();
        // The count is filled in after the server answers, so the wait polls the looper until the
        // text matches. A wrong `lit` value makes the wait run out at its limit instead.
        waitFor(() -> lit.equals(text(medals, R.id.ac_medal_sum)));
        return medals;
    }

    @Test
    public void theMedalWallCountsTheFirstTripMedalAndThreeHonours() {
        // The returned account is not needed. The seeded order and points are what this test
        // depends on.
        traveller();
        final MedalActivity medals = openMedals("4");

        final GridView grid = (GridView) medals.findViewById(R.id.gridView);
        // The grid holds four medals and only the first, the trip medal, is lit. The other three
        // lit items counted in the sum of 4 are honours, checked on the second tab below.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        assertEquals("1", ((MedalBean) grid.getAdapter().getItem(0)).has_medal);
        assertEquals("0", ((MedalBean) grid.getAdapter().getItem(1)).has_medal);

        // A medal opens its card, and the share picture gathers the lit ones.
        final RecyclerView list = (RecyclerView) medals.findViewById(R.id.ac_medal_list);
        // The RecyclerView creates its rows only during a layout pass, so the wait is on its child
        // views rather than on its adapter.
        waitFor(() -> list.getChildCount() == 4);
        com.lordavex.android.Tappable.click(list.getChildAt(0));
        // Opening `ShowMedalActivity` also takes its intent off the list of started screens. The
        // next `started(medals)` therefore returns the share screen started by the following
        // click.
        open(ShowMedalActivity.class, started(medals));
        click(medals, R.id.activity_medail_share_pictorial);
        ShareActivity share = open(ShareActivity.class, started(medals)).get();
        // With more than one lit medal, the share button opens `ShareActivity` rather than a
        // single card. Its three text slots hold the lit names in this order.
        assertEquals("城市漫步 背包新人 初出茅庐", text(share, R.id.ac_share_text_001) + " "
                + text(share, R.id.ac_share_text_002) + " " + text(share, R.id.ac_share_text_003));
        // Sharing the card to QQ first writes it as a picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        // Storage permission is granted first because the picture goes to external storage. The
        // old file is deleted so the decode below can only read a picture written by this click.
        File picture = new File(Environment.getExternalStorageDirectory(), "galmeto_int_x.png");
        picture.delete();
        click(share, R.id.ac_all_share_xx_but_01);
        View card = share.findViewById(R.id.ac_share_arle_01);
        Bitmap written = BitmapFactory.decodeFile(picture.getPath());
        // The written picture has the card view's exact size, so it is drawn from the whole card.
        // The card being taller than the image view inside it shows the picture holds more than
        // that image.
        assertEquals(card.getWidth(), written.getWidth());
        assertEquals(card.getHeight(), written.getHeight());
        assertTrue(card.getHeight() > share.findViewById(R.id.ac_share_img_002).getHeight());

        // The other tab: the honours, two a row.
        click(medals, R.id.relativeSelect);
        // `relativeSelect` opens a popup list of tabs, and its row 0 switches the screen to the
        // honours wall.
        tapRow((ListView) latestPopup().findViewById(R.id.listView), 0);
        final ViewGroup wall = (ViewGroup) medals.findViewById(R.id.my_medal_layout);
        // Ten row views, each holding two honours in its `_1` and `_2` slots.
        waitFor(() -> wall.getChildCount() == 10);
        assertEquals("初出茅庐", text(wall.getChildAt(0), R.id.title_1));
        assertEquals(View.INVISIBLE, wall.getChildAt(0).findViewById(R.id.medal_bg_not_finish_1).getVisibility());
        assertEquals("城市漫步", text(wall.getChildAt(1), R.id.title_1));
        assertEquals(View.INVISIBLE, wall.getChildAt(1).findViewById(R.id.medal_bg_not_finish_1).getVisibility());
        assertEquals("周末出逃", text(wall.getChildAt(1), R.id.title_2));
        // With 35 points, the first three honours (both slots of row 0, the first slot of row 1)
        // show as reached with their overlay hidden. This matches the three honours in the lit
        // count of 4. Row 1's second slot still shows its not-finished overlay.
        assertEquals(View.VISIBLE, wall.getChildAt(1).findViewById(R.id.medal_bg_not_finish_2).getVisibility());
    }

    @Test
    public void thePosterOfOneLitMedalIsItsCard() {
        // A fresh account with no orders or points shows a lit count of 1. With a single lit
        // medal, the share button opens that medal's card directly instead of the share picture.
        signIn();
        final MedalActivity medals = openMedals("1");
        click(medals, R.id.activity_medail_share_pictorial);
        assertEquals("初出茅庐", text(open(ShowMedalActivity.class, started(medals)).get(), R.id.ac_show_medal_text));
    }

    @Test
    public void aClosedMedalCardNoLongerHearsWeChat() {
        traveller();
        final MedalActivity medals = openMedals("4");
        click(medals, R.id.activity_medail_share_pictorial);
        // The share screen listens for WeChat share responses. Taking it through pause, stop and
        // destroy must leave no receiver for that action registered in the application.
        open(ShareActivity.class, started(medals)).pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(WXShare.ACTION_SHARE_RESPONSE)).isEmpty());
    }

    @Test
    public void theOlderMedalWallShowsTheHonoursToo() {
        traveller();
        Activity host = host();
        // `MyMedalActivity` is started through its own helper with request code 1000. It builds
        // the same ten honour rows as the second tab of `MedalActivity`.
        MyMedalActivity.start(host, 1000);
        final MyMedalActivity wall = open(MyMedalActivity.class, started(host)).get();
        final ViewGroup rows = (ViewGroup) wall.findViewById(R.id.my_medal_layout);
        waitFor(() -> rows.getChildCount() == 10);
        // Row 0's second slot holds the second honour, which 35 points reach, so its not-finished
        // overlay is hidden.
        assertEquals("背包新人", text(rows.getChildAt(0), R.id.title_2));
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.medal_bg_not_finish_2).getVisibility());
        // The wall scrolls down to its last row.
        com.lordavex.android.Tappable.check(rows.getChildAt(9));
    }
}
