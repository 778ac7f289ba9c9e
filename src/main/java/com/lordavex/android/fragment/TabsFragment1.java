/*
 * Builds the home tab: a pull-to-refresh list whose header holds an auto-scrolling banner, menu
 * shortcuts, continent image buttons and a local-suggestion strip that starts hidden. onCreateView
 * wires the views and creates three model fetchers that report back through OnMessageResponse. It
 * renders any data those fetchers already hold, then requests home data and home items. Responses
 * are routed by URL: home items rebuild the list adapter, home data rebuilds the banner pages, and
 * local recommendations fill the suggestion strip. Taps on shortcuts and banners either open
 * another screen directly or become a FILTER serialized to JSON for the product list.
 */
package com.lordavex.android.fragment;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.external.autoscrollviewpager.AutoScrollViewPager;
import com.external.viewpagerindicator.PageIndicator;
import com.external.zrclistview.SimpleFooter;
import com.external.zrclistview.SimpleHeader;
import com.external.zrclistview.ZrcListView;
import com.external.zrclistview.ZrcListView.OnStartListener;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DynamicSizeUtils;
import com.framework.android.tool.FolderUtils;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.UrlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.CustomPageActivity;
import com.lordavex.android.activity.FragmentActivity;
import com.lordavex.android.activity.FundStoreActivity;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.ProductListActivity;
import com.lordavex.android.activity.TravelingListActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.adapter.TabsFragment1Adapter;
import com.lordavex.android.adapter.ViewPagerAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.ConfigConst;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.FILTER;
import com.lordavex.android.model.LOCAL_SUGGESTIONS_GOODS;
import com.lordavex.android.model.LocationEvent;
import com.lordavex.android.model.PLAYER;
import com.lordavex.android.modelfetch.DataModelFetch;
import com.lordavex.android.modelfetch.LocalSuggestionsGoodsListModelFetch;
import com.lordavex.android.modelfetch.UserInfoModelFetch;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页碎片:定位推荐 轮播图 菜单 产品
 *
 */
public class TabsFragment1 extends BaseFragment implements OnClickListener, BusinessResponse {

    /**
     * Found in the root layout rather than the header; the whole header view is added as its list
     * header, so item rows render below the banner and menus.
     */
    private ZrcListView zrcListView;

    /**
     * Serves banner entries (playersList) and home items (homeItemArrayList), and also uploads
     * crash logs. It is created in initModelFetch, so it is null before that step of onCreateView.
     */
    private DataModelFetch dataFetch;
    /**
     * Replaced by a new instance on every home-item response; loadMore calls it, so it has to
     * exist before a load-more starts.
     */
    private TabsFragment1Adapter tabsFragment1Adapter;

    /**
     * Set in onAttach, and taken from getActivity in OnMessageResponse if still null; every
     * inflater, resource and navigation call here goes through it.
     */
    private Activity mActivity;

    // 广告轮播控件
    private AutoScrollViewPager bannerViewPager;
    /**
     * One ImageView per banner entry; cleared and refilled on each addBannerView call, then handed
     * to a new pager adapter.
     */
    private ArrayList<View> bannerListView = new ArrayList<View>();

    private ViewPagerAdapter bannerPageAdapter;

    /**
     * Inflated together with the pager and bound to it again after every banner rebuild.
     */
    private PageIndicator mIndicator;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Registered as a response listener in initModelFetch, but this class sends it no request.
     */
    private UserInfoModelFetch userInfoFetch;
    private LinearLayout indexServiceList;

    /**
     * Set to GONE in initView and made visible only after at least one suggestion row has been
     * added.
     */
    private RelativeLayout locationSuggestList;
    private LinearLayout locationSuggestListContext;

    private TextView locationSuggestMore;

    private LocalSuggestionsGoodsListModelFetch localSuggestionsGoodsListModelFetch;

    /**
     * Scratch selection for onClick, where an empty string means "not chosen". Each case sets both
     * ids, and both are cleared again after navigation, so the next tap starts clean.
     */
    private String category_id;

    private String dest_id;

    private TextView locationSuggestText;

