package com.lordavex.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.framework.android.tool.PreferencesUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.WebMapViewActivity;
import com.lordavex.android.view.ContactPopWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11: contact us, the office map and the hotlines the backend's config names. */
@RunWith(RobolectricTestRunner.class)
public class ContactMapJobTest extends ProductTestBase {

    /** The main screen, once it has the backend's config (it keeps the office map's address). */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !PreferencesUtils.getString("CONFIG_BD_URL", "").isEmpty());
        return main;
    }

    @Test
    public void contactServiceOpensTheOfficeMap() {
        MainActivity main = startMain();
        ProductDetailActivity.startActivity(main, "1001", "0", "222");
        final ProductDetailActivity detail = open(ProductDetailActivity.class, started(main));
        waitFor(() -> Views.shows(detail, "沙巴长鼻猴萤火虫一日游"));

        com.lordavex.android.Tappable.click(detail.findViewById(R.id.contact_service));
        Intent intent = started(detail);
        assertEquals(server.baseUrl() + "web/map/office", intent.getStringExtra("Url"));
        WebMapViewActivity map = open(WebMapViewActivity.class, intent);
        assertEquals(server.baseUrl() + "web/map/office", shadowOf((WebView) map.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void contactPopupDialsTheConfiguredHotline() {
        MainActivity main = startMain();
        View content = LayoutInflater.from(main).inflate(R.layout.contact_us, new LinearLayout(main));
        ContactPopWindow popup = new ContactPopWindow(main, content, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.showAtLocation((View) null, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        assertTrue(Views.shows(content, "客服热线:400-000-0000"));

        com.lordavex.android.Tappable.click(content.findViewById(R.id.hotlinebutton));
        Intent call = started(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
        assertTrue(!popup.isShowing());
    }
}
