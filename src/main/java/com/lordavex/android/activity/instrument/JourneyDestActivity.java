/*
 * Lists the destinations of one trip day and lets the user add, rename and delete them through an
 * inline edit bar. The day id from the Intent drives every fetch. JourneyDestModelFetch reports
 * each finished request to OnMessageResponse, which re-fetches the list after any save, rename or
 * delete and feeds it to the adapter. Row actions reach the activity as Handler messages on the
 * handler given to JourneyDestAdapter, and tripDestId records whether the edit bar is adding a
 * destination or renaming one. A layout listener on ryMain swaps the add button and the edit bar
 * as the soft keyboard opens and closes.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.logger.Logger;
import com.lordavex.android.R;
import com.lordavex.android.adapter.instrument.JourneyDestAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.instrument.JourneyDestModelFetch;
import com.lordavex.android.tool.instrument.TextUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游记编辑添加目的地的页面
 */
public class JourneyDestActivity extends BaseActivity implements BusinessResponse {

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
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Day whose destinations are shown; it is read in initIntent and used both for the list and
     * for saves.
     */
    private String day_id;
    private JourneyDestModelFetch journeyDestModelFetch;
    private JourneyDestAdapter adapter;


    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;
    @Bind(R.id.lyEdit)
    LinearLayout lyEdit;
    @Bind(R.id.ryMain)
    RelativeLayout ryMain;
    @Bind(R.id.ivDel)
    ImageView ivDel;

    /**
     * Null while the edit bar adds a new destination; it holds the row's id after a rename
     * request, which makes tvConfirm update instead of save.
     */
    private String tripDestId; // 目的地ID
    /**
     * Set only when the edit field is given focus; the layout listener ignores every layout until
     * then.
     */
    private boolean isKeyBoardUp;//软键盘是否打开
    private boolean isEditTouch;//编辑栏是否点击


    public static void startActivityForResult(Activity activity, int requestCode, String day_id) {
        Intent intent = new Intent(activity, JourneyDestActivity.class);
        intent.putExtra("day_id", day_id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_dest);
        ButterKnife.bind(this);
        // initModelFetch must run first because initIntent immediately starts the first request
        // through the fetch.
        initModelFetch();
        initIntent();
        initListner();
    }

    private void initModelFetch() {
        journeyDestModelFetch = new JourneyDestModelFetch(this);
        journeyDestModelFetch.addResponseListener(this);
    }

    private void initIntent() {
        day_id = getIntent().getStringExtra("day_id");
        requestGetTripDests(day_id,
                SweetAlertDialog.getSweetAlertDialog(JourneyDestActivity.this));

    }

