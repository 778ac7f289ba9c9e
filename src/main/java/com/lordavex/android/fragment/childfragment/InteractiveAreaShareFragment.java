/*
 * Shows a paged list held in InteractiveAreaModelFetch.mList. Pulling down reloads the first page
 * through getData, and the load-more footer asks for the next page through getDataMore. Every
 * reply goes to OnMessageResponse, which stops the pull animation and calls setContent. setContent
 * sets the footer state from paginated.more and then calls setAdapter. The adapter is built once
 * around mList and afterwards only notified, so new rows appear only if the fetcher keeps filling
 * that same list object.
 */
package com.lordavex.android.fragment.childfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.pullandload.pulltorefresh.header.MaterialHeader;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.InteractiveAreaShareAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.InteractiveAreaModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class InteractiveAreaShareFragment extends BaseFragment implements BusinessResponse {

    private Activity mActivity;

    private ProgressLayout progressLayout;
    private PtrFrameLayout pullToRefresh;
    private LoadMoreListViewContainer loadMore;
    private ListView listView;
    private InteractiveAreaShareAdapter listAdapter;
    private InteractiveAreaModelFetch interactiveAreaModelFetch;
    private TextView reload;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.interactive_area_share, null);
        initModelFetch();
        progressLayout = (ProgressLayout) view
                .findViewById(R.id.progressLayout);
        reload = (TextView) view.findViewById(R.id.reload);
        // The spinner shows before any request is sent. setContent or OnNetWorkError replaces it.
        progressLayout.showProgress();
        listView = (ListView) view.findViewById(R.id.listView);
        initListView(view);
        // Reload sends the first-page request again without showing the spinner again; the error
        // view stays until a reply arrives.
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fetchData();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fetchData();
    }

    private void initListView(View mainView) {
        pullToRefresh = (PtrFrameLayout) mainView
                .findViewById(R.id.pullToRefresh);
        // header
        final MaterialHeader header = new MaterialHeader(mActivity);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0,
                DensityUtils.dp2px(mActivity, 15), 0,
                DensityUtils.dp2px(mActivity, 10));
        header.setPtrFrameLayout(pullToRefresh);
        pullToRefresh.setHeaderView(header);
        pullToRefresh.addPtrUIHandler(header);
        pullToRefresh.setLoadingMinTime(1000);
        pullToRefresh.setPinContent(true);
        pullToRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                // Refresh is allowed only when listView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });

        // loadmore
        loadMore = (LoadMoreListViewContainer) mainView
                .findViewById(R.id.loadMore);
        loadMore.useDefaultHeader();
        // The footer starts as non-empty with more to load. setContent resets this after the first
        // reply.
        loadMore.loadMoreFinish(false, true);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // The next page's reply arrives in OnMessageResponse like any other and goes through
        // setContent.
        interactiveAreaModelFetch.getDataMore();
    }

    private void refresh() {
        // A pull refresh and the first load both request the first page through getData.
        interactiveAreaModelFetch.getData();
    }

    private void initModelFetch() {
        interactiveAreaModelFetch = new InteractiveAreaModelFetch(mActivity);
        interactiveAreaModelFetch.addResponseListener(this);
    }

    private void fetchData() {
        interactiveAreaModelFetch.getData();
    }

    public void setContent() {
        // For an empty list, loadMoreFinish(true, false) marks an empty result with no more pages,
        // next to the error text.
        if (interactiveAreaModelFetch.mList.size() == 0) {
            progressLayout.showErrorText(mActivity.getString(R.string.not_data));
            loadMore.loadMoreFinish(true, false);
        } else {
            // A value of 1 means another page exists. Any other value, for example 0, stops the
            // footer from loading more.
            if (interactiveAreaModelFetch.paginated.more == 1) {
                loadMore.loadMoreFinish(false, true);
            } else {
                loadMore.loadMoreFinish(false, false);
            }
            setAdapter();
        }
    }

    /**
     * 设置listView
     */
    private void setAdapter() {
        // The first call attaches an adapter built on mList. Later calls only notify it, because
        // the adapter still refers to that same list.
        if (listAdapter == null) {
            listAdapter = new InteractiveAreaShareAdapter(mActivity,
                    R.layout.interactive_area_share_item,
                    interactiveAreaModelFetch.mList);
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
        progressLayout.showContent();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
            throws JSONException {
        if (isVisible()) {
            if (url.equals(UrlConst.INTERACTIVE_AREA)) {
                // The pull animation stops for cached and network replies alike, before the
                // content is updated.
                pullToRefresh.refreshComplete();
                setContent();
            }
        }
    }

    @Override
    public void OnNetWorkError(int errorId, Header[] headers,
                               Throwable throwable, JSONObject errorResponse) throws JSONException {
        if (isVisible()) {
            // When the list is showing, a failure ends both the pull and the load-more, passing a
            // fixed 404 code and message. Before that, the full network-error view replaces the
            // spinner.
            if (progressLayout.isContent()) {
                pullToRefresh.refreshFailed();
                loadMore.loadMoreError(404, "网络出错");
            } else {
                progressLayout.showNetError();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
