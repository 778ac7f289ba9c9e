/*
 * Drives the travel-tools dashboard and the compass under Robolectric. openDashboard stores
 * destination 200, starts instrumentHomeActivity as the home entry does, and stops the fragment's
 * clock thread once the view exists. It then waits until clockNames, which walks the whole
 * window's view tree collecting tvDestName texts, finds two clocks. Tests check the world-clock
 * request, the clock order, the tool buttons, adding a city, rebuilding the fragment's view, and
 * the thread's replacement when the screen is made again. The compass tests feed fake readings
 * through the shadow SensorManager.
 */
package com.lordavex.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextClock;
import android.widget.TextView;

import com.framework.android.tool.PreferencesUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.instrument.CompassActivity;
import com.lordavex.android.activity.instrument.LocationActivity;
import com.lordavex.android.activity.instrument.instrumentHomeActivity;
import com.lordavex.android.fragment.instrument.InstrumentFragment;
import com.lordavex.android.model.CITY;
import com.lordavex.backend.Json;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The tools dashboard with its world clock, and the compass it opens. */
@RunWith(RobolectricTestRunner.class)
public class WorldClockJobTest extends ToolsTestBase {

    /**
     * The dashboard's clock thread redraws the clocks once a second with SystemClock.sleep, which
     * under Robolectric returns at once (it moves the fake clock): it is stopped as soon as it runs.
     */
    @After
    public void stopClockThread() throws Exception {
        // The field is private, so it is read by reflection. f.get(null) reads it as a static
        // field, shared by every fragment instance, so a thread left running would outlive the
        // test.
        Field f = InstrumentFragment.class.getDeclaredField("clockThread");
        f.setAccessible(true);
        Thread thread = (Thread) f.get(null);
        // Null when no dashboard was built in this test, for example in the compass tests.
        if (thread != null) {
            thread.interrupt();
            // Waits at most two seconds for the interrupted thread to end, then goes on whether or
            // not it has.
            thread.join(2000);
        }
    }

