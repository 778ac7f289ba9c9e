/*
 * Shows a destination page in a web view and turns links that the page follows into native
 * screens. A caller starts it through startActivityForResult with a destination name and the URL
 * to load. onCreate binds the views, reads those two extras, sets the title and listener, then
 * configures and loads the web view, in that order, because each step uses fields the previous one
 * sets. Every link navigation passes through dealWithUrl, which either launches another activity
 * and consumes the URL or lets the web view load it. Page script can ask for the app session
 * through the galmeto bridge, which answers by calling receiveSession in the page.
 */
package com.lordavex.android.activity.shequ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.UrlUtils;
import com.framework.android.view.AdvancedWebView;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.CustomPageActivity;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.ProductListActivity;
import com.lordavex.android.activity.ShoppingCartActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.FILTER;
import com.lordavex.android.model.SESSION;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AdvancedWebView.Listener so that page start, finish and error events drive the
 * progress layout.
 */
public class WebLocationActivity extends BaseActivity implements AdvancedWebView.Listener {
    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.tvClose)
    TextView tvClose;
    @Bind(R.id.webView)
    AdvancedWebView webView;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;
    /**
     * Sent with the in-place reloads in dealWithUrl; nothing in this class adds entries to it.
     */
    private Map<String, String> mHttpHeaders = new HashMap<>();

    private String navigate_url;// 导航网址
    private String destName;// 目的地名称
    /**
     * Created when the activity is constructed, so it posts to the main thread; the JavaScript
     * bridge uses it to reach the web view.
     */
    private Handler mHandler = new Handler();

    /**
     * Packs all five strings into the extras; initIntent reads back only destName and
     * navigate_url.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String destName, String destId,
                                              String longitude, String latitude, String navigate_url) {
        Intent intent = new Intent(activity, WebLocationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("destName", destName);
        bundle.putString("destId", destId);
        bundle.putString("longitude", longitude);
        bundle.putString("latitude", latitude);
        bundle.putString("navigate_url", navigate_url);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_location);
        ButterKnife.bind(this);
        // initIntent must run before initView and initWebView, because they use destName and
        // navigate_url.
        initIntent();
        initView();
        initWebView();
    }

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        destName = bundle.getString("destName");
        navigate_url = bundle.getString("navigate_url");
    }

    private void initView() {
        title.setText(destName);
        webView.setListener(this, this);
        // Cookies are turned off for this view, including third-party cookies.
        webView.setThirdPartyCookiesEnabled(false);
        webView.setCookiesEnabled(false);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // GBK is the charset used for pages that declare none.
        webView.getSettings().setDefaultTextEncodingName("GBK");
        try {
            PackageManager pm = LordavexApplication.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(LordavexApplication.getContext().getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionCode = pi.versionCode + "";
                // Appends a suffix carrying the package versionCode to the default user agent; for
                // example, versionCode 42 gives "<default agent> From:7zhouAndroid Version:42". If
                // the package lookup fails, the default agent is kept.
                webView.getSettings().setUserAgentString(String.format(webView.getSettings().getUserAgentString() + " From:7zhouAndroid Version:%s", versionCode));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Exposes SessionJavaScriptInterface to page script as the global object galmeto.
        webView.addJavascriptInterface(new SessionJavaScriptInterface(), "galmeto");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the web view the URL was handled, so it does not load it;
                // otherwise super lets it load normally.
                if (dealWithUrl(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Cookie", new Date().toString());
        webView.loadUrl(navigate_url);
    }

    @OnClick({R.id.logoLayout, R.id.tvClose})
    public void onClick(View view) {
        switch (view.getId()) {
            // Finishing without setResult gives the caller RESULT_CANCELED, while tvClose returns
            // code 1001 with the launching intent, and its extras, as data.
            case R.id.logoLayout:
                finish();
                break;
            case R.id.tvClose:
                setResult(1001, getIntent());
                finish();
                break;
        }
    }

    /**
     * Tests the URL against the UrlConst markers with contains, in a fixed order, so the first
     * marker found wins. It returns true when it has handled the URL and false to let the web view
     * load it.
     */
    private boolean dealWithUrl(String url) {
        if (url.contains(UrlConst.WEB_INDEX)) {//首页
            // Each handled branch stops the current load first, so the page does not keep
            // navigating behind the native screen.
            webView.stopLoading();
            Intent intent = new Intent(this, MainActivity.class);
            // MainActivity receives the same marker both as its action and as the web_activity
            // extra, and this activity closes.
            intent.setAction(UrlConst.WEB_INDEX);
            intent.putExtra("web_activity", UrlConst.WEB_INDEX);
            startActivity(intent);
            finish();
            return true;
        } else if (url.contains(UrlConst.WEB_FLOW)) {//购物车
            webView.stopLoading();
            // A negative request code means no result comes back, and this activity stays open
            // beneath the cart.
            ShoppingCartActivity.startActivityForResult(this, -1, null);
            return true;
        } else if (url.contains(UrlConst.WEB_USER)) {//个人中心
            webView.stopLoading();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction(UrlConst.WEB_USER);
            intent.putExtra("web_activity", UrlConst.WEB_USER);
            startActivity(intent);
            finish();
            return true;
        } else if (url.contains(UrlConst.WEB_SEARCH)) {//搜索
            webView.stopLoading();
            Map<String, String> urlParameter = UrlUtils.URLRequest(url);
            // With no keywords, the same URL is loaded again in this web view instead of opening a
            // native screen.
            if (StringUtils.isBlank(urlParameter.get("keywords"))) {//关键词为空
                webView.loadUrl(url, mHttpHeaders);
            } else {
                try {
                    // Keywords are URL-decoded as UTF-8 and sent to the product list as FILTER
                    // JSON, for example "keywords=red%20tea" becomes "red tea". Any failure,
                    // including JSON building, falls back to loading the URL here.
                    String keywords = URLDecoder.decode(urlParameter.get("keywords"), "utf-8");
                    FILTER filter = new FILTER();
                    filter.keywords = keywords;
                    ProductListActivity.startActivityForResult(this, -1, filter.toJson().toString());
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    webView.loadUrl(url, mHttpHeaders);
                }
            }
            return true;
        } else if (url.contains(UrlConst.WEB_GOODS)) {//单品
            webView.stopLoading();
            Map<String, String> urlParameter = UrlUtils.URLRequest(url);
            // A blank id still consumes the URL, so the page simply stays where it was.
            if (StringUtils.isBlank(urlParameter.get("id"))) {
            } else {
                try {
                    String id = URLDecoder.decode(urlParameter.get("id"), "utf-8");
                    // The product detail screen opens on top of this one; this activity is not
                    // finished.
                    ProductDetailActivity.startActivity(this, id, "0", "222");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return true;
        } else if (url.contains(UrlConst.CSSTOM)) { // 自定义页
            webView.stopLoading();
            CustomPageActivity.startActivityForResult(this, 1000);
            return true;
        } else if (url.contains(UrlConst.DEST_SERVICE)) {//目的地服务点
            webView.stopLoading();
            // The destination id is read from between the first "list" and the first ".html". For
            // example, ".../list12-34.html" yields "12-34", which splits into ["12","34"], and the
            // last piece, "34", becomes dest_id.
            int start = url.indexOf("list");
            int end = url.indexOf(".html");
            // Returns early, still consuming the URL, when either marker is missing or ".html"
            // comes before the end of "list".
            if (start < 0 || end < start + 4) {
                return true;
            }
            String[] destIds = url.substring(start + 4, end).split("-");
            if (destIds == null || destIds.length == 0) {
                return true;
            }
            FILTER filter = new FILTER();
            filter.dest_id = destIds[destIds.length - 1];
            try {
                // If the filter cannot be turned into JSON, no screen opens, but the URL is still
                // consumed.
                ProductListActivity.startActivityForResult(this, -1, filter.toJson().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        // No marker matched, so the web view loads the URL itself.
        return false;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // Switches to the spinner only when it is not already showing, so repeated start events
        // during redirects do not restart it.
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
        // On an error the progress layout is hidden completely instead of showing content.
        progressLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    protected void onResume() {
        // Forwards the activity lifecycle to the web view, so page timers and media follow the
        // screen's visibility.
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
        // Passing false clears only the in-memory cache and keeps files on disk.
        webView.clearCache(false);
        webView.onDestroy();
        super.onDestroy();
    }

    public class SessionJavaScriptInterface {
        SessionJavaScriptInterface() {
        }

        @JavascriptInterface
        public void getSession() {
            // Bridge methods run on a background thread, while the web view may only be used from
            // its UI thread, so the work is posted through mHandler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The session is offered only while the current page has the same host as
                    // navigate_url; otherwise the call is dropped and the page gets no reply.
                    if (!UrlUtils.isSameHost(navigate_url, webView.getUrl())) {
                        return;
                    }
                    try {
                        // With no session, receiveSession is called without an argument.
                        if (SESSION.getInstance().isNull()) {
                            webView.loadUrl("javascript:receiveSession()");
                        } else {
                            // JSONObject.quote wraps the session JSON in double quotes and escapes
                            // the quotes inside it, so the page receives a string to parse. For
                            // example, {"a":1} is passed as "{\"a\":1}".
                            webView.loadUrl(String.format("javascript:receiveSession(%s)", JSONObject.quote(SESSION.getInstance().toJson().toString())));
                        }
                    } catch (JSONException e) {
                        // A serialization failure sends the same call with no argument, so the
                        // page always gets a reply once the host check passes.
                        webView.loadUrl("javascript:receiveSession()");
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
