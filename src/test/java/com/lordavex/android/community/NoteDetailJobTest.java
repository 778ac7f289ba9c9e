/*
 * Works a note's detail screen, NoteDetailActivity2 for note 2, against the in-test backend. The
 * first test posts a comment through the input bar, then checks the list, the count and the stored
 * row. It then taps the user's own comment to delete it. The second test seeds more comments than
 * one load brings, fails every later page, and waits for the retry row.
 */
package com.lordavex.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.activity.NoteDetailActivity2;
import com.lordavex.backend.Account;
import com.lordavex.backend.BackendServer;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A note's detail (opened from a feed row) with its comments: comment, then delete it. */
@RunWith(RobolectricTestRunner.class)
public class NoteDetailJobTest extends CommunityTestBase {
    @Test
    public void aCommentIsListedAndItsDeletionRemovesIt() {
        Account me = signIn("traveller");
        android.app.Activity feed = host();
        NoteDetailActivity2.startActivityForResult(feed, 1000, 2, 0);
        NoteDetailActivity2 detail = open(NoteDetailActivity2.class, started(feed));
        final ListView list = (ListView) detail.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // Note 2 starts with no comments, so after one is sent the count must read "1".
        waitFor(() -> holds(list, "萤火虫之夜") && holds(list, "阿杰"));

        click(detail.findViewById(R.id.linearComment));
        ((EditText) detail.findViewById(R.id.jmui_chat_input_et)).setText("下个月也要去沙巴");
        click(detail.findViewById(R.id.jmui_send_msg_btn));
        waitFor(() -> listShows(list, "下个月也要去沙巴"));
        assertEquals("1", ((TextView) detail.findViewById(R.id.tvCommentNumber)).getText().toString());
        // The stored row's commenter must be the signed-in user's uid; that ties the comment to
        // the user, which is the condition the own-comment tap below relies on.
        assertEquals(me.uid, server.store().rows("note_comments", "msg_id", "2").get(0).get("commenter").getAsString());

        // tapping one's own comment deletes it
        click(shownRow(list, "traveller").findViewById(R.id.linearComment));
        // Both the stored row and the shown row must be gone: the request must reach the server
        // and the list must drop the comment.
        waitFor(() -> server.store().rows("note_comments", "msg_id", "2").isEmpty() && !listShows(list, "下个月也要去沙巴"));
        assertTrue(server.lastRequest("community_comment/delComment") != null);
    }

    @Test
    public void moreCommentsThatFailToLoadCanBeTriedAgain() {
        Account me = signIn("traveller");
        for (int i = 1; i <= 11; i++) {
            // Eleven top-level comments by the user on note 2, with ids 901 to 911 (900 + i).
            server.store().table("note_comments").add(Json.obj("comment_id", String.valueOf(900 + i), "msg_id", "2",
                    "commenter", me.uid, "data", "第" + i + "条评论", "data_type", "1", "parent_id", "-1",
                    "target_user", "", "reply_comment_id", "", "create_time", "1700000000"));
        }
        final BackendServer.Handler comments = server.handler("community_comment/getComments");
        // Wraps the real handler. Page 1 is answered as usual and any page above 1 throws, so the
        // first screen fills and the next load fails.
        server.route("community_comment/getComments", request -> {
            if (request.json.getAsJsonObject("pagination").get("page").getAsInt() > 1) {
                throw new IllegalStateException("network down");
            }
            return comments.answer(request);
        });
        android.app.Activity feed = host();
        NoteDetailActivity2.startActivityForResult(feed, 1000, 2, 0);
        NoteDetailActivity2 detail = open(NoteDetailActivity2.class, started(feed));
        final ListView list = (ListView) detail.findViewById(R.id.id_stickynavlayout_innerscrollview);
        waitFor(() -> listShows(list, "第11条评论"));

        // Selecting the last adapter position scrolls to the end, which makes the screen ask for
        // page 2 and hit the failure above.
        list.setSelection(list.getAdapter().getCount() - 1);
        waitFor(() -> listShows(list, "网络出错，点击重试"));
    }
}
