/*
 * Screen for creating or editing a note whose body mixes text and images, with an optional daily
 * reminder. In edit mode, onCreate passes the id to DiaryBookModelFetch, and the GET response
 * fills the views through initDateView. That method rebuilds the rich editor by walking the stored
 * content for image markers. Images come back through onActivityResult from the album picker or
 * the camera. Save collects the editor's text and image list and sends them with the reminder
 * state. The SAVE response stores the returned id, then schedules or cancels an AlarmManager
 * broadcast keyed on that id, and shows a dialog whose dismissal closes the screen. State shared
 * between clicks, the selector and responses lives in the notepadId, isNoState, cautionTime and
 * timeStamp fields.
 */
package com.lordavex.android.activity.instrument;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.framework.android.tool.logger.Logger;
import com.lordavex.android.R;
import com.lordavex.android.activity.CalendarActivity;
import com.lordavex.android.activity.PhotoAlbumPickActivity;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.instrument.DiaryBookModelFetch;
import com.lordavex.android.receiver.instrument.ClockReceiver;
import com.lordavex.android.service.instrument.ForegroundSer;
import com.lordavex.android.tool.DeviceUtils;
import com.lordavex.android.tool.instrument.DateUtil;
import com.lordavex.android.tool.instrument.TextUtil;
import com.lordavex.android.view.instrument.InterceptLinearLayout;
import com.lordavex.android.view.instrument.RichTextEditor;
import com.lordavex.android.view.instrument.TimeSelector;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 编辑记事
 */
