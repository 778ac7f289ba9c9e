/*
 * Shows the user's orders filtered by a type string ("all", "await_pay", "trip" or "await_check")
 * and keeps that list current. The activity registers itself as the response listener of
 * OrderListModelFetch, so every request made here comes back through OnMessageResponse or
 * OnNetWorkError. onCreate reads the intent first so the type exists before the title is set, and
 * finds the views before listeners are attached to them. The model fetch is built before the first
 * request is sent. Pull-to-refresh, the reload button, the filter popup, a cancelled order and a
 * detail result of 1001 all reload the first page, while the load-more footer asks for the next
 * one.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.lordavex.android.adapter.OrderListAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.ORDER_LIST_INFO_ITEM;
import com.lordavex.android.modelfetch.OrderListModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends BaseActivity implements BusinessResponse, View.OnClickListener {

    /**
     * Holds the order_list_info list and the paginated state that OnMessageResponse reads. The
     * adapter is built over that same list, so data the fetch puts into it appears after
     * notifyDataSetChanged.
     */
    private OrderListModelFetch orderModelListFetch;// 所有订单
    private TextView title;
    private ProgressLayout progressLayout;
    private ListView listView;
    private LoadMoreListViewContainer loadMore;
    private PtrClassicFrameLayout ptrFrame;
    private OrderListAdapter orderListAdapter;
    /**
     * Filter sent with every request and used by initTitle. It is set from the "flag" extra and
     * later replaced by the popup choice.
     */
    private String type = "all";
    /**
     * Built lazily on the first showWindow call and reused after that.
     */
    private PopupWindow popupWindow;

    /**
     * The flag becomes the type. A blank flag makes initIntent fall back to "all".
     */
    public static void startActivityForResult(Activity activity, int requestCode, String flag) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra("flag", flag);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        initIntent();
        initActionBar();
        initView();
        initListener();
        initModelFetch();
        // The first load shows a dialog. A pull-to-refresh passes null instead, because the header
        // already shows progress.
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initModelFetch() {
        orderModelListFetch = new OrderListModelFetch(this);
        orderModelListFetch.addResponseListener(this);
    }

    /**
     * finish() does not return from onCreate, so with a null intent the remaining setup still runs
     * with the default "all".
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            type = intent.getStringExtra("flag");
            if (StringUtils.isBlank(type)) {
                type = "all";
            }
        }

    }

    /**
     * Requests the first page for the current type. The dialog may be null, as on pull-to-refresh.
     */
    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        orderModelListFetch.getOrderList(type, sweetAlertDialog);
    }

    /**
     * Requests the next page for the same type. Paging state lives in the model fetch, and its
     * paginated.more value decides whether the footer offers more.
     */
    private void getDataFromInternetMore() {
        orderModelListFetch.getOrderListMore(type);
    }

    /**
     * The progress view stays up until a response or error replaces it. The reload button on the
     * error view repeats the first-page request with a dialog.
     */
    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        progressLayout.showProgress();
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(OrderListActivity.this));
            }
        });

        listView = (ListView) findViewById(R.id.listView);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
    }

    /**
     * The logo closes the screen and the filter button opens the type popup under itself.
     */
    private void initActionBar() {
        title = (TextView) findViewById(R.id.title);
        initTitle();
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.filtrate).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showWindow(v);
            }
        });
    }

    /**
     * "await_check", "await_pay" and "trip" each get their own title. "all" and any other value
     * get the general title.
     */
    private void initTitle() {
        if (type.equals("await_check")) {
            title.setText("待补充");
        } else if (type.equals("await_pay")) {
            title.setText("待付款");
        } else if (type.equals("trip")) {
            title.setText("待出游");
        } else {
            title.setText("我的订单");
        }
    }

    /**
     * Needs ptrFrame, loadMore and listView from initView, so it must run after initView.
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
        // The refresh header stays visible for at least 1000 ms, even when the response arrives
        // sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);

        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDataFromInternet(null);
            }
        });

        // load more container
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Called by the container when the list reaches its end while more pages are
                // flagged.
                getDataFromInternetMore();
            }
        });
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Runs for every URL, including the cancel response, so a pull-to-refresh header never
        // stays open.
        ptrFrame.refreshComplete();
        if (url.equals(UrlConst.ORDER_LIST_NEW)) {
            // An empty first page shows the no-data text. This branch does not update the
            // load-more footer.
            if (orderModelListFetch.order_list_info.size() == 0) {
                progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
            } else {
                // paginated.more of 0 means no further page, so the second argument tells the
                // footer whether to keep offering more.
                if (orderModelListFetch.paginated.more == 0) {
                    loadMore.loadMoreFinish(false, false);
                } else {
                    loadMore.loadMoreFinish(false, true);
                }
                // The adapter is created once over the fetch's list and handed messageHandler so
                // rows can post open and cancel requests. Later responses only notify it.
                if (orderListAdapter == null) {
                    orderListAdapter = new OrderListAdapter(this, orderModelListFetch.order_list_info);
                    orderListAdapter.parentHandler = messageHandler;
                    listView.setAdapter(orderListAdapter);
                }
                orderListAdapter.notifyDataSetChanged();
                progressLayout.showContent();
            }

        } else if (url.equals(UrlConst.ORDER_CANCLE)) {
            // 取消成功刷新
            getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {
        // A failure ends both the refresh and the load-more, with code 404 and a fixed message
        // whatever the status code. The full network-error view is shown only if the list is not
        // already displayed, so an existing list stays visible.
        ptrFrame.refreshFailed();
        loadMore.loadMoreError(404, "网络出错");
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    /**
     * Handles the three popup rows registered in showWindow. The popup is dismissed first. Ids
     * other than the three known rows reset the filter to "all".
     */
    @Override
    public void onClick(View v) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        switch (v.getId()) {
            case R.id.action_unpayment: // 待付款
                type = "await_pay";
                break;
            case R.id.action_travel: // 待出游
                type = "trip";
                break;
            case R.id.action_unconfirmed: // 待补充
                type = "await_check";
                break;
            default:
                type = "all";
                break;
        }
        initTitle();
        // Title and data are refreshed for the new type. The existing adapter keeps showing the
        // fetch's list, which the new response replaces.
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code messageHandler uses to open order details. A result of 1001
        // from that screen triggers a reload.
        if (requestCode == 1000 && resultCode == 1001) {
            getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
        }
    }

    /**
     * The popup is focusable and touchable outside, with a background drawable set, so it can be
     * dismissed by touching outside or pressing back. Its rows call back into this activity's
     * onClick.
     */
    public void showWindow(View parent) {
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.order_list_activity_menu, null);
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout action_unconfirmed = (RelativeLayout) layout.findViewById(R.id.action_unconfirmed);
            action_unconfirmed.setOnClickListener(this);
            RelativeLayout action_unpayment = (RelativeLayout) layout.findViewById(R.id.action_unpayment);
            action_unpayment.setOnClickListener(this);
            RelativeLayout action_travel = (RelativeLayout) layout.findViewById(R.id.action_travel);
            action_travel.setOnClickListener(this);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // getWidth returns the WRAP_CONTENT value (-2) given to the constructor, so on a 1080 px
        // wide display xPos is 540 - (-1) = 541. The offset is applied from the anchor's left
        // edge.
        int xPos = windowManager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
        popupWindow.showAsDropDown(parent, xPos, 0);
    }

    /**
     * Receives row events from the adapter. When what is 1, obj is an ORDER_LIST_INFO_ITEM and its
     * order_id opens the detail screen with request code 1000, which matches onActivityResult.
     * When what is 2, obj is the order id string. The user must confirm before orderCancle is
     * called, and the cancel response reloads the list in OnMessageResponse.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ORDER_LIST_INFO_ITEM order = (ORDER_LIST_INFO_ITEM) msg.obj;
                OrderDetailActivity.startActivityForResult(OrderListActivity.this,
                        1000, order.order_id);
            } else if (msg.what == 2) {// 取消订单
                new SweetAlertDialog(OrderListActivity.this, SweetAlertDialog.WARNING_TYPE).showCancelButton(true)
                        .setCancelText("取消").setTitleText("提示").setContentText("真的要取消订单吗？").setConfirmText("是的")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                orderModelListFetch.orderCancle((String) msg.obj, SweetAlertDialog
                                        .getSweetAlertDialog(OrderListActivity.this));
                                sDialog.dismissWithAnimation();
                            }
                        }).show();
            }
        };
    };
}
