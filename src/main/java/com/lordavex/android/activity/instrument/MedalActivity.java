/*
 * Shows the signed-in user's medals and rank badges in two switchable three-column grids, along
 * with promotion badges whose images and visibility come from a share-state request. onCreate
 * binds the views, reads the avatar extra and saved location, adds the default fragment, wires
 * clicks, builds the adapters, serializes the session to JSON and then sends two POST requests
 * whose callbacks fill the adapters and badges. The session JSON and both adapters must exist
 * before those callbacks run. The share-picture click rebuilds a list of lit entries from the
 * downloaded medals and ranks and opens a share or detail screen, while the header popup switches
 * between two fragments in fyContent.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.PreferencesUtils;
import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.activity.AllShareXXActivity;
import com.lordavex.android.activity.ShareActivity;
import com.lordavex.android.activity.ShowMedalActivity;
import com.lordavex.android.activity.util.CornerTransform;
import com.lordavex.android.adapter.Medal2Adapter;
import com.lordavex.android.adapter.MedalAdapter;
import com.lordavex.android.adapter.community.HomePageSelectAdapter;
import com.lordavex.android.bean.MainBeans;
import com.lordavex.android.bean.MedalBean;
import com.lordavex.android.bean.MedalHDBean;
import com.lordavex.android.bean.MedalHHBean;
import com.lordavex.android.bean.MedalHH_02Bean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.fragment.instrument.MedalFragment1;
import com.lordavex.android.fragment.instrument.MedalFragment2;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.USER;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bound fields below are filled by the generated binder when ButterKnife.bind runs in
 * onCreate, and all of them are null until then.
 */
