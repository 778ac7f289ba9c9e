/*
 * Plays a video by loading its URL into an embedded web view. A caller starts it through
 * startActivityForResult, which stores the URL in the extras; onCreate then binds the views, reads
 * the URL, and configures and loads the web view. As the web view's listener, the activity toggles
 * the progress layout on page start and finish, and its lifecycle methods forward resume, pause
 * and destroy to the web view.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.activity.BaseActivity;
import com.framework.android.view.AdvancedWebView;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;

/**
 * @desc 播放视频
 *
 */
public class WebViewPlayVideoActivity extends BaseActivity implements AdvancedWebView.Listener {

	@Bind(R.id.actionBar)
	RelativeLayout actionBar;
	@Bind(R.id.backIconImageView)
	ImageView backIconImageView;
	@Bind(R.id.logoImageView)
	ImageView logoImageView;
	@Bind(R.id.logoLayout)
	RelativeLayout logoLayout;

	/**
	 * The caller's requestCode comes back to its onActivityResult when this activity finishes; no
	 * result is set here.
	 */
	public static void startActivityForResult(Activity context, int requestCode, String videoUrl) {

		Intent i = new Intent(context, WebViewPlayVideoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("videoUrl", videoUrl);
		i.putExtras(bundle);
		context.startActivityForResult(i, requestCode);
	}

	// video url
	private String videoUrl;

	@Bind(R.id.webViewVideo)
	AdvancedWebView webViewVideo;
	@Bind(R.id.progressLayout)
	ProgressLayout progressLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view_play_video);
		// Binding must follow setContentView, and initIntent must run before initWebViewVideo
		// because the load uses videoUrl.
		ButterKnife.bind(this);
		initIntent();
		initWebViewVideo();
	}

	private void initIntent() {

		// Requires the launch intent to carry extras under this key, as startActivityForResult
		// writes them.
		videoUrl = getIntent().getExtras().getString("videoUrl");
	}

	private void initWebViewVideo() {

		webViewVideo.setListener(this, this);
		webViewVideo.getSettings().setJavaScriptEnabled(true);
		webViewVideo.getSettings().setPluginState(WebSettings.PluginState.ON);
		webViewVideo.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webViewVideo.getSettings().setAllowFileAccess(true);
		webViewVideo.getSettings().setDefaultTextEncodingName("GBK");
		// Overview mode with a wide viewport lays the page out at full width and zooms out to fit
		// the screen.
		webViewVideo.getSettings().setLoadWithOverviewMode(true);
		webViewVideo.getSettings().setUseWideViewPort(true);
		webViewVideo.loadUrl(videoUrl);
	}

	@OnClick({R.id.logoLayout,R.id.backIconImageView})
	public void onClick(View v) {
		switch (v.getId()) {
		// Only logoLayout closes the activity; other ids, backIconImageView included, reach the
		// default branch.
		case R.id.logoLayout:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		webViewVideo.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webViewVideo.onPause();
	}

	@Override
	protected void onDestroy() {
		webViewVideo.clearCache(false);
		webViewVideo.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onPageStarted(String url, Bitmap favicon) {
		// The isProgress checks make repeated page starts show progress once, and make a finish
		// swap to content only while progress is showing.
		if (progressLayout != null && !progressLayout.isProgress())
			progressLayout.showProgress();
	}

	@Override
	public void onPageFinished(String url) {
		if (progressLayout != null && progressLayout.isProgress())
			progressLayout.showContent();
	}

	@Override
	public void onPageError(int errorCode, String description, String failingUrl) {
		progressLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
	}


	@Override
	public void onExternalPageRequest(String url) {

	}
}
