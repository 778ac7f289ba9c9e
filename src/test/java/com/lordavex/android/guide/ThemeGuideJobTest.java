package com.lordavex.android.guide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.lordavex.android.R;
import com.lordavex.android.Tappable;
import com.lordavex.android.activity.StrategyDataActivity;
import com.lordavex.android.activity.ThemeStrategyListActivity;
import com.lordavex.android.transfer.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The theme guides — the topic grid, a topic search with a hit and one without, a topic opened. */
@RunWith(RobolectricTestRunner.class)
public class ThemeGuideJobTest extends ScreenTest {

    /** The theme screen as its caller starts it, once its topic grid has loaded. */
    private static ThemeStrategyListActivity openThemes() {
        Activity home = host();
        ThemeStrategyListActivity.startActivityForResult(home, 1000);
        final ThemeStrategyListActivity themes = open(ThemeStrategyListActivity.class, started(home));
        final GridView grid = (GridView) themes.findViewById(R.id.themeGridView);
        waitFor(() -> items(grid) == 3);
        return themes;
    }

    @Test
    public void topicsAreListedAndSearched() {
        final ThemeStrategyListActivity themes = openThemes();

        // typed a character at a time into the search field: each text asks again
        click(themes, R.id.searchEditText);
        type(themes, R.id.searchEditText, "曼");
        waitFor(() -> "曼".equals(sent("strategy/searchTopic", "name")));
        type(themes, R.id.searchEditText, "曼谷");
        final ListView found = (ListView) themes.findViewById(R.id.listView);
        waitFor(() -> "曼谷".equals(sent("strategy/searchTopic", "name")));
        settle();
        assertEquals(1, items(found));
        Tappable.tapRow(found, found.getHeaderViewsCount());
        Intent topic = started(themes);
        assertEquals(StrategyDataActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("2", topic.getStringExtra("topic_id"));

        type(themes, R.id.searchEditText, "zzz");
        waitFor(() -> items(found) == 0
                && themes.findViewById(R.id.relativeNoDataIoc).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSearchCommittedInOneGoIsSent() {
        final ThemeStrategyListActivity themes = openThemes();

        // an input method commits the whole word at once: the search screen is made by this text
        click(themes, R.id.searchEditText);
        type(themes, R.id.searchEditText, "巴黎");
        final ListView found = (ListView) themes.findViewById(R.id.listView);
        waitFor(() -> items(found) == 1);
        assertEquals("巴黎", sent("strategy/searchTopic", "name"));
    }
}
