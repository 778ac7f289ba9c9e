/*
 * Shows the action log of one order in a vertical list. onCreate reads order_sn and order_id from
 * the launching intent. setJson then builds the request body from the current session and the
 * order id, setView attaches an adapter over the shared data list and shows the order number, and
 * setData posts the body to the order action list endpoint. setView has to run before setData
 * because the response callback hands the parsed log list to the adapter that setView creates.
 */
package com.lordavex.android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.adapter.CommoditLogAdapter;
import com.lordavex.android.bean.CommodityLogBean;
import com.lordavex.android.model.SESSION;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityLogActivity extends AppCompatActivity {
    @Bind(R.id.ac_commodity_log_logoLayout)
    RelativeLayout acCommodityLogLogoLayout;
    @Bind(R.id.ac_commodity_log_re_log)
    RecyclerView acCommodityLogReLog;
    @Bind(R.id.ac_commodity_log_text_dd_01)
    TextView acCommodityLogTextDd01;
    private CommodityLogBean commodityLogBean;
    private Bundle bundle;
    private String order_sn;
    private String order_id;
    private CommoditLogAdapter commoditLogAdapter;
    private JSONObject json;
    /**
     * Starts as an empty list so the adapter built in setView has something to show before any
     * response arrives.
     */
    private List<CommodityLogBean.DataBean.LogListBean> data=new ArrayList<>();

    @Bind(R.id.ac_commodity_log_backIconImageView)
    ImageView acCommodityLogBackIconImageView;
    @Bind(R.id.ac_commodity_log_logoImageView)
    ImageView acCommodityLogLogoImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_log);
        ButterKnife.bind(this);

        // getExtras returns null when the intent carries no extras, so a launcher has to supply
        // order_sn and order_id in a bundle.
        bundle = getIntent().getExtras();
        order_sn = bundle.getString("order_sn");
        order_id = bundle.getString("order_id");


        setJson();
        setView();
        setData();




    }

    /**
     * The body holds the session object and the order id. A JSONException from put is only
     * printed, which leaves json with whatever keys were added before the failure.
     */
    private void setJson() {
        json = new JSONObject();

        try {
            json.put("session", SESSION.getInstance().toJson());
            json.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setData() {

        // The whole JSON object is sent as its string form in a single form field named json. The
        // callbacks run later, after onCreate has returned.
        OkHttpUtils.post().url(UrlConst.NEW_SERVER_PRODUCTION + "order/order_action_list")
                .addParams("json", String.valueOf(json)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(CommodityLogActivity.this, "暂无网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // Malformed JSON and a reply without a data part both end in the same
                        // load-failure toast. Only a parsed data part reaches the adapter.
                        try {
                            commodityLogBean = gson.fromJson(response, CommodityLogBean.class);
                        } catch (JsonSyntaxException e) {
                            commodityLogBean = null;
                        }
                        if (commodityLogBean == null || commodityLogBean.getData() == null) {
                            Toast.makeText(CommodityLogActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // From here on, data points at the list from the server rather than the
                        // initial empty one.
                        data = commodityLogBean.getData().getLog_list();
                        commoditLogAdapter.setNewData(data);

                    }
                });


    }


    /**
     * Back finishes the activity and also passes the key on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setView() {
        acCommodityLogReLog.setLayoutManager(new LinearLayoutManager(this));
        commoditLogAdapter = new CommoditLogAdapter(R.layout.adapter_commodit_log, data);
        acCommodityLogReLog.setAdapter(commoditLogAdapter);

        // If order_sn was absent from the extras, string concatenation shows the word null after
        // the label.
        acCommodityLogTextDd01.setText("订单号：" + order_sn);
        commoditLogAdapter.getItemViewType(1);

        // The back icon closes the screen the same way the back key does.
        acCommodityLogBackIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }
}
