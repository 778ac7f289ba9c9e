/*
 * Shows a pull-to-refresh, load-more list of community posts filtered by one tag, with a header
 * control for choosing another tag. The tag id and name come from intent extras or from a picker's
 * result, every list request goes through HomePageModelFetch with the current tagId, and all
 * responses return through OnMessageResponse, which builds or refreshes the adapter. The Handler
 * given to HomePageListAdapter dispatches row actions by message code to ToolModelFetch calls, a
 * share, or another activity; the position and leader fields carry the affected row or user from
 * the request to its response. A share that completes with code 200 starts a medal check whose
 * response may show a popup.
 */
package com.lordavex.android.activity.shequ;

import android.annotation.SuppressLint;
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
import com.lordavex.android.adapter.community.HomePageListAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.community.HOME_PAGE;
import com.lordavex.android.modelfetch.community.HomePageModelFetch;
import com.lordavex.android.modelfetch.community.ToolModelFetch;
import com.lordavex.android.modelfetch.instrument.ShareReminderModelFetch;
import com.lordavex.android.tool.ShareTool;
import com.lordavex.android.tool.instrument.TextUtil;
import com.lordavex.android.view.instrument.MedalReminderPopWindow;
import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the touch listener for the action bar and as the single response listener for all three
 * model fetchers.
 */
public class LaberQiQuActivity extends BaseActivity implements View.OnTouchListener, BusinessResponse {
    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;

    @Bind(R.id.tvSelect)
    TextView tvSelect;
    @Bind(R.id.ivSelect)
    ImageView ivSelect;
    @Bind(R.id.relativeSelect)
    RelativeLayout relativeSelect;

    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
	@Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
	@Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    /** 状态指示器 */
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    /**
     * Defaults to 0 when the starting intent has no tagId extra; replaced when the tag picker
     * returns a result.
     */
    private int tagId;
    private String tagName;

    /**
     * homePageList is handed directly to the adapter, so changes to it followed by
     * notifyDataSetChanged are what update the screen.
     */
    private HomePageModelFetch homePageModelFetch;
    private ToolModelFetch toolModelFetch;
    /**
     * Null means the next successful list response creates a new adapter; OnNetWorkError also
     * treats null as "nothing shown yet".
     */
    private HomePageListAdapter adapter1;
    private ShareReminderModelFetch shareReminderModelFetch;

    /**
     * Set when a follow or like request is sent and read when its response arrives, so each
     * response applies to the most recently stored user or row index.
     */
    private int leader = 0;
    private int position = 0;

