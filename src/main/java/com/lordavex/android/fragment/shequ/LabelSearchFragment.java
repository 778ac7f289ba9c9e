/*
 * Searches tags by name and lists the matches below a title header row; tapping a match sends its
 * tag name to a Handler the host supplies through initHander. The search text arrives through
 * textStr, which sends the request at once when the model fetch exists and otherwise only stores
 * it for onActivityCreated to send. LabelModelFetch fills labelSearchItemList, and answers under
 * MSG_GET_TAGS_BY_NAME redraw the list over it. Failures only mark the load-more footer as failed.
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
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.lordavex.android.R;
import com.lordavex.android.adapter.shequ.LabelSearchAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.shequ.LabelModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelSearchFragment extends BaseFragment implements BusinessResponse {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;// 加载更多

    private Activity myActivity;
    private View mainView;
    private LabelModelFetch labelModelFetch;
    private LabelSearchAdapter labelSearchAdapter;
    /**
     * Last search text. Load-more reuses it, and it is still null if textStr was not called before
     * onActivityCreated sends the first search.
     */
    private String key;
    /**
     * Set only through initHander. The item click sends to it without a null check, so it must be
     * set before rows can be tapped.
     */
    private Handler myHandler;

    @Override
    public void onAttach(Activity activity) {
        myActivity = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_label_search, null);
        ButterKnife.bind(this, mainView);
        // initModelFetch runs first because initListView reads labelModelFetch, and initView adds
        // the header row before initListView sets the adapter.
        initModelFetch();
        initView();
        initListView();
        initListener();
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        requestMsgGetTagsByName(key);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Dropped with the view so that the next onCreateView builds an adapter for its new
        // ListView instead of only notifying an adapter the new list lacks.
        labelSearchAdapter = null;
    }

    private void initModelFetch() {
        labelModelFetch = new LabelModelFetch(myActivity);
        labelModelFetch.addResponseListener(this);
    }

    private void initView() {
        // Starts the footer in the has-more state before any page has arrived.
        loadMore.loadMoreFinish(false, true);
        View tvTitle = myActivity.getLayoutInflater().inflate(R.layout.view_label_search_title, null);
        listView.addHeaderView(tvTitle);
    }

    public void textStr(String textStr) {
        key = textStr;
        // labelModelFetch is null only before the first onCreateView; in that case the key waits
        // for onActivityCreated.
        if (labelModelFetch != null) {
            requestMsgGetTagsByName(key);
        }
    }


    /**
     * 初始化监听
     */
    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header row, so each row maps one index back: position 3 reads
                // labelSearchItemList.get(2).
                if (position > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("label", labelModelFetch.labelSearchItemList.get(position - 1).getTagName());
                    Message message = new Message();
                    // A what value of 1, with the tag name under the key label, is the message
                    // shape the host's Handler receives.
                    message.what = 1;
                    message.setData(bundle);
                    myHandler.sendMessage(message);
                }
            }
        });
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                requestMsgGetTagsByNameMore();
            }
        });
    }

    public void initHander(Handler mHander) {
        myHandler = mHander;
    }


    /**
     * 按名字搜索标签
     *
     * @param name 标签名字
     */
    private void requestMsgGetTagsByName(String name) {
        labelModelFetch.msgGetTagsByName(name);
    }

    /**
     * 标签搜索的加载更多
     */
    private void requestMsgGetTagsByNameMore() {
        // Load-more uses the stored key, so it continues the last search.
        labelModelFetch.msgGetTagsByNameMore(key);
    }

    /**
     * 网络请求成功后回调
     *
     * @param requestUrl   请求的URl  requestUrlList
     * @param response     返回的消息 jsonObject
     * @param isCache      是否是缓存数据
     * @throws JSONException
     */
    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        // loadMore is null after onDestroyView unbinds, so answers arriving later are dropped.
        if (requestUrl.equals(UrlConst.MSG_GET_TAGS_BY_NAME) && loadMore != null) { // 按名字搜索标签
            initListView();
        }
    }

    /**
     * 网络请求失败后回调
     *
     * @param statusCode     状态码
     * @param headers        头信息
     * @param throwable      错误信息
     * @param errorResponse  错误返回的消息
     */
    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
        if (loadMore != null) {
            loadMore.loadMoreError(404, "网络出错");
        }
    }

    /**
     * 给ListView初始化数据
     */
    private void initListView() {
        // paginatedSearch is null before any answer, as in the call from onCreateView, and then
        // the footer keeps its state. A more value of 1 keeps load-more on; any other value turns
        // it off.
        if (labelModelFetch.paginatedSearch != null) {
            if (labelModelFetch.paginatedSearch.more == 1) {
                loadMore.loadMoreFinish(false, true);
            } else {
                loadMore.loadMoreFinish(false, false);
            }
        }
        if (labelSearchAdapter == null) {
            labelSearchAdapter = new LabelSearchAdapter(myActivity, labelModelFetch.labelSearchItemList);
            listView.setAdapter(labelSearchAdapter);
        } else {
            labelSearchAdapter.notifyDataSetChanged();
        }
    }
}