public class MedalActivity extends BaseActivity {
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.ivSelect)
    ImageView ivSelect;
    @Bind(R.id.tvSelect)
    TextView tvSelect;
    @Bind(R.id.relativeSelect)
    RelativeLayout relativeSelect;
    @Bind(R.id.fyContent)
    FrameLayout fyContent;
    @Bind(R.id.ac_medal_imag_01)
    ImageView acMedalImag01;
    @Bind(R.id.ac_medal_ll_clink_02)
    LinearLayout acMedalLlClink02;
    @Bind(R.id.ac_medal_ll_clink_01)
    LinearLayout acMedalLlClink01;
    @Bind(R.id.ac_medal_ll_clink_text_c02)
    TextView acMedalLlClinkTextC02;
    @Bind(R.id.ac_medal_ll_clink_02_xx)
    TextView acMedalLlClink02Xx;
    @Bind(R.id.ac_medal_ll_clink_text_c01)
    TextView acMedalLlClinkTextC01;
    @Bind(R.id.ac_medal_ll_clink_01_xx)
    TextView acMedalLlClink01Xx;
    @Bind(R.id.al_ll)
    LinearLayout alLl;
    @Bind(R.id.ac_medal_list)
    RecyclerView acMedalList;
    @Bind(R.id.ac_medal_list_02)
    RecyclerView ac_medal_list_02;
    @Bind(R.id.ac_medal_sum)
    TextView acMedalSum;
    @Bind(R.id.ac_me_imag_tx)
    ImageView acMeImagTx;
    @Bind(R.id.activity_medal_anniversary_badge_03)
    ImageView activity_medal_anniversary_badge_03;
    @Bind(R.id.activity_medal_anniversary_badge_02)
    ImageView activity_medal_anniversary_badge_02;
    @Bind(R.id.activity_medail_share_pictorial)
    ImageView activityMedailSharePictorial;
    @Bind(R.id.activity_medal_anniversary_badge)
    ImageView activityMedalAnniversaryBadge;
    @Bind(R.id.activity_medal_anniversary_badge_04)
    ImageView activityMedalAnniversaryBadge04;
    @Bind(R.id.ac_medal_gg)
    RelativeLayout acMedalGg;
    @Bind(R.id.ac_medal_imag_02)
    ImageView acMedalImag02;

    /**
     * Avatar value from the launching intent, passed unchanged to every ShowMedalActivity launch.
     */
    private String imagHeadPortrait;
    /**
     * Created lazily by the popup selector and null until first chosen, whereas medalFragment2 is
     * added in onCreate.
     */
    private MedalFragment1 medalFragment1;
    private MedalFragment2 medalFragment2;
    /**
     * Built on the first showWindow call and reused after that.
     */
    private PopupWindow popupWindow;
    private HomePageSelectAdapter homePageSelectAdapter;
    private MedalAdapter medalAdapter;
    private Medal2Adapter medal2Adapter;
    private MedalBean medalBean;
    private MedalHDBean medalHDBean;
    /**
     * Both lists start empty so the adapters have something to show. The rank response replaces
     * these references with the server's lists, and the click listeners read the fields at click
     * time, so they follow the new lists.
     */
    private List<MedalBean.DataBean.MedalsBean> dataMedals = new ArrayList<>();
    private List<MedalBean.DataBean.RanksBean> dataRanks = new ArrayList<>();
    /**
     * Scratch lists rebuilt on each share-picture click: one holds all medals followed by all
     * ranks, the other the lit subset.
     */
    private List<MedalHHBean> dataMedalHHBean = new ArrayList<>();
    private List<MedalHH_02Bean> dataMedalHH_02Bean = new ArrayList<>();
    private MedalHH_02Bean medalHH_02Bean;
    private MedalHHBean medalHHBean;
    /**
     * Session JSON from SESSION, embedded under a session key in each request body; it stays null
     * if serialization throws.
     */
    private JSONObject json;

    //目的地全局变量
    private String destName;//目的地名称
    private String destId;
    private String destLongitude;//经度
    private String destLatitude;//纬度
    /**
     * Public and static, so the value is shared across instances and keeps whatever the share
     * click sets for the rest of the process, unless other code changes it.
     */
    public static String shareSource = "3838";

    /**
     * Stores the avatar under the same key initIents reads, then starts this screen for a result
     * with the caller's request code.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String imagHeadPortrait) {
        Intent intent = new Intent(activity, MedalActivity.class);
        intent.putExtra("imagHeadPortrait", imagHeadPortrait);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding so the binder finds every required view. JsonData runs
        // before the requests so the session goes into the body, and initAdapter runs before them
        // so the callbacks' setNewData has adapters to update.
        setContentView(R.layout.activity_medal);
        initImmersiVE();
        ButterKnife.bind(this);
        initIents();
        initLocationInfor();
        initFragment();
        initOnClink();
        initAdapter();
        JsonData();
        requestShareStateAndMedals();
    }

    /**
     * On API 19 and 20 the status bar becomes translucent. From API 21 that flag is cleared again,
     * the layout extends under the status bar, and the app paints the bar with color_0666s.
     */
    private void initImmersiVE() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //适配android 4.4 和 5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_0666s));
        }
    }

    private void initIents() {
        // Null when the screen is launched without this extra; the value is only passed on to
        // other screens.
        imagHeadPortrait = getIntent().getStringExtra("imagHeadPortrait");
    }


    private void initAdapter() {
        // dip2px converts 100 dp for the device, for example 200 px at density 2.0; the four false
        // flags are passed to CornerTransform as given.
        CornerTransform transformation = new CornerTransform(this, dip2px(this, 100F));
        transformation.setExceptCorner(false, false, false, false);
        // Memory and disk caching are both off, so the avatar at USER head_pic is fetched anew on
        // every creation and decoded as a 200 by 200 px bitmap, with the placeholder shown until
        // it arrives.
        Glide.with(this)
                .load(USER.getInstance().head_pic)
                .asBitmap()
                .skipMemoryCache(true)
                .placeholder(R.drawable.default_heard)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transformation)
                .override(200, 200)
                .into(acMeImagTx);
        // Both grids use three columns, and nested scrolling is turned off on both below so they
        // do not take part in nested scrolling with a parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        acMedalList.setLayoutManager(gridLayoutManager);
        medalAdapter = new MedalAdapter(R.layout.medal_adapter_item, dataMedals);
        acMedalList.setAdapter(medalAdapter);
        GridLayoutManager gridLayoutManager02 = new GridLayoutManager(this, 3);
        ac_medal_list_02.setLayoutManager(gridLayoutManager02);
        medal2Adapter = new Medal2Adapter(R.layout.medal_adapter_item, dataRanks);
        ac_medal_list_02.setAdapter(medal2Adapter);
        ac_medal_list_02.setNestedScrollingEnabled(false);
        acMedalList.setNestedScrollingEnabled(false);
        medalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A has_medal of exactly "1" selects icon_s and the code "555"; any other value
                // selects icon_n and "999".
                if (dataMedals.get(position).getHas_medal().equals("1")) {
                    ShowMedalActivity.StartActivity(MedalActivity.this, dataMedals.get(position).getIcon_s(),
                            dataMedals.get(position).getMedal_name(),
                            dataMedals.get(position).getTips(),
                            dataMedals.get(position).getFund_points(), imagHeadPortrait, "789", "555");

                } else {
                    ShowMedalActivity.StartActivity(MedalActivity.this, dataMedals.get(position).getIcon_n(),
                            dataMedals.get(position).getMedal_name(),
                            dataMedals.get(position).getTips(),
                            dataMedals.get(position).getFund_points(), imagHeadPortrait, "789", "999");
                }
            }
        });
        medal2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same split for ranks, keyed on status and passing "123" where medals pass "789".
                if (dataRanks.get(position).getStatus().equals("1")) {
                    ShowMedalActivity.StartActivity(MedalActivity.this, dataRanks.get(position).getIcon_s(),
                            dataRanks.get(position).getName(),
                            dataRanks.get(position).getDescribe(),
                            dataRanks.get(position).getFund_points(), imagHeadPortrait, "123", "555");

                } else {
                    ShowMedalActivity.StartActivity(MedalActivity.this, dataRanks.get(position).getIcon_n(),
                            dataRanks.get(position).getName(),
                            dataRanks.get(position).getDescribe(),
                            dataRanks.get(position).getFund_points(), imagHeadPortrait, "123", "999");
                }
            }
        });
    }

    /**
     * Must run before either request, since both read json; a JSONException is only printed.
     */
    private void JsonData() {
        try {
            json = SESSION.getInstance().toJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the session and applies the reply to three views. onError does nothing, so after a
     * failure the views keep their layout state. It is called from onCreate through
     * requestShareStateAndMedals and again from every onStart, so the first launch sends it twice.
     */
    private void requestShareState() {
        OkHttpUtils.post().url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.USER_GET_USER_SHARE)
        .addParams("json", "{\"session\":" + json + "}")
        .build()
        .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                medalHDBean = gson.fromJson(response, MedalHDBean.class);
                // Compares the show-start time with the current minute, and a result of 1 means
                // now is earlier than the start. Both strings must use the yyyy-MM-dd HH:mm
                // format.
                int startCompare = getTimeCompareSize(medalHDBean.getData().getUser_share().getStart_time_show(), new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                // Only a result of 1 hides the pair; equal, later, and the 0 returned on a parse
                // failure all show them.
                if (startCompare == 1) {
                    acMedalGg.setVisibility(View.GONE);
                    acMedalImag02.setVisibility(View.GONE);
                } else {
                    acMedalGg.setVisibility(View.VISIBLE);
                    acMedalImag02.setVisibility(View.VISIBLE);
                }
                // A has_bonus of "1" picks one drawable for badge_02, and anything else picks the
                // other.
                if (medalHDBean.getData().getUser_share().getHas_bonus().equals("1")) {
                    activity_medal_anniversary_badge_02.setImageDrawable(getResources().getDrawable(R.drawable.appicon20180915_14));
                } else {
                    activity_medal_anniversary_badge_02.setImageDrawable(getResources().getDrawable(R.drawable.appicon20180915_15));
                }
                // share_count is parsed as an integer, and one or more picks the first drawable.
                // Non-numeric text throws NumberFormatException.
                if (Integer.valueOf(medalHDBean.getData().getUser_share().getShare_count()) >= 1) {
                    activityMedalAnniversaryBadge.setImageDrawable(getResources().getDrawable(R.drawable.appicon20180915_12));
                } else {
                    activityMedalAnniversaryBadge.setImageDrawable(getResources().getDrawable(R.drawable.appicon20180915_13));
                }
            }
        });
    }

    /**
     * Sends the share-state request, then the medal and rank request. The two run independently,
     * so their callbacks can arrive in either order.
     */
    private void requestShareStateAndMedals() {
        requestShareState();
        OkHttpUtils.post().url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.MSG_GET_MEDALS_RANK)
                .addParams("json", "{\"session\":" + json + "}")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        medalBean = gson.fromJson(response, MedalBean.class);
                        // A succeed value of 0 leaves the current lists and count unchanged.
                        if (medalBean.getStatus().getSucceed() != 0) {
                            // The field references are swapped to the server lists and the same
                            // lists are handed to the adapters, so grid positions match the lists
                            // the click listeners index.
                            dataMedals = medalBean.getData().getMedals();
                            dataRanks = medalBean.getData().getRanks();
                            medalAdapter.setNewData(dataMedals);
                            medal2Adapter.setNewData(dataRanks);
                            acMedalSum.setText(medalBean.getData().getAll_count());
                        }
                    }
                });
    }

    /**
     * Returns 1 when endTime is before startTime, 2 when they are equal, 3 when it is after, and 0
     * if either string fails to parse. The comparison works at minute precision, so a start of
     * 10:00 and an end of 09:59 on the same day gives 1.
     */
    public static int getTimeCompareSize(String startTime, String endTime) {
        int i = 0;
        //注意：传入的参数必须是yyyy-MM-dd HH:mm形式的，若是yyyy-MM-dd形式的后面需要加上 00:00
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date1 = formatter.parse(startTime);
            Date date2 = formatter.parse(endTime);

            if (date2.getTime() < date1.getTime()) {
                i = 1;
            } else if (date2.getTime() == date1.getTime()) {
                i = 2;
            } else if (date2.getTime() > date1.getTime()) {
                i = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return i;
    }

    private void initOnClink() {
        // Closes the screen and posts MainBeans(1) to the default EventBus for subscribers
        // elsewhere.
        activityMedalAnniversaryBadge04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EventBus.getDefault().post(new MainBeans(1));
            }
        });
        activity_medal_anniversary_badge_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the share screen opens; the title, text and link arguments are passed
                // as literals.
                shareSource = "669";
                AllShareXXActivity.starAllShareXXActivity(MedalActivity.this, "现金红包送不停", "",
                        "示例周年庆狂欢盛典，全场95折",
                        "http://m.travel.example/article.php?id=387", "", "110");
            }
        });
        activityMedailSharePictorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs medalBean, which is assigned only in the rank request's onResponse. The lit
                // medals are gathered into dataMedalHH_02Bean first; the branch depends on their
                // count. Above 2 opens ShareActivity with entries 0 to 2, 0 shows a toast, and any
                // other value opens the single-medal screen with entry 0. Integer.valueOf throws
                // for non-numeric text.
                if (medalBean == null) {
                    return;
                }
                int allCount = Integer.valueOf(medalBean.getData().getAll_count().toString());
                // Both scratch lists are cleared first so repeated clicks do not pile up entries.
                dataMedalHHBean.clear();
                dataMedalHH_02Bean.clear();
                    // Ranks go in first at their own indices. Their status fills the has_medal
                    // slot, and ext_point fills the slot where medals pass type.
                    for (int i = 0; i < dataRanks.size(); i++) {
                        dataMedalHHBean.add(i, new MedalHHBean(dataRanks.get(i).getStatus(), dataRanks.get(i).getId(),
                                dataRanks.get(i).getName(),
                                dataRanks.get(i).getDescribe(),
                                dataRanks.get(i).getExt_point(),
                                dataRanks.get(i).getIcon_y(),
                                dataRanks.get(i).getIcon_n(),
                                dataRanks.get(i).getIcon_s(),
                                dataRanks.get(i).getFund_points()));
                    }
                    // Each medal is inserted at index i, pushing the ranks back, so the list
                    // becomes all medals in order followed by all ranks. With medals M0 and M1 and
                    // rank R0, it ends as M0, M1, R0, and the log reads the medal just inserted.
                    for (int i = 0; i < dataMedals.size(); i++) {
                        dataMedalHHBean.add(i, new MedalHHBean(dataMedals.get(i).getHas_medal(),
                                dataMedals.get(i).getMedal_id(),
                                dataMedals.get(i).getMedal_name(),
                                dataMedals.get(i).getTips(),
                                dataMedals.get(i).getType(),
                                dataMedals.get(i).getIcon_y(),
                                dataMedals.get(i).getIcon_n(),
                                dataMedals.get(i).getIcon_s(),
                                dataMedals.get(i).getFund_points()));
                        Log.i("@2222@@@", dataMedalHHBean.get(i).getMedal_name());
                    }
                    // extraCopies stays 0, so copies is 1 and each entry whose has_medal is "1" is
                    // inserted once, at index 0. That reverses the order: a lit M1 followed by a
                    // lit R0 gives R0, M1, so index 0 is the last lit entry of the combined list.
                    int extraCopies = 0;
                    for (int i = 0; i < dataMedalHHBean.size(); i++) {
                        if (dataMedalHHBean.get(i).getHas_medal().equals("1")) {
                            int copies = extraCopies + 1;
                            for (int j = 0; j < copies; j++) {
                                dataMedalHH_02Bean.add(j, new MedalHH_02Bean(dataMedalHHBean.get(i).getHas_medal(),
                                        dataMedalHHBean.get(i).getMedal_id(),
                                        dataMedalHHBean.get(i).getMedal_name(),
                                        dataMedalHHBean.get(i).getTips(),
                                        dataMedalHHBean.get(i).getType(),
                                        dataMedalHHBean.get(i).getIcon_y(),
                                        dataMedalHHBean.get(i).getIcon_n(),
                                        dataMedalHHBean.get(i).getIcon_s(),
                                        dataMedalHHBean.get(i).getFund_points()));
                            }
                        }
                    }
                // The branch tests the server's all_count, not the size of dataMedalHH_02Bean.
                // Indexes 0 to 2 are the three lit entries nearest the end of the combined list.
                if (allCount > 2) {
                    ShareActivity.StartActivity02(MedalActivity.this, medalBean.getData().getAll_count(),
                            dataMedalHH_02Bean.get(0).getMedal_name(),
                            dataMedalHH_02Bean.get(0).getTips(),
                            dataMedalHH_02Bean.get(0).getIcon_s(),
                            dataMedalHH_02Bean.get(1).getMedal_name(),
                            dataMedalHH_02Bean.get(1).getTips(),
                            dataMedalHH_02Bean.get(1).getIcon_s(),
                            dataMedalHH_02Bean.get(2).getMedal_name(),
                            dataMedalHH_02Bean.get(2).getTips(),
                            dataMedalHH_02Bean.get(2).getIcon_s(), "996");
                } else if (Integer.valueOf(medalBean.getData().getAll_count().toString()) == 0) {
                    Toast.makeText(MedalActivity.this, "没有点亮过的勋章！", Toast.LENGTH_SHORT).show();
                } else {
                    ShowMedalActivity.StartActivity(MedalActivity.this, dataMedalHH_02Bean.get(0).getIcon_s(),
                            dataMedalHH_02Bean.get(0).getMedal_name(),
                            dataMedalHH_02Bean.get(0).getTips(),
                            dataMedalHH_02Bean.get(0).getFund_points(), imagHeadPortrait, "123", "555");
                }
            }
        });

        // Closes the screen; the logoLayout click routed to onClick has no action of its own.
        logoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tab 01 shows the rank grid and tab 02 shows the medal grid. The active tab's text and
        // indicator take item_trip_one_color_04, and the other tab's take fragment_meet_color_14.
        acMedalLlClink01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acMedalList.setVisibility(View.GONE);
                ac_medal_list_02.setVisibility(View.VISIBLE);
                acMedalLlClinkTextC02.setTextColor(getResources().getColor(R.color.fragment_meet_color_14));
                acMedalLlClink02Xx.setBackgroundResource(R.color.fragment_meet_color_14);
                acMedalLlClinkTextC01.setTextColor(getResources().getColor(R.color.item_trip_one_color_04));
                acMedalLlClink01Xx.setBackgroundResource(R.color.item_trip_one_color_04);
            }
        });
        acMedalLlClink02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acMedalList.setVisibility(View.VISIBLE);
                ac_medal_list_02.setVisibility(View.GONE);
                acMedalLlClinkTextC02.setTextColor(getResources().getColor(R.color.item_trip_one_color_04));
                acMedalLlClink02Xx.setBackgroundResource(R.color.item_trip_one_color_04);
                acMedalLlClinkTextC01.setTextColor(getResources().getColor(R.color.fragment_meet_color_14));
                acMedalLlClink01Xx.setBackgroundResource(R.color.fragment_meet_color_14);
            }
        });
    }

    /**
     * Only MedalFragment2 is added at start, so it fills fyContent until the popup picks the other
     * one, and medalFragment1 stays null until then.
     */
    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        medalFragment2 = new MedalFragment2();
        transaction.add(R.id.fyContent, medalFragment2);
        transaction.show(medalFragment2);
        transaction.commit();
    }

    /**
     * Hides whichever fragments exist in the given transaction, skipping null ones because they
     * were never added.
     */
    private void hindFragment(FragmentTransaction transaction) {
        if (medalFragment1 != null) {
            transaction.hide(medalFragment1);
        }
        if (medalFragment2 != null) {
            transaction.hide(medalFragment2);
        }
    }

    /**
     * Receives clicks from logoLayout and relativeSelect through the generated binder; only
     * relativeSelect has an action.
     */
    @OnClick({R.id.logoLayout, R.id.relativeSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativeSelect:
                showWindow();
                break;
            default:
                break;
        }
    }

    /**
     * The first call inflates the popup, fills it with two labels and wires it, and later calls
     * reuse it. Each call shows the popup below relativeSelect and turns ivSelect from 0 to 180
     * degrees over 500 ms, and dismissal turns it back.
     */
    public void showWindow() {
        if (popupWindow == null) {
            RelativeLayout popupWindowView = (RelativeLayout) getLayoutInflater().inflate(R.layout.home_page_popup_window, null);
            ListView listView = (ListView) popupWindowView.findViewById(R.id.listView);
            final List<String> list = new ArrayList<>();
            list.add("旅途圈勋章");
            list.add("我的勋章");
            homePageSelectAdapter = new HomePageSelectAdapter(this, list);
            listView.setAdapter(homePageSelectAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Hides both fragments first, then adds the chosen one if it was never created
                    // and shows it, all in one commit, so only the chosen fragment is visible in
                    // fyContent.
                    hindFragment(transaction);
                    // Position 0 maps to MedalFragment1 and any other position to MedalFragment2;
                    // the header text becomes the chosen label.
                    if (position == 0) {
                        if (medalFragment1 == null) {
                            medalFragment1 = new MedalFragment1();
                            transaction.add(R.id.fyContent, medalFragment1);
                        }
                        transaction.show(medalFragment1);
                    } else {
                        if (medalFragment2 == null) {
                            medalFragment2 = new MedalFragment2();
                            transaction.add(R.id.fyContent, medalFragment2);
                        }
                        transaction.show(medalFragment2);
                    }
                    transaction.commit();
                    tvSelect.setText(list.get(position));
                    popupWindow.dismiss();
                }
            });

            popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            // Focusable plus outside-touchable lets a tap outside close the popup, which runs the
            // dismiss listener's reverse rotation.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ObjectAnimator.ofFloat(ivSelect, "rotation", 180, 0).setDuration(500).start();
                }
            });
        }
        popupWindow.showAsDropDown(relativeSelect, 0, 0);
        ObjectAnimator.ofFloat(ivSelect, "rotation", 0, 180).setDuration(500).start();
    }

    /**
     * Exposes the bound header layout, which is null before binding.
     */
    public RelativeLayout getLogoLayout() {
        return logoLayout;
    }

    /**
     * Converts dp to whole pixels, rounding half up. For example, 3 dp at density 1.5 is 4.5, plus
     * 0.5 gives 5.0 and so 5, while 100 dp at density 2.0 gives 200.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Refreshes share state each time the screen becomes visible again, such as after returning
     * from a share screen, so the badge images follow the latest counts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        requestShareState();
    }

    /**
     * 获取当前定位信息
     */
    private void initLocationInfor() {
        // Copies the saved destination name, id and coordinates into fields once at creation, as
        // the strings they were stored as.
        destName = PreferencesUtils.getString("CurrentLocalDestName");
        destId = PreferencesUtils.getString("CurrentLocalDestId");
        destLongitude = PreferencesUtils.getString("CurrentLocationLongitude");
        destLatitude = PreferencesUtils.getString("CurrentLocationLatitude");
    }
}