    /**
     * Registers with EventBus for the fragment's whole lifetime; the matching unregister is in
     * onDestroy, so these two calls must stay paired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Order matters: initView finds zrcListView and the header views used by initBannerView and
     * initListView, and initModelFetch must run before the cached-data checks and
     * getDataFromNetwork. Each layout is inflated into a new LinearLayout wrapper, and that
     * wrapper is what serves as root and header.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tabs_fragment1_root, new LinearLayout(mActivity));
        View header = inflater.inflate(R.layout.tabs_fragment1_main, new LinearLayout(mActivity));
        initView(view, header);
        initBannerView(header);
        initListView(header);
        initModelFetch();
        initCrashError();

        // Shows whatever the new fetchers already hold before the network answers; passing true as
        // isCache suppresses the refresh-success message.
        if (dataFetch != null && dataFetch.homeItemArrayList.size() > 0) {
            dealWithHomeItem(true);
        }

        if (dataFetch != null && dataFetch.playersList.size() > 0) {
            addBannerView();
        }
        if (localSuggestionsGoodsListModelFetch != null && localSuggestionsGoodsListModelFetch.simplegoodsList.size() > 0) {
            dealWithLocalRecommend();
        }
        // Results arrive later through OnMessageResponse.
        getDataFromNetwork();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 上传崩溃日志
     */
    private void initCrashError() {
        // Runs only when the "hasCarsh" preference is true. On a worker thread it makes sure the
        // log folder exists, lists its files sorted by name and hands each full path to
        // dataFetch.uploadLog with ERR_LOG. Looper.prepare gives the thread its own message loop,
        // and Looper.loop then keeps that thread running after the file loop ends.
        if (PreferencesUtils.getBoolean("hasCarsh")) {// crash dir
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    FolderUtils.isFolderExists(ConfigConst.LOG_DIR_PATH);
                    File folder = new File(ConfigConst.LOG_DIR_PATH);
                    String[] crashList = folder.list();
                    Arrays.sort(crashList);
                    for (String aCrashList : crashList) {
                        // The file name is appended directly, so LOG_DIR_PATH has to end with a
                        // path separator for the path to point inside the folder.
                        String pathString = ConfigConst.LOG_DIR_PATH + aCrashList;
                        dataFetch.uploadLog(UrlConst.ERR_LOG, pathString);
                    }
                    Looper.loop();
                }
            }).start();
        }
    }

    /**
     * 初始化listview
     */
    private void initListView(View header) {

        // 头部刷新样式
        SimpleHeader headerview = new SimpleHeader(mActivity);
        // Header and footer share the action_bar colour so the refresh indicators match the title
        // bar.
        headerview.setTextColor(mActivity.getResources().getColor(R.color.action_bar));
        headerview.setCircleColor(mActivity.getResources().getColor(R.color.action_bar));
        zrcListView.setHeadable(headerview);
        // 底部刷新样式
        SimpleFooter footer = new SimpleFooter(mActivity);
        footer.setCircleColor(mActivity.getResources().getColor(R.color.action_bar));
        zrcListView.setFootable(footer);
        // 设置下拉刷新
        zrcListView.setOnRefreshStartListener(new OnStartListener() {
            @Override
            public void onStart() {
                refresh();
            }
        });
        // 设置加载更多
        zrcListView.setOnLoadMoreStartListener(new OnStartListener() {
            @Override
            public void onStart() {
                loadMore();
            }
        });
        zrcListView.addHeaderView(header);

        // The list stays empty until dealWithHomeItem installs a real adapter.
        zrcListView.setAdapter(null);

    }

    /**
     * Asks the adapter to append more rows and marks this load-more as done. Once getMoreState
     * reports false, load-more is stopped so no further page is requested.
     */
    private void loadMore() {
        tabsFragment1Adapter.getMore();
        zrcListView.setLoadMoreSuccess();
        if (!tabsFragment1Adapter.getMoreState())
            zrcListView.stopLoadMore();
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // Passes false as the second argument, whereas getDataFromNetwork passes true plus a null
        // third argument. Both replies come back through OnMessageResponse.
        dataFetch.getHomeData(UrlConst.HOME_DATA, false);
        dataFetch.getHomeItem(UrlConst.HOME_ITEM, false);
    }

    // 初始化广告图片
    private void initBannerView(View mainView) {
        // The banner layout is inflated into a FrameLayout wrapper, and that wrapper is what gets
        // added to banner_view_root in the header.
        View bannerView = LayoutInflater.from(mActivity).inflate(R.layout.viewpager, new FrameLayout(mActivity));
        bannerViewPager = (AutoScrollViewPager) bannerView.findViewById(R.id.banner_viewpager);
        DynamicSizeUtils.adaptiveImageByScreenWidth(mActivity, bannerViewPager, 480, 1200);
        // Starts with no adapter; addBannerView later installs a ViewPagerAdapter over the banner
        // images.
        bannerViewPager.setAdapter(null);
        mIndicator = (PageIndicator) bannerView.findViewById(R.id.indicator);
        LinearLayout bannerViewbg = (LinearLayout) mainView.findViewById(R.id.banner_view_root);
        bannerViewbg.addView(bannerView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll is stopped in onPause and onStop, and restarted in onResume and after each
        // banner rebuild.
        bannerViewPager.stopAutoScroll();
    }

    // 初始化数据模型
    private void initModelFetch() {
        // This fragment is registered with all three fetchers, so their responses and network
        // errors all arrive in OnMessageResponse and OnNetWorkError. No request for local
        // suggestions is sent here; that strip is filled only from data already held or from a
        // LOCAL_RECOMMEND response.
        dataFetch = new DataModelFetch(mActivity);
        dataFetch.addResponseListener(this);

        userInfoFetch = new UserInfoModelFetch(mActivity);
        userInfoFetch.addResponseListener(this);

        localSuggestionsGoodsListModelFetch = new LocalSuggestionsGoodsListModelFetch(mActivity);
        localSuggestionsGoodsListModelFetch.addResponseListener(this);

    }

    // 数据更新
    private void getDataFromNetwork() {

        // The first request for each feed; refresh() repeats both with different arguments.
        dataFetch.getHomeData(UrlConst.HOME_DATA, true, null);

        dataFetch.getHomeItem(UrlConst.HOME_ITEM);


    }

    /**
     * Connects every shortcut in the header (four index entries, seven continent buttons, four
     * service tabs) to this fragment's onClick, which tells them apart by view id.
     */
    private void initView(View view, View headerview) {
        View indexCustom = headerview.findViewById(R.id.indexCustom);
        indexCustom.setOnClickListener(this);
        View indexStrategy = headerview.findViewById(R.id.indexStrategy);
        indexStrategy.setOnClickListener(this);
        View indexActivity = headerview.findViewById(R.id.indexActivity);
        indexActivity.setOnClickListener(this);
        View indexFundStore = headerview.findViewById(R.id.indexFundStore);
        indexFundStore.setOnClickListener(this);
        ImageView image_btn_asian = (ImageView) headerview.findViewById(R.id.image_btn_asian);
        ImageView image_btn_europe = (ImageView) headerview.findViewById(R.id.image_btn_europe);
        ImageView image_btn_oceania = (ImageView) headerview.findViewById(R.id.image_btn_oceania);
        ImageView image_btn_north_america = (ImageView) headerview.findViewById(R.id.image_btn_north_america);
        ImageView image_btn_africa = (ImageView) headerview.findViewById(R.id.image_btn_africa);
        ImageView image_btn_south_america = (ImageView) headerview.findViewById(R.id.image_btn_south_america);
        ImageView image_btn_antarctica = (ImageView) headerview.findViewById(R.id.image_btn_antarctica);
        image_btn_asian.setOnClickListener(this);
        image_btn_europe.setOnClickListener(this);
        image_btn_oceania.setOnClickListener(this);
        image_btn_north_america.setOnClickListener(this);
        image_btn_africa.setOnClickListener(this);
        image_btn_south_america.setOnClickListener(this);
        image_btn_antarctica.setOnClickListener(this);

        // 菜单列表
        RelativeLayout indexServiceClassifyTab1 = (RelativeLayout) headerview.findViewById(R.id.indexServiceClassifyTab1);
        RelativeLayout indexServiceClassifyTab2 = (RelativeLayout) headerview.findViewById(R.id.indexServiceClassifyTab2);
        RelativeLayout indexServiceClassifyTab3 = (RelativeLayout) headerview.findViewById(R.id.indexServiceClassifyTab3);
        RelativeLayout indexServiceClassifyTab4 = (RelativeLayout) headerview.findViewById(R.id.indexServiceClassifyTab4);
        indexServiceClassifyTab1.setOnClickListener(this);
        indexServiceClassifyTab2.setOnClickListener(this);
        indexServiceClassifyTab3.setOnClickListener(this);
        indexServiceClassifyTab4.setOnClickListener(this);
        indexServiceList = (LinearLayout) headerview.findViewById(R.id.indexServiceList);

        zrcListView = (ZrcListView) view.findViewById(R.id.listView);

        // 定位推荐列表
        locationSuggestList = (RelativeLayout) headerview.findViewById(R.id.locationSuggestList);
        locationSuggestList.setVisibility(View.GONE);

        //定位推荐列表内容
        locationSuggestListContext = (LinearLayout) headerview.findViewById(R.id.locationSuggestListContext);


        locationSuggestMore = (TextView) headerview.findViewById(R.id.locationSuggestMore);
        locationSuggestText = (TextView) headerview.findViewById(R.id.locationSuggestText);
    }

    /**
     * Ignored unless the fragment is visible. The JSON body is not read; each handler reads the
     * fetcher fields instead. Routing is by exact URL, and isCache is forwarded only for home
     * items. Example: a HOME_DATA reply calls addBannerView, which rebuilds the pages from
     * dataFetch.playersList.
     */
    @Override
    public void OnMessageResponse(final String url, JSONObject jo, boolean isCache) throws JSONException {
        if (isVisible()) {
            if (null == mActivity) {
                mActivity = getActivity();
            }
            if (url.equals(UrlConst.HOME_ITEM)) {
                dealWithHomeItem(isCache);
                return;
            }

            if (url.equals(UrlConst.HOME_DATA)) {
                addBannerView();
                return;
            }
            if (url.equals(UrlConst.LOCAL_RECOMMEND)) {
                dealWithLocalRecommend();
                return;
            }


        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        if (isVisible()) {
            zrcListView.setRefreshFail(mActivity.getResources().getString(R.string.network_anomaly));
            zrcListView.stopLoadMore();
        }
    }

    /**
     * 处理首页数据
     */
    private void dealWithHomeItem(boolean isCache) {
        // Each call builds a fresh adapter over the fetcher's current list and shows the service
        // menu. Only non-cached data reports a successful refresh, and load-more is then started
        // again.
        tabsFragment1Adapter = new TabsFragment1Adapter(mActivity, dataFetch.homeItemArrayList);
        zrcListView.setAdapter(tabsFragment1Adapter);
        indexServiceList.setVisibility(View.VISIBLE);
        if (!isCache) {
            zrcListView.setRefreshSuccess(mActivity.getResources().getString(R.string.refreshed_successfully));
        }
        zrcListView.startLoadMore();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.indexCustom:
                category_id = "";
                dest_id = "";
                CustomPageActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.indexStrategy:
                category_id = "";
                dest_id = "";
                FragmentActivity.stratActivityFragment(mActivity);
                break;
            case R.id.indexActivity:
                category_id = "";
                dest_id = "";
                ((MainActivity) mActivity).TabSelected(3);
                break;
            case R.id.indexFundStore:
                category_id = "";
                dest_id = "";
                FundStoreActivity.startActivityForResult(mActivity, 1000);

                break;
            //亚洲
            case R.id.image_btn_asian:
                category_id = "";
                dest_id = "186";
                break;
            //欧洲
            case R.id.image_btn_europe:
                category_id = "";
                dest_id = "106";
                break;
            //大洋洲
            case R.id.image_btn_oceania:
                category_id = "";
                dest_id = "187";
                break;
            //北美洲
            case R.id.image_btn_north_america:
                category_id = "";
                dest_id = "188";
                break;
            //非洲
            case R.id.image_btn_africa:
                category_id = "";
                dest_id = "190";
                break;
            //南美洲
            case R.id.image_btn_south_america:
                category_id = "";
                dest_id = "189";
                break;
            case R.id.image_btn_antarctica:
                ///南极洲
                category_id = "";
                dest_id = "191";
                break;
            case R.id.indexServiceClassifyTab1:
                category_id = "20";
                dest_id = "";
                break;
            case R.id.indexServiceClassifyTab2:
                category_id = "37";
                dest_id = "";
                break;
            case R.id.indexServiceClassifyTab3:
                category_id = "25";
                dest_id = "";
                break;
            case R.id.indexServiceClassifyTab4:
                category_id = "";
                dest_id = "";
                TravelingListActivity.startActivityForResult(mActivity, 1000, null, null, null);
                break;
            default:
                break;
        }
        // Both blank means the tap either launched something itself or matched no case, so no
        // product list opens.
        if (StringUtils.isBlank(dest_id) && StringUtils.isBlank(category_id)) {
            return;
        }
        try {
            FILTER filter = new FILTER();
            filter.dest_id = dest_id;
            filter.category_id = category_id;

            //快捷栏
            if (category_id.equals("20") || category_id.equals("37") || category_id.equals("25")) {
                // The three shortcut categories replace any destination with the user's stored
                // current destination.
                String current_dest_id = PreferencesUtils.getString("CurrentLocalDestId");
                if (!StringUtils.isBlank(current_dest_id)) {
                    filter.dest_id = current_dest_id;
                } else {
                    filter.dest_id = null;
                }
            }

            //目的地
            ProductListActivity.startActivityForResult(mActivity, -1, filter.toJson().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Cleared after navigation or a JSON failure, so the next tap cannot reuse this selection.
        dest_id = "";
        category_id = "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases view bindings made through ButterKnife when the view hierarchy is torn down.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured early because onCreateView inflates and sizes views through this reference.
        mActivity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes banner paging that onPause or onStop stopped.
        bannerViewPager.startAutoScroll();
    }

    // 首页广告轮播栏
    public void addBannerView() {
        bannerListView.clear();
        for (int i = 0; i < dataFetch.playersList.size(); i++) {
            final PLAYER player = dataFetch.playersList.get(i);
            ImageView viewOne = (ImageView) LayoutInflater.from(mActivity).inflate(R.layout.poster_item, null);
            imageLoader.displayImage(player.photo.thumb, viewOne, LordavexApplication.options);
            try {
                viewOne.setTag(player.toJson().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bannerListView.add(viewOne);
            viewOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String playerJSONString = (String) v.getTag();
                    try {
                        JSONObject jsonObject = new JSONObject(playerJSONString);
                        PLAYER player = PLAYER.fromJson(jsonObject);
                        // With a blank action, routing goes by URL: "cate.php" goes to url2Cate,
                        // any other URL (including "article.php") opens the web view, and a null
                        // URL does nothing. A non-blank action picks a route, and unknown actions
                        // fall back to the web view.
                        if (StringUtils.isBlank(player.action)) {
                            if (player.url != null) {
                                if (player.url.contains("article.php")) {
                                    toWebActivity(player);
                                } else if (player.url.contains("cate.php")) {
                                    url2Cate(player);
                                } else {
                                    toWebActivity(player);
                                }
                            }
                            return;
                        }
                        switch (player.action) {
                            case "goods":
                                toDetailActivity(player);
                                break;
                            case "category":
                                toProductListActivity(player);
                                break;
                            case "cate":
                                url2Cate(player);
                                break;
                            case "article":
                                toWebActivity(player);
                                break;
                            default:
                                toWebActivity(player);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                private void toProductListActivity(PLAYER player) throws JSONException {
                    FILTER filter = new FILTER();
                    // Example: action "category" with action_id 12 opens the product list filtered
                    // by category_id "12".
                    filter.category_id = String.valueOf(player.action_id);
                    ProductListActivity.startActivityForResult(mActivity, -1, filter.toJson().toString());
                }

                /**
                 * 去产品详情
                 */
                private void toDetailActivity(PLAYER player) {
                    // Opens product details for action_id with type "0" and the same third
                    // argument used by the suggestion rows.
                    ProductDetailActivity.startActivity(mActivity, player.action_id + "", "0", "222");
                }

                /**
                 * 转换cate
                 */
                private void url2Cate(PLAYER player) throws JSONException {
                    FILTER filter = new FILTER();
                    // Reads the id and destid query parameters. Example: a URL ending in
                    // "cate.php?id=5" sets only category_id "5" and opens the product list; with
                    // neither parameter present, the web view opens instead.
                    Map<String, String> query = UrlUtils.URLRequest(player.url);
                    if (query.get("id") != null) {
                        filter.category_id = query.get("id");
                    }

                    if (query.get("destid") != null) {
                        filter.dest_id = query.get("destid");
                    }
                    if (StringUtils.isBlank(filter.dest_id) && StringUtils.isBlank(filter.category_id)) {
                        toWebActivity(player);
                    } else {
                        ProductListActivity.startActivityForResult(mActivity, -1, filter.toJson().toString());
                    }
                }

                /**
                 * 去webView
                 */
                private void toWebActivity(PLAYER player) {
                    Map<String, String> query = UrlUtils.URLRequest(player.url);
                    // Passes player.url both as the page to load and as a later argument, plus the
                    // share_id query parameter (null when absent).
                    WebViewActivity.startActivityForResult(mActivity, 1000, player.url, false, player.description, null, player.photo.thumb, player.url, query.get("share_id"));
                }
            });
        }
        // After the rebuild, the pager gets a new adapter, the indicator is bound to it again and
        // refreshed, auto-scroll restarts and the first page is shown.
        bannerPageAdapter = new ViewPagerAdapter(bannerListView);
        bannerViewPager.setAdapter(bannerPageAdapter);
        mIndicator.setViewPager(bannerViewPager);
        mIndicator.notifyDataSetChanged();
        bannerViewPager.startAutoScroll();
        bannerViewPager.setCurrentItem(0);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches the stop in onPause so paging stays off while the fragment is not visible.
        bannerViewPager.stopAutoScroll();
    }

    /**
     * 订阅
     */
    public void onEventMainThread(LocationEvent event) {
    }

    /**
     * 定位推荐
     */
    private void dealWithLocalRecommend() {
        // Runs only for a non-empty list, whose rows replace the old ones. An empty list leaves
        // earlier rows and the strip's visibility unchanged.
        if (localSuggestionsGoodsListModelFetch.simplegoodsList.size() > 0) {
            locationSuggestListContext.removeAllViews();
            for (LOCAL_SUGGESTIONS_GOODS item : localSuggestionsGoodsListModelFetch.simplegoodsList) {
                View view = initData(item);
                locationSuggestListContext.addView(view);
            }
            locationSuggestList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 定位推荐子类
     */
    public View initData(LOCAL_SUGGESTIONS_GOODS item) {
        // Inflates one suggestion row. A blank goods_type becomes "0", and a tap on the row opens
        // product details with the goods id and that type.
        View convertView = mActivity.getLayoutInflater().inflate(R.layout.tabs_fragment1_local_suggestions_list_item, null);

        TextView app_cut_price_desc = (TextView) convertView.findViewById(R.id.app_cut_price_desc);
        View wrap_content = convertView.findViewById(R.id.wrap_content);
        ImageView goods_thumb_image = (ImageView) convertView.findViewById(R.id.goods_thumb_image);
        TextView goods_name_text = (TextView) convertView.findViewById(R.id.goods_name_text);
        TextView goods_price_text = (TextView) convertView.findViewById(R.id.goods_price_text);
        TextView goods_market_price_text = (TextView) convertView.findViewById(R.id.goods_market_price_text);
        final LOCAL_SUGGESTIONS_GOODS productCell = item;
        final String goods_id = productCell.goods_id + "";
        String type = StringUtils.isBlank(productCell.goods_type) ? "0" : productCell.goods_type;
        final String s = type;
        wrap_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.startActivity(mActivity, goods_id, s, "222");
            }
        });
        imageLoader.displayImage(productCell.img, goods_thumb_image, LordavexApplication.options);
        goods_name_text.setText(productCell.name);
        goods_price_text.setText(productCell.shop_price);
        goods_market_price_text.setText(productCell.market_price);
        // Strike-through is added to the existing paint flags rather than replacing them.
        goods_market_price_text.getPaint().setFlags(goods_market_price_text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        //立减标签
        if (!StringUtils.isBlank(productCell.app_cut_price) && Double.valueOf(productCell.app_cut_price) > 0.0) {
            app_cut_price_desc.setText(productCell.app_cut_price_desc);
            app_cut_price_desc.setVisibility(View.VISIBLE);
        } else {
            app_cut_price_desc.setText("");
            app_cut_price_desc.setVisibility(View.GONE);
        }
        return convertView;
    }

}
