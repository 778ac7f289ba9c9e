/*
 * Shows a paged list from CollectListModelFetch with pull-to-refresh, load-more paging and a
 * ProgressLayout that switches between progress, content, empty text and network error.
 * onCreateView binds the views, sets up the refresh header and both paging handlers, creates the
 * model and registers the fragment as its listener, then asks for the first page behind a dialog.
 * The model answers through OnMessageResponse, keyed by URL: a list reply ends the refresh, tells
 * the footer whether more pages exist and redraws the rows, while a delete reply reloads the whole
 * list. Rows ask for deletion by posting what-1 messages to messageHandler, which first asks for
 * confirmation. initModelFetch must run before any request method, because each one dereferences
 * collectListModel.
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
import com.lordavex.android.adapter.CollectionAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.CollectListModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceProjectFragment extends BaseFragment implements BusinessResponse {

    /**
     * Set in onAttach and used as the context for the model, the dialogs, the refresh header and
     * the adapter.
     */
    private Activity myActivity;
    private View mainView;

    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    /**
     * Mirrors the adapter flag that clickEditButton last set: false goes with flag 1 and true with
     * flag 2.
     */
    public boolean isEdit = false;
    private CollectionAdapter collectAdapter;

    /**
     * Stays null until initModelFetch runs, so no request can be sent before onCreateView reaches
     * that call.
     */
    private CollectListModelFetch collectListModel = null;
    /**
     * rec_id and position hold arg1 and arg2 of the last what-1 message; the confirm listener
     * reads rec_id when the user accepts.
     */
    private int rec_id = -1;
    private int position = -1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.fragment_service_project, null);
        ButterKnife.bind(this, mainView);
        initView();
        initListener();
        initModelFetch();
        // The adapter is null on first creation. It survives only when the view is rebuilt on the
        // same fragment instance, and it is then pointed at the list of the model that was just
        // created and attached to the new ListView.
        if (collectAdapter != null) {
            collectAdapter.list = collectListModel.collectList;
            listView.setAdapter(collectAdapter);
        }
        // The first load shows a dialog, while pull-to-refresh passes null and relies on the
        // header.
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(myActivity));

        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so responses that arrive later are dropped by the ptrFrame null
        // checks.
        ButterKnife.unbind(this);
    }

    private void initView() {

        // Progress stays visible until the first reply calls setCollectList or the error path
        // shows another state.
        progressLayout.showProgress();
        // reload is not a bound field, so it is looked up by hand in the inflated tree.
        TextView reload = (TextView) mainView.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(myActivity));
            }
        });
    }

    private void initListener() {

        final MaterialHeader header = new MaterialHeader(myActivity);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // The pull header gets 15dp of padding above and 10dp below, converted to pixels for this
        // device.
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
                // Tests listView rather than the content view passed in, so a pull starts a
                // refresh only when the list itself can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // A pull-refresh requests the list again with no dialog.
                getDataFromInternet(null);
            }
        });

        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Asks the model for the next page; the reply comes back through the same
                // COLLECT_LIST branch.
                getDataFromInternetMore();
            }
        });
    }

    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {

        collectListModel.getCollectList(sweetAlertDialog);
    }

    private void getDataFromInternetMore() {
        collectListModel.getCollectListMore();
    }

    private void initModelFetch() {

        collectListModel = new CollectListModelFetch(myActivity);
        collectListModel.addResponseListener(this);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // ptrFrame is null once the view has been unbound, so late replies are ignored instead of
        // touching released views.
        if (ptrFrame == null) {
            return;
        }

        if (url.equals(UrlConst.COLLECT_LIST)) {
            ptrFrame.refreshComplete();
            // paginated.more of 0 tells the footer that no further page exists; any other value
            // keeps load-more enabled.
            if (collectListModel.paginated.more == 0) {
                loadMore.loadMoreFinish(false, false);
            } else {
                loadMore.loadMoreFinish(false, true);
            }
            setCollectList();
        } else if (url.equals(UrlConst.COLLECT_DELETE)) {
            // After a delete the list is fetched again from the start instead of removing the row
            // locally.
            getDataFromInternet(null);
        }

    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        if (ptrFrame == null) {
            return;
        }
        ptrFrame.refreshFailed();
        // The footer always shows code 404 with the fixed message, whatever statusCode holds.
        loadMore.loadMoreError(404, "网络出错");
        // Rows already on screen stay visible after a failed refresh; the error view replaces only
        // the progress, empty or error states.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    /**
     * Called after each list reply, for both first page and later pages.
     */
    public void setCollectList() {

        // On an empty result the adapter, if one exists, is pointed at the model's list and
        // redrawn while the empty text is shown.
        if (collectListModel.collectList.size() == 0) {
            progressLayout.showErrorText("您还没有添加收藏哦，赶快添加吧!");
            if (collectAdapter != null) {
                collectAdapter.list = collectListModel.collectList;
                collectAdapter.notifyDataSetChanged();
            }
        } else {
            if (collectAdapter == null) {
                // The first non-empty reply creates the adapter with flag argument 1. Later
                // replies only call notifyDataSetChanged.
                collectAdapter = new CollectionAdapter(myActivity, collectListModel.collectList, 1);
                // Gives rows a way to post what-1 delete requests back to this fragment.
                collectAdapter.parentHandler = messageHandler;
                listView.setAdapter(collectAdapter);
            }
            collectAdapter.notifyDataSetChanged();
            progressLayout.showContent();
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs the fragment.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only what 1 is handled: arg1 is the record id sent to collectDelete, and arg2 is the
            // row position.
            if (msg.what == 1) {

                rec_id = msg.arg1;
                position = msg.arg2;
                SweetAlertDialog dialog = new SweetAlertDialog(myActivity, SweetAlertDialog.WARNING_TYPE);

                dialog.setTitleText("提示")
                        .setContentText("你确定要取消收藏该服务吗？")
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
                                // The adapter is set to flag 2 before the delete is sent; the
                                // COLLECT_DELETE reply then reloads the list.
                                collectAdapter.flag = 2;
                                // Sends the delete with a progress dialog; the fragment is told of
                                // success through the COLLECT_DELETE branch of OnMessageResponse.
                                collectListModel.collectDelete(rec_id, SweetAlertDialog.getSweetAlertDialog(myActivity));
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
        if (collectAdapter != null) {
            if (isEdit == false) {
                collectAdapter.flag = 2;
                collectAdapter.notifyDataSetChanged();
                isEdit = true;
            } else {
                collectAdapter.flag = 1;
                collectAdapter.notifyDataSetChanged();
                isEdit = false;
            }
        }
    }
}