    /**
     * Depth-first walk from view: each TextView whose id matches adds its text, in child order, so
     * the list follows the order in which the clocks are laid out.
     */
    private static void collect(View view, int id, List<String> into) {
        if (view.getId() == id && view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }

    private static List<String> clockNames(Activity activity) {
        List<String> names = new ArrayList<>();
        // Starts from the decor view, so clocks anywhere in the window, including inside the
        // fragment, are found.
        collect(activity.getWindow().getDecorView(), R.id.tvDestName, names);
        return names;
    }

    /** Opens the dashboard for destination 200 as the home page's travel-tools entry does, once its two clocks show. */
    private instrumentHomeActivity openDashboard() throws Exception {
        // Destination 200 is the id later checked in the world-clock request.
        PreferencesUtils.putString("CurrentLocalDestId", "200");
        Activity host = host();
        // As the home page's travel-tools entry opens it.
        host.startActivityForResult(new Intent(host, instrumentHomeActivity.class), 1000);
        ActivityController<instrumentHomeActivity> controller =
                Robolectric.buildActivity(instrumentHomeActivity.class, started(host)).create().start();
        // The fragment's view (and its clock thread) is made when the screen starts.
        stopClockThread();
        instrumentHomeActivity home = controller.postCreate(null).resume().visible().get();
        layout();
        // Two clocks: the fixed one listed first and the destination's.
        waitFor(() -> clockNames(home).size() == 2);
        return home;
    }

    @Test
    public void theDashboardShowsBeijingTimeBesideTheCurrentDestinationAndOpensTheTools() throws Exception {
        final instrumentHomeActivity home = openDashboard();

        // Only "200" is sent in dest_ids; the first clock is not part of the request.
        assertEquals("[\"200\"]", Json.array(server.lastRequest("tools/clock/getWorldClockByDestIds").json, "dest_ids").toString());
        List<String> names = clockNames(home);
        assertEquals("北京", names.get(0));
        assertEquals("伦敦", names.get(1));
        TextClock beijing = (TextClock) home.findViewById(R.id.textClock);
        // The first clock's TextClock is set to the GMT+8 zone, matching the name "北京" read from
        // it.
        assertEquals("GMT+8", beijing.getTimeZone());

        // ryHlhs starts the exchange-rate screen, whose class is named by string here, and ryZnz
        // starts CompassActivity. Each check reads the intent the last click started.
        click(home, R.id.ryHlhs);
        assertEquals("com.lordavex.android.activity.instrument.ExchangeRateActivity",
                started(home).getComponent().getClassName());
        click(home, R.id.ryZnz);
        assertEquals(CompassActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void aCityChosenWithTheAddButtonGetsItsClock() throws Exception {
        final instrumentHomeActivity home = openDashboard();

        click(home, R.id.ivAdd);
        Intent pick = started(home);
        assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is opened from the very intent the add button started, so the result returns
        // to this dashboard.
        LocationActivity picker = open(LocationActivity.class, pick).get();
        final ListView cities = (ListView) picker.findViewById(R.id.country_lvcountry);
        waitFor(() -> items(cities) > 0);
        // Scans the adapter for the CITY whose cn_name is "曼谷" and taps the first such row. If
        // none matches, nothing is tapped and the wait below cannot succeed.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            Object item = cities.getAdapter().getItem(i);
            if (item instanceof CITY && "曼谷".equals(((CITY) item).cn_name)) {
                tapRow(cities, i);
                break;
            }
        }
        returnResult(home, pick, picker);

        waitFor(() -> clockNames(home).contains("曼谷"));
        // The picked city is added to the two existing clocks rather than replacing one.
        assertEquals(3, clockNames(home).size());
    }

    @Test
    public void aDashboardWhoseViewIsMadeAgainShowsItsClocksAgain() throws Exception {
        final instrumentHomeActivity home = openDashboard();

        // The fragment is detached and attached again: the same instance makes a new view.
        FragmentManager manager = home.getSupportFragmentManager();
        Fragment dashboard = manager.findFragmentById(R.id.instrument_home_frame);
        // executePendingTransactions runs each commit at once, so the detach finishes before the
        // attach and the new view exists before the checks.
        manager.beginTransaction().detach(dashboard).commit();
        manager.executePendingTransactions();
        manager.beginTransaction().attach(dashboard).commit();
        manager.executePendingTransactions();
        // Making the view again starts another clock thread, which is stopped like the first one.
        stopClockThread();
        layout();

        waitFor(() -> clockNames(home).size() == 2);
        assertEquals("伦敦", clockNames(home).get(1));
    }

    @Test
    public void aDashboardClosedAndOpenedAgainRunsOneClockThread() throws Exception {
        // Unlike openDashboard, this test sets no destination, stops no thread before it checks,
        // and builds two screens from the same intent.
        Activity host = host();
        host.startActivityForResult(new Intent(host, instrumentHomeActivity.class), 1000);
        Intent open = started(host);
        ActivityController<instrumentHomeActivity> controller =
                Robolectric.buildActivity(instrumentHomeActivity.class, open).create().start();
        Field f = InstrumentFragment.class.getDeclaredField("clockThread");
        f.setAccessible(true);
        // The thread started by the first screen, read from the static field before that screen is
        // torn down.
        Thread first = (Thread) f.get(null);

        // The first screen is stopped and destroyed before the second is created, so its thread
        // must end within the two-second join.
        controller.stop().destroy();
        Robolectric.buildActivity(instrumentHomeActivity.class, open).create().start();
        first.join(2000);
        assertFalse(first.isAlive());
        // The first thread is dead and the field's thread is alive, so the field now holds a
        // different thread: the second screen's.
        assertTrue(((Thread) f.get(null)).isAlive());
    }

    @Test
    public void theCompassTurnsWithTheDevicesSensors() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensor types are registered before the compass opens, so it finds them when it
        // starts. The next test adds neither.
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        Activity host = host();
        CompassActivity.startActivityForResult(host, 1000);
        CompassActivity compass = open(CompassActivity.class, started(host)).get();

        // Lying flat, the field pointing along the top edge: facing north.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.81f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{0, 22, -42}).build());
        assertEquals("0°", text(compass, R.id.tvDegree));
        assertEquals("北", text(compass, R.id.tvDirection));
        // The field along the left edge: the top edge points east.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{-22, 0, -42}).build());
        assertEquals("90°", text(compass, R.id.tvDegree));
        assertEquals("东", text(compass, R.id.tvDirection));
    }

    @Test
    public void withoutSensorsTheCompassSaysSo() {
        Activity host = host();
        CompassActivity.startActivityForResult(host, 1000);
        CompassActivity compass = open(CompassActivity.class, started(host)).get();
        // With no sensors registered on the shadow manager, the direction view carries the
        // compass_no_sensor string instead of a heading.
        assertEquals(compass.getString(R.string.compass_no_sensor), text(compass, R.id.tvDirection));
    }
}
