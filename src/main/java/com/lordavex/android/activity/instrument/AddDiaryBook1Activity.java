/*
 * Provides a form for adding or editing one charge entry: date, destination, currency, charge
 * type, amount, remark and up to five images. The values collect in `addBiaryBook1Bean`, and local
 * image paths collect in `mDataList`. Picker screens report back through `onActivityResult`, keyed
 * by request code, and server replies arrive in `OnMessageResponse`, keyed by URL. When a
 * `charge_id` extra is present, the existing charge is fetched and `initDataView` fills the form.
 * After a new charge is saved, either a success dialog closes the screen, or a popup offers to
 * file the charge into a diary. `onDestroy` deletes the camera directory that holds captured and
 * copied images.
 */
package com.lordavex.android.activity.instrument;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.logger.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lordavex.android.R;
import com.lordavex.android.activity.CalendarActivity;
import com.lordavex.android.activity.PhotoAlbumPickActivity;
import com.lordavex.android.activity.PhotoCheckActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.instrument.AddBiaryBook1Bean;
import com.lordavex.android.modelfetch.instrument.AddDiaryBook1ModelFetch;
import com.lordavex.android.tool.DeviceUtils;
import com.lordavex.android.tool.instrument.FileUtils;
import com.lordavex.android.tool.instrument.TextUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加日记本activity
 */
