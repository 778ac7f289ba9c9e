/*
 * Shows the user's friends screen: two pages, follows and fans, swiped in a ViewPager under a tab
 * strip, plus two drop-down popups, one searching existing contacts and one searching users to
 * add. onCreate builds everything in a fixed order, from reading the start page through creating
 * the model fetch this activity listens to, the two fragments, the pager adapter, the tab strip
 * and scroll listener, to selecting the start page. The fragments report counts back through
 * myHandler, which writes them into the two header numbers. Typing in either popup fires a model
 * request, and OnMessageResponse then refreshes that popup's list from the model's shared data.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.PagerSlidingTabStrip;
import com.lordavex.android.R;
import com.lordavex.android.adapter.community.MyFriendSearchAdapter;
import com.lordavex.android.adapter.community.MyFriendSearchUserAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.fragment.friend.FriendFragment1;
import com.lordavex.android.fragment.friend.FriendFragment2;
import com.lordavex.android.model.community.CONCERN_SEARCH_USER;
import com.lordavex.android.modelfetch.community.MyFriendModelFetch;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的旅友
 */
public class MyFriendActivity extends BaseActivity implements BusinessResponse {

    @Bind(R.id.actionBar)
    RelativeLayout actionBar;

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;

    @Bind(R.id.logoImageView)
    ImageView logoImageView;

    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.ivSerchFriend)
    ImageView ivSerchFriend;

    @Bind(R.id.tvFollowNumber)
    TextView tvFollowNumber;

    @Bind(R.id.linearFollow)
    LinearLayout linearFollow;

    @Bind(R.id.tvFansNumber)
    TextView tvFansNumber;

    @Bind(R.id.linearFans)
    LinearLayout linearFans;

    @Bind(R.id.linearTabs)
    LinearLayout linearTabs;

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(R.id.tabLine)
    View tabLine;

    @Bind(R.id.ivAddFriend)
    ImageView ivAddFriend;

    @Bind(R.id.viewZz)
    View viewZz;

    // 主页面1（关注）
    private FriendFragment1 friendFragment1;
    // 主页面2（粉丝）
    private FriendFragment2 friendFragment2;
    // vp 适配器
    private MyPagerAdapter adapter;
    // PopupWindow
    private PopupWindow popupWindow, popupWindow1;
    /**
     * These are the empty-result labels of the search popup and the add popup. Each is shown only
     * when a response leaves the matching list empty.
     */
    private TextView tvState, tvState1;
    // 搜索PopupWindow里LoadMore加载更多控件
    private LoadMoreListViewContainer loadMore, loadMore1;
    /**
     * This is the search popup's list, kept as a field because every search response replaces its
     * adapter. The add popup uses a local list instead.
     */
    private ListView listView;
    // 默认选中tab index
    private int currentTabIndex = 0;
    // 选中哪一页
    private int index;
    // model类
    private MyFriendModelFetch myFriendModelFetch;
    // adapter
    private MyFriendSearchAdapter myFriendSearchAdapter;
    /**
     * Wraps the model's concernSearchUserList directly, so the add popup refreshes with
     * notifyDataSetChanged instead of a new adapter.
     */
    private MyFriendSearchUserAdapter myFriendSearchUserAdapter;
    /**
     * Set in initTabs from the display width. The tab line's width and offset both derive from it,
     * so it must be set before any page scroll.
     */
    private int screenWidth = 0;

    /**
     * Launch helper. index picks the starting page (0 follows, 1 fans) and is read back in
     * initIntent. code is the request code the caller receives in onActivityResult.
     */
    public static void startActivityForResult(Activity activity, int code, int index) {
        Intent intent = new Intent(activity, MyFriendActivity.class);
        intent.putExtra("index", index);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        // Must follow setContentView, since every bound view is looked up in the inflated layout
        // and a missing one fails.
        ButterKnife.bind(this);

        // Order matters here. initFragment fills the lists that the adapter from initViewpager
        // reads, tabs.setViewPager in initTabs needs that adapter, and initSelectPage uses the
        // index read by initIntent.
        initIntent();
        initActionBar();
        initModelFetch();
        initFragment();
        initViewpager();
        initTabs();
        initListener();
        initSelectPage();
    }

    private void initIntent() {
        // A missing extra falls back to page 0. A value past the last page is clamped by
        // ViewPager.setCurrentItem.
        index = this.getIntent().getIntExtra("index", 0);
    }

    private void initActionBar() {
        title.setText("我的旅友");
    }

    private void initModelFetch() {
        myFriendModelFetch = new MyFriendModelFetch(MyFriendActivity.this);
        // Registers this activity so that OnMessageResponse receives this model fetch's responses,
        // including those of both popup searches.
        myFriendModelFetch.addResponseListener(this);
    }

    /**
     * Created while the activity is built, so it runs on the main looper, and the fragments'
     * counts are set on the UI thread. what 1 carries the follow count and what 2 the fans count,
     * each as a string under the key count. Any other code is ignored.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                tvFollowNumber.setText(bundle.getString("count"));
            } else if (msg.what == 2) {
                Bundle bundle = msg.getData();
                tvFansNumber.setText(bundle.getString("count"));
            }
        }
    };

    /**
     * Clears both lists first, so a repeated call doesn't add a second pair. The fragments are
     * created only once and keep myHandler. titles and fragment are filled in step, so index 0 is
     * follows and index 1 is fans in both, which the adapter relies on.
     */
    private void initFragment() {
        fragment.clear();
        titles.clear();
        // 主页面1（关注）
        if (friendFragment1 == null) {
            friendFragment1 = new FriendFragment1();
            friendFragment1.initHandler(myHandler);
        }

        // 主页面2（粉丝）
        if (friendFragment2 == null) {
            friendFragment2 = new FriendFragment2();
            friendFragment2.initHandler(myHandler);
        }

        titles.add("关注");
        fragment.add(friendFragment1);
        titles.add("粉丝");
        fragment.add(friendFragment2);
    }

    /**
     * These are instance field initializers, so they are already set when onCreate calls
     * initFragment.
     */
    private ArrayList<Fragment> fragment = new ArrayList<Fragment>();
    private ArrayList<String> titles = new ArrayList<String>();

    /**
     * Serves pages from the activity's two lists. It stores the references it is given, so later
     * changes to those lists show up here, and both lists must stay the same length or getItem
     * reads past the end of fragment.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> TITLE;
        private ArrayList<Fragment> FRAGMENT;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragment, ArrayList<String> titles) {
            super(fm);
            TITLE = titles;
            FRAGMENT = fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the titles list alone.
            return TITLE.size();
        }

        @Override
        public Fragment getItem(int position) {
            return FRAGMENT.get(position);
        }
    }

    private void initViewpager() {
        adapter = new MyPagerAdapter(getSupportFragmentManager(), fragment, titles);
        viewPager.setAdapter(adapter);
    }

    private void initTabs() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels. It is halved below because there are two tabs.
        screenWidth = dm.widthPixels;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
        // The tab line spans half the screen less 20dp, leaving 10dp on each side. For a width of
        // 1080 with dp2px giving 60, that is 540 - 60 = 480 pixels.
        params.width = screenWidth / 2 - DensityUtils.dp2px(MyFriendActivity.this, 20);
        tabLine.setLayoutParams(params);

        tabs.setAllCaps(false);
        tabs.setShouldExpand(true);
        tabs.setViewPager(viewPager); // 将PagerSlidingTabStrip与ViewPager进行关联
        tabs.setIndicatorColorResource(R.color.action_bar); // 设置指示器的颜色
        tabs.setIndicatorHeight(8);
        tabs.setUnderlineHeight(8); // 设置线下线的高度
        tabs.setDividerColor(getResources().getColor(R.color.transparent)); // 设置分割线的颜色为透明色

    }

    private void initListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
                int currentPosition = position;
                int currentWidth = screenWidth / 2;
                // Moves the tab line with the pager. It starts at position times half the screen,
                // adds half the scrolled pixels because a full-page scroll crosses one half-screen
                // tab, and adds the 10dp inset used in initTabs. For example, width 1080, position
                // 0, 540 pixels scrolled and dp2px giving 30 give 0 + 270 + 30 = 300.
                params.leftMargin = currentWidth * currentPosition + positionOffsetPixels / 2
                        + DensityUtils.dp2px(MyFriendActivity.this, 10);
                tabLine.setLayoutParams(params);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    private void initSelectPage() {
        changePageStatus(index);
    }

    /**
     * Shared click handler for the five views that have listeners, dispatched on view id. The two
     * header blocks switch pages, the two icons open their popups, and logoLayout closes the
     * activity.
     */
    @OnClick({R.id.ivSerchFriend, R.id.linearFollow, R.id.linearFans, R.id.ivAddFriend, R.id.logoLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSerchFriend:
                showWindow();
                break;
            case R.id.ivAddFriend:
                showWindow1();
                break;
            case R.id.linearFollow:
                changePageStatus(0);
                break;
            case R.id.linearFans:
                changePageStatus(1);
                break;
            case R.id.logoLayout:
                finish();
                break;
        }

    }

    /**
     * Stores the index, then moves the pager. The pager's scroll callbacks then reposition the tab
     * line.
     */
    private void changePageStatus(int index) {
        setTabsStyle(index);
        viewPager.setCurrentItem(index);
    }

    private void setTabsStyle(int index) {
        currentTabIndex = index;
        Resources res = getResources();
        switch (index) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    /**
     * 初始化搜索PopupWindow
     */
    private void initWindow() {
        // The popup is built only once. Later calls reuse the same views, adapter and listeners,
        // so a previous search's text and results are still there when it is shown again.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            final LinearLayout popupWindowNoteDetail = (LinearLayout) layoutInflater.inflate(
                    R.layout.popup_window_my_friend_serch, null);

            tvState = (TextView) popupWindowNoteDetail.findViewById(R.id.tvState);

            // 搜索列表
            listView = (ListView) popupWindowNoteDetail.findViewById(R.id.listView);
            // Starts on the model's concernSearch object. Each response replaces this adapter with
            // a new one built on the same object.
            myFriendSearchAdapter = new MyFriendSearchAdapter(MyFriendActivity.this,
                    myFriendModelFetch.concernSearch);
            listView.setAdapter(myFriendSearchAdapter);

            // 清除关键字
            final ImageView clearButton = (ImageView) popupWindowNoteDetail.findViewById(R.id.clearButton);
            final EditText etSearch = (EditText) popupWindowNoteDetail.findViewById(R.id.etSearch);
            etSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every change that leaves a non-blank trimmed key sends a new search. A key
                    // that trims to empty stops further loading, clears both result lists in the
                    // model, swaps in an adapter with no data, and hides the clear icon and the
                    // empty label.
                    String key = etSearch.getText().toString().trim();
                    int textLength = key.length();
                    if (textLength > 0) {
                        clearButton.setVisibility(View.VISIBLE);
                        requestConcernSearch(key);
                    } else {
                        loadMore.loadMoreFinish(false, false);

                        myFriendModelFetch.concernSearch.concernSearchList1.clear();
                        myFriendModelFetch.concernSearch.concernSearchList2.clear();
                        myFriendSearchAdapter = new MyFriendSearchAdapter(MyFriendActivity.this, null);
                        listView.setAdapter(myFriendSearchAdapter);
                        clearButton.setVisibility(View.GONE);
                        tvState.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            clearButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting empty text triggers the watcher's empty branch, which does the
                    // clearing.
                    etSearch.setText("");
                }
            });

            loadMore = (LoadMoreListViewContainer) popupWindowNoteDetail.findViewById(R.id.loadMore);
            loadMore.useDefaultFooter();
            loadMore.setLoadMoreHandler(new LoadMoreHandler() {
                @Override
                public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                    String key = etSearch.getText().toString().trim();
                    // Load more reads the current trimmed text, so it continues the search on
                    // screen.
                    requestConcernSearchMore(key);
                }
            });
            // The popup starts with no further page to load until a response reports more.
            loadMore.loadMoreFinish(false, false);

            // Constructor PopupWindow
            popupWindow = new PopupWindow(popupWindowNoteDetail, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 出入动画
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            // 获取焦点
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // 要为popWindow设置一个背景才有效
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // viewZz becomes visible when the popup is shown and is hidden on any dismiss,
            // including a touch outside.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewZz.setVisibility(View.GONE);
                }
            });
        }
    }

    public void showWindow() {
        if (popupWindow == null) {
            initWindow();
        }
        popupWindow.showAsDropDown(actionBar);
        viewZz.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化PopupWindow1
     */
    private void initWindow1() {
        // Built once like the search popup, but its list is local and its adapter is kept. That
        // adapter wraps concernSearchUserList itself, so clearing the list or filling it from a
        // response needs only notifyDataSetChanged.
        if (popupWindow1 == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            final LinearLayout popupWindowNoteDetail = (LinearLayout) layoutInflater.inflate(
                    R.layout.popup_window_my_friend_add, null);

            tvState1 = (TextView) popupWindowNoteDetail.findViewById(R.id.tvState);

            // 搜索列表
            ListView listView = (ListView) popupWindowNoteDetail.findViewById(R.id.listView);
            myFriendSearchUserAdapter = new MyFriendSearchUserAdapter(MyFriendActivity.this,
                    myFriendModelFetch.concernSearchUserList);
            listView.setAdapter(myFriendSearchUserAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the same list the adapter shows, so the tapped row maps to
                    // its user. That user's id opens their home page with request code 1000.
                    CONCERN_SEARCH_USER csu = myFriendModelFetch.concernSearchUserList.get(position);
                    PersonalHomepageActivity.startActivityForResult(MyFriendActivity.this, 1000, csu.getUser_id());
                }
            });

            // 清除关键字
            final ImageView clearButton = (ImageView) popupWindowNoteDetail.findViewById(R.id.clearButton);
            final EditText etSearch = (EditText) popupWindowNoteDetail.findViewById(R.id.etSearch);
            etSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same flow as the search popup. A non-blank key sends a user search, and an
                    // empty one ends loading, hides the label, clears the shared list in place and
                    // refreshes the adapter.
                    String key = etSearch.getText().toString().trim();
                    int textLength = key.length();
                    if (textLength > 0) {
                        clearButton.setVisibility(View.VISIBLE);
                        requestConcernSearchUser(key);
                    } else {
                        loadMore1.loadMoreFinish(false, false);

                        tvState1.setVisibility(View.GONE);
                        myFriendModelFetch.concernSearchUserList.clear();
                        myFriendSearchUserAdapter.notifyDataSetChanged();
                        clearButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            clearButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etSearch.setText("");
                }
            });

            loadMore1 = (LoadMoreListViewContainer) popupWindowNoteDetail.findViewById(R.id.loadMore);
            loadMore1.useDefaultFooter();
            loadMore1.setLoadMoreHandler(new LoadMoreHandler() {
                @Override
                public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                    String key = etSearch.getText().toString().trim();
                    requestConcernSearchUserMore(key);
                }
            });
            loadMore1.loadMoreFinish(false, false);

            // Constructor PopupWindow
            popupWindow1 = new PopupWindow(popupWindowNoteDetail, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 出入动画
            popupWindow1.setAnimationStyle(R.style.mypopwindow_anim_style);
            // 获取焦点
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            // 要为popWindow设置一个背景才有效
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewZz.setVisibility(View.GONE);

                }
            });
        }
    }

    public void showWindow1() {
        if (popupWindow1 == null) {
            initWindow1();
        }
        popupWindow1.showAsDropDown(actionBar);
        viewZz.setVisibility(View.VISIBLE);
    }

    /**
     * 综合搜索
     * 
     * @param user_name
     */
    private void requestConcernSearch(String user_name) {
        myFriendModelFetch.concernSearch(user_name);
    }

    /**
     * 综合搜索更多
     * 
     * @param user_name
     */
    private void requestConcernSearchMore(String user_name) {
        myFriendModelFetch.concernSearchMore(user_name);
    }

    /**
     * 添加好友
     * 
     * @param user_name
     */
    private void requestConcernSearchUser(String user_name) {
        myFriendModelFetch.concernSearchUser(user_name);
    }

    /**
     * 添加好友更多
     * 
     * @param user_name
     */
    private void requestConcernSearchUserMore(String user_name) {
        myFriendModelFetch.concernSearchUserMore(user_name);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Responses are dispatched by request URL. A URL that matches neither constant leaves both
        // popups unchanged.
        if (url.equals(UrlConst.CONCERN_SEARCH)) {
            initConcernSearchListView();
        } else if (url.equals(UrlConst.CONCERN_SEARCH_USER)) {
            initConcernSearchUserListView();
        }

    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
    }

    /**
     * 绑定综合搜索数据
     */
    private void initConcernSearchListView() {
        // loadMore, listView and tvState exist only after initWindow. The requests that lead here
        // start from that popup's watcher or load-more handler, so the popup has been built by
        // then. A more flag of 1 passes true as the second argument and any other value passes
        // false. When no pagination object is present, the footer is left as it was.
        if (myFriendModelFetch.paginatedSearch != null) {
            if (myFriendModelFetch.paginatedSearch.more == 1) {
                loadMore.loadMoreFinish(false, true);
            } else {
                loadMore.loadMoreFinish(false, false);
            }
        }
        // A new adapter is built on every response, on the model's concernSearch, which holds two
        // lists. The empty label shows only when both lists are empty.
        myFriendSearchAdapter = new MyFriendSearchAdapter(MyFriendActivity.this, myFriendModelFetch.concernSearch);
        listView.setAdapter(myFriendSearchAdapter);

        if (myFriendModelFetch.concernSearch.concernSearchList1.size() > 0
                || myFriendModelFetch.concernSearch.concernSearchList2.size() > 0) {
            tvState.setVisibility(View.GONE);
        } else {
            tvState.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定添加好友数据
     */
    private void initConcernSearchUserListView() {
        // Applies the same paging rule as initConcernSearchListView, here to the add popup's
        // footer.
        if (myFriendModelFetch.paginatedSearchUser != null) {
            if (myFriendModelFetch.paginatedSearchUser.more == 1) {
                loadMore1.loadMoreFinish(false, true);
            } else {
                loadMore1.loadMoreFinish(false, false);
            }
        }

        // The adapter already holds concernSearchUserList, so a refresh is enough. The empty label
        // follows that list's size.
        myFriendSearchUserAdapter.notifyDataSetChanged();
        if (myFriendModelFetch.concernSearchUserList.size() > 0) {
            tvState1.setVisibility(View.GONE);
        } else {
            tvState1.setVisibility(View.VISIBLE);
        }
    }

}
