/*
 * Shows an order fetched from the server and starts its payment. onCreate reads the order id,
 * serial and fee from the launching intent, then asks OrderLoader for the order.
 * handleOrderResponse stores the server's order details and RSA signature and shows the subject
 * and price. pay() builds a quoted key=value order string from those details, appends the
 * URL-encoded signature and sign type, and runs a PayRunnable on a new thread. pay() reads
 * orderInfo and rsaSign, so it depends on a successful response having arrived first.
 */
package com.alipay.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.mobile.config.ApiConstants;
import com.galmeto.mobile.model.OrderLoader;
import com.lordavex.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends FragmentActivity implements com.galmeto.qzframework.callback.ResponseCallback
{
	private static final int REQUEST_PAY = 1;
	private static final int REQUEST_CODE_ORDER = 2;
	private TextView subjectView;
	private TextView priceView;
	private String orderSn;
	private String totalFee;
	private String orderId;

	private OrderLoader orderLoader;
	private RelativeLayout rootLayout;

	private ImageView backIcon;

	private String rsaSign;//服务端生成的签名

	private JSONObject orderInfo;// 服务端生成的支付详情

	/**
	 * Starts the screen for a result with request code 0, so context must be an Activity or the
	 * cast fails.
	 */
	public static void start2(Context context, String order_id, String order_sn, String total_fee)
	{
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra("order_id", order_id);
		// The key "oder_sn" must match the one readIntentExtras reads.
		intent.putExtra("oder_sn", order_sn);
		intent.putExtra("total_fee", total_fee);
		((Activity) context).startActivityForResult(intent, 0);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_main);
		// Extras are read before loadOrder because the request uses orderId.
		readIntentExtras();
		initViews();
		loadOrder();
	}

	private void loadOrder()
	{
		this.orderLoader = new OrderLoader(this);
		orderLoader.addResponseListener(this);
		orderLoader.requestOrder(orderId);
	}

	private void showOrderInfo()
	{
		subjectView.setText(orderInfo.optString("subject"));
		priceView.setText(orderInfo.optString("total_fee"));
	}

	private void initViews()
	{
		subjectView = (TextView) this.findViewById(R.id.product_subject);
		priceView = (TextView) this.findViewById(R.id.product_price);
		rootLayout = (RelativeLayout) this.findViewById(R.id.root_layout);
		backIcon = (ImageView) this.findViewById(R.id.back_icon);
		backIcon.setOnClickListener(new BackClickListener(this));
	}

	private void readIntentExtras()
	{
		orderSn = this.getIntent().getStringExtra("oder_sn");
		totalFee = this.getIntent().getStringExtra("total_fee");
		orderId = this.getIntent().getStringExtra("order_id");
		// Any missing extra closes the screen.
		if (orderSn == null || totalFee == null || orderId == null) {
			finish();
		}
	}

	Handler handler = new PayResultHandler(this);

	public void pay(View v)
	{

		String orderInfo = buildOrderString();
		// encode into a local so repeated payments don't re-encode the stored signature
		String encodedSign = rsaSign;
		try {
			// If encoding throws, the unencoded signature from the line above is used.
			encodedSign = URLEncoder.encode(rsaSign, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// The result has the form
		// partner="…"&…&return_url="m.alipay.com"&sign="<encoded>"&sign_type="RSA".
		String orderParam = orderInfo + "&sign=\"" + encodedSign + "\"&" + getSignType();

		final Runnable payRunnable = new PayRunnable(this, orderParam);

		// The payment runs on a separate thread rather than the UI thread.
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	public String buildOrderString()
	{
		// Every value is wrapped in double quotes, and optString gives an empty string for a
		// missing key, so absent fields still appear as key="".
		String orderInfo = "partner=" + "\"" + this.orderInfo.optString("partner") + "\"";
		orderInfo += "&seller_id=" + "\"" + this.orderInfo.optString("seller_id") + "\"";
		orderInfo += "&out_trade_no=" + "\"" + this.orderInfo.optString("out_trade_no") + "\"";
		orderInfo += "&subject=" + "\"" + this.orderInfo.optString("subject") + "\"";
		orderInfo += "&body=" + "\"" + this.orderInfo.optString("body") + "\"";
		orderInfo += "&total_fee=" + "\"" + this.orderInfo.optString("total_fee") + "\"";
		orderInfo += "&notify_url=" + "\"" + this.orderInfo.optString("notify_url") + "\"";

		// These parameters are fixed for every order; only the seven fields above come from the
		// server.
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";

		orderInfo += "&it_b_pay=\"30m\"";
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	public String getSignType()
	{
		return "sign_type=\"RSA\"";
	}

	@Override
	public void handleOrderResponse(String requestUrl, JSONObject jsonObject, AjaxStatus status)
			throws JSONException
	{
		// Only responses whose URL ends with the order-pay endpoint are handled; others are
		// ignored.
		if (requestUrl.endsWith(ApiConstants.ORDER_PAY)) {
			// The content is shown only when the loader's status code is 1; any other code hides
			// the whole layout.
			if (orderLoader.status.code == 1) {
				JSONObject data = jsonObject.getJSONObject("data");
				rsaSign = data.optString("rsa");
				// getJSONObject throws a JSONException out of this method if order_info is absent.
				orderInfo = data.getJSONObject("order_info");
				if (orderInfo != null && rsaSign != null) {
					rootLayout.setVisibility(View.VISIBLE);
					showOrderInfo();
				} else {
					rootLayout.setVisibility(View.GONE);
				}
			} else {
				rootLayout.setVisibility(View.GONE);
			}
		}

	}
}
