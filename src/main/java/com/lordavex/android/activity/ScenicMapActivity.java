/*
 * Shows a destination's scenic map in a web view, plus a details card for the spot the user picks
 * on that map. onCreate reads the five extras, creates the fetch object with this activity as its
 * listener, binds the views and clicks, and then configures and loads the map page. When the page
 * navigates to a map-host link, dealWithUrl stores the link's spot id in selectedSpotId and
 * requests that spot's details. OnMessageResponse fills the card only when the reply's goods_id
 * matches the stored selectedSpotId. Tapping the card opens a document page for that spot. The
 * logo, the map icon and the back key all close the screen through toFinish, which also clears the
 * web cache.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.UrlUtils;
import com.framework.android.view.AdvancedWebView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.ScenicMapModelFetch;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ScenicMapActivity extends BaseActivity implements AdvancedWebView.Listener, BusinessResponse {

	private AdvancedWebView mWebView;
	private RelativeLayout logoLayout;
	private String destId;
	private String destName;
	private ImageView map;

	private String longitude;
	private String latitude;
	private String mapUrl;
	private String selectedSpotId;

	private RelativeLayout GoodsRoot;
	private ImageView mClose;
	private TextView name;
	private TextView price;
	private TextView distance;
	private TextView content;
	private ImageView imageView;
	/**
	 * This shared image loader puts the selected spot's picture into the card.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();

	private ScenicMapModelFetch mScenicMapModelFetch;

	private ListPopupWindow mListPop1;
	private List<String> lists1 = new ArrayList<String>();

	/**
	 * Works like the list screen's launcher but also passes mapUrl; initIntent closes the screen
	 * if any of the five extras is blank.
	 */
	public static void startActivityForResult(Activity act, int requestCode, String destId, String destName,
			String longitude, String latitude, String mapUrl) {
		Intent intent = new Intent(act, ScenicMapActivity.class);
		intent.putExtra("destId", destId);
		intent.putExtra("destName", destName);
		intent.putExtra("longitude", longitude);
		intent.putExtra("latitude", latitude);
		intent.putExtra("mapUrl", mapUrl);
		act.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scenic_map);
		initIntent();
		initModelFetch();
		initView();
		initListener();
		// initWebView must come last: it needs mWebView from initView and mapUrl from initIntent,
		// and links in the page can call getSpotInformation, which needs the fetch object.
		initWebView();
	}

	private void initWebView() {
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		try {
			PackageManager pm = LordavexApplication.getContext().getPackageManager();
			PackageInfo pi = pm.getPackageInfo(LordavexApplication.getContext().getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// The app's version code is appended to the default user agent. For example,
				// versionCode 12 gives the default string followed by " From:SampleAndroid
				// Version:12".
				String versionCode = pi.versionCode + "";
				mWebView.getSettings().setUserAgentString(
						String.format(mWebView.getSettings().getUserAgentString() + " From:SampleAndroid" + " Version:%s",
								versionCode));
			}
		} catch (NameNotFoundException e) {
			// If the package info cannot be read, the default user agent is kept.
			e.printStackTrace();
		}
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Page scripts reach showGoodsCount through the "galmeto" object. Only methods annotated
		// @JavascriptInterface are exposed.
		mWebView.addJavascriptInterface(new JavaScriptInterface(), "galmeto");
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the web view from navigating to the link. URLs that
				// dealWithUrl does not claim go to the default handling.
				if (dealWithUrl(url)) {
					return true;
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}
			}
		});
		// Appending currentTimeMillis makes each load URL unique. The "&" means mapUrl is expected
		// to already contain a query string.
		mWebView.loadUrl(mapUrl + "&currentTimeMillis=" + System.currentTimeMillis(), false);
	}

	// 处理地图页面中的链接，带 id 的链接用于选中景点
	private boolean dealWithUrl(String url) {
		// Map-host links are always consumed, even when the id is blank or cannot be decoded. Only
		// other URLs return false.
		if (url.contains("http://map.sample.example")) {
			Map<String, String> mapUrlParameter = UrlUtils.URLRequest(url);
			if (StringUtils.isBlank(mapUrlParameter.get("id"))) {
				return true;
			} else {
				String id;
				try {
					// The id is URL-decoded as UTF-8, so a value such as a%2Fb becomes a/b.
					id = URLDecoder.decode(mapUrlParameter.get("id"), "utf-8");
					// selectedSpotId is set before the request is sent so that OnMessageResponse
					// can discard replies for spots tapped earlier.
					selectedSpotId = id;
					getSpotInformation();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
		} else {
			return false;
		}
	}

	private void initModelFetch() {
		if (mScenicMapModelFetch == null) {
			mScenicMapModelFetch = new ScenicMapModelFetch(this);
			mScenicMapModelFetch.addResponseListener(this);
		}
	}

	private void initIntent() {
		Intent intent = getIntent();
		if (intent == null) {
			toFinish();
		} else {
			destId = intent.getStringExtra("destId");
			destName = intent.getStringExtra("destName");
			longitude = intent.getStringExtra("longitude");
			latitude = intent.getStringExtra("latitude");
			mapUrl = intent.getStringExtra("mapUrl");
			if (StringUtils.isBlank(mapUrl) || StringUtils.isBlank(destId) || StringUtils.isBlank(destName)
					|| StringUtils.isBlank(longitude) || StringUtils.isBlank(latitude)) {
				toFinish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps back in the web history and closes the screen when there is none.
		// Other keys go to the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (mWebView.onBackPressed()) {
				toFinish();
			}
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	private void toFinish() {
		// The null check is needed because initIntent can call this before initView has assigned
		// mWebView.
		if (mWebView != null) {
			mWebView.clearCache(true);
		}
		finish();
	}

	private void initListener() {
		GoodsRoot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The page URL is built from the server base and the stored id. For example, id 42
				// gives the base followed by doc-view-42.
				WebViewActivity.startActivityForResult(ScenicMapActivity.this, 1000,
						UrlConst.NEW_SERVER_PRODUCTION + "doc-view-" + selectedSpotId);
			}
		});
		logoLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toFinish();
			}
		});
		mClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing only hides the card; selectedSpotId keeps its value.
				GoodsRoot.setVisibility(View.GONE);
			}
		});
		map.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toFinish();
			}
		});
	}

	private void initView() {
		mClose = (ImageView) findViewById(R.id.mClose);
		logoLayout = (RelativeLayout) findViewById(R.id.logoLayout);
		map = (ImageView) findViewById(R.id.map);
		GoodsRoot = (RelativeLayout) findViewById(R.id.GoodsRoot);
		imageView = (ImageView) findViewById(R.id.ivHeadPic);
		name = (TextView) findViewById(R.id.name);
		price = (TextView) findViewById(R.id.price);
		distance = (TextView) findViewById(R.id.distance);
		content = (TextView) findViewById(R.id.content);
		mWebView = (AdvancedWebView) findViewById(R.id.webView);
		// Page events go to the listener callbacks below, which all have empty bodies.
		mWebView.setListener(this, this);
		mWebView.setThirdPartyCookiesEnabled(false);
		mWebView.setCookiesEnabled(false);
	}

	class JavaScriptInterface {

		@JavascriptInterface
		public void showGoodsCount(int GoodsCounts) {
			// The page's count is only reported as a toast. For example, showGoodsCount(3) shows
			// "GoodsCounts = 3".
			ToastUtils.show("GoodsCounts = " + GoodsCounts);
		}
	}

	private void getSpotInformation() {
		// No dialog is passed, unlike the list screen, so the details request runs without one.
		mScenicMapModelFetch.getData(selectedSpotId,
				PreferencesUtils.getString("CurrentLocationLongitudeReality", longitude),
				PreferencesUtils.getString("CurrentLocationLatitudeReality", latitude), null);
	}

	@Override
	protected void onDestroy() {
		// The web view is torn down before the activity's own onDestroy runs.
		mWebView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The screen is left only when the web view has no page to go back to. This path calls
		// super.onBackPressed and not toFinish, so the cache is not cleared here.
		if (mWebView.onBackPressed()) {
			super.onBackPressed();
		}
	}

	/**
	 * The page lifecycle callbacks are required by AdvancedWebView.Listener; none of them does any
	 * work here.
	 */
	@Override
	public void onPageStarted(String url, Bitmap favicon) {
	}

	@Override
	public void onPageFinished(String url) {
	}

	@Override
	public void onPageError(int errorCode, String description, String failingUrl) {
	}

	@Override
	public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
	}

	@Override
	public void onExternalPageRequest(String url) {
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		// Comparing goods_id with selectedSpotId keeps a late reply for an earlier tapped spot
		// from overwriting the card. A matching reply fills the picture, name, summary and
		// distance, then shows the card.
		if (url.equals(UrlConst.GET_SPOT_INFORMATION) && mScenicMapModelFetch.goods_id.equals(selectedSpotId)) {
			imageLoader.displayImage(mScenicMapModelFetch.img_url, imageView, LordavexApplication.options);
			name.setText(mScenicMapModelFetch.name);
			content.setText(mScenicMapModelFetch.summary);
			distance.setText(mScenicMapModelFetch.distance);
			GoodsRoot.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Errors are ignored, so the card stays hidden or keeps showing the previous spot.
	 */
	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			throws JSONException {
	}
}
