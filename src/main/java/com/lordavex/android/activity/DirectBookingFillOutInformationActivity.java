/*
 * Collects a booker's name, email and phone for a direct booking, stores them in the shared
 * shopping cart model and moves on to the visitor information screen. Text watchers keep the
 * next-step button enabled only while all three fields are filled. The phone watcher also asks the
 * server whether the number belongs to a member once it has three or more characters. The answer
 * arrives in OnMessageResponse, which rewrites the tip line as a login or register prompt. Tapping
 * that line opens sign-in or registration, and their results, like the area code picker's, come
 * back through onActivityResult; leaving by the arrow or back key clears the stored contact data.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DynamicSizeUtils;
import com.framework.android.tool.SpannableStringUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.ShoppingCartInformationStaticModel;
import com.lordavex.android.modelfetch.DirectBookingModeFetch;
import com.lordavex.android.modelfetch.LoginModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直接预约方式_填写信息
 */
public class DirectBookingFillOutInformationActivity extends BaseActivity implements BusinessResponse, TextWatcher {

    /** 限定开始方式 */
    public static void startActivityForResult(Activity context, int requestCode) {
        // The caller's requestCode is passed through unchanged, so the caller decides how to match
        // this screen's result.
        Intent intent = new Intent(context, DirectBookingFillOutInformationActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /** 返回箭头主体 */
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;

    /** 姓名 */
    @Bind(R.id.mName)
    EditText mName;

    /** 邮箱 */
    @Bind(R.id.mEmail)
    EditText mEmail;

    /** 手机 */
    @Bind(R.id.mPhone)
    EditText mPhone;

    /** 下一步 */
    @Bind(R.id.mNextStep)
    Button mNextStep;

    /** imageview */
    @Bind(R.id.titleImageView)
    ImageView titleImageView;

    /** 国家区号 */
    @Bind(R.id.mAreaCode)
    TextView mAreaCode;

    /** 提示 语句 比如：检测到手机号已注册会员，是否登录 */
    @Bind(R.id.mTip)
    TextView mTip;

    /** 整体 框架 */
    @Bind(R.id.mAreaCodeRoot)
    RelativeLayout mAreaCodeRoot;

    /**
     * Both fetchers report to this activity's OnMessageResponse, which tells their requests apart
     * by URL.
     */
    private LoginModelFetch loginModelFetch;

    private DirectBookingModeFetch mDirectBookingModeFetch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_booking_fill_out_information);
        // Binding must follow setContentView and come before initView, which uses the bound views.
        ButterKnife.bind(DirectBookingFillOutInformationActivity.this);
        initView();
        initModelFetch();
    }

    private void initModelFetch() {
        // The null checks keep a repeated call from creating a second fetcher and registering this
        // activity as a listener twice.
        if (mDirectBookingModeFetch == null) {
            mDirectBookingModeFetch = new DirectBookingModeFetch(this);
            mDirectBookingModeFetch.addResponseListener(this);
        }
        if (loginModelFetch == null) {
            loginModelFetch = new LoginModelFetch(this);
            loginModelFetch.addResponseListener(this);
        }

    }

