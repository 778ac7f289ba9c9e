/*
 * Shows a screen with a web view that loads a fixed chat page over https and a TravelListFragment
 * placed in frameContent. The track and travels buttons open other screens, and the logo area
 * closes this one. The web view exposes a JavaScript bridge named galmeto. Its getSession call
 * hops to the main thread and answers by calling the page's receiveSession function. Session data
 * is sent only when the current page is https on the same host as sessionUrl.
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
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.UrlUtils;
import com.framework.android.tool.logger.Logger;
import com.framework.android.view.AdvancedWebView;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.fragment.travel.TravelListFragment;
import com.lordavex.android.model.SESSION;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackTravelsActivity extends BaseActivity implements AdvancedWebView.Listener{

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

    @Bind(R.id.btTrack)
    Button btTrack;
    @Bind(R.id.btTravels)
    Button btTravels;
    @Bind(R.id.tvTitle)
    TextView textView1;
    @Bind(R.id.linear1)
    LinearLayout linear1;
    @Bind(R.id.frameContent)
    FrameLayout frameContent;
    private TravelListFragment travelListFragment;

    public static void startActivityForResult(Activity activity, int request_code){
        Intent intent = new Intent(activity , TrackTravelsActivity.class);
        activity.startActivityForResult(intent, request_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_travels);
        // Binding must follow setContentView because the binder looks the views up in the inflated
        // layout; the init calls after it rely on those fields.
        ButterKnife.bind(this);
        initView();
        initWebView();
        initFragmet();
    }

    private void initView() {
        webView.setListener(this, this);
        webView.setThirdPartyCookiesEnabled(false);
        webView.setCookiesEnabled(false);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("GBK");// 设置字符编码

        try {
            // 获取当前应用的包信息，把版本号附加到 User-Agent
            PackageManager pm = LordavexApplication.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(LordavexApplication.getContext().getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // Example: a version code of 42 gives the existing agent string followed by "
                // From:7zhouAndroid Version:42". If the package lookup fails, the agent is left
                // unchanged and only the stack trace is printed.
                String versionCode = "" + pi.versionCode;
                webView.getSettings().setUserAgentString(String.format(webView.getSettings().getUserAgentString() + " From:7zhouAndroid Version:%s", versionCode));
            }
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        Logger.i("mWebView.getSettings().getUserAgentString() = " + webView.getSettings().getUserAgentString());

        // Page script calls galmeto.getSession(), and the reply comes back through the page's
        // receiveSession function rather than as a return value.
        webView.addJavascriptInterface(new SessionJavaScriptInterface(), "galmeto");

        String url = "https://webim.qiao.baidu.com/im/index?siteid=YOUR_SITE_ID&ucid=YOUR_UCID&type_id=100";
        // sessionUrl is stored before loading because the bridge compares the host of the current
        // page against it before handing out session data.
        sessionUrl = url;
        webView.loadUrl(url, isNotCache);
    }

    private void initFragmet() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        travelListFragment = new TravelListFragment();
        ft.add(R.id.frameContent, travelListFragment);
        ft.show(travelListFragment);
        // commit is asynchronous, so the fragment is not yet attached when onCreate returns.
        ft.commit();
    }

    @OnClick({R.id.logoLayout, R.id.btTrack, R.id.btTravels})
    public void onClick(android.view.View view) {
        // Both buttons use request code 1000 and leave this screen open; only the logo area calls
        // finish.
        switch(view.getId()) {
            case R.id.btTrack:{
                TrackActivity.startActivityForResult(this, 1000);
                break;
            }
            case R.id.btTravels:{
                MyTravelsBookActivity.startActivityForResult(this,1000);
                break;
            }
            case R.id.logoLayout:{
                finish();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * The remaining listener callbacks are empty, so this activity does nothing for page starts,
     * finishes, errors, download requests or external link requests.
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
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    /**
     * The handler is created when the activity is constructed on the main thread, so posted work
     * runs there. The bridge needs this because JavaScript calls arrive on a separate WebView
     * thread.
     */
    private Handler mHandler = new Handler();

    private boolean isNotCache = false;

    private String sessionUrl;


    /**
     * Example: with a session present and an https page on the same host, session JSON {"a":1} is
     * passed through JSONObject.quote as the string literal "{\"a\":1}", so receiveSession gets a
     * string to parse. In every other case, including a JSON failure, it is called with no
     * argument.
     */
    class SessionJavaScriptInterface {
        @JavascriptInterface
        public void getSession() {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    try {

                        String currentUrl = webView.getUrl();
                        if (SESSION.getInstance().isNull()
                                || currentUrl == null
                                || !currentUrl.toLowerCase(java.util.Locale.US).startsWith("https://")
                                || !UrlUtils.isSameHost(sessionUrl, currentUrl)) {
                            webView.loadUrl("javascript:receiveSession()");
                        } else {
                            webView.loadUrl(String.format("javascript:receiveSession(%s)",
                                    JSONObject.quote(SESSION.getInstance().toJson().toString())));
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
