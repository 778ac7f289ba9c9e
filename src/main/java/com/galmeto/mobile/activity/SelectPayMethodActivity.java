/*
 * Lets the user choose how to pay an order. start packs the order id, orderSn and total fee into
 * intent extras, and onCreate reads them back, finds the views, attaches click listeners to the
 * two payment layouts and the back icon, and shows the fee. A reply to the trade-number request
 * hands a trade number to startPay along with the inherited payMode. A RESULT_OK for request code
 * 0 is passed on to the caller before this screen closes.
 */
package com.galmeto.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.mobile.entity.ApiStatus;
import com.galmeto.mobile.config.ApiConstants;
import com.galmeto.mobile.model.PayDataManager;
import com.galmeto.qzframework.callback.ResponseCallback;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付方式选择
 */
public class SelectPayMethodActivity extends PayBaseActivity
        implements ResponseCallback
{

    private ImageView backIcon;
    private TextView totalFeeText;

    private LinearLayout alipayLayout;
    private LinearLayout bankLayout;

    String orderId;
    String orderSn;
    String totalFee;

    PayDataManager payDataManager;

    public static void start(Context context, String orderId, String orderSn, String totalFee)
    {
        Intent intent = new Intent(context, SelectPayMethodActivity.class);
        // These keys must match the ones readIntentExtras reads back. The caller must be an
        // Activity for the cast below to succeed.
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_sn", orderSn);
        intent.putExtra("total_fee", totalFee);

        ((Activity) context).startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_pay_method_activity);

        // Extras are read before initPayManager, which shows totalFee. Views are found before
        // setClickListeners uses them.
        readIntentExtras();
        findViews();
        setClickListeners();
        initPayManager(); 
    }

    private void initPayManager()
    {
        payDataManager = new PayDataManager(this);
        payDataManager.addResponseListener(this);

        totalFeeText.setText(totalFee);
    }

    private void readIntentExtras()
    {
        orderId = getIntent().getStringExtra("order_id");
        orderSn = getIntent().getStringExtra("order_sn");
        totalFee = getIntent().getStringExtra("total_fee");
    }

    private void setClickListeners()
    {
        alipayLayout.setOnClickListener(
                new AlipayClickListener(this));

        bankLayout.setOnClickListener(
                new BankClickListener(this));

        backIcon.setOnClickListener(
                new PayBackListener(this));
    }

    private void findViews()
    {
        alipayLayout = (LinearLayout) findViewById(R.id.alipay);
        bankLayout = (LinearLayout) findViewById(R.id.bank);

        backIcon = (ImageView) findViewById(R.id.back_icon);
        totalFeeText = (TextView) findViewById(R.id.total_fee_text);
    }

    @Override
    public void onResponse(
            String url, JSONObject jo, AjaxStatus status) throws JSONException
    {
        if (url.endsWith(ApiConstants.PAY_TN))
        {
            // Cleared first so that a failed or unsuccessful reply leaves no earlier number
            // behind, and startPay is then skipped.
            tradeNumber = null;
            try
            {
                ApiStatus apiStatus =
                        ApiStatus.fromJson(jo.optJSONObject("status"));

                // Only a succeed value of 1 leads to reading tn from the data object.
                if (apiStatus.succeed == 1)
                {
                    JSONObject data = jo.optJSONObject("data");
                    tradeNumber = data.optString("tn");
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // startPay runs only when a trade number was read from this reply.
            if (tradeNumber != null)
            {
                startPay(this, tradeNumber, payMode);
            }
        }
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result for request code 0 is handed up as RESULT_OK to whatever started
        // this screen, and then this screen finishes.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK)
        {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
