/*
 * Seeds one unread user message and checks its list row. Opening its detail must mark it read in
 * the backend, and the list shows it as read after reloading on resume. The system tab then lists
 * two notices, which the test itself does not seed.
 */
package com.lordavex.android.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.activity.InformationActivity;
import com.lordavex.android.activity.InformationDetailActivity;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My messages (user and system notices) and a message's detail; started by the host. */
@RunWith(RobolectricTestRunner.class)
public class InformationJobTest extends MyTestBase {

    /**
     * Builds a detached row view for the position and reads one of its TextViews by id.
     */
    private static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void anOpenedMessageShowsItsDetailAndCountsAsRead() {
        Account account = signIn();
        // read "0" makes the row show "未读". The message also carries a url, and the detail screen
        // shows its see-detail link for it.
        server.store().table("messages").add(Json.obj("uid", account.uid, "user_id", account.uid, "msg_id", "77",
                "kind", "user", "read", "0", "type", "0", "message_title", "订单已确认",
                "message", "您预订的沙巴长鼻猴游船已确认。", "url", "order.php?act=detail&order_id=501",
                "msg_from", "订单中心", "time", "1717200000", "time_format", "2024-06-01 08:00"));
        Activity host = host();
        InformationActivity.startActivityForResult(host, 1000);
        ActivityController<InformationActivity> controller = open(InformationActivity.class, started(host));
        final InformationActivity information = controller.get();
        final ListView list = (ListView) information.findViewById(R.id.listView);
        waitFor(() -> items(list) == 1);
        assertEquals("订单已确认", rowText(list, 0, R.id.title));
        assertEquals("未读", rowText(list, 0, R.id.read_state));

        // Tapping the row starts the detail screen; the started intent is then built into that
        // activity.
        com.lordavex.android.Tappable.tapRow(list, 0);
        Intent detailIntent = started(information);
        InformationDetailActivity detail = open(InformationDetailActivity.class, detailIntent).get();
        assertEquals("您预订的沙巴长鼻猴游船已确认。", text(detail, R.id.title_context));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.seeDetailTextView).getVisibility());
        // Opening the detail sends the read mark, so the stored row's read field turns to "1".
        waitFor(() -> "1".equals(Json.str(server.store().rows("messages", "kind", "user").get(0), "read")));

        // Back on the list (it reloads on resume) the message reads as read; the system tab lists the notices.
        controller.pause().resume();
        waitFor(() -> "已读".equals(rowText(list, 0, R.id.read_state)));
        com.lordavex.android.Tappable.click(information.findViewById(R.id.system_info));
        // The same ListView is refilled by the system tab; two notices means the user message is
        // no longer listed.
        waitFor(() -> items(list) == 2);
        assertEquals("会员积分规则更新", rowText(list, 0, R.id.title));
    }
}
