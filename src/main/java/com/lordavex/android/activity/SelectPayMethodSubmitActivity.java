/*
 * Lets the user settle a submitted order group by one of three payment routes, or partly from
 * account balance, and moves on once the server reports it paid. onCreate reads the order keys
 * from the intent, closes the earlier checkout screens and fetches the order detail.
 * OnMessageResponse takes every server reply and dispatches on its URL. Paid status comes back
 * three ways: a detail reply with pay_status above zero, onActivityResult from the Alipay screen
 * or a pay_result extra, and onResume after WeChat, which fetches the detail again.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.console.ActivityCollector;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.SpannableStringUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.BanlanceGoodsList;
import com.lordavex.android.model.FillBookInfo;
import com.lordavex.android.model.GoodDetailDraft;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.ShoppingCartInformationStaticModel;
import com.lordavex.android.modelfetch.OrderDetailModelFetch;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择支付方式
 * 
 */
public class SelectPayMethodSubmitActivity extends UPPayJARActivity implements BusinessResponse {

    private LinearLayout alipay, bank, weChat;
    private String gid;
    private String order_sn;
    private String total_fee;
    private RelativeLayout balance_layout;
    private EditText balace_edit;
    private Button balace_sure;
    private TextView need_to_pay;
    private TextView can_use_balance;
    private String editTextString = "0";
    /**
     * These hold the parsed balance input, the order total and the maximum usable balance, and the
     * balance watcher compares them. formated_order_amount stays 0.0 until a number is typed into
     * the balance box, because only the watcher assigns it.
     */
    private Double editTextDOuble = 0.0;
    private Double formated_order_amount = 0.0;
    private Double max_surplus = 0.0;
    private ProgressLayout progressLayout;
    private TextView total_fee_text;
    private TextView tvButtonOrder;
    /**
     * A value of 0 shows the hint and makes toStartActivity open the unpaid-order list; any other
     * value makes it just finish.
     */
    private int state;
    private String phone;
    private TextView tvHint;
    /**
     * Only toWeChatPay sets this to "WeChat", so onResume knows to recheck payment once after the
     * user returns from WeChat.
     */
    private String payMethod;
    private int index = -1;

    /**
     * The caller gets result 1001 when the order is paid. total_fee must be a decimal string,
     * optionally starting with ￥, because the pay button strips that sign and parses the rest.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String gid, String order_sn, String total_fee,
            String phone, int state) {
        Intent intent = new Intent(activity, SelectPayMethodSubmitActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("order_sn", order_sn);
        intent.putExtra("total_fee", total_fee);
        intent.putExtra("phone", phone);
        intent.putExtra("state", state);
        activity.startActivityForResult(intent, requestCode);
    }

    private OrderDetailModelFetch orderDetailModelFetch;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay_method_submit);
        // Order matters here. Views must be bound before initListener uses the radio buttons,
        // initIntent must run before initView reads state, and initModelFetch must run before
        // getDataFromInternet. initListener can run before the fetcher exists because its handlers
        // only touch it when clicked.
        ButterKnife.bind(this);
        initActionBar();
        initIntent();
        initView();
        initData();
        initListener();
        initModelFetch();
        getDataFromInternet();
        finishBeforeActivity();
    }

    /**
     * Closes the checkout screens that led here and empties the cart, draft and booking
     * singletons. This way back navigation cannot reach a stale checkout form for an order that is
     * already submitted.
     */
    private void finishBeforeActivity() {
        ArrayList<Class> activityList = new ArrayList<Class>();
        activityList.add(WebViewActivity.class);
        activityList.add(SelectAttributesActivity.class);
        activityList.add(ShoppingCartActivity.class);
        activityList.add(FillBookInformActivity.class);
        activityList.add(FillBookInformAutoActivity.class);
        activityList.add(FillBookInformDetailActivity.class);
        activityList.add(FundGoodsAdressActivity.class);
        activityList.add(DirectBookingFillOutInformationActivity.class);
        activityList.add(ContactInformationInShoppingActivity.class);
        activityList.add(VisitorInformationShoppingActivity.class);
        activityList.add(OrderSubmitActivity.class);
        activityList.add(ShoppingInformationActivity.class);
        ActivityCollector.finishList(activityList);
        ShoppingCartInformationStaticModel.getInstance().clear();
        GoodDetailDraft.getInstance().clear();
        BanlanceGoodsList.getInstance().clear();
        FillBookInfo.getInstance().clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WeChat pays in its own app and reports nothing here directly, so coming back fetches the
        // order detail again to read pay_status. Clearing payMethod limits this to one refetch per
        // payment attempt.
        if (StringUtils.equals(payMethod, "WeChat")) {
            getDataFromInternet();
            payMethod = null;
        }
    }

