/*
 * Shows the user's red-packet bonuses under four tabs: unused and used bonuses in a ListView fed
 * by MyBonusModelFetch, a receive list in a RecyclerView fed by direct OkHttp posts, and a
 * redeem-by-code form. onCreate binds the views, sets up both pull frames and the listeners, then
 * asks the fetch object for the unused list. Its replies arrive in OnMessageResponse or
 * OnNetWorkError. The receive list keeps its own state in page, jsondata and mydata: initjson
 * builds a body, initOkhttp sends it, and its callback replaces or appends rows.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.adapter.MyBonusAdapter;
import com.lordavex.android.adapter.MyBonusDAdapter;
import com.lordavex.android.bean.MyBonusBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.modelfetch.MyBonusModelFetch;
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

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的红包
 */
public class MyBonusActivity extends BaseActivity implements BusinessResponse, View.OnClickListener {
    /**
     * 全部
     */
    private static final String TYPE_ALL = "all";
    /**
     * 未使用
     */
    private static final String TYPE_UNUSED = "unused";
    /**
     * 已使用
     */
    private static final String TYPE_USED = "used";

    /**
     * 当前选中的类型
     */
    private String type;

    /**
     * Looked up by findViewById in initView; initListener and the callbacks use them, so initView
     * has to run first.
     */
    private ListView listView;
    private ProgressLayout progressLayout;
    private EditText bonus_redeem_edit;
    private PtrClassicFrameLayout ptrFrame;
    private Button bonus_redeem_sure;
    private LoadMoreListViewContainer loadMore;
    private Button unused;
    private Button used;
    private MyBonusAdapter myBonusAdapter;
    private MyBonusModelFetch myBonusModelFetch;

    private MyBonusBean myBonusBean;
    private JSONObject jsondataItem;
    /**
     * Body of the next receive-list request, rebuilt by initjson; initOkhttp sends whatever it
     * holds at call time.
     */
    private JSONObject jsondata;
    private MyBonusDAdapter myBonusDAdapters;
    /**
     * Type id of the row last tapped to claim; onItemjson copies it into jsondataItem.
     */
    private String ItemTypeId;
    /**
     * Page number of the receive list; the next request sends it, and initOkhttp's callbacks
     * compare it with the page they asked for.
     */
    private int page;
    /**
     * Filled by ButterKnife.bind in onCreate through MyBonusActivity$$ViewBinder, which sets these
     * fields directly, so they cannot be private.
     */
    @Bind(R.id.ac_my_bonus_rev_01)
    RecyclerView acMyBonusRev01;
    @Bind(R.id.ac_my_bouns_rl_01)
    RelativeLayout acMyBounsRl01;
    @Bind(R.id.ptr_ac_01_pull)
    PtrFrameLayout ptrAc01Pull;
    @Bind(R.id.exchange)
    Button exchange;
    @Bind(R.id.receive)
    Button receive;
    @Bind(R.id.bonus_redeem_sure_img_view)
    ImageView bonusRedeemSureImgView;
    @Bind(R.id.bonus_redeem_sure_text_view_01)
    TextView bonusRedeemSureTextView01;

    /**
     * RecyclerView适配器数据
     */
    private List<MyBonusBean.DataBean> mydata = new ArrayList<>();

