/*
 * A Fragment for the order centre: it shows a badge with a count for each order state and opens
 * the matching order list when a tile is tapped. onCreateView inflates the layout, registers with
 * EventBus, binds the views, and makes this object the click listener for every tile and the
 * response listener for two fetch objects. It then requests the order counts and the device's
 * local orders. Results come back through OnMessageResponse, which fills the badges, offers to
 * bind local orders to the account, or reloads after a bind. ActivityBean events posted on
 * EventBus can hide every badge or rebuild the whole screen.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.bean.ActivityBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.modelfetch.LocalOrderModelFetch;
import com.lordavex.android.modelfetch.UserInfoModelFetch;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click handler for every tile and as the BusinessResponse callback for both fetch
 * objects, so every result and every tap is sorted by view id or URL.
 */
public class MyOrderActivity extends Fragment implements View.OnClickListener, BusinessResponse {

    /**
     * Holds the id of the last tapped view; onClick writes it only after the session check passes.
     */
    private int indexId;

    /**
     * Root of the inflated layout; every findViewById goes through it, so it must be set before
     * any init method runs.
     */
    private View rootView;

    // 新订单
    private View mAllOrderRoot;

    private TextView mAllOrderNumber;

    /**
     * Only MeetBeanEvent changes this badge's visibility; setOrderNumber leaves it alone.
     */
    private View mAllOrderNumWrap;

    // 待确认订单
    private View wait_confirm;

    private TextView wait_confirm_txt;

    private View wait_confirm_num_wrap;

    // 待付款订单
    private View wait_pay;

    // 待付款订单数量
    private TextView wait_pay_txt;

    private View wait_pay_num_wrap;

    private View wait_travel;

    private ImageView fragment_text_01_imag;

    private TextView fragment_text_01_me_order;

    private TextView wait_travel_txt;

    private View wait_travel_num_wrap;

    private TextView finished_txt;

    private View finished_num_wrap;

    private LinearLayout unsubscribe_list_btn;

    private LinearLayout revise_list_btn;

    private LinearLayout complain_list_btn;

    private LinearLayout refund_list_btn;

    private LinearLayout exchange_list_btn;

    private LinearLayout loca_lorder_list_btn;

    private LinearLayout custom_list_btn;

    // 待评价订单入口
    private View finished_order;

    /**
     * After an ORDER_COUNT response it holds the count strings that setOrderNumber reads.
     */
    private UserInfoModelFetch userInfoModelFetch;

    /**
     * Switches between progress, content and network-error views; OnNetWorkError checks its state.
     */
    private ProgressLayout progressLayout;

    /**
     * Its mLocalOrderList is read in dealWithLOCAl_ORDER_LIST after a LOCAL_ORDER_LIST response.
     */
    private LocalOrderModelFetch mLocalOrderModelFetch;

    // 静态方法一: opens the order centre's activity, MyOrderXXActivity, since this class is a
    // fragment.
    public static void startActivityForResult(Activity from, int requestCode) {
        Intent intent = new Intent(from, MyOrderXXActivity.class);
        // Because this calls Activity.startActivityForResult, the result goes to the given
        // activity's onActivityResult, not to this fragment.
        from.startActivityForResult(intent, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_my_order, null);
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so a second registration must not happen before that unregister.
        EventBus.getDefault().register(this);

        // Order matters: views must be bound before listeners are attached, and the fetch objects
        // must exist before getDataFromInternet uses them.
        initActionBar();
        initView();
        initListener();
        initModelFetch();
        getDataFromInternet();
        // Content is shown once the order counts arrive through OnMessageResponse.
        return rootView;
    }

