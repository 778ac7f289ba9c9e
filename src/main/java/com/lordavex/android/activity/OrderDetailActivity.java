/*
 * Shows one order fetched from the server: a progress header, actions that depend on status,
 * contact, passport and invoice details, booked services with their booking records, prices and a
 * message thread. onCreate wires the views, then getDataFromInternet requests the order. Replies
 * from both model fetches arrive in OnMessageResponse, which dispatches on the request URL. An
 * order reply is kept in static_order_detail_info, triggers the activity-info request that governs
 * the share button, and is rendered by the set* methods. Edit, payment, sign-in and comment
 * screens are started for result with codes 1000 to 1006, and onActivityResult sends updates or
 * reloads. Voucher downloads run through OrderDetailActivityHandler.
 */
package com.lordavex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.shequ.TravelProveActivity;
import com.lordavex.android.activity.util.Intents;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.ConfigConst;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.fragment.TraveiProveFragment;
import com.lordavex.android.model.FLIGHT_INFO;
import com.lordavex.android.model.GOOD_SERVICE;
import com.lordavex.android.model.HOTEL_INFO;
import com.lordavex.android.model.MY_MESSAGE;
import com.lordavex.android.model.ORDER_DETAIL_INFO;
import com.lordavex.android.model.PASSPORT_INFO;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.TRAVEL_PROOF_LIST;
import com.lordavex.android.model.instrument.OrderNoticeBean;
import com.lordavex.android.modelfetch.ActivityInfoModelFetch;
import com.lordavex.android.modelfetch.OrderDetailModelFetch;
import com.lordavex.android.tool.SaveTravelProofTool;
import com.lordavex.android.tool.ShareTool;
import com.lordavex.android.tool.WxFriendShare;
import com.lordavex.android.view.ContactPopWindow;
import com.lordavex.android.view.TradeItemBodyCell;
import com.lordavex.android.view.instrument.PassPortPopWindow;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity implements BusinessResponse {

    private Button first_button;
    /**
     * Inflates the message, service, separator and booking rows, each with a null parent, so the
     * root layout_ attributes of a row are ignored and its container supplies default layout
     * parameters when the row is added.
     */
    private LayoutInflater inflater;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * intenr数据
     */
    private String phone;
    /**
     * order_id and phone come from the intent extras and go with every order request; phone is
     * null when the three-argument starter was used.
     */
    private String order_id;
    /**
     * Filled by setOrderStatus from each rendered reply and passed to the payment screen and to
     * CommodityLogActivity; it is null until the first reply is rendered.
     */
    private String order_sn;

    /**
     * 显示头部
     */
    private TextView status_str_sub;
    private TextView status_title;
    private TextView status_str;
    private TextView improve_book_man_inform_text;
    private TextView to_buyer;

    /**
     * 价格信息
     */
    private TextView original_goods_price_text;// 商品总额
    private TextView order_amount;
    private LinearLayout save_total;
    private TextView save_total_text;
    private LinearLayout shipping_fee;
    private TextView shipping_fee_text;// 运费
    private LinearLayout discount;// 优惠减免
    private TextView discount_text;
    private LinearLayout order_money_paid;// 已付款
    private TextView order_money_paid_text;
    private LinearLayout other_order_money_paid;
    private TextView other_order_money_paid_text;
    private LinearLayout surplus;// 余额抵用
    private TextView surplus_text;
    private LinearLayout integral_money;
    private TextView integral_money_text;// 积分兑换金额
    private LinearLayout bonus;
    private TextView bonus_text;
    private LinearLayout give_fund_total;
    private TextView give_fund_total_text;// 赠送基金

    /**
     * 留言信息
     */
    private LinearLayout order_message;
    private TextView order_message_text;

    /**
     * 留言信息
     */
    private LinearLayout wrap_my_message;
    private EditText msg_edit;
    private FrameLayout msg_submit;

    /**
     * 服务清单
     */
    private LinearLayout service_list_contain_root;
    private LinearLayout service_list_contain;
    private LinearLayout wrap_book_inform;
    private LinearLayout order_detail_book_inform_contain;

    /**
     * 下载安排详情
     */
    private String myproofPath = ConfigConst.PROOF_DIR_PATH;
    private Button look_button;

    private FrameLayout pay;

    /**
     * Created in initData on the main thread and handed to each SaveTravelProofTool thread, so the
     * messages those threads send to it are handled on the main thread.
     */
    public OrderDetailActivityHandler messageHandler;
    private OrderDetailModelFetch orderDetailModelFetch;
    private ActivityInfoModelFetch activityInfoModelFetch;
    private FrameLayout ac_orde_detail_fragment_xx;
    private LinearLayout ac_orde_detail_fragment_01_ll;
    private ImageView ac_orde_detail_fragment_buttonimag;

    /**
     * Tells OnMessageResponse how to treat an ORDER_DETAIL or ORDER_INFO reply. With 1 the reply
     * is rendered. With 2 a message was just saved and a fresh load starts. With any other value
     * only the passport notice is checked. The field starts at 0 and becomes 1 in onCreate.
     */
    private int flag = 0;
    /**
     * Set when payment returns success under request 1001; doFinish then reports result 1001 to
     * the caller.
     */
    private boolean doPay = false;

    /**
     * Shared copy of the last rendered order, read by the share button's click listener and by
     * succeedGetActivityInfo. Because it is static, every instance of this activity shares it, and
     * onDestroy of any instance clears it.
     */
    public static ORDER_DETAIL_INFO static_order_detail_info = null;

    /**
     * 控件
     */
    // 顶部
    @Bind(R.id.ac_order_detail_tab_img_01)
    ImageView acOrderDetailTabImg01;
    @Bind(R.id.ac_order_detail_tab_img_ll_01)
    ImageView acOrderDetailTabImgLl01;
    @Bind(R.id.ac_order_detail_tab_img_ll_02)
    ImageView acOrderDetailTabImgLl02;
    @Bind(R.id.ac_order_detail_tab_img_02)
    ImageView acOrderDetailTabImg02;
    @Bind(R.id.ac_order_detail_tab_img_ll_03)
    ImageView acOrderDetailTabImgLl03;
    @Bind(R.id.ac_order_detail_tab_img_ll_04)
    ImageView acOrderDetailTabImgLl04;
    @Bind(R.id.ac_order_detail_tab_img_03)
    ImageView acOrderDetailTabImg03;
    @Bind(R.id.ac_order_detail_tab_img_ll_05)
    ImageView acOrderDetailTabImgLl05;
    @Bind(R.id.ac_order_detail_tab_img_ll_06)
    ImageView acOrderDetailTabImgLl06;
    @Bind(R.id.c_order_detail_tab_img_04)
    ImageView cOrderDetailTabImg04;
    @Bind(R.id.ac_order_detail_tab_img_ll_07)
    ImageView acOrderDetailTabImgLl07;
    @Bind(R.id.ac_order_detail_tab_img_ll_08)
    ImageView acOrderDetailTabImgLl08;
    @Bind(R.id.ac_order_detail_tab_img_05)
    ImageView acOrderDetailTabImg05;
    @Bind(R.id.ac_order_detail_btn_d_01)
    Button acOrderDetailBtnD01;
    @Bind(R.id.ac_order_detail_text_s01)
    TextView acOrderDetailTextS01;
    private PtrClassicFrameLayout pullToRefresh;
    private ScrollView order_detail_body;
    private ProgressLayout progressLayout;
    /**
     * Built once, from the first order notice that needs showing, and reused for every later
     * reply.
     */
    private PassPortPopWindow passPortPopWindow;

    private ContactPopWindow contactPopWindow;

    /**
     * 初始化信息按钮PopWindows
     */
    private void initContactPopWindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = mLayoutInflater.inflate(R.layout.contact_us, new LinearLayout(this));
        contactPopWindow = new ContactPopWindow(this, layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Opens the order without a phone number; the phone extra is then null.
     */
    public static void startActivityForResult(Activity activity, int requestCode, final String order_id) {
        startActivityForResult(activity, requestCode, order_id, null);
    }

    /**
     * Both values travel as string extras and are read back by initIntent. The caller gets its
     * answer in onActivityResult under requestCode, with result 1001 after a payment made here
     * (see doFinish).
     */
    public static void startActivityForResult(Activity activity, int requestCode, final String order_id,
                                              final String phone) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("phone", phone);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_order_detail);
        // These steps depend on their order. ButterKnife.bind fills the fields that initListener
        // uses. initData creates the inflater and handler. initView finds pullToRefresh before
        // initPullToRefresh configures it. The model fetches must exist before getDataFromInternet
        // sends the first request.
        ButterKnife.bind(this);
        initActionBar();
        initIntent();
        initData();
        initView();
        initPullToRefresh();
        initListener();
        initModelFetch();
        // 初始化弹出信息按钮
        initContactPopWindow();
        getDataFromInternet();
    }

    /**
     * 显示弹出信息按钮的PopWindows
     */
    private void showPopWindows() {
        // Toggles the contact popup: a second tap on any of its triggers hides it again. It is
        // placed with bottom-right gravity and no offset.
        if (contactPopWindow.isShowing()) {
            contactPopWindow.dismiss();
        } else {
            contactPopWindow.showAtLocation((View) null, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        }

    }

    private void initPullToRefresh() {
        // header
        final MaterialHeader header = new MaterialHeader(this);
        // Spinner colours come from the google_colors array resource; the header is padded 15dp
        // above and 10dp below.
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(pullToRefresh);
        pullToRefresh.setHeaderView(header);
        // The header is registered both as the header view and as a UI handler, so it follows the
        // pull progress.
        pullToRefresh.addPtrUIHandler(header);

        // A refresh keeps its indicator for at least 1000 ms even when the reply arrives sooner,
        // and the pinned content stays in place while the header slides over it.
        pullToRefresh.setLoadingMinTime(1000);
        pullToRefresh.setPinContent(true);
        pullToRefresh.setLastUpdateTimeRelateObject(this);
        pullToRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when order_detail_body cannot scroll further up,
                // i.e. it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, order_detail_body, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads without a progress dialog and leaves flag unchanged. Since flag
                // is 1 after the first load, the reply is rendered and refreshComplete in
                // OnMessageResponse ends the animation; a failure ends it through refreshFailed.
                orderDetailModelFetch.getOrderDetail(order_id, phone, null, null);
            }
        });
    }

    /**
     * 监听器
     */
    private void initListener() {
        // Opens CommodityLogActivity with the order id and number. order_sn is read at click time,
        // so it is the value set by the latest rendered reply.
        acOrderDetailBtnD01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", order_id);
                bundle.putString("order_sn", order_sn);
                Intents.getIntents().Intent(OrderDetailActivity.this, CommodityLogActivity.class, bundle);
            }
        });

        // 留言按钮
        msg_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a session no message is sent and only a toast is shown.
                if (SESSION.getInstance().isNull()) {
                    ToastUtils.show("请联系客户修改");
                } else {
                    // The blank check uses the raw text, while the saved text is trimmed, so
                    // leading and trailing spaces are removed before sending.
                    if (StringUtils.isBlank(msg_edit.getText().toString())) {
                        ToastUtils.show("留言信息为空");
                    } else {
                        // flag 2 makes the next order reply in OnMessageResponse start a reload
                        // and clear the input instead of rendering.
                        flag = 2;
                        orderDetailModelFetch.saveMsg(order_id, msg_edit.getText().toString().trim(), SweetAlertDialog
                                .getSweetAlertDialog(OrderDetailActivity.this));
                    }
                }
            }
        });

    }

    private void getDataFromInternet() {
        // Full load with a SweetAlertDialog passed to the fetch; flag 1 tells OnMessageResponse to
        // render the reply.
        flag = 1;
        orderDetailModelFetch.getOrderDetail(order_id, phone, null,
                SweetAlertDialog.getSweetAlertDialog(OrderDetailActivity.this));
    }

    private void initModelFetch() {
        // Both fetches report to this activity through BusinessResponse, so OnMessageResponse and
        // OnNetWorkError receive the replies of each.
        orderDetailModelFetch = new OrderDetailModelFetch(this);
        orderDetailModelFetch.addResponseListener(this);
        // The activity fetch is created only if absent, while the order fetch is replaced on every
        // call.
        if (activityInfoModelFetch == null) {
            activityInfoModelFetch = new ActivityInfoModelFetch(this);
            activityInfoModelFetch.addResponseListener(this);
        }
    }

    private LinearLayout myMessageLayout;
    /**
     * 分享控件
     */
    private TextView tvShare;
    private LinearLayout linearDriverTour;

    // 修改信息 控件
    private LinearLayout mInvoiceRoot;
    private TextView mInvoiceName;
    private TextView mInvoiceAddress;
    private Button mInvoiceEdit;
    private Button mContactEdit;
    private TextView mName;
    private TextView mPhone;
    private TextView mEmail;
    private TextView mWechat;
    private TextView mPassportName;
    private TextView mPassportNo;

    private void initView() {
        myMessageLayout = ((LinearLayout) findViewById(R.id.myMessageLayout));
        mInvoiceRoot = ((LinearLayout) findViewById(R.id.mInvoiceRoot));
        mInvoiceEdit = ((Button) findViewById(R.id.mInvoiceEdit));
        mInvoiceName = ((TextView) findViewById(R.id.mInvoiceName));
        mInvoiceAddress = ((TextView) findViewById(R.id.mInvoiceAddress));
        mContactEdit = ((Button) findViewById(R.id.mContactEdit));
        mName = ((TextView) findViewById(R.id.mName));
        mPhone = ((TextView) findViewById(R.id.mPhone));
        mEmail = ((TextView) findViewById(R.id.mEmail));
        mWechat = ((TextView) findViewById(R.id.mWechat));
        mPassportName = ((TextView) findViewById(R.id.mPassportName));
        mPassportNo = ((TextView) findViewById(R.id.mPassportNo));
        // 留言
        order_message = (LinearLayout) findViewById(R.id.order_message);
        lyFirst = (LinearLayout) findViewById(R.id.lyFirst);
        order_message_text = (TextView) findViewById(R.id.order_message_text);
        pullToRefresh = (PtrClassicFrameLayout) findViewById(R.id.pullToRefresh);
        order_detail_body = (ScrollView) findViewById(R.id.order_detail_body);
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The progress view stays until a rendered reply calls showContent, or until a network
        // error or a missing goods list replaces it.
        progressLayout.showProgress();

        TextView reload = (TextView) findViewById(R.id.reload);
        // Reload button of the error state; it repeats the initial load, including setting flag to
        // 1.
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromInternet();
            }
        });


        look_button = (Button) findViewById(R.id.look_button);// 下载安排详情

        ac_orde_detail_fragment_xx = (FrameLayout) findViewById(R.id.ac_orde_detail_fragment_xx);
        ac_orde_detail_fragment_01_ll = (LinearLayout) findViewById(R.id.ac_orde_detail_fragment_01_ll);
        ac_orde_detail_fragment_buttonimag = (ImageView) findViewById(R.id.ac_orde_detail_fragment_buttonimag);

        status_title = (TextView) findViewById(R.id.status_title);
        status_str = (TextView) findViewById(R.id.status_str);
        improve_book_man_inform_text = (TextView) findViewById(R.id.improve_book_man_inform_text);
        to_buyer = (TextView) findViewById(R.id.to_buyer);
        first_button = (Button) findViewById(R.id.first_button);
        status_str_sub = (TextView) findViewById(R.id.status_str_sub);
        // 价格信息
        original_goods_price_text = (TextView) findViewById(R.id.original_goods_price_text);// 商品总额
        order_amount = (TextView) findViewById(R.id.order_amount);
        save_total_text = (TextView) findViewById(R.id.save_total_text);
        save_total = (LinearLayout) findViewById(R.id.save_total);
        shipping_fee_text = (TextView) findViewById(R.id.shipping_fee_text);// 运费
        shipping_fee = (LinearLayout) findViewById(R.id.shipping_fee);
        discount_text = (TextView) findViewById(R.id.discount_text);// 优惠减免
        discount = (LinearLayout) findViewById(R.id.discount);
        order_money_paid_text = (TextView) findViewById(R.id.order_money_paid_text);// 已付金额
        order_money_paid = (LinearLayout) findViewById(R.id.order_money_paid);
        other_order_money_paid_text = (TextView) findViewById(R.id.other_order_money_paid_text);// 已退款
        other_order_money_paid = (LinearLayout) findViewById(R.id.other_order_money_paid);
        surplus_text = (TextView) findViewById(R.id.surplus_text);// 余额抵用
        surplus = (LinearLayout) findViewById(R.id.surplus);
        integral_money_text = (TextView) findViewById(R.id.integral_money_text);// 积分兑换金额
        integral_money = (LinearLayout) findViewById(R.id.integral_money);
        bonus_text = (TextView) findViewById(R.id.bonus_text);
        bonus = (LinearLayout) findViewById(R.id.bonus);
        give_fund_total_text = (TextView) findViewById(R.id.give_fund_total_text);// 赠送基金
        give_fund_total = (LinearLayout) findViewById(R.id.give_fund_total);

        // 留言信息
        wrap_my_message = (LinearLayout) findViewById(R.id.wrap_my_message);
        msg_submit = (FrameLayout) findViewById(R.id.msg_submit);
        msg_edit = (EditText) findViewById(R.id.msg_edit);
        // 服务清单、预订信息
        service_list_contain = (LinearLayout) findViewById(R.id.service_list_contain);
        service_list_contain_root = (LinearLayout) findViewById(R.id.service_list_contain_root);
        wrap_book_inform = (LinearLayout) findViewById(R.id.wrap_book_inform);
        order_detail_book_inform_contain = (LinearLayout) findViewById(R.id.order_detail_book_inform_contain);

        // Without a session the whole message section is hidden; setMyMessage may also hide it
        // later for statuses 0 and 6.
        if (SESSION.getInstance().isNull()) {
            myMessageLayout.setVisibility(View.GONE);
        } else {
            myMessageLayout.setVisibility(View.VISIBLE);
        }

        tvShare = ((TextView) findViewById(R.id.tvShare));
        tvShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Orders with status 3 to 7 share through ShareTool. Every other status uses
                // WxFriendShare and also stores order_id on its static field. Both paths read
                // static_order_detail_info and the activity info, which earlier replies fill;
                // succeedGetActivityInfo decides when this view is visible.
                switch (static_order_detail_info.status) {
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        ShareTool.startShare(
                                OrderDetailActivity.this,
                                activityInfoModelFetch.activity_info.shareContent,
                                activityInfoModelFetch.activity_info.icon,
                                activityInfoModelFetch.activity_info.title,
                                activityInfoModelFetch.activity_info.url);
                        break;
                    default:
                        WxFriendShare.startShare(OrderDetailActivity.this, activityInfoModelFetch.activity_info.shareContent,
                                activityInfoModelFetch.activity_info.icon, activityInfoModelFetch.activity_info.title, activityInfoModelFetch.activity_info.url);
                        WxFriendShare.order_id = order_id;
                        break;
                }
            }
        });

        linearDriverTour = ((LinearLayout) this.findViewById(R.id.linearDriverTour));
    }

    private void initData() {
        inflater = LayoutInflater.from(this);
        messageHandler = new OrderDetailActivityHandler();
        doPay = false;
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            phone = intent.getStringExtra("phone");
            order_id = intent.getStringExtra("order_id");
        }
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("订单详情");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFinish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs doFinish. Other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                doFinish();
                break;
        }

        // Returning true consumes the back key, so the default handling does not finish the
        // activity a second time after doFinish; other keys return whatever the superclass
        // returns.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * 退出
     */
    private void doFinish() {
        // After a successful payment the caller gets result 1001 and so can tell a payment
        // happened; otherwise no result is set.
        if (doPay) {
            setResult(1001);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void OnNetWorkError(int requestCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {

        // Stops a running pull-to-refresh. The network error replaces the screen only while no
        // content has been shown yet, so a failed refresh keeps the previous order on screen.
        pullToRefresh.refreshFailed();
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }

    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCacheData) throws JSONException {

        // ORDER_DETAIL and ORDER_INFO replies are handled alike.
        if (url.equals(UrlConst.ORDER_DETAIL) || url.equals(UrlConst.ORDER_INFO)) {
            if (flag == 1) {
                // A reply without parsed order data is ignored entirely, leaving the progress view
                // and any refresh animation as they are.
                if (orderDetailModelFetch.order_detail_info == null) {
                    return;
                }
                // The reply is stored before the activity-info request goes out, because
                // succeedGetActivityInfo reads the stored status when that request answers.
                static_order_detail_info = orderDetailModelFetch.order_detail_info;
                getDataFromGetActivityInfo();
                // A null goods list shows the no-data text in the progress view and skips all
                // rendering.
                if (static_order_detail_info.goods_list == null) {
                    progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
                } else {
                    // setServiceList reads the order from orderDetailModelFetch instead of taking
                    // a parameter; here that is the same object as the stored copy.
                    setHeadContent(static_order_detail_info);
                    setOrderStatus(static_order_detail_info);
                    setUserInformation(static_order_detail_info);
                    setServiceList();
                    setPriceDetail(static_order_detail_info);
                    setOrderMessage(static_order_detail_info);
                    setMyMessage(static_order_detail_info);

                    // Only a rendered reply ends the refresh animation and swaps the progress view
                    // for the content.
                    pullToRefresh.refreshComplete();
                    progressLayout.showContent();
                }

            } else if (flag == 2) {
                // A message was saved. flag returns to 1 and the order is loaded again with a
                // dialog so the new message appears, then the input is emptied and loses focus.
                flag = 1;
                orderDetailModelFetch.getOrderDetail(order_id, phone, null,
                        SweetAlertDialog.getSweetAlertDialog(OrderDetailActivity.this));
                msg_edit.setText("");
                msg_edit.clearFocus();
            }

            // Runs after both branches, so the passport notice can appear after each load, refresh
            // or message save.
            showPassPortPopWindow(orderDetailModelFetch.order_detail_info.orderNoticeBean);

        } else if (url.equals(UrlConst.UPDATE_CONTACT_INFORMATION)) {
            // Contact update: shows a success toast and reloads through the pull-to-refresh path,
            // whose onRefreshBegin calls getOrderDetail.
            ToastUtils.show("修改成功");
            pullToRefresh.autoRefresh();

        } else if (url.equals(UrlConst.UPDATE_VISITOR_INFORMATION)) {
            // The visitor update reloads without a toast. onActivityResult sends it together with
            // the contact update, so one edit can start two refreshes.
            pullToRefresh.autoRefresh();

        } else if (url.equals(UrlConst.UPDATE_INVOICE_INFORMATION)) {
            ToastUtils.show("修改成功");
            pullToRefresh.autoRefresh();

        } else if (url.equals(UrlConst.GET_ACTIVITY_INFO)) {
            // The activity info decides the share button; see succeedGetActivityInfo.
            succeedGetActivityInfo();
        }
    }

    private void getDataFromGetActivityInfo() {
        // Requests the activity tied to this order; its reply, under GET_ACTIVITY_INFO, reaches
        // succeedGetActivityInfo.
        activityInfoModelFetch.getActivityInfo(order_id);
    }

    private void succeedGetActivityInfo() {
        // Share button visibility by activity status and order status. With activity "1" it shows
        // only for order statuses other than 0 and 3 to 7 (status 2 shows, 5 hides). With "2" it
        // shows only for 3 to 7 (5 shows, 2 hides). Any other activity status hides it. Combined
        // with the click handler in initView, "1" always shares through WxFriendShare and "2"
        // through ShareTool.
        int status = static_order_detail_info.status;
        if (activityInfoModelFetch.activity_info.status.equals("1")) {
            if (status == 3
                    || status == 4
                    || status == 5
                    || status == 6
                    || status == 7) {
                tvShare.setVisibility(View.GONE);
            } else {
                if (status == 0){
                    tvShare.setVisibility(View.GONE);
                }else {
                    tvShare.setVisibility(View.VISIBLE);
                }
            }
        } else if (activityInfoModelFetch.activity_info.status.equals("2")) {
            if (status == 3
                    || status == 4
                    || status == 5
                    || status == 6
                    || status == 7) {
                tvShare.setVisibility(View.VISIBLE);
            } else {
                tvShare.setVisibility(View.GONE);
            }
        } else {
            tvShare.setVisibility(View.GONE);
        }
    }

    /**
     * 显示留言
     *
     * @param order_detail_info
     */
    private void setOrderMessage(ORDER_DETAIL_INFO order_detail_info) {
        // The buyer's order note is shown only when it has non-blank text.
        if (StringUtils.isBlank(order_detail_info.postscript)) {
            order_message.setVisibility(View.GONE);
        } else {
            order_message.setVisibility(View.VISIBLE);
            order_message_text.setText(order_detail_info.postscript);
        }
    }

    /**
     * 显示留言内容
     */
    private void setMyMessage(ORDER_DETAIL_INFO order_detail_info) {
        ArrayList<MY_MESSAGE> message_list = order_detail_info.message_list;
        // The thread is rebuilt from scratch only when there are messages. With none, the existing
        // cells stay and, for order status 0 or 6, the whole message section is hidden.
        if (message_list.size() > 0) {
            wrap_my_message.removeAllViews();

            for (int i = 0; i < message_list.size(); i++) {
                MY_MESSAGE message = message_list.get(i);
                // A non-blank reply stored on a message is shown first, as a grey reply cell above
                // that message.
                if (message.re_msg_content != null && !"".equals(message.re_msg_content.trim())) {
                    View adminMsgCell = getMsgCell("七洲回复您：" + message.re_msg_content, "回复", message.re_msg_time, 1);
                    adminMsgCell.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    wrap_my_message.addView(adminMsgCell);
                }
                // Messages of type 5 are themselves replies and get the same grey, green-text
                // reply style; all others show their own type label.
                if (message.msg_type_int != null && message.msg_type_int == 5) {
                    View adminMsgCell = getMsgCell("七洲回复您：" + message.msg_content, "回复", message.msg_time, 1);
                    adminMsgCell.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    wrap_my_message.addView(adminMsgCell);
                } else {
                    View message_cell = getMsgCell(message.msg_content, message.msg_type, message.msg_time, null);
                    wrap_my_message.addView(message_cell);
                }
            }
        } else {
            if (order_detail_info.status == 0 || 6 == order_detail_info.status) {
                myMessageLayout.setVisibility(View.GONE);
            }

        }
        // For status 0 or 6 the contact edit button is hidden whether or not messages exist;
        // setOrderStatus also hides it for statuses 0, 4 and 5.
        if (order_detail_info.status == 0 || 6 == order_detail_info.status) {
            mContactEdit.setVisibility(View.GONE);
        }

    }

    private View getMsgCell(String time, String message, String money, Integer type) {
        // The first argument becomes the message body, and the second and third are joined as
        // label@time. For example, (body, "label", "T", 1) gives the body text and "label@T". Type
        // 1 turns the body green; null or any other type keeps the layout colour.
        View msgCell = inflater.inflate(R.layout.order_detail_my_message_cell, null);
        TextView msg_content = (TextView) msgCell.findViewById(R.id.msg_content);
        TextView msg_type_time = (TextView) msgCell.findViewById(R.id.msg_type_time);
        msg_content.setText(time);
        msg_type_time.setText(message + "@" + money);
        if (type != null && type == 1) {
            msg_content.setTextColor(Color.parseColor("#18b52c"));
        }
        return msgCell;

    }

    /**
     * 价格信息总计
     */
    private void setPriceDetail(ORDER_DETAIL_INFO order_detail_info) {
        // Each amount arrives as a string and is parsed with Float.parseFloat, which throws for
        // null or non-numeric text and stops the rendering steps that follow it in
        // OnMessageResponse. The formatted strings, not the parsed values, are what the rows
        // display.
        original_goods_price_text.setText(order_detail_info.original_goods_price_formated);
        order_amount.setText(order_detail_info.formated_order_amount);
        // 运费
        if (Float.parseFloat(order_detail_info.shipping_fee) > 0) {
            // The shipping, discount and bonus rows appear only for amounts above zero; the
            // shipping amount gets a leading plus sign.
            shipping_fee_text.setText("+" + order_detail_info.formated_shipping_fee);
            shipping_fee.setVisibility(View.VISIBLE);
        } else {
            shipping_fee.setVisibility(View.GONE);
        }

        // 优惠
        if (Float.parseFloat(order_detail_info.discount) > 0) {
            discount_text.setText("" + order_detail_info.formated_discount);
            discount.setVisibility(View.VISIBLE);
        } else {
            discount.setVisibility(View.GONE);
        }

        // 已付款
        if (Float.parseFloat(order_detail_info.money_paid) > 0 || Float.parseFloat(order_detail_info.money_paid) < -0.005) {
            // The paid, other-paid, balance and points rows also appear for amounts below -0.005.
            // A value of -12.50 is therefore listed, while -0.001 or an exact 0 hides the row.
            order_money_paid_text.setText("" + order_detail_info.formated_money_paid);
            order_money_paid.setVisibility(View.VISIBLE);
        } else {
            order_money_paid.setVisibility(View.GONE);
        }

        // 已付款其他
        if (Float.parseFloat(order_detail_info.other_money_paid) > 0 || Float.parseFloat(order_detail_info.other_money_paid) < -0.005) {
            other_order_money_paid_text.setText("" + order_detail_info.formated_other_money_paid);
            other_order_money_paid.setVisibility(View.VISIBLE);
        } else {
            other_order_money_paid.setVisibility(View.GONE);
        }

        // 余额抵用
        if (Float.parseFloat(order_detail_info.surplus) > 0 || Float.parseFloat(order_detail_info.surplus) < -0.005) {
            surplus_text.setText("" + order_detail_info.formated_surplus);
            surplus.setVisibility(View.VISIBLE);
        } else {
            surplus.setVisibility(View.GONE);
        }

        // 积分抵用
        if (Float.parseFloat(order_detail_info.integral_money) > 0 || Float.parseFloat(order_detail_info.integral_money) < -0.005) {
            integral_money_text.setText("" + order_detail_info.formated_integral_money);
            integral_money.setVisibility(View.VISIBLE);
        } else {
            integral_money.setVisibility(View.GONE);
        }

        // bonus_text
        if (Float.parseFloat(order_detail_info.bonus) > 0) {
            bonus_text.setText("" + order_detail_info.formated_bonus);
            bonus.setVisibility(View.VISIBLE);
        } else {
            bonus.setVisibility(View.GONE);
        }

        // 赠送基金
        if (Integer.parseInt(order_detail_info.order_status_int) == 2
                || order_detail_info.order_status_int.equals("3")) {
            // order_status_int "2" or "3" hides the fund row; for other values only its text is
            // set and the row keeps its current visibility. The first test parses the string, so a
            // non-numeric value throws before the second test runs.
            give_fund_total.setVisibility(View.GONE);
        } else {
            give_fund_total_text.setText(order_detail_info.give_fund_total);
        }

    }

    /**
     * 设置服务清单
     */
    @SuppressWarnings("InflateParams")
    private void setServiceList() {
        // Builds the service list and, below it, the booking records from the goods of the current
        // order; an empty list hides both sections.
        ArrayList<GOOD_SERVICE> goods_list = orderDetailModelFetch.order_detail_info.goods_list;
        if (goods_list.size() > 0) {
            service_list_contain_root.setVisibility(View.VISIBLE);
            // Rows are rebuilt on every reply, so a refresh replaces them rather than appending.
            service_list_contain.removeAllViews();
            View service_list_cell;
            for (int i = 0; i < goods_list.size(); i++) {
                final GOOD_SERVICE goods = goods_list.get(i);
                service_list_cell = inflater.inflate(R.layout.service_list_cell, null);
                // 商品信息
                TradeItemBodyCell trade_item_body_cell = (TradeItemBodyCell) service_list_cell;
                // The layout's root has to be a TradeItemBodyCell, since the inflated view is cast
                // to it; the goods id is stored on that cell.
                trade_item_body_cell.goods_id = goods.goods_id;

                ImageView image = (ImageView) trade_item_body_cell.findViewById(R.id.goods_thumb_image);
                // The thumbnail loads through the shared ImageLoader with the application-wide
                // display options.
                imageLoader.displayImage(goods_list.get(i).goods_thumb, image, LordavexApplication.options);


                TextView goods_name_text = (TextView) trade_item_body_cell.findViewById(R.id.goods_name_text);
                goods_name_text.setText(goods.goods_name);
                TextView svr_date_text = (TextView) trade_item_body_cell.findViewById(R.id.svr_date_text);
                svr_date_text.setText(goods.svr_date);
                // This listener is replaced on every pass of this loop and of the booking loop
                // below. The comment screen therefore opens for the last goods that has hotel,
                // flight or passport records, or, when none has any, for the last goods in the
                // list. It sends request 1000, and a 1001 result reloads the order.
                acOrderDetailTextS01.setOnClickListener(new OnClickListener() {// 订单评价 跳进评论
                    @Override
                    public void onClick(View v) {
                        CommentWaitDetailActivity.startActivityForResult(OrderDetailActivity.this,
                                1000, goods.goods_thumb, goods.goods_name, goods.svr_date, goods.goods_attr,
                                orderDetailModelFetch.order_detail_info.total_fee, goods.goods_id, order_id,
                                orderDetailModelFetch.order_detail_info.order_status_int);
                    }
                });
                TextView goods_attr_text = (TextView) trade_item_body_cell.findViewById(R.id.goods_attr_text);

                if (goods.goods_attr.length() > 1) {
                    goods_attr_text.setText(goods.goods_attr.replaceAll(":", "：").substring(0,
                            goods.goods_attr.length() - 1));
                    goods_attr_text.setVisibility(View.GONE);
                } else {
                    goods_attr_text.setVisibility(View.GONE);
                }

                TextView goods_number = (TextView) trade_item_body_cell.findViewById(R.id.goods_number);
                StringBuilder sbf = new StringBuilder();

                if (goods.age_attrs.size() > 0) {

                    for (int j = 0; j < goods.age_attrs.size(); j++) {
                        if (goods.age_attrs.get(j).number != 0) {
                            // Age groups with a non-zero count are listed as name×count, each
                            // followed by two tabs; counts 2 and 1 for groups A and B give
                            // "A×2\t\tB×1\t\t". Without age groups the plain goods number is
                            // shown.
                            sbf.append(goods.age_attrs.get(j).attrName + "×" + goods.age_attrs.get(j).number + "\t\t");
                        }
                    }
                } else {
                    sbf.append(goods.goods_number);
                }

                goods_number.setText(sbf.toString());

                TextView subtotal_text = (TextView) trade_item_body_cell.findViewById(R.id.subtotal_text);
                subtotal_text.setText(goods.subtotal);

                TextView opt_status = (TextView) trade_item_body_cell.findViewById(R.id.opt_status);

                // Only "0" and "1" map to a label; any other value leaves the text from the
                // layout.
                if (goods.opt_status.equals("0")) {
                    opt_status.setText("正常");
                } else if (goods.opt_status.equals("1")) {
                    opt_status.setText("取消");
                }

                service_list_contain.addView(service_list_cell);

                // A separator goes between rows but not after the last one.
                if (i < goods_list.size() - 1) {
                    View line_solid = inflater.inflate(R.layout.line_solid, null);
                    service_list_contain.addView(line_solid);
                }

            }

            // 预订信息
            order_detail_book_inform_contain.removeAllViews();

            // Becomes 1 once any goods has booking records, and decides whether the booking
            // section is shown at all.
            int is_book_inform = 0;
            for (int i = 0; i < goods_list.size(); i++) {
                final GOOD_SERVICE goods = goods_list.get(i);
                // 如果都是空的，说明没有预订信息,
                if (goods.hotel_info_list.size() != 0 || goods.flight_info_list.size() != 0
                        || goods.passport_info_list.size() != 0) {
                    is_book_inform = 1;

                    acOrderDetailTextS01.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommentWaitDetailActivity.startActivityForResult(OrderDetailActivity.this,
                                    1000, goods.goods_thumb, goods.goods_name, goods.svr_date, goods.goods_attr,
                                    orderDetailModelFetch.order_detail_info.total_fee, goods.goods_id, order_id,
                                    orderDetailModelFetch.order_detail_info.order_status_int);


                        }
                    });


                    // Each goods with records gets one card listing its passports first, then
                    // hotels, then flights; goods without records get no card.
                    View order_detail_book_inform_cell = inflater.inflate(R.layout.order_detail_book_inform_cell,
                            null);
                    order_detail_book_inform_contain.addView(order_detail_book_inform_cell);
                    TextView goods_name_text = (TextView) order_detail_book_inform_cell
                            .findViewById(R.id.goods_name_text);
                    goods_name_text.setText(goods.goods_name);
                    TextView svr_date_text = (TextView) order_detail_book_inform_cell.findViewById(R.id.svr_date_text);
                    svr_date_text.setText(goods.svr_date);
                    LinearLayout book_inform_contain = (LinearLayout) order_detail_book_inform_cell
                            .findViewById(R.id.book_inform_contain);

                    // 护照
                    for (int j = 0; j < goods.passport_info_list.size(); j++) {
                        // Set once per passport, always to the same goods, so it matches the
                        // assignment made just above for this goods.
                        acOrderDetailTextS01.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CommentWaitDetailActivity.startActivityForResult(
                                        OrderDetailActivity.this, 1000, goods.goods_thumb, goods.goods_name,
                                        goods.svr_date, goods.goods_attr,
                                        orderDetailModelFetch.order_detail_info.total_fee, goods.goods_id, order_id,
                                        orderDetailModelFetch.order_detail_info.order_status_int);

                            }
                        });
                        PASSPORT_INFO passport_info = goods.passport_info_list.get(j);
                        View order_detail_passport_inform_cell = inflater.inflate(
                                R.layout.order_detail_passport_inform_cell, null);
                        LinearLayout linearCnName = ((LinearLayout) order_detail_passport_inform_cell
                                .findViewById(R.id.linearCnName));
                        LinearLayout linearEnName = ((LinearLayout) order_detail_passport_inform_cell
                                .findViewById(R.id.linearEnName));
                        LinearLayout linearPassportNo = ((LinearLayout) order_detail_passport_inform_cell
                                .findViewById(R.id.linearPassportNo));
                        LinearLayout linearSex = ((LinearLayout) order_detail_passport_inform_cell
                                .findViewById(R.id.linearSex));
                        LinearLayout linearBrithDate = ((LinearLayout) order_detail_passport_inform_cell
                                .findViewById(R.id.linearBrithDate));

                        // 性别
                        if (!StringUtils.isBlank(passport_info.sex)) {
                            // Each passport field row is shown only when its value is non-blank.
                            // Sex is shown only for "1" or "2", mapped to male and female; any
                            // other value hides its row.
                            linearSex.setVisibility(View.VISIBLE);
                            TextView sex = (TextView) order_detail_passport_inform_cell.findViewById(R.id.sex);
                            switch (passport_info.sex) {
                                case "1":
                                    sex.setText("男");
                                    break;
                                case "2":
                                    sex.setText("女");
                                    break;
                                default:
                                    linearSex.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            linearSex.setVisibility(View.GONE);
                        }

                        if (!StringUtils.isBlank(passport_info.brith_date)) {
                            TextView brith_date = ((TextView) order_detail_passport_inform_cell
                                    .findViewById(R.id.brith_date));
                            brith_date.setText(passport_info.brith_date);
                            linearBrithDate.setVisibility(View.VISIBLE);
                        } else {
                            linearBrithDate.setVisibility(View.GONE);
                        }

                        if (!StringUtils.isBlank(passport_info.passport_no)) {
                            TextView passport_no = ((TextView) order_detail_passport_inform_cell
                                    .findViewById(R.id.passport_no));
                            passport_no.setText(passport_info.passport_no);
                            linearPassportNo.setVisibility(View.VISIBLE);
                        } else {
                            linearPassportNo.setVisibility(View.GONE);
                        }

                        if (!StringUtils.isBlank(passport_info.en_name)) {
                            TextView en_name = (TextView) order_detail_passport_inform_cell.findViewById(R.id.en_name);
                            en_name.setText(passport_info.en_name);
                            linearEnName.setVisibility(View.VISIBLE);
                        } else {
                            linearEnName.setVisibility(View.GONE);
                        }

                        if (!StringUtils.isBlank(passport_info.cn_name)) {
                            TextView cn_name = (TextView) order_detail_passport_inform_cell.findViewById(R.id.cn_name);
                            cn_name.setText(passport_info.cn_name);
                            linearCnName.setVisibility(View.VISIBLE);
                        } else {
                            linearCnName.setVisibility(View.GONE);
                        }

                        // Passport rows go into the card's inner container, not into the outer
                        // list.
                        book_inform_contain.addView(order_detail_passport_inform_cell);

                    }
                    // 酒店
                    for (int j = 0; j < goods.hotel_info_list.size(); j++) {

                        // Hotel rows show name, address and phone as received, without blank
                        // checks.
                        HOTEL_INFO hotel_info = goods.hotel_info_list.get(j);
                        View order_detail_hotel_inform_cell = inflater.inflate(
                                R.layout.order_detail_hotel_inform_cell, null);
                        TextView hotel = (TextView) order_detail_hotel_inform_cell.findViewById(R.id.hotel);
                        hotel.setText(hotel_info.hotel);
                        TextView hotel_add = (TextView) order_detail_hotel_inform_cell.findViewById(R.id.hotel_add);
                        hotel_add.setText(hotel_info.hotel_add);
                        TextView hotel_tel = (TextView) order_detail_hotel_inform_cell.findViewById(R.id.hotel_tel);
                        hotel_tel.setText(hotel_info.hotel_tel);
                        book_inform_contain.addView(order_detail_hotel_inform_cell);

                    }
                    // 航班
                    for (int j = 0; j < goods.flight_info_list.size(); j++) {

                        // Flight rows use the preformatted start and arrival times.
                        FLIGHT_INFO flight_info = goods.flight_info_list.get(j);
                        View order_detail_flight_inform_cell = inflater.inflate(
                                R.layout.order_detail_flight_inform_cell, null);
                        TextView flight = (TextView) order_detail_flight_inform_cell.findViewById(R.id.flight);
                        flight.setText(flight_info.flight);
                        TextView start_time = (TextView) order_detail_flight_inform_cell.findViewById(R.id.start_time);

                        start_time.setText(flight_info.formated_start_time);
                        TextView arrival_time = (TextView) order_detail_flight_inform_cell.findViewById(R.id.arrival_time);
                        arrival_time.setText(flight_info.formated_arrival_time);
                        book_inform_contain.addView(order_detail_flight_inform_cell);

                    }

                }
            }

            // is_book_inform
            if (is_book_inform != 0) {
                wrap_book_inform.setVisibility(View.VISIBLE);
            } else {
                wrap_book_inform.setVisibility(View.GONE);
            }
        } else {
            wrap_book_inform.setVisibility(View.GONE);
            service_list_contain_root.setVisibility(View.GONE);
        }
    }

    /**
     * 设置用户信息
     */
    private void setUserInformation(final ORDER_DETAIL_INFO order_detail_info) {
        // Fills the contact, passport and invoice sections and wires their edit buttons. The click
        // handlers capture this reply's order object, so they act on the data as of the last
        // render.
        mContactEdit.setText("修改");
        mInvoiceEdit.setText("修改");

        // 联系人信息
        mName.setText(order_detail_info.contact.cnName);
        // The phone is shown as area code and number joined by a hyphen; 86 and 1234 give
        // "86-1234".
        mPhone.setText(order_detail_info.contact.phoneArea + "-" + order_detail_info.contact.phone);
        mEmail.setText(order_detail_info.contact.email);
        mWechat.setText(order_detail_info.contact.wechat);
        // 护照
        mPassportName.setText(order_detail_info.visitor.cnName);
        mPassportNo.setText(order_detail_info.visitor.passportNo);
        // 修改联系人信息
        mContactEdit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Editing is refused with the sign-in or customer-service dialog when the status
                // is 0 or at least 4, when there is no session, or when isLocal is "1". For
                // example, status 2 with a session and a non-local order opens the editor; status
                // 5 never does.
                if ((order_detail_info.status >= 4) || (order_detail_info.status == 0)
                        || SESSION.getInstance().isNull() || order_detail_info.isLocal.equals("1")) {
                    showDialog();
                } else {
                    // Type "2" and the current contact and passport values prefill
                    // ShoppingInformationActivity; request 1003 brings the edited values back to
                    // onActivityResult.
                    Bundle data = new Bundle();
                    data.putString("type", "2");// type
                    // 联系人姓名
                    data.putString("name", order_detail_info.contact.cnName);
                    // 联系人电话
                    data.putString("phone", order_detail_info.contact.phoneArea + "-"
                            + order_detail_info.contact.phone);
                    // 联系人邮箱
                    data.putString("email", order_detail_info.contact.email);
                    // 微信
                    data.putString("wechat", order_detail_info.contact.wechat);

                    // 护照
                    data.putString("cnName", order_detail_info.visitor.cnName);
                    data.putString("enName", order_detail_info.visitor.enName);
                    data.putString("birthday", order_detail_info.visitor.birthday);
                    data.putString("number", order_detail_info.visitor.passportNo);
                    data.putString("sex", order_detail_info.visitor.sex);

                    ShoppingInformationActivity
                            .startActivityForResult(OrderDetailActivity.this, 1003, data);
                }

            }
        });

        // 发票信息
        if (order_detail_info.needInvoice.equals("1")) {
            // The invoice section shows only when needInvoice is "1". Its texts are filled only if
            // an invoice object is present, and the address block has three lines: recipient,
            // area-phone, address.
            mInvoiceRoot.setVisibility(View.VISIBLE);

            if (order_detail_info.invoice != null) {
                mInvoiceName.setText(order_detail_info.invoice.invoiceTitle);

                mInvoiceAddress.setText(order_detail_info.invoice.name + "\n" + order_detail_info.invoice.phoneArea
                        + "-" + order_detail_info.invoice.phone + "\n" + order_detail_info.invoice.address);
            }

        } else {
            mInvoiceRoot.setVisibility(View.GONE);
        }

        // 修改发票信息
        mInvoiceEdit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same refusal rule as the contact edit button.
                if ((order_detail_info.status >= 4) || (order_detail_info.status == 0)
                        || SESSION.getInstance().isNull() || order_detail_info.isLocal.equals("1")) {
                    showDialog();
                } else {
                    // The edit screen gets the current invoice values; request 1005 returns the
                    // edited ones to onActivityResult.
                    Bundle data = new Bundle();
                    data.putString("type", "2");// type
                    data.putString("invoiceTitle", order_detail_info.invoice.invoiceTitle);// 发票抬头

                    data.putString("name", order_detail_info.invoice.name);// 收件人
                    data.putString("phone", order_detail_info.invoice.phone);// 联系电话
                    data.putString("address", order_detail_info.invoice.address);// 收货地址

                    OrderInvoiceEditActivity.startActivityForResult(OrderDetailActivity.this, 1005, data);
                }
            }
        });
    }

    private void showDialog() {
        // Confirm leads to sign-in with request 1006, whose success replaces this screen with
        // LocalOrderActivity. Cancel opens the contact popup. Both buttons close the dialog.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("提示")
                .setContentText("为保障你信息的安全，请登录绑定后完善信息或通过客服完善")
                .setConfirmText("登录").setCancelText("客服")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // 弹出popWindows
                        showPopWindows();
                        sweetAlertDialog.dismiss();
                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                SignInNewActivity.startActivityForResult(OrderDetailActivity.this, 1006);
            }
        }).show();

    }

    private LinearLayout lyFirst;

    /**
     * 根据订单状态设置按钮
     *
     * @param order_detail_info
     */
    private void setOrderStatus(final ORDER_DETAIL_INFO order_detail_info) {
        // order_sn is refreshed on each render; the order-log button and the payment screen read
        // it.
        order_sn = order_detail_info.order_sn;
        // The action button is hidden at the start of each render, so only the status 2 and 3
        // branches make it visible.
        first_button.setVisibility(View.GONE);

        // Status 0 hides contact editing and the message input.
        if (order_detail_info.status == 0) {
            mContactEdit.setVisibility(View.GONE);
            msg_edit.setVisibility(View.GONE);
            msg_submit.setVisibility(View.GONE);

        } else if (2 == order_detail_info.status) {
            // 未付款，显示
            first_button.setVisibility(View.VISIBLE);
            first_button.setText("在线支付");
            first_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Payment runs as request 1001 and also gets the amount text and the contact
                    // phone as area-number. A 1001 result sets doPay and reloads, and doFinish
                    // later passes 1001 on to the caller.
                    SelectPayMethodActivity.startActivityForResult(OrderDetailActivity.this, 1001,
                            order_detail_info.order_id, order_sn, order_detail_info.formated_order_amount,
                            order_detail_info.contact.phoneArea + "-" + order_detail_info.contact.phone);
                }
            });
        } else if (3 == order_detail_info.status) {
            // 完善旅客信息
            improve_book_man_inform_text.setVisibility(View.GONE);
            first_button.setVisibility(View.VISIBLE);
            first_button.setText("完善信息");
            first_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 编辑界面要判断，是1个服务还是多个服务，如果1个就跳转到一个界面，如果多个跳到一个另外一个
                    if (SESSION.getInstance().isNull()) {
                        // Without a session a dialog offers sign-in under request 1002, which
                        // reloads on success, or the contact popup.
                        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(OrderDetailActivity.this,
                                5).setTitleText("提示")
                                .setConfirmText("登录").showCancelButton(true)
                                .setContentText("为保障您的信息安全，请登录完善信息或者通过客服完善信息")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        SignInNewActivity.startActivityForResult(
                                                OrderDetailActivity.this,
                                                1002);
                                        sweetAlertDialog.dismiss();
                                    }
                                }).setCancelText("客服")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        //弹出popWindows
                                        showPopWindows();
                                        sweetAlertDialog.dismiss();
                                    }
                                });

                        mSweetAlertDialog.show();
                        mSweetAlertDialog.setContentTextGravity(Gravity.CENTER);
                    } else {
                        // With exactly one goods, the single-service form opens for that goods'
                        // rec_id; otherwise the multi-service screen opens. Both use request 1002,
                        // and a 1001 result reloads the order.
                        if (orderDetailModelFetch.order_detail_info.goods_list.size() == 1) {

                            FillBookInformDetailOnlyActivity.startActivityForResult(OrderDetailActivity.this,
                                    1002, order_id, false,
                                    orderDetailModelFetch.order_detail_info.goods_list.get(0).rec_id);
                        } else {
                            ImproveBookInformActivity.startActivityForResult(
                                    OrderDetailActivity.this,
                                    1002, order_id);
                        }
                    }
                }
            });
        } else if (order_detail_info.status == 4) {
            mContactEdit.setVisibility(View.GONE);
        } else if (order_detail_info.status == 5) {
            mContactEdit.setVisibility(View.GONE);
            // Status 5 hides lyFirst. The listener below posts message 7 with the current order to
            // messageHandler, which starts the voucher download.
            lyFirst.setVisibility(View.GONE);
            first_button.setVisibility(View.GONE);
            first_button.setText("下载安排详情");
            first_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = Message.obtain();
                    msg.what = 7;
                    msg.obj = orderDetailModelFetch.order_detail_info;
                    messageHandler.sendMessage(msg);
                }
            });

            // Here look_button opens TravelProveActivity as request 1000; at status 6,
            // setHeadContent wires the same button to an inline fragment instead.
            look_button.setVisibility(View.VISIBLE);
            look_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TravelProveActivity.startActivityForResult(OrderDetailActivity.this, 1000, orderDetailModelFetch.order_detail_info.order_id);

                }
            });
            // Statuses 5, 6 and 7 hide the driver-tour section.
            initModelLinearDriverTour();

        } else if (order_detail_info.status == 6) {
            // Status 6 also hides the message input.
            msg_edit.setVisibility(View.GONE);
            msg_submit.setVisibility(View.GONE);

            initModelLinearDriverTour();
        } else if (order_detail_info.status == 7) {
            initModelLinearDriverTour();
        }
    }

    private void setHeadContent(ORDER_DETAIL_INFO order_detail_info) {
        // The title and status texts are each hidden when blank.
        if (!StringUtils.isBlank(order_detail_info.status_title)) {
            status_title.setVisibility(View.VISIBLE);
            status_title.setText(order_detail_info.status_title);
        } else {
            status_title.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(order_detail_info.status_str)) {
            status_str.setVisibility(View.VISIBLE);
            status_str_sub.setVisibility(View.VISIBLE);
            String strString = order_detail_info.status_str;
            // Text holding a newline is split at each "\n\n". The part before the first split goes
            // to status_str and the next part, if any, to status_str_sub, e.g. "A\n\nB" gives "A"
            // and "B"; text with only single line breaks is not split and all of it goes to status_str.
            if (strString.contains("\n")) {
                String[] strStrubg_array = strString.split("\n\n");
                status_str.setText(strStrubg_array[0]);
                if (strStrubg_array.length > 1) {
                    status_str_sub.setText(strStrubg_array[1]);
                }
            } else {
                status_str.setText(strString);
            }
        } else {
            status_str.setVisibility(View.GONE);
            status_str_sub.setVisibility(View.GONE);

        }
        Integer.parseInt(order_detail_info.order_status_int);

        // 进度条：按状态点亮各节点
        if (order_detail_info.status == 3) {
            // Progress header: the status checks below never overlap, so each block sets every
            // node it lights itself. Status 3 lights the first node and first link, 4 two nodes
            // and three links, 5 three nodes and five links, 6 four nodes and seven links, and 7
            // or more all five nodes and eight links. Below 3 the layout's default images remain.
            acOrderDetailTabImg01.setBackgroundResource(R.drawable.appicon20180325_3);
            acOrderDetailTabImgLl01.setBackgroundResource(R.drawable.appicon20180325_2);
        }
        if (order_detail_info.status == 4) {
            acOrderDetailTabImg02.setBackgroundResource(R.drawable.appicon20180325_3);
            acOrderDetailTabImg01.setBackgroundResource(R.drawable.appicon20180325_3);
            acOrderDetailTabImgLl01.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl02.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl03.setBackgroundResource(R.drawable.appicon20180325_2);
        }
        if (order_detail_info.status == 5) {
            acOrderDetailTabImg03.setBackgroundResource(R.drawable.appicon20180325_3);
            acOrderDetailTabImg02.setBackgroundResource(R.drawable.appicon20180325_3);
            acOrderDetailTabImg01.setBackgroundResource(R.drawable.appicon20180325_3);

            acOrderDetailTabImgLl01.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl02.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl03.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl04.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl05.setBackgroundResource(R.drawable.appicon20180325_2);
        }
        if (order_detail_info.status == 6) {

            cOrderDetailTabImg04.setBackgroundResource(R.drawable.appicon20180325_3);
            acOrderDetailTabImg03.setBackgroundResource(R.drawable.appicon20180325_3);
            acOrderDetailTabImg02.setBackgroundResource(R.drawable.appicon20180325_3);
            acOrderDetailTabImg01.setBackgroundResource(R.drawable.appicon20180325_3);

            acOrderDetailTabImgLl01.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl02.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl03.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl04.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl05.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl06.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl07.setBackgroundResource(R.drawable.appicon20180325_2);
            // The collapse image hides the fragment container and scrolls the body back to the
            // top.
            ac_orde_detail_fragment_buttonimag.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ac_orde_detail_fragment_01_ll.setVisibility(View.GONE);
                    order_detail_body.scrollTo(0, 0);
                }
            });
            look_button.setVisibility(View.VISIBLE);
            look_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap shows the container and replaces whatever
                    // ac_orde_detail_fragment_xx holds with a new TraveiProveFragment for this
                    // order.
                    ac_orde_detail_fragment_01_ll.setVisibility(View.VISIBLE);
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    TraveiProveFragment fragment = new TraveiProveFragment();
                    transaction.replace(R.id.ac_orde_detail_fragment_xx,
                            fragment.newInstance(orderDetailModelFetch.order_detail_info.order_id)).commit();
                }
            });

        }
        if (order_detail_info.status >= 7) {

            cOrderDetailTabImg04.setBackgroundResource(R.drawable.appicon20180325_3);
            acOrderDetailTabImg05.setBackgroundResource(R.drawable.appicon20180325_3);
            acOrderDetailTabImg03.setBackgroundResource(R.drawable.appicon20180325_3);
            acOrderDetailTabImg02.setBackgroundResource(R.drawable.appicon20180325_3);
            acOrderDetailTabImg01.setBackgroundResource(R.drawable.appicon20180325_3);

            acOrderDetailTabImgLl01.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl02.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl03.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl04.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl05.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl06.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl07.setBackgroundResource(R.drawable.appicon20180325_2);
            acOrderDetailTabImgLl08.setBackgroundResource(R.drawable.appicon20180325_2);
        }
        // acOrderDetailTextS01,酒店航班评论状态
        if (order_detail_info.status == 7) {
            // The comment entry is made visible only at status 7; its click target is set in
            // setServiceList.
            acOrderDetailTextS01.setVisibility(View.VISIBLE);
        }

        // order_status_int "2" shows the to_buyer text; any other value hides it.
        if (order_detail_info.order_status_int.equals("2")) {
            to_buyer.setVisibility(View.VISIBLE);
            to_buyer.setText(order_detail_info.to_buyer);
        } else {
            to_buyer.setVisibility(View.GONE);
            if (order_detail_info.guest_info_is_input == 0) {
                improve_book_man_inform_text.setText("您的预订人信息还没有完善，这是十分重要的信息，请及时在下侧补充！");
            }
        }
        improve_book_man_inform_text.setVisibility(View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the static order copy with the activity; because it is shared, this clears it
        // for every instance.
        static_order_detail_info = null;
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // Each request code counts as successful only together with result 1001: 1000 comment,
        // 1001 payment, 1002 traveller information, 1003 contact edit, 1005 invoice edit, 1006
        // sign-in. Other combinations, including cancels, do nothing.
        if (arg0 == 1000 && arg1 == 1001) {
            // 评论成功
            getDataFromInternet();
        } else if (arg0 == 1001 && arg1 == 1001) {
            // 支付成功
            doPay = true;
            getDataFromInternet();
        } else if (arg0 == 1002 && arg1 == 1001) {
            // 填写或上传护照信息成功
            getDataFromInternet();
        } else if (arg0 == 1003 && arg1 == 1001) {
            // 修改联系人信息
            if (arg2 != null) {
                // The edited values come back in a "data" bundle; a missing intent or bundle sends
                // nothing.
                Bundle data = arg2.getBundleExtra("data");
                if (data != null) {
                    // The contact and visitor updates go out as two separate requests; each reply
                    // triggers its own autoRefresh in OnMessageResponse.
                    orderDetailModelFetch.updateContactInformation(order_id, data.getString("name"),
                            data.getString("phone"), data.getString("email"),
                            data.getString("wechat"),
                            SweetAlertDialog.getSweetAlertDialog(OrderDetailActivity.this));

                    orderDetailModelFetch.updateVisitorInformation(order_id, data.getString("cnName"),
                            data.getString("enName"), data.getString("passportNo"),
                            data.getString("birthday"), data.getString("sex"),
                            SweetAlertDialog.getSweetAlertDialog(OrderDetailActivity.this));
                }
            }

        } else if (arg0 == 1005 && arg1 == 1001) {
            // 修改发票信息
            if (arg2 != null) {
                Bundle data = arg2.getBundleExtra("data");
                if (data != null) {
                    // A successful invoice update reply shows a toast and refreshes the order.
                    orderDetailModelFetch.updateInvoiceInformation(order_id,
                            data.getString("invoiceTitle"), data.getString("name"),
                            data.getString("phone"), data.getString("address"),
                            SweetAlertDialog.getSweetAlertDialog(OrderDetailActivity.this));
                }
            }

        } else if (arg0 == 1006 && arg1 == 1001) {
            //登录成功
            Intent intent = new Intent();
            // After sign-in this screen hands over to LocalOrderActivity and finishes;
            // FLAG_ACTIVITY_SINGLE_TOP reuses that activity if it is already on top.
            intent.setClass(this, LocalOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    private void initModelLinearDriverTour() {
        linearDriverTour.setVisibility(View.GONE);
    }

    private void showPassPortPopWindow(OrderNoticeBean orderNoticeBean) {
        // The notice shows only when the reply carries one with has_notice "0". The popup is
        // created once, setDate is called on it and it is anchored to the service list, so it can
        // reappear after every load or refresh while the flag stays "0".
        if (null != orderNoticeBean && orderNoticeBean.has_notice.equals("0")) {
            if (passPortPopWindow == null) {
                passPortPopWindow = new PassPortPopWindow(this, orderNoticeBean);
            }
            passPortPopWindow.setDate();
            passPortPopWindow.showPopupWindow(service_list_contain);
        }
    }

    /**
     * 下载安排详情并显示进度及完成提示
     */
    @SuppressLint("HandlerLeak")
    class OrderDetailActivityHandler extends Handler {
        /**
         * Dialog of the running download, kept so that later progress messages can update it.
         */
        SweetAlertDialog sweetAlertDialog;
        /**
         * Counters for one download run: total vouchers and finished ones. Message 7 resets both
         * when it starts a run.
         */
        private int allVoucherNumber = 0;
        private int finishedVoucherNumber = 0;

        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, where the handler was created in initData, so the counters
            // are only touched on that thread even though each voucher is saved by its own thread.
            super.handleMessage(msg);
            // 7：开始下载安排详情
            if (msg.what == 7) {
                ORDER_DETAIL_INFO order = (ORDER_DETAIL_INFO) msg.obj;
                ArrayList<TRAVEL_PROOF_LIST> voucher_list = order.voucher_list;
                allVoucherNumber = voucher_list.size();
                finishedVoucherNumber = 0;
                // An order without vouchers shows a toast and starts nothing.
                if (allVoucherNumber <= 0) {
                    ToastUtils.show("没有安排详情信息，请联系客服");
                    return;
                }
                // The dialog title tracks progress as finished / total, starting at 0 / total.
                // Cancelling the dialog only shows a toast; the threads keep running.
                sweetAlertDialog = new SweetAlertDialog(OrderDetailActivity.this, 6);
                sweetAlertDialog.setTitleText("0 / " + allVoucherNumber);
                sweetAlertDialog.setContentText("正在努力下载您的安排详情,请给小七一点时间...");
                sweetAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ToastUtils.show("还没下载完成");
                    }
                });
                sweetAlertDialog.show();
                for (int i = 0; i < voucher_list.size(); i++) {
                    // One SaveTravelProofTool thread per voucher, each given its own inflated
                    // travel_proof view, this handler and the order.
                    View view = getLayoutInflater().inflate(R.layout.travel_proof, null);
                    SaveTravelProofTool thread = new SaveTravelProofTool(messageHandler, view, voucher_list.get(i),
                            order);
                    thread.start();
                }
            }

            // 8：一份安排详情下载完成
            if (msg.what == 8) {
                // Message 8 counts one finished voucher. With three vouchers the title goes 1 / 3,
                // 2 / 3, 3 / 3, and the success text then replaces it.
                finishedVoucherNumber++;

                if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                    sweetAlertDialog.setTitleText(finishedVoucherNumber + " / " + allVoucherNumber);
                }

                // 全部已经下载完成
                if (finishedVoucherNumber == allVoucherNumber) {

                    // The dialog turns into a success dialog with a confirm button only if it is
                    // still showing.
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.setTitleText("下载成功");
                        sweetAlertDialog.setContentText("");
                        sweetAlertDialog.setConfirmText("确定");
                        sweetAlertDialog.setCancelClickListener(null);
                        sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    }

                    // The completing message has to carry the order as its obj; once every voucher
                    // is done, that order's downloadStatus is reset to false.
                    ORDER_DETAIL_INFO order = (ORDER_DETAIL_INFO) msg.obj;
                    order.downloadStatus = false;
                }

            }
        }

    }

}
