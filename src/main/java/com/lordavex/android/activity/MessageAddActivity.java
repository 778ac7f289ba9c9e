/*
 * Lets the user type a message, pick a category from a spinner and submit both through
 * MyMessageModelFetch, which reports back through OnMessageResponse. A response whose URL ends
 * with ORDER_INFO counts as success: it shows a confirmation, returns result code 1001 to the
 * caller and closes the screen.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.MyMessageModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageAddActivity extends BaseActivity implements BusinessResponse {
	private EditText message;
	private MyMessageModelFetch myMessageModelFetch;
	private Spinner message_spinner;
	private View complain_detail_foot_btn;
	/**
	 * Position of the spinner's selected item, sent with the message; stays 0 until the spinner
	 * reports a selection.
	 */
	private int index = 0;

	/**
	 * Launching through this lets the setResult call reach the caller's onActivityResult with the
	 * given request code.
	 */
	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, MessageAddActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_add);
		initActionBar();
		initModelFetch();
		initView();
	}

	private void initModelFetch() {
		myMessageModelFetch = new MyMessageModelFetch(this);
		// Registers this activity as the listener before the submit button can send any request.
		myMessageModelFetch.addResponseListener(this);
	}

	private void initView() {
		message = (EditText) findViewById(R.id.message);

		message_spinner = (Spinner) findViewById(R.id.message_spinner);
		message_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				index = position;
				// 设置选中项文字颜色
				TextView tv = (TextView) view;
				// Casts the selected row view to TextView, so the spinner's item layout must be a
				// TextView.
				tv.setTextColor(getResources().getColor(R.color.action_bar));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		complain_detail_foot_btn = findViewById(R.id.complain_detail_foot_btn);
		complain_detail_foot_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateMessage();
			}
		});
	}

	private void updateMessage() {
		String msg = message.getText().toString();
		// Blank text, as judged by StringUtils.isBlank, is rejected with a toast and nothing is
		// sent.
		if (StringUtils.isBlank(msg)) {
			ToastUtils.show("留言内容不能为空");
		} else {
			// Passes 0, the text, the selected index and a progress dialog; the result arrives
			// later in OnMessageResponse.
			myMessageModelFetch.updateMessage(0, msg, index, SweetAlertDialog.getSweetAlertDialog(MessageAddActivity.this));
		}
	}

	private void initActionBar() {
		((TextView) findViewById(R.id.title)).setText("添加留言");
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
		if (requestUrl.endsWith(UrlConst.ORDER_INFO)) {
			// 更新留言添加成功
			Toast.makeText(this, "您的留言已收录,小七会尽快给您回复。", Toast.LENGTH_SHORT).show();
			setResult(1001);
			finish();
		}
	}

	/**
	 * Network errors are ignored here: no message is shown and the screen stays open.
	 */
	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
	}

}
