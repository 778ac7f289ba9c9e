/*
 * Shows the user's exchange orders in a paged list with pull-to-refresh and load-more. onCreate
 * binds views, wires the pull header and the load-more footer, registers as listener of
 * ExchangeOrderListeModelFetch and requests the first load with a modal dialog. Refreshes and the
 * reload button repeat that request, and scrolling to the end asks for more. Every reply goes
 * through OnMessageResponse, which renders the fetch's list and paging flag, while OnNetWorkError
 * resets the refresh and footer states. initView must run before initListener, and initModelFetch
 * before the first request, since each uses fields the earlier step sets.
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
import com.lordavex.android.adapter.ExchangeOrderListAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.ExchangeOrderListeModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeListActivity extends BaseActivity implements BusinessResponse {

    private PtrClassicFrameLayout ptrFrame;
    private ListView listView;
    private ExchangeOrderListeModelFetch mExchangeOrderListeModelFetch;
    private ExchangeOrderListAdapter mExchangeOrderListAdapter;
    /**
     * Wraps the list and fires onLoadMore near its end; its footer state is set by loadMoreFinish
     * or loadMoreError from the callbacks.
     */
    private LoadMoreListViewContainer loadMore;
    private ProgressLayout progressLayout;

    /**
     * 初始化本UI的intent
     * 
     * @param activity
     * @param requestcode
     *            回调requestcode
     */
    public static void startActivityForResult(Activity activity, int requestcode) {
        // The list needs no extras; only the request code comes from the caller.
        Intent it = new Intent(activity, ExchangeListActivity.class);
        activity.startActivityForResult(it, requestcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_list);
        initActionBar();
        initView();
        initListener();
        initModelFetch();
        // The first load shows a modal dialog; a pull refresh passes null and relies on the pull
        // header instead.
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initModelFetch() {
        mExchangeOrderListeModelFetch = new ExchangeOrderListeModelFetch(this);
        mExchangeOrderListeModelFetch.addResponseListener(this);
    }

    private void getDataFromInternet(SweetAlertDialog dialog) {
        mExchangeOrderListeModelFetch.getOrder(dialog);
    }

    private void getDataFromInternetMore() {
        // Takes no dialog; the load-more footer is the only sign of progress.
        mExchangeOrderListeModelFetch.getOrderMore();
    }

    private void initListener() {
        // header
        final MaterialHeader header = new MaterialHeader(ExchangeListActivity.this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Pads the header 15 dp above and 10 dp below, converted to pixels for the screen density.
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // Keeps the refresh header showing for at least 1000 ms even when the reply comes sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the list rather than the passed content view, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Null dialog: during a pull the header's spinner is the progress indicator.
                getDataFromInternet(null);
            }
        });
        // load more container
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                getDataFromInternetMore();
            }
        });
    }

    private void initActionBar() {
        TextView t = (TextView) findViewById(R.id.title);
        t.setText("兑换列表");
        View logoLayout = findViewById(R.id.logoLayout);
        logoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The progress view stays until the first reply or error replaces it with content, the
        // no-data text or the network error view.
        progressLayout.showProgress();
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry after a network error, again with a modal dialog.
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(ExchangeListActivity.this));
            }
        });
        listView = (ListView) findViewById(R.id.listView);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Runs for every reply before the URL check, so the pull header stops whatever the reply
        // was for.
        ptrFrame.refreshComplete();

        if (url.equals(UrlConst.EXCHANGE_ORDER)) {
            // An empty list shows the no-data text and leaves the footer state untouched.
            if (mExchangeOrderListeModelFetch.exchange_order_list_items.size() == 0) {
                progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
            } else {
                // paginated.more of 0 makes the footer stop offering load-more, while any other
                // value keeps it enabled; both calls report a non-empty result.
                if (mExchangeOrderListeModelFetch.paginated.more == 0) {
                    loadMore.loadMoreFinish(false, false);
                } else {
                    loadMore.loadMoreFinish(false, true);
                }

                if (mExchangeOrderListAdapter == null) {
                    // The adapter wraps the fetch's own list object, so later replies show through
                    // notifyDataSetChanged as long as the fetch keeps that same list.
                    mExchangeOrderListAdapter = new ExchangeOrderListAdapter(this, mExchangeOrderListeModelFetch.exchange_order_list_items);
                    listView.setAdapter(mExchangeOrderListAdapter);
                }

                mExchangeOrderListAdapter.notifyDataSetChanged();
                progressLayout.showContent();
            }
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        ptrFrame.refreshFailed();
        // Puts the footer in its error state with code 404 and a network message, whichever
        // request failed.
        loadMore.loadMoreError(404, "网络出错");
        // A failed refresh or load-more keeps rows already shown; the network error view with its
        // reload button replaces the page only before any content has appeared.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }
}