    /**
     * Runs on the main thread because both branches change view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MeetBeanEvent(ActivityBean activityBean) {
        // The two checks are independent, so a bean matching both hides the badges and then makes
        // them visible again; a null getAcQX or getAcBean would throw here.
        if (activityBean.getAcQX().equals("qx")) {
            mAllOrderNumWrap.setVisibility(View.GONE);
            wait_pay_num_wrap.setVisibility(View.GONE);
            wait_confirm_num_wrap.setVisibility(View.GONE);
            wait_travel_num_wrap.setVisibility(View.GONE);
            finished_num_wrap.setVisibility(View.GONE);
        }
        if (activityBean.getAcBean().equals("dl")) {
            // Rebinds views and creates new fetch objects, each with this as listener, then shows
            // content at once instead of waiting for the counts.
            initActionBar();
            initView();
            initListener();
            initModelFetch();
            getDataFromInternet();
            progressLayout.showContent();
            mAllOrderNumWrap.setVisibility(View.VISIBLE);
            wait_pay_num_wrap.setVisibility(View.VISIBLE);
            wait_confirm_num_wrap.setVisibility(View.VISIBLE);
            wait_travel_num_wrap.setVisibility(View.VISIBLE);
            finished_num_wrap.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends both requests with a null argument; the answers arrive in OnMessageResponse. The
     * reload button and a successful bind also call this.
     */
    private void getDataFromInternet() {
        userInfoModelFetch.getOrderNumNew(null);
        mLocalOrderModelFetch.getLocalOrderList(null);
    }


    private void initModelFetch() {
        // The host context is cast to Activity, so the fragment must be attached to an Activity
        // when this runs.
        userInfoModelFetch = new UserInfoModelFetch((Activity) getContext());
        userInfoModelFetch.addResponseListener(this);
        mLocalOrderModelFetch = new LocalOrderModelFetch((Activity) getContext());
        mLocalOrderModelFetch.addResponseListener(this);
    }

    private void initListener() {
        // Every view registered here is dispatched by id in onClick.
        wait_confirm.setOnClickListener(this);
        wait_pay.setOnClickListener(this);
        wait_travel.setOnClickListener(this);
        fragment_text_01_imag.setOnClickListener(this);
        fragment_text_01_me_order.setOnClickListener(this);
        finished_order.setOnClickListener(this);
        mAllOrderRoot.setOnClickListener(this);
        unsubscribe_list_btn.setOnClickListener(this);
        revise_list_btn.setOnClickListener(this);
        complain_list_btn.setOnClickListener(this);
        refund_list_btn.setOnClickListener(this);
        exchange_list_btn.setOnClickListener(this);
        loca_lorder_list_btn.setOnClickListener(this);
        custom_list_btn.setOnClickListener(this);
    }

