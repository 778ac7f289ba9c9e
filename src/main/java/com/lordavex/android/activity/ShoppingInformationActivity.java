/*
 * Collects contact details (name, area code, phone, email and WeChat) plus one traveller's
 * passport details, then either returns them to the caller or writes them into the shared
 * ShoppingCartInformationStaticModel. The caller's "type" value picks the path: "1" and "2"
 * prefill the form from the caller's bundle, "2" hands the entered data back in an Intent, "1"
 * writes the shared model and returns, and any other value writes the shared model and opens
 * OrderSubmitActivity. When a session exists, two model fetches load saved contacts and
 * travellers. OnMessageResponse then prefills blank forms from the first entry of each list and
 * builds pop windows, whose picks come back through MyHandler and MyHandler2. Leaving with back or
 * the logo clears the shared model.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.ContactInformationModel;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.ShoppingCartInformationStaticModel;
import com.lordavex.android.model.VisitorInformationModel;
import com.lordavex.android.modelfetch.ContactInformationInShoppingModelFetch;
import com.lordavex.android.modelfetch.VisitorInformationModelFetch;
import com.lordavex.android.tool.selecttime.SelectTime;
import com.lordavex.android.view.TopContactsPopWindow;
import com.lordavex.android.view.TopTravellerPopWindow;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingInformationActivity extends BaseActivity implements BusinessResponse {

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.linearTitle1)
    LinearLayout linearTitle1;
    @Bind(R.id.viewLine1)
    View viewLine1;
    @Bind(R.id.tvLinkman)
    TextView tvLinkman;
    @Bind(R.id.tvAsteriskName)
    TextView tvAsteriskName;
    @Bind(R.id.mName)
    EditText mName;
    @Bind(R.id.viewLineLinkman)
    View viewLineLinkman;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvAsteriskPhone)
    TextView tvAsteriskPhone;
    @Bind(R.id.mAreaCode)
    TextView mAreaCode;
    @Bind(R.id.mAreaCodeRoot)
    RelativeLayout mAreaCodeRoot;
    @Bind(R.id.mPhone)
    EditText mPhone;
    @Bind(R.id.viewPhone)
    View viewPhone;
    @Bind(R.id.tvEmail)
    TextView tvEmail;
    @Bind(R.id.tvAsteriskEmail)
    TextView tvAsteriskEmail;
    @Bind(R.id.mEmail)
    EditText mEmail;
    @Bind(R.id.viewLineEmail)
    View viewLineEmail;
    @Bind(R.id.mWechat)
    EditText etWechat;
    @Bind(R.id.mNextStep)
    Button mNextStep;

    @Bind(R.id.linearTitle2)
    LinearLayout linearTitle2;
    @Bind(R.id.passport_cn_name)
    EditText passportCnName;
    @Bind(R.id.passport_en_name)
    EditText passportEnName;
    @Bind(R.id.name_zone)
    LinearLayout nameZone;
    @Bind(R.id.passport_number)
    EditText passportNumber;
    @Bind(R.id.relativePassport)
    RelativeLayout relativePassport;
    @Bind(R.id.passport_birthday)
    TextView passportBirthday;
    @Bind(R.id.radioMale)
    RadioButton radioMale;
    @Bind(R.id.radioFemale)
    RadioButton radioFemale;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.passport_sex)
    EditText passportSex;
    @Bind(R.id.extraInfo_zone)
    LinearLayout extraInfoZone;

    /**常用联系人*/
    @Bind(R.id.topContact)
    TextView topContact;
    private TopContactsPopWindow mTopContactsPopWindow;
    /**
     * Passed to TopContactsPopWindow in initPopWindow. Messages posted to it copy a chosen contact
     * into the contact fields.
     */
    private MyHandler mHandler = new MyHandler(this);
    private ContactInformationInShoppingModelFetch mContactInformationInShoppingModelFetch;
    /**
     * Read from the launch bundle in initIntent. It stays null when the activity was started
     * without a bundle, and that case takes the same path in onViewClick and in setInitData as any
     * value other than "1" or "2".
     */
    private String type;
    /**
     * Set when the contacts pop window opens CommonMessageActivity. onResume then reloads the
     * contact list once and resets the flag, but only while a session exists.
     */
    private boolean isOnResum1=false;

    /**常用游玩人*/
    @Bind(R.id.topTraveller)
    TextView topTraveller;
    private TopTravellerPopWindow mTopTravellerPopWindow;
    /**
     * The traveller counterpart of isOnResum1. onResume reloads and resets it without checking the
     * session.
     */
    private boolean isOnResum2=false;
    @Bind(R.id.mVisitorRoot)
    RelativeLayout mVisitorRoot;
    @Bind(R.id.mNameRoot)
    RelativeLayout mNameRoot;
    /**
     * Given to TopTravellerPopWindow in initPopWindow2. Its messages fill the passport fields.
     */
    private MyHandler2 mHandler2 = new MyHandler2(this);
    private VisitorInformationModelFetch mVisitorInformationModelFetch;

    /**
     * 带返回值的页面跳转
     * @param activity
     * @param Code
     */
    public static void startActivityForResult(Activity activity,int Code) {
        // Passes a null bundle, so initIntent finds no data and type stays null.
        startActivityForResult(activity,Code,null);
    }
    /**
     * 带返回值的页面跳转(带参数)
     * @param activity
     * @param Code
     * @param bundle
     */
    public static void startActivityForResult(Activity activity,int Code, Bundle bundle) {
        // The bundle is stored under the "data" key, which initIntent reads back.
        Intent intent = new Intent(activity, ShoppingInformationActivity.class);
        intent.putExtra("data", bundle);
        activity.startActivityForResult(intent,Code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these steps matters. Views are bound before initIntent writes into them.
        // The fetches are created before initTopContactData uses them. The radio listener is added
        // after initIntent, so the prefilled sex is written by hand there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_information);
        ButterKnife.bind(this);
        initIntent();
        initModelFetch();
        initData();
        initListener();
        initTopContactData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This refreshes a list only after the user went to CommonMessageActivity from a pop
        // window. Each flag is cleared after one reload, so later resumes do not fetch again.
        if(!SESSION.getInstance().isNull()) {
            if(isOnResum1) {
                mContactInformationInShoppingModelFetch.getTopContactList(SweetAlertDialog
                        .getSweetAlertDialog(this));
            }
            isOnResum1=false;
        }
        if(isOnResum2) {
            mVisitorInformationModelFetch.getTopVisitorList(SweetAlertDialog
                    .getSweetAlertDialog(this));
            isOnResum2=false;
        }
    }

    /**
     * Prefills the form only for types "1" and "2". The radio group listener is not installed yet,
     * so passportSex is set here directly to match the radios. Any sex other than "1" selects
     * female.
     */
    private void initIntent() {
        Intent mIntent = getIntent();
        Bundle bundle = mIntent.getBundleExtra("data");
        if(bundle!=null) {
            type=bundle.getString("type");
            if(StringUtils.equals(type, "1")||StringUtils.equals(type, "2")) {
                mName.setText(bundle.getString("name"));
                mEmail.setText(bundle.getString("email"));
                String phoneString=bundle.getString("phone");
                if(!StringUtils.isBlank(phoneString)) {
                    // The stored phone has the form "area-number". For example, "852-1234" puts
                    // "852" into mAreaCode and "1234" into mPhone. Index 1 is read, so the string
                    // needs at least one "-".
                    String[] phoneArray=phoneString.split("-");
                    mPhone.setText(phoneArray[1]);
                    mAreaCode.setText(phoneArray[0]);
                }
                etWechat.setText(bundle.getString("wechat"));
                passportCnName.setText(bundle.getString("cnName"));
                passportEnName.setText(bundle.getString("enName"));
                passportBirthday.setText(bundle.getString("birthday"));
                passportNumber.setText(bundle.getString("number"));
                if(StringUtils.equals(bundle.getString("sex"), "1")) {
                    passportSex.setText("男");
                    radioMale.setChecked(true);
                    radioFemale.setChecked(false);
                }else {
                    passportSex.setText("女");
                    radioMale.setChecked(false);
                    radioFemale.setChecked(true);
                }
            }
        }
    }

    /**
     * The null checks let repeated calls reuse the existing fetches. The activity registers itself
     * as the listener on both, so their responses come back through OnMessageResponse.
     */
    private void initModelFetch() {
        if(mContactInformationInShoppingModelFetch==null) {
            mContactInformationInShoppingModelFetch=new ContactInformationInShoppingModelFetch(this);
            mContactInformationInShoppingModelFetch.addResponseListener(this);
        }
        if(mVisitorInformationModelFetch==null) {
            mVisitorInformationModelFetch=new VisitorInformationModelFetch(this);
            mVisitorInformationModelFetch.addResponseListener(this);
        }
    }

    /**
     * Without a session nothing is loaded. The pop windows are then never built, and clicks on
     * topContact and topTraveller do nothing because the window fields stay null.
     */
    private void initTopContactData() {
        if(!SESSION.getInstance().isNull()) {
            mContactInformationInShoppingModelFetch.getTopContactList(SweetAlertDialog
                    .getSweetAlertDialog(this));
            mVisitorInformationModelFetch.getTopVisitorList(SweetAlertDialog
                    .getSweetAlertDialog(this));
        }
    }

    /**
     * Handles clicks from the five views wired in bind. For next step, contact fields are checked
     * before traveller fields, so only the first incomplete group is reported. The email format is
     * checked only after both groups pass.
     */
    @OnClick({R.id.logoLayout, R.id.mAreaCodeRoot, R.id.mNextStep , R.id.topContact ,  R.id.topTraveller})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.logoLayout://返回
                toFinish();
                break;
            case R.id.mAreaCodeRoot://区号选择
                SwitchAreaCodeActivity.startActivityForResult(this,1010);
                break;
            case R.id.topContact://常用联系人
                if (mTopContactsPopWindow != null) {
                    mTopContactsPopWindow.showAtLocation((View) null , Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                }
                break;
            case R.id.topTraveller://常用游玩人
                if (mTopTravellerPopWindow != null) {
                    mTopTravellerPopWindow.showAtLocation((View) null , Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                }
                break;
            case R.id.mNextStep://下一步
                if(!checkInformation()) {
                    ToastUtils.show("联系人信息不完整");
                }else if(!checkInformation2()){
                    ToastUtils.show("游玩者信息不完整");
                }else {
                    String email = mEmail.getText().toString().trim();
                    // The required fields are checked before the email format. The pattern wants
                    // a word character, then word or hyphen characters, optionally followed by
                    // groups of a dot plus word or hyphen characters, then "@". After that come
                    // letter or digit labels
                    // joined by "-" or ".", ending in a dot and letters. Surrounding whitespace is
                    // accepted by the pattern, but the value is already trimmed.
                    if (!Pattern.matches("^\\s*\\w[\\w-]*(?:\\.[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$", email)){
                        ToastUtils.show("电子邮箱格式错误");
                    }else {
                        // Type "2" returns the form in an Intent under "data" with result code
                        // 1001 and does not touch the shared model. The phone is rebuilt as
                        // "area-number", the same form initIntent splits.
                        if(StringUtils.equals(type, "2")) {
                            Bundle bundle=new Bundle();
                            bundle.putString("name", mName.getText().toString().trim());
                            bundle.putString("phone", mAreaCode.getText().toString().trim()+"-"+mPhone.getText().toString().trim());
                            bundle.putString("email", email);

                            bundle.putString("cnName", passportCnName.getText().toString().trim());
                            bundle.putString("enName", passportEnName.getText().toString().trim());
                            bundle.putString("passportNo", passportNumber.getText().toString().trim());
                            bundle.putString("birthday", passportBirthday.getText().toString().trim());
                            bundle.putString("wechat", etWechat.getText().toString().trim());
                            // passportSex holds "男" (male) or "女" (female), as written by
                            // initIntent, the radio listener or MyHandler2's radio changes. These
                            // map to "1" and "2". Any other text, such as an empty field, is sent
                            // as "0".
                            if (passportSex.getText().toString().trim().equals("男")) {
                                bundle.putString("sex", "1");//1 男 2 女
                            } else if (passportSex.getText().toString().trim().equals("女")) {
                                bundle.putString("sex", "2");
                            } else {
                                bundle.putString("sex", "0");
                            }

                            Intent mIntent = new Intent();
                            mIntent.putExtra("data", bundle);
                            setResult(1001, mIntent);
                            finish();
                        }else {
                            // Types other than "2" write into the shared singleton model. The
                            // WeChat value goes into the contact part even though it is read next
                            // to the passport fields.
                            ShoppingCartInformationStaticModel.getInstance().mContactInformation.setmName(mName.getText().toString().trim());
                            ShoppingCartInformationStaticModel.getInstance().mContactInformation.setmPhone(mAreaCode.getText().toString().trim()+"-"+mPhone.getText().toString().trim());
                            ShoppingCartInformationStaticModel.getInstance().mContactInformation.setmEmail(email);

                            ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.setCnName(passportCnName.getText().toString().trim());
                            ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.setEnName(passportEnName.getText().toString().trim());
                            ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.setNumber(passportNumber.getText().toString().trim());
                            ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.setBirthday(passportBirthday.getText().toString().trim());
                            ShoppingCartInformationStaticModel.getInstance().mContactInformation.setmWechat(etWechat.getText().toString().trim());
                            if (passportSex.getText().toString().trim().equals("男")) {
                                ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.setSex("1");//1 男 2 女
                            } else if (passportSex.getText().toString().trim().equals("女")) {
                                ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.setSex("2");
                            } else {
                                ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.setSex("0");
                            }

                            // Type "1" reports result 1001 without extras, so the caller reads the
                            // values from the shared model. Any other type stays open beneath
                            // OrderSubmitActivity, which is started with request code 1000.
                            if(StringUtils.equals(type, "1")) {
                                setResult(1001);
                                finish();
                            }else {
                                OrderSubmitActivity.startActivityForResult(this,1000);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back goes through toFinish so the shared model is cleared. Other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                toFinish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears both parts of the shared model before finishing, so the next screen to read it gets
     * no stale entries. The next-step path calls finish directly and keeps what it wrote.
     */
    private void toFinish() {
        ShoppingCartInformationStaticModel.getInstance().mContactInformation.clear();
        ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.clear();
        finish();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isFromCache) throws JSONException {
        // Responses are told apart by URL. For each list, a non-empty result may prefill the form,
        // and the pop window is rebuilt every time, including after an onResume reload, so it
        // wraps the fetch's current list.
        if(url.equals(UrlConst.CONTACT_INFORMATION)) {
            if(mContactInformationInShoppingModelFetch.mContactInformationList.size()>0){
                topContact.setVisibility(View.VISIBLE);
                setInitData();
            }else {
                topContact.setVisibility(View.VISIBLE);
            }
            initPopWindow();
        }else if(url.equals(UrlConst.VISITOR_INFORMATION)) {
            if(mVisitorInformationModelFetch.mVisitorInformationList.size()>0){
                topTraveller.setVisibility(View.VISIBLE);
                setInitData2();
            }else {
                topTraveller.setVisibility(View.VISIBLE);
            }
            initPopWindow2();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject error) throws JSONException {

    }

    /**
     * 赋初值
     */
    private void setInitData() {
        // Prefills only when the launch type is neither "1" nor "2" and name, phone and email are
        // all blank, so caller data and user input are kept. Area code and WeChat are not checked
        // and get overwritten. OnMessageResponse calls this only when the list is not empty, which
        // keeps get(0) in range.
        if(!(StringUtils.equals("1", type)|| StringUtils.equals("2", type))) {
            if (StringUtils.isBlank(mName.getText().toString())) {
                if (StringUtils.isBlank(mPhone.getText().toString())) {
                    if (StringUtils.isBlank(mEmail.getText().toString())) {
                        ContactInformationModel bean=mContactInformationInShoppingModelFetch.mContactInformationList.get(0);
                        mName.setText(bean.cnName);
                        mAreaCode.setText(bean.phoneArea);
                        mPhone.setText(bean.phone);
                        mEmail.setText(bean.email);
                        etWechat.setText(bean.wechat);
                    }
                }
            }
        }
    }

    /**
     * 赋初值
     */
    private void setInitData2() {
        // Same rule as setInitData for the passport fields, with all four needing to be blank.
        // Checking a radio fires the group listener installed in initListener, which sets
        // passportSex to match. A sex of "1" selects male and anything else selects female.
        if(!(StringUtils.equals("1", type)|| StringUtils.equals("2", type))) {
            if (StringUtils.isBlank(passportCnName.getText().toString())) {
                if (StringUtils.isBlank(passportEnName.getText().toString())) {
                    if (StringUtils.isBlank(passportNumber.getText().toString())) {
                        if (StringUtils.isBlank(passportBirthday.getText().toString())) {
                            VisitorInformationModel bean=mVisitorInformationModelFetch.mVisitorInformationList.get(0);
                            passportCnName.setText(bean.cnName);
                            passportEnName.setText(bean.enName);
                            passportNumber.setText(bean.passportNo);
                            passportBirthday.setText(bean.birthday);
                            if(StringUtils.equals(bean.sex, "1")) {
                                radioMale.setChecked(true);
                                radioFemale.setChecked(false);
                            }else {
                                radioMale.setChecked(false);
                                radioFemale.setChecked(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化常用联系人弹框
     */
    private void initPopWindow() {
        // Passing a new LinearLayout as root attaches the inflated layout to it and returns that
        // LinearLayout. The returned view becomes the pop window content, and tvBj is found inside
        // it.
        View view = LayoutInflater.from(this).inflate(R.layout.top_contacts, new LinearLayout(this));
        TextView tvBj = (TextView) view.findViewById(R.id.tvBj);
        tvBj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTopContactsPopWindow.dismiss();
                // Set before leaving, so onResume refetches the contacts when
                // CommonMessageActivity returns. The last argument is 1 here and 0 in
                // initPopWindow2.
                isOnResum1=true;
                CommonMessageActivity.startActivityForResult(ShoppingInformationActivity.this, 1000, 1);
            }
        });
        mTopContactsPopWindow = new TopContactsPopWindow(this, view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, mHandler, mContactInformationInShoppingModelFetch.mContactInformationList);
    }

    /**
     * 初始化常用游玩人弹框
     */
    private void initPopWindow2() {
        View view = LayoutInflater.from(this).inflate(R.layout.top_traveller, new LinearLayout(this));
        TextView tvBj = (TextView) view.findViewById(R.id.tvBj);
        tvBj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTopTravellerPopWindow.dismiss();
                isOnResum2=true;
                CommonMessageActivity.startActivityForResult(ShoppingInformationActivity.this, 1000, 0);
            }
        });
        mTopTravellerPopWindow = new TopTravellerPopWindow(this, view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, mHandler2, mVisitorInformationModelFetch.mVisitorInformationList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the area code picker's request 1010 with result 1001 is handled. The code is
        // applied only when both the name and the code are non-blank, and the name itself is not
        // shown.
        if(requestCode == 1010 && resultCode == 1001) {
            String name = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            if(!StringUtils.isBlank(name)&&!StringUtils.isBlank(code)) {
                mAreaCode.setText(code);
            }
        }
    }

    private boolean checkInformation() {
        // Requires name, phone and email to be non-blank after trimming. The area code and WeChat
        // fields are not checked.
        return !StringUtils.hasBlanks(mName.getText().toString().trim(), mPhone.getText().toString().trim(),
                mEmail.getText().toString().trim());
    }

    private void initData() {
        // Both passport English name and passport number accept only the characters in the
        // login_only_input_1 string resource. The listener reports the password variation as its
        // input type.
        passportEnName.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
            @Override
            protected char[] getAcceptedChars(){
                char []c=getStringData(R.string.login_only_input_1).toCharArray();
                return c;
            }
        });
        passportNumber.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
            @Override
            protected char[] getAcceptedChars(){
                char []c=getStringData(R.string.login_only_input_1).toCharArray();
                return c;
            }
        });
    }

    public String getStringData(int key) {
        return getResources().getString(key);
    }

    private void initListener() {
        // The tag lets the shared listener reach passportSex through the group. The listener also
        // fires when radios are checked in code, as setInitData2 and MyHandler2 do.
        radioGroup.setTag(passportSex);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TextView passportSex = (TextView) group.getTag();
                int radioButtonId = group.getCheckedRadioButtonId();
                if (radioButtonId == R.id.radioMale) {
                    passportSex.setText("男");
                } else {
                    passportSex.setText("女");
                }
            }
        });
        passportBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                // The birthday picker offers years from one hundred years before the current year
                // up to the current year. For example, if the current year is Y, the range is
                // Y-100 to Y.
                new SelectTime().selectTime(v, ShoppingInformationActivity.this, currentYear - 100, currentYear, false);
            }
        });
    }

    private boolean checkInformation2() {
        // Only the Chinese and English passport names are required. Passport number, birthday and
        // sex may stay blank.
        return !StringUtils.hasBlanks(passportCnName.getText().toString().trim(),
                passportEnName.getText().toString().trim());
    }

    private static class MyHandler extends Handler {
        /**
         * Holding the activity weakly means messages still queued after the activity is gone do
         * not keep it in memory.
         */
        WeakReference<ShoppingInformationActivity> mActivity;

        MyHandler(ShoppingInformationActivity activity) {
            mActivity = new WeakReference<ShoppingInformationActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ShoppingInformationActivity activity = mActivity.get();
            Bundle mBundle = msg.getData();
            if(mBundle!=null) {
                // The bundle keys match the contact fields that setInitData reads from a contact
                // entry: cnName goes into the name field and phoneArea into the area code.
                activity.mName.setText(mBundle.getString("cnName"));
                activity.mAreaCode.setText(mBundle.getString("phoneArea"));
                activity.mPhone.setText(mBundle.getString("phone"));
                activity.mEmail.setText(mBundle.getString("email"));
                activity.etWechat.setText(mBundle.getString("wechat"));
            }
        }
    }

    private static class MyHandler2 extends Handler {
        WeakReference<ShoppingInformationActivity> mActivity;

        MyHandler2(ShoppingInformationActivity activity) {
            mActivity = new WeakReference<ShoppingInformationActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ShoppingInformationActivity activity = mActivity.get();
            Bundle mBundle = msg.getData();
            if(mBundle!=null) {
                // Copies a chosen traveller into the passport fields. The radio change below
                // updates passportSex through the group listener: "1" gives male and any other
                // value gives female.
                activity.passportCnName.setText(mBundle.getString("cnName"));
                activity.passportEnName.setText(mBundle.getString("enName"));
                activity.passportNumber.setText(mBundle.getString("passportNo"));
                activity.passportBirthday.setText(mBundle.getString("birthday"));
                if(StringUtils.equals(mBundle.getString("sex"),"1")) {
                    activity.radioMale.setChecked(true);
                    activity.radioFemale.setChecked(false);
                }else {
                    activity.radioMale.setChecked(false);
                    activity.radioFemale.setChecked(true);
                }
            }
        }
    }
}
