/*
 * Presents a sign-up form with name, email and two password fields, and submits it through a
 * RegisterModelFetch. Callers launch it with the static startActivityForResult helpers, which pack
 * a type, another name and optional prefilled credentials into the intent. onCreate reads these
 * extras before building the views, and for type "off_line" it prefills and locks the name and
 * password fields. The activity listens to all four fields and enables the register button only
 * while each one is non-blank. It also registers itself as the model's response listener, so
 * replies arrive in OnMessageResponse.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.InputMethodUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.logger.Logger;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.RegisterModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements BusinessResponse, TextWatcher {

    private EditText userName;

    private EditText email;

    private EditText password1;

    private EditText password2;

    private Button register;

    private RegisterModelFetch registerModel;

    private String name;

    private String mail;

    private String psd1;

    private String psd2;

    private Intent intent;

    private String type;

    private String othername;

    public static void startActivityForResult(Activity startingActivity, int requestCode, String type) {
        // Passes null for the other name and the prefilled user name and password, so no
        // credentials travel in the intent.
        startActivityForResult(startingActivity, requestCode, type, null, null, null);
    }

    public static void startActivityForResult(Activity startingActivity, int requestCode, String type,
            String othername, String userName, String userPsd) {
        Intent intent = new Intent(startingActivity, RegisterActivity.class);
        // With REORDER_TO_FRONT, Android brings an existing instance of this activity to the front
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("type", type);
        intent.putExtra("otherName", othername);
        intent.putExtra("userName", userName);
        intent.putExtra("userPsd", userPsd);
        startingActivity.startActivityForResult(intent, requestCode);
        // Slides the form in from the bottom. The back key, the back button and a successful
        // sign-up all reverse this with the bottom-out animation.
        startingActivity.overridePendingTransition(R.anim.activity_translate_bottom_in,
                R.anim.activity_appear_do_nothing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Order matters: iniIntent must set type and othername before initData reads them, and
        // initView must bind the widgets before initData changes them.
        iniIntent();

        initActionBar();

        initView();

        initModelFetch();

        initData();
    }

    private void iniIntent() {
        intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            othername = intent.getStringExtra("otherName");
        }
    }

    private void initData() {
        // In off_line mode the confirm-password row is hidden but filled with the same stored
        // password as the first field. That lets the equality check in toRegister pass without
        // user input. The title and button switch to activation wording, and the email hint
        // changes.
        if (type.equals("off_line")) {
            if (intent != null) {
                findViewById(R.id.register_password2_line).setVisibility(View.GONE);
                findViewById(R.id.register_password2_layout).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.topTitle)).setText("激活账户");
                register.setText("激 活");
                email.setHint("请填写真实邮箱激活用户");
                userName.setText(intent.getStringExtra("userName"));
                password1.setText(intent.getStringExtra("userPsd"));
                password2.setText(intent.getStringExtra("userPsd"));
                // Locking these fields keeps the passed-in credentials as they are, so only the
                // email can be edited before submission.
                userName.setEnabled(false);
                password1.setEnabled(false);
                password2.setEnabled(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes with the same slide-out animation as the action bar back button rather than the
        // default transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_appear_do_nothing, R.anim.activity_translate_bottom_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initModelFetch() {
        registerModel = new RegisterModelFetch(this);
        // Without this listener, the model's sign-up reply would never reach OnMessageResponse.
        registerModel.addResponseListener(this);
    }

    private void initView() {
        userName = (EditText) findViewById(R.id.register_name);
        email = (EditText) findViewById(R.id.register_email);
        password1 = (EditText) findViewById(R.id.register_password1);
        password2 = (EditText) findViewById(R.id.register_password2);

        userName.addTextChangedListener(this);
        email.addTextChangedListener(this);
        password1.addTextChangedListener(this);
        password2.addTextChangedListener(this);

        register = (Button) findViewById(R.id.register_register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtils.hideSoftInput(RegisterActivity.this, v);
                toRegister();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast: blank name,
     * blank email, blank first password, malformed email, then mismatched passwords. A blank
     * second password is caught only by the mismatch check. For example, name "a", email "x" and
     * password "p" report the email format error before any mismatch.
     */
    private void toRegister() {
        name = userName.getText().toString();
        mail = email.getText().toString();
        psd1 = password1.getText().toString();
        psd2 = password2.getText().toString();
        if (StringUtils.isBlank(name)) {
            ToastUtils.show("用户名不能为空");
        } else if (StringUtils.isBlank(mail)) {
            ToastUtils.show("邮箱不能为空");
        } else if (StringUtils.isBlank(psd1)) {
            ToastUtils.show("密码不能为空");
        } else if (!StringUtils.isEmail(mail)) {
            ToastUtils.show("邮箱格式错误");
        } else if (!psd1.equals(psd2)) {
            ToastUtils.show("密码不一致");
        } else {
            doRegister();
        }
    }

    private void doRegister() {
        Logger.i("doRegister:" + othername);
        // Sends the validated fields together with type and othername from the intent, and hands
        // the model a dialog built on this activity.
        registerModel.register(name, psd1, mail, type, othername, SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initActionBar() {
        findViewById(R.id.bt_login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.activity_appear_do_nothing, R.anim.activity_translate_bottom_out);
            }
        });
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCachedData) throws JSONException {
        // A reply for any other URL, or a sign-up whose succeed flag is not 1, leaves the screen
        // open and does nothing here.
        if (url.endsWith(UrlConst.SIGNUP) && registerModel.responseStatus.succeed == 1) {
            // The launching activity receives result code 1001 through onActivityResult when
            // sign-up succeeds.
            setResult(1001);
            finish();
            overridePendingTransition(R.anim.activity_appear_do_nothing, R.anim.activity_translate_bottom_out);
            ToastUtils.show("欢迎使用");
        }
    }

    @Override
    public void OnNetWorkError(int errorNo, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // One listener serves all four fields, and the Editable argument does not say which field
        // changed, so every field is re-read.
        name = userName.getText().toString();
        mail = email.getText().toString();
        psd1 = password1.getText().toString();
        psd2 = password2.getText().toString();
        // All four fields must be non-blank. In off_line mode the hidden second password therefore
        // has to hold the prefilled value before the button can be enabled.
        if (StringUtils.isBlank(name) || StringUtils.isBlank(mail) || StringUtils.isBlank(psd1)
                || StringUtils.isBlank(psd2)) {
            register.setEnabled(false);
        } else {
            register.setEnabled(true);
        }

    }
}
