/*
 * Checks ProductDetailActivity against the test backend: what the page shows, the favourite flow
 * through its "more" menu, the comment lists and their star rows, failing routes and recreation.
 * openDetail starts the detail from a host activity the way lists do, and PhotoJobTest uses it
 * too. tapCollect goes through the popup menu, tab finds a child fragment's view, and
 * asksEachTimeFor checks every recorded request of a route. Tests that collect wait for the name
 * on R.id.goods_name first, because that is when the goods' detail has come. They then count the
 * server's collections rows for the signed-in uid.
 */
package com.lordavex.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.lordavex.android.R;
import com.lordavex.android.activity.AllCommentSActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.fragment.childfragment.ProductDetailTabs3;
import com.lordavex.android.fragment.childfragment.ProductDetailTabs4;
import com.lordavex.android.modelfetch.CollectListModelFetch;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The product detail, its comments and the favourite. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDetailJobTest extends ProductTestBase {

    /**
     * Opens the detail of a goods the way the lists do (type "0", from a list "222"). Its goods'
     * detail (what collecting reads) has come when the name shows on R.id.goods_name; other answers
     * (its pictures' captions) show the name too.
     */
    static ProductDetailActivity openDetail(String goodsId) {
        Activity list = host();
        ProductDetailActivity.startActivity(list, goodsId, "0", "222");
        return open(ProductDetailActivity.class, started(list));
    }

    /** Taps 收藏 in the detail's "more" menu. */
    private static void tapCollect(ProductDetailActivity detail) {
        // The menu must be the latest popup at the time collectLayout is looked up in it.
        com.lordavex.android.Tappable.click(detail.findViewById(R.id.more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        com.lordavex.android.Tappable.click(menu.getContentView().findViewById(R.id.collectLayout));
    }

    /**
     * Binds one row to the list's first comment (rank 5), then reuses it for the second (rank 4): its fifth star is
     * back to the layout's grey.
     */
    private static void assertAReusedRowShowsOnlyItsOwnStars(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder of the first row's view type, bound twice by hand, plays a recycled row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        // Rank 4 lights four stars, so the fourth star's background is not a ColorDrawable. The
        // fifth, lit by the rank 5 bind, must be back to the layout's ColorDrawable.
        assertFalse(row.itemView.findViewById(R.id.Rating_img_04).getBackground() instanceof ColorDrawable);
        assertTrue(row.itemView.findViewById(R.id.Rating_img_05).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void detailShowsTheServiceAndTheFavouriteReachesTheBackend() {
        Account account = signIn();
        final ProductDetailActivity detail = openDetail("1001");
        // The wait is on goods_name itself, because other answers also show the name elsewhere on
        // the page.
        waitFor(() -> Views.shows(detail.findViewById(R.id.goods_name), "沙巴长鼻猴萤火虫一日游"));
        assertTrue(Views.shows(detail, "¥380.00-500.00"));
        waitFor(() -> Views.shows(detail, "长鼻猴看了好多只"));
        waitFor(() -> Views.shows(detail, "出行前48小时可免费取消"));
        // The long rank word (its ranks 5 and 4 make 非常满意) and the count sit beside the rating bar, not over it.
        assertTrue(Views.shows(detail.findViewById(R.id.comment_rank), "非常满意"));
        // Each rect is filled by getGlobalVisibleRect, which must return true (the view is on
        // screen) before the rects are compared.
        Rect bar = new Rect();
        Rect rank = new Rect();
        Rect count = new Rect();
        assertTrue(detail.findViewById(R.id.myRatingBar).getGlobalVisibleRect(bar));
        assertTrue(detail.findViewById(R.id.comment_rank).getGlobalVisibleRect(rank));
        assertTrue(detail.findViewById(R.id.comment_count).getGlobalVisibleRect(count));
        // Rect.intersects is true on any overlap, so the rank word and the count must both lie
        // wholly apart from the bar.
        assertFalse(Rect.intersects(bar, rank) || Rect.intersects(bar, count));

        tapCollect(detail);
        waitFor(() -> "收藏好了~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1001", server.lastRequest("user/collect/create").json.get("goods_id").getAsString());
        // One tap must leave exactly one collections row for the uid.
        assertEquals(1, server.store().rows("collections", "uid", account.uid).size());
    }

    @Test
    public void aCollectedServiceIsNotCollectedTwice() {
        signIn();
        ProductDetailActivity first = openDetail("1002");
        waitFor(() -> Views.shows(first.findViewById(R.id.goods_name), "沙巴美人鱼岛出海浮潜"));
        tapCollect(first);
        waitFor(() -> "收藏好了~".equals(ShadowToast.getTextOfLatestToast()));

        final ProductDetailActivity again = openDetail("1002");
        waitFor(() -> Views.shows(again.findViewById(R.id.goods_name), "沙巴美人鱼岛出海浮潜"));
        // The page's own loads finish first, so only a collect request could add to the count.
        settle();
        // Request count after settling; any collect request sent by the tap would raise it.
        int sent = server.requests().size();
        tapCollect(again);
        // Read at once with no wait, so the already-collected toast must come on the tap itself,
        // and the unchanged count shows no request went out.
        assertEquals("已经收藏好了哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests().size());
    }

    @Test
    public void collectingSignedOutAsksToSignIn() {
        final ProductDetailActivity detail = openDetail("1001");
        waitFor(() -> Views.shows(detail, "沙巴长鼻猴萤火虫一日游"));
        tapCollect(detail);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // replaceAll strips everything through the last dot, so only the simple class name is
        // compared.
        assertEquals("SignInNewActivity", shadowOf(detail).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));
        assertNull(server.lastRequest("user/collect/create"));
    }

    @Test
    public void allCommentsListsTheServiceComments() {
        final ProductDetailActivity detail = openDetail("1001");
        // The detail's own comment list (its "all comments" link comes with it).
        final RecyclerView comments = (RecyclerView) detail.findViewById(R.id.customer_evaluation_layout_rec);
        // Both comments must have come before the "all comments" link is tapped.
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        com.lordavex.android.Tappable.click(detail.findViewById(R.id.text_sum));
        Intent intent = started(detail);
        // The comments screen takes the goods id under "goodId", unlike the "good_id" extra of
        // other intents.
        assertEquals("1001", intent.getStringExtra("goodId"));

        final AllCommentSActivity all = open(AllCommentSActivity.class, intent);
        waitFor(() -> Views.shows(all, "导游很用心，晚餐一般"));
        assertTrue(Views.shows(all, "长鼻猴看了好多只"));
    }

    @Test
    public void aReusedCommentRowShowsOnlyItsOwnStars() {
        final ProductDetailActivity detail = openDetail("1001");
        final RecyclerView comments = (RecyclerView) detail.findViewById(R.id.customer_evaluation_layout_rec);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        assertAReusedRowShowsOnlyItsOwnStars(comments);
    }

    @Test
    public void aReusedRowOfAllCommentsShowsOnlyItsOwnStars() {
        Activity list = host();
        // Opened straight from a host with request code 1111 for goods "1001", not through the
        // detail.
        AllCommentSActivity.startActivityForResultw(list, 1111, "1001");
        final AllCommentSActivity all = open(AllCommentSActivity.class, started(list));
        final RecyclerView comments = (RecyclerView) all.findViewById(R.id.all_comment_text_rec);
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        assertAReusedRowShowsOnlyItsOwnStars(comments);
    }

    @Test
    public void aServiceTakenOffTheFavouritesCanBeCollectedAgain() {
        Account account = signIn();
        final ProductDetailActivity detail = openDetail("1003");
        waitFor(() -> Views.shows(detail.findViewById(R.id.goods_name), "亚庇丹绒亚路海景酒店"));
        tapCollect(detail);
        waitFor(() -> "收藏好了~".equals(ShadowToast.getTextOfLatestToast()));

        // The favourites list takes it off with the fetch the favourites screen uses.
        final CollectListModelFetch favourites = new CollectListModelFetch(detail);
        favourites.getCollectList(null);
        // The fetch fills collectList asynchronously, so its size is polled.
        waitFor(() -> favourites.collectList.size() == 1);
        assertEquals("亚庇丹绒亚路海景酒店", favourites.collectList.get(0).name);
        // rec_id is held as a string and parsed to int for the delete; afterwards the uid must
        // have no rows left.
        favourites.collectDelete(Integer.parseInt(favourites.collectList.get(0).rec_id), null);
        waitFor(() -> server.store().rows("collections", "uid", account.uid).isEmpty());

        final ProductDetailActivity again = openDetail("1003");
        waitFor(() -> Views.shows(again.findViewById(R.id.goods_name), "亚庇丹绒亚路海景酒店"));
        // Clears the first collect's toast, so the wait below passes only on a new "收藏好了~".
        ShadowToast.reset();
        tapCollect(again);
        waitFor(() -> "收藏好了~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().rows("collections", "uid", account.uid).size());
    }

    @Test
    public void theCommentsComeEvenWhenTheRelatedServicesFail() {
        // The route throws on every request, so this answer fails while the other routes still
        // answer.
        server.route("goods/service_relevant", request -> {
            throw new IllegalStateException("related services down");
        });
        final ProductDetailActivity detail = openDetail("1001");
        final RecyclerView comments = (RecyclerView) detail.findViewById(R.id.customer_evaluation_layout_rec);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
    }

    @Test
    public void shareAndBuyTappedBeforeTheDetailCameDoNotCrash() {
        // With the detail route failing, share and buy are tapped on a page whose detail never
        // came.
        server.route("goods/service_introduce", request -> {
            throw new IllegalStateException("detail down");
        });
        final ProductDetailActivity detail = openDetail("1001");
        waitFor(() -> server.lastRequest("goods/service_introduce") != null);
        // Lets the failed answer be handled before the taps.
        settle();
        com.lordavex.android.Tappable.click(detail.findViewById(R.id.share));
        com.lordavex.android.Tappable.click(detail.findViewById(R.id.buy_now));
        // Runs a further second of main-looper time so delayed work from the taps runs before the
        // check that nothing was started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theNoteShowsItsOwnGoodsAlsoAfterAnotherDetailOpens() {
        final ProductDetailActivity first = openDetail("1001");
        waitFor(() -> Views.shows(first.findViewById(R.id.goods_name), "沙巴长鼻猴萤火虫一日游"));
        settle();
        android.webkit.WebView note = (android.webkit.WebView) first.findViewById(R.id.product_detail_tabs_2_webs);
        // The first goods' note HTML, which the note WebView receives through loadDataWithBaseURL.
        String own = "<p>红树林乘船寻找长鼻猴，夜晚观赏萤火虫，含晚餐与酒店接送。</p>";
        assertEquals(own, shadowOf(note).getLastLoadDataWithBaseURL().data);

        final ProductDetailActivity second = openDetail("1002");
        waitFor(() -> Views.shows(second.findViewById(R.id.goods_name), "沙巴美人鱼岛出海浮潜"));
        settle();
        // The first screen's WebView, held from before, must still hold its own note after the
        // second detail loads 1002.
        assertEquals(own, shadowOf(note).getLastLoadDataWithBaseURL().data);
    }

    /** The view of the detail's tab of a type. */
    private static android.view.View tab(ProductDetailActivity detail, Class<? extends Fragment> type) {
        // The first fragment of the type wins; when none matches, the test fails with the type's
        // name.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    @Test
    public void theTabsStillShowTheServiceAfterTheScreenIsRecreated() {
        Activity list = host();
        ProductDetailActivity.startActivity(list, "1001", "0", "222");
        ActivityController<ProductDetailActivity> controller =
                Robolectric.buildActivity(ProductDetailActivity.class, started(list)).setup();
        // Lets the first creation's answers land before the recreation.
        answersLand();
        // The phone turns; the system makes the tabs again from their saved state.
        controller.recreate();
        // Idling the main looper lets the recreated activity's restored fragments attach before
        // tab looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        final android.view.View comments = tab(controller.get(), ProductDetailTabs3.class);
        waitFor(() -> Views.hasRow(comments, "长鼻猴看了好多只"));
        final android.view.View look = tab(controller.get(), ProductDetailTabs4.class);
        waitFor(() -> Views.hasRow(look, "沙巴长鼻猴萤火虫一日游 1"));
        final ProductDetailActivity detail = controller.get();
        waitFor(() -> Views.shows(detail.findViewById(R.id.goods_name), "沙巴长鼻猴萤火虫一日游"));
        settle();
        // Every request since the test began is checked, before and after recreation, so a
        // restored tab that asked for another goods fails here.
        asksEachTimeFor("goods/detail_explain", "1001");
        asksEachTimeFor("goods/service_relevant", "1001");
    }

    /** Every request of the route named the goods. */
    private void asksEachTimeFor(String route, String goodsId) {
        for (com.lordavex.backend.Request sent : server.requests()) {
            if (sent.route.equals(route)) {
                // The route is the assertion message, so a failure names the route that sent the
                // wrong id.
                assertEquals(route, goodsId, sent.value("goods_id"));
            }
        }
    }

    @Test
    public void theExperienceCardShowsWhenTheServiceHasNoDetailPictures() {
        // Keeps the server's own handler so the replacement can call it and change only part of
        // its reply.
        final com.lordavex.backend.BackendServer.Handler answer = server.handler("goods/take_a_look");
        server.route("goods/take_a_look", request -> {
            com.google.gson.JsonObject reply = answer.answer(request);
            // Empties goods_detail_img inside data.detail_img of the served reply and leaves the
            // rest as it was.
            reply.getAsJsonObject("data").getAsJsonObject("detail_img")
                    .add("goods_detail_img", new com.google.gson.JsonArray());
            return reply;
        });
        final ProductDetailActivity detail = openDetail("1001");
        final android.view.View look = tab(detail, ProductDetailTabs4.class);
        // The look tab must still show a row with the experience text when the picture list is
        // empty.
        waitFor(() -> Views.hasRow(look, "红树林乘船寻找长鼻猴"));
    }
}
