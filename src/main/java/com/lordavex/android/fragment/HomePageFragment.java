/*
 * Shows a home feed of posts in a pull-to-refresh, load-more list, with a list header holding an
 * auto-scrolling article banner and two tabs, plus a horizontal strip of recommended users loaded
 * by a direct POST. onCreateView binds the views, creates the model fetchers, builds the
 * recommendation request JSON, then the header and the listeners, in that order; every fetcher
 * reports back to this fragment through OnMessageResponse or OnNetWorkError, which branch on the
 * request url. Row actions from the list adapter arrive as Handler messages that start like,
 * follow or share requests, and their replies update the shared homePageList and refresh the
 * adapter. The fields position and leader hold the target of a request until its reply arrives,
 * and scope is the feed filter sent with every list request.
 */
package com.lordavex.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.external.autoscrollviewpager.AutoScrollViewPager;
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
import com.external.viewpagerindicator.PageIndicator;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.DynamicSizeUtils;
import com.framework.android.tool.ScreenUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.GifActivity;
import com.lordavex.android.activity.PersonalHomepageActivity;
import com.lordavex.android.activity.PublishActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.shequ.DestQiQuActivity;
import com.lordavex.android.activity.shequ.ExpertActivity;
import com.lordavex.android.activity.shequ.HotQiQuActivity;
import com.lordavex.android.activity.shequ.LaberQiQuActivity;
import com.lordavex.android.activity.shequ.NewnessWebActivity;
import com.lordavex.android.activity.util.Intents;
import com.lordavex.android.adapter.HomePageFragmentVipImagAdapter;
import com.lordavex.android.adapter.ViewPagerAdapter;
import com.lordavex.android.adapter.community.HomePageListAdapter;
import com.lordavex.android.adapter.community.HomePageSelectAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.bean.HomePageFragmentVipImagBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.community.HOME_PAGE;
import com.lordavex.android.model.shqu.NewnessListBean;
import com.lordavex.android.modelfetch.community.HomePageModelFetch;
import com.lordavex.android.modelfetch.community.ToolModelFetch;
import com.lordavex.android.modelfetch.instrument.ShareReminderModelFetch;
import com.lordavex.android.modelfetch.shequ.NewnessListModelFetch;
import com.lordavex.android.tool.ShareTool;
import com.lordavex.android.tool.instrument.TextUtil;
import com.lordavex.android.view.instrument.MedalReminderPopWindow;
import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnTouchListener only for the action bar's double tap, and BusinessResponse to receive
 * the replies of all four fetchers it registers with.
 */
public class HomePageFragment extends BaseFragment implements View.OnTouchListener, BusinessResponse {

