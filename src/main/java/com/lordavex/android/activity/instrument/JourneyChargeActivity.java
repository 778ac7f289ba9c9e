/*
 * Shows a paged list of charges for the date string passed in the intent, with pull-to-refresh and
 * load-more. onCreate creates the fetch object and registers this activity as its listener, reads
 * the date, shows the progress view and wires the refresh header and load-more handler. The first
 * page is requested on every onResume, from the reload button and on pull-down; reaching the list
 * end requests the next page. Results come back through OnMessageResponse and OnNetWorkError. A
 * list response ends the refresh, decides from charge_paginated.more whether loading can continue,
 * and refreshes the adapter over the fetch object's list. The listener is removed in onDestroy.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.pullandload.pulltorefresh.header.MaterialHeader;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.instrument.DiaryBookFragment1Adapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.instrument.JourneyChargeModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旅行消费帐
 */
public class JourneyChargeActivity extends BaseActivity implements BusinessResponse {

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;
    @Bind(R.id.ivAdd)
    ImageView ivAdd;

    //modelFetch
    private JourneyChargeModelFetch journeyChargeModelFetch;

    /**
     * Read from the intent extra in initIntent and passed unchanged to every request. It is null
     * if the caller gave no extra.
     */
    private String charge_date_str;

    private DiaryBookFragment1Adapter adapter;

    /**
     * The extra key must match the one read in initIntent.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String charge_date_str) {
        Intent intent = new Intent(activity, JourneyChargeActivity.class);
        intent.putExtra("charge_date_str", charge_date_str);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_charge);

        ButterKnife.bind(this);

        // The fetch object must exist and have its listener before any request is made, and
        // initIntent must run before onResume reads charge_date_str.
        initModelFetch();
        initIntent();
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume too, so this is the initial load. Coming back from the add
        // screen also refetches the first page.
        requestGetChargeList(charge_date_str);
    }

    private void initIntent() {
        charge_date_str = getIntent().getStringExtra("charge_date_str");
    }


    private void initModelFetch() {
        journeyChargeModelFetch = new JourneyChargeModelFetch(this);
        journeyChargeModelFetch.addResponseListener(this);
    }


    private void initView() {

        // Same call initListView makes when more is 1, so load-more starts enabled before any data
        // arrives.
        loadMore.loadMoreFinish(false, true);
        progressLayout.showProgress();
        // The reload view is looked up on the whole activity. It re-requests the first page after
        // showNetError has replaced the progress view.
        findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGetChargeList(charge_date_str);
            }
        });
    }

    private void initListener() {
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // The refresh indicator stays at least 1000 ms even when the response arrives sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks listView rather than the content argument, so a pull starts a refresh
                // only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestGetChargeList(charge_date_str);
            }
        });

        // load more container
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Reaching the end of the list asks the fetch object for the next page of the same
                // date.
                requestGetChargeListMore(charge_date_str);
            }
        });
    }


    private void requestGetChargeList(String charge_date_str) {
        journeyChargeModelFetch.getChargeList(charge_date_str);
    }


    private void requestGetChargeListMore(String charge_date_str) {
        journeyChargeModelFetch.getChargeListMore(charge_date_str);
    }


    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        // Responses for any other URL are ignored here.
        if (requestUrl.equals(UrlConst.TOOLS_CHARGE_GET_CHARGE_LIST)) {
            initListView();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // If content has never been shown, the progress view becomes the network-error view with
        // its reload button. Otherwise the list stays visible, the refresh spinner stops and the
        // footer shows an error with code 404.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        } else {
            ptrFrame.refreshComplete();
            loadMore.loadMoreError(404, "网络出错");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the fetch object from calling back into this destroyed activity.
        journeyChargeModelFetch.removeResponseListener(this);
    }

    @OnClick({R.id.logoLayout, R.id.ivAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.ivAdd:
                // Opens the add screen with request code 1000. New entries appear because onResume
                // refetches on return.
                AddDiaryBook1Activity.startActivityForResult(JourneyChargeActivity.this, 1000);
                break;
        }
    }

    private void initListView() {

        // Ends any pull-to-refresh in progress. This is harmless when the response came from
        // onResume or load-more.
        ptrFrame.refreshComplete();

        // A more value of 1 keeps load-more enabled, and any other value stops it. With no
        // paginated data the footer state is left as it was.
        if (journeyChargeModelFetch.charge_paginated != null) {
            if (journeyChargeModelFetch.charge_paginated.more == 1) {
                loadMore.loadMoreFinish(false, true);
            } else {
                loadMore.loadMoreFinish(false, false);
            }
        }

        // Created only on the first response, receiving chargeListBeanList as it is at that
        // moment; later responses only call notifyDataSetChanged.
        if (adapter == null) {
            adapter = new DiaryBookFragment1Adapter(JourneyChargeActivity.this, journeyChargeModelFetch.chargeListBeanList);
            listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();

        // After this the state is CONTENT, which OnNetWorkError checks to keep the list on screen
        // when a later request fails.
        progressLayout.showContent();
    }
}
