/*
 * Shows the signed-in user's membership grade page. onCreate finds the views, sizes the seven
 * privilege tiles from the screen width, registers this activity as listener on a
 * UserInfoModelFetch and requests user info under a progress layout. When the USERINFO response
 * arrives, setUserInfo reads the USER singleton to fill labels, grade images and tile visibility.
 * Tapping a tile shows a popup above that tile's arrow icon, with text built from USER fields. The
 * arrows scroll the tile strip. The init calls must run in order: initView finds the views that
 * initData resizes and that the listeners attach to, and the model must exist before the first
 * request.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.ProgressLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.USER;
import com.lordavex.android.modelfetch.UserInfoModelFetch;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGradeActivity extends BaseActivity implements BusinessResponse,
        OnClickListener {

    /**
     * Launches this screen for a result, so the caller's onActivityResult later receives
     * requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyGradeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private UserInfoModelFetch userInfoModel;
    /**
     * Background images indexed by the zero-based level (rank_level minus one); the eight entries
     * cover levels 0 to 7, and setUserInfo falls back to index 0 outside that range.
     */
    private int[] member_grade = new int[] { R.drawable.member_grade_1,
            R.drawable.member_grade_2, R.drawable.member_grade_3,
            R.drawable.member_grade_4, R.drawable.member_grade_5,
            R.drawable.member_grade_6, R.drawable.member_grade_7,
            R.drawable.member_grade_8 };
    // 等级相关-显示图片装载
    private int[] level_images = new int[] { R.drawable.v0, R.drawable.v1,
            R.drawable.v2, R.drawable.v3, R.drawable.v4, R.drawable.v5,
            R.drawable.v6, R.drawable.v7 };
    /**
     * Holds the seven privilege tiles only so that initData can give them all the same width in
     * one loop.
     */
    private ArrayList<LinearLayout> linearLayouts = new ArrayList<LinearLayout>();
    private ProgressLayout progressLayout;
    private TextView check_detail;

    private LinearLayout prerogative_1;// 旅游基金抵扣
    private LinearLayout prerogative_2;// 旅游基金赠送
    private LinearLayout prerogative_3;// 节日会员特价
    private LinearLayout prerogative_4;// 提前抢购
    private LinearLayout prerogative_5;// 双倍旅游基金及生日祝福
    private LinearLayout prerogative_6;// 主题活动优惠
    private LinearLayout prerogative_7;// 会员折扣优惠
    private TextView name;
    private TextView price;
    private TextView country_number;
    private TextView grade;
    private TextView grow_1;
    private TextView grow_2;
    private TextView grow_3;
    private TextView grow_4;
    private TextView grow_5;
    private TextView grow_all;
    private ImageView profile_head_photo;
    private ImageView grade_image;
    private ImageView level_image;
    private ImageView arrow_left;
    private ImageView arrow_right;
    private HorizontalScrollView horizontalScrollView;

    private DisplayImageOptions mDefaultDisplayOptions = new DisplayImageOptions.Builder()
    // 应为头像找不到时的图片
            .showImageOnFail(R.drawable.profile_no_avarta_icon1)
            .showImageForEmptyUri(R.drawable.profile_no_avarta_icon1)
            .cacheInMemory(true).cacheOnDisc(false).resetViewBeforeLoading()
            .displayer(new RoundedBitmapDisplayer(1024)) // 设定较大的数使头像显示为圆形
            .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).build();
    private WindowManager windowManager;
    /**
     * Screen width in pixels, read once in initData and used only for the tile width.
     */
    private int defaultDisplay;
    /**
     * Each arrow is shown while its tile's popup is open and made invisible again when the popup
     * is dismissed.
     */
    private ImageView prerogative_1_arrow;
    private ImageView prerogative_2_arrow;
    private ImageView prerogative_3_arrow;
    private ImageView prerogative_4_arrow;
    private ImageView prerogative_5_arrow;
    private ImageView prerogative_6_arrow;
    private ImageView prerogative_7_arrow;
    /**
     * Horizontal scroll target for the right arrow, in pixels.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_grade);

        // initView must run before initData and initSetOnClickListener, because both dereference
        // the tile views it looks up.
        initActionBar();
        initView();
        initData();
        initModelFetch();
        initSetOnClickListener();

        // The request runs after initModelFetch, so the model exists and this activity is already
        // registered to receive the reply.
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initSetOnClickListener() {
        prerogative_1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // vip_fund_sale is read as a fraction and printed as a double percentage, e.g.
                // "0.5" gives 50.0%. A non-numeric value makes parseDouble throw when the tile is
                // tapped.
                showPopUp(
                        prerogative_1_arrow,
                        "预订服务最多可使用订单金额"
                                + Double.parseDouble(USER.getInstance().vip_fund_sale) * 100 + "%的旅游基金直接抵扣");
            }
        });
        prerogative_2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // vip_fund uses the same fraction-to-percent conversion, e.g. "0.5" becomes 50.0%.
                showPopUp(prerogative_2_arrow,
                        "预订服务享受订单总额" + Double.parseDouble(USER.getInstance().vip_fund) * 100 + "%的旅游基金赠送");
            }
        });
        prerogative_3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopUp(prerogative_3_arrow, "节日会员特价项目,优惠多多停不下来!");
            }
        });
        prerogative_4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // buy_preferred is printed as a double, so "30" appears as 30.0 minutes.
                showPopUp(
                        prerogative_4_arrow,
                        "参加示例网特惠抢购活动,可享受提前"
                                + Double.parseDouble(USER.getInstance().buy_preferred) + "分钟抢购的特权.");
            }
        });
        prerogative_5.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopUp(prerogative_5_arrow,
                        "预订服务项目返还双倍旅游基金,示例网生日祝福,更多惊喜,敬请期待!");
            }
        });
        prerogative_6.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String str = "";
                // A value of exactly 1 gives the plain message and exactly 0 the free one; any
                // other value is printed times ten in front of 折.
                if (Double.parseDouble(USER.getInstance().theme_activity_discount) * 10 == 10) {
                    str = "可参与示例网丰富多彩的主题活动!";
                } else if (Double.parseDouble(USER.getInstance().theme_activity_discount) * 10 == 0) {
                    str = "免费参与示例网丰富多彩的主题活动!";
                } else {
                    // For example, a discount of "0.5" is shown as 5.0折.
                    str = "示例网主题活动享受"
                            + Double.parseDouble(USER.getInstance().theme_activity_discount) * 10 + "折优惠";
                }
                showPopUp(prerogative_6_arrow, str);
            }
        });
        prerogative_7.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // vip_discount is multiplied by ten and printed as a double, so "0.5" becomes
                // 5.0折.
                showPopUp(prerogative_7_arrow,
                        "预订服务及时享受"
                                + Double.parseDouble(USER.getInstance().vip_discount)
                                * 10 + "折的折扣优惠");
            }
        });
        // Opens the membership detail page in WebViewActivity with request code 1000.
        check_detail.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 会员详情
                WebViewActivity.startActivityForResult(MyGradeActivity.this, 1000, "http://m.travel.example/article.php?id=123");
            }
        });
    }

    private void initData() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // The deprecated Display.getWidth returns the full screen width in pixels.
        defaultDisplay = windowManager.getDefaultDisplay().getWidth();
        linearLayouts.clear();
        linearLayouts.add(prerogative_1);
        linearLayouts.add(prerogative_2);
        linearLayouts.add(prerogative_3);
        linearLayouts.add(prerogative_4);
        linearLayouts.add(prerogative_5);
        linearLayouts.add(prerogative_6);
        linearLayouts.add(prerogative_7);
        for (int i = 0; i < linearLayouts.size(); i++) {
            ViewGroup.LayoutParams lp1 = linearLayouts.get(i).getLayoutParams();
            // The layout params are changed in place before the first layout pass. For example, on
            // a 1080px screen at density 3, 26dp is 78px, and (1080 - 78) / 5 = 200 by integer
            // division. About five tiles fit per screen, so seven tiles overflow into the scroll
            // view.
            lp1.width = (defaultDisplay - DensityUtils.dp2px(MyGradeActivity.this, 26)) / 5; // 屏幕宽度减去26dp后除以5
        }
        // Equals defaultDisplay; kept separately as the right arrow's scroll distance.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    }

    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        // The reply comes back asynchronously through OnMessageResponse or OnNetWorkError, because
        // initModelFetch registered this activity as listener.
        userInfoModel.getUserInfo(sweetAlertDialog);
    }

    private void initModelFetch() {
        userInfoModel = new UserInfoModelFetch(this);
        userInfoModel.addResponseListener(this);
    }

    private void initActionBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("我的等级");
        findViewById(R.id.logoLayout).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        doFinish();
                    }
                });
    }

    private void doFinish() {
        finish();
    }

    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The progress view stays until setUserInfo calls showContent or a network error switches
        // it to the error view. The reload button below repeats the request.
        progressLayout.showProgress();
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getDataFromInternet(SweetAlertDialog
                        .getSweetAlertDialog(MyGradeActivity.this));
            }
        });

        check_detail = (TextView) findViewById(R.id.check_detail);
        check_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 加下划线
        prerogative_1 = (LinearLayout) findViewById(R.id.prerogative_1);
        prerogative_2 = (LinearLayout) findViewById(R.id.prerogative_2);
        prerogative_3 = (LinearLayout) findViewById(R.id.prerogative_3);
        prerogative_4 = (LinearLayout) findViewById(R.id.prerogative_4);
        prerogative_5 = (LinearLayout) findViewById(R.id.prerogative_5);
        prerogative_6 = (LinearLayout) findViewById(R.id.prerogative_6);
        prerogative_7 = (LinearLayout) findViewById(R.id.prerogative_7);

        name = (TextView) findViewById(R.id.name);
        price = (TextView) findViewById(R.id.price);
        country_number = (TextView) findViewById(R.id.country_number);
        grade = (TextView) findViewById(R.id.grade);
        grow_1 = (TextView) findViewById(R.id.grow_1);
        grow_2 = (TextView) findViewById(R.id.grow_2);
        grow_3 = (TextView) findViewById(R.id.grow_3);
        grow_4 = (TextView) findViewById(R.id.grow_4);
        grow_5 = (TextView) findViewById(R.id.grow_5);
        grow_all = (TextView) findViewById(R.id.grow_all);
        // The view is looked up as a RoundedImageView but stored and used as a plain ImageView.
        profile_head_photo = (RoundedImageView) findViewById(R.id.profile_head_photo);
        grade_image = (ImageView) findViewById(R.id.grade_image);
        level_image = (ImageView) findViewById(R.id.level_image);
        arrow_left = (ImageView) findViewById(R.id.arrow_left);
        arrow_left.setOnClickListener(this);
        arrow_right = (ImageView) findViewById(R.id.arrow_right);
        arrow_right.setOnClickListener(this);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);

        prerogative_1_arrow = (ImageView) findViewById(R.id.prerogative_1_arrow);
        prerogative_2_arrow = (ImageView) findViewById(R.id.prerogative_2_arrow);
        prerogative_3_arrow = (ImageView) findViewById(R.id.prerogative_3_arrow);
        prerogative_4_arrow = (ImageView) findViewById(R.id.prerogative_4_arrow);
        prerogative_5_arrow = (ImageView) findViewById(R.id.prerogative_5_arrow);
        prerogative_6_arrow = (ImageView) findViewById(R.id.prerogative_6_arrow);
        prerogative_7_arrow = (ImageView) findViewById(R.id.prerogative_7_arrow);
    }

    /**
     * Zero-based grade index. It starts at 0 and keeps its previous value when a response carries
     * a blank rank_level.
     */
    private int level = 0;

    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache)
            throws JSONException {

        // Only the user-info request is handled. setUserInfo reads the USER singleton, not the
        // response JSON passed here.
        if (requestUrl.equals(UrlConst.USERINFO)) {// 用户信息
            setUserInfo();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers,
            Throwable throwable, JSONObject errorResponse) throws JSONException {
        // After content has been shown once, later network errors leave it on screen. Only the
        // initial loading state switches to the error view.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    /**
     * 设置页面的用户等级信息
     */
    private void setUserInfo() {
        USER user = USER.getInstance();
        // 如果有等级信息
        if (!StringUtils.isBlank(user.rank_level)) {
            // rank_level "1" gives level 0. A non-numeric value makes Integer.valueOf throw.
            level = Integer.valueOf(user.rank_level) - 1;

            name.setText(user.name);
            price.setText("成长值：" + user.current_points);
            country_number.setText("预订服务累计国家数："
                    + user.current_state_num);
            grade.setText(user.rank_name);
            if ((level >= 0) && (level < 8)) {// 根据级别设置背景图的装载
                grade_image.setImageResource(member_grade[level]);
                level_image.setImageResource(level_images[level]);
            } else {
                grade_image.setImageResource(member_grade[0]);
                level_image.setImageResource(level_images[0]);
            }
            // A non-blank head_pic is loaded asynchronously with the application-wide options.
            // Otherwise the placeholder is set directly.
            if (!StringUtils.isBlank(user.head_pic)) {
                // 设置头像
                imageLoader.displayImage(user.head_pic, profile_head_photo,
                        LordavexApplication.options);
            } else {
                profile_head_photo
                        .setImageResource(R.drawable.profile_no_avarta_icon1);
            }
            // Appending "" turns each point value into a String for setText.
            grow_1.setText(user.rank_point.order_points + "");
            grow_2.setText(user.rank_point.comment_points + "");
            grow_3.setText(user.rank_point.login_points + "");
            grow_4.setText(user.rank_point.info_points + "");
            grow_5.setText(user.rank_point.extra_points + "");
            grow_all.setText(user.rank_point.total_points + "");
        }
        // 等级大于2时才显示
        if(level > 2){
            prerogative_7.setVisibility(View.VISIBLE);
            arrow_left.setVisibility(View.VISIBLE);
    		arrow_right.setVisibility(View.VISIBLE);
        }else {
        	prerogative_7.setVisibility(View.GONE);
        	arrow_left.setVisibility(View.GONE);
    		arrow_right.setVisibility(View.GONE);
        }
        if (level > 0) { // 等级有所提升才显示出来
        	
            prerogative_4.setVisibility(View.VISIBLE);
            arrow_left.setVisibility(View.VISIBLE);
    		arrow_right.setVisibility(View.VISIBLE);
        }else {
        	prerogative_4.setVisibility(View.GONE);
        	arrow_left.setVisibility(View.GONE);
    		arrow_right.setVisibility(View.GONE);
        }
        // Runs even when rank_level is blank, so the page leaves the progress state with the
        // default texts.
        progressLayout.showContent();
    }

    // 监听单击,使其横向移动
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.arrow_left) {
            // The left arrow jumps back to the start of the strip.
            horizontalScrollView.smoothScrollTo(0, 0);
        } else if (v.getId() == R.id.arrow_right) {
            // The right arrow scrolls one screen width; HorizontalScrollView clamps this to its
            // maximum scroll offset.
            horizontalScrollView.smoothScrollTo(screenWidth, 0);
        }
    }

    // 弹出方法
    private void showPopUp(final View v, String text) {
        // 获取弹出布局的视图
        View popupView = LayoutInflater.from(this).inflate(
                R.layout.my_grade_activity_popup, null);
        // A new popup view is inflated on every tap, so no popup state is shared between taps.
        TextView mTextView = (TextView) popupView.findViewById(R.id.text);
        mTextView.setText(text);
        // PopupWindow浮动下拉框布局
        final PopupWindow popupWindow = new PopupWindow(popupView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // With a non-null background, touches outside the popup and the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 测量弹出窗体
        popupView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int popupWidth = popupView.getMeasuredWidth();// 获取弹出窗体的宽度
        int popupHeight = popupView.getMeasuredHeight();// 获取弹出窗体的高度

        int[] location = new int[2];// 获取点击图标的位置
        v.getLocationOnScreen(location);

        // Centers the popup on the arrow and places its bottom at the arrow's top. For example, an
        // arrow at x=100 that is 40 wide and a popup 200 wide give x = 100 + 20 - 100 = 20, and y
        // is the arrow's top minus the popup height.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
                + v.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);
        // The arrow appears only while the popup is open.
        v.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // INVISIBLE rather than GONE keeps the arrow's space, so the tile layout does not
                // shift when the popup closes.
                v.setVisibility(View.INVISIBLE);
            }
        });

    }
}
