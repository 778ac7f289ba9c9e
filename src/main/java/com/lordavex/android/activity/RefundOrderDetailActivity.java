/*
 * Loads and shows one refund order. onCreate reads refund_id from the intent, sets up the views,
 * creates RefundOrderModelFetch and requests the detail. A REFUND_ORDER response copies the
 * fetched fields into the text views and shows the content, while a network error before that
 * shows an error state with a reload control. A button opens the detail screen of the related
 * order.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.RefundOrderModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款单详情
 */
public class RefundOrderDetailActivity extends BaseActivity implements BusinessResponse {

    /**
     * context must be an Activity, since it is cast to one to start the screen for a result; any
     * other Context throws ClassCastException.
     */
    public static void activityStart(Context context, int requestCode, String refund_id) {
        Intent intent = new Intent(context, RefundOrderDetailActivity.class);
        intent.putExtra("refund_id", refund_id);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private ProgressLayout progressLayout;
    private RefundOrderModelFetch refundOrderModelFetch;
    private String refund_id;
    private TextView refund_number;
    private TextView order_number;
    private TextView status;
    private TextView online_payment;
    private TextView other_payment;
    private TextView fund_payment;
    private TextView balance_payment;
    private TextView subtotal;
    private TextView check_order_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_order_detail);
        initIntent();
        initActionBar();
        initView();
        initModelFetch();

        // Runs last because it needs the fetcher from initModelFetch and the views that the
        // response will fill.
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initModelFetch() {
        refundOrderModelFetch = new RefundOrderModelFetch(this);
        refundOrderModelFetch.addResponseListener(this);
    }


    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            refund_id = intent.getStringExtra("refund_id");
            // finish() does not stop onCreate, so setup and the first request still run after it.
            if (StringUtils.isBlank(refund_id)) {
                finish();
            }
        }
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("退款单详情");

        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The progress state stays until the detail arrives or a network error replaces it.
        progressLayout.showProgress();
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the same request with a new progress dialog.
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(RefundOrderDetailActivity.this));
            }
        });

        refund_number = (TextView) findViewById(R.id.refund_number);
        order_number = (TextView) findViewById(R.id.order_number);
        status = (TextView) findViewById(R.id.status);
        online_payment = (TextView) findViewById(R.id.online_payment);
        other_payment = (TextView) findViewById(R.id.other_payment);
        balance_payment = (TextView) findViewById(R.id.balance_payment);
        fund_payment = (TextView) findViewById(R.id.fund_payment);
        subtotal = (TextView) findViewById(R.id.subtotal);

        check_order_btn = (TextView) findViewById(R.id.check_order_btn);
        check_order_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the order id of the refund detail loaded so far, with request code 1000.
                OrderDetailActivity.startActivityForResult(RefundOrderDetailActivity.this, 1000, refundOrderModelFetch.refund_order_detail.order_id);
            }
        });

    }

    private void getDataFromInternet(SweetAlertDialog dialog) {
        refundOrderModelFetch.fetchOrderDetail(refund_id, dialog);
    }

    private void setData() {
        refund_number.setText(refundOrderModelFetch.refund_order_detail.refund_order_sn);
        order_number.setText(refundOrderModelFetch.refund_order_detail.order_sn);
        status.setText(refundOrderModelFetch.refund_order_detail.refund_order_status);
        online_payment.setText(refundOrderModelFetch.refund_order_detail.refund_money_formated);
        other_payment.setText(refundOrderModelFetch.refund_order_detail.refund_other_money_formated);
        // The view and field names differ here: balance_payment shows refund_surplus_formated, and
        // fund_payment on the next line shows refund_fund_formated.
        balance_payment.setText(refundOrderModelFetch.refund_order_detail.refund_surplus_formated);
        fund_payment.setText(refundOrderModelFetch.refund_order_detail.refund_fund_formated);
        subtotal.setText(refundOrderModelFetch.refund_order_detail.total_formated);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject response, boolean isCacheData) throws JSONException {
        // Only the refund detail endpoint is handled; responses from other URLs are ignored.
        if (url.endsWith(UrlConst.REFUND_ORDER)) {
            setData();
            progressLayout.showContent();
        }
    }

    @Override
    public void OnNetWorkError(int id, Header[] headers, Throwable throwable, JSONObject response) throws JSONException {
        // Keeps loaded content visible if a later request fails; only a screen with no content yet
        // switches to the error view.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }
}
