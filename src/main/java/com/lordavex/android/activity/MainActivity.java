/*
 * Runs the app's main screen: a five-page ViewPager of fragments driven by a custom bottom tab
 * bar, plus a header with search, a scan icon and a messages icon. The field currentPage holds the
 * selected tab as pager index plus one. changePageStatus, onPageSelected, the back key and
 * onNewIntent all keep it in step with the pager. onCreate must run initView, then initData, then
 * initPagerSlidingTabStrip, because the strip setup uses both the bound views and the adapter.
 * Network fetchers report back through OnMessageResponse, and the config response can raise an
 * update dialog. Five seconds after creation a background timer checks whether a red-envelope
 * dialog should open.
 */
package com.lordavex.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.external.sweetalert.SweetAlertDialog;
import com.external.zbar.lib.CaptureActivity;
import com.framework.android.activity.BaseFragmentActivity;
import com.framework.android.console.ActivityCollector;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.ServiceUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.logger.Logger;
import com.framework.android.view.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.activity.util.Intents;
import com.lordavex.android.bean.MainBeans;
import com.lordavex.android.bean.MainRedEnvelopesBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.consts.XiaoNengConst;
import com.lordavex.android.fragment.BookingHomePageFragmetn;
import com.lordavex.android.fragment.FoundHomePageFragment;
import com.lordavex.android.fragment.HomePageFragment;
import com.lordavex.android.fragment.MeetFragment;
import com.lordavex.android.fragment.MyHomePageFragment;
import com.lordavex.android.fragment.TripFragment;
import com.lordavex.android.fragment.fragmentnoto.BookingHomePageNOTOFragmetn;
import com.lordavex.android.fragment.instrument.InstrumentFragment;
import com.lordavex.android.fragment.strategy.StrategyHomePageFragmentOne;
import com.lordavex.android.model.CONFIG;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.USER;
import com.lordavex.android.model.XIAONENG_NTALKER;
import com.lordavex.android.model.instrument.ReminderBean;
import com.lordavex.android.modelfetch.BonusModelFetch;
import com.lordavex.android.modelfetch.CategoryModelFetch;
import com.lordavex.android.modelfetch.ConfigModelFetch;
import com.lordavex.android.modelfetch.DestModelFetch;
import com.lordavex.android.modelfetch.SwitchAreaCodeModel;
import com.lordavex.android.modelfetch.SwitchLocationModel;
import com.lordavex.android.service.DownloadApkService;
import com.lordavex.android.service.LocationInformationService;
import com.lordavex.android.tool.ToastViewUtils;
import com.lordavex.android.tool.UmengUtils;
import com.lordavex.android.view.ContactPopWindow;
import com.lordavex.android.view.instrument.MedalReminderPopWindow;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BusinessResponse so every model fetcher started in initModerFetch delivers its result
 * to OnMessageResponse or OnNetWorkError on this activity.
 */
public class MainActivity extends BaseFragmentActivity implements BusinessResponse {

    /**
     * 未激活的文字颜色
     */
    private static final int UNACTIVATION_STATE_COLOR = 0xff818181;
    /**
     * 激活的文字颜色
     */
    private static final int ACTIVATION_STATE_COLOR = 0xff289843;

    /**
     * MyPagerAdapter.getItem creates the page fragments lazily, keeps them in these fields, and
     * returns the same instance on later calls for the same position.
     */
    private BookingHomePageFragmetn bookingHomePageFragmetn;
    private ContactPopWindow contactPopWindow;
    private HomePageFragment homePageFragment;
    private FoundHomePageFragment foundHomePageFragment;
    private TripFragment mTripFragment;
    private StrategyHomePageFragmentOne strategyHomePageFragmentOne;
    private StrategyListActivity strategyListActivity;
    private MeetFragment meetFragment;
    private InstrumentFragment instrumentFragment;
    private MyHomePageFragment myHomePageFragment;

    /**
     * Static badge text shown on the messages icon by setActionBar case 5, but only while hasNews
     * is true.
     */
    public static String hasNewsCount;
    /**
     * Set to true in onResume and back to false in onPause, so it is true only while this activity
     * is in the foreground.
     */
    public static boolean isForeground = false;

    private boolean hasNews = false;

    /**
     * Static flag set by the first back press on the first tab. A back press while it is true
     * exits the app, and MyHandler message 100 clears it 3000 ms later.
     */
    public static boolean isExit = false;
    /**
     * Selected tab as pager index plus one, so it runs from 1 to 5. The back key and the search
     * click handlers compare against this 1-based value, not the pager index.
     */
    private int currentPage = 1;

    // Head
    private EditText searchEditText;
    private TextView searchEditTextBg;
    private TextView title;
    private RelativeLayout searchLayout;
    private ImageView rightImageView;
    private TextView mNewsNumber;