    private void initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    private void getDataFromInternet() {
        // The reply arrives in OnMessageResponse under ORDER_GROUP_DETAIL.
        orderDetailModelFetch.getOrderGroupDetail(gid, phone, SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initModelFetch() {
        orderDetailModelFetch = new OrderDetailModelFetch(this);
        // Registers this activity so fetcher replies reach OnMessageResponse and network failures
        // reach OnNetWorkError.
        orderDetailModelFetch.addResponseListener(this);
    }

    @Bind(R.id.my_order_arrow_icon)
    RadioButton myOrderArrowIcon;

    @Bind(R.id.my_order_arrow_icon2)
    RadioButton myOrderArrowIcon2;

    @Bind(R.id.my_order_arrow_icon3)
    RadioButton myOrderArrowIcon3;

    @Bind(R.id.text_button)
    TextView textButton;

    // 点击事件
    private void initListener() {
        // Acts on whichever radio button is checked; if none is, a click does nothing.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrderArrowIcon.isChecked()) {
                    // Example: "￥128.5" becomes 128.5 and is sent as "128.5". "100" is sent as
                    // "100.0", because String.valueOf of a Double adds ".0" to whole amounts.
                    String feeWithoutSign = total_fee.replace("￥", "");
                    Double feeValue = Double.valueOf(feeWithoutSign);
                    String feeText = String.valueOf(feeValue);
                    orderDetailModelFetch.orderPay(gid, feeText, phone, SweetAlertDialog.getSweetAlertDialog(SelectPayMethodSubmitActivity.this), 1);
                }

                if (myOrderArrowIcon2.isChecked()) {
                    // Only whole amounts get two decimals: "99" is passed as "￥99.00", while
                    // "99.5" is passed as "￥99.5". The Alipay result comes back to
                    // onActivityResult under request code 1000.
                    if (total_fee.contains(".")) {
                        AliPayActivity.startActivityForResult(SelectPayMethodSubmitActivity.this, 1000, gid, order_sn, "￥" + total_fee, phone, 1);
                    } else {
                        AliPayActivity.startActivityForResult(SelectPayMethodSubmitActivity.this, 1000, gid, order_sn, "￥" + total_fee + ".00", phone, 1);
                    }
                    Log.i("@@@@@@@@", total_fee);
                    Log.i("@@@@@@@@", total_fee);
                    Log.i("@@@@@@@@", total_fee);
                    Log.i("@@@@@@@@", total_fee);
                    Log.i("@@@@@@@@", total_fee);
                    Log.i("@@@@@@@@", total_fee);
                    Log.i("@@@@@@@@", total_fee);
                }

                if (myOrderArrowIcon3.isChecked()) {
                    String feeWithoutSign = total_fee.replace("￥", "");
                    Double feeValue = Double.valueOf(feeWithoutSign);
                    String feeText = String.valueOf(feeValue);
                    orderDetailModelFetch.orderPayByWeChat(gid, feeText, phone, SweetAlertDialog.getSweetAlertDialog(SelectPayMethodSubmitActivity.this), 1);
                }

            }
        });

        myOrderArrowIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicking one choice unchecks the other two, so the pay button sees a single
                // method.
                myOrderArrowIcon3.setChecked(false);
                myOrderArrowIcon2.setChecked(false);
            }
        });

        myOrderArrowIcon2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myOrderArrowIcon3.setChecked(false);
                myOrderArrowIcon.setChecked(false);
            }
        });

        myOrderArrowIcon3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myOrderArrowIcon2.setChecked(false);
                myOrderArrowIcon.setChecked(false);
            }
        });

        balace_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example with order_amount "200" and max_surplus 50. Typing 300 exceeds 200, so
                // setText writes "200.0", which runs this watcher again; 200 is within the total
                // but above 50, so the button stays disabled. Typing 30 enables it, while 0, a
                // negative or non-numeric text disables it.
                editTextString = balace_edit.getText().toString();
                if (StringUtils.isNumber(editTextString)) {
                    editTextDOuble = Double.parseDouble(editTextString);
                    // This is read again on each edit from the latest detail reply. The balance
                    // box is only visible after such a reply, so orderGroupDetail is set by the
                    // time the user types.
                    formated_order_amount = Double.parseDouble(orderDetailModelFetch.orderGroupDetail.order_amount);
                    if (editTextDOuble <= formated_order_amount) {
                    } else {
                        balace_edit.setText("" + String.valueOf(formated_order_amount));
                    }

                    if (editTextDOuble > 0) {
                        if (editTextDOuble <= max_surplus) {
                            balace_sure.setEnabled(true);
                        } else {
                            balace_sure.setEnabled(false);
                        }
                    } else {
                        balace_sure.setEnabled(false);
                    }

                } else {
                    balace_sure.setEnabled(false);
                }

            }
        });
        balace_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text as typed. The SURPLUS_PAY reply fetches the detail again, which
                // updates the amount due or ends the screen if the balance covered it.
                orderDetailModelFetch.useBalance(gid, balace_edit.getText().toString(), SweetAlertDialog.getSweetAlertDialog(SelectPayMethodSubmitActivity.this),
                        1);
            }
        });

        // Leaves without the confirmation dialog that the back key and the logo show.
        tvButtonOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toStartActivity();
                finish();
            }
        });
    }

    private void initIntent() {
        gid = getIntent().getStringExtra("gid");
        order_sn = getIntent().getStringExtra("order_sn");
        total_fee = getIntent().getStringExtra("total_fee");
        phone = getIntent().getStringExtra("phone");
        // Defaults to 0 when no state extra was passed, which selects the unpaid-list route.
        state = getIntent().getIntExtra("state", 0);
    }

    private void initActionBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("在线支付");
        // The logo acts like the back key: both ask before giving up on payment.
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executeFinish();
            }
        });
    }

    private void executeFinish() {
        new SweetAlertDialog(SelectPayMethodSubmitActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("确定要放弃付款？")
                .showCancelButton(true).setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The logged amount is 0.0 unless a number was typed into the balance box.
                        String Name = PreferencesUtils.getString("NAME_UM");
                        Map successPayMap = new HashMap();
                        successPayMap.put("userid", Name);
                        successPayMap.put("orderid", order_sn);
                        successPayMap.put("item", gid);
                        successPayMap.put("amount", formated_order_amount);
                        MobclickAgent.onEvent(mContext, "__submit_payment", successPayMap);
                        toStartActivity();
                        finish();
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the activity closes only through the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            executeFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The spinner stays up until a detail reply calls showContent.
        progressLayout.showProgress();
        alipay = (LinearLayout) findViewById(R.id.alipay);
        bank = (LinearLayout) findViewById(R.id.bank);
        weChat = (LinearLayout) findViewById(R.id.weChat);
        total_fee_text = (TextView) findViewById(R.id.total_fee_text);
        balance_layout = (RelativeLayout) findViewById(R.id.balance_layout);
        // Hidden until a detail reply allows balance use.
        balance_layout.setVisibility(View.GONE);
        balace_edit = (EditText) findViewById(R.id.balace_edit);
        balace_sure = (Button) findViewById(R.id.balace_sure);
        need_to_pay = (TextView) findViewById(R.id.need_to_pay);
        need_to_pay.setVisibility(View.GONE);
        can_use_balance = (TextView) findViewById(R.id.can_use_balance);
        tvButtonOrder = (TextView) this.findViewById(R.id.tvButtonOrder);
        tvHint = (TextView) this.findViewById(R.id.tvHint);

        if (state == 0) {
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }

        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Lets the user retry the detail fetch from the network error view.
                getDataFromInternet();

            }
        });

    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCacheData) throws JSONException {
        if (url.equals(UrlConst.ORDER_PAY_NO_UID)) {
            // Cleared first so a failed or malformed reply never starts the plugin with a tn left
            // over from an earlier attempt.
            tn = null;
            try {
                STATUS status = STATUS.fromJson(jo.optJSONObject("status"));
                if (status.succeed == 1) {
                    tn = jo.optJSONObject("data").optString("tn");
                } else {
                    ToastUtils.show("支付失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only a non-blank tn starts the UnionPay plugin; mMode is not declared in this class
            // and comes from the superclass.
            if (!StringUtils.isBlank(tn)) {
                doStartUnionPayPlugin(this, tn, mMode);
            }

        } else if (url.equals(UrlConst.ORDER_GROUP_DETAIL)) {
            if (orderDetailModelFetch.orderGroupDetail != null) {
                // A pay_status above zero counts as paid: result 1001 goes to the caller, a finish
                // event is logged and the screen moves on.
                if (Integer.parseInt(orderDetailModelFetch.orderGroupDetail.pay_status) > 0) {
                    ToastUtils.show("支付完成！");
                    setResult(1001);
                    String Name = PreferencesUtils.getString("NAME_UM");
                    Map successPayMap = new HashMap();
                    successPayMap.put("userid", Name);
                    successPayMap.put("orderid", order_sn);
                    successPayMap.put("item", gid);
                    successPayMap.put("amount", formated_order_amount);
                    MobclickAgent.onEvent(mContext, "__finish_payment", successPayMap);
                    toStartActivity();
                    finish();
                } else {
                    total_fee_text.setText("应付金额：" + orderDetailModelFetch.orderGroupDetail.formated_order_amount);
                    // The balance box appears only when allow_edit_surplus is "1". Its text is
                    // cleared so new input is checked against the new maximum. The color span
                    // starts at 5, the length of the label before the amount.
                    if (orderDetailModelFetch.orderGroupDetail.allow_edit_surplus.equals("1")) {
                        balance_layout.setVisibility(View.VISIBLE);
                        max_surplus = Double.parseDouble(orderDetailModelFetch.orderGroupDetail.max_surplus);
                        String balanceText = "可用余额：￥" + orderDetailModelFetch.orderGroupDetail.max_surplus;
                        can_use_balance.setText(SpannableStringUtils.getColorString(balanceText, 5, balanceText.length()));
                        balace_edit.setText("");
                    } else {
                        balance_layout.setVisibility(View.GONE);
                    }

                }
            }
            // Runs even when orderGroupDetail is null, so the spinner is always dismissed after a
            // detail reply.
            progressLayout.showContent();
        } else if (url.equals(UrlConst.SURPLUS_PAY)) {

            // A balance payment changes the amount due, so the detail is fetched again to redraw
            // the screen or finish it.
            getDataFromInternet();

        } else if (url.equals(UrlConst.APP_WXPAY)) {
            // The prepay data for the request is read from the fetcher's wechatOrderInfo.
            toWeChatPay();
        }

    }

    private void toWeChatPay() {
        // Marks the attempt so onResume rechecks payment when the user returns from WeChat.
        payMethod = "WeChat";
        PayReq req = new PayReq();
        // Every request field is copied unchanged from wechatOrderInfo, so the sign stays
        // consistent with the values it covers.
        req.appId = orderDetailModelFetch.wechatOrderInfo.appid;
        req.partnerId = orderDetailModelFetch.wechatOrderInfo.partnerid;
        req.prepayId = orderDetailModelFetch.wechatOrderInfo.prepayid;
        req.nonceStr = orderDetailModelFetch.wechatOrderInfo.noncestr;
        req.timeStamp = orderDetailModelFetch.wechatOrderInfo.timestamp;
        req.packageValue = orderDetailModelFetch.wechatOrderInfo.packageX;
        req.sign = orderDetailModelFetch.wechatOrderInfo.sign;
        req.extData = "app data";
        api.sendReq(req);
    }

    @Override
    public void OnNetWorkError(int tag, Header[] headers, Throwable data, JSONObject jo) throws JSONException {
        // A failure after content is visible, such as a pay request, keeps the page instead of
        // replacing it with the error view.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 1001 result under request code 1000, which the Alipay screen is started with, counts
        // as paid and is passed on to this screen's caller.
        if (requestCode == 1000 && resultCode == 1001) {
            setResult(1001);
            toStartActivity();
            finish();
        }
        else {
            // Any other result is read from the pay_result extra. A null intent is ignored, and
            // values other than success, fail or cancel show nothing.
            if (data == null) {
                return;
            }
            String payResult = data.getExtras().getString("pay_result");
            if (payResult.equalsIgnoreCase("success")) {
                new SweetAlertDialog(SelectPayMethodSubmitActivity.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("支付成功了！")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // The caller sees 1001 only after the user confirms the success
                                // dialog.
                                setResult(1001);
                                toStartActivity();
                                String Name = PreferencesUtils.getString("NAME_UM");
                                Map successPayMap = new HashMap();
                                successPayMap.put("userid", Name);
                                successPayMap.put("orderid", order_sn);
                                successPayMap.put("item", gid);
                                successPayMap.put("amount", formated_order_amount);
                                MobclickAgent.onEvent(mContext, "__finish_payment", successPayMap);
                                finish();
                            }
                        }).show();
            } else if (payResult.equalsIgnoreCase("fail")) {
                new SweetAlertDialog(SelectPayMethodSubmitActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("支付失败了")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).show();

            } else if (payResult.equalsIgnoreCase("cancel")) {
                new SweetAlertDialog(SelectPayMethodSubmitActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("您取消了这次支付")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).show();

            }

        }
    }

    /**
     * Without a session the local order screen opens. With a session, state 0 opens the
     * unpaid-order list with "all", and any other state just finishes; callers still call finish()
     * themselves afterwards.
     */
    private void toStartActivity() {
        if (SESSION.getInstance().isNull()) {
            LocalOrderActivity.startActivityForResult(this, 1000);
        } else {
            if (state == 0) {
                OrderLisNoPaytActivity.startActivityForResult(this, 1000, "all");
            } else {
                finish();
            }
        }
    }
}
