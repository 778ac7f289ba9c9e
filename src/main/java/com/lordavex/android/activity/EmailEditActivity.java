/*
 * Shows the user's current email and its verification state, and offers to change it or resend a
 * verification email. onCreate parses the profile JSON passed as "personal_info" and stops early
 * if that fails. The change link opens EmailFixActivity, whose 1001 result is passed back up. The
 * resend link sends a registration or edit verification email. A response for the EDIT_PROFILE URL
 * shows the server's message and closes the screen.
 */
package com.lordavex.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class EmailEditActivity extends BaseActivity implements BusinessResponse, View.OnClickListener {
    private JSONObject jsonPersonalInfo;
    private TextView email_now;
    private String email;
    private String newemail;
    private String email_validated;
    private TextView edit_email;
    private TextView email_desc;
    private TextView email_status;

    private UserInfoModelFetch userInfoModelFetch;

    private TextView resend_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_edit);
        initIntent();
        // initIntent may already have called finish; in that case the view setup, which relies on
        // the parsed fields, is skipped.
        if (isFinishing()) return;
        initActionBar();
        initModelFetch();
        initView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            String personal_info = intent.getStringExtra("personal_info");
            // A missing, blank or unparsable profile closes the screen before any view is set up.
            if (StringUtils.isBlank(personal_info)) {
                finish();
                return;
            }
            try {
                jsonPersonalInfo = new JSONObject(personal_info);
            } catch (JSONException e) {
                e.printStackTrace();
                finish();
                return;
            }
            // optString yields an empty string for missing keys, so these fields are not null and
            // the equals and isEmpty calls in initView and onClick can run on absent values.
            email = jsonPersonalInfo.optString("email");
            newemail = jsonPersonalInfo.optString("newemail");
            email_validated = jsonPersonalInfo.optString("email_validated");
        }
    }

    private void initView() {
        email_now = (TextView) findViewById(R.id.email_now);
        email_now.setText("");
        if (!StringUtils.isBlank(email))
            email_now.setText(email);

        email_status = (TextView) findViewById(R.id.email_status);
        email_status.setText("");

        edit_email = (TextView) findViewById(R.id.edit_email);
        edit_email.setText("更改");
        edit_email.setOnClickListener(this);

        email_desc = (TextView) findViewById(R.id.email_desc);
        email_desc.setText("");
        resend_email = (TextView) findViewById(R.id.resend_email);
        resend_email.setOnClickListener(this);

        // A state of "1" or "0" sets the status label; any other value leaves both status and
        // description empty.
        if (email_validated.equals("1")) {
            email_status.setText("(已验证)");
        } else if (email_validated.equals("0")) {
            email_status.setText("(未验证)");
            email_desc.setText("如果没有收到验证邮件，您可以重新发送验证邮件");
        }
        // A pending new address overrides the resend hint set just above, so the description then
        // asks the user to verify the new email.
        if (!newemail.isEmpty()) {
            email_desc.setText("申请更改的新邮箱" + newemail + "还没有生效,请立即完成验证。");
        }

    }

    private void initModelFetch() {
        userInfoModelFetch = new UserInfoModelFetch(this);
        userInfoModelFetch.addResponseListener(this);
    }

    private void initActionBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("编辑邮箱");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // endsWith is used rather than equals, so a full URL ending in the EDIT_PROFILE value also
        // matches.
        if (url.endsWith(UrlConst.EDIT_PROFILE)) {
            String msg = "已发送验证邮件到您的邮箱";
            JSONObject data = jo.optJSONObject("data");
            // A missing data object or a blank msg falls back to the default confirmation text.
            String msg_res = data == null ? "" : data.optString("msg");
            if (!StringUtils.isBlank(msg_res))
                msg = msg_res;
            ToastUtils.show(msg);
            finish();
        }

    }

    /**
     * Network errors are ignored and the screen stays open.
     */
    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_email:
                // The current email is handed over under "email_now", and request 1000 is matched
                // in onActivityResult.
                Intent intent = new Intent(EmailEditActivity.this, EmailFixActivity.class);
                intent.putExtra("email_now", email);
                startActivityForResult(intent, 1000);
                break;
            case R.id.resend_email:
                // With a pending new email the user picks which address to resend to. Item 0, the
                // current email, resends the registration email, and item 1, the new email,
                // resends the edit verification email. Without a pending email the registration
                // email is resent at once.
                if (!newemail.isEmpty()) {
                    AlertDialog.Builder listDlg = new AlertDialog.Builder(EmailEditActivity.this);
                    listDlg.setItems(new String[] { email, newemail }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    userInfoModelFetch.resendRegisterEmail(SweetAlertDialog
                                            .getSweetAlertDialog(EmailEditActivity.this));
                                    break;

                                case 1:
                                    userInfoModelFetch.resendEditEmail(SweetAlertDialog
                                            .getSweetAlertDialog(EmailEditActivity.this));
                                    break;
                            }
                        }
                    }).create().show();
                } else {
                    userInfoModelFetch.resendRegisterEmail(SweetAlertDialog
                            .getSweetAlertDialog(EmailEditActivity.this));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1001 result from EmailFixActivity is forwarded as this screen's own 1001 result before
        // it closes, so the caller sees the same success code.
        if (requestCode == 1000 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
    }
}
