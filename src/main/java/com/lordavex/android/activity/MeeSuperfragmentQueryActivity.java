/*
 * Searches flights for the pickup query screen and lists them in a paged, pull-to-refresh
 * RecyclerView. Callers start it through one of two static launchers. onCreate reads the extras,
 * builds the request JSON for either a city-pair search (id "789") or a flight-number search,
 * picks the matching endpoint and posts the first page. Each later refresh or load-more rebuilds
 * the JSON from the shared page counter and posts again through setDatas, whose callback fills the
 * shared data list, toggles the empty-state views and sets the title. Tapping a row broadcasts the
 * chosen flight over EventBus and closes the screen.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.android.activity.BaseActivity;
import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.adapter.MeeSuperfragmentQueryAdapter;
import com.lordavex.android.bean.FinishBeans;
import com.lordavex.android.bean.MeeSUperFragmentQueryCSBean;
import com.lordavex.android.bean.MeeSuperfragmentQueryBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicDefaultFooter;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接机查询
 */
public class MeeSuperfragmentQueryActivity extends BaseActivity {
    @Bind(R.id.ac_mee_su_frag_backIconImageView)
    ImageView acMeeSuFragBackIconImageView;
    @Bind(R.id.ac_mee_su_frag_logoImageView)
    ImageView acMeeSuFragLogoImageView;
    @Bind(R.id.ac_mee_su_frag_logoLayout)
    RelativeLayout acMeeSuFragLogoLayout;
    @Bind(R.id.fragment_meet_titles)
    TextView fragmentMeetTitles;
    @Bind(R.id.ac_mee_su_frag_action_bar)
    RelativeLayout acMeeSuFragActionBar;
    @Bind(R.id.fragment_meet_titles_data)
    TextView fragmentMeetTitlesData;
    @Bind(R.id.ac_mee_su_fragment_query_re_list)
    RecyclerView acMeeSuFragmentQueryReList;
    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @Bind(R.id.bonus_redeem_sure_img_view_xx)
    ImageView bonusRedeemSureImgViewXx;
    @Bind(R.id.bonus_redeem_sure_text_view_01_xx)
    TextView bonusRedeemSureTextView01Xx;
    private String name;
    private String time;
    private String showTime;
    private String mWays;
    /**
     * Endpoint chosen once in onCreate and reused for every page.
     */
    private String url;
    private String cityCode;
    private String cityCodes;
    private String id;
    /**
     * Request body rebuilt before every request; setDatas sends whatever it holds at call time.
     */
    private JSONObject json;
    /**
     * One-based page number written into pagination; load-more increments it, while refresh and
     * the back key reset it to 1.
     */
    private int page;
    /**
     * Bumped by each pull-to-refresh; a response whose captured value differs is ignored, so a
     * reply to a request sent before the refresh cannot add rows to the cleared list.
     */
    private int refreshGeneration;
    private MeeSuperfragmentQueryAdapter meeSuperfragmentQueryAdapter;
    private MeeSuperfragmentQueryBean meeSuperfragmentQueryBean;
    /**
     * Rows shown by the list; handed to the adapter in setViews and read by position in the item
     * click handler.
     */
    private List<MeeSuperfragmentQueryBean.DataBean> data = new ArrayList<>();

