/*
 * Lets the user file a complaint against one order. onCreate reads the "order_id" extra and, if it
 * is non-zero, asks OrderDetailModelFetch for that order. The ORDER_INFO response fills the order
 * number, time and goods list, and enables the submit button. Submitting sends the typed reason
 * through updataComplain. The OPI_ORDER response then either returns RESULT_OK with type
 * "complain_edit_activity" to the caller, or shows the server's error text and re-enables the
 * button.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.G_ComplainEditAdapter;
import com.galmeto.mobile.modelfetch.OrderDetailModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class G_ComplainListEditActivity extends BaseActivity implements
        BusinessResponse, View.OnClickListener {
    private TextView top_view_text, order_number, order_time;
    private EditText complain_reason;// 投诉原因
    private ListView complain_detail_list;
    private Button complain_list_foot_btn;
    private ImageView top_view_back;
    private G_ComplainEditAdapter g_ComplainEditAdapter;
    private OrderDetailModelFetch orderDetailModelFetch;
    /**
     * A value of 0 means no id was passed. In that case no model is created and no request is
     * made.
     */
    private int order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_complain_edit);
        order_id = getIntent().getIntExtra("order_id", 0);
        init();
        initActionBar();
        if (order_id != 0) {
            orderDetailModelFetch = new OrderDetailModelFetch(this);
            orderDetailModelFetch.addResponseListener(this);
            orderDetailModelFetch.getOrderDetail(order_id);
        }
    }

    private void init() {
        top_view_text = (TextView) findViewById(R.id.top_view_text);
        top_view_text.setText("订单投诉");
        top_view_back = (ImageView) findViewById(R.id.top_view_back);
        top_view_back.setOnClickListener(this);
        complain_list_foot_btn = (Button) findViewById(R.id.complain_list_foot_btn);
        complain_list_foot_btn.setOnClickListener(this);
        order_number = (TextView) findViewById(R.id.order_number);
        order_time = (TextView) findViewById(R.id.order_time);
        complain_reason = (EditText) findViewById(R.id.complain_reason);
        complain_detail_list = (ListView) findViewById(R.id.complain_detail_list);
    }

    /**
     * Starts with request code 7 so the caller's onActivityResult can recognise this result. The
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public static void activityStart(Context context, int orderId) {
        Intent intent = new Intent(context, G_ComplainListEditActivity.class);
        intent.putExtra("order_id", orderId);
        ((Activity) context).startActivityForResult(intent, 7);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.top_view_back:
            finish();
            break;
        case R.id.complain_list_foot_btn:
            // An empty reason is rejected locally with a toast and nothing is sent.
            // Whitespace-only text passes, because only isEmpty is checked.
            if (complain_reason.getText().toString().isEmpty()) {
                Toast.makeText(this, "投诉原因不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // Uses order_id from the loaded detail, so the ORDER_INFO response must have
                // arrived. The button stays disabled until the OPI_ORDER reply decides whether to
                // re-enable it.
                orderDetailModelFetch.updataComplain(
                        orderDetailModelFetch.order_detail_info.order_id,
                        complain_reason.getText().toString());
                complain_list_foot_btn.setEnabled(false);
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
            throws JSONException {
        if (url.endsWith(ProtocolConst.ORDER_INFO)) {
            setComplainList();
            order_number
                    .setText(orderDetailModelFetch.order_detail_info.order_sn);
            order_time
                    .setText(orderDetailModelFetch.order_detail_info.formated_add_time);
            complain_list_foot_btn.setEnabled(true);
        } else if (url.endsWith(ProtocolConst.OPI_ORDER)) {// 更新投诉
            // A succeed value of 1 counts as success. Any other value shows error_desc and lets
            // the user try again.
            if (orderDetailModelFetch.responseStatus.succeed == 1) {
                Intent intent = new Intent();
                intent.putExtra("type", "complain_edit_activity");
                // The result is set before finish so that the caller, started with request code 7,
                // receives RESULT_OK and the type extra.
                setResult(Activity.RESULT_OK, intent);
                finish();
                Toast.makeText(this, "投诉提交成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this,
                        orderDetailModelFetch.responseStatus.error_desc,
                        Toast.LENGTH_LONG).show();
                complain_list_foot_btn.setEnabled(true);
            }

        }
    }

    /**
     * The adapter is built on the first response. Later responses swap its list and call
     * notifyDataSetChanged instead of creating a new adapter.
     */
    private void setComplainList() {
        if (g_ComplainEditAdapter == null) {
            g_ComplainEditAdapter = new G_ComplainEditAdapter(this,
                    orderDetailModelFetch.order_detail_info.goods_list);
            complain_detail_list.setAdapter(g_ComplainEditAdapter);
        } else {
            g_ComplainEditAdapter.list = orderDetailModelFetch.order_detail_info.goods_list;
            g_ComplainEditAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // order_number is only filled by the ORDER_INFO response, so resuming re-enables the
        // button only once the order has loaded.
        if (order_number.getText().length() > 0) {
            complain_list_foot_btn.setEnabled(true);
        }
        super.onResume();
        MobclickAgent.onResume(this);
    }

    // 设置actionbar
    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("订单投诉");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            ret = true;
            break;
        default:
            ret = super.onOptionsItemSelected(item);
            break;
        }
        return ret;
    }

}
