/*
 * Builds the account tab: a pull-to-zoom list of fixed menu rows under a header that shows the
 * user's avatar, name and grade, a check-in button and fund, balance and bonus counters. On each
 * resume it checks the login session. When logged in it fires requests through seven model
 * fetchers that all report back to OnMessageResponse, which routes each reply by URL to a dealWith
 * method that rewrites header text or a row's context string. When logged out it clears the header
 * and counts and only reloads the cart. Row taps and header clicks open other screens, sending
 * logged-out users to sign-in except for the rows that work without an account. Row positions are
 * hard-coded against the order of itemList built in initItem, so the list, the click switch and
 * the count handlers must change together.
 */
package com.lordavex.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ecloud.pulltozoomview.PullToZoomListViewEx;
import com.makeramen.roundedimageview.RoundedImageView;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.FolderUtils;
import com.framework.android.tool.ScreenUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.logger.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.AboutUsActivity;
import com.lordavex.android.activity.CollectionActivity;
import com.lordavex.android.activity.CommentWaitActivity;
import com.lordavex.android.activity.CommonMessageActivity;
import com.lordavex.android.activity.FundStoreActivity;
import com.lordavex.android.activity.LocalOrderActivity;
import com.lordavex.android.activity.MobilePhoneVerifyActivity;
import com.lordavex.android.activity.MyBalanceActivity;
import com.lordavex.android.activity.MyBonusActivity;
import com.lordavex.android.activity.MyCompanionActivity;
import com.lordavex.android.activity.MyFeedbackActivity;
import com.lordavex.android.activity.MyGradeActivity;
import com.lordavex.android.activity.MyOrderActivity;
import com.lordavex.android.activity.PersonalProfileActivity;
import com.lordavex.android.activity.ProofActivity;
import com.lordavex.android.activity.SettingActivity;
import com.lordavex.android.activity.ShoppingCartActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.instrument.MedalActivity;
import com.lordavex.android.adapter.TabsFragment5Adapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.ConfigConst;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.TABS5_ITEM;
import com.lordavex.android.model.USER;
import com.lordavex.android.modelfetch.CollectListModelFetch;
import com.lordavex.android.modelfetch.MyBalanceModelFetch;
import com.lordavex.android.modelfetch.MyBonusModelFetch;
import com.lordavex.android.modelfetch.MyCommentModelFetch;
import com.lordavex.android.modelfetch.ShoppingCartModelFetch;
import com.lordavex.android.modelfetch.TravelFundModelFetch;
import com.lordavex.android.modelfetch.UserInfoModelFetch;
import com.lordavex.android.tool.ToastViewUtils;
import com.lordavex.android.view.ContactPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: TabsFragment5
 * @Description: 我的
 */
public class TabsFragment5 extends BaseFragment implements BusinessResponse, View.OnClickListener {

    /**
     * userHead, userName and the grade views show the signed-in user, userHead_1 is the avatar
     * view shown while logged out, and bg_2 wraps the signed-in header; setUserBaseInfo and
     * resetUserInfo toggle userHead_1 and bg_2 in opposite directions.
     */
    private RoundedImageView userHead;
    private TextView userName;
    private ImageView userArrow, userGradeImage;
    private TextView userGradeText;
    private RoundedImageView userHead_1;
    private RelativeLayout bg_2;

