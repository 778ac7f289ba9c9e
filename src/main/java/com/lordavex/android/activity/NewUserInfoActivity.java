/*
 * Collects a name, phone number and email for a new user entry and checks them in order. When all
 * checks pass, it submits them through UserInfoModelFetch with a progress dialog. The activity
 * listens on that fetch object: a reply for the add-address URL sets result code 1001 and closes
 * the screen, while network errors change nothing.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

/** 新增用户信息 **/
public class NewUserInfoActivity extends BaseActivity implements BusinessResponse {

    private EditText name;
    private EditText tel;
    private EditText email;
    private FrameLayout add;//添加按钮

    private UserInfoModelFetch userInfoFetch;

    public static void startActivityForResult(Activity act, int requestCode) {
        Intent intent = new Intent(act, NewUserInfoActivity.class);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * The intent is built with the activity as context but started from the fragment, so the
     * result arrives in the fragment's onActivityResult.
     */
    public static void startActivityForResult(Fragment fragment,
            Activity activity, int requestCode) {
        Intent intent = new Intent(activity, NewUserInfoActivity.class);
        fragment.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_info);
        initActionBar();
        name = (EditText) findViewById(R.id.add_address_name);
        tel = (EditText) findViewById(R.id.add_address_telNum);
        email = (EditText) findViewById(R.id.add_address_email);
        add = (FrameLayout) findViewById(R.id.add_address_add);
        userInfoFetch = new UserInfoModelFetch(this);
        // Registering here routes the add request's replies to OnMessageResponse below.
        userInfoFetch.addResponseListener(this);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 收件人
                String name1 = name.getText().toString().trim();
                // 手机号码
                String tel1 = tel.getText().toString().trim();
                // 邮箱
                String email1 = email.getText().toString().trim();
                Resources resource = getBaseContext().getResources();
                // These locals shadow the EditText fields, so from here on name, tel and email in
                // this handler are the prompt messages, not the views.
                String name = resource
                        .getString(R.string.please_add_name);
                String tel = resource
                        .getString(R.string.please_add_tel);
                String email = resource
                        .getString(R.string.please_add_email);
                String cor = resource
                        .getString(R.string.please_add_correct_email);
                // Only the first failing check shows a toast. With a name entered and a blank
                // phone, the phone prompt appears and the email is not examined. The email is
                // checked for blankness before its format.
                if(StringUtils.isBlank(name1)){
                    ToastUtils.show(name);
                }else if(StringUtils.isBlank(tel1)){
                    ToastUtils.show(tel);
                }else if(StringUtils.isBlank(email1)){
                    ToastUtils.show(email);
                }else if(!StringUtils.isEmail(email1)){
                    ToastUtils.show(cor);
                }
                else {
                    // The trimmed phone is passed in both the second and fourth positions, and the
                    // six text arguments after it are empty strings.
                    userInfoFetch.addUserInfos(name1,tel1,email1,tel1,"","","","","","",SweetAlertDialog.getSweetAlertDialog(NewUserInfoActivity.this));
                }

            }
        });
    }

    private void initActionBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("填写游玩者信息");
        // Closing through the logo sets no result, so the caller receives the default canceled
        // code.
        findViewById(R.id.logoLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
            throws JSONException {
        if (url.equals(UrlConst.ADDRESS_ADD))// 添加用户信息
        {
            // Callers must test for the literal 1001, which is not RESULT_OK.
            setResult(1001);
            finish();

        }

    }

    /**
     * Nothing happens on a network error; the form stays open with its input kept, so it can be
     * submitted again.
     */
    @Override
    public void OnNetWorkError(int errorno, Header[] headers, Throwable error,
            JSONObject errString) throws JSONException {
    }
}
