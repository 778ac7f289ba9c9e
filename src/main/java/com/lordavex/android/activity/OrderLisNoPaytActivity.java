/*
 * Lists the user's orders, either all of them or only unpaid ones, with pull-to-refresh and
 * load-more paging. onCreate reads the filter flag, sets up the title, menu, refresh header and
 * load-more footer, creates the fetch and requests the first page. OnMessageResponse handles two
 * urls. For the order-list url it updates the footer, builds the adapter once (showing notice
 * popups at that moment), shows medal popups and refreshes the list. For the cancel url it
 * reloads. The adapter posts to messageHandler to open an order's detail or to confirm a
 * cancellation. The filter menu changes type and reloads.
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
import com.external.sweetalert.SweetAlertDialog.OnSweetClickListener;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.OrderListNoPayAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.ORDER_LIST_INFO_GROUP_CHILD;
import com.lordavex.android.model.instrument.OrderNoticeBean;
import com.lordavex.android.model.instrument.ReminderBean;
import com.lordavex.android.modelfetch.OrderListNoPayModelFetch;
import com.lordavex.android.view.instrument.MedalReminderPopWindow;
import com.lordavex.android.view.instrument.PassPortPagerPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderLisNoPaytActivity extends BaseActivity implements BusinessResponse,View.OnClickListener {

    private ProgressLayout progressLayout;

    private PtrClassicFrameLayout ptrFrame;

    private ListView listView;

    private OrderListNoPayAdapter orderListAdapter;

    private LoadMoreListViewContainer loadMore;

    private PopupWindow popupWindow;

    private OrderListNoPayModelFetch orderModelListFetch;

    private TextView title;

    /**
     * Sent with every list request. It starts as "all", and both the launch flag and the filter
     * menu overwrite it.
     */
    private String type = "all";
    
    /**
     * The adapter posts here. For what 1, obj is the tapped child order; for what 2, obj is the
     * order id string to cancel.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ORDER_LIST_INFO_GROUP_CHILD bean = (ORDER_LIST_INFO_GROUP_CHILD) msg.obj;
                // Request code 1000 is matched in onActivityResult, which reloads the list when
                // the detail screen answers 1001.
                OrderDetailActivity.startActivityForResult(OrderLisNoPaytActivity.this, 1000, bean.order_id);
            } else if (msg.what == 2) {
                SweetAlertDialog sad = new SweetAlertDialog(OrderLisNoPaytActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .showCancelButton(true).setCancelText("取消").setTitleText("提示").setContentText("真的要取消订单吗？")
                        .setConfirmText("是的");
                sad.setCancelClickListener(new OnSweetClickListener() {
                	@Override
                	public void onClick(SweetAlertDialog sweetAlertDialog) {
                		sweetAlertDialog.dismissWithAnimation();
                	}
                }).setConfirmClickListener(new OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The reply to this cancel request reaches OnMessageResponse under
                        // ORDER_CANCLE, which reloads the list.
                        orderModelListFetch.orderCancle((String) msg.obj,SweetAlertDialog.getSweetAlertDialog(OrderLisNoPaytActivity.this));
                        sweetAlertDialog.dismissWithAnimation();
                    }

                }).show();
            }
        }
    };
    
    public static void startActivityForResult(Activity activity, int requestCode, String flag) {
        Intent intent = new Intent(activity, OrderLisNoPaytActivity.class);
        // initIntent reads this "flag" extra back into type.
        intent.putExtra("flag", flag);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // initIntent runs before initActionBar because initTitle reads type. initView runs before
        // initListener, which uses ptrFrame, listView and loadMore. The fetch must exist before
        // the first request.
        initIntent();
        initActionBar();
        initView();
        initListener();
        initModelFetch();
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initModelFetch() {
        orderModelListFetch = new OrderListNoPayModelFetch(this);
        orderModelListFetch.addResponseListener(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Finishing here leaves type at its default "all", so the calls that follow still work.
        if (intent == null) {
            finish();
        } else {
            type = intent.getStringExtra("flag");
            // A missing or blank flag falls back to the full list.
            if (StringUtils.isBlank(type)) {
                type = "all";
            }
        }
    }

    /**
     * The pull-to-refresh path and the post-cancel reload pass null here, while user-triggered
     * loads pass a dialog.
     */
    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        orderModelListFetch.getOrderList(type,sweetAlertDialog);
    }

    private void getDataFromInternetMore() {
        orderModelListFetch.getOrderListMore(type);
    }

    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The progress state stays until the first response either replaces it with content or
        // shows an error.
        progressLayout.showProgress();
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The reload button asks again for the first page with the current type.
            	getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(OrderLisNoPaytActivity.this));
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

        findViewById(R.id.filtrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWindow(v);
            }
        });
    }

    private void initTitle() {
        // Only "await_pay" gets the unpaid title. Every other value, including "all", gets the
        // general order title.
        if (type.equals("await_pay"))
            title.setText("待付款");
        else
            title.setText("我的订单");
    }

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
        // Keeps the refresh header visible for at least 1000 ms, even if the response comes back
        // sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh may start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refreshing requests the first page again. A later response ends the header
                // through refreshComplete, and a network error ends it through refreshFailed.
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

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.ORDER_LIST_NEW_V2)) {
            ptrFrame.refreshComplete();
            // An empty result shows a message instead of the list, and the footer state is left as
            // it was.
            if (orderModelListFetch.order_list_info_groups.size() == 0) {
                progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
            } else {
                // When paginated.more is 0, the footer is told the list is not empty but has no
                // further page. Any other value lets loading more continue.
                if (orderModelListFetch.paginated.more == 0) {
                    // has no next page
                    loadMore.loadMoreFinish(false, false);
                } else {
                    loadMore.loadMoreFinish(false, true);
                }

                // The adapter is built only on the first non-empty response. Later responses reuse
                // it and only call notifyDataSetChanged.
                if (orderListAdapter == null) {
                    orderListAdapter = new OrderListNoPayAdapter(this, orderModelListFetch.order_list_info_groups);
                    orderListAdapter.parentHandler = messageHandler;
                    listView.setAdapter(orderListAdapter);
                    //弹窗提醒
                    initListPopWindowPageData();
 
                }
                
                // Medal popups are shown again on every non-empty list response, not only the
                // first.
                showOrigenalMedals();
                orderListAdapter.notifyDataSetChanged();
                progressLayout.showContent();
            }
            
        }else if (url.equals(UrlConst.ORDER_CANCLE)) {
        	getDataFromInternet(null);
        }
    }

    @Override
    public void OnNetWorkError(int type, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // A failure ends both the refresh header and the footer. The full-screen network error
        // replaces the view only if no list content has been shown yet.
        ptrFrame.refreshFailed();
        loadMore.loadMoreError(404, "网络出错");
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    @Override
    public void onClick(View v) {
        // The filter popup is closed before the new type is applied and the list is reloaded.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        // Only action_unpayment selects unpaid orders. action_unconfirmed, action_travel and any
        // other view all select "all".
        switch (v.getId()) {
            case R.id.action_unpayment:
                type = "await_pay";
                break;
            default:
                type = "all";
        }
        initTitle();
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 &&resultCode == 1001) {
            getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
        }
    }

    public void showWindow(View parent) {
        // The menu popup is inflated and wired once, and later calls only show it again.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.order_list_activity_menu, null);
            popupWindow = new PopupWindow(linearLayout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            RelativeLayout action_unconfirmed = (RelativeLayout) linearLayout.findViewById(R.id.action_unconfirmed);
            action_unconfirmed.setOnClickListener(this);
            RelativeLayout action_unpayment = (RelativeLayout) linearLayout.findViewById(R.id.action_unpayment);
            action_unpayment.setOnClickListener(this);
            RelativeLayout action_travel = (RelativeLayout) linearLayout.findViewById(R.id.action_travel);
            action_travel.setOnClickListener(this);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set so that touches outside the popup can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The x offset is half the screen width minus half of the popup's configured width.
        int xPos = windowManager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
        popupWindow.showAsDropDown(parent, xPos, 0);
    }
    
    /**
     * This list is reused across calls and cleared each time before it is refilled.
     */
    private List<OrderNoticeBean> orderNoticeBeanList = new ArrayList<OrderNoticeBean>();
    
    private void initListPopWindowPageData(){
    	orderNoticeBeanList.clear();
        // The notices of every child in every group are collected, and children without a notice
        // are skipped.
        for(int i =0 ; i< orderModelListFetch.order_list_info_groups.size(); i++){
        	for(int j=0; j< orderModelListFetch.order_list_info_groups.get(i).children.size(); j++){
        		OrderNoticeBean onb = orderModelListFetch.order_list_info_groups.get(i).children.get(j).orderNoticeBean;
        		if(onb != null){
        			orderNoticeBeanList.add(onb);
        		}
        	}
        }
        
        // The pager popup is shown only when at least one notice was found, anchored to
        // progressLayout.
        if(orderNoticeBeanList.size() > 0 ){
        	PassPortPagerPopWindow passPortPagerPopWindow = new PassPortPagerPopWindow(OrderLisNoPaytActivity.this,orderNoticeBeanList);
    		passPortPagerPopWindow.setDate();
    		passPortPagerPopWindow.showPopupWindow(progressLayout);
        }
    }
    
    private void showOrigenalMedals(){
    	// Each non-null medal opens its own popup over the list, so several medals give several
    	// popups.
    	if(orderModelListFetch.medals != null && orderModelListFetch.medals.size() > 0 ){
    		for(ReminderBean medalBean : orderModelListFetch.medals){
    			if(medalBean != null){
    				MedalReminderPopWindow mrp = new MedalReminderPopWindow(OrderLisNoPaytActivity.this,medalBean);
    				mrp.showPopupWindow(listView);
    			}
    		}
    	}
    }
}
