/*
 * Drives the booking home screen: a goods list under a large header of banners, shortcut tiles,
 * recent destinations and recommendation grids. onCreateView inflates the layout, builds the
 * header through ViewHeader, creates three model fetchers with this fragment as their listener,
 * reads the current destination from preferences and starts two OkHttp requests. onActivityCreated
 * then requests the city, the goods and the banner, and those answers come back through
 * OnMessageResponse. The current destination lives in the dest fields and in shared preferences;
 * confirming a city in showDialog rewrites those preferences and posts a LocationEvent, which
 * onEventMainThread turns into fresh requests. Two event buses are used, org.greenrobot for UI
 * events and de.greenrobot for location changes, each with its own register and unregister point.
 */
package com.lordavex.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.external.autoscrollviewpager.AutoScrollViewPager;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.sweetalert.SweetAlertDialog;
import com.external.viewpagerindicator.CirclePageIndicator;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.DynamicSizeUtils;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.ScreenUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.logger.Logger;
import com.framework.android.view.FlowLayout;
import com.framework.android.view.ProgressLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.CustomPageActivity;
import com.lordavex.android.activity.FragmentActivity;
import com.lordavex.android.activity.FragmentTYActivity;
import com.lordavex.android.activity.FundStoreActivity;
import com.lordavex.android.activity.LnvitingFriendsActivity;
import com.lordavex.android.activity.LocalSuggestionsActivity;
import com.lordavex.android.activity.MyMessageActivity;
import com.lordavex.android.activity.MyTripsActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.ResortActivity;
import com.lordavex.android.activity.SearchActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.StrategyDataActivity;
import com.lordavex.android.activity.SwitchLocationNewActivity;
import com.lordavex.android.activity.ThemeStrategyListActivity;
import com.lordavex.android.activity.TravelingListActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.activity.instrument.ExchangeRateActivity;
import com.lordavex.android.activity.instrument.JourneyActivity;
import com.lordavex.android.activity.instrument.MedalActivity;
import com.lordavex.android.activity.instrument.TranslateActivity;
import com.lordavex.android.activity.instrument.WeatherActivity;
import com.lordavex.android.activity.instrument.instrumentHomeActivity;
import com.lordavex.android.activity.shequ.NewnessListActivity;
import com.lordavex.android.activity.shequ.NewnessWebActivity;
import com.lordavex.android.activity.util.GridSpacingItemDecoration;
import com.lordavex.android.activity.util.MyScrollViewUtil;
import com.lordavex.android.adapter.BookingHomePageFragmentSectionEntityAdapter;
import com.lordavex.android.adapter.ProductListAdapter;
import com.lordavex.android.adapter.RECListLvVipAdapter;
import com.lordavex.android.adapter.RECListNewOddAdapter;
import com.lordavex.android.adapter.ViewPagerAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.bean.BookingHomePageFragmentSectionEntityBean;
import com.lordavex.android.bean.MainBeans;
import com.lordavex.android.bean.MeetBean;
import com.lordavex.android.bean.MyHomePageFragmentNumBerBean;
import com.lordavex.android.bean.RECListLvVipBean;
import com.lordavex.android.bean.RECListNewOddBean;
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

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is the listener for its own model fetchers, for every header tile click and for the
 * outer scroll view, so all three kinds of callback run through the methods below. ResourceType
 * lint warnings are suppressed for the whole class.
 */
@SuppressWarnings("ResourceType")
public class BookingHomePageFragmetn extends BaseFragment implements BusinessResponse, View.OnClickListener, MyScrollViewUtil.OnScrollChangeListener {

    /**
     * These views are bound by ButterKnife in onCreateView and nulled in onDestroyView, so they
     * hold views only between those two calls.
     */
    @Bind(R.id.listViewGoods)
    ListView listViewGoods;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;
    @Bind(R.id.ivIco)
    ImageView ivIco;
    @Bind(R.id.fragment_relativeSearch)
    RelativeLayout fragmentRelativeSearch;
    @Bind(R.id.book_ing_re_sq_01)
    RelativeLayout bookIngReSq01;
    @Bind(R.id.booking_home_page_fragment_scroll_view_01)
    MyScrollViewUtil bookingHomePageFragmentScrollView01;

    /**
     * The host activity, captured in onAttach. It is the context for every launch, dialog, popup
     * and adapter, including those created inside asynchronous callbacks.
     */
    private Activity mActivity;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Created on the first showWindow call and reused afterwards, so its content view and click
     * target are built only once per fragment.
     */
    private PopupWindow popupWindow;
    /**
     * The model fetchers are created once in initModel. Because they are fragment fields they
     * outlive a recreated view, and each one reports to OnMessageResponse.
     */
    private TabsFragmentLocalModel mTabsFragmentLocalModel;
    private GoodsListModelFetch goodsListModelFetch;
    /**
     * Built on the first goods request and reused after that. Only dest_id and from_home_page are
     * rewritten per request, so sort_by keeps the value it got at creation.
     */
    private FILTER filter;
    private ProductListAdapter listAdapter;
    /**
     * Set to 1 in onCreateView. Apart from that it serves only as the rotating slot counter in
     * MeetBeanEvent, so a rebuilt view restarts the rotation.
     */
    private int page;

    /**
     * Created on the first banner answer for a view and nulled in onDestroyView, so a recreated
     * pager gets a new adapter instead of one tied to the old view.
     */
    private ViewPagerAdapter bannerPageAdapter;
    private ActivityAdModelFetch activityAdModelFetch;
    /**
     * Page views for the banner. setActivityAd clears and refills this same list, which the
     * adapter holds, and then notifies the adapter.
     */
    private ArrayList<View> bannerListView = new ArrayList<>();

    /**
     * The current destination. initLocationInfor fills it from preferences and a
     * CityManualChangeEvent replaces it. Longitude and latitude feed the city and companion
     * requests, and destId feeds the goods filter.
     */
    private String destName;
    private String destId;
    private String destLongitude;
    private String destLatitude;
    /**
     * The inflated fragment layout. initListView reads the reload button from it.
     */
    private View mainView;
    /**
     * Holds the list header's views. It is created in initListView, so any code that touches it
     * must run after that call.
     */
    private ViewHeader viewHeader;
    //添加周边玩样适配
    private RECListNewOddBean recListNewOddBean;
    private RECListNewOddAdapter recListNewOddAdapter;
    /**
     * Items for the ODD section. Each GET_XQ_ARTICLES answer replaces the list, and the section's
     * click listener reads it by position.
     */
    private List<RECListNewOddBean.DataBean> dataODD = new ArrayList<>();
    //添加VIP线路
    private RECListLvVipBean recListLvVipBean;
    private RECListLvVipAdapter recListLvVipAdapter;
    private List<RECListLvVipBean.DataBean> dataVIP = new ArrayList<>();

    private BookingHomePageFragmentSectionEntityBean bookingHomePageFragmentSectionEntityBean;
    /**
     * Items for the strategy grid. Each strategy answer replaces the list, and the grid's click
     * listener reads it by position at tap time.
     */
    private List<BookingHomePageFragmentSectionEntityBean.DataBean.ListAllBean> data = new ArrayList<>();
    private BookingHomePageFragmentSectionEntityAdapter bookingHomePageFragmentSectionEntityAdapter;
    /**
     * The spacing decoration now attached to the strategy grid, kept so that initView can remove
     * it before adding a new one.
     */
    private GridSpacingItemDecoration gridSpacing;

