/*
 * Lists the user's collected journey posts with pull-to-refresh, load-more, an edit mode and a
 * confirmed uncollect action. onCreateView binds the views, wires the refresh header and load-more
 * footer, registers the fragment as response listener on a CollectModelFetch and sends the first
 * request. Answers come back through OnMessageResponse, which uses the request URL to choose
 * between rebuilding the list and dropping one row. The adapter is built over
 * collectModelFetch.journeyCollectList and afterwards is only told to redraw. Uncollect taps
 * arrive as Handler messages and are confirmed in a dialog, and the row index is kept in
 * delPosition until the server answers.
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
import com.lordavex.android.adapter.shequ.JourneyAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.shequ.CollectModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyFragment extends BaseFragment implements BusinessResponse {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    /**
     * Set in onAttach, which runs before onCreateView, and used as the context for the dialogs,
     * the model fetch and the adapter.
     */
    private Activity myActivity;
    private View mainView;
    private JourneyAdapter journeyAdapter;
    private CollectModelFetch collectModelFetch;
    /**
     * Edit mode flag, flipped within this class only by clickEditButton and only once an adapter
     * exists.
     */
    public boolean isEdit = false;
    /**
     * Row index saved when the uncollect is confirmed. delListViewItem removes this index only
     * after the server answers, so it must still point at the same row by then.
     */
    private int delPosition;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_journey, null);
        // Binding must come first because initView and initListener use the bound fields.
        // initModerFetch must run before the request because requestMsgGetCollectedMsgs reads
        // collectModelFetch.
        ButterKnife.bind(this, mainView);
        initView();
        initListener();
        initModerFetch();
        // The first load passes a dialog from SweetAlertDialog.getSweetAlertDialog, while a
        // pull-to-refresh passes null and relies on the header instead.
        requestMsgGetCollectedMsgs(SweetAlertDialog.getSweetAlertDialog(myActivity));
        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; both response callbacks check listView for null, so answers
        // arriving after this point are dropped.
        ButterKnife.unbind(this);
    }

    private void initView() {
        progressLayout.showContent();
        // The retry text is looked up directly rather than bound; tapping it reruns the first-page
        // request with a dialog.
        TextView reload = (TextView) mainView.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestMsgGetCollectedMsgs(SweetAlertDialog.getSweetAlertDialog(myActivity));
            }
        });
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //PtrFrameLayout
        final MaterialHeader header = new MaterialHeader(myActivity);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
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
                // Refresh is allowed only when listView itself can't scroll further up, so a pull
                // in the middle of the list scrolls instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestMsgGetCollectedMsgs(null);
            }
        });

        //加载更多
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Asks collectModelFetch for the next page.
                requestMsgGetCollectedMsgsLodeMore();
            }
        });
    }

    /**
     * 初始化ModerFetch类
     */
    private void initModerFetch() {
        collectModelFetch = new CollectModelFetch(myActivity);
        collectModelFetch.addResponseListener(this);
    }

    /**
     * 编辑按钮点击事件回调
     */
    public void clickEditButton() {
        // Does nothing until a non-empty list has created the adapter. Flag 2 is used while
        // editing and 1 otherwise, the same 1 the adapter is created with in initListView;
        // notifyDataSetChanged redraws the rows in the new mode.
        if (journeyAdapter != null) {
            if (!isEdit) {
                journeyAdapter.flag = 2;
                journeyAdapter.notifyDataSetChanged();
                isEdit = true;
            } else {
                journeyAdapter.flag = 1;
                journeyAdapter.notifyDataSetChanged();
                isEdit = false;
            }
        }
    }

    /**
     * 我的收藏旅途帖信息
     *
     * @param sweetAlertDialog sweetAlertDialog
     */
    private void requestMsgGetCollectedMsgs(SweetAlertDialog sweetAlertDialog) {
        collectModelFetch.msgGetCollectedMsgs(sweetAlertDialog);
    }

    /**
     * 我的收藏的加载更多
     */
    private void requestMsgGetCollectedMsgsLodeMore() {
        collectModelFetch.msgGetCollectedMsgsLodeMore();
    }

    /**
     * 取消收藏请求
     *
     * @param msgId 帖子Id
     */
    private void requestMsgUnCollect(int msgId) {
        collectModelFetch.msgUnCollect(msgId);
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
        // listView is null once onDestroyView has unbound the views, so a late answer is ignored.
        if (listView == null) {
            return;
        }
        // Responses are told apart only by URL; any other URL has no effect.
        if (requestUrl.equals(UrlConst.MSG_GET_COLLECTED_MSGS)) { // 获取收藏的方案
            initListView();
        } else if (requestUrl.equals(UrlConst.MSG_UN_COLLECT)) { // 取消收藏
            delListViewItem();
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
        if (listView == null) {
            return;
        }
        // Both indicators are reset whichever request failed, so neither the refresh header nor
        // the load-more footer stays spinning.
        ptrFrame.refreshFailed();
        loadMore.loadMoreError(404, "网络出错");
        // Rows already shown stay visible; the full-screen net error appears only when no rows are
        // showing.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT || listView.getAdapter() == null) {
            progressLayout.showNetError();
        }
    }

    /**
     * 给ListView初始化数据
     */
    private void initListView() {
        // Runs for every collected-messages answer, load-more pages included, so a pending refresh
        // header is released. A more value of 0 passes false as the second loadMoreFinish argument
        // to stop further loading; any other value passes true.
        ptrFrame.refreshComplete();
        if (collectModelFetch.paginatedMsg.more == 0) {
            loadMore.loadMoreFinish(false, false);
        } else {
            loadMore.loadMoreFinish(false, true);
        }
        // An empty list shows the hint text in place of the rows, even when rows had been shown
        // before.
        if (collectModelFetch.journeyCollectList.size() == 0) {
            progressLayout.showErrorText("您还没有添加收藏哦，赶快添加吧!");
        } else {
            // A new adapter is also built when listView has none, as happens after the view is
            // recreated: onDestroyView keeps journeyAdapter, but the new ListView starts without
            // an adapter.
            if (journeyAdapter == null || listView.getAdapter() == null) {
                journeyAdapter = new JourneyAdapter(myActivity, collectModelFetch.journeyCollectList, messageHandler, 1);
                listView.setAdapter(journeyAdapter);
            } else {
                journeyAdapter.notifyDataSetChanged();
            }
            progressLayout.showContent();
        }
    }


    /**
     * handler接受取消收藏按钮点击事件回调
     */
    private Handler messageHandler = new Handler() {
        // The adapter receives this Handler in initListView. A what value of 1 is an uncollect
        // request carrying the post id in arg1 and the row position in arg2; other codes are
        // ignored.
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) { // 取消收藏
                final int id = msg.arg1;
                final int position = msg.arg2;
                new SweetAlertDialog(myActivity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("你确定要取消收藏该旅途圈吗？")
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
                                // The position is stored only on confirm, so cancelling leaves
                                // delPosition unchanged. It is stored before the request so that
                                // it is ready when the answer arrives.
                                delPosition = position;
                                requestMsgUnCollect(id);
                            }
                        })
                        .show();
            }
        }
    };

    /**
     * 取消收藏后删除相对应的LisView
     */
    private void delListViewItem() {
        // remove(int) takes the row by index. journeyAdapter is set here because the row being
        // removed was shown by it.
        collectModelFetch.journeyCollectList.remove(delPosition);
        journeyAdapter.notifyDataSetChanged();
        // Removing the last row switches to the same empty hint that initListView shows.
        if (collectModelFetch.journeyCollectList.size() == 0) {
            progressLayout.showErrorText("您还没有添加收藏哦，赶快添加吧!");
        }
    }
}
