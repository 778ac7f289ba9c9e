/*
 * Shows the details of one order revision and lets the user stop that revision. onCreate builds
 * the views, then fetchData reads the revision id from the launching intent, creates a
 * ReviseOrderModelFetch with this screen as its listener and requests the detail. When a response
 * whose url ends with REVISE_ORDER arrives, a Handler on the current thread's looper runs setData.
 * setData fills the header, a money note chosen by the sign of diff_total_bak, the action log and
 * one cell per goods item, each cell setting original values beside revised ones. Confirming the
 * stop dialog calls stopEdit and sets stopStatus, so the next response ends the screen with
 * RESULT_OK.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.MyDialog;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.model.FLIGHT_INFO;
import com.galmeto.mobile.model.HOTEL_INFO;
import com.galmeto.mobile.model.PASSPORT_INFO;
import com.galmeto.mobile.model.REVISE_DETAIL_GOODS_LIST;
import com.galmeto.mobile.modelfetch.ReviseOrderModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives fetch results through OnMessageResponse as a BusinessResponse; its own onClick handles
 * only the back image, since the other buttons get their own listeners.
 */
public class G_ReviseListDetailActivity extends BaseActivity implements BusinessResponse, View.OnClickListener {

    private TextView top_view_text;
    private ImageView top_view_back;
    private TextView money_remark;
    private TextView revise_order_number;
    private TextView order_number;
    private TextView status;
    private TextView money;
    private LinearLayout log_list;
    private LinearLayout revise_goods_list;
    private TextView check_order_btn;
    private TextView cancel_bt;
    /**
     * Replaced by a new dialog on every showDialog call; the listeners refer to this field, so
     * they act on the dialog shown last.
     */
    private MyDialog myDialog;
    /**
     * Static, and replaced by a new fetch on every fetchData call. Code that reads it sees the
     * fetch of the most recently created instance of this screen, until that instance is destroyed.
     */
    public static ReviseOrderModelFetch reviseOrderModelFetch;
    /**
     * The fetch this instance created. onDestroy compares it with the static field so that an
     * older screen's destroy does not null a newer screen's fetch.
     */
    private ReviseOrderModelFetch ownFetch;
    /**
     * Becomes true once the stop dialog is confirmed and is never reset. From then on, the next
     * response of any url is handled as the stop result.
     */
    private Boolean stopStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_revise_detail);
        // init must follow setContentView, because findViewById needs the inflated layout.
        // fetchData runs last, so the views and the listener exist before any response is handled.
        init();
        initActionBar();
        fetchData();
    }

    // 获取数据
    private void fetchData() {
        // Overwrites the static field shared with other code; ownFetch keeps this instance's own
        // reference for the check in onDestroy.
        reviseOrderModelFetch = new ReviseOrderModelFetch(this);
        ownFetch = reviseOrderModelFetch;
        reviseOrderModelFetch.addResponseListener(this);
        // If the intent has no "revise_order_id" extra, the request is made with id 0.
        reviseOrderModelFetch.orderId = getIntent().getIntExtra("revise_order_id", 0);
        reviseOrderModelFetch.fetchOrderDetail();
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException. The
     * screen starts with request code 6, and the caller gets RESULT_OK after a successful stop.
     */
    public static void activityStart(Context context, int reviseOrderId) {
        Intent intent = new Intent(context, G_ReviseListDetailActivity.class);
        intent.putExtra("revise_order_id", reviseOrderId);
        ((Activity) context).startActivityForResult(intent, 6);
    }

    private void init() {
        cancel_bt = (TextView) findViewById(R.id.cancel_bt);
        // The dialog does the work; this listener only opens it with its title.
        cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("终止退订");
            }
        });

        top_view_text = (TextView) findViewById(R.id.top_view_text);
        top_view_text.setText("订单修改详情");
        top_view_back = (ImageView) findViewById(R.id.top_view_back);
        top_view_back.setOnClickListener(this);
        money_remark = (TextView) findViewById(R.id.money_remark);
        revise_order_number = (TextView) findViewById(R.id.revise_order_number);
        order_number = (TextView) findViewById(R.id.order_number);
        status = (TextView) findViewById(R.id.status);
        money = (TextView) findViewById(R.id.money);
        check_order_btn = (TextView) findViewById(R.id.check_order_btn);
        check_order_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(G_ReviseListDetailActivity.this, E_OrderDetailActivity.class);
                // order_id is a string in the detail, so it is parsed here; it must hold a decimal
                // int, or parseInt throws NumberFormatException. The button is disabled so a
                // second tap cannot start another detail screen, and onResume enables it again.
                intent.putExtra("order_id", Integer.parseInt(reviseOrderModelFetch.reviseorder_detail.order_id));
                startActivity(intent);
                check_order_btn.setEnabled(false);
            }
        });

        revise_goods_list = (LinearLayout) findViewById(R.id.revise_goods_list);
        log_list = (LinearLayout) findViewById(R.id.log_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Non-empty text in the revision number field means setData has already run, so on return
        // both buttons can be enabled again. Before the first load they stay as the layout left
        // them.
        if (revise_order_number.getText().length() > 0){
            check_order_btn.setEnabled(true);
            cancel_bt.setEnabled(true);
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
        // Clears the shared field only if it still points at this instance's fetch. If a newer
        // screen has already replaced it, that fetch is left alone.
        if (reviseOrderModelFetch == ownFetch) {
            reviseOrderModelFetch = null;
        }
        ownFetch = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_view_back:
                finish();
                break;
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // Checked before the url. After a confirmed stop, the first response of any kind shows
        // success, sets RESULT_OK and finishes, without reading jo or status.
        if (stopStatus){
            Toast.makeText(this,"终止改订成功",Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        }
        else if (url.endsWith(ProtocolConst.REVISE_ORDER)) {
            // Looper.myLooper is the looper of the thread calling this method, so the message is
            // queued there. setData then runs after this method returns, not inline.
            Looper looper = Looper.myLooper();//获得当先线程的looper
            ReviseListDetailActivityHandler mHandler = new ReviseListDetailActivityHandler(looper);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = reviseOrderModelFetch;
            mHandler.sendMessage(msg);
            // The buttons are enabled here, before the queued setData has filled the views.
            check_order_btn.setEnabled(true);
            cancel_bt.setEnabled(true);
        }
    }

    /**
     * Only messages with what == 1 are acted on. They trigger setData, which reads the static
     * fetch field rather than msg.obj.
     */
    public class ReviseListDetailActivityHandler extends Handler {
        public ReviseListDetailActivityHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                setData();
            }
        }
    }

    private void setData(){
        // modify_status 0 shows the cancel button; any other number hides it. INVISIBLE keeps its
        // layout space, and a non-numeric status makes parseInt throw.
        if (Integer.parseInt(reviseOrderModelFetch.reviseorder_detail.modify_status) == 0){
            cancel_bt.setVisibility(View.VISIBLE);
        }
        else{
            cancel_bt.setVisibility(View.INVISIBLE);
        }
        revise_order_number.setText(reviseOrderModelFetch.reviseorder_detail.g_order_sn);
        order_number.setText(reviseOrderModelFetch.reviseorder_detail.order_sn);
        status.setText(reviseOrderModelFetch.reviseorder_detail.g_order_status);
        // Shows the raw string. The remark below uses the value parsed as a double, so "30"
        // appears there as "30.0".
        money.setText("￥"+reviseOrderModelFetch.reviseorder_detail.diff_total_bak);
        double diff_total_bak = Double.parseDouble(reviseOrderModelFetch.reviseorder_detail.diff_total_bak.toString());
        // Hidden by default; the branches below show it only for a non-zero difference.
        money_remark.setVisibility(View.GONE);
        // Example: "120.5" gives "您需要再支付120.5元…". "-30" with pay_status 0 gives "…减少30.0元…", and
        // "-30" with any other pay_status gives "…退还30.0元…". "0" leaves the remark hidden.
        if (diff_total_bak > 0){
            money_remark.setVisibility(View.VISIBLE);
            money_remark.setText("您需要再支付" + diff_total_bak + "元，实际金额按最终确定为准");
            }
        else if (diff_total_bak < 0){
            if (Integer.parseInt(reviseOrderModelFetch.reviseorder_detail.pay_status) == 0){
                money_remark.setVisibility(View.VISIBLE);
                money_remark.setText("您的订单应付金额将减少" + Math.abs(diff_total_bak) + "元，实际金额按最终确定为准");
            }else {
                money_remark.setVisibility(View.VISIBLE);
                money_remark.setText("示例旅行将退还" + Math.abs(diff_total_bak) + "元给您，实际金额按最终确定为准");}
            }
        else
            money_remark.setVisibility(View.GONE);

        LayoutInflater inflater = LayoutInflater.from(this);  // 日志记录
        // Rows are appended to whatever log_list already holds; nothing clears it first, so each
        // call to setData adds the full log again.
        int actListNum = reviseOrderModelFetch.reviseorder_detail.act_list.size();
        for (int i = 0; i<actListNum;i++){
            // A separator is inflated on every pass but added only between rows. With 3 entries
            // the order is row 0, line, row 1, line, row 2.
            View convertView = inflater.inflate(R.layout.log_list_cell, null);
            View line = inflater.inflate(R.layout.line,null);
            TextView log_time = (TextView) convertView.findViewById(R.id.log_time);
            TextView log_status = (TextView) convertView.findViewById(R.id.log_status);
            TextView log_remarks = (TextView) convertView.findViewById(R.id.log_remarks);
            log_time.setText(reviseOrderModelFetch.reviseorder_detail.act_list.get(i).action_time);
            log_status.setText(reviseOrderModelFetch.reviseorder_detail.act_list.get(i).modify_status);
            log_remarks.setText(reviseOrderModelFetch.reviseorder_detail.act_list.get(i).action_note_to_guest);
            log_list.addView(convertView);
            if (i != actListNum-1)
                log_list.addView(line);
        }
        // In each cell, the views with suffix "a" receive revised values and the views with suffix
        // "b" receive original values, as the assignments below show.
        int goodsNum = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list.size();   // 产品条目
        for (int i = 0; i < goodsNum;i++) {
            View convertView = inflater.inflate(R.layout.g_revise_detail_goods_cell, null);
            TextView project_name = (TextView) convertView.findViewById(R.id.project_name);
            project_name.setText(reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list.get(i).goods_name);
            RelativeLayout goods_hotel_layout_a = (RelativeLayout) convertView.findViewById(R.id.goods_hotel_layout_a);
            TextView hotel_name_a = (TextView) convertView.findViewById(R.id.hotel_name_a);
            TextView hotel_address_a = (TextView) convertView.findViewById(R.id.hotel_address_a);
            TextView hotel_tel_a = (TextView) convertView.findViewById(R.id.hotel_tel_a);
            RelativeLayout goods_hotel_layout_b = (RelativeLayout) convertView.findViewById(R.id.goods_hotel_layout_b);
            TextView hotel_name_b = (TextView) convertView.findViewById(R.id.hotel_name_b);
            TextView hotel_address_b = (TextView) convertView.findViewById(R.id.hotel_address_b);
            TextView hotel_tel_b = (TextView) convertView.findViewById(R.id.hotel_tel_b);
            RelativeLayout flight_layout_a = (RelativeLayout) convertView.findViewById(R.id.flight_layout_a);
            TextView flight_number_a = (TextView) convertView.findViewById(R.id.flight_number_a);
            TextView flight_start_time_a = (TextView) convertView.findViewById(R.id.flight_start_time_a);
            TextView flight_arrival_time_a = (TextView) convertView.findViewById(R.id.flight_arrival_time_a);
            RelativeLayout flight_layout_b = (RelativeLayout) convertView.findViewById(R.id.flight_layout_b);
            TextView flight_number_b = (TextView) convertView.findViewById(R.id.flight_number_b);
            TextView flight_start_time_b = (TextView) convertView.findViewById(R.id.flight_start_time_b);
            TextView flight_arrival_time_b = (TextView) convertView.findViewById(R.id.flight_arrival_time_b);
            RelativeLayout goods_number_layout_b = (RelativeLayout) convertView.findViewById(R.id.goods_number_layout_b);
            RelativeLayout goods_svr_date_layout_b = (RelativeLayout) convertView.findViewById(R.id.goods_svr_date_layout_b);
            RelativeLayout goods_goods_attr_layout_b = (RelativeLayout) convertView.findViewById(R.id.goods_goods_attr_layout_b);
            TextView goods_number_b = (TextView) convertView.findViewById(R.id.goods_number_b);
            TextView goods_svr_date_b = (TextView) convertView.findViewById(R.id.goods_svr_date_b);
            TextView goods_goods_attr_b = (TextView) convertView.findViewById(R.id.goods_goods_attr_b);
            RelativeLayout goods_number_layout_a = (RelativeLayout) convertView.findViewById(R.id.goods_number_layout_a);
            RelativeLayout goods_svr_date_layout_a = (RelativeLayout) convertView.findViewById(R.id.goods_svr_date_layout_a);
            RelativeLayout goods_goods_attr_layout_a = (RelativeLayout) convertView.findViewById(R.id.goods_goods_attr_layout_a);
            TextView goods_number_a = (TextView) convertView.findViewById(R.id.goods_number_a);
            TextView goods_svr_date_a = (TextView) convertView.findViewById(R.id.goods_svr_date_a);
            TextView goods_goods_attr_a = (TextView) convertView.findViewById(R.id.goods_goods_attr_a);

            // 航班信息
            if (reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list.get(i).booking_info.flight_info_original.size() == 0){
                flight_layout_a.setVisibility(View.GONE);
                flight_layout_b.setVisibility(View.GONE);
            }
            else {
                flight_layout_a.setVisibility(View.VISIBLE);
                flight_layout_b.setVisibility(View.VISIBLE);
                FLIGHT_INFO flight_info_original = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list.get(i).booking_info.flight_info_original.get(0);
                FLIGHT_INFO flight_info_revise = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list.get(i).booking_info.flight_info_revise.get(0);
                flight_number_a.setText(flight_info_revise.flight);
                flight_start_time_a.setText(flight_info_revise.formated_start_time);
                flight_arrival_time_a.setText(flight_info_revise.formated_arrival_time);
                flight_number_b.setText(flight_info_original.flight);
                flight_start_time_b.setText(flight_info_original.formated_start_time);
                flight_arrival_time_b.setText(flight_info_original.formated_arrival_time);
            }

            // 酒店信息
            if (reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list.get(i).booking_info.hotel_info_original.size() == 0){
                goods_hotel_layout_a.setVisibility(View.GONE);
                goods_hotel_layout_b.setVisibility(View.GONE);
            }
            else {
                goods_hotel_layout_a.setVisibility(View.VISIBLE);
                goods_hotel_layout_b.setVisibility(View.VISIBLE);
                HOTEL_INFO hotel_info_original = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list.get(i).booking_info.hotel_info_original.get(0);
                HOTEL_INFO hotel_info_revise = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list.get(i).booking_info.hotel_info_revise.get(0);
                hotel_name_a.setText(hotel_info_revise.hotel);
                hotel_address_a.setText(hotel_info_revise.hotel_add);
                hotel_tel_a.setText(hotel_info_revise.hotel_tel);
                hotel_name_b.setText(hotel_info_original.hotel);
                hotel_address_b.setText(hotel_info_original.hotel_add);
                hotel_tel_b.setText(hotel_info_original.hotel_tel);
            }

            // 乘客信息
            LinearLayout passport_info_layout_b = (LinearLayout) convertView.findViewById(R.id.passport_info_layout_b);
            LinearLayout passport_info_layout_a = (LinearLayout) convertView.findViewById(R.id.passport_info_layout_a);
            // Visibility follows the original list only. Every passport of each list is shown,
            // original ones in column b and revised ones in column a, each numbered from 1 on its
            // own. The two lists may differ in length.
            if (reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list.get(i).booking_info.passport_info_original.size() != 0){
                passport_info_layout_a.setVisibility(View.VISIBLE);
                passport_info_layout_b.setVisibility(View.VISIBLE);
                ArrayList<PASSPORT_INFO> passport_info_original = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list.get(i).booking_info.passport_info_original;
                ArrayList<PASSPORT_INFO> passport_info_revise = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list.get(i).booking_info.passport_info_revise;
                for (int j=0;j<passport_info_original.size();j++){
                    View passport = inflater.inflate(R.layout.g_revise_detail_possport,null);
                    TextView passport_cn_name = (TextView) passport.findViewById(R.id.passport_cn_name);
                    TextView passport_sex = (TextView) passport.findViewById(R.id.passport_sex);
                    TextView passport_en_name = (TextView) passport.findViewById(R.id.passport_en_name);
                    TextView passport_no = (TextView) passport.findViewById(R.id.passport_no);
                    TextView passport_brith_date = (TextView) passport.findViewById(R.id.passport_brith_date);
                    TextView passport_info_layout_item = (TextView) passport.findViewById(R.id.passport_info_layout_item);
                    passport_info_layout_item.setText("护照信息" + (j + 1));
                    passport_cn_name.setText(passport_info_original.get(j).cn_name);
                    // 1 shows 男 and 2 shows 女; any other number leaves the layout's default text.
                    // A non-numeric sex makes parseInt throw.
                    if (Integer.parseInt(passport_info_original.get(j).sex) == 1)
                        passport_sex.setText("男");
                    else if (Integer.parseInt(passport_info_original.get(j).sex) == 2)
                        passport_sex.setText("女");
                    passport_en_name.setText(passport_info_original.get(j).en_name);
                    passport_no.setText(passport_info_original.get(j).passport_no);
                    passport_brith_date.setText(passport_info_original.get(j).formated_brith_date);
                    passport_info_layout_b.addView(passport);
                }
                // Mirrors the loop above, but reads the revised list and fills column a.
                for (int k=0;k<passport_info_revise.size();k++){
                    View passport = inflater.inflate(R.layout.g_revise_detail_possport,null);
                    TextView passport_cn_name = (TextView) passport.findViewById(R.id.passport_cn_name);
                    TextView passport_sex = (TextView) passport.findViewById(R.id.passport_sex);
                    TextView passport_en_name = (TextView) passport.findViewById(R.id.passport_en_name);
                    TextView passport_no = (TextView) passport.findViewById(R.id.passport_no);
                    TextView passport_brith_date = (TextView) passport.findViewById(R.id.passport_brith_date);
                    TextView passport_info_layout_item = (TextView) passport.findViewById(R.id.passport_info_layout_item);
                    passport_info_layout_item.setText("护照信息"+(k+1));
                    passport_cn_name.setText(passport_info_revise.get(k).cn_name);
                    if(Integer.parseInt(passport_info_revise.get(k).sex)==1)
                        passport_sex.setText("男");
                    else if (Integer.parseInt(passport_info_revise.get(k).sex)==2)
                        passport_sex.setText("女");
                    passport_en_name.setText(passport_info_revise.get(k).en_name);
                    passport_no.setText(passport_info_revise.get(k).passport_no);
                    passport_brith_date.setText(passport_info_revise.get(k).formated_brith_date);
                    passport_info_layout_a.addView(passport);
                }
            }
            else {
                passport_info_layout_b.setVisibility(View.GONE);
                passport_info_layout_a.setVisibility(View.GONE);
            }
            // For each of the three fields below, both rows are shown only when the original and
            // revised values differ, so an unchanged field takes no space. The g_ fields are the
            // revised values, and the field equals is called on must not be null.
            REVISE_DETAIL_GOODS_LIST g_goods = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list.get(i);
            if (g_goods.g_goods_number.equals(g_goods.goods_number)){
                goods_number_layout_b.setVisibility(View.GONE);
                goods_number_layout_a.setVisibility(View.GONE);
            }
            else {
                goods_number_layout_b.setVisibility(View.VISIBLE);
                goods_number_layout_a.setVisibility(View.VISIBLE);
                goods_number_b.setText(g_goods.goods_number);
                goods_number_a.setText(g_goods.g_goods_number);
            }
            if (g_goods.g_svr_date.equals(g_goods.svr_date)){
                goods_svr_date_layout_a.setVisibility(View.GONE);
                goods_svr_date_layout_b.setVisibility(View.GONE);
            }
            else {
                goods_svr_date_layout_a.setVisibility(View.VISIBLE);
                goods_svr_date_layout_b.setVisibility(View.VISIBLE);
                goods_svr_date_b.setText(g_goods.svr_date);
                goods_svr_date_a.setText(g_goods.g_svr_date);
            }
            // The rows appear when the attribute ids differ, but they display the attribute text,
            // not the ids.
            if (g_goods.goods_attr_id.equals(g_goods.g_goods_attr_id)){
                goods_goods_attr_layout_a.setVisibility(View.GONE);
                goods_goods_attr_layout_b.setVisibility(View.GONE);
            }
            else {
                goods_goods_attr_layout_a.setVisibility(View.VISIBLE);
                goods_goods_attr_layout_b.setVisibility(View.VISIBLE);
                goods_goods_attr_b.setText(g_goods.goods_attr);
                goods_goods_attr_a.setText(g_goods.g_goods_attr);
            }
            // Like the log separator, this dotted line is added only when another goods cell
            // follows.
            View lineView = inflater.inflate(R.layout.line_dotted,null);
            revise_goods_list.addView(convertView);
            if (i + 1 < goodsNum)
                revise_goods_list.addView(lineView);
        }

    }

    /**
     * The message text is fixed; only the title varies. Confirming requests the stop, and the
     * response is then handled through stopStatus in OnMessageResponse.
     */
    private void showDialog(String title) {
        myDialog = new MyDialog(this, title, "确认终止修改？");
        myDialog.show();
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs reviseorder_detail to be loaded, since g_order_id is read from it.
                // stopStatus is set after the request is sent, and the cancel button stays
                // disabled until onResume or a later response enables it.
                reviseOrderModelFetch.stopEdit(reviseOrderModelFetch.reviseorder_detail.g_order_id);
                myDialog.dismiss();
                stopStatus = true;
                cancel_bt.setEnabled(false);
            }
        });
        myDialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // Cancelling leaves stopStatus unchanged, so later responses are still handled as
                // detail loads.
                cancel_bt.setEnabled(true);
            }
        });
    }

    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        // Together with the android.R.id.home case in onOptionsItemSelected, this makes the action
        // bar's home icon close the screen, like the back image.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("订单修改详情");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Returning true marks the item as handled; other items go to the base class.
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
