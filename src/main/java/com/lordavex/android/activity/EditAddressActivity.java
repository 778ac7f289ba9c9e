/*
 * Lets the user edit a saved player's name, phone and email. onCreate reads the ADDRESS from the
 * intent, finds the views, pre-fills them and creates the fetcher. The submit button validates the
 * fields and sends an address update. The ADDRESS_UPDATE response then returns the edited values
 * to the caller with result 1001. initView has to run before initData, which writes into the views
 * it finds.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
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
import com.lordavex.android.model.ADDRESS;
import com.lordavex.android.modelfetch.UserInfoModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressActivity extends BaseActivity implements BusinessResponse {
    private EditText name;
    private EditText tel;
    private EditText email;
    private FrameLayout add;

    private ADDRESS mAddress;

    private UserInfoModelFetch userInfoFetch;

    /**
     * The address travels as a Parcelable extra under the key "address", which initIntent reads
     * back.
     */
    public static void startActivityForResult(Activity activity, int request, ADDRESS address) {
        Intent intent = new Intent(activity, EditAddressActivity.class);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        initIntent();
        initActionBar();
        initView();
        initData();
        userInfoFetch = new UserInfoModelFetch(this);
        userInfoFetch.addResponseListener(this);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String consignee = name.getText().toString().trim();
                String telNum = tel.getText().toString().trim();
                String mail = email.getText().toString().trim();
                // All four messages are loaded up front, even though at most one is shown per tap.
                Resources resource = getBaseContext().getResources();

                String cname = resource.getString(R.string.please_add_name);
                String addtel = resource.getString(R.string.please_add_tel);
                String cemail = resource.getString(R.string.please_add_email);
                String correme = resource.getString(R.string.please_add_correct_email);
                // Checks stop at the first failure and show its message: a blank name first, then
                // a blank phone, then a blank email, then an email that fails the format check.
                if (StringUtils.isBlank(consignee)) {
                    ToastUtils.show(cname);
                } else if (StringUtils.isBlank(telNum)) {
                    ToastUtils.show(addtel);
                } else if (StringUtils.isBlank(mail)) {
                    ToastUtils.show(cemail);
                } else if (!StringUtils.isEmail(mail)) {
                    ToastUtils.show(correme);
                } else {
                    // The phone number fills two parameters and the remaining fields are sent as
                    // empty strings. The SweetAlertDialog built for this screen is handed to the
                    // request.
                    userInfoFetch.addressUpdate(mAddress.add_id, consignee, telNum, mail, telNum, "", "", "", "", "", "",
                            SweetAlertDialog.getSweetAlertDialog(EditAddressActivity.this));
                }
            }
        });
    }

    private void initData() {
        if (mAddress == null)
            finish();
        else {
            // A blank value in the address leaves the matching input untouched, so it keeps the
            // layout's default content.
            if (!StringUtils.isBlank(mAddress.cn_name)) {
                name.setText(mAddress.cn_name);
            }
            if (!StringUtils.isBlank(mAddress.mobile)) {
                tel.setText(mAddress.mobile);
            }
            if (!StringUtils.isBlank(mAddress.email)) {
                email.setText(mAddress.email);
            }
        }
    }

    private void initView() {
        name = (EditText) findViewById(R.id.add_address_name);
        tel = (EditText) findViewById(R.id.add_address_telNum);
        email = (EditText) findViewById(R.id.add_address_email);
        add = (FrameLayout) findViewById(R.id.add_address_add);
    }

    private void initActionBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("修改游玩者信息");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        mAddress = intent.getParcelableExtra("address");
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // The result extras are read again from the inputs when the response arrives, trimmed,
        // under the keys cn_name, email and tel.
        if (url.equals(UrlConst.ADDRESS_UPDATE)) {
            Intent intent = new Intent();
            intent.putExtra("cn_name", name.getText().toString().trim());
            intent.putExtra("email", email.getText().toString().trim());
            intent.putExtra("tel", tel.getText().toString().trim());
            // Result code 1001 marks a completed update for the caller.
            setResult(1001, intent);
            finish();
        }
    }

    /**
     * Network errors are ignored, so the screen stays open with the user's edits.
     */
    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {

    }
}
