/*
 * Covers the customer-service feedback flow. The list screen fetches the user's messages, and the
 * add screen refuses empty text and sends the chosen type. A closed session opens sign-in, and the
 * comment pages show their header and empty state. Requests are checked through server.lastRequest
 * and sent(), which read what the app last sent to a route.
 */
package com.lordavex.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.MessageAddActivity;
import com.lordavex.android.activity.MyFeedbackActivity;
import com.lordavex.android.activity.MyResponseActivity;
import com.lordavex.android.fragment.childfragment.MyFeedbackMyCommentFragment;
import com.lordavex.android.model.SESSION;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Feedback to customer service, the user's messages and a new message by type. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest extends MyTestBase {

    @Test
    public void aFeedbackMessageIsKeptAndListed() {
        signIn();
        Activity host = host();
        MyFeedbackActivity.startActivityForResult(host, 1000);
        ActivityController<MyFeedbackActivity> controller = open(MyFeedbackActivity.class, started(host));
        final MyFeedbackActivity feedback = controller.get();
        // Waiting for the first list fetch ensures the list later comes from the fetch on resume,
        // after the message exists.
        waitFor(() -> server.lastRequest("my7zhou/message") != null);

        click(feedback, R.id.add_message);
        final MessageAddActivity add = open(MessageAddActivity.class, started(feedback)).get();
        click(add, R.id.complain_detail_foot_btn);
        // An empty message is stopped in the app, so no request reaches my7zhou/order.
        assertEquals("留言内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("my7zhou/order"));

        // The user picks the second type ("投诉") in the type list.
        Spinner types = (Spinner) add.findViewById(R.id.message_spinner);
        // Calling the listener directly runs the screen's selection handler at once with position
        // 1. The request then sends msg_type "1", and the listed row shows "投诉" for it.
        types.getOnItemSelectedListener().onItemSelected(types, types.getAdapter().getView(1, null, types), 1, 1);
        ((EditText) add.findViewById(R.id.message)).setText("导游迟到了半小时");
        click(add, R.id.complain_detail_foot_btn);
        waitFor(add::isFinishing);
        assertEquals("add_message", sent("my7zhou/order", "act"));
        assertEquals("1", sent("my7zhou/order", "msg_type"));
        // The add screen finishes with result code 1001 once the backend accepts the message.
        assertEquals(1001, shadowOf(add).getResultCode());

        // Back on the feedback screen the list is fetched again and shows the message.
        controller.pause().resume();
        final ListView list = (ListView) feedback.findViewById(R.id.listView);
        waitFor(() -> items(list) == 1);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("导游迟到了半小时", ((TextView) first.findViewById(R.id.tvContent)).getText().toString());
        // The row title shows the type name for the stored msg_type, not the message text.
        assertEquals("投诉", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void aMessageOnAnExpiredSessionOpensSignIn() {
        signIn();
        // Closing the session in the backend makes the next request fail on this sid, while the
        // app still holds it.
        server.store().closeSession(SESSION.getInstance().sid);
        // The add screen is opened straight from an intent, as no list screen is needed for this
        // case.
        final MessageAddActivity add = open(MessageAddActivity.class, new Intent(host(), MessageAddActivity.class)).get();
        ((EditText) add.findViewById(R.id.message)).setText("还有房吗");
        click(add, R.id.complain_detail_foot_btn);
        // The app clears its SESSION on the rejected request and starts the sign-in screen. The
        // add screen stays open, and the backend stores no feedback.
        waitFor(() -> SESSION.getInstance().isNull());
        assertEquals("com.lordavex.android.activity.SignInNewActivity", started(add).getComponent().getClassName());
        assertFalse(add.isFinishing());
        assertEquals(0, server.store().table("feedback").size());
    }

    @Test
    public void theCommentRulesAndMyCommentsPagesOpen() {
        signIn();
        Activity host = host();
        MyResponseActivity.startActivityForResult(host, 1000);
        MyResponseActivity rules = open(MyResponseActivity.class, started(host)).get();
        assertEquals("我的反馈", text(rules, R.id.title));
        // The rules screen puts exactly one header view above its list.
        assertEquals(1, ((ListView) rules.findViewById(R.id.listView)).getHeaderViewsCount());

        // No review written yet: the page of my comments says there is no data.
        MyFeedbackMyCommentFragment comments = show(new MyFeedbackMyCommentFragment());
        final ProgressLayout progress = (ProgressLayout) comments.getView().findViewById(R.id.progressLayout);
        // With no comments stored, the page ends in the ERROR state, not NETWORKERROR, after
        // asking my7zhou/comment.
        waitFor(() -> progress.getState() == ProgressLayout.State.ERROR);
        assertEquals("my7zhou/comment", server.lastRequest("my7zhou/comment").route);
    }
}
