/*
 * Lets the user pick a car model for a trip between two places and go on to ordering it. On start
 * it checks for a network, reads the trip extras, and posts the two place ids to a distance-matrix
 * endpoint. Only a successful reply leads to a second post, which sends the distance, service date
 * and airport code to fetch car models. The returned cars fill a list where a tap marks one as
 * selected through its page value and shows its price, and the order button passes the selected
 * car and trip details to VehicleOrderActivity. A failure at either step shows the empty-state
 * image and text.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.android.activity.BaseActivity;
import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.VehicleOrderActivity;
import com.lordavex.android.activity.util.Intents;
import com.lordavex.android.adapter.CarModelAdapter;
import com.lordavex.android.bean.CarModelBean;
import com.lordavex.android.bean.CarModelDistancematrixBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *用车
 * */

public class CarModelActivity extends BaseActivity {
    @Bind(R.id.ac_mee_su_frag_logoLayout)
    RelativeLayout acMeeSuFragLogoLayout;//返回
    @Bind(R.id.fragment_meet_titles)
    TextView fragmentMeetTitles;//标题
    @Bind(R.id.fragment_meet_titles_01s)
    TextView fragmentMeetTitles01s;//行李说明
    @Bind(R.id.activity_car_model_recy_view)
    RecyclerView activityCarModelRecyView;//车型 listview
    @Bind(R.id.activity_car_model_re_02)
    RelativeLayout activityCarModelRe02;//下单
    @Bind(R.id.activity_car_model_text_02)
    TextView activityCarModelText02;//价格
    @Bind(R.id.activity_car_model_text_03)
    TextView activityCarModelText03;//行程规划
    @Bind(R.id.activity_car_model_net_error)
    LinearLayout activityCarModelNetError;//网络加载错误
    @Bind(R.id.reload)
    TextView reload;//重试
    @Bind(R.id.bonus_redeem_sure_img_view)
    ImageView bonusRedeemSureImgView;//暂无更多数据
    @Bind(R.id.bonus_redeem_sure_text_view_01)
    TextView bonusRedeemSureTextView01;

    /*
   * 网路请求
   * */
    private CarModelDistancematrixBean carModelDistancematrixBean;
    /**
     * Rows of the latest distance-matrix reply; the whole list is replaced on each successful
     * response.
     */
    private List<CarModelDistancematrixBean.DataBean.RowsBean> dataDistancematrix = new ArrayList<>();
    private CarModelBean carModelBean;
    /**
     * Car models shown in the list. initView's adapter wraps this initial empty list, and the car
     * reply replaces this reference. The item-click and order handlers read whatever list is
     * current; after a tap, the tapped entry has page 1 and all others 0.
     */
    private List<CarModelBean.DataBean> data = new ArrayList<>();
    private CarModelAdapter carModelAdapter;
    private JSONObject json;
    private JSONObject json2;
    /*
    * 接受数据
    * */
    private String start_placeid;
    private String end_placeid;
    private String arrtime_unix;
    private int Difference;
    private String showTime;
    private String MDDname;
    private String Airport;
    private String Main_text;
    private String end_apt_cnname;
    private String Secondary_text;
    private String arrapt;
    private int sto;
    /*
    * 获取距离时间
    * */
    private String Distance;
    private String DistanceTEXT;
    private String Duration;//时间
    private BigDecimal setScale1;

