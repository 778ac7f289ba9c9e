/*
 * Fetches one notepad entry by the id passed in the starting intent, and fills the title and time
 * views when the fetch's response arrives. The fetch object is created with this activity as its
 * listener, so the response comes back through OnMessageResponse. That method reads the entry the
 * fetch left in its notepadsBean field. Both buttons close the screen, and one first opens
 * AddDiaryBook2Activity with the same id.
 */
package com.lordavex.android.activity.instrument;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.instrument.DiaryBookModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reminder of a notepad entry, opened by ClockReceiver when the entry's alarm goes off (extra
 * "notepadId"). It shows the note's title and reminder time; "查看" opens the note, "知道了" closes
 * the reminder.
 */
public class ClockRemindActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {

    private String notepadId;
    private DiaryBookModelFetch diaryBookModelFetch;
    private TextView tvTitle;
    private TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_remind);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTime = (TextView) findViewById(R.id.tvTime);
        findViewById(R.id.tvLook).setOnClickListener(this);
        findViewById(R.id.tvKnow).setOnClickListener(this);

        // Without this extra no fetch is made, and the two text views keep what the layout gives
        // them.
        notepadId = getIntent().getStringExtra("notepadId");
        diaryBookModelFetch = new DiaryBookModelFetch(this);
        // Registered before the request is made, so the response is delivered to OnMessageResponse
        // here.
        diaryBookModelFetch.addResponseListener(this);
        if (notepadId != null) {
            diaryBookModelFetch.getNotepad(notepadId, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLook:
                AddDiaryBook2Activity.startActivityForResult(this, 1000, notepadId);
                finish();
                break;
            case R.id.tvKnow:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // The url check ignores responses to other requests of the same fetch; a null bean leaves
        // the views unchanged.
        if (url.equals(UrlConst.TOOLS_NOTEPAD_GET_NOTEPAD) && diaryBookModelFetch.notepadsBean != null) {
            tvTitle.setText(diaryBookModelFetch.notepadsBean.getTitle());
            tvTime.setText(diaryBookModelFetch.notepadsBean.getCaution_time());
        }
    }

    /**
     * A failed fetch changes nothing on screen.
     */
    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable error, JSONObject jsonObject) throws JSONException {
    }
}
