/*
 * Shows a paged notepad list for the date passed in as charge_date_str, with pull-to-refresh at
 * the top and load-more at the bottom. The pull and load-more gestures, the reload view and every
 * onResume all ask JourneyNotepadModelFetch for data. Its answer for the list URL arrives in
 * OnMessageResponse, which stops the refresh spinner, sets the footer's has-more state from the
 * fetch's pagination and shows the fetch's diaryBook2BeanList. A ProgressLayout shows a spinner
 * until content arrives and shows the network error view only while no content is showing.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.instrument.DiaryBookFragment2Adapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.instrument.JourneyNotepadModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyNotepadActivity extends BaseActivity implements BusinessResponse {

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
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
    @Bind(R.id.ivAdd)
    ImageView ivAdd;

    private JourneyNotepadModelFetch journeyNotepadModelFetch;
    private DiaryBookFragment2Adapter adapter;
    private String charge_date_str;

    /**
     * charge_date_str must be supplied, because initIntent calls replace on it straight away.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String charge_date_str) {
        Intent intent = new Intent(activity, JourneyNotepadActivity.class);
        intent.putExtra("charge_date_str", charge_date_str);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_notepad);
        ButterKnife.bind(this);

        // No list request is made during creation; onResume, which always follows onCreate, issues
        // the first one.
        initIntent();
        initModelFetch();
        initView();
        initListener();
    }

    private void initIntent() {
        charge_date_str = getIntent().getStringExtra("charge_date_str");
        // Dashes become dots before any request uses the value; for example, "a-b-c" becomes
        // "a.b.c".
        charge_date_str = charge_date_str.replace("-", ".");
    }

    private void initModelFetch() {
        journeyNotepadModelFetch = new JourneyNotepadModelFetch(this);
        journeyNotepadModelFetch.addResponseListener(this);
    }

    private void initView() {
        // Until the first response arrives, the footer is told that more pages exist (second
        // argument true); initListView later sets this from the fetch's pagination.
        loadMore.loadMoreFinish(false, true);
        progressLayout.showProgress();
        // The reload view is found by a plain id lookup, and its click repeats the first-page
        // request.
        findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestGetNotepadList(charge_date_str);
            }
        });
    }

    private void initListener() {
        // header
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // The header gets 15 dp of padding above and 10 dp below, converted to pixels for this
        // device.
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // The refresh header stays up for at least 1000 ms, even if the response comes back
        // sooner.
        ptrFrame.setLoadingMinTime(1000);

        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check uses listView rather than the content argument, so a pull starts a
                // refresh only when the list itself can't scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestGetNotepadList(charge_date_str);
            }
        });

        // load more
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Next-page requests go through getNotepadListMore; only responses for the list
                // URL update the view.
                requestGetNotepadListMore(charge_date_str);
            }
        });
    }

    @OnClick({ R.id.logoLayout, R.id.ivAdd })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.ivAdd:
                // Request code 1000 is passed, but the list is refreshed by onResume rather than
                // by an activity result.
                AddDiaryBook2Activity.startActivityForResult(this, 1000);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from
        // AddDiaryBook2Activity.
        requestGetNotepadList(charge_date_str);
    }

    private void requestGetNotepadList(String charge_date_str) {
        journeyNotepadModelFetch.getNotepadList(charge_date_str);
    }

    private void requestGetNotepadListMore(String charge_date_str) {
        journeyNotepadModelFetch.getNotepadListMore(charge_date_str);
    }

    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        if (requestUrl.equals(UrlConst.TOOLS_NOTEPAD_GET_NOTEPAD_LIST)) {
            initListView();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // A failed request still ends the pull spinner and marks the footer as failed with code
        // 404. The error view replaces the list only if no content has been shown yet, so a failed
        // refresh keeps the loaded items on screen.
        ptrFrame.refreshComplete();
        loadMore.loadMoreError(404, "网络出错");
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        journeyNotepadModelFetch.removeResponseListener(this);
    }

    private void initListView() {
        ptrFrame.refreshComplete();

        // A value of 1 in more means another page exists, and any other value, such as 0, turns
        // load-more off. With no pagination object, the footer keeps its previous state.
        if (journeyNotepadModelFetch.notepadlist_paginated != null) {
            if (journeyNotepadModelFetch.notepadlist_paginated.more == 1) {
                loadMore.loadMoreFinish(false, true);
            } else {
                loadMore.loadMoreFinish(false, false);
            }
        }

        // The adapter wraps the fetch's diaryBook2BeanList once, and notifyDataSetChanged runs
        // every time, even right after creation, so new data appears only if the fetch updates
        // that same list.
        if (adapter == null) {
            adapter = new DiaryBookFragment2Adapter(this, journeyNotepadModelFetch.diaryBook2BeanList);
            listView.setAdapter(adapter);
        }

        adapter.notifyDataSetChanged();
        progressLayout.showContent();
    }
}
