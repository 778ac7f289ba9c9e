/*
 * Signs in a user with one booked order, opens the trips tab and checks three things: it lists the
 * order's goods and date, hides fragment_trip_ll_include, and asks order/list with type trip.
 */
package com.lordavex.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lordavex.android.R;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.fragment.TripFragment;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;

/** The trips tab lists the signed-in user's booked orders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripsTabJobTest extends LaunchTestBase {

    @Test
    public void tripsTabListsTheBookedOrders() {
        Account traveller = signIn("86-13800000016", "traveller16", "secret");
        bookedOrder(traveller, "7001", "1002", LocalDate.now().plusDays(10));

        MainActivity main = openMain();
        showTab(main, 3);
        View trips = tab(main, TripFragment.class).getView();
        waitFor(() -> shows(trips, "沙巴美人鱼岛出海浮潜"));
        screenshot(main, "trips-tab");

        // With an order listed, the include is expected to be GONE.
        assertEquals(View.GONE, trips.findViewById(R.id.fragment_trip_ll_include).getVisibility());
        assertTrue(shows(trips, LocalDate.now().plusDays(10).toString()));
        // The tab's request to order/list carried the type parameter trip.
        assertEquals("trip", sent("order/list", "type"));
    }
}