    private IWXAPI api;

    private BookingHomePageNOTOFragmetn bookingHomePageNOTOFragmetn;

    // Foot
    private TextView tab_one_text;
    private TextView tab_two_text;
    private TextView tab_three_text;
    private TextView tab_four_text;
    private TextView tab_five_text;
    private ImageView tab_one;
    private ImageView tab_two;
    private ImageView tab_three;
    private ImageView tab_four;
    private ImageView tab_five;
    private ImageView tab_one_x;
    private ImageView tab_two_x;
    private ImageView tab_three_x;
    private ImageView tab_four_x;
    private ImageView tab_five_x;
    private TextView tvRemind;

    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;

    private MyPagerAdapter adapter;

    /**
     * Built by initJson on the timer thread just before initOkhttp posts it. Until then it is
     * null.
     */
    private JSONObject jsonOb;
    private MainRedEnvelopesBean mainRedEnvelopesBean;

    /**
     * Stays -1 until dealWithConfig reads the installed package's versionCode. If that lookup
     * fails, -1 is what gets compared with the server versions.
     */
    private int currentVersionCode = -1;

    private List<MainRedEnvelopesBean> dataRed = new ArrayList<>();


    /**
     * Binds the pager, the strip and every bottom-tab view, and wires each tab layout to its pager
     * index from 0 to 4. It must run before any call to changePageStatus, which writes to these
     * views.
     */
    private void initView() {

        Logger.i("initView start");
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // With five pages, a limit of 4 keeps every page alive once it has been created, so
        // switching tabs never destroys a fragment's view.
        viewPager.setOffscreenPageLimit(4);

        LinearLayout tab_one_layout = (LinearLayout) findViewById(R.id.tab_one_layout);
        RelativeLayout tab_two_layout = (RelativeLayout) findViewById(R.id.tab_two_layout);
        LinearLayout tab_three_layout = (LinearLayout) findViewById(R.id.tab_three_layout);
        LinearLayout tab_four_layout = (LinearLayout) findViewById(R.id.tab_four_layout);
        RelativeLayout tab_five_layout = (RelativeLayout) findViewById(R.id.tab_five_layout);
        tab_one_text = (TextView) findViewById(R.id.tab_one_text);
        tab_two_text = (TextView) findViewById(R.id.tab_two_text);
        tab_three_text = (TextView) findViewById(R.id.tab_three_text);
        tab_four_text = (TextView) findViewById(R.id.tab_four_text);
        tab_five_text = (TextView) findViewById(R.id.tab_five_text);
        tab_one = (ImageView) findViewById(R.id.tab_one);
        tab_two = (ImageView) findViewById(R.id.tab_two);
        tab_three = (ImageView) findViewById(R.id.tab_three);
        tab_four = (ImageView) findViewById(R.id.tab_four);
        tab_five = (ImageView) findViewById(R.id.tab_five);
        tab_one_x = (ImageView) findViewById(R.id.tab_one_x);
        tab_two_x = (ImageView) findViewById(R.id.tab_two_x);
        tab_three_x = (ImageView) findViewById(R.id.tab_three_x);
        tab_four_x = (ImageView) findViewById(R.id.tab_four_x);
        tab_five_x = (ImageView) findViewById(R.id.tab_five_x);
        tvRemind = (TextView) findViewById(R.id.tvRemind);


        // Each tab layout click passes its 0-based pager index. For example, the third layout
        // calls changePageStatus(2), which leaves currentPage at 3.
        tab_one_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePageStatus(0);
            }
        });
        tab_two_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePageStatus(1);
            }
        });
        tab_three_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePageStatus(2);
            }
        });
        tab_four_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePageStatus(3);
            }
        });
        tab_five_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePageStatus(4);
            }
        });
    }

    /**
     * 更改底部按钮ui
     */
    private void changePageStatus(int currentPage) {
        // Stores the index as 1-based before moving the pager. When the item actually changes,
        // setCurrentItem also fires onPageSelected, which calls this method again with the same
        // index and rewrites the same state.
        this.currentPage = currentPage + 1;
        viewPager.setCurrentItem(currentPage);
        setBottomColor(currentPage);
    }

    /**
     * Each case gives the chosen tab its highlighted icon and ACTIVATION_STATE_COLOR, and resets
     * the other four to their default icons and UNACTIVATION_STATE_COLOR. A position outside 0 to
     * 4 changes nothing. Adding a tab means adding a case and updating every existing case.
     */
    private void setBottomColor(int position) {

        switch (position) {
            case 0:
                tab_one.setImageResource(R.drawable.appicon20180314_7);
                tab_two.setImageResource(R.drawable.appicon20180330_10);
                tab_three.setImageResource(R.drawable.appicon20180314_12);
                tab_four.setImageResource(R.drawable.appicon20180314_8);
                tab_five.setImageResource(R.drawable.appicon20180314_14);

                tab_one_text.setTextColor(ACTIVATION_STATE_COLOR);
                tab_two_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_three_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_four_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_five_text.setTextColor(UNACTIVATION_STATE_COLOR);
                break;

            case 1:
                tab_one.setImageResource(R.drawable.appicon20180314_6);
                tab_two.setImageResource(R.drawable.appicon20180330_11);
                tab_three.setImageResource(R.drawable.appicon20180314_12);
                tab_four.setImageResource(R.drawable.appicon20180314_8);
                tab_five.setImageResource(R.drawable.appicon20180314_14);

                tab_one_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_two_text.setTextColor(ACTIVATION_STATE_COLOR);
                tab_three_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_four_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_five_text.setTextColor(UNACTIVATION_STATE_COLOR);

                break;

            case 2:
                tab_one.setImageResource(R.drawable.appicon20180314_6);
                tab_two.setImageResource(R.drawable.appicon20180330_10);
                tab_three.setImageResource(R.drawable.appicon20180314_13);
                tab_four.setImageResource(R.drawable.appicon20180314_8);
                tab_five.setImageResource(R.drawable.appicon20180314_14);


                tab_one_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_two_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_three_text.setTextColor(ACTIVATION_STATE_COLOR);
                tab_four_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_five_text.setTextColor(UNACTIVATION_STATE_COLOR);
                break;

            case 3:
                tab_one.setImageResource(R.drawable.appicon20180314_6);
                tab_two.setImageResource(R.drawable.appicon20180330_10);
                tab_three.setImageResource(R.drawable.appicon20180314_12);
                tab_four.setImageResource(R.drawable.appicon20180314_9);
                tab_five.setImageResource(R.drawable.appicon20180314_14);

                tab_one_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_two_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_three_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_four_text.setTextColor(ACTIVATION_STATE_COLOR);
                tab_five_text.setTextColor(UNACTIVATION_STATE_COLOR);
                break;

            case 4:
                tab_one.setImageResource(R.drawable.appicon20180314_6);
                tab_two.setImageResource(R.drawable.appicon20180330_10);
                tab_three.setImageResource(R.drawable.appicon20180314_12);
                tab_four.setImageResource(R.drawable.appicon20180314_8);
                tab_five.setImageResource(R.drawable.appicon20180314_15);

                tab_one_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_two_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_three_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_four_text.setTextColor(UNACTIVATION_STATE_COLOR);
                tab_five_text.setTextColor(ACTIVATION_STATE_COLOR);
                break;
        }

    }

    // 处理排版
    private void initPagerSlidingTabStrip() {
        // The adapter is created in initData, so that method must run before this one, or the
        // pager gets a null adapter.
        viewPager.setAdapter(adapter);

        // 设置Tabs的相关参数
        tabs.setIndicatorColorResource(R.color.action_bar);
        tabs.setAllCaps(false);
        tabs.setShouldExpand(true);

        tabs.setIndicatorHeight(8);
        tabs.setUnderlineHeight(8);
        // An exception while binding the strip to the pager is only printed. Setup then carries
        // on, and the page listener added later in initListener might never fire.
        try {
            tabs.setViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tabs.setDividerColor(getResources().getColor(R.color.transparent));

        // Selects the first tab at start-up, which sets currentPage to 1 and paints the bottom bar
        // to match.
        changePageStatus(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, because every findViewById call depends on the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 设置全透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // 设置状态栏颜色处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();    //设置状态栏背景色
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_0666s));
        }

        // UI
        initView();
        // 数据
        initData();

        // 以及排版
        initPagerSlidingTabStrip();

        // 意图获取
        initIntentData();
        // ActionBar
        initActionbar();
        // Moder
        initModerFetch();

        // 监听
        initListener();

        // Starts loading area-code and city data through the shared model instances, independent
        // of this screen's UI.
        SwitchAreaCodeModel.getInstance(this).getAreaCodeData();
        SwitchLocationModel.getInstance(this).getCityData();

        // Registration lets BookingHomeEvenBus receive MainBeans events. It is paired with the
        // guarded unregister in onDestroy.
        EventBus.getDefault().register(this);

        // The receiver registered here is unregistered at the start of onDestroy. Since onCreate
        // always registers it, that unregister has a registration to match.
        registerMessageReceiver();
        // One-shot Timer that fires after 5000 ms on the Timer's own background thread, not the
        // main thread. initJson must run first because initOkhttp posts the jsonOb that it fills.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                initJson();
                initOkhttp();
            }
        };
        timer.schedule(timerTask, 5000);

    }


    @Override
    protected void onDestroy() {
        // Undoes registerMessageReceiver from onCreate before the base class tears down.
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
        /**取消EventBus的订阅*/
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        // Labels the second tab with the stored destination name, and falls back to a fixed label
        // when the preference comes back null.
        String destName = PreferencesUtils.getString("CurrentLocalDestName");
        if (destName != null) {
            tab_two_text.setText(destName);
        } else {
            tab_two_text.setText("目的地");
        }
        isForeground = true;
        JPushInterface.onResume(this);

        // The reminder dot appears only when the persisted "imShow" flag is "1" and a session
        // exists. If the key is missing it defaults to "0", which hides the dot.
        if (PreferencesUtils.getString("imShow", "0").equals("1") && !SESSION.getInstance().isNull()) {
            tvRemind.setVisibility(View.VISIBLE);
        } else {
            tvRemind.setVisibility(View.GONE);
        }
        super.onResume();
    }

    //EventBus 处理逻辑给Fragment 切换
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BookingHomeEvenBus(MainBeans mainBeans) {
        // The event carries a 0-based pager index. Because the subscription uses ThreadMode.MAIN,
        // the view updates in changePageStatus run on the UI thread.
        int index = mainBeans.getBtnGON();
        changePageStatus(index);
    }


    /**
     * 极光推送
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.lordavex.android.receiver.MESSAGE_RECEIVED_ACTION";
    /**
     * Created and registered in registerMessageReceiver from onCreate, and unregistered in
     * onDestroy.
     */
    private MessageReceiver mMessageReceiver;

    @Override
    protected void onPause() {
        // Clears the foreground flag that onResume set, and reports the pause to the push SDK
        // before the base class.
        isForeground = false;
        JPushInterface.onPause(this);
        super.onPause();
    }

    /**
     * Listens only for MESSAGE_RECEIVED_ACTION. The high priority affects ordering only when the
     * action is sent as an ordered broadcast.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * A value of 1 shows the dot and persists "1". Any other value hides it and persists "0"; for
     * example, MyHandler message 102 passes 2 and hides it. onResume reads the persisted value
     * back.
     */
    public void isShowTvRemind(int isShow) {
        if (isShow == 1) {
            tvRemind.setVisibility(View.VISIBLE);
            PreferencesUtils.putString("imShow", "1");
        } else {
            tvRemind.setVisibility(View.GONE);
            PreferencesUtils.putString("imShow", "0");
        }
    }


    /**
     * For a matching broadcast that carries a "beanArrayList" extra, opens one
     * MedalReminderPopWindow per bean, anchored to the pager. If the list is absent, it shows the
     * reminder dot instead.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                ArrayList<ReminderBean> beanArrayList = intent.getParcelableArrayListExtra("beanArrayList");
                if(beanArrayList!=null){
                    for (int i = 0; i < beanArrayList.size(); i++) {
                        MedalReminderPopWindow medalReminderPopWindow = new MedalReminderPopWindow(MainActivity.this, beanArrayList.get(i));
                        medalReminderPopWindow.showPopupWindow(viewPager);
                    }
                }else {
                    isShowTvRemind(1);
                }
            }
        }
    }

    /**
     * Passed to MyHomePageFragment through initParentHandle, and also used by the back key to post
     * the delayed exit-reset message.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the activity only through a WeakReference. Message 100 clears isExit, 101 shows the
     * reminder dot, 102 hides it, and any other code is ignored.
     */
    private class MyHandler extends Handler {
        WeakReference<MainActivity> mActivity;

        MyHandler(MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = mActivity.get();
            if (msg.what == 100) {
                isExit = false;
            } else if (msg.what == 101) {
                isShowTvRemind(1);
            } else if (msg.what == 102) {
                isShowTvRemind(2);
            }
        }
    }


    /**
     * Serves five fixed positions. Each position maps to one cached fragment field on the
     * activity, so the same fragment returns each time the pager asks for that position.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * The array length sets getCount to 5, and the strings are what getPageTitle returns to
         * the tab strip.
         */
        private final String[] TITLES = {"1", "2", "3", "4", "5"};
        private int update = 2;

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged is called, instead of keeping the existing pages in place.
            return POSITION_NONE;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (bookingHomePageFragmetn == null) {
                        bookingHomePageFragmetn = new BookingHomePageFragmetn();
                    }
                    fragment = bookingHomePageFragmetn;
                    break;

                case 1:
                    if (bookingHomePageNOTOFragmetn == null) {
                        bookingHomePageNOTOFragmetn = new BookingHomePageNOTOFragmetn();
                    }
                    fragment = bookingHomePageNOTOFragmetn;
                    break;

                case 2:
                    // Position 2 hosts StrategyListActivity, which the adapter returns as a
                    // Fragment.
                    if (strategyListActivity == null) {
                        strategyListActivity = new StrategyListActivity();
                    }
                    fragment = strategyListActivity;
                    break;

                case 3:
                    // 行程
                    if (mTripFragment == null) {
                        mTripFragment = new TripFragment();
                    }
                    fragment = mTripFragment;
                    break;

                case 4:
                    // 我的
                    if (myHomePageFragment == null) {
                        myHomePageFragment = new MyHomePageFragment();
                        // The parent handler is attached only when the fragment is first created,
                        // so a cached instance keeps the handler it received then.
                        myHomePageFragment.initParentHandle(mHandler);
                    }
                    fragment = myHomePageFragment;
                    break;

                // Unreachable for counts up to 5, but any other position falls back to the first
                // page's fragment.
                default:
                    if (bookingHomePageFragmetn == null) {
                        bookingHomePageFragmetn = new BookingHomePageFragmetn();
                    }
                    fragment = bookingHomePageFragmetn;
                    break;

            }
            return fragment;

        }
    }

    private void initListener() {

        // The listener goes on the strip rather than directly on the pager, because the strip is
        // bound to the pager. Swipes then reach changePageStatus and keep currentPage and the
        // bottom bar in step.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changePageStatus(position);
            }

            /**
             * Called when the scroll state changes.
             * Useful
             * for discovering when the user begins dragging, when the pager is automatically
             * settling to the current page, or when it is fully stopped/idle.
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Binds the header views that setActionBar later reconfigures. It must run before any
     * setActionBar call.
     */
    private void initActionbar() {
        searchEditTextBg = (TextView) findViewById(R.id.searchEditTextBg);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchLayout = (RelativeLayout) findViewById(R.id.SearchLayout);
        rightImageView = (ImageView) findViewById(R.id.rightImageView);
        mNewsNumber = (TextView) findViewById(R.id.mNewsNumber);
        title = (TextView) findViewById(R.id.title);

        searchLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the search screen with request code 1100, except while currentPage is 2,
                // which is the second tab.
                if(currentPage != 2){
                    SearchActivity.startActivityForResult(MainActivity.this, 1100);
                }
            }
        });
        searchEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(currentPage != 2){
                    SearchActivity.startActivityForResult(MainActivity.this, 1100);
                }
            }
        });


    }

    /**
     * Configures the header for viewID 1 to 5, and any other value leaves it unchanged. Each call
     * to case 1 or case 5 replaces the right icon's click listener. Cases 2 to 4 hide the icon
     * without removing the listener.
     */
    public void setActionBar(int viewID) {
        switch (viewID) {
            case 1:
                title.setText("环游");

                rightImageView.setVisibility(View.VISIBLE);
                rightImageView.setBackgroundResource(R.drawable.ic_action_scan);
                mNewsNumber.setVisibility(View.GONE);
                rightImageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Launches the scanner with request code 7001, which onActivityResult
                        // handles. A failure to start it shows a camera-error toast instead.
                        try {
                            Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, 7001);
                        } catch (Exception e) {
                            ToastViewUtils.show("相机打开失败,请检查相机是否可正常使用");
                        }
                    }
                });
                searchLayout.setVisibility(View.VISIBLE);
                searchEditTextBg.setVisibility(View.VISIBLE);
                searchEditText.setVisibility(View.GONE);
                // Clears focus and text so the hidden edit field starts empty the next time it is
                // shown.
                searchEditText.clearFocus();
                searchEditText.setText("");
                break;

            case 2:
                title.setText("咨询");

                searchLayout.setVisibility(View.GONE);

                rightImageView.setVisibility(View.GONE);
                mNewsNumber.setVisibility(View.GONE);
                break;

            case 3:
                title.setText("当地");

                searchLayout.setVisibility(View.GONE);

                rightImageView.setVisibility(View.GONE);
                mNewsNumber.setVisibility(View.GONE);
                break;

            case 4:
                title.setText("发现");

                searchLayout.setVisibility(View.GONE);

                rightImageView.setVisibility(View.GONE);
                mNewsNumber.setVisibility(View.GONE);
                break;

            case 5:
                title.setText("我的");
                searchLayout.setVisibility(View.GONE);

                rightImageView.setVisibility(View.VISIBLE);
                rightImageView.setBackgroundResource(R.drawable.ic_action_message1);
                // The badge shows the static hasNewsCount only while hasNews is true. Otherwise it
                // is hidden and reset to "0".
                if (hasNews == true) {
                    mNewsNumber.setVisibility(View.VISIBLE);
                    mNewsNumber.setText(hasNewsCount);
                } else {
                    mNewsNumber.setVisibility(View.GONE);
                    mNewsNumber.setText("0");
                }
                rightImageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Without a session the icon opens sign-in, and with one it opens the
                        // information screen. Both use request code 1000, which onActivityResult
                        // handles with result code 1001.
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(MainActivity.this, 1000);
                        } else {
                            InformationActivity.startActivityForResult(MainActivity.this, 1000);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Creates the pager adapter over the support fragment manager and builds the contact popup
     * that the back key checks.
     */
    private void initData() {
        adapter = new MyPagerAdapter(getSupportFragmentManager());

        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // 获取PopWindow实例，设置大小
        View contactView = mLayoutInflater.inflate(R.layout.contact_us, new LinearLayout(this));
        contactPopWindow = new ContactPopWindow(MainActivity.this, contactView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initIntentData() {
        // When the launching intent carries both a non-blank "id" and a non-blank "type", the
        // product detail screen opens straight away. The extras are read only here, in onCreate;
        // onNewIntent does not read them.
        Intent idIntent = getIntent();
        if (idIntent != null) {
            String id = idIntent.getStringExtra("id");
            String type = idIntent.getStringExtra("type");
            if (!StringUtils.isBlank(id) && !StringUtils.isBlank(type)) {
                ProductDetailActivity.startActivity(MainActivity.this, id, type, "222");
            }
        }
    }


    /**
     * Puts the extras that initIntentData reads when the activity is created.
     */
    public static void startActivity(Activity activity, String id, String type) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Moves the pager. When the page changes, the strip listener updates currentPage and the tab
     * colours, and index 3 also sets currentPage to 4 directly.
     */
    public void TabSelected(int index) {
        viewPager.setCurrentItem(index);
        if (index == 3){
            currentPage = 4;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no data comes back, so even a cancelled scan that returns no intent
        // shows no toast.
        if (data == null) {
            return;
        }

        if (requestCode == 7001) {
            if (resultCode == RESULT_OK) {
                String contents = data.getStringExtra("SCAN_RESULT");
                if (contents != null) {
                    // The placeholder stays when the scan text is not a valid URL, so the host
                    // check fails and the text goes to the web view.
                    String authority = "authority";
                    try {
                        URL url = new URL(contents);
                        // 取出扫描结果的域名
                        authority = url.getAuthority();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    // A scanned URL whose authority contains the expected host and has non-blank
                    // id and type query values opens product detail. The same host without them,
                    // or any other host, opens the web view.
                    if (authority.contains("travelhub.example")) {
                        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
                        // Lets getValue return id and type without registering each parameter name
                        // beforehand.
                        sanitizer.setAllowUnregisteredParamaters(true);
                        sanitizer.parseUrl(contents);

                        String id = sanitizer.getValue("id");
                        String type = sanitizer.getValue("type");
                        if (!StringUtils.isBlank(id) && !StringUtils.isBlank(type)) {
                            ProductDetailActivity.startActivity(MainActivity.this, id, type, "222");
                        } else {
                            toWebActivity(contents);
                        }
                    } else {
                        toWebActivity(contents);
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                ToastViewUtils.show("扫描失败");
            }
        } else if (requestCode == 1000) {
            // The destination id is forwarded only when instrumentFragment has been set. Otherwise
            // the result is dropped.
            if (resultCode == 1001){
                String destId = data.getExtras().getString("destId");
                if (instrumentFragment != null) {
                    instrumentFragment.addDestId(destId);
                }
            }
        }
    }

    // 跳转WebView
    private void toWebActivity(String contents) {
        WebViewActivity.startActivityForResult(MainActivity.this, -1, contents, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first dismisses the contact popup. On any tab but the first it returns to
        // the first tab. On the first tab it needs two presses within 3 s to exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (contactPopWindow.isShowing()) {
                contactPopWindow.dismiss();
            } else {
                if (currentPage != 1) {
                    viewPager.setCurrentItem(0);
                    currentPage = 1;
                } else {
                    if (!isExit) {
                        isExit = true;
                        ToastViewUtils.show("再按一次就要离开小七了");
                        // For example, a press at 0 s shows the toast, a press at 2 s exits, and a
                        // press at 4 s would show the toast again because message 100 has cleared
                        // isExit by then.
                        mHandler.sendEmptyMessageDelayed(100, 3000);
                    } else {
                        // 第三方登录信息清除
                        UmengUtils.deleteOuth(MainActivity.this);
                        SESSION.getInstance().clear();
                        USER.getInstance().clear();
                        // 关闭后台所有服务
                        closeAllService(MainActivity.this);
                        ActivityCollector.finishAll();
                    }
                }
            }
        }

        // Returns true for every back press, so the base class never finishes the activity on its
        // own. Other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Stops the location service and the APK download service. The download service is the same
     * one dealWithConfig may have started.
     */
    private void closeAllService(Context context) {
        // 关闭位置定位服务
        Intent locaionServiceIntent = new Intent(context, LocationInformationService.class);
        context.stopService(locaionServiceIntent);
        //停止下载服务
        Intent downloadServiceIntent = new Intent(context, DownloadApkService.class);
        context.stopService(downloadServiceIntent);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Maps a "web_activity" extra to a pager index and keeps currentPage as index plus one. An
        // unrecognised value changes nothing.
        String intentString = intent.getStringExtra("web_activity");
        if (!StringUtils.isBlank(intentString)) {
            if (intentString.equals(UrlConst.WEB_INDEX)) {
                viewPager.setCurrentItem(0);
                currentPage = 1;
            } else if (intentString.equals(UrlConst.WEB_SEARCH)) {
                viewPager.setCurrentItem(1);
                currentPage = 2;
            } else if (intentString.equals("tab_three")) {
                viewPager.setCurrentItem(2);
                currentPage = 3;
            } else if (intentString.equals("tab_four")) {
                viewPager.setCurrentItem(3);
                currentPage = 4;
            } else if (intentString.equals(UrlConst.WEB_USER)) {
                viewPager.setCurrentItem(4);
                currentPage = 5;
            }
        }

        String intentActivityString = intent.getStringExtra("activity");
        if (!StringUtils.isBlank(intentActivityString)) {
            // Unknown "activity" values leave type at -1, which no case of the second switch
            // handles, so nothing happens. Types 2 and 3 share the same branch.
            int type = -1;
            switch (intentActivityString) {
                case "FundStoreActivity_dengLuAppQianDaos":
                    type = 1;
                    break;
                case "FundStoreActivity_cangJiaLvKaHuiJuHui":
                    type = 2;
                    break;
                case "FundStoreActivity_fenXiangGeiGalmetoHaoYou":
                    type = 3;
                    break;
            }
            switch (type) {
                case 1:
                    viewPager.setCurrentItem(4);
                    currentPage = 5;
                    myHomePageFragment.refreshAdapter();
                    break;
                case 2:
                case 3:
                    viewPager.setCurrentItem(3);
                    currentPage = 4;
                    if (foundHomePageFragment != null) {
                        foundHomePageFragment.scrollToTop();
                    }
                    break;
            }
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Dispatches on the request URL. The config response triggers the update check, the chat
        // group response copies its id into the static setting, and responses for any other URL
        // are ignored here.
        if (url.equals(UrlConst.CONFIG)) {
            dealWithConfig();

        } else if (url.equals(UrlConst.GET_NTALKER_GROUP)) {
            XiaoNengConst.settingid = XIAONENG_NTALKER.getInstance().ntalkerId;
        }
    }

    /**
     * Network errors from the fetchers are ignored, so a failed config request shows no update
     * dialog.
     */
    @Override
    public void OnNetWorkError(int errorId, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {

    }

    /**
     * Starts the category, config, chat-group, destination and bonus requests. Each fetcher
     * reports back to this activity through the BusinessResponse callbacks.
     */
    private void initModerFetch() {
        CategoryModelFetch mFetch = new CategoryModelFetch(this);
        mFetch.addResponseListener(this);
        mFetch.getCategory();

        ConfigModelFetch configFetch = new ConfigModelFetch(this);
        configFetch.addResponseListener(this);
        configFetch.getConfig();
        configFetch.getNtalkerGroup();

        DestModelFetch destfetch = new DestModelFetch(this);
        destfetch.addResponseListener(this);
        destfetch.getDest(null);

        SESSION session = SESSION.getInstance();
        if (session != null) {
            BonusModelFetch bonusModelFetch = new BonusModelFetch();
            bonusModelFetch.addResponseListener(this);
            bonusModelFetch.checkMyBonus();
        }
    }
    /**
     * Wraps the session's JSON under the "session" key. A JSONException is only printed, which
     * leaves an object without that key.
     */
    private void initJson() {
        jsonOb = new JSONObject();
        try {
            jsonOb.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Without a session it opens RedDlog02Activity directly. With one, it posts the session JSON
     * as the "json" form field and opens RedDlogActivity when the response's data field is
     * anything but "0". Request errors are ignored.
     */
    private void initOkhttp() {
        if (SESSION.getInstance().isNull()) {
            Intents.startToActivity(MainActivity.this, RedDlog02Activity.class);
        } else {
            OkHttpUtils
                    .post()
                    .url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.HASBONUS4)
                    .addParams("json", String.valueOf(jsonOb))
                    .build()
                    .execute(new StringCallback() {
                                 @Override
                                 public void onError(Call call, Exception e, int id) {

                                 }

                                 @Override
                                 public void onResponse(String response, int id) {
                                     // Parses the whole response body into MainRedEnvelopesBean
                                     // and reads only getData from it.
                                     Gson gson = new Gson();
                                     mainRedEnvelopesBean = gson.fromJson(response, MainRedEnvelopesBean.class);
                                     if (!mainRedEnvelopesBean.getData().equals("0")) {
                                         Intents.startToActivity(MainActivity.this, RedDlogActivity.class);
                                     }
                                 }
                             }
                    );
        }
    }

    private void dealWithConfig() {

        // The service URL is stored before the isNull check, so it is written even when the config
        // is empty.
        PreferencesUtils.putString("CONFIG_BD_URL", CONFIG.getInstance().service_url);
        if (!CONFIG.getInstance().isNull()) {

            String tempUrlAndroid = CONFIG.getInstance().android_startPage_changeState_url;
            // A blank start-page URL is stored as an empty string, so the key always ends up
            // holding a string.
            if (StringUtils.isBlank(tempUrlAndroid)) {
                PreferencesUtils.putString("android_startPage_changeState_url", "");
            } else {
                PreferencesUtils.putString("android_startPage_changeState_url", tempUrlAndroid);
            }

            // 更新APP
            PackageManager manager = this.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(this.getPackageName(), 0);
                currentVersionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // 服务器配置的最低支持版本号
            int forceUpdateVersion = -1;
            if (!StringUtils.isBlank(CONFIG.getInstance().android_force_update_version)) {
                try {
                    forceUpdateVersion = Integer.parseInt(CONFIG.getInstance().android_force_update_version);
                    Integer.parseInt(CONFIG.getInstance().android_version);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 服务器配置的最新版本号
            int newestVersion = Integer.parseInt(CONFIG.getInstance().android_version);
            // For example, with installed 40 and newest 42: a minimum of 41 gives the forced
            // dialog, and a minimum of 38 gives the optional dialog, but only if more than
            // 86,400,000 ms (one day) have passed since the stored "updata_time".
            if (newestVersion > currentVersionCode) {
                // 如果最新版本号大于当前版本号
                // 如果当前版本号小于最低支持版本号，或距上次选择稍后更新已超过一天
                if (currentVersionCode < forceUpdateVersion || System.currentTimeMillis() > PreferencesUtils.getLong(MainActivity.this, "updata_time") + 1000 * 60 * 60 * 24) {
                    // On confirm, a missing storage permission, where status is not 0
                    // (PERMISSION_GRANTED), shows a toast and requests it on Android 6 and later.
                    // It then returns, so the user must press again once the permission is
                    // granted.
                    SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(MainActivity.this, 5)
                            .setCustomImage(R.drawable.beer1)
                            .setTitleText("更新日志")
                            .setConfirmText("立即更新")
                            .showCancelButton(true)
                            .setContentText(CONFIG.getInstance().android_update_log)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // 检测权限
                                    int status = MainActivity.this.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (status != 0) {
                                        ToastUtils.show("检测到APP没有访问SD卡的权限，请先授权!");
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            MainActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                                        }
                                        return;
                                    }
                                    // When the download service is already running, confirming
                                    // only shows a toast. Otherwise the dialog becomes a progress
                                    // dialog whose only button finishes all activities, and the
                                    // download starts.
                                    if (ServiceUtils.isWorked(MainActivity.this, "com.lordavex.android.service.DownloadApkService")) {
                                        ToastUtils.show("正在下载，请稍后");
                                    } else {
                                        sweetAlertDialog.setTitleText("下载中，请稍后...");
                                        sweetAlertDialog.setContentText("");
                                        sweetAlertDialog.showCancelButton(false);
                                        sweetAlertDialog.setConfirmText("取消");
                                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                ActivityCollector.finishAll();
                                            }
                                        });
                                        initDownloadApk();
                                    }
                                }
                            });
                    // The forced dialog cannot be dismissed and its cancel button exits the app.
                    // The optional dialog's cancel button records the current time, which
                    // suppresses the prompt for a day.
                    if (currentVersionCode < forceUpdateVersion) {
                        mSweetAlertDialog.setCancelable(false);
                        mSweetAlertDialog.setCancelText("退出应用");
                        mSweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                ActivityCollector.finishAll();
                            }
                        });
                    } else {
                        mSweetAlertDialog.setCancelText("稍后更新");
                        mSweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                PreferencesUtils.putLong(MainActivity.this, "updata_time", System.currentTimeMillis());
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    }
                    mSweetAlertDialog.show();
                    mSweetAlertDialog.setContentTextGravity(Gravity.LEFT);
                }
            }
        }
    }

    private void initDownloadApk() {
        // The download address from the config goes to DownloadApkService as the "url" extra.
        // dealWithConfig checks whether the same service is running by its class name, and
        // closeAllService stops it.
        Intent service = new Intent(MainActivity.this,
                DownloadApkService.class);
        service.putExtra("url", CONFIG.getInstance().android_download_address);
        startService(service);
    }


}
