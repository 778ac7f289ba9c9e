/*
 * Shows the signed-in account name or a not-signed-in label, and offers sign-in or logout, an
 * about page and a contact popup. When SESSION is empty, the same button starts SignInNewActivity;
 * otherwise it asks to confirm logout. Confirming clears the stored ids and IM credentials,
 * empties the SESSION, USER and IM_USER singletons, logs out of IM and returns 1001. Both child
 * screens are started with request code 1000, and a 1001 reply from either one re-runs initData to
 * refresh the label.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.view.RippleView;
import com.lordavex.android.R;
import com.lordavex.android.bean.ActivityBean;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.USER;
import com.lordavex.android.model.community.IM_USER;
import com.lordavex.android.tool.community.ImUtil;
import com.lordavex.android.view.ContactPopWindow;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    /**
     * Going by their listeners, the first opens sign-in or logout, _01 opens the about page and
     * _02 toggles the contact popup.
     */
    private LinearLayout settingexitLogin, setting_exitLogin_01, setting_exitLogin_02;
    private RelativeLayout accountlayout;
    private ImageView arrowgrayrightdefault;
    private TextView accounttext;
    private RippleView rippleView;
    /**
     * Built on the first tap in initContactPopWindow and reused afterwards, so later taps toggle
     * the same window.
     */
    private ContactPopWindow contactPopWindow;

    /**
     * The caller receives result 1001 only after a confirmed logout; no other path here sets a
     * result.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initView must run first, because initData and initListener both dereference the fields
        // it fills.
        initView();
        initData();
        initListener();
        initActionBar();
    }

    private void initListener() {
        settingexitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live SESSION singleton at tap time, so after sign-in or logout the
                // button switches behavior without the screen being rebuilt.
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(SettingActivity.this,
                            1000);
                } else {
                    new SweetAlertDialog(SettingActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("确定退出该账户？")
                            .showCancelButton(true)
                            .setCancelText("取消")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .setConfirmText("确定")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Posted on the default EventBus before any stored or
                                    // in-memory state is cleared.
                                    EventBus.getDefault().post(new ActivityBean("", "qx"));
                                    // Overwrites the stored ids and IM credentials with empty
                                    // strings, and imShow with "0", instead of removing the keys.
                                    PreferencesUtils.putString("uid", "");
                                    PreferencesUtils.putString("sid", "");
                                    PreferencesUtils.putString("imName", "");
                                    PreferencesUtils.putString("imPwd", "");
                                    PreferencesUtils.putString("imShow", "0");
                                    // Clears the in-memory copies as well as the stored values,
                                    // then logs the IM user out, before reporting back.
                                    SESSION.getInstance().clear();
                                    USER.getInstance().clear();
                                    IM_USER.getImUser().clear();
                                    ImUtil.logoutImUser();
                                    // 1001 is the only result this activity ever sets, and
                                    // finishing here means this screen's label is never refreshed.
                                    setResult(1001);
                                    finish();
                                }
                            })
                            .show();
                }
            }
        });
        setting_exitLogin_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses request 1000 as well, so a 1001 result from the about page would also
                // refresh the account label.
                AboutUsActivity.startActivityForResult(SettingActivity.this,
                        1000);
            }
        });
        setting_exitLogin_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initContactPopWindow();
            }
        });
    }

    private void initContactPopWindow() {
        // On the first call, inflates contact_us and wraps it in a window that is full width and
        // wraps its content in height.
        if (contactPopWindow == null) {
            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.contact_us, new LinearLayout(this));
            contactPopWindow = new ContactPopWindow(this, layout,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Each tap toggles the popup: a showing window is dismissed, otherwise it is shown
        // bottom-right with zero offsets and made focusable so its options respond to taps.
        if (contactPopWindow.isShowing()) {
            contactPopWindow.dismiss();
        } else {
            // 默认位置
            contactPopWindow.showAtLocation((View) null, Gravity.BOTTOM | Gravity.RIGHT, 0,
                    0);
            // 设置contactPopWindow中的选项可以响应用户点击事件
            contactPopWindow.setFocusable(true);
        }
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("设置");
        findViewById(R.id.logoLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initData() {
        // Reads the USER singleton on every call, so onActivityResult can re-run this after
        // sign-in to update the label.
        if (!USER.getInstance().isNull()) {
            accounttext.setText(USER.getInstance().name);
        } else {
            accounttext.setText("帐号未登录");
        }
    }

    private void initView() {
        arrowgrayrightdefault = (ImageView) findViewById(R.id.arrow_gray_right_default);
        accounttext = (TextView) findViewById(R.id.account_text);
        accountlayout = (RelativeLayout) findViewById(R.id.account_layout);
        settingexitLogin = (LinearLayout) findViewById(R.id.setting_exitLogin);
        rippleView = (RippleView) findViewById(R.id.rippleView);
        setting_exitLogin_01 = (LinearLayout) findViewById(R.id.setting_exitLogin_01);
        setting_exitLogin_02 = (LinearLayout) findViewById(R.id.setting_exitLogin_02);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sign-in and the about page share request 1000, and only a 1001 reply refreshes the
        // label.
        if (requestCode == 1000 && resultCode == 1001) {
            initData();
        }
    }

}
