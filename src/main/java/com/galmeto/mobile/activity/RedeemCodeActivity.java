/*
 * Lets the user type a redeem code and send it through RedeemCodeModelFetch. The exchange button
 * is enabled only while the field is non-empty, and pressing it shows a progress dialog, sends the
 * code and hides the keyboard. OnMessageResponse closes the progress dialog and, for the exchange
 * URL, shows the error as a toast on failure or a GIF dialog with the server message on success.
 * Confirming that dialog sets a StatusConst flag before the activity finishes.
 */
package com.galmeto.mobile.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.GifDialog;
import com.galmeto.QzFramework.view.MyDialog;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.Const.StatusConst;
import com.galmeto.mobile.modelfetch.RedeemCodeModelFetch;
import com.galmeto.mobile.tool.ToastUtil;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemCodeActivity extends BaseActivity implements View.OnClickListener, BusinessResponse, TextWatcher {
    
    private ImageView bt_back;
    private Button bt_exchange;
    private ProgressDialog progressDialog = null;
    private EditText et_redeem_code;
    /**
     * Mirrors the field's text, refreshed by afterTextChanged; this is the value sent on exchange.
     */
    private String code;
    private RedeemCodeModelFetch redeemCodeModelFetch;
    private MyDialog myDialog;
    private GifDialog gifDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redeem_code_activity);
        initView();
        initData();
        initActionBar();
    }

    /**
     * Registering this activity as listener is what routes the fetch's replies to
     * OnMessageResponse.
     */
    private void initData() {
        redeemCodeModelFetch = new RedeemCodeModelFetch(this);
        redeemCodeModelFetch.addResponseListener(this);
    }

    private void initView() {
        bt_back = (ImageView) findViewById(R.id.bt_back);
        bt_back.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                RedeemCodeActivity.this.finish();
            }
        });
        bt_exchange = (Button) findViewById(R.id.bt_exchange);
        bt_exchange.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // A new progress dialog is created on every press; OnMessageResponse dismisses the
                // one referenced last.
                progressDialog = new ProgressDialog(RedeemCodeActivity.this);
                progressDialog.setMessage(RedeemCodeActivity.this.getString(R.string.hold_on));
                progressDialog.show();
                redeemCodeModelFetch.Exchange(code);
                // Runs after the request is sent, clearing focus and hiding the soft keyboard.
                CloseKeyBoard();
            }
        });
        
        et_redeem_code = (EditText) findViewById(R.id.et_redeem_code);
        et_redeem_code.addTextChangedListener(this);
    }

    private void initActionBar() {
        getActionBar().hide();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        default:
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
    @Override
    public void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
      super.onResume();
      MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {
        
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (url.endsWith(ProtocolConst.EXCHANGE_CODE)) {
          // succeed == 0 marks failure. Error code 70050 first shows a long toast about three
          // wrong entries, and then the server's error_desc is shown as well.
          if (redeemCodeModelFetch.responseStatus.succeed == 0) {
              if (redeemCodeModelFetch.responseStatus.error_code == 70050) {
                  ToastUtil.showToastView(this, "三次连续输入错误，今天将无法兑换，请明日再试。",Toast.LENGTH_LONG);
              }
              ToastUtil.showToastView(this, redeemCodeModelFetch.responseStatus.error_desc);
          } else {
            // On success the message comes from data.msg; an empty string falls back to a fixed
            // greeting.
            String desc = jo.optJSONObject("data").optString("msg");
            if (!desc.isEmpty()) {
                showDialog("恭喜", desc);
            } else {
                String info = "七洲同喜";
                showDialog("恭喜", info );
            }
          }
        }
    }
    
    private void showDialog(String title, String info) {

        gifDialog = new GifDialog(this, R.drawable.gif_gold);
            gifDialog.positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Set only by the positive button, so a cancel closes the screen without raising
                  // the flag.
                  StatusConst.RedeemCodeActivity_to_E_ProfileTravelfundFragment = true;
                    gifDialog.dismiss();
                    finish();
                }
            });
        
            gifDialog.negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gifDialog.dismiss();
                    finish();
                }
            });
        gifDialog.text.setText(info);
        gifDialog.show();
   }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Keeps the button state in step with the text, e.g. deleting the last character gives ""
		// and disables exchange.
		code = et_redeem_code.getText().toString();
		if ("".equals(code)) {
		    bt_exchange.setEnabled(false);
		} else {
		    bt_exchange.setEnabled(true);
		}
	}
	
    /**
     * Clears focus first, then hides the keyboard using the field's window token.
     */
    public void CloseKeyBoard(){
        et_redeem_code.clearFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_redeem_code.getWindowToken(), 0);
    }

}