    private void initView() {
        // The progress view is shown while views are bound; the order counts' answer switches it
        // to content.
        progressLayout = (ProgressLayout) rootView.findViewById(R.id.progressLayout);
        progressLayout.showProgress();
        TextView reload = (TextView) rootView.findViewById(R.id.reload);
        // Retries both requests after a network error; a successful ORDER_COUNT answer replaces
        // the error view with content.
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromInternet();
            }
        });


        // 新订单 无支付 分支
        mAllOrderRoot = rootView.findViewById(R.id.mAllOrderRoot);
        mAllOrderNumber = (TextView) rootView.findViewById(R.id.mAllOrderNumber);
        mAllOrderNumWrap = rootView.findViewById(R.id.mAllOrderNumWrap);
        // 待确认订单
        wait_confirm = rootView.findViewById(R.id.wait_confirm);
        wait_confirm_txt = (TextView) rootView.findViewById(R.id.wait_confirm_txt);
        wait_confirm_num_wrap = rootView.findViewById(R.id.wait_confirm_num_wrap);
        // 待付款订单
        wait_pay = rootView.findViewById(R.id.wait_pay);
        wait_pay_txt = (TextView) rootView.findViewById(R.id.wait_pay_txt);
        wait_pay_num_wrap = rootView.findViewById(R.id.wait_pay_num_wrap);
        // 待出行订单
        wait_travel = rootView.findViewById(R.id.wait_travel);
        fragment_text_01_imag = (ImageView) rootView.findViewById(R.id.fragment_text_01_imag);
        fragment_text_01_me_order = (TextView) rootView.findViewById(R.id.fragment_text_01_me_order);
        wait_travel_txt = (TextView) rootView.findViewById(R.id.wait_travel_txt);
        wait_travel_num_wrap = rootView.findViewById(R.id.wait_travel_num_wrap);
        // 待评价订单
        finished_txt = (TextView) rootView.findViewById(R.id.finished_txt);
        finished_num_wrap = rootView.findViewById(R.id.finished_num_wrap);
        // 待评价订单入口
        finished_order = rootView.findViewById(R.id.finished_order);

        revise_list_btn = (LinearLayout) rootView.findViewById(R.id.revise_list_btn);
        unsubscribe_list_btn = (LinearLayout) rootView.findViewById(R.id.unsubscribe_list_btn);
        complain_list_btn = (LinearLayout) rootView.findViewById(R.id.complain_list_btn);
        refund_list_btn = (LinearLayout) rootView.findViewById(R.id.refund_list_btn);
        exchange_list_btn = (LinearLayout) rootView.findViewById(R.id.exchange_list_btn);
        loca_lorder_list_btn = (LinearLayout) rootView.findViewById(R.id.loca_lorder_list_btn);
        custom_list_btn = (LinearLayout) rootView.findViewById(R.id.custom_list_btn);

    }

    private void initActionBar() {
        ((TextView) rootView.findViewById(R.id.title)).setText("订单中心");
        rootView.findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // With no session, tapping any tile only opens sign-in with request code -1, and indexId
        // is not updated.
        if (SESSION.getInstance().isNull()) {
            SignInNewActivity.startActivityForResult((Activity) getContext(), -1);
            return;
        } else {
            indexId = v.getId();
            // Every order page is opened with request code 1000, and the string argument selects
            // which list to show; the header image and the title text open the same page.
            switch (indexId) {
                case R.id.mAllOrderRoot:
                    OrderLisNoPaytActivity.startActivityForResult((Activity) getContext(), 1000,"all");
                    break;
                // 待确认订单
                case R.id.wait_confirm:
                    OrderListActivity.startActivityForResult((Activity) getContext(), 1000, "await_check");
                    break;
                // 待付款订单
                case R.id.wait_pay:
                    OrderLisNoPaytActivity.startActivityForResult((Activity) getContext(), 1000, "await_pay");
                    break;
                case R.id.fragment_text_01_imag:
                    MyOrderXXActivity.startActivityForResult((Activity) getContext(), 1000);
                    break;
                case R.id.fragment_text_01_me_order:
                    MyOrderXXActivity.startActivityForResult((Activity) getContext(), 1000);
                    break;
                // 待出行订单
                case R.id.wait_travel:
                    OrderListActivity.startActivityForResult((Activity) getContext(), 1000, "trip");
                    break;
                // 待评价订单
                case R.id.finished_order:
                    CommentWaitActivity.startActivityForResult((Activity) getContext(), 1000);
                    break;
                case R.id.unsubscribe_list_btn:
                    OrderListTypeActivity.startActivityForResult((Activity) getContext(), 1000, "unsubscribe_list");
                    break;
                case R.id.revise_list_btn:
                    OrderListTypeActivity.startActivityForResult((Activity) getContext(), 1000, "revise_list");
                    break;
                case R.id.complain_list_btn:
                    OrderListTypeActivity.startActivityForResult((Activity) getContext(), 1000, "complain_list");
                    break;
                case R.id.refund_list_btn:
                    OrderListTypeActivity.startActivityForResult((Activity) getContext(), 1000, "refund_list");
                    break;
                case R.id.exchange_list_btn:
                    ExchangeListActivity.startActivityForResult((Activity) getContext(), 1000);
                    break;
                case R.id.loca_lorder_list_btn:
                    LocalOrderActivity.startActivityForResult((Activity) getContext(), 1000);
                    break;
                case R.id.custom_list_btn:
                    CustomListActivity.startActivityForResult((Activity) getContext(), 1000);
                    break;
            }
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // The URL tells the responses apart; an ORDER_COUNT answer shows content even if a network
        // error was showing.
        if (url.equals(UrlConst.ORDER_COUNT)) {
            progressLayout.showContent();
            setOrderNumber();
        } else if (url.equals(UrlConst.LOCAL_ORDER_LIST)) {
            dealWithLOCAl_ORDER_LIST();
        } else if (url.equals(UrlConst.ORDER_BIND)) {
            // After binding succeeds, both requests run again so the counts include the orders
            // just bound.
            ToastUtils.show("绑定成功");
            getDataFromInternet();
        }
    }

    private void dealWithLOCAl_ORDER_LIST() {
        // An empty list shows no dialog; with 3 local orders the prompt text contains 3.
        if (mLocalOrderModelFetch.mLocalOrderList.size() > 0) {
            new SweetAlertDialog((Activity) getContext(), 5).setCustomImage(R.drawable.beer1)
                    .setTitleText("小七提示")
                    .setContentText("您的手机上有" + mLocalOrderModelFetch.mLocalOrderList.size() + "个本地订单，是否关联到账户中？")
                    .setCancelText("取消")
                    .setConfirmText("关联")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The ORDER_BIND answer comes back through OnMessageResponse, which
                            // shows the toast and reloads.
                            mLocalOrderModelFetch.bindingOrder("", "all", SweetAlertDialog.getSweetAlertDialog((Activity) getContext()));
                            sDialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Each of the four counts follows one rule: blank or a value of 0 or less hides its badge, and
     * any other value shows the badge with the raw string. For example "3" shows 3, "03" shows 03,
     * and "0" or "" hides it. A non-numeric value makes Integer.parseInt throw
     * NumberFormatException out of OnMessageResponse.
     */
    private void setOrderNumber() {
        if (StringUtils.isBlank(userInfoModelFetch.mWaitCheck)) {
            wait_confirm_num_wrap.setVisibility(View.GONE);
        } else if (Integer.parseInt(userInfoModelFetch.mWaitCheck) <= 0) {
            wait_confirm_num_wrap.setVisibility(View.GONE);
        } else {
            wait_confirm_num_wrap.setVisibility(View.VISIBLE);
            wait_confirm_txt.setText(userInfoModelFetch.mWaitCheck);
        }

        if (StringUtils.isBlank(userInfoModelFetch.mwaitPay)) {
            wait_pay_num_wrap.setVisibility(View.GONE);
        } else if (Integer.parseInt(userInfoModelFetch.mwaitPay) <= 0) {
            wait_pay_num_wrap.setVisibility(View.GONE);
        } else {
            wait_pay_num_wrap.setVisibility(View.VISIBLE);
            wait_pay_txt.setText(userInfoModelFetch.mwaitPay);
        }

        if (StringUtils.isBlank(userInfoModelFetch.mTrip)) {
            wait_travel_num_wrap.setVisibility(View.GONE);
        } else if (Integer.parseInt(userInfoModelFetch.mTrip) <= 0) {
            wait_travel_num_wrap.setVisibility(View.GONE);
        } else {
            wait_travel_num_wrap.setVisibility(View.VISIBLE);
            wait_travel_txt.setText(userInfoModelFetch.mTrip);
        }

        if (StringUtils.isBlank(userInfoModelFetch.mWaitComment)) {
            finished_num_wrap.setVisibility(View.GONE);
        } else if (Integer.parseInt(userInfoModelFetch.mWaitComment) <= 0) {
            finished_num_wrap.setVisibility(View.GONE);
        } else {
            finished_num_wrap.setVisibility(View.VISIBLE);
            finished_txt.setText(userInfoModelFetch.mWaitComment);
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable responseString, JSONObject errorResponse) throws JSONException {
        // The error view is shown only if content is not already on screen, so a failure on a
        // later reload keeps the earlier counts visible.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; state passes
     * through arguments instead.
     */
    public MyOrderActivity() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // Only calls through to the superclass; all setup happens in onCreateView.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Stops event delivery before the views go away, so MeetBeanEvent never touches a
        // destroyed view; it also allows registering again in the next onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    // 静态方法二
    public static MyOrderActivity newInstance(String ABC) {
        Bundle args = new Bundle();
        // The value goes into the arguments Bundle under the key "args3", which survives when the
        // framework recreates the fragment.
        args.putString("args3", ABC);
        MyOrderActivity fragment = new MyOrderActivity();
        fragment.setArguments(args);
        return fragment;
    }

}