    /**
     * Launches a flight-number search; cityCode and cityCodes are not put in the intent, so
     * onCreate reads them as null.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String name, String time,
                                              String showTime, String mWayss,String id) {
        Intent intent = new Intent(activity, MeeSuperfragmentQueryActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("time", time);
        intent.putExtra("showTime", showTime);
        intent.putExtra("mWays", mWayss);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as above, but also carries the departure and arrival city codes that the "789"
     * city-pair search sends as depcity and arrcity.
     */
    public static void startActivityForResult02(Activity activity, int requestCode, String name, String time,
                                                String showTime, String mWayss, String cityCode, String cityCodes,String id) {
        Intent intent = new Intent(activity, MeeSuperfragmentQueryActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("time", time);
        intent.putExtra("showTime", showTime);
        intent.putExtra("mWays", mWayss);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("cityCodes", cityCodes);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mee_superfragment_query);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Start from the first page before any request JSON is built, since toJsons reads page.
        page = 1;
        name = intent.getStringExtra("name");//接收来自上一个界面的'name'的字符串
        time = intent.getStringExtra("time");//接收来自上一个界面的'time'的字符串
        showTime = intent.getStringExtra("showTime");//接收来自上一个界面的'showTime'的字符串
        mWays = intent.getStringExtra("mWays");//接收来自上一个界面的'mWays'的字符串
        cityCode = intent.getStringExtra("cityCode");//接收来自上一个界面的'cityCode'的字符串
        cityCodes = intent.getStringExtra("cityCodes");//接收来自上一个界面的'cityCodes'的字符串
        id = intent.getStringExtra("id");//接收来自上一个界面的'id'的字符串
        // An id of "789" selects the city-pair search; any other id selects search by flight
        // number. The JSON must be built here, before setDatas sends it.
        if(id.equals("789")){
            jsonDataS();
            url = UrlConst.NEW_SERVER_PRODUCTION + "/flights/findFlightsByCityCode";
        }else{
            jsonData();
            url = UrlConst.NEW_SERVER_PRODUCTION + "/flights/findFlightsByFfltnoAndDays";//根据飞机编号查询航班
        }
        // setDatas fires the request first, and its response handler uses the adapter that
        // setViews creates next. setOnClinck must follow setViews because it registers a listener
        // on that adapter.
        setDatas();
        setViews();
        setOnClinck();
    }

