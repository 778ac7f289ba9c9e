/*
 * Lets the user pay a recharge amount given by the caller through either UnionPay or Alipay, and
 * reports a confirmed payment back with result code 1001. Tapping a method sends a request through
 * OrderDetailModelFetch, and the reply arrives in OnMessageResponse. For UnionPay, that method
 * starts the plugin with the returned tn. For Alipay, it stores the signature and order fields and
 * calls toPay, which builds the order string, runs PayTask on a worker thread and posts the raw
 * result to mHandler for a dialog. UnionPay results come back through onActivityResult in the
 * pay_result extra.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.PayResult;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.modelfetch.OrderDetailModelFetch;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits tn, mMode and doStartUnionPayPlugin, which OnMessageResponse uses, and implements
 * BusinessResponse so the model fetch can deliver its replies here.
 */
public class SelectRechargePayMethodActivity extends UPPayJARActivity implements
        BusinessResponse {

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
    @Bind(R.id.mAmount)
    TextView mAmount;
    @Bind(R.id.my_order_arrow_icon)
    ImageView myOrderArrowIcon;
    @Bind(R.id.my_order_num)
    TextView myOrderNum;
    @Bind(R.id.mBank)
    LinearLayout mBank;
    @Bind(R.id.my_order_arrow_icon2)
    ImageView myOrderArrowIcon2;
    @Bind(R.id.my_order_num2)
    TextView myOrderNum2;
    @Bind(R.id.mAlipay)
    LinearLayout mAlipay;
    @Bind(R.id.progressLayout)
    RelativeLayout progressLayout;
    /**
     * Recharge amount and note from the starting intent; both are sent unchanged with either
     * payment request, and either is null if the caller left out that extra.
     */
    private String amount, note;
    private OrderDetailModelFetch mOrderDetailModelFetch;
    /**
     * Signature from the Alipay reply; toPay overwrites it with its URL-encoded form, so each
     * payment relies on OnMessageResponse storing a fresh raw value just before.
     */
    private String rsa;
    /**
     * order_info object from the Alipay reply; getOrderInfo reads every field from it, so it must
     * be set before toPay runs.
     */
    private JSONObject orderInfoJSONObject;

    /**
     * The extra keys must match those read in initIntent. The caller gets result 1001 after a
     * confirmed payment's dialog is dismissed, or when onActivityResult passes through a 1001 for
     * request 1000.
     */
    public static void startActivityForResult(Activity activity,
                                              int requestCode, String amount, String note) {
        Intent intent = new Intent(activity, SelectRechargePayMethodActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("note", note);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_recharge_pay_method);
        ButterKnife.bind(this);
        initActionBar();
        // initIntent must run before initView, because initView writes amount into the label
        // immediately; the click listeners use mOrderDetailModelFetch only when tapped, after
        // initModelFetch has set it.
        initIntent();
        initModelFetch();
        initView();
    }

    private void initView() {
        // With amount "50" the label shows the fixed prefix followed by 50; if the extra was
        // missing, string concatenation shows null instead.
        mAmount.setText("充值金额：￥" + amount);
        mBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply is expected in OnMessageResponse under the RECHARGE_UNIONPAY url,
                // which turns a successful status into a tn for the plugin; a new dialog is
                // obtained and passed along on every tap.
                mOrderDetailModelFetch.rechargeUnionPay(amount, note, SweetAlertDialog.getSweetAlertDialog(SelectRechargePayMethodActivity.this));
            }
        });
        mAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply, matched by a url ending in RECHARGE_ALIPAY, supplies rsa and
                // order_info, and then toPay is called.
                mOrderDetailModelFetch.getSignInfo(amount, note, SweetAlertDialog.getSweetAlertDialog(SelectRechargePayMethodActivity.this));
            }
        });
    }

    private void toPay() {
        // Built from orderInfoJSONObject, which OnMessageResponse assigned immediately before
        // calling toPay.
        String orderInfo = getOrderInfo();
        try {
            // URL-encoding turns characters such as +, / and = in the signature into %2B, %2F and
            // %3D, so they survive inside the quoted sign value.
            rsa = URLEncoder.encode(rsa, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Example: an order string ending in return_url="m.alipay.com" with encoded signature
        // abc%3D becomes ...&return_url="m.alipay.com"&sign="abc%3D"&sign_type="RSA".
        final String payInfo = orderInfo + "&sign=\"" + rsa + "\"&"
                + getSignType();

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(SelectRechargePayMethodActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                // The result is handed back through mHandler because the dialogs in handleMessage
                // are UI work that belongs on the main thread, not on payThread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Appended by toPay as the final pair, after the sign value.
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    public String getOrderInfo() {
        // optString gives an empty string for a missing key, so an absent field still yields a
        // pair with an empty quoted value instead of throwing.
        String orderInfo = "partner=" + "\"" + orderInfoJSONObject.optString("partner") + "\"";
        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + orderInfoJSONObject.optString("seller_id") + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + orderInfoJSONObject.optString("out_trade_no") + "\"";
        // 商品名称
        orderInfo += "&subject=" + "\"" + orderInfoJSONObject.optString("subject") + "\"";
        // 商品详情
        orderInfo += "&body=" + "\"" + orderInfoJSONObject.optString("body") + "\"";
        // 商品金额
        orderInfo += "&total_fee=" + "\"" + orderInfoJSONObject.optString("total_fee") + "\"";
        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + orderInfoJSONObject.optString("notify_url") + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Every value is wrapped in double quotes and joined with &, the same form toPay extends
        // with the sign and sign_type pairs.
        return orderInfo;
    }

    /**
     * Tag that payRunnable puts on its message; handleMessage acts only on this value and ignores
     * every other.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * tied to the main thread's looper and may show dialogs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string returned by PayTask.pay, and only its result
                    // status decides which of the three dialogs appears.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        new SweetAlertDialog(SelectRechargePayMethodActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("支付成功了！")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // Only this success path sets result 1001; the pending and
                                        // failure dialogs finish without calling setResult.
                                        setResult(1001);
                                        finish();
                                    }
                                }).show();
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            new SweetAlertDialog(SelectRechargePayMethodActivity.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("支付结果确认中")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            finish();
                                        }
                                    }).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            new SweetAlertDialog(SelectRechargePayMethodActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("支付失败了")
                                    .setContentText("支付宝支付失败了或者您取消了支付")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            finish();
                                        }
                                    }).show();

                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    //用于网络请求的数据交互
    @Override
    public void OnMessageResponse(String url,
                                  JSONObject jo, boolean isCache) throws JSONException {
        // The UnionPay reply is matched by exact url, but the Alipay reply only by suffix.
        if (url.equals(UrlConst.RECHARGE_UNIONPAY)) {
            try {
                STATUS status = STATUS.fromJson(jo.optJSONObject("status"));
                if (status.succeed == 1) {
                    // tn is only assigned from the reply when status.succeed is 1; a failed status
                    // clears it.
                    tn = jo.optJSONObject("data").optString("tn");
                } else {
                    tn = null;
                    ToastUtils.show("支付失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached even after a caught JSONException, so this blank check on tn is what decides
            // whether the plugin starts.
            if (!StringUtils.isBlank(tn))
                doStartUnionPayPlugin(this, tn, mMode);
        } else if (url.endsWith(UrlConst.RECHARGE_ALIPAY)) {
            // Unlike the UnionPay branch, a missing data or order_info object throws JSONException
            // out of this method, and toPay is not reached.
            JSONObject jsonObject = jo.getJSONObject("data");
            rsa = jsonObject.optString("rsa");
            orderInfoJSONObject = jsonObject.getJSONObject("order_info");
            toPay();
        }
    }

    @Override
    public void OnNetWorkError(int error, Header[] headers, Throwable msg,
                               JSONObject errorResponse) throws JSONException {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1000 with result 1001 is passed straight on to this activity's caller; any other
        // return that carries data is read as the UnionPay outcome from pay_result.
        if (requestCode == 1000 && resultCode == 1001) {
            setResult(resultCode);
            finish();
        } else if (data != null) {
            /*************************************************
             * 处理银联手机支付控件返回的支付结果
             ************************************************/
            String str = data.getExtras().getString("pay_result");
            // Compared case-insensitively. Only success sets 1001 and closes the screen. Fail and
            // cancel just show a dialog and leave the user here to choose again, and any other
            // value shows nothing.
            if (str.equalsIgnoreCase("success")) {
                new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("支付成功了！")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                setResult(1001);
                                finish();
                            }
                        }).show();
            } else if (str.equalsIgnoreCase("fail")) {
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("支付失败了")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).show();
            } else if (str.equalsIgnoreCase("cancel")) {
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("您取消了这次支付")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).show();
            }
        }
    }

    private void initModelFetch() {
        // Registering this activity as listener is what routes both payment replies to
        // OnMessageResponse.
        mOrderDetailModelFetch = new OrderDetailModelFetch(this);
        mOrderDetailModelFetch.addResponseListener(this);
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("在线支付");
        findViewById(R.id.logoLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initIntent() {
        amount = getIntent().getStringExtra("amount");
        note = getIntent().getStringExtra("note");
    }


}
