/*
 * Runs an Alipay payment for one order and reports the outcome to the activity that launched it.
 * onCreate reads the order extras and trims the fee string. It then asks PayModelFetch for signing
 * data while a progress view is shown. OnMessageResponse stores the returned rsa signature and
 * order_info and reveals the content. Tapping the pay button builds a quoted key=value order
 * string, appends the URL-encoded signature and sign type, and runs PayTask.pay on a new thread.
 * The raw result comes back through mHandler, which shows a success, pending or failure dialog and
 * then finishes the activity.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.PayResult;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.ProgressLayout;
import com.framework.android.view.RippleView;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.PayModelFetch;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AliPayActivity extends BaseActivity implements BusinessResponse {

    /**
     * Marks messages whose obj is the raw PayTask result string posted by toPay; handleMessage
     * only acts on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Created with the activity, so the pay thread posts its result here and the dialogs are shown
     * from this handler rather than from the pay thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only the success path calls setResult(1001) before finishing; the
                        // pending and failure paths finish without setting a result, so the caller
                        // gets the default result. On confirm, a Umeng event records the stored
                        // NAME_UM name, oder_sn under orderid, order_id under item and the fee as
                        // it was passed in, currency sign included.
                        new SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE).setTitleText("支付成功了！").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        String Name = PreferencesUtils.getString("NAME_UM");
                                        Map<String, String> successPayMap = new HashMap<String, String>();
                                        successPayMap.put("userid", Name);
                                        successPayMap.put("orderid", oder_sn);
                                        successPayMap.put("item", order_id);
                                        successPayMap.put("amount", total_fee);
                                        MobclickAgent.onEvent(mActivity, "__finish_payment", successPayMap);
                                        sweetAlertDialog.dismissWithAnimation();
                                        setResult(1001);
                                        finish();
                                    }
                                }).show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果还在等待确认，最终交易是否成功以服务端通知为准
                        if (TextUtils.equals(resultStatus, "8000")) {
                            new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE).setTitleText("支付结果确认中").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            finish();
                                        }
                                    }).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            new SweetAlertDialog(mActivity, SweetAlertDialog.ERROR_TYPE).setTitleText("支付失败了").setContentText("支付宝支付失败了或者您取消了支付").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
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
        };
    };
    /**
     * Raw fee extra as shown to the user; displayed by setData and sent in the analytics event,
     * but never put into the order string.
     */
    private String total_fee;
    private String oder_sn;
    private String order_id;
    /**
     * Starts in the progress state and switches to content only once OnMessageResponse has a
     * signature and order_info; network errors show its error view instead.
     */
    private ProgressLayout progressLayout;
    private TextView productprice;
    private TextView productsubject;
    private RippleView payrippleview;
    private PayModelFetch payModelFetch;
    /**
     * Set only by OnMessageResponse; getOrderInfo and setData dereference it, so neither may run
     * before a successful reply.
     */
    private JSONObject orderInfoJSONObject;
    private String rsa;
    /**
     * Topmost parent activity found by initData; used for the dialogs and for PayTask.
     */
    private Activity mActivity;
    /**
     * Fee with the ￥ sign removed; total_fee_C is this value with one trailing zero dropped, and C
     * is what both the sign request and the order string carry.
     */
    private String total_fee_B;
    private String total_fee_C;
    private String phone;
    private int state;

    /**
     * The extra keys written here are the ones initIntent reads back; state defaults to 0 there if
     * absent.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String order_id, String oder_sn, String total_fee, String phone, int state) {
        Intent intent = new Intent(activity, AliPayActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("oder_sn", oder_sn);
        intent.putExtra("total_fee", total_fee);
        intent.putExtra("phone", phone);
        intent.putExtra("state", state);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * initData must run first so mActivity is set. initIntent must run before getDataFromInternet,
     * which sends order_id, total_fee_C and phone. initView must run before InitListener, because
     * payrippleview must exist before it gets a listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_pay);
        initData();
        initActionBar();
        initIntent();
        initView();
        initModelFetch();
        InitListener();
        getDataFromInternet();
    }

    /**
     * Walks getParent() upward until it is null, so for an activity nested in another host
     * mActivity becomes the outermost one.
     */
    private void initData() {
        // 获取顶级父Activity,部分嵌套页面会出现问题
        mActivity = this;
        while (mActivity.getParent() != null) {
            mActivity = mActivity.getParent();
        }
    }

    private void InitListener() {
        // toPay runs when the ripple animation completes, not on the raw tap.
        payrippleview.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                toPay();
            }
        });
    }

    /**
     * 使用服务器返回的签名发起支付，签名需先进行urlencode再拼接到订单信息之后
     */
    private void toPay() {
        // getOrderInfo reads orderInfoJSONObject, so this needs a prior successful
        // OnMessageResponse.
        final String orderInfo = getOrderInfo();
        String sign = rsa;
        // If encoding throws, sign keeps the unencoded rsa value.
        try {
            sign = URLEncoder.encode(rsa, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Gives orderInfo followed by &sign="<encoded rsa>"&sign_type="RSA", with the signature
        // placed between the order fields and the sign type.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        // PayTask.pay blocks until the payment flow ends, so it runs on its own thread and hands
        // the result to mHandler as an SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mActivity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 启动支付线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Fixed fragment appended after the signature; it does not depend on any server data.
     */
    public String getSignType() {
        String getSignType = "sign_type=\"RSA\"";

        return getSignType;
    }

    /**
     * 创建订单信息
     */
    public String getOrderInfo() {

        // 签约合作者身份ID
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
        orderInfo += "&total_fee=" + "\"" + total_fee_C + "\"";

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

        return orderInfo;
    }

    /**
     * 获取从服务器返回的签名后的字符串
     */
    private void getDataFromInternet() {
        // Sends the same order_id, total_fee_C, phone and state each time. The reply reaches
        // OnMessageResponse or OnNetWorkError because initModelFetch registered this activity as
        // the listener. The reload button repeats this call.
        payModelFetch.getSignInfo(order_id, total_fee_C, phone, SweetAlertDialog.getSweetAlertDialog(this), state);
    }


    /**
     * 初始化模型类
     */
    private void initModelFetch() {
        // The listener must be added before getDataFromInternet, or the reply would have no
        // receiver.
        payModelFetch = new PayModelFetch(this);
        payModelFetch.addResponseListener(this);
    }

    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        progressLayout.showProgress();
        productsubject = (TextView) findViewById(R.id.product_subject);
        productprice = (TextView) findViewById(R.id.product_price);
        payrippleview = (RippleView) findViewById(R.id.pay_rippleview);
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromInternet();
            }
        });
    }

    /**
     * double类型保留1位小数
     *
     * @param num
     * @return
     */
    public static String doubleToString(double num) {
        // The pattern keeps exactly one decimal, e.g. 3 gives "3.0" and 12.46 gives "12.5".
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(num);
    }

    private void initIntent() {
        Intent intent = getIntent();
        oder_sn = intent.getStringExtra("oder_sn");
        total_fee = intent.getStringExtra("total_fee");
        order_id = intent.getStringExtra("order_id");
        phone = intent.getStringExtra("phone");
        state = intent.getIntExtra("state", 0);
        // Example: "￥12.50" becomes "12.50" and then "12.5"; "￥12.5" stays "12.5"; only one zero
        // is removed, so "￥10.00" gives "10.0".
        total_fee_B = total_fee.replace("￥", "");
        if (total_fee_B.substring(total_fee_B.length() - 1).equals("0")) {
            total_fee_C = total_fee_B.substring(0, total_fee_B.length() - 1);
        } else {
            total_fee_C = total_fee_B;
        }

        Log.i("@D@D@D@D", total_fee_C);
        Log.i("@D@D@D@D", total_fee_C);
        Log.i("@D@D@D@D", total_fee_C);
        Log.i("@D@D@D@D", total_fee_C);
        Log.i("@D@D@D@D", total_fee_C);
        Log.i("@D@D@D@D", total_fee_C);
        Log.i("@D@D@D@D", total_fee_B);
        Log.i("@D@D@D@D", total_fee_B);
        Log.i("@D@D@D@D", total_fee_B);
        Log.i("@D@D@D@D", total_fee_B);
        Log.i("@D@D@D@D", total_fee_B);
        Log.i("@D@D@D@D", total_fee_B);
        Log.i("@D@D@D@D", total_fee_B);
        Log.i("@D@D@D@D", total_fee);
        Log.i("@D@D@D@D", total_fee);
        Log.i("@D@D@D@D", total_fee);
        Log.i("@D@D@D@D", total_fee);
        Log.i("@D@D@D@D", total_fee);
        Log.i("@D@D@D@D", total_fee);
        // A blank order id closes the activity, since the sign request and analytics need it.
        if (StringUtils.isBlank(order_id)) {
            finish();
        }

    }

    private void initActionBar() {
        TextView titleText = (TextView) findViewById(R.id.title);
        titleText.setText("支付宝支付");
        // The logo area acts as the back button and finishes without a result.
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the server's subject and the original fee string, currency sign included.
     */
    private void setData() {
        productsubject.setText(orderInfoJSONObject.optString("subject"));
        productprice.setText(total_fee);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Only the ALIPAYMENT_NO_UID reply is handled. getJSONObject throws JSONException if data
        // or order_info is missing, and that propagates out. If rsa is blank the progress view
        // stays up and the pay step never becomes reachable.
        if (url.endsWith(UrlConst.ALIPAYMENT_NO_UID)) {
            JSONObject jsonObjectdata = jo.getJSONObject("data");
            rsa = jsonObjectdata.optString("rsa");
            orderInfoJSONObject = jsonObjectdata.getJSONObject("order_info");
            if (orderInfoJSONObject != null && !StringUtils.isBlank(rsa)) {
                setData();
                progressLayout.showContent();
            }
        }
    }


    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable responseString, JSONObject object) throws JSONException {
        // Shows the error view only while content is not yet visible, so a failed request after
        // loading leaves the loaded order on screen.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
