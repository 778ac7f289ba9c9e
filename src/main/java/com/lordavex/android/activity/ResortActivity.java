/*
 * Shows a two-column grid of recommended products for one category and one of five destinations,
 * chosen from tables written into the code. The caller passes the category id as the "ros" extra,
 * and onCreate parses it and picks the starting destination, labels and header image. It then sets
 * up the grid, builds the request body and sends it. Tapping a place button highlights it, swaps
 * the destination for that category and repeats the JsonDta-then-initOkHttp pair, and requestSeq
 * lets only the reply to the latest request replace the grid's list. Tapping an item opens its
 * product detail, and the logo closes the screen.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.adapter.Resort02Adapter;
import com.lordavex.android.adapter.ResortAdapter;
import com.lordavex.android.bean.ResortBean;
import com.lordavex.android.consts.UrlConst;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 按分类展示各目的地的推荐商品
* */
public class ResortActivity extends AppCompatActivity {

    /**
     * Five selection markers, one per place button; OnClick shows only the tapped button's marker
     * and hides the other four.
     */
    @Bind(R.id.ac_resort_imag_01)
    ImageView ac_resort_imag_01;
    @Bind(R.id.ac_resort_imag_02)
    ImageView ac_resort_imag_02;
    @Bind(R.id.ac_resort_imag_03)
    ImageView ac_resort_imag_03;
    @Bind(R.id.ac_resort_imag_04)
    ImageView ac_resort_imag_04;
    @Bind(R.id.ac_resort_imag_05)
    ImageView ac_resort_imag_05;
    /**
     * Header image whose background onCreate picks per category.
     */
    @Bind(R.id.ac_resort_imag)
    ImageView ac_resort_imag;
    /**
     * Labels of the five place buttons; onCreate fills them per category, and OnClick colors the
     * selected one with button_color_level_3 and the rest black.
     */
    @Bind(R.id.ac_resort_text_05)
    TextView ac_resort_text_05;
    @Bind(R.id.ac_resort_text_04)
    TextView ac_resort_text_04;
    @Bind(R.id.ac_resort_text_03)
    TextView ac_resort_text_03;
    @Bind(R.id.ac_resort_text_02)
    TextView ac_resort_text_02;
    @Bind(R.id.ac_resort_text_01)
    TextView ac_resort_text_01;
    /**
     * Screen title, set to the category's name in onCreate.
     */
    @Bind(R.id.fragment_meet_titles)
    TextView fragment_meet_titles;
    @Bind(R.id.ac_resort_relayout_but_all)
    RelativeLayout ac_resort_relayout_but_all;
    @Bind(R.id.ac_mee_su_frag_logoLayout)
    RelativeLayout acMeeSuFragLogoLayout;
    @Bind(R.id.ac_resort_relayout_but_01)
    RelativeLayout ac_resort_relayout_but_01;
    @Bind(R.id.ac_resort_relayout_but_02)
    RelativeLayout ac_resort_relayout_but_02;
    @Bind(R.id.ac_resort_relayout_but_03)
    RelativeLayout ac_resort_relayout_but_03;
    @Bind(R.id.ac_resort_relayout_but_04)
    RelativeLayout ac_resort_relayout_but_04;
    @Bind(R.id.ac_resort_relayout_but_05)
    RelativeLayout ac_resort_relayout_but_05;
    @Bind(R.id.ac_resort_ll)
    LinearLayout ac_resort_ll;
    @Bind(R.id.ac_resort_rec_list_data_01)
    RecyclerView ac_resort_rec_list_data_01;/*这是目的地的地点*/
    private Resort02Adapter resort02Adapter;/*目的地区域的适配器02*/
    private ResortAdapter resortAdapter;/*目的地的适配器*/
    /**
     * Last parsed reply, replaced each time a reply is accepted.
     */
    private ResortBean resortBean;
    /**
     * Current destination, written in onCreate and in every place case of OnClick; dest_id,
     * latitude and longitude are read by JsonFilter, so they must be set before JsonDta runs.
     */
    private String dest_name, dest_id, latitude, longitude;
    /*分类 id*/
    private String categoryIdText;
    /**
     * Parsed once in onCreate; the starting destination and the table each place button picks from
     * both branch on it, and JsonFilter sends it as category_id.
     */
    private int categoryId;

