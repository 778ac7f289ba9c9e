/*
 * Lets the user enter invoice details (title, name, area code, phone, address) and offers saved
 * addresses fetched from the server as shortcuts. onCreate binds the views, applies any prefill
 * from the caller's bundle, creates the fetch and requests the address list. When a non-empty list
 * arrives, OnMessageResponse shows the shortcut entry, may prefill from the first address and
 * builds the popup. A choice in the popup comes back as a Message to MyHandler, which writes the
 * chosen entry into the fields. The save button stays enabled only while all four text fields are
 * non-blank, and only type "2" returns the entries to the caller.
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

import com.external.listviewfilter.ui.SwitchAreaCodeActivity;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.InvoiceAddressModelFetch;
import com.lordavex.android.modelfetch.OrderInvoiceModel;
import com.lordavex.android.view.TopOrderInvoiceAddressPopWindow;

import java.lang.ref.WeakReference;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInvoiceEditActivity extends BaseActivity implements BusinessResponse, TextWatcher, View.OnClickListener {

    private ImageView backIconImageView, logoImageView;

    private RelativeLayout actionBar, logoLayout;

    private EditText mInvoiceTitle, mName, mPhone, mAddress;

    private RelativeLayout mNameRoot, mAreaCodeRoot;

    private TextView title, mAreaCode, topAddress;

    private Button mNextStep;

    private String type;

    private InvoiceAddressModelFetch mInvoiceAddressModelFetch;

    private TopOrderInvoiceAddressPopWindow mTopOrderInvoiceAddressPopWindow;

    /**
     * Passed to the address popup so that a selection there can be written back into this screen's
     * fields.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the activity through a WeakReference, so queued messages do not keep a strong
     * reference to it. The popup's bundle uses the keys cnName and phoneArea, unlike the "name"
     * key the caller's bundle uses.
     */
    private static class MyHandler extends Handler {
        WeakReference<OrderInvoiceEditActivity> mActivity;

        MyHandler(OrderInvoiceEditActivity activity) {
            mActivity = new WeakReference<OrderInvoiceEditActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OrderInvoiceEditActivity activity = mActivity.get();
            Bundle mBundle = msg.getData();
            if (mBundle != null) {
                activity.mInvoiceTitle.setText(mBundle.getString("invoiceTitle"));
                activity.mName.setText(mBundle.getString("cnName"));
                activity.mAddress.setText(mBundle.getString("address"));
                activity.mPhone.setText(mBundle.getString("phone"));
                activity.mAreaCode.setText(mBundle.getString("phoneArea"));
            }
        }
    }

    /**
     * 启动当前活动
     * 
     * @param activity
     * @param requestCode
     *            请求码
     * @param mBundle
     *            保存的bundle键值对
     */
    public static void startActivityForResult(Activity activity, int requestCode, Bundle mBundle) {
        // The caller's bundle is nested under "data", which is the key initIntent reads back with
        // getBundleExtra.
        Intent mIntent = new Intent(activity, OrderInvoiceEditActivity.class);
        mIntent.putExtra("data", mBundle);
        activity.startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_invoice_edit);
        // initView must run first because initIntent writes into the views. initModelFetch must
        // run before initTopContactData, which dereferences the fetch.
        initView();
        initIntent();
        initModelFetch();
        initTopContactData();

    }

    private void initIntent() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            // A type of "1" or "2" means existing invoice data is being edited. Only "2" makes the
            // save button return a result.
            type = bundle.getString("type");
            // 判断是否新填写的发票信息，修改发票
            if (StringUtils.equals(type, "1") || StringUtils.equals(type, "2")) {
                mInvoiceTitle.setText(bundle.getString("invoiceTitle"));
                mName.setText(bundle.getString("name"));
                mPhone.setText(bundle.getString("phone"));
                mAddress.setText(bundle.getString("address"));
                // The TextWatchers from initView fire during the setText calls above, so this
                // setEnabled(true) overrides their blank check until the next edit recomputes it.
                mNextStep.setText("保存");
                mNextStep.setEnabled(true);
            }
        }
    }

    private void initView() {
        actionBar = (RelativeLayout) findViewById(R.id.actionBar);
        logoLayout = (RelativeLayout) findViewById(R.id.logoLayout);
        backIconImageView = (ImageView) findViewById(R.id.backIconImageView);
        logoImageView = (ImageView) findViewById(R.id.logoImageView);
        title = (TextView) findViewById(R.id.title);

        mNameRoot = (RelativeLayout) findViewById(R.id.mNameRoot);
        mInvoiceTitle = (EditText) findViewById(R.id.mInvoiceTitle);
        mName = (EditText) findViewById(R.id.mName);
        mPhone = (EditText) findViewById(R.id.mPhone);
        mAreaCodeRoot = (RelativeLayout) findViewById(R.id.mAreaCodeRoot);
        mAreaCode = (TextView) findViewById(R.id.mAreaCode);
        mAddress = (EditText) findViewById(R.id.mAddress);

        topAddress = (TextView) findViewById(R.id.topAddress);

        mNextStep = (Button) findViewById(R.id.mNextStep);
        // One listener instance serves all clickable views, and onClick tells them apart by view
        // id.
        mNextStep.setOnClickListener(this);
        mAreaCodeRoot.setOnClickListener(this);
        logoLayout.setOnClickListener(this);
        topAddress.setOnClickListener(this);

        // All four fields share one watcher, so any edit re-checks all of them together.
        mInvoiceTitle.addTextChangedListener(this);
        mName.addTextChangedListener(this);
        mPhone.addTextChangedListener(this);
        mAddress.addTextChangedListener(this);
    }

    private void initTopContactData() {
        // OnMessageResponse acts only on the EXPRESS_ADDRESS url, and there it reads the list that
        // this fetch fills.
        mInvoiceAddressModelFetch.getTopAddressList(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initModelFetch() {
        // The null check keeps the response listener from being registered twice if this method is
        // called again.
        if (mInvoiceAddressModelFetch == null) {
            mInvoiceAddressModelFetch = new InvoiceAddressModelFetch(this);
            mInvoiceAddressModelFetch.addResponseListener(this);
        }
    }

    /**
     * 捕捉返回事件按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is acted on here; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toFinish();
        }
        // Returning true for back consumes the key, so the default back handling does not run
        // after toFinish. Every other key goes to super.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private void toFinish() {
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
        String mNameString = mName.getText().toString();
        String mPhoneString = mPhone.getText().toString();
        String mInvoiceTitleString = mInvoiceTitle.getText().toString();
        String mAddressString = mAddress.getText().toString();
        // The button is enabled only when none of the four texts is blank. For example, a title,
        // name and address with an empty phone leave it disabled.
        if (StringUtils.hasBlanks(mInvoiceTitleString, mAddressString, mNameString, mPhoneString)) {
            mNextStep.setEnabled(false);
        } else {
            mNextStep.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoLayout:
                toFinish();
                break;
            case R.id.mAreaCodeRoot:
                SwitchAreaCodeActivity.startActivityForResult(this, 1010);
                break;
            case R.id.topAddress:
                // The popup exists only after a non-empty address list arrives, and topAddress is
                // made visible only in that case.
                mTopOrderInvoiceAddressPopWindow.showAtLocation((View) null, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                break;
            case R.id.mNextStep:
                // For any type other than "2", including null, this button does nothing here.
                if (StringUtils.equals(type, "2")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("invoiceTitle", mInvoiceTitle.getText().toString());
                    bundle.putString("name", mName.getText().toString());
                    // The area code and the number are joined with a dash. For example, "86" and
                    // "5551234" give "86-5551234".
                    bundle.putString("phone", mAreaCode.getText().toString() + "-" + mPhone.getText().toString());
                    bundle.putString("address", mAddress.getText().toString());

                    Intent intent = new Intent();
                    intent.putExtra("data", bundle);
                    // The caller sees result code 1001, with the fields nested under "data" just
                    // as they were on the way in.
                    setResult(1001, intent);
                    finish();
                }
                break;
        }
    }

    private void initPopWindow() {
        // 获取自定义布局文件的视图
        View customView = LayoutInflater.from(this).inflate(R.layout.top_contacts, new LinearLayout(this));
        // The popup receives mHandler and the fetch's address list, and it reports a pick through
        // MyHandler.
        mTopOrderInvoiceAddressPopWindow =
                new TopOrderInvoiceAddressPopWindow(this, customView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, mHandler,
                        mInvoiceAddressModelFetch.mAddressInformationList);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.EXPRESS_ADDRESS)) {
            if (mInvoiceAddressModelFetch.mAddressInformationList.size() > 0) {
                topAddress.setVisibility(View.VISIBLE);
                // Prefilling happens before the popup is built, and both happen only when at least
                // one address exists.
                setInitData();
                initPopWindow();
            } else {
                topAddress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first saved address prefills the form only when nothing is being edited (type null or
     * anything except "1"/"2"). The invoice title is left untouched.
     */
    private void setInitData() {
        if (!StringUtils.equals("1", type) && !StringUtils.equals("2", type)) {
            OrderInvoiceModel mOrderInvoiceModel = mInvoiceAddressModelFetch.mAddressInformationList.get(0);
            mAreaCode.setText(mOrderInvoiceModel.phoneArea);
            mPhone.setText(mOrderInvoiceModel.phone);
            mAddress.setText(mOrderInvoiceModel.address);
            mName.setText(mOrderInvoiceModel.cnName);
        }
    }

    @Override
    public void OnNetWorkError(int type, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1010 is the area-code picker, and 1001 is its success code. Only the code is
        // shown, and only when both name and code are non-blank.
        if (requestCode == 1010 && resultCode == 1001) {
            String name = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            if (!StringUtils.isBlank(name) && !StringUtils.isBlank(code)) {
                mAreaCode.setText(code);
            }
        }
    }
}
