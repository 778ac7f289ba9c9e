/*
 * Shows one user's homepage: a profile header, a paged list of that user's posts, a row of medal
 * icons, and pop-up lists of the users they follow, their followers and their ordered goods.
 * onCreate binds the views, builds the model fetchers, popups and listeners, and then fires the
 * first requests. All four fetchers report back to OnMessageResponse, which picks a view-update
 * method by request URL. The fetchers hold the lists the adapters are built on, so each update
 * only redraws an adapter. Like and unlike taps on posts come in through a Handler, and medal
 * reminders come in as broadcasts while the activity lives.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.dragtoplayout.DragTopLayout;
import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.chattingactivity.JiguangChatActivity;
import com.lordavex.android.adapter.PersonalHomepageListAdapter;
import com.lordavex.android.adapter.community.FriendFragment1Adapter;
import com.lordavex.android.adapter.community.FriendFragment2Adapter;
import com.lordavex.android.adapter.community.PersonalHomepageWindow3Adapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.ReminderImgConst;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.community.IM_USER;
import com.lordavex.android.model.community.MY_FRIEND_CONCERNS;
import com.lordavex.android.model.community.MY_FRIEND_FOLLOWERS;
import com.lordavex.android.model.community.PERSONAL_MSG;
import com.lordavex.android.model.instrument.MedalBean;
import com.lordavex.android.model.instrument.ReminderBean;
import com.lordavex.android.modelfetch.community.MyFriendModelFetch;
import com.lordavex.android.modelfetch.community.PersonalHomepageModelFetch;
import com.lordavex.android.modelfetch.community.ToolModelFetch;
import com.lordavex.android.modelfetch.instrument.MedalsModelFetch;
import com.lordavex.android.tool.community.ImageLook;
import com.lordavex.android.view.HackyViewPager;
import com.lordavex.android.view.chattingview.CircleImageView;
import com.lordavex.android.view.instrument.MedalReminderPopWindow;
import com.lordavex.android.view.instrument.PersonalXZPopWindow;
import com.lordavex.android.view.instrument.PersonalXZintroducePopWindow;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人主页
 */
