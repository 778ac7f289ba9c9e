/*
 * Shows a paged list from CollectModelFetch with pull-to-refresh, load-more paging and a
 * ProgressLayout for empty text and network errors. onCreateView binds the views, wires the
 * refresh header and paging handlers, creates the model with this fragment as listener, and
 * requests the first page behind a dialog. List replies go to initListView, which updates the
 * footer and builds or redraws the adapter. Rows post what-1 messages to messageHandler. After
 * confirmation the chosen position is saved in delPosition and an un-collect request is sent. When
 * the STRATEGY_UN_COLLECT reply arrives, delListViewItem removes that row locally instead of
 * reloading.
 */
package com.lordavex.android.fragment.shequ;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.lordavex.android.adapter.shequ.StrategyScAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.shequ.CollectModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StrategyScFragment extends BaseFragment implements BusinessResponse {

    private Activity myActivity;
    private View mainView;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    /**
     * Created in initModerFetch; the three request methods all dereference it, so they must not
     * run before onCreateView reaches that call.
     */
    private CollectModelFetch collectModelFetch;
    /**
     * Written by the confirm listener and read by delListViewItem when the un-collect reply
     * arrives. Only the most recently confirmed position is kept.
     */
    private int delPosition;

    public boolean isEdit = false;
    private StrategyScAdapter strategyScAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.fragment_strategy_sc, null);
        ButterKnife.bind(this, mainView);
        initView();
        initListener();
        initModerFetch();
        // The first load shows a dialog; pull-refresh passes null and relies on the header.
        requestStrategyGetCollect(SweetAlertDialog.getSweetAlertDialog(myActivity));

        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing the adapter makes the next onCreateView build a new one in initListView and
        // attach it to the new ListView. Otherwise it would only redraw an adapter bound to the
        // destroyed list.
        strategyScAdapter = null;
    }

    private void initView() {
        // The page starts in the content state. OnNetWorkError shows its error view when the state
        // is not CONTENT or no rows have been shown yet.
        progressLayout.showContent();
        // reload is looked up by hand because it is not one of the bound fields.
        TextView reload = (TextView) mainView.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStrategyGetCollect(SweetAlertDialog.getSweetAlertDialog(myActivity));
            }
        });
    }

    private void initListener() {

        final MaterialHeader header = new MaterialHeader(myActivity);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(myActivity, 15), 0, DensityUtils.dp2px(myActivity, 10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks listView itself, so a pull refreshes only when the list can be pulled
                // down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-to-refresh requests the list again with no dialog.
                requestStrategyGetCollect(null);
            }
        });

        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The next page arrives through the same STRATEGY_GET_COLLECTED_STRATEGYS branch
                // as the first.
                requestStrategyGetCollectLodeMore();
            }
        });
    }

    private void initModerFetch() {
        collectModelFetch = new CollectModelFetch(myActivity);
        collectModelFetch.addResponseListener(this);
    }

    /**
     * Bound to the Looper of the thread that constructs the fragment, and handed to the adapter in
     * initListView.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {

                // Copied into final locals, so each dialog's confirm listener acts on the row that
                // opened it and not on a later message.
                final int id = msg.arg1;
                final int position = msg.arg2;
                SweetAlertDialog dialog = new SweetAlertDialog(myActivity, SweetAlertDialog.WARNING_TYPE);

                dialog.setTitleText("提示")
                        .setContentText("你确定要取消收藏该轻攻略吗？")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // delPosition is set only on confirm, so cancelling leaves the
                                // previous value in place.
                                delPosition = position;
                                requestsStrategyUnCollect(id);
                            }
                        })
                        .show();
            }
        }
    };

    /**
     * Switches the adapter between flag 1 and flag 2 and redraws it. Before the first non-empty
     * reply there is no adapter, so the call does nothing and isEdit stays unchanged.
     */
    public void clickEditButton() {
        if (strategyScAdapter != null) {
            if (isEdit == false) {
                strategyScAdapter.flag = 2;
                strategyScAdapter.notifyDataSetChanged();
                isEdit = true;
            } else {
                strategyScAdapter.flag = 1;
                strategyScAdapter.notifyDataSetChanged();
                isEdit = false;
            }
        }
    }

    private void requestStrategyGetCollect(SweetAlertDialog sweetAlertDialog) {
        collectModelFetch.strategyGetCollect(sweetAlertDialog);
    }

    private void requestsStrategyUnCollect(int id) {
        collectModelFetch.strategyUnCollect(id);
    }

    private void requestStrategyGetCollectLodeMore() {
        collectModelFetch.strategyGetCollectLodeMore();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // listView becomes null after unbind, and that marks the view as gone.
        if (listView == null) {
            return;
        }

        if (url.equals(UrlConst.STRATEGY_GET_COLLECTED_STRATEGYS)) {
            initListView();
        } else if (url.equals(UrlConst.STRATEGY_UN_COLLECT)) {
            // Removes the row locally with the saved delPosition instead of fetching the list
            // again.
            delListViewItem();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        if (listView == null) {
            return;
        }
        ptrFrame.refreshFailed();
        loadMore.loadMoreError(404, "网络出错");
        // Shows the error view when the layout is not showing content, or when no adapter has been
        // set yet. The second test matters because initView starts in CONTENT, so a failed first
        // load would otherwise leave a blank list.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT || listView.getAdapter() == null) {
            progressLayout.showNetError();
        }

    }

    /**
     * Handles every list reply, for the first page, a pull-refresh and each loaded-more page.
     */
    private void initListView() {
        ptrFrame.refreshComplete();
        // paginatedStrategy.more of 0 disables further load-more; any other value keeps it
        // enabled.
        if (collectModelFetch.paginatedStrategy.more == 0) {
            loadMore.loadMoreFinish(false, false);
        } else {
            loadMore.loadMoreFinish(false, true);
        }

        // An empty list shows the empty text and leaves any existing adapter untouched.
        if (collectModelFetch.strategyCollectList.size() == 0) {
            progressLayout.showErrorText("您还没有添加收藏哦，赶快添加吧!");
        } else {
            if (strategyScAdapter == null) {
                // The handler goes to the adapter so rows can post what-1 messages carrying the
                // record id and position.
                strategyScAdapter = new StrategyScAdapter(myActivity, collectModelFetch.strategyCollectList, messageHandler, 1);
                listView.setAdapter(strategyScAdapter);
            } else {
                strategyScAdapter.notifyDataSetChanged();
            }
            progressLayout.showContent();
        }
    }

    private void delListViewItem() {
        // Removes by index, for example delPosition 1 turns rows [A, B, C] into [A, C], and then
        // redraws the adapter.
        collectModelFetch.strategyCollectList.remove(delPosition);
        strategyScAdapter.notifyDataSetChanged();
        // Removing the last row switches the page to the empty text.
        if (collectModelFetch.strategyCollectList.size() == 0) {
            progressLayout.showErrorText("您还没有添加收藏哦，赶快添加吧!");
        }
    }
}
