/*
 * A booking home screen that shows a pull-to-refresh list whose header holds a discount countdown,
 * destination products, a strategy image, recently visited destinations and shortcut buttons. The
 * current destination is read from preferences into destName, destId and the coordinates. JSON
 * request bodies are built from those values plus pagedata, posted with OkHttpUtils, parsed with
 * Gson and pushed into RecyclerView adapters inside the header. Other data comes through model
 * objects that call back OnMessageResponse and OnNetWorkError. Destination changes arrive over two
 * EventBus libraries and from confirmation dialogs that write preferences. Most setup runs in
 * onCreateView, and the header object must exist before the steps that read it.
 */
package com.lordavex.android.fragment.fragmentnoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.external.autoscrollviewpager.AutoScrollViewPager;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.sweetalert.SweetAlertDialog;
import com.external.viewpagerindicator.CirclePageIndicator;
import com.external.zbar.lib.CaptureActivity;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.DynamicSizeUtils;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.logger.Logger;
import com.framework.android.view.FlowLayout;
import com.framework.android.view.ProgressLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.CustomPageActivity;
import com.lordavex.android.activity.FragmentTYActivity;
import com.lordavex.android.activity.FundStoreActivity;
import com.lordavex.android.activity.LocalSuggestionsActivity;
import com.lordavex.android.activity.MyTripsActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.ResortActivity;
import com.lordavex.android.activity.SearchActivity;
import com.lordavex.android.activity.SearchNearbyActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.StrategyDataActivity;
import com.lordavex.android.activity.SwitchLocationNewActivity;
import com.lordavex.android.activity.TravelingListActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.adapter.BookingHomePageNOTOFragmentAdapter;
import com.lordavex.android.adapter.BookingHomePageNotoLXJYAdapter;
import com.lordavex.android.adapter.ProductListAdapter;
import com.lordavex.android.adapter.TimeLimitAdapter;
import com.lordavex.android.adapter.ViewPagerAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.bean.BookingHomePageNOTOFragmentBean;
import com.lordavex.android.bean.BookingHomePageNotoLXJYBean;
import com.lordavex.android.bean.BookingHomePageNotofQGLBean;
import com.lordavex.android.bean.BookingHomePageToastBean;
import com.lordavex.android.bean.MainBeans;
import com.lordavex.android.bean.MeetBean;
import com.lordavex.android.bean.TimeLimitBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.FILTER;
import com.lordavex.android.model.LOCAL_RECOMMEND_MAIN_CITY;
import com.lordavex.android.model.LocationEvent;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.modelfetch.ActivityAdModelFetch;
import com.lordavex.android.modelfetch.GoodsListModelFetch;
import com.lordavex.android.modelfetch.TabsFragmentLocalModel;
import com.lordavex.android.tool.ToastViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicDefaultFooter;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BusinessResponse receives the callbacks of the three model objects created in initModel.
 * View.OnClickListener receives clicks from the header views registered in initOnClickListener and
 * dispatches them by view id.
 */