    /**
     * Starts this screen for a result under requestCode, storing each argument under the key that
     * intentData reads back. Difference travels as an int and every other value as a String extra.
     */
    public static void staActivity(Activity activity, int requestCode, String start_placeid, String end_placeid, String arrapt, String arrtime_unix, int Difference, String showTime, String MDDname, String Airport, String Main_text, String end_apt_cnname, String Secondary_text) {
        Intent intent = new Intent(activity, CarModelActivity.class);
        intent.putExtra("start_placeid", start_placeid);
        intent.putExtra("end_placeid", end_placeid);
        intent.putExtra("arrapt", arrapt);
        intent.putExtra("arrtime_unix", arrtime_unix);
        intent.putExtra("Difference", Difference);
        intent.putExtra("showTime", showTime);
        intent.putExtra("MDDname", MDDname);
        intent.putExtra("Airport", Airport);
        intent.putExtra("Main_text", Main_text);
        intent.putExtra("end_apt_cnname", end_apt_cnname);
        intent.putExtra("Secondary_text", Secondary_text);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_model);
        // Fields must be bound before initConfig, which reads them and sets listeners on them.
        ButterKnife.bind(this);
        sto = 1;
        initConfig();
    }

    /**
     * When offline, only the error panel is shown and the click listeners are set. No extras are
     * read and no request is sent.
     */
    private void initConfig() {
        // On the online path order matters: intentData fills the place ids that jsonData02 puts
        // into json2, and initData posts json2, so these three must run in this order. The request
        // completes later through its callback, while initView and initClink run at once.
        if (isNetworkConnected(this)) {//有网
            activityCarModelNetError.setVisibility(View.GONE);
            intentData();//传值
            jsonData02();//距离
            initData();
            initView();
            initClink();
        } else {//没网
            // Offline, nothing is requested. The reload button calls initConfig again, which
            // repeats the check and, once online, runs the full online path.
            activityCarModelNetError.setVisibility(View.VISIBLE);
            initClink();
        }
    }

    /*
    * 接数据
    * */
    private void intentData() {
        Intent intent = getIntent();//获取传入的值
        start_placeid = intent.getStringExtra("start_placeid");
        end_placeid = intent.getStringExtra("end_placeid");
        arrtime_unix = intent.getStringExtra("arrtime_unix");
        Main_text = intent.getStringExtra("Main_text");
        end_apt_cnname = intent.getStringExtra("end_apt_cnname");
        Secondary_text = intent.getStringExtra("Secondary_text");
        Airport = intent.getStringExtra("Airport");
        MDDname = intent.getStringExtra("MDDname");
        showTime = intent.getStringExtra("showTime");
        arrapt = intent.getStringExtra("arrapt");
        // getInt yields 0 when the Difference extra is missing, which later selects the unswapped
        // place order.
        Difference = intent.getExtras().getInt("Difference");
    }

    /*
    * 拼接JSON
    * */
    private void jsonData() {
        // Builds the body for the car search. It is called from initDataTow only after Distance
        // has been filled from the distance reply. Android's JSONObject.put removes a key whose
        // value is null, so a missing extra leaves that key out of the request instead of sending
        // null.
        json = new JSONObject();
        try {
            json.put("session", SESSION.getInstance().toJson());
            json.put("svr_date", arrtime_unix);
            json.put("distance", Distance);
            json.put("apt_code", arrapt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the body for the distance-matrix request. It reads the place ids, so intentData must
     * have run first.
     */
    private void jsonData02() {
        json2 = new JSONObject();
        try {
            json2.put("session", SESSION.getInstance().toJson());
            json2.put("start_placeid", start_placeid);
            json2.put("end_placeid", end_placeid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
    * 得到服务器返回数据
    * */
    private void initData() {
        // The two requests are chained: the car search is only sent from inside a successful
        // distance response, since it needs Distance. Each body goes as JSON text in a single form
        // field named json, and each online call of initConfig issues a fresh distance request.
        OkHttpUtils
                .post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + "/google/distancematrix")
                .addParams("json", String.valueOf(json2))
                .build()
                .execute(new StringCallback() {
                    // A failed request shows the empty-state image and text, and the car-list
                    // request is not sent.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        bonusRedeemSureImgView.setVisibility(View.VISIBLE);
                        bonusRedeemSureTextView01.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Gson gson = new Gson();
                        // The reply is parsed whole with Gson. getStatus and getData are read
                        // without null checks, so the reply must carry a status object and, when
                        // succeed is nonzero, a data object with rows.
                        carModelDistancematrixBean = gson.fromJson(s, CarModelDistancematrixBean.class);

                        // A succeed of 0 counts as failure, and any other value is taken as
                        // success.
                        if (carModelDistancematrixBean.getStatus().getSucceed() == 0) {
                            bonusRedeemSureImgView.setVisibility(View.VISIBLE);
                            bonusRedeemSureTextView01.setVisibility(View.VISIBLE);
                        } else {
                            //获取距离时间
                            dataDistancematrix = carModelDistancematrixBean.getData().getRows();
                            // Walks every element of every row and overwrites the three values
                            // each time, so the last element read wins. For example, two rows with
                            // one element each leave the values from row 1, element 0.
                            for (int row = 0; row < dataDistancematrix.size(); row++) {
                                dataDistancematrix.get(row);
                                for (int element = 0; element < dataDistancematrix.get(row).getElements().size(); element++) {
                                    //距离
                                    Distance = dataDistancematrix.get(row).getElements().get(element).getDistance().getValue();
                                    DistanceTEXT = dataDistancematrix.get(row).getElements().get(element).getDistance().getText();
                                    //时间
                                    Duration = dataDistancematrix.get(row).getElements().get(element).getDuration().getText();
                                }
                            }
                            // Uses the display texts here, not the raw Distance value that is sent
                            // to the server.
                            activityCarModelText03.setText("全程预计:" + DistanceTEXT + "/" + Duration);//距离
                            initDataTow();
                        }
                    }

                    private void initDataTow() {
                        // Rebuilds json with the Distance just stored, then posts it.
                        jsonData();
                        OkHttpUtils
                                .post()
                                .url(UrlConst.NEW_SERVER_PRODUCTION + "/car/findCarByParams")
                                .addParams("json", String.valueOf(json))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {
                                        bonusRedeemSureImgView.setVisibility(View.VISIBLE);
                                        bonusRedeemSureTextView01.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onResponse(String s, int i) {
                                        Gson gson = new Gson();
                                        carModelBean = gson.fromJson(s, CarModelBean.class);
                                        // A null or empty list shows the empty state and leaves
                                        // the current adapter as it was. Any car at all makes
                                        // initAdapter build a new adapter over this list.
                                        data = carModelBean.getData();
                                        if (data == null || data.isEmpty()) {
                                            bonusRedeemSureImgView.setVisibility(View.VISIBLE);
                                            bonusRedeemSureTextView01.setVisibility(View.VISIBLE);
                                        } else {
                                            initAdapter();
                                        }
                                    }
                                });
                    }
                });
    }

    /*
    * 适配器
    * */
    private void initAdapter() {
        //设置列表格式
        activityCarModelRecyView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter over the fetched list replaces the empty one set in initView, and the
        // layout manager is set again along with it.
        carModelAdapter = new CarModelAdapter(R.layout.car_model_adapter_item, data);
        activityCarModelRecyView.setAdapter(carModelAdapter);
        carModelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is kept in the data itself: every car's page is reset to 0 and the
                // tapped one is set to 1. With three cars and a tap at position 2, the pages
                // become 0, 0, 1, which is what the order button looks for.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setPage(0);
                }
                data.get(position).setPage(1);
                carModelAdapter.setNewData(data);
                //刷新数据
                carModelAdapter.notifyDataSetChanged();
                // The price label shows the selected car's goods_price after a ￥ sign.
                // String.valueOf prints a Double with at least one decimal, so 120 shows as 120.0.
                activityCarModelText02.setText("￥" + String.valueOf(data.get(position).getGoods_price()));
            }
        });
    }

    private void initView() {
        // Sets the luggage link text and installs an adapter over the current, still empty, data
        // so the list has an adapter before any car reply.
        fragmentMeetTitles01s.setText("行李说明");
        //设置列表格式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        activityCarModelRecyView.setLayoutManager(linearLayoutManager);
        carModelAdapter = new CarModelAdapter(R.layout.car_model_adapter_item, data);
        activityCarModelRecyView.setAdapter(carModelAdapter);
    }

    private void initClink() {
        //刷新页面
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initConfig();
            }
        });
        fragmentMeetTitles01s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.startToActivity(CarModelActivity.this, LuggageActivity.class);
            }
        });
        acMeeSuFragLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityCarModelRe02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a session, DialogXActivity opens instead of the order screen.
                if (SESSION.getInstance().isNull()) {
                    Intents.startToActivity(CarModelActivity.this, DialogXActivity.class);
                } else {

                    // Scans for the car whose page is 1, so nothing happens if no car has been
                    // tapped yet.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getPage() == 1) {
                            //金额
                            Double price = data.get(i).getGoods_price();
                            //车型名字
                            String Reference = data.get(i).getCar_type_name();
                            //详情
                            String getLimit_sitting = data.get(i).getLimit_sitting() + "人 | " + data.get(i).getLuggage_count() + "行李";
                            //座位数
                            int getLimit_sitting_INT = Integer.parseInt(data.get(i).getLimit_sitting());
                            //行李数
                            String getLuggage_count = data.get(i).getLuggage_count();
                            //套餐包含
                            String getCost_include = data.get(i).getCost_include();
                            //套餐不包含
                            String getCost_without = data.get(i).getCost_without();
                            String car_sku_id = data.get(i).getCar_sku_id();
                            //退订条款
                            String refund_text = data.get(i).getRefund_text();
                            // With Difference equal to 1, end_placeid is passed where
                            // start_placeid goes otherwise, and vice versa. All other arguments
                            // are the same in both calls, and both use request code 1.
                            if (Difference == 1) {
                                //起止地点对调
                                VehicleOrderActivity.startActivityForResults(CarModelActivity.this, 1, price, Reference, Difference, showTime, getLimit_sitting, MDDname, Airport, Main_text, end_apt_cnname, Secondary_text, getCost_include, getCost_without, arrtime_unix, car_sku_id,end_placeid,start_placeid,Distance,refund_text,getLimit_sitting_INT,getLuggage_count);
                            } else {
                                VehicleOrderActivity.startActivityForResults(CarModelActivity.this, 1, price, Reference, Difference, showTime, getLimit_sitting, MDDname, Airport, Main_text, end_apt_cnname, Secondary_text, getCost_include, getCost_without, arrtime_unix, car_sku_id,start_placeid,end_placeid,Distance,refund_text,getLimit_sitting_INT,getLuggage_count);
                            }

                        }
                    }
                }

            }
        });
    }

    /**
     * 判断网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context gives false. Otherwise any non-null active NetworkInfo counts as
        // connected; its connected state is not checked.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return true;
            }
        }
        return false;
    }
}
