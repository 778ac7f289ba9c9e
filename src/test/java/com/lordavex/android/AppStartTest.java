/*
 * Drives the app's launch flow under Robolectric with native graphics. Each test builds
 * StartActivity, takes the screen it started from its shadow's queue of started activities, and
 * builds that screen in turn. The preference LOGING_NO_ANDR_YES_ONE decides the path. Unset, the
 * splash starts BootPageStarActivity and the preference already reads YES by then. Set to YES
 * beforehand, the splash starts MainActivity directly. Timing comes only from idling or advancing
 * the main looper, so every check on a delayed step follows a looper run long enough for it.
 */
package com.lordavex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.framework.android.tool.PreferencesUtils;
import com.karumi.dexter.DexterActivity;
import com.lordavex.android.activity.BootPageStarActivity;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.StartActivity;
import com.lordavex.android.activity.StrategyListActivity;
import com.lordavex.android.fragment.BookingHomePageFragmetn;
import com.lordavex.android.fragment.MyHomePageFragment;
import com.lordavex.android.fragment.TripFragment;
import com.lordavex.android.fragment.fragmentnoto.BookingHomePageNOTOFragmetn;
import com.lordavex.android.launch.LaunchTestBase;
import com.lordavex.android.service.LocationInformationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The start command of the README: the Application (the runner creates it from the manifest) and
 * StartActivity with the backend stand-in, through the boot pages (first run) to MainActivity and
 * each of its five tabs; a PNG of every screen reached goes to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends LaunchTestBase {

    /**
     * The only test that leaves LOGING_NO_ANDR_YES_ONE unset, so it is the one that sees the boot
     * pages.
     */
    @Test
    public void firstRunGoesThroughTheBootPagesToTheFiveTabs() {
        StartActivity start = startSplash();
        // A drawable on the splash image shows the start layout was inflated and its image
        // resolved under native graphics.
        assertNotNull(((ImageView) start.findViewById(R.id.startImageView)).getDrawable());
        screenshot(start, "01-start");
        // The permissions were granted: the splash started the location service.
        assertEquals(LocationInformationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // First run: the boot pages, then the main screen.
        Intent boot = started(start);
        // The splash both chose the boot pages and stored YES before the first page is built, so a
        // later start would skip them.
        assertEquals(BootPageStarActivity.class.getName(), boot.getComponent().getClassName());
        assertEquals("YES", PreferencesUtils.getString("LOGING_NO_ANDR_YES_ONE"));
        BootPageStarActivity bootPages = open(BootPageStarActivity.class, boot).get();
        screenshot(bootPages, "02-boot-pages");
        ViewPager pager = (ViewPager) bootPages.findViewById(R.id.viewPager);
        // Three pages, indexes 0 to 2; the start button stays GONE until the pager reaches the
        // last one.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, bootPages.findViewById(R.id.tvStart).getVisibility());
        pager.setCurrentItem(2);
        // The page change is posted work, so the looper must run before the button's visibility is
        // read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bootPages.findViewById(R.id.tvStart).getVisibility());
        click(bootPages.findViewById(R.id.tvStart));

        Intent mainIntent = started(bootPages);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, mainIntent).get();
        View home = tab(main, BookingHomePageFragmetn.class).getView();
        // The home tab fills from backend answers; waitFor keeps running until both the location
        // title and a product name appear.
        waitFor(() -> "广州".equals(text(home, R.id.locationTitle)) && shows(home, "沙巴亚庇机场接送"));
        screenshot(main, "03-main");

        showTab(main, 0);
        screenshot(main, "04-tab1-home");
        assertTrue(shows(home, "目的地攻略"));

        showTab(main, 1);
        View destination = tab(main, BookingHomePageNOTOFragmetn.class).getView();
        waitFor(() -> shows(destination, "沙巴美人鱼岛出海浮潜"));
        screenshot(main, "05-tab2-destination");
        assertEquals("沙巴", text(destination, R.id.tvDest));

        showTab(main, 2);
        View guides = tab(main, StrategyListActivity.class).getView();
        settle();
        screenshot(main, "06-tab3-guides");
        assertTrue(guides.isShown());

        // Signed out, the trips tab shows its sign-in prompt rather than a list.
        showTab(main, 3);
        View trips = tab(main, TripFragment.class).getView();
        screenshot(main, "07-tab4-trips");
        assertTrue(shows(trips, "登录后即可查看您预订的行程"));

        showTab(main, 4);
        View my = tab(main, MyHomePageFragment.class).getView();
        screenshot(main, "08-tab5-my");
        assertEquals("登录/注册", text(my, R.id.tvUserName));
        assertTrue(shows(my, "我的订单"));
    }

    /**
     * With the preference set to YES beforehand, the splash skips the boot pages and finishes
     * itself once it starts MainActivity.
     */
    @Test
    public void laterRunsGoStraightToTheMainScreen() {
        PreferencesUtils.putString("LOGING_NO_ANDR_YES_ONE", "YES");
        StartActivity start = startSplash();
        // Takes the location service's start off the queue; its value is not checked here.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Intent main = started(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void aLinkOfTheAppsDomainOpensTheGoodsItNames() {
        PreferencesUtils.putString("LOGING_NO_ANDR_YES_ONE", "YES");
        // A link tapped in a browser or another app: the system looks for a screen that takes it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://travelhub.example/goods.php?id=1002&type=0"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks the manifest's intent filter, not just that
        // StartActivity can read the link.
        ResolveInfo taker = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull("no screen takes the link", taker);
        assertEquals(StartActivity.class.getName(), taker.activityInfo.name);

        // The resolved component is set on the link so the splash receives the very intent the
        // system would deliver.
        StartActivity start = startSplash(link.setClassName(taker.activityInfo.packageName, taker.activityInfo.name));
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        MainActivity main = open(MainActivity.class, started(start)).get();
        // MainActivity's 5-second timer may start the red-envelope screen too, before or after it on a slow machine.
        Intent detail = started(main);
        // The started queue may also hold other screens, so entries are read until
        // ProductDetailActivity turns up; started() fails on an empty queue, so the loop ends
        // rather than spinning.
        while (!ProductDetailActivity.class.getName().equals(detail.getComponent().getClassName())) {
            detail = started(main);
        }
        // The id in the link's query, 1002, must reach the detail screen as its good_id extra.
        assertEquals("1002", detail.getStringExtra("good_id"));
    }

    @Test
    public void aPermissionRefusedBeforeIsAskedAgainAndTheSplashGoesOn() {
        // READ_PHONE_STATE is denied and flagged for a rationale, so the permission request goes
        // through DexterActivity before the splash carries on.
        PreferencesUtils.putString("LOGING_NO_ANDR_YES_ONE", "YES");
        // As on a phone: the phone state was refused once (the system asks for a rationale), and
        // WRITE_SETTINGS is never granted by a runtime request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_SETTINGS);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The splash hands the request to DexterActivity, which is built from the intent the
        // splash started.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, started(start)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertNotNull("the permissions were not asked for", request);

        // The user grants the phone state this time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Results are read back after the grant: READ_PHONE_STATE now gives PERMISSION_GRANTED and
        // WRITE_SETTINGS still gives PERMISSION_DENIED, as a real dialog would answer.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = dexter.checkSelfPermission(request.requestedPermissions[i]);
        }
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // 2.6 s of the looper's clock passes, enough for the delayed steps that start the service
        // and MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the location service was not started", service);
        assertEquals(LocationInformationService.class.getName(), service.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), started(start).getComponent().getClassName());
    }

    /**
     * Same splash as the permission test, but it is left early and checked for no follow-up
     * screen.
     */
    @Test
    public void leavingTheSplashEarlyOpensNoScreenAfterIt() {
        PreferencesUtils.putString("LOGING_NO_ANDR_YES_ONE", "YES");
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Robolectric.buildActivity(DexterActivity.class, started(splash.get())).setup();
        // Only 1 s passes before Back, so the splash's delayed start has not yet run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // Back before the splash time runs out.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // 1 s plus 2 s makes 3 s in all, past the 2.6 s after which the permission test finds
        // MainActivity started, so an uncancelled start would show here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
