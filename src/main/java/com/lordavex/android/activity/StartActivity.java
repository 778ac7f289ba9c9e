/*
 * Splash screen that shows a start image and pre-inflates the main screens' layouts. It asks for
 * phone-state and write-settings permissions, starts the location service when they are granted,
 * and after 2.5 seconds moves on. On the first launch it opens BootPageStarActivity and records a
 * preference flag; on later launches it opens MainActivity and finishes. The id and type query
 * parameters from a launching URI are passed to whichever screen comes next.
 */
package com.lordavex.android.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.PreferencesUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.service.LocationInformationService;
import com.lordavex.android.tool.DeviceUtils;

import java.util.List;

public class StartActivity extends BaseActivity {
    private ImageView startImageView;
    private View startView;

    /**
     * Views inflated ahead of time by preLoadResource and held in these fields. Nothing in this
     * class reads them afterwards.
     */
    View mainActivity = null;
    View bookingHomePage = null;
    View strategyHomePage = null;
    View myHomePage = null;
    View foundHomePage = null;
    View homePage = null;


    /**
     * Runs when the delayed message arrives. A null or empty "LOGING_NO_ANDR_YES_ONE" preference
     * counts as a first launch: it opens the boot pages and stores "YES", so the next launch takes
     * the else branch to MainActivity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (PreferencesUtils.getString("LOGING_NO_ANDR_YES_ONE") == null || PreferencesUtils.getString("LOGING_NO_ANDR_YES_ONE").toString().isEmpty()) {
                BootPageStarActivity.startActivity(StartActivity.this, id, type);
                PreferencesUtils.putString("LOGING_NO_ANDR_YES_ONE","YES");
            }else {
                toMainActivity();
            }
        }

    };

    /**
     * Taken from the launch URI's query parameters. They stay null when the activity was not
     * started from a URI or the parameter is absent.
     */
    private String id;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated by hand so that startImageView can be found and given its image
        // before setContentView attaches the layout.
        startView = LayoutInflater.from(this).inflate(R.layout.activity_start, null);
        startImageView = (ImageView) startView.findViewById(R.id.startImageView);
        initDisplayImage(startView);
        setContentView(startView);

        initIntent();

        preLoadResource();

        DeviceUtils.getUserUniqueID();

        // Both permissions are requested together. The listener is the only place that schedules
        // the move to the next screen, so that move waits until the user has answered.
        Dexter.checkPermissions(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // The location service starts only when every requested runtime permission is
                // granted. WRITE_SETTINGS cannot be granted by a runtime request, so it is not
                // counted. The delayed switch below is sent either way, so a refusal does not hold
                // up the splash.
                boolean allGranted = true;
                for (PermissionDeniedResponse response : report.getDeniedPermissionResponses()) {
                    if (!Manifest.permission.WRITE_SETTINGS.equals(response.getPermissionName())) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    initService();
                }
                // The handler delays the switch by 2500 ms. onDestroy removes this message if the
                // activity goes away first.
                mHandler.sendEmptyMessageDelayed(0, 2500);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS);

    }

    /**
     * Each null check keeps a layout from being inflated again if it already holds a view.
     */
    protected void preLoadResource() {

        if (mainActivity == null) {
            mainActivity = View.inflate(this, R.layout.activity_main, null);
        }
        if (bookingHomePage == null) {
            bookingHomePage = View.inflate(this, R.layout.booking_home_page_fragment, null);
        }
        if (strategyHomePage == null) {
            strategyHomePage = View.inflate(this, R.layout.strategy_home_page_fragment, null);
        }
        if (myHomePage == null) {
            myHomePage = View.inflate(this, R.layout.my_home_page_fragment, null);
        }
        if (foundHomePage == null) {
            foundHomePage = View.inflate(this, R.layout.found_home_page_fragment, null);
        }
        if (homePage == null) {
            homePage = View.inflate(this, R.layout.home_page_fragment, null);
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                id = uri.getQueryParameter("id");
                type = uri.getQueryParameter("type");
            }
        }

    }

    /**
     * The image URL comes from preferences. The bundled start_page drawable is shown while
     * loading, when the URL is empty and when loading fails. RGB_565 uses half the memory per
     * pixel of ARGB_8888, at the cost of alpha.
     */
    private void initDisplayImage(View view) {
        String url = PreferencesUtils.getString(LordavexApplication.getContext(), "android_startPage_changeState_url");
        ImageLoader.getInstance().displayImage(url,startImageView,new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.start_page)
                .showImageForEmptyUri(R.drawable.start_page)
                .showImageOnFail(R.drawable.start_page)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build());
    }


    /**
     * Finishing here takes the splash out of the back stack, so pressing back in MainActivity does
     * not return to it.
     */
    private void toMainActivity() {
        MainActivity.startActivity(this, id, type);
        finish();
    }

    /**
     * The intent names the service class explicitly and also sets the package, so it resolves only
     * within this app.
     */
    public void initService() {
        Intent LocationInformationServiceintent = new Intent(this, LocationInformationService.class);
        LocationInformationServiceintent.setAction("com.lordavex.android.service.LocationInformationService");
        LocationInformationServiceintent.setPackage(getPackageName());
        startService(LocationInformationServiceintent);
    }


    private void doTestCode() {
        SESSION.getInstance().uid = "128346";
        SESSION.getInstance().sid = "YOUR_SESSION_ID";
    }

    /**
     * JPush gets its resume and pause callbacks for this screen as well.
     */
    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes all pending messages and callbacks, so the delayed switch cannot
        // start another screen after this one is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
