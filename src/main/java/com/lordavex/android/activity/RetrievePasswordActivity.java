/*
 * Runs a three-step password reset, with the current step held only in the text of the title view.
 * Step one checks that the phone number is registered and then asks for an SMS code, step two
 * verifies the code, and step three sends a new password typed into the reused mPhone field. Each
 * next-step click disables the button and sends a request through LoginModelFetch.
 * OnMessageResponse picks up each reply by URL and switches the layout to the next step, and text
 * watchers enable the button again once the input is long enough. A one-second scheduled task
 * counts down on the resend button through a main-thread Handler, and onPause and onStop reset it
 * through reSetNumber.
 */
package com.lordavex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.listviewfilter.ui.SwitchAreaCodeActivity;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.InputMethodUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.LoginModelFetch;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PACKAGE_NAME com.lordavex.android.activity
 *
 * @description：找回密码界面
 */
public class RetrievePasswordActivity extends BaseActivity implements BusinessResponse {

    @Bind(R.id.backIconImageView) ImageView backIconImageView;// 返回图标
    @Bind(R.id.logoImageView) ImageView logoImageView;
    @Bind(R.id.logoLayout) RelativeLayout logoLayout;
    @Bind(R.id.title) TextView title; // 标题
    @Bind(R.id.title1) TextView title1; // 标题1
    @Bind(R.id.mPhone) EditText mPhone;
    @Bind(R.id.mAccountImageView) ImageView mAccountImageView;
    @Bind(R.id.mAreaCode) TextView mAreaCode;
    @Bind(R.id.mAreaCodeRoot) RelativeLayout mAreaCodeRoot;
    @Bind(R.id.mGetIdentifyingCode) Button mGetIdentifyingCode;
    @Bind(R.id.mIdentifyingCode) EditText mIdentifyingCode;
    @Bind(R.id.tip) TextView tip;
    @Bind(R.id.mNormalAccountLoginRoot) RelativeLayout mNormalAccountLoginRoot;
    @Bind(R.id.mNextStep) Button mNextStep;

    /**
     * Created in onCreate with this activity registered as its response listener, so every request
     * made here replies through OnMessageResponse or OnNetWorkError.
     */
    private LoginModelFetch loginModelFetch;
    /**
     * Replaced by a new executor on each timeTag call and shut down at the end of a countdown or
     * in reSetNumber.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Saved when the SMS code is sent, because mPhone is later cleared and reused for the password
     * while steps two and three still need the number.
     */
    private String mPhoneString;
    /**
     * The code that passed verification; step three sends it again with the new password.
     */
    private String mCodeString;

    /**
     * The caller's requestCode is handed back to the caller's own onActivityResult.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RetrievePasswordActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    //region "override"
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        // Binding must come before initView, which reads the bound fields right away.
        ButterKnife.bind(this);
        initView();
        initModelFetch();
    }

    private void initModelFetch() {
        loginModelFetch = new LoginModelFetch(this);
        loginModelFetch.addResponseListener(this);
    }

    //endregion

    //region "init"
    private void initView() {
        // Next step starts disabled until the mPhone watcher sees at least three characters.
        mNextStep.setEnabled(false);
        mNextStep.setTextColor(getResources().getColor(R.color.text_color_white));
        // Numeric input for step one; the step-three branch in OnMessageResponse changes it to
        // plain text.
        mPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                // The same watcher handles both the phone and the password, picked by the current
                // title; on the step-two title no case matches and typing changes nothing.
                switch (title.getText().toString()) {
                    case "找回密码":
                        String phoneString = mPhone.getText().toString();
                        if (StringUtils.isBlank(phoneString)) {
                            mNextStep.setEnabled(false);
                            mNextStep.setTextColor(getResources().getColor(R.color.text_color_white));
                        } else if (phoneString.length() < 3) {
                            mNextStep.setEnabled(false);
                            mNextStep.setTextColor(getResources().getColor(R.color.text_color_white));
                        } else {
                            mNextStep.setEnabled(true);
                        }
                        break;
                    case "设置新密码":
                        String passwordString = mPhone.getText().toString();
                        if (StringUtils.isBlank(passwordString)) {
                            mNextStep.setEnabled(false);
                            mNextStep.setTextColor(getResources().getColor(R.color.text_color_white));
                        } else if (passwordString.length() < 3) {
                            mNextStep.setEnabled(false);
                            mNextStep.setTextColor(getResources().getColor(R.color.text_color_white));
                        } else {
                            mNextStep.setEnabled(true);
                        }
                        break;
                }
            }
        });
        // Only on the step-two title does the code field control the button; any non-blank code
        // enables it.
        mIdentifyingCode.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                switch (title.getText().toString()) {
                    case "获取短信验证码":
                        String identifyingCodeString = mIdentifyingCode.getText().toString();
                        if (StringUtils.isBlank(identifyingCodeString)) {
                            mNextStep.setEnabled(false);
                            mNextStep.setTextColor(getResources().getColor(R.color.text_color_white));
                        } else {
                            mNextStep.setEnabled(true);
                        }
                        break;
                }
            }
        });

    }
    //endregion

    /**
     * ************************************* listener
     */