    /**
     * Created during activity construction, so messages are handled on the main thread and may
     * touch views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 0 and 1 expect msg_id and position in the bundle; position must index
            // homePageList when the response comes back.
            if (msg.what == 0) {// 喜欢
                Bundle bundle = msg.getData();
                int msg_id = bundle.getInt("msg_id");
                position = bundle.getInt("position");
                requestLikeMsgFavour(msg_id);
            } else if (msg.what == 1) {// 取消喜欢
                Bundle bundle = msg.getData();
                int msg_id = bundle.getInt("msg_id");
                position = bundle.getInt("position");
                requestCancelMsgFavour(msg_id);
            } else if (msg.what == 2) {// 关注
                Bundle bundle = msg.getData();
                leader = bundle.getInt("leader");
                requestConcern(leader);
            } else if (msg.what == 3) {// 取消关注
                Bundle bundle = msg.getData();
                leader = bundle.getInt("leader");
                requestUnconcern(leader);
            } else if (msg.what == 4) {// 分享
                // index must be valid in homePageList; an empty share address falls back to a
                // fixed place name, and with no images the share gets an empty image string,
                // otherwise the first image.
                int index = msg.getData().getInt("index");
                HOME_PAGE homePage = homePageModelFetch.homePageList.get(index);
                String destName = homePage.getShare_addr();
                if (TextUtil.isEmpty(destName)) {
                    destName = "远行";
                }
                String imgStr = "";
                if (homePage.imgsStr.length > 0) {
                    imgStr = homePage.imgsStr[0];
                }
                ShareTool.startShare(LaberQiQuActivity.this, homePage.getContent(), imgStr, "分享一条来自" + destName
                        + "的旅途圈", "http://m.travel.example/mini_sns_detail.php?id=" + homePage.getMsg_id(),
                        iCallbackListener, false, null, true);
            } else if (msg.what == 5) {// 目的地
                Bundle bundle = msg.getData();
                String dest_id = bundle.getString("dest_id");
                String dest_name = bundle.getString("dest_name");
                int latlng_id = bundle.getInt("latlng_id");

                // Uses request code 1000, so a 1001 result from the opened screen is handled by
                // onActivityResult below like a tag-picker result.
                DestQiQuActivity.startActivityForResult(LaberQiQuActivity.this, 1000, dest_id, dest_name, latlng_id);
            } else if (msg.what == 6) {// 话题
                Bundle bundle = msg.getData();
                int tagId = bundle.getInt("tagId");
                String tagName = bundle.getString("tagName");

                // Opens a fresh instance of this same screen filtered by the tapped tag.
                LaberQiQuActivity.startActivityForResult(LaberQiQuActivity.this, 1000, tagId, tagName);
            }
        }
    };

    /**
     * Starter for this screen; the extra keys written here are the ones initIntent reads back.
     */
    public static void startActivityForResult(Activity activity, int requestCode, int tagId, String tagName) {
        Intent intent = new Intent(activity, LaberQiQuActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("tagName", tagName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dest_qi_qu);
        ButterKnife.bind(this);

        // Order matters: initView shows tagName, so initIntent runs first, and the fetchers must
        // exist before onResume issues the first request.
        initIntent();
        initView();
        initModelFetch();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With more than ten rows loaded, the page size is raised to the list size so one silent
        // request refetches everything already shown; e.g. 25 rows gives PAGE_COUNT 25 and no
        // dialog. Otherwise, including the first start with an empty list, it loads a normal page
        // of 10 with a loading dialog.
        if (homePageModelFetch.homePageList.size() > 10) {
            homePageModelFetch.PAGE_COUNT = homePageModelFetch.homePageList.size();
            requestGetMsgsByTagId(null);
        } else {
            homePageModelFetch.PAGE_COUNT = 10;
            requestGetMsgsByTagId(SweetAlertDialog.getSweetAlertDialog(this));
        }
    }

    @OnClick({R.id.logoLayout, R.id.relativeSelect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.relativeSelect:
                LabelSelectQiQuActivity.startActivityForResult(this, 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 with result 1001 counts, and the result intent is expected to
        // carry tagId and tagName extras; clearing adapter1 makes the reload build a new adapter
        // for the new tag.
        if (requestCode == 1000 && resultCode == 1001) {
            adapter1 = null;
            Bundle bundle = data.getExtras();
            tagId = bundle.getInt("tagId");
            tagName = bundle.getString("tagName");
            tvSelect.setText(tagName);

            requestGetMsgsByTagId(SweetAlertDialog.getSweetAlertDialog(this));
        }
    }

    private void initIntent() {
        tagId = getIntent().getIntExtra("tagId", 0);
        tagName = getIntent().getStringExtra("tagName");
    }

    private void initView() {
        tvSelect.setText(tagName);

        // Rotates the selector arrow from 0 to 180 degrees over 500 ms once, when the screen is
        // created.
        ObjectAnimator anim = ObjectAnimator.ofFloat(ivSelect, "rotation", 0f, 180f);
        anim.setDuration(500).start();

        // The reload button is looked up directly rather than bound, and retries the first page
        // with a loading dialog.
        findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGetMsgsByTagId(SweetAlertDialog.getSweetAlertDialog(LaberQiQuActivity.this));
            }
        });
    }

    private void initModelFetch() {
        homePageModelFetch = new HomePageModelFetch(this);
        homePageModelFetch.addResponseListener(this);
        toolModelFetch = new ToolModelFetch(this);
        toolModelFetch.addResponseListener(this);
        shareReminderModelFetch = new ShareReminderModelFetch(LaberQiQuActivity.this);
        shareReminderModelFetch.addResponseListener(this);
    }

