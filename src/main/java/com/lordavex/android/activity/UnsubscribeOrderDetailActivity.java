/*
 * Shows one unsubscribe order, identified by the id passed as an intent extra. onCreate reads that
 * id, sets up the views, registers this activity as the response listener of an
 * UnsubscribeOrderModelFetch, and requests the detail. A T_ORDER response then fills the views
 * from the fetch's unsubscribe_detail. The stop request made from the cancel button answers on the
 * same URL. stopStatus tells the two responses apart; after a stop, result 1001 is returned and
 * the screen closes.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lordavex.android.modelfetch.UnsubscribeOrderModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退订单详情
 */
public class UnsubscribeOrderDetailActivity extends BaseActivity implements BusinessResponse {
    private UnsubscribeOrderModelFetch unsubscribeOrderModelFetch;
    private TextView unsubscribe_order_number, order_number, status, money, cancel_bt, tvLookOrder, check_order_btn;
    private LinearLayout log_list, unsubscribe_goods_list;
    /**
     * Read once from the intent and sent with every detail request, including reloads.
     */
    private String unsubscribe_order_id;
    //支付方式
    private TextView online_payment, other_payment, balance_payment, fund_payment, tv_formated_bonus, subtotal;
    private ProgressLayout progressLayout;
    /**
     * Set just before the stop request, so that the next T_ORDER response is treated as the stop
     * confirmation and not as detail data.
     */
    private Boolean stopStatus = false;

