/*
 * Shows a share card built from intent extras and sends a picture of it to QQ, Qzone or WeChat.
 * One of two static starters puts the extras. onCreate binds the views, styles the status bar and
 * creates the Tencent and WeChat clients; then initIntent copies the extras into fields, initView
 * fills the layout chosen by Type, and initOnclink wires four share buttons. Type is read again at
 * click time to pick the captured view, so initIntent must run before initView and before any
 * click. Each button asks for storage permission and saves the chosen view as a PNG through
 * ImageUtils. QQ buttons hand that file to the Tencent SDK directly; WeChat buttons use a
 * background thread that decodes it and sends it through api.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.framework.android.activity.BaseActivity;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.util.ImageUtils;
import com.lordavex.android.activity.util.MyIUiListener;
import com.lordavex.android.activity.util.Util;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.USER;
import com.lordavex.android.wxapi.WXShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.List;

public class ShareActivity extends BaseActivity {
    /**
     * Filled by ShareActivity$$ViewBinder when ButterKnife.bind(this) runs in onCreate; every
     * field here is null until that call.
     */
    @Bind(R.id.fragment_trip_bb)
    LinearLayout fragmentTripBb;
    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.titles)
    TextView titles;
    @Bind(R.id.ac_share_text_02)
    TextView ac_share_text_02;
    @Bind(R.id.actionBars)
    RelativeLayout actionBars;

    @Bind(R.id.ac_share_imag)
    ImageView acShareImag;
    @Bind(R.id.ac_share_text_name)
    TextView acShareTextName;
    @Bind(R.id.ac_ll)
    LinearLayout acLl;
    @Bind(R.id.all_re)
    RelativeLayout allRe;
    @Bind(R.id.ac_share_text)
    TextView acShareText;
    @Bind(R.id.re_all_layout)
    RelativeLayout reAllLayout;
    @Bind(R.id.ac_sharp_post)
    LinearLayout acSharpPost;
    @Bind(R.id.ac_re_ol)
    RelativeLayout acReOl;
    @Bind(R.id.ac_all_share_xx_but_02)
    LinearLayout acAllShareXxBut02;
    @Bind(R.id.ac_all_share_xx_but_03)
    LinearLayout acAllShareXxBut03;
    @Bind(R.id.ac_all_share_xx_but_01)
    LinearLayout acAllShareXxBut01;
    @Bind(R.id.ac_all_share_xx_but_04)
    LinearLayout acAllShareXxBut04;
    @Bind(R.id.userHead)
    RoundedImageView userHead;
    @Bind(R.id.re_all_sc)
    ScrollView reAllSc;
    @Bind(R.id.reAllSc_002)
    ScrollView reAllSc_002;
    @Bind(R.id.ac_share_text_name_dd)
    TextView acShareTextNameDd;
    @Bind(R.id.ac_me_imag_tx)
    RoundedImageView acMeImagTx;
    @Bind(R.id.ac_medal_sum)
    TextView acMedalSum;
    @Bind(R.id.ac_shara_dd_02)
    RelativeLayout acSharaDd02;
    @Bind(R.id.ac_share_img_002)
    ImageView acShareImg002;
    @Bind(R.id.ac_share_img_003)
    ImageView acShareImg003;
    @Bind(R.id.ac_share_img_004)
    ImageView acShareImg004;
    @Bind(R.id.ac_share_arle_01)
    RelativeLayout acShareArle01;
    @Bind(R.id.iamg_tut)
    RelativeLayout iamgTut;
    @Bind(R.id.ac_share_text_001)
    TextView acShareText001;
    @Bind(R.id.ac_share_text_001_x)
    TextView acShareText001X;
    @Bind(R.id.ac_share_text_002)
    TextView acShareText002;
    @Bind(R.id.ac_share_text_002_x)
    TextView acShareText002X;
    @Bind(R.id.ac_share_text_003)
    TextView acShareText003;
    @Bind(R.id.ac_share_text_003_x)
    TextView acShareText003X;
    @Bind(R.id.re_002)
    RelativeLayout re002;

    /**
     * Singleton loader for the user's avatar in both layouts; every other picture goes through
     * Glide.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Set from the startActivity extras in initIntent; Type also picks the layout and the captured
     * view for the rest of the screen's life.
     */
    private String url, text, Tips, Fund_points, imagHeadPortrait, Type;
    /**
     * Set from the StartActivity02 extras. An extra the chosen starter did not put reads back as
     * null, so after startActivity these are all null, and after StartActivity02 url, text,
     * Fund_points and imagHeadPortrait are null.
     */
    private String All_count, Medal_name, Medal_name_02, Medal_name_03, Icon_s, Icon_s_02, Icon_s_03, Tips_02, Tips_03;

    /**
     * Starter for the single-card layout, which initView and the share buttons take only when Type
     * equals "789"; its extras fill acShareImag, acShareTextName, acShareText and
     * ac_share_text_02.
     */
    public static void startActivity(Activity activity, String url, String text, String Tips, String Fund_points, String imagHeadPortrait, String Type) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("text", text);
        intent.putExtra("Tips", Tips);
        intent.putExtra("Fund_points", Fund_points);
        intent.putExtra("imagHeadPortrait", imagHeadPortrait);
        intent.putExtra("Type", Type);

        activity.startActivity(intent);
    }

    /**
     * Starter for the three-medal layout, used with any Type other than "789"; Tips uses the same
     * key as in startActivity, so both layouts read it into the same field.
     */
    public static void StartActivity02(Activity activity, String All_count, String Medal_name, String Tips, String Icon_s, String Medal_name_02,
                                       String Tips_02, String Icon_s_02, String Medal_name_03, String Tips_03, String Icon_s_03, String Type) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("All_count", All_count);
        intent.putExtra("Medal_name", Medal_name);
        intent.putExtra("Tips", Tips);
        intent.putExtra("Icon_s", Icon_s);
        intent.putExtra("Medal_name_02", Medal_name_02);
        intent.putExtra("Tips_02", Tips_02);
        intent.putExtra("Icon_s_02", Icon_s_02);
        intent.putExtra("Medal_name_03", Medal_name_03);
        intent.putExtra("Tips_03", Tips_03);
        intent.putExtra("Icon_s_03", Icon_s_03);
        intent.putExtra("Type", Type);

        activity.startActivity(intent);
    }

    // 微信分享
    private IWXAPI api;
    private WXShare wxShare;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // The two version checks run in sequence. On API 19 and 20 only the translucent flag
        // applies. On 21 and above that flag is set here and then cleared in the next block,
        // replaced by a full-screen layout with a solid color_0666s status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // 设置透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.color_0666s));
        }
        // Created before initOnclink wires the buttons, so a QQ or Qzone click finds mTencent
        // already set.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // 调用微信api
        wexinInit();
        // initIntent must precede initView and initOnclink because both read Type; the views they
        // use were bound above.
        initIntent();
        initView();
        initOnclink();

    }

    /**
     * Creates the WeChat API client and registers the app id with it, then attaches a WXShare
     * listener that shows a toast on success and does nothing on cancel or failure. It runs before
     * initIntent, so the Bundle kept here is the raw extras.
     */
    private void wexinInit() {
        // 通过WXAPIFactory工厂，获得IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // 将应用的appId注册到wechat
        api.registerApp("YOUR_WX_APP_ID");
        bundle = getIntent().getExtras();
        wxShare = new WXShare(this);
        wxShare.setListener(new WXShare.OnResponseListener() {

            @Override
            public void onSuccess() {
                Toast.makeText(ShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    /**
     * Releases the WXShare object that wexinInit created during onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        wxShare.unregister();
    }

    private Tencent mTencent;
    /**
     * Rebuilt on each share call, so keys never carry over between calls: a Qzone share sets
     * cflag, and a later QQ share starts from a fresh Bundle without it.
     */
    private Bundle params;
    /**
     * Passed as the result callback of both QQ and Qzone share calls.
     */
    private MyIUiListener myIUiListener;

    // qq分享图片
    private void shareImgToQQ(String imgUrl) {
        params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imgUrl);
        mTencent.shareToQQ(this, params, myIUiListener);
    }

    // qq空间分享图片
    private void shareToQzone(String imgUrls) {
        params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imgUrls);
        params.putInt("cflag", 1);
        mTencent.shareToQQ(this, params, myIUiListener);
    }

    /**
     * Builds a WeChat transaction id from the type and the current millisecond. For example, type
     * "img" at 12345 ms gives "img12345", and a null type gives just "12345". Two calls in the
     * same millisecond give the same id.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Wires the four share buttons: 01 to QQ, 04 to Qzone, 03 to the WeChat timeline and 02 to a
     * WeChat chat. Each click first requests the STORAGE permission group and saves and shares
     * only inside hasPermission.
     */
    private void initOnclink() {
        acAllShareXxBut01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XXPermissions.with(ShareActivity.this)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // 保存截图到手机
                                if (Type.toString().equals("789")) {
                                    // The view is saved under the name galmeto_int_x, and the next
                                    // line shares /storage/emulated/0/galmeto_int_x.png, so the
                                    // name and that path have to change together; all four buttons
                                    // use this one name and path.
                                    ImageUtils.viewSaveToImage(reAllLayout, "galmeto_int_x");
                                    shareImgToQQ("/storage/emulated/0/galmeto_int_x.png");
                                } else {
                                    ImageUtils.viewSaveToImage(acShareArle01, "galmeto_int_x");
                                    shareImgToQQ("/storage/emulated/0/galmeto_int_x.png");
                                }
                            }

                            // A denied request leaves the screen unchanged and shows no message.
                            @Override
                            public void noPermission(List<String> denied, boolean quick) {

                            }
                        });
            }

        });

        acAllShareXxBut04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XXPermissions.with(ShareActivity.this)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // Same capture choice as the QQ button; the file then goes to
                                // shareToQzone instead.
                                if (Type.toString().equals("789")) {
                                    ImageUtils.viewSaveToImage(reAllLayout, "galmeto_int_x");
                                    shareToQzone("/storage/emulated/0/galmeto_int_x.png");
                                } else {
                                    ImageUtils.viewSaveToImage(acShareArle01, "galmeto_int_x");
                                    shareToQzone("/storage/emulated/0/galmeto_int_x.png");
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {

                            }
                        });
            }
        });

        acAllShareXxBut03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XXPermissions.with(ShareActivity.this)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // The capture runs here, before the thread starts; the thread then
                                // reads the saved file, so decoding and compressing happen off the
                                // thread that delivered the permission result.
                                if (Type.toString().equals("789")) {
                                    ImageUtils.viewSaveToImage(reAllLayout, "galmeto_int_x");
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The full saved PNG goes into the WXImageObject. The
                                            // thumbnail is a separate copy stretched to 120 by 120
                                            // whatever the capture's shape, so a 1080 by 1920
                                            // capture is squeezed into a square.
                                            Bitmap pic = BitmapFactory.decodeFile("/storage/emulated/0/galmeto_int_x.png");
                                            WXImageObject wxImageObject = new WXImageObject(pic);
                                            WXMediaMessage msg = new WXMediaMessage();
                                            msg.mediaObject = wxImageObject;
                                            Bitmap mBp = Bitmap.createScaledBitmap(pic, 120, 120, true);
                                            // pic is recycled only after createScaledBitmap has
                                            // made mBp from it; moving this line above that call
                                            // would scale an already recycled bitmap.
                                            pic.recycle();
                                            msg.thumbData = Util.bmpToByteArray(mBp, true);
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            // Each request gets a fresh id from buildTransaction,
                                            // prefixed with "img".
                                            req.transaction = buildTransaction("img");
                                            req.message = msg;
                                            // The timeline scene is the only difference from the
                                            // button 02 thread below, which sends the same request
                                            // to a chat.
                                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                            api.sendReq(req);
                                        }
                                    }).start();
                                } else {
                                    ImageUtils.viewSaveToImage(acShareArle01, "galmeto_int_x");
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Bitmap pic = BitmapFactory.decodeFile("/storage/emulated/0/galmeto_int_x.png");
                                            WXImageObject wxImageObject = new WXImageObject(pic);
                                            WXMediaMessage msg = new WXMediaMessage();
                                            msg.mediaObject = wxImageObject;
                                            Bitmap mBp = Bitmap.createScaledBitmap(pic, 120, 120, true);
                                            pic.recycle();
                                            msg.thumbData = Util.bmpToByteArray(mBp, true);
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            req.transaction = buildTransaction("img");
                                            req.message = msg;
                                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                            api.sendReq(req);
                                        }
                                    }).start();
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {

                            }
                        });
            }
        });

        acAllShareXxBut02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XXPermissions.with(ShareActivity.this)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (Type.toString().equals("789")) {
                                    ImageUtils.viewSaveToImage(reAllLayout, "galmeto_int_x");
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Bitmap pic = BitmapFactory.decodeFile("/storage/emulated/0/galmeto_int_x.png");
                                            WXImageObject wxImageObject = new WXImageObject(pic);
                                            WXMediaMessage msg = new WXMediaMessage();
                                            msg.mediaObject = wxImageObject;
                                            Bitmap mBp = Bitmap.createScaledBitmap(pic, 120, 120, true);
                                            pic.recycle();
                                            msg.thumbData = Util.bmpToByteArray(mBp, true);
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            req.transaction = buildTransaction("img");
                                            req.message = msg;
                                            // WXSceneSession sends the picture to a chat instead
                                            // of the timeline.
                                            req.scene = SendMessageToWX.Req.WXSceneSession;
                                            api.sendReq(req);
                                        }
                                    }).start();
                                } else {
                                    ImageUtils.viewSaveToImage(acShareArle01, "galmeto_int_x");
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Bitmap pic = BitmapFactory.decodeFile("/storage/emulated/0/galmeto_int_x.png");
                                            WXImageObject wxImageObject = new WXImageObject(pic);
                                            WXMediaMessage msg = new WXMediaMessage();
                                            msg.mediaObject = wxImageObject;
                                            Bitmap mBp = Bitmap.createScaledBitmap(pic, 120, 120, true);
                                            pic.recycle();
                                            msg.thumbData = Util.bmpToByteArray(mBp, true);
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            req.transaction = buildTransaction("img");
                                            req.message = msg;
                                            req.scene = SendMessageToWX.Req.WXSceneSession;
                                            api.sendReq(req);
                                        }
                                    }).start();
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {

                            }
                        });
            }
        });
    }

    /**
     * Reads every extra either starter can put; Tips is read twice with the same key, so both
     * reads yield the same value.
     */
    private void initIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        text = intent.getStringExtra("text");
        Tips = intent.getStringExtra("Tips");
        Fund_points = intent.getStringExtra("Fund_points");
        imagHeadPortrait = intent.getStringExtra("imagHeadPortrait");
        Type = intent.getStringExtra("Type");

        All_count = intent.getStringExtra("All_count");
        Medal_name = intent.getStringExtra("Medal_name");
        Tips = intent.getStringExtra("Tips");
        Icon_s = intent.getStringExtra("Icon_s");
        Medal_name_02 = intent.getStringExtra("Medal_name_02");
        Tips_02 = intent.getStringExtra("Tips_02");
        Icon_s_02 = intent.getStringExtra("Icon_s_02");
        Medal_name_03 = intent.getStringExtra("Medal_name_03");
        Tips_03 = intent.getStringExtra("Tips_03");
        Icon_s_03 = intent.getStringExtra("Icon_s_03");
    }

    /**
     * Fills one of two layouts according to Type. "789" shows reAllSc with a single card; any
     * other value shows reAllSc_002 with the medal total and three medal rows. Each case hides the
     * other scroll view, and the back listener at the end is set in both cases.
     */
    private void initView() {

        if (Type.toString().equals("789")) {
            reAllSc_002.setVisibility(View.GONE);
            reAllSc.setVisibility(View.VISIBLE);
            // The imagHeadPortrait extra is set as text on acShareTextNameDd; the avatar picture
            // itself comes from USER.getInstance().head_pic on the next line.
            acShareTextNameDd.setText(imagHeadPortrait);
            imageLoader.displayImage(USER.getInstance().head_pic, userHead, LordavexApplication.options_head);//头像

            // Builds the reward line from Fund_points, so "5" gives "解锁奖励：+5元旅游基金". A missing
            // extra appears as "null" inside the text, since string concatenation turns null into
            // "null".
            ac_share_text_02.setText("解锁奖励：+" + Fund_points + "元旅游基金");//钱
            acShareText.setText(Tips);//text
            acShareTextName.setText(text);//标题
            // Glide loads the url extra into the card image; passing this Activity ties the
            // request to the screen's lifecycle.
            Glide.with(ShareActivity.this).load(url).into(acShareImag);
        } else {
            // In the medal layout the avatar goes into acMeImagTx, not userHead. Each row pairs a
            // name, its tips and an icon, for example Medal_name, Tips and Icon_s in row one.
            reAllSc_002.setVisibility(View.VISIBLE);
            reAllSc.setVisibility(View.GONE);
            // 用户头像
            imageLoader.displayImage(USER.getInstance().head_pic, acMeImagTx, LordavexApplication.options_head);//头像

            // 累计获取
            acMedalSum.setText(All_count);
            // 第一个
            acShareText001.setText(Medal_name);//标题
            // Row one reads Tips, the key shared with startActivity; rows two and three read
            // Tips_02 and Tips_03.
            acShareText001X.setText(Tips);//text
            Glide.with(ShareActivity.this).load(Icon_s).into(acShareImg002);//图标
            //第二个
            acShareText002.setText(Medal_name_02);//标题
            acShareText002X.setText(Tips_02);//text
            Glide.with(ShareActivity.this).load(Icon_s_02).into(acShareImg003);//图标
            // 第三个
            acShareText003.setText(Medal_name_03);//标题
            acShareText003X.setText(Tips_03);//text
            Glide.with(ShareActivity.this).load(Icon_s_03).into(acShareImg004);//图标
        }

        // Tapping the logo area closes the screen through finish.
        logoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

    }

}