public class AddDiaryBook1Activity extends BaseActivity implements BusinessResponse{

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ivDel)
    ImageView ivDel;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.tvSelectTime)
    TextView tvSelectTime;
    @Bind(R.id.tvSelectDestName)
    TextView tvSelectDestName;
    @Bind(R.id.tvStyle)
    TextView tvStyle;
    @Bind(R.id.lyContext1)
    LinearLayout lyContext1;
    @Bind(R.id.tvStyle1)
    ImageView tvStyle1;
    @Bind(R.id.tvStyle2)
    ImageView tvStyle2;
    @Bind(R.id.tvStyle3)
    ImageView tvStyle3;
    @Bind(R.id.tvStyle4)
    ImageView tvStyle4;
    @Bind(R.id.lySelect1)
    LinearLayout lySelect1;
    @Bind(R.id.tvStyle5)
    ImageView tvStyle5;
    @Bind(R.id.tvStyle6)
    ImageView tvStyle6;
    @Bind(R.id.tvStyle7)
    ImageView tvStyle7;
    @Bind(R.id.tvStyle8)
    ImageView tvStyle8;
    @Bind(R.id.lySelect2)
    LinearLayout lySelect2;
    @Bind(R.id.lyImgSelect)
    LinearLayout lyImgSelect;
    @Bind(R.id.tvBz)
    TextView tvBz;
    @Bind(R.id.etAmount)
    EditText etAmount;
    @Bind(R.id.tvRemark)
    TextView tvRemark;
    @Bind(R.id.lyImgContent)
    LinearLayout lyImgContent;
    @Bind(R.id.lyContext2)
    LinearLayout lyContext2;
    @Bind(R.id.tvSave)
    TextView tvSave;

    /**
     * Starts the screen with no `charge_id` extra, so `initIntener` leaves it in add mode.
     */
    public static void startActivityForResult(Activity aty, int requestCode) {
        Intent in = new Intent(aty, AddDiaryBook1Activity.class);
        aty.startActivityForResult(in, requestCode);
    }

    /**
     * Passing a non-empty `charge_id` puts the started screen into edit mode: it loads that charge
     * and shows the delete icon.
     */
    public static void startActivityForResult(Activity aty, int requestCode, String charge_id) {
        Intent in = new Intent(aty, AddDiaryBook1Activity.class);
        in.putExtra("charge_id", charge_id);
        aty.startActivityForResult(in, requestCode);
    }

    /**
     * The fetcher performs the save, get and delete requests, and keeps the loaded charge in its
     * `addBiaryBook1Bean` field for `initDataView` to pick up.
     */
    private AddDiaryBook1ModelFetch addDiaryBook1ModelFetch;
    private String charge_id;
    private PopupWindow popupWindow,popupWindow1;
    /**
     * Request code for the camera intent. It is distinct from 2, used by the album and photo-check
     * screens, and from 1000 to 1003, used by the pickers, so `onActivityResult` can tell the
     * results apart.
     */
    private int PHOTO_GRAPH = 10;
    /**
     * Absolute local paths of the chosen or captured images, in display order. A result from the
     * album or photo-check screen replaces the whole list. This list is what `requestSaveCharge`
     * sends.
     */
    private ArrayList<String> mDataList = new ArrayList<>();
    /**
     * Holds the current form values. In edit mode it is replaced wholesale by the fetched bean.
     */
    private AddBiaryBook1Bean addBiaryBook1Bean = new AddBiaryBook1Bean();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Names the file the camera app writes. `onActivityResult` rebuilds the same path from it, so
     * it is saved in `onSaveInstanceState` and restored in `onCreate` in case the activity is
     * recreated while the camera is open.
     */
    private String timeStamp = "";//动态命名
    private FileUtils fileUtils;
    /**
     * True only in edit mode. It makes `OnMessageResponse` skip the diary popup after a save.
     */
    private boolean isShowWindow1;
    private ViewHolder holder;
    /**
     * Records which of the popup's two options is selected; starts true, matching the first
     * option.
     */
    private boolean stateSelect = true;

    /**
     * `timeStamp` is restored before anything else, so a camera result delivered to a recreated
     * activity still finds its file. `ButterKnife.bind` must come before `initIntener`,
     * `addImageView` and `initView`, because all three touch bound views. `initView` runs after
     * `initIntener`, so edit mode first shows today's defaults until the get-charge reply refills
     * the form through `initDataView`.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            timeStamp = savedInstanceState.getString("timeStamp", "");
        }
        setContentView(R.layout.activity_add_diary_book1);

        ButterKnife.bind(this);
        initModelFetch();
        initIntener();//上级传递参数初始化
        addImageView();
        initView();

        // Camera and storage-write permissions are requested at runtime on API 23 and above. Every
        // request in this class uses request code 110.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            requestPermissions(new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , 110);
        }
    }

    /**
     * Registering this activity as the response listener is what routes server replies to
     * `OnMessageResponse`. `onDestroy` unregisters it.
     */
    private void initModelFetch() {
        addDiaryBook1ModelFetch = new AddDiaryBook1ModelFetch(this);
        addDiaryBook1ModelFetch.addResponseListener(this);
    }

    /**
     * A null or empty `charge_id` means add mode, and nothing changes. Otherwise the charge is
     * requested, the delete icon is shown, the title is changed, and `isShowWindow1` is set.
     */
    private void initIntener() {
        charge_id = getIntent().getStringExtra("charge_id");
        if(!TextUtil.isEmpty(charge_id)){//编辑模式
            requestGetCharge(charge_id, SweetAlertDialog.getSweetAlertDialog(this));
            ivDel.setVisibility(View.VISIBLE);
            title.setText("编辑账单");
            isShowWindow1  = true;
        }
    }

    /**
     * Sets the add-mode defaults: today's date in yyyy-MM-dd form, and the currency remembered
     * from the last pick in `onActivityResult`. On first use there is no remembered currency, so
     * the stored defaults "CNY" and "33" apply. The type is "0", the code that `tvStyle1` selects.
     * The type icons are not changed here, so they keep their layout drawables until
     * `setChargeType` runs.
     */
    private void initView() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        String date = sDateFormat.format(new Date());
        tvSelectTime.setText(date);
        addBiaryBook1Bean.charge_date_str = date;
        String curName = PreferencesUtils.getString("lastTimeCurName", "CNY");
        String curId = PreferencesUtils.getString("lastTimeCurId", "33");
        tvBz.setText(curName);
        addBiaryBook1Bean.currency_type = curId;
        tvStyle.setText("其它");
        addBiaryBook1Bean.charge_type = "0";
    }

    /**
     * Single click handler for all fifteen wired views; it branches on the view id.
     */
    @OnClick({R.id.ivDel, R.id.tvStyle1, R.id.tvStyle2, R.id.tvStyle3, R.id.tvStyle4,
            R.id.tvStyle5, R.id.tvStyle6, R.id.tvStyle7, R.id.tvStyle8,
            R.id.logoLayout, R.id.tvSelectTime, R.id.tvSelectDestName,
            R.id.tvBz, R.id.tvRemark, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each of the eight type buttons passes a label and a code, "0" to "7", to
            // `setChargeType`.
            case R.id.tvStyle1:
                setChargeType("其它", "0");
                break;
            case R.id.tvStyle2:
                setChargeType("交通", "1");
                break;
            case R.id.tvStyle3:
                setChargeType("门票", "2");
                break;
            case R.id.tvStyle4:
                setChargeType("餐饮", "3");
                break;
            case R.id.tvStyle5:
                setChargeType("娱乐", "4");
                break;
            case R.id.tvStyle6:
                setChargeType("购物", "5");
                break;
            case R.id.tvStyle7:
                setChargeType("住宿", "6");
                break;
            case R.id.tvStyle8:
                setChargeType("医疗", "7");
                break;
            // Deletion goes through a confirm dialog. The screen closes only when the delete reply
            // reaches `OnMessageResponse`, not when confirm is pressed. The icon is visible only
            // in edit mode, where `charge_id` is set.
            case R.id.ivDel://删除
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("确定要删除该账单？")
                        .showCancelButton(true)
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                requestDelCharge(charge_id);
                            }
                        })
                        .show();
                break;
            case R.id.logoLayout:
                finish();
                break;
            case R.id.tvSelectTime:
                // Request codes 1001 (calendar), 1002 (location), 1000 (currency) and 1003
                // (remark) are matched in `onActivityResult`, together with result code 1001.
                CalendarActivity.startActivityForResult(this, 1001, true);
                break;
            case R.id.tvSelectDestName:
                LocationActivity.startActivityForResult(this, 1002);
                break;
            case R.id.tvBz:
                SelectCurrencyActivity.startActivityForResult(this, 1000, null);
                break;
            case R.id.tvRemark:
                AddRemarksBook2Activity.startActivityForResult(this, 1003, addBiaryBook1Bean.remark);
                break;
            // Validation runs first. Then the amount is parsed and stored. If the text is "12.5"
            // the bean gets 12.5. If it is something like "1.2.3", `parseDouble` throws, a toast
            // is shown, and the `break` skips the save request.
            case R.id.tvSave:
                if(isCheckSave()) {//客户端校验保存
                    String amount = etAmount.getText().toString();
                    if (!TextUtil.isEmpty(amount)) {
                        try {
                            addBiaryBook1Bean.amount = Double.parseDouble(amount);
                        } catch (NumberFormatException e) {
                            ToastUtils.show("请输入金额!");
                            break;
                        }
                    }
                    requestSaveCharge(addBiaryBook1Bean, mDataList, SweetAlertDialog.getSweetAlertDialog(this));
                }
                break;
        }
    }

    /**
     * Updates the label and the bean's type code, then resets all eight icons. Only the button
     * matching `type` gets its alternate drawable; the other seven show their normal one. A code
     * outside "0" to "7", for example one returned by the server, still updates the label and bean
     * but leaves the icons as they were.
     */
    private void setChargeType(String typeStr, String type) {
        tvStyle.setText(typeStr);
        addBiaryBook1Bean.charge_type = type;

        switch (type){
            case "0":
                tvStyle1.setImageResource(R.drawable.appicon20161108_27);
                tvStyle2.setImageResource(R.drawable.appicon20161108_20);
                tvStyle3.setImageResource(R.drawable.appicon20161108_21);
                tvStyle4.setImageResource(R.drawable.appicon20161108_22);
                tvStyle5.setImageResource(R.drawable.appicon20161108_23);
                tvStyle6.setImageResource(R.drawable.appicon20161108_24);
                tvStyle7.setImageResource(R.drawable.appicon20161108_25);
                tvStyle8.setImageResource(R.drawable.appicon20161108_26);
                break;
            case "1":
                tvStyle1.setImageResource(R.drawable.appicon20161108_19);
                tvStyle2.setImageResource(R.drawable.appicon20161108_28);
                tvStyle3.setImageResource(R.drawable.appicon20161108_21);
                tvStyle4.setImageResource(R.drawable.appicon20161108_22);
                tvStyle5.setImageResource(R.drawable.appicon20161108_23);
                tvStyle6.setImageResource(R.drawable.appicon20161108_24);
                tvStyle7.setImageResource(R.drawable.appicon20161108_25);
                tvStyle8.setImageResource(R.drawable.appicon20161108_26);
                break;
            case "2":
                tvStyle1.setImageResource(R.drawable.appicon20161108_19);
                tvStyle2.setImageResource(R.drawable.appicon20161108_20);
                tvStyle3.setImageResource(R.drawable.appicon20161108_34);
                tvStyle4.setImageResource(R.drawable.appicon20161108_22);
                tvStyle5.setImageResource(R.drawable.appicon20161108_23);
                tvStyle6.setImageResource(R.drawable.appicon20161108_24);
                tvStyle7.setImageResource(R.drawable.appicon20161108_25);
                tvStyle8.setImageResource(R.drawable.appicon20161108_26);
                break;
            case "3":
                tvStyle1.setImageResource(R.drawable.appicon20161108_19);
                tvStyle2.setImageResource(R.drawable.appicon20161108_20);
                tvStyle3.setImageResource(R.drawable.appicon20161108_21);
                tvStyle4.setImageResource(R.drawable.appicon20161108_29);
                tvStyle5.setImageResource(R.drawable.appicon20161108_23);
                tvStyle6.setImageResource(R.drawable.appicon20161108_24);
                tvStyle7.setImageResource(R.drawable.appicon20161108_25);
                tvStyle8.setImageResource(R.drawable.appicon20161108_26);
                break;
            case "4":
                tvStyle1.setImageResource(R.drawable.appicon20161108_19);
                tvStyle2.setImageResource(R.drawable.appicon20161108_20);
                tvStyle3.setImageResource(R.drawable.appicon20161108_21);
                tvStyle4.setImageResource(R.drawable.appicon20161108_22);
                tvStyle5.setImageResource(R.drawable.appicon20161108_30);
                tvStyle6.setImageResource(R.drawable.appicon20161108_24);
                tvStyle7.setImageResource(R.drawable.appicon20161108_25);
                tvStyle8.setImageResource(R.drawable.appicon20161108_26);
                break;
            case "5":
                tvStyle1.setImageResource(R.drawable.appicon20161108_19);
                tvStyle2.setImageResource(R.drawable.appicon20161108_20);
                tvStyle3.setImageResource(R.drawable.appicon20161108_21);
                tvStyle4.setImageResource(R.drawable.appicon20161108_22);
                tvStyle5.setImageResource(R.drawable.appicon20161108_23);
                tvStyle6.setImageResource(R.drawable.appicon20161108_31);
                tvStyle7.setImageResource(R.drawable.appicon20161108_25);
                tvStyle8.setImageResource(R.drawable.appicon20161108_26);
                break;
            case "6":
                tvStyle1.setImageResource(R.drawable.appicon20161108_19);
                tvStyle2.setImageResource(R.drawable.appicon20161108_20);
                tvStyle3.setImageResource(R.drawable.appicon20161108_21);
                tvStyle4.setImageResource(R.drawable.appicon20161108_22);
                tvStyle5.setImageResource(R.drawable.appicon20161108_23);
                tvStyle6.setImageResource(R.drawable.appicon20161108_24);
                tvStyle7.setImageResource(R.drawable.appicon20161108_32);
                tvStyle8.setImageResource(R.drawable.appicon20161108_26);
                break;
            case "7":
                tvStyle1.setImageResource(R.drawable.appicon20161108_19);
                tvStyle2.setImageResource(R.drawable.appicon20161108_20);
                tvStyle3.setImageResource(R.drawable.appicon20161108_21);
                tvStyle4.setImageResource(R.drawable.appicon20161108_22);
                tvStyle5.setImageResource(R.drawable.appicon20161108_23);
                tvStyle6.setImageResource(R.drawable.appicon20161108_24);
                tvStyle7.setImageResource(R.drawable.appicon20161108_25);
                tvStyle8.setImageResource(R.drawable.appicon20161108_33);
                break;
        }
    }

    /**
     * Each branch requires both the request code and the result code to match. Except for the
     * camera branch, the branches read from `data` without a null check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Currency: the English name is shown, the id is stored, and both are saved to preferences
        // so that `initView` offers them next time.
        if(requestCode == 1000 && resultCode == 1001){
            Bundle bundle = data.getExtras();
            String curId = bundle.getString("curId");
            String curName = bundle.getString("curName");
            String curEnName = bundle.getString("curEnName");
            String icon = bundle.getString("icon");
            tvBz.setText(curEnName);
            addBiaryBook1Bean.currency_type = curId;
            PreferencesUtils.putString("lastTimeCurName", curEnName);
            PreferencesUtils.putString("lastTimeCurId", curId);
        }else if(requestCode == 1001 && resultCode == 1001){
            int year = data.getIntExtra("year", 0);
            int month = data.getIntExtra("month", 0);
            int day = data.getIntExtra("day", 0);
            String svrData = ""+year+"-"+month+"-"+day;
            tvSelectTime.setText(svrData);
            addBiaryBook1Bean.charge_date_str = svrData;
        }else if(requestCode == 1002 && resultCode == 1001){
            Bundle bundle = data.getExtras();
            String destName = bundle.getString("destName");
            String destId = bundle.getString("destId");
            tvSelectDestName.setText(destName);
            addBiaryBook1Bean.dest_id = destId;
        }else if(requestCode == 2 && resultCode == Activity.RESULT_OK){
            if(data != null) {
                mDataList = data.getStringArrayListExtra("images");
            }else {
                mDataList.clear();
            }
            addImageView();
        }else if(requestCode == PHOTO_GRAPH && resultCode == Activity.RESULT_OK){
            String path = DeviceUtils.getCameraDir2() + "/paizhao_img" + timeStamp
                    + ".jpg";
            mDataList.add(path);
            addImageView();
        }else if(requestCode == 1003 && resultCode == 1001){//反馈备注
            String remark = data.getStringExtra("remark");
            addBiaryBook1Bean.remark = remark;
            tvRemark.setText(remark);
        }
    }

    /**
     * The popup is built on the first call and reused afterwards. Each call shows it at the bottom
     * of the screen and dims the activity to 0.6. The dismiss listener restores full opacity
     * however the popup closes.
     */
    public void showWindow() {
        if (popupWindow == null) {
            LinearLayout popupWindowNoteDetail = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.publish_window, null);
            TextView tvLetter = (TextView) popupWindowNoteDetail.findViewById(R.id.tvLetter);
            TextView tvReport = (TextView) popupWindowNoteDetail.findViewById(R.id.tvReport);
            TextView tvCancel = (TextView) popupWindowNoteDetail.findViewById(R.id.tvCancel);
            tvLetter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                , 110);
                    }

                    // Passes the current list and 5, the same count at which `addImageView` stops
                    // offering the add button. The result returns with request code 2.
                    PhotoAlbumPickActivity.startActivityForResult(AddDiaryBook1Activity.this,
                            2, false, mDataList,5);
                    popupWindow.dismiss();
                }
            });
            tvReport.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try{
                        Intent intent = new Intent(
                                "android.media.action.IMAGE_CAPTURE");
                        // 创建Intent，用于启动手机的照相机拍照程序
                        timeStamp = new SimpleDateFormat(
                                "yyyyMMdd_HHmmss").format(new Date());
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                                .fromFile(new File(DeviceUtils
                                        .getCameraDir2(), "/paizhao_img"
                                        + timeStamp + ".jpg")));
                        startActivityForResult(intent, PHOTO_GRAPH);
                        popupWindow.dismiss();
                    }catch(Exception e){
                        e.printStackTrace();
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            requestPermissions(new String[]{Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                    , 110);
                        }
                    }
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // 创建popupWindow窗口
            popupWindow = new PopupWindow(popupWindowNoteDetail, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A non-null background drawable is set together with outside-touchable. `PopupWindow`
            // needs this on older platforms for a touch outside to dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);//隐藏窗口时，让背景恢复
                }
            });
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // `actionBar` only supplies the window token. Placement comes from the gravity at offset
        // 0,0.
        popupWindow.showAtLocation(actionBar, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        backgroundAlpha(0.6f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Rebuilds the strip from `mDataList`. The add button comes first, and only while there are
     * fewer than 5 paths. With 4 paths the strip holds 5 views: add plus 4 thumbnails. With 5
     * paths it holds just the 5 thumbnails. Every view is 27dp square with a 10dp right margin.
     */
    private void addImageView() {
        lyImgContent.removeAllViews();
        if (mDataList.size() < 5) {
            ImageView ivAdd = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(this, 27),
                    DensityUtils.dp2px(this, 27));
            params.setMargins(0, 0, DensityUtils.dp2px( 10), 0);
            ivAdd.setLayoutParams(params);
            ivAdd.setImageResource(R.drawable.appicon20161103_6);
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWindow();
                }
            });
            lyImgContent.addView(ivAdd);
        }

        for (int i = 0; i < mDataList.size(); i++) {
            Logger.i(mDataList.get(i));
            ImageView ivIco = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(this, 27),
                    DensityUtils.dp2px(this, 27));
            params.setMargins(0, 0, DensityUtils.dp2px( 10), 0);
            ivIco.setLayoutParams(params);
            ivIco.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage("file://" + mDataList.get(i),
                    ivIco, LordavexApplication.options);
            // The index is copied into a final local so the listener can open `PhotoCheckActivity`
            // at this image. That screen's result comes back with request code 2.
            final int finalI = i;
            ivIco.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoCheckActivity.startActivityForResult(AddDiaryBook1Activity.this,
                            mDataList, 2, finalI);
                }
            });
            lyImgContent.addView(ivIco);
        }
    }

    /**
     * `requestSaveCharge`, `requestGetCharge` and `requestDelCharge` hand straight to the fetcher.
     * The replies come back through `OnMessageResponse`.
     */
    private void requestSaveCharge(AddBiaryBook1Bean addBiaryBook1Bean, ArrayList<String> Paths, SweetAlertDialog sweetAlertDialog) {
        addDiaryBook1ModelFetch.saveCharge(addBiaryBook1Bean, Paths, sweetAlertDialog);
    }

    private void requestGetCharge(String charge_id, SweetAlertDialog sweetAlertDialog) {
        addDiaryBook1ModelFetch.getCharge(charge_id, sweetAlertDialog);
    }

    private void requestDelCharge(String charge_id) {
        addDiaryBook1ModelFetch.delCharge(charge_id);
    }

    /**
     * Dispatches on the request URL. Save reply: in add mode, a `charge_count` parsing to more
     * than 0 opens the diary popup with the returned `charge_id`. For example "2" opens the popup,
     * while "0" shows the success dialog. An empty count, or edit mode, also shows the success
     * dialog. A non-numeric count makes `Integer.parseInt` throw.
     */
    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if(url.equals(UrlConst.TOOLS_CHARGE_SAVE_CHARGE)){
            JSONObject dataJO = jo.optJSONObject("data");
            String charge_count = dataJO.optString("charge_count");
            if(!TextUtil.isEmpty(charge_count) && !isShowWindow1) {
                if (Integer.parseInt(charge_count) > 0) {
                    showWindow1(dataJO.optString("charge_id"));
                } else {
                    putCustomSucceed();
                }
            }else {
                putCustomSucceed();
            }
        }else if(url.equals(UrlConst.TOOLS_CHARGE_GET_CHARGE)){
            // The fetcher already holds the loaded charge; `initDataView` reads it from there.
            initDataView();
        }else if(url.equals(UrlConst.TOOLS_CHARGE_DEL_CHARGE)){
            finish();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable error, JSONObject jo) throws JSONException {

    }

    /**
     * 保存账单成功跳转
     */
    private void putCustomSucceed() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("保存账单成功!");
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setConfirmText("知道了");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }
        }).show();
        sweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Edit mode: the fetched bean replaces the form bean, and a null result leaves the form as it
     * is. The amount is shown with `""+double`, so 12 displays as "12.0".
     */
    private void initDataView() {
        addBiaryBook1Bean = addDiaryBook1ModelFetch.addBiaryBook1Bean;
        if(addBiaryBook1Bean != null) {//回显
            fileUtils = new FileUtils(this);
            tvSelectTime.setText(addBiaryBook1Bean.charge_date_str);
            tvSelectDestName.setText(addBiaryBook1Bean.dest_name);
            setChargeType(addBiaryBook1Bean.chargeTypeStr, addBiaryBook1Bean.charge_type);
            tvBz.setText(addBiaryBook1Bean.currency);
            etAmount.setText(""+addBiaryBook1Bean.amount);
            tvRemark.setText(addBiaryBook1Bean.remark);
            // Remote images are first shown with stub options. As each one finishes loading, it is
            // saved to a local file in the camera directory, redisplayed from that file, and its
            // path appended to `mDataList`. This lets a later save send local files. Entries are
            // added in load-completion order, while each thumbnail's click index is its position
            // in `imgStrs`.
            if(addBiaryBook1Bean.imgStrs != null){
                lyImgContent.removeAllViews();
                // Same rule as in `addImageView`: the add button appears only when there are fewer
                // than 5 images.
                if (addBiaryBook1Bean.imgStrs.length < 5) {
                    ImageView ivAdd = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            DensityUtils.dp2px(this, 27),
                            DensityUtils.dp2px(this, 27));
                    params.setMargins(0, 0, DensityUtils.dp2px( 10), 0);
                    ivAdd.setLayoutParams(params);
                    ivAdd.setImageResource(R.drawable.appicon20161103_6);
                    ivAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showWindow();
                        }
                    });
                    lyImgContent.addView(ivAdd);
                }
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showStubImage(R.drawable.default_image) // resource or
                                // drawable
                        .showImageOnFail(R.drawable.default_image) // resource
                                // or
                                // drawable
                        .showImageForEmptyUri(R.drawable.default_image) // resource
                                // or
                                // drawable
                        .cacheInMemory()
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.NONE)
                        .build();

                for (int i = 0; i < addBiaryBook1Bean.imgStrs.length; i++) {
                    final ImageView ivIco = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            DensityUtils.dp2px(this, 27),
                            DensityUtils.dp2px(this, 27));
                    params.setMargins(0, 0, DensityUtils.dp2px( 10), 0);
                    ivIco.setLayoutParams(params);
                    ivIco.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The loop index keeps the saved names apart across iterations. The
                    // file name has no extension.
                    String timeStamp = new SimpleDateFormat(
                            "yyyyMMdd_HHmmssSSS").format(new Date());
                    final String imageFilePath = DeviceUtils
                            .getCameraDir2().getAbsolutePath()
                            + File.separator
                            + "DiaryBook1_" + timeStamp + "_" + i;
                    imageLoader.displayImage(addBiaryBook1Bean.imgStrs[i], ivIco, options,
                            new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    // Runs when the remote image has loaded. The path returned by
                                    // `fileUtils` is what gets displayed and stored. The file
                                    // lives in the directory `onDestroy` deletes.
                                    String path = fileUtils.savaRichTextImage(imageFilePath, loadedImage);
                                    imageLoader.displayImage("file://" + path,
                                            ivIco, LordavexApplication.options);
                                    mDataList.add(path);
                                }
                            });
                    final int finalI = i;
                    ivIco.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoCheckActivity.startActivityForResult(AddDiaryBook1Activity.this,
                                    mDataList, 2, finalI);
                        }
                    });
                    lyImgContent.addView(ivIco);
                }
            }
        }
    }

    /**
     * Built once. Its title text and its confirm listener keep the date and the `charge_id` from
     * the first call. The two icons behave as a radio pair that sets `stateSelect`. Confirm opens
     * `SelectDiaryBook1Activity` with the charge id and date when the first option is chosen, then
     * finishes in both cases. Outside touches do not close it, so confirm is the way out, and the
     * background is dimmed to 0.4 while it shows.
     */
    private void showWindow1(final String charge_id) {
        if(popupWindow1 == null){
            View popView = getLayoutInflater().inflate(R.layout.layout_pop_win_add_diary_book1, null);
            holder = new ViewHolder(popView);
            holder.tvTitle1.setText("添加到"+ addBiaryBook1Bean.charge_date_str +"的记账中");
            holder.ivIcon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.ivIcon1.setImageResource(R.drawable.appicon20161108_11);
                    holder.ivIcon2.setImageResource(R.drawable.appicon20161108_12);
                    stateSelect = true;
                }
            });
            holder.ivIcon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.ivIcon1.setImageResource(R.drawable.appicon20161108_12);
                    holder.ivIcon2.setImageResource(R.drawable.appicon20161108_11);
                    stateSelect = false;
                }
            });
            holder.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                    if(stateSelect) {
                        SelectDiaryBook1Activity.startActivityForResult(AddDiaryBook1Activity.this, 1000, charge_id, addBiaryBook1Bean.charge_date_str);
                        finish();
                    }else {
                        finish();
                    }
                }
            });
            popupWindow1 = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow1.setAnimationStyle(R.style.mypopwindow_anim_style_size_in);
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(false);
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);//隐藏窗口时，让背景恢复
                }
            });
            popupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        popupWindow1.showAtLocation(actionBar, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f);
    }
    /**
     * Holds the popup's five views; `ButterKnife.bind(this, view)` fills them from the inflated
     * popup layout.
     */
    static
    class ViewHolder {
        @Bind(R.id.tvTitle1)
        TextView tvTitle1;
        @Bind(R.id.ivIcon1)
        ImageView ivIcon1;
        @Bind(R.id.tvTitle2)
        TextView tvTitle2;
        @Bind(R.id.ivIcon2)
        ImageView ivIcon2;
        @Bind(R.id.tvConfirm)
        TextView tvConfirm;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Checks in order and stops at the first failure, showing its toast. A missing date is
     * reported before a missing amount. The amount is trimmed, so "   " counts as empty. Only the
     * presence of the amount is checked here; parsing happens in `onClick`.
     */
    private boolean isCheckSave(){
        boolean result = false;
        if(TextUtil.isEmpty(addBiaryBook1Bean.charge_date_str)){
            ToastUtils.show("请选择日期!");
        }else if(TextUtil.isEmpty(etAmount.getText().toString().trim())){
            ToastUtils.show("请输入金额!");
        }else {
            result = true;
        }
        return result;
    }

    /**
     * Persists `timeStamp` so that a recreated activity can still rebuild the camera file path.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("timeStamp", timeStamp);
    }

    /**
     * Recursively deletes the camera directory. That removes captured photos and the local copies
     * made in `initDataView`, so the paths in `mDataList` are only valid while this activity
     * lives. The response listener is unregistered at the same time.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeviceUtils.RecursionDeleteFile(DeviceUtils.getCameraDir2());
        addDiaryBook1ModelFetch.removeResponseListener(this);
    }
}