    private void initView() {
        // Sizes the title image from the screen width and the two given dimensions.
        DynamicSizeUtils.adaptiveImageByScreenWidth(this, titleImageView, 290, 750);

        // The button starts disabled because all three fields start empty; checkNextStepStatus
        // re-enables it once they are filled.
        mNextStep.setEnabled(false);
        mNextStep.setTextColor(getResources().getColor(R.color.text_color_white));

        mName.addTextChangedListener(this);
        mEmail.addTextChangedListener(this);
        // The phone field gets its own watcher instead of this activity, so phone edits also
        // trigger the membership check.
        mPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mPhoneString = mPhone.getText().toString().trim();
                checkNextStepStatus();// 检查 下一步按钮状态
                // Below three trimmed characters no request is sent, and the tip keeps whatever
                // text it last had.
                if (StringUtils.isBlank(mPhoneString) || mPhoneString.length() < 3) {
                    return;
                }
                toCheckPhoneRegisterStatus();// 检查 手机是否已注册为会员
            }
        });
    }

    /** 检查 手机是否已注册为会员 */
    private void toCheckPhoneRegisterStatus() {
        // The number is sent with its area code, e.g. area code text 44 and phone 1234 give
        // 44-1234; toVisitorInformationShoppingActivity stores the same format.
        String mPhoneSring = mAreaCode.getText().toString().trim() + "-" + mPhone.getText().toString().trim();
        loginModelFetch.checkPhoneRegisterStatus(mPhoneSring, null);
    }

    @OnClick({R.id.logoLayout, R.id.mGetIdentifyingCode, R.id.mNextStep, R.id.mAreaCodeRoot, R.id.mTip})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:// 返回 箭头
                toFinish();
                break;

            case R.id.mNextStep:// 下一步
                // Name and phone only need to be non-blank, which the button's enabled state
                // already ensures; the email must also pass the format check here.
                if (!StringUtils.isEmail(mEmail.getText().toString().trim())) {
                    ToastUtils.show("请填写正确的邮箱地址");
                } else {
                    toVisitorInformationShoppingActivity();
                }
                break;

            case R.id.mAreaCodeRoot:// 切换 区号
                // onActivityResult matches request 1010 to read the chosen area code.
                SwitchAreaCodeActivity.startActivityForResult(this, 1010);
                break;
            case R.id.mTip:
                // The choice rests on the exact tip text set in OnMessageResponse. The login
                // prompt opens sign-in with request 1000, while the register prompt or any other
                // text, including an empty tip before any check, opens registration with 1001.
                if (StringUtils.equals(mTip.getText().toString().trim(), "检测到手机号已注册会员，是否登录？")) {
                    SignInNewActivity.startActivityForResult(this, 1000);
                } else {
                    RegisterNewActivity.startActivityForResult(this, 1001);
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Identifying-code responses are accepted but change nothing on this screen.
        if (url.equals(UrlConst.REGISTER_GET_INDENTIFYING_CODE_V2)) {

        } else if (url.equals(UrlConst.CHECK_PHONE_REGISTER_STATUS)) {
            String phoneStatus = jo.optJSONObject("data").optString("phoneStatus");
            // A phoneStatus of "0" shows the register prompt; any other value, including a missing
            // one read as an empty string, shows the login prompt.
            if (StringUtils.equals("0", phoneStatus)) {
                // getColorString builds styled text from the prompt, two character indices and the
                // blue colour. The indices must stay within the prompt if its wording changes.
                SpannableStringBuilder builder = SpannableStringUtils.getColorString("两步即可注册为会员，享会员优惠，马上注册？", 16, 20,
                        getResources().getColor(R.color.blue));
                mTip.setText(builder);
            } else {
                SpannableStringBuilder builder = SpannableStringUtils.getColorString("检测到手机号已注册会员，是否登录？", 14, 16,
                        getResources().getColor(R.color.blue));
                mTip.setText(builder);
            }

        } else if (url.equals(UrlConst.CHECK_IDENTIFYING_CODE)) {

        }
    }

    /** 去填写 信息 界面 */
    private void toVisitorInformationShoppingActivity() {
        String mEmailString = mEmail.getText().toString().trim();
        String mNameString = mName.getText().toString().trim();
        String mPhoneString = mAreaCode.getText().toString().trim() + "-" + mPhone.getText().toString().trim();

        // The values go into the shared cart model singleton rather than the intent, so the next
        // screen reads them from there, and toFinish clears them.
        ShoppingCartInformationStaticModel.getInstance().mContactInformation.setmName(mNameString);
        ShoppingCartInformationStaticModel.getInstance().mContactInformation.setmEmail(mEmailString);
        ShoppingCartInformationStaticModel.getInstance().mContactInformation.setmPhone(mPhoneString);
        // This reuses request 1000, the same code as sign-in, so a 1001 result from the visitor
        // screen also takes the sign-in branch of onActivityResult.
        VisitorInformationShoppingActivity.startActivityForResult(this, 1000);

    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the contact data before closing; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default back handling does not also run.
            toFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 退出 预约方式 选择 界面 */
    private void toFinish() {
        // Clearing before finish drops any contact data saved by an earlier pass through
        // toVisitorInformationShoppingActivity.
        ShoppingCartInformationStaticModel.getInstance().mContactInformation.clear();
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This handler is shared by the name and email watchers; the phone watcher calls
        // checkNextStepStatus itself.
        checkNextStepStatus();

    }

    /** 检查 下一步按钮状态 */
    private void checkNextStepStatus() {
        String mNameString = mName.getText().toString().trim();
        String mEmailString = mEmail.getText().toString().trim();
        String mPhoneString = mPhone.getText().toString().trim();
        // When hasBlanks reports a blank among the three trimmed values the button is disabled,
        // e.g. a name of only spaces keeps it off.
        if (StringUtils.hasBlanks(mNameString, mEmailString, mPhoneString)) {
            mNextStep.setEnabled(false);
            mNextStep.setTextColor(getResources().getColor(R.color.text_color_white));
        } else {
            // Enabling leaves the text colour as it is; only the disabled branch sets it.
            mNextStep.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns result 1001 with name and code extras, and the area code changes only
        // when both are non-blank.
        if (requestCode == 1010 && resultCode == 1001) {
            String name = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            if (!StringUtils.isBlank(name)) {

                if (!StringUtils.isBlank(code)) {
                    mAreaCode.setText(code);
                }
            }
        } else if (requestCode == 1000 && resultCode == 1001) {
            // 直接登录
            ContactInformationInShoppingActivity.startActivityForResult(
                    DirectBookingFillOutInformationActivity.this, 1000);
            // This screen closes once the contact information screen has been started after
            // sign-in returns 1001; the registration branch below does the same.
            this.finish();
        } else if (requestCode == 1001 && resultCode == 1001) {
            // 注册为会员
            ContactInformationInShoppingActivity.startActivityForResult(
                    DirectBookingFillOutInformationActivity.this, 1000);
            this.finish();
        }
    }
}
