/*
 * Shows a web map page and returns the place the user picks to the calling activity. A caller
 * starts it with startActivityForResults and the page URL. onCreate binds views, reads the URL,
 * configures the WebView and a JavaScript bridge named jsObj, then loads the page. Requests to
 * maps.googleapis.com are intercepted and re-fetched from a transfer address built by
 * injectIsParams. Tapping submit runs the page's getLatlng(). When the page calls
 * jsObj.fun1FromAndroid with JSON, it is turned into a SiteMap and sent back as the activity
 * result.
 */
package com.lordavex.android.activity;

import com.lordavex.android.consts.UrlConst;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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

public class WebMapViewActivity extends BaseActivity implements AdvancedWebView.Listener {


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
    /**
     * Read from the "Url" extra and loaded once in initWebView; it is null if the extra was not
     * set.
     */
    private String Url;

    public static void startActivityForResults(Activity activity, int requestCode, String Url) {
        Intent intent = new Intent(activity, WebMapViewActivity.class);
        // The key "Url" must match the one read in initIntent.
        intent.putExtra("Url", Url);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initView touches webView, and Url must be
        // read before initWebView loads it. If initIntent calls finish(), the remaining steps
        // still run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_map_view);
        ButterKnife.bind(this);
        initIntent();
        initView();
        initWebView();
        initListener();
    }

    /**
     * 初始化数据
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            Url = intent.getStringExtra("Url");
        }
    }

    /**
     * 初始化控件
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initView() {
        // Registers this activity for the page callbacks below (onPageStarted, onPageFinished,
        // onPageError and the rest).
        webView.setListener(this, this);
        webView.setThirdPartyCookiesEnabled(true);
        webView.setCookiesEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        //解决乱码问题
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Page script can call jsObj.fun1FromAndroid(json), which hands the chosen place to
        // finishBeforeActivity.
        webView.addJavascriptInterface(new JavaScriptObject(), "jsObj");
    }


    /**
     * 初始化Webview设置
     */
    private void initWebView() {
        try {
            // Appends the app's version code to the default user agent, so for versionCode 42 the
            // string ends in "Version:42". If the package lookup fails, the error is only logged
            // and the default agent is kept.
            PackageManager manager = LordavexApplication.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(LordavexApplication.getContext().getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info != null) {
                String version = info.versionCode + "";
                webView.getSettings().setUserAgentString(String.format(webView.getSettings().getUserAgentString() + " From:7zhouAndroid Version:%s", version));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                try {
                    // Google Maps requests are fetched through the transfer server instead
                    if (url.startsWith("https://maps.googleapis.com/")) {
                        URL injectedUrl = new URL(injectIsParams(url));
                        HttpURLConnection conn = (HttpURLConnection) injectedUrl.openConnection();
                        conn.setRequestProperty("Accept-Charset", "utf-8");
                        conn.setRequestProperty("contentType", "utf-8");
                        conn.setRequestMethod("GET");
                        String encoding;
                        // Uses the response's Content-Encoding header if there is one, else the
                        // platform default charset name. Reading this header is what opens the
                        // connection, after the request properties are set.
                        if (conn.getContentEncoding() != null) {
                            encoding = conn.getContentEncoding();
                        } else {
                            encoding = Charset.defaultCharset().displayName();
                        }
                        String mime = conn.getContentType();
                        return new WebResourceResponse(mime, encoding, conn.getInputStream());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldInterceptRequest(view, url);
            }

        });
        webView.loadUrl(Url);
    }


    /**
     * Builds the transfer server URL carrying the encoded original request URL.
     */
    public static String injectIsParams(String params) {
        // For autocomplete requests, the query after "?1s" (up to the next "&") keeps its own
        // encoding inside the doubly encoded URL. For example, "?1sa+b&" gives link "a+b", encoded
        // as "a%2Bb". Decoding the whole URL gives "?1sa b&", replacing "a b" gives "?1sa%2Bb&",
        // and the final encoding gives "%3F1sa%252Bb%26". Other URLs are decoded then re-encoded
        // whole, so the URL becomes one query value after the transfer prefix. If an exception is
        // thrown, the prefix is joined with whatever params holds at that point.
        try {
            if (params.startsWith("https://maps.googleapis.com/maps/api/place/js/AutocompletionService.GetPredictions")) {
                String link = params.substring(params.indexOf("?1s") + 3, params.indexOf("&", params.indexOf("?1s")));
                String returnParams = URLEncoder.encode(link, "UTF-8");
                params = URLDecoder.decode(params, "UTF-8");
                params = params.replace(params.substring(params.indexOf("?1s") + 3, params.indexOf("&", params.indexOf("?1s"))), returnParams);
                params = URLEncoder.encode(params, "UTF-8");
            } else {
                params = URLDecoder.decode(params, "UTF-8");
                params = URLEncoder.encode(params, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return UrlConst.GMAP_TRANSFER + params;
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On a drag while the WebView has focus, focus moves to the action bar and the
                // keyboard is hidden. Returning false lets the WebView still scroll.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (v.hasFocus()) {
                            v.clearFocus();
                            actionBar.setFocusable(true);
                            actionBar.setFocusableInTouchMode(true);
                            actionBar.requestFocus();
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first. When there is none, finish() is called and the event
        // still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// back键监听
            if (webView.canGoBack()) {
                webView.goBack();// 返回上一页
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // The isProgress checks keep repeated start or finish callbacks from toggling the progress
        // view again.
        if (progressLayout != null && !progressLayout.isProgress()) {
            progressLayout.showProgress();
        }
    }

    @Override
    public void onPageFinished(String url) {
        if (progressLayout != null && progressLayout.isProgress()) {
            progressLayout.showContent();
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // On error the progress view is hidden outright, keeping its space, rather than switching
        // to content.
        progressLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    /**
     * 点击事件处理
     */
    @OnClick({R.id.logoLayout, R.id.tvSubmit})
    public void onClick(View view) {
        // The logo finishes with no result set. Submit asks the page to compute its position; the
        // answer comes back later through jsObj, not from this call.
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.tvSubmit:
                webView.loadUrl("javascript:getLatlng()");
                break;
        }
    }

    private void finishBeforeActivity(String jsonStr) {
        // An empty or null string shows a toast and keeps the map open. A JSON or SiteMap parse
        // failure is only logged, with no toast, and the activity stays open. On success the
        // caller gets result code 1001 with the place under "siteMap".
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                SiteMap siteMap = SiteMap.fromJson(jsonObject);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("siteMap", siteMap);
                intent.putExtras(bundle);
                setResult(1001, intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show("地图出现故障，稍后尝试!");
        }
    }

    class JavaScriptObject {
        @JavascriptInterface
        // sdk17版本以上加上注解
        public void fun1FromAndroid(String jsonStr) {
            finishBeforeActivity(jsonStr);
        }
    }

    @Override
    protected void onResume() {
        // Lifecycle events are forwarded so the WebView pauses and resumes its page along with the
        // activity.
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
        // Passing false clears only the in-memory cache and leaves cached files on disk.
        webView.clearCache(false);
        webView.onDestroy();
        super.onDestroy();
    }
}
