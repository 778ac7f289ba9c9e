/*
 * Checks the invite-friends screen for a signed-in inviter whose one invited friend has a finished
 * and an unpaid order, both seeded straight into the server's tables. It then checks the reward
 * row the list shows for that friend, and the share image with its caption, whose tap opens the
 * share screen.
 */
package com.lordavex.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lordavex.android.R;
import com.lordavex.android.Tappable;
import com.lordavex.android.activity.AllShareXXActivity;
import com.lordavex.android.activity.LnvitingFriendsActivity;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Inviting friends; the paid orders of invited users and the reward each brings. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobTest extends ToolsTestBase {

    @Test
    public void theInvitedFriendsPaidOrderShowsItsReward() {
        Account inviter = signIn();
        Account friend = server.store().createAccount("86-13800000055", "friend", "f@example.com", "secret");
        server.store().table("invites").add(Json.obj("uid", inviter.uid, "invitee", friend.uid, "time", "2024-05-01"));
        server.store().table("orders").add(Json.obj("uid", friend.uid, "order_id", "9", "status", "finished",
                "goods_amount", "1200", "add_time", "2024-05-03 10:00:00"));
        server.store().table("orders").add(Json.obj("uid", friend.uid, "order_id", "10", "status", "await_pay",
                "goods_amount", "500", "add_time", "2024-05-04 10:00:00"));

        Activity host = host();
        LnvitingFriendsActivity.startActivityForResult(host, 1000);
        LnvitingFriendsActivity invite = open(LnvitingFriendsActivity.class, started(host)).get();
        // It lays out behind the bars: no action bar may lie over its 返回 row.
        assertNull(invite.getSupportActionBar());
        final RecyclerView list = (RecyclerView) invite.findViewById(R.id.activity_lnviting_friends_list_rec);
        // One row per invited friend: the friend's two orders still give a single item.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout();
        assertEquals("friend", text(list.getChildAt(0), R.id.maid_adapter_text_01));
        // 60.0 comes from the finished 1200 order and is one twentieth of it.
        assertEquals("60.0", text(list.getChildAt(0), R.id.maid_adapter_text_03));
        assertEquals("已到账", text(list.getChildAt(0), R.id.maid_adapter_text_05));
        // The share picture (the fourth, tapped to share) is drawn once Glide has loaded it.
        final ImageView share = (ImageView) invite.findViewById(R.id.activity_lnviting_friends_imag_04);
        waitFor(() -> share.getDrawable() != null);
        // Its word (立即邀请) shows on it, and a tap on it opens the share sheet.
        ArrayList<View> word = new ArrayList<>();
        ((View) share.getParent()).findViewsWithText(word, "立即邀请", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view with the caption must sit under the share image's parent.
        assertEquals(1, word.size());
        Tappable.check(word.get(0));
        Rect shareRect = new Rect();
        Rect wordRect = new Rect();
        share.getGlobalVisibleRect(shareRect);
        word.get(0).getGlobalVisibleRect(wordRect);
        // The caption's on-screen rectangle must lie inside the share image's, so the caption is
        // drawn over the control and not beside it.
        assertTrue("the word lies outside the share control", shareRect.contains(wordRect));
        // The click goes to the image itself, not to the caption view.
        click(invite, R.id.activity_lnviting_friends_imag_04);
        assertEquals(AllShareXXActivity.class.getName(), started(invite).getComponent().getClassName());
    }
}
