/*
 * Screen for composing a post from a description, images picked from the album or taken with the
 * camera, a destination and chosen labels, which it then sends through PublishModelFetch. onCreate
 * binds the views, registers this activity as the fetch listener, loads the stored destination and
 * registers a broadcast receiver. Child screens report back through onActivityResult, which picks
 * the case by request code 2, PHOTO_GRAPH, or 1000 with result code 1001 for a location or 1002
 * for labels. Publishing disables tvPublish until the fetch reports success, upload failure or a
 * network error. On success a dialog is shown, and closing it finishes the screen unless medal
 * reminder popups have appeared; in that case the screen finishes once all of those popups are
 * dismissed.
 */
package com.lordavex.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.lordavex.android.R;
import com.lordavex.android.activity.shequ.LabelSelectActivity;
import com.lordavex.android.adapter.community.ImagePublishAdapter;
import com.lordavex.android.adapter.community.PublishLabeAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.instrument.ReminderBean;
import com.lordavex.android.model.shqu.ChannelItem;
import com.lordavex.android.model.shqu.SiteMap;
import com.lordavex.android.modelfetch.community.PublishModelFetch;
import com.lordavex.android.tool.DeviceUtils;
import com.lordavex.android.tool.shequ.GoogleTool;
import com.lordavex.android.view.NoScrollGridView;
import com.lordavex.android.view.instrument.MedalReminderPopWindow;
import com.lordavex.android.view.shequ.FlowLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布动态
 */

