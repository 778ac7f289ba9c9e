/*
 * Shows weather for one destination as swipeable pages in an auto-scrolling pager with a dot
 * indicator. onCreate binds the views, registers this activity as a listener on a
 * WeatherModelFetch, and reads the stored destination id. Every onResume queries weather for that
 * id with a progress dialog. When the weather URL responds, addBannerView rebuilds one page per
 * bean in the fetch's weatherBeanList. Each page is a ViewHolder1 holding one ViewHolder2 row per
 * daily forecast. The listener is removed in onDestroy.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.autoscrollviewpager.AutoScrollViewPager;
import com.external.sweetalert.SweetAlertDialog;
import com.external.viewpagerindicator.CirclePageIndicator;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.logger.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.adapter.ViewPagerAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.instrument.WeatherBean;
import com.lordavex.android.modelfetch.instrument.WeatherModelFetch;
import com.lordavex.android.tool.instrument.TextUtil;
import com.lordavex.android.view.instrument.RLScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherActivity extends BaseActivity implements BusinessResponse {

    @Bind(R.id.fyContent)
    FrameLayout fyContent;

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;

    @Bind(R.id.viewPager)
    AutoScrollViewPager viewPager;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    /**
     * ImageLoader.getInstance() returns one loader for the whole process; every displayImage call
     * in addBannerView uses it with the application's shared display options.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WeatherModelFetch weatherModelFetch;
    private ViewPagerAdapter bannerPageAdapter;
    /**
     * Pages handed to the adapter on the first build. Later rebuilds clear and refill this same
     * object and only notify the adapter, because assigning a new list to the field would leave
     * the adapter holding the list it was built with.
     */
    private ArrayList<View> bannerListView = new ArrayList<>();
    /**
     * One ViewHolder1 per page in page order, cleared together with bannerListView.
     */
    private List<ViewHolder1> holderList = new ArrayList<>();
    /**
     * Set once in initData and sent with every resume's query.
     */
    private String destId;

    // whether the background image is currently hidden after scrolling
    boolean sta = false;

    public static void startActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, WeatherActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        // Binding must follow setContentView because the lookups search the content view that was
        // just set.
        ButterKnife.bind(this);

        // The fetch has to exist before onResume runs, since each resume queries through it.
        initModelFetch();
        initData();

    }

    private void initModelFetch() {
        weatherModelFetch = new WeatherModelFetch(this);
        // Registration routes the fetch's results to OnMessageResponse and OnNetWorkError on this
        // activity.
        weatherModelFetch.addResponseListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the fetch from calling back into a destroyed activity.
        weatherModelFetch.removeResponseListener(this);
    }

    private void initData() {
        destId = PreferencesUtils.getString("CurrentLocalDestId");
        // A missing or empty stored id falls back to a fixed id, so the query always has a
        // destination.
        if (TextUtil.isEmpty(destId)) {
            destId = "593";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SweetAlertDialog sad = SweetAlertDialog.getSweetAlertDialog(this);
        // The query runs on every resume, so returning from SetRouteActivity or any other screen
        // fetches again and rebuilds all pages.
        requestQueryWeather(destId, sad);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Only the weather URL triggers a rebuild. The page data comes from
        // weatherModelFetch.weatherBeanList, not from jo, so the fetch must have filled that list
        // before it calls back. isCache is not checked.
        if (url.equals(UrlConst.TOOLS_WEATHER_GET_WEATHER)) {
            addBannerView();

        }
    }

    /**
     * Network errors change nothing on screen, and pages from the last successful response stay as
     * they are.
     */
    @Override
    public void OnNetWorkError(int errorType, Header[] headers, Throwable throwable, JSONObject responseString) throws JSONException {

    }

    @OnClick({R.id.logoLayout, R.id.ivAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.ivAdd: {
                // Request code 1000 is the same code that instrumentHomeActivity checks, together
                // with result code 1001, to receive a picked destId.
                SetRouteActivity.startActivityForResult(this, 1000);
            }
            break;
        }
    }

    private void requestQueryWeather(String dest_id, SweetAlertDialog sweetAlertDialog) {
        weatherModelFetch.queryWeather(dest_id, sweetAlertDialog);
    }

    /**
     * 添加图片，到轮播控件
     */
    public void addBannerView() {
        // Emptying both lists first makes a second response replace the pages instead of adding to
        // them; two responses of three beans each give three pages, not six.
        bannerListView.clear();
        holderList.clear();
        for (int i = 0; i < weatherModelFetch.weatherBeanList.size(); i++) {
            final WeatherBean weatherBean = weatherModelFetch.weatherBeanList.get(i);
            // Because there is no parent, the root's layout_* attributes in item_weather_page are
            // not applied when it is inflated.
            View parent = getLayoutInflater().inflate(R.layout.item_weather_page, null);
            final ViewHolder1 holder1 = new ViewHolder1(parent);

            // The condition icon is requested before the validity check, so pages without usable
            // data still get a load call, with a null URI when the bean is null.
            imageLoader.displayImage(weatherBean == null ? null : weatherBean.getCondition_icon(), holder1.ivTQ, LordavexApplication.options);

            Logger.i("\n\n\nweatherBean==null ? " + (weatherBean == null) + "" +
                    "\tweatherBean.getStatus()=" + (weatherBean == null ? null : weatherBean.getStatus()));

            // 判断天气数据是否可否用
            if (weatherBean != null
                    && !"700001".equals(weatherBean.getStatus())
                    && !"700003".equals(weatherBean.getStatus())) {
                // This branch runs only for a non-null bean whose status is neither of the two
                // codes checked above; any other status counts as usable.
                holder1.tvTemperature.setText(weatherBean.getTemperature());
                holder1.tvCondition.setText(weatherBean.getCondition());
                holder1.tvDestName.setText(weatherBean.getDest_name());
                // The strings are joined exactly as returned, so temp_max 30 and temp_min 22 show
                // as 30/22°C, and a null getter appears as the text null.
                holder1.tvTempMaxMin.setText(weatherBean.getTemp_max() + "/" + weatherBean.getTemp_min() + "°C");
                holder1.tvFl.setText(weatherBean.getFl() + "°");
                holder1.tvHumidity.setText(weatherBean.getHumidity() + "%");
                holder1.tvVisibility.setText(weatherBean.getVisibility() + "km");
                holder1.tvPcpn.setText(weatherBean.getPcpn() + "mm");
                holder1.tvSunrise.setText(weatherBean.getSunrise());
                holder1.tvSunset.setText(weatherBean.getSunset());

                // getDaily() is iterated directly, so a usable bean needs a non-null daily list;
                // an empty list leaves lyDaily with no rows.
                List<WeatherBean.DailyBean> dailyBeanList = weatherBean.getDaily();
                for (int j = 0; j < dailyBeanList.size(); j++) {
                    WeatherBean.DailyBean dailyBean = dailyBeanList.get(j);
                    View view = getLayoutInflater().inflate(R.layout.item_weather_yb, null);
                    ViewHolder2 holder2 = new ViewHolder2(view);

                    imageLoader.displayImage(dailyBean.getCondition_day_icon(), holder2.ivConditionDayIcon, LordavexApplication.options);
                    // The date comes from the public field time, not from a getter.
                    holder2.tvDate.setText(dailyBean.time);
                    holder2.tvConditionDay.setText(dailyBean.getCondition_day());
                    holder2.tvTempMaxMin.setText(dailyBean.getTemp_max() + "/" + dailyBean.getTemp_min() + "°C");
                    holder1.lyDaily.addView(view);

                    // 为每天添加横线
                    if (j != dailyBeanList.size() - 1) {
                        // Every row except the last gets a divider after it, so n days add 2n-1
                        // children; 3 days add 3 rows and 2 lines.
                        View line = new View(this);
                        // The line is as wide as lyDaily and 0.5dp tall, converted to pixels by
                        // DensityUtils.dp2px.
                        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 0.5)));
                        line.setBackgroundColor(ContextCompat.getColor(this, R.color.white_1));
                        holder1.lyDaily.addView(line);
                    }
                }

            } else {
                // Without usable data the detail, daily, info and sunset areas are hidden and the
                // no-data layout shows the destination name, or empty text when the bean is null.
                holder1.detailLayout.setVisibility(View.GONE);
                holder1.lyDaily.setVisibility(View.GONE);
                holder1.infoLayout.setVisibility(View.GONE);
                holder1.sunsetLayout.setVisibility(View.GONE);
                holder1.weatherNoDataLayout.setVisibility(View.VISIBLE);
                holder1.tvDestName2.setText(weatherBean == null ? "" : weatherBean.getDest_name());
            }
            holder1.scrollView.setOnScrollListener(new RLScrollView.OnScrollChangedListener() {
                // Each page's listener keeps its own flag, separate from the activity's sta field,
                // so pages fade independently.
                private boolean sta = false;

                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    // Past 300dp of scroll the background turns fully transparent, and at or below
                    // that it turns opaque again; at density 3 the switch happens past 900px. The
                    // flag limits setAlpha to the scrolls that cross the threshold.
                    if (t > DensityUtils.dp2px(WeatherActivity.this, 300)) {
                        if (!sta) {
                            holder1.ivBgImg.setAlpha(0f);
                            sta = true;
                        }
                    } else {
                        if (sta) {
                            holder1.ivBgImg.setAlpha(1f);
                            sta = false;
                        }
                    }
                }
            });
            holderList.add(holder1);
            bannerListView.add(parent);
        }
        // The first build creates the adapter and attaches it; later builds reuse it and only
        // notify it.
        if (bannerPageAdapter == null) {
            bannerPageAdapter = new ViewPagerAdapter(bannerListView);
            viewPager.setAdapter(bannerPageAdapter);
        } else {
            bannerPageAdapter.notifyDataSetChanged();
        }
        // The indicator is re-attached and refreshed on every rebuild because the page count may
        // change. The pager then returns to the first page.
        indicator.setViewPager(viewPager);
        indicator.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
    }

    /**
     * Views of one pager page. The constructor binds them against the inflated item_weather_page
     * view, so every bound id must exist in that layout.
     */
    static class ViewHolder1 {
        @Bind(R.id.detailLayout)
        RelativeLayout detailLayout;
        @Bind(R.id.weatherNoDataLayout)
        RelativeLayout weatherNoDataLayout;
        @Bind(R.id.infoLayout)
        LinearLayout infoLayout;
        @Bind(R.id.sunsetLayout)
        LinearLayout sunsetLayout;
        @Bind(R.id.tvDestName2)
        TextView tvDestName2;

        @Bind(R.id.tvTemperature)
        TextView tvTemperature;
        @Bind(R.id.tvCondition)
        TextView tvCondition;
        @Bind(R.id.tvTempMax_Min)
        TextView tvTempMaxMin;
        @Bind(R.id.tvDestName)
        TextView tvDestName;
        @Bind(R.id.ivTQ)
        ImageView ivTQ;
        @Bind(R.id.lyDaily)
        LinearLayout lyDaily;

        @Bind(R.id.tvFl)
        TextView tvFl;
        @Bind(R.id.tvHumidity)
        TextView tvHumidity;
        @Bind(R.id.tvVisibility)
        TextView tvVisibility;
        @Bind(R.id.tvPcpn)
        TextView tvPcpn;
        @Bind(R.id.tvSunrise)
        TextView tvSunrise;
        @Bind(R.id.tvSunset)
        TextView tvSunset;
        @Bind(R.id.scrollView)
        RLScrollView scrollView;
        @Bind(R.id.ivBgImg)
        ImageView ivBgImg;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one daily forecast row inside a page's lyDaily, bound against an inflated
     * item_weather_yb view.
     */
    static class ViewHolder2 {
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.ivConditionDayIcon)
        ImageView ivConditionDayIcon;
        @Bind(R.id.tvTempMax_Min)
        TextView tvTempMaxMin;
        @Bind(R.id.tvConditionDay)
        TextView tvConditionDay;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
