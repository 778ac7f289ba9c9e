/*
 * Shows one saved contact for editing, fills it from the launching Intent's string extras, and
 * lets the user save changes or delete the contact through CommonMessageMedolFetch. onCreate runs
 * initView, addEvent and initModelFetch in that order. The views are filled before any listener is
 * attached, and the fetch object exists before a button can use it. The isDefault field, the
 * contact id and the area-code label are shared by the checkbox listener, the area-code picker
 * result and the save handler. When the server answers a delete or an update, the activity returns
 * RESULT_OK with isFresh=true and closes, so the caller can reload.
 */
package com.lordavex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

public class ContactsDetailActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {

    private EditText name;
    private EditText phoneNumber;
    private EditText email;
    private EditText etWechat;
    private CheckBox defaultSetting;
    private TextView deleteContact;
    private TextView saveButton;
    private RelativeLayout gobackLogo;

    /**
     * Default flag sent on save: "1" when the checkbox is ticked and "0" when it is not. initView
     * first overwrites it with the raw isDefault extra.
     */
    private String isDefault = "0";

    private CommonMessageMedolFetch mCommonMessageMedolFetch;
    private int position = 0;

    /**
     * Server id of the contact, read from the "id" extra. Both the delete and the update requests
     * are sent with it.
     */
    private String id;
    /**
     * Built again from the current field values on every save that passes the email check.
     */
    private CONTACT_INFORMATION updateModel = null;
    private TextView mAreaCode;
    private RelativeLayout mAreaCodeRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_detail);
        initView();
        addEvent();
        initModelFetch();
    }

    /**
     * Creates the fetch object once and registers this activity as its listener, so
     * OnMessageResponse receives the results of the delete and update calls.
     */
    private void initModelFetch() {
        if (mCommonMessageMedolFetch == null) {
            mCommonMessageMedolFetch = new CommonMessageMedolFetch(this);
            mCommonMessageMedolFetch.addResponseListener(this);
        }
    }

    private void initView() {
        Intent intent = this.getIntent();
        if (intent == null) {// 如果传过来的值为空就销毁
            this.finish();
        } else {
            // Every value arrives as a string extra, and these keys must match the ones the
            // launching screen puts.
            id = intent.getStringExtra("id");
            String cnName = intent.getStringExtra("cnName");
            String phoneArea = intent.getStringExtra("phoneArea"); // 手机区域号
            String phone = intent.getStringExtra("phone"); // 联系人手机号
            String Email = intent.getStringExtra("email");
            String weChat = intent.getStringExtra("wechat");
            String isdefault = intent.getStringExtra("isDefault");

            mAreaCode = (TextView) findViewById(R.id.mAreaCode);
            mAreaCodeRoot = (RelativeLayout) findViewById(R.id.mAreaCodeRoot);
            gobackLogo = (RelativeLayout) findViewById(R.id.logoLayout);
            name = (EditText) findViewById(R.id.name);
            phoneNumber = (EditText) findViewById(R.id.phone_number);
            email = (EditText) findViewById(R.id.email);
            etWechat = (EditText) findViewById(R.id.etWechat);
            deleteContact = (TextView) findViewById(R.id.delContact);
            defaultSetting = (CheckBox) findViewById(R.id.checkBox1);
            saveButton = (TextView) findViewById(R.id.save);

            name.setText(cnName);
            mAreaCode.setText(phoneArea);
            phoneNumber.setText(phone);
            email.setText(Email);
            etWechat.setText(weChat);

            // Kept as the extra's raw text. The checkbox listener is only attached later in
            // addEvent, so the setChecked calls below do not rewrite it, and it changes only when
            // the user toggles the box.
            isDefault = isdefault;
            // The extra must be a decimal integer string. Only the value 1 ticks the box, so "2"
            // shows as unticked while isDefault still holds "2" until the user toggles.
            int i = Integer.parseInt(isdefault);
            if (i == 1) {
                defaultSetting.setChecked(true);
            } else {
                defaultSetting.setChecked(false);
            }
        }
    }

    private void addEvent() {
        gobackLogo.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteContact.setOnClickListener(this);
        // Keeps isDefault in step with the checkbox, so the save handler can read the flag without
        // querying the view.
        defaultSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }
            }
        });
        // Opens the area-code picker with request code 1010, which onActivityResult matches to
        // apply the chosen code.
        mAreaCodeRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 启动区号选择页面
                SwitchAreaCodeActivity.startActivityForResult(ContactsDetailActivity.this, 1010);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoLayout:
                this.finish();
                break;
            // Deletion needs confirmation. Only the confirm button sends the delete request with
            // the contact id, and either button closes the dialog.
            case R.id.delContact:

                //删除联系人时 弹出sweetDialog
                new SweetAlertDialog(ContactsDetailActivity.this)
                        .setTitleText("是否删除该联系人信息")
                        .showCancelButton(true)
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The outcome arrives later in OnMessageResponse, and this screen
                                // stays open until then.
                                mCommonMessageMedolFetch.delCommonMessage(id, SweetAlertDialog.getSweetAlertDialog(ContactsDetailActivity.this));
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).show();


                break;

            case R.id.save:
                String Email = email.getText().toString();
                boolean val = Pattern.matches("^\\s*\\w[\\w-]*(?:\\.[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$", Email);
                if (val) {
                    String Name = name.getText().toString();
                    String phone = phoneNumber.getText().toString();
                    String mAreaCodeString = mAreaCode.getText().toString();
                    String weChat = etWechat.getText().toString().trim();

                    // The phone is stored as the area code and number joined by a hyphen, so "852"
                    // and "12345678" give "852-12345678". Only the WeChat value is trimmed.
                    updateModel = new CONTACT_INFORMATION(Name, mAreaCodeString + "-" + phone, Email, isDefault, weChat);
                    mCommonMessageMedolFetch.updateContact(id, updateModel, SweetAlertDialog.getSweetAlertDialog(this));
                } else {
                    ToastUtils.show("电子邮箱格式错误");
                }
                break;

            default:
                break;
        }
    }

    /**
     * A successful delete and a successful update end the screen the same way, and other URLs are
     * ignored. The isFresh extra tells the caller its data changed.
     */
    @Override
    public void OnMessageResponse(final String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.GENERAL_INFORMATION_DELETE)) {
            this.setResult(RESULT_OK, new Intent().putExtra("isFresh", true));
            finish();
        }
        if (url.equals(UrlConst.CONTACT_INFORMATION_UPDATE)) {
            this.setResult(RESULT_OK, new Intent().putExtra("isFresh", true));
            finish();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 is the request code used when opening the picker, and 1001 is the only result code
        // accepted. The chosen name is checked only for blankness, and only the code is displayed.
        if (requestCode == 1010 && resultCode == 1001) {
            String name = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            if (StringUtils.isBlank(name) == false && StringUtils.isBlank(code) == false) {
                mAreaCode.setText(code);
            }
        }
    }
}
