/*
 * Shows the user's comment list from MyCommentModelFetch, with pull-to-refresh and a load-more
 * footer. onCreateView creates the fetcher, finds the views and then wires the refresh header and
 * load-more handler, and onViewCreated sends the first request. Replies arrive in
 * OnMessageResponse, which stops the refresh and calls setContent. setContent reads
 * my_comment_list and paginated.more to show either an empty message or the list with the right
 * footer state. Errors go to OnNetWorkError, which stops both loaders.
 */
package com.lordavex.android.fragment.childfragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.pullandload.pulltorefresh.header.MaterialHeader;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.CommentAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.MyCommentModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFeedbackMyCommentFragment extends Fragment implements BusinessResponse {

    private Activity mActivity;
    private ProgressLayout progressLayout;
    private ListView listView;
    private CommentAdapter commentAdapter;
    private PtrClassicFrameLayout ptrFrame;
    private LoadMoreListViewContainer loadMore;
    /**
     * 我的评论网络请求
     */
    private MyCommentModelFetch myCommentModelFetch;

    /**
     * The system needs a public no-argument constructor to recreate the fragment.
     */
    public MyFeedbackMyCommentFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_feedback_my_comment, null);
        // initView must run before initListener, because initListener uses ptrFrame, loadMore and
        // listView found in initView.
        initModelFetch();
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load passes no dialog; the progress layout spinner covers the wait.
        getDataFromInternet(null);
    }

    private void initListener() {
        // header
        final MaterialHeader header = new MaterialHeader(mActivity);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(mActivity, 15), 0, DensityUtils.dp2px(mActivity, 10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when listView is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh also passes null and relies on the header animation instead of a
                // dialog.
                getDataFromInternet(null);
            }
        });

        // loadmore
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The next page's reply also comes through OnMessageResponse and setContent.
                getDataFromInternetMore();
            }
        });
    }

    private void getDataFromInternetMore() {
        myCommentModelFetch.getCommentListMore();
    }

    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        // 网络请求
        myCommentModelFetch.getCommentList(sweetAlertDialog);
    }

    private void initView(View view) {
        progressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
        progressLayout.showProgress();

        TextView reload = (TextView) view.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A manual reload gives the fetcher a dialog built for mActivity, while the first
                // load and pull refresh pass null.
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(mActivity));
            }
        });
        ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.ptrFrame);
        loadMore = (LoadMoreListViewContainer) view.findViewById(R.id.loadMore);
        listView = (ListView) view.findViewById(R.id.listView);
    }
    private void initModelFetch() {
        myCommentModelFetch = new MyCommentModelFetch(mActivity);
        myCommentModelFetch.addResponseListener(this);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Only replies for MY_COMMENTS are handled. There is no visibility check, so views are
        // updated whenever the reply arrives.
        if (url.equals(UrlConst.MY_COMMENTS)) {
            ptrFrame.refreshComplete();
            setContent();
        }
    }

    /**
     * 设置数据/界面
     */
    public void setContent() {
        // An empty list shows the message and leaves the footer state unchanged.
        if (myCommentModelFetch.my_comment_list.size() <= 0) {
            progressLayout.showErrorText(mActivity.getResources().getString(R.string.no_date_please_to_other_page));
        } else {
            // A value of 0 means no further pages. Any other value keeps the footer able to load
            // more.
            if (myCommentModelFetch.paginated.more == 0) {
                loadMore.loadMoreFinish(false, false);
            } else {
                loadMore.loadMoreFinish(false, true);
            }
            // The adapter is created once around my_comment_list and attached only while listView
            // has none, so later replies, including more pages, only trigger notifyDataSetChanged.
            if (commentAdapter == null) {
                commentAdapter = new CommentAdapter(mActivity, myCommentModelFetch.my_comment_list);
            }
            if (listView.getAdapter() == null) {
                listView.setAdapter(commentAdapter);
            }
            commentAdapter.notifyDataSetChanged();
            progressLayout.showContent();
        }
    }

    @Override
    public void OnNetWorkError(int errorId, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
        // Every error stops both the pull and the load-more, passing a fixed 404 code.
        ptrFrame.refreshFailed();
        loadMore.loadMoreError(404, "网络出错");

        // The network-error view replaces the spinner only when the list is not yet showing. Once
        // content is visible, the old rows stay.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

}
