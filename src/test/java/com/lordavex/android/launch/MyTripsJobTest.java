/*
 * Drives the booked-trips path: a signed-in traveller with one booked order opens the main screen
 * and taps the home tab's trips entry. The test checks that the started screen is MyTripsActivity
 * and that it lists the goods, the service date and the city.
 */
package com.lordavex.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lordavex.android.R;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.MyTripsActivity;
import com.lordavex.android.fragment.BookingHomePageFragmetn;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;

/** "已预定行程" on the home tab lists the booked goods by service date. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTripsJobTest extends LaunchTestBase {

    @Test
    public void bookedTripsAreListedByDate() {
        Account traveller = signIn("86-13800000161", "traveller161", "secret");
        // LocalDate.toString gives the ISO yyyy-MM-dd text that the list is later checked for.
        LocalDate day = LocalDate.now().plusDays(20);
        bookedOrder(traveller, "7002", "1006", day);

        MainActivity main = openMain();
        View home = tab(main, BookingHomePageFragmetn.class).getView();
        click(home.findViewById(R.id.myTrips));
        Intent intent = started(main);
        assertEquals(MyTripsActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is opened from the very intent MainActivity started, so it gets whatever
        // extras that click put on it.
        MyTripsActivity trips = open(MyTripsActivity.class, intent).get();

        // The list fills in after the backend answers, so the goods' name is waited for before the
        // screenshot and the date and city checks.
        waitFor(() -> shows(trips, "曼谷大皇宫门票"));
        screenshot(trips, "my-trips");
        assertTrue(shows(trips, day.toString()));
        assertTrue(shows(trips, "曼谷"));
    }
}