    /**
     * 发送到服务器的数据
     */
    private void jsonData() {
        // Starts a fresh object on each call so it picks up the current page; a JSONException is
        // only printed, and the partly built object is still what setDatas sends.
        json = new JSONObject();
        try {
            json.put("session", SESSION.getInstance().toJson());
            json.put("ffltno_str", name);
            json.put("daytime", time);
            json.put("pagination", toJsons());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送到服务器的数据
     */
    public JSONObject toJsons() throws JSONException {
        // Always asks for 10 rows; with page 3 this yields {"count":10,"page":3}.
        final JSONObject localItemObject = new JSONObject();
        localItemObject.put("count", 10);
        localItemObject.put("page", page);
        return localItemObject;
    }

    /**
     * 发送到服务器的数据
     */
    private void jsonDataS() {
        json = new JSONObject();
        try {
            json.put("session", SESSION.getInstance().toJson());
            json.put("depcity", cityCode);
            json.put("arrcity", cityCodes);
            json.put("daytime", time);
            json.put("pagination", toJsons());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * ui赋值
     */
    private void setViews() {
        fragmentMeetTitlesData.setText(showTime);
        acMeeSuFragmentQueryReList.setLayoutManager(new LinearLayoutManager(this));

        meeSuperfragmentQueryAdapter = new MeeSuperfragmentQueryAdapter(R.layout.adapter_mee_super_fragment_query,
                data);
        acMeeSuFragmentQueryReList.setAdapter(meeSuperfragmentQueryAdapter);
        //列表刷新;
        ptrFrame.setResistanceHeader(1.7f);
        ptrFrame.setResistanceFooter(1.7f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.setDurationToCloseHeader(1000);
        ptrFrame.setDurationToCloseFooter(1000);
        // With pull-to-refresh off, a refresh starts when the header is released after being
        // pulled past 1.2 times its height, not while it is still being pulled.
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setDurationToBackHeader(100);
        ptrFrame.setDurationToBackFooter(100);
        // The header and footer are each added as UI handlers so they animate with the frame's
        // pull state; both get 15dp of top padding.
        MaterialHeader header = new MaterialHeader(this);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        //底部正在加载的样式
        final PtrClassicDefaultFooter footer = new PtrClassicDefaultFooter(this);
        footer.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        // PtrDefaultHandler2 handles both directions: pulling down calls onRefreshBegin and
        // pulling up calls onLoadMoreBegin.
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Moves to the next page and rebuilds the JSON with it before sending; for
                // example, after the first page, page becomes 2 and that response is appended.
                ++page;
                if (id.equals("789")) {
                    jsonDataS();
                } else {
                    jsonData();
                }
                setDatas();
                // The spinner is closed at once, without waiting for the response that setDatas
                // handles asynchronously.
                ptrFrame.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Bumping the generation before clearing means responses still in flight for the
                // old list are dropped when they arrive.
                ++refreshGeneration;
                data.clear();
                meeSuperfragmentQueryAdapter.notifyDataSetChanged();
                if (id.equals("789")) {
                    jsonDataS();
                } else {
                    jsonData();
                }
                setDatas();
                ptrFrame.refreshComplete();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//返回上一界面
        // Back resets page before finishing; returning super's result keeps the default key
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            page = 1;
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 服务器返回赋值
     */
    private void setDatas() {
        // Copies page and generation at send time, because either may change before the reply
        // arrives; onResponse decides using these copies.
        final int requestPage = page;
        final int generation = refreshGeneration;
        // The whole request body goes out as a single form field named json.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("json", String.valueOf(json))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network error shows the empty-state image and text but leaves the
                        // rows already loaded in place.
                        bonusRedeemSureTextView01Xx.setVisibility(View.VISIBLE);
                        bonusRedeemSureImgViewXx.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (generation != refreshGeneration) {
                            return;
                        }
                        Gson gson = new Gson();
                        meeSuperfragmentQueryBean = gson.fromJson(response, MeeSuperfragmentQueryBean.class);
                        List<MeeSuperfragmentQueryBean.DataBean> bean = meeSuperfragmentQueryBean.getData();
                        // A null or empty data list counts as no results.
                        if (bean != null && !bean.isEmpty()) {
                            // The first page adds to data and redraws the whole list; later pages
                            // go through addData, which appends after the rows already shown.
                            if (requestPage == 1) {
                                data.addAll(bean);
                                meeSuperfragmentQueryAdapter.notifyDataSetChanged();
                            } else {
                                meeSuperfragmentQueryAdapter.addData(bean);
                                int size = meeSuperfragmentQueryAdapter.getData().size();
                            }
                            acMeeSuFragmentQueryReList.setVisibility(View.VISIBLE);
                            bonusRedeemSureTextView01Xx.setVisibility(View.GONE);
                            bonusRedeemSureImgViewXx.setVisibility(View.GONE);
                            // The title becomes the first row's departure and arrival city names
                            // joined by a hyphen.
                            fragmentMeetTitles.setText(bean.get(0).getStart_city_cnname() + "-" + bean.get(0).getEnd_city_cnname());
                        } else {
                            // An empty later page keeps the rows already loaded; the empty-state
                            // views and message appear only when nothing is loaded.
                            if (data == null || data.isEmpty()) {//判断是否有缓存的数据
                                acMeeSuFragmentQueryReList.setVisibility(View.GONE);
                                bonusRedeemSureTextView01Xx.setVisibility(View.VISIBLE);
                                bonusRedeemSureImgViewXx.setVisibility(View.VISIBLE);
                                fragmentMeetTitles.setText("暂无航班信息！");
                            }
                        }
                    }
                });
    }

    private void setOnClinck() {
        // A tap posts the chosen flight to subscribers, then closes both this screen and
        // MeeSuperFragmentActivity.instance while that screen is still open.
        meeSuperfragmentQueryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the shared data list, which holds the same rows the adapter
                // shows.
                EventBus.getDefault().post(new MeeSUperFragmentQueryCSBean(
                        data.get(position).getStart_city_cnname(),//返回开始站点
                        data.get(position).getEnd_city_cnname(),//返回结束站点
                        data.get(position).getFfltno(),//返回航班号
                        data.get(position).getArrtim(),//返回到达时间
                        showTime,//返回时间
                        data.get(position).getDepapt(),//返回出发航站楼
                        data.get(position).getArrtime_from(),//返回到达时间——————包括年月日
                        data.get(position).getArrtime_unix(),//返回到达时间戳
                        data.get(position).getEnd_place_id(),//返回到达地点id
                        data.get(position).getArrctry(),
                        data.get(position).getDeptime_from(),//返回出发时间——————包括年月日
                        data.get(position).getDeptime_unix(),//返回出发时间戳
                        data.get(position).getStart_place_id(),//返回出发地点id
                        data.get(position).getDepctry(),//返回出发国家
                        data.get(position).getArrapt(),
                        data.get(position).getEnd_apt_cnname(),
                        data.get(position).getStart_apt_cnname(),
                        data.get(position).getArrcity()
                ));
                EventBus.getDefault().post(new FinishBeans(258));
                if (MeeSuperFragmentActivity.instance != null) {
                    MeeSuperFragmentActivity.instance.finish();
                }
                finish();
            }
        });


        // Tapping the action bar closes the screen without posting a result.
        acMeeSuFragActionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
