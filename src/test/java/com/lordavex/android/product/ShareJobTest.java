package com.lordavex.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lordavex.android.R;
import com.lordavex.android.activity.AllShareXXActivity;
import com.lordavex.android.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The share sheet of a product. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest extends ProductTestBase {

    /**
     * Opens the detail of product 1005 and waits for its name, its goods answer and its
     * introduction list before tapping share. The share intent is built from all three, so tapping
     * earlier could leave title, icon or share text unset.
     */
    private AllShareXXActivity openSheet() {
        final ProductDetailActivity detail = ProductDetailJobTest.openDetail("1005");
        waitFor(() -> Views.shows(detail, "仙本那马布岛水屋度假村"));
        waitFor(() -> server.lastRequest("goods") != null);
        // Its share text (in the sheet's content) comes with that answer.
        settle();
        // The picture shared comes with the detail's own introduction answer.
        final RecyclerView header = (RecyclerView) detail.findViewById(R.id.header_p_detail_text_RecyclerView_x);
        waitFor(() -> header.getAdapter() != null);
        com.lordavex.android.Tappable.click(detail.findViewById(R.id.share));
        Intent sheet = started(detail);
        assertEquals("仙本那马布岛水屋度假村", sheet.getStringExtra("title"));
        assertEquals("1005", sheet.getStringExtra("goodId"));
        assertTrue(sheet.getStringExtra("url").endsWith("goods.php?id=1005"));
        // The icon is the backend's base URL joined with img/goods/1005.png.
        assertEquals(server.baseUrl() + "img/goods/1005.png", sheet.getStringExtra("icon"));
        // The share text begins with the product name in 【】 brackets.
        assertTrue(sheet.getStringExtra("shareContent").startsWith("【仙本那马布岛水屋度假村】"));
        return open(AllShareXXActivity.class, sheet);
    }

    @Test
    public void sharingToQqWithoutTheQqClientTellsTheShareFailed() {
        AllShareXXActivity sheet = openSheet();
        // Button 01 is the QQ target; without that client installed, the sheet is expected to
        // report failure through a toast.
        com.lordavex.android.Tappable.click(sheet.findViewById(R.id.ac_all_share_xx_but_01));
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cancelClosesTheSheet() {
        AllShareXXActivity sheet = openSheet();
        com.lordavex.android.Tappable.click(sheet.findViewById(R.id.activity_all_share_text_qx));
        // The cancel text finishes the sheet at once, with no wait.
        assertTrue(sheet.isFinishing());
    }
}
