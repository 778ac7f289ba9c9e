/*
 * Collects a contact's name, area code with phone number, and email for the shopping flow. The
 * form is prefilled either from a bundle passed in at launch or from the first stored contact
 * fetched on create. onCreate binds the views, reads the intent, attaches text watchers, creates
 * the fetcher and then requests the contact list. A non-empty response shows the top-contacts
 * entry and builds its popup, and the handler given to that popup copies any bundle it receives
 * into the fields. The next-step button either returns the input as a result or writes it into the
 * shared shopping-cart model, depending on type.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.listviewfilter.ui.SwitchAreaCodeActivity;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.ContactInformationModel;
import com.lordavex.android.model.ShoppingCartInformationStaticModel;
import com.lordavex.android.modelfetch.ContactInformationInShoppingModelFetch;
import com.lordavex.android.view.TopContactsPopWindow;

import java.lang.ref.WeakReference;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactInformationInShoppingActivity extends BaseActivity implements BusinessResponse, TextWatcher {

    @Bind(R.id.backIconImageView) ImageView backIconImageView;
    @Bind(R.id.logoImageView) ImageView logoImageView;
    @Bind(R.id.logoLayout) RelativeLayout logoLayout;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.actionBar) RelativeLayout actionBar;
    @Bind(R.id.tvLinkman) TextView tvLinkman;
    @Bind(R.id.tvAsteriskName) TextView tvAsteriskName;
    @Bind(R.id.mName) EditText mName;
    @Bind(R.id.viewLineLinkman) View viewLineLinkman;
    @Bind(R.id.tvPhone) TextView tvPhone;
    @Bind(R.id.tvAsteriskPhone) TextView tvAsteriskPhone;
    @Bind(R.id.mAreaCode) TextView mAreaCode;
    @Bind(R.id.mAreaCodeRoot) RelativeLayout mAreaCodeRoot;
    @Bind(R.id.mPhone) EditText mPhone;
    @Bind(R.id.viewPhone) View viewPhone;
    @Bind(R.id.tvEmail) TextView tvEmail;
    @Bind(R.id.tvAsteriskEmail) TextView tvAsteriskEmail;
    @Bind(R.id.mEmail) EditText mEmail;
    @Bind(R.id.viewLineEmail) View viewLineEmail;
    @Bind(R.id.topContact) TextView topContact;
    @Bind(R.id.mNameRoot) RelativeLayout mNameRoot;
    @Bind(R.id.mNextStep) Button mNextStep;
    private TopContactsPopWindow mTopContactsPopWindow;
    /**
     * Value of "type" from the launch bundle. "1" and "2" prefill the form and change what next
     * step does; null or any other value means a fresh contact.
     */
    private String type;
    /**
     * Created with the activity, before any popup exists, because initPopWindow hands this handler
     * to the popup.
     */
    private MyHandler mHandler = new MyHandler(this);
    private ContactInformationInShoppingModelFetch mContactInformationInShoppingModelFetch;

    /**
     * Launches with no bundle, so type stays null. The int argument is passed on as the request
     * code.
     */
    public static void startActivityForResult(Activity activity, int resultCode) {
        startActivityForResult(activity, resultCode, null);
    }

    public static void startActivityForResult(Activity activity, int resultCode, Bundle bundle) {
        Intent intent = new Intent(activity, ContactInformationInShoppingActivity.class);
        // The bundle goes under "data", the key initIntent reads back.
        intent.putExtra("data", bundle);
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_information_in_shopping);
        ButterKnife.bind(this);
        // initIntent must follow bind because it writes into the bound fields. initModelFetch must
        // come before initTopContactData, which uses the fetcher.
        initIntent();
        initView();
        initModelFetch();
        initTopContactData();
    }

    private void initIntent() {
        Bundle tempBundle = getIntent().getBundleExtra("data");
        if (tempBundle != null) {
            type = tempBundle.getString("type");
            // Prefill only for types "1" and "2". The button label and enabling happen only when a
            // phone was given.
            if (StringUtils.equals(type, "1") || StringUtils.equals(type, "2")) {
                mName.setText(tempBundle.getString("name"));
                mEmail.setText(tempBundle.getString("email"));
                String phone = tempBundle.getString("phone");
                if (!StringUtils.isBlank(phone)) {
                    // The phone is stored as area, dash, number. For example, "44-12345" gives
                    // area "44" and number "12345"; onViewClick joins them back the same way.
                    String[] strings = phone.split("-");
                    mPhone.setText(strings[1]);
                    mAreaCode.setText(strings[0]);
                    mNextStep.setText("保存");
                    // The button is enabled by hand here because the text watchers are attached
                    // later in initView, so the setText calls above did not run afterTextChanged.
                    mNextStep.setEnabled(true);
                }
            }
        }
    }

    private void initView() {
        mName.addTextChangedListener(this);
        mPhone.addTextChangedListener(this);
        mEmail.addTextChangedListener(this);
    }

    private void initTopContactData() {
        // The result arrives in OnMessageResponse through the listener that initModelFetch
        // registered.
        mContactInformationInShoppingModelFetch.getTopContactList(
                SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initModelFetch() {
        // The null check keeps a single fetcher and a single listener registration if this is
        // called again.
        if (mContactInformationInShoppingModelFetch == null) {
            mContactInformationInShoppingModelFetch =
                    new ContactInformationInShoppingModelFetch(this);
            mContactInformationInShoppingModelFetch.addResponseListener(this);
        }
    }

    @OnClick({R.id.logoLayout, R.id.mAreaCodeRoot, R.id.topContact, R.id.mNextStep})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                toFinish();
                break;
            case R.id.mAreaCodeRoot:
                SwitchAreaCodeActivity.startActivityForResult(this, 1010);
                break;
            case R.id.topContact:
                // The popup exists only after OnMessageResponse got a non-empty list, which is
                // also when topContact is made visible.
                mTopContactsPopWindow.showAtLocation((View) null, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                break;
            case R.id.mNextStep:
                // Type "2" hands the edited values back to the caller in the result intent and
                // leaves the shared model untouched.
                if (StringUtils.equals(type, "2")) {
                    //修改
                    Bundle bundle = new Bundle();
                    bundle.putString("name", mName.getText().toString().trim());
                    bundle.putString("phone",
                            mAreaCode.getText().toString().trim() + "-" + mPhone.getText()
                                    .toString()
                                    .trim());
                    bundle.putString("email", mEmail.getText().toString().trim());
                    Intent intent = new Intent();
                    intent.putExtra("data", bundle);
                    setResult(1001, intent);
                    finish();
                    break;
                }
                // Other types store the input in the shared shopping-cart contact before leaving
                // or moving on.
                ShoppingCartInformationStaticModel.getInstance().mContactInformation.setmName(
                        mName.getText().toString().trim());
                ShoppingCartInformationStaticModel.getInstance().mContactInformation.setmPhone(
                        mAreaCode.getText().toString().trim() + "-" + mPhone.getText()
                                .toString()
                                .trim());
                ShoppingCartInformationStaticModel.getInstance().mContactInformation.setmEmail(
                        mEmail.getText().toString().trim());
                // Type "1" returns result 1001 with no data. Any other type continues to the
                // visitor screen with request code 1000 and keeps this activity open.
                if (StringUtils.equals(type, "1")) {
                    setResult(1001);
                    finish();
                } else {
                    VisitorInformationShoppingActivity.startActivityForResult(this, 1000);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through toFinish, and other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                toFinish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toFinish() {
        // For type "1" the shared contact is kept. For any other type, including null, it is
        // cleared before closing, so back and the logo discard entered data.
        if (!StringUtils.equals("1", type)) {
            ShoppingCartInformationStaticModel.getInstance().mContactInformation.clear();
        }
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
        // All three watched fields share this callback, so it rechecks every field rather than
        // just s. The area code is not watched or checked.
        String name = mName.getText().toString().trim();
        String phone = mPhone.getText().toString().trim();
        String email = mEmail.getText().toString().trim();
        // Next step is enabled only when name, phone and email are all non-blank after trimming.
        // For example, an email of "  " disables it.
        if (StringUtils.hasBlanks(name, phone, email)) {
            mNextStep.setEnabled(false);
        } else {
            mNextStep.setEnabled(true);
        }
    }

    /**
     * 初始化popwindow
     */
    private void initPopWindow() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        LinearLayout startPopSize = new LinearLayout(this);
        // With a non-null root, inflate attaches the layout to startPopSize and returns that
        // LinearLayout, so the popup receives the wrapper.
        View popupWindowView = layoutInflater.inflate(R.layout.top_contacts, startPopSize);
        // The popup gets the fetcher's contact list and mHandler, which it uses to pass a chosen
        // contact back through handleMessage.
        mTopContactsPopWindow = new TopContactsPopWindow(this, popupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, mHandler,
                mContactInformationInShoppingModelFetch.mContactInformationList);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isWif) throws JSONException {
        // Only the contact-list URL is handled; any other response is ignored.
        if (url.equals(UrlConst.CONTACT_INFORMATION)) {
            if (mContactInformationInShoppingModelFetch.mContactInformationList.size() > 0) {
                topContact.setVisibility(View.VISIBLE);
                // setInitData reads element 0, which is only reached here after the size check.
                setInitData();
                initPopWindow();
            } else {
                topContact.setVisibility(View.GONE);
            }
        }
    }

    private void setInitData() {
        // Fills the form only when the intent gave no prefill, so a contact being edited is not
        // overwritten by the first stored one.
        if (!StringUtils.equals("1", type) && !StringUtils.equals("2", type)) {
            ContactInformationModel firstContact =
                    mContactInformationInShoppingModelFetch.mContactInformationList.get(0);
            // Each setText fires afterTextChanged, so the button becomes enabled if the stored
            // name, phone and email are all non-blank.
            mName.setText(firstContact.cnName);
            mAreaCode.setText(firstContact.phoneArea);
            mPhone.setText(firstContact.phone);
            mEmail.setText(firstContact.email);
        }
    }

    @Override
    public void OnNetWorkError(int errorCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1010 is the area-code picker started from onViewClick. Only result 1001 with both
            // name and code non-blank updates the field, and only the code is shown.
            case 1010:
                if (resultCode != 1001) {
                    return;
                }
                String name = data.getStringExtra("name");
                String areaCode = data.getStringExtra("code");
                if (StringUtils.isBlank(name) ||
                        StringUtils.isBlank(areaCode)) {
                    return;
                }
                mAreaCode.setText(areaCode);
                break;
        }
    }

    /**
     * Static and holding only a weak reference, so a queued message does not keep a finished
     * activity reachable.
     */
    private static class MyHandler extends Handler {
        WeakReference<ContactInformationInShoppingActivity> mActivity;

        MyHandler(ContactInformationInShoppingActivity activity) {
            mActivity = new WeakReference<ContactInformationInShoppingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ContactInformationInShoppingActivity theActivity = mActivity.get();
            // Keys match the ContactInformationModel fields that setInitData copies, so a picked
            // contact fills the form the same way the first one does.
            Bundle mBundle = msg.getData();

            if (mBundle != null) {
                theActivity.mName.setText(mBundle.getString("cnName"));
                theActivity.mAreaCode.setText(mBundle.getString("phoneArea"));
                theActivity.mPhone.setText(mBundle.getString("phone"));
                theActivity.mEmail.setText(mBundle.getString("email"));
            }
        }
    }
}
