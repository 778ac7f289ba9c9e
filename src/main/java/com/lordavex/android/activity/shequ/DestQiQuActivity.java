/*
 * Shows a paged feed of posts, either for a destination id or for a location the user picks, in a
 * pull-to-refresh list with load-more paging and like, follow and share actions on each post.
 * Every request goes through HomePageModelFetch, ToolModelFetch or ShareReminderModelFetch. Each
 * answer arrives in OnMessageResponse, which branches on the request URL and updates the shared
 * homePageList, the adapter and the loading views. siteMap decides the mode: null means by
 * destination id, otherwise by the picked coordinates, and every refresh, load-more and reload
 * path checks it the same way. List rows report taps through the handler, which saves the tapped
 * row or user in position and leader before sending the request, so the response knows what to
 * change.
 */
package com.lordavex.android.activity.shequ;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.ObjectAnimator;
import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.pullandload.pulltorefresh.header.MaterialHeader;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.PublishLocationNewActivity;
import com.lordavex.android.adapter.community.HomePageListAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.community.HOME_PAGE;
import com.lordavex.android.model.shqu.SiteMap;
import com.lordavex.android.modelfetch.community.HomePageModelFetch;
import com.lordavex.android.modelfetch.community.ToolModelFetch;
import com.lordavex.android.modelfetch.instrument.ShareReminderModelFetch;
import com.lordavex.android.tool.ShareTool;
import com.lordavex.android.tool.instrument.TextUtil;
import com.lordavex.android.tool.shequ.GoogleTool;
import com.lordavex.android.view.instrument.MedalReminderPopWindow;
import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 目的地旅途圈
 */
