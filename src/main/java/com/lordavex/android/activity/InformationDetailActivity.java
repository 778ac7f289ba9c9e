/*
 * Shows one message handed over as a JSON string in the "information" extra, parses it into an
 * INFORMATION object and fills the title, time and body views. It then decides whether the "see
 * detail" button shows and where it leads: type "1" opens the message URL in a web page, and any
 * other type opens an order detail screen using the order_id from the URL. onCreate sets this up
 * in a fixed order: views first, then data, then the click listener.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.UrlUtils;
import com.lordavex.android.R;
import com.lordavex.android.model.INFORMATION;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情界面
 */
public class InformationDetailActivity extends BaseActivity {
	private TextView seeDetailTextView;
	
	private TextView title, time, title_context;
	
	private INFORMATION information;
	
	private String order_id;
	
	
	
	/**
	 * The JSON object is sent as its string form because initData rebuilds it with new JSONObject;
	 * information must not be null here.
	 */
	public static void startActivityForResult(Activity fromActivity, int requestCode, JSONObject information) {
		Activity activity = fromActivity;
		Intent intent = new Intent(activity, InformationDetailActivity.class);
		intent.putExtra("information", information.toString());
		activity.startActivityForResult(intent, requestCode);
	}


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_detail);
		initActionBar();
		// initView has to run before initData, since setData writes into the TextViews found
		// there; calling finish() in initData does not stop the rest of onCreate.
		initView();
		initData();
		initSetOnClickListener();
	}
	
	private void initData() {
		Intent intent = getIntent();
		if (intent == null) {
			finish();
		} else {
			String title = getIntent().getStringExtra("information");
			// A missing or blank extra closes the screen at once instead of showing empty fields.
			if (StringUtils.isBlank(title)) {
				finish();
			} else {
				try {
					JSONObject informationJSONObject = new JSONObject(title);
					information = INFORMATION.fromJson(informationJSONObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				if (information == null) {
					finish();
				} else {
					setData();
				}
			}
		}
	}



	private void initView() {
		title = (TextView) findViewById(R.id.title);
		time = (TextView) findViewById(R.id.time);
		title_context = (TextView) findViewById(R.id.title_context);
		
		seeDetailTextView = (TextView) findViewById(R.id.seeDetailTextView);
	}
	
	
	private void setData() {
		title.setText(information.message_title);
		time.setText(information.time_format);
		title_context.setText(information.message);


		// 类型为1时不用拆分URL，直接显示查看详情按钮；其它类型需URL中带有order_id
		if (information.type.equals("1")) {
			seeDetailTextView.setVisibility(View.VISIBLE);
		} else {
			// The order_id entry is taken from what UrlUtils.URLRequest returns for the message
			// URL. It is kept in a field so the click handler can pass it on, and the button is
			// hidden when it is blank.
			order_id = UrlUtils.URLRequest(information.url).get("order_id");
			if (StringUtils.isBlank(order_id)) {
				seeDetailTextView.setVisibility(View.GONE);
			} else {
				seeDetailTextView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	
	
	
	private void initActionBar() {
		((TextView) findViewById(R.id.title_actionbar)).setText("消息详情");
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void initSetOnClickListener() {
		seeDetailTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both targets use request code 1000. For other types the button is visible only
				// when order_id is non-blank, so a click here always carries an id.
				if (information.type.equals("1")) {
					WebViewActivity.startActivityForResult(InformationDetailActivity.this, 1000, information.url, true);
				} else {
					OrderDetailActivity.startActivityForResult(InformationDetailActivity.this, 1000, order_id);
				}
			}
		});
	}
	
	
}