    /**
     * Request bodies rebuilt by JsonVIP and JsonODD on each okhttpData call, so they carry the
     * session as it is at that moment.
     */
    private JSONObject jsonVIP;
    private JSONObject jsonODD;
    /**
     * Created in okhttpData and used by the response callbacks of both requests started there.
     */
    private Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both buses are registered here, so events can arrive before the view exists. The
        // org.greenrobot registration is undone in onDestroyView and the de.greenrobot one in
        // onDestroy.
        EventBus.getDefault().register(this);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView has created the model fetchers and read the destination,
        // and all three requests depend on both.
        getDataFromInternet();
        requestFetchPreSearch();
        //请求广告Banner
        requestFetchActivityAd();

    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before super so that mActivity is already set when onCreateView builds views and
        // fetchers with it.
        mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.booking_home_page_fragment, container, false);
        // Binding has to come before any bound field is used below; smoothScrollTo and
        // initListView both depend on it.
        ButterKnife.bind(this, mainView);
        // A recreated view registers the org.greenrobot bus again here, after onDestroyView
        // unregistered it. On the first pass onCreate has already registered, and the check skips
        // a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //初始化加载标志
        page = 1;
        //实现滚动到Activity内容部分开始加载
        bookingHomePageFragmentScrollView01.smoothScrollTo(0, 0);
        // initListView has to run first because it creates viewHeader, which initOnClickListener,
        // setHotKeywordView and setLocalCityInformation all use.
        initListView();//初始化UI
        initListener();
        // Creates the fetchers that onActivityCreated, onResume and the reload button call into.
        initModel();
        // The destination has to be read before onActivityCreated sends the city and goods
        // requests, which use these fields.
        initLocationInfor();//判断位置和赋值
        initOnClickListener();//点击事件
        setHotKeywordView();//初始化当前站点其他站点名称
        // Shows the city name only if the model already holds a city. Otherwise setData fills it
        // in when the city answer arrives.
        setLocalCityInformation();//设置定位的地址名称
        return mainView;
    }


    //添加周边玩乐
    public void JsonODD() {
        // Builds the body that the GET_XQ_ARTICLES request sends as its json form field: the
        // session object plus a pagination object for the first page.
        jsonODD = new JSONObject();
        try {
            jsonODD.put("session", SESSION.getInstance().toJson());
            jsonODD.put("pagination", JsonODDPage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Count and page go in as strings, not numbers: count "3" and page "1". The result is always
     * the first page of three items.
     */
    public JSONObject JsonODDPage() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", "3");
        jsonObject.put("page", "1");
        return jsonObject;
    }

    //线路推荐数据交互---
    public void JsonVIP() {
        // Same shape as JsonODD but with a page size of 100. The result is held in jsonVIP.
        jsonVIP = new JSONObject();
        try {
            jsonVIP.put("session", SESSION.getInstance().toJson());
            jsonVIP.put("pagination", JsonVIpage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject JsonVIpage() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", "100");
        jsonObject.put("page", "1");
        return jsonObject;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyHomePageFragmentNumBerBeanEvent(MyHomePageFragmentNumBerBean mMyHomePageFragmentNumBerBean) {
        // Called on the main thread by the org.greenrobot bus. It writes the event's number into
        // the header's message badge, so it needs viewHeader to exist already.
        viewHeader.tvMsgNumber_title.setText(mMyHomePageFragmentNumBerBean.getNumBer());
    }

    /**
     * Starts two independent POSTs whose answers may arrive in either order, and each answer fills
     * its own header section. Both error callbacks do nothing, so a failed request leaves its
     * section as it was.
     */
    private void okhttpData() {
        //Json的解析类对象
        gson = new Gson();
        // The bodies are rebuilt here so they carry the current session.
        JsonODD();
        JsonVIP();
        //编写url参数这个有些复杂，
        OkHttpUtils.post().url(UrlConst.NEW_SERVER_PRODUCTION + "/strategy/getStrategyGoods").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                //应该写一个自定义的类型
                //构建Gson解析
                bookingHomePageFragmentSectionEntityBean=gson.fromJson(response,BookingHomePageFragmentSectionEntityBean.class);
                data=bookingHomePageFragmentSectionEntityBean.getData().getListAll();
                initView();
            }
        });
        //周边玩乐
        OkHttpUtils.post().url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.GET_XQ_ARTICLES).addParams("json", String.valueOf(jsonODD)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                recListNewOddBean = gson.fromJson(response, RECListNewOddBean.class);
                dataODD = recListNewOddBean.getData();
                //这个跟轮播图在做的一样，难道就只有轮播图实现上滑不卡的效果而matchParent不行，我们服了
                viewHeader.rec_list_new_odd.setNestedScrollingEnabled(false);
                // The layout manager, adapter and click listener are all created again on every
                // answer.
                viewHeader.rec_list_new_odd.setLayoutManager(new LinearLayoutManager(mActivity));
                recListNewOddAdapter = new RECListNewOddAdapter(R.layout.rec_list_new_add_adapter_item, dataODD);
                viewHeader.rec_list_new_odd.setAdapter(recListNewOddAdapter);
                recListNewOddAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads dataODD at tap time, when it holds the list from the latest
                        // answer.
                        NewnessWebActivity.startActivityForResult(mActivity,1000,dataODD.get(position).getArticle_id());
                    }
                });
            }
        });
    }

    /**
     * 会议室发给我的消息
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MeetBeanEvent(MeetBean bean) {
        // Acts only while a non-empty current destination name is stored. page then rotates over
        // three recent slots. Starting from page 1, the first event makes page 2 and writes slot
        // 01; the second makes 3 and writes slot 02; the third makes 4, writes slot 03 and sets
        // page back to 1; a fourth event writes slot 01 again.
        String CITY = PreferencesUtils.getString("CurrentLocalDestName");
        if (CITY != null && !CITY.equals("")) {
            page = page + 1;
            if (page == 2) {
                // Each slot stores name, id, longitude, latitude and a null navigate URL under
                // keys ending 01, 02 or 03. onResume and onClick read them back with the same
                // suffixes.
                PreferencesUtils.putString("CurrentLocalDestName01", bean.getMeetDestName());
                PreferencesUtils.putString("CurrentLocalDestId01", bean.getMeetDestId());
                PreferencesUtils.putString("CurrentLocationLongitude01", bean.getMeetLongitude());
                PreferencesUtils.putString("CurrentLocationLatitude01", bean.getMeetLatitude());
                // 数据港的地址;
                //普通的是null;
                PreferencesUtils.putString("CurrentNavigateUrl01", null);
            }
            if (page == 3) {
                PreferencesUtils.putString("CurrentLocalDestName02", bean.getMeetDestName());
                PreferencesUtils.putString("CurrentLocalDestId02", bean.getMeetDestId());
                PreferencesUtils.putString("CurrentLocationLongitude02", bean.getMeetLongitude());
                PreferencesUtils.putString("CurrentLocationLatitude02", bean.getMeetLatitude());
                PreferencesUtils.putString("CurrentNavigateUrl02", null);
            }
            if (page == 4) {
                // Resetting here makes the next event land in slot 01.
                page = 1;
                PreferencesUtils.putString("CurrentLocalDestName03", bean.getMeetDestName());
                PreferencesUtils.putString("CurrentLocalDestId03", bean.getMeetDestId());
                PreferencesUtils.putString("CurrentLocationLongitude03", bean.getMeetLongitude());
                PreferencesUtils.putString("CurrentLocationLatitude03", bean.getMeetLatitude());
                PreferencesUtils.putString("CurrentNavigateUrl03", null);
            }
        }
    }


    /**
     * Rebuilds the strategy grid from data with two vertical columns, item spacing from
     * save_btn_height2, a new adapter and a click listener. It is called from the strategy answer,
     * so it can run more than once per view.
     */
    private void initView() {
        viewHeader.booking_home_list_header_rev_view_01.setNestedScrollingEnabled(false);
        // The span count of 2 sets the grid to two columns; items fill it row by row from top to
        // bottom.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        //设置Item之间间隔样式
        int spacingInPixels = mActivity.getResources().getDimensionPixelSize(R.dimen.save_btn_height2);
        // This runs on every strategy answer: the spacing added last time goes first, so the gaps
        // do not add up.
        viewHeader.booking_home_list_header_rev_view_01.removeItemDecoration(gridSpacing);
        gridSpacing = new GridSpacingItemDecoration(spacingInPixels);
        viewHeader.booking_home_list_header_rev_view_01.addItemDecoration(gridSpacing);
        viewHeader.booking_home_list_header_rev_view_01.setLayoutManager(layoutManager);
        bookingHomePageFragmentSectionEntityAdapter = new BookingHomePageFragmentSectionEntityAdapter(R.layout.adapter_booking_home_page_fragment_text, data);
        viewHeader.booking_home_list_header_rev_view_01.setAdapter(bookingHomePageFragmentSectionEntityAdapter);
        // The adapter was just built with the same list; setNewData sets that list on it again.
        bookingHomePageFragmentSectionEntityAdapter.setNewData(data);
        //点击加载
        bookingHomePageFragmentSectionEntityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "1" opens the item's strategy URL in a web page. Any other type opens
                // product detail for the item's goods id.
                if (data.get(position).getType().equals("1")) {
                    //文章列表
                    WebViewActivity.startActivityForResult(mActivity, 1099, data.get(position).getStrategURL());
                } else {
                    //产品列表
                    ProductDetailActivity.startActivity(mActivity,data.get(position).getGoods_id(), null, "222");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows each of the three recent slots written by MeetBeanEvent, and hides any slot whose
        // name reads back as null. An empty string is not null, so the slot still shows.
        String CURRENT_DEST_NAME01 = PreferencesUtils.getString("CurrentLocalDestName01");
        if (CURRENT_DEST_NAME01 != null) {
            viewHeader.recently_viewed_text_view_01.setCenterString(CURRENT_DEST_NAME01);
            viewHeader.recently_viewed_text_view_01.setVisibility(View.VISIBLE);
        } else {
            viewHeader.recently_viewed_text_view_01.setVisibility(View.GONE);
        }
        String CURRENT_DEST_NAME02 = PreferencesUtils.getString("CurrentLocalDestName02");
        if (CURRENT_DEST_NAME02 != null) {
            viewHeader.recently_viewed_text_view_02.setCenterString(CURRENT_DEST_NAME02);
            viewHeader.recently_viewed_text_view_02.setVisibility(View.VISIBLE);
        } else {
            viewHeader.recently_viewed_text_view_02.setVisibility(View.GONE);
        }
        String CURRENT_DEST_NAME03 = PreferencesUtils.getString("CurrentLocalDestName03");
        if (CURRENT_DEST_NAME03 != null) {
            viewHeader.recently_viewed_text_view_03.setCenterString(CURRENT_DEST_NAME03);
            viewHeader.recently_viewed_text_view_03.setVisibility(View.VISIBLE);
        } else {
            viewHeader.recently_viewed_text_view_03.setVisibility(View.GONE);
        }
        // Refreshes the companion count on every resume once the model exists. The answer arrives
        // through OnMessageResponse.
        if (mTabsFragmentLocalModel != null) {
            mTabsFragmentLocalModel.getCompanionUserCount(destLongitude, destLatitude);
        }
    }

    /**
     * Only the org.greenrobot bus is released here, after checking that this fragment is
     * registered. The de.greenrobot bus is released in onDestroy. The banner and goods adapters
     * go with the view, so a new view's pager and list get new ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the seven bound view fields until the next onCreateView binds them again.
        ButterKnife.unbind(this);
        bannerPageAdapter = null;
        listAdapter = null;
    }

    private void initListView() {
        // The reload button repeats the city request (this time with a dialog), the goods request
        // and both OkHttp requests. The banner request is not repeated.
        mainView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(mActivity));
                requestFetchPreSearch();
                okhttpData();
            }
        });
        // The progress view stays until setData or setProductListContent shows content, or until
        // OnNetWorkError shows the error view.
        progressLayout.showProgress();
        //这个加载头可以独立封装到类中
        View header = View.inflate(mActivity, R.layout.booking_home_list_header, null);
        viewHeader = new ViewHeader(header, mActivity);
        viewHeader.initView();
        // The header is added before setProductListContent gives the list its adapter, because
        // older Android versions accept header views only before setAdapter.
        listViewGoods.addHeaderView(header);
        // Lets onScrollChanged show or hide bookIngReSq01 as the outer scroll view moves.
        bookingHomePageFragmentScrollView01.setOnScrollChangeListener(this);
        fragmentRelativeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.startActivityForResult(mActivity, 1100);
            }
        });
        // Runs last because its callbacks write into viewHeader, which is created above.
        okhttpData();
    }

    private void initListener() {
    }

    /**
     * Each fetcher is created once per fragment and registers this fragment as its listener. The
     * null checks keep a recreated view from creating the fetchers again or adding the listener
     * twice.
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
     * Reads the current destination from preferences and falls back to built-in defaults when a
     * key is absent. saveLocalCityInformation and showDialog write the same keys.
     */
    private void initLocationInfor() {
        destName = PreferencesUtils.getString("CurrentLocalDestName", "广州");
        destId = PreferencesUtils.getString("CurrentLocalDestId", "593");
        destLongitude = PreferencesUtils.getString("CurrentLocationLongitude", "113.26492309570312");
        destLatitude = PreferencesUtils.getString("CurrentLocationLatitude", "23.127731366");
    }

    /**
     * Sends every listed header view to this fragment's onClick. A view only reacts to a tap if
     * its id has a case in that switch.
     */
    private void initOnClickListener() {
        viewHeader.myTrips.setOnClickListener(this);//已订行程
        viewHeader.changeLocationRootLayout.setOnClickListener(this);//切换城市
        viewHeader.visitTheLocalRoot.setOnClickListener(this);//在地指南
        viewHeader.recently_viewed_text_view_01.setOnClickListener(this);//在地指南1站
        viewHeader.recently_viewed_text_view_02.setOnClickListener(this);//在地指南2站
        viewHeader.recently_viewed_text_view_03.setOnClickListener(this);//在地指南3站
        viewHeader.theAirportRoot.setOnClickListener(this);
        viewHeader.visaRoot.setOnClickListener(this);//接送机
        viewHeader.phoneRoot.setOnClickListener(this);//网络
        viewHeader.rightImageView_title.setOnClickListener(this);//添加点击跳转信息中心
        viewHeader.relativeSearch.setOnClickListener(this);//搜索界面
        viewHeader.rlFund.setOnClickListener(this);//基金界面
        viewHeader.rlCompanion.setOnClickListener(this);//升级组团VIP独家私人定制
        viewHeader.booking_home_list_header_rl_02.setOnClickListener(this);//主题玩乐
        viewHeader.boking_home_list_heander_sv.setOnClickListener(this);//效果领域图
        viewHeader.boking_home_list_heander_button_yuan_01.setOnClickListener(this);//效果领域图
        viewHeader.boking_home_list_heander_button_yuan_02.setOnClickListener(this);//效果领域图
        viewHeader.booking_home_list_header_ll_01.setOnClickListener(this); //美的邂逅
        viewHeader.booking_home_list_header_fragment_ll_gov.setOnClickListener(this); //美食盛宴
        viewHeader.booking_home_list_header_btn_01.setOnClickListener(this);//美食盛宴鱼
        viewHeader.booking_home_list_header_btn_02.setOnClickListener(this);//美食盛宴鱼
        viewHeader.booking_home_list_header_btn_03.setOnClickListener(this);//美食盛宴鱼
        viewHeader.booking_home_list_header_btn_04.setOnClickListener(this);//美食盛宴鱼
        viewHeader.booking_home_list_header_btn_05.setOnClickListener(this);//美食盛宴鱼
        viewHeader.booking_home_list_header_btn_06.setOnClickListener(this);//美食盛宴鱼
        viewHeader.booking_home_list_header_btn_07.setOnClickListener(this);//美食盛宴鱼
        viewHeader.booking_home_list_header_btn_08.setOnClickListener(this);//美食盛宴鱼
        viewHeader.booking_home_list_header_btn_09.setOnClickListener(this);
        viewHeader.booking_home_list_header_btn_10.setOnClickListener(this);
        viewHeader.booking_home_list_header_btn_11.setOnClickListener(this);
        viewHeader.booking_home_list_header_btn_12.setOnClickListener(this);
        viewHeader.booking_home_list_header_btn_13.setOnClickListener(this);
        viewHeader.booking_home_list_header_btn_14.setOnClickListener(this);
        viewHeader.booking_home_list_header_btn_15.setOnClickListener(this);
        viewHeader.booking_home_list_header_btn_16.setOnClickListener(this);//美食盛宴鱼
        viewHeader.booking_home_list_heander_ll_new_02.setOnClickListener(this);//鱼吃得好玩得好
        viewHeader.booking_home_list_heander_ll_new_01.setOnClickListener(this);//鱼吃得好玩得好
        viewHeader.booking_home_list_header_ll_02.setOnClickListener(this);//鱼吃得好玩得好
        viewHeader.booking_home_list_header_rl.setOnClickListener(this);//鱼吃得好玩得好
        viewHeader.resort_ll_buttons.setOnClickListener(this);//分秀度假区
        viewHeader.customized_ll_buttons.setOnClickListener(this);//分秀VIP独家私人定制
        viewHeader.book_home_List_header_ll_button_01.setOnClickListener(this);//最美腾冲
        viewHeader.book_home_List_header_ll_button_02.setOnClickListener(this);//乌镇戏剧节
        viewHeader.book_home_List_header_ll_button_03.setOnClickListener(this);//基金
        viewHeader.book_home_List_header_ll_button_04.setOnClickListener(this);//满益导赏
        viewHeader.ztpliay_img_button.setOnClickListener(this);//主题玩乐
        viewHeader.rlStrategy.setOnClickListener(this);
        viewHeader.rlActivity.setOnClickListener(this);
        viewHeader.booking_home_list_imag_jj.setOnClickListener(this);//基金

        viewHeader.look_imag_button_thematic_gameplay_01.setOnClickListener(this);
        viewHeader.look_imag_button_thematic_gameplay_02.setOnClickListener(this);
        viewHeader.look_imag_button_thematic_gameplay_03.setOnClickListener(this);
        viewHeader.look_imag_button_thematic_gameplay_04.setOnClickListener(this);
        viewHeader.look_imag_button_thematic_gameplay_05.setOnClickListener(this);
        viewHeader.look_imag_button_thematic_gameplay_06.setOnClickListener(this);
        viewHeader.button_imag_Strategy.setOnClickListener(this);
        viewHeader.Strategy_max_img.setOnClickListener(this);

        viewHeader.Strategy_min_img_01.setOnClickListener(this);
        viewHeader.Strategy_min_img_02.setOnClickListener(this);
        viewHeader.Strategy_min_img_03.setOnClickListener(this);
        viewHeader.Strategy_min_img_04.setOnClickListener(this);
        viewHeader.Strategy_min_img_05.setOnClickListener(this);
        viewHeader.button_imag_new_odd.setOnClickListener(this);
        viewHeader.booking_home_list_imag_lxgj.setOnClickListener(this);
        viewHeader.booking_home_list_imag_lxgj_01.setOnClickListener(this);
        viewHeader.booking_home_list_imag_lxgj_02.setOnClickListener(this);
        viewHeader.booking_home_list_imag_lxgj_03.setOnClickListener(this);
        viewHeader.booking_home_list_imag_lxgj_04.setOnClickListener(this);
        //分秀地产的点击跳转
        viewHeader.booking_home_list_header_imag_fund.setOnClickListener(this);
        viewHeader.booking_home_list_header_imag_decennial.setOnClickListener(this);
        viewHeader.booking_home_list_header_imag_friends.setOnClickListener(this);
        viewHeader.booking_home_list_header_imag_celebrating.setOnClickListener(this);

    }

    private void setHotKeywordView() {
        // Does nothing when the header has no recent-destinations container.
        if (viewHeader.recentlyViewedLinearLayoutContent != null) {
            viewHeader.recentlyViewedLinearLayoutContent.removeAllViews();
            // The stored value is a comma-separated list of destination names. Each name is in
            // turn a preference key that holds that destination's coordinates.
            String mSwitchLocationStringSaveDestName = PreferencesUtils.getString("SwitchLocationStringSaveDestName");
            if (StringUtils.isBlank(mSwitchLocationStringSaveDestName)) {
                viewHeader.recentlyViewedLinearLayoutRoot.setVisibility(View.GONE);
            } else {
                final String[] mSwitchLocationStringSaveDestNameArray = mSwitchLocationStringSaveDestName.split(",");
                // This branch is reached when the value holds only commas, such as ",,", because
                // split drops trailing empty strings and returns no elements.
                if (mSwitchLocationStringSaveDestNameArray.length <= 0) {
                    viewHeader.recentlyViewedLinearLayoutRoot.setVisibility(View.GONE);
                } else {
                    LayoutInflater layoutInflater = mActivity.getLayoutInflater();
                    for (int i = 0; i < mSwitchLocationStringSaveDestNameArray.length; i++) {
                        // Each tag is inflated without a parent and then added to the FlowLayout
                        // below.
                        SuperTextView mTextView = (SuperTextView) layoutInflater.inflate(R.layout.recently_viewed_tag, null);
                        mTextView.setCenterString(mSwitchLocationStringSaveDestNameArray[i]);
                        // The index is copied into a final local so the click listener can pick
                        // the matching name later.
                        final int finalI = i;
                        mTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Read at tap time, so it reflects the preferences as they are
                                // when the tag is tapped.
                                String mLongitudeAndLatitude = PreferencesUtils.getString(mSwitchLocationStringSaveDestNameArray[finalI]);
                                // A name with no stored coordinates clears the whole recent list:
                                // every name key, the list key itself and the visible row.
                                if (StringUtils.isBlank(mLongitudeAndLatitude)) {
                                    for (int i = 0; i < mSwitchLocationStringSaveDestNameArray.length; i++) {
                                        PreferencesUtils.remove(mSwitchLocationStringSaveDestNameArray[i]);
                                    }
                                    PreferencesUtils.remove("SwitchLocationStringSaveDestName");
                                    viewHeader.recentlyViewedLinearLayoutRoot.setVisibility(View.GONE);
                                } else {
                                    // The value is longitude,latitude,destId with an optional
                                    // navigate URL. For example "10.5,20.25,77" calls
                                    // showDialog(name, "77", "10.5", "20.25", ""), and a fourth
                                    // part becomes the URL. Fewer than three parts does nothing.
                                    String[] mLongitudeAndLatitudeArray = mLongitudeAndLatitude.split(",");
                                    if (mLongitudeAndLatitudeArray.length < 4) {
                                        if (mLongitudeAndLatitudeArray.length >= 3) {
                                            showDialog(mSwitchLocationStringSaveDestNameArray[finalI], mLongitudeAndLatitudeArray[2], mLongitudeAndLatitudeArray[0], mLongitudeAndLatitudeArray[1], "");
                                        }
                                    } else {
                                        showDialog(mSwitchLocationStringSaveDestNameArray[finalI], mLongitudeAndLatitudeArray[2], mLongitudeAndLatitudeArray[0], mLongitudeAndLatitudeArray[1], mLongitudeAndLatitudeArray[3]);
                                    }
                                }
                            }
                        });
                        viewHeader.recentlyViewedLinearLayoutContent.addView(mTextView);
                    }
                    viewHeader.recentlyViewedLinearLayoutRoot.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Asks whether to switch to destName. Cancel only dismisses the dialog. Confirm writes the
     * five current-location keys, posts a CityManualChangeEvent on the de.greenrobot bus, which
     * this fragment's onEventMainThread receives to reload, and posts MainBeans(1) on the
     * org.greenrobot bus when there is no navigate URL.
     */
    private void showDialog(final String destName, final String destId, final String longitude, final String latitude, final String navigate_url) {
        Logger.i("navigate_url:" + navigate_url);
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(mActivity, 5).setCustomImage(R.drawable.beer1)
                .setTitleText("小七提示").setContentText("是否穿越到" + destName + "？").setCancelText("不要")
                .setConfirmText("是的").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }

                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // These are the keys that initLocationInfor reads, so the choice also
                        // holds on the next start.
                        PreferencesUtils.putString("CurrentLocalDestName", destName);
                        PreferencesUtils.putString("CurrentLocalDestId", destId);
                        PreferencesUtils.putString("CurrentLocationLongitude", longitude);
                        PreferencesUtils.putString("CurrentLocationLatitude", latitude);
                        PreferencesUtils.putString("CurrentNavigateUrl", navigate_url);

                        LocationEvent event = new LocationEvent("CityManualChangeEvent", destName, null,
                                destId, null, longitude, latitude, navigate_url);
                        de.greenrobot.event.EventBus.getDefault().post(event);
                        sDialog.dismiss();

                        // Both an empty value and the literal string "null" count as having no
                        // navigate URL.
                        if (TextUtils.isEmpty(navigate_url) || navigate_url.equals("null")) {
                            EventBus.getDefault().post(new MainBeans(1));
                        }
                    }
                });
        mSweetAlertDialog.show();
    }

    private void setLocalCityInformation() {
        // Until the first city answer, city is null and the label keeps its layout text.
        if (mTabsFragmentLocalModel != null && mTabsFragmentLocalModel.city != null) {
            viewHeader.locationTitle.setText(mTabsFragmentLocalModel.city.cn_name);
        }
    }

    /**
     * Builds the popup once. On every call it refreshes the popup's count from the local model and
     * places it next to ivIco.
     */
    public void showWindow() {
        TextView count = null;
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout linearLayout2 = (LinearLayout) layoutInflater.inflate(
                    R.layout.booking_home_list_footer, null);
            // Measured without constraints. The popup gets its own size from the constructor
            // below.
            linearLayout2.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            count = (TextView) linearLayout2.findViewById(R.id.count);
            linearLayout2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    TravelingListActivity.startActivityForResult(mActivity, 1000, destId, destName, null);
                }
            });
            DisplayMetrics dpMetrics = new DisplayMetrics();
            mActivity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
            // The width is screen width minus 60dp; at 1080px and density 3 that is 1080 − 180 =
            // 900px. The height wraps the content, and the last argument makes the popup
            // focusable.
            popupWindow = new PopupWindow(linearLayout2, dpMetrics.widthPixels - DensityUtils
                    .dp2px(mActivity, 60), LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style_left);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set so that a touch outside can dismiss the popup;
            // setOutsideTouchable relies on it for that.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // Looked up from the content view so that later calls, which skip the creation branch,
        // still find the label.
        count = (TextView) popupWindow.getContentView().findViewById(R.id.count);
        if (count != null) {
            count.setText(mTabsFragmentLocalModel.count);
        }
        int[] location = new int[2];
        ivIco.getLocationOnScreen(location);
        // The popup's left edge goes one popup width left of ivIco's left edge, plus 8dp, and its
        // top goes 10dp below ivIco's top. With ivIco at x=1000, width 900 and density 3 this
        // gives 1000 − 900 + 24 = 124.
        popupWindow.showAtLocation(ivIco, Gravity.NO_GRAVITY, location[0] - popupWindow.getWidth() + DensityUtils
                .dp2px(mActivity, 8), location[1] + DensityUtils.dp2px(mActivity, 10));
    }

    private void getDataFromInternet() {
        // Requests the current city without a progress dialog.
        getDataFromInternet(null);
	}

    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        // Sends the stored coordinates. The answer arrives as LOCAL_RECOMMEND_MAIN and leads to
        // setData.
        mTabsFragmentLocalModel.getCurrentDestData(destLongitude, destLatitude, sweetAlertDialog);
    }

    private void requestFetchPreSearch() {
        if (filter == null) {
            filter = new FILTER();
            filter.sort_by = "top_sale";
        }
        filter.dest_id = destId;
        filter.from_home_page = "1";
        // The answer arrives as SEARCH and fills the goods list in setProductListContent.
        goodsListModelFetch.fetchPreSearch(filter, null);
	}

    private void requestFetchActivityAd() {
        // The answer arrives as GET_ACTIVITY_AD and fills the banner in setActivityAd.
        activityAdModelFetch.getActivityAds();
    }

	private void getDataFromInternetMore() {
		// Asks for the next page with the filter left by the last requestFetchPreSearch, so the
		// destination and sort order stay the same.
		goodsListModelFetch.fetchPreSearchMore(filter);
	}

    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        // Answers that arrive while the fragment is not visible are dropped, and they are not
        // requested again.
        if (!isVisible()) {
            return;
        }
        // Dispatches on the request URL. COMPANION_COMPLAIN is matched only so it is deliberately
        // ignored, and any URL not listed is ignored as well.
        if (requestUrl.equals(UrlConst.LOCAL_RECOMMEND_MAIN)) {
            setData();
        } else if (requestUrl.equals(UrlConst.COMPANION_COMPLAIN)) {
            // 投诉结果不需要处理
        } else if (requestUrl.equals(UrlConst.SEARCH)) {
            setProductListContent();
        } else if (requestUrl.equals(UrlConst.GET_ACTIVITY_AD)) {
            setActivityAd();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws
            JSONException {
        if (!isVisible()) {
            return;
        }
        // Shows the error view only while no content has been shown yet. A failure after content
        // is visible leaves that content in place.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    /**
     * Runs on a city answer. It refreshes the recent-destination tags and the city label, stores
     * the city as current and then reveals the content.
     */
    private void setData() {
        setHotKeywordView();
        setLocalCityInformation();
        saveLocalCityInformation();
        progressLayout.showContent();
    }

    private void setProductListContent() {
        // 设置加载更多局部刷新
        if (goodsListModelFetch.paginated.more == 0) {
            loadMore.loadMoreFinish(false, false);
        } else {
            loadMore.loadMoreFinish(false, true);
        }
        // The adapter wraps the fetcher's simplegoodsList once per view. Later answers only notify
        // it, so it shows whatever that list holds at the time.
        if (listAdapter == null) {
            listAdapter = new ProductListAdapter(mActivity, goodsListModelFetch.simplegoodsList);
            listViewGoods.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
        progressLayout.showContent();
    }

    private void saveLocalCityInformation() {
        // Copies the city from the last answer into the keys that initLocationInfor reads, so the
        // next start begins there. It reads the city's fields directly, so it must follow a city
        // answer.
        LOCAL_RECOMMEND_MAIN_CITY city = mTabsFragmentLocalModel.city;
        PreferencesUtils.putString("CurrentLocalDestName", city.cn_name);
        PreferencesUtils.putString("CurrentLocalDestId", city.cid);
        PreferencesUtils.putString("CurrentLocationLongitude", city.longitude);
        PreferencesUtils.putString("CurrentLocationLatitude", city.latitude);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // A single handler for the tiles registered in initOnClickListener, dispatched by view id.
        // Most cases launch an activity through its static helper with mActivity; others post
        // MainBeans(1) or MainBeans(2) on the org.greenrobot bus and launch nothing.
        switch (v.getId()) {
            case R.id.chineseTourGuideRoot://中国导游
                LocalSuggestionsActivity.startActivityForResult(mActivity, 1000, destId,
                        destName, destLongitude, destLatitude, "34");
                break;
            case R.id.hotelOnHolidayRoot://假日酒店
                LocalSuggestionsActivity.startActivityForResult(mActivity, 1000,
                        destId, destName, destLongitude, destLatitude, "25");
                break;
            case R.id.visaRoot://接送机
                CustomPageActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.phoneRoot://网络
                WebViewActivity.startActivityForResult(mActivity, 1000, "http://www.travelapp.example/wifi");
                break;
            case R.id.theAirportRoot://机场
                FragmentTYActivity.starFragmentActivityIntent(mActivity, "112");
                break;
            case R.id.changeLocationRootLayout://切换站点
                //切换城市坐标
                SwitchLocationNewActivity.startActivityForResult(mActivity, 1000, "888");
                break;
            case R.id.myTrips://已预定
                // Trips need a session. Without one, the tap opens sign-in instead.
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(mActivity, 1000);
                } else {
                    MyTripsActivity.startActivityForResult(mActivity, 1000);
                }
                break;
            //领域
            case R.id.attractionsRoot://景点游览
                StrategyDataActivity.startActivityForResult(mActivity, 1000, destId, "");
                break;
            case R.id.visitTheLocalRoot://在地高端
                EventBus.getDefault().post(new MainBeans(1));
                break;
            // Reopens a recent slot written by MeetBeanEvent through the same confirmation dialog
            // that a tag tap uses.
            case R.id.recently_viewed_text_view_01:
                String CURRENT_DEST_NAME01 = PreferencesUtils.getString("CurrentLocalDestName01");
                String CURRENT_DEST_ID01 = PreferencesUtils.getString("CurrentLocalDestId01");
                String CURRENT_LONGITUDE01 = PreferencesUtils.getString("CurrentLocationLongitude01");
                String CURRENT_LATITUDE01 = PreferencesUtils.getString("CurrentLocationLatitude01");
                String CURRENT_NAVIGATE_URL01 = PreferencesUtils.getString("CurrentNavigateUrl01");
                showDialog(CURRENT_DEST_NAME01, CURRENT_DEST_ID01, CURRENT_LONGITUDE01, CURRENT_LATITUDE01, CURRENT_NAVIGATE_URL01);
                break;
            case R.id.recently_viewed_text_view_02:
                String CURRENT_DEST_NAME02 = PreferencesUtils.getString("CurrentLocalDestName02");
                String CURRENT_DEST_ID02 = PreferencesUtils.getString("CurrentLocalDestId02");
                String CURRENT_LONGITUDE02 = PreferencesUtils.getString("CurrentLocationLongitude02");
                String CURRENT_LATITUDE02 = PreferencesUtils.getString("CurrentLocationLatitude02");
                String CURRENT_NAVIGATE_URL02 = PreferencesUtils.getString("CurrentNavigateUrl02");
                showDialog(CURRENT_DEST_NAME02, CURRENT_DEST_ID02, CURRENT_LONGITUDE02, CURRENT_LATITUDE02, CURRENT_NAVIGATE_URL02);
                break;
            case R.id.recently_viewed_text_view_03:
                String CURRENT_DEST_NAME03 = PreferencesUtils.getString("CurrentLocalDestName03");
                String CURRENT_DEST_ID03 = PreferencesUtils.getString("CurrentLocalDestId03");
                String CURRENT_LONGITUDE03 = PreferencesUtils.getString("CurrentLocationLongitude03");
                String CURRENT_LATITUDE03 = PreferencesUtils.getString("CurrentLocationLatitude03");
                String CURRENT_NAVIGATE_URL03 = PreferencesUtils.getString("CurrentNavigateUrl03");
                showDialog(CURRENT_DEST_NAME03, CURRENT_DEST_ID03, CURRENT_LONGITUDE03, CURRENT_LATITUDE03, CURRENT_NAVIGATE_URL03);
                break;
            //在地服务
            case R.id.booking_home_list_header_rl://美食盛宴
                FragmentActivity.stratActivityFragment(mActivity);
                break;
            case R.id.booking_home_list_header_rl_02://主题玩乐
                ThemeStrategyListActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.booking_home_list_header_ll_01://美的邂逅
                EventBus.getDefault().post(new MainBeans(2));
                break;
            case R.id.booking_home_list_header_btn_01://美食盛宴鱼
                EventBus.getDefault().post(new MainBeans(2));
                break;
            case R.id.booking_home_list_header_btn_02://美食盛宴鱼
                EventBus.getDefault().post(new MainBeans(2));
                break;
            case R.id.booking_home_list_header_btn_03://美食盛宴鱼
                EventBus.getDefault().post(new MainBeans(2));
                break;
            case R.id.booking_home_list_header_btn_04://美食盛宴鱼
                EventBus.getDefault().post(new MainBeans(2));
                break;
            case R.id.booking_home_list_header_btn_05://美食盛宴鱼
                EventBus.getDefault().post(new MainBeans(2));
                break;
            case R.id.booking_home_list_header_btn_06://美食盛宴鱼
                EventBus.getDefault().post(new MainBeans(2));
                break;
            case R.id.booking_home_list_header_btn_07://美食盛宴鱼
                EventBus.getDefault().post(new MainBeans(2));
                break;
            case R.id.booking_home_list_header_btn_08://美食盛宴鱼
                EventBus.getDefault().post(new MainBeans(2));
                break;
            case R.id.booking_home_list_header_btn_09:
                EventBus.getDefault().post(new MainBeans(1));
                break;//美食盛宴鱼
            case R.id.booking_home_list_header_btn_10:
                EventBus.getDefault().post(new MainBeans(1));
                break;//美食盛宴鱼
            case R.id.booking_home_list_header_btn_11:
                EventBus.getDefault().post(new MainBeans(1));
                break;//美食盛宴鱼
            case R.id.booking_home_list_header_btn_12:
                EventBus.getDefault().post(new MainBeans(1));
                break;//美食盛宴鱼
            case R.id.booking_home_list_header_btn_13:
                EventBus.getDefault().post(new MainBeans(1));
                break;//美食盛宴鱼
            case R.id.booking_home_list_header_btn_14:
                EventBus.getDefault().post(new MainBeans(1));
                break;//美食盛宴鱼
            case R.id.booking_home_list_header_btn_15:
                EventBus.getDefault().post(new MainBeans(1));
                break;//美食盛宴鱼
            case R.id.booking_home_list_header_btn_16:
                EventBus.getDefault().post(new MainBeans(1));
                break;//美食盛宴鱼
            case R.id.booking_home_list_heander_ll_new_02://鱼吃得好玩得好"在地头条"
                EventBus.getDefault().post(new MainBeans(1));
                break;
            case R.id.booking_home_list_heander_ll_new_01://鱼吃得好玩得好"在地头条"
                EventBus.getDefault().post(new MainBeans(1));
                break;
            case R.id.booking_home_list_header_ll_02://鱼吃得好玩得好"在地头条"
                EventBus.getDefault().post(new MainBeans(2));
                break;
            case R.id.resort_ll_buttons://分秀度假区
                //这是第一个跳转界面
                ResortActivity.startActivityForResult(mActivity, 1100, "672");
                break;
            case R.id.customized_ll_buttons://分秀VIP独家私人定制
                CustomPageActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.book_home_List_header_ll_button_01://最美腾冲
                ResortActivity.startActivityForResult(mActivity, 1100, "34");
                break;
            case R.id.book_home_List_header_ll_button_02://乌镇戏剧节
                ResortActivity.startActivityForResult(mActivity, 1100, "674");
                break;
            case R.id.book_home_List_header_ll_button_03://汇赢基金
                FundStoreActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.book_home_List_header_ll_button_04://满益导赏
                ResortActivity.startActivityForResult(mActivity, 1100, "647");
                break;
            case R.id.booking_home_list_header_imag_fund://汇赢基金
                FundStoreActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.booking_home_list_header_imag_decennial://十周年纪念
                // Without a session this opens sign-in with a plain startActivity, so no result
                // comes back for it.
                if (SESSION.getInstance().isNull()) {
                    Intent start = new Intent();
                    start.setClass(mActivity, SignInNewActivity.class);
                    getActivity().startActivity(start);
                } else {
                    MedalActivity.startActivityForResult(mActivity, 1000, "");
                }
                break;
            case R.id.booking_home_list_header_imag_friends://邀请好友
                LnvitingFriendsActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.booking_home_list_header_imag_celebrating://庆祝
                WebViewActivity.startActivityForResult(getActivity(), 1099, "http://m.travelapp.example/article.php?id=387");
                break;
            case R.id.booking_home_list_imag_jj://基金
                FundStoreActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.booking_home_list_imag_lxgj://实用工具
                // Uses the fragment's own startActivityForResult, so the result is routed to this
                // fragment's onActivityResult.
                Intent intent = new Intent(mActivity, instrumentHomeActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.ztpliay_img_button://主题玩乐
                ThemeStrategyListActivity.startActivityForResult(mActivity, 1000);
                break;
            //专题玩乐
            case R.id.button_imag_Strategy://专题
                EventBus.getDefault().post(new MainBeans(2));
                break;
            case R.id.Strategy_max_img:
                StrategyDataActivity.startActivityForResult(mActivity, 1000, "561", null);
                break;
            case R.id.Strategy_min_img_01:
                StrategyDataActivity.startActivityForResult(mActivity, 1000, "941", null);
                break;
            case R.id.Strategy_min_img_02:
                StrategyDataActivity.startActivityForResult(mActivity, 1000, "270", null);
                break;
            case R.id.Strategy_min_img_03:
                StrategyDataActivity.startActivityForResult(mActivity, 1000, "195", null);
                break;
            case R.id.Strategy_min_img_04:
                StrategyDataActivity.startActivityForResult(mActivity, 1000, "352", null);
                break;
            case R.id.Strategy_min_img_05:
                StrategyDataActivity.startActivityForResult(mActivity, 1000, "139", null);
                break;

            case R.id.look_imag_button_thematic_gameplay_01:
                //玩乐主题广场舞
                StrategyDataActivity.startActivityForResult(mActivity, 1000, null, "11");
                break;
            case R.id.look_imag_button_thematic_gameplay_02:
                //去玩啦越野
                StrategyDataActivity.startActivityForResult(mActivity, 1000, null, "8");
                break;
            case R.id.look_imag_button_thematic_gameplay_03:
                //去玩啦乐活
                StrategyDataActivity.startActivityForResult(mActivity, 1000, null, "7");
                break;
            case R.id.look_imag_button_thematic_gameplay_04:
                //去玩啦露营
                StrategyDataActivity.startActivityForResult(mActivity, 1000, null, "10");
                break;
            case R.id.look_imag_button_thematic_gameplay_05:
                //去玩啦探险
                StrategyDataActivity.startActivityForResult(mActivity, 1000, null, "9");
                break;
            case R.id.look_imag_button_thematic_gameplay_06:
                //去玩啦旅拍
                StrategyDataActivity.startActivityForResult(mActivity, 1000, null, "27");

                break;
            case R.id.rlStrategy://攻略
                // Opens the same activity as the tools tile, also through the fragment's own
                // startActivityForResult.
                Intent intent1 = new Intent(mActivity, instrumentHomeActivity.class);
                startActivityForResult(intent1, 1000);
                break;
            case R.id.rlActivity://*活动列表
                TabsFragment4.startActivityForResult(mActivity, 1000);
                break;
            case R.id.rlFund://基金
                FundStoreActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.rlCompanion://vip
                CustomPageActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.relativeSearch:
                SearchActivity.startActivityForResult(mActivity, 1100);
                break;
            case R.id.button_imag_new_odd://新奇
                NewnessListActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.booking_home_list_imag_lxgj_01://天气
                WeatherActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.booking_home_list_imag_lxgj_02://货币
                ExchangeRateActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.booking_home_list_imag_lxgj_03://翻译
                TranslateActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.booking_home_list_imag_lxgj_04://旅记
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(mActivity, 1000);
                } else {
                    JourneyActivity.startActivityForResult(mActivity, 1000);
                }
                break;
            case R.id.rightImageView_title://信息中心
                // The message center opens whether or not a session exists.
                MyMessageActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.tvMsgNumber_title://信息数字
                MyMessageActivity.startActivityForResult(mActivity, 1000);
                break;
        }
    }


    @Override
    public void onScrollChanged(MyScrollViewUtil scrollView, int x, int y, int oldx, int oldy) {
        // bookIngReSq01 appears once the previous scroll offset passes the banner's height and
        // hides otherwise. With a 662px banner, oldy 700 shows it and oldy 300 hides it. Because
        // the check uses oldy, it runs one scroll event behind.
        if (oldy > viewHeader.bannerViewpager.getHeight()) {
            bookIngReSq01.setVisibility(View.VISIBLE);
        } else {
            bookIngReSq01.setVisibility(View.GONE);
        }
    }


    /**
     * The de.greenrobot bus delivers to this method by its name, on the main thread. Only
     * CityManualChangeEvent is handled: it replaces the current destination and requests the city
     * and goods for it again. The banner and the OkHttp sections are not reloaded.
     */
    public void onEventMainThread(LocationEvent locationEvent) {
        if (locationEvent != null && StringUtils.equals(locationEvent.getType(), "CityManualChangeEvent")) {
            destName = locationEvent.getCnName();
            destId = locationEvent.getCurrentId();
            destLatitude = locationEvent.getLatitude();
            destLongitude = locationEvent.getLongitude();

            getDataFromInternet();
            requestFetchPreSearch();
            Logger.i("\n\n BookingHomepageFragment requestCode==10000");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the de.greenrobot registration in onCreate. The org.greenrobot bus was
        // already released in onDestroyView.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent intent1) {
        super.onActivityResult(requestCode, resultCode, intent1);
        // Handles only request 7001 when an intent comes back, reading the SCAN_RESULT text. A
        // cancel shows a toast, and other result codes do nothing.
        if (intent1 != null && requestCode == 7001) {
            if (resultCode == mActivity.RESULT_OK) {
                String contents = intent1.getStringExtra("SCAN_RESULT");
                if (contents != null) {
                    // host stays null when the text is not a URL. isSiteHost treats null as
                    // foreign, so such text opens in the web page.
                    String host = null;
                    try {
                        URL url = new URL(contents);
                        host = url.getHost();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    // For the site's own links, the id and type query parameters pick a product,
                    // and if either is blank the link opens as a web page. For example, a link
                    // with id=12 and type=3 opens product 12 with type 3.
                    if (isSiteHost(host)) {
                        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer();
                        // No parameters are registered in advance, so unregistered ones must be
                        // allowed for getValue to return id and type.
                        urlQuerySanitizer.setAllowUnregisteredParamaters(true);
                        urlQuerySanitizer.parseUrl(contents);
                        String goodsId = urlQuerySanitizer.getValue("id");
                        String goodsType = urlQuerySanitizer.getValue("type");
                        if (StringUtils.isBlank(goodsId) || StringUtils.isBlank(goodsType)) {
                            toWebActivity(contents);
                        } else {
                            ProductDetailActivity.startActivity(mActivity, goodsId, goodsType, "222");
                        }
                    } else {
                        toWebActivity(contents);
                    }
                }
            } else if (resultCode == mActivity.RESULT_CANCELED) {
                ToastViewUtils.show("扫描失败");
            }
        }
    }

    private void toWebActivity(String contents) {
        // Every scanned link that is not a product ends up here, opening in the web view with
        // request code −1.
        WebViewActivity.startActivityForResult(mActivity, -1, contents, true);
    }

    private static boolean isSiteHost(String host) {
        if (host == null) {
            return false;
        }
        String domain = "travelapp.example";
        // Locale.US keeps lowercasing the same on every device; under Turkish rules, for example,
        // "I" would otherwise become a dotless i.
        String lower = host.toLowerCase(Locale.US);
        return lower.equals(domain) || lower.endsWith("." + domain);
    }

    /**
     * 广告加载成功后填充Banner
     */
    private void setActivityAd() {
        // Cleared first so that a repeated answer replaces the pages instead of adding to them.
        bannerListView.clear();
        // The banner height is the screen width times a fixed ratio, truncated by the int cast: a
        // width of 1080px gives 662px, which onScrollChanged then compares against.
        int heightBanner = (int) (ScreenUtils.getWidth() * 0.6133333333333333);
        DynamicSizeUtils.setHeight(mActivity, viewHeader.bannerViewpager, heightBanner);
        // One page per ad map. The image comes from img_url, and a tap passes url, img_url and
        // img_title to the web page.
        for (int i = 0; i < activityAdModelFetch.getActivityADList().size(); i++) {
            final Map<String, String> map = activityAdModelFetch.getActivityADList().get(i);
            View viewOne = LayoutInflater.from(mActivity).inflate(R.layout.found_poster_item, null);
            ImageView ivIcon = (ImageView) viewOne.findViewById(R.id.ivIcon);
            //图片的加载
            imageLoader.displayImage(map.get("img_url"), ivIcon, LordavexApplication.options);
            bannerListView.add(viewOne);//添加view数据
            viewOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewActivity.startActivityForResultbanner(mActivity, 1000, map.get("url"), "668", map.get("img_url"), map.get("img_title"));
                }
            });
        }
        // The adapter is created once per view. Later ad loads only notify it of changes.
        if (bannerPageAdapter == null) {
            bannerPageAdapter = new ViewPagerAdapter(bannerListView);
            viewHeader.bannerViewpager.setAdapter(bannerPageAdapter);
        } else {
            bannerPageAdapter.notifyDataSetChanged();
        }
        // The indicator is attached and refreshed each time so its dots match the new page count.
        viewHeader.indicator.setViewPager(viewHeader.bannerViewpager);
        viewHeader.indicator.notifyDataSetChanged();
        viewHeader.bannerViewpager.startAutoScroll();
        // After auto-scroll starts, the pager is moved back to the first page.
        viewHeader.bannerViewpager.setCurrentItem(0);

    }


    /**
     * Holds the list header's views, found by id in initView. The constructor only stores the
     * header and the activity, so initView must run before any field is read. Its mActivity
     * shadows the fragment's field but is given the same activity.
     */
    class ViewHeader {
        public View header;
        public Activity mActivity;
        public TextView myTrips;
        public TextView tvMsgNumber_title;
        public TextView locationTitle;
        public LinearLayout visaRoot;
        public LinearLayout phoneRoot;
        public LinearLayout theAirportRoot;
        public LinearLayout visitTheLocalRoot;
        public RelativeLayout changeLocationRootLayout;
        public SuperTextView recently_viewed_text_view_01;
        public SuperTextView recently_viewed_text_view_02;
        public SuperTextView recently_viewed_text_view_03;
        public RelativeLayout recentlyViewedLinearLayoutRoot;
        public FlowLayout recentlyViewedLinearLayoutContent;

        //首页添加控件
        private RelativeLayout relativeBanner;
        public ImageView imageView1;
        // 广告Banner displayHeight
        public AutoScrollViewPager bannerViewpager;
        public RelativeLayout relativeSearch;
        // 圆点
        public CirclePageIndicator indicator;
        //基金
        public RelativeLayout rlFund, rlCompanion;
        //新美食领域界面
        public RelativeLayout booking_home_list_header_rl_02;
        public HorizontalScrollView boking_home_list_heander_sv;
        public ImageView boking_home_list_heander_button_yuan_02;
        public ImageView boking_home_list_heander_button_yuan_01;
        public LinearLayout booking_home_list_header_ll_01;
        public LinearLayout booking_home_list_header_fragment_ll_gov;
        public Button booking_home_list_header_btn_01;
        public Button booking_home_list_header_btn_02;
        public Button booking_home_list_header_btn_03;
        public Button booking_home_list_header_btn_04;
        public Button booking_home_list_header_btn_05;
        public Button booking_home_list_header_btn_06;
        public Button booking_home_list_header_btn_07;
        public RecyclerView booking_home_list_header_rev_view_01;
        public Button booking_home_list_header_btn_08;
        public Button booking_home_list_header_btn_09;
        public Button booking_home_list_header_btn_10;
        public Button booking_home_list_header_btn_11;
        public Button booking_home_list_header_btn_12;
        public Button booking_home_list_header_btn_13;
        public Button booking_home_list_header_btn_14;
        public Button booking_home_list_header_btn_15;
        public Button booking_home_list_header_btn_16;
        public LinearLayout booking_home_list_heander_ll_new_02;
        public LinearLayout booking_home_list_heander_ll_new_01;
        //分秀度假区
        public LinearLayout resort_ll_buttons;
        public LinearLayout customized_ll_buttons;
        //分县按钮列表
        public LinearLayout book_home_List_header_ll_button_01;
        public LinearLayout book_home_List_header_ll_button_02;
        public LinearLayout book_home_List_header_ll_button_03;
        public LinearLayout book_home_List_header_ll_button_04;
        public LinearLayout booking_home_list_header_ll_02;
        public RelativeLayout booking_home_list_header_rl;
        //点击跳转的玩乐专题
        public ImageView booking_home_list_header_imag_friends;
        public ImageView booking_home_list_header_imag_celebrating;
        public ImageView booking_home_list_header_imag_decennial;
        public ImageView booking_home_list_header_imag_fund;
        //点击跳转的服务版块
        public ImageView booking_home_list_imag_jj;
        //置顶跳转
        public ImageView ztpliay_img_button;
        public RelativeLayout rlStrategy;
        public RelativeLayout rlActivity;

        //领域模块
        public ImageView look_imag_button_thematic_gameplay_01;
        public ImageView look_imag_button_thematic_gameplay_02;
        public ImageView look_imag_button_thematic_gameplay_03;
        public ImageView look_imag_button_thematic_gameplay_04;
        public ImageView look_imag_button_thematic_gameplay_05;
        public ImageView look_imag_button_thematic_gameplay_06;
        //专题版块
        public ImageView button_imag_Strategy;
        //专题箱放图片
        public ImageView Strategy_max_img;

        public ImageView Strategy_min_img_01;
        public ImageView Strategy_min_img_02;
        public ImageView Strategy_min_img_03;
        public ImageView Strategy_min_img_04;
        public ImageView Strategy_min_img_05;
        //新奇
        public RecyclerView rec_list_new_odd;
        //点击新奇
        public ImageView button_imag_new_odd;
        //实用列表
        public ImageView booking_home_list_imag_lxgj;
        public ImageView booking_home_list_imag_lxgj_01;
        public ImageView booking_home_list_imag_lxgj_02;
        public ImageView booking_home_list_imag_lxgj_03;
        public ImageView booking_home_list_imag_lxgj_04;
        //添加vip线路+
        public RecyclerView rec_list_lv_vip;
        //信息中心

        public ImageView rightImageView_title;


        public ViewHeader(View v, Activity act) {
            header = v;
            mActivity = act;
        }

        /**
         * Looks up each view in the header only, not in the fragment layout. An id that is missing
         * from the header layout leaves its field null.
         */
        public void initView() {

            //添加头部的控件

            visaRoot = (LinearLayout) header.findViewById(R.id.visaRoot);
            phoneRoot = (LinearLayout) header.findViewById(R.id.phoneRoot);
            theAirportRoot = (LinearLayout) header.findViewById(R.id.theAirportRoot);
            visitTheLocalRoot = (LinearLayout) header.findViewById(R.id.visitTheLocalRoot);
            recently_viewed_text_view_01 = (SuperTextView) header.findViewById(R.id.recently_viewed_text_view_01);
            recently_viewed_text_view_02 = (SuperTextView) header.findViewById(R.id.recently_viewed_text_view_02);
            //添加周边玩乐
            rec_list_new_odd = (RecyclerView) header.findViewById(R.id.rec_list_new_odd);
            //添加VIP线路
            rec_list_lv_vip = (RecyclerView) header.findViewById(R.id.rec_list_lv_vip);
            //添加第三个线路按钮
            recently_viewed_text_view_03 = (SuperTextView) header.findViewById(R.id.recently_viewed_text_view_03);
            recentlyViewedLinearLayoutRoot = (RelativeLayout) header.findViewById(R.id.recentlyViewedLinearLayoutRoot);
            recentlyViewedLinearLayoutContent = (FlowLayout) header.findViewById(R.id.recentlyViewedLinearLayoutContent);
            //我是添加在这里可以开启监听
            myTrips = (TextView) header.findViewById(R.id.myTrips);
            //添加信息数字
            tvMsgNumber_title = (TextView) header.findViewById(R.id.tvMsgNumber_title);
            changeLocationRootLayout = (RelativeLayout) header.findViewById(R.id.changeLocationRootLayout);
            locationTitle = (TextView) header.findViewById(R.id.locationTitle);
            //新添加的控件的初始化

            imageView1 = (ImageView) header.findViewById(R.id.ivImgURL);
            bannerViewpager = (AutoScrollViewPager) header.findViewById(R.id.banner_viewpager);
            relativeBanner = (RelativeLayout) header.findViewById(R.id.relativeBanner);
            relativeSearch = (RelativeLayout) header.findViewById(R.id.relativeSearch);
            indicator = (CirclePageIndicator) header.findViewById(R.id.indicator);
            //基金
            rlFund = (RelativeLayout) header.findViewById(R.id.rlFund);
            //独家私人定制
            rlCompanion = (RelativeLayout) header.findViewById(R.id.rlCompanion);
            //新美食领域界面
            booking_home_list_header_rl_02 = (RelativeLayout) header.findViewById(R.id.booking_home_list_header_rl_02);
            boking_home_list_heander_sv = (HorizontalScrollView) header.findViewById(R.id.boking_home_list_heander_sv);
            boking_home_list_heander_button_yuan_02 = (ImageView) header.findViewById(R.id.boking_home_list_heander_button_yuan_02);
            boking_home_list_heander_button_yuan_01 = (ImageView) header.findViewById(R.id.boking_home_list_heander_button_yuan_01);
            booking_home_list_header_ll_01 = (LinearLayout) header.findViewById(R.id.booking_home_list_header_ll_01);
            booking_home_list_header_fragment_ll_gov = (LinearLayout) header.findViewById(R.id.booking_home_list_header_fragment_ll_gov);
            booking_home_list_header_btn_01 = (Button) header.findViewById(R.id.booking_home_list_header_btn_01);
            booking_home_list_header_btn_02 = (Button) header.findViewById(R.id.booking_home_list_header_btn_02);
            booking_home_list_header_btn_03 = (Button) header.findViewById(R.id.booking_home_list_header_btn_03);
            booking_home_list_header_btn_04 = (Button) header.findViewById(R.id.booking_home_list_header_btn_04);
            booking_home_list_header_btn_05 = (Button) header.findViewById(R.id.booking_home_list_header_btn_05);
            booking_home_list_header_btn_06 = (Button) header.findViewById(R.id.booking_home_list_header_btn_06);
            booking_home_list_header_btn_07 = (Button) header.findViewById(R.id.booking_home_list_header_btn_07);
            booking_home_list_header_rev_view_01 = (RecyclerView) header.findViewById(R.id.booking_home_list_header_rev_view_01);
            booking_home_list_header_btn_08 = (Button) header.findViewById(R.id.booking_home_list_header_btn_08);
            booking_home_list_header_btn_09 = (Button) header.findViewById(R.id.booking_home_list_header_btn_09);
            booking_home_list_header_btn_10 = (Button) header.findViewById(R.id.booking_home_list_header_btn_10);
            booking_home_list_header_btn_11 = (Button) header.findViewById(R.id.booking_home_list_header_btn_11);
            booking_home_list_header_btn_12 = (Button) header.findViewById(R.id.booking_home_list_header_btn_12);
            booking_home_list_header_btn_13 = (Button) header.findViewById(R.id.booking_home_list_header_btn_13);
            booking_home_list_header_btn_14 = (Button) header.findViewById(R.id.booking_home_list_header_btn_14);
            booking_home_list_header_btn_15 = (Button) header.findViewById(R.id.booking_home_list_header_btn_15);
            booking_home_list_header_btn_16 = (Button) header.findViewById(R.id.booking_home_list_header_btn_16);
            booking_home_list_heander_ll_new_02 = (LinearLayout) header.findViewById(R.id.booking_home_list_heander_ll_new_02);
            booking_home_list_heander_ll_new_01 = (LinearLayout) header.findViewById(R.id.booking_home_list_heander_ll_new_01);
            //分秀度假区
            resort_ll_buttons = (LinearLayout) header.findViewById(R.id.resort_ll_buttons);
            //分秀VIP独家私人定制
            customized_ll_buttons = (LinearLayout) header.findViewById(R.id.customized_ll_buttons);
            //分县按钮列表
            book_home_List_header_ll_button_01 = (LinearLayout) header.findViewById(R.id.book_home_List_header_ll_button_01);
            book_home_List_header_ll_button_02 = (LinearLayout) header.findViewById(R.id.book_home_List_header_ll_button_02);
            book_home_List_header_ll_button_03 = (LinearLayout) header.findViewById(R.id.book_home_List_header_ll_button_03);
            book_home_List_header_ll_button_04 = (LinearLayout) header.findViewById(R.id.book_home_List_header_ll_button_04);
            booking_home_list_header_ll_02 = (LinearLayout) header.findViewById(R.id.booking_home_list_header_ll_02);
            booking_home_list_header_rl = (RelativeLayout) header.findViewById(R.id.booking_home_list_header_rl);
            //添加攻略专题资讯
            rlStrategy = (RelativeLayout) header.findViewById(R.id.rlStrategy);
            rlActivity = (RelativeLayout) header.findViewById(R.id.rlActivity);
            //领域模块
            look_imag_button_thematic_gameplay_06 = (ImageView) header.findViewById(R.id.look_imag_button_thematic_gameplay_06);
            look_imag_button_thematic_gameplay_01 = (ImageView) header.findViewById(R.id.look_imag_button_thematic_gameplay_01);
            look_imag_button_thematic_gameplay_02 = (ImageView) header.findViewById(R.id.look_imag_button_thematic_gameplay_02);
            look_imag_button_thematic_gameplay_03 = (ImageView) header.findViewById(R.id.look_imag_button_thematic_gameplay_03);
            look_imag_button_thematic_gameplay_04 = (ImageView) header.findViewById(R.id.look_imag_button_thematic_gameplay_04);
            look_imag_button_thematic_gameplay_05 = (ImageView) header.findViewById(R.id.look_imag_button_thematic_gameplay_05);
            //点击跳转的玩乐专题
            booking_home_list_header_imag_friends = (ImageView) header.findViewById(R.id.booking_home_list_header_imag_friends);
            booking_home_list_header_imag_celebrating = (ImageView) header.findViewById(R.id.booking_home_list_header_imag_celebrating);
            booking_home_list_header_imag_decennial = (ImageView) header.findViewById(R.id.booking_home_list_header_imag_decennial);
            booking_home_list_header_imag_fund = (ImageView) header.findViewById(R.id.booking_home_list_header_imag_fund);
            //点击跳转的服务版块
            booking_home_list_imag_jj = (ImageView) header.findViewById(R.id.booking_home_list_imag_jj);
            //置顶跳转
            ztpliay_img_button = (ImageView) header.findViewById(R.id.ztpliay_img_button);
            //专题玩乐
            button_imag_Strategy = (ImageView) header.findViewById(R.id.button_imag_Strategy);
            //专题box
            Strategy_max_img = (ImageView) header.findViewById(R.id.Strategy_max_img);

            Strategy_min_img_01 = (ImageView) header.findViewById(R.id.Strategy_min_img_01);
            Strategy_min_img_02 = (ImageView) header.findViewById(R.id.Strategy_min_img_02);
            Strategy_min_img_03 = (ImageView) header.findViewById(R.id.Strategy_min_img_03);
            Strategy_min_img_04 = (ImageView) header.findViewById(R.id.Strategy_min_img_04);
            Strategy_min_img_05 = (ImageView) header.findViewById(R.id.Strategy_min_img_05);
            //发现新奇界面点击
            button_imag_new_odd = (ImageView) header.findViewById(R.id.button_imag_new_odd);
            //实用列表
            booking_home_list_imag_lxgj = (ImageView) header.findViewById(R.id.booking_home_list_imag_lxgj);
            booking_home_list_imag_lxgj_01 = (ImageView) header.findViewById(R.id.booking_home_list_imag_lxgj_01);
            booking_home_list_imag_lxgj_02 = (ImageView) header.findViewById(R.id.booking_home_list_imag_lxgj_02);
            booking_home_list_imag_lxgj_03 = (ImageView) header.findViewById(R.id.booking_home_list_imag_lxgj_03);
            booking_home_list_imag_lxgj_04 = (ImageView) header.findViewById(R.id.booking_home_list_imag_lxgj_04);
            //信息中心
            rightImageView_title = (ImageView) header.findViewById(R.id.rightImageView_title);
        }
    }
}
