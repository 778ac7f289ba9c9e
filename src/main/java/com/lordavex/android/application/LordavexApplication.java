/*
 * Starts the app process and keeps process-wide state in static fields: the instance, shared image
 * display options and the vibrator. onCreate restores the saved login and chat credentials, builds
 * the image options and loader, and sets up crash handling, the local database, logging, the chat
 * client, emoji table, HTTP client and speech service. The order matters: the session is restored
 * before the chat login check, and the image loader is initialised before any screen calls
 * displayImage.
 */
package com.lordavex.android.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.support.multidex.MultiDex;

import cn.jpush.im.android.api.JMessageClient;

import com.external.litepal.tablemanager.Connector;
import com.framework.android.application.FramworkAppliaction;
import com.framework.android.tool.CrashHandlerTool;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.logger.LogLevel;
import com.framework.android.tool.logger.Logger;
import com.iflytek.cloud.SpeechUtility;
import com.karumi.dexter.Dexter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.lordavex.android.R;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.community.IM_USER;
import com.lordavex.android.tool.community.EmotionIcon;
import com.lordavex.android.tool.community.ImUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class LordavexApplication extends FramworkAppliaction {

    public static final String TARGET_ID = "targetId";
    public static final String TARGET_APP_KEY = "targetAppKey";
    public static final String DRAFT = "draft";
    public static final String GROUP_ID = "groupId";
    public static final String MEMBERS_COUNT = "membersCount";
    public static final String STATUS = "status";

    /**
     * Set in onCreate, so getInstance and getContext return null before that point.
     */
    private static LordavexApplication instance;

    /**
     * Built in initConfigOfLordavexApp. They are null until onCreate has run, and adapters pass
     * them to displayImage.
     */
    public static DisplayImageOptions options;
    public static DisplayImageOptions options_head;
    public static DisplayImageOptions options_circle_imge;
    /** Note pictures and avatars of the older note screen: the same options as options and options_head. */
    public static DisplayImageOptions icon_options, avatar_options;

    /**
     * Taken from the application context, so it is not tied to any activity.
     */
    public static Vibrator mVibrator;

    public static LordavexApplication getInstance() {
        return instance;
    }

    public static LordavexApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any setup step, so code reached from those steps can already call
        // getInstance.
        instance = this;

        // Must come before the chat login check below, because that check reads the name and
        // password restored here.
        initSession();

        initConfigOfLordavexApp();

        CrashHandlerTool.getInstance().init(this);

        // The app's own crash handler was installed on the line above. This call only stops the
        // analytics agent from catching uncaught exceptions as well.
        MobclickAgent.setCatchUncaughtExceptions(false);


        // Opens or creates the local database up front, so the first query does not pay that cost.
        Connector.getDatabase();

        Logger.init("AppLogger").setLogLevel(LogLevel.FULL);
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

        initWeChat();

        Dexter.initialize(this);

        JMessageClient.init(this);
        // Mode 0 is passed straight to the chat client; what it selects is not shown here.
        JMessageClient.setNotificationMode(0);
        // The chat user initSession restored signs in again, once the IM client is set up.
        if (!IM_USER.getImUser().isNull()) {
            ImUtil.loginImUser();
        }

        EmotionIcon.initHasMap();

        initOkhttpUtils();

        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APPID");
    }

    private void initWeChat(){
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // 参数是应用在微信开放平台上的AppID
        api.registerApp("YOUR_WECHAT_APPID");
    }

    private void initSession() {
        SESSION.getInstance().uid = PreferencesUtils.getString("uid");
        SESSION.getInstance().sid = PreferencesUtils.getString("sid");

        //init user info of IM
        IM_USER.getImUser().setCommunityUserName(PreferencesUtils.getString("imName"));
        IM_USER.getImUser().setCommunityUserPwd(PreferencesUtils.getString("imPwd"));
    }

    private void initOkhttpUtils() {

        //init Okhttp's cookie
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(getApplicationContext()));
        // Connecting and reading each time out after 10 seconds. Cookies are kept on disk, so the
        // server session survives a restart of the process.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("HTTP"))
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Has to run in attachBaseContext, before onCreate, so classes from the extra dex files
        // can already be loaded when onCreate runs.
        MultiDex.install(this);
    }

    private void initConfigOfLordavexApp() {

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .considerExifParams(true)
                .build();

        // Uses the avatar placeholder. Unlike options, it does not clear the view before loading
        // and ignores EXIF orientation.
        options_head = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_heard)
                .showImageForEmptyUri(R.drawable.default_heard)
                .showImageOnFail(R.drawable.default_heard)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Same placeholder as options_head, with images drawn with rounded corners of radius 4.
        options_circle_imge = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_heard)
                .showImageForEmptyUri(R.drawable.default_heard)
                .showImageOnFail(R.drawable.default_heard)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(4))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // These share the very same objects, so they match the general and avatar options exactly.
        icon_options = options;
        avatar_options = options_head;

        // UniversalImageLoader初始化配置
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(config);
    }

    //Local save the picture path configuration directory
    public static String PICTURE_DIR = "sdcard/JChatDemo/pictures/";
}
