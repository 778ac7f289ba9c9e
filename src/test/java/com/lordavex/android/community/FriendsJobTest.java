/*
 * Drives the personal page, the friend lists and the friend searches against the test server. The
 * text helper reads labels, and stored concerns rows are checked after each follow change. Follow
 * and unfollow happen on the same page instance, with the friends list opened in between to see
 * the new follow. A second test seeds another account's profile and a booked order, then checks
 * the signature, a single medal, and that the medal request targets that account. A third seeds a
 * fan and a followed user, then checks the fans tab and both search popups.
 */
package com.lordavex.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.activity.MyFriendActivity;
import com.lordavex.android.activity.MyMessageActivity;
import com.lordavex.android.activity.PersonalHomepageActivity;
import com.lordavex.android.fragment.friend.FriendFragment1;
import com.lordavex.android.fragment.friend.FriendFragment2;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user's page (opened from a feed avatar): follow, the follow in my friends, unfollow; fans, searches. */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobTest extends CommunityTestBase {

    /**
     * Returns a TextView's current text. It throws if the id is missing on that activity or names
     * a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void followThenUnfollow() {
        Account me = signIn("traveller");
        Activity feed = host();
        PersonalHomepageActivity.startActivityForResult(feed, 1000, "502");
        PersonalHomepageActivity page = open(PersonalHomepageActivity.class, started(feed));
        // Waits for the name and the +关注 label; the follower count starts at 0.
        waitFor(() -> "阿杰".equals(text(page, R.id.tvUserName)) && "+关注".equals(text(page, R.id.tvAttention)));
        assertEquals("0", text(page, R.id.tvFllowers));

        // Following must switch the label to 已关注, raise the count to 1, and store a concerns row
        // with this user as follower and 502 as leader.
        click(page.findViewById(R.id.tvAttention));
        waitFor(() -> "已关注".equals(text(page, R.id.tvAttention)));
        assertEquals("1", text(page, R.id.tvFllowers));
        assertEquals("502", server.store().rows("concerns", "follower", me.uid).get(0).get("leader").getAsString());

        // Tab index 0 opens the followed list, where 502 must now show as 阿杰.
        MyFriendActivity.startActivityForResult(feed, 1000, 0);
        MyFriendActivity friends = open(MyFriendActivity.class, started(feed));
        final ListView list = (ListView) fragment(friends, FriendFragment1.class).getView().findViewById(R.id.listView);
        waitFor(() -> listShows(list, "阿杰"));

        // Back on the page, which is still open, a second tap unfollows: the label, the stored
        // rows and the count return to their first state.
        click(page.findViewById(R.id.tvAttention));
        waitFor(() -> "+关注".equals(text(page, R.id.tvAttention)));
        assertTrue(server.store().rows("concerns", "follower", me.uid).isEmpty());
        assertEquals("0", text(page, R.id.tvFllowers));
    }

    @Test
    public void anotherUsersPageShowsThatUsersSignatureAndMedals() {
        signIn("traveller");
        Account hiker = server.store().createAccount("86-13900000002", "hiker", "h2@example.com", "secret");
        server.store().table("profiles").add(Json.obj("uid", hiker.uid, "nickname", "hiker", "signature", "爱爬山的人"));
        // The hiker's first booked trip earns the first-trip medal; the viewer has none.
        server.store().table("orders").add(Json.obj("uid", hiker.uid, "order_id", "7101", "status", "trip"));
        Activity feed = host();
        PersonalHomepageActivity.startActivityForResult(feed, 1000, hiker.uid);
        final PersonalHomepageActivity page = open(PersonalHomepageActivity.class, started(feed));
        waitFor(() -> "爱爬山的人".equals(text(page, R.id.tvSignature)));
        final LinearLayout medals = (LinearLayout) page.findViewById(R.id.lyImgContent);
        waitFor(() -> medals.getChildCount() == 1);
        // Medals must be requested for the viewed user, not the viewer.
        assertEquals(hiker.uid, server.lastRequest("msg/getMedals").value("target_user"));

        // The page fades its own title bar only: the message centre's green bar still draws.
        MyMessageActivity.startActivityForResult(feed, 1000);
        // Drawables loaded from one resource share state, so a fade set on the page's bar without
        // its own copy would also show here. An alpha of 255 means the centre's bar is fully
        // opaque.
        MyMessageActivity centre = open(MyMessageActivity.class, started(feed));
        assertEquals(255, centre.findViewById(R.id.actionBar).getBackground().getAlpha());
    }

    @Test
    public void fansAndTheFriendSearches() {
        Account me = signIn("traveller");
        Account hiker = server.store().createAccount("86-13900000001", "hiker", "h@example.com", "secret");
        // hiker follows the user, making hiker a fan; the next row has the user follow 502.
        server.store().table("concerns").add(Json.obj("follower", hiker.uid, "leader", me.uid, "create_time", "1"));
        server.store().table("concerns").add(Json.obj("follower", me.uid, "leader", "502", "create_time", "2"));
        Activity mine = host();
        // Tab index 1 opens the fans list.
        MyFriendActivity.startActivityForResult(mine, 1000, 1);
        MyFriendActivity friends = open(MyFriendActivity.class, started(mine));
        ListView fans = (ListView) fragment(friends, FriendFragment2.class).getView().findViewById(R.id.listView);
        waitFor(() -> listShows(fans, "hiker"));

        click(friends.findViewById(R.id.ivSerchFriend));
        View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) search.findViewById(R.id.etSearch)).setText("阿");
        // The friend search covers followed users only: 阿 must find 阿杰 but not the fan hiker.
        ListView found = (ListView) search.findViewById(R.id.listView);
        waitFor(() -> listShows(found, "阿杰"));
        assertFalse(listShows(found, "hiker"));

        click(friends.findViewById(R.id.ivAddFriend));
        View add = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) add.findViewById(R.id.etSearch)).setText("旅行");
        // The add-friend search covers other users too, so 旅行 finds 旅行的猫 even though the user
        // follows only 502.
        ListView users = (ListView) add.findViewById(R.id.listView);
        waitFor(() -> listShows(users, "旅行的猫"));
    }
}
