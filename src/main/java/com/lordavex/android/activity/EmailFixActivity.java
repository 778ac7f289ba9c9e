/*
 * Lets the user change the account email: it reads the current address from the launching intent,
 * prefills the email box with it, and on submit checks both boxes before asking UserInfoModelFetch
 * to send the change with a progress dialog. The fetch calls back into OnMessageResponse, because
 * initModelFetch registers the activity as listener. OnMessageResponse toasts the server's message
 * or a default text, returns result code 1001 and closes. onCreate must read the intent before
 * initView, since the prefill uses email_now.
 */
package com.lordavex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.UserInfoModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮箱修改页面
 */
public class EmailFixActivity extends BaseActivity implements BusinessResponse, View.OnClickListener {

    /** 登录密码输入框 */
    private EditText password;

    /** 修改邮箱输入框 */
    private EditText email;

    /** 邮箱地址 */
    private String email_now;

    /** 提交按钮 */
    private View submmit_email;

    /**
     * Created in initModelFetch with this activity as response listener; onCreate runs that before
     * initView wires the submit click that uses it.
     */
    private UserInfoModelFetch userInfoModelFetch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_fix);
        initIntent();
        initActionBar();
        initModelFetch();
        initView();
    }

    private void initView() {
        password = (EditText) findViewById(R.id.password);
        password.setText("");
        email = (EditText) findViewById(R.id.email);
        submmit_email = findViewById(R.id.submmit_email);
        submmit_email.setOnClickListener(this);
        email.setText("");
        // Prefills the box with the current address, so submitting it untouched matches email_now
        // and simply closes the page.
        email.setText(email_now);
    }

    private void initModelFetch() {
        userInfoModelFetch = new UserInfoModelFetch(this);
        userInfoModelFetch.addResponseListener(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            // A missing or blank extra becomes "", so the later equals check never compares
            // against null.
            email_now = intent.getStringExtra("email_now");
            if (StringUtils.isBlank(email_now)) {
                email_now = "";
            }
        }
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("邮箱修改");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFinish();
            }
        });
    }

    private void doFinish() {
        finish();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.EDIT_PROFILE)) {
            String succeed = "更改邮箱提交成功,已发送验证邮件到您的邮箱";
            // The server text under data.msg replaces the default toast only when it is non-blank.
            String msg = jo.optJSONObject("data").optString("msg");
            // 修改成功提示消息
            if (!StringUtils.isBlank(msg)) {
                succeed = msg;
            }
            // 提示
            ToastUtils.show(succeed);
            // 1001 tells the caller the change was sent; leaving by the back logo or with an
            // unchanged address keeps Android's default canceled result.
            setResult(1001);// 成功时返回到前一个界面
            finish();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submmit_email: {
                // Checks run in order, so with both boxes empty only the password message appears.
                if (password.getText().toString().isEmpty()) {
                    ToastUtils.show("登录密码不能为空哦!");
                } else if (email.getText().toString().isEmpty()) {
                    ToastUtils.show("邮箱地址不能为空哦!");
                } else {
                    if (email.getText() != null && email.getText().toString().equals(email_now)) {
                        finish();
                    } else {
                        // 编辑个人资料
                        if (password.getText() != null && email.getText() != null) {
                            // Both values are trimmed before sending; the reply arrives in
                            // OnMessageResponse.
                            userInfoModelFetch.changeEmail(password.getText().toString().trim(), email.getText().toString().trim(), SweetAlertDialog.getSweetAlertDialog(this));
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
