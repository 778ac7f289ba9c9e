/*
 * Shows the community message feed in a list with pull-to-refresh, a load-more footer and a
 * progress/error layout. onCreateView binds the views with ButterKnife, creates the
 * CommunityMsgModelFetch, sets the initial view states and wires the listeners. Every resume, pull
 * and reload asks the fetch object for the first page, and the footer asks for the next one.
 * Responses for the news URL come back through OnMessageResponse, which redraws the list from the
 * fetch object's communityMsgList. A tap on a row opens a profile, a note detail or an article
 * page, depending on the row's type. Because onDestroyView unbinds the views, the callbacks check
 * for null views before using them.
 */
package com.lordavex.android.fragment.community;

import android.app.Activity;
import android.os.Bundle;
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
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.pullandload.pulltorefresh.header.MaterialHeader;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.NoteDetailActivity2;
import com.lordavex.android.activity.PersonalHomepageActivity;
import com.lordavex.android.activity.shequ.NewnessWebActivity;
import com.lordavex.android.adapter.community.CommunityFragmentAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.community.ArticleComment;
import com.lordavex.android.model.community.COMMUNITY_MSG;
import com.lordavex.android.modelfetch.community.CommunityMsgModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区页面主页
 *
 */
public class CommunityFragment extends BaseFragment implements BusinessResponse {
    /**
     * Set in onAttach. It is used to build the fetch object, the header, the dialogs and the
     * adapter, and to launch every detail activity.
     */
    private Activity myActivity;
    private View mainView;
    /**
     * Package-private so that the generated binder can assign it. ButterKnife.bind fills it in
     * onCreateView, and ButterKnife.unbind sets it to null in onDestroyView.
     */
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;
    /**
     * Holds communityMsgList and paginated, from which the list and the footer are drawn. A new
     * one is created on every onCreateView.
     */
    private CommunityMsgModelFetch communityMsgModelFetch;
    /**
     * Null until the first non-empty response for the current view. It is reset in onDestroyView
     * so that the next view gets its own adapter.
     */
    private CommunityFragmentAdapter communityFragmentAdapter;

    @Override
    public void onAttach(Activity activity) {
        myActivity = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_community, null);
        // Binding must come first, because initView and initListener use the bound fields.
        ButterKnife.bind(this, mainView);
        initModelFetch();
        initView();
        initListener();
        return mainView;
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The footer starts in the same state used when the server reports more pages
        // (paginated.more == 1).
        loadMore.loadMoreFinish(false, true);
        progressLayout.showProgress();

