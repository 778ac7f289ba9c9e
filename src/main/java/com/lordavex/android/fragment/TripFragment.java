/*
 * Shows the signed-in user's trip orders in a pull-to-refresh list, or a sign-in and placeholder
 * header when there are none. onCreateView binds views, subscribes to EventBus and, once a network
 * is available, calls setUpPage, which builds the request JSON, sets up the adapter and refresh
 * frame, sends the request, applies the login UI and attaches click listeners. The page counter,
 * the json request body and the data list are shared state: refresh and load-more change page,
 * rebuild json with jsonData, and then call initData. ActivityBean events switch the header
 * between its signed-out and signed-in forms; signed-in requests then reload page one.
 */
package com.lordavex.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.android.tool.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lordavex.android.R;
import com.lordavex.android.activity.CustomPageActivity;
import com.lordavex.android.activity.LocalSuggestionsActivity;
import com.lordavex.android.activity.OrderDetailActivity;
import com.lordavex.android.activity.RegisterNewActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.StrategyDataActivity;
import com.lordavex.android.activity.TransferOrderAcitivytActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.activity.instrument.WeatherActivity;
import com.lordavex.android.activity.shequ.TravelProveActivity;
import com.lordavex.android.adapter.TripAdapter;
import com.lordavex.android.bean.ActivityBean;
import com.lordavex.android.bean.TripBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.view.ContactPopWindow;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout is inflated in onCreateView. Every view field below is null until ButterKnife.bind
 * runs there and again after onDestroyView unbinds.
 */
public class TripFragment extends Fragment {

    @Bind(R.id.item_trip_one_but_01)
    Button itemTripOneBut01;
    @Bind(R.id.item_trip_one_but_02)
    Button itemTripOneBut02;
    @Bind(R.id.item_trip_one_but_03)
    Button itemTripOneBut03;
    @Bind(R.id.item_trip_one_but_04)
    Button itemTripOneBut04;
    @Bind(R.id.fragment_trip_rv_list)
    RecyclerView fragmentTripRvList;
    @Bind(R.id.fragment_trip_ll_01)
    LinearLayout fragmentTripLl01;
    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;

    @Bind(R.id.fragment_trip_ll_include)
    RelativeLayout fragmentTripLlInclude;
    //  头部登录的那些按钮
    @Bind(R.id.item_trip_one_text_view_01)
    TextView itemTripOneText01;
    @Bind(R.id.item_trip_one_ll_02)
    LinearLayout itemTripOneLl02;
    @Bind(R.id.item_trip_one_register)
    TextView register;
    @Bind(R.id.item_trip_one_land)
    Button itemTripOneLand;
    @Bind(R.id.item_trip_one_choose)
    Button itemTripOneChoose;
    @Bind(R.id.item_trip_one_img_01)
    ImageView itemTripOneImg01;

    @Bind(R.id.item_trip_one_text_099)
    TextView itemTripOneText099;


    //  联网错误信息提示
    @Bind(R.id.reload)
    TextView reload;
    @Bind(R.id.ac_web_include_net_err)
    LinearLayout acWebIncludeNetErr;


    @Bind(R.id.actionBars)
    RelativeLayout actionBars;
    @Bind(R.id.titles)
    TextView titles;

    /**
     * Root view returned to the fragment manager, kept so that the binding call and the return
     * value use the same hierarchy.
     */
    private View mainView;
    private ViewGroup container;
    private LayoutInflater inflater;
    private Bundle savedInstanceState;
    private Intent intent;

    /**
     * Created in initView over the data list. initData's callback calls it, so initView has to run
     * before any response arrives.
     */
    private TripAdapter mTripAdapter;
    /**
     * One-based page number sent in the pagination object. Page 1 replaces the list, and any
     * higher page appends to it.
     */
    private int page;

    /**
     * Request body rebuilt by jsonData; initData sends whatever this holds, so jsonData has to be
     * called after each change to page.
     */
    private JSONObject json;
    /**
     * The list given to the adapter in initView; refresh clears it and a first-page response
     * refills it.
     */
    private List<TripBean.DataBean> data = new ArrayList<>();
    private TripBean tripBean;

    /**
     * 0 when loginUI found no session, 1 when it found one.
     */
    private int loginState;

    /**
     * Created on first use in initContactPopWindow and reused afterwards, so repeated taps toggle
     * one window.
     */
    private ContactPopWindow contactPopWindow;

