/*
 * A fragment that lists the user's notepads from DiaryBookModelFetch, with pull-to-refresh, a
 * load-more footer, a progress and error layout, and an add button. onCreateView inflates the same
 * layout as the charge-list fragment, binds it, creates and registers the fetch, then sets up the
 * views and handlers in that order. First-page requests come from resume, pull and the reload
 * view, and next-page requests come from the footer. Only the reload passes a SweetAlertDialog to
 * the fetch, while the others pass null. A notepad-list response updates the footer and refreshes
 * one adapter over the fetch's list.
 */
package com.lordavex.android.fragment.instrument;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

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
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.instrument.AddDiaryBook2Activity;
import com.lordavex.android.adapter.instrument.DiaryBookFragment2Adapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.instrument.DiaryBookModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 笔记本
 */
public class DiaryBookFragment2 extends BaseFragment implements BusinessResponse {

    /**
     * Assigned in onAttach. It serves as the context for the fetch, the header, the dialog, dp
     * conversion and the add screen.
     */
    private Activity mActivity;

    private View mainView;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.ivAdd)
    ImageView ivAdd;

    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;

    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;

    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    private DiaryBookFragment2Adapter adapter;

    private DiaryBookModelFetch diaryBookModelFetch;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the charge-list fragment, so both need the same ids. The view is
        // inflated without a parent, so the root's XML layout params are not applied against the
        // container.
        mainView = inflater.inflate(R.layout.fragment1_diary_book, null);
        // Must run before initView and initListener, which read the bound fields.
        ButterKnife.bind(this, mainView);
        initModelFetch();
        initView();
        initListener();
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes null, so no dialog is given to the fetch for this automatic reload on each
        // resume.
        requestGetNotepadList(null);
    }

    private void initView() {
        // Starts the footer in the state that initListView uses when more == 1.
        loadMore.loadMoreFinish(false, true);
        progressLayout.showProgress();
        mainView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A manual reload passes a dialog from the activity to the fetch, unlike resume
                // and pull.
                requestGetNotepadList(SweetAlertDialog.getSweetAlertDialog(mActivity));
            }
        });
    }

    private void initListener() {
        final MaterialHeader header = new MaterialHeader(mActivity);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Top padding of 15 dp and bottom padding of 10 dp, converted to pixels for the screen
        // density.
        header.setPadding(0, DensityUtils.dp2px(mActivity, 15), 0, DensityUtils.dp2px(mActivity, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(mActivity);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // The header stays visible for at least 1000 ms per refresh.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh depends on listView being at its top, not on the content view
                // the frame passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Passes no dialog, because the pull header already shows progress.
                // refreshComplete later ends it.
                requestGetNotepadList(null);
            }
        });

        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                requestGetNotepadListMore();
            }
        });

    }

    private void initModelFetch() {
        diaryBookModelFetch = new DiaryBookModelFetch(mActivity);
        // Callbacks reach this fragment only until onDestroyView removes it as a listener.
        diaryBookModelFetch.addResponseListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Stops responses that arrive after the view is destroyed from touching fields that unbind
        // has set to null.
        diaryBookModelFetch.removeResponseListener(this);
        // Forces initListView to create an adapter for the next listView.
        adapter = null;
    }

    @OnClick({ R.id.ivAdd })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ivAdd:
            // Request code 1000 is not handled here. onResume reloads the list on return.
            AddDiaryBook2Activity.startActivityForResult(mActivity, 1000);
            break;
        default:
            break;
        }
    }

    /**
     * 我的笔记本接口
     */
    private void requestGetNotepadList(SweetAlertDialog sweetAlertDialog) {
        // The dialog may be null. Results come back through OnMessageResponse or OnNetWorkError.
        diaryBookModelFetch.getNotepadList(sweetAlertDialog);
    }

    private void requestGetNotepadListMore() {
        diaryBookModelFetch.getNotepadListMore();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Only the notepad-list URL updates the view.
        if (url.equals(UrlConst.TOOLS_NOTEPAD_GET_NOTEPAD_LIST)) {
            initListView();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // Shows the error screen only if the list content has not been shown yet. This check runs
        // before the refresh is ended, unlike the order in the charge-list fragment.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
        ptrFrame.refreshComplete();
        // Reports code 404 and a fixed message to the footer, whatever statusCode was received.
        loadMore.loadMoreError(404, "网络出错");
    }

    private void initListView() {
        ptrFrame.refreshComplete();
        // With no paging info, the footer state is left as it was. Otherwise more == 1 keeps
        // loading enabled, and any other value, such as 0, ends it.
        if (diaryBookModelFetch.notepadlist_paginated != null)
        {
        if (diaryBookModelFetch.notepadlist_paginated.more == 1)
        {
            loadMore.loadMoreFinish(false, true);
        }
        else {
            loadMore.loadMoreFinish(false, false);
        }
        }

        // The adapter is created once per view, over the fetch's list. Later responses only notify it,
        // so that same list object must hold the new data.
        if (adapter == null) {
            adapter = new DiaryBookFragment2Adapter(mActivity, diaryBookModelFetch.diaryBook2BeanList);
            listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        // Shows the list, replacing the progress view or an earlier error screen.
        progressLayout.showContent();
    }
}