public class BookingHomePageNOTOFragmetn extends BaseFragment implements BusinessResponse,
        View.OnClickListener {

    private BookingHomePageToastBean bookingHomePageToastBean;
    /**
     * Created once in initModel. requestFetchPreSearch uses it for the pre-search request, and
     * setProductListContent later reads its paginated.more flag.
     */
    private GoodsListModelFetch goodsListModelFetch;
    /**
     * Created lazily on the first requestFetchPreSearch. sort_by is set only at that moment, while
     * dest_id and from_home_page are rewritten on every request.
     */
    private FILTER filter;
    private ProductListAdapter listAdapter;
    /**
     * Supplies the ad maps read by setActivityAd, keyed by img_url and url.
     */
    private ActivityAdModelFetch activityAdModelFetch;

    /**
     * These fields are valid only between ButterKnife.bind in onCreateView and ButterKnife.unbind
     * in onDestroyView.
     */
    @Bind(R.id.booking_home_page_fragment_scroll_view_01)
    ScrollView bookingHomePageFragmentScrollView01;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;
    /**
     * 地点 切换
     */
    @Bind(R.id.tvDest)
    TextView tvDest;
    @Bind(R.id.ivIco)
    ImageView ivIco;

    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rightImageView)
    ImageView rightImageView;

    @Bind(R.id.linearSearch)
    LinearLayout linearSearch;
    @Bind(R.id.relativeSearch)
    RelativeLayout relativeSearch;

    @Bind(R.id.listViewGoods)
    ListView listViewGoods;

    /**
     * Every refresh path goes through this frame. autoRefresh(true) ends in the handler's
     * onRefreshBegin, which resets the page and reissues all requests.
     */
    @Bind(R.id.ptr_frame_noto)
    PtrFrameLayout ptrFrameNoto;
    @Bind(R.id.ivSelect)
    ImageView ivSelect;
    /**
     * Shows the first search result's destination image on page 1, or the bundled drawable of the
     * same name when none is given.
     */
    @Bind(R.id.appicon20180612_4)
    ImageView appicon201806124;

    /**
     * Set in onAttach before the superclass call. It serves as the context for dialogs, adapters,
     * the popup and every activity launch.
     */
    private Activity mActivity;
    private PopupWindow popupWindow;
    /**
     * Created once in initModel. Its city and count fields are filled by its own requests and are
     * read back here after OnMessageResponse.
     */
    private TabsFragmentLocalModel mTabsFragmentLocalModel;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * The current destination. initLocationInfor loads it from preferences, and a manual city
     * change event replaces it. destId and destName feed the JSON bodies, and the coordinates feed
     * the model requests.
     */
    private String destName;
    private String destId;
    private String destLongitude;
    private String destLatitude;

    /**
     * The slot cursor for MeetBeanEvent. It runs 2, 3, 4 and is reset to 1 at 4, so destinations
     * are written in turn to preference slots 01, 02 and 03.
     */
    private int page;

    private TimeLimitAdapter timeLimitAdapter;

    /**
     * Null until initListView builds it. Everything that touches header views must run after that.
     */
    private ViewHeader viewHeader;
    private ViewPagerAdapter bannerPageAdapter;

    /**
     * 倒计时时间
     */
    private long time = 40000;
    private View mainView;
    private BookingHomePageNOTOFragmentBean bookingHomePageNOTOFragmentBean;
    private TimeLimitBean timeLimitBean;

    /**
     * This same list instance is given to bookingHomePageNOTOFragmentAdapter, and its click
     * listener indexes it by position, so it is cleared and refilled rather than replaced.
     */
    private List<BookingHomePageNOTOFragmentBean.DataBean> data;
    /**
     * Request bodies, rebuilt before each send: json for the /search call, json_2X for the
     * discount call and json_4X for the strategy search.
     */
    private JSONObject json;
    private JSONObject json_2X;
    private JSONObject json_3X;
    private JSONObject json_4X;

    private JSONObject json_5X;
    private BookingHomePageNOTOFragmentAdapter bookingHomePageNOTOFragmentAdapter;
    /**
     * The page number sent in json's pagination. Starting from the field default 0, onCreateView
     * makes it 1. Refresh sets it to 1 and load-more increments it. Page 1 replaces the list, and
     * any other value appends.
     */
    private int pagedata;

    /**
     * The same list is held by bannerPageAdapter, so setActivityAd clears and refills it and then
     * only notifies the adapter.
     */
    private ArrayList<View> bannerListView = new ArrayList<View>();
    /**
     * The time-limit click listener reads this field by position. initOkhttp2X assigns it the list
     * that it also hands to the adapter, keeping positions aligned.
     */
    private List<TimeLimitBean.DataBean> dataTimeLimit = new ArrayList<>();

    /* 攻略图片服务器地址; public so that a host without that server can point it elsewhere */
    public static String IMG_SERVER = "http://res.tripshop.example/";

    private BookingHomePageNotoLXJYBean bookingHomePageNotoLXJYBean;
    private List<BookingHomePageNotoLXJYBean.DataBean> dataPAGEBean = new ArrayList<>();
    private BookingHomePageNotoLXJYAdapter bookingHomePageNotoLXJYAdapter;
    private BookingHomePageNotofQGLBean bookingHomePageNotofQGLBean;
    /**
     * Strategies from the last strategy-search response. The click listener on the strategy image
     * opens the destination of item 0.
     */
    private List<BookingHomePageNotofQGLBean.DataBean.StrategysBean> dataMTBean = new ArrayList<>();


    /**
     * 倒计时
     */
    Handler handlers2018 = new Handler();
    /**
     * Ticks once per second. It decrements time, formats it, splits on the full-width colon into
     * hour, minute and second, and writes each part to its own TextView. It reposts itself only
     * while time stays above 0. initListView starts it and onDestroyView removes it, so it stops
     * touching the header once the view is gone.
     */
    Runnable runnable2018 = new Runnable() {

        @Override
        public void run() {
            time--;
            String convert = formatLongToTimeStr(time);
            // The separator must be the same full-width colon that formatLongToTimeStr joins with.
            // An ASCII colon here would produce a single element, and only the first view would be
            // updated.
            String[] split = convert.split("：");
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    viewHeader.booking_home_list_header_noto_count_down_01.setText(split[0]);
                }
                if (i == 1) {
                    viewHeader.booking_home_list_header_noto_count_down_02.setText(split[1]);

                }
                if (i == 2) {
                    viewHeader.booking_home_list_header_noto_count_down_03.setText(split[2]);
                }

            }
            // For example, time 1 becomes 0 on this tick, shows 0：0：0 and is not reposted. The
            // countdown then stays stopped until something posts the runnable again.
            if (time > 0) {
                // 每一秒递归调用此方法
                handlers2018.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Registers with both buses for the fragment's whole life. The old de.greenrobot bus is
     * released in onDestroy and the org.greenrobot bus in onDestroyView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * The first fetches run here because the models they use are created in initModel during
     * onCreateView, which has already finished by this callback.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDataFromInternet();
        requestFetchPreSearch();
        requestFetchActivityAd();
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, which is the usual
        // contract for onCreateView.
        mainView = inflater.inflate(R.layout.booking_home_page_fragment_noto, container, false);
        // Must run before any step below, since those steps read the bound fields.
        ButterKnife.bind(this, mainView);
        // onDestroyView unregisters from this bus, so a view recreated for the same fragment
        // instance registers again here. The check avoids registering twice on the first creation,
        // when onCreate already did it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        data = new ArrayList<>();
        page = 1;
        // With the field default 0, this yields page 1 for the first request body.
        pagedata += 1;
        // Runs first so destId and destName are set before jsonData, jsonDat_2X, jsonDat_3X and
        // jsonDat_4X copy them into request bodies.
        initLocationInfor();
        jsonData();
        jsonDat_2X();
        jsonDat_3X();
        // Builds viewHeader, the adapters and the pull handler, then starts the first requests.
        // initOnClickListener, setHotKeywordView and setLocalCityInformation all read viewHeader,
        // so they must follow this call.
        initListView();
        initListener();
        initModel();
        initOnClickListener();
        setHotKeywordView();
        setLocalCityInformation();
        // json_4X must be built before initOkhttp4X sends it, so this call stays immediately
        // before the request.
        jsonDat_4X();
        initOkhttp4X();
        return mainView;
    }

    /**
     * A MainBeans event whose getBtnGON() is 1 triggers a full refresh 200 ms later. Any other
     * value is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainBeansEvents(MainBeans event) {
        if (event.getBtnGON() == 1) {
            ptrFrameNoto.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrFrameNoto.autoRefresh(true);

                }
            }, 200);
        }
    }

    /**
     * Records a met destination into a rotating history of three preference slots, then always
     * refreshes. For example, with page at 1, the first event raises it to 2 and writes slot 01,
     * the next writes slot 02, and the third writes slot 03 and resets page to 1. The navigate URL
     * of each slot is stored as null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MeetBeanEvent(MeetBean event) {
        bookingHomePageNOTOFragmentAdapter.notifyDataSetChanged();
        // Slots are written only while a current destination name is stored. Otherwise the refresh
        // still runs.
        if (!PreferencesUtils.getString("CurrentLocalDestName").equals("")) {
            page++;
            if (page == 2) {
                PreferencesUtils.putString("CurrentLocalDestName01", event.getMeetDestName());
                PreferencesUtils.putString("CurrentLocalDestId01", event.getMeetDestId());
                PreferencesUtils.putString("CurrentLocationLongitude01", event.getMeetLongitude());
                PreferencesUtils.putString("CurrentLocationLatitude01", event.getMeetLatitude());
                PreferencesUtils.putString("CurrentNavigateUrl01", null);
            }

            if (page == 3) {
                PreferencesUtils.putString("CurrentLocalDestName02", event.getMeetDestName());
                PreferencesUtils.putString("CurrentLocalDestId02", event.getMeetDestId());
                PreferencesUtils.putString("CurrentLocationLongitude02", event.getMeetLongitude());
                PreferencesUtils.putString("CurrentLocationLatitude02", event.getMeetLatitude());
                PreferencesUtils.putString("CurrentNavigateUrl02", null);
            }
            if (page == 4) {
                page = 1;
                PreferencesUtils.putString("CurrentLocalDestName03", event.getMeetDestName());
                PreferencesUtils.putString("CurrentLocalDestId03", event.getMeetDestId());
                PreferencesUtils.putString("CurrentLocationLongitude03", event.getMeetLongitude());
                PreferencesUtils.putString("CurrentLocationLatitude03", event.getMeetLatitude());
                PreferencesUtils.putString("CurrentNavigateUrl03", null);
            }
        }
        ptrFrameNoto.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameNoto.autoRefresh(true);

            }
        }, 200);
    }


    /**
     * Shows each of the three recent-destination chips only when its preference slot holds a name,
     * so slots never filled by MeetBeanEvent stay hidden. It then asks for the companion count of
     * the current coordinates.
     */
    @Override
    public void onResume() {
        super.onResume();
        String recentDest1 = PreferencesUtils.getString("CurrentLocalDestName01");
        if (recentDest1 != null) {
            viewHeader.recently_viewed_text_view_01.setCenterString(recentDest1);
            viewHeader.recently_viewed_text_view_01.setVisibility(View.VISIBLE);
        } else {
            viewHeader.recently_viewed_text_view_01.setVisibility(View.GONE);
        }
        String recentDest2 = PreferencesUtils.getString("CurrentLocalDestName02");
        if (recentDest2 != null) {
            viewHeader.recently_viewed_text_view_02.setCenterString(recentDest2);
            viewHeader.recently_viewed_text_view_02.setVisibility(View.VISIBLE);
        } else {
            viewHeader.recently_viewed_text_view_02.setVisibility(View.GONE);
        }
        String recentDest3 = PreferencesUtils.getString("CurrentLocalDestName03");
        if (recentDest3 != null) {
            viewHeader.recently_viewed_text_view_03.setCenterString(recentDest3);
            viewHeader.recently_viewed_text_view_03.setVisibility(View.VISIBLE);
        } else {
            viewHeader.recently_viewed_text_view_03.setVisibility(View.GONE);
        }
        if (mTabsFragmentLocalModel != null) {
            mTabsFragmentLocalModel.getCompanionUserCount(destLongitude, destLatitude);
        }
    }

    /**
     * Stops the countdown so it does not keep rescheduling against the destroyed header. It then
     * drops the org.greenrobot subscription and clears the bound fields. The old-bus subscription
     * stays until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handlers2018.removeCallbacks(runnable2018);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
    }

    private void initListView() {
        // The reload button reruns the destination and pre-search fetches with a progress dialog
        // and then performs a full pull refresh.
        mainView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(mActivity));
                requestFetchPreSearch();
                ptrFrameNoto.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrameNoto.autoRefresh(true);

                    }
                }, 200);
            }
        });
        // The progress state stays in place until setData or setProductListContent calls
        // showContent, or a network error replaces it.
        progressLayout.showProgress();
        // The header is inflated without a parent and then added as a list header, so it becomes
        // the first row of listViewGoods and scrolls with it.
        View header = View.inflate(mActivity, R.layout.booking_home_list_header_noto, null);
        viewHeader = new ViewHeader(header, mActivity);
        viewHeader.initView();
        listViewGoods.addHeaderView(header);
        // Adapters must exist before the requests below start, because their callbacks call
        // setNewData on them.
        initviewAdapter();
        initOkhttp2X();
        initOkhttp3X();
        initOkhttp();
        // The first tick comes one second after setup, counting down from the initial 40000 until
        // a discount response replaces time.
        handlers2018.postDelayed(runnable2018, 1000);
        ptrFrameNoto.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameNoto.autoRefresh(true);

            }
        }, 200);
    }

    /**
     * Posts json_2X to the discount endpoint. When a session exists and the response has at least
     * three items, it fills the three-column grid and restarts the countdown value from the first
     * item's discount_time. With fewer items, the whole section is hidden.
     */
    private void initOkhttp2X() {
        OkHttpUtils.post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.SEARCH_GOODS_DISCOUNT)
                .addParams("json", String.valueOf(json_2X))
                .build()
                .execute(new StringCallback() {
                    // A failure leaves the discount section exactly as it was.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        timeLimitBean = gson.fromJson(response, TimeLimitBean.class);
                        if (!SESSION.getInstance().isNull() && timeLimitBean != null) {
                            if (timeLimitBean.toString().isEmpty()) {
                            } else {
                                dataTimeLimit = timeLimitBean.getData();
                                // For example, two items hide the section, while three or more
                                // show it. The grid is sized for three columns, matching the count
                                // of 3 requested in toJsonsPage.
                                if (dataTimeLimit.size() >= 3) {
                                    // Long.parseLong throws NumberFormatException when
                                    // discount_time is not a whole number, so the field must
                                    // arrive as plain digits of seconds.
                                    time = Long.parseLong(dataTimeLimit.get(0).getDiscount_time());
                                    timeLimitAdapter.setNewData(dataTimeLimit);
                                    viewHeader.booking_home_list_header_noto_re_xx_002.setVisibility(View.VISIBLE);
                                } else {
                                    viewHeader.booking_home_list_header_noto_re_xx_002.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 倒计时
     */
    public String formatLongToTimeStr(Long totalSeconds) {
        int hour = 0;
        int minute = 0;
        // The value is treated as whole seconds and narrowed to int. For example, 40000 gives 666
        // minutes and 40 seconds, then 11 hours and 6 minutes, so the result is 11：6：40. Below 60,
        // only the second field is non-zero, as in 0：0：59.
        int second = totalSeconds.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return hour + "：" + minute + "：" + second;
    }

    /**
     * Builds the /search body from the session, a page of 10 at pagedata, and a filter on destId
     * sorted by top_sale. It is rebuilt before each send so the page and destination are current.
     * A JSONException leaves the fields added so far.
     */
    private void jsonData() {
        json = new JSONObject();
        try {
            json.put("session", SESSION.getInstance().toJson());
            json.put("pagination", toJsons());
            json.put("filter", toJsons2());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Count 10 is the page size for the product list, and page comes from pagedata at call time.
     */
    public JSONObject toJsons() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("count", 10);
        localItemObject.put("page", pagedata);
        return localItemObject;
    }

    public JSONObject toJsons2() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("dest_id", destId);
        localItemObject.put("category_id", 0);
        localItemObject.put("sort_by", "top_sale");
        return localItemObject;
    }

    /**
     * The discount body always asks for page 1 with three items, which is exactly the minimum
     * initOkhttp2X needs to show the section.
     */
    private void jsonDat_2X() {
        json_2X = new JSONObject();
        try {
            json_2X.put("session", SESSION.getInstance().toJson());
            json_2X.put("pagination", toJsonsPage());
            json_2X.put("filter", toJsonsFilter());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject toJsonsPage() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("count", 3);
        localItemObject.put("page", 1);
        return localItemObject;
    }

    public JSONObject toJsonsFilter() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("dest_id", destId);
        localItemObject.put("category_id", 0);
        return localItemObject;
    }


    /**
     * Places dest_id at the top level rather than inside a filter, with a page of six items.
     */
    private void jsonDat_3X() {
        json_3X = new JSONObject();
        try {


            json_3X.put("session", SESSION.getInstance().toJson());
            json_3X.put("dest_id", destId);
            json_3X.put("pagination", toJsonsPage3X());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject toJsonsPage3X() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("count", 6);
        localItemObject.put("page", 1);
        return localItemObject;
    }

    /**
     * The strategy search is keyed by the destination name rather than its id and asks for two
     * items.
     */
    private void jsonDat_4X() {
        json_4X = new JSONObject();
        try {
            json_4X.put("session", SESSION.getInstance().toJson());
            json_4X.put("name", destName);
            json_4X.put("pagination", toJsonsPage4X());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject toJsonsPage4X() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("count", 2);
        localItemObject.put("page", 1);
        return localItemObject;
    }

    /**
     * Builds a body keyed by a message id, alongside the session, in the same way as the other
     * builders.
     */
    private void jsonDat_5X(String msg_id) {
        json_5X = new JSONObject();
        try {
            json_5X.put("session", SESSION.getInstance().toJson());
            json_5X.put("msg_id", msg_id);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts json to /search. On page 1 it replaces the shared data list, sets the header image and
     * hands the list to the adapter. On later pages it appends the results to the adapter. For
     * example, a refresh returning 10 items leaves 10 rows, and the next load-more adds up to 10
     * more.
     */
    private void initOkhttp() {
        OkHttpUtils.post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + "/search")
                .addParams("json", String.valueOf(json))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An answer after the main screen has gone loads no picture: Glide refuses it.
                        if (getActivity() == null) return;
                        Gson gson = new Gson();
                        bookingHomePageNOTOFragmentBean = gson.fromJson(response,
                                BookingHomePageNOTOFragmentBean.class);
                        List<BookingHomePageNOTOFragmentBean.DataBean> results = bookingHomePageNOTOFragmentBean.getData();
                        if (pagedata == 1) {
                            data.clear();
                            data.addAll(results);
                            // Falls back to the bundled drawable when results are empty or the
                            // first item has no image URL, or an empty one, so the header image
                            // never keeps a stale picture from the previous destination.
                            if (!results.isEmpty() && results.get(0).getDest_imag_url() != null && !results.get(0).getDest_imag_url().toString().isEmpty()) {
                                Glide.with(mActivity).load(results.get(0).getDest_imag_url()).into(appicon201806124);
                            } else {
                                Glide.with(mActivity).load(R.drawable.appicon20180612_4).into(appicon201806124);
                            }
                            // data was just cleared and refilled in place, so the adapter and the
                            // click listener keep sharing one list.
                            bookingHomePageNOTOFragmentAdapter.setNewData(data);
                        } else {
                            bookingHomePageNOTOFragmentAdapter.addData(results);
                            bookingHomePageNOTOFragmentAdapter.getData().size();
                        }
                    }
                });
    }

    private void initOkhttp3X() {

    }

    /**
     * Posts json_4X to the strategy search. It shows the strategy image and title2 only when the
     * strategy list is present, non-empty and its first item has an image path. Every other case
     * hides both views.
     */
    private void initOkhttp4X() {

        OkHttpUtils.post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.STRATEGY_SEARCH_STRATEGY)
                .addParams("json", String.valueOf(json_4X))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An answer after the main screen has gone loads no picture: Glide refuses it.
                        if (getActivity() == null) return;
                        Gson gson = new Gson();
                        bookingHomePageNotofQGLBean = gson.fromJson(response,
                                BookingHomePageNotofQGLBean.class);
                        dataMTBean = bookingHomePageNotofQGLBean.getData().getStrategys();

                        // Once a response arrives, this replaces the fragment's own click listener
                        // on the image, because a view holds one OnClickListener. Clicks then open
                        // the first strategy's destination.
                        viewHeader.booking_home_List_header_noto_bag_01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                StrategyDataActivity.startActivityForResult(mActivity, 1000, dataMTBean.get(0).getDest_id(), null);
                            }
                        });
                        if (bookingHomePageNotofQGLBean.getData().getStrategys() != null && !bookingHomePageNotofQGLBean.getData().getStrategys().toString().isEmpty()) {
                            if (dataMTBean.size() > 0) {
                                if (dataMTBean.get(0).getImg_url() != null && !dataMTBean.get(0).getImg_url().toString().isEmpty()) {
                                    viewHeader.booking_home_List_header_noto_bag_01.setVisibility(View.VISIBLE);
                                    viewHeader.title2.setVisibility(View.VISIBLE);
                                    // The image path in the response is relative, so it is
                                    // appended to IMG_SERVER to form the full address.
                                    Glide.with(getContext()).load(IMG_SERVER + bookingHomePageNotofQGLBean.getData().getStrategys().get(0).getImg_url()).into(viewHeader.booking_home_List_header_noto_bag_01);
                                } else {
                                    viewHeader.booking_home_List_header_noto_bag_01.setVisibility(View.GONE);
                                    viewHeader.title2.setVisibility(View.GONE);
                                }
                            } else {
                                viewHeader.booking_home_List_header_noto_bag_01.setVisibility(View.GONE);
                                viewHeader.title2.setVisibility(View.GONE);
                            }
                        } else {
                            viewHeader.booking_home_List_header_noto_bag_01.setVisibility(View.GONE);
                            viewHeader.title2.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initviewAdapter() {


        // The grid has three columns to lay out the three discount items in one row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity, 3);
        viewHeader.time_limit_re_list_view.setLayoutManager(mLayoutManager);

        timeLimitAdapter = new TimeLimitAdapter(R.layout.layout_time_limit_adapter_item, dataTimeLimit);
        viewHeader.time_limit_re_list_view.setAdapter(timeLimitAdapter);
        timeLimitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes dataTimeLimit, the list last given to this adapter, so a position maps
                // to the item shown.
                ProductDetailActivity.startActivity(mActivity, dataTimeLimit.get(position).getGoods_id(), null, "222");
            }
        });


        // The search results sit in a vertical RecyclerView inside the list header, not in
        // listViewGoods itself.
        viewHeader.booking_home_list_header_rev_view_noto_01.setLayoutManager(new LinearLayoutManager(getContext()));

        bookingHomePageNOTOFragmentAdapter = new BookingHomePageNOTOFragmentAdapter(R.layout.booking_home_page_noto_fragment_adapter, data);
        viewHeader.booking_home_list_header_rev_view_noto_01.setAdapter(bookingHomePageNOTOFragmentAdapter);
        bookingHomePageNOTOFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ProductDetailActivity.startActivity(mActivity, data.get(position).getGoods_id(), null, "222");
            }
        });
        /**
         * 下拉刷新
         */
        ptrFrameNoto.setResistanceHeader(1.7f);
        // A resistance of 1.7 makes the finger travel farther than the header or footer moves, for
        // both pull directions.
        ptrFrameNoto.setResistanceFooter(1.7f);
        // 触发下拉刷新的高度
        ptrFrameNoto.setRatioOfHeaderHeightToRefresh(1.2f);
        // The header takes 1000 ms to close after a refresh, and the footer uses the same duration
        // below.
        ptrFrameNoto.setDurationToCloseHeader(1000);
        //上拉加载
        ptrFrameNoto.setDurationToCloseFooter(1000);
        //松手后才触发刷新
        ptrFrameNoto.setPullToRefresh(false);
        // After release, the header and footer return in 100 ms.
        ptrFrameNoto.setDurationToBackHeader(100);
        ptrFrameNoto.setDurationToBackFooter(100);
        //顶部刷新
        final MaterialHeader header = new MaterialHeader(getContext());
        // Both indicators get 15 dp of top padding, converted to pixels for the current display.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        ptrFrameNoto.setHeaderView(header);
        ptrFrameNoto.addPtrUIHandler(header);
        //底部加载更多
        PtrClassicDefaultFooter footer = new PtrClassicDefaultFooter(getContext());
        footer.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        ptrFrameNoto.setFooterView(footer);
        ptrFrameNoto.addPtrUIHandler(footer);
        // Both callbacks rebuild every request body before sending, so each request carries the
        // current pagedata and destination. refreshComplete is called right away rather than after
        // the responses, so the indicator closes while the requests are still in flight.
        ptrFrameNoto.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Only the /search body uses pagedata, so load-more appends a further page there
                // while the other requests repeat page 1.
                pagedata++;
                jsonData();
                jsonDat_2X();
                jsonDat_3X();
                jsonDat_4X();
                initOkhttp();
                initOkhttp2X();
                initOkhttp3X();
                initOkhttp4X();
                ptrFrameNoto.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pagedata = 1;
                jsonData();
                jsonDat_2X();
                jsonDat_3X();
                jsonDat_4X();
                initOkhttp();
                initOkhttp2X();
                initOkhttp3X();
                initOkhttp4X();
                // Runs before any response arrives and so shows the current list. The /search
                // response replaces it later.
                bookingHomePageNOTOFragmentAdapter.setNewData(data);
                ptrFrameNoto.refreshComplete();
            }
        });
    }

    /**
     * The scanner is launched with request code 7001, which onActivityResult handles. If the
     * launch throws, a toast is shown instead. Search opens with request code 1100.
     */
    private void initListener() {

        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mActivity, CaptureActivity.class);
                    startActivityForResult(intent, 7001);
                } catch (Exception e) {
                    ToastViewUtils.show("相机打开失败,请检查相机是否可正常使用");
                }
            }
        });

        relativeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.startActivityForResult(mActivity, 1100);
            }
        });
    }

    /**
     * Each model is created and given this fragment as its listener only once, so a recreated view
     * does not register duplicate listeners.
     */
    private void initModel() {
        if (mTabsFragmentLocalModel == null) {
            mTabsFragmentLocalModel = new TabsFragmentLocalModel(mActivity);
            mTabsFragmentLocalModel.addResponseListener(this);
        }

        if (goodsListModelFetch == null) {
            goodsListModelFetch = new GoodsListModelFetch(mActivity);
            goodsListModelFetch.addResponseListener(this);
        }

        if (activityAdModelFetch == null) {
            activityAdModelFetch = new ActivityAdModelFetch(mActivity);
            activityAdModelFetch.addResponseListener(this);
        }
    }

    /**
     * The second argument of each call is the value used when the key has not been stored yet,
     * which is the case before any city change or city save.
     */
    private void initLocationInfor() {
        destName = PreferencesUtils.getString("CurrentLocalDestName", "沙巴");
        destId = PreferencesUtils.getString("CurrentLocalDestId", "86");
        destLongitude = PreferencesUtils.getString("CurrentLocationLongitude", "116.07536315917969");
        destLatitude = PreferencesUtils.getString("CurrentLocationLatitude", "5.975997476865648");
    }

    /**
     * Every registered view is dispatched in onClick by its id. Ids without a case there, such as
     * the three countdown views, fall to default and do nothing.
     */
    private void initOnClickListener() {
        viewHeader.myTrips.setOnClickListener(this);
        viewHeader.changeLocationRootLayout.setOnClickListener(this);
        viewHeader.visitTheLocalRoot.setOnClickListener(this);
        viewHeader.theAirportRoot.setOnClickListener(this);
        viewHeader.visaRoot.setOnClickListener(this);
        viewHeader.phoneRoot.setOnClickListener(this);
        viewHeader.recently_viewed_text_view_01.setOnClickListener(this);
        viewHeader.recently_viewed_text_view_02.setOnClickListener(this);
        viewHeader.recently_viewed_text_view_03.setOnClickListener(this);
        viewHeader.booking_home_list_header_noto_count_down_02.setOnClickListener(this);
        viewHeader.booking_home_list_header_noto_count_down_01.setOnClickListener(this);
        viewHeader.booking_home_list_header_noto_count_down_03.setOnClickListener(this);

        viewHeader.customized_ll_button.setOnClickListener(this);
        viewHeader.localImageViewRoot.setOnClickListener(this);
        viewHeader.resort_ll_button.setOnClickListener(this);
        viewHeader.book_home_List_header_ll_button_01.setOnClickListener(this);
        viewHeader.book_home_List_header_ll_button_02.setOnClickListener(this);
        viewHeader.book_home_List_header_ll_button_03.setOnClickListener(this);
        viewHeader.book_home_List_header_ll_button_04.setOnClickListener(this);
        viewHeader.booking_home_list_header_re_button.setOnClickListener(this);
        viewHeader.booking_home_List_header_noto_bag_01.setOnClickListener(this);

        linearSearch.setOnClickListener(this);
    }


    /**
     * Renders a chip for each name in the comma-separated preference
     * SwitchLocationStringSaveDestName. The preference stored under each name holds
     * comma-separated longitude, latitude and id, optionally followed by a navigate URL, and is
     * passed to showDialog in that order. It returns early, hiding the section, when there are no
     * names.
     */
    private void setHotKeywordView() {


        if (viewHeader.recentlyViewedLinearLayoutContent == null) {
            return;
        }
        viewHeader.recentlyViewedLinearLayoutContent.removeAllViews();

        final String mSwitchLocationStringSaveDestName = PreferencesUtils
                .getString("SwitchLocationStringSaveDestName");

        if (StringUtils.isBlank(mSwitchLocationStringSaveDestName)) {
            viewHeader.recentlyViewedLinearLayoutRoot.setVisibility(View.GONE);
            return;
        }

        final String[] mSwitchLocationStringSaveDestNameArray = mSwitchLocationStringSaveDestName
                .split(",");

        // A non-blank string can still split into nothing. For example, a single comma splits to
        // an empty array, because trailing empty parts are dropped.
        if (mSwitchLocationStringSaveDestNameArray.length <= 0) {
            viewHeader.recentlyViewedLinearLayoutRoot.setVisibility(View.GONE);
            return;
        }

        SuperTextView mTextView;
        LayoutInflater layoutInflater = mActivity.getLayoutInflater();
        for (int i = 0; i < mSwitchLocationStringSaveDestNameArray.length; i++) {

            mTextView = (SuperTextView) layoutInflater.inflate(
                    R.layout.recently_viewed_tag, null);
            mTextView.setCenterString(mSwitchLocationStringSaveDestNameArray[i]);

            // The loop index is copied into a final variable so each click handler reads its own
            // name.
            final int finalI = i;
            mTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final String mLongitudeAndLatitude = PreferencesUtils
                            .getString(mSwitchLocationStringSaveDestNameArray[finalI]);
                    // A name whose coordinates are missing clears the stored data for every listed
                    // name and the name list itself, then hides the section.
                    if (StringUtils.isBlank(mLongitudeAndLatitude)) {
                        for (int i = 0; i < mSwitchLocationStringSaveDestNameArray.length; i++) {
                            PreferencesUtils
                                    .remove(mSwitchLocationStringSaveDestNameArray[i]);
                        }
                        PreferencesUtils
                                .remove("SwitchLocationStringSaveDestName");
                        viewHeader.recentlyViewedLinearLayoutRoot.setVisibility(View.GONE);
                    } else {
                        final String[] mLongitudeAndLatitudeArray = mLongitudeAndLatitude.split(",");
                        // With exactly three parts, such as a,b,c, the navigate URL is passed as
                        // empty. Fewer than three parts do nothing, and four or more pass part 3
                        // as the URL.
                        if (mLongitudeAndLatitudeArray.length < 4) {
                            if (mLongitudeAndLatitudeArray.length >= 3) {
                                showDialog(mSwitchLocationStringSaveDestNameArray[finalI],
                                        mLongitudeAndLatitudeArray[2],
                                        mLongitudeAndLatitudeArray[0],
                                        mLongitudeAndLatitudeArray[1], "");
                            }
                        } else {
                            showDialog(mSwitchLocationStringSaveDestNameArray[finalI],
                                    mLongitudeAndLatitudeArray[2],
                                    mLongitudeAndLatitudeArray[0],
                                    mLongitudeAndLatitudeArray[1], mLongitudeAndLatitudeArray[3]);

                        }
                    }
                }
            });

            viewHeader.recentlyViewedLinearLayoutContent.addView(mTextView);
        }

        viewHeader.recentlyViewedLinearLayoutRoot.setVisibility(View.VISIBLE);
    }

    /**
     * A yes or no dialog. On confirm, it stores the destination as current, posts a
     * CityManualChangeEvent on the old bus, which this fragment handles in onEventMainThread, and
     * dismisses itself. Cancel only dismisses.
     */
    private void showDialog(final String destName, final String destId, final String longitude,
                            final String latitude, final String navigate_url) {
        Logger.i("navigate_url:" + navigate_url);
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(mActivity,
                5).setCustomImage(R.drawable.beer1)
                .setTitleText("小七提示").setContentText("是否穿越到" + destName + "？")
                .setCancelText("不要").setConfirmText("是的").showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        PreferencesUtils.putString("CurrentLocalDestName", destName);
                        PreferencesUtils.putString("CurrentLocalDestId", destId);
                        PreferencesUtils.putString("CurrentLocationLongitude", longitude);
                        PreferencesUtils.putString("CurrentLocationLatitude", latitude);
                        PreferencesUtils.putString("CurrentNavigateUrl", navigate_url);

                        LocationEvent event = new LocationEvent("CityManualChangeEvent", destName,
                                null, destId, null, longitude, latitude, navigate_url);
                        de.greenrobot.event.EventBus.getDefault().post(event);
                        sDialog.dismiss();
                        // The stored URL can be empty or the literal text null. Only in those
                        // cases does the home page refresh itself.
                        if (TextUtils.isEmpty(navigate_url) || navigate_url.equals("null")) {
                            ptrFrameNoto.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ptrFrameNoto.autoRefresh(true);

                                }
                            }, 200);
                        }
                    }
                });
        mSweetAlertDialog.show();
    }

    /**
     * Returns until the local model has loaded a city. After that, it fills the location title,
     * the destination labels and the map image.
     */
    private void setLocalCityInformation() {
        if (mTabsFragmentLocalModel == null || mTabsFragmentLocalModel.city == null) {
            return;
        }

        viewHeader.locationTitle.setText(mTabsFragmentLocalModel.city.cn_name);

        tvDest.setText(destName);
        viewHeader.title3.setText(destName + " | 旅行记忆");
        imageLoader.displayImage(mTabsFragmentLocalModel.city.google_map_url,
                viewHeader.localImageView, LordavexApplication.options);
    }

    /**
     * Builds the popup on the first call and reuses it afterwards. The width is the screen width
     * minus 60 dp. Each call refreshes the count text and then places the popup so its right edge
     * sits near the icon. For example, at density 3 on a 1080-pixel screen, the width is 900 px,
     * and an icon at x 1000 gives x 1000-900+24=124.
     */
    public void showWindow() {

        TextView count = null;
        if (popupWindow == null) {
            LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.booking_home_list_footer, null);
            // Measuring with zero specs lets the content report its natural size before it has a
            // window.
            linearLayout.measure(0, 0);
            count = (TextView) linearLayout.findViewById(R.id.count);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TravelingListActivity.startActivityForResult(mActivity, 1000, destId, destName,
                            null);
                }
            });

            DisplayMetrics dpMetrics = new DisplayMetrics();
            mActivity.getWindow().getWindowManager().getDefaultDisplay()
                    .getMetrics(dpMetrics);

            popupWindow = new PopupWindow(linearLayout, dpMetrics.widthPixels
                    - DensityUtils.dp2px(mActivity, 60),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style_left);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        count = (TextView) popupWindow.getContentView().findViewById(R.id.count);
        if (count != null) {
            // mTabsFragmentLocalModel must already exist here, since its count is read without a
            // null check.
            count.setText(mTabsFragmentLocalModel.count);
        }

        // 相对于ivIco，向左向下的偏移量
        int[] location = new int[2];
        ivIco.getLocationOnScreen(location);
        popupWindow.showAtLocation(ivIco, Gravity.NO_GRAVITY, location[0]
                        - popupWindow.getWidth()
                        + DensityUtils.dp2px(mActivity, 8),
                location[1] + DensityUtils.dp2px(mActivity, 10));
    }

    private void getDataFromInternet() {
        getDataFromInternet(null);

    }

    /**
     * The dialog, when given, is passed to the model so that the reload path shows progress. The
     * plain overload passes null.
     */
    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {

        mTabsFragmentLocalModel.getCurrentDestData(destLongitude, destLatitude, sweetAlertDialog);
    }

    /**
     * Targets the current destId and marks the request as coming from the home page. The model
     * reports back through OnMessageResponse.
     */
    private void requestFetchPreSearch() {
        if (filter == null) {
            filter = new FILTER();
            filter.sort_by = "top_sale";
        }

        filter.dest_id = destId;
        filter.from_home_page = "1";
        goodsListModelFetch.fetchPreSearch(filter, null);
    }

    private void requestFetchActivityAd() {
        activityAdModelFetch.getActivityAds();
    }

    private void getDataFromInternetMore() {
        goodsListModelFetch.fetchPreSearchMore(filter);
    }


    /**
     * Results that arrive while the fragment is not visible are dropped. Otherwise the URL of the
     * finished request selects what to refresh.
     */
    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
            throws JSONException {
        if (!isVisible()) {
            return;
        }

        if (url.equals(UrlConst.LOCAL_RECOMMEND_MAIN)) {
            setData();
        } else if (url.equals(UrlConst.COMPANION_COMPLAIN)) {

        } else if (url.equals(UrlConst.SEARCH)) {
            setProductListContent();
        }
    }

    @Override
    public void OnNetWorkError(int errorType, Header[] headers, Throwable throwable,
                               JSONObject errorResponse) throws JSONException {
        if (!isVisible()) {
            return;
        }

        // A failure after content has been shown leaves that content in place. Only a screen still
        // loading switches to the network error view.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }

    }

    /**
     * Runs after the local recommendation arrives. It redraws the recent chips and city header and
     * saves the city so it becomes the default next time.
     */
    private void setData() {
        setHotKeywordView();
        setLocalCityInformation();
        saveLocalCityInformation();
        progressLayout.showContent();
    }

    private void setProductListContent() {

        // A more value of 0 tells the load-more container that no further pages exist.
        if (goodsListModelFetch.paginated.more == 0) {
            loadMore.loadMoreFinish(false, false);
        } else {
            loadMore.loadMoreFinish(false, true);
        }
        if (listAdapter == null) {
            listViewGoods.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }

        progressLayout.showContent();
    }

    /**
     * Persists the model's city under the same keys initLocationInfor reads, so the next start
     * opens on this city.
     */
    private void saveLocalCityInformation() {
        LOCAL_RECOMMEND_MAIN_CITY city = mTabsFragmentLocalModel.city;
        PreferencesUtils.putString("CurrentLocalDestName", city.cn_name);
        PreferencesUtils.putString("CurrentLocalDestId", city.cid);
        PreferencesUtils.putString("CurrentLocationLongitude", city.longitude);
        PreferencesUtils.putString("CurrentLocationLatitude", city.latitude);
    }


    /**
     * Routes header clicks by view id to their screens. The ResortActivity and
     * LocalSuggestionsActivity launches differ only in the string argument, and the current
     * destination is passed where the target needs it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.attractionsRoot:
                StrategyDataActivity.startActivityForResult(mActivity, 1000, destId, "");
                break;
            case R.id.book_home_List_header_ll_button_01:
                ResortActivity.startActivityForResult(mActivity, 1100, "34");
                break;
            case R.id.book_home_List_header_ll_button_02:
                ResortActivity.startActivityForResult(mActivity, 1100, "674");
                break;
            case R.id.book_home_List_header_ll_button_03:
                FundStoreActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.book_home_List_header_ll_button_04:
                ResortActivity.startActivityForResult(mActivity, 1100, "647");
                break;
            case R.id.booking_home_list_header_re_button:
                // Posts MainBeans(2) on the new bus. MainBeansEvents here reacts only to value 1,
                // so it does not refresh this screen.
                EventBus.getDefault().post(new MainBeans(2));
                break;
            case R.id.changeLocationRootLayout:
                SwitchLocationNewActivity.startActivityForResult(mActivity, 1000, "888");
                break;
            case R.id.chineseTourGuideRoot:
                LocalSuggestionsActivity.startActivityForResult(mActivity, 1000, destId, destName, destLongitude, destLatitude, "34");
                break;
            case R.id.customized_ll_button:
                CustomPageActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.hotelOnHolidayRoot:
                LocalSuggestionsActivity.startActivityForResult(mActivity, 1000, destId, destName, destLongitude, destLatitude, "25");
                break;
            case R.id.insuranceRoot:
                LocalSuggestionsActivity.startActivityForResult(mActivity, 1000, destId, destName, destLongitude, destLatitude, "405");
                break;
            case R.id.linearSearch:
                SwitchLocationNewActivity.startActivityForResult(mActivity, 10000, "888");
                break;
            case R.id.localImageViewRoot:
                SearchNearbyActivity.startActivityForResult(mActivity, 1000, destId, destName, destLongitude, destLatitude, "");
                break;
            // A user without a session is sent to sign-in first.
            case R.id.myTrips:
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(mActivity, 1000);
                } else {
                    MyTripsActivity.startActivityForResult(mActivity, 1000);
                }
                break;
            case R.id.phoneRoot:
                WebViewActivity.startActivityForResult(mActivity, 1000, "http://www.tripshop.example/wifi");
                break;
            // The three recent chips read the slots written by MeetBeanEvent and offer to switch
            // to that destination through showDialog.
            case R.id.recently_viewed_text_view_01:
                final String CURRENT_DEST_NAME01 = PreferencesUtils
                        .getString("CurrentLocalDestName01");
                final String CURRENT_DEST_ID01 = PreferencesUtils
                        .getString("CurrentLocalDestId01");
                final String CURRENT_LONGITUDE01 = PreferencesUtils
                        .getString("CurrentLocationLongitude01");
                final String CURRENT_LATITUDE01 = PreferencesUtils
                        .getString("CurrentLocationLatitude01");
                final String CURRENT_NAVIGATE_URL01 = PreferencesUtils
                        .getString("CurrentNavigateUrl01");
                showDialog(CURRENT_DEST_NAME01, CURRENT_DEST_ID01, CURRENT_LONGITUDE01, CURRENT_LATITUDE01, CURRENT_NAVIGATE_URL01);
                break;
            case R.id.recently_viewed_text_view_02:
                final String CURRENT_DEST_NAME02 = PreferencesUtils
                        .getString("CurrentLocalDestName02");
                final String CURRENT_DEST_ID02 = PreferencesUtils
                        .getString("CurrentLocalDestId02");
                final String CURRENT_LONGITUDE02 = PreferencesUtils
                        .getString("CurrentLocationLongitude02");
                final String CURRENT_LATITUDE02 = PreferencesUtils
                        .getString("CurrentLocationLatitude02");
                final String CURRENT_NAVIGATE_URL02 = PreferencesUtils
                        .getString("CurrentNavigateUrl02");
                showDialog(CURRENT_DEST_NAME02, CURRENT_DEST_ID02, CURRENT_LONGITUDE02, CURRENT_LATITUDE02, CURRENT_NAVIGATE_URL02);
                break;
            case R.id.recently_viewed_text_view_03:
                final String CURRENT_DEST_NAME03 = PreferencesUtils
                        .getString("CurrentLocalDestName03");
                final String CURRENT_DEST_ID03 = PreferencesUtils
                        .getString("CurrentLocalDestId03");
                final String CURRENT_LONGITUDE03 = PreferencesUtils
                        .getString("CurrentLocationLongitude03");
                final String CURRENT_LATITUDE03 = PreferencesUtils
                        .getString("CurrentLocationLatitude03");
                final String CURRENT_NAVIGATE_URL03 = PreferencesUtils
                        .getString("CurrentNavigateUrl03");
                showDialog(CURRENT_DEST_NAME03, CURRENT_DEST_ID03, CURRENT_LONGITUDE03, CURRENT_LATITUDE03, CURRENT_NAVIGATE_URL03);
                break;
            case R.id.resort_ll_button:
                LocalSuggestionsActivity.startActivityForResult(mActivity, 1000, destId, destName, destLongitude, destLatitude, "672");
                break;
            case R.id.theAirportRoot:
                FragmentTYActivity.starFragmentActivityIntent(mActivity, "112");
                break;
            case R.id.visaRoot:
                CustomPageActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.visitTheLocalRoot:
                LocalSuggestionsActivity.startActivityForResult(mActivity, 1000, destId, destName, destLongitude, destLatitude, "20");
                break;
            default:
                break;
        }
    }

    /**
     * The old bus delivers to this method by its name on the main thread. A manual city change
     * replaces the destination, fetches its data and pre-search again, and hides the banner. Other
     * event types are ignored.
     */
    public void onEventMainThread(LocationEvent event) {
        if (event == null) {
            return;
        }

        if (StringUtils.equals(event.getType(), "CityManualChangeEvent")) {

            destName = event.getCnName();
            destId = event.getCurrentId();
            destLatitude = event.getLatitude();
            destLongitude = event.getLongitude();
            getDataFromInternet();
            requestFetchPreSearch();
            Logger.i("\n\n BookingHomepageFragment requestCode==10000");
            viewHeader.bannerViewpager.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the old-bus registration made in onCreate. The new bus was already released in
     * onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }


    /**
     * Handles only the scanner's request 7001. A result whose host contains the expected domain
     * text and carries both id and type opens product detail. Any other text, including a string
     * that is not a URL, opens in the web view. A cancelled scan shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (data != null && requestCode == 7001) {

            if (resultCode == Activity.RESULT_OK) {
                String contents = data.getStringExtra("SCAN_RESULT");
                if (contents != null) {
                    String authority = "authority";
                    try {
                        URL url = new URL(contents);

                        // On MalformedURLException, authority keeps its placeholder text, which
                        // fails the domain check and sends the text to the web view.
                        authority = url.getAuthority();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    if (authority != null && authority.contains("tripshop.example")) {
                        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
                        // Without this, the sanitizer would drop id and type, because no
                        // per-parameter sanitizers are registered.
                        sanitizer.setAllowUnregisteredParamaters(true);
                        sanitizer.parseUrl(contents);

                        String id = sanitizer.getValue("id");
                        String type = sanitizer.getValue("type");
                        if (!StringUtils.isBlank(id) && !StringUtils.isBlank(type)) {
                            ProductDetailActivity.startActivity(mActivity, id, type, "222");
                        } else {
                            toWebActivity(contents);
                        }
                    } else {
                        toWebActivity(contents);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ToastViewUtils.show("扫描失败");
            }
        }
    }

    private void toWebActivity(String contents) {
        // A request code of -1 starts the web view without expecting a result back here.
        WebViewActivity.startActivityForResult(mActivity, -1, contents, true);
    }

    /**
     * Rebuilds one banner page per ad map, with its image and click target URL. The adapter is
     * created the first time; later calls refill the same list it holds and notify it. Auto-scroll
     * then restarts from the first page.
     */
    private void setActivityAd() {
        bannerListView.clear();
        for (int i = 0; i < activityAdModelFetch.getActivityADList().size(); i++) {
            final Map<String, String> map = activityAdModelFetch.getActivityADList().get(i);
            View viewOne = LayoutInflater.from(mActivity).inflate(R.layout.found_poster_item, null);
            ImageView ivIcon = (ImageView) viewOne.findViewById(R.id.ivIcon);
            imageLoader.displayImage(map.get("img_url"), ivIcon, LordavexApplication.options);
            bannerListView.add(viewOne);
            viewOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startActivityForResult(mActivity, 1000, map.get("url"));
                }
            });

        }
        if (bannerPageAdapter == null) {
            bannerPageAdapter = new ViewPagerAdapter(bannerListView);
            viewHeader.bannerViewpager.setAdapter(bannerPageAdapter);
        } else {
            bannerPageAdapter.notifyDataSetChanged();
        }
        viewHeader.bannerViewpager.startAutoScroll();
        viewHeader.bannerViewpager.setCurrentItem(0);

    }

    /**
     * Holds the views of the list header inflated in initListView. All fields stay null until
     * initView looks them up.
     */
    class ViewHeader {

        public View header;
        public Activity mActivity;

        public TextView locationTitle;
        public TextView title1;
        public TextView booking_home_list_header_noto_count_down_02;
        public TextView booking_home_list_header_noto_count_down_01;
        public TextView booking_home_list_header_noto_count_down_03;
        public TextView title2;
        public TextView title3;
        public SuperTextView recently_viewed_text_view_01;
        public SuperTextView recently_viewed_text_view_02;
        public SuperTextView recently_viewed_text_view_03;
        public RelativeLayout localImageViewRoot;
        public RecyclerView booking_home_list_header_rev_view_noto_01;
        public RelativeLayout booking_home_list_header_noto_re_xx_002;
        public RecyclerView time_limit_re_list_view;
        public RecyclerView booking_home_list_header_re_data_01;
        public ImageView localImageView;
        public ImageView imageView1;
        public LinearLayout visaRoot;
        public LinearLayout phoneRoot;
        public LinearLayout theAirportRoot;
        public LinearLayout visitTheLocalRoot;
        public LinearLayout resort_ll_button;
        public LinearLayout book_home_List_header_ll_button_01;
        public LinearLayout book_home_List_header_ll_button_02;
        public LinearLayout book_home_List_header_ll_button_03;
        public LinearLayout book_home_List_header_ll_button_04;
        public LinearLayout customized_ll_button;
        public RelativeLayout recentlyViewedLinearLayoutRoot;
        public FlowLayout recentlyViewedLinearLayoutContent;
        public TextView myTrips;
        public RelativeLayout changeLocationRootLayout;
        public ImageView booking_home_List_header_noto_bag_01;
        public RelativeLayout booking_home_list_header_re_button;

        public AutoScrollViewPager bannerViewpager;
        public CirclePageIndicator indicator;


        public ViewHeader(View header, Activity mActivity) {
            this.header = header;
            this.mActivity = mActivity;
        }

        /**
         * Each view is found once by id inside the header, so later code reads these fields
         * instead of searching the tree again.
         */
        public void initView() {

            title1 = (TextView) header.findViewById(R.id.title1);
            booking_home_list_header_noto_count_down_02 = (TextView) header.findViewById(R.id.booking_home_list_header_noto_count_down_02);
            booking_home_list_header_noto_count_down_01 = (TextView) header.findViewById(R.id.booking_home_list_header_noto_count_down_01);
            booking_home_list_header_noto_count_down_03 = (TextView) header.findViewById(R.id.booking_home_list_header_noto_count_down_03);
            title2 = (TextView) header.findViewById(R.id.title2);
            title3 = (TextView) header.findViewById(R.id.title3);

            recently_viewed_text_view_01 = (SuperTextView) header.findViewById(R.id.recently_viewed_text_view_01);
            recently_viewed_text_view_02 = (SuperTextView) header.findViewById(R.id.recently_viewed_text_view_02);
            recently_viewed_text_view_03 = (SuperTextView) header.findViewById(R.id.recently_viewed_text_view_03);
            localImageViewRoot = (RelativeLayout) header.findViewById(R.id.localImageViewRoot);
            booking_home_list_header_rev_view_noto_01 = (RecyclerView) header.findViewById(R.id.booking_home_list_header_rev_view_noto_01);
            /**
             * 倒计时插件
             */
            booking_home_list_header_noto_re_xx_002 = (RelativeLayout) header.findViewById(R.id.booking_home_list_header_noto_re_xx_002);
            time_limit_re_list_view = (RecyclerView) header.findViewById(R.id.time_limit_re_list_view);
            booking_home_list_header_re_data_01 = (RecyclerView) header.findViewById(R.id.booking_home_list_header_re_data_01);

            localImageView = (ImageView) header.findViewById(R.id.localImageView);
            // The shared helper sets the image's size from the screen width, using the two given
            // values.
            DynamicSizeUtils.adaptiveImageByScreenWidth(mActivity, localImageView, 200, 640);
            visaRoot = (LinearLayout) header.findViewById(R.id.visaRoot);
            phoneRoot = (LinearLayout) header.findViewById(R.id.phoneRoot);
            theAirportRoot = (LinearLayout) header.findViewById(R.id.theAirportRoot);
            visitTheLocalRoot = (LinearLayout) header.findViewById(R.id.visitTheLocalRoot);
            resort_ll_button = (LinearLayout) header.findViewById(R.id.resort_ll_button);
            book_home_List_header_ll_button_01 = (LinearLayout) header.findViewById(R.id.book_home_List_header_ll_button_01);
            book_home_List_header_ll_button_02 = (LinearLayout) header.findViewById(R.id.book_home_List_header_ll_button_02);
            book_home_List_header_ll_button_03 = (LinearLayout) header.findViewById(R.id.book_home_List_header_ll_button_03);
            book_home_List_header_ll_button_04 = (LinearLayout) header.findViewById(R.id.book_home_List_header_ll_button_04);
            customized_ll_button = (LinearLayout) header.findViewById(R.id.customized_ll_button);

            recentlyViewedLinearLayoutRoot = (RelativeLayout) header
                    .findViewById(R.id.recentlyViewedLinearLayoutRoot);

            recentlyViewedLinearLayoutContent = (FlowLayout) header.findViewById(R.id.recentlyViewedLinearLayoutContent);

            myTrips = (TextView) header.findViewById(R.id.myTrips);
            changeLocationRootLayout = (RelativeLayout) header.findViewById(R.id.changeLocationRootLayout);
            booking_home_list_header_re_button = (RelativeLayout) header.findViewById(R.id.booking_home_list_header_re_button);
            locationTitle = (TextView) header.findViewById(R.id.locationTitle);
            // This field is looked up by the id ivImgURL rather than by its own name.
            imageView1 = (ImageView) header.findViewById(R.id.ivImgURL);
            booking_home_List_header_noto_bag_01 = (ImageView) header.findViewById(R.id.booking_home_List_header_noto_bag_01);
        }
    }

}
