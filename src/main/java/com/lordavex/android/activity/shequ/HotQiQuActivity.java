/*
 * Shows a pull-to-refresh, load-more list of hot messages, with row actions for liking, following,
 * sharing and opening related screens. The list data lives in homePageModelFetch.homePageList,
 * which the adapter reads directly, so responses change that list in place and then notify the
 * adapter. Each fetch reports back through OnMessageResponse, which branches on the request's URL
 * constant. Rows post Messages to handler, and handler stores the row position or leader id in
 * fields before sending the request; the response branch reads those fields later. onCreateView
 * must build the fetch objects before onResume issues the first request.
 */
package com.lordavex.android.activity.shequ;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.lordavex.android.adapter.shequ.HotQiQuAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.community.HOME_PAGE;
import com.lordavex.android.modelfetch.community.HomePageModelFetch;
import com.lordavex.android.modelfetch.community.ToolModelFetch;
import com.lordavex.android.modelfetch.instrument.ShareReminderModelFetch;
import com.lordavex.android.tool.ShareTool;
import com.lordavex.android.view.instrument.MedalReminderPopWindow;
import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The touch listener handles double taps on the action bar, and BusinessResponse receives the
 * results of all three fetch objects.
 */
public class HotQiQuActivity extends BaseFragment implements View.OnTouchListener, BusinessResponse {

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    /**
     * Stays null until the first successful list response creates it in iniAdapter; OnNetWorkError
     * treats null as meaning no rows have been shown yet.
     */
    private HotQiQuAdapter adapter1;
    private ToolModelFetch toolModelFetch;
    /**
     * Holds the user id from the most recent follow or unfollow message; the matching response
     * uses it to update that user's rows.
     */
    private int leader = 0;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_hot_qi_qu, null);
        // Fields must be bound before initListener runs, since it configures actionBar, ptrFrame
        // and loadMore.
        ButterKnife.bind(this, rootView);
        initView();
        initModelFetch();
        initListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If more than one page is loaded, the refresh asks for as many rows as are shown,
        // silently. For example, 25 rows after load-mores give PAGE_COUNT 25, keeping the scroll
        // content intact. Otherwise it fetches 10 rows with a progress dialog.
        if (homePageModelFetch.homePageList.size() > 10) {
            homePageModelFetch.PAGE_COUNT = homePageModelFetch.homePageList.size();
            requestGetHotMsgs(null);
        } else {
            homePageModelFetch.PAGE_COUNT = 10;
            requestGetHotMsgs(SweetAlertDialog.getSweetAlertDialog(getContext()));
        }
    }

    @OnClick(R.id.logoLayout)
    public void onClick(View v) {
        // The switch has only a default branch, so a tap on the logo currently has no effect.
        switch (v.getId()) {
            default:
                break;
        }

    }

    private void initView() {
        // The reload view retries the first-page request with a progress dialog, for use after an
        // error is shown.
        rootView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestGetHotMsgs(SweetAlertDialog.getSweetAlertDialog(getContext()));
            }
        });
    }

    private void initModelFetch() {
        homePageModelFetch = new HomePageModelFetch(getContext());
        homePageModelFetch.addResponseListener(this);

        toolModelFetch = new ToolModelFetch(getContext());
        toolModelFetch.addResponseListener(this);

        shareReminderModelFetch = new ShareReminderModelFetch(getContext());
        shareReminderModelFetch.addResponseListener(this);
    }

    private void initListener() {
        // onTouch returns false, so the action bar still gets its normal touch handling after the
        // double-tap check.
        actionBar.setOnTouchListener(this);

        // header
        final MaterialHeader header = new MaterialHeader(getContext());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(getContext(), 15), 0, DensityUtils.dp2px(getContext(), 10));
        header.setPtrFrameLayout(ptrFrame);

        // pull to refresh
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // The refresh animation runs for at least 1000 ms even when the response arrives sooner.
        ptrFrame.setLoadingMinTime(1000);
        // Pinning keeps the list in place while the header slides down over it.
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses listView rather than the content argument, so a pull starts a refresh only
                // when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refreshes without a dialog; iniAdapter or OnNetWorkError later calls
                // refreshComplete to close the header.
                requestGetHotMsgs(null);
            }
        });
        // footer
        loadMore.useDefaultFooter();

        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Failure of this request comes back either as the "loadMoreError" URL or through
                // OnNetWorkError, and both release the footer.
                requestGetHotMsgsMore();
            }
        });

    }

    /**
     * Double-tap state: count counts downs on the action bar, and the two fields hold the times of
     * the first and second down.
     */
    int count = 0;
    int firClick = 0;
    int secClick = 0;

    // a double tap on the action bar scrolls the list back to the top
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.actionBar:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    count++;
                    if (count == 1) {
                        firClick = (int) System.currentTimeMillis();
                    } else if (count == 2) {
                        secClick = (int) System.currentTimeMillis();
                        // Taps 600 ms apart scroll to the top, and taps 1500 ms apart do not.
                        // Either way the state resets after the second tap, so a third tap starts
                        // a new pair.
                        if (secClick - firClick < 1000) {
                            listView.smoothScrollToPositionFromTop(0, 0);
                        }
                        count = 0;
                        firClick = 0;
                        secClick = 0;
                    }

                }
                break;
        }
        return false;
    }

    private HomePageModelFetch homePageModelFetch;
    private ShareReminderModelFetch shareReminderModelFetch;

    /**
     * A null dialog makes the request silent, as used by pull-to-refresh and by onResume after
     * load-mores.
     */
    private void requestGetHotMsgs(SweetAlertDialog sweetAlertDialog) {
        homePageModelFetch.getHotMsgs(sweetAlertDialog);
    }

    private void requestGetHotMsgsMore() {
        homePageModelFetch.getHotMsgsMore();
    }

    private void requestLikeMsgFavour(int msg_id) {
        toolModelFetch.likeMsgFavour(msg_id);
    }

    private void requestCancelMsgFavour(int msg_id) {
        toolModelFetch.cancelMsgFavour(msg_id);
    }

    private void requestConcern(int leader) {
        toolModelFetch.concern(leader);
    }

    private void requestUnconcern(int leader) {
        toolModelFetch.unconcern(leader);
    }

    /**
     * Row index of the latest like or unlike message, read when the favour response arrives.
     */
    private int position = 0;

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.MSG_GET_HOT_MSGS)) {
            // Restores the page size to 10 after onResume may have raised it, so later load-mores
            // fetch pages of 10.
            homePageModelFetch.PAGE_COUNT = 10;
            iniAdapter();
        } else if (url.equals(UrlConst.MSG_FAVOUR)) {
            // Updates the count and flag locally instead of reloading, so a like on a row showing
            // 4 displays 5.
            HOME_PAGE hmp = homePageModelFetch.homePageList.get(position);
            hmp.setFavour_count(hmp.getFavour_count() + 1);
            hmp.setIs_favour("1");
            adapter1.notifyDataSetChanged();
        } else if (url.equals(UrlConst.MSG_CANCEL_FAVOUR)) {
            HOME_PAGE hmp = homePageModelFetch.homePageList.get(position);
            hmp.setFavour_count(hmp.getFavour_count() - 1);
            hmp.setIs_favour("0");
            adapter1.notifyDataSetChanged();
        } else if (url.equals(UrlConst.CONCERN)) {
            refreshConcernListView();
        } else if (url.equals(UrlConst.UNCONCERN)) {
            refreshUnconcernnListView();
        } else if (url.equals("loadMoreError")) {
            // Marks the footer as failed so the user can trigger load-more again.
            loadMore.loadMoreError(1, "");
        } else if (url.equals(UrlConst.MSG_HAS_SHAREMEDAL)) {
            // The medal popup appears only when the server returned a reminder, and it is anchored
            // to the action bar.
            if (shareReminderModelFetch.reminderBean != null) {
                MedalReminderPopWindow PopMedalReminder =
                        new MedalReminderPopWindow(getActivity(), shareReminderModelFetch.reminderBean);
                PopMedalReminder.showPopupWindow(actionBar);
            }
        }
    }

    @Override
    public void OnNetWorkError(int urlType, Header[] headers, Throwable e, JSONObject errorResponse)
            throws JSONException {

        // The full-page network error replaces the list only when no rows exist yet or another
        // state is showing. Otherwise the loaded rows stay visible.
        if (adapter1 == null || progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
        // Stops the refresh header and releases the load-more footer so the user can try again.
        ptrFrame.refreshComplete();
        loadMore.loadMoreError(1, "");
    }

    private void iniAdapter() {
        ptrFrame.refreshComplete();
        // With an empty list, the page shows a message instead of rows and leaves the adapter
        // untouched.
        if (homePageModelFetch.homePageList.size() == 0) {
            progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
        } else {
            if (homePageModelFetch.paginated != null) {
                // A more flag of 1 keeps the footer ready for another page. Any other value tells
                // the footer there is nothing more to load.
                if (homePageModelFetch.paginated.more == 1) {
                    loadMore.loadMoreFinish(false, true);
                } else {
                    loadMore.loadMoreFinish(false, false);
                }
            }

            if (adapter1 == null) {
                // The adapter shares homePageList itself, so later edits to that list show up
                // through notifyDataSetChanged. It gets handler to post row actions back here.
                adapter1 = new HotQiQuAdapter(getActivity(), homePageModelFetch.homePageList, handler);
                listView.setAdapter(adapter1);
            } else {
                adapter1.notifyDataSetChanged();
            }
            progressLayout.showContent();
        }

    }

    /**
     * Codes 0 and 1 like or unlike a message, 2 and 3 follow or unfollow a user, 4 shares a row, 5
     * opens a destination and 6 opens a tag list.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("deprecation")
        public void handleMessage(Message msg) {// handle message
            super.handleMessage(msg);
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                int msg_id = bundle.getInt("msg_id");
                // Saved before the request because the response carries only its URL, not the row
                // it belongs to.
                position = bundle.getInt("position");
                requestLikeMsgFavour(msg_id);
            } else if (msg.what == 1) {
                Bundle bundle = msg.getData();
                int msg_id = bundle.getInt("msg_id");
                position = bundle.getInt("position");
                requestCancelMsgFavour(msg_id);
            } else if (msg.what == 2) {
                Bundle bundle = msg.getData();
                leader = bundle.getInt("leader");
                requestConcern(leader);
            } else if (msg.what == 3) {
                Bundle bundle = msg.getData();
                leader = bundle.getInt("leader");
                requestUnconcern(leader);
            } else if (msg.what == 4) {
                Bundle bundle = msg.getData();
                int index = bundle.getInt("index");
                // Builds the share from the row's text, its first image and a link carrying the
                // message id; the callback listener receives the outcome.
                HOME_PAGE homePage = homePageModelFetch.homePageList.get(index);
                ShareTool.startShare(getActivity(), homePage.getContent(), homePage.imgsStr[0], "分享来自环宇的热门话题",
                        "http://m.travel-share.example/mini_sns_detail.php?id=" + homePage.getMsg_id()
                                + "&showentrance=1", iCallbackListener,
                        false, null, true);
            } else if (msg.what == 5) {
                Bundle bundle = msg.getData();
                String dest_id = bundle.getString("dest_id");
                String dest_name = bundle.getString("dest_name");
                int latlng_id = bundle.getInt("latlng_id");
                // Both screens are started with request code 1000.
                DestQiQuActivity.startActivityForResult(getActivity(), 1000, dest_id, dest_name, latlng_id);
            } else if (msg.what == 6) {
                Bundle bundle = msg.getData();
                int tagId = bundle.getInt("tagId");
                String tagName = bundle.getString("tagName");
                LaberQiQuActivity.startActivityForResult(getActivity(), 1000, tagId, tagName);
            }
        }
    };

    /**
     * Receives the outcome of a share started from handler code 4.
     */
    private CallbackConfig.ICallbackListener iCallbackListener = new SocializeListeners.SnsPostListener() {

        @Override
        public void onStart() {
            ToastUtils.show("小七准备分享中....");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            // Code 200 means the share succeeded. It then asks whether a share medal was earned,
            // and the answer arrives as MSG_HAS_SHAREMEDAL.
            if (eCode == 200) {
                // The dialog is skipped while the activity is finishing, since it needs a live
                // window.
                if (!getActivity().isFinishing()) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setCustomImage(R.drawable.beer1).setTitleText("分享成功").show();
                    requestHasSharemedal();
                }
            } else {
                ToastUtils.show("分享失败");
            }
        }
    };

    private void refreshConcernListView() {
        for (HOME_PAGE hp : homePageModelFetch.homePageList) {
            // Compares the row's user id string with leader as text, so leader 42 matches every
            // row whose user id is "42".
            if (hp.getUser_id().equals(leader + "")) {
                hp.setIs_concern("1");
            }
        }
        adapter1.notifyDataSetChanged();

    }

    private void refreshUnconcernnListView() {
        // Only unfollow shows a toast; follow updates the rows silently.
        ToastUtils.show("已取消关注");
        for (HOME_PAGE hp : homePageModelFetch.homePageList) {
            if (hp.getUser_id().equals(leader + "")) {
                hp.setIs_concern("0");
            }
        }
        adapter1.notifyDataSetChanged();
    }

    private void requestHasSharemedal() {
        shareReminderModelFetch.hasSharemedal();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Stores text under "args3"; nothing in this class reads that argument back.
     */
    public static HotQiQuActivity newInstance(String text) {
        Bundle args = new Bundle();
        args.putString("args3", text);
        HotQiQuActivity fragment = new HotQiQuActivity();
        fragment.setArguments(args);
        return fragment;
    }

}
