/*
 * Registration screen: the user enters an area code, phone number, verification code and password,
 * plus email and name, then requests a code and submits the form through RegisterModelFetch. Text
 * watchers on the phone, code and password fields decide which buttons are enabled. Server replies
 * arrive in OnMessageResponse, which starts a sixty-second resend countdown after a code is sent
 * and finishes with result 1001 after a successful registration. The countdown runs on a
 * single-thread scheduler that posts each tick to a main-thread Handler. The counter i and the
 * scheduler are shared under a class-level lock with reSetNumber, which cancels the countdown
 * whenever the activity pauses or stops.
 */
package com.lordavex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.framework.android.tool.InputMethodUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.modelfetch.RegisterModelFetch;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterNewActivity extends BaseActivity implements BusinessResponse {

    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.mPhone)
    EditText mPhone;
    @Bind(R.id.mGetIdentifyingCode)
    Button mGetIdentifyingCode;
    @Bind(R.id.mIdentifyingCode)
    EditText mIdentifyingCode;
    @Bind(R.id.mPassword1)
    EditText mPassword1;
    @Bind(R.id.mLogin)
    Button mLogin;
    @Bind(R.id.mEmail)
    TextView mEmail;
    @Bind(R.id.mLookPasswords)
    ImageView mLookPasswords;
    @Bind(R.id.mAreaCode)
    TextView mAreaCode;
    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.mAccountImageView)
    ImageView mAccountImageView;
    @Bind(R.id.mAreaCodeRoot)
    RelativeLayout mAreaCodeRoot;
    @Bind(R.id.mIdentifyingCodeImageView)
    ImageView mIdentifyingCodeImageView;
    @Bind(R.id.mPasswordImageView)
    ImageView mPasswordImageView;
    @Bind(R.id.mEmailImageView)
    ImageView mEmailImageView;
    @Bind(R.id.mName)
    EditText mName;
    @Bind(R.id.mNameImageView)
    ImageView mNameImageView;
    @Bind(R.id.mNormalAccountLoginRoot)
    RelativeLayout mNormalAccountLoginRoot;
    /**
     * This activity registers itself as the model's listener in initModelFetch, so request results
     * come back to OnMessageResponse and OnNetWorkError.
     */
    private RegisterModelFetch registerModel;

    /**
     * Passed unchanged to registerNew. iniIntent overwrites it from the intent and restores
     * "phone" when the extra is blank.
     */
    private String type = "phone";
    private String otherName;
    /**
     * Null until the first successful code request; timeTag replaces it with a fresh executor each
     * time it runs.
     */
    private ScheduledExecutorService scheduledExecutorService;// 计时器
    private Intent intent;
    /**
     * True means the password is currently masked; each click on mLookPasswords flips it.
     */
    private boolean lookPasswordsFlag = true;// 密码切换


    public static void startActivityForResult(Activity activity, int code) {
        Intent intent = new Intent(activity, RegisterNewActivity.class);
        activity.startActivityForResult(intent, code);
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of this activity in the task
     * forward instead of stacking another. The slide-in animation is applied to the calling
     * activity's transition.
     */
    public static void startActivityForResult(Activity activity, int code, String type, String otherName,
            String userName, String userPsd) {
        Intent intent = new Intent(activity, RegisterNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("type", type);
        intent.putExtra("otherName", otherName);
        intent.putExtra("userName", userName);
        intent.putExtra("userPsd", userPsd);
        activity.startActivityForResult(intent, code);
        activity.overridePendingTransition(R.anim.activity_translate_bottom_in, R.anim.activity_appear_do_nothing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        // Must come before initView, which dereferences the bound fields straight away.
        ButterKnife.bind(this);
        iniIntent();
        initView();
        initModelFetch();
    }

    /**
     * 初始化Intent
     */
    private void iniIntent() {
        intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            otherName = intent.getStringExtra("otherName");
            if (StringUtils.isBlank(type)) type = "phone";
        }
    }

    /** 初始化model */
    private void initModelFetch() {
        registerModel = new RegisterModelFetch(this);
        registerModel.addResponseListener(this);
    }

    private void initView() {
        // Both buttons start disabled and white; the watchers below enable them once the inputs
        // qualify.
        mGetIdentifyingCode.setEnabled(false);
        mGetIdentifyingCode.setTextColor(getResources().getColor(R.color.text_color_white));
        mLogin.setEnabled(false);
        mLogin.setTextColor(getResources().getColor(R.color.text_color_white));

        mPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String mPhoneString = mPhone.getText().toString().trim();
                // Length is checked after trimming: "12" or " 12 " keeps the button disabled,
                // while "123" enables it.
                if (StringUtils.isBlank(mPhoneString) || mPhoneString.length() < 3) {
                    mGetIdentifyingCode.setEnabled(false);
                    mGetIdentifyingCode.setTextColor(getResources().getColor(R.color.text_color_white));
                }
                else {
                    mGetIdentifyingCode.setEnabled(true);
                }
                // The phone number is also one of the three fields the login button needs, so it
                // is rechecked on every phone edit too.
                setmLoginStatus();

            }
        });
        mIdentifyingCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setmLoginStatus();
            }
        });
        mPassword1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setmLoginStatus();
            }
        });
    }

    /**
     * 设置登录按钮可用状态
     */
    private void setmLoginStatus() {
        String mPhoneString = mPhone.getText().toString().trim();
        String mIdentifyingCodeString = mIdentifyingCode.getText().toString().trim();
        String mPassword1String = mPassword1.getText().toString().trim();
        // Email and name are not part of this check, so login can be enabled while both are empty.
        if (StringUtils.hasBlanks(mPhoneString, mIdentifyingCodeString, mPassword1String)) {
            mLogin.setEnabled(false);
            mLogin.setTextColor(getResources().getColor(R.color.text_color_white));
        }
        else {
            mLogin.setEnabled(true);
        }
    }

    @OnClick({R.id.logoLayout, R.id.mGetIdentifyingCode, R.id.mLogin, R.id.mAreaCodeRoot, R.id.mLookPasswords})
    void onViewClick(View view) {
        switch (view.getId()) {
        // 返回键
            case R.id.logoLayout:
                finish();
                break;
            // 选择区号
            case R.id.mAreaCodeRoot:
                SwitchAreaCodeActivity.startActivityForResult(this, 1010);
                break;
            // 获取验证码
            case R.id.mGetIdentifyingCode:
                // The code request sends the area-code text, a dash and the trimmed phone; for
                // example, "86" and " 12345 " become "86-12345".
                registerModel.getIdentifyingCode(mAreaCode.getText().toString() + "-" + mPhone.getText().toString().trim(),
                        SweetAlertDialog.getSweetAlertDialog(this));
                InputMethodUtils.hideSoftInput(this, mGetIdentifyingCode);
                break;
            case R.id.mLogin:
                InputMethodUtils.hideSoftInput(this, mGetIdentifyingCode);
                // Builds the phone in the same area-code-dash form, but from the raw phone text
                // without trimming, and sends it with the code, password, email and name as typed.
                registerModel.registerNew(type, otherName,
                        mAreaCode.getText().toString() + "-" + mPhone.getText().toString(),
                        mIdentifyingCode.getText().toString(), mPassword1.getText().toString(),
                        mEmail.getText().toString(), mName.getText().toString(), SweetAlertDialog.getSweetAlertDialog(this));
                break;
            // 密码明文or密文
            case R.id.mLookPasswords:
                // From masked to visible: the icon changes to the open eye and the input type
                // changes to a visible password. The else branch reverses both.
                if (lookPasswordsFlag) {
                    mLookPasswords.setImageResource(R.drawable.appicon20151208_eye);
                    lookPasswordsFlag = false;

                    mPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else {
                    mLookPasswords.setImageResource(R.drawable.appicon20151208_eyeclose);
                    lookPasswordsFlag = true;
                    mPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Nothing happens here unless succeed is 1; any other status falls through with no toast
        // and no state change.
        STATUS st = STATUS.fromJson(jo.optJSONObject("status"));
        if (st.succeed == 1) {
            // The request that produced this reply is identified by its url.
            if (url.equals(UrlConst.REGISTER_GET_INDENTIFYING_CODE_V2)) { // 验证码获取成功
                ToastUtils.show("验证码已发,请注意接收");
                // 启动计时器，每隔一秒执行一次任务
                timeTag();
            }
            else if (url.equals(UrlConst.REGISTER_ACCOUMT_BY_PHONE)) { // 注册成功
                ToastUtils.show("注册成功");
                // 1001 is the same code that onActivityResult treats as success from child
                // screens.
                setResult(1001);
                Map<String, String> regMap = new HashMap<String, String>();
                regMap.put("userid", mPhone.getText().toString());
                // Records an analytics "__register" event with the raw phone text as userid before
                // closing.
                MobclickAgent.onEvent(this, "__register", regMap);
                finish();
            }
        }
    }

    @Override
    public void OnNetWorkError(int errorType, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
        // Every network failure shows the same toast, whatever the errorType.
        ToastUtils.show(getString(R.string.please_check_your_network_status));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child started with request 1000 that returns 1001 makes this screen pass 1001 on and
        // close as well.
        if (requestCode == 1000 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
        else if (requestCode == 1010 && resultCode == 1001) {
            String name = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            if (StringUtils.isBlank(name) || StringUtils.isBlank(code)) return;
            mAreaCode.setText(code);
        }
    }

    /**
     * 计时器 每隔一秒进行一次
     */
    int i = 60;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // what 0 marks the final tick: it restores the label, re-enables the button and shuts
            // the scheduler down, so ScrollTask's isShutdown check stops any run already queued.
            if (msg.what == 0) {
                mGetIdentifyingCode.setEnabled(true);
                mGetIdentifyingCode.setText("获取验证码");
                scheduledExecutorService.shutdown();
            }
            else if (msg.what == 1) {
                // arg1 carries the remaining seconds computed in ScrollTask.
                mGetIdentifyingCode.setText(msg.arg1 + "秒后重发");
                mGetIdentifyingCode.setEnabled(false);
            }
        };
    };

    private class ScrollTask implements Runnable {
        public void run() {
            // Shares the class lock with reSetNumber, so a reset cannot slip between the shutdown
            // check and the decrement.
            synchronized (RegisterNewActivity.class) {
                if (scheduledExecutorService.isShutdown()) return;
                android.os.Message msg = android.os.Message.obtain();
                msg.arg1 = --i;
                // Runs happen at 0 s, 1 s, 2 s and so on, and i goes 59, 58 and onward. The
                // sixtieth run, at about 59 s, brings i to 0, puts it back to 60 and posts what 0.
                if (i == 0) {
                    i = 60;
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
                else {
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    private void timeTag() { // 定义一个计时器
        // An initial delay of 0 makes the first tick immediate, and later ticks follow every
        // second.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 0, 1, TimeUnit.SECONDS);// 开始计时。
    }

    @Override
    public void onStop() {
        // Both onStop and onPause call this, so it usually runs twice in a row. The second run
        // changes nothing, because shutting down a shut-down executor and removing absent messages
        // have no effect.
        reSetNumber();
        super.onStop();
    }

    private void reSetNumber() {
        synchronized (RegisterNewActivity.class) {
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdown();// 关闭定时线程
            }
            // Drops ticks that were posted before the shutdown, so they cannot overwrite the label
            // reset below.
            handler.removeMessages(0);
            handler.removeMessages(1);
        }

        String mPhoneString = mPhone.getText().toString().trim();
        // Uses the same three-character rule as the phone watcher, so the button's state matches
        // what typing would produce.
        if (StringUtils.isBlank(mPhoneString) || mPhoneString.length() < 3) {
            mGetIdentifyingCode.setEnabled(false);
        }
        else {
            mGetIdentifyingCode.setEnabled(true);
        }
        mGetIdentifyingCode.setText("获取验证码");
        synchronized (RegisterNewActivity.class) {
            // Puts the counter back to 60 under the lock, so the next countdown starts again from
            // 59.
            i = 60;
        }
    }

    @Override
    protected void onPause() {
        // Pausing cancels any running countdown; on return the user can ask for a code at once if
        // the phone number qualifies.
        reSetNumber();
        super.onPause();
    }
}
