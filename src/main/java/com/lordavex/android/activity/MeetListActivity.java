/*
 * Shows a list of nearby products fetched from the server and opens a product detail screen when a
 * row is tapped. onCreate reads the intent extras and builds the JSON request body once, then
 * binds the views. The first onResume wires the back button and the RecyclerView and posts the
 * request. The response callback parses the list into the shared data field, builds a new adapter
 * over it and sends a handler message that attaches whatever adapter the field then holds.
 */
package com.lordavex.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.android.activity.BaseActivity;
import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.adapter.MeetListAdapter;
import com.lordavex.android.bean.MeetFragmentBean;
import com.lordavex.android.consts.UrlConst;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetListActivity extends BaseActivity {


    @Bind(R.id.ac_meet_list_backIconImageView)
    ImageView acMeetListBackIconImageView;
    @Bind(R.id.ac_meet_list_logoImageView)
    ImageView acMeetListLogoImageView;
    @Bind(R.id.ac_meet_list_logoLayout)
    RelativeLayout acMeetListLogoLayout;
    @Bind(R.id.ac_meet_list_rl_01)
    RelativeLayout acMeetListRl01;
    @Bind(R.id.ac_meet_list_recycview)
    RecyclerView acMeetListRecycview;

    private android.os.Bundle bundle;
    private MeetFragmentBean meetFragmentBean;
    private JSONObject json;
    /**
     * Static, so its value is shared by every instance of this screen; only initData writes it,
     * always to 1.
     */
    private static int page = 1;
    private List<MeetFragmentBean.DataBean> data = new ArrayList<>();
    private TextView adapter_meet_list_market_price;
    private MeetListAdapter meetListAdapter;
    public static final int TYPE_REFRESH = 1;
    public static final int TYPE_LOADMORE = 2;


    /**
     * Re-attaches meetListAdapter on the thread that created the activity, which is how the
     * adapter built in the network callback reaches the RecyclerView.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            acMeetListRecycview.setAdapter(meetListAdapter);
        }
    };
        /**
         * Counts onResume calls; only the first, when it is 1, loads data and sets up the views,
         * so returning to this screen does not refetch.
         */
        private int ints=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_list);
        bundle = getIntent().getExtras();
        DataIntent();
        // The request body is built here, before any onResume, so it embeds the value page held at
        // this moment; later changes to page are not sent unless this runs again. Binding the
        // views afterwards works because neither call touches them.
        jsonData();
        ButterKnife.bind(this);
    }

    private void MeetListOnClickListener() {
        acMeetListLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void DataIntent() {
    }

    private void jsonData() {

        json = new JSONObject();
        try {
            json.put("filter", toJsons());
            json.put("pagination", setJsons());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The launching intent must carry extras, since bundle is used directly; a missing latitude,
     * longitude or dest_id key is left out of the filter, because put with a null value removes
     * the mapping.
     */
    public JSONObject toJsons() throws JSONException {
        //生成JSON对象
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("latitude", bundle.getString("latitude"));
        localItemObject.put("longitude", bundle.getString("longitude"));
        localItemObject.put("category_id", "37");
        localItemObject.put("dest_id", bundle.getString("dest_id"));
        localItemObject.put("distance", 10);
        return localItemObject;
    }

    public JSONObject setJsons() throws JSONException {
        //生成JSON对象
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("count", 100);
        localItemObject.put("page", page);
        return localItemObject;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(ints==1){
        initData();
        initView();}
        ints++;
    }

    private void initView() {
        MeetListOnClickListener();
        // On the first resume the response has normally not arrived yet, so the adapter set here
        // can be null; the handler attaches the real one later.
        acMeetListRecycview.setAdapter(meetListAdapter);
        acMeetListRecycview.setLayoutManager(new LinearLayoutManager(this));
    }


    // 重写返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and still passes the event on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        page = 1;
        getAsyncData(TYPE_REFRESH, page);
    }


    private void getAsyncData(final int type, int page) {

        // Sends the prebuilt body as the string form of json in a single form parameter; a failure
        // only shows a short toast and leaves the list unchanged.
        OkHttpUtils.post().url(UrlConst.NEW_SERVER_PRODUCTION + "local_recommend")
                .addParams("json", String.valueOf(json))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //使用Gson库将json字符串转换成相应对象
                        Gson gson = new Gson();
                        // data is replaced by the parsed list, so later item clicks read the
                        // newest response.
                        final MeetFragmentBean homeNewsBean = gson.fromJson(response, MeetFragmentBean.class);
                        data = homeNewsBean.getData();

                        // The handler reads meetListAdapter when the message is handled, not when
                        // it is sent.
                        handler.sendEmptyMessage(1);
                        //设置适配器与数据
                        meetListAdapter = new MeetListAdapter(R.layout.adapter_meet_list, data);
                        // position indexes the data field, which matches this adapter's list
                        // unless a newer response has replaced it.
                        meetListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                //跳转产品详情页面
                                ProductDetailActivity.startActivity(
                                                MeetListActivity.this,
                                        data.get(position).getGoods_id(),
                                        data.get(position).getGoods_type(),
                                        "222");
                            }
                        });
                    }
                });
    }
}