    private void initListner() {
        //虚拟键盘监听
        ryMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This is the height hidden from ryMain, taken as the keyboard size. For example,
                // root 1920 and ryMain 1100 give 820, above the 100 cutoff, so the edit bar is
                // shown; ryMain 1880 gives 40, which counts as closed.
                int heightDiff = ryMain.getRootView().getHeight() - ryMain.getHeight();
                if(isKeyBoardUp) { //键盘打开
                    if(heightDiff > 100) {
                        ivAdd.setVisibility(View.GONE);
                        lyEdit.setVisibility(View.VISIBLE);
                        isEditTouch = true; //打开编辑栏
                    }else {
                        // isEditTouch only becomes true after an open keyboard has been seen, so a
                        // layout that runs before the keyboard appears does not close the edit bar
                        // straight away.
                        if (isEditTouch) { //键盘关闭
                            ivAdd.setVisibility(View.VISIBLE);
                            lyEdit.setVisibility(View.GONE);
                            isKeyBoardUp = false;
                            isEditTouch = false;
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.logoLayout, R.id.ivAdd, R.id.tvConfirm, R.id.ivDel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout: // 完成点击
                finish();
                break;
            case R.id.ivAdd: // 添加
                showInput();
                break;
            case R.id.ivDel: // 删除
                // Before the first list response there is no adapter and the tap is ignored;
                // otherwise the tap flips the adapter's delete-mode flag.
                if (adapter != null) {
                    if(adapter.getIsShowDel()) {
                        adapter.setIsShowDel(false);
                    } else {
                        adapter.setIsShowDel(true);
                    }
                }
                break;
            case R.id.tvConfirm: // 确定
                String name = etName.getText().toString();
                // Names that TextUtil.isEmpty treats as empty send nothing and leave the edit bar
                // open.
                if(!TextUtil.isEmpty(name)) {
                    if(tripDestId == null) {
                        requestSaveDest(day_id, name, SweetAlertDialog.getSweetAlertDialog(JourneyDestActivity.this));
                    } else {
                        requestUpdateDest(name, SweetAlertDialog.getSweetAlertDialog(JourneyDestActivity.this));
                    }

                }
                break;

            default:
                break;
        }
    }

    private void showInput() {
        // Clearing the id makes a later confirm save a new destination even if a rename was
        // started before.
        tripDestId = null;
        ivAdd.setVisibility(View.GONE);
        lyEdit.setVisibility(View.VISIBLE);
        // Focus is requested in a posted runnable so it runs after this click handling, once
        // lyEdit has been made visible.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                tbDestNameGetFocus();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        //强制隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard whenever the screen leaves the foreground, using etName's window
        // token.
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the fetch from calling back into this activity after it is destroyed.
        journeyDestModelFetch.removeResponseListener(this);
    }


    /**
     * 服务
     */
    //获取目的地
    private void requestGetTripDests(String day_id, SweetAlertDialog alertDialog) {
        journeyDestModelFetch.getTripDests(day_id, alertDialog);
    }

    //保存
    private void requestSaveDest(String day_id, String dest, SweetAlertDialog alertDialog) {
        journeyDestModelFetch.saveDest(day_id, dest, alertDialog);
    }

    //删除目的地
    private void requestDelTripDest(String trip_dest_id) {
        journeyDestModelFetch.delTripDest(trip_dest_id);
    }

    //修改目的地
    private void requestUpdateDest(String destName, SweetAlertDialog alertDialog) {
        journeyDestModelFetch.updateDest(tripDestId, destName, alertDialog);
    }

    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        if (requestUrl.equals(UrlConst.TOOLS_TRIP_GET_TRIP_DESTS)) {
            //显示目的地
            initListView();
        }else if (requestUrl.equals(UrlConst.TOOLS_TRIP_SAVE_DEST) || requestUrl.equals(UrlConst.TOOLS_UPDATE_TRIP_DEST_NAME)) {
            //请求目的地
            requestGetTripDests(day_id, null);
            // After a save or rename succeeds, the list is fetched again without a dialog and the
            // input is emptied for the next entry.
            etName.setText("");
        }else if (requestUrl.equals(UrlConst.TOOLS_TRIP_DEL_TRIP_DESTS)) {
            //刷新目的地
            requestGetTripDests(day_id, null);
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {

    }


    private void initListView() {
        if (adapter == null) {
            // The adapter gets myHandler so row actions can reach the activity. It is built over
            // destBeanList once, and later responses only notify it.
            adapter = new JourneyDestAdapter(this, journeyDestModelFetch.destBeanList, myHandler);
            listView.setAdapter(adapter);
        } else{
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Handles messages on the main thread. Code 1 deletes the destination named by trip_dest_id in
     * the message bundle, and code 2 opens the field for renaming it with destName prefilled.
     * Other codes are only logged.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            Logger.i("JourneyDestActivity handleMessage msg.what=" +msg.what);
            if (msg.what == 1) {//删除
                Bundle bundle = msg.getData();
                String trip_dest_id = bundle.getString("trip_dest_id");
                requestDelTripDest(trip_dest_id);
            }else if (msg.what == 2) { //修改目的地名字
                Bundle bundle = msg.getData();
                String trip_dest_id = bundle.getString("trip_dest_id");
                String destName = bundle.getString("destName");
                dealUpdateDestName(trip_dest_id, destName);
            }
        }
    };

    private void tbDestNameGetFocus() {
        etName.setFocusable(true);
        etName.setFocusableInTouchMode(true);
        etName.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even without a user tap. Setting isKeyBoardUp here arms
        // the layout listener, which later restores the add button.
        imm.showSoftInput(etName, InputMethodManager.SHOW_FORCED);
        isKeyBoardUp = true;
    }

    /**
     * 所走的流程不一样
     */
    private void dealUpdateDestName(String trip_dest_id, String destName) {
        Logger.i("JourneyDestActivity dealUpdateDestName destName=" +destName);
        // Storing the id here routes the next confirm to updateDest; the edit bar itself appears
        // when the layout listener sees the keyboard open.
        this.tripDestId = trip_dest_id; // 修改的目的地ID
        etName.setText(destName);
        tbDestNameGetFocus();
    }

}
