/*
 * Shows the user's orders in two tabs: a local order list loaded when the screen opens, and an
 * online list that needs an area code, a phone number and an SMS verification code. Network
 * replies from LocalOrderModelFetch come back through OnMessageResponse, which is matched by
 * request URL and then fills or refreshes the ListView adapters. The adapters post messages to
 * MyHandler to bind an order or open its details. A verification-code countdown runs on a
 * single-thread scheduled executor, sends a tick to the same handler each second, and is reset
 * whenever the screen pauses or stops.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.listviewfilter.ui.SwitchAreaCodeActivity;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DynamicSizeUtils;
import com.framework.android.tool.InputMethodUtils;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.adapter.LocalOrderAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.LocalOrderModelFetch;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the logo, area-code and button views, and as the response
 * listener registered on mLocalOrderModelFetch.
 */
public class LocalOrderActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {

    private static int seconds = 60;

    private LocalOrderModelFetch mLocalOrderModelFetch;

    private MyHandler handler;

    private ListView mListView, mPhoneOrderListView;

    private TextView localOrder, searchByPhone;

    private RelativeLayout phoneOrderZone, logoLayout, phoneOrderZoneCheckPhoneAndCodeRoot;

    private EditText mPhone, mIdentifyingCode;


    private Button mGetIdentifyingCode, mCheck;
    private LinearLayout localOrderZone;

    private TextView destName, orderTime, orderSNTxt, status, totalFreeTxt, svrDate;

    private ImageView arrowRight, runLine;

    private LocalOrderAdapter mLocalOrderAdapter, mOnlineLocalOrderAdapter;

    /**
     * mOnlineOrderListPhoneString holds the "areaCode-phone" pair that was used for the last
     * successful online lookup, and it is later passed on to the detail screen.
     */
    private String beBindingOrderId, mOnlineOrderListPhoneString;


    private EditText mPhoneDialog;
    private Button okDialog, cancelDialog;

    private RelativeLayout mAreaCodeRoot, mAreaCodeRootDialog;

    private TextView mAreaCode, mAreaCodeDialog;

    /**
     * currIndex is the selected tab, 0 for local and 1 for phone lookup. one is half the screen
     * width in pixels, which is the distance the tab underline slides.
     */
    private int currIndex = 0, one;

    /**
     * The caller gets the outcome in its own onActivityResult, matched by requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LocalOrderActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Each response is matched by URL. The adapters read lists held by mLocalOrderModelFetch,
        // so only a refresh is needed here.
        if (url.equals(UrlConst.LOCAL_ORDER_LIST)) {
            setAdapter();
        } else if (url.equals(UrlConst.REGISTER_GET_INDENTIFYING_CODE_V2)) {
            ToastUtils.show("验证码已发,请注意接收");
            // Starts the 60-second resend countdown once the code has been sent.
            timeTag();
        } else if (url.equals(UrlConst.ONLINE_ORDER_LIST)) {
            // Rebuilt from the current fields, for example area code "86" and phone "12345" give
            // "86-12345". It is saved under "bindingPhone" and reused when online order details
            // are opened.
            mOnlineOrderListPhoneString = mAreaCode.getText().toString().trim() + "-" + mPhone.getText().toString().trim();
            PreferencesUtils.putString("bindingPhone", mOnlineOrderListPhoneString);
            setOnlineAdapter();
        } else if (url.equals(UrlConst.ORDER_BIND)) {//绑定订单
            ToastUtils.show("绑定成功");
            // After binding, the local list always reloads. The online list reloads only when both
            // the phone and code fields are non-blank, because that request needs them.
            getData();
            if (!StringUtils.hasBlanks(mPhone.getText().toString().trim(), mIdentifyingCode.getText().toString().trim()))
                getDataOnline();

        }
    }

    /**
     * Network errors get no handling on this screen.
     */
    @Override
    public void OnNetWorkError(int errorType, Header[] headers, Throwable error, JSONObject jo) throws JSONException {

    }

