/*
 * Covers two ways to reach the company: the detail page's contact button, which opens a web map,
 * and the settings screen's contact popup, which dials numbers from the backend's config.
 * startMain launches MainActivity and blocks until the CONFIG_BD_URL preference is non-empty,
 * because both tests depend on config values. The map test follows the started intent from the
 * detail to WebMapViewActivity and checks the URL its WebView loaded. The popup test reopens the
 * popup for each of three rows and checks the shown text, the ACTION_CALL intent and that the
 * popup closed.
 */
package com.lordavex.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.framework.android.tool.PreferencesUtils;
import com.lordavex.android.R;
import com.lordavex.android.Tappable;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.SettingActivity;
import com.lordavex.android.activity.WebMapViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Contact us, the office map and the hotlines the backend's config names. */
@RunWith(RobolectricTestRunner.class)
public class ContactMapJobTest extends ProductTestBase {

    /** The main screen, once it has the backend's config (it keeps the office map's address). */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "" default turns a missing preference into an empty string, so the wait ends only
        // once a real value is stored.
        waitFor(() -> !PreferencesUtils.getString("CONFIG_BD_URL", "").isEmpty());
        return main;
    }

    @Test
    public void contactServiceOpensTheOfficeMap() {
        MainActivity main = startMain();
        // Goods "1001" opened with type "0" from list "222", as the lists do.
        ProductDetailActivity.startActivity(main, "1001", "0", "222");
        final ProductDetailActivity detail = open(ProductDetailActivity.class, started(main));
        // The name appearing shows the detail's answers have come, so the contact button is tapped
        // on a loaded page.
        waitFor(() -> Views.shows(detail, "沙巴长鼻猴萤火虫一日游"));

        com.lordavex.android.Tappable.click(detail.findViewById(R.id.contact_service));
        Intent intent = started(detail);
        // The intent's "Url" extra and the WebView's last loaded URL must both be the backend base
        // followed by web/map/office.
        assertEquals(server.baseUrl() + "web/map/office", intent.getStringExtra("Url"));
        WebMapViewActivity map = open(WebMapViewActivity.class, intent);
        assertEquals(server.baseUrl() + "web/map/office", shadowOf((WebView) map.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void contactPopupShowsAndDialsTheThreeConfiguredNumbers() {
        MainActivity main = startMain();
        SettingActivity.startActivityForResult(main, 1000);
        SettingActivity setting = open(SettingActivity.class, started(main));
        // Each pair is {button to tap, text view to read}; the third row uses one id for both, so
        // the same view is read and tapped.
        int[][] rows = {{R.id.hotlinebutton, R.id.hotlinetext}, {R.id.emergency_contact_button, R.id.emergency_contact_text},
                {R.id.emergency_contact_button22, R.id.emergency_contact_button22}};
        String[] shown = {"客服热线:400-000-0000", "紧急联系:+60-88-000000", "仙本那紧急联系:+60-89-000000"};
        for (int i = 0; i < rows.length; i++) {
            // The popup is opened again on every pass, since the dial in the previous pass closed
            // it (asserted at the end of the loop).
            Tappable.click(setting.findViewById(R.id.setting_exitLogin_02));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertEquals(shown[i], ((TextView) popup.getContentView().findViewById(rows[i][1])).getText().toString());

            Tappable.click(popup.getContentView().findViewById(rows[i][0]));
            Intent call = started(setting);
            assertEquals(Intent.ACTION_CALL, call.getAction());
            // The dialled number is the text after the first colon: "客服热线:400-000-0000" gives
            // "tel:400-000-0000", and "仙本那紧急联系:+60-89-000000" gives "tel:+60-89-000000".
            assertEquals("tel:" + shown[i].substring(shown[i].indexOf(':') + 1), call.getDataString());
            assertFalse(popup.isShowing());
        }
    }
}
