/*
 * Shows a product's comments in a paged list inside a product detail screen. In onCreate, once
 * onAttach has stored the activity, the fragment registers itself as the response listener of a
 * CommentModelFetch, then asks for the first page after the view exists. Each reply for
 * UrlConst.COMMENTS rebuilds the load-more state and the list from the fetch's comment_list. A
 * reload button repeats the request under a dialog, and hasContext decides whether a later network
 * error may still replace the screen with the network error view.
 */
package com.lordavex.android.fragment.childfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.dragtoplayout.AttachUtil;
import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.ProductCommentAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.CommentModelFetch;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 */
@SuppressLint("ValidFragment")
public class ProductDetailTabs3 extends BaseFragment implements BusinessResponse, View.OnClickListener {

    private ListView listView;

    /**
     * Set in onAttach, which runs before onCreate, so the model fetch and the adapter built later
     * receive a non-null activity.
     */
    private Activity mActivity;

    private CommentModelFetch commentModelFetch;

    private ProductCommentAdapter commentAdapter;

    private String goodId;// 商品ID

    private SweetAlertDialog sweetAlertDialog;

    private ProgressLayout progressLayout;

    private TextView reload;

    private LoadMoreListViewContainer loadMore;

    /**
     * Becomes true after the first comments reply, empty or not; from then on network errors only
     * close the dialog and leave the shown list or message in place.
     */
    private boolean hasContext = false;

    public ProductDetailTabs3() {
    }

    /**
     * goodId is also kept in the arguments, so an instance the system recreates with the
     * no-argument constructor reads it back in onCreate.
     */
    public ProductDetailTabs3(String goodId) {
        this.goodId = goodId;
        Bundle args = new Bundle();
        args.putString("goodId", goodId);
        setArguments(args);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is null when the system recreated the fragment through the no-argument
        // constructor, so the id is read back from the arguments; if neither holds it, requests go
        // out with a null id.
        if (goodId == null && getArguments() != null) {
            goodId = getArguments().getString("goodId");
        }
        initModelFetch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 获取主布局对象
        View view = inflater.inflate(R.layout.product_detail_tabs_3, null);
        // 初始化控件
        listView = (ListView) view.findViewById(R.id.listView);
        progressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);

        // Clicking requests the first page again and shows a modal dialog, which OnMessageResponse
        // or OnNetWorkError dismisses when the reply arrives.
        reload = (TextView) view.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fetchData();
                sweetAlertDialog = SweetAlertDialog.getSweetAlertDialog(mActivity);
                if (sweetAlertDialog != null && !sweetAlertDialog.isShowing()) {
                    sweetAlertDialog.show();
                }
            }
        });
        progressLayout.showProgress();

        // 初始化底部plist
        initListView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first page is requested only here, after onCreateView has built loadMore, listView
        // and progressLayout, which the reply handler writes to.
        super.onViewCreated(view, savedInstanceState);
        // 加载数据
        fetchData();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 初始化listview
     * 
     * @param mainView
     */
    private void initListView(View mainView) {
        loadMore = (LoadMoreListViewContainer) mainView.findViewById(R.id.loadMore);
        loadMore.useDefaultHeader();
        loadMore.loadMoreFinish(false, true);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadMore();
            }
        });
        loadMore.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Each scroll callback posts the result of AttachUtil.isAdapterViewAttach for this
                // list to the default EventBus, for any subscriber of that bus.
                EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
            }
        });
    }

    private void loadMore() {
        // The next page's reply arrives through OnMessageResponse under the same COMMENTS URL, so
        // dealWithComments serves both the first and the further pages.
        commentModelFetch.getCommentsMore(goodId);
    }

    /**
     * 从服务器获取数据
     */
    private void fetchData() {

        commentModelFetch.getCommentList(goodId);
    }

    /**
     * 初始化数据模型
     */
    private void initModelFetch() {

        commentModelFetch = new CommentModelFetch(mActivity);
        commentModelFetch.addResponseListener(this);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // 关闭蒙版
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismissWithAnimation();
        }

        // url is compared directly, so the fetch must never report a null URL; replies for other
        // URLs only close the dialog.
        if (url.equals(UrlConst.COMMENTS)) {
            // 处理评论
            dealWithComments();
            hasContext = true;
        }
    }

    private void dealWithComments() {
        // A more value of 0 means every comment has been loaded, so load-more is switched off; a
        // missing paginated object keeps it on.
        if (commentModelFetch.paginated != null && commentModelFetch.paginated.more == 0) {
            // 已加载全部数据
            loadMore.loadMoreFinish(false, false);
        } else {
            loadMore.loadMoreFinish(false, true);
        }

        if (commentModelFetch.comment_list.size() > 0) {
            // The adapter is built once around the comment_list object and afterwards only
            // notified, so new rows appear only if the fetch keeps filling that same list.
            if (commentAdapter == null) {
                commentAdapter = new ProductCommentAdapter(mActivity, commentModelFetch.comment_list);
                listView.setAdapter(commentAdapter);
            } else {
                commentAdapter.notifyDataSetChanged();
            }
            progressLayout.showContent();
        } else {
            // An empty result switches load-more off and marks it empty, and the progress layout
            // shows the no-data text instead of the list.
            loadMore.loadMoreFinish(true, false);
            progressLayout.showErrorText(mActivity.getResources().getString(R.string.no_date_please_to_other_page));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject json)
            throws JSONException {
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismissWithAnimation();
        }
        // Before any reply the screen still shows the progress view, so it is swapped for the
        // network error view; after one, the existing content is kept.
        if (!hasContext) {
            progressLayout.showNetError();
        }

    }
}
