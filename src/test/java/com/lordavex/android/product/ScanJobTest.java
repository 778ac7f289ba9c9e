/*
 * Drives MainActivity from the destination tab to the scanner and checks which screen the scanned
 * text opens. scan() opens the tab and taps its scan icon. It then builds CaptureActivity from the
 * intent that tap requested, with CaptureActivity.scannedText preset, and hands the scanner's
 * result back to MainActivity. Each test then inspects the intent MainActivity starts. scannedText
 * is static, so noMoreScans clears it after every test to keep one test's scan out of the next.
 */
package com.lordavex.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.external.zbar.lib.CaptureActivity;
import com.lordavex.android.R;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.fragment.fragmentnoto.BookingHomePageNOTOFragmetn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The destination tab's scan icon, and what the scanned code opens. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobTest extends ProductTestBase {

    @After
    public void noMoreScans() {
        CaptureActivity.scannedText = null;
    }

    /** Opens the destination tab, taps its scan icon, scans text and hands the result back. */
    private static MainActivity scan(String text) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.lordavex.android.Tappable.click(main.findViewById(R.id.tab_two_layout));
        // The tab's fragment and its view exist only after the tab switch is processed, so the
        // scan icon can't be looked up until both are non-null.
        waitFor(() -> destinationTab(main) != null && destinationTab(main).getView() != null);
        com.lordavex.android.Tappable.click(destinationTab(main).getView().findViewById(R.id.rightImageView));

        // The scan icon must start CaptureActivity for a result. Its request intent is reused both
        // to build the scanner and to route the result back.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        // Set before the scanner is built, because the scanner is expected to finish during setup,
        // as the next assertion checks.
        CaptureActivity.scannedText = text;
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        assertTrue(scanner.isFinishing());
        // Delivers the scanner's result code and intent to MainActivity as if the scanner had
        // returned; that result is what makes MainActivity start the next screen.
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return main;
    }

    /**
     * Gives the first BookingHomePageNOTOFragmetn among the activity's fragments, or null while
     * none is attached.
     */
    private static BookingHomePageNOTOFragmetn destinationTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookingHomePageNOTOFragmetn) {
                return (BookingHomePageNOTOFragmetn) f;
            }
        }
        return null;
    }

    @Test
    public void scanningAProductCodeOpensItsDetail() {
        // A goods.php link with id=1002 is expected to become a ProductDetailActivity intent whose
        // good_id extra is "1002".
        MainActivity main = scan("http://www.tripshop.example/goods.php?id=1002&type=0");
        Intent intent = started(main);
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1002", intent.getStringExtra("good_id"));

        final ProductDetailActivity detail = open(ProductDetailActivity.class, intent);
        waitFor(() -> Views.shows(detail, "沙巴美人鱼岛出海浮潜"));
    }

    @Test
    public void scanningAnyOtherLinkOpensItAsAWebPage() {
        // A link that is not a goods page must open WebViewActivity with the whole link among its
        // extras; the check searches the extras' text form, so it names no key.
        MainActivity main = scan("http://www.tripshop.example/article.php?id=9");
        Intent intent = started(main);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getExtras().toString().contains("http://www.tripshop.example/article.php?id=9"));
    }
}