    /**
     * Casts context to Activity, so passing any other Context throws ClassCastException.
     */
    public static void activityStart(final Context context, final int code, String unsubscribe_order_id) {
        final Intent intent = new Intent(context, UnsubscribeOrderDetailActivity.class);
        intent.putExtra("unsubscribe_order_id", unsubscribe_order_id);
        ((Activity) context).startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unsubscribe_order_detail);
        // The id has to be read before the request that uses it. The views must exist before the
        // response callbacks write into them.
        initIntent();
        initActionBar();
        initView();
        initModelFetch();
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        // The result comes back through OnMessageResponse or OnNetWorkError, because this activity
        // was added as a response listener in initModelFetch.
        unsubscribeOrderModelFetch.fetchOrderDetail(unsubscribe_order_id, sweetAlertDialog);
    }

    private void initModelFetch() {
        unsubscribeOrderModelFetch = new UnsubscribeOrderModelFetch(this);
        unsubscribeOrderModelFetch.addResponseListener(this);

    }

    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The progress view stays up until a detail response calls showContent.
        progressLayout.showProgress();
        final TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload sends the same detail request again with a fresh dialog.
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(UnsubscribeOrderDetailActivity.this));
            }
        });
        unsubscribe_order_number = (TextView) findViewById(R.id.unsubscribe_order_number);
        order_number = (TextView) findViewById(R.id.order_number);
        status = (TextView) findViewById(R.id.status);
        money = (TextView) findViewById(R.id.money);
        cancel_bt = (TextView) findViewById(R.id.cancel_bt);
        /**
         * 点击取消退订单进行修改
         */
        cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SweetAlertDialog(UnsubscribeOrderDetailActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("确定终止退订？")
                        .showCancelButton(true)
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setCancelClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                        .setConfirmClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // The stop uses t_order_id from the loaded detail. setData
                                        // shows this button only when refund_status is "0", so the
                                        // detail is present by then.
                                        sweetAlertDialog.dismissWithAnimation();
                                        stopStatus = true;
                                        unsubscribeOrderModelFetch.stopEdit(unsubscribeOrderModelFetch.unsubscribe_detail.t_order_id, SweetAlertDialog.getSweetAlertDialog(UnsubscribeOrderDetailActivity.this));
                                    }
                                })
                        .show();

            }
        });
        check_order_btn = (TextView) findViewById(R.id.check_order_btn);
        /**
         * 点击查看订单
         */
        check_order_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the original order by the order_id from the loaded detail, with request
                // code 1000.
                OrderDetailActivity.startActivityForResult(UnsubscribeOrderDetailActivity.this, 1000, unsubscribeOrderModelFetch.unsubscribe_detail.order_id);
            }
        });
        log_list = (LinearLayout) findViewById(R.id.log_list);
        unsubscribe_goods_list = (LinearLayout) findViewById(R.id.unsubscribe_goods_list);
        tvLookOrder = (TextView) findViewById(R.id.tvLookOrder);
        tvLookOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看退款单
                RefundOrderDetailActivity.activityStart(UnsubscribeOrderDetailActivity.this, 1000, unsubscribeOrderModelFetch.unsubscribe_detail.refund_id);
            }
        });
        online_payment = (TextView) findViewById(R.id.online_payment);
        other_payment = (TextView) findViewById(R.id.other_payment);
        balance_payment = (TextView) findViewById(R.id.balance_payment);
        fund_payment = (TextView) findViewById(R.id.fund_payment);
        tv_formated_bonus = (TextView) findViewById(R.id.tv_formated_bonus);
        subtotal = (TextView) findViewById(R.id.subtotal);
    }

    private void initIntent() {
        Intent intent = getIntent();
        // A missing intent or a blank id calls finish.
        if (intent == null) {
            finish();
        } else {
            unsubscribe_order_id = intent.getStringExtra("unsubscribe_order_id");
            if (StringUtils.isBlank(unsubscribe_order_id)) {
                finish();
            }
        }
    }

    private void initActionBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("退订单详情");
        View back = findViewById(R.id.logoLayout);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Responses for any other URL are ignored.
        if (url.equals(UrlConst.T_ORDER)) {
            if (stopStatus) {
                stopStatus = false;
                ToastUtils.show("终止修改成功");
                // Result code 1001 tells the caller that the stop succeeded.
                setResult(1001);
                finish();
            } else {
                setData();
                progressLayout.showContent();
            }
        }
    }

    @Override
    public void OnNetWorkError(int errType, Header[] headers, Throwable throwable, JSONObject jsonObject) throws JSONException {
        // Once content is on screen, a later failure, such as a failed stop request, leaves the
        // page visible instead of switching to the error view.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    private void setData() {
        unsubscribe_order_number.setText(unsubscribeOrderModelFetch.unsubscribe_detail.t_order_sn);
        order_number.setText(unsubscribeOrderModelFetch.unsubscribe_detail.order_sn);
        status.setText(unsubscribeOrderModelFetch.unsubscribe_detail.t_order_status);
        // The amount gets a ￥ prefix and a second line noting that the actual refund depends on
        // the real loss.
        money.setText("￥" + unsubscribeOrderModelFetch.unsubscribe_detail.other_fee_total + "\n(具体退订金额以实际损失为准)");
        // refund_status must be non-null here, since equals is called on it. Only "0" and "1" are
        // matched exactly; any other value takes the last branch.
        if (unsubscribeOrderModelFetch.unsubscribe_detail.refund_status.equals("0")) {
            //退款单未生成
            cancel_bt.setVisibility(View.VISIBLE);
            tvLookOrder.setVisibility(View.GONE);
        } else if (unsubscribeOrderModelFetch.unsubscribe_detail.refund_status.equals("1")) {
            //退款单被取消
            cancel_bt.setVisibility(View.GONE);
            tvLookOrder.setVisibility(View.GONE);
        } else {
            //退款单正常
            cancel_bt.setVisibility(View.GONE);
            tvLookOrder.setVisibility(View.VISIBLE);
        }
        LayoutInflater mInflater = LayoutInflater.from(this);
        // One row per action log entry, with dividers only between rows: three entries give row,
        // line, row, line, row.
        final int actListNum = unsubscribeOrderModelFetch.unsubscribe_detail.act_list.size();
        for (int i = 0; i < actListNum; i++) {
            // Each pass inflates a fresh row and divider with no parent, because a view can be
            // added to only one parent.
            View convertView = mInflater.inflate(R.layout.log_list_cell, null);
            final View line = mInflater.inflate(R.layout.line, null);
            TextView log_time = (TextView) convertView.findViewById(R.id.log_time);
            TextView log_status = (TextView) convertView.findViewById(R.id.log_status);
            TextView log_remarks = (TextView) convertView.findViewById(R.id.log_remarks);
            log_time.setText(unsubscribeOrderModelFetch.unsubscribe_detail.act_list.get(i).action_time);
            log_status.setText(unsubscribeOrderModelFetch.unsubscribe_detail.act_list.get(i).t_refund_status);
            log_remarks.setText(unsubscribeOrderModelFetch.unsubscribe_detail.act_list.get(i).action_note_to_guest);
            log_list.addView(convertView);
            if (i != actListNum - 1) {
                log_list.addView(line);
            }
        }


        final int goodsNum = unsubscribeOrderModelFetch.unsubscribe_detail.unsubscribe_detail_goods_list.size();
        for (int i = 0; i < goodsNum; i++) {
            View convertView = mInflater.inflate(R.layout.unsubscribe_detail_goods_cell, null);
            final View lineView = mInflater.inflate(R.layout.line, null);
            TextView project_name = (TextView) convertView.findViewById(R.id.project_name);
            project_name.setText(unsubscribeOrderModelFetch.unsubscribe_detail.unsubscribe_detail_goods_list.get(i).goods_name);
            TextView order_time = (TextView) convertView.findViewById(R.id.order_time);
            order_time.setText(unsubscribeOrderModelFetch.unsubscribe_detail.unsubscribe_detail_goods_list.get(i).format_svr_date);
            TextView price_type = (TextView) convertView.findViewById(R.id.price_type);
            String sub = unsubscribeOrderModelFetch.unsubscribe_detail.unsubscribe_detail_goods_list.get(i).goods_attr;
            price_type.setText(sub);
            TextView number = (TextView) convertView.findViewById(R.id.number);
            number.setText(unsubscribeOrderModelFetch.unsubscribe_detail.unsubscribe_detail_goods_list.get(i).goods_number);
            TextView unsubscribe_reason = (TextView) convertView.findViewById(R.id.unsubscribe_reason);
            // refund_cause belongs to the whole order, so every goods row shows the same reason.
            unsubscribe_reason.setText(unsubscribeOrderModelFetch.unsubscribe_detail.refund_cause);
            unsubscribe_goods_list.addView(convertView);
            // Like the log list, no divider follows the last goods row, and an empty list adds
            // nothing.
            if (i + 1 != goodsNum) {
                unsubscribe_goods_list.addView(lineView);
            }
        }

        /**
         * 支付方式
         */
        online_payment.setText(unsubscribeOrderModelFetch.unsubscribe_detail.formated_money_paid);
        // The payment breakdown values are already formatted strings and are shown as received.
        other_payment.setText(unsubscribeOrderModelFetch.unsubscribe_detail.formated_other_money_paid);
        balance_payment.setText(unsubscribeOrderModelFetch.unsubscribe_detail.formated_surplus);
        fund_payment.setText(unsubscribeOrderModelFetch.unsubscribe_detail.formated_integral_money);
        tv_formated_bonus.setText(unsubscribeOrderModelFetch.unsubscribe_detail.formated_bonus);
        subtotal.setText(unsubscribeOrderModelFetch.unsubscribe_detail.formated_total_fee);
    }

}
