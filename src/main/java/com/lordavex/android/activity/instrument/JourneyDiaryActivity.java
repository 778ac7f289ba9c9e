/*
 * Screen for writing one day's travel diary: on creation it asks JourneyDiaryModelFetch for the
 * saved diary of the given day id and for that date's messages, and the fetcher's
 * OnMessageResponse callbacks, matched by URL, drive the rest. A fetched diary is rebuilt in the
 * rich editor by splitting its content on richText.signStr and placing the comma-separated image
 * URLs at the markers. If the day has messages, a popup lets the user append the selected ones.
 * Images come from an album picker or the camera through onActivityResult, the camera file name
 * being keyed by timeStamp, which is kept across recreation in the saved-instance bundle. Saving
 * sends title, text and image list, then a dialog offers to publish the diary before the screen
 * closes.
 */
package com.lordavex.android.activity.instrument;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sweetalert.SweetAlertDialog;
import com.external.sweetalert.SweetAlertDialog.OnSweetClickListener;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.PhotoAlbumPickActivity;
import com.lordavex.android.adapter.instrument.JourneyDiaryMsgAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.instrument.JourneyTodayMsgBean;
import com.lordavex.android.modelfetch.instrument.JourneyDiaryModelFetch;
import com.lordavex.android.tool.DeviceUtils;
import com.lordavex.android.tool.instrument.TextUtil;
import com.lordavex.android.view.instrument.RichTextEditor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旅途日记编辑界面
 */