    private void setOnlineAdapter() {
        // Hides the phone and code form so the result list takes its place.
        phoneOrderZoneCheckPhoneAndCodeRoot.setVisibility(View.GONE);
        // The adapter is created once, on the first non-empty result, and later replies only
        // notify it because it wraps the same list object. The 1 passed here matches the arg2
        // value MyHandler treats as an online order. An empty first result leaves no adapter at
        // all.
        if (mLocalOrderModelFetch.mLocalOnLineOrderList.size() > 0) {
            if (mOnlineLocalOrderAdapter == null) {
                mOnlineLocalOrderAdapter = new LocalOrderAdapter(this, mLocalOrderModelFetch.mLocalOnLineOrderList, 1, handler);
                mPhoneOrderListView.setAdapter(mOnlineLocalOrderAdapter);
            } else {
                mPhoneOrderListView.requestFocus();
                mOnlineLocalOrderAdapter.notifyDataSetChanged();
            }
        } else if (mOnlineLocalOrderAdapter != null) {
            mOnlineLocalOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置订单类表
     */
    private void setAdapter() {

        // Same pattern as setOnlineAdapter, with the local list and mode 2, which MyHandler treats
        // as a local order.
        if (mLocalOrderModelFetch.mLocalOrderList.size() > 0) {
            if (mLocalOrderAdapter == null) {
                mLocalOrderAdapter = new LocalOrderAdapter(this, mLocalOrderModelFetch.mLocalOrderList, 2, handler);
                mListView.setAdapter(mLocalOrderAdapter);
            } else {
                mListView.requestFocus();
                mLocalOrderAdapter.notifyDataSetChanged();
            }
        } else if (mLocalOrderAdapter != null) {
            mLocalOrderAdapter.notifyDataSetChanged();
        }


    }


    /**
     * The id is stored and the bind request is sent with a progress dialog. The reply arrives as
     * ORDER_BIND.
     */
    private void toBindingOrder(String orderId) {
        beBindingOrderId = orderId;
        mLocalOrderModelFetch.bindingOrder(beBindingOrderId, SweetAlertDialog.getSweetAlertDialog(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views and the handler must exist before the model fetch, listeners
        // need the views, and getData needs mLocalOrderModelFetch.
        setContentView(R.layout.activity_local_order_detail);
        initView();
        initModelFetch();
        registerEvent();
        getData();
    }

    private void getData() {

        // The result is delivered to OnMessageResponse under LOCAL_ORDER_LIST.
        mLocalOrderModelFetch.getLocalOrderList(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initModelFetch() {

        // Guarded so that only one fetch object is created and this activity is registered as its
        // listener just once.
        if (mLocalOrderModelFetch == null) {
            mLocalOrderModelFetch = new LocalOrderModelFetch(this);
            mLocalOrderModelFetch.addResponseListener(this);
        }

    }

    private void initView() {
        // Created first, because both adapters are given this handler to post bind and detail
        // messages.
        handler = new MyHandler(this);
        phoneOrderZoneCheckPhoneAndCodeRoot = (RelativeLayout) findViewById(R.id.phoneOrderZoneCheckPhoneAndCodeRoot);

        logoLayout = (RelativeLayout) findViewById(R.id.logoLayout);
        mListView = (ListView) findViewById(R.id.mListView);
        mPhoneOrderListView = (ListView) findViewById(R.id.mPhoneOrderListView);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // For example, a width of 1080 px gives one = 540, so the underline moves exactly one tab.
        one = screenW / 2;// 设置水平动画平移大小

        localOrder = (TextView) findViewById(R.id.localOrder);
        localOrder.setTextColor(this.getResources().getColor(R.color.action_bar));
        searchByPhone = (TextView) findViewById(R.id.searchByPhone);
        runLine = (ImageView) findViewById(R.id.runline);
        // The underline is sized to half the display width so that it covers one tab.
        DynamicSizeUtils.setWidth(LocalOrderActivity.this, runLine, DynamicSizeUtils.defaultDisplayWidth / 2);
        localOrderZone = (LinearLayout) findViewById(R.id.localOrderZone);
        phoneOrderZone = (RelativeLayout) findViewById(R.id.phoneOrderZone);


        mPhone = (EditText) findViewById(R.id.mPhone);
        mAreaCodeRoot = (RelativeLayout) findViewById(R.id.mAreaCodeRoot);
        mAreaCode = (TextView) findViewById(R.id.mAreaCode);
        mGetIdentifyingCode = (Button) findViewById(R.id.mGetIdentifyingCode);
        mIdentifyingCode = (EditText) findViewById(R.id.mIdentifyingCode);
        mCheck = (Button) findViewById(R.id.mCheck);

    }

    private void registerEvent() {
        // The tab labels get MyOnclickListener with their index, and the other clickable views go
        // through onClick(View).
        logoLayout.setOnClickListener(this);
        localOrder.setOnClickListener(new MyOnclickListener(0));
        searchByPhone.setOnClickListener(new MyOnclickListener(1));
        mAreaCodeRoot.setOnClickListener(this);
        mGetIdentifyingCode.setOnClickListener(this);
        mCheck.setOnClickListener(this);

        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The get-code button is enabled only when the trimmed phone has at least 3
                // characters, so "12" disables it and "123" enables it.
                String mPhoneString = mPhone.getText().toString().trim();
                if (!StringUtils.isBlank(mPhoneString) && mPhoneString.length() >= 3) {
                    mGetIdentifyingCode.setEnabled(true);
                } else {
                    mGetIdentifyingCode.setEnabled(false);
                }
            }
        });
        mIdentifyingCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check button needs a non-blank code and a trimmed phone of at least 3
                // characters.
                String mPhoneString = mPhone.getText().toString().trim();
                String mIdentifyingCodeString = mIdentifyingCode.getText().toString().trim();
                if (!StringUtils.hasBlanks(mPhoneString, mIdentifyingCodeString) && mPhoneString.length() >= 3) {
                    mCheck.setEnabled(true);
                } else {
                    mCheck.setEnabled(false);
                }
            }
        });
    }

