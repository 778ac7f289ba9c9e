/*
 * Two sign-in forms, toggled by showMode, share one LoginModelFetch, and every reply comes back
 * through OnMessageResponse, which branches on the request URL. The third-party path first gets a
 * uid from Umeng and keeps it in thirdType and thirdName, then calls login. If that sign-in fails
 * while thirdName is set, the bind screen opens. The SMS path needs an earlier code request: a
 * successful SMSGET_V2 reply starts a 60-second countdown on a single-thread scheduler, whose
 * ticks reach the button only through the main-thread handler, and smsLogin needs the uid that
 * this request stored. Successful paths, including results 1001 from register or bind, end in
 * signedIn.
 */
package com.lordavex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.listviewfilter.ui.SwitchAreaCodeActivity;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.InputMethodUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.bean.ActivityBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.LoginModelFetch;
import com.lordavex.android.tool.instrument.TranslateMd5Tool;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen: with account and password, or with a code sent by SMS to the phone. A successful
 * sign-in (LoginModelFetch stores the session) posts the "dl" ActivityBean and returns result
 * 1001 to the caller. It also leads to sign-up (RegisterNewActivity, which signs the new account
 * in, so its 1001 is passed on the same way) and to password retrieval. A WeChat, QQ or Sina sign-in
 * (authorised through Umeng) signs in the account bound to that login; a login not bound yet goes
 * to SigninBindActivity, which binds it to an existing account.
 */
public class SignInNewActivity extends BaseActivity implements BusinessResponse, View.OnClickListener {

    /**
     * Request codes of the screens started from here.
     */
    private static final int REQUEST_REGISTER = 1001;
    private static final int REQUEST_RETRIEVE_PASSWORD = 1002;
    /**
     * onActivityResult matches this code only when the result is 1001 and data is non-null.
     * REQUEST_RETRIEVE_PASSWORD has no branch there, so coming back from password retrieval
     * changes nothing on this screen.
     */
    private static final int REQUEST_AREA_CODE = 1010;
    private static final int REQUEST_BIND = 1003;

    /**
     * The Umeng service of the third-party sign-in (UmengUtils removes its authorisations).
     */
    private final UMSocialService umController = UMServiceFactory.getUMSocialService("com.umeng.login");

    /**
     * It is created in onCreate with this activity as its listener. Its responseStatus and sms
     * fields are read after each reply, so they hold the outcome of the latest request.
     */
    private LoginModelFetch loginModelFetch;

    private TextView tvPasswordLogin;
    private TextView tvSmsLogin;
    private LinearLayout linearPasswordLogin;
    private LinearLayout linearSmsLogin;
    private EditText mAccount;
    private EditText mPassword;
    private ImageView mLookPasswords;
    private TextView mAreaCode;
    private EditText mPhone;
    private EditText mIdentifyingCode;
    private Button mGetIdentifyingCode;
    private Button mLogin;

    /**
     * True while the password is masked.
     */
    private boolean lookPasswordsFlag = true;
    /**
     * True while the SMS form is shown.
     */
    private boolean smsMode = false;
    /**
     * It runs the countdown ticks. timeTag replaces it on each successful code request, and it is
     * shut down when the countdown ends or the activity is destroyed.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Type ("weixin", "qq", "sina") and platform user id of the third-party sign-in under way; null
     * during a password sign-in.
     */
    private String thirdType;
    /**
     * OnMessageResponse uses thirdName != null to tell a failed third-party sign-in, which leads
     * to binding, from a failed password sign-in. passwordLogin clears it, so a leftover value
     * cannot send a password failure to the bind screen.
     */
    private String thirdName;

