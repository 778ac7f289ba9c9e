/*
 * Collects one traveller's Chinese name, English name, passport number, birthday and sex for an
 * order, in one of three modes chosen by the "type" string in the "data" bundle. With type "2" the
 * form edits a traveller and hands the values back to the caller in a result bundle. With type "1"
 * it writes the traveller held in ShoppingCartInformationStaticModel and returns. Otherwise it
 * prefills from the first saved traveller, writes the shared model and opens OrderSubmitActivity.
 * Saved travellers come from VisitorInformationModelFetch through OnMessageResponse, and
 * TopTravellerPopWindow is given MyHandler, whose messages refill the form.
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
import android.view.ViewGroup;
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

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.logger.Logger;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.ShoppingCartInformationStaticModel;
import com.lordavex.android.model.VisitorInformationModel;
import com.lordavex.android.modelfetch.VisitorInformationModelFetch;
import com.lordavex.android.tool.selecttime.SelectTime;
import com.lordavex.android.view.TopTravellerPopWindow;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单填写 游玩者信息
 */
public class VisitorInformationShoppingActivity extends BaseActivity implements BusinessResponse {

    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.name_tip)
    TextView nameTip;
    @Bind(R.id.passport_cn_name)
    EditText passportCnName;
    @Bind(R.id.passport_en_name)
    EditText passportEnName;
    @Bind(R.id.name_zone)
    LinearLayout nameZone;
    @Bind(R.id.certificate_tip)
    TextView certificateTip;
    @Bind(R.id.passport_number)
    EditText passportNumber;
    @Bind(R.id.certificate_zone)
    LinearLayout certificateZone;
    @Bind(R.id.extraInfo_tip)
    TextView extraInfoTip;
    @Bind(R.id.passport_birthday)
    TextView passportBirthday;
    @Bind(R.id.radioMale)
    RadioButton radioMale;
    @Bind(R.id.radioFemale)
    RadioButton radioFemale;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * An EditText that mirrors the radio group; its text, not the radio state, is what the
     * next-step button reads as the sex.
     */
    @Bind(R.id.passport_sex)
    EditText passportSex;
    @Bind(R.id.extraInfo_zone)
    LinearLayout extraInfoZone;
    @Bind(R.id.mNextStep)
    TextView mNextStep;
    @Bind(R.id.topTraveller)
    TextView topTraveller;
    @Bind(R.id.bottom_btn)
    LinearLayout bottomBtn;
    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;

    // handler
    private MyHandler mHandler = new MyHandler(this);

    /**
     * 游玩者弹出框
     */
    private TopTravellerPopWindow mTopTravellerPopWindow;

    // 常用游玩者数据请求对象
    private VisitorInformationModelFetch mVisitorInformationModelFetch;

    // 游玩者类型
    private  String type;

    /**
     * Opens the form with no bundle, so type stays null and the new-entry mode applies.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        startActivityForResult(activity, requestCode, null);
    }

    /**
     * bundle may be null; it travels as the "data" extra that initIntent reads.
     */
    public static void startActivityForResult(Activity activity, int requestCode, Bundle bundle) {
        Intent mIntent = new Intent(activity, VisitorInformationShoppingActivity.class);
        mIntent.putExtra("data", bundle);
        activity.startActivityForResult(mIntent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(ShoppingCartInformationStaticModel.getInstance().toString());
        setContentView(R.layout.activity_visitor_information_shopping);
        ButterKnife.bind(this);
        // Views must be bound before any init step touches them, and initIntent must run before
        // initTopContactData so that type is already set when the traveller list arrives and
        // setInitData decides whether to prefill.
        initData();
        initIntent();
        initModelFetch();
        initView();
        initListener();
        initTopContactData();
    }

    private void initData(){
        // Restricts the English name and passport number to the characters of the
        // login_only_input_1 string resource; DigitsKeyListener drops any other typed character.
        passportEnName.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                return getStringData(R.string.login_only_input_1).toCharArray();
            }
        });

        passportNumber.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                return getStringData(R.string.login_only_input_1).toCharArray();
            }
        });
    }

    public String getStringData(int id) {
        return getResources().getString(id);
    }

    private void initIntent(){
          Bundle bundle=getIntent().getBundleExtra("data");
        // With no bundle the form starts empty and type stays null.
        if(bundle!=null){
            type=bundle.getString("type");
            // Only modes "1" and "2" prefill from the bundle; any other type leaves the form empty
            // for the saved traveller list to fill.
            if(StringUtils.equals(type,"1")||StringUtils.equals(type,"2")){

                passportCnName.setText(bundle.getString("cnName"));
                passportEnName.setText(bundle.getString("enName"));
                passportBirthday.setText(bundle.getString("birthday"));
                passportNumber.setText(bundle.getString("number"));
                // passportSex is set directly here because the radio group listener isn't
                // installed until initListener runs; a "sex" of "1" means male, anything else,
                // including null, selects female.
                if (StringUtils.equals(bundle.getString("sex"), "1")) {
                    passportSex.setText("男");
                    radioMale.setChecked(true);
                    radioFemale.setChecked(false);
                } else {
                    passportSex.setText("女");
                    radioMale.setChecked(false);
                    radioFemale.setChecked(true);

                }
                // Relabels the next-step button for the two edit modes.
                mNextStep.setText("保存");
                mNextStep.setEnabled(true);
            }

        }

    }

    private void initTopContactData() {
        // The saved traveller list is requested only when SESSION.getInstance().isNull() is false;
        // otherwise no request is made from here and topTraveller keeps its layout visibility.
        if (!SESSION.getInstance().isNull()) {
            mVisitorInformationModelFetch.getTopVisitorList(SweetAlertDialog.getSweetAlertDialog(this));
        }
    }

    private void initModelFetch() {
        // The null check keeps a repeated call from creating a second fetch object and registering
        // the listener again.
        if (mVisitorInformationModelFetch == null) {
            mVisitorInformationModelFetch = new VisitorInformationModelFetch(this);
            mVisitorInformationModelFetch.addResponseListener(this);
        }
    }

    private void initView() {
    }

    private void initListener() {
        // The group carries passportSex as its tag, so the listener finds the field to update
        // through group.getTag().
        radioGroup.setTag(passportSex);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TextView tic = (TextView) group.getTag();
                // Any state other than radioMale checked, including no selection, writes the
                // female label.
                if (group.getCheckedRadioButtonId() == R.id.radioMale) {
                    tic.setText("男");
                } else {
                    tic.setText("女");
                }
            }
        });

        passportBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar calendar = Calendar.getInstance();
                int max = calendar.get(Calendar.YEAR);
                // The picker's year range is the 100 years up to and including the current year.
                int min = max - 100;
                SelectTime selectTime = new SelectTime();
                selectTime.selectTime(v, VisitorInformationShoppingActivity.this, min, max, false);
            }
        });
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Responses for any other URL are ignored.
        if (url.equals(UrlConst.VISITOR_INFORMATION)) {

            // A non-empty list shows topTraveller, may prefill the form from its first entry and
            // builds the popup; an empty list hides topTraveller.
            if (mVisitorInformationModelFetch.mVisitorInformationList.size() > 0) {
                topTraveller.setVisibility(View.VISIBLE);
                setInitData();
                initPopWindow();
            } else {
                topTraveller.setVisibility(View.GONE);
            }
        }
    }

    private void setInitData(){
        // Prefills only in new-entry mode so values passed in for editing aren't overwritten;
        // OnMessageResponse calls this only with a non-empty list, which get(0) relies on.
        // Checking a radio button lets the group listener update passportSex.
        if(!StringUtils.equals("1",type)&&!StringUtils.equals("2",type)){
            VisitorInformationModel mVisitorInformationModel = mVisitorInformationModelFetch.mVisitorInformationList.get(0);
            passportCnName.setText(mVisitorInformationModel.cnName);
            passportEnName.setText(mVisitorInformationModel.enName);
            passportNumber.setText(mVisitorInformationModel.passportNo);
            passportBirthday.setText(mVisitorInformationModel.birthday);
            if (StringUtils.equals(mVisitorInformationModel.sex, "1")) {
                radioMale.setChecked(true);
                radioFemale.setChecked(false);
            } else {
                radioMale.setChecked(false);
                radioFemale.setChecked(true);
            }

        }
    }

    /**
     * Network failures are ignored, leaving the form and topTraveller as they are.
     */
    @Override
    public void OnNetWorkError(int flag, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {
    }

    /**
     * 初始化常用游玩者POPWINDOW
     */
    private void initPopWindow() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with a non-null root attaches the layout to it and returns that root, so
        // contentView is the wrapper LinearLayout holding the top_traveller views.
        View contentView = inflater.inflate(R.layout.top_traveller, new LinearLayout(this));
        // The popup is built over the fetch's list and receives mHandler, through which MyHandler
        // writes a traveller into the form.
        mTopTravellerPopWindow = new TopTravellerPopWindow(this, contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, mHandler,
                mVisitorInformationModelFetch.mVisitorInformationList);
    }

    @OnClick({R.id.logoLayout, R.id.topTraveller, R.id.mNextStep})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.logoLayout:
                toFinish();
                break;
            case R.id.topTraveller:
                // Shown only once initPopWindow has run after a non-empty traveller list.
                if (mTopTravellerPopWindow != null) {
                    mTopTravellerPopWindow.showAtLocation((View) null, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                }
                break;
            case R.id.mNextStep:
                // Only the two name fields are required; passport number, birthday and sex may be
                // left empty.
                if (!checkInformation()) {
                    ToastUtils.show("游玩者信息不完整");
                    break;
                }

                // Mode "2" returns the values in a bundle under "data" with result code 1001 and
                // leaves the shared cart model untouched.
                if(StringUtils.equals(type,"2")){
                    Bundle bundle=new Bundle();
                    bundle.putString("cnName", passportCnName.getText().toString().trim());
                    bundle.putString("enName",passportEnName.getText().toString().trim());
                    bundle.putString("passportNo",passportNumber.getText().toString().trim());
                    bundle.putString("birthday",passportBirthday.getText().toString().trim());
                    // The displayed sex becomes a code: 男 gives "1", 女 gives "2", and any other
                    // text gives "0".
                    if (passportSex.getText().toString().trim().equals("男")) {
                        bundle.putString("sex","1");
                    } else if (passportSex.getText().toString().trim().equals("女")) {
                        bundle.putString("sex","2");
                    } else {
                        bundle.putString("sex","0");
                    }
                    Intent resultIntent=new Intent();
                    resultIntent.putExtra("data",bundle);
                    setResult(1001,resultIntent);
                    finish();
                    break;
                }
                // Mode "1" and new-entry mode write into the shared cart model, using the same sex
                // mapping as the mode "2" branch.
                ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.setCnName(passportCnName.getText().toString().trim());
                ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.setEnName(passportEnName.getText().toString().trim());
                ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.setNumber(passportNumber.getText().toString().trim());
                ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.setBirthday(passportBirthday.getText().toString().trim());
                if (passportSex.getText().toString().trim().equals("男")) {
                    ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.setSex("1");
                } else if (passportSex.getText().toString().trim().equals("女")) {
                    ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.setSex("2");
                } else {
                    ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.setSex("0");
                }

                // Mode "1" returns 1001 with no data, so the caller has to read the values from
                // the shared model.
                if(StringUtils.equals(type,"1")){
                    setResult(1001);
                    finish();
                    break;
                }

                // New-entry mode stays open beneath OrderSubmitActivity (request code 1000) and
                // doesn't clear the shared values.
                OrderSubmitActivity.startActivityForResult(VisitorInformationShoppingActivity.this, 1000);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // toFinish clears the shared visitor data in new-entry mode, which a default back
            // press would skip.
            toFinish();
            return true;
        }
        // Back goes only through toFinish; other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void toFinish() {
        // In new-entry mode leaving discards what was written to the shared model; the edit modes
        // keep it.
        if(!StringUtils.equals("1",type)&&!StringUtils.equals("2",type)){
            ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.clear();
        }
        finish();
    }

    // 检查游玩者填写信息
    private boolean checkInformation() {
        // Fails when StringUtils.hasBlanks reports either trimmed name; the other fields are not
        // checked.
        if (StringUtils.hasBlanks(passportCnName.getText().toString().trim(),
                passportEnName.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    // 接收常用游玩者选择结果的handler
    private static class MyHandler extends Handler {

        /**
         * Held weakly so queued messages don't keep a finished activity in memory.
         */
        WeakReference<VisitorInformationShoppingActivity> mActivity;

        MyHandler(VisitorInformationShoppingActivity activity) {
            mActivity = new WeakReference<VisitorInformationShoppingActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            VisitorInformationShoppingActivity activity = mActivity.get();
            Bundle mBundle = msg.getData();
            // Reads the same keys this class writes in mode "2"; a sex of "1" checks radioMale,
            // anything else radioFemale, and the group listener then updates passportSex.
            if (mBundle != null) {
                activity.passportCnName.setText(mBundle.getString("cnName"));
                activity.passportEnName.setText(mBundle.getString("enName"));
                activity.passportNumber.setText(mBundle.getString("passportNo"));
                activity.passportBirthday.setText(mBundle.getString("birthday"));
                if (StringUtils.equals(mBundle.getString("sex"), "1")) {
                    activity.radioMale.setChecked(true);
                    activity.radioFemale.setChecked(false);
                } else {
                    activity.radioMale.setChecked(false);
                    activity.radioFemale.setChecked(true);
                }
            }

        }
    }

}