    /**
     * Values taken from the latest ActivityBean event and compared with "qx" and "dl" in
     * MeetBeanEvent.
     */
    private String activityBeanQX;
    private String activityBeans;

    /**
     * Filled from preferences each time the choose button is tapped, then passed to
     * LocalSuggestionsActivity.
     */
    private String longitude;
    private String latitude;
    private String dest_id;
    private String dest_name;
    private String response;

    private Activity mActivity;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mainView = inflater.inflate(R.layout.fragment_trip, container, false);
        // Binding has to come before every line below, since they all touch bound views.
        ButterKnife.bind(this, mainView);
        // Each new view starts from the first page, so the first response replaces the list
        // instead of appending.
        page = 1;
        // Matched by the unregister call in onDestroyView; the subscriber method updates bound
        // views, which only exist between these two points.
        EventBus.getDefault().register(this);

        // Without a connection the page is not set up at all: only the error block shows, and
        // setUpPage waits for a successful reload tap.
        if (!isNetworkConnected(getContext())) {
            //  无网络时显示的布局
            acWebIncludeNetErr.setVisibility(View.VISIBLE);
            fragmentTripLlInclude.setVisibility(View.GONE);
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNetworkConnected(getContext())) {
                        acWebIncludeNetErr.setVisibility(View.GONE);
                        // The placeholder block stays hidden here until loginUI, called from
                        // setUpPage, makes it visible again.
                        setUpPage();
                    } else {
                        Toast.makeText(getContext(), "小七提醒您联网哟~~~", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            setUpPage();
        }
        return mainView;
    }

    /**
     * Delivered on the main thread, so the view changes below run on the UI thread whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MeetBeanEvent(ActivityBean activityBean) {
        activityBeans = activityBean.getAcBean();
        activityBeanQX = activityBean.getAcQX();

        // The "qx" branch applies the same signed-out header as loginUI's no-session branch, but
        // leaves loginState unchanged.
        if (activityBeanQX.equals("qx")) {
            fragmentTripLlInclude.setVisibility(View.VISIBLE);
            itemTripOneChoose.setVisibility(View.GONE);
            itemTripOneText099.setVisibility(View.GONE);
            itemTripOneLand.setVisibility(View.VISIBLE);
            itemTripOneText01.setText(R.string.item_trip_one_text_01);
            register.setText("注册");
            ptrFrame.setVisibility(View.GONE);
            fragmentTripRvList.setVisibility(View.GONE);
            itemTripOneImg01.setBackgroundResource(R.drawable.appicon20180319_1);
        }

        // The two checks are independent. If both values match, this branch runs last and the
        // signed-in state wins. It mirrors loginUI's session branch, then reloads the first page.
        if (activityBeans.equals("dl")) {
            // Reset before jsonData so the request asks for page 1 and the response replaces the
            // list instead of appending to it.
            page = 1;
            ptrFrame.setVisibility(View.GONE);
            fragmentTripLlInclude.setVisibility(View.VISIBLE);
            itemTripOneChoose.setVisibility(View.VISIBLE);
            itemTripOneText099.setVisibility(View.VISIBLE);
            itemTripOneLand.setVisibility(View.GONE);
            itemTripOneText01.setText(R.string.item_trip_one_text_04);
            register.setText(null);
            fragmentTripRvList.setVisibility(View.GONE);
            itemTripOneImg01.setBackgroundResource(R.drawable.appicon20180319_2);
            jsonData();
            initData();
        }
    }

    /**
     * Chooses the header from the current SESSION. In both branches the list stays hidden; only a
     * non-empty first-page response in initData shows it.
     */
    private void loginUI() {
        if (SESSION.getInstance().isNull()) {
            loginState = 0;
            fragmentTripLlInclude.setVisibility(View.VISIBLE);
            itemTripOneChoose.setVisibility(View.GONE);
            itemTripOneText099.setVisibility(View.GONE);
            itemTripOneLand.setVisibility(View.VISIBLE);
            itemTripOneText01.setText(R.string.item_trip_one_text_01);
            ptrFrame.setVisibility(View.GONE);
            fragmentTripRvList.setVisibility(View.GONE);
            register.setText("注册");
            itemTripOneImg01.setBackgroundResource(R.drawable.appicon20180319_1);
        } else {
            loginState = 1;
            ptrFrame.setVisibility(View.GONE);
            fragmentTripLlInclude.setVisibility(View.VISIBLE);
            itemTripOneChoose.setVisibility(View.VISIBLE);
            itemTripOneText099.setVisibility(View.VISIBLE);
            itemTripOneLand.setVisibility(View.GONE);
            itemTripOneText01.setText(R.string.item_trip_one_text_04);
            register.setText(null);
            fragmentTripRvList.setVisibility(View.GONE);
            itemTripOneImg01.setBackgroundResource(R.drawable.appicon20180319_2);
            jsonData();
            initData();
        }
    }