    private void initListener() {
        actionBar.setOnTouchListener(this);
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // Keeps the refresh indicator visible for at least 1000 ms even when the response arrives
        // sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed based on listView itself, not the content view passed in,
                // so refresh starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads silently, with no dialog, since the header already shows
                // progress.
                requestGetMsgsByTagId(null);
            }
        });
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                requestGetMsgsByTagIdMore();
            }
        });
    }

    /**
     * Double-tap state for the action bar: count of downs in the current pair and the time of
     * each.
     */
    int count = 0;
    int firClick = 0;
    int secClick = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.actionBar:
                // Two ACTION_DOWNs on the action bar less than 1000 ms apart scroll the list to
                // the top; e.g. downs at 0 and 600 ms scroll, at 0 and 1500 ms do not, and either
                // way the state resets so the next down starts a new pair.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    count++;
                    if (count == 1) {
                        firClick = (int) System.currentTimeMillis();
                    } else if (count == 2) {
                        secClick = (int) System.currentTimeMillis();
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
        // Returns false so the touch is never consumed and the action bar's own handling still
        // runs.
        return false;
    }

    /**
     * A null dialog means the request runs without a loading dialog.
     */
    private void requestGetMsgsByTagId(SweetAlertDialog sweetAlertDialog) {
        homePageModelFetch.getMsgsByTagId(tagId, sweetAlertDialog);
    }

    private void requestGetMsgsByTagIdMore() {
        homePageModelFetch.getMsgsByTagIdMore(tagId);
    }

    private void requestLikeMsgFavour(final int msg_id) {
        toolModelFetch.likeMsgFavour(msg_id);
    }

    private void requestCancelMsgFavour(final int msg_id) {
        toolModelFetch.cancelMsgFavour(msg_id);
    }

    private void requestConcern(final int leader) {
        toolModelFetch.concern(leader);
    }

    private void requestUnconcern(final int leader) {
        toolModelFetch.unconcern(leader);
    }

    /**
     * Dispatches on the request url; urls not matched here are ignored, and cached responses are
     * handled the same way as live ones.
     */
    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.MSG_GET_MSGS_BY_TAG_ID)) {
            // Restores the normal page size after onResume may have raised it to refetch every
            // loaded row.
            homePageModelFetch.PAGE_COUNT = 10;
            iniAdapter();
        } else if (url.equals(UrlConst.MSG_FAVOUR)) {// 喜欢
            HOME_PAGE homePage = homePageModelFetch.homePageList.get(position);
            // The like count and flag are changed locally on the stored row rather than reloading
            // the list; e.g. 4 likes become 5, and a cancel takes 5 back to 4.
            homePage.setFavour_count((homePage.getFavour_count() + 1));
            homePage.setIs_favour("1");
            adapter1.notifyDataSetChanged();
        } else if (url.equals(UrlConst.MSG_CANCEL_FAVOUR)) {// 取消喜欢
            HOME_PAGE homePage = homePageModelFetch.homePageList.get(position);
            homePage.setFavour_count((homePage.getFavour_count() - 1));
            homePage.setIs_favour("0");
            adapter1.notifyDataSetChanged();
        } else if (url.equals(UrlConst.CONCERN)) {
            refreshConcernListView();
        } else if (url.equals(UrlConst.UNCONCERN)) {
            refreshUnconcernnListView();
        } else if (url.equals("loadMoreError")) {
            loadMore.loadMoreError(1, "");
        } else if (url.equals(UrlConst.MSG_HAS_SHAREMEDAL) && shareReminderModelFetch.reminderBean != null) {
            MedalReminderPopWindow medalReminderPopWindow = new MedalReminderPopWindow(LaberQiQuActivity.this, shareReminderModelFetch.reminderBean);
            medalReminderPopWindow.showPopupWindow(actionBar);
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // The full-screen network error shows only when no adapter exists yet or the content is
        // not showing, so a failed refresh keeps an existing list visible; refresh and load-more
        // indicators are stopped in every case.
        if (adapter1 == null || progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
        ptrFrame.refreshComplete();
        loadMore.loadMoreError(1, "");
    }

    /**
     * Every list response ends the pull-to-refresh; an empty list shows a message instead of
     * content, and paginated.more equal to 1 leaves load-more enabled for another page.
     */
    private void iniAdapter() {
        ptrFrame.refreshComplete();
        if (homePageModelFetch.homePageList.size() == 0) {
            progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
        } else {
            if (homePageModelFetch.paginated != null) {
                if (homePageModelFetch.paginated.more == 1) {
                    loadMore.loadMoreFinish(false, true);
                } else {
                    loadMore.loadMoreFinish(false, false);
                }
            }

            // The adapter is created only once per tag and shares homePageList, so later pages and
            // refreshes need only notifyDataSetChanged.
            if (adapter1 == null) {
                adapter1 = new HomePageListAdapter(this, homePageModelFetch.homePageList, handler);
                listView.setAdapter(adapter1);
            }

            adapter1.notifyDataSetChanged();
            progressLayout.showContent();
        }
    }

    private void refreshConcernListView() {
        for (HOME_PAGE homePage : homePageModelFetch.homePageList) {
            // User ids are compared as strings, so leader 42 matches rows whose user id is "42";
            // every post by that user gets the follow flag, not just the tapped row.
            if (homePage.getUser_id().equals("" + leader)) {
                homePage.setIs_concern("1");
            }
        }
        adapter1.notifyDataSetChanged();
    }

    private void refreshUnconcernnListView() {
        ToastUtils.show("已取消关注");
        // Clears the follow flag on all posts by the unfollowed user, the mirror of
        // refreshConcernListView.
        for (HOME_PAGE homePage : homePageModelFetch.homePageList) {
            if (homePage.getUser_id().equals("" + leader)) {
                homePage.setIs_concern("0");
            }
        }
        adapter1.notifyDataSetChanged();
    }

    private void requestHasSharemedal() {
        shareReminderModelFetch.hasSharemedal();
    }

    /**
     * Share callback passed to ShareTool; only code 200 counts as success, and the success dialog
     * is skipped when the activity is already finishing.
     */
    private CallbackConfig.ICallbackListener iCallbackListener = new SocializeListeners.SnsPostListener() {
        @Override
        public void onStart() {
            ToastUtils.show("小七准备分享中....");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            if (eCode == 200) {

                if (isFinishing()) {
                    return;
                }
                new SweetAlertDialog(LaberQiQuActivity.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE).setCustomImage(R.drawable.beer1).setTitleText("分享成功")
                        .show();
                // A successful share then asks the server about a share medal; the answer arrives
                // in OnMessageResponse.
                requestHasSharemedal();
            } else {
                ToastUtils.show("分享失败");
            }
        }
    };
}
