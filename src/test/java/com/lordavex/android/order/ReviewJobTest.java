/*
 * Covers the waiting-for-review list, the review form and the view of a review already written,
 * against the test backend. paidOrder makes an order reviewable by paying it from the balance with
 * a direct surplus_pay call; an order left unpaid must not appear in the list. reviews opens the
 * list from a plain host through its static launcher, and row picks the first data row below any
 * header views. Submitted reviews are checked in the backend's comments table by the account's
 * uid.
 */
package com.lordavex.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.CommentWaitActivity;
import com.lordavex.android.activity.CommentWaitDetailActivity;
import com.lordavex.android.activity.CommentWaitLookDetailActivity;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** The services waiting for a review, writing one, and my reviews. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobTest extends OrderTestBase {

    /**
     * The first test types this text into the form and then looks for it on the review view; the
     * satisfaction test passes it to that view directly.
     */
    private static final String REVIEW = "萤火虫非常多，导游讲解很细致，晚餐也很丰盛，推荐给大家";

    /** A paid order of one service (paid from the balance). */
    private JsonObject paidOrder(Account account) {
        // 1000 in the account covers the 500 order; surplus 500 is sent with the order's gid.
        giveBalance(account, 1000);
        JsonObject order = placeOrder("1001", "11", 1);
        JsonObject pay = new JsonObject();
        pay.addProperty("gid", order.get("gid").getAsString());
        pay.addProperty("surplus", "500");
        call("order/surplus_pay", pay);
        return order;
    }

    private static View row(ListView list) {
        // Header views take the list's first positions, so the first data row sits at index
        // getHeaderViewsCount().
        return shownRow(list, list.getHeaderViewsCount());
    }

    private CommentWaitActivity reviews() {
        Activity mine = host();
        CommentWaitActivity.startActivityForResult(mine, 1000);
        return open(CommentWaitActivity.class, started(mine));
    }

    @Test
    public void aPaidServiceIsReviewedAndTheReviewIsListed() {
        Account account = paidOrderAndAccount();
        final CommentWaitActivity waiting = reviews();
        final ListView list = (ListView) waiting.findViewById(R.id.listView);
        // The adapter's count includes header views, so the list holds data only when the count
        // exceeds the header count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        View item = row(list);
        assertTrue(holds(item, "沙巴长鼻猴萤火虫一日游"));

        // The Comment button in the waiting row opens the write form.
        com.lordavex.android.Tappable.click(item.findViewById(R.id.Comment));
        Intent write = started(waiting);
        assertEquals(CommentWaitDetailActivity.class.getName(), write.getComponent().getClassName());
        final CommentWaitDetailActivity form = open(CommentWaitDetailActivity.class, write);
        setText(form, R.id.comment_content, REVIEW);
        click(form, R.id.submit_comment);
        waitFor(form::isFinishing);
        assertEquals("评价成功，感谢您的分享", ShadowToast.getTextOfLatestToast());
        JsonObject kept = server.store().rows("comments", "uid", account.uid).get(0);
        // The stored review keeps the goods id and, with no rank touched on the form, rank 5.
        assertEquals("1001", kept.get("goods_id").getAsString());
        assertEquals("5", kept.get("rank").getAsString());

        final CommentWaitActivity again = reviews();
        // The waiting list's answer (now empty: its "no data" text hides the list) lands before the user switches.
        settle();
        // Switches to the reviews already written; the wait below needs both the my7zhou/comment
        // request and a data row.
        click(again, R.id.didCommentButton);
        final ListView done = (ListView) again.findViewById(R.id.listView);
        waitFor(() -> server.lastRequest("my7zhou/comment") != null && done.getAdapter() != null
                && done.getAdapter().getCount() > done.getHeaderViewsCount());
        View reviewed = row(done);
        assertTrue(holds(reviewed, "沙巴长鼻猴萤火虫一日游"));
        // In the written list the same Comment button opens the review view, which must show the
        // text sent.
        com.lordavex.android.Tappable.click(reviewed.findViewById(R.id.Comment));
        Intent look = started(again);
        assertEquals(CommentWaitLookDetailActivity.class.getName(), look.getComponent().getClassName());
        CommentWaitLookDetailActivity mine = open(CommentWaitLookDetailActivity.class, look);
        assertTrue(shows(mine, REVIEW));
    }

    private Account paidOrderAndAccount() {
        Account account = signIn();
        paidOrder(account);
        return account;
    }

    @Test
    public void anEmptyReviewIsNotSent() {
        Account account = signIn();
        JsonObject order = paidOrder(account);
        Activity detail = host();
        CommentWaitDetailActivity.startActivityForResult(detail, 1000, "", "沙巴长鼻猴萤火虫一日游", "", "", "500.00", "1001",
                order.get("order_id").getAsString(), "");
        CommentWaitDetailActivity form = open(CommentWaitDetailActivity.class, started(detail));
        // An empty form must be refused with the incomplete-content toast.
        click(form, R.id.submit_comment);
        assertEquals("您的评论内容不完整，请补充", ShadowToast.getTextOfLatestToast());
        // settle lets queued work finish first, so a null last request shows nothing was posted to
        // add_comment.
        settle();
        assertNull(server.lastRequest("add_comment"));
    }

    @Test
    public void anUnpaidServiceWaitsForNoReview() {
        signIn();
        placeOrder("1001", "11", 1);
        final CommentWaitActivity waiting = reviews();
        // An unpaid order gives nothing to review: the no-data text shows and the list gets no
        // adapter.
        waitFor(() -> shows(waiting, waiting.getString(R.string.no_date_please_to_other_page)));
        assertEquals(null, ((ListView) waiting.findViewById(R.id.listView)).getAdapter());
    }

    @Test
    public void theSatisfactionChosenOnAReviewIsSent() throws IOException {
        Account account = signIn();
        JsonObject order = paidOrder(account);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "review.jpg");
        // An 8 by 8 RGB JPEG written with ImageIO gives a real file for the picked-image path.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Activity list = host();
        // Opens the review view directly with rank 5, the review text, an empty picture list,
        // goods 1001, the account's uid and the order id.
        CommentWaitLookDetailActivity.startActivityForResult(list, 1000, "", "沙巴长鼻猴萤火虫一日游", "", "", "", "5",
                REVIEW, new ArrayList<String>(), "1001", account.uid, order.get("order_id").getAsString(), "0");
        CommentWaitLookDetailActivity mine = open(CommentWaitLookDetailActivity.class, started(list));
        // Tapping the first photo tile starts a picker; its answer is then given as RESULT_OK with
        // an images list holding the one path.
        com.lordavex.android.Tappable.click(((ViewGroup) mine.findViewById(R.id.wrap_icon)).getChildAt(0));
        shadowOf(mine).receiveResult(started(mine), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // 满意 for the first question, 一般 for the second.
        click(mine, R.id.ac_comment_wait_look_01);
        click(mine, R.id.ac_comment_wait_look_05);
        click(mine, R.id.submit_comment);
        // Waits until a comment is stored; the first choice must be kept as rank_a 3 and the
        // second as rank_b 2.
        waitFor(() -> !server.store().rows("comments", "uid", account.uid).isEmpty());
        JsonObject kept = server.store().rows("comments", "uid", account.uid).get(0);
        assertEquals("3", kept.get("rank_a").getAsString());
        assertEquals("2", kept.get("rank_b").getAsString());
    }
}
