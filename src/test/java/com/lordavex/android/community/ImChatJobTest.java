package com.lordavex.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.Tappable;
import com.lordavex.android.activity.MyMessageActivity;
import com.lordavex.android.activity.PersonalHomepageActivity;
import com.lordavex.android.activity.SettingActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.chattingactivity.JiguangChatActivity;
import com.lordavex.android.fragment.chattingfragment.ConversationListFragment;
import com.lordavex.backend.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

/**
 * The chat: a user signed in on the sign-in screen (and so to the chat server) writes to another
 * from that user's page (私信), signs out in the settings and in again and still finds the message among the
 * conversations; the other, signed in next, finds it unread in the message centre's conversations.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatJobTest extends CommunityTestBase {

    @Before
    public void freshChatServer() {
        Conversation.clearForTest();
    }

    @After
    public void signOutOfIm() {
        JMessageClient.logout();
    }

    /** Signs the user in on the sign-in screen, as the app's sign-in entries open it. */
    private static void signInOnScreen(String name, String password) {
        SignInNewActivity signIn = open(SignInNewActivity.class, new Intent(host(), SignInNewActivity.class));
        ((EditText) signIn.findViewById(R.id.mAccount)).setText(name);
        ((EditText) signIn.findViewById(R.id.mPassword)).setText(password);
        click(signIn.findViewById(R.id.mLogin));
        waitFor(signIn::isFinishing);
    }

    /** Signs the user out on the settings screen, confirming 确定退出该账户？. */
    private static void signOutOnScreen() {
        Activity home = host();
        SettingActivity.startActivityForResult(home, 1000);
        SettingActivity setting = open(SettingActivity.class, started(home));
        click(setting.findViewById(R.id.setting_exitLogin));
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertTrue(setting.isFinishing());
    }

    /** The conversations of the message centre, opened as the home tab's message icon opens it. */
    private static ListView conversations() {
        Activity home = host();
        MyMessageActivity.startActivityForResult(home, 1000);
        MyMessageActivity centre = open(MyMessageActivity.class, started(home));
        return (ListView) fragment(centre, ConversationListFragment.class).getView().findViewById(R.id.listView);
    }

    @Test
    public void aPrivateMessageReachesTheOtherUsersConversations() {
        Account writer = server.store().createAccount("86-13800001001", "writer", "w@example.com", "writer-pw");
        Account reader = server.store().createAccount("86-13800001002", "reader", "r@example.com", "reader-pw");

        signInOnScreen("writer", "writer-pw");
        Activity feed = host();
        PersonalHomepageActivity.startActivityForResult(feed, 1000, reader.uid);
        PersonalHomepageActivity page = open(PersonalHomepageActivity.class, started(feed));
        waitFor(() -> "reader".equals(((TextView) page.findViewById(R.id.tvUserName)).getText().toString()));
        click(page.findViewById(R.id.tvPrivateMsg));
        Intent chatIntent = started(page);
        assertEquals("im" + reader.uid, chatIntent.getStringExtra("targetId"));
        JiguangChatActivity chat = open(JiguangChatActivity.class, chatIntent);
        ((EditText) chat.findViewById(R.id.etInput)).setText("周末一起去爬山吗");
        click(chat.findViewById(R.id.btSend));

        signOutOnScreen();
        signInOnScreen("writer", "writer-pw");
        ListView mine = conversations();
        waitFor(() -> listShows(mine, "reader") && listShows(mine, "周末一起去爬山吗"));

        signInOnScreen("reader", "reader-pw");
        ListView conversations = conversations();
        waitFor(() -> listShows(conversations, "writer") && listShows(conversations, "周末一起去爬山吗"));
        assertEquals(1, conversations.getAdapter().getCount());
        TextView unread = (TextView) row(conversations, "writer").findViewById(R.id.new_msg_number);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());

        // the conversation opens on a chat titled with the writer's name
        Tappable.tapRow(conversations, 0);
        JiguangChatActivity reply = open(JiguangChatActivity.class, started((Activity) conversations.getContext()));
        assertEquals("writer", ((TextView) reply.findViewById(R.id.title)).getText().toString());
    }
}
