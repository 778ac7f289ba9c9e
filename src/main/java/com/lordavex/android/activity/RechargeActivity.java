/*
 * Lets the user top up a balance. The screen shows the current amount received in the "amount"
 * extra and reads a whole-number amount and an optional note. A valid positive amount is passed on
 * to SelectRechargePayMethodActivity with request code 1001. When that screen returns 1001, this
 * one finishes with 1001 as well, so the caller learns the payment flow completed. Both
 * BusinessResponse callbacks are empty, so no network result changes this screen.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值更改价格
 */
public class RechargeActivity extends BaseActivity implements BusinessResponse {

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
    /**
     * Display-only copy of the "amount" extra; the submitted value comes from mAddAmount instead.
     */
    private String amount;
    @Bind(R.id.mAmount)
    TextView mAmount;
    @Bind(R.id.mAddAmount)
    EditText mAddAmount;
    @Bind(R.id.mNote)
    EditText mNote;
    @Bind(R.id.mSubmit)
    TextView mSubmit;

    /**
     * The amount is passed as text and shown unchanged in mAmount.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String amount) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra("amount", amount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Binding must follow setContentView and come before initIntent and initView, because both
        // use the bound fields.
        ButterKnife.bind(this);
        initIntent();
        initView();
        initActionBar();
    }


    private void initView() {

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s_amount = mAddAmount.getText().toString();
                String s_note = mNote.getText().toString();
                // Blank input gets a prompt. Text that is not an integer, such as "12.5", or a
                // value out of int range throws, is logged and also gets a prompt.
                if (StringUtils.hasBlanks(s_amount)) {
                    ToastUtils.show("请输入金额");
                } else {
                    try {
                        int i_amount = Integer.parseInt(s_amount);
                        if (i_amount > 0) {
                            // Re-formats the parsed value, so "007" is submitted as "7"; zero or
                            // negative input such as "0" gets the minimum-amount prompt instead.
                            s_amount = String.valueOf(i_amount);
                            SelectRechargePayMethodActivity.startActivityForResult(RechargeActivity.this, 1001, s_amount, s_note);
                        } else {
                            ToastUtils.show("金额不能小于1元");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("请输入正确的金额");
                    }
                }
            }
        });
    }

    private void initIntent() {
        amount = getIntent().getStringExtra("amount");
        mAmount.setText(amount);
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("余额充值");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {

    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable error, JSONObject jo) throws JSONException {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1001 result from the payment-method screen closes this one; any other result
        // leaves the form open for another attempt.
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
    }
}
