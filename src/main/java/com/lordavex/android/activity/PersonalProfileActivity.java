/*
 * Shows the signed-in user's profile, lets each row be edited, and replaces the head photo.
 * onCreate starts a fetch through UserInfoModelFetch, whose replies arrive in OnMessageResponse
 * and fill the text views once the EDIT_PROFILE reply carries a profile. Row taps open editor
 * activities with request code 1000, and an editor returning 1001 triggers a reload. A new head
 * photo comes from the album picker or the camera, passes through the system crop screen into
 * small.jpg, and is uploaded. The upload reply then fetches user info so the photo view is redrawn
 * from USER.head_pic.
 */
package com.lordavex.android.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.framework.android.view.ProgressLayout.State;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.PROFILE;
import com.lordavex.android.model.USER;
import com.lordavex.android.modelfetch.UserInfoModelFetch;
import com.lordavex.android.tool.DeviceUtils;
import com.lordavex.android.tool.community.ImUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as response listener on userInfoModel, so network replies arrive in OnMessageResponse
 * and OnNetWorkError; also the click listener for every profile row and the head-photo dialog
 * buttons.
 */
public class PersonalProfileActivity extends BaseActivity implements BusinessResponse, OnClickListener {

    /**
     * Shows progress from initView until the first profile reply calls showContent; OnNetWorkError
     * only swaps to the error view while content is not yet visible.
     */
    private ProgressLayout progressLayout;

    private RoundedImageView photo;

    private TextView nick_name;

    private TextView sex;

    private TextView qq;

    private TextView mobile_phone;

    private TextView email;

    private TextView office_phone;

    private TextView home_phone;

    private TextView mobile_phone_is_verify;

    private TextView email_is_verify;

    private TextView verify_mobile_phone;

    private View wrap_head_photo;

    private View wrap_nick_name;

    private View wrap_sex;

    private View wrap_qq;

    private View wrap_mobile_phone;

    private View wrap_email;

    private View wrap_office_phone;

    private View wrap_home_phone;

    private UserInfoModelFetch userInfoModel;

    /**
     * Null until an EDIT_PROFILE reply carries a non-null profile; onClick and the mobile and
     * email branches check it before use.
     */
    private PROFILE profile;

    private RelativeLayout mMemberAccountRoot;

    private TextView mMemberAccount;

    private RelativeLayout mPasswordRoot;

    private PopupWindow popupWindow;

    /**
     * JSON of profile, rebuilt at the start of every onClick; stays null if profile never loaded,
     * so editors then receive a null "personal_info" extra.
     */
    private String personal_info;

    /**
     * Assigned only in showFixHeadPortraitDialog; the take_photo and pick_from_album cases
     * null-check it before dismissing.
     */
    private Dialog mDialogFixHead;

    /**
     * Request codes 10, 20 and 30 for camera, album and crop; they must stay distinct from 1000,
     * which every editor screen uses.
     */
    private final int PHOTO_GRAPH = 10;// 拍照

    private final int PHOTO_ZOOM = 20; // 相册选图

    private final int PHOTO_RESOULT = 30;// 结果

    /**
     * Crop output location, set by startPhotoZoom just before launching the crop screen and read
     * back when PHOTO_RESOULT returns.
     */
    private Uri uritempFile;

    private final String IMAGE_UNSPECIFIED = "image/*";

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    private File file;

