/*
 * Shows an order's items with a reason field and submits a refund request. onCreate reads order_id
 * from the intent, builds the views, creates OrderDetailModelFetch and loads the order detail.
 * OnMessageResponse fills the list and header when the detail arrives; when the submit answer
 * arrives, it sets result 1001 and closes. progressLayout goes from progress to content on load,
 * or to a network-error state with a reload control while no content is shown yet.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.UnsubscribeEditAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.OrderDetailModelFetch;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退订
 */
public class RefundListEditActivity extends BaseActivity implements BusinessResponse {

    /**
     * The order id travels as the "order_id" extra, which initIntent reads back.
     */
    public static void startActivityForResult(Activity context, int requestCode, String order_id) {
        Intent intent = new Intent(context, RefundListEditActivity.class);
        intent.putExtra("order_id", order_id);
        context.startActivityForResult(intent, requestCode);
    }

    private ProgressLayout progressLayout;
    private OrderDetailModelFetch orderDetailModelFetch;
    private String order_id;
    private Button unsubscribe_list_foot_btn;
    private TextView order_number;
    private TextView order_time;
    private EditText unsubscribe_reason;
    private ListView unsubscribe_detail_list;
    private UnsubscribeEditAdapter unsubscribeEditAdapter;
    /**
     * Reused for every submit, because it is cleared and refilled on each click.
     */
    private ArrayList<String> select_rec_id = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_list_edit);
        initIntent();
        initActionBar();
        initView();
        initModelFetch();

        // Must follow initModelFetch, since it calls the fetcher built there.
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initModelFetch() {
        orderDetailModelFetch = new OrderDetailModelFetch(this);
        orderDetailModelFetch.addResponseListener(this);
    }


    private void getDataFromInternet(SweetAlertDialog dialog) {
        orderDetailModelFetch.getOrderDetail(order_id, dialog);
    }

    private void initIntent() {
        Intent intent = getIntent();
        // finish() only marks the activity to close, so onCreate still runs the remaining setup
        // and the first request.
        if (intent == null) {
            finish();
        } else {
            order_id = intent.getStringExtra("order_id");
            if (StringUtils.isBlank(order_id)) {
                finish();
            }
        }
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("申请退订");

        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The progress state stays until a detail response or a network error replaces it.
        progressLayout.showProgress();
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the detail request with a fresh progress dialog.
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(RefundListEditActivity.this));
            }
        });

        unsubscribe_list_foot_btn = (Button) findViewById(R.id.unsubscribe_list_foot_btn);
        unsubscribe_list_foot_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the rec_id of every item in goods_list, so the request covers all
                // items. With 3 items the list holds 3 ids, and it is empty only when the order
                // has no items.
                select_rec_id.clear();
                for (int i = 0; i < orderDetailModelFetch.order_detail_info.goods_list.size(); i++) {
                    select_rec_id.add(orderDetailModelFetch.order_detail_info.goods_list.get(i).rec_id);
                }

                // The reason is checked first, so an empty reason is reported even when there are
                // no items.
                if (StringUtils.isBlank(unsubscribe_reason.getText().toString())) {
                    ToastUtils.show("退订原因不能为空");
                } else if (select_rec_id.isEmpty()) {
                    ToastUtils.show("请选择退订项目");
                } else {
                    // The order id sent here comes from the loaded detail, not from the intent
                    // extra.
                    orderDetailModelFetch.updataUnsubscribe(
                            orderDetailModelFetch.order_detail_info.order_id,
                            select_rec_id,
                            unsubscribe_reason.getText().toString(),
                            SweetAlertDialog.getSweetAlertDialog(RefundListEditActivity.this)
                    );
                }
            }
        });

        order_number = (TextView) findViewById(R.id.order_number);
        order_time = (TextView) findViewById(R.id.order_time);
        unsubscribe_reason = (EditText) findViewById(R.id.unsubscribe_reason);
        unsubscribe_detail_list = (ListView) findViewById(R.id.unsubscribe_detail_list);

    }

    @Override
    public void OnMessageResponse(String url, JSONObject response, boolean isCacheData) throws JSONException {
        // Matching by suffix accepts either detail endpoint, and both fill the same
        // order_detail_info.
        if (url.endsWith(UrlConst.ORDER_INFO)
                || url.endsWith(UrlConst.ORDER_DETAIL)) {
            setUnsubscribeList();
            order_number.setText(orderDetailModelFetch.order_detail_info.order_sn);
            order_time.setText(orderDetailModelFetch.order_detail_info.formated_add_time);
            progressLayout.showContent();
        } else if (url.endsWith(UrlConst.T_ORDER)) {
            setResult(1001);
            finish();
            ToastUtils.show("申请退订成功");
        }
    }

    @Override
    public void OnNetWorkError(int id, Header[] headers, Throwable throwable, JSONObject response) throws JSONException {
        // Once content is shown, a later failure, such as a failed submit, leaves the content in
        // place instead of switching to the error view.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    private void setUnsubscribeList() {
        // The adapter is built once, around the goods_list object present at the first response.
        // Later responses only notify it, so they show new data only if the fetcher updates that
        // same list object.
        if (unsubscribeEditAdapter == null) {
            unsubscribeEditAdapter = new UnsubscribeEditAdapter(this, orderDetailModelFetch.order_detail_info.goods_list);
            unsubscribe_detail_list.setAdapter(unsubscribeEditAdapter);
        }
        unsubscribeEditAdapter.notifyDataSetChanged();
    }
}
