/*
 * Builds the 我的 tab's header and its three-section menu once in onCreateView. On every onResume it
 * clears all row counts and sends one request per count through seven fetch objects, all of which
 * report back to OnMessageResponse. Replies are told apart by URL: six each fill one row through
 * setNumber, user info redraws the header, and the unread count goes to showUnreadCount. The
 * session decides what is requested: signed out, only the cart is fetched and the unread count is
 * forced to "0"; signed in, user info is fetched only when no user is cached.
 */
package com.lordavex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.PersonalProfileActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.adapter.MyHomePageListAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.bean.MyHomePageFragmentNumBerBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.MY_HOME_PAGE_MENU;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.USER;
import com.lordavex.android.modelfetch.CollectListModelFetch;
import com.lordavex.android.modelfetch.MyBalanceModelFetch;
import com.lordavex.android.modelfetch.MyBonusModelFetch;
import com.lordavex.android.modelfetch.MyCommentModelFetch;
import com.lordavex.android.modelfetch.ShoppingCartModelFetch;
import com.lordavex.android.modelfetch.TravelFundModelFetch;
import com.lordavex.android.modelfetch.UserInfoModelFetch;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的: the fifth main tab. A header with the user's head picture, name and grade (or a sign-in
 * prompt), then three menu sections (my orders, personal centre, more) shown by
 * MyHomePageListAdapter, whose row and clickIndex order these sections follow. The counts in the
 * rows (pending reviews, cart, collections, balance, red envelopes, fund) are fetched again each
 * time the tab resumes. The unread message count goes to the home tab's badge (EventBus) and to
 * the main screen's red dot (the parent handler: 101 show, 102 hide).
 */
public class MyHomePageFragment extends BaseFragment implements BusinessResponse {

    /**
     * Section rows; the adapter reads position 0 as orders, 1 as personal centre and 2 as more.
     */
    private static final int SECTION_ORDER = 0;
    private static final int SECTION_PERSONAL = 1;
    private static final int SECTION_MORE = 2;

    /**
     * Set in onAttach and used as the Context of every fetch object and as the starting point of
     * the sign-in and profile screens, so attach must come before onCreateView.
     */
    private Activity mActivity;
    /**
     * Null until initParentHandle is called; showUnreadCount then skips the red dot but still
     * posts the badge event.
     */
    private Handler parentHandler;

    private ImageView ivHead;
    private TextView tvUserName;
    private TextView tvGrade;
    private ListView listView;
    private MyHomePageListAdapter adapter;
    /**
     * setNumber indexes this list with SECTION_ORDER, SECTION_PERSONAL and SECTION_MORE, so
     * initMenu must add the sections in that order.
     */
    private final List<MY_HOME_PAGE_MENU> menuList = new ArrayList<>();
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    private UserInfoModelFetch userInfoModelFetch;
    private MyCommentModelFetch myCommentModelFetch;
    private ShoppingCartModelFetch shoppingCartModelFetch;
    private CollectListModelFetch collectListModelFetch;
    private MyBalanceModelFetch myBalanceModelFetch;
    private MyBonusModelFetch myBonusModelFetch;
    private TravelFundModelFetch travelFundModelFetch;