        mainView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload requests the first page again, this time with a dialog.
                requestGetCommunityNews(SweetAlertDialog.getSweetAlertDialog(myActivity));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the first one after onCreateView, requests the first page without
        // a dialog, so coming back to this fragment reloads the feed.
        requestGetCommunityNews(null);
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        MaterialHeader header = new MaterialHeader(myActivity);
        int[] colors = this.getResources().getIntArray(R.array.google_colors);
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
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checked against listView rather than the passed content view, so a pull starts a
                // refresh only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads the first page without a dialog. The header is ended in
                // initCommunityMsgListView or in OnNetWorkError.
                requestGetCommunityNews(null);
            }
        });

        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                requestGetCommunityNewsMore();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes communityMsgList directly, which is the same list the
                // adapter is built on. This relies on the list view having no header rows.
                COMMUNITY_MSG data = communityMsgModelFetch.communityMsgList.get(position);
                    // Dispatches on the row type. "1" opens the follower's homepage. "2", "3" and
                    // "4" open a note detail from the comment, favour or msg bean after status
                    // checks. "5" opens the article page. Any other type does nothing, and every
                    // launch uses request code 1000.
                    switch (data.getType()) {
                        case "1":
                            PersonalHomepageActivity.startActivityForResult(myActivity,
                                    1000, data.getFollower().getUser_id());
                            break;
                        case "2":
                            COMMUNITY_MSG.CommentBean commentBean = data.getComment();
                            if (commentBean != null) {
                                // Status "4" blocks with a deleted toast. Status "3" blocks with a
                                // hidden toast unless the session uid is the note's creator, who
                                // still gets the detail page. Any other status opens the detail
                                // focused on the comment.
                                if (commentBean.getMsg_status().equals("4")) {
                                    ToastUtils.show("此旅途圈已被删除,无法进行操作");
                                    break;
                                } else if (commentBean.getMsg_status().equals("3")) {
                                    if (!SESSION.getInstance().uid.equals(commentBean.getMsg_creator())) {
                                        ToastUtils.show("此旅途圈已被禁止显示,无法进行操作");
                                        break;
                                    } else {
                                        NoteDetailActivity2.startActivityForResult(myActivity,
                                                1000, commentBean.getMsg_id(), 0);
                                        break;
                                    }
                                } else {
                                    // A reply is opened with its parent comment id, which
                                    // Integer.parseInt requires to be a decimal integer string. A
                                    // comment without a reply_comment is opened with its own
                                    // comment id.
                                    if (commentBean.getReply_comment() != null) {
                                        NoteDetailActivity2.startActivityForResult(myActivity,
                                                1000, commentBean.getMsg_id(), commentBean.getUser_name(),
                                                Integer.parseInt(commentBean.getParent_id()),
                                                commentBean.getCommenter(), commentBean.getComment_id(), 1, 1);
                                        break;
                                    } else {
                                        NoteDetailActivity2.startActivityForResult(myActivity,
                                                1000, commentBean.getMsg_id(), commentBean.getUser_name(),
                                                commentBean.getComment_id(), commentBean.getCommenter(), 1, 1);
                                        break;
                                    }
                                }
                            } else {
                                ToastUtils.show("对不起,没有找到这条评论!");
                                break;
                            }
                        // Follows the same status rules as comments, except that a creator viewing
                        // a status-"3" note falls through to the shared launch below. A null bean
                        // does nothing and shows no toast.
                        case "3":
                            COMMUNITY_MSG.FavourBean favourBean = data.getFavour();
                            if (favourBean != null) {
                                if (favourBean.getMsg_status().equals("4")) {
                                    ToastUtils.show("此旅途圈已被删除,无法进行操作");
                                    break;
                                } else if (favourBean.getMsg_status().equals("3")) {
                                    if (!SESSION.getInstance().uid.equals(favourBean.getMsg_creator())) {
                                        ToastUtils.show("此旅途圈已被禁止显示,无法进行操作");
                                        break;
                                    }
                                }
                                NoteDetailActivity2.startActivityForResult(myActivity,
                                        1000, data.getFavour().getMsg_id(), 0);
                            }
                            break;
                        // Only status "4" blocks here. A null bean does nothing.
                        case "4":
                            COMMUNITY_MSG.MsgBean msgBean = data.getMsgBean();
                            if (msgBean != null) {
                                if (msgBean.getStatus().equals("4")) {
                                    ToastUtils.show("此旅途圈已被删除,无法进行操作");
                                    break;
                                }
                                NoteDetailActivity2.startActivityForResult(myActivity,
                                        1000, msgBean.getMsg_id(), 0);
                            }
                            break;
                        case "5":
                            // A missing article comment shows a not-found toast instead of
                            // launching.
                            ArticleComment articleComment = data.getArticleComment();
                            if (articleComment != null) {
                                NewnessWebActivity.startActivityForResult(myActivity,
                                        1000, articleComment.article_id);
                            } else {
                                ToastUtils.show("抱歉，该文章不存在或已被删除");
                            }
                            break;
                    }
            }
        });

    }

    /**
     * 初始化modelfetch
     */
    private void initModelFetch() {
        communityMsgModelFetch = new CommunityMsgModelFetch(myActivity);
        // Registering this fragment routes the fetch object's results into OnMessageResponse and
        // OnNetWorkError.
        communityMsgModelFetch.addResponseListener(this);
    }

    /**
     * 社区旅途圈相关数据的获取
     */
    private void requestGetCommunityNews(SweetAlertDialog sweetAlertDialog) {
        // The dialog is passed to the fetch object. Resume and pull refreshes pass null.
        communityMsgModelFetch.getCommunityNews(sweetAlertDialog);
    }

    /**
     * 社区旅途圈加载更多
     */
    private void requestGetCommunityNewsMore() {
        communityMsgModelFetch.getCommunityNewsMore();
    }

    /**
     * 数据回调
     */
    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        // Responses for any other URL are ignored. The response body and isCache are not read,
        // because the list is drawn from the fetch object's fields.
        if (requestUrl.equals(UrlConst.MSG_GET_COMMUNITY_NEWS))
            initCommunityMsgListView();
    }


    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // The views are null once onDestroyView has unbound them.
        if (progressLayout == null) {
            return;
        }
        // Both the refresh header and the footer are ended, because this callback does not say
        // which request failed.
        ptrFrame.refreshFailed();
        loadMore.loadMoreError(404, "网络出错");
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    private void initCommunityMsgListView() {
        if (ptrFrame != null) {
            // The header is ended before the view check, so a pending refresh stops whenever its
            // frame still exists.
            ptrFrame.refreshComplete();
        }

        // After onDestroyView there is no view to draw into.
        if (listView == null || progressLayout == null) {
            return;
        }

        // An empty list shows the no-data text and leaves the footer as it was.
        if (communityMsgModelFetch.communityMsgList.size() == 0) {
            progressLayout.showErrorText(myActivity.getResources().getString(R.string.no_date_please_to_other_page));
        } else {
            if (communityMsgModelFetch.paginated != null && loadMore != null) {
                // more == 1 keeps load-more enabled, and any other value ends it. When paginated
                // is null, the footer keeps its last state.
                if (communityMsgModelFetch.paginated.more == 1) {
                    loadMore.loadMoreFinish(false, true);
                } else {
                    loadMore.loadMoreFinish(false, false);
                }
            }

            // The adapter is built once per view, and later responses only call
            // notifyDataSetChanged on it.
            if (communityFragmentAdapter == null) {
                communityFragmentAdapter = new CommunityFragmentAdapter(myActivity, communityMsgModelFetch.communityMsgList);
                listView.setAdapter(communityFragmentAdapter);
            } else {
                communityFragmentAdapter.notifyDataSetChanged();
            }
            progressLayout.showContent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which the response and error callbacks check.
        // The adapter is dropped along with the list it was set on.
        ButterKnife.unbind(this);
        communityFragmentAdapter = null;
    }



}
