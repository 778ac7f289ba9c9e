/*
 * Shows the discover fragment directly. It checks that the article banner fills with four pages,
 * that the request asked for a count of 4, that tapping the first page starts the article screen
 * for id 390, and that an entry starts TabsFragment4.
 */
package com.lordavex.android.guide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lordavex.android.R;
import com.lordavex.android.activity.shequ.NewnessWebActivity;
import com.lordavex.android.fragment.FoundHomePageFragment;
import com.lordavex.android.fragment.TabsFragment4;
import com.lordavex.android.transfer.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The discover page's article banner and its entries, reached only from the host. */
@RunWith(RobolectricTestRunner.class)
public class FoundPageJobTest extends ScreenTest {

    @Test
    public void theBannerOpensAnArticleAndTheEntriesOpenTheirScreens() {
        FoundHomePageFragment found = show(new FoundHomePageFragment());
        Activity main = found.getActivity();
        final ViewPager banner = (ViewPager) main.findViewById(R.id.banner_viewpager);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);
        // The regex keeps only the digits after "count": in the sent pagination text, so a value
        // containing "count":4 gives 4.
        assertEquals("4", sent("getXQArticles", "pagination").replaceAll(".*\"count\":(\\d+).*", "$1"));
        // instantiateItem returns the page view the adapter made for position 0, and that view is
        // clicked as a tap on the banner would be.
        click((View) banner.getAdapter().instantiateItem(banner, 0));
        Intent article = started(main);
        assertEquals(NewnessWebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("390", article.getStringExtra("article_id"));

        click(main, R.id.relativeTabsFragment41);
        assertEquals(TabsFragment4.class.getName(), started(main).getComponent().getClassName());
    }
}
