/*
 * Shows one complaint order and lets the user add a supplementary opinion to it. onCreate binds
 * the views, sets up the action bar and asks ComplainOrderModelFetch for the detail of the id in
 * the "opt_order_id" extra; the model reports back through OnMessageResponse. The detail load and
 * the supplementary-reason submit both answer on the ProtocolConst.OPI_ORDER url, so the confirm
 * flag tells them apart. After a submit the activity shows a toast and reloads the detail. After a
 * load it posts a message so that the inner handler runs setData, which fills the header fields
 * and rebuilds the goods and log lists from complain_order_detail.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.modelfetch.ComplainOrderModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class G_ComplainListDetailActivity extends BaseActivity implements
        BusinessResponse, View.OnClickListener {
    private TextView top_view_text, complain_order_number, order_number,
            status, complain_reason, check_order_btn;
    private Button complain_detail_foot_btn;
    private LinearLayout complain_goods_list, log_list,
            complain_supply_reason_layout;
    private ImageView top_view_back;
    private EditText complain_supply_reason;
    /**
     * Id read from the launching intent. It is kept so the detail can be fetched again after a
     * successful submit.
     */
    private int opt_order_id;
    private ComplainOrderModelFetch complainOrderModelFetch;
    /**
     * Set by the footer button when it sends a supplementary reason, and cleared when the next
     * OPI_ORDER response arrives, so the response after that is treated as a detail load.
     */
    private boolean confirm=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_complain_detail);
        init();
        initActionBar();
        fetchData();
    }

    /**
     * Registers this activity as a listener before issuing the request, so the response reaches
     * OnMessageResponse. If the extra is missing, the id defaults to 0 and that id is fetched.
     */
    private void fetchData() {
        complainOrderModelFetch = new ComplainOrderModelFetch(this);
        complainOrderModelFetch.addResponseListener(this);
        opt_order_id = getIntent().getIntExtra("opt_order_id", 0);
        complainOrderModelFetch.fetchOrderDetail(opt_order_id);
    }

    /**
     * Launch helper. The extra key must match the one fetchData reads.
     */
    public static void activityStart(Context context, int orderId) {
        Intent intent = new Intent(context, G_ComplainListDetailActivity.class);
        intent.putExtra("opt_order_id", orderId);
        context.startActivity(intent);
    }

    private void init() {
        log_list = (LinearLayout) findViewById(R.id.log_list);
        complain_goods_list = (LinearLayout) findViewById(R.id.complain_goods_list);
        complain_supply_reason_layout = (LinearLayout) findViewById(R.id.complain_supply_reason_layout);

        top_view_text = (TextView) findViewById(R.id.top_view_text);
        top_view_text.setText("投诉单详情");
        top_view_back = (ImageView) findViewById(R.id.top_view_back);
        top_view_back.setOnClickListener(this);
        complain_order_number = (TextView) findViewById(R.id.complain_order_number);
        order_number = (TextView) findViewById(R.id.order_number);
        status = (TextView) findViewById(R.id.status);
        complain_reason = (TextView) findViewById(R.id.complain_reason);
        complain_supply_reason = (EditText) findViewById(R.id.complain_supply_reason);
        complain_detail_foot_btn = (Button) findViewById(R.id.complain_detail_foot_btn);
        complain_detail_foot_btn
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabling the button blocks repeat submits until a detail response
                        // re-enables it in OnMessageResponse, or until onResume does.
                        complain_detail_foot_btn.setEnabled(false);
                        confirm=true;
                        // Sends the id taken from the loaded detail, not opt_order_id, together
                        // with the typed text. Integer.parseInt throws NumberFormatException if
                        // that field is not a decimal integer.
                        complainOrderModelFetch
                                .updataSupplyReason(
                                        Integer.parseInt(complainOrderModelFetch.complain_order_detail.opi_order_id),
                                        complain_supply_reason.getText()
                                                .toString());
                        complain_detail_foot_btn.setEnabled(false);
                    }
                });
        check_order_btn = (TextView) findViewById(R.id.check_order_btn);
        check_order_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(G_ComplainListDetailActivity.this,
                        E_OrderDetailActivity.class);
                // The order's order_id string from the detail is parsed into the int extra that
                // E_OrderDetailActivity is started with.
                intent.putExtra("order_id", Integer.parseInt(complainOrderModelFetch.complain_order_detail.order_id));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Only setData fills the complaint number, so the buttons come back on resume only after a
        // detail has been shown at least once.
        if(complain_order_number.getText().length()>0){
            check_order_btn.setEnabled(true);
            complain_detail_foot_btn.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.top_view_back:
            finish();
            break;
        default:
            break;
        }
    }

    private void setData() {
        // An opinion_status of 3 hides the supplementary-reason input, and any other value shows
        // it. The status is parsed as an int, so a non-numeric value throws.
        if (Integer.parseInt(complainOrderModelFetch.complain_order_detail.opinion_status) ==3) {
            complain_supply_reason_layout.setVisibility(View.GONE);
        } else {
            complain_supply_reason_layout.setVisibility(View.VISIBLE);
           
        }
        complain_order_number
                .setText(complainOrderModelFetch.complain_order_detail.opi_order_sn);
        order_number
                .setText(complainOrderModelFetch.complain_order_detail.order_sn);
        status.setText(complainOrderModelFetch.complain_order_detail.opi_order_status);
        complain_reason
                .setText(complainOrderModelFetch.complain_order_detail.guest_opinion);
        // 商品
        LayoutInflater inflater = LayoutInflater.from(this);
        int goodsNum = complainOrderModelFetch.complain_order_detail.complain_detail_goods_list
                .size();
        // Clearing first lets setData run again after a reload without duplicating rows.
        complain_goods_list.removeAllViews();
        for (int i = 0; i < goodsNum; i++) {
            View convertView = inflater.inflate(
                    R.layout.g_complain_detail_goods_cell, null);
            View line = inflater.inflate(R.layout.line, null);
            TextView project_name = (TextView) convertView
                    .findViewById(R.id.project_name);
            TextView order_time = (TextView) convertView
                    .findViewById(R.id.order_time);
            TextView price_type = (TextView) convertView
                    .findViewById(R.id.price_type);
            TextView number = (TextView) convertView.findViewById(R.id.number);
            project_name
                    .setText(complainOrderModelFetch.complain_order_detail.complain_detail_goods_list
                            .get(i).goods_name);
            order_time
                    .setText(complainOrderModelFetch.complain_order_detail.complain_detail_goods_list
                            .get(i).svr_date);
            number.setText(complainOrderModelFetch.complain_order_detail.complain_detail_goods_list
                    .get(i).goods_number);
            String sub = complainOrderModelFetch.complain_order_detail.complain_detail_goods_list
                    .get(i).goods_attr;
            // goods_attr loses its last two characters when it is longer than two. For example, a
            // 7-character string shows its first 5. Strings of length 0 to 2 are shown as they
            // are.
            if (sub.length() > 2) {
                price_type.setText(sub.substring(0, sub.length() - 2));
            } else {
                price_type.setText(sub);
            }

            complain_goods_list.addView(convertView);
            // Divider lines go only between cells. For 3 goods the order is cell, line, cell,
            // line, cell.
            if (i != goodsNum - 1) {
                complain_goods_list.addView(line);
            }
        }
        // 记录列表
        int actListNum = complainOrderModelFetch.complain_order_detail.act_list.size();
        // Cleared for the same reason as the goods list, so a reload replaces the log rows instead
        // of appending to them.
        log_list.removeAllViews();
        for (int i = 0; i < actListNum; i++) {
            View convertView = inflater.inflate(R.layout.log_list_cell, null);
            View line = inflater.inflate(R.layout.line, null);
            TextView log_time = (TextView) convertView
                    .findViewById(R.id.log_time);
            TextView log_status = (TextView) convertView
                    .findViewById(R.id.log_status);
            TextView log_remarks = (TextView) convertView
                    .findViewById(R.id.log_remarks);
            log_time.setText(complainOrderModelFetch.complain_order_detail.act_list
                    .get(i).action_time);
            log_status
                    .setText(complainOrderModelFetch.complain_order_detail.act_list
                            .get(i).t_opinion_status);
            log_remarks
                    .setText(complainOrderModelFetch.complain_order_detail.act_list
                            .get(i).action_note_to_guest);
            log_list.addView(convertView);

            // Same divider rule as the goods list: no line after the last log entry.
            if (i != actListNum - 1) {
                log_list.addView(line);
            }
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
            throws JSONException {
        if (url.endsWith(ProtocolConst.OPI_ORDER)) {
            // True only after a footer-button submit. The refetch here produces a second OPI_ORDER
            // response, which arrives with confirm false and redraws the page with the updated
            // log.
            if(confirm){
                Toast.makeText(this, "补充意见成功！", Toast.LENGTH_SHORT).show();
                confirm=false;
                complainOrderModelFetch.fetchOrderDetail(opt_order_id);
            }else{
                // Builds a handler on the calling thread's looper. setData then runs in
                // handleMessage on a later pass of that looper rather than inside this callback.
                android.os.Looper looper = android.os.Looper.myLooper();
                ComplainListDetailActivityHandler mHandler = new ComplainListDetailActivityHandler(
                        looper);
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = complainOrderModelFetch;
                mHandler.sendMessage(msg);
                // The buttons are re-enabled as soon as the message is queued, before setData has
                // run.
                complain_detail_foot_btn.setEnabled(true);
                check_order_btn.setEnabled(true);
            }
         
        }
    }

    /**
     * Runs setData for messages whose what is 1 and ignores all others. The message object is not
     * read.
     */
    public class ComplainListDetailActivityHandler extends Handler {

        public ComplainListDetailActivityHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                setData();
            }
        }
    }

    // 设置actionbar
    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        // Up navigation is enabled so the home item reaches onOptionsItemSelected, which closes
        // the screen just as the top back image does.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("投诉单详情");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
        // The home (up) item finishes the activity. Any other item goes to BaseActivity's
        // handling.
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
