/*
 * Drives the message centre end to end against the in-test backend. Rows are put straight into
 * server.store() tables, screens are started through their own static starters and then opened
 * from the intents they launch, and most checks wait on what a ListView shows. The first test
 * sends an IM message from a trip's menu, then finds it and a seeded comment in
 * MyMessageActivity's conversation and reply tabs. The second finds a follow, a comment and a like
 * in the CommunityFragment list and in the like tab. The third points the app at a closed port and
 * expects the network-error state.
 */
package com.lordavex.android.community;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.framework.android.tool.TimeUtils;
import com.framework.android.view.ProgressLayout;
import com.google.gson.JsonArray;
import com.lordavex.android.R;
import com.lordavex.android.activity.MyMessageActivity;
import com.lordavex.android.activity.TravelingListActivity;
import com.lordavex.android.activity.chattingactivity.JiguangChatActivity;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.fragment.chattingfragment.ConversationListFragment;
import com.lordavex.android.fragment.mymessage.FriendMsgCommentFragment;
import com.lordavex.android.fragment.community.CommunityFragment;
import com.lordavex.android.fragment.mymessage.FriendMsgFragment;
import com.lordavex.android.fragment.mymessage.FriendMsgLikeFragment;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.im.android.api.model.Conversation;

/**
 * The message centre (home tab's message icon): an IM message sent to a companion (the trips
 * list's "私信") shows in its chat and among the conversations; comments, likes and follows of the
 * user's posts show among the notices.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreJobTest extends CommunityTestBase {

    /**
     * Conversation.clearForTest() is static, so without this a chat sent in one test could still
     * be listed among the conversations of the next.
     */
    @Before
    public void freshChatServer() {
        Conversation.clearForTest();
    }

    @Test
    public void anImMessageAndACommentReachTheMessageCentre() {
        Account me = signIn("traveller");
        // The companion row belongs to user 502, and the chat opened from its menu targets that
        // user: the targetId checked below is "im502", the "im" prefix followed by the row's
        // user_id.
        server.store().table("companions").add(Json.obj("companion_id", "7", "user_id", "502", "dest_id", "86",
                "start_time", "2030.06.01", "end_time", "2030.06.03", "tag", "不限", "description", "沙巴潜水找伴",
                "goods_id", "", "ordered_goods_id", "", "publish_time", 1717300000000L));
        Activity home = host();
        TravelingListActivity.startActivityForResult(home, 1000, null, null, null);
        TravelingListActivity trips = open(TravelingListActivity.class, started(home));
        ListView list = (ListView) trips.findViewById(R.id.listView);
        waitFor(() -> listShows(list, "沙巴潜水找伴"));

        // the trip's menu: "私信" chats with its starter
        click(shownRow(list, "沙巴潜水找伴").findViewById(R.id.ivDelete));
        // Entry 0 of the dialog is the "私信" entry; if the menu's order changes, the next started
        // intent is no longer the chat.
        pickInDialog(0);
        Intent chatIntent = started(trips);
        assertEquals("im502", chatIntent.getStringExtra("targetId"));
        JiguangChatActivity chat = open(JiguangChatActivity.class, chatIntent);
        ((EditText) chat.findViewById(R.id.etInput)).setText("下周一起去潜水吗");
        click(chat.findViewById(R.id.btSend));
        // Asserted without waitFor, so the message must be in the chat's own list as soon as the
        // click returns.
        assertEquals(true, listShows((ListView) chat.findViewById(R.id.listView), "下周一起去潜水吗"));

        // someone comments on the user's post
        Account hiker = server.store().createAccount("86-13900000001", "hiker", "h@example.com", "secret");
        // Note 90 belongs to the signed-in user, so a comment on it is a notice for them.
        // parent_id "-1" names no parent comment, which makes comment 900 top-level.
        server.store().table("notes").add(Json.obj("msg_id", "90", "user_id", me.uid, "content", "我的第一条",
                "imgs", new JsonArray(), "tags", new JsonArray(), "dest_id", "86", "create_time", "1717500000"));
        server.store().table("note_comments").add(Json.obj("comment_id", "900", "msg_id", "90", "commenter", hiker.uid,
                "data", "拍得真好", "parent_id", "-1", "create_time", "1717500100"));

        MyMessageActivity.startActivityForResult(home, 1000);
        MyMessageActivity centre = open(MyMessageActivity.class, started(home));
        ListView conversations = (ListView) fragment(centre, ConversationListFragment.class).getView()
                .findViewById(R.id.listView);
        // The conversation row must show both the peer id im502 and the last message text.
        waitFor(() -> listShows(conversations, "im502") && listShows(conversations, "下周一起去潜水吗"));

        click(fragment(centre, FriendMsgFragment.class).getView().findViewById(R.id.tvReply));
        ListView comments = (ListView) fragment(centre, FriendMsgCommentFragment.class).getView()
                .findViewById(R.id.listView);
        // create_time is stored in seconds, while TimeUtils.getTime takes the same instant in
        // milliseconds (1717500100 × 1000 = 1717500100000). The expected date is therefore built
        // with the app's own format rather than written out.
        String date = TimeUtils.getTime(1717500100000L, TimeUtils.DATE_FORMAT_DATE_1);
        waitFor(() -> listShows(comments, "拍得真好") && listShows(comments, "hiker") && listShows(comments, date));
        // The like tab is only tapped here, with nothing checked; its content is checked in the
        // next test.
        click(fragment(centre, FriendMsgFragment.class).getView().findViewById(R.id.tvlike));
    }

    @Test
    public void followsCommentsAndLikesOfMyPostsAreNoticed() {
        Account me = signIn("traveller");
        Account hiker = server.store().createAccount("86-13900000001", "hiker", "h@example.com", "secret");
        server.store().table("notes").add(Json.obj("msg_id", "90", "user_id", me.uid, "content", "我的第一条",
                "imgs", new JsonArray(), "tags", new JsonArray(), "dest_id", "86", "create_time", "1717500000"));
        // hiker follows the user (follower/leader) and comments on note 90, and user 502 likes it,
        // giving one notice of each kind.
        server.store().table("concerns").add(Json.obj("follower", hiker.uid, "leader", me.uid, "create_time", "1717500050"));
        server.store().table("note_comments").add(Json.obj("comment_id", "900", "msg_id", "90", "commenter", hiker.uid,
                "data", "拍得真好", "parent_id", "-1", "create_time", "1717500100"));
        server.store().table("note_favours").add(Json.obj("msg_id", "90", "user_id", "502", "create_time", "1717500200"));

        // CommunityFragment is hosted in a bare FragmentActivity, and its transaction is executed
        // at once so that its view exists before the list is looked up.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CommunityFragment()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        ListView news = (ListView) fragment(host, CommunityFragment.class).getView().findViewById(R.id.listView);
        // "阿杰" is the name the test expects for user 502, the liker; "hiker" is both the commenter
        // and the follower.
        waitFor(() -> listShows(news, "拍得真好") && listShows(news, "阿杰") && listShows(news, "hiker"));

        Activity feed = host();
        MyMessageActivity.startActivityForResult(feed, 1000);
        MyMessageActivity centre = open(MyMessageActivity.class, started(feed));
        click(fragment(centre, FriendMsgFragment.class).getView().findViewById(R.id.tvlike));
        ListView likes = (ListView) fragment(centre, FriendMsgLikeFragment.class).getView().findViewById(R.id.listView);
        waitFor(() -> listShows(likes, "阿杰"));
    }

    @Test
    public void withoutTheBackendTheNoticesOfferAReload() {
        signIn("traveller");
        // Nothing listens on port 1 of the loopback: the request fails.
        UrlConst.NEW_SERVER_PRODUCTION = "http://127.0.0.1:1/?url=";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CommunityFragment()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        final ProgressLayout progress = (ProgressLayout) fragment(host, CommunityFragment.class).getView()
                .findViewById(R.id.progressLayout);
        waitFor(() -> progress.getState() == ProgressLayout.State.NETWORKERROR);
    }
}
