/*
 * Shows the users the current user follows, with pull-to-refresh, paging on scroll, and a tap that
 * opens a user's homepage. onAttach stores the activity, and onCreateView binds the views and
 * wires the listeners before the first request. Every request goes through a MyFriendModelFetch,
 * which reports back to OnMessageResponse or OnNetWorkError. Those callbacks read the fetched list
 * and pagination from the fetch object, update the adapter and ProgressLayout, and post the total
 * count to a Handler the host supplies through initHandler.
 */
package com.lordavex.android.fragment.friend;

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
import com.lordavex.android.activity.PersonalHomepageActivity;
import com.lordavex.android.adapter.community.FriendFragment2Adapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.community.MY_FRIEND_FOLLOWERS;
import com.lordavex.android.modelfetch.community.MyFriendModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注
 */
public class FriendFragment2 extends BaseFragment implements BusinessResponse {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    /**
     * Stored in onAttach, which runs before onCreateView, so every init method and dialog below
     * can use it.
     */
    private Activity myActivity;
    private FriendFragment2Adapter adapter;
    private MyFriendModelFetch myFriendModelFetch;
    /**
     * Set by the host via initHandler; it receives the follower total after each successful load,
     * so it must be set before the first reply arrives.
     */
    private Handler myHandler;
    private View mainView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.friend_fragment, null);
        ButterKnife.bind(this, mainView);
        initView();
        initListener();
        initModelFetch();
        // The first load shows a blocking dialog; pull-to-refresh later passes null because the
        // header already shows progress.
        requestFollowers(SweetAlertDialog.getSweetAlertDialog(myActivity));
        return mainView;
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Same call as when the server reports more pages, so the footer starts in its loadable
        // state.
        loadMore.loadMoreFinish(false, true);

        // Stays on the progress state until a reply or an error swaps it for content, a no-data
        // message or the network error view.
        progressLayout.showProgress();
        // The reload view is looked up by id in the inflated layout; tapping it repeats the first
        // load with a dialog.
        mainView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFollowers(SweetAlertDialog.getSweetAlertDialog(myActivity));
            }
        });
    }

    /**
     * 设置监听
     */
    private void initListener() {
        //刷新头部
        final MaterialHeader header = new MaterialHeader(myActivity);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(myActivity, 15), 0, DensityUtils.dp2px(myActivity, 10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setLastUpdateTimeRelateObject(myActivity);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // Keeps the refresh header shown for at least 1000 ms even when the reply comes sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        //刷新回调
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the list itself can be pulled down, that is when it
                // is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestFollowers(null);
            }
        });

        //加载更多
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Loads the next page; initMyFriendFollowersListView later tells the footer
                // whether more pages remain.
                requestFollowersMore();
            }
        });

        //listView点击回调
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter was built on this same list, so the clicked position indexes it
                // directly.
                MY_FRIEND_FOLLOWERS myFriendFollowers = myFriendModelFetch.myFriendFollowersList.get(position);
                PersonalHomepageActivity.startActivityForResult(myActivity, 1000, myFriendFollowers.getUser_id());//个人主页

            }
        });
    }

    /**
     * 初始化ModelFecth，并赋予接收回调
     */
    private void initModelFetch() {
        myFriendModelFetch = new MyFriendModelFetch(myActivity);
        myFriendModelFetch.addResponseListener(this);
    }

    public void initHandler(Handler myHandler) {
        this.myHandler = myHandler;
    }

    @Override
    public void onAttach(Activity activity) {
        this.myActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Dropped together with the views, so the next onCreateView builds a fresh adapter and
        // sets it on the new ListView instead of only notifying one tied to the old list.
        adapter = null;
    }

    /**
     * 请求网络获取MyFollowers数据
     */
    private void requestFollowers(SweetAlertDialog sweetAlertDialog) {
        myFriendModelFetch.getFollowers(null, sweetAlertDialog);
    }

    /**
     * 加载更多
     */
    private void requestFollowersMore() {
        myFriendModelFetch.getFollowersMore(null);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // ptrFrame becomes null once ButterKnife.unbind runs in onDestroyView, so replies arriving
        // after the view is gone are ignored.
        if (ptrFrame == null) {
            return;
        }
        if (url.equals(UrlConst.CONCERN_GET_FOLLOWERS)) {
            initMyFriendFollowersListView();
        }

    }

    @Override
    public void OnNetWorkError(int reason, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        if (ptrFrame == null) {
            return;
        }
        ptrFrame.refreshComplete();
        loadMore.loadMoreError(404, "网络出错");
        // Keeps an already shown list on screen; only a screen not yet showing content switches to
        // the network error view.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }


    /**
     * 初始化MyFriendFollowersList
     */
    private void initMyFriendFollowersListView() {
        //刷新完成关闭
        ptrFrame.refreshComplete();
        // An empty result replaces the list with a no-data message; the count message below is
        // still sent.
        if (myFriendModelFetch.myFriendFollowersList.size() == 0) {
            progressLayout.showErrorText(myActivity.getResources().getString(R.string.no_date_please_to_other_page));
        } else {
            if (myFriendModelFetch.paginatedFollowers != null) {
                // A more value of 1 means the server has further pages, so the footer stays
                // loadable; any other value ends paging.
                if (myFriendModelFetch.paginatedFollowers.more == 1) {
                    loadMore.loadMoreFinish(false, true);
                } else {
                    loadMore.loadMoreFinish(false, false);
                }
            }
            // The adapter is created once per view on the fetch's list, so later pages and
            // refreshes only need a data change notification.
            if (adapter == null) {
                adapter = new FriendFragment2Adapter(myActivity, myFriendModelFetch.myFriendFollowersList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            progressLayout.showContent();
        }

        if (myFriendModelFetch.paginatedFollowers != null) {
            // Posts what = 2 with the total as a string, for example total 37 gives count "37", so
            // the host can show the follower count.
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("count", myFriendModelFetch.paginatedFollowers.total + "");
            msg.what = 2;
            msg.setData(bundle);
            myHandler.sendMessage(msg);
        }
    }
}
