/*
 * Lets the user type a redeem code and submit it. A text watcher keeps code in step with the input
 * and enables the button only for non-blank text, and the button sends code through
 * RedeemCodeModelFetch. OnMessageResponse reports a failure by toast; on success it opens a GIF
 * dialog whose confirm button returns result 1001 to the caller. initView and initModelFetch both
 * run in onCreate, before any click can reach the fetcher.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.InputMethodUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.RedeemCodeModelFetch;
import com.lordavex.android.view.GifDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换旅游基金
 */
public class RedeemCodeActivity extends BaseActivity implements BusinessResponse {

    /**
     * A new dialog is built on every showDialog call, and its listeners read this field, so they
     * act on the latest dialog.
     */
    private GifDialog gifDialog;

    /**
     * The caller gets result code 1001 back only when the user confirms the success dialog.
     */
    public static void startActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, RedeemCodeActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    private RedeemCodeModelFetch redeemCodeModelFetch;
    private Button bt_exchange;
    private EditText et_redeem_code;
    /**
     * Holds the last text read from the input, updated after each edit; this is what the exchange
     * button submits.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_code);
        initActionBar();
        initView();
        initModelFetch();
    }

    private void initModelFetch() {
        redeemCodeModelFetch = new RedeemCodeModelFetch(this);
        // Registering this activity as the listener routes exchange results into
        // OnMessageResponse.
        redeemCodeModelFetch.addResponseListener(this);
    }

    private void initView() {
        bt_exchange = (Button) findViewById(R.id.bt_exchange);
        bt_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current code with a progress dialog handed to the fetcher, then hides
                // the keyboard.
                redeemCodeModelFetch.Exchange(code, SweetAlertDialog.getSweetAlertDialog(RedeemCodeActivity.this));
                InputMethodUtils.hideSoftInput(RedeemCodeActivity.this, v);
            }
        });
        et_redeem_code = (EditText) findViewById(R.id.et_redeem_code);
        et_redeem_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = et_redeem_code.getText().toString();
                // Blank input, such as only spaces, disables the button so a blank code cannot be
                // submitted by clicking.
                if (StringUtils.isBlank(code)) {
                    bt_exchange.setEnabled(false);
                } else {
                    bt_exchange.setEnabled(true);
                }

            }
        });
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("兑换旅游基金");

        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void OnMessageResponse(String url, JSONObject response, boolean isCacheData) throws JSONException {

        if (url.equals(UrlConst.EXCHANGE_CODE)) {
            // A succeed value of 0 marks a failed exchange. The server's error_desc is always
            // toasted, and for error code 70050 a fixed message is toasted just before it.
            if (redeemCodeModelFetch.responseStatus.succeed == 0) {
                if (redeemCodeModelFetch.responseStatus.error_code == 70050) {
                    ToastUtils.show("三次连续输入错误，今天将无法兑换，请明日再试。");
                }
                ToastUtils.show(redeemCodeModelFetch.responseStatus.error_desc);
            }else {
                // The success text is read from data.msg; when that is empty, the fixed text below
                // is shown instead.
                String msg= response.optJSONObject("data").optString("msg");
                if(!msg.isEmpty()){
                    showDialog(msg);
                }else {
                    showDialog("七洲同喜");
                }

            }
        }
    }

    /**
     * Network errors get no handling on this screen.
     */
    @Override
    public void OnNetWorkError(int id, Header[] headers, Throwable throwable, JSONObject response) throws JSONException {

    }

    private void showDialog(String string){
        gifDialog=new GifDialog(RedeemCodeActivity.this, R.drawable.gif_gold);
        gifDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifDialog.dismiss();
                // Result 1001 tells the caller that a code was redeemed, set before the screen
                // closes.
                setResult(1001);
                finish();
            }
        });

        gifDialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog and leaves the user on this screen.
                gifDialog.dismiss();
            }
        });

        gifDialog.text.setText(string);
        gifDialog.show();
    }
}