    @Bind(R.id.logoImageView)
    ImageView logoImageView;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.rightImageView)
    ImageView rightImageView;

    @Bind(R.id.actionBar)
    RelativeLayout actionBar;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.tvSelect)
    TextView tvSelect;

    @Bind(R.id.relativeSelect)
    RelativeLayout relativeSelect;

    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;

    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;

    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    @Bind(R.id.ivSelect)
    ImageView ivSelect;

    @Bind(R.id.home_page_fragment_text_view_hot_topic)
    TextView homePageFragmentTextViewHotTopic;

    @Bind(R.id.home_page_fragment_x_01)
    ImageView homePageFragmentX01;

    @Bind(R.id.home_page_fragment_x_02)
    ImageView homePageFragmentX02;

    @Bind(R.id.home_page_fragment_hot_topic)
    FrameLayout homePageFragmentHotTopic;


    /**
     * Replaced by the list parsed from the recommendation reply; the strip's item clicks index
     * into it, so it has to stay the same list the strip adapter was built with.
     */
    private List<HomePageFragmentVipImagBean.DataBean> dataHomeImagVIp = new ArrayList<>();

    //布局中的RecyclerView
    @Bind(R.id.tabs_home_page_rec_view_list_data)
    RecyclerView tabs_home_page_rec_view_list_data;
    private HomePageFragmentVipImagAdapter homePageFragmentVipImagAdapter;

    @Bind(R.id.home_page_fragment_gif_iamg)
    ImageView homePageFragmentGifIamg;
    @Bind(R.id.iamg_esc)
    ImageView iamg_esc;
    /**
     * Started in initView and never stopped in this class.
     */
    private AnimationDrawable anim;

    /**
     * Feed filter passed to every home page request: 0 for the popup's first option, 1 for its
     * second.
     */
    private int scope = 0;
    private Activity mActivity;
    private View mainView;
    private ShareReminderModelFetch shareReminderModelFetch;
    private ToolModelFetch toolModelFetch;


    /**
     * Built lazily on the first showWindow call and reused afterwards.
     */
    private PopupWindow popupWindow;
    private HomePageModelFetch homePageModelFetch;
    private HomePageSelectAdapter homePageSelectAdapter;
    /**
     * User id of the last follow or unfollow request; the refresh methods compare each row's user
     * id against it when the reply arrives.
     */
    private int leader = 0;
    /**
     * Row index of the last like or cancel-like request; OnMessageResponse reads it back, so a
     * reply always applies to the most recently requested row.
     */
    private int position = 0;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Created once in iniAdapter; the reply handlers call notifyDataSetChanged on it, so they rely
     * on the list having loaded at least once.
     */
    private HomePageListAdapter adapter1;

    private JSONObject jsonData;
    private HomePageFragmentVipImagBean homePageFragmentVipImagBean;


    /**
     * Created in initView; onActivityCreated and addBannerView depend on it already existing.
     */
    private ViewHolder holder;
    /**
     * Written only by getScrollY.
     */
    private int page = 1;


    /**
     * Receives row actions from HomePageListAdapter, to which it is passed: what 0 and 1 like or
     * unlike a message, 2 and 3 follow or unfollow a user, 4 shares a row, 5 and 6 open
     * destination and tag screens.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {// 点赞
                Bundle bundle = msg.getData();

                int msg_id = bundle.getInt("msg_id");
                // Stored before the request so the reply in OnMessageResponse can find the same
                // row.
                position = bundle.getInt("position");
                requestLikeMsgFavour(msg_id);

            } else if (msg.what == 1) {// 取消点赞
                Bundle bundle = msg.getData();

                int msg_id = bundle.getInt("msg_id");
                position = bundle.getInt("position");
                requestCancelMsgFavour(msg_id);

            } else if (msg.what == 2) {// 关注
                Bundle bundle = msg.getData();
                // Stored in the field for refreshConcernListView and refreshUnconcernnListView to
                // match against.
                leader = bundle.getInt("leader");

                requestConcern(leader);

            } else if (msg.what == 3) {// 取消关注
                Bundle bundle = msg.getData();
                leader = bundle.getInt("leader");

                requestUnconcern(leader);

            } else if (msg.what == 4) {// 分享
                int index = msg.getData().getInt("index");
                // The index must still be valid in homePageList; the list is read directly with no
                // bounds check.
                HOME_PAGE homePage = homePageModelFetch.homePageList.get(index);
                String sharecontent;
                // Hot messages share a fixed text; others name their share address, falling back
                // to a default name when it is empty.
                if (homePage.getIs_hot_msg().equals("1")) {
                    sharecontent = "分享来自云游的热门话题";
                } else {
                    String destName = homePage.getShare_addr();
                    if (TextUtil.isEmpty(destName)) {
                        destName = "云游";
                    }
                    sharecontent = "分享一条来自" + destName + "的旅途圈";
                }
                String imgStr = "";
                // Only the first image is shared; a row with no images shares an empty image
                // string.
                if (homePage.imgsStr.length > 0) {
                    imgStr = homePage.imgsStr[0];
                }
                // The shared detail address is built from the message id and the hot flag; the
                // result comes back through iCallbackListener.
                ShareTool.startShare(mActivity, homePage.getContent(), imgStr, sharecontent, "http://m.travel-circle.example/mini_sns_detail.php?id=" + homePage.getMsg_id() + "&showentrance=" + homePage.getIs_hot_msg(), iCallbackListener, false, null, true);

            } else if (msg.what == 5) {
                Bundle bundle = msg.getData();
                String dest_id = bundle.getString("dest_id");
                String dest_name = bundle.getString("dest_name");
                int latlng_id = bundle.getInt("latlng_id");

                // Every screen started from this fragment uses request code 1000.
                DestQiQuActivity.startActivityForResult(mActivity, 1000, dest_id, dest_name, latlng_id);
            } else if (msg.what == 6) {
                Bundle bundle = msg.getData();
                int tagId = bundle.getInt("tagId");
                String tagName = bundle.getString("tagName");
                LaberQiQuActivity.startActivityForResult(mActivity, 1000, tagId, tagName);
            }

        }

    };

    /**
     * Double-tap state for onTouch: the number of taps so far and the time of the first and second
     * press.
     */
    int count = 0;
    int firClick = 0;
    int secClick = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the Context for every fetcher, dialog and screen start in this class.
        mActivity = activity;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view itself.
        mainView = inflater.inflate(R.layout.home_page_fragment, null);
        ButterKnife.bind(this, mainView);
        // Fetchers must exist before initView, whose reload button calls homePageModelFetch, and
        // jsonData must be built before initView posts it; initListener comes last because it uses
        // holder from initView.
        initModelFetch();
        // 初始化红人推荐的请求参数
        JsonVIP();
        initView();
        initListener();
        return mainView;
    }

    /**
     * Builds the body of the recommendation request: the current session plus a fixed pagination
     * block. A JSONException is only printed, leaving jsonData partly filled.
     */
    public void JsonVIP() {
        jsonData = new JSONObject();
        try {
            jsonData.put("session", SESSION.getInstance().toJson());
            jsonData.put("pagination", JsonVIpage());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Count and page are sent as strings; the request always asks for page 1 with up to 100 users,
     * and no later page is requested.
     */
    public JSONObject JsonVIpage() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", "100");
        jsonObject.put("page", "1");

        return jsonObject;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads as many rows as are already shown so a return to the screen keeps the list
        // length: with 25 rows PAGE_COUNT becomes 25, with 7 rows it stays at 10. The list reply
        // in OnMessageResponse sets it back to 10.
        if (homePageModelFetch.homePageList.size() > 10) {
            homePageModelFetch.PAGE_COUNT = homePageModelFetch.homePageList.size();
            requestHomePageMsgs(null);
        } else {
            homePageModelFetch.PAGE_COUNT = 10;
            requestHomePageMsgs(null);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // holder exists here because onCreateView, and so initView, runs before onActivityCreated;
        // the reply comes back under GET_XQ_ARTICLES and builds the banner.
        super.onActivityCreated(savedInstanceState);
        holder.newnessListModelFetch.getXQArticlesStyle(4, null);
    }

    private void initModelFetch() {
        homePageModelFetch = new HomePageModelFetch(mActivity);
        // All three fetchers report to this fragment, so their replies are told apart only by the
        // url passed to OnMessageResponse.
        homePageModelFetch.addResponseListener(this);

        toolModelFetch = new ToolModelFetch(mActivity);
        toolModelFetch.addResponseListener(this);

        shareReminderModelFetch = new ShareReminderModelFetch(mActivity);
        shareReminderModelFetch.addResponseListener(this);
    }

    /**
     * initview
     */
    private void initView() {

        loadMore.loadMoreFinish(false, true);
        // The progress view stays up until the first list reply or network error replaces it.
        progressLayout.showProgress();
        mainView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A manual reload shows a dialog, unlike the refreshes started from onResume and
                // pull-to-refresh.
                requestHomePageMsgs(SweetAlertDialog.getSweetAlertDialog(mActivity));
            }

        });

        LayoutInflater mInflater = mActivity.getLayoutInflater();
        View tabsHomePage = mInflater.inflate(R.layout.tabs_home_page, null);

        // Binds the header's tabs, banner pager and indicator; the header's own article fetcher
        // also reports to this fragment.
        holder = new ViewHolder(tabsHomePage);

        holder.newnessListModelFetch = new NewnessListModelFetch(mActivity);
        holder.newnessListModelFetch.addResponseListener(this);

        // The header is added before iniAdapter sets any adapter, so on older Android versions it
        // is accepted and it takes position 0 of the list.
        listView.addHeaderView(tabsHomePage);
        /*
         *  动画播放设置
         */
        homePageFragmentGifIamg.setImageResource(R.drawable.animation_list);
        // The cast holds only while the animation_list resource is an animation list drawable.
        anim = (AnimationDrawable) homePageFragmentGifIamg.getDrawable();
        anim.start();
        homePageFragmentGifIamg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.startToActivity(mActivity, GifActivity.class);

            }
        });
        iamg_esc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button hides the animation and itself, and nothing in this class shows
                // them again.
                iamg_esc.setVisibility(View.GONE);
                homePageFragmentGifIamg.setVisibility(View.GONE);

            }
        });
        /**
         * 红人推荐数据
         * */
        String instruUrl = UrlConst.NEW_SERVER_PRODUCTION + UrlConst.MSG_GET_TARENTO_RECOMMENDS;
        // Sent directly with OkHttpUtils instead of through a fetcher, so its reply does not pass
        // through OnMessageResponse; jsonData goes as the single form field named json.
        OkHttpUtils.post().url(instruUrl).addParams("json", String.valueOf(jsonData)).build()
                .execute(new StringCallback() {

                    // Errors are ignored, so a failed request just leaves the recommendation strip
                    // empty.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        homePageFragmentVipImagBean = gson.fromJson(response, HomePageFragmentVipImagBean.class);

                        dataHomeImagVIp = homePageFragmentVipImagBean.getData();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        // Nested scrolling is turned off so the strip's horizontal scrolling does
                        // not interfere with the surrounding vertical scrolling.
                        tabs_home_page_rec_view_list_data.setNestedScrollingEnabled(false);

                        tabs_home_page_rec_view_list_data.setLayoutManager(linearLayoutManager);
                        homePageFragmentVipImagAdapter = new HomePageFragmentVipImagAdapter(R.layout.home_page_fragment_vip_img_adapter_item, dataHomeImagVIp);
                        tabs_home_page_rec_view_list_data.setAdapter(homePageFragmentVipImagAdapter);
                        homePageFragmentVipImagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The position indexes dataHomeImagVIp, the same list the adapter
                                // shows.
                                PersonalHomepageActivity.startActivityForResult(mActivity, 1000, dataHomeImagVIp.get(position).getUser_id());
                            }
                        });
                    }
                });
    }

    /**
     * Estimates the list's scroll offset by treating every row as tall as the first visible child:
     * with that child 200 px high, position 3 and top -50, scrollY is 50 + 600 = 650, which is
     * under 2000, so page becomes 2. Returns 0 when the list has no children.
     */
    public int getScrollY() {
        int scrollY = 0;
        View c = listView.getChildAt(0);
        if (c != null) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int top = c.getTop();

            if ((-top + c.getHeight() * firstVisiblePosition) < 2000) {
                page = 2;
            } else {
                page = 1;
            }

            scrollY = -top + c.getHeight() * firstVisiblePosition;
        }
        return scrollY;
    }

    /**
     * addListener
     */
    private void initListener() {
         // Only the double-tap check in onTouch runs on these touches.
         actionBar.setOnTouchListener(this);
        MaterialHeader header = new MaterialHeader(mActivity);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(mActivity, 15), 0, DensityUtils.dp2px(mActivity, 10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setLastUpdateTimeRelateObject(mActivity);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // The refresh header stays visible for at least 1000 ms even when the reply is faster.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling starts a refresh only when the list itself can no longer scroll upward.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // No dialog here; the pull header itself shows progress, and iniAdapter or
                // OnNetWorkError end it with refreshComplete.
                requestHomePageMsgs(null);
            }
        });
        // load more container
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The load-more footer and the scroll listener in iniAdapter both call
                // requestHomePageMsgsMore when the list end is reached.
                requestHomePageMsgsMore();
            }
        });

        holder.lyTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpertActivity.startActivityForResult(mActivity, 1000);
            }
        });
        holder.lyTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Bound by ButterKnife to five views; the switch picks the action by view id.
     */
    @OnClick({R.id.home_page_fragment_text_view_hot_topic,
            R.id.relativeSelect,
            R.id.rightImageView,
            R.id.tvSelect,
            R.id.ivSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rightImageView:
                //跳转到发布页面
                if (SESSION.getInstance().isNull())
                    SignInNewActivity.startActivityForResult(mActivity, 1000);
                else
                    PublishActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.ivSelect://下拉按钮操作
                // The arrow makes the list tab active in colour but leaves the tab underlines and
                // content as they are; it only opens the filter popup.
                homePageFragmentTextViewHotTopic.setTextColor(getResources().getColor(R.color.gray));
                tvSelect.setTextColor(getResources().getColor(R.color.color_black));
                showWindow();

                break;
            case R.id.tvSelect://下拉按钮选择全部美页面
                homePageFragmentTextViewHotTopic.setTextColor(getResources().getColor(R.color.gray));
                tvSelect.setTextColor(getResources().getColor(R.color.color_black));

                // The list tab shows its underline and the recommendation strip and hides the hot
                // topic container.
                homePageFragmentX01.setVisibility(View.VISIBLE);
                homePageFragmentX02.setVisibility(View.INVISIBLE);
                homePageFragmentHotTopic.setVisibility(View.GONE);
                tabs_home_page_rec_view_list_data.setVisibility(View.VISIBLE);
                break;

            case R.id.home_page_fragment_text_view_hot_topic://热门话题

                homePageFragmentTextViewHotTopic.setTextColor(getResources().getColor(R.color.color_black));
                tvSelect.setTextColor(getResources().getColor(R.color.gray));
                homePageFragmentX01.setVisibility(View.INVISIBLE);
                homePageFragmentX02.setVisibility(View.VISIBLE);
                tabs_home_page_rec_view_list_data.setVisibility(View.GONE);

                homePageFragmentHotTopic.setVisibility(View.VISIBLE);
                // Each click replaces the container's content with a new fragment instance, so the
                // hot topic view is rebuilt every time it is chosen.
                FragmentManager fm = getFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                HotQiQuActivity hotQiQuActivity = new HotQiQuActivity();
                transaction.replace(R.id.home_page_fragment_hot_topic, HotQiQuActivity.newInstance("通讯录"))
                        .commit();

                break;
        }
    }

    /*
        *  点击向下按钮调用popWindow
        */
    public void showWindow() {
        // The popup, its two options and its listeners are built once; later calls only show it
        // again.
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout menuPopWindowHomePage = (RelativeLayout) inflater.inflate(R.layout.home_page_popup_window, null);
            ListView listView = (ListView) menuPopWindowHomePage.findViewById(R.id.listView);
            List<String> list = new ArrayList<>();//筛选选项
            list.add("全部");
            list.add("关注的人");

            homePageSelectAdapter = new HomePageSelectAdapter(mActivity, list);
            listView.setAdapter(homePageSelectAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 gives scope 0 and any other gives scope 1, so the request below
                    // filters by the chosen option.
                    if (position == 0) {
                        scope = 0;
                    } else {
                        scope = 1;
                    }
                    // The second option needs a session; without one sign-in opens and the popup
                    // stays open, while scope has already been set to 1.
                    if (scope == 1 && SESSION.getInstance().isNull())//未登录执行登录页面操作
                        SignInNewActivity.startActivityForResult(mActivity, 1000);
                    else {
                        tvSelect.setText(list.get(position));
                        requestHomePageMsgs(SweetAlertDialog.getSweetAlertDialog(mActivity));
                        popupWindow.dismiss();
                    }
                }
            });

            // Focusable and outside-touchable together let a tap outside close the popup, which
            // also runs the dismiss listener.
            popupWindow = new PopupWindow(menuPopWindowHomePage, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu));

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Turns the arrow back from 180 to 0 degrees, undoing the turn made when the
                    // popup opens.
                    ObjectAnimator.ofFloat(ivSelect, "rotation", 180, 0).setDuration(500).start();
                }
            });

        }
        // Drops down below relativeSelect, moved 20 dp to the left.
        popupWindow.showAsDropDown(relativeSelect, -DensityUtils.dp2px(mActivity, 20), 0);
        ObjectAnimator.ofFloat(ivSelect, "rotation", 0, 180).setDuration(500).start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Counts presses on the action bar: the first stores its time, the second compares:
        // presses 600 ms apart scroll the list to the top, 1500 ms apart do nothing. After any
        // second press the state resets, so the next press starts a new pair.
        switch (v.getId()) {
            case R.id.actionBar:
                // 双击标题栏回到列表顶部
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
        // Returning false leaves the touch to the action bar's normal handling.
        return false;
    }


    private void requestHomePageMsgs(SweetAlertDialog sweetAlertDialog) {
        // The optional dialog is handed to the fetcher; the reply arrives in OnMessageResponse
        // under MSG_GET_HOME_PAGE_MSGS.
        homePageModelFetch.getHomePageMsgs(scope, sweetAlertDialog);
    }

    private void requestHomePageMsgsMore() {
        // More rows use the same scope as the current list.
        homePageModelFetch.getHomePageMsgsMore(scope);
    }

    /**
     * 点赞
     *
     * @param msg_id
     */
    private void requestLikeMsgFavour(int msg_id) {

        toolModelFetch.likeMsgFavour(msg_id);
    }

    /**
     * 取消点赞
     *
     * @param msg_id
     */
    private void requestCancelMsgFavour(int msg_id) {

        toolModelFetch.cancelMsgFavour(msg_id);
    }

    /**
     * 关注
     *
     * @param leader
     */
    private void requestConcern(int leader) {

        toolModelFetch.concern(leader);
    }

    /**
     * 取消关注
     *
     * @param leader
     */
    private void requestUnconcern(int leader) {

        toolModelFetch.unconcern(leader);
    }


    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Replies are told apart only by url; each branch reads the fetchers' shared state, not
        // the JSON passed in.
        if (url.equals(UrlConst.MSG_GET_HOME_PAGE_MSGS)) {
            // Restores the default page size after onResume may have raised it.
            homePageModelFetch.PAGE_COUNT = 10;
            iniAdapter();
        } else if (url.equals(UrlConst.MSG_FAVOUR)) {
            // Uses the row index stored by the handler; the count and flag are changed locally,
            // with no reload.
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
            loadMore.loadMoreError(1, "");
        } else if (url.equals(UrlConst.MSG_HAS_SHAREMEDAL)) {
            // The medal popup appears only if the reply produced a reminder.
            if (shareReminderModelFetch.reminderBean != null) {
                MedalReminderPopWindow medalReminderPopWindow = new MedalReminderPopWindow(mActivity, shareReminderModelFetch.reminderBean);
                medalReminderPopWindow.showPopupWindow(actionBar);
            }
        } else if (url.equals(UrlConst.GET_XQ_ARTICLES)) {
            addBannerView();
        }
    }

    @Override
    public void OnNetWorkError(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) throws JSONException {
        // Ends any running pull refresh; the error view replaces the progress view only while no
        // list content is shown, so an already loaded list stays visible.
        ptrFrame.refreshComplete();
        if (progressLayout.getState() != ProgressLayout.State.CONTENT)
            progressLayout.showNetError();
        loadMore.loadMoreError(1, "");
    }

    /**
     * Ends any pull refresh, then shows an error text for an empty list or the list itself; the
     * footer is told whether more pages exist from paginated.more, with 1 meaning more.
     */
    private void iniAdapter() {
        ptrFrame.refreshComplete();
        if (homePageModelFetch.homePageList.size() == 0) {
            progressLayout.showErrorText(mActivity.getResources().getString(R.string.no_date_please_to_other_page));
        } else {

            if (homePageModelFetch.paginated != null)
                if (homePageModelFetch.paginated.more == 1)
                    loadMore.loadMoreFinish(false, true);
                else
                    loadMore.loadMoreFinish(false, false);


            // Adapter and scroll listener are made once per list view; later replies only notify.
            if (adapter1 == null || listView.getAdapter() == null) {
                adapter1 = new HomePageListAdapter(mActivity, homePageModelFetch.homePageList, handler);
                listView.setAdapter(adapter1);
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // The header is position 0, so the strip is shown again only when the
                        // header is the first item and its top is at 0.
                        if (firstVisibleItem == 0) {
                            View firstVisibleItemView = listView.getChildAt(0);
                            if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                                Log.d("ListView", "##### 滚动到顶部 #####");
                                tabs_home_page_rec_view_list_data.setVisibility(View.VISIBLE);
                            }
                        } else if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                            // The last row ending exactly at the list's bottom edge counts as the
                            // end of the list and requests the next page.
                            View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
                            if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == listView.getHeight()) {

                                requestHomePageMsgsMore();
                            }
                        }

                        // Once a position above 1 is first, for example with position 2 at the
                        // top, the strip is hidden.
                        if (firstVisibleItem > 1) {
                            tabs_home_page_rec_view_list_data.setVisibility(View.GONE);
                        }
                    }
                });
            }
            adapter1.notifyDataSetChanged();
            progressLayout.showContent();
        }
    }

    /**
     * Marks every row by the followed user, not just the tapped one; rows match when their user id
     * string equals leader written as text.
     */
    private void refreshConcernListView() {
        for (HOME_PAGE homePage : homePageModelFetch.homePageList) {
            if (homePage.getUser_id().equals("" + leader)) {
                homePage.setIs_concern("1");
            }

        }
        adapter1.notifyDataSetChanged();
    }

    private void refreshUnconcernnListView() {
        // Shows its confirmation toast before the rows are updated, the reverse of
        // refreshConcernListView, which shows none.
        ToastUtils.show("已取消关注");
        for (HOME_PAGE homePage : homePageModelFetch.homePageList) {
            if (homePage.getUser_id().equals("" + leader)) {

                homePage.setIs_concern("0");
            }
        }


        adapter1.notifyDataSetChanged();
    }

    private void requestHasSharemedal() {
        // The reply arrives under MSG_HAS_SHAREMEDAL and may show the medal popup.
        shareReminderModelFetch.hasSharemedal();
    }

    /**
     * Passed to ShareTool.startShare from the share message; reports start and result of a share.
     */
    private CallbackConfig.ICallbackListener iCallbackListener = new SocializeListeners.SnsPostListener() {
        @Override
        public void onStart() {
            ToastUtils.show("小七准备分享中....");
        }

        // 分享结果
        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode,
                               SocializeEntity entity) {
            // int eCode：返回码。200代表分享成功。
            if (eCode == 200) {
                // The dialog and medal check are skipped when the activity is already finishing.
                if (!mActivity.isFinishing()) {
                    new SweetAlertDialog(mActivity, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setCustomImage(R.drawable.beer1)
                            .setTitleText("分享成功")
                            .show();

                    requestHasSharemedal();
                }
            } else {
                ToastUtils.show("分享失败");
            }

        }
    };

    /**
     * 顶部轮播文章
     */
    public void addBannerView() {
        // Rebuilds the banner pages from the article fetcher's list: clears the old pages, sizes
        // the pager and inflates one page per article.
        holder.bannerListView.clear();
        // The pager height follows the screen width: a 1080 px wide screen gives 1080 × 0.37466… ≈
        // 404.6, truncated to 404 px.
        int width = (int) (ScreenUtils.getWidth() * 0.37466666666666665);
        DynamicSizeUtils.setHeight(mActivity, holder.bannerViewpager, width);
        for (int i = 0; i < holder.newnessListModelFetch.newnessListBeanList.size(); i++) {
            final NewnessListBean newnessListBean = holder.newnessListModelFetch.newnessListBeanList.get(i);
            View viewOne = LayoutInflater.from(mActivity).inflate(R.layout.found_poster_item, null);
            ImageView ivIcon = (ImageView) viewOne.findViewById(R.id.ivIcon);
            TextView tvTitle = (TextView) viewOne.findViewById(R.id.tvTitle);

            imageLoader.displayImage(newnessListBean.getFile_url(), ivIcon, LordavexApplication.options);
            String title;
            // Titles of 15 or more characters keep their first 15: a 20-character title shows 15,
            // and a title of exactly 15 is unchanged.
            if (newnessListBean.getTitle().length() >= 15) {
                title = newnessListBean.getTitle().substring(0, 15);
            } else {
                title = newnessListBean.getTitle();
            }
            tvTitle.setText(title);

            holder.bannerListView.add(viewOne);
            viewOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each page opens its own article; the bean is final so the listener keeps the
                    // one from its loop pass.
                    NewnessWebActivity.startActivityForResult(mActivity, 1000, newnessListBean.getArticle_id());
                }
            });

        }
        // The adapter is created on the first call with bannerListView; later calls only notify it
        // after the list has been refilled.
        if (holder.bannerPageAdapter == null) {
            holder.bannerPageAdapter = new ViewPagerAdapter(holder.bannerListView);
            holder.bannerViewpager.setAdapter(holder.bannerPageAdapter);
        } else {
            holder.bannerPageAdapter.notifyDataSetChanged();
        }
        // The indicator is bound again and refreshed so its dots match the new page count.
        holder.indicator.setViewPager(holder.bannerViewpager);//设置viewpage下面的指示灯
        holder.indicator.notifyDataSetChanged();
        holder.bannerViewpager.startAutoScroll();// 自动滚动
        holder.bannerViewpager.setCurrentItem(0);// 设置第一个显示位

    }

    /**
     * Holds the list header's views, bound by ButterKnife from the inflated header layout, plus
     * the banner's pages, adapter and article fetcher, so addBannerView can rebuild the banner in
     * place.
     */
    static class ViewHolder {
        ArrayList<View> bannerListView = new ArrayList<>();
        ViewPagerAdapter bannerPageAdapter;
        NewnessListModelFetch newnessListModelFetch;
        @Bind(R.id.lyTab1)
        LinearLayout lyTab1;
        @Bind(R.id.lyTab2)
        LinearLayout lyTab2;

        @Bind(R.id.banner_viewpager)
        AutoScrollViewPager bannerViewpager;
        @Bind(R.id.indicator)
        PageIndicator indicator;//viewpage下面的指示灯

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
