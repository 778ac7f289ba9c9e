/*
 * Searches topics by a key given through textStr and shows the results in a list whose footer
 * loads further pages. onCreateView binds the views, creates a ThemeStrategyListModelFetch with
 * this fragment as its listener, and sets the item-click and load-more handlers. onViewCreated
 * then sends a search with the current key, and textStr searches again whenever it is called after
 * that. Search responses come back through OnMessageResponse and fill the list from the fetch's
 * searchHotTopicsList. Tapping a result opens StrategyDataActivity with that topic's id.
 */
package com.lordavex.android.fragment.community;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.lordavex.android.R;
import com.lordavex.android.activity.StrategyDataActivity;
import com.lordavex.android.adapter.community.ThemeStrategySerachAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.community.HOT_TOPICS;
import com.lordavex.android.modelfetch.community.ThemeStrategyListModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索主题
 */
public class ThemeStrategySerachFragment extends BaseFragment implements BusinessResponse {

    @Bind(R.id.listView) ListView listView;
    @Bind(R.id.loadMore) LoadMoreListViewContainer loadMore;
    @Bind(R.id.ivImgURL) ImageView ivImgURL;
    @Bind(R.id.text2) TextView text2;
    @Bind(R.id.relativeNoDataIoc) RelativeLayout relativeNoDataIoc;

    private Activity mActivity;
    private View mainView;
    private ThemeStrategyListModelFetch themeStrategyListModelFetch;
    private ThemeStrategySerachAdapter adapter;
    private String key;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's top view is returned and its own layout
        // params from the file are not applied.
        mainView = inflater.inflate(R.layout.place_fragment2, null);
        ButterKnife.bind(this, mainView);
        initModelFetch();
        initListener();
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A key given before the view existed is sent now.
        sendGetSearchHint();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A recreated view then builds a new adapter for the new list instead of reusing the one
        // from the old view.
        adapter = null;
    }

    private void initModelFetch() {
        themeStrategyListModelFetch = new ThemeStrategyListModelFetch(mActivity);
        themeStrategyListModelFetch.addResponseListener(this);
    }

    private void initListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes searchHotTopicsList directly, so the list's rows must match
                // that list one-to-one and in the same order.
                HOT_TOPICS choosedTopics = themeStrategyListModelFetch.searchHotTopicsList.get(position);
                // 1000 is the request code that comes back with the result of the started
                // activity.
                StrategyDataActivity.startActivityForResult(mActivity,1000, null,choosedTopics.getCstpId());
            }
        });

        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more repeats the last key given to textStr, which may still be null if none
                // was set.
                getDataFromInternetMore();
            }
        });
    }

    /**
     * Searches only after onCreateView has created the fetch object. A key given earlier is
     * stored and sent from onViewCreated.
     */
    private void sendGetSearchHint() {
        if (themeStrategyListModelFetch != null) {
            themeStrategyListModelFetch.searchTopic(key);
        }
    }

    private void getDataFromInternetMore() {
        themeStrategyListModelFetch.searchTopicMore(key);
    }

    public void textStr(String keyStr) {
        // The key is stored before sending, so a call made before onCreateView is not lost;
        // onViewCreated sends it later.
        this.key = keyStr;
        sendGetSearchHint();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {

        // endsWith, not equals, so any response url ending in the search path is handled. A null
        // listView means the view is unbound, and such responses are dropped.
        if (url.endsWith(UrlConst.STRATEGY_SEARCH_TOPIC) && listView != null) {
            initAdapter();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // The footer shows the error only while the view is bound.
        if (loadMore != null) {
            loadMore.loadMoreError(404, "网络出错");
        }
    }

    private void initAdapter() {
        relativeNoDataIoc.setVisibility(View.GONE);
        // searcPaginated must be non-null here. more == 0 ends paging; any other value, for
        // example 1, keeps load-more enabled.
        if (themeStrategyListModelFetch.searcPaginated.more == 0) {
            loadMore.loadMoreFinish(false, false);
        } else {
            loadMore.loadMoreFinish(false, true);
        }
        // The adapter is created once per view around searchHotTopicsList, so each new search must refill
        // that same list for its results to show.
        if (adapter == null) {
            adapter = new ThemeStrategySerachAdapter(mActivity, themeStrategyListModelFetch.searchHotTopicsList);
            listView.setAdapter(adapter);
        }
        // The no-data layout, hidden at the top of this method, reappears only when the search
        // returned no topics; notify still runs so the list empties as well.
        if (themeStrategyListModelFetch.searchHotTopicsList.size() == 0) {
            relativeNoDataIoc.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
}
