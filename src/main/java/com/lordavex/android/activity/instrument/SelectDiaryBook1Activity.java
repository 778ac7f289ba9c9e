/*
 * Shows a pull-to-refresh, load-more list of charge records for one date and lets the user either
 * merge a given charge into a picked record's group or keep it as a new record. Intent extras
 * supply chargeId and chargeDateStr, then onCreate wires the fetch object, views and listeners and
 * sends the first request. Responses come back through OnMessageResponse, which redraws the list
 * from the fetch's shared chargeListBeanList or closes the screen after a merge, while network
 * errors end the refresh and show an error state. A row click stores its group in charge_group,
 * which the confirm button later sends.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.pullandload.pulltorefresh.header.MaterialHeader;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.instrument.SelectDiaryBook1Adapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.instrument.ChargeListBean;
import com.lordavex.android.modelfetch.instrument.AddDiaryBook1ModelFetch;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectDiaryBook1Activity extends BaseActivity implements
        BusinessResponse {

    /**
     * Sends the list, load-more and merge requests, holds the chargeListBeanList and
     * charge_paginated that the adapter and the click handler read, and reports back through this
     * activity as its registered listener.
     */
    private AddDiaryBook1ModelFetch diaryBook1ModelFetch;

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.logoImageView)
    ImageView logoImageView;

    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;

    @Bind(R.id.actionBar)
    RelativeLayout actionBar;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;

    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;

    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    @Bind(R.id.tvCancel)
    TextView tvCancel;

    @Bind(R.id.tvConfirm)
    TextView tvConfirm;

    private SelectDiaryBook1Adapter adapter;

    @Bind(R.id.lySelect)
    LinearLayout lySelect;

    @Bind(R.id.lineView)
    View lineView;

    /**
     * Both come from the intent extras; chargeId goes with the first-page request and the merge,
     * and chargeDateStr serves as both start and end date of the listing.
     */
    private String chargeId;
    private String chargeDateStr;

    /**
     * Group of the row picked last; it stays null until a row with charges is picked, and confirm
     * does nothing while it is null.
     */
    private String charge_group;


    /**
     * The extra keys must match the ones initIntent reads, otherwise both fields come back null.
     */
    public static void startActivityForResult(Activity context, int requestCode,
                                              String charge_id, String chargeDateStr) {
        Intent intent = new Intent(context, SelectDiaryBook1Activity.class);
        intent.putExtra("chargeId", charge_id);
        intent.putExtra("chargeDateStr", chargeDateStr);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_diary_book1);
        ButterKnife.bind(this);

        // Order matters: bind fills the view fields that initView and initListener use, initIntent
        // must set chargeId and chargeDateStr before the first request, and the fetch must exist
        // before any handler or requestGetChargeList calls it.
        initIntent();
        initModelFetch();
        initView();
        initListener();
        requestGetChargeList();
    }

    private void initIntent() {
        Intent intent = getIntent();
        chargeId = intent.getStringExtra("chargeId");
        chargeDateStr = intent.getStringExtra("chargeDateStr");
    }

    private void initModelFetch() {
        diaryBook1ModelFetch = new AddDiaryBook1ModelFetch(this);
        diaryBook1ModelFetch.addResponseListener(this);
    }

    private void initView() {
        // Starts the footer in the same state that initListView sets when the server reports more
        // pages.
        loadMore.loadMoreFinish(false, true);
        // The spinner stays until a list response shows rows or the no-data text, or a network
        // error shows the error view.
        progressLayout.showProgress();

        // The reload view retries the first-page request from the error state.
        findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 重试
                requestGetChargeList();
            }
        });
    }

    private void initListener() {
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the list rather than the passed content view, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads the first page through the same request onCreate sends.
                requestGetChargeList();
            }
        });

        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Reaching the end of the list asks the fetch for the next page.
                requestGetChargeListMore();
            }
        });

        //选择
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //刷新 item 状态
                adapter.setSelectIndex(position);

                //获取选中的 body
                ChargeListBean chargeListBean = diaryBook1ModelFetch.chargeListBeanList.get(position);
                // The position indexes the fetch's list directly, the same list the adapter was
                // built on. Only the first charge's group is kept. When charges is empty,
                // charge_group is cleared, and it is null before any pick.
                List<ChargeListBean.ChargesBean> charges = chargeListBean.charges;
                if (charges.size() > 0) {
                    charge_group = charges.get(0).charge_group;
                } else {
                    charge_group = null;
                }
            }
        });
    }

    @OnClick({R.id.logoLayout, R.id.tvCancel, R.id.tvConfirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoLayout:
                finish();
                break;

            case R.id.tvCancel://另存新纪录
                // Only shows the success dialog; no request is sent for this choice here, and the
                // screen closes once the dialog is dismissed.
                putCustomSucceed();
                break;
            case R.id.tvConfirm://转移
                // Sends the group of the selected record; nothing is sent while no group is set.
                if (charge_group != null) {
                    requestMergeCharge(chargeId, charge_group);
                }
                break;
        }
    }

    private void putCustomSucceed() {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("保存成功!");
        sweetAlertDialog.setContentText("另存为一个新的记账");
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setConfirmText("知道了");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog pDialog) {
                if (pDialog != null) {
                    pDialog.dismissWithAnimation();
                }
            }
        }).show();
        // The dismiss listener is set after show, which still works because it fires on a later
        // dismissal; any dismissal, by the confirm button or otherwise, finishes the activity.
        sweetAlertDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface paramDialogInterface) {
                        finish();
                    }
                });
    }

    /**
     * 获取记账信息
     */
    private void requestGetChargeList() {
        // Passes the charge date as both bounds, null as the third argument, and chargeId, which
        // the load-more request leaves out.
        diaryBook1ModelFetch.getChargeList(chargeDateStr, chargeDateStr, null, chargeId);
    }

    /**
     * 获取记账信息 more
     */
    private void requestGetChargeListMore() {
        diaryBook1ModelFetch.getChargeListMore(chargeDateStr, chargeDateStr, null);
    }

    /**
     * 合并记账
     */
    private void requestMergeCharge(String charge_id, String charge_group) {
        diaryBook1ModelFetch.mergeCharge(charge_id, charge_group);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Routes by URL: a list response redraws the list from the fetch's data, a merge response
        // closes the screen, and any other URL is ignored.
        if (url.equals(UrlConst.TOOLS_CHARGE_GET_CHARGE_LIST)) {
            initListView();
        } else if (url.equals(UrlConst.TOOLS_CHARGE_MERGE_CHARGE)) {
            finish();
        }
    }

    @Override
    public void OnNetWorkError(int paramInt, Header[] paramArrayOfHeader, Throwable paramThrowable, JSONObject paramJSONObject) throws JSONException {
        // Ends a running refresh and marks the footer as failed; the full-screen network error
        // only replaces the spinner or the no-data text, so rows already shown stay visible after
        // a failed refresh or load more.
        ptrFrame.refreshComplete();
        loadMore.loadMoreError(404, "网络出错");
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so responses arriving after destruction no longer call back into this
        // activity and touch its views.
        diaryBook1ModelFetch.removeResponseListener(this);
    }

    /**
     * Ends the refresh, then shows either the no-data text or the rows. With charge_paginated.more
     * equal to 1 the footer is told more pages exist, with any other value it is told the list is
     * complete, and with no pagination object it is left as it was.
     */
    private void initListView() {
        ptrFrame.refreshComplete();
        if (diaryBook1ModelFetch.chargeListBeanList.size() == 0) {
            progressLayout.showErrorText(getResources().getString(R.string.no_date_please_to_other_page));
        } else {
            if (diaryBook1ModelFetch.charge_paginated != null) {
                if (diaryBook1ModelFetch.charge_paginated.more == 1) {
                    loadMore.loadMoreFinish(false, true);
                } else {
                    loadMore.loadMoreFinish(false, false);
                }
            }
            // The adapter is made once, on the first non-empty response, over the fetch's list;
            // later responses only call notifyDataSetChanged, and the item click handler indexes
            // that same list by position.
            if (adapter == null) {
                adapter = new SelectDiaryBook1Adapter(this, diaryBook1ModelFetch.chargeListBeanList);
                listView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
            progressLayout.showContent();
        }
    }

}
