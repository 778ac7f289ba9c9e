/*
 * Shows a grid of topics with pull-to-refresh, footer load-more and a progress layout that
 * switches between loading, content, error-text and network-error states. onCreateView binds the
 * views, prepares the footer and reload button, creates a ThemeStrategyListModelFetch with this
 * fragment as its listener, and wires the refresh, load-more and item-click handlers. The first
 * request is sent from onActivityCreated, after the fetch exists. Every result returns through
 * OnMessageResponse or OnNetWorkError, and both first check whether the view is still bound.
 * Tapping a topic opens StrategyDataActivity with that topic's id.
 */
package com.lordavex.android.fragment.community;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.pullandload.loadmore.GridViewWithHeaderAndFooter;
import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreGridViewContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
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
import com.lordavex.android.activity.StrategyDataActivity;
import com.lordavex.android.adapter.ThemeAdatper;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.community.HOT_TOPICS;
import com.lordavex.android.modelfetch.community.ThemeStrategyListModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeStrategyListFragment extends BaseFragment implements BusinessResponse {
    @Bind(R.id.loadMore) LoadMoreGridViewContainer loadMore;
    @Bind(R.id.themeGridView) GridViewWithHeaderAndFooter themeGridView;
    @Bind(R.id.themeTitle) TextView themeTitle;
    @Bind(R.id.progressLayout) ProgressLayout progressLayout;
    @Bind(R.id.ptrFrame) PtrClassicFrameLayout ptrFrame;
    private ThemeStrategyListModelFetch themeStrategyListModelFetch;

    private ThemeAdatper themeAdapter;
    private Activity mActivity;
    private View mainView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Given a root and no attach flag, inflate attaches the layout to the new LinearLayout and
        // returns that LinearLayout, so mainView wraps the layout instead of being its top view.
        mainView = inflater.inflate(R.layout.fragment_theme_strategy_list,new LinearLayout(mActivity));
        ButterKnife.bind(this, mainView);
        initView();
        initModelFetch();
        initListener();
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sent here rather than in onCreateView, with a dialog, once initModelFetch has created
        // the fetch.
        requestGetHotStrategys(SweetAlertDialog.getSweetAlertDialog(mActivity));

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A recreated view then gets a new adapter on its first response instead of a notify on
        // the old grid's adapter.
        themeAdapter = null;
    }

    private void initView() {
        loadMore.loadMoreFinish(false,true);
        // The progress state stays until initTopicsListView or OnNetWorkError replaces it.
        progressLayout.showProgress();
        // The reload view retries the same request as the first load, with a dialog again.
        mainView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGetHotStrategys(SweetAlertDialog.getSweetAlertDialog(mActivity));
            }
        });
    }

    private void initListener() {

        // header
        final MaterialHeader header = new MaterialHeader(mActivity);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(mActivity, 15), 0, DensityUtils.dp2px(mActivity, 10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setLastUpdateTimeRelateObject(mActivity);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // The refresh header stays for at least 1000 ms even when the response comes back sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull check runs against themeGridView itself, so a refresh can start only
                // when the grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, themeGridView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh asks again without a dialog; the header itself shows the
                // progress.
                requestGetHotStrategys(null);
            }
        });

        // 上拉加载更多
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                requestGetHotStrategysMore();
            }
        });

        themeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as a direct index into hotTopicsList, which assumes that grid
                // positions line up one-to-one with that list.
                HOT_TOPICS choosedTopics=themeStrategyListModelFetch.hotTopicsList.get(position);
                // 1000 is the request code that comes back with the result of the started
                // activity.
                StrategyDataActivity.startActivityForResult(mActivity,1000, null,choosedTopics.getCstpId());
            }
        });
    }

    private void initModelFetch() {
        themeStrategyListModelFetch = new ThemeStrategyListModelFetch(mActivity);
        themeStrategyListModelFetch.addResponseListener(this);
    }

    // 刷新
    private void requestGetHotStrategys(SweetAlertDialog sweetAlertDialog) {
        themeStrategyListModelFetch.getTopics(sweetAlertDialog);
    }

    // 加载更多
    private void requestGetHotStrategysMore() {
        themeStrategyListModelFetch.getTopicsMore();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // 获取热门主题
        if (url.equals(UrlConst.STRATEGY_GET_TOPICS)) {
            initTopicsListView();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // progressLayout is null once the view is unbound, so errors after onDestroyView are
        // ignored.
        if (progressLayout == null) {
            return;
        }
        ptrFrame.refreshComplete();
        loadMore.loadMoreError(404, "网络出错");
        // If content was already shown, it stays on screen after a failed refresh or load-more;
        // the full network-error page appears only when nothing has loaded yet.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    private void initTopicsListView() {
        // ptrFrame is null after unbind, so late responses stop here.
        if (ptrFrame == null) {
            return;
        }
        ptrFrame.refreshComplete();
        // With an empty list the whole page becomes the message, and the footer state and adapter
        // are left as they were.
        if (themeStrategyListModelFetch.hotTopicsList.size() == 0) {
            progressLayout.showErrorText(mActivity.getResources().getString(R.string.no_date_please_to_other_page));
        } else {
            if (themeStrategyListModelFetch.paginated != null) {
                // more == 1 keeps load-more on; any other value, for example 0, ends paging. If
                // paginated is null, the footer keeps its previous state.
                if (themeStrategyListModelFetch.paginated.more == 1) {
                    loadMore.loadMoreFinish(false, true);
                } else {
                    loadMore.loadMoreFinish(false, false);
                }
            }

            // The adapter is built once per view around hotTopicsList, so later pages and
            // refreshes show only if the fetch refills that same list.
            if (themeAdapter == null) {
                themeAdapter = new ThemeAdatper(themeStrategyListModelFetch.hotTopicsList, mActivity);
                themeGridView.setAdapter(themeAdapter);
            } else {
                themeAdapter.notifyDataSetChanged();
            }

            progressLayout.showContent();
        }
    }
}
