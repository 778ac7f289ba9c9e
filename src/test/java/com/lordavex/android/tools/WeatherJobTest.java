/*
 * Checks the weather screen under Robolectric. Each test prepares server rows and a stored
 * destination id, opens WeatherActivity from a host screen, and waits for the ViewPager adapter to
 * reach the expected page count. It then reads the text views of pages built through page(). One
 * test has a signed-in user with a two-city trip and destination 60; the other has neither and
 * expects one page.
 */
package com.lordavex.android.tools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.framework.android.tool.PreferencesUtils;
import com.google.gson.JsonArray;
import com.lordavex.android.R;
import com.lordavex.android.activity.instrument.WeatherActivity;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The weather of the current destination and of the cities of the user's trips. */
@RunWith(RobolectricTestRunner.class)
public class WeatherJobTest extends ToolsTestBase {

    /**
     * Builds page i through the pager adapter's instantiateItem and returns it only when the
     * result is a View, otherwise null, so a text lookup on a non-View page fails on the null.
     */
    private static View page(WeatherActivity weather, int i) {
        ViewPager pager = (ViewPager) weather.findViewById(R.id.viewPager);
        return pager.getAdapter().instantiateItem(pager, i) instanceof View
                ? (View) pager.getAdapter().instantiateItem(pager, i) : null;
    }

    @Test
    public void theCurrentCityFirstThenTheTripsCities() {
        Account account = signIn();
        JsonArray route = new JsonArray();
        // The two route stops: a single-day stay, then one spanning three dates. Page 1 later
        // shows the second stop.
        route.add(Json.obj("dest_name", "曼谷", "start_date", "2030-01-01", "end_date", "2030-01-01"));
        route.add(Json.obj("dest_name", "伦敦", "start_date", "2030-01-01", "end_date", "2030-01-03"));
        // The trip row is keyed by the signed-in account's uid, so it is found only because
        // signIn() ran first.
        server.store().table("trips").add(Json.obj("uid", account.uid, "trip_id", "1", "route", route));
        PreferencesUtils.putString("CurrentLocalDestId", "60");

        Activity host = host();
        WeatherActivity.startActivityForResult(host, 1000);
        final WeatherActivity weather = open(WeatherActivity.class, started(host)).get();
        final ViewPager pager = (ViewPager) weather.findViewById(R.id.viewPager);
        // The wait ends only when the adapter exists and holds exactly two pages. Reading pages
        // before that would find none or too few.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        // The weather request carries the destination id put in preferences above. The trip's
        // route holds no ids.
        assertEquals("60", sent("tools/weather/getWeathers", "dest_id"));
        View bangkok = page(weather, 0);
        assertEquals("曼谷", text(bangkok, R.id.tvDestName));
        assertEquals("晴", text(bangkok, R.id.tvCondition));
        assertEquals("34/27°C", text(bangkok, R.id.tvTempMax_Min));
        assertEquals("70%", text(bangkok, R.id.tvHumidity));
        // Five forecast days with a line between each two.
        assertEquals(9, ((ViewGroup) bangkok.findViewById(R.id.lyDaily)).getChildCount());
        View london = page(weather, 1);
        assertEquals("伦敦", text(london, R.id.tvDestName));
        assertEquals("19/12°C", text(london, R.id.tvTempMax_Min));
    }

    @Test
    public void withoutAStoredDestinationTheDefaultCityIsShown() {
        Activity host = host();
        WeatherActivity.startActivityForResult(host, 1000);
        final WeatherActivity weather = open(WeatherActivity.class, started(host)).get();
        final ViewPager pager = (ViewPager) weather.findViewById(R.id.viewPager);
        // Nothing is stored and no one signs in, so exactly one page is expected, and its name is
        // the one checked below.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        assertEquals("广州", text(page(weather, 0), R.id.tvDestName));
    }
}
