/*
 * Shows a full-width panel that shares one item to WeChat Moments, a WeChat chat, QQ or Qzone. The
 * item's text, icon, title, url and goods id arrive as launch-intent extras.
 * starAllShareXXActivity packs those values, onCreate reads them into fields through inItData and
 * creates the QQ and WeChat SDK handles, and initView then wires the buttons. Each button builds
 * its request from those fields when tapped. The WeChat and QQ paths make the SDK call on a new
 * worker thread, while Qzone makes it on the UI thread. The static instanceALL exposes the live
 * instance and is cleared again in onDestroy.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.activity.instrument.MedalActivity;
import com.lordavex.android.activity.util.MyIUiListener;
import com.lordavex.android.activity.util.Util;
import com.lordavex.android.wxapi.WXShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 分享
 */
public class AllShareXXActivity extends Activity {
    /**
     * Share values copied from the launch intent by inItData; onNewIntent does not refresh them.
     */
    private String shareContent, icon, title, url, goodId;
    @Bind(R.id.ac_all_share_xx_but_01)
    LinearLayout acAllShareXxBut01;
    @Bind(R.id.ac_all_share_xx_but_02)
    LinearLayout acAllShareXxBut02;
    @Bind(R.id.activity_all_share_text_qx)
    TextView activityAllShareTextQx;
    @Bind(R.id.ac_all_share_xx_but_03)
    LinearLayout acAllShareXxBut03;
    @Bind(R.id.ac_all_share_xx_but_04)
    LinearLayout acAllShareXxBut04;

    /**
     * Listener passed to every QQ and Qzone share call; onActivityResult hands SDK results back
     * through mTencent.
     */
    private MyIUiListener myIUiListener;
    private Tencent mTencent;
    /**
     * Extras of the latest intent, replaced in onNewIntent; the share code reads the string
     * fields, not this bundle.
     */
    private Bundle bundle;
    /**
     * Rebuilt by each shareToQQ or shareToQzone call, so it holds whichever bundle was built last.
     */
    private Bundle params;
    private JSONObject json;
    private WXShare wxShare;
    private IWXAPI api;
    /**
     * Chooses the WeChat chat variant in initView: exactly "110" sends a web page, and any other
     * value sends a mini-program card.
     */
    private String Name;
    public static AllShareXXActivity instanceALL;

