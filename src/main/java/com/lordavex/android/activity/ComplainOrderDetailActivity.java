/*
 * Shows one complaint order and lets the user add a supplementary remark to it. The id comes from
 * the launching intent, ComplainOrderModelFetch fetches the detail, and setData fills the header
 * fields and rebuilds the goods and action-log lists. The detail request and the remark submit
 * both reply on the OPI_ORDER URL. The confirm flag, set on submit, decides whether a reply is a
 * submit result, which triggers a refetch, or detail data to render. The submit button stays
 * disabled until that render, or until a network error while content is shown.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.ComplainOrderModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplainOrderDetailActivity extends BaseActivity implements BusinessResponse {

    /**
     * Holds complain_order_detail, which setData, the submit handler and the order link all read,
     * so each of them needs a finished detail reply.
     */
    private ComplainOrderModelFetch complainOrderModelFetch;

    private String opt_order_id;

    private ProgressLayout progressLayout;

    private LinearLayout complain_supply_reason_layout;
    private LinearLayout log_list;
    private LinearLayout complain_goods_list;
    private TextView complain_order_number;
    private TextView order_number;
    private TextView status;
    private TextView complain_reason;
    private EditText complain_supply_reason;
    private Button complain_detail_foot_btn;
    private TextView check_order_btn;

    /**
     * True from a submit tap until its reply; OnMessageResponse reads it to tell the submit reply
     * from a detail reply on the same URL, and the error path clears it.
     */
    private boolean confirm = false;

    /**
     * The context is cast to Activity to start for a result, so passing any other Context throws
     * ClassCastException.
     */
    public static void activityStart(Context context, int requestCode, String opt_order_id) {
        Intent intent = new Intent(context, ComplainOrderDetailActivity.class);
        intent.putExtra("opt_order_id", opt_order_id);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_order_detail);
        // Order matters: opt_order_id must be set, the views found and the fetcher created before
        // getDataFromInternet uses them.
        initIntent();
        initActionBar();
        initView();
        initModelFetch();
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        complainOrderModelFetch.fetchOrderDetail(opt_order_id, sweetAlertDialog);
    }

    private void initModelFetch() {
        complainOrderModelFetch = new ComplainOrderModelFetch(this);
        complainOrderModelFetch.addResponseListener(this);
    }

    // 初始化页面
    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The progress view stays until a detail reply shows content or an error shows the error
        // view.
        progressLayout.showProgress();
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(ComplainOrderDetailActivity.this));
            }
        });

        log_list = (LinearLayout) findViewById(R.id.log_list);
        complain_goods_list = (LinearLayout) findViewById(R.id.complain_goods_list);
        complain_supply_reason_layout = (LinearLayout) findViewById(R.id.complain_supply_reason_layout);

        complain_order_number = (TextView) findViewById(R.id.complain_order_number);
        order_number = (TextView) findViewById(R.id.order_number);
        status = (TextView) findViewById(R.id.status);
        complain_reason = (TextView) findViewById(R.id.complain_reason);
        complain_supply_reason = (EditText) findViewById(R.id.complain_supply_reason);
        complain_detail_foot_btn = (Button) findViewById(R.id.complain_detail_foot_btn);

        complain_detail_foot_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A blank remark gets only a message; nothing is sent, and both the button and
                // confirm stay as they were.
                if (StringUtils.isBlank(complain_supply_reason.getText().toString())) {
                    ToastUtils.show("补充意见为空");
                } else {
                    // Disabled to prevent a second submission. It is enabled again after the
                    // detail refetch that follows a successful submit has been rendered, or after
                    // a request fails while the content is shown.
                    complain_detail_foot_btn.setEnabled(false);
                    // Set before the request goes out so that its reply, whenever it arrives, is
                    // read as the submit result.
                    confirm = true;
                    complainOrderModelFetch.updataSupplyReason(
                            complainOrderModelFetch.complain_order_detail.opi_order_id,
                            complain_supply_reason.getText().toString(), SweetAlertDialog.getSweetAlertDialog(ComplainOrderDetailActivity.this));
                }
            }
        });

        check_order_btn = (TextView) findViewById(R.id.check_order_btn);
        check_order_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the underlying order with request code 1000, using the order id from the
                // loaded complaint detail rather than the complaint id.
                OrderDetailActivity.startActivityForResult(ComplainOrderDetailActivity.this, 1000, complainOrderModelFetch.complain_order_detail.order_id);
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            opt_order_id = intent.getStringExtra("opt_order_id");
            // A blank or missing id closes the screen because the detail request is keyed on it.
            if (StringUtils.isBlank(opt_order_id)) {
                finish();
            }
        }
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("投诉单详情");
        findViewById(R.id.logoLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {

        // Replies for any other URL are ignored.
        if (url.endsWith(UrlConst.OPI_ORDER)) {

            // Submit reply: the flag is cleared before the refetch so the next OPI_ORDER reply is
            // rendered, and the button stays disabled until that render.
            if (confirm) {
                ToastUtils.show("补充意见成功！");
                confirm = false;
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
            } else {
                // Detail reply: render the data, then show the content and re-enable the button.
                setData();

                progressLayout.showContent();

                complain_detail_foot_btn.setEnabled(true);
            }
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
        // Before content is visible, the error view with its reload link replaces the progress
        // view. After that, the error is treated as a failed submit or refetch, so the flag is
        // reset and the button re-enabled for another try.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        } else {
            confirm = false;
            complain_detail_foot_btn.setEnabled(true);
        }
    }

    private void setData() {

        // Status "3" hides the remark input and any other value shows it; the comparison throws if
        // opinion_status is null.
        if (complainOrderModelFetch.complain_order_detail.opinion_status.equals("3")) {
            complain_supply_reason_layout.setVisibility(View.GONE);
        } else {
            complain_supply_reason_layout.setVisibility(View.VISIBLE);
        }

        complain_order_number.setText(complainOrderModelFetch.complain_order_detail.opi_order_sn);
        order_number.setText(complainOrderModelFetch.complain_order_detail.order_sn);
        status.setText(complainOrderModelFetch.complain_order_detail.opi_order_status);
        complain_reason.setText(complainOrderModelFetch.complain_order_detail.guest_opinion);

        LayoutInflater inflater = LayoutInflater.from(this);

        // Both lists are cleared and rebuilt on every render, so the refetch after a submit
        // replaces rows instead of appending them.
        int goodsNum = complainOrderModelFetch.complain_order_detail.complain_detail_goods_list.size();
        complain_goods_list.removeAllViews();
        for (int i = 0; i < goodsNum; i++) {
            // Inflated with a null parent, so the root layout params of the cell are not resolved
            // against the list container.
            View convertView = inflater.inflate(R.layout.complain_detail_goods_cell, null);
            View line = inflater.inflate(R.layout.line, null);

            TextView project_name = (TextView) convertView.findViewById(R.id.project_name);
            TextView order_time = (TextView) convertView.findViewById(R.id.order_time);
            TextView price_type = (TextView) convertView.findViewById(R.id.price_type);
            TextView number = (TextView) convertView.findViewById(R.id.number);

            project_name.setText(complainOrderModelFetch.complain_order_detail.complain_detail_goods_list.get(i).goods_name);
            order_time.setText(complainOrderModelFetch.complain_order_detail.complain_detail_goods_list.get(i).svr_date);
            number.setText(complainOrderModelFetch.complain_order_detail.complain_detail_goods_list.get(i).goods_number);
            String sub = complainOrderModelFetch.complain_order_detail.complain_detail_goods_list.get(i).goods_attr;
            // A goods_attr longer than two characters loses its last two; for example, a
            // five-character value shows its first three, while values of length 0 to 2 show
            // unchanged.
            if (sub.length() > 2) {
                price_type.setText(sub.substring(0, sub.length() - 2));
            } else {
                price_type.setText(sub);
            }

            complain_goods_list.addView(convertView);
            // A separator goes between rows but not after the last one, so 3 goods produce 5
            // children: row, line, row, line, row.
            if (i != goodsNum - 1) {
                complain_goods_list.addView(line);
            }
        }

        // Action-log rows follow the same rebuild and separator rule as the goods rows.
        int actListNum = complainOrderModelFetch.complain_order_detail.act_list.size();
        log_list.removeAllViews();
        for (int i = 0; i < actListNum; i++) {
            View convertView = inflater.inflate(R.layout.log_list_cell, null);
            View line = inflater.inflate(R.layout.line, null);

            TextView log_time = (TextView) convertView.findViewById(R.id.log_time);
            TextView log_status = (TextView) convertView.findViewById(R.id.log_status);
            TextView log_remarks = (TextView) convertView.findViewById(R.id.log_remarks);

            log_time.setText(complainOrderModelFetch.complain_order_detail.act_list.get(i).action_time);
            log_status.setText(complainOrderModelFetch.complain_order_detail.act_list.get(i).t_opinion_status);
            log_remarks.setText(complainOrderModelFetch.complain_order_detail.act_list.get(i).action_note_to_guest);

            log_list.addView(convertView);
            if (i != actListNum - 1) {
                log_list.addView(line);
            }
        }
    }
}
