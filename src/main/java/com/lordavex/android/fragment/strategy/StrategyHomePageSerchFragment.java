/*
 * Lists search results for the text typed on the hot-strategy page and loads further pages on
 * scroll. The parent hands in the key through textStr, which stores it and requests results
 * through StrategyHomePageModelFetch once the fetch exists; onViewCreated sends the first request.
 * Responses for the search URL reach initAdapter, which sets the load-more footer from the
 * pagination flag, attaches the adapter once and shows the no-data view for an empty list. Row
 * taps and handler messages from the adapter open a web page or the detail screen.
 */
package com.lordavex.android.fragment.strategy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.adapter.community.StrategyHomePageSerchListAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.fragment.custom.StringText;
import com.lordavex.android.modelfetch.community.StrategyHomePageModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StrategyHomePageSerchFragment extends BaseFragment implements StringText, BusinessResponse {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
    @Bind(R.id.ivImgURL)
    ImageView ivImgURL;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.relativeNoDataIoc)
    RelativeLayout relativeNoDataIoc;
    private Activity mActivity;
    private StrategyHomePageSerchListAdapter adapter;
    /**
     * Latest trimmed search text from the parent; null until textStr is first called.
     */
    private String key;
    private StrategyHomePageModelFetch strategyHomePageModelFetch;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.place_fragment2, null);
        ButterKnife.bind(this, view);
        // The second argument marks more pages as available, the same value initAdapter sets when
        // paginated.more is non-zero, so the footer starts out able to load.
        loadMore.loadMoreFinish(false, true);
        initFetch();
        initListener();
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sends the key that textStr stored before this view and the fetch existed.
        strategyHomePageModelFetch.getSearchHint(key);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Dropping the adapter makes initAdapter attach a new one to the next view's list view
        // instead of skipping setAdapter.
        adapter = null;
    }

    private void initFetch() {
        // The guard keeps one fetch and one listener registration across view recreation. The
        // listener is removed only in onDetach, so responses can still arrive while the view is
        // gone.
        if (strategyHomePageModelFetch == null) {
            strategyHomePageModelFetch = new StrategyHomePageModelFetch(mActivity);
            strategyHomePageModelFetch.addResponseListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (strategyHomePageModelFetch != null) {
            strategyHomePageModelFetch.removeResponseListener(this);
        }
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the fetch's list, the same list object the adapter shows; an
                // item with an empty id opens nothing.
                String dest_id = strategyHomePageModelFetch.topicsStrategySearchList.get(position).id;
                if (!TextUtils.isEmpty(dest_id)) {
                    StrategyDataActivity.startActivityForResult(mActivity, 1000, dest_id, null);
                }
            }
        });
        loadMore.useDefaultFooter();
        // Reaching the end of the list asks for the next page with the current key.
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                getDataFromInternetMore();
            }
        });
    }

    /**
     * 成功回应
     */
    private void initAdapter() {
        // Null after unbind, so a response that arrives after onDestroyView is dropped.
        if (relativeNoDataIoc == null) {
            return;
        }
        relativeNoDataIoc.setVisibility(View.GONE);
        // A more value of 0 means no further pages, so the footer stops offering to load more; any
        // other value keeps it on.
        if (strategyHomePageModelFetch.paginated.more == 0) {// 表示没有更多了
            loadMore.loadMoreFinish(false, false);
        } else {
            loadMore.loadMoreFinish(false, true);
        }
        // The adapter is made once per view over the fetch's list object, so later pages and new keys show
        // only through notifyDataSetChanged on that same list.
        if (adapter == null) {
            adapter = new StrategyHomePageSerchListAdapter(getContext(), strategyHomePageModelFetch.topicsStrategySearchList, myHandler);
            listView.setAdapter(adapter);
        }
        // The no-data view, hidden at the start of every response, is shown again only when the
        // list is empty.
        if (strategyHomePageModelFetch.topicsStrategySearchList.size() == 0) {
            relativeNoDataIoc.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles what == 1 messages from the adapter carrying dest_id, topic_id and strategy_url. A
     * non-empty URL opens the web page; otherwise the detail screen opens with both ids. Other
     * message codes are ignored.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                String dest_id = bundle.getString("dest_id");
                String topic_id = bundle.getString("topic_id");
                String strategy_url = bundle.getString("strategy_url");
                if (!TextUtils.isEmpty(strategy_url)) {
                    WebViewActivity.startActivityForResult(mActivity, 1000, strategy_url);
                } else {
                    StrategyDataActivity.startActivityForResult(mActivity, 1000, dest_id, topic_id);
                }
            }
        }
    };

    private void sendGetSearchHint() {
        // Null before onCreateView; in that case the key is only kept, and onViewCreated sends it.
        if (strategyHomePageModelFetch != null) {
            strategyHomePageModelFetch.getSearchHint(key);
        }
    }

    private void getDataFromInternetMore() {
        strategyHomePageModelFetch.fetchPreSearchMore(key);
    }

    @Override
    public void textStr(String text) {
        key = text;
        sendGetSearchHint();
    }

    @Override
    public void OnMessageResponse(String partUrl, JSONObject responseObj, boolean isCache) throws JSONException {
        // Only URLs ending with the search path refresh the list. This is a suffix test, unlike
        // the exact match in the parent.
        if (partUrl.endsWith(UrlConst.STRATEGY_SEARCH_STRATEGY)){
            initAdapter();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // Shows a fixed code 404 and a network-error message whatever statusCode was; skipped when
        // the view is unbound.
        if (loadMore != null) {
            loadMore.loadMoreError(404, "网络出错");
        }
    }
}
