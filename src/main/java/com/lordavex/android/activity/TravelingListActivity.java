/*
 * Lists companion trips a page at a time and lets the viewer act on each row. requestList posts
 * the session plus optional destination and tag filters to the server. Its callback fills the list
 * field, records the page it loaded, and shows or hides the "more" and empty views. Row actions
 * arrive as MyHandler messages that like, unlike, report or open a chat. Sign-in and trip editing
 * both start with request code 1000, and any result 1001 reloads page one.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.chattingactivity.JiguangChatActivity;
import com.lordavex.android.adapter.TravelingListAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.TRAVELING_LIST_MODEL;
import com.lordavex.android.modelfetch.MyCompanionModelFetch;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结伴同游: the companion trips other users started, for one destination (all destinations when
 * destId is null), ten per page. Each row can be liked, reported or answered with a private
 * message (TravelingListAdapter reports these through MyHandler); "发起" starts a trip of one's own.
 */
public class TravelingListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the pagination count; whether the "more" footer shows depends on the server's
     * paginated.more flag, not on this number.
     */
    private static final int PAGE_COUNT = 10;
    /**
     * IM app key of the other user's account, the same one the personal homepage's chat uses.
     */
    private static final String TARGET_APP_KEY = "YOUR_JPUSH_APP_KEY";

    /**
     * Read once from the launch intent; an empty or missing value leaves the matching key out of
     * every list request.
     */
    private String destId;
    private String destName;
    private String tag;

    private ListView listView;
    private TextView tvMore;
    private TextView tvEmpty;
    private TravelingListAdapter adapter;
    /**
     * Handed to the adapter at construction and only changed in place, never replaced.
     */
    private final List<TRAVELING_LIST_MODEL> list = new ArrayList<>();
    /**
     * Last page that loaded successfully. Example: page is 2, a tap on "more" asks for 3 and
     * fails, page stays 2, so the next tap asks for 3 again.
     */
    private int page = 1;
    private MyCompanionModelFetch myCompanionModelFetch;
    /**
     * Built by the field initializer, so it already exists when onCreate gives it to the adapter.
     */
    private final MyHandler myHandler = new MyHandler(this);

    /**
     * destId and destName pick the destination (null for all of them); a non-blank tag ("邀男伴",
     * "邀女伴", "邀多人", "不限") keeps only trips with that tag.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String destId, String destName,
            String tag) {
        // Null extras are stored as null and read back as null, which the filters treat like an
        // empty string.
        Intent intent = new Intent(activity, TravelingListActivity.class);
        intent.putExtra("destId", destId);
        intent.putExtra("destName", destName);
        intent.putExtra("tag", tag);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traveling_list);
        Intent intent = getIntent();
        destId = intent.getStringExtra("destId");
        destName = intent.getStringExtra("destName");
        tag = intent.getStringExtra("tag");

        TextView title = (TextView) findViewById(R.id.title);
        // With destName "Paris" the title is "Paris" followed by the title string; with no name
        // only the title string shows.
        title.setText(TextUtils.isEmpty(destName) ? getString(R.string.traveling_list_title) : destName
                + getString(R.string.traveling_list_title));
        findViewById(R.id.logoLayout).setOnClickListener(this);
        findViewById(R.id.tvStart).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listView);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        tvMore = (TextView) findViewById(R.id.tvMore);
        tvMore.setOnClickListener(this);

        myCompanionModelFetch = new MyCompanionModelFetch(this);
        adapter = new TravelingListAdapter(this, list);
        // Set before the first load so the row actions of the adapter have somewhere to go.
        adapter.parentHandler = myHandler;
        listView.setAdapter(adapter);
        // The first load requests page one, which replaces the empty list.
        requestList(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.tvStart:
                // Without a session the viewer signs in first; both branches use request code
                // 1000, so onActivityResult reloads page one when the result is 1001.
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(this, 1000);
                } else {
                    TravelingEditActivity.startActivityForResult(this, 1000);
                }
                break;
            case R.id.tvMore:
                // Asks for the page after the last one loaded; page moves forward only when that
                // response succeeds.
                requestList(page + 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After signing in the list is read again, so the likes show the user's own state.
        if (requestCode == 1000 && resultCode == 1001) {
            requestList(1);
        }
    }

    /**
     * Every request body in this class starts from this object, which carries the current session
     * as serialized by SESSION.
     */
    private JSONObject sessionJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("session", SESSION.getInstance().toJson());
        return json;
    }

    /**
     * Page 1 replaces the list, later pages are appended.
     */
    private void requestList(final int requestPage) {
        JSONObject json;
        try {
            json = sessionJson();
            if (!TextUtils.isEmpty(destId)) {
                json.put("dest_id", destId);
            }
            if (!TextUtils.isEmpty(tag)) {
                json.put("tag", tag);
            }
            JSONObject pagination = new JSONObject();
            pagination.put("page", requestPage);
            pagination.put("count", PAGE_COUNT);
            json.put("pagination", pagination);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The whole request travels as a single form parameter named json, holding the serialized
        // object.
        OkHttpUtils.post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.TRAVELING_COMPANION_LIST)
                .addParams("json", json.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the list, page and footer views
                        // stay as they were.
                        ToastUtils.show(getString(R.string.please_check_your_network_status));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jo = new JSONObject(response);
                            STATUS status = STATUS.fromJson(jo.optJSONObject("status"));
                            // A non-success status leaves the list untouched, and the server
                            // message appears only when it is non-empty.
                            if (status.succeed != 1) {
                                if (!TextUtils.isEmpty(status.error_desc)) {
                                    ToastUtils.show(status.error_desc);
                                }
                                return;
                            }
                            // Cleared here, after the status check, so a failed refresh keeps the
                            // old rows on screen.
                            if (requestPage == 1) {
                                list.clear();
                            }
                            JSONArray data = jo.optJSONArray("data");
                            // A missing data array still counts as a successful page with no rows;
                            // on page one that empties the list and shows the empty view.
                            if (data != null) {
                                for (int i = 0; i < data.length(); i++) {
                                    list.add(TRAVELING_LIST_MODEL.fromJson(data.getJSONObject(i)));
                                }
                            }
                            page = requestPage;
                            PAGINATED paginated = PAGINATED.fromJson(jo.optJSONObject("paginated"));
                            // The footer shows only when paginated is present and its more flag is
                            // exactly 1; any other value, or no paginated object, hides it.
                            tvMore.setVisibility(paginated != null && paginated.more == 1 ? View.VISIBLE : View.GONE);
                            // Depends on the whole accumulated list, not on this page, so an empty
                            // later page keeps the empty view hidden.
                            tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reports a trip; type 1 "内容不雅", 2 "垃圾广告", 3 "其他".
     */
    private void requestComplain(int companionId, int type) {
        // Both values come straight from the handler message, and the session goes in first like
        // every other request.
        JSONObject json;
        try {
            json = sessionJson();
            json.put("companion_id", companionId);
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        OkHttpUtils.post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.TRAVELING_COMPANION_COMPLAIN)
                .addParams("json", json.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(getString(R.string.please_check_your_network_status));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            STATUS status = STATUS.fromJson(new JSONObject(response).optJSONObject("status"));
                            // On failure the server's error_desc is shown as it came.
                            ToastUtils.show(status.succeed == 1 ? "举报成功" : status.error_desc);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Receives the row actions of TravelingListAdapter: 7000 sign in first, 7001 like and 7002
     * unlike (arg1 the trip id), 7003 private message (data: im_user_id, userName), 7004 report
     * (arg1 the trip id, arg2 the report type).
     */
    public static class MyHandler extends Handler {

        /**
         * Weak so that a queued message does not keep a finished activity alive; once the
         * reference is cleared, messages are dropped.
         */
        private final WeakReference<TravelingListActivity> activityReference;

        MyHandler(TravelingListActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TravelingListActivity activity = activityReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 7000:
                    // Uses request code 1000, so a sign-in that returns 1001 reloads the list.
                    SignInNewActivity.startActivityForResult(activity, 1000);
                    break;
                case 7001:
                    // Sent with no session check, unlike chat and report; the trip id in arg1
                    // becomes a string, "1" means like and "0" (case 7002) means unlike, and the
                    // list is not reloaded afterwards.
                    activity.myCompanionModelFetch.likeCompanion(String.valueOf(msg.arg1), "1");
                    break;
                case 7002:
                    activity.myCompanionModelFetch.likeCompanion(String.valueOf(msg.arg1), "0");
                    break;
                case 7003:
                    if (SESSION.getInstance().isNull()) {
                        SignInNewActivity.startActivityForResult(activity, 1000);
                    } else {
                        Bundle data = msg.getData();
                        // The row's im_user_id becomes the chat target, paired with the fixed app
                        // key; userName only sets the chat title.
                        Intent intent = new Intent(activity, JiguangChatActivity.class);
                        intent.putExtra("targetId", data.getString("im_user_id"));
                        intent.putExtra("targetAppKey", TARGET_APP_KEY);
                        intent.putExtra("userName", data.getString("userName"));
                        activity.startActivity(intent);
                    }
                    break;
                case 7004:
                    if (SESSION.getInstance().isNull()) {
                        SignInNewActivity.startActivityForResult(activity, 1000);
                    } else {
                        // Example: arg1 42 and arg2 2 report trip 42 as 垃圾广告.
                        activity.requestComplain(msg.arg1, msg.arg2);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