    /**
     * The string under "ros" must parse as an int, since onCreate passes it straight to
     * Integer.parseInt; requestCode identifies this launch in activity's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String ros) {
        Intent intent = new Intent(activity, ResortActivity.class);
        intent.putExtra("ros", ros);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resort);
        // Must follow setContentView: the binder searches the inflated layout for every bound id
        // and throws if one is missing.
        ButterKnife.bind(this);
        //4.4版本以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On 4.4 the status bar is made translucent; on 5.0 and later the next block also
            // runs, clears this flag again and colors the bar instead.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //5.0版本以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect with FLAG_TRANSLUCENT_STATUS cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, hence the clear here and the add two lines
            // down.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_0666s));
        }
        categoryIdText = getIntent().getStringExtra("ros");
        // A missing extra or a non-numeric string makes parseInt throw NumberFormatException, so
        // the screen cannot open without a valid "ros".
        categoryId = Integer.parseInt(categoryIdText);
        // Each branch starts on the destination shown under place button 1 for that category, so
        // the first request matches label 1; any id other than 672, 647 and 34 falls to the last
        // branch.
        if (categoryId == 672) {
            dest_id = "561";
            dest_name = "仙本那";
            latitude = "4.437694921811698";
            longitude = "118.65234375";
            ac_resort_imag.setBackgroundResource(R.drawable.appicon20180709_1);
            fragment_meet_titles.setText("度假村");
            ac_resort_text_01.setText("仙本那");
            ac_resort_text_02.setText("沙巴");
            ac_resort_text_03.setText("热浪岛");
            ac_resort_text_04.setText("新山");
            ac_resort_text_05.setText("苏梅岛");
            // For this category only, marker 1 is set to 10 by 10 pixels; the cast assumes the
            // marker's parent is a RelativeLayout and throws ClassCastException otherwise.
            RelativeLayout.LayoutParams layoutParams_01 = (RelativeLayout.LayoutParams) ac_resort_imag_01.getLayoutParams();
            layoutParams_01.height = 10;
            layoutParams_01.width = 10;
            ac_resort_imag_01.setLayoutParams(layoutParams_01);
        } else if (categoryId == 647) {
            dest_id = "199";
            dest_name = "英国";
            latitude = "51.5073509";
            longitude = "-0.1277583";
            ac_resort_imag.setBackgroundResource(R.drawable.appicon20180724_3);
            fragment_meet_titles.setText("多日游");
            ac_resort_text_01.setText("英国");
            ac_resort_text_02.setText("夏威夷");
            ac_resort_text_03.setText("马来西亚");
            ac_resort_text_04.setText("凯恩斯");
            ac_resort_text_05.setText("黄石公园");
        } else if (categoryId == 34) {
            dest_id = "332";
            dest_name = "拉斯维加斯";
            latitude = "36.167444302";
            longitude = "-115.12023926";
            ac_resort_imag.setBackgroundResource(R.drawable.appicon20180724_2);
            fragment_meet_titles.setText("门票");
            ac_resort_text_01.setText("拉斯维加斯");
            ac_resort_text_02.setText("洛杉矶");
            ac_resort_text_03.setText("越南");
            ac_resort_text_04.setText("巴黎");
            ac_resort_text_05.setText("黄金海岸");
        } else {
            dest_id = "89";
            dest_name = "美国";
            latitude = "40.709878772";
            longitude = "-74.00390625";
            ac_resort_imag.setBackgroundResource(R.drawable.appicon20180810_1);
            fragment_meet_titles.setText("美食");
            ac_resort_text_01.setText("美国");
            ac_resort_text_02.setText("越南");
            ac_resort_text_03.setText("泰国");
            ac_resort_text_04.setText("澳洲");
            ac_resort_text_05.setText("巴厘岛");
        }
        // The adapter is created before any request goes out, and JsonDta builds json from the
        // destination chosen above before initOkHttp posts it.
        initAdapter();/*适配器*/
        JsonDta();
        initOkHttp();
        initOnClink();
    }

    /**
     * Starts empty, so the grid shows nothing until the first accepted reply; onResponse replaces
     * this reference rather than filling the list.
     */
    private List<ResortBean.DataBean> dataList = new ArrayList<>();

    /*适配器*/
    private void initAdapter() {
        // Turns nested scrolling off so the grid does not take part in nested scrolling with its
        // parent.
        ac_resort_rec_list_data_01.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        ac_resort_rec_list_data_01.setLayoutManager(layoutManager);
        resortAdapter = new ResortAdapter(R.layout.resort_data_list_adapter_itme, dataList);
        ac_resort_rec_list_data_01.setAdapter(resortAdapter);
        resortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList, which onResponse swaps in together with the adapter's
                // data; the null and "222" arguments go to ProductDetailActivity unchanged.
                ProductDetailActivity.startActivity(ResortActivity.this, dataList.get(position).getGoods_id(), null, "222");
            }
        });
    }

    /*这是点击事件*/
    @OnClick({R.id.ac_resort_relayout_but_all, R.id.ac_resort_relayout_but_01, R.id.ac_resort_relayout_but_02,
            R.id.ac_resort_relayout_but_03, R.id.ac_resort_relayout_but_04, R.id.ac_resort_relayout_but_05})
    public void OnClick(View view) {
        // Every place case takes the same steps: highlight its label, show only its marker, pick
        // the destination from a four-way table on categoryId, then rebuild and send the request.
        switch (view.getId()) {
            case R.id.ac_resort_relayout_but_all:/*这是切换地点*/
                // Request code 10000 and the string "999" are handed to the place-switching
                // screen.
                SwitchLocationNewActivity.startActivityForResult(this, 10000, "999");
                break;
            case R.id.ac_resort_relayout_but_01:/*第一个地点*/
                ac_resort_text_01.setTextColor(getResources().getColor(R.color.button_color_level_3));
                ac_resort_text_02.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_03.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_04.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_05.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_imag_01.setVisibility(View.VISIBLE);
                ac_resort_imag_02.setVisibility(View.GONE);
                ac_resort_imag_03.setVisibility(View.GONE);
                ac_resort_imag_04.setVisibility(View.GONE);
                ac_resort_imag_05.setVisibility(View.GONE);
                // These tables test 674 where onCreate tests 34. 674 gets the same destinations as
                // onCreate's fallback, and every other id, 34 included, gets the last set. For
                // example, categoryId 34 with button 1 gives dest_id "332", matching its starting
                // destination.
                if (categoryId == 674) {
                    dest_id = "89";
                    dest_name = "美国";
                    latitude = "40.709878772";
                    longitude = "-74.00390625";
                } else if (categoryId == 672) {
                    dest_id = "561";
                    dest_name = "仙本那";
                    latitude = "4.437694921811698";
                    longitude = "118.65234375";
                } else if (categoryId == 647) {
                    dest_id = "199";
                    dest_name = "英国";
                    latitude = "51.5073509";
                    longitude = "-0.1277583";
                } else {
                    dest_id = "332";
                    dest_name = "拉斯维加斯";
                    latitude = "36.167444302";
                    longitude = "-115.12023926";
                }
                // Each tap sends its own request, and the list shows only the response to the
                // latest request.
                JsonDta();
                initOkHttp();
                break;
            case R.id.ac_resort_relayout_but_02:/*第二个地点*/
                ac_resort_text_01.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_02.setTextColor(getResources().getColor(R.color.button_color_level_3));
                ac_resort_text_03.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_04.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_05.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_imag_01.setVisibility(View.GONE);
                ac_resort_imag_02.setVisibility(View.VISIBLE);
                ac_resort_imag_03.setVisibility(View.GONE);
                ac_resort_imag_04.setVisibility(View.GONE);
                ac_resort_imag_05.setVisibility(View.GONE);
                if (categoryId == 674) {
                    dest_id = "85";
                    dest_name = "越南";
                    latitude = "15.8669122";
                    longitude = "101.3092691";
                } else if (categoryId == 672) {
                    dest_id = "86";
                    dest_name = "沙巴";
                    latitude = "5.975997476865648";
                    longitude = "116.07536315917969";
                } else if (categoryId == 647) {
                    dest_id = "350";
                    dest_name = "夏威夷";
                    latitude = "21.305154916";
                    longitude = "-157.84606934";
                } else {
                    dest_id = "292";
                    dest_name = "洛杉矶";
                    latitude = "34.0407827648";
                    longitude = "-118.2461929321";
                }
                JsonDta();
                initOkHttp();
                break;
            case R.id.ac_resort_relayout_but_03:/*第三个地点*/
                ac_resort_text_01.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_02.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_03.setTextColor(getResources().getColor(R.color.button_color_level_3));
                ac_resort_text_04.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_05.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_imag_01.setVisibility(View.GONE);
                ac_resort_imag_02.setVisibility(View.GONE);
                ac_resort_imag_03.setVisibility(View.VISIBLE);
                ac_resort_imag_04.setVisibility(View.GONE);
                ac_resort_imag_05.setVisibility(View.GONE);
                if (categoryId == 674) {
                    dest_id = "19";
                    dest_name = "泰国";
                    latitude = "13.694691970549925";
                    longitude = "100.52661895751953";
                } else if (categoryId == 672) {
                    dest_id = "152";
                    dest_name = "热浪岛";
                    latitude = "5.77359027183026";
                    longitude = "103.0078125";
                } else if (categoryId == 647) {
                    dest_id = "87";
                    dest_name = "马来西亚";
                    latitude = "3.136173843228482";
                    longitude = "101.6946029663086";
                } else {
                    dest_id = "85";
                    dest_name = "越南";
                    latitude = "15.8669122";
                    longitude = "101.3092691";
                }
                JsonDta();
                initOkHttp();
                break;
            case R.id.ac_resort_relayout_but_04:/*第四个地点*/
                ac_resort_text_01.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_02.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_03.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_04.setTextColor(getResources().getColor(R.color.button_color_level_3));
                ac_resort_text_05.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_imag_01.setVisibility(View.GONE);
                ac_resort_imag_02.setVisibility(View.GONE);
                ac_resort_imag_03.setVisibility(View.GONE);
                ac_resort_imag_04.setVisibility(View.VISIBLE);
                ac_resort_imag_05.setVisibility(View.GONE);
                // Coordinates go to the server as the strings written here, without being parsed.
                if (categoryId == 674) {
                    dest_id = "128";
                    dest_name = "澳大利亚";
                    latitude = "-35.2812123";
                    longitude = "149.1247604";
                } else if (categoryId == 672) {
                    dest_id = "183";
                    dest_name = "新山";
                    latitude = "1.466972237898922";
                    longitude = "103.76140594482422";
                } else if (categoryId == 647) {
                    dest_id = "171";
                    dest_name = "凯恩斯";
                    latitude = "-16.9194763";
                    longitude = "145.4496291";
                } else {
                    dest_id = "198";
                    dest_name = "巴黎";
                    latitude = "48.85754347355922";
                    longitude = "2.352447509765625";
                }
                JsonDta();
                initOkHttp();
                break;
            case R.id.ac_resort_relayout_but_05:/*第五个地点*/
                ac_resort_text_01.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_02.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_03.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_04.setTextColor(getResources().getColor(R.color.color_black));
                ac_resort_text_05.setTextColor(getResources().getColor(R.color.button_color_level_3));
                ac_resort_imag_01.setVisibility(View.GONE);
                ac_resort_imag_02.setVisibility(View.GONE);
                ac_resort_imag_03.setVisibility(View.GONE);
                ac_resort_imag_04.setVisibility(View.GONE);
                ac_resort_imag_05.setVisibility(View.VISIBLE);
                if (categoryId == 674) {
                    dest_id = "78";
                    dest_name = "巴厘岛";
                    latitude = "-8.6920147334";
                    longitude = "115.16590118";
                } else if (categoryId == 672) {
                    dest_id = "80";
                    dest_name = "苏梅岛";
                    latitude = "9.4924081538";
                    longitude = "99.997558594";
                } else if (categoryId == 647) {
                    dest_id = "340";
                    dest_name = "黄石公园";
                    latitude = "43.1877024";
                    longitude = "-110.4893899";
                } else {
                    dest_id = "176";
                    dest_name = "黄金海岸";
                    latitude = "-27.9860481";
                    longitude = "153.0428324";
                }
                JsonDta();
                initOkHttp();
                break;
        }
    }

    /*请求参数*/
    private JSONObject json;
    private String Url;
    /* 最新请求的序号 */
    private int requestSeq;

    /*构建请求参数*/
    public void JsonDta() {
        // A fresh object each time, so nothing from an earlier destination carries over; a
        // JSONException is only logged, leaving json without the failed keys, and callers still
        // send it.
        json = new JSONObject();
        try {
            json.put("pagination", JsonPage());
            json.put("filter", JsonFilter());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for page 1 with up to 1000 items, so the grid loads from a single request; no other
     * page is requested anywhere here.
     */
    public static JSONObject JsonPage() throws JSONException {
        JSONObject JsonPage = new JSONObject();
        JsonPage.put("count", 1000);
        JsonPage.put("page", 1);
        return JsonPage;
    }

    /*** category_id: 672 度假村, 647 多日游, 34 门票, 其他 美食 ***/
    public JSONObject JsonFilter() throws JSONException {
        JSONObject JsonFilter = new JSONObject();
        JsonFilter.put("dest_id", dest_id);/*目的地 id*/
        JsonFilter.put("category_id", categoryId);/*分类*/
        JsonFilter.put("latitude", latitude);
        JsonFilter.put("longitude", longitude);
        return JsonFilter;
    }

    private void initOkHttp() {
        // Every destination uses the same endpoint; only the json form field changes between
        // requests.
        Url = UrlConst.NEW_SERVER_PRODUCTION + UrlConst.LOCAL_RECOMMEND;
        // Incrementing before sending makes this request the latest; a reply whose captured seq no
        // longer equals requestSeq belongs to an older request and is ignored. For example, the
        // onCreate request takes seq 1 and taps on buttons 2 then 3 take 2 and 3, so a late reply
        // for 2 is dropped.
        final int seq = ++requestSeq;
        // The body goes as one form parameter named json, holding the object's serialized text.
        OkHttpUtils.post().url(Url).addParams("json", String.valueOf(json)).build().execute(new StringCallback() {
            // On failure the grid keeps its previous items, and the user is told.
            @Override
            public void onError(Call call, Exception e, int i) {
                // A stale failure stays silent, so it cannot show a toast over a newer request.
                if (seq != requestSeq) return;
                Toast.makeText(ResortActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                Gson gson = new Gson();
                // The latest response replaces the held bean and list. setNewData hands the new list to
                // the adapter, and the same assignment updates what the click listener reads.
                if (seq != requestSeq) return;
                // Only the accepted reply is parsed; a body Gson cannot parse throws here inside
                // the callback.
                resortBean = gson.fromJson(s, ResortBean.class);
                dataList = resortBean.getData();/*推荐*/
                resortAdapter.setNewData(dataList);/*目的地的适配器*/
            }
        });
    }

    /**
     * A plain listener, so unlike the binder's listeners it has no debounce.
     */
    private void initOnClink() {
        acMeeSuFragLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setting a result, so the caller of startActivityForResult
                // receives RESULT_CANCELED.
                finish();
            }
        });
    }
}
