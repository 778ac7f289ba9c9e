/*
 * Shows green-party entries from InteractiveAreaModelFetch in a list with pull-to-refresh.
 * onViewCreated starts the first fetch, and a pull-down calls refresh, which fetches again. The
 * results come back through OnMessageResponse. setContent shows error text when both
 * GreenPartyBeing and GreenPartyEnd are empty; otherwise it binds GreenParty to the list adapter.
 * Network errors either fail the pull or replace the progress view with error text. Both callbacks
 * act only while the fragment is visible.
 */
package com.lordavex.android.fragment.childfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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
import com.lordavex.android.adapter.InteractiveAreaGreenPartyAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.InteractiveAreaModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class InteractiveAreaGreenFragment extends BaseFragment implements
        BusinessResponse {
    private InteractiveAreaModelFetch interactiveAreaModelFetch;
    private ProgressLayout progressLayout;
    private int switchViewIndex = 1;
    /**
     * 关联控件
     */

    private PtrFrameLayout pullToRefresh;
    private LoadMoreListViewContainer loadMore;
    private ListView listView;
    private InteractiveAreaGreenPartyAdapter listAdapter;
    private Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.interactive_area_share, null);

        // The model fetch must exist before onViewCreated calls fetchData.
        initModelFetch();
        progressLayout = (ProgressLayout) view
                .findViewById(R.id.progressLayout);
        listView = (ListView) view.findViewById(R.id.listView);

        initListView(view);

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
        // The header is 15dp of top padding and 10dp of bottom padding, uses the google_colors
        // palette, and is registered both as the header view and as a UI handler so it follows the
        // pull.
        final MaterialHeader header = new MaterialHeader(mActivity);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));

        header.setPadding(0, DensityUtils.dp2px(mActivity, 15), 0, DensityUtils.dp2px(mActivity, 10));
        header.setPtrFrameLayout(pullToRefresh);

        pullToRefresh.setHeaderView(header);
        pullToRefresh.addPtrUIHandler(header);
        // The loading indicator stays at least 1000 ms; pinned content keeps the list still while
        // the header shows.
        pullToRefresh.setLoadingMinTime(1000);
        pullToRefresh.setPinContent(true);
        pullToRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                // Tests the listView itself rather than the content argument, so a pull only
                // starts when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });

        loadMore = (LoadMoreListViewContainer) mainView
                .findViewById(R.id.loadMore);
        loadMore.useDefaultHeader();
        loadMore.loadMoreFinish(false, false);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadMore();
            }
        });

        // The list starts with no adapter; setAdapter attaches one once data arrives.
        listView.setAdapter(null);
    }

    private void loadMore() {

    }

    private void refresh() {
        fetchData();
    }

    private void initModelFetch() {
        interactiveAreaModelFetch = new InteractiveAreaModelFetch(mActivity);
        interactiveAreaModelFetch.addResponseListener(this);
    }

    private void fetchData() {

        interactiveAreaModelFetch.fetchInteractiveAreaGreenParty();
        // Used for both the first load and every pull refresh, so the progress state is set again
        // on each request until a response or an error replaces it.
        progressLayout.showProgress();
    }

    public void setContent() {
        // Emptiness is judged from GreenPartyBeing and GreenPartyEnd, while the adapter shows
        // GreenParty.
        if (interactiveAreaModelFetch.GreenPartyBeing.size() == 0
                && interactiveAreaModelFetch.GreenPartyEnd.size() == 0) {

            progressLayout.showErrorText(mActivity
                    .getString(R.string.not_data));

        } else {
            setAdapter();
        }
    }

    private void setAdapter() {
        // The adapter is created once and then reused with the new list; it is set on the list and
        // notified on each response.
        if (listAdapter == null) {
            listAdapter = new InteractiveAreaGreenPartyAdapter(mActivity,
                    R.layout.interactive_area_green_party_item,
                    interactiveAreaModelFetch.GreenParty);

        } else {
            listAdapter.setList(interactiveAreaModelFetch.GreenParty);
        }
        listView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        progressLayout.showContent();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {

        // Needs an exact URL match and a visible fragment; otherwise the response leaves the
        // screen unchanged.
        if (isVisible() && url.equals(UrlConst.INTERACTIVE_AREA)) {
            setContent();

            // A cached response does not end the pull animation, so only a fresh network response
            // finishes the refresh.
            if (!isCache) {
                pullToRefresh.refreshComplete();
            }
        }
    }

    @Override
    public void OnNetWorkError(int action, Header[] headers, Throwable e,
                               JSONObject errorResponse) throws JSONException {

        if (isVisible()) {
            // If the list is already shown, it stays, and only the pull ends as failed; otherwise
            // error text replaces the progress view.
            if (progressLayout.isContent()) {
                pullToRefresh.refreshFailed();
            } else {
                progressLayout.showErrorText(mActivity.getResources().getString(
                        R.string.not_data));
            }
        }

    }
}
