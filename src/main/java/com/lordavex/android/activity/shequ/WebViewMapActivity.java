/*
 * Hosts a map page in a web view where the user picks a place, and returns that place to the
 * caller as a parcelable SiteMap. onCreate reads the Url extra, enables script and cookies, adds
 * the jsObj bridge, then loads the page with a client that reroutes Maps API requests through
 * UrlConst.GMAP_TRANSFER. Tapping tvSubmit runs the page's getLatlng(), but a result reaches the
 * activity only when the page calls jsObj.fun1FromAndroid. finishBeforeActivity then parses that
 * JSON and finishes with result code 1001. A touch listener clears focus from the web view and
 * hides the keyboard while the user drags.
 */
package com.lordavex.android.activity.shequ;

import com.lordavex.android.consts.UrlConst;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.AdvancedWebView;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.shqu.SiteMap;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.json.JSONObject;

public class WebViewMapActivity extends BaseActivity implements AdvancedWebView.Listener {
    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.webView)
    AdvancedWebView webView;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;
    private String meet;
    private String Url;

    /**
     * Passes the page address as the "Url" extra, which initIntent reads back.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String Url) {
        Intent intent = new Intent(activity, WebViewMapActivity.class);
        intent.putExtra("Url", Url);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_map);
        ButterKnife.bind(this);
        initIntent();
        initView();
        initWebView();
        initListener();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            // finish only schedules closing; the rest of onCreate still runs after it.
            finish();
        } else {
            Url = intent.getStringExtra("Url");
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initView() {
        webView.setListener(this, this);
        // Unlike WebLocationActivity, cookies are kept here, including third-party ones.
        webView.setThirdPartyCookiesEnabled(true);
        webView.setCookiesEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Page script reaches JavaScriptObject as the global jsObj.
        webView.addJavascriptInterface(new JavaScriptObject(), "jsObj");
    }

    private void initWebView() {
        try {
            PackageManager pm = LordavexApplication.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(LordavexApplication.getContext().getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionCode = pi.versionCode + "";
                webView.getSettings().setUserAgentString(String.format(webView.getSettings().getUserAgentString() + " From:7zhouAndroid Version:%s", versionCode));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                try {
                    // Only requests to the Maps API host are fetched through the rewritten
                    // address; for every other URL, super leaves loading to the web view.
                    if (url.startsWith("https://maps.googleapis.com/")) {
                        URL injectedUrl = new URL(injectIsParams(url));
                        HttpURLConnection conn = (HttpURLConnection) injectedUrl.openConnection();
                        conn.setRequestProperty("Accept-Charset", "utf-8");
                        conn.setRequestProperty("contentType", "utf-8");
                        conn.setRequestMethod("GET");
                        String encoding = conn.getContentEncoding();
                        // The response's Content-Encoding header is used as the encoding name,
                        // falling back to the platform default charset when the header is absent.
                        encoding = encoding != null ? encoding : Charset.defaultCharset().displayName();
                        String mime = conn.getContentType();
                        return new WebResourceResponse(mime, encoding, conn.getInputStream());
                    }
                } catch (Exception e) {
                    // Any failure while fetching falls through to default loading of the original
                    // URL.
                    e.printStackTrace();
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        webView.loadUrl(Url);
    }

    public static String injectIsParams(String url) {
        try {
            if (url.startsWith("https://maps.googleapis.com/maps/api/place/js/AutocompletionService.GetPredictions")) {
                // For prediction requests, the text between "?1s" and the next "&" is encoded on
                // its own first. After the whole URL is decoded, that span in the decoded text is
                // swapped for the encoded copy, so the query text is encoded one level more than
                // the rest once the URL is encoded again.
                String linkName = URLEncoder.encode(url.substring(url.indexOf("?1s") + 3, url.indexOf("&", url.indexOf("?1s"))), "UTF-8");
                url = URLDecoder.decode(url, "UTF-8");
                url = url.replace(url.substring(url.indexOf("?1s") + 3, url.indexOf("&", url.indexOf("?1s"))), linkName);
                url = URLEncoder.encode(url, "UTF-8");
            } else {
                url = URLDecoder.decode(url, "UTF-8");
                url = URLEncoder.encode(url, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // GMAP_TRANSFER is added even after an exception, using the URL as far as it was
        // processed; for example, with no "&" after "?1s", the original URL is used.
        return UrlConst.GMAP_TRANSFER + url;
    }

    private void initListener() {
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // While a drag moves over the web view, focus moves to the action bar and
                        // the soft keyboard is hidden, so an input field in the page stops
                        // receiving typed text.
                        if (v.hasFocus()) {
                            v.clearFocus();
                            actionBar.setFocusable(true);
                            actionBar.setFocusableInTouchMode(true);
                            actionBar.requestFocus();
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        break;
                }
                // Returning false lets the web view still handle the touch, so scrolling and map
                // panning continue.
                return false;
            }
        });
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        if (progressLayout != null
                && !progressLayout.isProgress()) {
            progressLayout.showProgress();
        }
    }

    @Override
    public void onPageFinished(String url) {
        if (progressLayout != null
                && progressLayout.isProgress()) {
            progressLayout.showContent();
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        progressLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @OnClick({R.id.logoLayout, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.tvSubmit:
                // Runs getLatlng() in the page; the picked place is returned only through
                // jsObj.fun1FromAndroid.
                webView.loadUrl("javascript:getLatlng()");
                break;
        }
    }

    /**
     * 返回选中的位置并结束当前页面
     */
    private void finishBeforeActivity(String jsonStr) {
        // Empty input shows a toast. Unparseable JSON is only logged, and the activity stays open.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                SiteMap siteMap = SiteMap.fromJson(jsonObject);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("siteMap", siteMap);
                intent.putExtras(bundle);
                // The caller reads the place from the "siteMap" extra under result code 1001.
                setResult(1001, intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show("地图出现故障，稍后尝试!");
        }
    }

    @Override
    protected void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops only the in-memory cache before the web view is destroyed; disk files are kept.
        webView.clearCache(false);
        webView.onDestroy();
        super.onDestroy();
    }

    /**
     * Bridge for page script: fun1FromAndroid runs on the web view's bridge thread and hands the
     * JSON straight to finishBeforeActivity.
     */
    class JavaScriptObject {
        @JavascriptInterface
        public void fun1FromAndroid(String jsonStr) {
            finishBeforeActivity(jsonStr);
        }
    }
}
