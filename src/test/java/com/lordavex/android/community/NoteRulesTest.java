/*
 * Checks the rules of a note's comments and likes on both detail screens. NoteDetailActivity2,
 * opened through openNote as the feed would open it, covers replies and the empty-comment check.
 * NoteDetailActivity, started directly with an msg_id extra for note 1, covers the likers row, the
 * picture browser and the profile each liker opens, and checks that a like is counted and sent
 * once. Rows are added to server.store() before the screen opens, and server.lastRequest and
 * server.requests show what the screen sent.
 */
package com.lordavex.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.MeDetailActivity;
import com.lordavex.android.activity.MyImgBrower;
import com.lordavex.android.activity.NoteDetailActivity;
import com.lordavex.android.activity.NoteDetailActivity2;
import com.lordavex.android.activity.OtherDetailActivity;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A note's comments and likes: replies go under the comment answered, empty text is not sent, likers. */
@RunWith(RobolectricTestRunner.class)
public class NoteRulesTest extends CommunityTestBase {

    /**
     * Starts NoteDetailActivity2 from a host activity with request code 1000 and opens it from the
     * intent that host started, passing msgId through; the last argument is 0.
     */
    private NoteDetailActivity2 openNote(int msgId) {
        Activity feed = host();
        NoteDetailActivity2.startActivityForResult(feed, 1000, msgId, 0);
        return open(NoteDetailActivity2.class, started(feed));
    }

    @Test
    public void aReplyToAnotherUsersCommentGoesUnderIt() {
        signIn("traveller");
        // Comment 50 is by user 502, not by the signed-in user, so tapping it starts a reply
        // instead of a deletion.
        server.store().table("note_comments").add(Json.obj("comment_id", "50", "msg_id", "2", "commenter", "502",
                "data", "晚上七点出发最好", "parent_id", "-1", "create_time", "1717300100"));
        NoteDetailActivity2 detail = openNote(2);
        ListView list = (ListView) detail.findViewById(R.id.id_stickynavlayout_innerscrollview);
        waitFor(() -> listShows(list, "晚上七点出发最好"));

        click(shownRow(list, "晚上七点出发最好").findViewById(R.id.linearComment));
        EditText input = (EditText) detail.findViewById(R.id.jmui_chat_input_et);
        // Reply mode shows in the hint: "@", the commenter's name 阿杰 and a colon.
        assertEquals("@阿杰:", input.getHint().toString());
        input.setText("谢谢提醒");
        click(detail.findViewById(R.id.jmui_send_msg_btn));
        // The reply must appear inside the parent comment's linearCommentReply, not as a row of
        // its own. The parent row is looked up again on each try because the list may rebind it.
        waitFor(() -> {
            android.view.View row = row(list, "晚上七点出发最好");
            return row != null && holds(row.findViewById(R.id.linearCommentReply), "谢谢提醒");
        });
        // The stored reply takes comment 50 as its parent_id and that comment's author 502 as
        // target_user.
        JsonObject reply = server.store().rows("note_comments", "parent_id", "50").get(0);
        assertEquals("502", reply.get("target_user").getAsString());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        signIn("traveller");
        NoteDetailActivity2 detail = openNote(2);
        // No text is typed before send, so the screen must stop at a toast, with no
        // community_comment/save request.
        click(detail.findViewById(R.id.linearComment));
        click(detail.findViewById(R.id.jmui_send_msg_btn));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("community_comment/save"));
    }

    @Test
    public void theOlderNoteScreenShowsPicturesAndLikers() {
        Account me = signIn("traveller");
        // Two likes on note 1: create_time 1 for user 502 and 2 for the user, so the user's like
        // is the latest.
        server.store().table("note_favours").add(Json.obj("msg_id", "1", "user_id", "502", "create_time", "1"));
        server.store().table("note_favours").add(Json.obj("msg_id", "1", "user_id", me.uid, "create_time", "2"));
        NoteDetailActivity note = open(NoteDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoteDetailActivity.class).putExtra("msg_id", 1));
        ViewGroup likers = (ViewGroup) note.findViewById(R.id.linearFavours);
        // At least two liker views and the note's text must be shown before the count text "2\n赞"
        // is read.
        waitFor(() -> likers.getChildCount() >= 2 && holds(note.findViewById(R.id.tvContent), "马布岛水屋推荐"));
        assertEquals("2\n赞", ((TextView) note.findViewById(R.id.tvFavoursNumber)).getText().toString());

        click(note.findViewById(R.id.ivImg2));
        MyImgBrower pictures = open(MyImgBrower.class, started(note));
        // ivImg2 is the second picture, so the browser opens at index 2 of the note's 2 pictures.
        assertEquals("2/2", ((TextView) pictures.findViewById(R.id.tvIndex)).getText().toString());

        // the latest liker first: the user, then 阿杰
        click(likers.getChildAt(0).findViewById(R.id.ivHeadPic));
        // The user's own head opens MeDetailActivity, while another user's head opens
        // OtherDetailActivity.
        MeDetailActivity mine = open(MeDetailActivity.class, started(note));
        waitFor(() -> holds(mine.findViewById(R.id.tvUserName), "traveller"));
        click(likers.getChildAt(1).findViewById(R.id.ivHeadPic));
        OtherDetailActivity other = open(OtherDetailActivity.class, started(note));
        waitFor(() -> holds(other.findViewById(R.id.tvUserName), "阿杰"));
    }

    @Test
    public void aLikeListsEachLikerOnce() {
        signIn("traveller");
        server.store().table("note_favours").add(Json.obj("msg_id", "1", "user_id", "502", "create_time", "1"));
        NoteDetailActivity note = open(NoteDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoteDetailActivity.class).putExtra("msg_id", 1));
        ViewGroup likers = (ViewGroup) note.findViewById(R.id.linearFavours);
        // The note starts with one like, by user 502.
        waitFor(() -> holds(note.findViewById(R.id.tvFavoursNumber), "1\n赞"));

        click(note.findViewById(R.id.linearFavour));
        waitFor(() -> holds(note.findViewById(R.id.tvFavoursNumber), "2\n赞"));
        com.lordavex.android.AppScreens.answersLand();
        // The user's like makes two, and the likers row must then hold exactly two views, one per
        // liker, read after AppScreens.answersLand() rather than waited for.
        assertEquals(2, likers.getChildCount());
    }

    @Test
    public void oneTapOnLikeSendsOneLike() {
        signIn("traveller");
        NoteDetailActivity note = open(NoteDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoteDetailActivity.class).putExtra("msg_id", 1));
        waitFor(() -> holds(note.findViewById(R.id.tvContent), "马布岛水屋推荐"));

        click(note.findViewById(R.id.linearFavour));
        waitFor(() -> holds(note.findViewById(R.id.tvFavourCount), "已赞"));
        com.lordavex.android.AppScreens.answersLand();
        // Exactly one request to the favour route may be sent for one tap; counting over all
        // requests would also catch a second like sent late.
        assertEquals(1, server.requests().stream().filter(r -> r.route.equals("favour")).count());
        // With no like before, the total must read 1 rather than a doubled count.
        assertEquals("1\n赞", ((TextView) note.findViewById(R.id.tvFavoursNumber)).getText().toString());
    }
}
