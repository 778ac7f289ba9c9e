/*
 * Shows a web page in an AdvancedWebView with share and collect buttons in the action bar. The
 * static starters put the URL and optional share, strategy or banner extras into the intent.
 * onCreate reads these in initIntent, then initView decides which buttons show, and initWebView
 * loads the page last. Links tapped in the page go through dealWithUrl, which opens native screens
 * for certain URLs, and a JavaScript bridge hands the login session to the page. Collect replies
 * arrive in OnMessageResponse, and sign-in results come back to onActivityResult through request
 * codes that resume the pending share or collect.
 */
package com.lordavex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.UrlUtils;
import com.framework.android.tool.logger.Logger;
import com.framework.android.view.AdvancedWebView;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.FILTER;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.modelfetch.ShareModelFetch;
import com.lordavex.android.modelfetch.shequ.CollectModelFetch;
import com.lordavex.android.tool.ShareTool;
import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener for mWebView's page events and as the response listener of both model
 * fetchers.
 */
public class WebViewActivity extends BaseActivity implements AdvancedWebView.Listener, BusinessResponse {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in onCreate, so both fields are
     * null before that call.
     */
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.share_banner)
    ImageView shareBanner;

    private String url;
    private AdvancedWebView mWebView;
    private ProgressLayout progressLayout;
    /**
     * initIntent defaults this to true when the intent has no is_not_cache extra, so only the two
     * boolean starters can make it false.
     */
    private boolean isNotCache = false;
    /**
     * Stays empty; dealWithUrl passes it when it reloads a search URL in place.
     */
    private Map<String, String> mHttpHeaders = new HashMap<String, String>();

    private String shareTitle, shareImage, shareUrl, shareContent, share_id;
    /**
     * Set only by the strategy starter; a non-blank value turns on the collect toggle and replaces
     * the share button's action.
     */
    private String strategyId;
    private String shareStrategyUrl;
    private String cover_url;
    private String dest_name;
    /**
     * "1" means collected and any other value means not collected; OnMessageResponse flips it
     * after each server reply.
     */
    private String isCollected;
    private String share_img_id,img_url,img_title;
    /**
     * Stays 0 unless share_img_id is present and non-empty; initView shows the banner only when
     * this equals 668.
     */
    private int share_img_id_int;
    private ImageView share;
    private ImageView ivCollect;

    private ShareModelFetch mShareModelFetch;

    private CollectModelFetch collectModelFetch;


    /**
     * Made on the main thread with the activity, so the JavaScript bridge can post web view calls
     * back onto that thread.
     */
    private Handler mHandler = new Handler();


    /**
     * These extras put initView into strategy mode: the collect toggle shows, and sharing uses the
     * cover, destination name and strategy URL. REORDER_TO_FRONT brings a running instance forward
     * instead of stacking a new one.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String url, String strategyId,String isCollected,String dest_name,String shareStrategyUrl,String cover_url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("strategyId", strategyId);
        intent.putExtra("isCollected", isCollected);
        intent.putExtra("dest_name", dest_name);
        intent.putExtra("shareStrategyUrl", shareStrategyUrl);
        intent.putExtra("cover_url", cover_url);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Sets no share or strategy extras, so both the share and collect buttons stay hidden.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * initIntent calls Integer.parseInt on any non-empty share_img_id, so the value must be an
     * integer string.
     */
    public static void startActivityForResultbanner(Activity activity, int requestCode, String url,String share_img_id,String img_url,String img_title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("share_img_id", share_img_id);
        intent.putExtra("img_url", img_url);
        intent.putExtra("img_title", img_title);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Lets the caller choose is_not_cache, and unlike the starters above it adds no reorder flag.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String url, boolean is_not_cache) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("is_not_cache", is_not_cache);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The share button appears only when shareTitle, shareImage and shareUrl are all non-blank,
     * and a share_id of "177" adds a login check before sharing.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String url, boolean is_not_cache, String shareTitle, String shareContent, String shareImage, String shareUrl, String share_id) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("is_not_cache", is_not_cache);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.putExtra("shareImage", shareImage);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("share_id", share_id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Has to run before initView, which uses actionBar and shareBanner.
        ButterKnife.bind(this);
        initActionBar();

        // initIntent fills the fields that the later steps read, and initWebView runs after
        // initView because mWebView is looked up there.
        initIntent();
        initView();
        initMethod();
        initWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        // JavaScript has to be on for pages to reach the galmeto bridge added below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("GBK");
        try {
            PackageManager pm = LordavexApplication.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(LordavexApplication.getContext().getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionCode = pi.versionCode + "";
                // Appends the versionCode to the default agent string: a versionCode of 42 gives
                // "<default> From:7zhouAndroid Version:42".
                mWebView.getSettings().setUserAgentString(String.format(mWebView.getSettings().getUserAgentString() + " From:7zhouAndroid Version:%s", versionCode));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.i("mWebView.getSettings().getUserAgentString() = " + mWebView.getSettings().getUserAgentString());
        // Page scripts can call galmeto.getSession() to ask for the session.
        mWebView.addJavascriptInterface(new SessionJavaScriptInterface(), "galmeto");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from loading a URL that dealWithUrl turned
                // into a native screen; every other URL takes the default path.
                return dealWithUrl(url) ? true : super.shouldOverrideUrlLoading(view, url);
            }

        });

        Map<String, String> extraHeaders = new HashMap<String, String>();
        // The Cookie header holds the current date string, so each load sends a different value.
        extraHeaders.put("Cookie", new Date().toString());
        mWebView.loadUrl(url, isNotCache, extraHeaders);
    }

    private void initMethod() {
        // Both fetchers report to this activity's OnMessageResponse and OnNetWorkError.
        mShareModelFetch = new ShareModelFetch(this);
        mShareModelFetch.addResponseListener(this);

        collectModelFetch = new CollectModelFetch(this);
        collectModelFetch.addResponseListener(this);
    }

    private void initActionBar() {
        TextView txtTitle = (TextView) findViewById(R.id.title);
        txtTitle.setText(getResources().getString(R.string.app_name));
        // Tapping the logo area closes the page.
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            share_img_id=intent.getStringExtra("share_img_id");
            // When the extra is null or empty, share_img_id_int keeps its default of 0.
            if(share_img_id!=null&&!share_img_id.toString().isEmpty()){
                share_img_id_int=Integer.parseInt(share_img_id);
            }
            img_url=intent.getStringExtra("img_url");
            img_title=intent.getStringExtra("img_title");

            url = intent.getStringExtra("url");
            // The default is true when the starter did not set the extra.
            isNotCache = intent.getBooleanExtra("is_not_cache", true);
            shareTitle = intent.getStringExtra("shareTitle");
            shareContent = intent.getStringExtra("shareContent");
            shareImage = intent.getStringExtra("shareImage");
            shareUrl = intent.getStringExtra("shareUrl");
            share_id = intent.getStringExtra("share_id");
            strategyId = intent.getStringExtra("strategyId");
            isCollected = intent.getStringExtra("isCollected");
            cover_url = intent.getStringExtra("cover_url");
            dest_name = intent.getStringExtra("dest_name");
            shareStrategyUrl = intent.getStringExtra("shareStrategyUrl");
        }
    }

    private void initView() {
        // No other id changes the banner's visibility here, so it keeps whatever the layout sets.
        if(share_img_id_int==668){
            shareBanner.setVisibility(View.VISIBLE);
        }
        shareBanner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The banner shares img_url and img_title with shareUrl, and passes null as the
                // intro text.
                ShareTool.startShare(WebViewActivity.this, null, img_url, img_title, shareUrl);
            }
        });
        actionBar.setBackgroundResource(R.color.action_bar);
        mWebView = (AdvancedWebView) findViewById(R.id.webView);
        mWebView.setListener(this, this);
        mWebView.setThirdPartyCookiesEnabled(false);
        // Cookies and third-party cookies are turned off for this web view.
        mWebView.setCookiesEnabled(false);
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);

        //分享
        share = (ImageView) findViewById(R.id.share);
        ivCollect = (ImageView) findViewById(R.id.ivCollect);
        // If any one of the title, image or URL is blank, the share button is hidden.
        if (StringUtils.isBlank(shareTitle) || StringUtils.isBlank(shareImage) || StringUtils.isBlank(shareUrl)) {
            share.setVisibility(View.GONE);
        } else {
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For share_id "177", a signed-out user gets a dialog: cancel shares at once,
                    // and confirm opens sign-in with request code 1001, which onActivityResult
                    // resumes as a share.
                    if (!StringUtils.isBlank(share_id) && share_id.equals("177")) {
                        if (SESSION.getInstance().isNull()) {
                            new SweetAlertDialog(WebViewActivity.this, 5).setTitleText("提示")
                                    .setContentText("该活动需要登录才能记录您的分享次数哦")
                                    .setConfirmText("登录分享").setCancelText("直接分享").setCustomImage(R.drawable.beer1).showCancelButton(true)
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            openShareTool();
                                        }
                                    })
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            SignInNewActivity.startActivityForResult(WebViewActivity.this, 1001);
                                        }
                                    }).show();
                        } else {
                            openShareTool();
                        }
                    } else {
                        openShareTool();
                    }
                }
            });
        }

        // A non-blank strategyId shows the collect toggle and forces the share button visible,
        // replacing the share listener set above.
        if(StringUtils.isBlank(strategyId)){
            ivCollect.setVisibility(View.GONE);
        }else{
            ivCollect.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);

            // The filled collect2 icon stands for "1" and the plain icon for anything else.
            if(isCollected.equals("1")){
                ivCollect.setImageResource(R.drawable.appicon20160921_collect2);
            }else{
                ivCollect.setImageResource(R.drawable.appicon20160921_collect);
            }
            ivCollect.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Signed-out users go to sign-in with request code 1002, and onActivityResult
                    // then does the toggle.
                    if (SESSION.getInstance().isNull()) { // 判断是否登录
                        SignInNewActivity.startActivityForResult(WebViewActivity.this, 1002);
                    } else { //请求服务器(取消）收藏
                        if(isCollected.equals("1")){
                            requestStrategyUnCollect();
                        }else{
                            requestStrategyCollect();
                        }
                    }
                }
            });

            share.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    String intro = "干货满满的轻攻略，涵盖多方面玩乐，让你免除做攻略之苦，真正的说走就走！";
                    ShareTool.startShare(WebViewActivity.this, intro, cover_url,dest_name , shareStrategyUrl);
                }
            });
        }
    }

    private void openShareTool() {
        // Shares the generic share fields and passes iCallbackListener, so the result comes back
        // to onComplete.
        ShareTool.startShare(this, shareContent, shareImage, shareTitle, shareUrl, iCallbackListener, false, null, true);
    }

    @Override
    protected void onResume() {
        // Lifecycle calls are passed on to mWebView so it can pause and resume with the activity.
        mWebView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // With false, clearCache empties only the in-memory cache, not disk files, before the web
        // view is torn down.
        mWebView.clearCache(false);
        mWebView.onDestroy();
        shareTitle = null;
        shareImage = null;
        shareUrl = null;
        shareContent = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // mWebView gets the result first, then this activity checks its own request codes.
        mWebView.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
        // Result 1001 means something different for each request: for 1000 (custom service) it
        // closes this page and opens the cart, for 1001 it resumes the share, and for 1002 it
        // resumes the collect toggle.
        if (requestCode == 1000 && resultCode == 1001) {
            finish();
            ShoppingCartActivity.startActivityForResult(this, -1, null);
        } else if (requestCode == 1001 && resultCode == 1001) {
            openShareTool();
        } else if (requestCode == 1002 && resultCode == 1001) {
            if ("1".equals(isCollected)) {
                requestStrategyUnCollect();
            } else {
                requestStrategyCollect();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when mWebView.onBackPressed returns true; otherwise the web
        // view has handled back itself.
        if (mWebView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // The isProgress check keeps showProgress from being called again while it is already
        // showing.
        if (progressLayout != null && !progressLayout.isProgress()) {
            progressLayout.showProgress();
        }
    }

    /**
     * Compares the URL with UrlConst markers in a fixed order using contains, so the first marker
     * found anywhere in the URL wins. On a match it stops the load and returns true. Home and
     * user-centre links reopen MainActivity with the marker as both action and extra, then close
     * this page.
     */
    private boolean dealWithUrl(String url) {
        boolean processed = false;
        if (url.contains(UrlConst.WEB_INDEX)) {// 首页
            processed = true;
            mWebView.stopLoading();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction(UrlConst.WEB_INDEX);
            intent.putExtra("web_activity", UrlConst.WEB_INDEX);
            startActivity(intent);
            finish();
        } else if (url.contains(UrlConst.WEB_FLOW)) {// 购物车
            processed = true;
            mWebView.stopLoading();
            ShoppingCartActivity.startActivityForResult(this, -1, null);
        } else if (url.contains(UrlConst.WEB_USER)) {// 个人中心
            processed = true;
            mWebView.stopLoading();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction(UrlConst.WEB_USER);
            intent.putExtra("web_activity", UrlConst.WEB_USER);
            startActivity(intent);
            finish();
        } else if (url.contains(UrlConst.WEB_SEARCH)) {// 搜索：关键字在 keywords 参数中

            processed = true;
            mWebView.stopLoading();
            // URLRequest turns the query into a map; a search URL without keywords is reloaded in
            // place with the empty header map.
            Map<String, String> rd = UrlUtils.URLRequest(url);
            if (StringUtils.isBlank(rd.get("keywords"))) {
                mWebView.loadUrl(url, mHttpHeaders);
            } else {
                try {
                    // The keywords are URL-decoded as UTF-8 before going into FILTER. Any
                    // exception here falls back to loading the URL in place.
                    String key_words = URLDecoder.decode(rd.get("keywords"), "utf-8"); // 解key_words

                    FILTER filter = new FILTER();
                    filter.keywords = key_words;

                    ProductListActivity.startActivityForResult(this, -1, filter.toJson().toString());
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    mWebView.loadUrl(url, mHttpHeaders);
                }
            }

        } else if (url.contains(UrlConst.WEB_GOODS)) {// 商品详情：商品id在 id 参数中
            processed = true;
            mWebView.stopLoading();
            Map<String, String> rd = UrlUtils.URLRequest(url);
            // A goods URL with no id still counts as handled, so nothing opens and nothing loads.
            if (StringUtils.isBlank(rd.get("id"))) {
            } else {
                try {
                    String url_id = URLDecoder.decode(rd.get("id"), "utf-8");
                    ProductDetailActivity.startActivity(this, url_id, "0", "222");// 商品id
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else if (url.contains(UrlConst.CSSTOM)) {// 定制服务
            processed = true;
            mWebView.stopLoading();
            // Started with request code 1000; a 1001 result closes this page and opens the cart in
            // onActivityResult.
            CustomPageActivity.startActivityForResult(this, 1000);
        } else if (url.contains(UrlConst.DEST_SERVICE)) {// 目的地服务：取 list 与 .html 之间最后一段作为目的地id
            processed = true;
            mWebView.stopLoading();
            // Take …/list12-34.html: the text after "list" up to ".html" is "12-34", and its last
            // dash part, "34", becomes dest_id. URLs without "list" before ".html" are still
            // reported as handled, without opening anything.
            int start = url.indexOf("list");
            int end = url.indexOf(".html");
            if (start < 0 || end < start + 4) {
                return processed;
            }
            String[] destIds = url.substring(start + 4, end).split("-");
            if (destIds == null || destIds.length == 0) {
                return processed;
            }
            FILTER filter = new FILTER();
            filter.dest_id = destIds[destIds.length - 1];
            try {
                ProductListActivity.startActivityForResult(this, -1, filter.toJson().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return processed;
    }

    @Override
    public void onPageFinished(String url) {
        // Swaps the spinner for the page content once loading ends.
        if (progressLayout != null && progressLayout.isProgress()) {
            progressLayout.showContent();
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // A load error hides the whole progress layout.
        progressLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }


    class SessionJavaScriptInterface {
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void getSession() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (SESSION.getInstance().isNull() || !UrlUtils.isSameHost(url, mWebView.getUrl())) {
                            mWebView.loadUrl("javascript:receiveSession()");
                        } else {
                            mWebView.loadUrl(String.format("javascript:receiveSession(%s)", JSONObject.quote(SESSION.getInstance().toJson().toString())));
                        }
                    } catch (JSONException e) {
                        // A JSON failure answers with no session, the same as the signed-out case.
                        mWebView.loadUrl("javascript:receiveSession()");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //分享回调
    private CallbackConfig.ICallbackListener iCallbackListener = new SocializeListeners.SnsPostListener() {

        @Override
        public void onStart() {
            ToastUtils.show("小七准备分享中....");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            // Only eCode 200 counts as success. The dialog shows only while the activity is not
            // finishing, and only a WEIXIN_CIRCLE share is reported to the server, with shareUrl
            // and share_id.
            if (eCode == 200) {
                if (!isFinishing()) { // 判断是否可用
                    new SweetAlertDialog(WebViewActivity.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE).setCustomImage(R.drawable.beer1).setTitleText("分享成功").show();

                    //分享朋友圈 告知服务器
                    if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        mShareModelFetch.sendShareResultToServiceSystem("checked_share_ok", "wx_friends", shareUrl, share_id);
                    }
                }

            } else {
                ToastUtils.show("分享失败");
            }
        }
    };


    // 请求服务器收藏
    private void requestStrategyCollect() {
        // A blank strategyId sends nothing; otherwise the value must parse as an int.
        if (!TextUtils.isEmpty(strategyId)) {
            collectModelFetch.strategyCollect(Integer.parseInt(strategyId));
        }
    }
    // 请求服务器取消收藏
    private void requestStrategyUnCollect() {
        // Follows the same rule as requestStrategyCollect, but sends the uncollect request.
        if (!TextUtils.isEmpty(strategyId)) {
            collectModelFetch.strategyUnCollect(Integer.parseInt(strategyId));
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {

        // Replies are matched by request URL and jo is not read: a collect reply sets "1" and the
        // filled icon, and an uncollect reply sets "0" and the plain icon.
        if (url.equals(UrlConst.STRATEGY_COLLECT)) {
            isCollected = "1";
            ivCollect.setImageResource(R.drawable.appicon20160921_collect2);
        }else if (url.equals(UrlConst.STRATEGY_UN_COLLECT)) {
            isCollected = "0";
            ivCollect.setImageResource(R.drawable.appicon20160921_collect);
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable,
                               JSONObject errorResponse) throws JSONException {

    }
}