public class JourneyDiaryActivity extends BaseActivity implements BusinessResponse {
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
    @Bind(R.id.etTitle)
    EditText etTitle;
    @Bind(R.id.lyTitle)
    LinearLayout lyTitle;
    @Bind(R.id.viewLine1)
    View viewLine1;
    @Bind(R.id.richText)
    RichTextEditor richText;
    @Bind(R.id.ivAddIcon)
    ImageView ivAddIcon;
    @Bind(R.id.lyEditor)
    LinearLayout lyEditor;
    @Bind(R.id.viewLine2)
    View viewLine2;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.intercepLayout)
    RelativeLayout intercepLayout;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /** 传进来的天数id */
    private String day_id;
    /**
     * Date string from the intent, passed unchanged to the request for that day's messages.
     */
    private String date;
    private JourneyDiaryModelFetch journeyDiaryModelFetch;
    /**
     * Id of the loaded diary; null until initDateView sets it from a fetched diary, and sent with
     * every save.
     */
    private String diary_id;
    /**
     * Photo-source popup, built on the first showWindow call and reused afterwards.
     */
    private PopupWindow popupWindow;
    /**
     * Message-picking popup, built on the first showPopMsg call that finds messages.
     */
    private PopupWindow popupWindow1;
    /**
     * Suffix of the last camera file name; onActivityResult rebuilds the photo path from it, so it
     * must still hold the value set when the camera was launched.
     */
    private String timeStamp = "";
    /**
     * Camera request code; the album picker uses the literal 2, so the two results are told apart
     * in onActivityResult.
     */
    private final int PHOTO_GRAPH = 10;// 拍照
    private ViewHolder1 holder1;
    private JourneyDiaryMsgAdapter journeyDiaryMsgAdapter;

    /**
     * Stores the day id and date under the keys initIntent reads back, and starts the screen with
     * the caller's request code.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String day_id, String date) {
        Intent intent = new Intent(activity, JourneyDiaryActivity.class);
        intent.putExtra("day_id", day_id);
        intent.putExtra("date", date);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the stamp lets a camera result that arrives after the activity was recreated
        // still find its file.
        if (savedInstanceState != null) {
            timeStamp = savedInstanceState.getString("timeStamp", "");
        }
        // Keeps the keyboard hidden on entry and resizes the layout when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_journey_diary);
        // Binding must follow setContentView, since every bound view is looked up as required.
        ButterKnife.bind(this);
        // The fetcher and its listener are set up before initIntent issues requests, so their
        // replies reach OnMessageResponse.
        initModelFetch();
        initIntent();
    }

    private void initModelFetch() {
        journeyDiaryModelFetch = new JourneyDiaryModelFetch(this);
        journeyDiaryModelFetch.addResponseListener(this);
    }

    private void initIntent() {
        day_id = getIntent().getStringExtra("day_id");
        date = getIntent().getStringExtra("date");
        // Both requests are sent here; their results are handled by initDateView and showPopMsg
        // through the callback.
        requestGetTripDiary(day_id, SweetAlertDialog.getSweetAlertDialog(this));
        requestGetTodayMsg(date);
    }

    @OnClick({ R.id.logoLayout, R.id.tvSave, R.id.ivAddIcon, R.id.title })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.logoLayout:// 返回
            finish();
            break;
        case R.id.ivAddIcon:// 添加图片
            showWindow();
            break;
        case R.id.tvSave:// 保存
            // getRichEditData supplies the body text under "text" and the image list under
            // "imgUrls".
            HashMap<String, Object> hashMap = richText.getRichEditData();
            String title = etTitle.getText().toString();
            String content = hashMap.get("text").toString();
            List<String> imgUrls = (List<String>) hashMap.get("imgUrls");
            // Only the body is checked; an empty body shows a toast and stops, while an empty
            // title is still saved.
            if (TextUtil.isEmpty(content)) {
                ToastUtils.show("请填写，日记内容!");
                return;
            } else {
                requestSaveTripDiary(day_id, content, title, imgUrls, SweetAlertDialog.getSweetAlertDialog(this));
            }
            break;
        default:
            break;
        }
    }

    public void showWindow() {
        // Only the first call builds the window and its listeners; later calls just show it again.
        if (popupWindow == null) {
            LinearLayout popupWindowNoteDetail = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.publish_window, null);
            TextView tvLetter = (TextView) popupWindowNoteDetail.findViewById(R.id.tvLetter);
            TextView tvReport = (TextView) popupWindowNoteDetail.findViewById(R.id.tvReport);
            TextView tvCancel = (TextView) popupWindowNoteDetail.findViewById(R.id.tvCancel);
            tvLetter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // On API 23 and above storage permission is requested with code 110; the
                    // picker is then started with request code 2, which onActivityResult matches.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 110);
                    }
                    PhotoAlbumPickActivity.startActivityForResult(JourneyDiaryActivity.this, 2, false, 9);
                    popupWindow.dismiss();
                }
            });
            tvReport.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Second-resolution stamp, so two photos taken in the same second get the
                        // same file name.
                        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        timeStamp = timeStampFormat.format(new Date());

                        // The camera writes the full image to this file, and the path built in
                        // onActivityResult must match it exactly.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(DeviceUtils.getCameraDir2(), "/paizhao_img" + timeStamp + ".jpg")));

                        startActivityForResult(intent, PHOTO_GRAPH);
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
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Giving the popup a background drawable is what makes outside touches and the back
            // key dismiss it on older Android versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Whatever closes the popup, the dim added on show is undone here.
            popupWindow.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        popupWindow.showAtLocation(actionBar, android.view.Gravity.BOTTOM | android.view.Gravity.RIGHT, 0, 0);
        // Dims the screen behind the popup; backgroundAlpha(1f) in onDismiss reverses it.
        backgroundAlpha(0.6f);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Sets the window alpha and toggles FLAG_DIM_BEHIND: exactly 1 clears the flag, any other
     * value adds it. Both popups pass 0.6 when shown and 1 when dismissed.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: each path in the "images" list is inserted into the editor in list order.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> mDataLis = data.getStringArrayListExtra("images");
                for (int i = 0; i < mDataLis.size(); i++) {
                    richText.insertImage(mDataLis.get(i));
                }
            }
        } else if (requestCode == PHOTO_GRAPH && resultCode == RESULT_OK) {
            String path = DeviceUtils.getCameraDir2() + "/paizhao_img" + timeStamp + ".jpg";
            richText.insertImage(path);
        }

    }

    /** 请求保存旅途日记内容 */
    private void requestSaveTripDiary(String day_id, String content, String title, List<String> Paths, SweetAlertDialog sweetAlertDialog) {
        // Sends the diary_id field rather than a parameter, so a diary loaded earlier is saved
        // under its own id.
        journeyDiaryModelFetch.saveTripDiary(diary_id, day_id, content, title, Paths, sweetAlertDialog);
    }

    /** 请求获取旅途日记内容 */
    private void requestGetTripDiary(String day_id, SweetAlertDialog alertDialog) {
        journeyDiaryModelFetch.getTripDiary(day_id, alertDialog);
    }

    /** 获取当天消息 */
    private void requestGetTodayMsg(String date) {
        journeyDiaryModelFetch.getTodayMsg(date);
    }

    private void requestPubMsg(String diary_id) {
        journeyDiaryModelFetch.pubMsg(diary_id);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void OnMessageResponse(String requestUrl, JSONObject jo, boolean isCache) throws JSONException {
        if (requestUrl.equals(UrlConst.TOOLS_TRIP_SAVE_TRIP_DIARY)) {
            // "data" holds the saved diary's id, which the publish dialog sends if the user
            // confirms.
            String diary_id = jo.optString("data");
            putCustomSucceed(diary_id);
        } else if (requestUrl.equals(UrlConst.TOOLS_TRIP_GET_TRIP_DIARY)) {
            initDateView();
        } else if (requestUrl.equals(UrlConst.TOOLS_TRIP_GET_TODAY_MSG)) {

            showPopMsg();
        } else if (requestUrl.equals(UrlConst.TOOLS_TRIP_PUB_MSG)) {
            ToastUtils.show("同步成功!");
        }

    }

    @Override
    public void OnNetWorkError(int errorType, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {
    }

    private void putCustomSucceed(final String diary_id) {
        // Both buttons close the dialog and finish the screen; only confirm sends the publish
        // request first.
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("是否同步显示到旅途圈中？").setContentText("注：只能显示前9张图片喔").showCancelButton(true).setCancelText("否").setCancelClickListener(new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                finish();
            }
        }).setConfirmText("是").setConfirmClickListener(new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                requestPubMsg(diary_id);
                finish();
            }
        }).show();
    }

    /**
     * Worked example: content "ab" + marker + "cd" with img "u1" gives pieces ["ab","cd"]; at 'a'
     * the rest still holds a marker, so "ab" goes in; at the marker "u1" is inserted and the index
     * jumps past it; at 'c' no marker remains, so "cd" goes in and the loop stops.
     */
    private void initDateView() {
        if (journeyDiaryModelFetch.journeyDiaryBean != null) {

            diary_id = journeyDiaryModelFetch.journeyDiaryBean.diary_id;
            etTitle.setText(journeyDiaryModelFetch.journeyDiaryBean.title);
            // The pieces between markers are the text runs, in order; contextId walks them.
            String[] contentStr = journeyDiaryModelFetch.journeyDiaryBean.content.split(richText.signStr);
            String[] imags = new String[] {};
            // With no image list, imags stays empty and the text-only branch below is taken.
            if (!TextUtil.isEmpty(journeyDiaryModelFetch.journeyDiaryBean.img)) {
                imags = journeyDiaryModelFetch.journeyDiaryBean.img.split(",");
            }

            int imgId = 0;
            int contextId = 0;
            // imgId is the next image, contextId the next text piece, and sta is true when the
            // next ordinary character starts a new text run.
            boolean sta = true;

            if (imags != null && imags.length > 0) {
                for (int i = 0; i < journeyDiaryModelFetch.journeyDiaryBean.content.length(); i++) {
                    char c = journeyDiaryModelFetch.journeyDiaryBean.content.charAt(i);
                    if (c == '&') {
                        // Takes up to ten characters from the '&', clamped at the end of the
                        // content.
                        String str = journeyDiaryModelFetch.journeyDiaryBean.content.substring(i, Math.min(i + 10, journeyDiaryModelFetch.journeyDiaryBean.content.length()));
                        // An '&' that does not begin the marker, or a marker with no image left,
                        // is skipped without resetting sta.
                        if (str.equals(richText.signStr) && imgId < imags.length) {
                            richText.insertImageByURL(imags[imgId]);
                            imgId++;
                            // Together with the loop increment this moves ten characters on, past
                            // the whole ten-character slice.
                            i = i + 9;
                            sta = true;
                        }
                    } else {
                        // Only the first character of a run acts; the rest are skipped until the
                        // next marker sets sta again.
                        if (sta) {
                            String content = journeyDiaryModelFetch.journeyDiaryBean.content.substring(i, journeyDiaryModelFetch.journeyDiaryBean.content.length());
                            // No marker remains, so every piece from contextId on is inserted and
                            // the walk ends.
                            if (!content.contains(richText.signStr)) {
                                for (int j = contextId; j < contentStr.length; j++) {
                                    richText.insertText(contentStr[j]);
                                }
                                break;
                            } else {
                                // A marker still follows, so the piece starting with this
                                // character is inserted and contextId advances past it.
                                contextId = this.inserText(contentStr, contextId, c);
                            }
                            sta = false;
                        }
                    }
                }
            } else {
                // Without images, markers are removed and the text goes in as one block.
                richText.insertText(journeyDiaryModelFetch.journeyDiaryBean.content.replace(richText.signStr, ""));
            }
            // Starts the view at the top of the rebuilt diary.
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    /**
     * Inserts contentStr[contextId] if it starts with c; otherwise it steps to the next piece and
     * tries again recursively. Returns the index after the piece it inserted, or after the last
     * piece it stepped over.
     */
    private int inserText(String[] contentStr, int contextId, char c) {
        // With pieces ["", "xy"] and c 'x', index 0 is empty, so the call recurses to index 1,
        // inserts "xy" and returns 2; an index past the end is returned unchanged.
        if (contentStr.length > contextId) {
            String str = contentStr[contextId];
            if (str.length() > 0 && str.charAt(0) == c) {
                richText.insertText(contentStr[contextId]);
            } else {
                return this.inserText(contentStr, contextId + 1, c);
            }
            contextId++;
        }
        return contextId;
    }

    /**
     * Holds the message popup's list and buttons; the constructor binds them from the inflated
     * popup view.
     */
    static class ViewHolder1 {
        @Bind(R.id.listView)
        ListView listView;
        @Bind(R.id.tvCancel)
        TextView tvCancel;
        @Bind(R.id.tvConfirm)
        TextView tvConfirm;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void showPopMsg() {
        // With no messages nothing is shown; otherwise the popup is built once over the fetcher's
        // message list and reused.
        if (journeyDiaryModelFetch.msgBeanList.size() > 0) {
            if (popupWindow1 == null) {
                @SuppressLint("InflateParams")
                LinearLayout popupWindowNoteDetail = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_window_journey_diary_msg, null);
                holder1 = new ViewHolder1(popupWindowNoteDetail);
                holder1.tvCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow1.dismiss();
                    }
                });
                // Confirm closes the popup first, then appends the selected messages to the
                // editor.
                holder1.tvConfirm.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow1.dismiss();
                        insetMsgToDiary();
                    }

                });
                journeyDiaryMsgAdapter = new JourneyDiaryMsgAdapter(this, journeyDiaryModelFetch.msgBeanList);
                holder1.listView.setAdapter(journeyDiaryMsgAdapter);
                // Sized to its content and shown centered over the screen, unlike the bottom photo
                // popup.
                popupWindow1 = new PopupWindow(popupWindowNoteDetail, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow1.setAnimationStyle(R.style.mypopwindow_anim_style_size_in);
                popupWindow1.setFocusable(true);
                popupWindow1.setOutsideTouchable(true);
                popupWindow1.setBackgroundDrawable(new BitmapDrawable());
                popupWindow1.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                popupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            popupWindow1.showAtLocation(actionBar, android.view.Gravity.CENTER, 0, 0);
            backgroundAlpha(0.6f);
        }
    }

    //    要插入的消息
    private void insetMsgToDiary() {
        // For each selected message, its text is appended, then each URL in imgS, following list
        // order.
        for (int i = 0; i < journeyDiaryModelFetch.msgBeanList.size(); i++) {
            JourneyTodayMsgBean bean = journeyDiaryModelFetch.msgBeanList.get(i);
            if (bean.isSelect) {
                richText.insertText(bean.content);
                if (bean.imgs != null && bean.imgS.length > 0) {
                    for (int j = 0; j < bean.imgS.length; j++) {
                        richText.insertImageByURL(bean.imgS[j]);
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera file stamp so onCreate can restore it if the activity is recreated
        // while the camera is open.
        outState.putString("timeStamp", timeStamp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recursively deletes the camera directory, which also holds the photos inserted here, and
        // then detaches from the fetcher so it stops calling back this activity.
        DeviceUtils.RecursionDeleteFile(DeviceUtils.getCameraDir2());
        journeyDiaryModelFetch.removeResponseListener(this);
    }

}
