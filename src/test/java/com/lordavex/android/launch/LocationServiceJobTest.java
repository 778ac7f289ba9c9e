/*
 * Robolectric test that has the splash start LocationInformationService, fixes the location by
 * setting LocationClient's static latitude and longitude, then runs the service by hand with the
 * captured intent. It checks the city id and name and the longitude saved in preferences, and the
 * location text sent to location_trace. The base class's teardown resets the fixed coordinates to
 * null.
 */
package com.lordavex.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.location.LocationClient;
import com.framework.android.tool.PreferencesUtils;
import com.lordavex.android.activity.StartActivity;
import com.lordavex.android.service.LocationInformationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The location service the splash starts reports the device's city. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceJobTest extends LaunchTestBase {

    @Test
    public void aFixInBangkokMakesItTheCurrentCityAndIsReported() {
        // The splash starts the service once the permissions are granted.
        Robolectric.buildActivity(StartActivity.class).setup().get().initService();
        // getNextStartedService returns the intent initService asked to start; that same intent is
        // passed to buildService below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationInformationService.class.getName(), intent.getComponent().getClassName());

        // The coordinates are set before the service is created so that its fix uses them.
        LocationClient.fixLatitude = 13.75;
        LocationClient.fixLongitude = 100.49;
        Robolectric.buildService(LocationInformationService.class, intent).create().startCommand(0, 1);
        // The wait requires both the saved city name and the request, as either may come first.
        waitFor(() -> "曼谷".equals(PreferencesUtils.getString("CurrentLocalDestName"))
                && server.lastRequest("location_trace") != null);

        assertEquals("60", PreferencesUtils.getString("CurrentLocalDestId"));
        assertEquals("100.49", PreferencesUtils.getString("CurrentLocationLongitudeReality"));
        String location = server.lastRequest("location_trace").json.getAsJsonObject("data").get("location").getAsString();
        assertTrue(location, location.contains("Bangkok") && location.contains("Thailand"));
    }
}