public class PublishActivity extends BaseActivity implements BusinessResponse
{
    /**
     * ButterKnife.bind in onCreate fills these view fields, so they are null until then.
     */
    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tvPublish)
    TextView tvPublish;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.etDesc)
    EditText etDesc;
    @Bind(R.id.gridview)
    NoScrollGridView gridview;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.tvDest)
    TextView tvDest;
    @Bind(R.id.linear1)
    LinearLayout linear1;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.tvLable)
    TextView tvLable;
    @Bind(R.id.linear2)
    LinearLayout linear2;
    @Bind(R.id.flowLayout)
    FlowLayout flowLayout;
    @Bind(R.id.scrollViewContent)
    ScrollView scrollViewContent;

    /**
     * A new adapter is created each time the image list changes, because onActivityResult may
     * replace mDataList with a different list object.
     */
    private ImagePublishAdapter imagePublishAdapter;
    // 数据
    private ArrayList<String> mDataList = new ArrayList<String>();

    /**
     * Created on the first showWindow call and reused afterwards, so the listeners set up there
     * run on every later showing.
     */
    private PopupWindow popupWindow;
    /**
     * Passed to LabelSelectActivity so it opens with the current picks, then replaced by the list
     * that screen returns.
     */
    private ArrayList<ChannelItem> selectLableList = new ArrayList<ChannelItem>();
    private PublishLabeAdapter labeAdapter;
    /**
     * Request code for the camera intent, checked together with RESULT_OK in onActivityResult.
     */
    private final int PHOTO_GRAPH = 10;// 拍照
    private PublishModelFetch publishModelFetch;
    private Handler handler = new Handler();
    /**
     * Defaults come from preferences. A location pick that returns a siteMap updates only the
     * displayed text, so destId keeps its earlier value and is still sent with the post.
     */
    private String destName;
    private String destId;
    private MessageReceiver mMessageReceiver;
    /**
     * Broadcasts must carry this exact action for MessageReceiver to act on them.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.lordavex.android.receiver.PublishActivity";
    /**
     * Ties the camera's output file name to the path rebuilt on return; it is saved in
     * onSaveInstanceState so the two still match if the activity is recreated while the camera is
     * open.
     */
    private String timeStamp = "";
    /**
     * Counts medal popups dismissed so far. It is compared against the size of the broadcast list.
     */
    private int dismissShow;
    /**
     * Set once any medal popup is shown, so that closing the success dialog does not finish the
     * screen over those popups.
     */
    private boolean isShowWindow = false;
    /**
     * Null until a location pick returns one; it is passed as is to publishNote.
     */
    private SiteMap siteMap;// 发布位置

    /**
     * Launches this screen for a result under the caller's request code.
     */
    public static void startActivityForResult(Activity activity, int requestCode)
    {
        Intent it = new Intent(activity, PublishActivity.class);
        activity.startActivityForResult(it, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            // The timeStamp is restored before anything else so a pending camera result can
            // rebuild the same file path.
            timeStamp = savedInstanceState.getString("timeStamp", "");
        }
        setContentView(R.layout.activity_publish);
        // Must come before the init calls below, because they write into the bound views.
        ButterKnife.bind(this);
        initModelFetch();
        initActionBar();
        initWrapIcon();
        initLocationInfor();
        // On API 23 and above, camera and storage access are requested at startup under request
        // code 110.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
        {
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            this.requestPermissions(permissions, 110);
        }
        // Paired with unregisterReceiver in onDestroy.
        registerMessageReceiver();
    }

    private void initLocationInfor()
    {
        // The second arguments are the fallback values used when no destination has been stored.
        destName = PreferencesUtils.getString("CurrentLocalDestName", "广州");
        destId = PreferencesUtils.getString("CurrentLocalDestId", "593");
        tvDest.setText(destName);
    }

    private void initModelFetch()
    {
        publishModelFetch = new PublishModelFetch(this);
        publishModelFetch.addResponseListener(this);

    }

    private void initActionBar()
    {
        title.setText("发布动态");

    }

    /**
     * linear1 and linear2 both start children under request code 1000; onActivityResult tells
     * their answers apart by result code, 1001 or 1002.
     */
    @OnClick({R.id.linear1, R.id.linear2, R.id.logoLayout, R.id.tvPublish})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.linear1:
                PublishLocationNewActivity.startActivityForResult(this, 1000);
                break;
            case R.id.linear2:
                LabelSelectActivity.startActivityForResult(this, 1000, selectLableList);
                break;
            case R.id.logoLayout:
                finish();
                break;
            case R.id.tvPublish:
                if (isDetectionSave())
                {
                    // Disabled before the request so it cannot be sent twice. It is enabled again
                    // by the upload failure response, by OnNetWorkError, or by the back key.
                    tvPublish.setEnabled(false);
                    requestMsgSave();
                }
                break;
        }
    }

    /**
     * A click at a position equal to the image count opens the add-image chooser; for example,
     * with 3 images, position 3 opens it. Lower positions open PhotoCheckActivity at that index.
     */
    private void initWrapIcon()
    {
        imagePublishAdapter = new ImagePublishAdapter(PublishActivity.this, mDataList);
        gridview.setAdapter(imagePublishAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (position == getDataSize())
                {
                    showWindow();
                }
                else
                {
                    PhotoCheckActivity.startActivityForResult(PublishActivity.this, mDataList, 2, position);
                }
            }
        });
    }

    /**
     * Guards against null because mDataList can be replaced by whatever getStringArrayListExtra
     * returns.
     */
    private int getDataSize()
    {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is used both by the album picker and by PhotoCheckActivity. Either
        // returns the full list under "images", which replaces mDataList, and a null intent
        // empties the list.
        if (requestCode == 2 && resultCode == RESULT_OK)
        {
            if (data != null)
            {
                mDataList = data.getStringArrayListExtra("images");
            }
            else
            {
                mDataList.clear();
            }
            // 刷新界面
            refreshViewOfActivityResult();

        }
        else if (requestCode == 1000 && resultCode == 1001)
        {
            // In this branch and the 1002 branch, data is used without a null check.
            Bundle bundle = data.getExtras();
            siteMap = bundle.getParcelable("siteMap");
            // A returned siteMap wins for display, shown as its city name; otherwise the plain
            // destination name and id are taken.
            if (siteMap != null)
            {
                tvDest.setText(GoogleTool.getCityName(siteMap));
            }
            else
            {
                destName = bundle.getString("destName");
                destId = bundle.getString("destId");
                tvDest.setText(destName);
            }
        }
        else if (requestCode == PHOTO_GRAPH && resultCode == RESULT_OK)
        {
            // Must rebuild exactly the path given to the camera in showWindow, from the same
            // directory, prefix and timeStamp.
            String path = DeviceUtils.getCameraDir2() + "/paizhao_img" + timeStamp + ".jpg";
            mDataList.add(path);
            refreshViewOfActivityResult();
        }
        else if (requestCode == 1000 && resultCode == 1002)
        {
            selectLableList.clear();
            // A missing list is swapped for an empty one below, so later size() calls and
            // publishNote always get a list.
            selectLableList = data.getExtras().getParcelableArrayList("lableList");
            if (selectLableList == null)
            {
                selectLableList = new ArrayList<ChannelItem>();
            }
            // The chips are rebuilt from scratch on each pick, so labels that were removed
            // disappear.
            flowLayout.removeAllViews();
            // 动态设置宽高
            int ranHeight = DensityUtils.dp2px(this, 30);
            // One set of layout parameters, with a height of 30dp and a 5dp margin on every side,
            // is shared by every chip.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ranHeight);
            lp.setMargins(DensityUtils.dp2px(this, 5), DensityUtils.dp2px(this, 5), DensityUtils.dp2px(this, 5), DensityUtils.dp2px(this, 5));

            for (int i = 0; i < selectLableList.size(); i++)
            {
                // Inflated with no parent, so its size comes from lp when it is added to
                // flowLayout.
                View labeFlowItem = getLayoutInflater().inflate(R.layout.publish_labe_flow_item, null);
                TextView tvLable = (TextView) labeFlowItem.findViewById(R.id.tvLable);
                tvLable.setText(selectLableList.get(i).getTagName());
                flowLayout.addView(labeFlowItem, lp);
            }
        }
    }

    /**
     * Only the image count is checked. An empty description is allowed, and a post with no images
     * shows a toast and is not sent.
     */
    private boolean isDetectionSave()
    {
        boolean save = true;
        if (mDataList.size() < 1)
        {
            save = false;
            ToastUtils.show("没有填加图片哦...");
        }
        return save;
    }

    /**
     * 刷新图片
     */
    private void refreshViewOfActivityResult()
    {
        // Setting a new adapter rebinds the grid to the current mDataList object.
        imagePublishAdapter = new ImagePublishAdapter(PublishActivity.this, mDataList);
        gridview.setAdapter(imagePublishAdapter);
    }

    private void requestMsgSave()
    {
        // Sends the trimmed description, images, destId, labels and siteMap, together with a
        // dialog built by SweetAlertDialog.getSweetAlertDialog for the request to use.
        publishModelFetch.publishNote(etDesc.getText().toString().trim(), mDataList, destId, selectLableList, siteMap, SweetAlertDialog.getSweetAlertDialog(this));
    }

    /**
     * Success is recognised by the MSG_SAVE url. The fetch also reports upload failure through
     * this method, using a fixed string in place of a url, which enables tvPublish again.
     */
    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException
    {
        // 发布成功
        if (url.equals(UrlConst.MSG_SAVE))
        {
            putCustomSucceed();
        }
        else if (url.equals("图片上传失败"))
        {
            tvPublish.setEnabled(true);
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable errorResponse, JSONObject response) throws JSONException
    {
        // Any network error enables tvPublish again so the user can retry.
        tvPublish.setEnabled(true);
    }

    // 发布成功后弹出提示框
    private void putCustomSucceed()
    {
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        mSweetAlertDialog.setTitleText("发布信息成功");
        mSweetAlertDialog.showCancelButton(true);
        mSweetAlertDialog.setConfirmText("知道了");
        // Confirming dismisses the dialog with an animation, and that dismissal then runs the
        // listener set below.
        mSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog)
            {
                if (sweetAlertDialog != null)
                {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }
        }).show();
        // The listener is attached after show(), and it finishes the screen only when no medal
        // popup has appeared.
        mSweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (isShowWindow){
                    return;
                }
                finish();
            }
        });

    }

    /**
     * Bottom sheet offering album, camera or cancel. Showing it dims the activity window to 0.6,
     * and its dismiss listener restores full opacity.
     */
    public void showWindow()
    {
        if (popupWindow == null)
        {
            // 一个自定义的布局，作为显示的内容
            LayoutInflater tMinflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            LinearLayout popupWindowNoteDetail = (LinearLayout) tMinflater.inflate(R.layout.publish_window, null);
            TextView tvLetter = (TextView) popupWindowNoteDetail.findViewById(R.id.tvLetter);// 从相册获取
            TextView tvReport = (TextView) popupWindowNoteDetail.findViewById(R.id.tvReport);// 拍照
            TextView tvCancel = (TextView) popupWindowNoteDetail.findViewById(R.id.tvCancel);// 取消
            // 从相册中选择图片
            tvLetter.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Storage access is requested again on API 23 and above before the album
                    // opens, but the picker starts right away without waiting for the answer.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        PublishActivity.this.requestPermissions(permissions, 110);
                    }
                    // Uses request code 2 and passes the current list, so the returned "images"
                    // list replaces mDataList as a whole.
                    PhotoAlbumPickActivity.startActivityForResult(PublishActivity.this, 2, false, mDataList, 9);
                    popupWindow.dismiss();
                }
            });

            // 拍照
            tvReport.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Gives a timestamp with one-second resolution, so the file is named
                        // "paizhao_img" plus the stamp plus ".jpg" inside the camera directory.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        timeStamp = sdf.format(new Date());
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(DeviceUtils.getCameraDir2(), "/paizhao_img" + timeStamp + ".jpg")));
                        // Started under PHOTO_GRAPH. On return, onActivityResult adds the rebuilt
                        // path to mDataList.
                        startActivityForResult(intent, PHOTO_GRAPH);
                        popupWindow.dismiss();
                    }
                    catch (Exception e)
                    {
                        // If starting the camera fails, the popup stays open and, on API 23 and
                        // above, camera and storage access are requested again.
                        e.printStackTrace();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            PublishActivity.this.requestPermissions(permissions, 110);
                        }
                    }
                }
            });
            // 取消
            tvCancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    popupWindow.dismiss();
                }
            });
            // 创建一个PopuWidow对象
            popupWindow = new PopupWindow(popupWindowNoteDetail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Along with focusable and outside-touchable, a background drawable lets taps outside
            // the popup, and the back key, dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    backgroundAlpha(1f);
                }
            });
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Anchoring on actionBar only supplies the window token. The gravity places the sheet at
        // the bottom of the screen.
        popupWindow.showAtLocation(actionBar, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        backgroundAlpha(0.6f);
        ((InputMethodManager) PublishActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(PublishActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    // 设置背景颜色透明变化
    private void backgroundAlpha(float bgAlpha)
    {
        // The dim flag is cleared only when the value is exactly 1, which is what the dismiss
        // listener passes. Any other value, such as 0.6, keeps the window dimmed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        if (bgAlpha == 1)
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        else
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy()
    {
        // Removes the camera directory's files, including photos taken on this screen, once the
        // screen is gone.
        DeviceUtils.RecursionDeleteFile(DeviceUtils.getCameraDir2());// 删除摄像机图片
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first press of a back key, not a repeat, enables tvPublish again. The press is
        // still passed to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            tvPublish.setEnabled(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Static, so it reflects whichever instance of this screen last resumed or paused.
        isForeground = true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves the camera file stamp; onCreate reads it back.
        outState.putString("timeStamp", timeStamp);
    }

    public static boolean isForeground = false;

    public void registerMessageReceiver()
    {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The priority only changes the order in which receivers get ordered broadcasts.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Shows one medal reminder popup for each ReminderBean in the broadcast and finishes the
     * screen once all of them are closed.
     */
    public class MessageReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction()))
            {
                // A broadcast with a matching action but no list does nothing.
                final ArrayList<ReminderBean> beanArrayList = intent.getParcelableArrayListExtra("beanArrayList");
                if (beanArrayList != null)
                {
                    Logger.i("beanArrayList:" + beanArrayList.toString());
                    for (int i = 0; i < beanArrayList.size(); i++)
                    {
                        // Setting this stops the success dialog's dismissal from finishing the
                        // screen, leaving that to the popups.
                        isShowWindow = true;
                        final MedalReminderPopWindow medalReminderPopWindow = new MedalReminderPopWindow(PublishActivity.this, beanArrayList.get(i));
                        medalReminderPopWindow.showPopupWindow(actionBar);
                        medalReminderPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
                        {
                            @Override
                            public void onDismiss()
                            {
                                dismissShow++;
                                // Each popup's dismissal adds one to the count. With 2 beans, the
                                // count reaches 1 after the first dismissal and 2 after the
                                // second, which then equals the list size and finishes the screen.
                                if (beanArrayList.size() == dismissShow)
                                {
                                    finish();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

}