    /**
     * Opens this screen for a result, passing the caller's request code through.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyBonusActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bonus);
        // Binding has to come before initptr and initView, which use the bound views.
        ButterKnife.bind(this);

        // initjson and initOkhttp below load page 1 of the receive list; initModelFetch must run
        // before getDataFromInternet, which calls the fetch object.
        page = 1;
        initActionBar();
        initView();
        initptr();
        initData();
        initjson(page);
        initOkhttp();
        initListener();
        initModelFetch();
        // Starts with the unused list, since initData set that type, and shows a dialog while it
        // loads.
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    //初始化可上拉和下拉布局
    private void initptr() {
        // A resistance of 1.7 makes the header and footer move less than the finger does.
        ptrAc01Pull.setResistanceHeader(1.7f);
        ptrAc01Pull.setResistanceFooter(1.7f);

        // 当下拉到大于1.2倍的头部的readHeight时，然后松手，则触发setPtrHandler状态
        ptrAc01Pull.setRatioOfHeaderHeightToRefresh(1.2f);
        // 刷新结束等待时间
        ptrAc01Pull.setDurationToCloseHeader(1000);
        ptrAc01Pull.setDurationToCloseFooter(1000);
        // With false, a refresh starts when the user lets go past the threshold, not as soon as it
        // is reached.
        ptrAc01Pull.setPullToRefresh(false);
        // 回弹动画时间
        ptrAc01Pull.setDurationToBackHeader(100);
        ptrAc01Pull.setDurationToBackFooter(100);

        // The header and the footer are both views and UI handlers, so each is set and also
        // registered to follow the pull.
        MaterialHeader header = new MaterialHeader(this);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        ptrAc01Pull.setHeaderView(header);
        ptrAc01Pull.addPtrUIHandler(header);
        PtrClassicDefaultFooter footer = new PtrClassicDefaultFooter(this);
        footer.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        ptrAc01Pull.setFooterView(footer);
        ptrAc01Pull.addPtrUIHandler(footer);

        // Handles both directions: pulling up loads the next page, pulling down reloads page 1.
        ptrAc01Pull.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Incrementing before initjson puts the new number in the body: page 1 becomes 2
                // and the request asks for page 2.
                page++;
                initjson(page);  //初始化json
                initOkhttp();
                // Called right after sending, so the footer closes without waiting; the callback
                // appends rows when the reply arrives.
                ptrAc01Pull.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes a reply still pending for a later page be dropped in
                // onResponse.
                page = 1;
                initjson(page);  //初始化json
                initOkhttp();
                // Rebinds the adapter to the same list before the reply; the page-1 reply then
                // replaces its contents.
                myBonusDAdapters.setNewData(mydata);
                ptrAc01Pull.refreshComplete();
            }
        });

    }

    //初始化Okhttp。
    private void initOkhttp() {
        // Captures the page this request asks for, since page can change before the reply comes
        // back.
        final int reqPage = page;
        OkHttpUtils
                .post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.BONUS4)
                .addParams("json", String.valueOf(jsondata))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rolls back a failed load-more so the next pull retries it: page 3
                        // failing sets page to 2, and the next pull asks for 3 again. A failed
                        // page 1, or a request overtaken by a refresh, leaves page alone.
                        if (reqPage == page && page > 1) {
                            page--;
                        }
                        Toast.makeText(MyBonusActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Example: page 3 was requested, then a refresh set page to 1; 3 > 1, so
                        // those rows are not appended.
                        if (reqPage > page) {
                            return;
                        }
                        Gson gson = new Gson();
                        // The last parsed reply stays in myBonusBean.
                        myBonusBean = gson.fromJson(response, MyBonusBean.class);
                        List<MyBonusBean.DataBean> pageItems = myBonusBean.getData();
                        // A reply for a page past the current one (a refresh came since) is
                        // dropped. Page 1 replaces the list; any other page is appended.
                        if (reqPage == 1) {
                            // An empty first page shows the empty placeholder but leaves the rows
                            // already in mydata unchanged.
                            if (pageItems==null||pageItems.isEmpty()){
                                bonusRedeemSureImgView.setVisibility(View.VISIBLE);
                                bonusRedeemSureTextView01.setVisibility(View.VISIBLE);
                            }else {
                                // Clearing and refilling keeps mydata the same list object that
                                // was handed to the adapter.
                                mydata.clear();
                                mydata.addAll(pageItems);
                                myBonusDAdapters.notifyDataSetChanged();
                                bonusRedeemSureImgView.setVisibility(View.GONE);
                                bonusRedeemSureTextView01.setVisibility(View.GONE);
                            }


                        } else {
                            // Later pages go through the adapter, which appends them after the
                            // rows already shown.
                            myBonusDAdapters.addData(pageItems);

                            myBonusDAdapters.getData().size();
                        }
                    }
                });
    }

    /**
     * Rebuilds jsondata as a session object plus a pagination object for the given page; a
     * JSONException is only printed, leaving whatever keys were put before it.
     */
    private void initjson(int page) {
        jsondata = new JSONObject();
        //封装Json
        try {
            jsondata.put("session", SESSION.getInstance().toJson());
            jsondata.put("pagination", mtjson(page));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Pagination object sent to the server, with a fixed count of 10 per page; for page 2 it is
     * {"count":10,"page":2}.
     */
    public JSONObject mtjson(int page) throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("count", 10);
        localItemObject.put("page", page);
        return localItemObject;
    }

    /**
     * Registers this activity as the fetch's listener, so MY_BONUS and REDEEM_BONUS replies arrive
     * in OnMessageResponse.
     */
    private void initModelFetch() {
        myBonusModelFetch = new MyBonusModelFetch(this);
        myBonusModelFetch.addResponseListener(this);
    }

    /**
     * Unused is the starting tab; getDataFromInternet and load-more send this type.
     */
    private void initData() {
        type = TYPE_UNUSED;
    }

    /**
     * Sets up the ListView's own pull frame, ptrFrame, which is separate from ptrAc01Pull used by
     * the RecyclerView.
     */
    private void initListener() {
        //ListView下拉刷新数据
        com.external.pullandload.pulltorefresh.header.MaterialHeader header = new com.external.pullandload.pulltorefresh.header.MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new com.external.pullandload.pulltorefresh.PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(final com.external.pullandload.pulltorefresh.PtrFrameLayout frame, final View content, final View header) {
                // Tests the ListView rather than the frame's content view, so a refresh is offered
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(final com.external.pullandload.pulltorefresh.PtrFrameLayout frame) {
                // Passes no dialog for a pull refresh; OnMessageResponse or OnNetWorkError then
                // closes the header.
                getDataFromInternet(null);
            }
        });

        loadMore.useDefaultFooter();

        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Asks the fetch object for the next page of the current type; setBonus later
                // tells the container whether more remain.
                getDataFromInternetMore();
            }
        });

        bonus_redeem_sure.setOnClickListener(this);
        unused.setOnClickListener(this);
        used.setOnClickListener(this);

        bonus_redeem_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the redeem button only while the code field has text.
                if (bonus_redeem_edit.getText().toString().isEmpty()) {
                    bonus_redeem_sure.setEnabled(false);
                } else {
                    bonus_redeem_sure.setEnabled(true);
                }
            }
        });
        //兑换红包
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exchange tab: shows the redeem-code layout and hides both lists and the empty
                // placeholder; no request is sent.
                unused.setTextColor(getResources().getColor(R.color.text_color_light_gray));
                used.setTextColor(getResources().getColor(R.color.text_color_light_gray));
                receive.setTextColor(getResources().getColor(R.color.text_color_light_gray));
                exchange.setTextColor(getResources().getColor(R.color.action_bar));
                acMyBounsRl01.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                ptrAc01Pull.setVisibility(View.GONE);
                bonusRedeemSureImgView.setVisibility(View.GONE);
                bonusRedeemSureTextView01.setVisibility(View.GONE);
            }
        });
        //领取红包
        receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receive tab: shows the RecyclerView layout and refetches from page 1.
                unused.setTextColor(getResources().getColor(R.color.text_color_light_gray));
                used.setTextColor(getResources().getColor(R.color.text_color_light_gray));
                receive.setTextColor(getResources().getColor(R.color.action_bar));
                exchange.setTextColor(getResources().getColor(R.color.text_color_light_gray));
                acMyBounsRl01.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                ptrAc01Pull.setVisibility(View.VISIBLE);
                page = 1;
                initjson(page);  //初始化json
                initOkhttp();
            }
        });
    }

    private void getDataFromInternetMore() {
        myBonusModelFetch.getBonusInformationalMore(type);
    }

    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        myBonusModelFetch.getBonusInformational(type, sweetAlertDialog);
    }

    //RecyclerView的Json
    private void onItemjson() {
        jsondataItem = new JSONObject();
        try {
            //封装session,type_id
            jsondataItem.put("session", SESSION.getInstance().toJson());
            jsondataItem.put("type_id", ItemTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //RecyclerView领取红包
    private void onItemdata(final MyBonusBean.DataBean item) {
        // Claims the bonus type in ItemTypeId. Only a reply whose status succeeded shows the
        // success toast and removes the row; an error or a refusal shows the failure toast.
        OkHttpUtils
                .post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.GETBONUSBYTYPE)
                .addParams("json", String.valueOf(jsondataItem))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(MyBonusActivity.this, "红包领取失败!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // status stays null if the reply is not JSON, and a null status counts as
                        // a failure.
                        STATUS status = null;
                        try {
                            status = STATUS.fromJson(new JSONObject(response).optJSONObject("status"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (status == null || status.succeed != 1) {
                            onError(null, null, id);
                            return;
                        }
                        Toast.makeText(MyBonusActivity.this, "红包领取成功！", Toast.LENGTH_SHORT).show();
                        // By the row's item, not its position: rows may have moved since the tap.
                        mydata.remove(item);
                        myBonusDAdapters.notifyDataSetChanged();
                        // Once the claimed row is removed, an empty list brings the empty
                        // placeholder back.
                        if(mydata==null||mydata.isEmpty()){
                            bonusRedeemSureImgView.setVisibility(View.VISIBLE);
                            bonusRedeemSureTextView01.setVisibility(View.VISIBLE);
                        }
                        else {
                            bonusRedeemSureImgView.setVisibility(View.GONE);
                            bonusRedeemSureTextView01.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initView() {
        //RecyclerView
        acMyBonusRev01.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mydata itself, the list that the callbacks edit later.
        myBonusDAdapters = new MyBonusDAdapter(R.layout.adapter_my_bonusd, mydata);
        acMyBonusRev01.setAdapter(myBonusDAdapters);
        //领取Button被点击触发。
        myBonusDAdapters.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.adapter_my_bonusd_button_post:
                        // The tap's position indexes mydata, the adapter's list.
                        ItemTypeId = mydata.get(position).getType_id();
                        // A blank type id shows the failure toast without sending any request.
                        if (!ItemTypeId.equals("")) {
                            onItemjson();
                            // The success toast and the row removal wait for the reply.
                            onItemdata(mydata.get(position));
                        } else {
                            Toast.makeText(MyBonusActivity.this, "红包领取失败!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }

            }
        });

        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // Stays in the progress state until setBonus shows content or OnNetWorkError shows the
        // network error.
        progressLayout.showProgress();

        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error view refetches the current type with a dialog.
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(MyBonusActivity.this));
            }
        });

        listView = (ListView) findViewById(R.id.listView);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);

        bonus_redeem_sure = (Button) findViewById(R.id.bonus_redeem_sure);
        bonus_redeem_edit = (EditText) findViewById(R.id.bonus_redeem_edit);

        unused = (Button) findViewById(R.id.unused);
        used = (Button) findViewById(R.id.used);

    }

    /**
     * Sets the title and makes the logo area close the screen.
     */
    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("我的红包");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFinish();
            }
        });
    }

    private void doFinish() {
        finish();
    }


    /**
     * Dispatches the fetch object's replies by request URL; any other URL is ignored.
     */
    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        if (requestUrl.equals(UrlConst.MY_BONUS)) {
            // Closes the ListView's pull header whether or not the load came from a pull.
            ptrFrame.refreshComplete();
            setBonus();
        } else if (requestUrl.equals(UrlConst.REDEEM_BONUS)) {
            STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

            // On success it shows the server's message and clears the code field, which disables
            // the button through the watcher, then reloads the current list.
            if (responseStatus.succeed == 1) {
                ToastUtils.show(response.optJSONObject("data").optString("msg"));
                bonus_redeem_edit.setText("");
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
            } else {
                ToastUtils.show(responseStatus.error_desc);
            }
        }
    }

    //ListView适配器。
    private void setBonus() {

        // more == 0 tells the container that no pages remain; any other value keeps load-more
        // available.
        if (myBonusModelFetch.paginated.more == 0) {
            loadMore.loadMoreFinish(false, false);
        } else {
            loadMore.loadMoreFinish(false, true);
        }

        if (myBonusModelFetch.bonusList.size() <= 0) {
            progressLayout.showContent();
        } else {
            progressLayout.showContent();
        }

        // The adapter is built over the fetch's bonusList on the first reply; later replies only
        // notify it.
        if (myBonusAdapter == null) {
            myBonusAdapter = new MyBonusAdapter(this, myBonusModelFetch.bonusList);
            listView.setAdapter(myBonusAdapter);
        }
        myBonusAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        ptrFrame.refreshComplete();
        // Keeps rows already shown after a failed refresh; the error view appears only while no
        // content has been shown yet.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bonus_redeem_sure:
                // Sends the typed code; the reply arrives in OnMessageResponse under REDEEM_BONUS.
                myBonusModelFetch.redeemBonus(bonus_redeem_edit.getText().toString(), SweetAlertDialog.getSweetAlertDialog(this));
                break;
            case R.id.unused://未使用
                // Setting type first makes later pull refreshes and load-more keep asking for this
                // tab.
                type = TYPE_UNUSED;

                acMyBounsRl01.setVisibility(View.GONE);
                ptrAc01Pull.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                unused.setTextColor(getResources().getColor(R.color.action_bar));
                used.setTextColor(getResources().getColor(R.color.text_color_light_gray));
                receive.setTextColor(getResources().getColor(R.color.text_color_light_gray));
                exchange.setTextColor(getResources().getColor(R.color.text_color_light_gray));

                myBonusModelFetch.getBonusInformational(type, SweetAlertDialog.getSweetAlertDialog(this));
                // Hides the receive list's empty placeholder, which belongs to another tab.
                bonusRedeemSureImgView.setVisibility(View.GONE);
                bonusRedeemSureTextView01.setVisibility(View.GONE);
                break;
            case R.id.used: //已使用
                type = TYPE_USED;

                acMyBounsRl01.setVisibility(View.GONE);
                ptrAc01Pull.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                unused.setTextColor(getResources().getColor(R.color.text_color_light_gray));
                used.setTextColor(getResources().getColor(R.color.action_bar));
                receive.setTextColor(getResources().getColor(R.color.text_color_light_gray));
                exchange.setTextColor(getResources().getColor(R.color.text_color_light_gray));

                myBonusModelFetch.getBonusInformational(type, SweetAlertDialog.getSweetAlertDialog(this));
                bonusRedeemSureImgView.setVisibility(View.GONE);
                bonusRedeemSureTextView01.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
