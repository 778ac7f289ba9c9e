/*
 * Lets the user file a complaint against one order. It reads the order id from the launching
 * intent, fetches the order detail, and shows the order number, time and goods list. The user then
 * submits a reason plus a complaint type chosen from a spinner. The first load and the reload link
 * both go through getDataFromInternet. Every server reply returns to OnMessageResponse, which
 * tells a detail reply from a submit reply by URL suffix. A successful submit hands result code
 * 1001 to the caller and closes the screen.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.ComplainEditAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.OrderDetailModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑投诉单
 *
 */
public class ComplainListEditActivity extends BaseActivity implements BusinessResponse {

    /**
     * Created in initModelFetch with this activity as its listener; the detail request fills its
     * order_detail_info, which both the render step and the submit handler read.
     */
    private OrderDetailModelFetch orderDetailModelFetch;

    private String order_id;

    private TextView order_number;

    private TextView order_time;

    private EditText complain_reason;

    private ListView complain_detail_list;
    private Button complain_list_foot_btn;

    private ProgressLayout progressLayout;

    // 投诉适配器
    private ComplainEditAdapter complainEditAdapter;

    private Spinner spinner;

    /**
     * Spinner entries; index 0 is a prompt rather than a type, and the submit handler rejects it
     * because opi_type stays 0 until another entry is picked.
     */
    private String[] mItems = new String[] {
            "请选择投诉类型...", "不满意服务",
            "行程异常"
    };

    /**
     * Raw spinner position sent as the complaint type, so it ranges from 0 to 2 to match mItems;
     * for example, picking the third entry sends 2.
     */
    private int opi_type = 0;

    /**
     * The caller gets the outcome through onActivityResult with this requestCode; a completed
     * submit reports result code 1001.
     */
    public static void startActivityForResult(Activity context, int requestCode, String order_id) {
        Intent intent = new Intent(context, ComplainListEditActivity.class);
        intent.putExtra("order_id", order_id);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_list_edit);
        // Order matters: order_id must be set, the views found and the fetcher created before
        // getDataFromInternet uses all three.
        initIntent();
        initActionBar();
        initView();
        initModelFetch();
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The progress view stays until the detail reply calls showContent or an error calls
        // showNetError.
        progressLayout.showProgress();
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retries the same detail request; the user reaches this link after a network
                // error has replaced the progress view.
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(ComplainListEditActivity.this));
            }
        });

        order_number = (TextView) findViewById(R.id.order_number);
        order_time = (TextView) findViewById(R.id.order_time);
        complain_reason = (EditText) findViewById(R.id.complain_reason);
        complain_detail_list = (ListView) findViewById(R.id.complain_detail_list);
        spinner = (Spinner) findViewById(R.id.spinner);
        complain_list_foot_btn = (Button) findViewById(R.id.complain_list_foot_btn);

        complain_list_foot_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checks run in order, so a blank reason is reported before a missing type and
                // each tap shows at most one message.
                if (StringUtils.isBlank(complain_reason.getText().toString())) {
                    ToastUtils.show("投诉原因不能为空");
                } else if (opi_type == 0) {
                    ToastUtils.show("请选择投诉类型");
                } else {
                    // Uses the order id from the loaded detail rather than the intent value, so
                    // this path expects the detail reply to have arrived.
                    orderDetailModelFetch.updataComplain(
                            orderDetailModelFetch.order_detail_info.order_id,
                            complain_reason.getText().toString(),
                            opi_type,
                            SweetAlertDialog.getSweetAlertDialog(ComplainListEditActivity.this));
                }
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.item_simple_spiner_complain_list_edit, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> spinner, View view, int pos, long id) {

                // Stores the position as is; the spinner starts on position 0, so opi_type stays 0
                // until the user picks another entry.
                opi_type = pos;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        orderDetailModelFetch.getOrderDetail(order_id, sweetAlertDialog);
    }

    private void initModelFetch() {
        orderDetailModelFetch = new OrderDetailModelFetch(this);
        orderDetailModelFetch.addResponseListener(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            order_id = intent.getStringExtra("order_id");
            // A blank or missing id closes the screen because every request here is keyed on it.
            if (StringUtils.isBlank(order_id)) {
                finish();
            }
        }
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("订单投诉");
        findViewById(R.id.logoLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {

        // Either detail endpoint renders the page, and the submit endpoint ends the screen;
        // replies for any other URL are ignored.
        if (url.endsWith(UrlConst.ORDER_INFO) || url.endsWith(UrlConst.ORDER_DETAIL)) {

            setComplainList();

            order_number.setText(orderDetailModelFetch.order_detail_info.order_sn);
            order_time.setText(orderDetailModelFetch.order_detail_info.formated_add_time);

            progressLayout.showContent();
        } else if (url.endsWith(UrlConst.OPI_ORDER)) {
            // 返回结果
            setResult(1001);
            // The result code is set before finish so the caller receives 1001 in
            // onActivityResult.
            finish();
            ToastUtils.show("投诉提交成功");
        }
    }

    private void setComplainList() {
        // The adapter is built only once, around the goods_list the fetcher holds at that moment;
        // later detail replies, such as after a reload, only tell that same adapter to redraw.
        if (complainEditAdapter == null) {
            complainEditAdapter = new ComplainEditAdapter(this,
                    orderDetailModelFetch.order_detail_info.goods_list);
            complain_detail_list.setAdapter(complainEditAdapter);
        }
        complainEditAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
        // A failure before content appears swaps in the error view with its reload link; once
        // content is visible it stays in place and the error is not shown.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

}
