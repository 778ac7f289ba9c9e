/*
 * Drives the in-app web page and the location page through Robolectric's WebView shadow. Each page
 * is checked to load the given url, links are tested by asking the page's WebViewClient directly,
 * and the collect button adds and removes a strategy_collects row. follow returns what
 * shouldOverrideUrlLoading answers: true means the app took the link, here by starting a screen,
 * and false leaves it to the WebView.
 */
package com.lordavex.android.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lordavex.android.R;
import com.lordavex.android.activity.CustomPageActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.activity.shequ.WebLocationActivity;
import com.lordavex.android.transfer.ScreenTest;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-app web page — a page shown, a link into a product, a web guide collected; the location page. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest extends ScreenTest {

    /** Follows a link inside the page, as the page's WebView asks its client. */
    private static boolean follow(Activity page, String url) {
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The shadow returns the client that the activity installed, so the test checks the app's
        // own link routing.
        WebViewClient client = shadowOf(web).getWebViewClient();
        return client.shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void aPageLinkToAGoodsOpensTheProduct() {
        Activity home = host();
        String page = server.baseUrl() + "web/activity/summer";
        WebViewActivity.startActivityForResult(home, 1000, page);
        WebViewActivity web = open(WebViewActivity.class, started(home));
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // A goods.php link with id 1001 is taken by the app and starts the product screen with
        // that id as good_id. An article link returns false and stays in the page.
        assertTrue(follow(web, server.baseUrl() + "web/goods.php?id=1001"));
        Intent product = started(web);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1001", product.getStringExtra("good_id"));
        assertEquals(false, follow(web, server.baseUrl() + "web/article/387"));
    }

    @Test
    public void aWebGuideIsCollectedFromItsPage() {
        Account account = signIn();
        Activity guide = host();
        // Besides the url, the page is given the guide's strategy id 102, its name, a share link
        // and an image url.
        WebViewActivity.startActivityForResult(guide, 1000, server.baseUrl() + "web/strategy/60", "102", "0", "曼谷",
                "http://m.travel-guide.example/guide.php?act=detail&dest_id=60", server.baseUrl() + "img/strategy/60.png");
        WebViewActivity web = open(WebViewActivity.class, started(guide));
        click(web, R.id.ivCollect);
        waitFor(() -> server.store().rows("strategy_collects", "uid", account.uid).size() == 1);
        // settle lets the collect answer finish before the second tap, which then removes the row.
        settle();
        click(web, R.id.ivCollect);
        waitFor(() -> server.store().rows("strategy_collects", "uid", account.uid).isEmpty());
    }

    @Test
    public void theLocationPageRoutesACustomTripLink() {
        Activity note = host();
        WebLocationActivity.startActivityForResult(note, 1000, "沙巴", "86", "116.07", "5.97",
                server.baseUrl() + "web/map/86");
        WebLocationActivity location = open(WebLocationActivity.class, started(note));
        // The location page takes the custom-trip link itself and starts CustomPageActivity.
        assertTrue(follow(location, server.baseUrl() + "web/custom.html"));
        assertEquals(CustomPageActivity.class.getName(), started(location).getComponent().getClassName());
    }
}
