/*
 * Shows the account detail list with pull to refresh and paged loading, backed by
 * MyBalanceModelFetch's MY_BALANCE request. onCreate calls initView before initListener because
 * initListener configures the ptrFrame and loadMore views that initView looks up. The model fetch
 * is created before the first request, which is shown with a dialog. A successful response updates
 * the load-more state and then shows either the list or a no-data message. A network error ends
 * both the refresh and load-more indicators, and shows the error view unless content is already
 * visible.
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
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.MyBalanceDetailsAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.MyBalanceModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBalanceDetailsListActivity extends BaseActivity implements BusinessResponse {
    /**
     * These views are looked up in initView and stay null until it runs.
     */
    private ListView listView;
    private PtrClassicFrameLayout ptrFrame;
    private LoadMoreListViewContainer loadMore;

    /**
     * Created on the first non-empty response and reused after that.
     */
    private MyBalanceDetailsAdapter myBalanceListAdapter;
    private MyBalanceModelFetch myBalanceModelFetch;
    private ProgressLayout progressLayout;

    /**
     * MyBalanceActivity opens this screen with request code 1000.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyBalanceDetailsListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance_details_list);

        initActionBar();

        initView();

        initModelFetch();

        initListener();

        // The first load passes a dialog, while pull refresh passes null.
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initListener() {
        final MaterialHeader header = new MaterialHeader(MyBalanceDetailsListActivity.this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(MyBalanceDetailsListActivity.this, 15), 0, DensityUtils
                .dp2px(MyBalanceDetailsListActivity.this, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                // Allows a refresh only when listView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh calls getBalanceList again, without a dialog.
                getDataFromInternet(null);
            }
        });

        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The next page is requested through getBalanceListMore, which takes no dialog.
                getDataFromInternetMore();
            }
        });
    }

    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The progress state stays visible until a response or an error replaces it.
        progressLayout.showProgress();
        final TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload repeats the first request and passes a dialog.
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(MyBalanceDetailsListActivity.this));
            }
        });
        // All three views must be found here, because initListener uses listView, ptrFrame and
        // loadMore immediately.
        listView = (ListView) findViewById(R.id.listView);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
    }

    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        myBalanceModelFetch.getBalanceList(sweetAlertDialog);
    }

    private void getDataFromInternetMore() {
        myBalanceModelFetch.getBalanceListMore();
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("帐户明细");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initModelFetch() {
        myBalanceModelFetch = new MyBalanceModelFetch(MyBalanceDetailsListActivity.this);
        myBalanceModelFetch.addResponseListener(this);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Only MY_BALANCE responses are handled here.
        if (url.equals(UrlConst.MY_BALANCE)) {
            ptrFrame.refreshComplete();
            // loadMoreFinish takes (list empty, more pages). For example, an empty balance_list
            // with more = 0 gives (true, false).
            if (myBalanceModelFetch.paginated.more == 0) {
                loadMore.loadMoreFinish(myBalanceModelFetch.balance_list.isEmpty(), false);
            } else {
                loadMore.loadMoreFinish(myBalanceModelFetch.balance_list.isEmpty(), true);
            }
            // An empty list shows the no-data text instead of the content. If a later response
            // comes back empty, that text replaces a list that was already shown.
            if (myBalanceModelFetch.balance_list.size() == 0) {
                progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
            } else {
                // The adapter is attached only once. notifyDataSetChanged also runs right after it
                // is created, which just redraws the same data.
                if (myBalanceListAdapter == null) {
                    myBalanceListAdapter = new MyBalanceDetailsAdapter(this, myBalanceModelFetch.balance_list);
                    listView.setAdapter(myBalanceListAdapter);
                }
                progressLayout.showContent();
                myBalanceListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
        ptrFrame.refreshComplete();
        loadMore.loadMoreError(404, "网络出错");
        // Content from an earlier success stays on screen; the network error view is shown only
        // when no content has been displayed yet.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }
}