    //region "OnMessageResponse"

    @Override public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Replies are matched by request URL. In a phone-status reply, "0" means not registered
        // and only shows a toast; any other status requests a code for the key area code + "-" +
        // trimmed phone, for example "86" and "12345" give "86-12345".
        if (url.equals(UrlConst.CHECK_PHONE_REGISTER_STATUS)) { // 判断手机已经存在
            String phoneStatus = jo.optJSONObject("data").optString("phoneStatus"); // 手机号码状态，0：未注册
            if (StringUtils.equals("0", phoneStatus)) {
                ToastUtils.show("该手机没有注册过");
            } else {
                loginModelFetch.getRetrievePasswordIdentifyingCode(mAreaCode.getText().toString() + "-"
                                + mPhone.getText().toString().trim(),
                        SweetAlertDialog.getSweetAlertDialog(RetrievePasswordActivity.this));
            }
        } else if (url.equals(UrlConst.REGISTER_GET_INDENTIFYING_CODE_V2)) { // 获取验证码
            // The number is saved before mPhone is hidden, since step three clears that field.
            mPhoneString = mPhone.getText().toString();
            ToastUtils.show("验证码已发,请注意接收");
            title.setText("获取短信验证码");
            title1.setText("已发送短信验证码至：" + mPhone.getText().toString());
            mNextStep.setEnabled(false);
            mNextStep.setTextColor(getResources().getColor(R.color.text_color_white));
            mPhone.setVisibility(View.GONE);
            mAccountImageView.setVisibility(View.GONE);
            mAreaCodeRoot.setVisibility(View.GONE);
            mIdentifyingCode.setVisibility(View.VISIBLE);
            mGetIdentifyingCode.setVisibility(View.VISIBLE);
            // Resend stays disabled until the countdown started by timeTag reaches zero and the
            // Handler enables it.
            mGetIdentifyingCode.setEnabled(false);
            mGetIdentifyingCode.setTextColor(getResources().getColor(R.color.text_color_white));
            timeTag();
        } else if (url.equals(UrlConst.CHECK_IDENTIFYING_CODE)) { // 校验验证码
            mCodeString = mIdentifyingCode.getText().toString();
            // The title is set before mPhone is cleared below, so the watcher fired by setText("")
            // already sees the step-three title and keeps next step disabled.
            title.setText("设置新密码");
            title1.setText("重新设置您的登录密码");
            mNextStep.setEnabled(false);
            mNextStep.setTextColor(getResources().getColor(R.color.text_color_white));
            mPhone.setVisibility(View.VISIBLE);
            mPhone.setPadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 5), DensityUtils.dp2px(this, 20),
                    DensityUtils.dp2px(this, 5));
            // The field switches from numeric to text input so that a password can be typed into
            // it.
            mPhone.setInputType(InputType.TYPE_CLASS_TEXT);
            mPhone.setText("");
            mPhone.setHint("请输入您的密码");
            mIdentifyingCode.setVisibility(View.GONE);
            mGetIdentifyingCode.setVisibility(View.GONE);
            tip.setVisibility(View.VISIBLE);
        } else if (url.equals(UrlConst.RESET_RETRIEVE_PASSWORD)) {
            // A successful reset shows a toast and closes the screen.
            ToastUtils.show("修改密码成功！");
            finish();
        }
    }


    @Override public void OnNetWorkError(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) throws JSONException {
        // A failed request shows a toast and enables next step again, and the current step is kept.
        ToastUtils.show(getString(R.string.please_check_your_network_status));
        mNextStep.setEnabled(true);
    }

    //endregion

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) { // 地区code
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the 1010 request sent from onViewClick with result code 1001. Both extras
        // must be non-blank, and only the code is shown in mAreaCode.
        if (requestCode == 1010 && resultCode == 1001) {
            String name = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            if (!StringUtils.isBlank(name) && !StringUtils.isBlank(code)) {
                mAreaCode.setText(code);
            }
        }
    }

    @OnClick({R.id.logoLayout, R.id.mAreaCodeRoot, R.id.mGetIdentifyingCode, R.id.mNextStep })
    void onViewClick(View v) {
        // One handler serves every registered view and branches on the view id.
        switch (v.getId()) {
            case R.id.logoLayout: // 返回
                finish();
                // The keyboard is hidden with the clicked view after finish(); both run in this
                // same call.
                InputMethodUtils.hideSoftInput(this, v);
                break;
            case R.id.mAreaCodeRoot:// 区号
                SwitchAreaCodeActivity.startActivityForResult(this, 1010);
                break;
            case R.id.mGetIdentifyingCode:// 重新获取验证码
                // Reads mPhone directly; during step two the field is hidden but still holds the
                // number typed in step one.
                loginModelFetch.getRetrievePasswordIdentifyingCode(mAreaCode.getText().toString() + "-"
                        + mPhone.getText().toString().trim(), SweetAlertDialog.getSweetAlertDialog(this));
                break;
            case R.id.mNextStep:// 下一步
                // 设置不可点击
                mNextStep.setEnabled(false);
                mNextStep.setTextColor(getResources().getColor(R.color.text_color_white));
                mPhone.clearFocus();
                // The trimmed title picks the request, so each branch must match exactly the title
                // text set for its step.
                switch (title.getText().toString().trim()) {
                    case "找回密码": // 先判断手机是否已经存在
                        loginModelFetch.checkPhoneRegisterStatus(mAreaCode.getText().toString() + "-" + mPhone
                                .getText().toString().trim(), SweetAlertDialog.getSweetAlertDialog(this));
                        break;
                    case "获取短信验证码": // 校验验证码
                        // Uses the saved mPhoneString instead of mPhone, which keeps this step
                        // independent of that field.
                        loginModelFetch.checkRetrievePasswordIdentifyingCode(mAreaCode.getText().toString() + "-" + mPhoneString,
                                mIdentifyingCode.getText().toString(), SweetAlertDialog.getSweetAlertDialog(this));
                        break;
                    case "设置新密码":
                        // The reset sends the saved number, the verified code and the trimmed new
                        // password now held in mPhone.
                        loginModelFetch.resetRetrievePassword(mAreaCode.getText().toString() + "-" + mPhoneString, mCodeString,
                                mPhone.getText().toString().trim(), SweetAlertDialog.getSweetAlertDialog(this));
                        break;

                }
                break;
        }
    }

    /**
     * The Handler is built on the main thread, so handleMessage may change views, which ScrollTask
     * cannot do from its executor thread.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            // what 0 ends the countdown and shuts down the executor. what 1 shows the remaining
            // seconds from arg1.
            if (msg.what == 0) {
                mGetIdentifyingCode.setEnabled(true);
                mGetIdentifyingCode.setText("获取验证码");
                scheduledExecutorService.shutdown();
            } else if (msg.what == 1) {
                mGetIdentifyingCode.setText(msg.arg1 + "秒后重发");
            }
        }
    };
    /**
     * Countdown counter shared by ScrollTask and reSetNumber under the same class lock; it is
     * reset to 60 after each full run.
     */
    int i = 60;

    private void timeTag() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick runs at once and the rest follow one second apart.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 0, 1, TimeUnit.SECONDS);
    }

    //region "ScrollTask"
    private class ScrollTask implements Runnable {
        @Override public void run() {
            // The class lock keeps a tick from running between reSetNumber's shutdown and its
            // counter reset. The isShutdown check drops ticks that are still queued after a stop.
            synchronized (RetrievePasswordActivity.class) {
                if (scheduledExecutorService.isShutdown()) return;
                Message msg = Message.obtain();
                // Starting from 60, the ticks send 59 down to 1 as what 1, then the sixtieth tick
                // sends 0 as what 0 and sets the counter back to 60.
                msg.arg1 = --i;
                if (i == 0) {
                    i = 60;
                    msg.what = 0;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        }
    }
    //endregion


    @Override public void onStop() {
        // Counting stops whenever the screen leaves view; resetting again after onPause is
        // harmless, because shutdown and removeMessages can be repeated.
        reSetNumber();
        super.onStop();
    }

    private void reSetNumber() {
        synchronized (RetrievePasswordActivity.class) {
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdown();
            }
            // Removing queued messages keeps a late tick from overwriting the restored button
            // text.
            handler.removeMessages(0);
            handler.removeMessages(1);
            i = 60;
        }
        // This local shadows the field. Resend is enabled again only when mPhone holds at least
        // three non-blank characters, the same limit the mPhone watcher uses.
        String mPhoneString = mPhone.getText().toString().trim();
        if(!StringUtils.isBlank(mPhoneString) && mPhoneString.length() >=3){
            mGetIdentifyingCode.setEnabled(true);
        } else{
            mGetIdentifyingCode.setEnabled(false);
        }
        mGetIdentifyingCode.setText("获取验证码");
    }

    @Override
    protected void onPause() {
        reSetNumber();
        super.onPause();
    }
}