    /**
     * Each counter holds either its label alone or "amount\nlabel" once data is present; checkIn
     * also serves as the login/register entry while logged out.
     */
    private TextView checkIn, myFund, myBalance, myBonus;
    private PullToZoomListViewEx listView;
    /**
     * Rows backing the adapter. Other methods reach rows by fixed index (1 comments, 2 proof
     * files, 3 cart, 4 collection, 11 company row), so the order set in initItem is part of the
     * contract.
     */
    private List<TABS5_ITEM> itemList = new ArrayList<TABS5_ITEM>();
    private Activity mActivity;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Each holds the last clicked header view id or list position and is read only inside the
     * handler that sets it.
     */
    private int clickId, indexPosition;
    private TabsFragment5Adapter adapter;
    private UserInfoModelFetch userInfoFetch;
    private ShoppingCartModelFetch shoppingCartModelFetch;
    private MyCommentModelFetch myCommentModelFetch;
    private CollectListModelFetch collectListModelFetch;
    private TravelFundModelFetch travelFundModelFetch;
    private MyBalanceModelFetch myBalanceModelFetch;
    private MyBonusModelFetch myBonusModelFetch;
    private Resources res;
    /**
     * Local folder whose file count fills the proof row; created as a path in initData and listed
     * on every resume.
     */
    private File proofFolder;
    /**
     * 用户等级对应的图片采用数组管理
     */
    private int[] member_grade = new int[] { R.drawable.member_grade_1, R.drawable.member_grade_1, R.drawable.member_grade_2, R.drawable.member_grade_3,
            R.drawable.member_grade_4, R.drawable.member_grade_5, R.drawable.member_grade_6, R.drawable.member_grade_7, R.drawable.member_grade_8 };
    /**
     * Shown and dismissed by the contact row (position 16); built once per view creation in
     * initContactPopWindow.
     */
    private ContactPopWindow contactPopWindow;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Used as the context for resources, fetchers, the adapter, the popup and every launch in
        // this fragment; onAttach runs before onCreateView, so it is set by the time the views are
        // built.
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because a non-null root is passed, inflate attaches the layout to the new LinearLayout
        // and returns that wrapper, so rootView is the wrapper and findViewById still reaches the
        // inner views.
        View rootView = inflater.inflate(R.layout.tabs_fragment5_root, new LinearLayout(mActivity));
        // Order matters: fetchers and rows must exist before the adapter is built, and initView
        // must bind the header views before the dealWith calls below write to them and to the
        // adapter.
        initModelFetch();
        initData();
        initItem();
        initListView(rootView);
        initView(rootView);
        initContactPopWindow();

        //直接调用更新
        dealWithMyBonus();
        // These, with the bonus call above, render whatever the just-created fetchers hold, so the
        // counters and row texts are set before any request has answered.
        dealWithMyBalance();
        dealWithTravelFun();
        dealWithCartList();
        dealWithCollectList();
        dealWithMyWaitingComments();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 检查安排详情文件夹是否存在，没有则新建一个
        FolderUtils.isFolderExists(ConfigConst.PROOF_DIR_PATH);

        // Runs every time the tab comes back into view, so the header and all counts are refreshed
        // then.
        setUserInfo();

