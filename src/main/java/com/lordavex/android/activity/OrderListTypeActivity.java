/*
 * Shows one of four secondary order lists, chosen by the "type" extra: "refund_list",
 * "complain_list", "unsubscribe_list" or "revise_list". The activity listens to
 * OrderListTypeModelFetch. A response from any of four order URLs is routed by type to a dealWith
 * method, which reads the matching list from the fetch. A type outside the four finishes the
 * activity from both initTitle and OnMessageResponse. Pull-to-refresh reloads the first page, the
 * footer loads further pages, and a detail result of 1001 for request 1000 reloads.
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
import com.lordavex.android.adapter.OrderListTypeAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.OrderListTypeModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 4个二级订单列表
 */
public class OrderListTypeActivity extends BaseActivity implements BusinessResponse {
    private TextView title;
    /**
     * Read once from the intent and never changed afterwards. It selects the request, the title
     * and the list shown.
     */
    private String type;// 订单类型

    private OrderListTypeModelFetch orderListTypeModelFetch;
    private ProgressLayout progressLayout;
    private ListView listView;
    /**
     * Created on the first non-empty response, over whichever list matches type.
     */
    private OrderListTypeAdapter orderListTypeAdapter;
    private LoadMoreListViewContainer loadMore;
    private PtrClassicFrameLayout ptrFrame;