    /**
     * Builds a request body with session, pagination and type fields. For example, with page 3 it
     * holds pagination {"count":10,"page":3}. A JSONException is only printed, so json may be sent
     * with only the fields added before the failure.
     */
    private void jsonData() {
        json = new JSONObject();
        try {
            json.put("session", SESSION.getInstance().toJson());
            json.put("pagination", toJsons());
            json.put("type", "trip");//  type=trip 是列表
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Page size is fixed at 10; the page number comes from the page field at call time.
     */
    public JSONObject toJsons() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("count", 10);
        localItemObject.put("page", page);
        return localItemObject;
    }

    /**
     * 获取当前网络状态，判断网络是否连接
     *
     * @param context Context
     * @return 返回 true 为连接，反之为断开
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * Sends json as a single query parameter named json and handles the reply on the callback. The
     * result is applied according to page as it is when the response arrives.
     */
    private void initData() {

        OkHttpUtils.get().url(UrlConst.NEW_SERVER_PRODUCTION + "/order/list?").addParams("json", String.valueOf(json)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // 网络异常
                Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // ptrFrame is null once onDestroyView has unbound the views, so a response that
                // arrives after that changes nothing.
                if (ptrFrame == null) {
                    return;
                }
                final Gson gson = new Gson();
                try {
                    // A reply that is not valid JSON for TripBean is dropped silently, leaving the
                    // list as it was.
                    tripBean = gson.fromJson(response, TripBean.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                if (tripBean == null) {
                    return;
                }
                List<TripBean.DataBean> trips = tripBean.getData();

                // On the first page an empty or missing list keeps the placeholder block visible;
                // only a non-empty list hides it and shows the refresh frame and list.
                if (page == 1) {
                    if (trips != null && !trips.isEmpty()) {
                        fragmentTripLlInclude.setVisibility(View.GONE);
                        ptrFrame.setVisibility(View.VISIBLE);
                        fragmentTripRvList.setVisibility(View.VISIBLE);
                        data.clear();
                        data.addAll(trips);
                        mTripAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Later pages are appended through the adapter instead of by editing data
                    // directly.
                    mTripAdapter.addData(trips);
                    int articleListSize = mTripAdapter.getData().size();
                }
            }
        });
    }

    /**
     * On the first call inflates the contact_us layout and creates the popup at full width and
     * content height; each call after that shows the popup if hidden or dismisses it if shown.
     */
    private void initContactPopWindow() {
        if (contactPopWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout layout = new LinearLayout(getActivity());
            final View view = inflater.inflate(R.layout.contact_us, layout);
            contactPopWindow = new ContactPopWindow(getActivity(), view,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        if (contactPopWindow.isShowing()) {
            contactPopWindow.dismiss();
        } else {
            // Anchored to the bottom-right with no offset, and made focusable only after it is
            // shown.
            contactPopWindow.showAtLocation((View) null, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            contactPopWindow.setFocusable(true);
        }
    }

    /**
     * Sets up the list, its click handling and the pull-to-refresh frame. setUpPage calls it
     * before initData so mTripAdapter exists when the callback uses it.
     */
    private void initView() {

        fragmentTripRvList.setLayoutManager(new LinearLayoutManager(getContext()));

        mTripAdapter = new TripAdapter(R.layout.adapter_list_trip, data);
        fragmentTripRvList.setAdapter(mTripAdapter);

        mTripAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A use_type of "0" opens the order detail screen; any other value opens the
                // transfer order screen. Both receive the order ID and request code 1000.
                if (data.get(position).getUse_type().equals("0")) {
                    OrderDetailActivity.startActivityForResult((Activity) getContext(), 1000, data.get(position).getOrder_id());
                } else {
                    TransferOrderAcitivytActivity.startActivityForResult((Activity) getContext(), 1000, data.get(position).getOrder_id());
                }
            }
        });

        mTripAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("@D@D@D@D", view.getId() + "");

                // Child clicks are routed by the clicked view's ID. The contact button toggles the
                // popup, while the other handled IDs open screens with request code 1000. Unlisted
                // IDs do nothing.
                switch (view.getId()) {
                    case R.id.adapter_list_trip_ll_01:
                        StrategyDataActivity.startActivityForResult((Activity) getContext(), 1000, data.get(position).getDest_id(), null);
                        break;
                    case R.id.adapter_list_trip_button_02:
                        TravelProveActivity.startActivityForResult((Activity) getContext(), 1000, data.get(position).getOrder_id());
                        break;
                    case R.id.adapter_list_trip_button_01:
                        initContactPopWindow();
                        break;
                    case R.id.adapter_list_trip_button_03:
                        WeatherActivity.startActivityForResult((Activity) getContext(), 1000);
                        break;
                }

            }
        });