    /**
     * 头标点击监听 0,localOrder,1 searchByPhone
     */
    public class MyOnclickListener implements View.OnClickListener {
        /**
         * Fixed at construction: 0 for the local tab and 1 for the phone tab.
         */
        private int index = 0;

        public MyOnclickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Stays null when the already selected tab is tapped again, so the underline does not
            // move.
            Animation animation = null;
            switch (index) {
                case 0:

                    localOrder.setTextColor(LocalOrderActivity.this.getResources().getColor(R.color.green));
                    searchByPhone.setTextColor(LocalOrderActivity.this.getResources().getColor(R.color.text_color_default));
                    localOrderZone.setVisibility(View.VISIBLE);
                    phoneOrderZone.setVisibility(View.GONE);
                    if (currIndex == 1) {
                        // Slides the underline from the right half back to the left.
                        animation = new TranslateAnimation(one, 0, 0, 0);
                    }
                    break;
                case 1:
                    searchByPhone.setTextColor(LocalOrderActivity.this.getResources().getColor(R.color.green));
                    localOrder.setTextColor(LocalOrderActivity.this.getResources().getColor(R.color.text_color_default));
                    localOrderZone.setVisibility(View.GONE);
                    phoneOrderZone.setVisibility(View.VISIBLE);
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, one, 0, 0);
                    }