public class AddDiaryBook2Activity extends BaseActivity implements BusinessResponse {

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
    @Bind(R.id.tvNoteDate)
    TextView tvNoteDate;
    @Bind(R.id.etTitle)
    EditText etTitle;
    @Bind(R.id.richText)
    RichTextEditor richText;
    @Bind(R.id.ivAddIcon)
    ImageView ivAddIcon;
    @Bind(R.id.lySelectTime)
    LinearLayout lySelectTime;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.tvTimeYear)
    TextView tvTimeYear;
    @Bind(R.id.tvTimeHour)
    TextView tvTimeHour;
    @Bind(R.id.tvNo)
    TextView tvNo;
    @Bind(R.id.tvOff)
    TextView tvOff;
    @Bind(R.id.ivDel)
    ImageView ivDel;
    @Bind(R.id.intercepLayout)
    InterceptLinearLayout intercepLayout;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * The shared request object. It is created once in initModelFetch, delivers every server
     * response to OnMessageResponse, and holds the loaded note in notepadsBean.
     */
    private DiaryBookModelFetch diaryBookModelFetch;
    /**
     * Null or empty for a new note until the save response supplies an id. It doubles as the
     * PendingIntent request code, so it must parse as an int whenever an alarm is set or
     * cancelled.
     */
    private String notepadId;
    private PopupWindow popupWindow;
    private boolean isNoState;//是否开启闹钟
    /**
     * Reminder time as a date part and a time part separated by one space. It is set by the time
     * selector or copied from a loaded note.
     */
    private String cautionTime;

    /**
     * Opens the screen for a new note, with no "notepadId" extra, so initIntent takes the create
     * branch.
     */
    public static void startActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, AddDiaryBook2Activity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen for an existing note. The id travels as the "notepadId" extra that
     * initIntent reads.
     */
    public static void startActivityForResult(Activity context, int requestCode, String notepadId) {
        Intent intent = new Intent(context, AddDiaryBook2Activity.class);
        intent.putExtra("notepadId", notepadId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // timeStamp is restored before anything else, so a camera result delivered after the
        // activity is recreated can still rebuild the same photo file name.
        if (savedInstanceState != null) {
            timeStamp = savedInstanceState.getString("timeStamp", "");
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_add_diary_book2);
        // Views must be bound before initIntent and initData, because both write into bound
        // fields.
        ButterKnife.bind(this);
        initModelFetch();
        // In edit mode the load request starts here. The date initData writes next is today's, and
        // initDateView replaces it with the loaded note's date when that response is handled.
        initIntent();
        initData();
    }

    private void initModelFetch() {
        diaryBookModelFetch = new DiaryBookModelFetch(this);
        diaryBookModelFetch.addResponseListener(this);
    }

    private void initIntent() {
        notepadId = getIntent().getStringExtra("notepadId");
        // A non-empty id switches to edit mode: the note is fetched, the header title changes, and
        // the delete icon becomes visible.
        if (!TextUtil.isEmpty(notepadId)) {
            requestGetNotepad(notepadId, SweetAlertDialog.getSweetAlertDialog(this));
            title.setText("编辑记事");
            ivDel.setVisibility(View.VISIBLE);
        } else {
            ivDel.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Zero-padded pattern, so the label reads like 2-digit months and days. The calendar
        // result in onActivityResult writes the date without padding.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String date = sDateFormat.format(new Date());
        tvNoteDate.setText(date);
    }

    @OnClick({R.id.tvNoteDate, R.id.logoLayout, R.id.tvSave, R.id.lySelectTime, R.id.tvNo, R.id.tvOff, R.id.ivDel, R.id.ivAddIcon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;

            case R.id.tvNoteDate:
                CalendarActivity.startActivityForResult(this, 1001, true);
                break;

            // Relies on getRichEditData returning both "text" and "imgUrls" keys. The text is the
            // content with image markers, and the list holds local image paths in marker order.
            case R.id.tvSave:
                HashMap<String, Object> hashMap = richText.getRichEditData();
                Logger.i(hashMap.get("text").toString());
                Logger.i(hashMap.get("imgUrls").toString());
                String title = etTitle.getText().toString();
                String note_date = tvNoteDate.getText().toString();
                String content = hashMap.get("text").toString();
                List<String> imgUrls = (List<String>) hashMap.get("imgUrls");
                requestSaveNotepad(title, note_date, content, cautionTime, imgUrls, isNoState, SweetAlertDialog.getSweetAlertDialog(this));
                break;

            case R.id.lySelectTime:
                selectTime();
                break;

            // tvNo and lySelectTime both open the time selector. Only a confirmed pick in its
            // handler turns the reminder on.
            case R.id.tvNo://设置提醒
                selectTime();
                break;

            // cancelTimeView only resets isNoState and the button colours, so the time row is
            // hidden here. cautionTime keeps its old value, but save ignores it while isNoState is
            // false.
            case R.id.tvOff://取消设置提醒
                cancelTimeView();
                lySelectTime.setVisibility(View.GONE);
                break;

            case R.id.ivDel:
                delNotepad();
                break;

            case R.id.ivAddIcon:
                showWindow();
                break;
        }
    }

    public void showWindow() {
        // The popup and its three listeners are built once and reused on later taps. After the
        // first call only the show, dimming and keyboard steps run.
        if (popupWindow == null) {
            LinearLayout popupWindowNoteDetail = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.publish_window, null);
            TextView tvLetter = (TextView) popupWindowNoteDetail.findViewById(R.id.tvLetter);
            TextView tvReport = (TextView) popupWindowNoteDetail.findViewById(R.id.tvReport);
            TextView tvCancel = (TextView) popupWindowNoteDetail.findViewById(R.id.tvCancel);
            tvLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From API 23 on, storage permission is requested, but the picker opens at
                    // once without waiting. Request code 2 is the one onActivityResult reads the
                    // "images" list for.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                    }
                    PhotoAlbumPickActivity.startActivityForResult(AddDiaryBook2Activity.this, 2, false, 9);
                    popupWindow.dismiss();
                }
            });
            tvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        //调用系统照相机
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The new timeStamp names the output file. onActivityResult rebuilds the
                        // same path from this field, so it must not change between launch and
                        // result.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        timeStamp = dateFormat.format(new Date());
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(DeviceUtils.getCameraDir2(), "/paizhao_img" + timeStamp + ".jpg")));
                        startActivityForResult(intent, PHOTO_GRAPH);
                        popupWindow.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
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
            popupWindow = new PopupWindow(popupWindowNoteDetail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A non-null background is what lets the focusable popup close on outside touches and
            // back presses on older platform versions. Dismissal then restores full opacity
            // through the listener below.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1.0f);
                }
            });
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The popup is anchored to the action bar only to get a window token. Gravity BOTTOM|RIGHT
        // with zero offsets places it full-width at the bottom of the screen.
        popupWindow.showAtLocation(actionBar, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        backgroundAlpha(0.6f);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden so the bottom popup is not covered. This uses whichever view
        // currently has focus.
        imm.hideSoftInputFromWindow(getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Dims the whole activity window behind the popup. Only an exact 1f clears FLAG_DIM_BEHIND;
     * any other value, such as the 0.6f used by showWindow, sets it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Kept across recreation through onSaveInstanceState and onCreate, because the camera may
     * outlive this activity instance.
     */
    private String timeStamp = "";
    private final int PHOTO_GRAPH = 10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album picks insert every returned path, in list order, at the editor's current position.
        if (requestCode == 2 && resultCode == RESULT_OK) {// 返回照片
            if (data != null) {
                ArrayList<String> mDataLis = data.getStringArrayListExtra("images");
                for (int i = 0; i < mDataLis.size(); i++) {
                    richText.insertImage(mDataLis.get(i));
                }
            }

        } else if (requestCode == PHOTO_GRAPH && resultCode == RESULT_OK) {//返回拍照
            String path = DeviceUtils.getCameraDir2() + "/paizhao_img" + timeStamp + ".jpg";
            richText.insertImage(path);
        } else if (requestCode == 1001 && resultCode == 1001) {//返回日期值
            int year = data.getIntExtra("year", 0);
            int month = data.getIntExtra("month", 0);
            int day = data.getIntExtra("day", 0);
            String svrData = year + "." + month + "." + day;
            tvNoteDate.setText(svrData);
        }
    }

    /**
     * Passes the current notepadId, which is null for a new note, so the same call covers both
     * create and update.
     */
    private void requestSaveNotepad(String title, String note_date, String content, String cautionTime, List<String> Paths, boolean isNoState, SweetAlertDialog sweetAlertDialog) {
        diaryBookModelFetch.saveNotepad(title, note_date, content, cautionTime, Paths, notepadId, isNoState, sweetAlertDialog);
    }

    private void requestGetNotepad(String notepad_id, SweetAlertDialog sweetAlertDialog) {
        diaryBookModelFetch.getNotepad(notepad_id, sweetAlertDialog);
    }

    private void requestDelNotepad(String notepad_id) {
        diaryBookModelFetch.delNotepad(notepad_id);
    }

    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        // The id returned by save replaces notepadId before the alarm step, because enableClk and
        // cancelTime both use it as the PendingIntent request code.
        if (requestUrl.equals(UrlConst.TOOLS_NOTEPAD_SAVE_NOTEPAD)) {
            notepadId = response.optString("data");
            if (isNoState) {
                enableClk(cautionTime);
            } else {
                cancelTime();
            }
            putCustomSucceed();
        } else if (requestUrl.equals(UrlConst.TOOLS_NOTEPAD_GET_NOTEPAD)) {
            initDateView();
        } else if (requestUrl.equals(UrlConst.TOOLS_NOTEPAD_DEL_NOTEPAD)) {
            finish();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {

    }

    /**
     * The dialog type passed is 3 when a reminder is on and 2 otherwise. Only with a reminder does
     * it add the long explanation text.
     */
    private void putCustomSucceed() {
        int state = 2;
        if (isNoState) {
            state = 3;
        }
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, state);
        sweetAlertDialog.setTitleText("保存成功!");
        sweetAlertDialog.showCancelButton(true);
        if (isNoState) {
            sweetAlertDialog.setContentText("下列情况,提醒无法响铃：\r\n1、关机；\r\n2、提醒后台被安全类软件误清理；\r\n3、软件被安装在SD卡,手机重启后软件无法自启；\r\n4、使用耳机时无法外放响铃；\r\n5、铃声音量被调至静音；\r\n6、第三方系统（如小米），由于关闭进程或重新开机后进程无法开启。");
        }
        sweetAlertDialog.setConfirmText("知道了");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }
        }).show();
        sweetAlertDialog.setContentTextGravity(Gravity.LEFT);
        // The dismiss listener is set after show and closes the screen on any dismissal, including
        // the confirm button's dismissWithAnimation.
        sweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Returns without touching any view if the load produced no note.
     */
    private void initDateView() {
        if (diaryBookModelFetch.notepadsBean == null) {
            return;
        }
        tvNoteDate.setText(diaryBookModelFetch.notepadsBean.getNote_date());
        etTitle.setText(diaryBookModelFetch.notepadsBean.getTitle());
        // A caution time without a space leaves both time labels unchanged. With one, the text
        // before the first space goes to the date label and the rest goes to the hour label.
        if (diaryBookModelFetch.notepadsBean.getCaution_time().contains(" ")) {
            tvTimeYear.setText(diaryBookModelFetch.notepadsBean.getCaution_time().substring(0, diaryBookModelFetch.notepadsBean.getCaution_time().indexOf(" ")));
            tvTimeHour.setText(diaryBookModelFetch.notepadsBean.getCaution_time().substring(diaryBookModelFetch.notepadsBean.getCaution_time().indexOf(" ") + 1, diaryBookModelFetch.notepadsBean.getCaution_time().length()));
        }
        // The content is split on the marker (split treats it as a regex), and the imgs field is
        // split on ';'. This gives the text pieces and the image URLs, which the loop below
        // interleaves in order.
        String contentStr[] = diaryBookModelFetch.notepadsBean.getContent().split(richText.signStr);
        String[] imags = new String[]{};
        if (!TextUtil.isEmpty(diaryBookModelFetch.notepadsBean.getImgs())) {
            imags = diaryBookModelFetch.notepadsBean.getImgs().split(";");
        }
        int contextId = 0;
        int imgId = 0;
        boolean sta = true;
        if (imags != null && imags.length > 0) {
            // The walk treats the marker as a 10-character run starting with '&': it inserts the
            // next image and jumps past the run. For example, with content "ab" + marker + "cd"
            // and one URL, 'a' inserts "ab", the marker inserts the image, and 'c' finds no later
            // marker, so every remaining piece, here "cd", is inserted before the loop breaks.
            for (int i = 0; i < diaryBookModelFetch.notepadsBean.getContent().length(); i++) {
                char c = diaryBookModelFetch.notepadsBean.getContent().charAt(i);
                if (c == '&') {
                    String str = diaryBookModelFetch.notepadsBean.getContent().substring(i, Math.min(i + 10, diaryBookModelFetch.notepadsBean.getContent().length()));
                    if (str.equals(richText.signStr)) {
                        // Surplus markers beyond the URL count are not skipped. Their characters
                        // are then read as ordinary text starts.
                        if (imgId < imags.length) {
                            richText.insertImageByURL(imags[imgId]);
                            imgId++;
                            i = i + 9;
                            sta = true;
                        }
                    }
                } else {
                    if (sta) {
                        //剩余的内容
                        if (!diaryBookModelFetch.notepadsBean.getContent().substring(i, diaryBookModelFetch.notepadsBean.getContent().length()).contains(richText.signStr)) {
                            for (int j = contextId; j < contentStr.length; j++) {
                                richText.insertText(contentStr[j]);
                            }
                            break;
                        }
                        // sta allows only one text insert after each image, or at the start. Later
                        // characters of the same piece are skipped until the next marker sets sta
                        // again.
                        contextId = inserText(contentStr, contextId, c);
                        sta = false;
                    }
                }
            }
        } else {
            // With no image URLs, the text is inserted in one piece with every marker removed,
            // since replace matches literally.
            richText.insertText(diaryBookModelFetch.notepadsBean.getContent().replace(richText.signStr, ""));
        }
        // Only the value "1" turns the reminder on. It sets the colours of the two toggles and
        // shows the time row; any other value reverses both.
        if (diaryBookModelFetch.notepadsBean.getNeed_caution().equals("1")) {
            isNoState = true;
            tvNo.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvOff.setTextColor(ContextCompat.getColor(this, R.color.button_color_level_1_pressed));
            tvNo.setBackgroundColor(ContextCompat.getColor(this, R.color.button_color_level_1_pressed));
            tvOff.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            lySelectTime.setVisibility(View.VISIBLE);
        } else {
            isNoState = false;
            tvNo.setTextColor(ContextCompat.getColor(this, R.color.button_color_level_1_pressed));
            tvOff.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvNo.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tvOff.setBackgroundColor(ContextCompat.getColor(this, R.color.button_color_level_1_pressed));
            lySelectTime.setVisibility(View.GONE);
        }
        cautionTime = diaryBookModelFetch.notepadsBean.getCaution_time();
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Finds the first text piece from contextId on that starts with char c, skipping empty and
     * non-matching pieces, inserts it, and returns the index after it. If none matches, it returns
     * contentStr.length, so the caller's later inserts from that index add nothing.
     */
    private int inserText(String contentStr[], int contextId, char c) {
        if (contentStr.length > contextId) {
            String str = contentStr[contextId];
            if (str.length() > 0 && str.charAt(0) == c) {
                richText.insertText(contentStr[contextId]);
            } else {
                return inserText(contentStr, contextId + 1, c);
            }
            contextId = contextId + 1;
        }
        return contextId;
    }


    /**
     * Appends seconds to the stored time and parses it with DateUtil. It then sets a daily
     * repeating wall-clock alarm that broadcasts the note id to ClockReceiver, and starts
     * ForegroundSer.
     */
    private void enableClk(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.parse(time + ":00", "yyyy.MM.dd HH:mm:ss"));
        // A stored time already passed moves forward to its next daily occurrence.
        while (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent(this, ClockReceiver.class);
        intent.putExtra("notepadId", notepadId);
        // The numeric id is the request code, so each note gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT makes a re-save replace that note's earlier alarm instead of adding
        // a second one.
        PendingIntent pi = PendingIntent.getBroadcast(this, Integer.parseInt(notepadId), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);//1天自动响一次
        Intent ForegroundSer1 = new Intent(this, ForegroundSer.class);
        startService(ForegroundSer1);
    }


    /**
     * The selectable range runs from today to the same day next month. Setting MONTH past 11 rolls
     * Calendar into the next year, and a day that the next month lacks rolls into the month after
     * it.
     */
    private void selectTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String startTime = year + "." + (month + 1) + "." + day + " 1:1";
        calendar.set(Calendar.MONTH, month + 1);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);
        String endTime = year2 + "." + (month2 + 1) + "." + day2 + " 23:59";
        Logger.i("startTime:" + startTime);
        Logger.i("endTime:" + endTime);
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                Logger.i("time:" + time);
                // Picking a time turns the reminder on only locally. Nothing is scheduled until a
                // save succeeds and OnMessageResponse calls enableClk.
                isNoState = true;
                tvTimeYear.setText(time.substring(0, time.indexOf(" ")));
                // The selector's time after the space gets ":00" appended, so cautionTime keeps
                // the same "date time" shape a loaded note provides.
                tvTimeHour.setText(time.substring(time.indexOf(" ") + 1, time.length()) + ":00");
                cautionTime = tvTimeYear.getText().toString() + " " + tvTimeHour.getText().toString();
                tvNo.setTextColor(ContextCompat.getColor(AddDiaryBook2Activity.this, R.color.white));
                tvOff.setTextColor(ContextCompat.getColor(AddDiaryBook2Activity.this, R.color.button_color_level_1_pressed));
                tvNo.setBackgroundColor(ContextCompat.getColor(AddDiaryBook2Activity.this, R.color.button_color_level_1_pressed));
                tvOff.setBackgroundColor(ContextCompat.getColor(AddDiaryBook2Activity.this, R.color.white));
                lySelectTime.setVisibility(View.VISIBLE);
            }
        }, startTime, endTime);
        timeSelector.show();
        timeSelector.setNextBtTip("");
    }

    private void cancelTimeView() {
        isNoState = false;
        tvNo.setTextColor(ContextCompat.getColor(this, R.color.button_color_level_1_pressed));
        tvOff.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvNo.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        tvOff.setBackgroundColor(ContextCompat.getColor(this, R.color.button_color_level_1_pressed));
    }

    /**
     * Rebuilds an intent with the same component as enableClk. PendingIntent matching ignores
     * extras and flags, so the same request code finds the note's alarm. A new note that has no id
     * has nothing to cancel.
     */
    private void cancelTime() {
        if (!TextUtil.isEmpty(notepadId)) {
            Intent intent = new Intent(this, ClockReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast(this, Integer.parseInt(notepadId), intent, 0);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            am.cancel(pi);
        }
    }

    private void delNotepad() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("确定要删除该记事？")
                .showCancelButton(true)
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The local alarm is cancelled before the delete request is sent. The
                        // screen then closes at once, without waiting for the DEL response.
                        sweetAlertDialog.dismissWithAnimation();
                        cancelTime();
                        requestDelNotepad(notepadId);
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("timeStamp", timeStamp);
    }

    /**
     * Hands the camera output directory to DeviceUtils.RecursionDeleteFile, then removes the
     * listener added in initModelFetch, so later responses are not routed to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeviceUtils.RecursionDeleteFile(DeviceUtils.getCameraDir2());
        diaryBookModelFetch.removeResponseListener(this);
    }

}
