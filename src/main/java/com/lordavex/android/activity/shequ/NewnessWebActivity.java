/*
 * Shows one community article inside an embedded web view and adds native controls around it:
 * favourite, comment, share, a list shortcut and a collapsible game menu. `onCreate` binds views,
 * reads the article id, creates the model fetch and then requests the article detail. When that
 * response arrives, `OnMessageResponse` loads the article URL and fills in the favourite state.
 * Favourite and comment actions go back through the same model fetch, and each reply updates the
 * shared `newnessWebBean` and the views. Navigations inside the page go through `dealWithUrl`,
 * which can hand certain links to native screens. Page scripts can ask for the login session
 * through the JavaScript bridge.
 */
package com.lordavex.android.activity.shequ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.UrlUtils;
import com.framework.android.view.AdvancedWebView;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.CustomPageActivity;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.ProductListActivity;
import com.lordavex.android.activity.ShoppingCartActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.FILTER;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.instrument.ReminderBean;
import com.lordavex.android.modelfetch.shequ.NewnessWebModelFetch;
import com.lordavex.android.tool.ShareTool;
import com.lordavex.android.view.instrument.MedalReminderPopWindow;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class NewnessWebActivity extends BaseActivity implements AdvancedWebView.Listener, BusinessResponse {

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
    @Bind(R.id.webView)
    AdvancedWebView webView;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;
    @Bind(R.id.lyComment_1)
    LinearLayout lyComment1;
    @Bind(R.id.lyFavour)
    LinearLayout lyFavour;
    @Bind(R.id.ywGameMenuLine)
    LinearLayout ywGameMenuLine;
    @Bind(R.id.ywGameLogo)
    ImageView ywGameLogo;
    @Bind(R.id.ywGameFra)
    FrameLayout ywGameFra;
    @Bind(R.id.ywGameMenu)
    RelativeLayout ywGameMenu;
    @Bind(R.id.etComment)
    EditText etComment;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.lyComment)
    LinearLayout lyComment;
    @Bind(R.id.tvFavour)
    TextView tvFavour;
    @Bind(R.id.ivFavour)
    ImageView ivFavour;
    @Bind(R.id.ivNewnessList)
    ImageView ivNewnessList;
    @Bind(R.id.lyShare)
    LinearLayout lyShare;

    /**
     * Read from the `article_id` intent extra in `initIntent`. It is null if the screen was
     * started without that extra.
     */
    private String article_id;

    private Handler mHandler = new Handler();
    /**
     * Nothing in this class adds entries, so it is an empty header map. It is only passed to
     * `loadUrl` when a search link is loaded in place.
     */
    private Map<String, String> mHttpHeaders = new HashMap<>();

    private InputMethodManager imm;
    private NewnessWebModelFetch newnessWebModelFetch;

    /**
     * Launches this screen and stores the article id under the `article_id` key, which
     * `initIntent` reads back.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String article_id) {
        Intent intent = new Intent(activity, NewnessWebActivity.class);
        intent.putExtra("article_id", article_id);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The order of these calls matters. `ButterKnife.bind` must run before any method that touches
     * a bound view. `initIntent` must set `article_id` before the detail request. `initModelFetch`
     * must register this activity as the listener before the request, or its response would not
     * reach `OnMessageResponse`.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newness_web);
        ButterKnife.bind(this);
        initIntent();
        initData();
        initModelFetch();
        initView();
        initWebView();
        initListener();
        requestGetArticleDetail(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initIntent() {
        this.article_id = getIntent().getStringExtra("article_id");
    }

    private void initData() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initModelFetch() {
        newnessWebModelFetch = new NewnessWebModelFetch(this);
        newnessWebModelFetch.addResponseListener(this);
    }

    /**
     * The reload button is not a bound field, so it is looked up here; tapping it repeats the
     * article-detail request with a fresh dialog. Passing `true` to `ywGameLogoTurn` starts the
     * game logo in its turned position.
     */
    private void initView() {
        TextView reload = (TextView) this.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGetArticleDetail(SweetAlertDialog.getSweetAlertDialog(NewnessWebActivity.this));
            }
        });
        webView.setListener(this, this);
        webView.setThirdPartyCookiesEnabled(true);
        webView.setCookiesEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        ywGameLogoTurn(true);
    }

    /**
     * Appends the app's version code to the WebView user agent, so a user agent "X" with version
     * code 42 becomes "X From:7zhouAndroid Version:42". A missing package is only logged, and the
     * default user agent stays in place. Then it exposes `SessionJavaScriptInterface` to page
     * scripts under the name `galmeto`, and sends each in-page navigation through `dealWithUrl`.
     */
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
        webView.addJavascriptInterface(new SessionJavaScriptInterface(), "galmeto");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView that the navigation has been handled, so it
                // does not load the URL itself.
                if (dealWithUrl(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Returns true when `url` contains one of the known markers and the link has been handled
     * here. The markers are tested in this order, and the first match wins. A URL that matches
     * none returns false, and the WebView loads it normally. Each matching branch calls
     * `stopLoading` first, so the page does not go on with the navigation.
     */
    private boolean dealWithUrl(String url) {
        if (url.contains(UrlConst.WEB_INDEX)) { //返回到首页
            webView.stopLoading();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction(UrlConst.WEB_INDEX);
            intent.putExtra("web_activity", UrlConst.WEB_INDEX);
            startActivity(intent);
            finish();
            return true;
        } else if (url.contains(UrlConst.WEB_FLOW)) { //去购物车页面
            webView.stopLoading();
            // A negative request code means Android delivers no result for this launch. Unlike the
            // home and user-centre branches, this one does not finish the screen, so Back returns
            // to the article.
            ShoppingCartActivity.startActivityForResult(NewnessWebActivity.this, -1, null);
            return true;
        } else if (url.contains(UrlConst.WEB_USER)) { //去个人中心页面
            webView.stopLoading();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction(UrlConst.WEB_USER);
            intent.putExtra("web_activity", UrlConst.WEB_USER);
            startActivity(intent);
            finish();
            return true;
        } else if (url.contains(UrlConst.WEB_SEARCH)) { //去搜索页面
            webView.stopLoading();
            // A non-blank `keywords` value is URL-decoded and put into a `FILTER` as JSON for the
            // product list, and then this screen closes. If decoding or building the JSON throws,
            // or the value is blank, the same URL is loaded inside this WebView instead. It still
            // returns true, because that explicit `loadUrl` has already taken care of the
            // navigation.
            Map<String, String> mPrarms = UrlUtils.URLRequest(url);
            if (!StringUtils.isBlank(mPrarms.get("keywords"))) {
                try {
                    String keywords = java.net.URLDecoder.decode(mPrarms.get("keywords"), "utf-8");
                    FILTER filter = new FILTER();
                    filter.keywords = keywords;
                    ProductListActivity.startActivityForResult(NewnessWebActivity.this, -1, filter.toJson().toString());
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    webView.loadUrl(url, mHttpHeaders);
                }

            } else {
                webView.loadUrl(url, mHttpHeaders);
            }
            return true;
        } else if (url.contains(UrlConst.WEB_GOODS)) {
            webView.stopLoading();
            Map<String, String> mPrarms = UrlUtils.URLRequest(url);
            // If the goods link has no `id`, it is swallowed: loading has already stopped and no
            // other screen opens.
            if (StringUtils.isBlank(mPrarms.get("id"))) {

                return true;
            } else {
                try {
                    String id = URLDecoder.decode(mPrarms.get("id"), "utf-8");
                    ProductDetailActivity.startActivity(NewnessWebActivity.this, id, "0", "222");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return true;

            }
        } else if (url.contains(UrlConst.CSSTOM)) {  //定制游截取
            webView.stopLoading();
            CustomPageActivity.startActivityForResult(NewnessWebActivity.this, 1000);
            return true;
        } else if (url.contains(UrlConst.DEST_SERVICE)) { //根据地区搜索商品
            webView.stopLoading();
            // Takes the text between the first "list" and ".html", splits it on '-', and uses the
            // last piece as the destination id. For example "…/list12-34.html" gives "12-34", then
            // ["12", "34"], then dest_id "34". If "list" is missing, or ".html" comes before the
            // end of "list", nothing opens. If the two are adjacent, the text is empty and splits
            // to [""], so dest_id becomes "".
            int start = url.indexOf("list");
            int end = url.indexOf(".html");
            if (start < 0 || end < start + 4) {
                return true;
            }
            String[] dest_ids = url.substring(start + 4, end).split("-");
            if (dest_ids != null && dest_ids.length != 0) {
                FILTER filter = new FILTER();
                filter.dest_id = dest_ids[dest_ids.length - 1];
                try {
                    ProductListActivity.startActivityForResult(NewnessWebActivity.this, -1, filter.toJson().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // The progress view is only switched when its current state differs. The same check in
        // `onPageFinished` keeps repeated callbacks from re-triggering the switch.
        if ((progressLayout != null) && (!progressLayout.isProgress())) {
            progressLayout.showProgress();
        }
    }

    @Override
    public void onPageFinished(String url) {
        if ((progressLayout != null) && (progressLayout.isProgress())) {
            progressLayout.showContent();
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Uses INVISIBLE rather than GONE, so the layout keeps its space and the error leaves a
        // blank area.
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
        // The WebView is resumed before the superclass call here, and `onPause` pauses it before
        // its superclass call, so the page's timers and media follow the activity's visibility.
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
        // The `false` argument clears the WebView's in-memory cache but leaves its disk files.
        // This runs before `webView.onDestroy` tears the view down.
        webView.clearCache(false);
        webView.onDestroy();
        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        if (etComment.hasFocus()) {
                            etComment.clearFocus();
                            actionBar.setFocusable(true);
                            actionBar.setFocusableInTouchMode(true);
                            actionBar.requestFocus();

                            lyComment.setVisibility(View.GONE);
                            ywGameMenu.setVisibility(View.VISIBLE);

                            imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                        }
                        break;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.ivNewnessList, R.id.logoLayout, R.id.lyComment_1, R.id.lyFavour, R.id.tvSave, R.id.ywGameLogo, R.id.lyShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.ivNewnessList:
                NewnessListActivity.startActivityForResult(NewnessWebActivity.this, 1000);
                break;
            case R.id.ywGameLogo:
                // After `setVisibility`, `isShown` gives the new state, so the logo turns in step
                // with the menu. `isShown` is also false if an ancestor is hidden or the view is
                // detached, and in that case the logo turns back.
                ywGameMenuLine.setVisibility(ywGameMenuLine.isShown() ? View.GONE : View.VISIBLE);
                ywGameLogoTurn(ywGameMenuLine.isShown());
                break;
            case R.id.lyComment_1:
                // Commenting and favouriting both need a logged-in session. Without one, the
                // sign-in screen opens with request code 1000 and nothing else happens on this
                // tap.
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(this, 1000);
                    break;
                }
                lyComment.setVisibility(View.VISIBLE);
                ywGameMenu.setVisibility(View.GONE);
                lyComment1.clearFocus();
                etComment.setFocusable(true);
                etComment.setFocusableInTouchMode(true);
                etComment.requestFocus();

                // Focus moves from the comment button to the EditText before the keyboard is
                // forced open, so typing goes into `etComment`.
                imm.showSoftInput(etComment, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.lyFavour:
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(this, 1000);
                    break;
                }
                // Chooses the request from the cached `is_favour` flag, where "1" means already
                // favoured. The reply to either request flips the flag in `OnMessageResponse`, so
                // the next tap sends the opposite request.
                if (newnessWebModelFetch.newnessWebBean.getIs_favour().equals("1")) {
                    reuqestArticleUnfavour();
                } else {
                    requestArticleFavour();
                }
                break;
            case R.id.tvSave:
                // Unlike the two cases above, sending a comment has no session check here. The
                // text is sent exactly as typed, even if empty, with data type "1".
                requestAddArticleComment(
                        newnessWebModelFetch.newnessWebBean.getArticle_id(),
                        etComment.getText().toString(),
                        "1");
                break;
            case R.id.lyShare:
                ShareTool.startShare(this,
                        newnessWebModelFetch.newnessWebBean.getDescription(),
                        newnessWebModelFetch.newnessWebBean.getFile_url(),
                        newnessWebModelFetch.newnessWebBean.getTitle(),
                        newnessWebModelFetch.newnessWebBean.getArticle_url());
                break;
            default:
                break;
        }
    }

    /**
     * 请求资讯详情接口
     */
    private void requestGetArticleDetail(SweetAlertDialog sweetAlertDialog) {
        newnessWebModelFetch.getArticleDetail(article_id, sweetAlertDialog);
    }

    /**
     * 请求资讯收藏
     */
    private void requestArticleFavour() {
        newnessWebModelFetch.articleFavour(newnessWebModelFetch.newnessWebBean.getArticle_id());
    }

    /**
     * 请求资讯取消收藏
     */
    private void reuqestArticleUnfavour() {
        newnessWebModelFetch.articleUnfavour(newnessWebModelFetch.newnessWebBean.getArticle_id());
    }

    /**
     * 请求添加资讯评论
     */
    private void requestAddArticleComment(String article_id, String content, String data_type) {
        newnessWebModelFetch.addArticleComment(article_id, content, data_type);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.GET_ARTICLE_DETAIL)) {
            webView.loadUrl(newnessWebModelFetch.newnessWebBean.getArticle_url());
            if (newnessWebModelFetch.newnessWebBean.getIs_favour().equals("1")) {
                ivFavour.setImageResource(R.drawable.appicon20161012_34);
                tvFavour.setTextColor(ContextCompat.getColor(this, R.color.action_bar));
            } else {
                ivFavour.setImageResource(R.drawable.appicon20161012_35);
                tvFavour.setTextColor(ContextCompat.getColor(this, R.color.gray_color));
            }
            tvFavour.setText(newnessWebModelFetch.newnessWebBean.getFavour_count());
            showOrigenalMedals();       //显示勋章
        } else if (url.equals(UrlConst.ARTICLE_FAVOUR)) {
            if (!TextUtils.isEmpty(newnessWebModelFetch.newnessWebBean.getFavour_count())) {
                newnessWebModelFetch.newnessWebBean.setFavour_count(String.valueOf(Integer.parseInt(newnessWebModelFetch.newnessWebBean.getFavour_count()) + 1));
            }
            newnessWebModelFetch.newnessWebBean.setIs_favour("1");
            ivFavour.setImageResource(R.drawable.appicon20161012_34);
            tvFavour.setTextColor(ContextCompat.getColor(this, R.color.action_bar));
            tvFavour.setText(newnessWebModelFetch.newnessWebBean.getFavour_count());
        } else if (url.equals(UrlConst.ARTICLE_UN_FAVOUR)) {
            if (!TextUtils.isEmpty(newnessWebModelFetch.newnessWebBean.getFavour_count())) {
                newnessWebModelFetch.newnessWebBean.setFavour_count(String.valueOf(Integer.parseInt(newnessWebModelFetch.newnessWebBean.getFavour_count()) - 1));
            }
            newnessWebModelFetch.newnessWebBean.setIs_favour("0");
            ivFavour.setImageResource(R.drawable.appicon20161012_35);
            tvFavour.setTextColor(ContextCompat.getColor(this, R.color.gray_color));
            tvFavour.setText(newnessWebModelFetch.newnessWebBean.getFavour_count());
        } else if (url.equals(UrlConst.ADD_ARTICLE_COMMENT)) {
            etComment.setText("");
            ToastUtils.show("评论成功!");
            webView.reload();
        }
    }

    /**
     * Left empty, so a failed request does not change the screen or hide the progress view.
     */
    @Override
    public void OnNetWorkError(int reqType, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {


    }

    /**
     * Description　：游戏标识转化动画
     */
    private void ywGameLogoTurn(boolean show) {
        // Clears any running rotation before starting the next one. `show` chooses the 0→180 turn
        // and `false` chooses the way back. `setFillAfter` keeps the logo at the end angle after
        // the animation finishes.
        ywGameLogo.clearAnimation();
        Animation mAnimation = AnimationUtils.loadAnimation(this, show ? R.anim.rotate_x_from0to180 : R.anim.rotate_x_from180to0);
        mAnimation.setFillAfter(true);
        ywGameLogo.setAnimation(mAnimation);
    }

    /**
     * 显示勋章
     */
    private void showOrigenalMedals() {
        // Opens one popup for each non-null medal in the detail, each anchored to
        // `progressLayout`. Two medals therefore open two popups, one after another.
        if ((newnessWebModelFetch.newnessWebBean != null) && (newnessWebModelFetch.newnessWebBean.getMedals() != null)
                && (newnessWebModelFetch.newnessWebBean.getMedals().size() > 0)) {
            for (ReminderBean mRemindBean : newnessWebModelFetch.newnessWebBean.getMedals()) {
                if (mRemindBean != null) {
                    MedalReminderPopWindow medalReminderPopWindow = new MedalReminderPopWindow(this, mRemindBean);
                    medalReminderPopWindow.showPopupWindow(progressLayout);
                }
            }
        }
    }

    /**
     * Returns true only when the article detail is loaded and `pageUrl` has the same host and the
     * same scheme (compared case-insensitively) as the article URL. For example, an http page on
     * the host of an https article gives false. A page URL without a scheme also gives false.
     */
    private boolean isArticleOrigin(String pageUrl) {
        if (newnessWebModelFetch.newnessWebBean == null) {
            return false;
        }
        String articleUrl = newnessWebModelFetch.newnessWebBean.getArticle_url();
        if (!UrlUtils.isSameHost(articleUrl, pageUrl)) {
            return false;
        }
        String scheme = Uri.parse(pageUrl).getScheme();
        return scheme != null && scheme.equalsIgnoreCase(Uri.parse(articleUrl).getScheme());
    }

    public class SessionJavaScriptInterface {
        SessionJavaScriptInterface() {
        }

        @JavascriptInterface
        public void getSession() {
            // The session and origin check runs inside the posted runnable, so it uses the page
            // URL at the time the runnable runs on the main thread. In the other cases — no
            // session, a page that is not the article origin, or a JSON error — `receiveSession`
            // is called with no argument, so the page gets no session data.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (SESSION.getInstance().isNull() || !isArticleOrigin(webView.getUrl())) {
                            webView.loadUrl("javascript:receiveSession()");
                        } else {
                            // pass the session JSON as a properly escaped JS string literal
                            webView.loadUrl(String.format("javascript:receiveSession(%s)", JSONObject.quote(SESSION.getInstance().toJson().toString())));
                        }
                    } catch (JSONException e) {
                        webView.loadUrl("javascript:receiveSession()");
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
