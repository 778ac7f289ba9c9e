package com.lordavex.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lordavex.android.R;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.fragment.fragmentnoto.BookingHomePageNOTOFragmetn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 4: the destination tab shows the current destination's goods from the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DestinationTabJobTest extends LaunchTestBase {

    @Test
    public void destinationTabListsTheGoodsOfTheCurrentDestination() {
        MainActivity main = openMain();
        showTab(main, 1);
        View destination = tab(main, BookingHomePageNOTOFragmetn.class).getView();
        waitFor(() -> shows(destination, "沙巴美人鱼岛出海浮潜"));
        screenshot(main, "job4-destination-tab");

        assertEquals("沙巴", text(destination, R.id.tvDest));
        assertEquals("沙巴 | 旅行记忆", text(destination, R.id.title3));
        assertTrue(shows(destination, "沙巴长鼻猴萤火虫一日游"));
    }
}
