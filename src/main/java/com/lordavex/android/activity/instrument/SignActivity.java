/*
 * Daily check-in screen. onCreate binds the views, registers this activity as response listener on
 * two fetchers, shows the avatar and name from the USER singleton, and asks for check-in info.
 * Tapping ivSign sends a check-in request. Its reply comes back in OnMessageResponse and goes to
 * dealWithUserCheck, which may show a result overlay and request the check list from
 * signModelFetch. When that list arrives, initDataView starts the scrolling animation, replaces
 * the sign button with the sign panel, and sets the per-day ivBiaoJi and ivHuaBi views from
 * signModelFetch.signBean, matched by list index.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.CalendarActivity;
import com.lordavex.android.activity.FundStoreActivity;
import com.lordavex.android.activity.MobilePhoneVerifyActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.USER;
import com.lordavex.android.model.instrument.SignBean;
import com.lordavex.android.modelfetch.UserInfoModelFetch;
import com.lordavex.android.modelfetch.instrument.SignModelFetch;
import com.lordavex.android.tool.ToastViewUtils;
import com.lordavex.android.view.instrument.MySurfaceView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到页面
 */
public class SignActivity extends BaseActivity implements BusinessResponse {
    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;

    @Bind(R.id.ivHeadPic)
    RoundImageView ivHeadPic;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivJiJinSping)
    ImageView ivJiJinSping;

    @Bind(R.id.ivAnimationIcon)
    ImageView ivAnimationIcon;
    @Bind(R.id.ivAnimationSurFace)
    MySurfaceView ivAnimationSurFace;

    @Bind(R.id.ivSign)
    ImageView ivSign;
    @Bind(R.id.ivLook)
    ImageView ivLook;

    // 日历花朵

    @Bind(R.id.ivHuaBi1)
    ImageView ivHuaBi1;
    @Bind(R.id.ivHuaBi2)
    ImageView ivHuaBi2;
    @Bind(R.id.ivHuaBi3)
    ImageView ivHuaBi3;
    @Bind(R.id.ivHuaBi4)
    ImageView ivHuaBi4;
    @Bind(R.id.ivHuaBi5)
    ImageView ivHuaBi5;
    @Bind(R.id.ivHuaBi6)
    ImageView ivHuaBi6;
    @Bind(R.id.ivHuaBi7)
    ImageView ivHuaBi7;
    @Bind(R.id.ivHuaBi8)
    ImageView ivHuaBi8;

    @Bind(R.id.ivBiaoJi1)
    ImageView ivBiaoJi1;
    @Bind(R.id.ivBiaoJi2)
    ImageView ivBiaoJi2;
    @Bind(R.id.ivBiaoJi3)
    ImageView ivBiaoJi3;
    @Bind(R.id.ivBiaoJi4)
    ImageView ivBiaoJi4;
    @Bind(R.id.ivBiaoJi5)
    ImageView ivBiaoJi5;
    @Bind(R.id.ivBiaoJi6)
    ImageView ivBiaoJi6;
    @Bind(R.id.ivBiaoJi7)
    ImageView ivBiaoJi7;

    /**
     * Index i in both lists matches entry i of signBean.check. initView fills the lists and
     * initDataView reads them.
     */
    private List<ImageView> ivBiaoJiList = new ArrayList<>();
    private List<ImageView> ivHuaBiList = new ArrayList<>();
    @Bind(R.id.lyAnim)
    LinearLayout lyAnim;
    /**
     * Replaced with a new set on every initAnima call.
     */
    private AnimationSet set;
    @Bind(R.id.lySign)
    LinearLayout lySign;

    @Bind(R.id.activity_sign_all_re)
    RelativeLayout activitySignAllRe;

    @Bind(R.id.activity_sign_text_day)
    TextView activitySignTextDay;
    @Bind(R.id.activity_sign_text_money)
    TextView activitySignTextMoney;
    @Bind(R.id.activity_sign_button)
    ImageView activitySignButton;
    /**
     * Both fetchers are created in initModelFetch. onDestroy dereferences them, so initModelFetch
     * must run in onCreate.
     */
    private UserInfoModelFetch userInfoFetch;
    private SignModelFetch signModelFetch;

    /** 使用ImageLoader 来显示图片 **/
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * The caller's request code is passed through unchanged, so the caller's onActivityResult can
     * recognise this screen.
     */
    public static void startActivityForResult(Activity activity, int code) {
        Intent intent = new Intent(activity, SignActivity.class);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Order matters here. Binding must come before initView, which reads the bound views.
     * Listeners must be registered before getUserCheckInfo, so its reply reaches
     * OnMessageResponse.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        initModelFetch();
        initView();
        userInfoFetch.getUserCheckInfo();
    }

    // 初始化ModelFetch
    private void initModelFetch() {
        signModelFetch = new SignModelFetch(this);
        signModelFetch.addResponseListener(this);
        userInfoFetch = new UserInfoModelFetch(this);
        userInfoFetch.addResponseListener(this);
    }

    /**
     * Removing this activity as listener stops replies that arrive after destruction from touching
     * views that are gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        signModelFetch.removeResponseListener(this);
        userInfoFetch.removeResponseListener(this);
    }

    /**
     * The lists are cleared first, so a repeated call does not append duplicates and shift the
     * index-to-day mapping. ivHuaBi8 is left out of ivHuaBiList.
     */
    private void initView() {
        // 标记
        ivBiaoJiList.clear();
        ivBiaoJiList.add(ivBiaoJi1);
        ivBiaoJiList.add(ivBiaoJi2);
        ivBiaoJiList.add(ivBiaoJi3);
        ivBiaoJiList.add(ivBiaoJi4);
        ivBiaoJiList.add(ivBiaoJi5);
        ivBiaoJiList.add(ivBiaoJi6);
        ivBiaoJiList.add(ivBiaoJi7);
        // 花蕊
        ivHuaBiList.clear();
        ivHuaBiList.add(ivHuaBi1);
        ivHuaBiList.add(ivHuaBi2);
        ivHuaBiList.add(ivHuaBi3);
        ivHuaBiList.add(ivHuaBi4);
        ivHuaBiList.add(ivHuaBi5);
        ivHuaBiList.add(ivHuaBi6);
        ivHuaBiList.add(ivHuaBi7);

        // The avatar loads asynchronously through ImageLoader with the application's head options.
        // The name is set at once from the same USER instance.
        USER user = USER.getInstance();
        imageLoader.displayImage(user.head_pic, ivHeadPic, LordavexApplication.options_head);
        tvName.setText(user.name);
    }

    /**
     * Starts a 30-second horizontal slide of lyAnim that repeats Integer.MAX_VALUE times, so it
     * runs for as long as the screen is open. With a linear interpolator the speed stays constant.
     * Each call builds a new set, and startAnimation replaces whatever was running on lyAnim.
     */
    private void initAnima() {
        // 添加一个动画组合，该组合中的动画都是同时开始，所以可以设置自己的属性以方便过渡
        set = new AnimationSet(true);
        // 水平方向循环平移 0.745 倍自身宽度
        TranslateAnimation trans = new TranslateAnimation(-1, 0.0f, Animation.RELATIVE_TO_SELF, -0.745f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        trans.setDuration(30 * 1000);
        trans.setRepeatCount(Integer.MAX_VALUE);// 设置单个动画的重复次数
        set.addAnimation(trans);
        // 设置插值器
        set.setInterpolator(new LinearInterpolator());
        lyAnim.startAnimation(set);
    }

    /**
     * Every screen started from here uses request code 1000. A result cannot tell which button led
     * to it.
     */
    @OnClick({R.id.ivJiJinSping, R.id.backIconImageView, R.id.ivSign, R.id.ivLook, R.id.activity_sign_button, R.id.activity_sign_all_re})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIconImageView:
                finish();
                break;
            case R.id.ivJiJinSping:// 基金超市
                FundStoreActivity.startActivityForResult(this, 1000);
                break;
            case R.id.ivSign:// 签到
                // Sends the check-in request. The reply arrives later in OnMessageResponse with
                // the USERCHECK url.
                userInfoFetch.userCheck();
                break;
            case R.id.ivLook:// 查看日历
                CalendarActivity.startActivityForResult(this, 1000,true,true);
                break;
            case R.id.activity_sign_all_re:
                // Hides the result overlay that dealWithUserCheck shows after a successful
                // check-in.
                activitySignAllRe.setVisibility(View.GONE);
                break;
            case R.id.activity_sign_button:
                FundStoreActivity.startActivityForResult(this, 1000);
                break;
        }

    }

    /**
     * The reply arrives with the USER_GET_USER_CHECKS url and triggers initDataView, which reads
     * signModelFetch.signBean rather than the JSON passed in.
     */
    private void requestGetUserChecks() {
        signModelFetch.getUserChecks();

    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Only these two urls are handled. A reply for any other url, or a null jo for these,
        // changes nothing.
        if (url.equals(UrlConst.USER_GET_USER_CHECKS)) {
            initDataView();

        } else if (url.equals(UrlConst.USERCHECK)) {
            dealWithUserCheck(jo);

        }

    }

    /**
     * Network errors are ignored, so the screen keeps its current state and shows no message.
     */
    @Override
    public void OnNetWorkError(int id, Header[] header, Throwable throwable, JSONObject errorResponse) throws JSONException {

    }

    /**
     * Called once per check-list reply. It switches from the sign button to the sign panel and
     * sets the per-day views. Example: if entry 2 has has_check "1" and a date equal to today's
     * yyyy-MM-dd string, then ivBiaoJi3 and ivHuaBi3 are shown and the other flowers are hidden.
     * INVISIBLE is used instead of GONE, so hidden days keep their space and the row does not
     * shift.
     */
    private void initDataView() {
        initAnima();
        ivAnimationIcon.setVisibility(View.GONE);
        ivSign.setVisibility(View.GONE);
        ivAnimationSurFace.setVisibility(View.VISIBLE);
        ivAnimationSurFace.setThreadStart();
        lySign.setVisibility(View.VISIBLE);
        // If signBean is null, only the view swap and animation happen, and the per-day views keep
        // their layout state.
        if (signModelFetch.signBean != null) {
            // Today's date is formatted in the device's default time zone and compared as a
            // string, so it must match the server's date text exactly.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String data = df.format(new Date());
            for (int i = 0; i < signModelFetch.signBean.check.size(); i++) {
                SignBean.CheckBean checkBean = signModelFetch.signBean.check.get(i);
                if (checkBean.has_check.equals("1")) {
                    ivBiaoJiList.get(i).setVisibility(View.VISIBLE);
                } else {
                    ivBiaoJiList.get(i).setVisibility(View.INVISIBLE);
                }
                if (checkBean.date.equals(data)) {
                    ivHuaBiList.get(i).setVisibility(View.VISIBLE);
                } else {
                    ivHuaBiList.get(i).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * On success, today_has_checked "1" reloads the calendar data. A non-blank msg opens the
     * overlay with the streak count and amount. optString gives "" for a missing key, so
     * days_continue is never null in the "7" test. On failure, the two codes are handled as noted,
     * and any other code shows the server's error_desc as a toast.
     */
    private void dealWithUserCheck(JSONObject jo) throws JSONException {
        STATUS responseStatus = STATUS.fromJson(jo.optJSONObject("status"));
        if (responseStatus.succeed == 1) {
            if (StringUtils.equals("1", jo.optJSONObject("data").optString("today_has_checked"))) {
                requestGetUserChecks();
            }
            String msg = jo.optJSONObject("data").optString("msg");// 签到成功返回的金额信息
            String days_continue = jo.optJSONObject("data").optString("days_continue");
            if (!StringUtils.isBlank(msg)) {
                activitySignAllRe.setVisibility(View.VISIBLE);
                activitySignTextDay.setText("已经连续签到" + days_continue + "天");
                activitySignTextMoney.setText(msg);
            }
            if(days_continue.toString().equals("7")){//如果是7天则隐藏
                ivHuaBi8.setVisibility(View.GONE);
            }
        } else {// 签到失败
            if (responseStatus.error_code == 70000) { // 需验证手机号码
                showCheckPhoneDialog();
            } else if (responseStatus.error_code == 70044) {// 重新加载日历数据，更新视图
                requestGetUserChecks();
            } else {
                ToastViewUtils.show(responseStatus.error_desc);
            }

        }
    }

    /**
     * Confirming opens MobilePhoneVerifyActivity with the "type" extra and request code 1000, then
     * dismisses the dialog. No cancel listener is set here.
     */
    private void showCheckPhoneDialog() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText("每日签到皆可获 10点 成长积分，签到需验证手机号码").setConfirmText("验证").setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                Intent intent = new Intent(SignActivity.this, MobilePhoneVerifyActivity.class);
                intent.putExtra("type", "验证手机号码");
                startActivityForResult(intent, 1000);
                sDialog.dismiss();
            }

        }).show();
    }

}