public class DestQiQuActivity extends BaseActivity implements View.OnTouchListener,
        BusinessResponse {
    @Bind(R.id.backIconImageView)
    ImageView       backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView       logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout  logoLayout;
    @Bind(R.id.tvSelect)
    TextView        tvSelect;
    @Bind(R.id.ivSelect)
    ImageView       ivSelect;
    @Bind(R.id.relativeSelect)
    RelativeLayout  relativeSelect;
    @Bind(R.id.actionBar)
    RelativeLayout  actionBar;
    @Bind(R.id.listView)
    ListView        listView;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.progressLayout)
    ProgressLayout  progressLayout;

    private String  destId;
    private String  destName;
    private HomePageModelFetch homePageModelFetch;
    private ToolModelFetch toolModelFetch;
    private HomePageListAdapter adapter1;
    /**
     * The handler writes these just before a like or follow request, and the response reads them;
     * they hold only the most recent tap.
     */
    private int     leader  = 0, position = 0;
    /**
     * Null means the feed is by destination. It is set only from a picker result, and while it is
     * set every request uses its coordinates.
     */
    private SiteMap siteMap;
    private int     latlng_id;
    private ShareReminderModelFetch shareReminderModelFetch;
    private String  destLatitude;
    private String  destLongitude;

    /**
     * Packs the id, the name and latlng_id under the keys that initIntent reads; initIntent falls
     * back to 0 for latlng_id if the extra is missing.
     */
    public static void startActivityForResult(Activity activity,
            int requestCode, String dest_id, String dest_name, int latlng_id) {
        Intent intent = new Intent(activity, DestQiQuActivity.class);
        intent.putExtra("dest_id", dest_id);
        intent.putExtra("dest_name", dest_name);
        intent.putExtra("latlng_id", latlng_id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dest_qi_qu);
        // bind must run after setContentView and before initView and initListener, which use the
        // bound fields. initModelFetch must run before onResume, which uses homePageModelFetch.
        ButterKnife.bind(this);
        initIntent();
        initView();
        initModelFetch();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (homePageModelFetch.homePageList.size() > 10)// 大于10条说明不是第一次进来
        {
            // Reloads everything already shown in one request: with 25 rows held, PAGE_COUNT
            // becomes 25, and the dest and latlng branches of OnMessageResponse set it back to 10.
            // Null is passed in place of a dialog here.
            homePageModelFetch.PAGE_COUNT = homePageModelFetch.homePageList.size();
            if (siteMap == null) {
                requestHomePageMsgs(null);
            } else {
                requestGetMsgsByLatlng(null);
            }
        } else {
            // With 10 rows or fewer, including the empty list on the first resume, the first page
            // is fetched with a SweetAlertDialog built for this activity.
            homePageModelFetch.PAGE_COUNT = 10;
            if (siteMap == null) {
                requestHomePageMsgs(SweetAlertDialog
                        .getSweetAlertDialog(this));
            } else {
                // With a picked location and a short list, the first page is requested again by
                // location.
                requestGetMsgsByLatlng(SweetAlertDialog
                        .getSweetAlertDialog(this));
            }
        }
    }

    @OnClick({ R.id.logoLayout, R.id.relativeSelect })
    public void onClick(View view) {
        // logoLayout closes the screen. relativeSelect opens the picker with request code 1000,
        // and its answer comes back in onActivityResult.
        switch (view.getId()) {
        case R.id.logoLayout:
            finish();
            break;
        case R.id.relativeSelect:
            PublishLocationNewActivity.startActivityForResult(this, 1000);
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1001 result to request 1000 is handled, and data with its extras is required for
        // that result.
        if (requestCode == 1000 && resultCode == 1001) {
            Bundle bundle = data.getExtras();
            // Clearing the adapter makes iniAdapter build a new one and set it on the list when
            // the new feed arrives.
            adapter1 = null;
            siteMap = (SiteMap) bundle.getParcelable("siteMap");
            if (siteMap != null) {
                // A picked location replaces the destination: destId becomes empty, latlng_id
                // becomes 0, and the title becomes the city name that GoogleTool derives from
                // siteMap.
                destId = "";
                latlng_id = 0;
                destName = GoogleTool.getCityName(siteMap);
                requestGetMsgsByLatlng(SweetAlertDialog
                        .getSweetAlertDialog(this));
            } else {
                // Without siteMap the picker returned a plain destination, so the feed goes back
                // to by-destination with the returned id and latlng_id 0.
                destName = bundle.getString("destName");
                destId = bundle.getString("destId");
                latlng_id = 0;
                tvSelect.setText(destName);
                requestHomePageMsgs(SweetAlertDialog.getSweetAlertDialog(this));
            }
            // Sets the label in both branches; the else branch has already set the same text.
            tvSelect.setText(destName);
        }
    }

    /**
     *@discrption 获取开始页面传来的数据
     */
    private void initIntent() {
        destId = getIntent().getStringExtra("dest_id");
        destName = getIntent().getStringExtra("dest_name");
        latlng_id = getIntent().getIntExtra("latlng_id", 0);
    }

    /**
     *@discrption 初始化view
     */
    private void initView() {
        tvSelect.setText(destName);
        // Turns the selector arrow 180 degrees over 500 ms, once, as the screen opens.
        ObjectAnimator.ofFloat(ivSelect, "rotation", 0F, 180F).setDuration(500).start();
        findViewById(R.id.reload).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The error-page reload requests by picked location if there is one, else by destination.
                if (siteMap == null) {
                    requestHomePageMsgs(SweetAlertDialog.getSweetAlertDialog(DestQiQuActivity.this));
                } else {
                    requestGetMsgsByLatlng(SweetAlertDialog.getSweetAlertDialog(DestQiQuActivity.this));
                }
            }
        });
    }

    /**
     *@discrption 初始化  modelFetch
     */
    private void initModelFetch() {
        // All three fetchers report to this activity, so OnMessageResponse and OnNetWorkError
        // receive every answer and tell them apart by URL.
        homePageModelFetch = new HomePageModelFetch(this);
        homePageModelFetch.addResponseListener(this);
        toolModelFetch = new ToolModelFetch(this);
        toolModelFetch.addResponseListener(this);
        shareReminderModelFetch = new ShareReminderModelFetch(this);
        shareReminderModelFetch.addResponseListener(this);
    }

    /**
     *@discrption 添加listener
     */
    private void initListener() {
        actionBar.setOnTouchListener(this);
        // header
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Puts 15 dp above and 10 dp below the header, converted to pixels for this screen.
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // The refresh header stays up for at least 1000 ms even if the answer comes sooner, and
        // setPinContent keeps the list in place while the header shows.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                // Checks listView instead of the passed content view, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Null is passed in place of a dialog. The header is closed again by
                // refreshComplete, either in iniAdapter or in OnNetWorkError.
                if (siteMap == null) {
                    requestHomePageMsgs(null);
                } else {
                    requestGetMsgsByLatlng(null);
                }
            }
        });
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Paging continues in the same mode as the first page. iniAdapter, or a
                // loadMoreError call, ends the footer's loading state.
                if (siteMap == null) {
                    requestHomePageMsgsMore();
                } else {
                    requestGetMsgsByLatlngMore();
                }
            }
        });

    }

    /**
     * Double-tap state for onTouch: the number of downs so far, and the low 32 bits of each tap's
     * time in ms.
     */
    int count = 0, firClick = 0, secClick = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 双击标题栏回到列表顶部
        switch (v.getId()) {
        case R.id.actionBar:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                count++;
                if (count == 1) {
                    // The int cast keeps the low 32 bits, and the int subtraction below still
                    // gives the right gap between nearby taps. For example, 350 ms between downs
                    // scrolls to the top, and 1200 ms does not.
                    firClick = (int) System.currentTimeMillis();

                } else if (count == 2) {

                    secClick = (int) System.currentTimeMillis();
                    if (secClick - firClick < 1000) {
                        listView.smoothScrollToPositionFromTop(0, 0);
                    }
                    // The state resets after every second tap, fast or slow, so a slow pair does
                    // not leave the next tap counted as a second one.
                    count = 0;
                    firClick = 0;
                    secClick = 0;
                }
            }
            break;
        default:
            break;
        }
        // Returning false leaves the touch unconsumed by this listener.
        return false;
    }

    /**
     * @discrption 请求目的地的数据
     * @param sweetAlertDialog
     */
    private void requestHomePageMsgs(SweetAlertDialog sweetAlertDialog) {
        homePageModelFetch.getMsgsByDest(destId, latlng_id, sweetAlertDialog);
    }

    /**
     *@discrption 请求目的地的更多数据
     */
    private void requestHomePageMsgsMore() {
        homePageModelFetch.getMsgsByDestMore(destId, latlng_id);
    }

    /**
     *@discrption 请求搜索后的数据
     */
    private void requestGetMsgsByLatlng(SweetAlertDialog sweetAlertDialog) {
        // Needs siteMap to be non-null; every caller checks this first.
        homePageModelFetch.getMsgsByLatlng(siteMap.getLocation().getLat(), siteMap.getLocation().getLng(), sweetAlertDialog);
    }

    /**
     *@discrption 请求搜索后的更多数据
     */
    private void requestGetMsgsByLatlngMore() {
        homePageModelFetch.getMsgsByLatlngMore(siteMap.getLocation().getLat(), siteMap.getLocation().getLng());
    }

    /**
     *@discrption 请求点赞
     */
    private void requestLikeMsgFavour(int msg_id) {
        toolModelFetch.likeMsgFavour(msg_id);
    }

    /**
     *@discrption 取消点赞
     */
    private void requestCancelMsgFavour(int msg_id) {
        toolModelFetch.cancelMsgFavour(msg_id);
    }

    /**
     *@discrption 请求关注
     */
    private void requestConcern(int leader) {
        // leader is the user id to follow, and refreshConcernListView matches posts against the
        // same field when the answer arrives.
        toolModelFetch.concern(leader);
    }

    /**
     *@discrption 请求取消关注
     */
    private void requestUnconcern(int leader) {
        toolModelFetch.unconcern(leader);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
            throws JSONException {
        if (url.equals(UrlConst.MSG_GET_MSGS_BY_DEST)) {
            // Both feed responses put PAGE_COUNT back to 10, after onResume may have raised it.
            homePageModelFetch.PAGE_COUNT = 10;
            iniAdapter();

        } else if (url.equals(UrlConst.MSG_FAVOUR)) {
            // position is the row index the handler saved with the like tap. The count changes by
            // one locally, without fetching the list again.
            HOME_PAGE homePage = homePageModelFetch.homePageList.get(position);
            homePage.setFavour_count(homePage.getFavour_count() + 1);
            homePage.setIs_favour("1");
            adapter1.notifyDataSetChanged();

        } else if (url.equals(UrlConst.MSG_CANCEL_FAVOUR)) {
            HOME_PAGE homePage = homePageModelFetch.homePageList.get(position);
            homePage.setFavour_count(homePage.getFavour_count() - 1);
            homePage.setIs_favour("0");
            adapter1.notifyDataSetChanged();

        } else if (url.equals(UrlConst.CONCERN)) {
            refreshConcernListView();

        } else if (url.equals(UrlConst.UNCONCERN)) {
            refreshUnconcernnListView();

        } else if (url.equals("loadMoreError")) {
            // A literal tag rather than a UrlConst endpoint; it only puts the footer into its
            // error state.
            loadMore.loadMoreError(1, "");

        } else if (url.equals(UrlConst.MSG_GET_MSGS_BY_LATLNG)) {
            homePageModelFetch.PAGE_COUNT = 10;
            iniAdapter();

        } else if (url.equals(UrlConst.MSG_HAS_SHAREMEDAL)) {
            // The popup appears only if the fetch left a reminder bean, and it is anchored to
            // actionBar.
            if (shareReminderModelFetch.reminderBean != null) {
                MedalReminderPopWindow medalReminderPopWindow = new MedalReminderPopWindow(
                        this, shareReminderModelFetch.reminderBean);
                medalReminderPopWindow.showPopupWindow(actionBar);
            }
        }
    }

    @Override
    public void OnNetWorkError(int flag, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {
        // The error page replaces the list only before any adapter exists, or when another state
        // is already showing. With content on screen the rows stay, and only the refresh and the
        // footer are stopped.
        if (adapter1 == null || progressLayout.getState() != ProgressLayout.State.CONTENT)
        {
            progressLayout.showNetError();
        }
        ptrFrame.refreshComplete();
        loadMore.loadMoreError(1, "");
    }

    /**
     *@discrption 初始化adapter
     */
    private void iniAdapter() {
        //结束下拉刷新
        ptrFrame.refreshComplete();
        // An empty list shows a no-data message in place of the feed, and the load-more state is
        // left untouched in that case.
        if (homePageModelFetch.homePageList.size() == 0)
        {
            progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
        }
        else
        {
            if (homePageModelFetch.paginated != null) {
                // more == 1 means further pages exist, so the footer stays ready to load; any
                // other value marks the end. With paginated null, the footer keeps its current
                // state.
                if (homePageModelFetch.paginated.more == 1) {
                    loadMore.loadMoreFinish(false, true);
                } else {
                    loadMore.loadMoreFinish(false, false);
                }
            }
            // The adapter is built once, with homePageList and the handler through which rows
            // report taps. Later answers only call notifyDataSetChanged, until onActivityResult
            // clears adapter1.
            if (adapter1 == null)
            {
                adapter1 = new HomePageListAdapter(this, homePageModelFetch.homePageList, handler);
                listView.setAdapter(adapter1);
            }
            adapter1.notifyDataSetChanged();
            progressLayout.showContent();
        }
    }

    // handler
    private Handler handler = new Handler() {
        // Handler 与 HomePageListAdapter.java 相互联系
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 0 and 1 are like and unlike, 2 and 3 are follow and unfollow, 4 is share and 6
            // opens a tag feed. Saving position or leader before the request is what lets
            // OnMessageResponse find the row or user to update.
            if (msg.what == 0) {
                // 请求点赞
                Bundle bundle = msg.getData();
                int msg_id = bundle.getInt("msg_id");
                position = bundle.getInt("position");
                requestLikeMsgFavour(msg_id);
            } else if (msg.what == 1) {
                // 请求取消点赞
                Bundle bundle = msg.getData();
                int msg_id = bundle.getInt("msg_id");
                position = bundle.getInt("position");
                requestCancelMsgFavour(msg_id);
            } else if (msg.what == 2) {
                // 请求关注
                Bundle bundle = msg.getData();
                leader = bundle.getInt("leader");
                requestConcern(leader);
            } else if (msg.what == 3) {
                // 请求取消关注
                Bundle bundle = msg.getData();
                leader = bundle.getInt("leader");
                requestUnconcern(leader);
            } else if (msg.what == 4) {
                Bundle bundle = msg.getData();
                int index = bundle.getInt("index");
                // index is the row to share. A blank share address falls back to a fixed default,
                // and the first image, if there is one, becomes the share picture.
                HOME_PAGE homePage = homePageModelFetch.homePageList.get(index);
                String address = homePage.getShare_addr();
                if (TextUtil.isEmpty(address)) {
                    address = "七洲";
                }
                String url = "";
                if (homePage.imgsStr.length > 0) {
                    url = homePage.imgsStr[0];
                }
                // iCallbackListener receives the share result.
                ShareTool.startShare(DestQiQuActivity.this, homePage.getContent(),
                        url, "分享一条来自" + address + "的旅途圈",
                        "http://m.trip.example/mini_sns_detail.php?id="
                                + homePage.getMsg_id(), iCallbackListener, false,
                        null, true);
            } else if (msg.what == 6) {
                Bundle bundle = msg.getData();
                int tagId=bundle.getInt("tagId");
                String tagName=bundle.getString("tagName");
                // Opens the feed for the tapped tag id and name, using request code 1000, the same
                // code the location picker uses.
                LaberQiQuActivity.startActivityForResult(DestQiQuActivity.this,1000,tagId,tagName);
            }
        }
    };
    private CallbackConfig.ICallbackListener iCallbackListener = new SocializeListeners.SnsPostListener() {
        @Override
        public void onStart() {
            ToastUtils.show("小七准备分享中....");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode,
                SocializeEntity entity) {
            // eCode 200 counts as success. The dialog and the medal check run only while the
            // activity is not finishing.
            if (eCode == 200) {
                if (!DestQiQuActivity.this.isFinishing())
                {
                    new SweetAlertDialog(DestQiQuActivity.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE).setCustomImage(R.drawable.beer1).setTitleText("分享成功").show();
                    // The medal answer comes back in OnMessageResponse under MSG_HAS_SHAREMEDAL.
                    requestHasSharemedal();
                }
            } else {
                ToastUtils.show("分享失败");
            }
        }
    };

    /**
     *@discrption 刷新关注列表
     */
    private void refreshConcernListView() {
        for (HOME_PAGE homePage : homePageModelFetch.homePageList) {
            // Matches by string: leader 42 becomes "42", and every post by that user is marked,
            // not just the tapped one.
            if (homePage.getUser_id().equals(leader + "")) {
                homePage.setIs_concern("1");
            }
        }
        adapter1.notifyDataSetChanged();
    }

    /**
     *@discrption 刷新取消列表
     */
    private void refreshUnconcernnListView() {
        ToastUtils.show("已取消关注");
        // This is the same scan as refreshConcernListView, but it sets "0" and first shows a
        // toast.
        for (HOME_PAGE homePage : homePageModelFetch.homePageList) {
            if (homePage.getUser_id().equals(leader + "")) {
                homePage.setIs_concern("0");
            }
        }
        adapter1.notifyDataSetChanged();
    }

    /**
     *@discrption 请求是否有分享奖章
     */
    private void requestHasSharemedal()
    {
        shareReminderModelFetch.hasSharemedal();
    }
}
