/*
 * Shows a product list that can be narrowed by destination, category and sort order, with an
 * optional ad image at the top of the list. A filter can arrive as JSON in the intent or from the
 * search screen; it seeds the shared FILTER that every later fetch uses. Three model fetches
 * report back through OnMessageResponse, which picks by request URL whether to update the filter
 * bar, the list or the ad header. Choices made in the filter bar come back through onFilterDone
 * and trigger a new search. initView must run before initListener, initModelFetch and
 * initSortOrderData, because those methods use the views it looks up.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.pullandload.pulltorefresh.header.MaterialHeader;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.ProgressLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.adapter.ProductListAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.CATEGORYLIST;
import com.lordavex.android.model.DEST;
import com.lordavex.android.model.DEST_LIST;
import com.lordavex.android.model.FILTER;
import com.lordavex.android.model.SORTORDER;
import com.lordavex.android.modelfetch.CategoryModelFetch;
import com.lordavex.android.modelfetch.DestModelFetch;
import com.lordavex.android.modelfetch.GoodsListModelFetch;
import com.lordavex.android.view.filter.FilterGroupView;
import com.lordavex.android.view.filter.ProductListFilterGroupView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListActivity extends BaseActivity implements BusinessResponse, FilterGroupView.OnFilterListener {

    // views
    private View mRootLayout;
    private ProductListFilterGroupView mFilterGroupView;
    private ProgressLayout progressLayout;
    private PtrClassicFrameLayout ptrFrame;
    private LoadMoreListViewContainer loadMore;
    private ListView listView;

    // ad
    private ImageLoader imageLoader;
    private ImageView adView;

    // adapter
    private ProductListAdapter listAdapter;

    // model fetch
    private DestModelFetch destModelFetch;
    private CategoryModelFetch categoryModelFetch;
    private GoodsListModelFetch goodsListModelFetch;

    private String predefine_dest_id; // 上一页传过来的目的地id
    private String predefine_category_id; // 上一页传过来的分类id
    private FILTER filter; // 过滤条件

    /**
     * Holds the path to the predefined destination in the destination tree, filled by
     * findDestIdIndex with the deepest index first and the top-level index last, and handed to the
     * filter bar to preselect that destination.
     */
    public ArrayList<Integer> localIndexList = new ArrayList<Integer>();

    /**
     * The filter argument is a FILTER serialised as JSON, or blank for no preset. Because of
     * FLAG_ACTIVITY_REORDER_TO_FRONT, an existing instance is brought to the front and gets the
     * intent in onNewIntent rather than being created again.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String filter) {
        Intent mIntent = new Intent(activity, ProductListActivity.class);
        mIntent.putExtra("filter", filter);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh FILTER is made before initIntent, so a missing extra or JSON that fails to parse
        // still leaves a usable filter; initIntent writes sort_by into it in either case.
        filter = new FILTER();
        imageLoader = ImageLoader.getInstance();
        mRootLayout = LayoutInflater.from(this).inflate(R.layout.activity_product_list, null);
        setContentView(mRootLayout);

        // initIntent sets the predefine ids before initModelFetch runs, because initModelFetch may
        // call dealWithDest and dealWithCategory at once when their data is already cached.
        initIntent();
        initActionBar();
        initView();
        initListener();
        initModelFetch();
        initSortOrderData();
        getDestAd();
        // Only the first load, the reload button, a search result and a filter change show a
        // dialog; pull-to-refresh passes null, so the header animation is its only indicator.
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    /**
     * An instance brought to the front by startActivityForResult gets the new intent here: its
     * filter replaces the old one and the list, ad and filter bar are loaded again for it, as in
     * onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The predefine ids are cleared so that a new filter without a destination or category
        // does not keep the previous preselection.
        filter = new FILTER();
        predefine_dest_id = null;
        predefine_category_id = null;
        initIntent();
        dealWithDest();
        dealWithCategory();
        initSortOrderData();
        getDestAd();
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initListener() {
        MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        // The header needs the frame it belongs to. It is also registered as a UI handler below,
        // so it follows the pull and refresh states.
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);

        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // The refresh indicator stays visible for at least 1000 ms, even when the response arrives
        // sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull is judged against listView rather than the content view passed in, so
                // it depends on the list's own scroll position.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDataFromInternet(null);
            }
        });

        // load more
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Asks for the next page with the current filter. OnNetWorkError reports a failure
                // to the footer through loadMoreError.
                getDataFromInternetMore();
            }
        });

    }

    private void getDataFromInternetMore() {
        goodsListModelFetch.fetchPreSearchMore(filter);
    }

    private void getDestAd() {
        // filter.dest_id may be null when no destination is chosen; the result is handled by
        // dealWithDestAD.
        destModelFetch.getDestAD(filter.dest_id, null);
    }

    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        goodsListModelFetch.fetchPreSearch(filter, sweetAlertDialog);

    }

    /**
     * The filter bar lists the options in the order they are added: default (empty id), sales,
     * popularity, price low to high, price high to low. "top_sale" is preselected, which matches
     * the sort_by that initIntent and onActivityResult force.
     */
    private void initSortOrderData() {
        List<SORTORDER> paramList = new ArrayList<SORTORDER>();

        SORTORDER sort = new SORTORDER();
        sort.id = "price_desc";
        sort.name = "价格从高到低";
        SORTORDER sort1 = new SORTORDER();
        sort1.id = "price_asc";
        sort1.name = "价格从低到高";
        SORTORDER sort2 = new SORTORDER();
        sort2.id = "top_sale";
        sort2.name = "销量";
        SORTORDER sort3 = new SORTORDER();
        sort3.id = "is_hot";
        sort3.name = "人气";
        SORTORDER sort4 = new SORTORDER();
        sort4.id = "";
        sort4.name = "默认排行";

        paramList.add(sort4);
        paramList.add(sort2);
        paramList.add(sort3);
        paramList.add(sort1);
        paramList.add(sort);
        mFilterGroupView.setSortOrderData(paramList, sort2.id);
        mFilterGroupView.onInitFilterGroupTitle();
    }

    /**
     * The activity listens to all three fetches, so every response comes through
     * OnMessageResponse. Categories and destinations are kept in singletons: if they are already
     * loaded the filter bar is filled at once, and otherwise they are fetched and filled when the
     * response arrives.
     */
    private void initModelFetch() {
        // 目的地列表
        destModelFetch = new DestModelFetch(this);
        destModelFetch.addResponseListener(this);

        // 商品分类列表
        categoryModelFetch = new CategoryModelFetch(this);
        categoryModelFetch.addResponseListener(this);

        // 商品列表
        goodsListModelFetch = new GoodsListModelFetch(this);
        goodsListModelFetch.addResponseListener(this);

        if (CATEGORYLIST.getInstance().isNull()) {
            categoryModelFetch.getCategory();
        } else {
            dealWithCategory();
        }

        if (DEST_LIST.getInstance().isNull()) {
            destModelFetch.getDest(null);
        } else {
            dealWithDest();
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String filter_string = intent.getStringExtra("filter");
            if (!StringUtils.isBlank(filter_string)) {
                JSONObject filterJSONObject;
                try {
                    filterJSONObject = new JSONObject(filter_string);
                    // If parsing throws JSONException, the filter from before is kept and no
                    // preset ids are taken.
                    filter = FILTER.fromJson(filterJSONObject);
                    if (!StringUtils.isBlank(filter.category_id)) {
                        predefine_category_id = filter.category_id;
                    }

                    if (!StringUtils.isBlank(filter.dest_id)) {
                        predefine_dest_id = filter.dest_id;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // sort_by is set to "top_sale" whether or not the extra was present, which overrides
            // any sort the JSON carried.
            filter.sort_by = "top_sale";
        }
    }

    private void initView() {
        // 筛选view
        mFilterGroupView = (ProductListFilterGroupView) findViewById(R.id.v_filter_group);
        // Links the filter bar to its three drop-down panels, which are looked up inside the root
        // layout.
        mFilterGroupView.bindFilterView(mRootLayout, R.id.v_destination_tree_filter, R.id.v_category_by_filter,
                R.id.v_sort_order_filter);
        mFilterGroupView.setOnFilterListener(this);
        mFilterGroupView.setBackgroundResource(R.drawable.bg_bottom_line_for_filter);

        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // Progress stays on screen until setProductListContent shows content or "no result" text,
        // or OnNetWorkError shows the network error view.
        progressLayout.showProgress();
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(ProductListActivity.this));
            }
        });

        // PtrFrameLayout
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);

        // loadMore
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);

        listView = (ListView) findViewById(R.id.listView);

    }

    private void initActionBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("服务列表");
        // 返回按钮
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 搜索
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen's result comes back in onActivityResult with request code
                // 1000.
                SearchActivity.startActivityForResult(ProductListActivity.this, 1000);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is also used for the web view and sign-in screens, so result code 1001
        // is what marks a search result. Only a result with data replaces the filter.
        if (requestCode == 1000 && resultCode == 1001 && data != null) {
            String filter_string = data.getStringExtra("filter");
            if (!StringUtils.isBlank(filter_string)) {
                JSONObject filterJSONObject;
                try {
                    filterJSONObject = new JSONObject(filter_string);
                    filter = FILTER.fromJson(filterJSONObject);
                    if (!StringUtils.isBlank(filter.category_id)) {
                        predefine_category_id = filter.category_id;
                    }

                    if (!StringUtils.isBlank(filter.dest_id)) {
                        predefine_dest_id = filter.dest_id;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // As in initIntent, the sort is forced to "top_sale" before the new search is sent.
            filter.sort_by = "top_sale";
            getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(ProductListActivity.this));
            this.predefine_dest_id = null;
            this.predefine_category_id = null;
            localIndexList.clear();
            dealWithDest();
            dealWithCategory();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
        // Any failed request, including category, destination and ad requests, ends both the
        // refresh and the load-more indicators. The full-screen error appears only while no
        // content is shown, so a list already on screen stays visible.
        ptrFrame.refreshFailed();
        loadMore.loadMoreError(404, "网络出错");
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        // SEARCH and CATEGORY must match exactly, while the destination and ad URLs are matched by
        // suffix. A response that matches none of them is ignored.
        if (requestUrl.equals(UrlConst.SEARCH)) {
            ptrFrame.refreshComplete();
            setProductListContent();
        } else if (requestUrl.equals(UrlConst.CATEGORY)) {
            dealWithCategory();
        } else if (requestUrl.endsWith(UrlConst.DEST)) {
            dealWithDest();
        } else if (requestUrl.endsWith(UrlConst.DEST_AD)) {
            dealWithDestAD();
        }
    }

    private void dealWithDestAD() {
        // The ad header is shown only when the ad has both an image and a URL. In every other case
        // an existing header is removed from the list.
        if (destModelFetch.dest_ad != null) {
            if (!StringUtils.isBlank(destModelFetch.dest_ad.ad_image)
                    && !StringUtils.isBlank(destModelFetch.dest_ad.ad_url)) {
                if (adView == null) {
                    adView = new ImageView(this);
                    // Removing before adding keeps the header from being added twice when this
                    // method runs again.
                    listView.removeHeaderView(adView);
                    listView.addHeaderView(adView);
                    imageLoader.displayImage(destModelFetch.dest_ad.ad_image, adView, LordavexApplication.options);
                    adView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dest_ad is read at click time, so the click opens the URL of the
                            // most recently loaded ad.
                            WebViewActivity.startActivityForResult(ProductListActivity.this, 1000,
                                    destModelFetch.dest_ad.ad_url);
                        }
                    });
                } else {
                    // A reused ad view is removed and added again so it appears exactly once, and
                    // its image and click target are refreshed for the new ad.
                    listView.removeHeaderView(adView);
                    listView.addHeaderView(adView);
                    imageLoader.displayImage(destModelFetch.dest_ad.ad_image, adView, LordavexApplication.options);
                    adView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebViewActivity.startActivityForResult(ProductListActivity.this, 1000,
                                    destModelFetch.dest_ad.ad_url);
                        }
                    });
                }

            } else if (adView != null) {
                listView.removeHeaderView(adView);
            }
        } else if (adView != null) {
            listView.removeHeaderView(adView);
        }
    }

    private void dealWithDest() {
        // Does nothing until the destination list is loaded; OnMessageResponse calls it again when
        // the DEST response arrives.
        if (!DEST_LIST.getInstance().isNull()) {
            if (!StringUtils.isBlank(predefine_dest_id)) {
                boolean find = findDestIdIndex(DEST_LIST.getInstance().destArrayList, predefine_dest_id);
                // When the predefined id is found, localIndexList holds its path and the bar
                // preselects that destination; otherwise the bar is filled with no preselection.
                if (find) {
                    mFilterGroupView
                            .setDestinationList(DEST_LIST.getInstance().destArrayList, localIndexList);
                    mFilterGroupView.onInitFilterGroupTitle();
                } else {
                    mFilterGroupView.setDestinationList(DEST_LIST.getInstance().destArrayList);
                    mFilterGroupView.onInitFilterGroupTitle();
                }
            } else {
                mFilterGroupView.setDestinationList(DEST_LIST.getInstance().destArrayList);
                mFilterGroupView.onInitFilterGroupTitle();
            }

            mFilterGroupView.setVisibility(View.VISIBLE);
        }
    }

    private void dealWithCategory() {
        if (!CATEGORYLIST.getInstance().isNull()) {
            if (!StringUtils.isBlank(predefine_category_id)) {
                // predefine_category_id must hold an integer, or Integer.valueOf throws
                // NumberFormatException. 0 is passed when no category is preset.
                mFilterGroupView.setCategoryCountData(CATEGORYLIST.getInstance().categoryArrayList,
                        Integer.valueOf(predefine_category_id));
                mFilterGroupView.onInitFilterGroupTitle();
            } else {
                mFilterGroupView.setCategoryCountData(CATEGORYLIST.getInstance().categoryArrayList, 0);
                mFilterGroupView.onInitFilterGroupTitle();
            }

            mFilterGroupView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Depth-first search that returns on the first match; it clears localIndexList and then adds
     * indices as the recursion unwinds. Example: for tree [A, B[C, D]], searching for C's id finds
     * C at index 0 under B, adds 0, and then adds B's index 1, giving [0, 1]. A null or empty
     * children list returns false. destId must not be null.
     */
    public boolean findDestIdIndex(ArrayList<DEST> localArrayList, String destId) {
        localIndexList.clear();
        if (localArrayList != null && localArrayList.size() > 0) {
            for (int i = 0; i < localArrayList.size(); i++) {
                if (destId.equals(localArrayList.get(i).id)) {
                    localIndexList.add(i);
                    return true;
                } else {
                    if (findDestIdIndex(localArrayList.get(i).children, destId)) {
                        localIndexList.add(i);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void setProductListContent() {
        // paginated.more of 0 means there are no further pages. The second argument tells the
        // footer whether load-more may trigger again.
        if (goodsListModelFetch.paginated.more == 0) {
            loadMore.loadMoreFinish(false, false);
        } else {
            loadMore.loadMoreFinish(false, true);
        }

        // An empty result replaces the list with the "no result" text, even if earlier pages were
        // shown.
        if (goodsListModelFetch.simplegoodsList.size() <= 0) {
            progressLayout.showErrorText("没有结果");
        } else {
            // The adapter is built once around the fetch's simplegoodsList, so later responses
            // only need notifyDataSetChanged as long as the fetch updates that same list object.
            if (listAdapter == null) {
                listAdapter = new ProductListAdapter(this, goodsListModelFetch.simplegoodsList);
                listView.setAdapter(listAdapter);
            } else {
                listAdapter.notifyDataSetChanged();
            }

            progressLayout.showContent();
        }

    }

    @Override
    public void onFilterDone() {
        // The bar's current query replaces destination, category and sort. The keywords are
        // dropped, so choosing a filter ends any keyword search that came in from the search
        // screen.
        filter.dest_id = mFilterGroupView.getFilterQuery().dest_id;
        filter.category_id = mFilterGroupView.getFilterQuery().category_id;
        filter.sort_by = mFilterGroupView.getFilterQuery().sort_by;
        filter.keywords = null;
        goodsListModelFetch.fetchPreSearch(filter, SweetAlertDialog.getSweetAlertDialog(this));
        // The ad is reloaded because it depends on the destination just chosen.
        destModelFetch.getDestAD(filter.dest_id, null);
    }

}