                    break;
            }
            // Updated before the animation runs so that the next tap can choose the slide
            // direction.
            currIndex = index;
            if (animation != null) {
                // fillAfter is needed because a TranslateAnimation does not move the view's layout
                // position, and without it the underline would jump back.
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(150);
                runLine.startAnimation(animation);
            }


        }
    }

    /**
     * Holds the activity only weakly so that queued messages do not keep it alive. Messages that
     * arrive after the activity is collected are dropped.
     */
    private static class MyHandler extends Handler {

        WeakReference<LocalOrderActivity> lActivity;

        public MyHandler(LocalOrderActivity pActivity) {
            lActivity = new WeakReference<LocalOrderActivity>(pActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            LocalOrderActivity activity = lActivity.get();
            if (activity == null) {
                return;
            }
            // what 1 means bind, with the order id in arg1. what 2 means details, with arg2
            // choosing online (1) or local (2). what 11 ends the countdown, and what 12 is a tick
            // with the seconds left in arg1.
            if (msg.what == 1) {//绑定按钮
                activity.toBindingOrder(msg.arg1 + "");
            } else if (msg.what == 2) {//查看详情按钮
                if (msg.arg2 == 1) {
                    // Online orders open directly with the phone pair stored from the last online
                    // lookup, using request code 1012.
                    OrderDetailActivity.startActivityForResult(activity, 1012, msg.arg1 + "", activity.mOnlineOrderListPhoneString);
                } else if (msg.arg2 == 2) {//本地订单
                    // A local order first asks for a phone number through a dialog.
                    activity.showDialog(msg.arg1 + "");
                }
            } else if (msg.what == 11) {//重新获取验证码的解禁
                activity.mGetIdentifyingCode.setEnabled(true);
                activity.mGetIdentifyingCode.setText("获取验证码");
                // Stops the ticking once the countdown reaches zero.
                activity.scheduledExecutorService.shutdown();
            } else if (msg.what == 12) {//重新获取验证码时间提示
                activity.mGetIdentifyingCode.setEnabled(false);
                activity.mGetIdentifyingCode.setText(msg.arg1 + "秒后重发");
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.mAreaCodeRoot://获取本地订单的区域编码
                // Request code 1011 means the chosen code updates the main form's area code, not
                // the dialog's.
                SwitchAreaCodeActivity.startActivityForResult(this, 1011);
                break;
            case R.id.mGetIdentifyingCode:
                // Sends "areaCode-phone", and the countdown starts only when the reply arrives.
                mLocalOrderModelFetch.getIdentifyingCode(mAreaCode.getText().toString().trim() + "-" + mPhone.getText().toString().trim(), SweetAlertDialog.getSweetAlertDialog(this));
                InputMethodUtils.hideSoftInput(this, mGetIdentifyingCode);
                break;
            case R.id.mCheck:
                getDataOnline();
                break;
            default:
                break;
        }
    }

    /**
     * 用手机号和验证码获取线上订单
     */
    private void getDataOnline() {
        // The same "areaCode-phone" format as the code request, plus the entered code. The reply
        // arrives as ONLINE_ORDER_LIST.
        mLocalOrderModelFetch.getOnLineOrderList(mAreaCode.getText().toString().trim() + "-" + mPhone.getText().toString().trim(),
                mIdentifyingCode.getText().toString().trim(), SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void showDialog(final String orderId) {

        // The dialog views are kept in fields so that onActivityResult can write a picked area
        // code into the open dialog.
        AlertDialog.Builder customDia = new AlertDialog.Builder(this, R.style.alert_dialog);
        View viewDia = LayoutInflater.from(this).inflate(R.layout.check_local_order_dialog, null);
        okDialog = (Button) viewDia.findViewById(R.id.ok);
        cancelDialog = (Button) viewDia.findViewById(R.id.cancel);
        mPhoneDialog = (EditText) viewDia.findViewById(R.id.mPhone);
        mAreaCodeRootDialog = (RelativeLayout) viewDia.findViewById(R.id.mAreaCodeRoot);
        mAreaCodeDialog = (TextView) viewDia.findViewById(R.id.mAreaCode);
        customDia.setView(viewDia);

        final AlertDialog dialog = customDia.create();
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        okDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mPhoneString = mPhoneDialog.getText().toString().trim();
                String mAreaCodeString = mAreaCodeDialog.getText().toString().trim();
                // A blank phone only closes the dialog and does not open the detail screen.
                if (StringUtils.isBlank(mPhoneString)) {
                    dialog.dismiss();

                } else {
                    dialog.dismiss();

                    // Request code 1012, so a result of 1001 reloads the local list.
                    OrderDetailActivity.startActivityForResult(LocalOrderActivity.this, 1012, orderId, mAreaCodeString + "-" + mPhoneString);
                }
            }
        });
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });

        mAreaCodeRootDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1010 routes the picked code into the dialog's area-code field.
                SwitchAreaCodeActivity.startActivityForResult(LocalOrderActivity.this, 1010);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode 1001 is acted on. For 1010 and 1011 both the "name" and "code" extras
        // must be non-blank before the "code" value is shown.
        if (requestCode == 1010 && resultCode == 1001) {
            String areaNameTxtString = data.getStringExtra("name");
            String areaNameString = data.getStringExtra("code");
            if (!(StringUtils.isBlank(areaNameTxtString) || StringUtils.isBlank(areaNameString)))
                mAreaCodeDialog.setText(areaNameString);

        } else if (requestCode == 1011 && resultCode == 1001) {
            String areaNameTxtString = data.getStringExtra("name");
            String areaNameString = data.getStringExtra("code");
            if (!(StringUtils.isBlank(areaNameTxtString) || StringUtils.isBlank(areaNameString)))
                mAreaCode.setText(areaNameString);
        } else if (requestCode == 1012 && resultCode == 1001) {
            // Details reported a change, so the local list is fetched again.
            getData();
        }
    }


    /**
     * A new executor is created on every timeTag call and is shut down by what 11 or by
     * reSetNumber.
     */
    private ScheduledExecutorService scheduledExecutorService;        //获取验证码  执行器
    /**
     * Seconds left in the countdown. It is shared between ScrollTask on the executor thread and
     * reSetNumber on the main thread, and both touch it under the LocalOrderActivity.class lock.
     */
    int i = 60;


    private void timeTag() {


        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The initial delay is 0, so the first tick runs at once and shows 59.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 0, 1, TimeUnit.SECONDS);
    }

    @Override
    public void onStop() {
        // Resets the countdown so that it does not keep running while the screen is hidden.
        reSetNumber();
        super.onStop();
    }

    private void reSetNumber() {

        // Holding the same lock as ScrollTask means no tick can pass its shutdown check and post a
        // message in the middle of this reset.
        synchronized (LocalOrderActivity.class) {
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdown();
            }
            // Removes queued ticks so that a late 12 cannot overwrite the restored button label.
            handler.removeMessages(11);
            handler.removeMessages(12);
            i = 60;
        }

        String mPhoneString = mPhone.getText().toString().trim();
        // Re-applies the phone watcher's rule, since the countdown had disabled the button.
        if (!StringUtils.isBlank(mPhoneString) && mPhoneString.length() >= 3) {
            mGetIdentifyingCode.setEnabled(true);
        } else {
            mGetIdentifyingCode.setEnabled(false);
        }

        mGetIdentifyingCode.setText("获取验证码");
    }


    @Override
    protected void onPause() {
        // Reset on pause as well as on stop, so leaving the screen briefly also ends the
        // countdown.
        reSetNumber();
        super.onPause();
    }

    /**
     * Each run lowers i by one. Starting from 60, the first run sends what 12 with 59, and the
     * 60th run reaches 0, resets i to 60 and sends what 11.
     */
    private class ScrollTask implements Runnable {

        @Override
        public void run() {

            synchronized (LocalOrderActivity.class) {
                // A run already queued when the executor was shut down posts nothing.
                if (scheduledExecutorService.isShutdown()) {
                    return;
                }
                Message msg = Message.obtain();
                msg.arg1 = --i;
                if (i == 0) {
                    i = 60;
                    msg.what = 11;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 12;
                    handler.sendMessage(msg);
                }
            }

        }

    }

    private Timer timer = null;

}
