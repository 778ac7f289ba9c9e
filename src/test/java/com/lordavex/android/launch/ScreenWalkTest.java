package com.lordavex.android.launch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.lordavex.android.R;
import com.lordavex.android.Tappable;
import com.lordavex.android.activity.BootPageStarActivity;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.PersonalProfileActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.StartActivity;
import com.lordavex.android.activity.SwitchLocationNewActivity;
import com.lordavex.android.fragment.MyHomePageFragment;
import com.lordavex.android.fragment.TripFragment;
import com.lordavex.android.fragment.fragmentnoto.BookingHomePageNOTOFragmetn;
import com.lordavex.android.model.CITY;
import com.lordavex.android.model.SESSION;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The ways in from the start on a phone of 360 x 740 dp, by a finger's touch: the boot pages, the five tabs, sign-in,
 * a list with its dialog and a popup. Every control on each screen reached has a size, and where no scrolling brings
 * it in, it lies inside the window where a touch reaches it; each step is a touch at the control's centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends LaunchTestBase {

    @Test
    public void eachWayInFromTheStartIsReachedByTouch() {
        server.store().createAccount("86-13800000044", "walker", "walker@example.com", "walk-pw");
        StartActivity start = startSplash();
        BootPageStarActivity boot = open(BootPageStarActivity.class, started(start)).get();
        ((ViewPager) boot.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        usable(boot.getWindow().getDecorView(), "boot");
        touch(boot.findViewById(R.id.tvStart));
        ActivityController<MainActivity> shell = open(MainActivity.class, next(boot, MainActivity.class));
        MainActivity main = shell.get();
        settle();

        int[] tabs = {R.id.tab_one_layout, R.id.tab_two_layout, R.id.tab_three_layout, R.id.tab_four_layout,
                R.id.tab_five_layout};
        for (int i = 0; i < tabs.length; i++) {
            touch(main.findViewById(tabs[i]));
            settle();
            usable(main.getWindow().getDecorView(), "tab" + (i + 1));
        }

        // The destination tab's city list, a row of it, and the dialog that asks to switch.
        touch(main.findViewById(R.id.tab_two_layout));
        touch(tab(main, BookingHomePageNOTOFragmetn.class).getView().findViewById(R.id.linearSearch));
        SwitchLocationNewActivity cities = open(SwitchLocationNewActivity.class, next(main, SwitchLocationNewActivity.class)).get();
        ListView list = (ListView) cities.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getChildCount() > 2);
        usable(cities.getWindow().getDecorView(), "cities");
        int city = 0;
        while (!(list.getItemAtPosition(city) instanceof CITY)) {
            city++;
        }
        touch(list.getChildAt(city - list.getFirstVisiblePosition()));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        usable(dialog, "city-dialog");
        touch(dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button));

        // Sign-in from the trips tab.
        touch(main.findViewById(R.id.tab_four_layout));
        touch(tab(main, TripFragment.class).getView().findViewById(R.id.item_trip_one_land));
        SignInNewActivity signIn = open(SignInNewActivity.class, next(main, SignInNewActivity.class)).get();
        usable(signIn.getWindow().getDecorView(), "sign-in");
        type(signIn, R.id.mAccount, "walker");
        type(signIn, R.id.mPassword, "walk-pw");
        touch(signIn.findViewById(R.id.mLogin));
        waitFor(signIn::isFinishing);
        assertTrue(!SESSION.getInstance().isNull());
        // Back on the main screen, as when the sign-in screen closes over it.
        shell.pause().resume();

        // Signed in: the profile from the "my" tab, and its photo popup.
        touch(main.findViewById(R.id.tab_five_layout));
        settle();
        View my = tab(main, MyHomePageFragment.class).getView();
        waitFor(() -> shows(my, "walker"));
        usable(main.getWindow().getDecorView(), "tab5-signed-in");
        touch((View) textView(my, "个人资料").getParent());
        PersonalProfileActivity profile = open(PersonalProfileActivity.class, next(main, PersonalProfileActivity.class)).get();
        settle();
        usable(profile.getWindow().getDecorView(), "profile");
        touch(profile.findViewById(R.id.wrap_head));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the photo choice did not show", popup != null && popup.isShowing());
        usable(popup.getContentView().getRootView(), "photo-popup");
    }

    /** The next screen of a class that the activity started (MainActivity's timer may start others between). */
    private static Intent next(Activity from, Class<? extends Activity> type) {
        Intent intent = started(from);
        while (!type.getName().equals(intent.getComponent().getClassName())) {
            intent = started(from);
        }
        return intent;
    }

    /** A finger's tap at the control's centre, after Tappable's check; it must land on the control, not on another. */
    private static void touch(View control) {
        Tappable.check(control);
        Rect shown = new Rect();
        control.getGlobalVisibleRect(shown);
        assertReached(control, shown);
        View window = control.getRootView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        // A list runs its row's click once the pressed row has shown for a moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** A screen a person looks at (a PNG under target/screenshots/walk-NAME.png) and whose controls are usable. */
    private static void usable(View root, String name) {
        screenshot(root, "walk-" + name);
        usable(root);
    }

    /**
     * Each shown control under the root has a width and a height; one that no scrolling parent can bring in lies
     * inside the window, and a touch at its centre reaches it.
     */
    private static void usable(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view.hasOnClickListeners()) {
            String name = Tappable.name(view);
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            if (!scrolls(view)) {
                Rect shown = new Rect();
                assertTrue(name + " is outside the window", view.getGlobalVisibleRect(shown));
                assertReached(view, shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A pager shows one page; the others lie beside it until a swipe.
                if (!(group instanceof ViewPager) || child.getLeft() == group.getScrollX()) {
                    usable(child);
                }
            }
        }
    }

    private static boolean scrolls(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof AbsListView
                    || parent instanceof android.support.v7.widget.RecyclerView) {
                return true;
            }
        }
        return false;
    }

    /** The view that a touch at the centre of the shown part goes to is the control, lies inside it, or is its list. */
    private static void assertReached(View control, Rect shown) {
        View taker = taker(control.getRootView(), shown.exactCenterX(), shown.exactCenterY());
        if (taker != null && taker == control.getParent() && taker instanceof AbsListView) {
            return;
        }
        for (Object v = taker; v instanceof View; v = ((View) v).getParent()) {
            if (v == control) {
                return;
            }
        }
        throw new AssertionError(Tappable.name(control) + " is covered by " + (taker == null ? "nothing that takes a touch" : Tappable.name(taker)));
    }

    /** As a window hands a touch down: the topmost child under the point first, the view that takes touches. */
    private static View taker(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    View taker = taker(child, cx, cy);
                    if (taker != null) {
                        return taker;
                    }
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }
}
