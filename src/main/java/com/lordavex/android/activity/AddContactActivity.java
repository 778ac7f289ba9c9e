/*
 * Form screen that gathers a contact and hands it to CommonMessageMedolFetch to save, listening to
 * that fetch for the reply. Save checks the fields in the order name, phone, e-mail, and stops at
 * the first failure with a toast. The area code comes back from SwitchAreaCodeActivity through
 * onActivityResult under request 1010 and result 1001. The default checkbox keeps isDefault in
 * step as it changes.
 */
package com.lordavex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.external.listviewfilter.ui.SwitchAreaCodeActivity;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.CONTACT_INFORMATION;
import com.lordavex.android.modelfetch.CommonMessageMedolFetch;

import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for adding a frequent contact (name, phone with area code, e-mail, WeChat, default flag),
 * checked the same way as the contact detail screen. A successful save closes it with RESULT_OK and
 * "isFresh" set to true, so the contact list reloads.
 */
public class AddContactActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {

    private CommonMessageMedolFetch mCommonMessageMedolFetch;
    private EditText name;
    private EditText phoneNumber;
    private EditText email;
    private EditText etWechat;
    private TextView mAreaCode;
    /**
     * "1" while the default box is ticked, "0" otherwise.
     */
    private String isDefault = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        ((TextView) findViewById(R.id.title)).setText(R.string.add_contact_title);
        name = (EditText) findViewById(R.id.name);
        phoneNumber = (EditText) findViewById(R.id.phone_number);
        email = (EditText) findViewById(R.id.email);
        etWechat = (EditText) findViewById(R.id.etWechat);
        mAreaCode = (TextView) findViewById(R.id.mAreaCode);
        CheckBox defaultSetting = (CheckBox) findViewById(R.id.checkBox1);
        defaultSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDefault = isChecked ? "1" : "0";
            }
        });
        findViewById(R.id.logoLayout).setOnClickListener(this);
        findViewById(R.id.mAreaCodeRoot).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);

        // The fetch reports back to this screen, which closes only on the add reply.
        mCommonMessageMedolFetch = new CommonMessageMedolFetch(this);
        mCommonMessageMedolFetch.addResponseListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoLayout:
                // Back closes without setting a result, so the caller gets RESULT_CANCELED and
                // does not reload.
                finish();
                break;
            case R.id.mAreaCodeRoot:
                // 1010 is the request code matched in onActivityResult.
                SwitchAreaCodeActivity.startActivityForResult(this, 1010);
                break;
            case R.id.save:
                String nameStr = name.getText().toString();
                String phone = phoneNumber.getText().toString();
                String emailStr = email.getText().toString();
                if (StringUtils.isBlank(nameStr)) {
                    ToastUtils.show("请填写联系人姓名");
                } else if (StringUtils.isBlank(phone)) {
                    ToastUtils.show("请填写联系人手机号");
                } else if (!Pattern.matches("^\\s*\\w[\\w-]*(?:\\.[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$", emailStr)) {
                    ToastUtils.show("电子邮箱格式错误");
                } else {
                    // The area code and number are joined with "-", as the detail screen does.
                    CONTACT_INFORMATION model = new CONTACT_INFORMATION(nameStr, mAreaCode.getText().toString() + "-" + phone,
                            emailStr, isDefault, etWechat.getText().toString().trim());
                    // Only the WeChat value is trimmed; name, phone and e-mail are passed as
                    // typed. A SweetAlertDialog for this screen goes along with the model.
                    mCommonMessageMedolFetch.addContact(model, SweetAlertDialog.getSweetAlertDialog(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Any other reply from the fetch is ignored. OnNetWorkError does nothing, so a failed save
        // leaves the form open with no message from this screen.
        if (url.equals(UrlConst.CONTACT_INFORMATION_ADD)) {
            setResult(RESULT_OK, new Intent().putExtra("isFresh", true));
            finish();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable error, JSONObject jsonObject) throws JSONException {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a pick returned with code 1001 counts; null data or a cancel leaves the area code
        // unchanged.
        if (requestCode == 1010 && resultCode == 1001 && data != null) {
            String areaName = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            // Both the area name and the code must be present, though only the code is shown.
            if (!StringUtils.isBlank(areaName) && !StringUtils.isBlank(code)) {
                mAreaCode.setText(code);
            }
        }
    }
}