        // Requested whether or not a session exists; the reply is handled by
        // dealWithMsgUnreadCount.
        msgUnreadCount();
    }

    /** 设置item */
    private void initItem() {
        Resources res = mActivity.getResources();
        // itemList is a field that outlives the view, so this guard keeps rows from being added
        // again if onCreateView runs a second time on the same fragment instance.
        if (itemList.size() <= 0) {

            // Rows 1 to 4 start with "0" as context, which the count handlers later replace with a
            // bracketed count or reset back to "0".
            TABS5_ITEM item1 = new TABS5_ITEM(R.drawable.ic_action_order, res.getString(R.string.my_order), "查看详细订单", false, false, true);
            TABS5_ITEM item2 = new TABS5_ITEM(R.drawable.ic_action_comment, "我的点评", "0", false, false, true);
            TABS5_ITEM item3 = new TABS5_ITEM(R.drawable.visit_passport, res.getString(R.string.travel_proof), "0", false, false, true);
            TABS5_ITEM item4 = new TABS5_ITEM(R.drawable.ic_action_shopping_cart_green, res.getString(R.string.shopping_cart), "0", false, false, true);
            TABS5_ITEM item5 = new TABS5_ITEM(R.drawable.my_collect, res.getString(R.string.my_collect), "0", false, false, true);
            TABS5_ITEM item6 = new TABS5_ITEM(R.drawable.ic_action_feedback, "意见反馈", " ", false, false, false);

            // The two separator rows, at indices 6 and 13, are the only ones passing true as the
            // fourth argument; their list positions 7 and 14 have no case in the click switch.
            TABS5_ITEM itemBlank1 = new TABS5_ITEM(R.drawable.app_icon, res.getString(R.string.app_name), " ", true, false, false);
            TABS5_ITEM item66 = new TABS5_ITEM(R.drawable.appicon151213_common, "常用信息", "常用游玩者，联系人，地址", false, false, true);
            TABS5_ITEM item7 = new TABS5_ITEM(R.drawable.ic_action_datum, res.getString(R.string.my_information), null, false, false, false);
            TABS5_ITEM item8 = new TABS5_ITEM(R.drawable.ic_action_grade, res.getString(R.string.my_grade), "绿卡会会员俱乐部", false, false, true);
            TABS5_ITEM item9 = new TABS5_ITEM(R.drawable.ic_action_medal, res.getString(R.string.my_medal), " ", false, false, false);
            TABS5_ITEM item14 = new TABS5_ITEM(R.drawable.appicon20160314_1, res.getString(R.string.my_company), " ", false, false, true);
            TABS5_ITEM item10 = new TABS5_ITEM(R.drawable.ic_action_red_packets, res.getString(R.string.my_bonus), " ", false, false, false);

            TABS5_ITEM itemBlank2 = new TABS5_ITEM(R.drawable.app_icon, res.getString(R.string.app_name), " ", true, false, false);
            TABS5_ITEM item11 = new TABS5_ITEM(R.drawable.ic_action_about_us, res.getString(R.string.about_galmeto), " ", false, false, false);
            TABS5_ITEM item12 = new TABS5_ITEM(R.drawable.ic_action_contact_us, res.getString(R.string.contact_us), " ", false, false, false);
            TABS5_ITEM item13 = new TABS5_ITEM(R.drawable.ic_action_set, res.getString(R.string.setting), " ", false, false, false);

            // Added in display order; this order fixes the indices used by the count handlers and,
            // shifted by one, the positions in the click switch.
            itemList.add(item1);
            itemList.add(item2);
            itemList.add(item3);
            itemList.add(item4);
            itemList.add(item5);
            itemList.add(item6);

            itemList.add(itemBlank1);
            itemList.add(item66);
            itemList.add(item7);
            itemList.add(item8);
            itemList.add(item9);
            itemList.add(item14);
            itemList.add(item10);

            itemList.add(itemBlank2);
            itemList.add(item11);
            itemList.add(item12);
            itemList.add(item13);
        }

    }

    /** 初始化Listview */
    private void initListView(View view) {
        // Handlers change rows through itemList and then call adapter.notifyDataSetChanged so the
        // list redraws.
        adapter = new TabsFragment5Adapter(mActivity, itemList);
        listView = (PullToZoomListViewEx) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        //获取到实际的ListView控件
        listView.getPullRootView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.i(position + "position");
            }
        });
        // Positions here run one ahead of itemList indices: position 1 is the order row (index 0)
        // and position 17 the settings row (index 16).
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Login gate: positions 1, 3, 4, 15, 16 and 17 pass without a session; every other
                // position, including 0 and the separator positions 7 and 14, shows the login
                // toast and opens sign-in instead.
                indexPosition = position;
                // 订单，安排详情，购物车，关于，联系我们，设置这几项不跳转到登录
                if (SESSION.getInstance().isNull() && indexPosition != 1 && indexPosition != 3 && indexPosition != 4 && indexPosition != 15 && indexPosition != 16
                        && indexPosition != 17) {
                    ToastUtils.show("请先登录");
                    SignInNewActivity.startActivityForResult(mActivity, 1000);
                    return;
                }

                switch (indexPosition) {

                case 1:
                    // 订单
                    if (SESSION.getInstance().isNull()) {
                        // The order row is exempt from the gate, so it checks the session itself,
                        // opening LocalOrderActivity when logged out and MyOrderActivity
                        // otherwise.
                        LocalOrderActivity.startActivityForResult(mActivity, 1000);
                    } else {
                        MyOrderActivity.startActivityForResult(mActivity, 1000);
                    }
                    break;
                case 2:
                    // 我的点评
                    CommentWaitActivity.startActivityForResult(mActivity, 1000);
                    break;
                case 3:
                    // 安排详情
                    ProofActivity.startActivityForResult(mActivity, 1000);
                    break;
                case 4:
                    // 购物车
                    ShoppingCartActivity.startActivityForResult(mActivity, 1000, null);
                    break;

                case 5:
                    // 我的收藏
                    CollectionActivity.startActivityForResult(mActivity, 1000);
                    break;
                case 6:

                    // 我的意见反馈
                    MyFeedbackActivity.startActivityForResult(mActivity, 1000);
                    break;

                case 8:

                    // 常用信息
                    CommonMessageActivity.startActivityForResult(mActivity, 1000, 0);
                    break;

                case 9:
                    // 我的资料
                    PersonalProfileActivity.startActivityForResult(mActivity, 1000);
                    break;

                case 10:
                    // 我的会员等级
                    MyGradeActivity.startActivityForResult(mActivity, 1000);
                    break;
                case 11:
                    // 我的勋章
                    MedalActivity.startActivityForResult(mActivity, 1000, "");
                    break;
                case 12:
                    // 我的同游（伙伴）
                    MyCompanionActivity.startActivityForResult(mActivity, 1000);
                    break;
                case 13:
                    // 我的代金券
                    MyBonusActivity.startActivityForResult(mActivity, 1000);
                    break;
                case 15:
                    // 关于我们
                    AboutUsActivity.startActivityForResult(mActivity, 1000);
                    break;
                case 16:
                    // 联系我们
                    if (contactPopWindow.isShowing()) {
                        // The same row toggles the popup: a tap while it is shown dismisses it.
                        contactPopWindow.dismiss();
                    } else {
                        // 菜单显示的位置,右下角
                        contactPopWindow.showAtLocation((View) null, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                        // 使其获取焦点
                        contactPopWindow.setFocusable(true);
                    }

                    break;
                case 17:
                    // 系统设置
                    SettingActivity.startActivityForResult(mActivity, 1000);
                    break;
                default:
                    break;
                }
            }
        });

        // Zoomable header is sized to the full screen width and 220 dp high, converted to pixels
        // for the current display.
        listView.setHeaderViewSize(ScreenUtils.getWidth(), DensityUtils.dp2px(220));

    }

    private void initView(View mainView) {
        bg_2 = (RelativeLayout) mainView.findViewById(R.id.bg_2);
        userHead_1 = (RoundedImageView) mainView.findViewById(R.id.userHead_1);
        userHead = (RoundedImageView) mainView.findViewById(R.id.userHead);
        userName = (TextView) mainView.findViewById(R.id.userName);
        checkIn = (TextView) mainView.findViewById(R.id.checkIn);
        myFund = (TextView) mainView.findViewById(R.id.myFund);
        myBalance = (TextView) mainView.findViewById(R.id.myBalance);
        myBonus = (TextView) mainView.findViewById(R.id.myBonus);
        userGradeText = (TextView) mainView.findViewById(R.id.userGradeText);
        userGradeImage = (ImageView) mainView.findViewById(R.id.userGradeImage);

        // Every header click goes to onClick; userName and userHead_1 have no case there, so they
        // do nothing while logged in and, like all header views, open sign-in while logged out.
        userHead.setOnClickListener(this);
        userName.setOnClickListener(this);
        // userArrow 未从布局中获取，可能为空
        if (userArrow != null) {
            userArrow.setOnClickListener(this);
        }
        userHead_1.setOnClickListener(this);
        checkIn.setOnClickListener(this);
        myFund.setOnClickListener(this);
        myBalance.setOnClickListener(this);
        myBonus.setOnClickListener(this);
    }

    private void initModelFetch() {
        // Each fetcher registers this fragment as its listener, so every reply lands in
        // OnMessageResponse keyed by its URL; all must exist before onResume calls them.
        userInfoFetch = new UserInfoModelFetch(mActivity);
        userInfoFetch.addResponseListener(this);

        shoppingCartModelFetch = new ShoppingCartModelFetch(mActivity);
        shoppingCartModelFetch.addResponseListener(this);

        myCommentModelFetch = new MyCommentModelFetch(mActivity);
        myCommentModelFetch.addResponseListener(this);

        collectListModelFetch = new CollectListModelFetch(mActivity);
        collectListModelFetch.addResponseListener(this);

        travelFundModelFetch = new TravelFundModelFetch(mActivity);
        travelFundModelFetch.addResponseListener(this);

        myBalanceModelFetch = new MyBalanceModelFetch(mActivity);
        myBalanceModelFetch.addResponseListener(this);

        myBonusModelFetch = new MyBonusModelFetch(mActivity);
        myBonusModelFetch.addResponseListener(this);
    }

    private void initData() {

        // The File is only a path handle; it is listed later in setUserInfo, after onResume has
        // run the FolderUtils check on the same path.
        res = mActivity.getResources();
        // 安排详情本地文件夹
        proofFolder = new File(ConfigConst.PROOF_DIR_PATH);
    }

    /**
     * 获取消息未读数量
     */
    private void msgUnreadCount() {
        // The reply arrives under MSG_UNREAD_COUNT and is handled by dealWithMsgUnreadCount.
        myBalanceModelFetch.getMsgUnread_count();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Replies that arrive while the fragment is not visible are dropped, so the values on
        // screen stay as they were until a later reply.
        if (!isVisible()) { return; }
        // The bonus, balance, fund, cart, collection and comment handlers take no argument and
        // read the state stored on the matching fetcher, while the check-in and unread-count
        // handlers read jo directly.
        if (url.equals(UrlConst.MY_BONUS)) {
            dealWithMyBonus();
        } else if (url.equals(UrlConst.MY_BALANCE)) {
            dealWithMyBalance();
        } else if (url.equals(UrlConst.TRAVEL_FUND)) {
            dealWithTravelFun();
        } else if (url.equals(UrlConst.CARTLIST)) {
            dealWithCartList();
        } else if (url.equals(UrlConst.USERCHECK)) {
            dealWithUserCheck(jo);
        } else if (url.equals(UrlConst.COLLECT_LIST)) {
            dealWithCollectList();
        } else if (url.equals(UrlConst.MY_WAITING_COMMENTS)) {
            dealWithMyWaitingComments();
        } else if (url.equals(UrlConst.USERUPLOADHEAD)) {
        } else if (url.equals(UrlConst.USERINFO)) {
            dealWithUserInfo();
        } else if (url.equals(UrlConst.MSG_UNREAD_COUNT)) {
            dealWithMsgUnreadCount(jo);
        }
    }

    /**
     * 未读消息数量
     * 
     * @param jo
     */
    private void dealWithMsgUnreadCount(JSONObject jo) {
        // Only the exact string "0" clears the context of row 11 (the company row, position 12);
        // any other value, for example "3", gives "（ 未读消息3条 )".
        String count = jo.optString("data");
        if (StringUtils.equals(count, "0")) {
            itemList.get(11).setContext(null);
        } else {
            itemList.get(11).setContext("（ 未读消息" + count + "条 )");
        }
    }

    /** 处理UserInfo解析数据 */
    private void dealWithUserInfo() {
        // Draws the header from the USER singleton rather than from the response itself.
        setUserBaseInfo();
    }

    /**
     * 设置userGradeText 用户名，头像 绿卡等级
     */
    private void setUserBaseInfo() {
        // Does nothing unless all four USER fields are non-null, which leaves the logged-out
        // header in place.
        if (USER.getInstance().head_pic == null || USER.getInstance().name == null || USER.getInstance().rank_name == null
                || USER.getInstance().rank_level == null) { return; }
        userHead_1.setVisibility(View.GONE);
        bg_2.setVisibility(View.VISIBLE);

        // 用户头像
        imageLoader.displayImage(USER.getInstance().head_pic, userHead, LordavexApplication.options);
        // rank_level is parsed as an int and used directly as an index into member_grade, whose
        // nine entries cover 0 to 8, with levels 0 and 1 sharing the first image; for example "3"
        // shows member_grade_3.
        USER user = USER.getInstance();
        // 用户昵称
        userName.setText(user.name);
        // 用户等级
        userGradeText.setText(user.rank_name);
        // 用户等级图标
        userGradeImage.setImageResource(member_grade[Integer.parseInt(user.rank_level)]);
    }

    /** 解析用户签到返回的Json数据 */
    private void dealWithUserCheck(JSONObject jo) throws JSONException {

        // 解析返回状态
        STATUS responseStatus = STATUS.fromJson(jo.optJSONObject("status"));

        // On success, data.today_has_checked equal to "1" switches the label to checked-in and
        // refreshes the travel fund so the header shows the new total; any other value restores
        // the check-in label. Both branches set the same background.
        if (responseStatus.succeed == 1) {

            if (StringUtils.equals("1", jo.optJSONObject("data").optString("today_has_checked"))) {
                checkIn.setText(mActivity.getResources().getString(R.string.checked_in));
                checkIn.setBackgroundResource(R.drawable.bg_stroke_white_solid_trans);
                // 已签到，立即获取最新的旅游基金
                travelFundModelFetch.getTravelFund();
            } else {
                checkIn.setText(mActivity.getResources().getString(R.string.check_in));
                checkIn.setBackgroundResource(R.drawable.bg_stroke_white_solid_trans);
            }
            // The server's message is toasted only when it is not blank.
            String msg = jo.optJSONObject("data").optString("msg");

            if (!StringUtils.isBlank(msg)) {
                ToastUtils.show(msg);
            }

        } else {
            // Error code 70000 opens the phone-verification prompt; any other failure shows the
            // returned error_desc.
            if (responseStatus.error_code == 70000) {
                showCheckPhoneDialog();
            } else {
                ToastViewUtils.show(responseStatus.error_desc);
            }

        }
    }

    /** 解析我的代金券 */
    private void dealWithMyBonus() {

        // Shows the plain label when there is no pagination or the total is 0; otherwise the count
        // sits above the label, for example total 3 gives "3\n" followed by the my_bonus text.
        if (myBonusModelFetch == null || myBonusModelFetch.paginated == null || myBonusModelFetch.paginated.total == 0) {
            myBonus.setText(mActivity.getResources().getString(R.string.my_bonus));
        } else {
            myBonus.setText(myBonusModelFetch.paginated.total + "\n" + mActivity.getResources().getString(R.string.my_bonus));
        }
    }

    /** 解析我的余额 */
    private void dealWithMyBalance() {

        // surplus_amount has "￥" removed before display, for example "￥12.50" becomes "12.50" on
        // the first line with the balance label below.
        if (myBalanceModelFetch == null || myBalanceModelFetch.balanceDefault == null || myBalanceModelFetch.balanceDefault.surplus_amount == null) {
            myBalance.setText(mActivity.getResources().getString(R.string.my_balance));
        } else {
            myBalance.setText(myBalanceModelFetch.balanceDefault.surplus_amount.replace("￥", "") + "\n"
                    + mActivity.getResources().getString(R.string.my_balance));
        }
    }

    /** 解析旅游基金 */
    private void dealWithTravelFun() {
        // Same shape as the balance counter, but total_fund is shown exactly as received, with
        // nothing stripped.
        if (travelFundModelFetch == null || travelFundModelFetch.travel_fund_default == null || travelFundModelFetch.travel_fund_default.total_fund == null) {
            myFund.setText(mActivity.getResources().getString(R.string.travel_fund));
        } else {
            myFund.setText(travelFundModelFetch.travel_fund_default.total_fund + "\n" + mActivity.getResources().getString(R.string.travel_fund));
        }
    }

    /** 解析我的收藏解析数据 */
    private void dealWithCollectList() {
        // Row index 4 (position 5): for example two entries give "（ 2 个收藏）", none gives "0".
        // Unlike the header counters, these handlers edit itemList and so must redraw through the
        // adapter.
        if (collectListModelFetch != null && collectListModelFetch.collectList.size() > 0) {
            itemList.get(4).setContext("（ " + collectListModelFetch.collectList.size() + " 个收藏）");
        } else {
            itemList.get(4).setContext("0");
        }
        adapter.notifyDataSetChanged();
    }

    /** 解析我的待点评解析数据 */
    private void dealWithMyWaitingComments() {
        // Row index 1 (position 2): for example four pending reviews give "（ 4 个待点评）", none gives
        // "0".
        if (myCommentModelFetch != null && myCommentModelFetch.my_wait_comment_list.size() > 0) {
            itemList.get(1).setContext("（ " + myCommentModelFetch.my_wait_comment_list.size() + " 个待点评）");
        } else {
            itemList.get(1).setContext("0");
        }
        adapter.notifyDataSetChanged();
    }

    /** 解析购物车解析数据 */
    private void dealWithCartList() {
        // Row index 3 (position 4): for example two goods give "（ 2 个服务）", an empty cart gives
        // "0".
        if (shoppingCartModelFetch != null && shoppingCartModelFetch.goods_list.size() > 0) {
            itemList.get(3).setContext("（ " + shoppingCartModelFetch.goods_list.size() + " 个服务）");
        } else {
            itemList.get(3).setContext("0");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // Network errors change nothing on screen, whether or not the fragment is visible.
        if (!isVisible()) { return; }
    }

    @Override
    public void onClick(View v) {
        // While logged out, every header click opens sign-in whatever its id; ids are examined
        // only once a session exists.
        clickId = v.getId();
        if (SESSION.getInstance().isNull()) {
            SignInNewActivity.startActivityForResult(mActivity, 1000);
        } else {
            switch (clickId) {
            case R.id.userHead:
                PersonalProfileActivity.startActivityForResult(mActivity, 1000);
                break;
            // Check-in only sends a request; the reply returns as USERCHECK through
            // OnMessageResponse to dealWithUserCheck.
            case R.id.checkIn:
                // 每日签到
                userInfoFetch.userCheck();

                break;
            case R.id.myFund:
                // 我的基金
                FundStoreActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.myBalance:
                // 我的余额
                MyBalanceActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.myBonus:
                // 我的代金券
                MyBonusActivity.startActivityForResult(mActivity, 1000);
                break;

            default:
                break;
            }
        }
    }

    private void showCheckPhoneDialog() {
        // Shown for error code 70000. Confirming starts MobilePhoneVerifyActivity through the
        // fragment's own startActivityForResult, so its result is delivered to this fragment,
        // unlike the helper launches that are given mActivity.
        new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText("每日签到皆可获 10点 成长积分，签到需验证手机号码")
        .setConfirmText("验证").setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                Intent intent = new Intent(mActivity, MobilePhoneVerifyActivity.class);
                intent.putExtra("type", "验证手机号码");
                startActivityForResult(intent, 1000);
                sDialog.dismiss();
            }
        }).show();
    }

    /***
     * 获取用户信息
     */
    private void setUserInfo() {
        // Logged in: seven requests go out at once and complete independently, each updating its
        // own part of the screen through OnMessageResponse. The profile is fetched only when USER
        // has no data; otherwise the header is drawn from USER straight away.
        if (!SESSION.getInstance().isNull()) {

            // 我的待点评列表
            myCommentModelFetch.getWaitingCommentLists();
            // 获取收藏列表
            collectListModelFetch.getCollectListAll();
            // 我的代金券
            myBonusModelFetch.getBonus();
            // 我的余额
            myBalanceModelFetch.getBalance();
            // 旅游基金
            travelFundModelFetch.getTravelFund();
            //获取购物车列表数量
            shoppingCartModelFetch.getCartList();
            //获取签到信息
            userInfoFetch.getUserCheckInfo();

            if (!USER.getInstance().isNull()) {
                // 设置我的资料
                setUserBaseInfo();
            } else {
                // 获取我的资料
                userInfoFetch.getUserInfo();
            }
        } else {
            //获取购物车列表数量
            resetUserInfo();
            // The cart count is still requested without a session, matching the cart row's
            // exemption from the login gate.
            shoppingCartModelFetch.getCartList();

        }

        // 安排详情，未登录也显示
        String[] proofFolderList = proofFolder.list();
        // list() returns null when the path is not a readable directory, and the proof row then
        // keeps its current text; three files give "（ 3 张安排详情）". This runs after resetUserInfo, so
        // a logged-out user's "0" is replaced by the real file count.
        if (proofFolderList != null) {
            if (proofFolderList.length > 0) {
                itemList.get(2).setContext("（ " + proofFolderList.length + " 张安排详情）");
            } else {
                itemList.get(2).setContext("0");
            }
        }
        // One redraw covers the proof row and any rows reset above.
        adapter.notifyDataSetChanged();
    }

    // 重置用户信息,退出这些信息置空
    private void resetUserInfo() {
        // Clears rows 1 to 4; row 2 (proof files) is recounted right after this returns to
        // setUserInfo.
        itemList.get(1).setContext("0");
        itemList.get(2).setContext("0");
        itemList.get(3).setContext("0");
        itemList.get(4).setContext("0");

        // 我的代金券
        myBonus.setText(mActivity.getResources().getString(R.string.my_bonus));
        // 我的余额
        myBalance.setText(mActivity.getResources().getString(R.string.my_balance));
        // 旅游基金
        myFund.setText(mActivity.getResources().getString(R.string.travel_fund));
        // Swaps back to the logged-out avatar, blanks name and grade, shows the first grade image,
        // removes the check-in background and relabels it as the login/register entry, which
        // onClick then routes to sign-in.
        userHead_1.setVisibility(View.VISIBLE);
        bg_2.setVisibility(View.GONE);
        userName.setText("");
        userGradeText.setText("");
        userGradeImage.setImageResource(member_grade[0]);
        checkIn.setBackgroundResource(0);
        checkIn.setText("登录/注册");
    }

    /**
     * 联系我们的popWindow
     */
    private void initContactPopWindow() {
        // The popup spans the full width with content height and is placed at the bottom right by
        // the contact row handler.
        final LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获得自定义布局视图
        View contactView = layoutInflater.inflate(R.layout.contact_us, new LinearLayout(mActivity));
        contactPopWindow = new ContactPopWindow(mActivity, contactView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
