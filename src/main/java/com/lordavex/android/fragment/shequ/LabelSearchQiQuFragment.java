/*
 * Lets the user pick a tag by name: matches are listed under a title header row, and tapping one
 * returns its id and name to the calling activity as result code 1001 and finishes that activity.
 * The search text arrives through textStr, or is sent from onActivityCreated. The first page comes
 * from msgGetTagsByNameQiQu and further pages from msgGetTagsByNameMore with the same key. Answers
 * under MSG_GET_TAGS_BY_NAME redraw the list, swapping it for a no-data placeholder when
 * labelSearchItemList is empty. Failures only mark the footer as failed.
 */
package com.lordavex.android.fragment.shequ;

import android.app.Activity;
import android.content.Intent;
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
import com.lordavex.android.adapter.shequ.LabelSearchAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.shqu.LabelSearchItem;
import com.lordavex.android.modelfetch.shequ.LabelModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelSearchQiQuFragment extends BaseFragment implements BusinessResponse {

    @Bind(R.id.ivImgURL)
    ImageView ivImgURL;
    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;// 加载更多
    @Bind(R.id.text2)
    TextView text2;
    /**
     * Placeholder shown in place of listView whenever labelSearchItemList is empty.
     */
    @Bind(R.id.relativeNoDataIoc)
    RelativeLayout relativeNoDataIoc;
    private Activity myActivity;
    private View mainView;
    private LabelModelFetch labelModelFetch;
    private LabelSearchAdapter labelSearchAdapter;
    private String key;


    @Override
    public void onAttach(Activity activity) {
        myActivity = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_label_search_qiqu, null);
        ButterKnife.bind(this, mainView);
        // initModelFetch must precede initListView, which reads labelModelFetch, and the header is
        // added before the adapter is set.
        initModelFetch();
        initView();
        // If labelSearchItemList is empty at this point, the placeholder shows until the first
        // answer arrives.
        initListView();
        initListener();
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Sends the first search with whatever key textStr stored, which may be null.
        requestMsgGetTagsByName(key);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Forces initListView to build a fresh adapter for the next view's ListView.
        labelSearchAdapter = null;
    }

    private void initModelFetch() {
        labelModelFetch = new LabelModelFetch(myActivity);
        labelModelFetch.addResponseListener(this);
    }

    private void initView() {
        loadMore.loadMoreFinish(false, true);
        View tvTitle = myActivity.getLayoutInflater().inflate(R.layout.view_label_search_title, null);
        listView.addHeaderView(tvTitle);
    }

    public void textStr(String textStr) {
        key = textStr;
        // Before onCreateView the key is only stored, and onActivityCreated sends it.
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
                // Position 0 is the header row, so position 1 maps to labelSearchItemList.get(0).
                if (position > 0) {
                    LabelSearchItem labelSearchItem = labelModelFetch.labelSearchItemList.get(position - 1);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tagId", labelSearchItem.getTagId());
                    bundle.putString("tagName", labelSearchItem.getTagName());
                    intent.putExtras(bundle);
                    // The caller reads the extras tagId and tagName under result code 1001. finish
                    // closes the host activity, so a tap ends the picker.
                    myActivity.setResult(1001, intent);
                    myActivity.finish();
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

    /**
     * 按名字搜索标签
     *
     * @param name 标签名字
     */
    private void requestMsgGetTagsByName(String name) {
        // The first page uses the QiQu request, while load-more uses msgGetTagsByNameMore.
        // OnMessageResponse shows an answer only when it is reported under MSG_GET_TAGS_BY_NAME.
        labelModelFetch.msgGetTagsByNameQiQu(name);
    }

    /**
     * 标签搜索的加载更多
     */
    private void requestMsgGetTagsByNameMore() {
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
        // loadMore is null after unbind, so an answer for a destroyed view is dropped.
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
        // Visibility is set on every answer, so a later non-empty answer brings the list back.
        if (labelModelFetch.labelSearchItemList.size() == 0) {
            relativeNoDataIoc.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            relativeNoDataIoc.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        // A null paginatedSearch leaves the footer as it is. A more value of 1 keeps load-more on,
        // and any other value turns it off.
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
