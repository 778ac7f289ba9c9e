/*
 * Checks the feed's filters and sign-in rules against the test server. Each filter test taps a
 * label in a feed row or a control on the page, opens the screen that was started, and waits for
 * the posts the filter keeps while asserting that one it should drop is gone. Other tests point
 * the base URL at a closed port to reach the experts page's error state, and deliver a tag
 * picker's result back by hand. Two more like a post while signed out or with a rejected session.
 * The last test closes the tag picker while its request is held, and passes if the late answer
 * lands without error.
 */
package com.lordavex.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.Tappable;
import com.lordavex.android.activity.GifActivity;
import com.lordavex.android.activity.HomePageFragmentActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.shequ.DestQiQuActivity;
import com.lordavex.android.activity.shequ.ExpertActivity;
import com.lordavex.android.activity.shequ.HotQiQuActivity;
import com.lordavex.android.activity.shequ.LaberQiQuActivity;
import com.lordavex.android.activity.shequ.LabelSelectQiQuActivity;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

/** The feed's filters (destination, tag, hot, experts, followed users) and its signed-out taps. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest extends CommunityTestBase {

    /**
     * Opens the feed and waits until a known post is listed, so callers start from a loaded list.
     */
    private HomePageFragmentActivity openFeed() {
        HomePageFragmentActivity feed = open(HomePageFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageFragmentActivity.class));
        ListView list = (ListView) feed.findViewById(R.id.listView);
        waitFor(() -> listShows(list, "芒果糯米饭"));
        return feed;
    }

    @Test
    public void destinationTagHotAndExpertPagesShowTheirPosts() {
        signIn("traveller");
        HomePageFragmentActivity feed = openFeed();
        ListView list = (ListView) feed.findViewById(R.id.listView);

        // The row's destination label 沙巴 > opens the destination page, which must keep 萤火虫之夜 and
        // drop 芒果糯米饭.
        tapText(shownRow(list, "萤火虫之夜"), "沙巴 >");
        ListView dest = (ListView) open(DestQiQuActivity.class, started(feed)).findViewById(R.id.listView);
        waitFor(() -> listShows(dest, "萤火虫之夜"));
        assertFalse(listShows(dest, "芒果糯米饭"));

        // The tag label 美食 opens the tag page, which filters the other way round.
        tapText(shownRow(list, "芒果糯米饭"), "美食");
        ListView tag = (ListView) open(LaberQiQuActivity.class, started(feed)).findViewById(R.id.listView);
        waitFor(() -> listShows(tag, "芒果糯米饭"));
        assertFalse(listShows(tag, "萤火虫之夜"));

        click(feed.findViewById(R.id.home_page_fragment_text_view_hot_topic));
        // The hot-topic list is a fragment inside the feed itself, not a started screen, so
        // fragment() finds it.
        ListView hot = (ListView) fragment(feed, HotQiQuActivity.class).getView().findViewById(R.id.listView);
        waitFor(() -> listShows(hot, "马布岛水屋推荐"));

        click(feed.findViewById(R.id.home_page_fragment_gif_iamg));
        // open succeeding on the started intent is the check that GifActivity was launched.
        open(GifActivity.class, started(feed));

        // Scrolls the feed back to its top so that lyTab1, which opens the expert page, is on
        // screen to click.
        list.setSelection(0);
        click(feed.findViewById(R.id.lyTab1));
        ListView experts = (ListView) open(ExpertActivity.class, started(feed)).findViewById(R.id.listView);
        waitFor(() -> listShows(experts, "旅行的猫") && listShows(experts, "阿杰"));
    }

    @Test
    public void theExpertsPageOffersAReloadWhenItsFirstLoadFails() {
        // Nothing listens on port 1 of the loopback: the request fails.
        UrlConst.NEW_SERVER_PRODUCTION = "http://127.0.0.1:1/?url=";
        // No user is signed in here. The base URL set above must be in place before the page
        // starts, so that its first load fails.
        Activity host = host();
        ExpertActivity.startActivityForResult(host, 1000);
        ExpertActivity experts = open(ExpertActivity.class, started(host));
        final ProgressLayout progress = (ProgressLayout) experts.findViewById(R.id.progressLayout);
        // NETWORKERROR is the ProgressLayout state this test takes as the reload offer.
        waitFor(() -> progress.getState() == ProgressLayout.State.NETWORKERROR);
    }

    @Test
    public void theTagPageSwitchesToAnotherTag() {
        Activity feed = host();
        // Opens the tag page with the arguments 3 and 美食; no user is signed in for this test.
        LaberQiQuActivity.startActivityForResult(feed, 1000, 3, "美食");
        LaberQiQuActivity tagPage = open(LaberQiQuActivity.class, started(feed));
        ListView list = (ListView) tagPage.findViewById(R.id.listView);
        waitFor(() -> listShows(list, "芒果糯米饭"));

        click(tagPage.findViewById(R.id.relativeSelect));
        // Keeps the picker's intent, because receiveResult needs it to match the pending request.
        Intent pick = started(tagPage);
        LabelSelectQiQuActivity tags = open(LabelSelectQiQuActivity.class, pick);
        waitFor(() -> textView(tags.getWindow().getDecorView(), "潜水") != null);
        tapText(tags.getWindow().getDecorView(), "潜水");
        // Robolectric does not pass a finished activity's result back here on its own, so the
        // picker's result code and intent are delivered to the tag page by hand.
        shadowOf(tagPage).receiveResult(pick, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // The list must now hold the 潜水 posts and no longer the 美食 one.
        waitFor(() -> listShows(list, "马布岛水屋推荐") && !listShows(list, "芒果糯米饭"));
    }

    @Test
    public void followedUsersShowOnlyTheirPosts() {
        Account me = signIn("traveller");
        // Makes the signed-in user follow uid 502.
        server.store().table("concerns").add(Json.obj("follower", me.uid, "leader", "502", "create_time", "1"));
        HomePageFragmentActivity feed = openFeed();
        ListView list = (ListView) feed.findViewById(R.id.listView);

        click(feed.findViewById(R.id.ivSelect));
        // ivSelect opens a popup list of scopes; tapping row 1 picks the followed-users scope.
        ListView scopes = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listView);
        Tappable.tapRow(scopes, 1);
        // Waits for a feed request with scope "1" and for 芒果糯米饭 to leave the list. The test then
        // expects 萤火虫之夜, which it takes as 502's post, to stay.
        waitFor(() -> "1".equals(server.lastRequest("msg/getHomePageMsgs").value("scope")) && !listShows(list, "芒果糯米饭"));
        assertTrue(listShows(list, "萤火虫之夜"));
    }

    @Test
    public void signedOutLikesAskForSignIn() {
        // Without signIn, the like must open the sign-in screen and send no favour request.
        HomePageFragmentActivity feed = openFeed();
        ListView list = (ListView) feed.findViewById(R.id.listView);
        click(shownRow(list, "芒果糯米饭").findViewById(R.id.linearFavour));
        assertEquals(SignInNewActivity.class.getName(), started(feed).getComponent().getClassName());
        assertEquals(null, server.lastRequest("favour"));
    }

    @Test
    public void aLikeWithAnExpiredSessionSendsTheUserToSignIn() {
        signIn("traveller");
        HomePageFragmentActivity feed = openFeed();
        ListView list = (ListView) feed.findViewById(R.id.listView);
        // Gives the session an id the server does not accept, so the like request fails there.
        SESSION.getInstance().sid = "expired";
        click(shownRow(list, "芒果糯米饭").findViewById(R.id.linearFavour));
        // The session must be cleared, the sign-in screen opened, and no favour row stored.
        waitFor(() -> SESSION.getInstance().isNull());
        assertEquals(SignInNewActivity.class.getName(), started(feed).getComponent().getClassName());
        assertTrue(server.store().table("note_favours").isEmpty());
    }

    @Test
    public void leavingTheTagPickerBeforeTheTagsComeKeepsTheAppRunning() {
        // holdAnswers returns a latch that keeps the server's getHotTags answers waiting until the
        // latch is counted down.
        final CountDownLatch left = com.lordavex.android.AppScreens.holdAnswers(server, "msg/getHotTags");
        Activity host = host();
        LabelSelectQiQuActivity.startActivityForResult(host, 1000);
        ActivityController<LabelSelectQiQuActivity> tags =
                Robolectric.buildActivity(LabelSelectQiQuActivity.class, started(host)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // back before the hot tags have come; the answer then lands on the closed screen
        tags.pause().stop().destroy();
        // Releasing the latch only after destroy makes the answer land on a closed screen. There
        // is no assertion: the test passes unless that delivery throws.
        left.countDown();
        com.lordavex.android.AppScreens.answersLand();
    }
}
