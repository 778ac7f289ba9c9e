/*
 * Shows one travel fund detail list (all entries, income or expenses), chosen by the "flag" extra
 * that the caller passes to startActivityForResult. The flag picks the title and which of
 * TravelFundModelFetch's three list requests and lists are used. Pull-to-refresh reloads the first
 * page without a dialog, and the footer loads further pages. Replies come back to
 * OnMessageResponse, which updates the footer's paging state and the adapter. OnNetWorkError ends
 * both indicators and shows the error layer if no content is showing yet.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.lordavex.android.R;
import com.lordavex.android.adapter.TravelFundDetailsAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.TravelFundModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旅游基金明细列表
 */
public class TravelFundDetailsListActivity extends BaseActivity implements BusinessResponse {
    /**
     * Expected to be "travel_fund_all", "travel_fund_income" or "travel_fund_pay". Any other value
     * gives no title and sends no request.
     */
    private String flag;// 数据源（从哪里跳转过来的）

    private TravelFundModelFetch travelFundModelFetch;// 业务逻辑层
    private PtrClassicFrameLayout ptrFrame;// 下拉刷新
    private LoadMoreListViewContainer loadMore;// 上拉加载更多
    private TravelFundDetailsAdapter travelFundListAdapter;// 基金列表适配器

    private TextView title;
    private ProgressLayout progressLayout;//页面引导层
    private ListView listView;

    public static void startActivityForResult(Activity activity, int requestCode, String flag) {
        Intent intent = new Intent(activity, TravelFundDetailsListActivity.class);
        // The started activity reads this extra in initIntent and finishes itself when no intent
        // is present or the value is blank.
        intent.putExtra("flag", flag);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_fund_details_list);
        initIntent();
        // 参数缺失时页面已关闭，不再初始化
        if (flag == null) {
            return;
        }
        initActionBar();
        initView();
        initModelFetch();
        // Must follow initView, which looks up the ptrFrame and loadMore that this step
        // configures.
        initListener();
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(TravelFundDetailsListActivity.this));
    }

    /**
     * 接受上个页面的参数
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            // finish() only schedules the close and does not stop onCreate. flag stays null here,
            // which is what onCreate checks to return early.
            finish();
        } else {
            flag = intent.getStringExtra("flag");
            if (StringUtils.isBlank(flag)) {
                finish();
            }
        }
    }

    /**
     * 初始化model
     */
    private void initModelFetch() {
        travelFundModelFetch = new TravelFundModelFetch(this);
        // Registers this activity so that replies reach OnMessageResponse and OnNetWorkError.
        travelFundModelFetch.addResponseListener(this);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //下拉刷新
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        // The header is both placed in ptrFrame and added as its UI handler, so it follows the
        // pull and refresh progress.
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // The refresh indicator stays visible for at least 1000 ms, even when the reply comes
        // sooner.
        ptrFrame.setLoadingMinTime(1000);
        // Keeps the list in place while the header is pulled over it.
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A null dialog is passed, so a pull refresh shows only the header animation and
                // no popup.
                getDataFromInternet(null);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks listView rather than the passed content view, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                getDataFromInternetMore();
            }
        });
    }

    /**
     * 请求数据
     */
    private void getDataFromInternet(SweetAlertDialog mSweetAlertDialog) {
        // Each flag maps to one fetch: all entries, additions for income, or deductions for pay.
        if (flag.equals("travel_fund_all")) {
            travelFundModelFetch.getTravelFundAllList(mSweetAlertDialog);
        } else if (flag.equals("travel_fund_income")) {
            travelFundModelFetch.getTravelFundAddList(mSweetAlertDialog);
        } else if (flag.equals("travel_fund_pay")) {
            travelFundModelFetch.getTravelFundCutList(mSweetAlertDialog);
        }
    }

    private void getDataFromInternetMore() {
        if (flag.equals("travel_fund_all")) {
            travelFundModelFetch.getTravelFundAllListMore();
        } else if (flag.equals("travel_fund_income")) {
            travelFundModelFetch.getTravelFundAddListMore();
        } else if (flag.equals("travel_fund_pay")) {
            travelFundModelFetch.getTravelFundCutListMore();
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The progress state holds until the first reply shows the list or the empty text, or
        // until a network error shows the error state.
        progressLayout.showProgress();
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(TravelFundDetailsListActivity.this));
            }
        });

        listView = (ListView) findViewById(R.id.listView);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
    }

    /**
     * 初始化标题
     */
    private void initActionBar() {
        title = (TextView) findViewById(R.id.title);

        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (flag.equals("travel_fund_all")) {
            title.setText("旅游基金全部明细");
        } else if (flag.equals("travel_fund_income")) {
            title.setText("旅游基金收入明细");
        } else if (flag.equals("travel_fund_pay")) {
            title.setText("旅游基金支出明细");
        }
    }

    @Override
    public void OnMessageResponse(String responseUrl, JSONObject jo, boolean isCache) throws JSONException {
        // Ends any pull refresh first, whatever the URL, so the header does not keep spinning.
        ptrFrame.refreshComplete();

        if (responseUrl.equals(UrlConst.TRAVEL_FUND)) {
            // A more value of 0 means there is no further page, so the footer stops offering
            // load-more. Any other value keeps it on.
            if (travelFundModelFetch.paginated.more == 0) {
                loadMore.loadMoreFinish(false, false);
            } else {
                loadMore.loadMoreFinish(false, true);
            }
            selectTravelFundDetailsAdapter();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {
        ptrFrame.refreshComplete();
        // The footer gets this fixed code and message whatever statusCode was.
        loadMore.loadMoreError(404, "网络出错");
        // Existing rows stay visible when a refresh or load-more fails.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    public void selectTravelFundDetailsAdapter() {
        // The empty text appears only when all three fetcher lists are empty, not just the one
        // this flag shows.
        if (travelFundModelFetch.travelFundAllList.size() == 0 && travelFundModelFetch.travelFundAddList.size() == 0 && travelFundModelFetch.travelFundCutList.size() == 0) {
            progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
        } else {
            setTravelFundDetailsAdapter();
            progressLayout.showContent();
        }
    }

    /**
     * The adapter is built once on the list for flag. Later replies only call
     * notifyDataSetChanged, so new rows show only if the fetcher fills that same list object.
     */
    public void setTravelFundDetailsAdapter() {
        if (travelFundListAdapter == null) {
            if (flag.equals("travel_fund_all")) {
                travelFundListAdapter = new TravelFundDetailsAdapter(this, travelFundModelFetch.travelFundAllList);
            } else if (flag.equals("travel_fund_income")) {
                travelFundListAdapter = new TravelFundDetailsAdapter(this, travelFundModelFetch.travelFundAddList);
            } else if (flag.equals("travel_fund_pay")) {
                travelFundListAdapter = new TravelFundDetailsAdapter(this, travelFundModelFetch.travelFundCutList);
            }
            listView.setAdapter(travelFundListAdapter);
        } else {
            travelFundListAdapter.notifyDataSetChanged();
        }
    }
}