    /**
     * The extra keys here must match the ones inItData reads; a null argument is stored as-is and
     * comes back as a null field.
     */
    public static void starAllShareXXActivity(Activity from, String shareContent, String icon, String title,
                                              String url, String goodId, String Name) {
        Intent intent = new Intent(from, AllShareXXActivity.class);
        intent.putExtra("shareContent", shareContent);
        intent.putExtra("icon", icon);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("goodId", goodId);
        intent.putExtra("Name", Name);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_share_xx);
        ButterKnife.bind(this);
        // Points at the most recently created instance. It is overwritten on every onCreate and is
        // cleared in onDestroy when it still points at the destroyed instance.
        instanceALL = this;
        // inItData must run before initView, because the click handlers read the fields it fills.
        inItData();
        myIUiListener = new MyIUiListener();
        // Resizing after setContentView makes the window as wide as the screen but only as tall as
        // its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        bundle = getIntent().getExtras();
        initView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only bundle changes here; shareContent, title and the other fields keep the values read
        // in onCreate, so the buttons still share the first item.
        bundle = intent.getExtras();
    }

    /**
     * 读取传入的分享参数
     */
    private void inItData() {
        Intent intent = getIntent();
        shareContent = intent.getStringExtra("shareContent");
        icon = intent.getStringExtra("icon");
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        goodId = intent.getStringExtra("goodId");
        Name=intent.getStringExtra("Name");
    }

    /**
     * 生成微信请求的transaction标识
     */
    private String buildTransaction(final String type) {
        // Example: type "webpage" at 1000 ms gives "webpage1000", and null gives just "1000". Two
        // calls in the same millisecond return the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 实例化  和 监听
     */
    private void initView() {
        activityAllShareTextQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel text closes the panel without sending anything.
                finish();
            }
        });
        acAllShareXxBut03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is built inside the worker, so Util.getHtmlByteArray, which turns
                // the icon string into the thumbnail bytes, runs off the UI thread. The same
                // pattern is used by both WeChat branches of the chat button.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //初始化一个WXWebpageObject对象
                        WXWebpageObject webpage = new WXWebpageObject();
                        //填写网页URL
                        webpage.webpageUrl = url;
                        //用WXWebpageObject对象初始化一个WXMediaMessage对象
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        //填写网页标题
                        msg.title = title;
                        msg.description = shareContent;
                        //img
                        msg.thumbData = Util.getHtmlByteArray(icon);

                        //构造一个Req
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage"); //transaction字段用于唯一标识一个请求
                        // The Timeline scene set below posts to Moments; the chat button uses the
                        // Session scene with an otherwise identical web-page message.
                        req.message = msg;
                        //表示发送给朋友圈
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        //调用api接口发送数据到微信
                        api.sendReq(req);

                    }
                }).start();
            }
        });

        acAllShareXxBut01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareToQQ builds the bundle on the UI thread and moves only the SDK call to a
                // worker.
                shareToQQ();
            }
        });
        acAllShareXxBut04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQzone();
            }
        });
        acAllShareXxBut02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name must be non-null here, since toString is called on it. Only the exact
                // string "110" chooses the plain web-page share.
                if (Name.toString().equals("110")) {
                    //微信好友
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //初始化一个WXWebpageObject对象
                            WXWebpageObject webpage = new WXWebpageObject();
                            //填写网页URL
                            webpage.webpageUrl = url;
                            //用WXWebpageObject对象初始化一个WXMediaMessage对象
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            //填写网页标题
                            msg.title = title;
                            msg.description = shareContent;
                            //img
                            msg.thumbData = Util.getHtmlByteArray(icon);

                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage"); //transaction字段用于唯一标识一个请求
                            //表示发送给微信好友
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            req.message = msg;
                            //调用api接口发送数据到微信
                            api.sendReq(req);

                        }
                    }).start();
                } else {
                    //小程序分享微信好友
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //初始化一个WXMiniProgramObject对象
                            WXMiniProgramObject webpage = new WXMiniProgramObject();
                            webpage.webpageUrl = url;
                            webpage.userName = "YOUR_MINI_PROGRAM_ID";
                            // Example: goodId "42" gives
                            // pages/goods/info/index?goods_id=42&from_app=android; a null goodId
                            // is concatenated as the text "null".
                            webpage.path = "pages/goods/info/index?goods_id=" + goodId + "&from_app=android";
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            //填写网页标题
                            msg.title = title;
                            msg.description = shareContent;
                            //img
                            msg.thumbData = Util.getHtmlByteArray(icon);

                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage"); //transaction字段用于唯一标识一个请求
                            //表示发送给微信好友
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            req.message = msg;
                            //调用api接口发送数据到微信
                            api.sendReq(req);
                        }
                    }).start();
                }
            }
        });
    }


    /**
     * QQ分享
     */
    private void shareToQQ() {
        // The image list holds exactly one entry, the icon string. The worker below reads the
        // params field when it runs, so the field is set before the thread starts.
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);//标题
        params.putString("summary", shareContent);//摘要
        params.putString("targetUrl", url);//内容地址
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(icon);
        params.putStringArrayList("imageUrl", imgUrlList);//网络图片地址
        // Only the QQ call leaves the UI thread; shareToQzone calls the SDK directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ(AllShareXXActivity.this, params, myIUiListener);
            }
        }).start();
    }

    /**
     * 空间分享
     */
    private void shareToQzone() {
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);//标题
        params.putString("summary", shareContent);//摘要
        params.putString("targetUrl", url);//内容地址
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(icon);
        params.putStringArrayList("imageUrl", imgUrlList);//网络图片地址
        // Uses the same bundle keys as shareToQQ, but the call is made on the calling UI thread.
        mTencent.shareToQzone(AllShareXXActivity.this, params, myIUiListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Tencent instance instead of to super, so the SDK can report the
        // outcome of the QQ and Qzone shares to myIUiListener.
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each time this screen is destroyed, MedalActivity's static shareSource is set to the
        // same fixed string, whichever button was used.
        MedalActivity.shareSource = "123";
        // The identity check stops this instance from clearing a newer instance that was created
        // before this one was destroyed.
        if (instanceALL == this) {
            instanceALL = null;
        }
        Log.i("99999%%%","onDestroy");
    }
}
