package com.lordavex.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.activity.HomePageFragmentActivity;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 59: the travel-circle feed (host-started HomePageFragmentActivity), its posts and a like. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest extends CommunityTestBase {

    @Test
    public void feedShowsThePostsAndALikeCountsOnTheServer() {
        Account me = signIn("traveller");
        HomePageFragmentActivity feed = open(HomePageFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageFragmentActivity.class));
        final ListView list = (ListView) feed.findViewById(R.id.listView);
        waitFor(() -> listShows(list, "马布岛水屋推荐"));
        assertTrue(listShows(list, "旅行的猫"));
        assertTrue(listShows(list, "曼谷街头的芒果糯米饭"));

        click(shownRow(list, "马布岛水屋推荐").findViewById(R.id.linearFavour));
        waitFor(() -> server.lastRequest("favour") != null
                && "1".equals(((TextView) row(list, "马布岛水屋推荐").findViewById(R.id.tvFavourCount)).getText().toString()));
        assertEquals(1, server.store().rows("note_favours", "user_id", me.uid).size());
    }
}