    /**
     * Handed to ImUtil.uploadUserAvatar below; only a message with what == 1001 is acted on,
     * resetting the USER singleton's third_part_user_status to "0".
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                USER.getInstance().third_part_user_status = "0";
            }
        };
    };

    private TextView tvSignature;

    private RelativeLayout rlSignature;

    /**
     * Lets other screens open this one with their own request code, so they receive this
     * activity's result.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PersonalProfileActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_profile);
        initActionBar();
        // initView must run first so progressLayout and the text views exist before any reply
        // arrives; initModelFetch must precede getUserData because the fetch uses userInfoModel.
        initView();
        initModelFetch();
        userInfoModel.getUserData(SweetAlertDialog.getSweetAlertDialog(PersonalProfileActivity.this));
        // On API 23 and above, runtime permissions are requested with code 110, but the profile
        // fetch above is already under way and does not wait for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS }, 110);
        }
    }

    private void initModelFetch() {
        userInfoModel = new UserInfoModelFetch(this);
        userInfoModel.addResponseListener(this);
    }

    private void initActionBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("个人资料");
        findViewById(R.id.logoLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doFinish();
            }
        });
    }

    private void doFinish() {
        this.finish();
    }

    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // Progress stays visible until OnMessageResponse receives a profile and calls showContent.
        progressLayout.showProgress();

        TextView reload = (TextView) findViewById(R.id.reload);
        // The reload button repeats the same fetch as onCreate, for use after the network error
        // view appears.
        reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                userInfoModel.getUserData(SweetAlertDialog.getSweetAlertDialog(PersonalProfileActivity.this));
            }
        });

        photo = (RoundedImageView) findViewById(R.id.profile_head_photo);
        wrap_head_photo = findViewById(R.id.wrap_head);
        wrap_head_photo.setOnClickListener(this);
        nick_name = (TextView) findViewById(R.id.nick_name);
        wrap_nick_name = findViewById(R.id.wrap_nick_name);
        wrap_nick_name.setOnClickListener(this);
        sex = (TextView) findViewById(R.id.sex);
        wrap_sex = findViewById(R.id.wrap_sex);
        wrap_sex.setOnClickListener(this);
        qq = (TextView) findViewById(R.id.qq);
        wrap_qq = findViewById(R.id.wrap_qq);
        wrap_qq.setOnClickListener(this);
        mobile_phone = (TextView) findViewById(R.id.mobile_phone);
        mobile_phone_is_verify = (TextView) findViewById(R.id.mobile_phone_is_verify);
        wrap_mobile_phone = findViewById(R.id.wrap_mobile_phone);
        wrap_mobile_phone.setOnClickListener(this);
        email = (TextView) findViewById(R.id.email);
        email_is_verify = (TextView) findViewById(R.id.email_is_verify);
        wrap_email = findViewById(R.id.wrap_email);
        wrap_email.setOnClickListener(this);
        office_phone = (TextView) findViewById(R.id.office_phone);
        wrap_office_phone = findViewById(R.id.wrap_office_phone);
        wrap_office_phone.setOnClickListener(this);
        home_phone = (TextView) findViewById(R.id.home_phone);
        wrap_home_phone = findViewById(R.id.wrap_home_phone);
        wrap_home_phone.setOnClickListener(this);
        mMemberAccountRoot = (RelativeLayout) findViewById(R.id.mMemberAccountRoot);
        mMemberAccount = (TextView) findViewById(R.id.mMemberAccount);
        mPasswordRoot = (RelativeLayout) findViewById(R.id.mPasswordRoot);
        mPasswordRoot.setOnClickListener(this);
        rlSignature = (RelativeLayout) findViewById(R.id.rlSignature);
        rlSignature.setOnClickListener(this);
        tvSignature = (TextView) findViewById(R.id.tvSignature);

    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Replies are dispatched by URL. The profile reply is matched against
        // UrlConst.EDIT_PROFILE; if the model holds no profile, nothing changes and progress stays
        // on screen.
        if (url.equals(UrlConst.EDIT_PROFILE)) {
            if (userInfoModel.profile != null) {
                profile = userInfoModel.profile;
                nick_name.setText(profile.nickname);
                email.setText(profile.email);
                mobile_phone.setText(profile.mobile_phone);
                // Only the exact string "1" counts as validated; null or any other value shows the
                // unverified label.
                if ((profile.mobile_validated != null) && (profile.mobile_validated.equals("1"))) {
                    mobile_phone_is_verify.setText("已验证");
                } else {
                    mobile_phone_is_verify.setText("未验证");
                }
                if ((profile.email_validated != null) && (profile.email_validated.equals("1"))) {
                    email_is_verify.setText("已验证");
                } else {
                    email_is_verify.setText("未验证");
                }
                // Sex is parsed as an integer: 0 is private, 1 male, 2 female. Any other number
                // leaves the label's previous text in place.
                if (Integer.parseInt(profile.sex) == 0) {
                    sex.setText("保密");
                } else if (Integer.parseInt(profile.sex) == 1) {
                    sex.setText("男");
                } else if (Integer.parseInt(profile.sex) == 2) {
                    sex.setText("女");
                }
                tvSignature.setText(profile.signature);
                // For a blank qq, office or home phone, only the hint is cleared and the view's
                // existing text is left as is; otherwise the value is shown.
                if (StringUtils.isBlank(profile.qq)) {
                    qq.setHint("");
                } else {
                    qq.setText(profile.qq);
                }
                if (StringUtils.isBlank(profile.office_phone)) {
                    office_phone.setHint("");
                } else {
                    office_phone.setText(profile.office_phone);
                }
                if (StringUtils.isBlank(profile.home_phone)) {
                    home_phone.setHint("");
                } else {
                    home_phone.setText(profile.home_phone);
                }
                // The photo comes from the USER singleton's head_pic, not from profile, so it
                // reflects whatever USER last received.
                imageLoader.displayImage(USER.getInstance().head_pic, photo, LordavexApplication.options);

                progressLayout.showContent();
            }
        } else if (url.equals(UrlConst.USERUPLOADHEAD)) {
            // Upload reply: shows data.msg as a toast when non-blank, then requests user info,
            // whose USERINFO reply redraws the photo from the refreshed head_pic.
            JSONObject data = jo.optJSONObject("data");
            String msg = data.optString("msg");
            if (!StringUtils.isBlank(msg)) {
                ToastUtils.show(msg);
            }
            userInfoModel.getUserInfo(SweetAlertDialog.getSweetAlertDialog(PersonalProfileActivity.this));
        } else if (url.equals(UrlConst.USERINFO)) {
            imageLoader.displayImage(USER.getInstance().head_pic, photo, LordavexApplication.options);
        }

    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
        // Once content has been shown, later network failures leave the loaded profile on screen
        // instead of replacing it with the error view.
        if (progressLayout.getState() != State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    @Override
    public void onClick(View v) {
        // If serialization throws, personal_info keeps its value from the previous click.
        if (profile != null) {
            try {
                personal_info = profile.toJson().toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // All editor launches use request code 1000; onActivityResult reloads the profile only
        // when an editor returns result code 1001.
        switch (v.getId()) {
            case R.id.wrap_nick_name:
                Intent i1 = new Intent(PersonalProfileActivity.this, PersonalProfileFixActivity.class);
                i1.putExtra("personal_info", personal_info);
                i1.putExtra("fix_type", "nickname");
                startActivityForResult(i1, 1000);
                break;
            case R.id.wrap_sex:
                Intent i2 = new Intent(PersonalProfileActivity.this, PersonalProfileFixActivity.class);
                i2.putExtra("personal_info", personal_info);
                i2.putExtra("fix_type", "sex");
                startActivityForResult(i2, 1000);
                break;
            case R.id.wrap_qq:
                Intent i3 = new Intent(PersonalProfileActivity.this, PersonalProfileFixActivity.class);
                i3.putExtra("personal_info", personal_info);
                i3.putExtra("fix_type", "qq");
                startActivityForResult(i3, 1000);
                break;
            case R.id.wrap_mobile_phone:
                Intent i4 = new Intent(PersonalProfileActivity.this, MobilePhoneVerifyActivity.class);
                i4.putExtra("type", "验证手机号码");
                // The type extra defaults to "verify phone". With a non-empty number on file and
                // mobile_validated "1", it becomes "change phone"; for example, number present but
                // flag "0" still opens the verify flow with the number prefilled.
                if ((profile != null) && (!profile.mobile_phone.isEmpty())) {
                    i4.putExtra("mobile_phone", profile.mobile_phone);
                    if (profile.mobile_validated.equals("1")) {
                        i4.putExtra("type", "修改手机号码");
                    }
                }
                startActivityForResult(i4, 1000);
                break;
            // 进入修改邮箱的界面
            case R.id.wrap_email:
                // Only a non-empty email that is validated and has no pending newemail (null or
                // empty) opens EmailFixActivity. Every other case opens EmailEditActivity.
                // profile.email must be non-null here.
                if ((profile != null) && (!profile.email.isEmpty())) {
                    if ((profile.email_validated != null) && (profile.email_validated.equals("1"))) {
                        // 如果返回来的新邮件字段为空或者是空字符串那就要去到EmailFixActivity界面去填写邮箱
                        if (profile.newemail == null) {
                            // EmailFixActivity receives only the current address, while the
                            // EmailEditActivity branches pass the whole profile JSON.
                            Intent i8 = new Intent(PersonalProfileActivity.this, EmailFixActivity.class);
                            i8.putExtra("email_now", profile.email);
                            startActivityForResult(i8, 1000);
                        } else if (profile.newemail.isEmpty()) {
                            Intent i8 = new Intent(PersonalProfileActivity.this, EmailFixActivity.class);
                            i8.putExtra("email_now", profile.email);
                            startActivityForResult(i8, 1000);
                        } else {
                            // 就是说已经有了新的邮箱那就跳到EmailEditActivity界面去
                            Intent i8 = new Intent(PersonalProfileActivity.this, EmailEditActivity.class);
                            i8.putExtra("personal_info", personal_info);
                            startActivityForResult(i8, 1000);
                        }
                    } else {
                        Intent i8 = new Intent(PersonalProfileActivity.this, EmailEditActivity.class);
                        i8.putExtra("personal_info", personal_info);
                        startActivityForResult(i8, 1000);
                    }
                } else {
                    Intent i8 = new Intent(PersonalProfileActivity.this, EmailEditActivity.class);
                    i8.putExtra("personal_info", personal_info);
                    startActivityForResult(i8, 1000);
                }
                break;
            case R.id.wrap_office_phone:
                Intent i5 = new Intent(PersonalProfileActivity.this, PersonalProfileFixActivity.class);
                i5.putExtra("personal_info", personal_info);
                i5.putExtra("fix_type", "office_phone");
                startActivityForResult(i5, 1000);
                break;
            case R.id.wrap_home_phone:
                Intent i6 = new Intent(PersonalProfileActivity.this, PersonalProfileFixActivity.class);
                i6.putExtra("personal_info", personal_info);
                i6.putExtra("fix_type", "home_phone");
                startActivityForResult(i6, 1000);
                break;
            case R.id.take_photo:

                if (mDialogFixHead != null) {
                    mDialogFixHead.dismiss();
                }
                // The camera writes its full image to DeviceUtils.getCameraCacheFile(); the
                // PHOTO_GRAPH branch of onActivityResult reads that same file, so both calls must
                // resolve to one path.
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(DeviceUtils.getCameraCacheFile()));
                startActivityForResult(intentFromCapture, PHOTO_GRAPH);
                break;
            case R.id.pick_from_album:
                if (mDialogFixHead != null) {
                    mDialogFixHead.dismiss();
                }
                // The picker reply is read in onActivityResult as the "images" string list, and
                // only its first path is cropped.
                PhotoAlbumPickActivity.startActivityForResult(PersonalProfileActivity.this, PHOTO_ZOOM, true, 9);
                break;
            case R.id.wrap_head:
                showWindow();
                break;
            case R.id.rlSignature:
                Intent i7 = new Intent(PersonalProfileActivity.this, PersonalProfileFixActivity.class);
                i7.putExtra("personal_info", personal_info);
                i7.putExtra("fix_type", "signature");
                startActivityForResult(i7, 1000);
                break;
        }
    }

    // 弹出选择头像来源（相册或拍照）的窗口
    public void showWindow() {

        // The popup is built once and reused on later taps; its listeners refer to the popupWindow
        // field, which is assigned before any of them can fire.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            LinearLayout popupWindowNoteDetail = (LinearLayout) layoutInflater.inflate(R.layout.publish_window, null);

            TextView tvLetter = (TextView) popupWindowNoteDetail.findViewById(R.id.tvLetter);
            TextView tvReport = (TextView) popupWindowNoteDetail.findViewById(R.id.tvReport);
            TextView tvCancel = (TextView) popupWindowNoteDetail.findViewById(R.id.tvCancel);
            // tvLetter opens the album picker and tvReport opens the camera, both feeding the same
            // crop-and-upload path as the dialog buttons.
            tvLetter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoAlbumPickActivity.startActivityForResult(PersonalProfileActivity.this, PHOTO_ZOOM, true, 9);
                    popupWindow.dismiss();
                }
            });

            tvReport.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(DeviceUtils.getCameraCacheFile()));
                        startActivityForResult(intentPhoto, PHOTO_GRAPH);
                        popupWindow.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 110);
                        }
                    }
                }
            });
            tvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            popupWindow = new PopupWindow(popupWindowNoteDetail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // 设置popWindow的显示和消失动画
            popupWindow.setAnimationStyle(R.style.PopupAnimation);

            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable together with outside-touchable lets a tap outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Dismissal restores full opacity, undoing the 0.6 dim applied in showWindow whichever
            // way the popup closes.
            popupWindow.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        }
        // Anchored to the bottom of the window; the anchor view only supplies the window token.
        popupWindow.showAtLocation(wrap_head_photo, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

        // 设置background的透明程度
        backgroundAlpha(0.6f);
    }

    /**
     * 设置屏幕背景
     *
     * @param alpha
     */
    private void backgroundAlpha(float alpha) {
        // Exactly 1.0 clears the dim flag and any other value sets it; for example, 0.6 sets
        // window alpha 0.6 with dimming on, and the dismiss listener's 1f turns it off.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1.0f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Builds a new dialog on each call and routes both buttons to this activity's onClick, which
     * dismisses it before launching camera or album.
     */
    private void showFixHeadPortraitDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_change_head_portrait, null);
        mDialogFixHead = new Dialog(this, R.style.dialog);
        mDialogFixHead.setContentView(view);
        mDialogFixHead.setCanceledOnTouchOutside(true);

