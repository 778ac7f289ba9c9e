/*
 * Checks PhotoActivity as opened from a product's picture banner, together with its best-seller
 * card. The first test taps the banner's first picture and checks that the started intent carries
 * the picture's tag as position and type "0". It opens the viewer on that page and waits for the
 * card to show the goods with the highest sales in the server's catalogue; tapping the card starts
 * that goods' detail. The second test holds the server's search answers behind a latch, destroys
 * the viewer, then releases the answers so they land on a closed screen; it passes if nothing
 * throws.
 */
package com.lordavex.android.product;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.PhotoActivity;
import com.lordavex.android.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

/** The photo viewer of a product's pictures, with its "guess you like" goods. */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobTest extends ProductTestBase {

    @Test
    public void tappingAPictureOpensTheViewerOnItWithABestSeller() {
        final ProductDetailActivity detail = ProductDetailJobTest.openDetail("1001");
        waitFor(() -> Views.shows(detail, "沙巴长鼻猴萤火虫一日游"));
        final ViewPager banner = (ViewPager) detail.findViewById(R.id.banner_viewpager);
        // The adapter is set only after the answer comes, so both its presence and its three
        // pictures are awaited.
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        View picture = banner.getChildAt(0);
        com.lordavex.android.Tappable.click(picture);
        Intent intent = started(detail);
        // The tag is the position sent, so the viewer must open on the page the tap came from.
        assertEquals(picture.getTag(), intent.getIntExtra("position", -1));
        assertEquals("0", intent.getStringExtra("type"));

        final PhotoActivity viewer = open(PhotoActivity.class, intent);
        ViewPager pages = (ViewPager) viewer.findViewById(R.id.view_pager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(picture.getTag(), pages.getCurrentItem());

        // The expected best seller is computed from the catalogue as the maximum of "sales" parsed
        // as int; with sales "120" and "80", the first wins.
        JsonObject best = server.catalogue().goods().stream()
                .max((a, b) -> Integer.parseInt(a.get("sales").getAsString()) - Integer.parseInt(b.get("sales").getAsString()))
                .get();
        // The card turns visible and shows the name only after the viewer's own request is
        // answered.
        waitFor(() -> viewer.findViewById(R.id.ac_photo_ll).getVisibility() == View.VISIBLE
                && Views.shows(viewer, best.get("name").getAsString()));

        com.lordavex.android.Tappable.click(viewer.findViewById(R.id.ac_photo_ll));
        assertEquals(best.get("goods_id").getAsString(), started(viewer).getStringExtra("good_id"));
    }

    @Test
    public void closingTheViewerBeforeTheBestSellerComesKeepsTheAppRunning() {
        // The latch keeps the search route's answers waiting until it is counted down.
        final CountDownLatch closed = holdAnswers(server, "search");
        Activity host = host();
        // Started directly from a host with one image URL rather than from a detail's banner.
        PhotoActivity.startActivityForResult(host, "1", 1000, server.baseUrl() + "img/photo.png");
        ActivityController<PhotoActivity> viewer = Robolectric.buildActivity(PhotoActivity.class, started(host)).setup();

        // closed by a tap before the best seller has come; the answer then lands on the closed screen
        com.lordavex.android.Tappable.click(viewer.get().findViewById(R.id.logoLayout));
        // The full teardown runs while the search answer is still held back.
        viewer.pause().stop().destroy();
        // Releasing the latch and letting answers land delivers the held answer to the destroyed
        // screen.
        closed.countDown();
        answersLand();
    }
}