public class PersonalHomepageActivity extends BaseActivity implements BusinessResponse, View.OnClickListener{
    /**
     * These views are filled by ButterKnife.bind(this) in onCreate, so none of them may be used
     * before that call.
     */
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvFocusCount)
    TextView tvFocusCount;
    @Bind(R.id.linearFocus)
    LinearLayout linearFocus;
    @Bind(R.id.tvFllowers)
    TextView tvFllowers;
    @Bind(R.id.linearFllower)
    LinearLayout linearFllower;
    @Bind(R.id.tvPublishNumber)
    TextView tvPublishNumber;
    @Bind(R.id.linearPublish)
    LinearLayout linearPublish;
    @Bind(R.id.linearContent)
    LinearLayout linearContent;
    @Bind(R.id.tvAttention)
    TextView tvAttention;
    @Bind(R.id.tvPrivateMsg)
    TextView tvPrivateMsg;
    @Bind(R.id.linearBtContent)
    LinearLayout linearBtContent;
    @Bind(R.id.ivIcon)
    CircleImageView ivIcon;
    @Bind(R.id.ivSex)
    ImageView ivSex;
    @Bind(R.id.relativeIcon)
    RelativeLayout relativeIcon;//个人信息
    @Bind(R.id.head_layout)
    RelativeLayout headLayout;
    @Bind(R.id.topViewLayout)
    LinearLayout topViewLayout;//topViewLayout
    @Bind(R.id.listView)
    ListView listView;
    /**
     * loadMore wraps listView and drives paging: its load-more handler fetches the next page of
     * posts, and it also receives the scroll listener.
     */
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;//listView
    @Bind(R.id.contentViewLayout)
    LinearLayout contentViewLayout;
    @Bind(R.id.dragTopLayout)
    DragTopLayout dragTopLayout;//dragTopLayout

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.share)
    ImageView share;//actionBar相关
    @Bind(R.id.productDetailActionBar)
    RelativeLayout productDetailActionBar;//actionBar

    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    /**
     * expandedImage and container are passed to ImageLook when ivIcon is tapped.
     */
    @Bind(R.id.expanded_image)
    HackyViewPager expandedImage;
    @Bind(R.id.container)
    RelativeLayout container;

    @Bind(R.id.tvSignature)
    TextView tvSignature;

    @Bind(R.id.ivCommunityAdmin)
    ImageView ivCommunityAdmin;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * All four fetchers are created in initModelFetch with this activity as their response
     * listener. They hold the lists and paging state that the adapters and popups read.
     */
    private PersonalHomepageModelFetch personalHomepageModelFetch;//个人主页
    private ToolModelFetch toolModelFetch;
    private MyFriendModelFetch myFriendModelFetch;//关注信息
    private MedalsModelFetch medalsModelFetch;//获取勋章列表

    private PersonalHomepageListAdapter adapter;
    /**
     * The user id of the profile shown, read from the "uid" extra. Some requests send it as a
     * string and others parse it with Integer.parseInt, so it must be a decimal integer or those
     * calls throw NumberFormatException.
     */
    private String uid;

    private Resources res;
    /**
     * The mutated background of the top bar. Its alpha follows the drag panel's slide ratio.
     */
    private Drawable actionBarBackgroud;

    /**
     * Holds the list header's views. It is created in initView, so it must not be used before that
     * call.
     */
    private ViewHolder1 holder1;
    private PersonalXZPopWindow personalXZPopWindow;
    private PersonalXZintroducePopWindow personalXZintroducePopWindow;

    //弹出框3
    private PersonalHomepageWindow3Adapter personalHomepageWindow3Adapter;
    /**
     * loadMore3 and popupWindow3 are built once in initWindow3 and shown under the header's title
     * row.
     */
    private LoadMoreListViewContainer loadMore3;
    private PopupWindow popupWindow3;

    /**
     * Receives like and unlike requests through the handler passed to the list adapter. Each
     * message's bundle carries the post id and the post's index in personalMsgList.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 likes a post. The local count and flag change and the list is redrawn right
            // away, without waiting for the server's reply.
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                int msg_id = bundle.getInt("msg_id");
                int position = bundle.getInt("position");

                // position indexes personalMsgList directly, with no header offset, unlike the
                // list's item-click handler.
                PERSONAL_MSG msg1 = personalHomepageModelFetch.personalMsgList.get(position);
                msg1.setFavour_count(msg1.getFavour_count() + 1);
                msg1.setIs_favour("1");
                requestLikeMsgFavour(msg_id);//第二步:发送喜欢请求
                adapter.notifyDataSetChanged();
            } else if (msg.what == 1) {
                Bundle bundle = msg.getData();
                int msg_id = bundle.getInt("msg_id");
                int position = bundle.getInt("position");

                PERSONAL_MSG msg1 = personalHomepageModelFetch.personalMsgList.get(position);
                msg1.setFavour_count(msg1.getFavour_count() - 1);
                msg1.setIs_favour("0");

                requestCancelMsgFavour(msg_id);//第二步:发送不喜欢请求
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * popupWindow1 lists the users this profile follows (myFriendConcernsList), and popupWindow2
     * lists its followers (myFriendFollowersList). Each has its own load-more container and
     * adapter.
     */
    private PopupWindow popupWindow1;
    private LoadMoreListViewContainer loadMore1;
    private LoadMoreListViewContainer loadMore2;
    private FriendFragment1Adapter friendFragment1Adapter;
    private FriendFragment2Adapter friendFragment2Adapter;
    private PopupWindow popupWindow2;

    /**
     * Opens the homepage of the given user. The uid extra is read back in initIntent, and
     * requestCode comes back to the caller's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String uid) {
        Intent intent = new Intent(activity, PersonalHomepageActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_homepage);
        // Binding must come first, because every init method below reads bound fields.
        ButterKnife.bind(this);

        // The order matters. initView creates holder1, which initListener uses. initModelFetch
        // must run before the three initWindow calls, because their adapters are built on the
        // fetchers' lists.
        initIntent();
        initView();
        initActionBar();
        initDragTopLayout();
        initModelFetch();
        initWindow1();
        initWindow2();
        initWindow3();
        initListener();

        // Requests start only after every fetcher has its listener, so each response reaches
        // OnMessageResponse. Only the profile request is given a dialog.
        requestGetMsgUserInfo(uid, SweetAlertDialog.getSweetAlertDialog(this));//第一步:获取个人信息
        requestGetPersonalMsgs(uid, null);//第一步:获取个人文章
        requestGetOrderedGoods(null);
        requestGetTripList(uid,0,null);//第一步:获取勋章
        // The medal reminder receiver stays registered until onDestroy unregisters it.
        registerMessageReceiver();
    }

    private void initIntent() {
        uid = getIntent().getStringExtra("uid");
    }

    private void initView() {
        res = getResources();
        // The progress view stays up until initListView shows the content, after the first page of
        // posts arrives.
        progressLayout.showProgress();
        // The reload button repeats only the profile and post requests, not the ordered-goods or
        // medal requests.
        findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGetMsgUserInfo(uid, SweetAlertDialog.getSweetAlertDialog(PersonalHomepageActivity.this));//第一步:获取个人信息
                requestGetPersonalMsgs(uid, null);//第一步:获取个人文章
            }
        });


        // The header is inflated without a parent, so it gets its layout params when added to the
        // list.
        View headerView = getLayoutInflater().inflate(R.layout.layout_personal_homepage_title, null);
        holder1 = new ViewHolder1(headerView);
        // The header takes list position 0, which is why the item-click handler subtracts one.
        // Adding it before setAdapter matters on older platform versions, which reject headers
        // added after an adapter is set.
        listView.addHeaderView(headerView);
        holder1.linearDy.setOnClickListener(this);
    }

    private void initModelFetch() {
        personalHomepageModelFetch = new PersonalHomepageModelFetch(this);
        personalHomepageModelFetch.addResponseListener(this);

        toolModelFetch = new ToolModelFetch(this);
        toolModelFetch.addResponseListener(this);

        myFriendModelFetch = new MyFriendModelFetch(this);
        myFriendModelFetch.addResponseListener(this);

        medalsModelFetch = new MedalsModelFetch(this);
        medalsModelFetch.addResponseListener(this);
    }

    private void initActionBar() {
        // mutate gives this view its own drawable state. Changing the alpha then does not affect
        // other views that share the same background resource.
        actionBarBackgroud = productDetailActionBar.getBackground().mutate();
        // The bar starts fully transparent, and setActionBarBackgroud fades it in as the panel
        // slides.
        actionBarBackgroud.setAlpha(0);
    }

    private void initListener() {
        // Paging is marked as having more pages before any data arrives. initListView later sets
        // it from the server's paging flag.
        loadMore.loadMoreFinish(false, true);
        loadMore.useDefaultFooter();

        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                requestGetPersonalMsgsMore(uid);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position counts the header row, so post i sits at position i + 1. A tap on the
                // header at position 0 does nothing.
                if (position - 1 >= 0) {
                    PERSONAL_MSG msg = personalHomepageModelFetch.personalMsgList.get(position - 1);
                    // Request code 1000 is the one this activity uses for every screen it starts
                    // for a result.
                    NoteDetailActivity2.startActivityForResult(PersonalHomepageActivity.this, 1000, msg.getMsg_id(), 0);
                }
            }
        });
        holder1.linearDy.setOnClickListener(this);
        loadMore.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The drag panel is enabled only when scrolling stops with the first item shown and
                // its top at 0 or below it on screen, i.e. the list is at its very top. While scrolling
                // the touch mode keeps its last value.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Guards against a scroll state change that arrives while the list has no
                    // children or after listView has been set to null.
                    if (listView != null && listView.getChildCount() > 0) {
                        boolean enable = false;
                        if (listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0).getTop() < 0) {
                            enable = false;
                            onTopState(enable);
                        } else {
                            // top item is full
                            // visible
                            enable = true;
                            onTopState(enable);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // The medal-introduction popup is built once and reused on every tap of the header's info
        // icon.
        personalXZintroducePopWindow = new PersonalXZintroducePopWindow(PersonalHomepageActivity.this);
        holder1.ivIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                personalXZintroducePopWindow.showPopupWindow(holder1.ivIntroduce);
            }
        });
    }

    /**
     * Turns the drag panel's touch handling on or off, so the panel only takes drags while the
     * list is at its top.
     */
    private void onTopState(boolean enable) {
        dragTopLayout.setTouchMode(enable);
    }

    /**
     * Builds popupWindow1 only while it is null, so showWindow1 can call it again without
     * rebuilding it.
     */
    private void initWindow1() {
        if (popupWindow1 == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout linearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.personal_popupwindow, null);
            View viewZZ = linearLayout.findViewById(R.id.viewZZ);
            ListView listView = (ListView) linearLayout.findViewById(R.id.listView);
            loadMore1 = (LoadMoreListViewContainer) linearLayout.findViewById(R.id.loadMore);

            // The adapter wraps myFriendConcernsList from the fetcher. initWindow1Adapter redraws
            // it when a concerns response arrives.
            friendFragment1Adapter = new FriendFragment1Adapter(PersonalHomepageActivity.this, myFriendModelFetch.myFriendConcernsList);
            listView.setAdapter(friendFragment1Adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This list has no header, so position indexes the data list directly.
                    MY_FRIEND_CONCERNS friend = myFriendModelFetch.myFriendConcernsList.get(position);
                    // Opens another homepage, for the tapped user, on top of this one.
                    PersonalHomepageActivity.startActivityForResult(PersonalHomepageActivity.this, 1000, friend.getUser_id());
                }
            });

            // A tap on viewZZ dismisses the popup.
            viewZZ.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                }
            });

            loadMore1.useDefaultFooter();
            loadMore1.setLoadMoreHandler(new LoadMoreHandler() {

                @Override
                public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                    requestGetConcernsMore();
                }
            });
            // The popup starts with no more pages, until initWindow1Adapter reads
            // paginatedConcerns.
            loadMore1.loadMoreFinish(false, false);

            // A full-screen popup. Focusable, outside-touchable and a background drawable together
            // let outside touches and the back key dismiss it; older platform versions only allow
            // this when a background is set.
            popupWindow1 = new PopupWindow(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow1.setAnimationStyle(R.style.mypopwindow_anim_style);
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
        }
    }

    private void showWindow1() {
        if (popupWindow1 == null) {
            initWindow1();
        }

        // Anchored below linearFocus, the row that was tapped.
        popupWindow1.showAsDropDown(linearFocus, 0, 0);
    }

    /**
     * Same structure as initWindow1, but built over myFriendFollowersList and paging through
     * requestGetFollowersMore.
     */
    private void initWindow2() {
        if (popupWindow2 == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout linearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.personal_popupwindow, null);
            View viewZZ = linearLayout.findViewById(R.id.viewZZ);
            ListView listView = (ListView) linearLayout.findViewById(R.id.listView);
            loadMore2 = (LoadMoreListViewContainer) linearLayout.findViewById(R.id.loadMore);

            friendFragment2Adapter = new FriendFragment2Adapter(PersonalHomepageActivity.this, myFriendModelFetch.myFriendFollowersList);
            listView.setAdapter(friendFragment2Adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MY_FRIEND_FOLLOWERS friend = myFriendModelFetch.myFriendFollowersList.get(position);
                    PersonalHomepageActivity.startActivityForResult(PersonalHomepageActivity.this, 1000, friend.getUser_id());
                }
            });

            viewZZ.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                }
            });

            loadMore2.useDefaultFooter();
            loadMore2.setLoadMoreHandler(new LoadMoreHandler() {

                @Override
                public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                    requestGetFollowersMore();
                }
            });
            loadMore2.loadMoreFinish(false, false);

            popupWindow2 = new PopupWindow(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow2.setAnimationStyle(R.style.mypopwindow_anim_style);
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        }
    }

    private void showWindow2() {
        if (popupWindow2 == null) {
            initWindow2();
        }

        // Also anchored below linearFocus, even though this popup opens from linearFllower.
        popupWindow2.showAsDropDown(linearFocus, 0, 0);
    }

    //订单动态弹框
    private void initWindow3() {
        // A popup for the user's ordered goods, built on orderedGoodsList from
        // personalHomepageModelFetch.
        if (popupWindow3 == null) {
            LayoutInflater mLayoutInflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout linearLayout3 = (LinearLayout) mLayoutInflater3.inflate(R.layout.personal_popupwindow3, null);
            View viewZZ = linearLayout3.findViewById(R.id.viewZZ);
            loadMore3= (LoadMoreListViewContainer) linearLayout3.findViewById(R.id.loadMore);
            ListView listView3= (ListView) linearLayout3.findViewById(R.id.listView);
            personalHomepageWindow3Adapter=new PersonalHomepageWindow3Adapter(PersonalHomepageActivity.this,personalHomepageModelFetch.orderedGoodsList);
            listView3.setAdapter(personalHomepageWindow3Adapter);

            listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the detail page for the tapped row's goods_id. This list has no
                    // header, so position needs no offset.
                    ProductDetailActivity.startActivity(PersonalHomepageActivity.this, personalHomepageModelFetch.orderedGoodsList.get(position).getGoods_id(), "0", "222");//产品详情
                }
            });


            popupWindow3 = new PopupWindow(linearLayout3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow3.setAnimationStyle(R.style.mypopwindow_anim_style);
            popupWindow3.setFocusable(true);
            popupWindow3.setOutsideTouchable(true);
            popupWindow3.setBackgroundDrawable(new BitmapDrawable());


            viewZZ.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow3.dismiss();
                }
            });

            loadMore3.useDefaultFooter();
            loadMore3.setLoadMoreHandler(new LoadMoreHandler() {

                @Override
                public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                    //popupWindow中加载更多
                   requestGetOrderedGoodsMore();
                }
            });
        }
    }

    private void showWindow3() {
        if (popupWindow3 == null) {
            initWindow3();
        }

        // Anchored under holder1.linearTitle in the list header, not under the tapped linearDy.
        popupWindow3.showAsDropDown(holder1.linearTitle, 0, 0);
    }

    private void initDragTopLayout() {
        // The top panel collapses to 48dp converted to pixels for the screen density, for example
        // 144 px at density 3.
        dragTopLayout.setCollapseOffset(DensityUtils.dp2px(this, 48));
        dragTopLayout.listener(new DragTopLayout.PanelListener() {
            @Override
            public void onPanelStateChanged(DragTopLayout.PanelState panelState) {
            }

            @Override
            public void onSliding(float ratio) {
                // Each slide step re-tints the top bar from the panel's ratio.
                setActionBarBackgroud(ratio);
            }

            @Override
            public void onRefresh() {

            }
        });
    }

    /**
     * A ratio of 1 or more gives a clear bar with no title. A ratio of 0 or less gives an opaque
     * bar titled 个人主页. In between, alpha is (1 - ratio) * 255 truncated, so 0.4 gives 153.
     */
    private void setActionBarBackgroud(float ratio) {
        if (actionBarBackgroud != null) {
            if (ratio >= 1.0f) {
                actionBarBackgroud.setAlpha(0);
                title.setText("");
            } else if (ratio <= 0.0f) {
                title.setText("个人主页");
                actionBarBackgroud.setAlpha(255);
            } else {
                actionBarBackgroud.setAlpha(((int) ((1 - ratio) * 255)));
            }
        }
    }

    @Override
    @OnClick({ R.id.relativeIcon,R.id.logoLayout,R.id.ivIcon, R.id.linearPublish, R.id.linearFllower, R.id.linearFocus, R.id.tvAttention, R.id.tvPrivateMsg,R.id.topViewLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearDy:
                showWindow3();
                break;
            case R.id.ivIcon:
                // The tapped avatar view and the single profile icon URL are passed to ImageLook,
                // then zoomImageFromThumb(0) is called for that URL.
                List<View> viewList = new ArrayList<View>();
                viewList.add(view);
                ImageLook imageLook = new ImageLook(this,container, expandedImage, new String[]{personalHomepageModelFetch.personalInfo.getIcon()}, viewList, false);
                imageLook.zoomImageFromThumb(0);
                break;
            case R.id.linearPublish:
                // Tapping the post count opens or closes the top panel.
                dragTopLayout.toggleTopView();
                break;
            case R.id.linearFllower:
                // The follower and followed lists need a signed-in session. Without one, the
                // sign-in screen opens instead.
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(this, 1000);
                } else {
                    // The first page is requested each time the popup opens. The response then
                    // redraws the popup's adapter through OnMessageResponse.
                    requestGetFollowers(null);
                    showWindow2();
                }
                break;

            case R.id.linearFocus:
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(this, 1000);
                } else {
                    requestGetConcerns(null);
                    showWindow1();
                }
                break;

            case R.id.tvAttention:
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(this, 1000);
                } else if (personalHomepageModelFetch.personalInfo.getIs_concern().equals("1")) {
                    requestUnconcern(uid);
                } else {
                    requestConcern(uid);
                }
                break;
            case R.id.tvPrivateMsg:
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(this, 1000);
                } else {
                    // A chat needs the other user's community name and a logged-in chat account
                    // (log state 1). Otherwise a toast explains which of the two is missing.
                    if (!TextUtils.isEmpty(personalHomepageModelFetch.personalInfo.getCommunity_user_name())) {
                        if(IM_USER.getImUser().getLogState()==1){
                            Intent intent = new Intent();
                            String targetId = personalHomepageModelFetch.personalInfo.getCommunity_user_name();
                            intent.putExtra("targetId", targetId);
                            intent.putExtra("targetAppKey", "YOUR_JPUSH_APP_KEY");//对方的appkey
                            intent.putExtra("userName", personalHomepageModelFetch.personalInfo.getUser_name());
                            intent.setClass(this, JiguangChatActivity.class);
                            startActivity(intent);
                        }else{
                            ToastUtils.show("对不起，小七登陆出了点故障，需退出重新登陆!");
                        }

                    } else {
                        ToastUtils.show("对不起，没有找到该用户!");
                    }
                }
                break;

            // logoLayout closes this screen.
            case R.id.logoLayout:
                finish();
                break;
        }
    }

    private void requestGetMsgUserInfo(String uid, SweetAlertDialog sweetAlertDialog) {
        personalHomepageModelFetch.getMsgUserInfo(uid, sweetAlertDialog);
    }

    private void requestGetPersonalMsgs(String uid, SweetAlertDialog sweetAlertDialog) {
        // Integer.parseInt throws NumberFormatException if uid is null or not a decimal integer;
        // the same holds for the other requests that parse it.
        personalHomepageModelFetch.getPersonalMsgs(Integer.parseInt(uid), sweetAlertDialog);
    }

    private void requestGetPersonalMsgsMore(String uid) {
        personalHomepageModelFetch.getPersonalMsgsMore(Integer.parseInt(uid));
    }

    private void requestLikeMsgFavour(int msg_id) {
        toolModelFetch.likeMsgFavour(msg_id);
    }

    private void requestCancelMsgFavour(int msg_id) {
        toolModelFetch.cancelMsgFavour(msg_id);
    }

    private void requestGetConcerns(SweetAlertDialog sweetAlertDialog) {
        // Concern and follower requests read the uid field rather than a parameter, so they always
        // refer to the profile being shown.
        myFriendModelFetch.getConcerns(uid, sweetAlertDialog);
    }

    private void requestGetConcernsMore() {
        myFriendModelFetch.getConcernsMore(uid);
    }

    private void requestGetFollowers(SweetAlertDialog sweetAlertDialog) {
        myFriendModelFetch.getFollowers(uid, sweetAlertDialog);
    }

    private void requestGetFollowersMore() {
        myFriendModelFetch.getFollowersMore(uid);
    }

    private void requestGetOrderedGoods(SweetAlertDialog sweetAlertDialog) {
        personalHomepageModelFetch.getOrderedGoods(uid,sweetAlertDialog);
    }

    /**
     * Called from popupWindow3's load-more handler to fetch the next page of ordered goods.
     */
    private void requestGetOrderedGoodsMore() {
        personalHomepageModelFetch.getOrderedGoodsMore(uid);
    }

    private void requestConcern(String uid) {
        toolModelFetch.concern(Integer.parseInt(uid));
    }

    private void requestUnconcern(String uid) {
        toolModelFetch.unconcern(Integer.parseInt(uid));
    }

    /**
     * 获取勋章list
     * @param uid
     * @param all_flag
     * @param sweetAlertDialog
     */
    private void requestGetTripList(String uid, int all_flag, SweetAlertDialog sweetAlertDialog) {
        // onCreate passes all_flag 0 and no dialog. The response arrives under MSG_GET_MEDALS.
        medalsModelFetch.getTripList(uid, all_flag, sweetAlertDialog);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Responses are matched by request URL, and a URL without a branch is ignored. The isCache
        // flag is not consulted.
        if (url.equals(UrlConst.MSG_GET_USER_INFO)) {
            initPersonalInfoView();

        } else if (url.equals(UrlConst.MSG_GET_MSGS)) {
            initListView();

        } else if (url.equals(UrlConst.CONCERN_GET_CONCERNS)) {
            initWindow1Adapter();

        } else if (url.equals(UrlConst.ORDER_ORDERD_GOODS)) {
            initWindow3Adapter();

        } else if (url.equals(UrlConst.CONCERN)) {
            // Following succeeded. The button text and the cached flag change, and the shown
            // follower count goes up by one without refetching the profile, so 12 becomes 13.
            tvAttention.setText("已关注");
            personalHomepageModelFetch.personalInfo.setIs_concern("1");

            // The count is parsed from the text view itself, and an empty text is left alone.
            String txtCount = tvFllowers.getText().toString().trim();
            if (!TextUtils.isEmpty(txtCount)) {
                tvFllowers.setText("" + (Integer.parseInt(txtCount) + 1));
            }

        } else if (url.equals(UrlConst.UNCONCERN)) {
            // Unfollowing mirrors the follow branch, so 13 becomes 12.
            tvAttention.setText("+关注");
            personalHomepageModelFetch.personalInfo.setIs_concern("0");

            String txtCount = tvFllowers.getText().toString().trim();
            if (!TextUtils.isEmpty(txtCount)) {
                tvFllowers.setText("" + (Integer.parseInt(txtCount) - 1));
            }

        } else if (url.equals(UrlConst.CONCERN_GET_FOLLOWERS)) {
            initWindow2Adapter();

        } else if (url.equals(UrlConst.MSG_GET_MEDALS)) {
            initDataLinear();
        }
    }

    @Override
    public void OnNetWorkError(int arg0, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {
        // A network error replaces the screen with the error view only before content has been
        // shown. Once posts are visible, later failures leave them in place.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    private void initPersonalInfoView(){
        // Community admins get the admin badge instead of the medal row and its divider line.
        if(personalHomepageModelFetch.personalInfo.getIs_admin().equals("1")){//是社区管理员
            holder1.lyShowXz.setVisibility(View.GONE);
            holder1.viewLine.setVisibility(View.GONE);
            ivCommunityAdmin.setVisibility(View.VISIBLE);
        }else{//不是社区管理员
            holder1.lyShowXz.setVisibility(View.VISIBLE);
            holder1.viewLine.setVisibility(View.VISIBLE);
            ivCommunityAdmin.setVisibility(View.GONE);
        }

        // The avatar loads through the shared ImageLoader with the app's head-image options.
        imageLoader.displayImage(personalHomepageModelFetch.personalInfo.getIcon(), ivIcon, LordavexApplication.options_head);
        tvUserName.setText(personalHomepageModelFetch.personalInfo.getUser_name());
        // The empty-string prefix turns each value into a String, which keeps a numeric value from
        // being taken as a resource id by setText.
        tvFocusCount.setText("" + personalHomepageModelFetch.personalInfo.getFocusCount());
        tvFllowers.setText("" + personalHomepageModelFetch.personalInfo.getFollowers());
        holder1.tvUserLevel.setText(personalHomepageModelFetch.personalInfo.getUser_level());
        tvPublishNumber.setText("" + personalHomepageModelFetch.personalInfo.getMsg_count());


        // Values other than "1" and "0" leave the button text unchanged.
        if (personalHomepageModelFetch.personalInfo.getIs_concern().equals("1")) {
            tvAttention.setText("已关注");
        } else if (personalHomepageModelFetch.personalInfo.getIs_concern().equals("0")) {
            tvAttention.setText("+关注");
        }
        // When the profile is the signed-in user's own, the follow and message buttons are hidden.
        // The other case does not show them again.
        if (personalHomepageModelFetch.personalInfo.getUser_id().equals(SESSION.getInstance().uid)) {//如果打开的是自己的主页，隐藏关注及私信
            linearBtContent.setVisibility(View.GONE);
        }

        // sex "1" and "2" each pick their own icon, and any other value hides the icon.
        if (personalHomepageModelFetch.personalInfo.getSex().equals("1")) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(R.drawable.appicon20160627_19);
        } else if (personalHomepageModelFetch.personalInfo.getSex().equals("2")) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(R.drawable.appicon20160627_20);
        } else {
            ivSex.setVisibility(View.GONE);
        }

        tvSignature.setText(personalHomepageModelFetch.personalInfo.getSignature());
    }

    private void initListView(){
        // paginated.more == 1 keeps load-more enabled, and any other value switches it off. With
        // no paging data, the previous state stays.
        if (personalHomepageModelFetch.paginated != null) {
            if (personalHomepageModelFetch.paginated.more == 1) {
                loadMore.loadMoreFinish(false, true);
            } else {
                loadMore.loadMoreFinish(false, false);
            }
        }
        // The adapter is built once on personalMsgList and given the handler for like taps. Later
        // pages only need a redraw.
        if (adapter == null) {
            adapter = new PersonalHomepageListAdapter(this, personalHomepageModelFetch.personalMsgList, handler);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The first successful post response swaps the progress view for the content.
        progressLayout.showContent();
    }

    /**
     * Applies the same paging rule as initListView to the followed-users popup, then redraws its
     * adapter.
     */
    private void initWindow1Adapter(){
        if (myFriendModelFetch.paginatedConcerns != null) {
            if (myFriendModelFetch.paginatedConcerns.more == 1) {
                loadMore1.loadMoreFinish(false, true);
            } else {
                loadMore1.loadMoreFinish(false, false);
            }
        }
        friendFragment1Adapter.notifyDataSetChanged();
    }

    /**
     * Applies the same paging rule to the followers popup, using paginatedFollowers.
     */
    private void initWindow2Adapter(){
        if (myFriendModelFetch.paginatedFollowers != null) {
            if (myFriendModelFetch.paginatedFollowers.more == 1) {
                loadMore2.loadMoreFinish(false, true);
            } else {
                loadMore2.loadMoreFinish(false, false);
            }
        }
        friendFragment2Adapter.notifyDataSetChanged();
    }
    //订单动态弹框
    private void initWindow3Adapter(){
        // Applies the same paging rule to the ordered-goods popup, using paginated_orderGoods.
        if (personalHomepageModelFetch.paginated_orderGoods != null) {
            if (personalHomepageModelFetch.paginated_orderGoods.more == 1) {
                loadMore3.loadMoreFinish(false, true);
            } else {
                loadMore3.loadMoreFinish(false, false);
            }
        }
        personalHomepageWindow3Adapter.notifyDataSetChanged();
    }

    /**
     * Builds one 40dp square icon per medal in the header row. Each icon opens the medal popup at
     * its own index.
     */
    private void initDataLinear() {
        // The popup gets the whole medal list, so the index of any icon selects that icon's medal.
        personalXZPopWindow=new PersonalXZPopWindow(PersonalHomepageActivity.this,medalsModelFetch.medalBeanList);
        for (int i = 0; i < medalsModelFetch.medalBeanList.size(); i++) {
            final MedalBean medalBean=medalsModelFetch.medalBeanList.get(i);//获取每一个勋章的数据
            final ImageView img=new ImageView(PersonalHomepageActivity.this);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(DensityUtils.dp2px(PersonalHomepageActivity.this,40),DensityUtils.dp2px(PersonalHomepageActivity.this,40));
            // Only the right margin is set, 10dp, which spaces the icons along the row.
            params.setMargins(0, 0, DensityUtils.dp2px(10), 0);
            img.setLayoutParams(params);

            // type "1" looks up the old image map and sets the image; other types use the new map
            // and set the background. A medal_id missing from its map leaves a blank icon that
            // still responds to taps.
            if (medalBean.type.equals("1")){//旧版的勋章
                if(ReminderImgConst.getInstance().getImgMapOldList().containsKey(medalBean.medal_id)){
                    img.setImageResource(ReminderImgConst.getInstance().getImgMapOldList().get(medalBean.medal_id));
                }
            }else{//新版的勋章
                if(ReminderImgConst.getInstance().getImgMapNew().containsKey(medalBean.medal_id)){
                    img.setBackgroundResource(ReminderImgConst.getInstance().getImgMapNew().get(medalBean.medal_id));
                }
            }

            // Copied to a final local variable so the click listener can capture the index.
            final int finalI=i;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    personalXZPopWindow.showPopupWindow(productDetailActionBar,finalI);
                }
            });
            holder1.lyImgContent.addView(img);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static and shared by every instance: set on resume and cleared on pause, so it reflects
        // whichever instance changed state last.
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerMessageReceiver from onCreate. The null check covers a destroy that
        // happens before registration.
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
    }


    /**
     * Holds the list header's views. Its constructor binds them with ButterKnife against the
     * inflated header.
     */
    static class ViewHolder1 {
        @Bind(R.id.lyImgContent)
        LinearLayout lyImgContent;
        @Bind(R.id.tvUserLevel)
        TextView tvUserLevel;
        @Bind(R.id.tvDy)
        TextView tvDy;
        @Bind(R.id.linearDy)
        LinearLayout linearDy;
        @Bind(R.id.linearTitle)
        LinearLayout linearTitle;
        @Bind(R.id.ivIntroduce)
        ImageView ivIntroduce;
        @Bind(R.id.lyShowXz)
        LinearLayout lyShowXz;
        @Bind(R.id.viewLine)
        View viewLine;
        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static boolean isForeground = false;

    /**
     * The action a reminder broadcast must carry to reach MessageReceiver.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.lordavex.android.receiver.PersonalHomepageActivity";
    private MessageReceiver mMessageReceiver;//勋章提醒广播接收者
     //注册广播接收者
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only ranks this receiver against others for ordered broadcasts.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }
    //收到勋章提醒时逐个弹出提示
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                // The reminders come in the "beanArrayList" extra, and a missing extra is skipped.
                ArrayList<ReminderBean> beanArrayList=intent.getParcelableArrayListExtra("beanArrayList");
                if (beanArrayList!=null){
                    for (int i=0;i<beanArrayList.size();i++){
                        // Each reminder gets its own popup anchored to the top bar, and all of
                        // them are shown in the same pass.
                        MedalReminderPopWindow medRePopWindow=new MedalReminderPopWindow(PersonalHomepageActivity.this,beanArrayList.get(i));
                        medRePopWindow.showPopupWindow(productDetailActionBar);
                    }
                }
            }
        }
    }
}
