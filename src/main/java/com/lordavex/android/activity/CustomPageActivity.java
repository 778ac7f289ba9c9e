/*
 * Collects a custom-order request (name, phone, sex, destination, free-text detail and, when no
 * session exists, an SMS code) and submits it through CustomPageModelFetch. onCreate inflates the
 * layout, binds views, picks the login mode from SESSION and registers this activity as the fetch
 * object's response listener; clicks on the bound views then drive every action through onClick.
 * Tapping the verify button starts a one-second countdown on a scheduled executor that posts
 * messages to a main-thread Handler, and requests an SMS code. Tapping add copies the form into
 * the shared CUSTOM object, validates it and submits it; the save response shows a success dialog
 * that closes the page.
 */
package com.lordavex.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.InputMethodUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.CUSTOM;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.modelfetch.ContactModelFetch;
import com.lordavex.android.modelfetch.CustomPageModelFetch;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own BusinessResponse, so network results for both the SMS request and the order save
 * arrive in OnMessageResponse.
 */
public class CustomPageActivity extends BaseActivity implements BusinessResponse{
    @Bind(R.id.backIconImageView) ImageView backIconImageView;
    @Bind(R.id.logoImageView) ImageView logoImageView;
    @Bind(R.id.logoLayout) RelativeLayout logoLayout;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.tvConsult) TextView tvConsult;
    @Bind(R.id.actionBar) RelativeLayout actionBar;
    @Bind(R.id.ivImgHead) ImageView ivImgHead;
    @Bind(R.id.ivStyleM) ImageView ivStyleM;
    @Bind(R.id.linearSelectM) LinearLayout linearSelectM;
    @Bind(R.id.ivStyleF) ImageView ivStyleF;
    @Bind(R.id.linearSelectF) LinearLayout linearSelectF;
    @Bind(R.id.linear1) LinearLayout linear1;
    @Bind(R.id.etName) EditText etName;
    @Bind(R.id.etPhone) EditText etPhone;
    @Bind(R.id.tvSite) TextView tvSite;
    @Bind(R.id.iv1) ImageView iv1;
    @Bind(R.id.etExplain) EditText etExplain;
    @Bind(R.id.tvTextCount) TextView tvTextCount;
    @Bind(R.id.add) TextView add;
    @Bind(R.id.tvStyleM) TextView tvStyleM;
    @Bind(R.id.tvStyleF) TextView tvStyleF;
    @Bind(R.id.tvAsteriskName) TextView tvAsteriskName;
    @Bind(R.id.tvAsteriskPhone) TextView tvAsteriskPhone;
    @Bind(R.id.etVerify) EditText etVerify;
    @Bind(R.id.btVerify) Button btVerify;
    @Bind(R.id.linearVerify) LinearLayout linearVerify;
    /**
     * Created lazily in initModelFetch; add and btVerify clicks call it, so it must exist before
     * the user can click.
     */
    private CustomPageModelFetch customPageModelFetch;
    /**
     * One CUSTOM instance is reused for every submission; initCustom overwrites its form fields,
     * while dest_id is set only from the destination picker's result.
     */
    private CUSTOM custom = new CUSTOM();
    /**
     * 1 means the M option is selected and 2 the F option; it starts at 1, matching the M option
     * as the initial choice.
     */
    private int sex = 1;
    /**
     * 0 when SESSION reports no user, 1 otherwise; it decides which validator runs and whether the
     * success dialog opens CustomDataActivity.
     */
    private int loginState;
    /**
     * This class's own constant, 1001, not the platform's Activity.RESULT_OK of -1;
     * onActivityResult compares the incoming result code against this value.
     */
    public static final int RESULT_OK = 1001;

    /**
     * Starts the page for a result so the caller's onActivityResult runs when it finishes.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CustomPageActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The order matters: views must be bound before initView and initListener touch them, and
     * initModelFetch must finish before any click can reach the fetch object.
     */
    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        ButterKnife.bind(this);
        initView();
        initListener();
        initModelFetch();
    }

    private void initView() {
        // A null session means the SMS verification row is shown and a code becomes mandatory on
        // submit.
        if (SESSION.getInstance().isNull()) {
            loginState = 0;
            linearVerify.setVisibility(View.VISIBLE);
        } else {
            loginState = 1;
            linearVerify.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // Keeps the detail text at most 512 characters and shows a live "count/512" label, hidden
        // while the field is empty.
        etExplain.addTextChangedListener(new TextWatcher() {
            private int MAX_LENGTH = 512;
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text as it was passed in before the edit, for the length check in
                // afterTextChanged.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count comes from the EditText's current text, not from temp; for example,
                // after typing 300 characters the label reads 300/512.
                int textCount = etExplain.getText().toString().length();
                if (textCount > 0) {
                    tvTextCount.setVisibility(View.VISIBLE);
                } else {
                    tvTextCount.setVisibility(View.GONE);
                }
                tvTextCount.setText(String.format("%d/%d", textCount, MAX_LENGTH));
                selectionStart = etExplain.getSelectionStart();
                selectionEnd = etExplain.getSelectionEnd();
                if (temp.length() > MAX_LENGTH) {
                    // Deletes from one before the selection start to the selection end, e.g. with
                    // the cursor at 513 after typing at the end it removes index 512, the
                    // character just typed.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etExplain.setText(s);
                    etExplain.setSelection(tempSelection);
                }
            }
        });
        // Hides the required-field asterisk once the name has any text and shows it again when the
        // field is emptied.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int NameCount = etName.getText().toString().length();
                if (NameCount > 0) {
                    tvAsteriskName.setVisibility(View.GONE);
                } else {
                    tvAsteriskName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same asterisk toggling as the name field, applied to the phone number.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int PhoneCount = etPhone.getText().toString().length();
                if (PhoneCount > 0) {
                    tvAsteriskPhone.setVisibility(View.GONE);
                } else {
                    tvAsteriskPhone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One handler for seven views; the switch on view id picks the action, and the default branch
     * only shows a toast.
     */
    @OnClick({R.id.logoLayout, R.id.tvConsult, R.id.tvSite, R.id.linearSelectF, R.id.linearSelectM, R.id.btVerify, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.tvSite:
                PlaceActivity.startActivityForResult(this, 1000);
                break;
            // Selecting M swaps both icons, backgrounds and text colours so exactly one option
            // looks active, then records sex as 1; the F branch mirrors this with 2.
            case R.id.linearSelectM:
                ivStyleM.setImageResource(R.drawable.appicon2016032659);
                ivStyleF.setImageResource(R.drawable.appicon2016032662);
                linearSelectM.setBackgroundResource(R.drawable.m_button_bg);
                linearSelectF.setBackgroundResource(R.drawable.fm_button_bg);
                tvStyleM.setTextColor(getResources().getColor(R.color.white));
                tvStyleF.setTextColor(getResources().getColor(R.color.gray_color));
                sex = 1;
                break;
            case R.id.linearSelectF:
                ivStyleM.setImageResource(R.drawable.appicon2016032660);
                ivStyleF.setImageResource(R.drawable.appicon2016032661);
                linearSelectF.setBackgroundResource(R.drawable.f_button_bg);
                linearSelectM.setBackgroundResource(R.drawable.fm_button_bg);
                tvStyleF.setTextColor(getResources().getColor(R.color.white));
                tvStyleM.setTextColor(getResources().getColor(R.color.gray_color));
                sex = 2;
                break;
            // Shows a confirm dialog for a phone consult; the call intent starts only if
            // CALL_PHONE is already granted, otherwise confirming just closes the dialog.
            case R.id.tvConsult:
                String phone1 = ContactModelFetch.getInstance(this).phone1;
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("电话咨询").showCancelButton(true).setContentText("400-000-0000").setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
                        if (ActivityCompat.checkSelfPermission(CustomPageActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                }).show();
                break;
            /*
            ** 添加
            */
            case R.id.add:
                initCustom();
                // The validators return true when they reject the input and have already shown a
                // toast, so a true result stops before submission.
                if (loginState == 0 ? ifMsgNotLogin() : ifMsgLogin()) return;
                getDataFromPutCustom();
                break;
            // Only the phone number is read here; the same length rule as on submit (exactly 11
            // characters after trimming) must pass before a code is requested.
            case R.id.btVerify:
                custom.mobile = etPhone.getText().toString().trim();
                if (StringUtils.isBlank(custom.mobile)) {
                    ToastUtils.show("手机号码不能为空");
                    return;
                } else if (custom.mobile.length() != 11) {
                    ToastUtils.show("暂时只支持大陆手机号码");
                    return;
                } else {
                    // The button is disabled before the countdown starts so it cannot start a
                    // second executor; the handler re-enables it when the count reaches zero.
                    btVerify.setEnabled(false);
                    btVerify.setTextColor(getResources().getColor(R.color.text_color_white));
                    InputMethodUtils.hideSoftInput(this, btVerify);
                    // timeTag runs before getSms so the countdown begins even while the SMS
                    // request is in flight.
                    timeTag();
                    getSms();
                }
                break;
            default:
                ToastUtils.show("没有该监听处理");
                break;
        }
    }

    /**
     * Trims every text field before storing it, so input of only spaces counts as empty in the
     * validators.
     */
    private void initCustom() {
        custom.name = etName.getText().toString().trim();
        custom.mobile = etPhone.getText().toString().trim();
        custom.code = etVerify.getText().toString().trim();
        custom.detail = etExplain.getText().toString().trim();
        custom.sex = sex;
    }

    /**
     * Used when logged in: name and an 11-character phone are required, the code is not, and
     * checks stop at the first failure.
     */
    private boolean ifMsgLogin() {
        if (TextUtils.isEmpty(custom.name)) {
            Toast.makeText(CustomPageActivity.this, "请填写你的称呼", Toast.LENGTH_SHORT).show();
            return true;
        } else if (TextUtils.isEmpty(custom.mobile)) {
            Toast.makeText(CustomPageActivity.this, "请填写联系手机号", Toast.LENGTH_SHORT).show();
            return true;
        } else if (custom.mobile.length() != 11) {
            Toast.makeText(CustomPageActivity.this, "暂时只支持大陆手机号码", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Used when logged out: the same checks as ifMsgLogin plus a non-empty SMS code, checked last.
     */
    private boolean ifMsgNotLogin() {
        if (TextUtils.isEmpty(custom.name)) {
            Toast.makeText(CustomPageActivity.this, "请填写你的称呼", Toast.LENGTH_SHORT).show();
            return true;
        } else if (TextUtils.isEmpty(custom.mobile)) {
            Toast.makeText(CustomPageActivity.this, "请填写联系手机号", Toast.LENGTH_SHORT).show();
            return true;
        } else if (custom.mobile.length() != 11) {
            Toast.makeText(CustomPageActivity.this, "暂时只支持大陆手机号码", Toast.LENGTH_SHORT).show();
            return true;
        } else if (TextUtils.isEmpty(custom.code)) {
            Toast.makeText(CustomPageActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }


    /**
     * Switches on the result code, not the request code, so any child returning 1001 with dest_id
     * and dest_name extras updates the destination.
     */
    @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
        case RESULT_OK:
                // dest_id goes into the order object while dest_name is only displayed.
                custom.dest_id = data.getStringExtra("dest_id");
                tvSite.setText(data.getStringExtra("dest_name"));
                break;
        }
    }
    /**
     * Guarded by a null check so repeated calls do not create a second fetch object or register
     * this listener twice.
     */
    private void initModelFetch() {
        if (customPageModelFetch == null) {
            customPageModelFetch = new CustomPageModelFetch(this);
            customPageModelFetch.addResponseListener(this);
        }
    }

    private void getDataFromPutCustom() {
        customPageModelFetch.putCustom(custom);
    }
    /**
     * Created on the main thread, so messages from the executor's background thread are handled on
     * the UI thread where the button can be changed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // what 0 means the countdown reached zero and 1 means a tick, with arg1 holding the
            // seconds left.
            if (msg.what == 0) {
                /**
                 * 点击发送验证码后时间
                 */
                btVerify.setEnabled(true);
                btVerify.setText("获取验证码");
                // Shutting the executor down here ends the fixed-rate task; the next verify click
                // builds a new executor in timeTag.
                scheduledExecutorService.shutdown();
            } else if (msg.what == 1) {
                btVerify.setEnabled(false);
                btVerify.setText(msg.arg1 + "秒后重发");
            }
        }
    };
    /**
     * Seconds left in the countdown; ScrollTask decrements it once per tick and resets it to 60
     * when it reaches zero.
     */
    int i = 60;
    private ScheduledExecutorService scheduledExecutorService;
    private void timeTag(){
        // A zero initial delay makes the first tick immediate, so the button shows 59 at once and
        // reaches 0 after about 59 more seconds.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 0, 1, TimeUnit.SECONDS);
    }
    /**
     * Runs on the executor's thread and only posts messages; it never touches views directly.
     */
    private class ScrollTask implements Runnable {
        public void run() {
            synchronized (SignInNewActivity.class) {
                Message msg = Message.obtain();
                // Pre-decrement makes the first message carry 59; the 60th run takes i to 0,
                // resets it to 60 for the next countdown, and sends what 0.
                msg.arg1 = --i;
                if (i == 0) {
                    i = 60;
                    msg.what = 0;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        }
    }
    /**
     * Sends the phone stored by the btVerify branch with the "+86" country prefix.
     */
    private void getSms(){
        customPageModelFetch.getSms("+86",custom.mobile,SweetAlertDialog.getSweetAlertDialog(this));
    }
    /**
     * The save URL is matched exactly while the SMS URL is matched by suffix; any other URL is
     * ignored.
     */
    @Override public void OnMessageResponse(final String requestUrl, final JSONObject response, boolean isCache) throws JSONException {
        if (requestUrl.equals(UrlConst.CUSTOMERORDER_SAVE)) {
            putCustomSucceed(response);
        }else if (requestUrl.endsWith(UrlConst.CUSTOMERORDER_SEND_SMS_REG_V2)){
            ToastUtils.show("验证码已发,请注意接收");
            etVerify.clearFocus();
        }
    }

    /**
     * Network errors are ignored, so on failure the user sees no message from this activity.
     */
    @Override public void OnNetWorkError(final int statusCode, final Header[] headers, final Throwable throwable, final JSONObject errorResponse) throws JSONException {
    }

    /**
     * The success dialog's confirm always finishes this page; logged-in users are first sent to
     * CustomDataActivity with the response's "data" string.
     */
    private void putCustomSucceed(final JSONObject response) {
        new SweetAlertDialog(CustomPageActivity.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("信息提交成功").showCancelButton(true).setContentText("24小时内将会有专业的旅游顾问联系您\n并为您提供专属的定制服务。").setConfirmText("知道了").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(final SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // Only logged-in users are forwarded; optString returns an empty string when
                // "data" is absent rather than throwing.
                if (loginState == 1) {
                    CustomDataActivity.startActivityForResult(CustomPageActivity.this, 1001, response.optString("data"));
                }

                // Runs after the optional start, so the new activity opens and this page closes in
                // the same click.
                finish();
            }
        }).show();
    }
}