    /**
     * The main screen's handler; this tab tells it to show (101) or hide (102) the red dot of
     * unread messages.
     */
    public void initParentHandle(Handler handler) {
        this.parentHandler = handler;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_home_page, container, false);
        ivHead = (ImageView) rootView.findViewById(R.id.ivHead);
        tvUserName = (TextView) rootView.findViewById(R.id.tvUserName);
        tvGrade = (TextView) rootView.findViewById(R.id.tvGrade);
        listView = (ListView) rootView.findViewById(R.id.listView);
        rootView.findViewById(R.id.linearHeader).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both screens are started from the hosting activity with request code 1000.
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(mActivity, 1000);
                } else {
                    PersonalProfileActivity.startActivityForResult(mActivity, 1000);
                }
            }
        });

        // The fetch objects and the menu must exist before the adapter is created. refreshAdapter
        // returns early while the adapter is null, so no count is requested until this setup is
        // done.
        initModelFetch();
        initMenu();
        adapter = new MyHomePageListAdapter(mActivity, menuList);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreateView, so the adapter exists here and every return to the tab
        // reloads all counts.
        refreshAdapter();
    }

    /**
     * Registers this fragment on each fetch object so that every reply arrives in
     * OnMessageResponse.
     */
    private void initModelFetch() {
        userInfoModelFetch = new UserInfoModelFetch(mActivity);
        userInfoModelFetch.addResponseListener(this);
        myCommentModelFetch = new MyCommentModelFetch(mActivity);
        myCommentModelFetch.addResponseListener(this);
        shoppingCartModelFetch = new ShoppingCartModelFetch(mActivity);
        shoppingCartModelFetch.addResponseListener(this);
        collectListModelFetch = new CollectListModelFetch(mActivity);
        collectListModelFetch.addResponseListener(this);
        myBalanceModelFetch = new MyBalanceModelFetch(mActivity);
        myBalanceModelFetch.addResponseListener(this);
        myBonusModelFetch = new MyBonusModelFetch(mActivity);
        myBonusModelFetch.addResponseListener(this);
        travelFundModelFetch = new TravelFundModelFetch(mActivity);
        travelFundModelFetch.addResponseListener(this);
    }

    /**
     * Builds the three sections; each child's clickIndex is the entry MyHomePageListAdapter opens
     * for it.
     */
    private void initMenu() {
        // Clearing first keeps the section indexes 0, 1 and 2 valid if the menu is built again.
        menuList.clear();
        MY_HOME_PAGE_MENU order = newMenu(R.drawable.ic_action_order, "我的订单");
        // clickIndex restarts in each section, so a row is identified only by section plus
        // clickIndex, as setNumber does. Here 2 is the pending-review row, 4 the cart and 5 the
        // collections.
        addChild(order, R.drawable.ic_action_order, "全部订单", 1);
        addChild(order, R.drawable.ic_action_comment, "待评价", 2);
        addChild(order, R.drawable.ic_action_shopping_cart_green, "购物车", 4);
        addChild(order, R.drawable.my_collect, "我的收藏", 5);
        menuList.add(order);

        MY_HOME_PAGE_MENU personal = newMenu(R.drawable.ic_action_datum, "个人中心");
        addChild(personal, R.drawable.ic_action_datum, "个人资料", 1);
        // In this section setNumber fills 2 (balance), 3 (red envelopes) and 7 (fund).
        addChild(personal, R.drawable.fund_all_yes, "我的余额", 2);
        addChild(personal, R.drawable.ic_action_red_packets, "我的红包", 3);
        addChild(personal, R.drawable.appicon151213_common, "常用信息", 4);
        addChild(personal, R.drawable.ic_action_grade, "我的等级", 5);
        addChild(personal, R.drawable.ic_action_medal, "我的勋章", 6);
        addChild(personal, R.drawable.fund_add_yes, "基金信息", 7);
        menuList.add(personal);

        MY_HOME_PAGE_MENU more = newMenu(R.drawable.app_icon, "更多");
        addChild(more, R.drawable.ic_action_about_us, "关于我们", 1);
        addChild(more, R.drawable.ic_action_contact_us, "联系我们", 2);
        addChild(more, R.drawable.ic_action_feedback, "意见反馈", 3);
        addChild(more, R.drawable.ic_action_set, "App设置", 4);
        menuList.add(more);
    }

    private static MY_HOME_PAGE_MENU newMenu(int imgID, String title) {
        MY_HOME_PAGE_MENU menu = new MY_HOME_PAGE_MENU();
        menu.imgID = imgID;
        menu.title = title;
        // Each menu gets its own empty child list for addChild to fill.
        menu.menu_childList = new ArrayList<>();
        return menu;
    }

    private static void addChild(MY_HOME_PAGE_MENU menu, int imgID, String subtitle, int clickIndex) {
        MY_HOME_PAGE_MENU.MENU_CHILD child = new MY_HOME_PAGE_MENU.MENU_CHILD();
        child.imgID = imgID;
        child.subtitle = subtitle;
        child.clickIndex = clickIndex;
        menu.menu_childList.add(child);
    }

    /**
     * Shows the header and menu for the current session and fetches every count again; the
     * answers fill the rows in OnMessageResponse.
     */
    public void refreshAdapter() {
        // This method is public and may run before onCreateView. The adapter is assigned last
        // there, so null means neither the views nor the fetch objects exist yet.
        if (adapter == null) {
            return;
        }
        setUserBaseInfo();
        // Counts are wiped before the requests go out, so a count that never comes back, or a
        // signed-out user, shows no number rather than a stale one.
        clearCounts();
        if (!SESSION.getInstance().isNull()) {
            // User info is requested only when none is cached; otherwise setUserBaseInfo above has
            // already drawn the header from it.
            if (USER.getInstance().isNull()) {
                userInfoModelFetch.getUserInfo();
            }
            myCommentModelFetch.getWaitingCommentLists();
            collectListModelFetch.getCollectListAll();
            myBalanceModelFetch.getBalance();
            myBonusModelFetch.getBonus();
            travelFundModelFetch.getTravelFund();
            myBalanceModelFetch.getMsgUnread_count();
        } else {
            // This posts an empty badge and sends 102, unless an unread IM message keeps the dot
            // on.
            showUnreadCount("0");
        }
        // The cart is open to signed-out users too.
        shoppingCartModelFetch.getCartList();
        // Redraws at once so the cleared counts disappear before the answers arrive.
        adapter.notifyDataSetChanged();
    }

    private void setUserBaseInfo() {
        if (SESSION.getInstance().isNull()) {
            ivHead.setImageResource(R.drawable.app_icon);
            tvUserName.setText("登录/注册");
            tvGrade.setVisibility(View.GONE);
        } else if (!USER.getInstance().isNull()) {
            imageLoader.displayImage(USER.getInstance().head_pic, ivHead, LordavexApplication.options_head);
            tvUserName.setText(USER.getInstance().name);
            tvGrade.setText(USER.getInstance().rank_name);
            tvGrade.setVisibility(StringUtils.isBlank(USER.getInstance().rank_name) ? View.GONE : View.VISIBLE);
        }
    }

    private void clearCounts() {
        for (MY_HOME_PAGE_MENU menu : menuList) {
            for (MY_HOME_PAGE_MENU.MENU_CHILD child : menu.menu_childList) {
                // null is the value setNumber also uses to show no count.
                child.numberStr = null;
            }
        }
    }

    /**
     * Sets the count shown in the row of the given section and clickIndex; "0" or blank hides it.
     */
    private void setNumber(int section, int clickIndex, String number) {
        // For example, setNumber(SECTION_ORDER, 4, "3") puts 3 on 购物车, while "0" or "" sets null.
        // The section must be an existing index of menuList.
        for (MY_HOME_PAGE_MENU.MENU_CHILD child : menuList.get(section).menu_childList) {
            if (child.clickIndex == clickIndex) {
                child.numberStr = StringUtils.isBlank(number) || "0".equals(number) ? null : number;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Hands the unread count to the home tab's badge and the main screen's red dot. An unread IM
     * message (imShow "1", set by the main screen) keeps the dot on.
     */
    private void showUnreadCount(String count) {
        // For example, "5" posts "5" and sends 101. "0" or blank posts "" and sends 102, unless
        // imShow is "1".
        boolean hasUnread = !StringUtils.isBlank(count) && !"0".equals(count);
        EventBus.getDefault().post(new MyHomePageFragmentNumBerBean(hasUnread ? count : ""));
        if (parentHandler != null) {
            if (hasUnread || "1".equals(PreferencesUtils.getString("imShow"))) {
                parentHandler.sendEmptyMessage(101);
            } else {
                parentHandler.sendEmptyMessage(102);
            }
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // The adapter is assigned last in onCreateView, so this check also covers the header views
        // and the fetch objects used below.
        if (adapter == null) {
            return;
        }
        if (url.equals(UrlConst.USERINFO)) {
            setUserBaseInfo();
        } else if (url.equals(UrlConst.MY_WAITING_COMMENTS)) {
            // The count is the size of the fetched list: three pending reviews give "3", and an
            // empty list gives "0", which setNumber hides.
            setNumber(SECTION_ORDER, 2, String.valueOf(myCommentModelFetch.my_wait_comment_list.size()));
        } else if (url.equals(UrlConst.CARTLIST)) {
            setNumber(SECTION_ORDER, 4, String.valueOf(shoppingCartModelFetch.goods_list.size()));
        } else if (url.equals(UrlConst.COLLECT_LIST)) {
            setNumber(SECTION_ORDER, 5, String.valueOf(collectListModelFetch.collectList.size()));
        } else if (url.equals(UrlConst.MY_BALANCE)) {
            // Without a default record the row keeps the null set by clearCounts; with one, the
            // server's string is shown as it is.
            if (myBalanceModelFetch.balanceDefault != null) {
                setNumber(SECTION_PERSONAL, 2, myBalanceModelFetch.balanceDefault.surplus_amount);
            }
        } else if (url.equals(UrlConst.MY_BONUS)) {
            if (myBonusModelFetch.paginated != null) {
                // The red-envelope count is the paging total, not the size of the fetched page.
                setNumber(SECTION_PERSONAL, 3, String.valueOf(myBonusModelFetch.paginated.total));
            }
        } else if (url.equals(UrlConst.TRAVEL_FUND)) {
            if (travelFundModelFetch.travel_fund_default != null) {
                setNumber(SECTION_PERSONAL, 7, travelFundModelFetch.travel_fund_default.total_fund);
            }
        } else if (url.equals(UrlConst.MSG_UNREAD_COUNT)) {
            // optString returns "" when "data" is absent, which showUnreadCount treats as nothing
            // unread.
            showUnreadCount(jo.optString("data"));
        }
    }

    /**
     * Errors are not shown; a row whose request failed keeps the empty count set by clearCounts.
     */
    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable error, JSONObject jsonObject) throws JSONException {
    }
}