        // Pull resistance 1.7 for both directions; the header must be pulled to 1.2 times its
        // height to refresh. setPullToRefresh(false) starts the refresh on release instead of as
        // soon as that distance is reached. Close and back durations are in milliseconds.
        ptrFrame.setResistanceHeader(1.7f);
        ptrFrame.setResistanceFooter(1.7f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.setDurationToCloseHeader(1000);
        ptrFrame.setDurationToCloseFooter(1000);
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setDurationToBackHeader(100);
        ptrFrame.setDurationToBackFooter(100);

        // Each indicator is both set as the header or footer view and added as a UI handler, so it
        // tracks the pull state as well as occupying the space.
        final MaterialHeader header = new MaterialHeader(getContext());
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);

        final PtrClassicDefaultFooter footer = new PtrClassicDefaultFooter(getContext());
        footer.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);

        // PtrDefaultHandler2 handles both directions: a header pull refreshes and a footer pull
        // loads more.
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
//                加载更多

                page++;
                jsonData();
                initData();

                ptrFrame.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing and notifying first empties the list on screen at once; the page 1
                // response then refills it.
                page = 1;
                data.clear();
                mTripAdapter.notifyDataSetChanged();

                jsonData();
                initData();
                ptrFrame.refreshComplete();
            }
        });
    }

    /**
     * Attaches click listeners to the header views. The web buttons use request code 1099, the
     * other screens use 1000, and register and sign-in are started without a result.
     */
    private void initListener() {

        itemTripOneText099.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomPageActivity.startActivityForResult(getActivity(),1000);
            }
        });

        itemTripOneChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the last saved location and destination from preferences on each tap, so
                // the newest saved values are passed along.
                longitude = PreferencesUtils.getString("CurrentLocationLongitude");
                latitude = PreferencesUtils.getString("CurrentLocationLatitude");
                dest_id = PreferencesUtils.getString("CurrentLocalDestId");
                dest_name = PreferencesUtils.getString("CurrentLocalDestName");
                LocalSuggestionsActivity.startActivityForResult((Activity) getActivity(), 1000, dest_id, dest_name, longitude, latitude, "20");
            }
        });

        itemTripOneBut01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startActivityForResult((Activity) getActivity(), 1099, "http://www.travelapp.example/share-191.html");
            }
        });
        itemTripOneBut02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startActivityForResult((Activity) getActivity(), 1099, "http://www.travelapp.example/share-258.html");
            }
        });
        itemTripOneBut03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startActivityForResult((Activity) getActivity(), 1099, "http://www.travelapp.example/share-217.html");
            }
        });
        itemTripOneBut04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startActivityForResult((Activity) getActivity(), 1099, "http://www.travelapp.example/share-162.html");
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getContext(), RegisterNewActivity.class);
                getActivity().startActivity(intent);
            }
        });
        itemTripOneLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getContext(), SignInNewActivity.class);
                getActivity().startActivity(intent);
            }
        });

    }

    /**
     * Order matters: jsonData fills json before initData sends it, initView creates the adapter
     * before the response can arrive, and loginUI may then send a fresh first-page request on its
     * own.
     */
    private void setUpPage() {

        jsonData();
        initView();
        initData();
        loginUI();
        initListener();
    }

    /**
     * Unbinding nulls the view fields, which pending responses check through ptrFrame.
     * Unregistering stops events from reaching the subscriber once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Guarded because unregistering an object that is not registered is reported as an error
        // by EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
