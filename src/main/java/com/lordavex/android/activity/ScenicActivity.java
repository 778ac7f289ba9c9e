/*
 * Shows the list of scenic spots for one destination that the caller passes in, and opens the map
 * screen for that destination. onCreate reads and checks the intent extras, binds the views and
 * wires the clicks, creates the fetch object with this activity as its response listener, and then
 * requests the spot list. The reply arrives in OnMessageResponse, which either fills the list or
 * shows an empty-state text. The fetch object's spot list and map URL are shared state, read by
 * the response handler and by the map button.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.ScenicAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.ScenicModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 景点列表界面
 * 
 */
public class ScenicActivity extends BaseActivity implements BusinessResponse {

	private RelativeLayout logoLayout;
	private ProgressLayout progressLayout;
	private TextView title;
	private ImageView map;
	private ListView listView;

	private ScenicModelFetch mScenicModelFetch;
	private ScenicAdapter mScenicAdapter;

	private String destId;
	private String destName;
	private String destLongitude;
	private String destLatitude;

	/**
	 * Callers should launch the screen through this helper so the four extras use the keys
	 * initIntent reads. If any of the four is blank, the screen closes.
	 */
	public static void startActivityForResult(Activity act, int requestCode, String destId, String destName,
			String longitude, String latitude) {
		Intent intent = new Intent(act, ScenicActivity.class);
		intent.putExtra("destId", destId);
		intent.putExtra("destName", destName);
		intent.putExtra("longitude", longitude);
		intent.putExtra("latitude", latitude);
		act.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scenic);
		// initIntent runs before initView because the title built there uses destName.
		initIntent();
		initView();
		initListener();
		initModelFetch();
		getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
	}

	private void getDataFromInternet(SweetAlertDialog dialog) {
		// The destination coordinates are passed as the fallback values for the stored
		// current-location keys, so the request still has coordinates when none were stored.
		mScenicModelFetch.getData(destId, PreferencesUtils.getString("CurrentLocationLongitudeReality", destLongitude),
				PreferencesUtils.getString("CurrentLocationLatitudeReality", destLatitude), dialog);
	}

	private void initModelFetch() {
		// The null check keeps one fetch object and registers this listener once; the registration
		// is what routes replies to OnMessageResponse.
		if (mScenicModelFetch == null) {
			mScenicModelFetch = new ScenicModelFetch(this);
			mScenicModelFetch.addResponseListener(this);
		}
	}

	private void initListener() {
		logoLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Reload sends the same request again with a new dialog, for example after the no-data
		// text was shown.
		findViewById(R.id.reload).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(ScenicActivity.this));
			}
		});
		map.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// mapUrl is read from the fetch object, so taps on the map icon do nothing until a
				// reply has supplied a non-blank URL.
				if (!StringUtils.isBlank(mScenicModelFetch.mapUrl)) {
					ScenicMapActivity.startActivityForResult(ScenicActivity.this, 1000, destId,
							destName,
							PreferencesUtils.getString("CurrentLocationLongitudeReality", destLongitude),
							PreferencesUtils.getString("CurrentLocationLatitudeReality", destLatitude),
							mScenicModelFetch.mapUrl);
				}
			}
		});
	}

	private void initIntent() {
		Intent intent = getIntent();
		if (intent == null) {
			finish();
		} else {
			destId = intent.getStringExtra("destId");
			destName = intent.getStringExtra("destName");
			destLongitude = intent.getStringExtra("longitude");
			destLatitude = intent.getStringExtra("latitude");
			// Every extra is required because the request, the title and the map screen all depend
			// on them.
			if (StringUtils.isBlank(destId) || StringUtils.isBlank(destName) || StringUtils.isBlank(destLongitude)
					|| StringUtils.isBlank(destLatitude)) {
				finish();
			}
		}
	}

	private void initView() {
		logoLayout = (RelativeLayout) findViewById(R.id.logoLayout);
		title = (TextView) findViewById(R.id.title);
		title.setText(destName + "景点列表");
		map = (ImageView) findViewById(R.id.map);
		listView = (ListView) findViewById(R.id.listView);
		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		// The progress indicator stays visible until OnMessageResponse switches to the content or
		// to the empty text.
		progressLayout.showProgress();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		// Only the spot-list reply is handled here. A list of size 0 shows the no-data text
		// instead of installing an adapter.
		if (url.equals(UrlConst.GET_SPOT_LIST)) {
			if (mScenicModelFetch.mSpotList.size() <= 0) {
				progressLayout.showErrorText("没有数据");
			} else {
				// A new adapter is built for each reply, so a reload replaces the shown list
				// instead of appending to it.
				mScenicAdapter = new ScenicAdapter(this, mScenicModelFetch.mSpotList);
				listView.setAdapter(mScenicAdapter);
				progressLayout.showContent();
			}
		}
	}

	/**
	 * Network errors are not handled here, so the progress layout keeps whatever state it was in.
	 */
	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			throws JSONException {
	}

}