    /**
     * The caller gets result 1001 in onActivityResult under its requestCode once the user is
     * signed in; backing out gives no result.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SignInNewActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initActionBar and initView look up their views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_new);
        initActionBar();
        initView();
        initModelFetch();
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText(R.string.sign_in_title);
        // Tapping the logo area closes the screen without setting a result, the same as backing
        // out.
        findViewById(R.id.logoLayout).setOnClickListener(this);
    }

    private void initView() {
        tvPasswordLogin = (TextView) findViewById(R.id.tvPasswordLogin);
        tvSmsLogin = (TextView) findViewById(R.id.tvSmsLogin);
        linearPasswordLogin = (LinearLayout) findViewById(R.id.linearPasswordLogin);
        linearSmsLogin = (LinearLayout) findViewById(R.id.linearSmsLogin);
        mAccount = (EditText) findViewById(R.id.mAccount);
        mPassword = (EditText) findViewById(R.id.mPassword);
        mLookPasswords = (ImageView) findViewById(R.id.mLookPasswords);
        mAreaCode = (TextView) findViewById(R.id.mAreaCode);
        mPhone = (EditText) findViewById(R.id.mPhone);
        mIdentifyingCode = (EditText) findViewById(R.id.mIdentifyingCode);
        mGetIdentifyingCode = (Button) findViewById(R.id.mGetIdentifyingCode);
        mLogin = (Button) findViewById(R.id.mLogin);

        tvPasswordLogin.setOnClickListener(this);
        tvSmsLogin.setOnClickListener(this);
        mLookPasswords.setOnClickListener(this);
        findViewById(R.id.mAreaCodeRoot).setOnClickListener(this);
        mGetIdentifyingCode.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        findViewById(R.id.mRegister).setOnClickListener(this);
        findViewById(R.id.mForgetPassword).setOnClickListener(this);
        findViewById(R.id.tvWeixinLogin).setOnClickListener(this);
        findViewById(R.id.tvQqLogin).setOnClickListener(this);
        findViewById(R.id.tvSinaLogin).setOnClickListener(this);

        // The keyboard for the phone field is numeric only. The area code is kept apart in
        // mAreaCode and sent on its own.
        mPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The screen starts on the password form with smsMode false, so the login button runs
        // passwordLogin until the SMS tab is chosen.
        showMode(false);
    }

    private void initModelFetch() {
        loginModelFetch = new LoginModelFetch(this);
        loginModelFetch.addResponseListener(this);
    }

    /**
     * Shows the SMS form (true) or the password form (false); the chosen tab is drawn green.
     */
    private void showMode(boolean sms) {
        // The login button reads this flag to choose smsLogin or passwordLogin, so it must always
        // match the form on screen.
        smsMode = sms;
        linearPasswordLogin.setVisibility(sms ? View.GONE : View.VISIBLE);
        linearSmsLogin.setVisibility(sms ? View.VISIBLE : View.GONE);
        tvPasswordLogin.setTextColor(getResources().getColor(sms ? R.color.text_color_default_1 : R.color.action_bar));
        tvSmsLogin.setTextColor(getResources().getColor(sms ? R.color.action_bar : R.color.text_color_default_1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.tvPasswordLogin:
                showMode(false);
                break;
            case R.id.tvSmsLogin:
                showMode(true);
                break;
            case R.id.mLookPasswords:
                // When the flag is true, a tap shows the password in plain text with the open-eye
                // icon. The next tap masks it again.
                if (lookPasswordsFlag) {
                    mLookPasswords.setImageResource(R.drawable.appicon20151208_eye);
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mLookPasswords.setImageResource(R.drawable.appicon20151208_eyeclose);
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                lookPasswordsFlag = !lookPasswordsFlag;
                break;
            case R.id.mAreaCodeRoot:
                SwitchAreaCodeActivity.startActivityForResult(this, REQUEST_AREA_CODE);
                break;
            case R.id.mGetIdentifyingCode:
                // The phone number is trimmed. A blank number stops here, before the keyboard is
                // hidden or a request is sent.
                String phone = mPhone.getText().toString().trim();
                if (StringUtils.isBlank(phone)) {
                    ToastUtils.show("请输入手机号码");
                    return;
                }
                InputMethodUtils.hideSoftInput(this, v);
                // The area code is sent as the text shown in mAreaCode, which the picker result
                // can replace. The reply arrives as SMSGET_V2 in OnMessageResponse.
                loginModelFetch.getSms(mAreaCode.getText().toString(), phone, SweetAlertDialog.getSweetAlertDialog(this));
                break;
            case R.id.mLogin:
                InputMethodUtils.hideSoftInput(this, v);
                // The same button signs in by either method; smsMode decides which.
                if (smsMode) {
                    smsLogin();
                } else {
                    passwordLogin();
                }
                break;
            case R.id.mRegister:
                RegisterNewActivity.startActivityForResult(this, REQUEST_REGISTER);
                break;
            case R.id.mForgetPassword:
                RetrievePasswordActivity.startActivityForResult(this, REQUEST_RETRIEVE_PASSWORD);
                break;
            case R.id.tvWeixinLogin:
                // These type strings become thirdType and are sent as the login type in place of
                // "normal".
                thirdPartyLogin(SHARE_MEDIA.WEIXIN, "weixin");
                break;
            case R.id.tvQqLogin:
                thirdPartyLogin(SHARE_MEDIA.QQ, "qq");
                break;
            case R.id.tvSinaLogin:
                thirdPartyLogin(SHARE_MEDIA.SINA, "sina");
                break;
            default:
                break;
        }
    }

    private void passwordLogin() {
        String account = mAccount.getText().toString().trim();
        String password = mPassword.getText().toString();
        if (StringUtils.isBlank(account)) {
            ToastUtils.show("用户名不能为空");
            return;
        }
        if (StringUtils.isBlank(password)) {
            ToastUtils.show("密码不能为空");
            return;
        }
        // Clearing both third-party fields before the request keeps a failed password sign-in from
        // being treated as an unbound third-party login.
        thirdType = null;
        thirdName = null;
        // Type "normal" with an empty uid marks a plain account sign-in. The reply is handled
        // under UrlConst.SIGNIN.
        loginModelFetch.login(account, password, "normal", "", SweetAlertDialog.getSweetAlertDialog(this));
    }

    /**
     * Asks the platform to authorise the app, then signs in with the platform's user id (uid).
     */
    private void thirdPartyLogin(SHARE_MEDIA platform, final String type) {
        umController.doOauthVerify(this, platform, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // A missing bundle or an empty uid counts as a failed authorisation, and no
                // sign-in request is sent.
                if (value == null || TextUtils.isEmpty(value.getString("uid"))) {
                    ToastUtils.show("授权失败");
                    return;
                }
                // Both fields are set before login, so OnMessageResponse can open binding if the
                // sign-in fails. Account and password go as empty strings.
                thirdType = type;
                thirdName = value.getString("uid");
                loginModelFetch.login("", "", thirdType, thirdName, SweetAlertDialog.getSweetAlertDialog(SignInNewActivity.this));
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                ToastUtils.show("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.show("授权取消");
            }
        });
    }

    /**
     * The typed code goes as its MD5, together with the uid the code request answered.
     */
    private void smsLogin() {
        String code = mIdentifyingCode.getText().toString().trim();
        // loginModelFetch.sms is filled by an earlier code request. Without its uid the typed code
        // cannot be checked, so this check comes before the check on the code itself.
        if (loginModelFetch.sms == null || StringUtils.isBlank(loginModelFetch.sms.uid)) {
            ToastUtils.show("请先获取验证码");
            return;
        }
        if (StringUtils.isBlank(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // The trimmed code is not sent as typed, only as its MD5.
        loginModelFetch.smsLogin(TranslateMd5Tool.toMD5(code), loginModelFetch.sms.uid,
                SweetAlertDialog.getSweetAlertDialog(this));
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.SIGNIN)) {
            // login() has already shown the error of a failed status.
            if (loginModelFetch.responseStatus.succeed == 1) {
                signedIn();
            } else if (thirdName != null) {
                // No account has this third-party login yet: bind it to an existing one.
                SigninBindActivity.startActivityForResult(this, REQUEST_BIND, thirdType, thirdName);
            }
        } else if (url.equals(UrlConst.SMSLOGIN)) {
            if (loginModelFetch.responseStatus.succeed == 1) {
                signedIn();
            } else if (!StringUtils.isBlank(loginModelFetch.responseStatus.error_desc)) {
                ToastUtils.show(loginModelFetch.responseStatus.error_desc);
            }
        } else if (url.equals(UrlConst.SMSGET_V2)) {
            if (loginModelFetch.responseStatus.succeed == 1) {
                ToastUtils.show("验证码已发,请注意接收");
                // Only a successful send starts the countdown, so a failed request leaves the
                // button enabled for another try.
                timeTag();
            } else if (!StringUtils.isBlank(loginModelFetch.responseStatus.error_desc)) {
                ToastUtils.show(loginModelFetch.responseStatus.error_desc);
            }
        }
    }

    /**
     * Each success path ends here. The "dl" event is for screens listening on EventBus, and 1001
     * is the result the caller of startActivityForResult waits for.
     */
    private void signedIn() {
        ToastUtils.show("登录成功");
        EventBus.getDefault().post(new ActivityBean("dl", ""));
        setResult(1001);
        finish();
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable error, JSONObject jsonObject) throws JSONException {
        // Every network failure gives the same toast, whichever request caused it. No field
        // changes, so the user can simply try again.
        ToastUtils.show(getString(R.string.please_check_your_network_status));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1001 counts. Any other result from register or bind, such as backing out,
        // leaves this screen open and signed out.
        if ((requestCode == REQUEST_REGISTER || requestCode == REQUEST_BIND) && resultCode == 1001) {
            // A new account is signed in by the registration itself, a bound one by the bind screen.
            signedIn();
        } else if (requestCode == REQUEST_AREA_CODE && resultCode == 1001 && data != null) {
            String name = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            // The code is used only when both name and code came back. Only the code is shown, and
            // getSms sends that text.
            if (!StringUtils.isBlank(name) && !StringUtils.isBlank(code)) {
                mAreaCode.setText(code);
            }
        }
    }

    /**
     * Countdown on the code button: disabled for 60 seconds after a code was sent.
     */
    int i = 60;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                mGetIdentifyingCode.setEnabled(true);
                mGetIdentifyingCode.setText("获取验证码");
                // Shutting down from the final tick ends the repeating task. A later code request
                // creates a new executor in timeTag.
                scheduledExecutorService.shutdown();
            } else if (msg.what == 1) {
                mGetIdentifyingCode.setText(msg.arg1 + "秒后重发");
                mGetIdentifyingCode.setEnabled(false);
            }
        }
    };

    private class ScrollTask implements Runnable {
        public void run() {
            // The class-wide lock serialises the decrement, test and reset of i, which the
            // scheduler thread shares with timeTag.
            synchronized (SignInNewActivity.class) {
                Message msg = Message.obtain();
                // i is decremented before it is tested. Tick k runs at k-1 seconds and shows 60-k,
                // so the first tick, at 0 s, shows 59. The 60th tick, at 59 s, reaches 0 and
                // re-enables the button.
                msg.arg1 = --i;
                if (i == 0) {
                    // i is reset for the next countdown. timeTag also sets it to 60 before it
                    // schedules.
                    i = 60;
                    msg.what = 0;
                } else {
                    msg.what = 1;
                }
                handler.sendMessage(msg);
            }
        }
    }

    private void timeTag() {
        // A running countdown is stopped before a new one starts, so a second code request does
        // not leave two tasks ticking on the same counter.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        i = 60;
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // With an initial delay of 0 the first tick fires at once, so the button is disabled right
        // after the success toast.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 0, 1, TimeUnit.SECONDS);
    }

    @Override
    protected void onDestroy() {
        // This stops the ticks so they no longer reach the handler once the activity is gone. The
        // field is null if no code was ever sent successfully.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        super.onDestroy();
    }
}