        View take_photo = view.findViewById(R.id.take_photo);
        take_photo.setOnClickListener(this);

        View pick_from_album = view.findViewById(R.id.pick_from_album);
        pick_from_album.setOnClickListener(this);

        mDialogFixHead.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An editor returning 1001 refreshes both the USER info and the profile. Because 1001 is
        // not RESULT_OK (-1), the photo branches below are skipped for this case.
        if ((requestCode == 1000) && (resultCode == 1001)) {
            userInfoModel.getUserInfo();
            userInfoModel.getUserData(SweetAlertDialog.getSweetAlertDialog(PersonalProfileActivity.this));
        }
        if (resultCode == Activity.RESULT_OK) {
            // The camera case is checked before the null-data test because a capture written to
            // EXTRA_OUTPUT may return no Intent; the image is read from the cache file instead.
            if (requestCode == PHOTO_GRAPH) {
                startPhotoZoom(Uri.fromFile(DeviceUtils.getCameraCacheFile()));
            }
            if (data != null) {
                if (requestCode == PHOTO_ZOOM) {
                    ArrayList<String> SelectedPhotoPaths = data.getStringArrayListExtra("images");
                    if ((SelectedPhotoPaths != null) && (SelectedPhotoPaths.size() > 0)) {
                        String path = SelectedPhotoPaths.get(0);
                        startPhotoZoom(Uri.parse("file://" + path));
                    }
                }
                // The cropped image is read from uritempFile, the "output" location given to the
                // crop screen, not from any returned bitmap extra.
                if (requestCode == PHOTO_RESOULT) {
                    Bitmap photo = null;
                    InputStream in = null;
                    try {
                        in = getContentResolver().openInputStream(uritempFile);
                        // decodeStream yields null for missing or undecodable data, which leads to
                        // the failure toast below instead of an upload.
                        photo = BitmapFactory.decodeStream(in);// 解析图片
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (photo != null) {
                        userInfoModel.uploadHeadPic(photo, SweetAlertDialog.getSweetAlertDialog(PersonalProfileActivity.this));
                        // Alongside the server upload, the file camera_cache2.jpg from
                        // DeviceUtils.getCameraDir() goes to ImUtil.uploadUserAvatar, with
                        // myHandler receiving its message.
                        ImUtil.uploadUserAvatar(PersonalProfileActivity.this, new File(DeviceUtils.getCameraDir(), "camera_cache2.jpg"), true, myHandler);
                    } else {
                        ToastUtils.show("上传头像失败，图片可能已经损坏");
                    }
                }
            }
        }
    }

    /**
     * 启动到系统的裁剪工具裁剪图片
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Requests a square crop (aspect 1:1) scaled to 120 by 120 pixels, saved as JPEG to
        // small.jpg at the external storage root, and returned under request code PHOTO_RESOULT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("return-data", true);
        intent.putExtra("return-data", true);
        // Kept in a field so onActivityResult can open the same file when the crop screen returns.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PHOTO_RESOULT);
    }

    /**
     * Collects the package names of every installed app and reports whether packageName is among
     * them; an empty or null package list gives false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 从packageInfos中将包名逐一取出，放入packageNames中
        if (packageInfos != null) {
            // Copies names one by one so a single contains call can answer the lookup.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

}
