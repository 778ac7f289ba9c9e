/*
 * Lets the user write a message, choose an entry in a spinner and send both through
 * MyMessageModelFetch. The footer button disables itself and calls updateMessage. updateMessage
 * rejects empty text with a toast and re-enables the button; otherwise it passes the text and the
 * spinner position to the model. When a response whose url ends with ProtocolConst.ORDER_INFO
 * arrives, a confirmation toast is shown and the activity finishes with RESULT_OK for the caller
 * that used request code 5.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.modelfetch.MyMessageModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class G_MessageAddActivity extends BaseActivity implements
        View.OnClickListener, XListView.IXListViewListener, BusinessResponse {
    private EditText message;
    private Spinner message_spinner;
    private MyMessageModelFetch myMessageModelFetch;
    private View complain_detail_foot_btn;
    /**
     * Last selected spinner position, sent along with the message. It stays 0 if the selection
     * listener never fires.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_message);
        init();
        initActionBar();
    }

    /**
     * Request code 5 identifies this screen's result to the caller. The context must be an
     * Activity for the cast to succeed.
     */
    public static void activityStart(Context context) {
        Intent intent = new Intent(context, G_MessageAddActivity.class);
        ((Activity) context).startActivityForResult(intent, 5);
    }

    private void init() {
        message = (EditText) findViewById(R.id.message);
        message_spinner = (Spinner) findViewById(R.id.message_spinner);
        message_spinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                            int position, long id) {
                        index = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
        complain_detail_foot_btn = findViewById(R.id.complain_detail_foot_btn);
        complain_detail_foot_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before validation so that a double tap sends only once.
                // updateMessage turns it back on for empty input.
                complain_detail_foot_btn.setEnabled(false);
                updateMessage();
            }
        });
        myMessageModelFetch = new MyMessageModelFetch(this);
        myMessageModelFetch.addResponseListener(this);
    }

    private void updateMessage() {
        String msg = message.getText().toString();
        if (msg.length() == 0) {
            Toast.makeText(this, "留言内容不能为空！", Toast.LENGTH_SHORT).show();
            complain_detail_foot_btn.setEnabled(true);
        } else {
            // The first argument is fixed at 0 and the third is the spinner position. The button
            // stays disabled until the response finishes the activity or onResume re-enables it.
            myMessageModelFetch.updateMessage(0, msg, index);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // On resume the button is re-enabled only when text is present. With an empty field it
        // keeps whatever state it had.
        if (message.getText().length() > 0) {
            complain_detail_foot_btn.setEnabled(true);
        }
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Empty XListView listener callbacks that the implemented interface requires. This screen has
     * no list to refresh or page.
     */
    public void onRefresh(int id) {
    }

    public void onLoadMore(int id) {
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
            throws JSONException {
        // Only a url ending with ORDER_INFO is handled. Any other response is ignored, and in that
        // case the button remains disabled.
        if (url.endsWith(ProtocolConst.ORDER_INFO)) {// 更新留言
            Toast.makeText(this, "您的留言已收录,小七会尽快给您回复。", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    // 设置actionbar
    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("添加留言");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            ret = true;
            break;
        default:
            ret = super.onOptionsItemSelected(item);
            break;
        }
        return ret;
    }

}
