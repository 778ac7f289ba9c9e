/*
 * Binds an account by logging in with a username and password, then reports success to the caller
 * through the activity result. Callers pass a type and othername, which are forwarded with the
 * credentials to LoginModelFetch.login. That fetcher reports its reply through OnMessageResponse,
 * where this screen either finishes with result 1001 or shows a toast for two known error codes.
 * Input is checked for blank values before any request is sent.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.LoginModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SigninBindActivity extends BaseActivity implements BusinessResponse, View.OnClickListener {
    private LoginModelFetch loginModelFetch;
    private EditText username;
    private EditText password;
    private TextView submit_signing;
    private String userName="";
    private String userPsd="";
    /**
     * The defaults "normal" and "" only hold until iniIntent runs; from then on these fields hold
     * whatever getStringExtra returns, including null when the caller set no such extra.
     */
    private String type = "normal";
    private String othername = "";

    /**
     * REORDER_TO_FRONT brings an existing instance of this activity forward instead of stacking a
     * second one. requestCode lets the caller match the 1001 result later.
     */
    public static void  startActivityForResult(Activity activity, int requestCode, String type, String othername) {
        Intent intent = new Intent(activity, SigninBindActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("type", type);
        intent.putExtra("othername", othername);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_bind);
        iniIntent();
        initActionBar();
        initView();
        // The fetcher is created last, but nothing uses it before the submit button is clicked, so
        // the order is not critical here.
        initModelFetch();
    }


    private void initModelFetch() {
        // Registering this activity as a listener is what routes the login reply into
        // OnMessageResponse.
        loginModelFetch = new LoginModelFetch(this);
        loginModelFetch.addResponseListener(this);

    }

    private void initView() {
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        submit_signing = (TextView) findViewById(R.id.submit_signing);
        submit_signing.setOnClickListener(this);

    }

    private void initActionBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("绑定已有账户");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void iniIntent() {
        Intent intent = getIntent();
        // If the intent is null, type and othername keep their field defaults.
        if (intent != null) {
            type = intent.getStringExtra("type");
            othername = intent.getStringExtra("othername");
        }
    }
    /**
     * Only replies whose URL ends with UrlConst.SIGNIN are handled. succeed == 1 sets result 1001
     * and closes the screen. Error code 70010 shows a wrong-password toast and 70024 shows an
     * already-bound toast. Any other failure shows nothing and leaves the screen open.
     */
    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.endsWith(UrlConst.SIGNIN)) {
            if (loginModelFetch.responseStatus.succeed == 1) {
                setResult(1001);
                finish();
            } else if (loginModelFetch.responseStatus.error_code == 70010) {
                ToastUtils.show(
                        "密码错误"
);
            }else if (loginModelFetch.responseStatus.error_code == 70024) {
                ToastUtils.show(
                        "失败，该账户已经被绑定"
);
            }
        }

    }

    /**
     * Network failures are ignored here, so no message is shown to the user.
     */
    @Override
    public void OnNetWorkError(int taskId, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {

    }


    /**
     * The request goes out only after both fields pass StringUtils.isBlank. The first blank field
     * shows its toast and returns, so a user with both fields empty sees only the username
     * message.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_signing:
                userName = username.getText().toString();
                userPsd = password.getText().toString();
                if (StringUtils.isBlank(userName)) {
                    ToastUtils.show("用户名不能为空"
                           );
                    return;
                }
                if (StringUtils.isBlank(userPsd)) {
                    ToastUtils.show(
                            "密码不能为空"
                            );
                    return;
                }
                // The SweetAlertDialog is built from this activity and passed along with the
                // request. The keyboard is hidden right after the request is started.
                loginModelFetch.login(userName , userPsd, type, othername, SweetAlertDialog.getSweetAlertDialog(this));
                closeKeyBoard();
                break;
            default:
                break;
        }
    }

    /**
     * Clears focus from both inputs and hides the soft keyboard using the username field's window
     * token, which both fields share within this window.
     */
    public void closeKeyBoard() {
        username.clearFocus();
        password.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
    }

}
