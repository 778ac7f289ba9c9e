/*
 * Lets a user who is not logged in enter a phone number with an area code and request a
 * verification code. Text watchers on the phone and code fields turn the get-code and check
 * buttons on or off. A get-code click sends the area code and phone through
 * MyOrderNoLoginModelFetch, whose success callback starts a one-second timer. ScrollTask counts
 * the shared field i down under a class lock and posts each tick to handler, which updates the
 * button on the main thread. reSetNumber runs on pause and stop; it shuts the timer and restores
 * the label and i.
 */
package com.lordavex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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
import com.lordavex.android.modelfetch.MyOrderNoLoginModelFetch;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderNoLoginActivity extends BaseActivity implements BusinessResponse {

    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.mPhone)
    EditText mPhone;
    @Bind(R.id.mAccountImageView)
    ImageView mAccountImageView;
    @Bind(R.id.mAreaCode)
    TextView mAreaCode;
    @Bind(R.id.mAreaCodeRoot)
    RelativeLayout mAreaCodeRoot;
    @Bind(R.id.mGetIdentifyingCode)
    Button mGetIdentifyingCode;
    @Bind(R.id.mIdentifyingCode)
    EditText mIdentifyingCode;
    @Bind(R.id.mIdentifyingCodeImageView)
    ImageView mIdentifyingCodeImageView;
    @Bind(R.id.mCheck)
    Button mCheck;
    @Bind(R.id.mNormalAccountLoginRoot)
    RelativeLayout mNormalAccountLoginRoot;
    /**
     * Created once in initModelFetch, with this activity registered so that network results come
     * back to OnMessageResponse and OnNetWorkError.
     */
    private MyOrderNoLoginModelFetch mMyOrderNoLoginModelFetch;

    /**
     * Launches this screen from the caller, passing the caller's own request code through.
     */
    public static void startActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, MyOrderNoLoginActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_no_login);
        // Binding has to come before initModelFetch and initView, because the watchers and click
        // handling read the bound fields.
        ButterKnife.bind(this);
        initModelFetch();
        initView();
    }

    /**
     * Sets up the enabled state of both buttons to follow what is typed; nothing runs until the
     * first edit.
     */
    private void initView() {
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String mPhoneString = mPhone.getText().toString().trim();
                // A trimmed phone of at least three characters enables get-code: "12" keeps it
                // disabled and "123" enables it.
                if (!StringUtils.isBlank(mPhoneString) && mPhoneString.length() >= 3) {
                    mGetIdentifyingCode.setEnabled(true);
                } else {
                    mGetIdentifyingCode.setEnabled(false);
                    // The text colour is reset only in the disabled branch; enabling leaves the
                    // colour as it was.
                    mGetIdentifyingCode.setTextColor(getResources().getColor(R.color.text_color_white));
                }
                // Any phone edit also re-checks the check button, since that button depends on
                // both fields.
                setLoginStatus();
            }
        });

        mIdentifyingCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setLoginStatus();
            }
        });
    }

    /**
     * mCheck is enabled only when StringUtils.hasBlanks finds no blank among the trimmed phone and
     * code.
     */
    private void setLoginStatus() {
        String mPhoneString = mPhone.getText().toString().trim();
        String mIdentifyingCodeString = mIdentifyingCode.getText().toString().trim();
        if (StringUtils.hasBlanks(mPhoneString, mIdentifyingCodeString)) {
            mCheck.setEnabled(false);
            mCheck.setTextColor(getResources().getColor(R.color.text_color_white));
        } else {
            mCheck.setEnabled(true);
        }
    }


    private void initModelFetch() {
        // The null guard keeps repeated calls from creating a second fetcher with a second
        // listener.
        if (null == mMyOrderNoLoginModelFetch) {
            mMyOrderNoLoginModelFetch = new MyOrderNoLoginModelFetch(this);
            mMyOrderNoLoginModelFetch.addResponseListener(this);
        }
    }

    @OnClick({R.id.logoLayout, R.id.mAreaCodeRoot, R.id.mGetIdentifyingCode})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.mAreaCodeRoot:
                // 1010 is the request code that onActivityResult matches when the area-code picker
                // returns.
                SwitchAreaCodeActivity.startActivityForResult(this, 1010);
                break;
            case R.id.mGetIdentifyingCode:
                // The request key joins the area code and the trimmed phone with a dash, for
                // example "44" and "12345" give "44-12345".
                mMyOrderNoLoginModelFetch.getIdentifyingCode(mAreaCode.getText().toString() + "-" + mPhone.getText().toString().trim(), SweetAlertDialog.getSweetAlertDialog(this));
                InputMethodUtils.hideSoftInput(this, mGetIdentifyingCode);
                break;

        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.REGISTER_GET_INDENTIFYING_CODE_V2)) {
            ToastUtils.show("验证码已发,请注意接收");
            // The countdown starts only after the server confirms, so a network error leaves the
            // button label unchanged.
            timeTag();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        ToastUtils.show(getString(R.string.please_check_your_network_status));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the area-code picker with result code 1001 is handled.
        if (requestCode == 1010 && resultCode == 1001) {
            String value = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            // Both the name and code extras must be non-blank, but only the code is shown.
            if (!StringUtils.isBlank(value) && !StringUtils.isBlank(code)) {
                mAreaCode.setText(code);
            }
        }
    }


    /**
     * 获取验证码按钮计时
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Shutting the previous executor first stops its periodic task, so only one timer decrements i
     * at a time.
     */
    private void timeTag() {
        //启动计时
        if (null != scheduledExecutorService) {
            scheduledExecutorService.shutdown();
        }
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // An initial delay of zero makes the first tick run at once, so the label changes right
        // after the toast.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 0, 1, TimeUnit.SECONDS);
    }

    @Override
    public void onStop() {
        reSetNumber();
        super.onStop();
    }


    /**
     * Stops the countdown and puts the button back in its idle state, using the same
     * three-character rule as the phone watcher.
     */
    private void reSetNumber() {
        if (null != scheduledExecutorService) {
            scheduledExecutorService.shutdown();
        }
        String mPhoneString = mPhone.getText().toString().trim();
        if (!StringUtils.isBlank(mPhoneString) && mPhoneString.length() >= 3) {
            mGetIdentifyingCode.setEnabled(true);
        } else {
            mGetIdentifyingCode.setEnabled(false);
        }
        mGetIdentifyingCode.setText("获取验证码");
        // Taking the class lock that ScrollTask uses keeps this reset of i from interleaving with
        // a decrement on the timer thread.
        synchronized (MyOrderNoLoginActivity.class) {
            i = 60;
        }
    }


    @Override
    protected void onPause() {
        reSetNumber();
        super.onPause();
    }

    /**
     * Seconds left in the countdown. It is shared between the timer thread and the main thread and
     * guarded by the class lock.
     */
    int i = 60;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // what 0 marks the final tick. It re-enables the button, restores its label and stops
            // the timer.
            if (msg.what == 0) {
                mGetIdentifyingCode.setEnabled(true);
                mGetIdentifyingCode.setText("获取验证码");
                scheduledExecutorService.shutdown();
            } else if (msg.what == 1){
                // For what 1, arg1 carries the seconds remaining at that tick.
                mGetIdentifyingCode.setText(msg.arg1 + "秒后重发");
            }
        }

        ;
    };

    /**
     * Runs on the executor thread once per second and does no UI work itself, only posting
     * messages to handler.
     */
    private class ScrollTask implements Runnable {
        public void run() {
            synchronized (MyOrderNoLoginActivity.class) {
                Message msg = Message.obtain();
                // The pre-decrement means the first run sends 59 (60 becomes 59). The 60th run,
                // about 59 seconds later, takes i to 0 and goes to the reset branch.
                msg.arg1 = --i;
                if (i == 0) {
                    // i is set back to 60 before the final message, so the next timeTag starts a
                    // full countdown.
                    i = 60;
                    msg.what = 0;
                    handler.sendMessage(msg);
                }else{
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        }
    }

}
