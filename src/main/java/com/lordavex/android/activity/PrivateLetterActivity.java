/*
 * Shows a private message conversation with one other user and lets the user send new messages.
 * The intent extras read in initData identify the conversation. PrivateLetterModelFetch, built
 * with the companion id, does the network work and reports back through OnMessageResponse, which
 * routes by request URL. The first list load builds the adapter; later send and receive responses
 * only refresh it. While the screen is resumed, MyMsgListService runs, and each broadcast with the
 * registered action makes MyReceiver fetch new incoming messages.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.PrivateLetterAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.PrivateLetterModelFetch;
import com.lordavex.android.service.MyMsgListService;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateLetterActivity extends BaseActivity implements BusinessResponse {

	private TextView title;
	private TextView tvMsgTitle;

	private PrivateLetterAdapter adapter;
	private ListView list;
	private EditText MessageText;
	private Button MessageButton;

	private PrivateLetterModelFetch privateLetterModelFetch;

	private String other_user_id;// 对方用户id
	private String companion_id;
	private String msg_type;
	private String other_user_name;// 对方用户名
	private PtrClassicFrameLayout ptrFrame;

	private ProgressLayout progressLayout;
	
	private MyReceiver receiver;
	private String message;

	public static void startActivityForResult(Activity activity, int requestCode, String other_user_id, String other_user_name, String companion_id,
			String msg_type) {
		Intent intent = new Intent(activity, PrivateLetterActivity.class);
		intent.putExtra("other_user_name", other_user_name);
		intent.putExtra("other_user_id", other_user_id);
		intent.putExtra("companion_id", companion_id);
		intent.putExtra("msg_type", msg_type);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_private_letter);

		initActionBar();
		initView();
		initData();

		initListener();
		// Runs after initData because the model fetch is constructed with companion_id, which
		// initData reads from the intent.
		initModelFetch();

		getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
	}

	@Override
	public void onPause() {
		// Stopping the service and unregistering the receiver here pairs with initService in
		// onResume. Incoming-message broadcasts are therefore handled only between onResume and
		// onPause.
		stopService(new Intent(PrivateLetterActivity.this, MyMsgListService.class));
		unregisterReceiver(receiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		initService();
		super.onResume();
	}

	public void initService() {
		Intent i = new Intent(PrivateLetterActivity.this, MyMsgListService.class);
		startService(i);

		// A new receiver is created on every resume and replaces this field, and onPause
		// unregisters that instance.
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ljq.activity.CountService");
		registerReceiver(receiver, filter);
	}

	private void initActionBar() {
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFinish();
			}
		});
	}

	private void doFinish() {
		this.finish();
	}

	private void initView() {

		title = (TextView) findViewById(R.id.title);
		tvMsgTitle = (TextView) findViewById(R.id.tvMsgTitle);
		MessageText = (EditText) findViewById(R.id.MessageText);
		MessageButton = (Button) findViewById(R.id.MessageButton);
		ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
		list = (ListView) findViewById(R.id.list);
		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		// The progress state stays until the first list response switches to content, or a network
		// error shows the error view with its reload button.
		progressLayout.showProgress();
		TextView reload = (TextView) findViewById(R.id.reload);
		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(PrivateLetterActivity.this));
			}
		});
	}

	private void initData() {
		Intent i = getIntent();
		other_user_id = i.getStringExtra("other_user_id");
		companion_id = i.getStringExtra("companion_id");
		msg_type = i.getStringExtra("msg_type");
		other_user_name = i.getStringExtra("other_user_name");
		title.setText(other_user_name);
	}

	private void initListener() {
		MessageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				message = MessageText.getText().toString().trim();

				// Text that is empty after trimming is not sent. Otherwise the box is cleared and
				// loses focus, which hides the keyboard through the focus listener, before the
				// request goes out.
				if (!TextUtils.isEmpty(message)) {
					MessageText.clearFocus();
					MessageText.setText("");
					privateLetterModelFetch.sendMsg(message, other_user_id, msg_type, companion_id);

				}
			}
		});

		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Pull-to-refresh can start only when the list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, list, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Refresh passes null instead of a dialog, unlike the initial load and the reload
				// button.
				getDataFromInternet(null);
			}
		});

		list.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					MessageText.clearFocus();
					break;

				default:
					break;
				}
				// Returning false leaves the touch to the list, so it still scrolls normally.
				return false;
			}
		});

		MessageText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus forces the soft keyboard open. Losing focus, from a list touch or
				// after sending, hides it.
				if (hasFocus) {
					InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm2.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
				} else {
					InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		});
	}

	private void initModelFetch() {
		if (privateLetterModelFetch == null) {
			privateLetterModelFetch = new PrivateLetterModelFetch(this, companion_id);
			privateLetterModelFetch.addResponseListener(this);
		}
	}

	private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
		privateLetterModelFetch.getPrivateMsgLists(sweetAlertDialog, other_user_id);
	}

	@Override
	public synchronized void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		if (url.equals(UrlConst.M_MSG_RECORD)) {
			ptrFrame.refreshComplete();
			dealWithPrivateMsgLst();
		} else if (url.equals(UrlConst.SEND_MSG)) {
			sendMsgPutView();
		} else if (url.equals(UrlConst.RECEIVE_MSG)) {
			receiveMsgPutView();
		}
		return;
	}

	private void dealWithPrivateMsgLst() {
		adapter = new PrivateLetterAdapter(this, privateLetterModelFetch.mMsgRecordsList);
		list.setAdapter(adapter);
		int count = list.getCount();
		// With more than 20 rows, the selection lands on count % 20 - 1, or on 19 when the count
		// is a multiple of 20. For example, 45 rows select index 4 and 40 rows select 19. With 20
		// rows or fewer, such as 12, it selects the last record, index 11.
		if (count > 20) {
			int remainder = count % 20;
			if (remainder == 0) {
				list.setSelection(19);
			} else {
				list.setSelection(count % 20 - 1);
			}
		} else {
			list.setSelection(privateLetterModelFetch.mMsgRecordsList.size() - 1);
		}

		progressLayout.showContent();

		// The conversation title from the model fetch is shown only when it is non-empty.
		if (!TextUtils.isEmpty(privateLetterModelFetch.msg_title)) {
			tvMsgTitle.setText(privateLetterModelFetch.msg_title);
			tvMsgTitle.setVisibility(View.VISIBLE);
		} else {
			tvMsgTitle.setVisibility(View.GONE);
		}
	}

	private void sendMsgPutView() {
		// Send and receive responses that arrive before the first list load are ignored, because
		// the adapter exists only after dealWithPrivateMsgLst.
		if (adapter == null) {
			return;
		}
		adapter.notifyDataSetChanged();
	}

	private void receiveMsgPutView() {
		if (adapter == null) {
			return;
		}
		adapter.notifyDataSetChanged();
		// Unlike a sent message, a received one also scrolls the list to the last record.
		list.setSelection(privateLetterModelFetch.mMsgRecordsList.size() - 1);
	}

	@Override
	public void OnNetWorkError(int errorNo, Header[] headers, Throwable error, JSONObject rawData) throws JSONException {
		ptrFrame.refreshComplete();
		// Once content has been shown, a failed refresh keeps the list visible instead of
		// switching to the error view.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		}
	}

	/**
	 * 接收消息
	 */
	public void receiveMsg() {
		privateLetterModelFetch.receiveMsg(other_user_id);
	}

	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each matching broadcast triggers one receive request, answered in OnMessageResponse
			// under RECEIVE_MSG.
			receiveMsg();
		}
	}
	
	

}