    /**
     * The given type must be one of the four names handled in initTitle, or the activity closes
     * itself.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String type) {
        Intent intent = new Intent(activity, OrderListTypeActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_type);
        initIntent();
        initActionBar();
        initView();
        initListener();
        initModelFetch();
        // If initIntent or initTitle already called finish(), onCreate still reaches this request.
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initModelFetch() {
        orderListTypeModelFetch = new OrderListTypeModelFetch(this);
        orderListTypeModelFetch.addResponseListener(this);
    }

    /**
     * Sends the type to the fetch, which picks the endpoint. A null dialog is passed on
     * pull-to-refresh.
     */
    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        orderListTypeModelFetch.getOrder(type, sweetAlertDialog);
    }

    /**
     * Requests the next page for the same type. Pagination is tracked in the fetch's shared
     * paginated field.
     */
    private void getDataFromInternetMore() {
        orderListTypeModelFetch.getOrderMore(type);
    }

    /**
     * Uses ptrFrame, loadMore and listView, so it must run after initView.
     */
    private void initListener() {
        // header
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // Keeps the refresh header visible for at least 1000 ms.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);

        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Passes a null dialog because the pull header already shows progress.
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

    /**
     * The progress view stays until the first response. The reload button repeats the first-page
     * request with a dialog.
     */
    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        progressLayout.showProgress();
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(OrderListTypeActivity.this));
            }
        });
        listView = (ListView) findViewById(R.id.listView);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
    }

    private void initActionBar() {
        title = (TextView) findViewById(R.id.title);
        initTitle();
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sets the title for each of the four known types and finishes the activity for any other
     * value.
     */
    private void initTitle() {
        switch (type) {
            case "refund_list":
                title.setText("退款订单");
                break;
            case "complain_list":
                title.setText("投诉订单");
                break;
            case "unsubscribe_list":
                title.setText("退订单");
                break;
            case "revise_list":
                title.setText("改订单");
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * A blank type finishes the activity. Execution still continues through the rest of onCreate.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            type = intent.getStringExtra("type");
            if (StringUtils.isBlank(type)) {
                finish();
            }
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Runs for every response, so the refresh header always closes.
        ptrFrame.refreshComplete();
        // Any of the four order URLs is accepted, and the dispatch below goes by type, not by
        // which URL answered.
        if (url.equals(UrlConst.REFUND_ORDER) || url.equals(UrlConst.OPI_ORDER) || url.equals(UrlConst.T_ORDER)
                || url.equals(UrlConst.REVISE_ORDER)) {
            switch (type) {
                case "refund_list":
                    dealWithRefundList();
                    break;
                case "complain_list":
                    dealWithComplainList();
                    break;
                case "unsubscribe_list":
                    dealWithUnsubscribeList();
                    break;
                case "revise_list":
                    dealWithReviseList();
                    break;
                default:
                    finish();
                    break;
            }
        }
    }

    /**
     * The four dealWith methods share one pattern and differ only in which list they read. An
     * empty list shows the no-data text. Otherwise the footer is told whether more pages exist,
     * the adapter is created once over that list, and the content is shown.
     */
    private void dealWithReviseList() {
        if (orderListTypeModelFetch.revise_order_list.size() == 0) {
            progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
        } else {
            // paginated.more of 0 marks the last page, so the footer stops offering more.
            if (orderListTypeModelFetch.paginated.more == 0) {
                loadMore.loadMoreFinish(false, false);
            } else {
                loadMore.loadMoreFinish(false, true);
            }
            // Created only on the first non-empty response. Later pages land in the same list, so
            // notifyDataSetChanged is enough.
            if (orderListTypeAdapter == null) {
                orderListTypeAdapter = new OrderListTypeAdapter<>(this, orderListTypeModelFetch.revise_order_list,
                        type);
                listView.setAdapter(orderListTypeAdapter);
            }
            orderListTypeAdapter.notifyDataSetChanged();
            progressLayout.showContent();
        }
    }

    /**
     * Uses unsubscribe_order_list, following the same empty-check, footer and adapter steps as
     * dealWithReviseList.
     */
    private void dealWithUnsubscribeList() {
        if (orderListTypeModelFetch.unsubscribe_order_list.size() == 0) {
            progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
        } else {
            if (orderListTypeModelFetch.paginated.more == 0) {
                loadMore.loadMoreFinish(false, false);
            } else {
                loadMore.loadMoreFinish(false, true);
            }

            if (orderListTypeAdapter == null) {
                orderListTypeAdapter = new OrderListTypeAdapter<>(this,
                        orderListTypeModelFetch.unsubscribe_order_list, type);
                listView.setAdapter(orderListTypeAdapter);
            }
            orderListTypeAdapter.notifyDataSetChanged();
            progressLayout.showContent();
        }
    }

    /**
     * Uses opt_order_list for the complaint type.
     */
    private void dealWithComplainList() {
        if (orderListTypeModelFetch.opt_order_list.size() == 0) {
            progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
        } else {
            if (orderListTypeModelFetch.paginated.more == 0) {
                loadMore.loadMoreFinish(false, false);
            } else {
                loadMore.loadMoreFinish(false, true);
            }
            if (orderListTypeAdapter == null) {
                orderListTypeAdapter = new OrderListTypeAdapter<>(this, orderListTypeModelFetch.opt_order_list, type);
                listView.setAdapter(orderListTypeAdapter);
            }
            orderListTypeAdapter.notifyDataSetChanged();
            progressLayout.showContent();
        }
    }

    /**
     * Uses refund_order_list for the refund type.
     */
    private void dealWithRefundList() {
        if (orderListTypeModelFetch.refund_order_list.size() == 0) {
            progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
        } else {
            if (orderListTypeModelFetch.paginated.more == 0) {
                loadMore.loadMoreFinish(false, false);
            } else {
                loadMore.loadMoreFinish(false, true);
            }
            if (orderListTypeAdapter == null) {
                orderListTypeAdapter = new OrderListTypeAdapter<>(this, orderListTypeModelFetch.refund_order_list,
                        type);
                listView.setAdapter(orderListTypeAdapter);
            }
            orderListTypeAdapter.notifyDataSetChanged();
            progressLayout.showContent();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {
        // The failure ends the refresh and the load-more, using code 404 whatever the real status.
        // The network-error view replaces the screen only when no list is shown yet.
        ptrFrame.refreshFailed();
        loadMore.loadMoreError(404, "网络出错");
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen started with request code 1000 that returns result 1001 causes the first
        // page to reload with a dialog.
        if (requestCode == 1000 && resultCode == 1001) {
            getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
        }
    }

}
