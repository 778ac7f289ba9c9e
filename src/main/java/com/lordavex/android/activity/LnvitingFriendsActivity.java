/*
 * Shows the invite-friends screen: a translucent status bar, five fixed images loaded with Glide,
 * and a list of invite orders fetched from the server. onCreate needs a fixed order: window flags,
 * then ButterKnife binding, then the code that uses the bound views, then the adapter, and only
 * then the network request whose callback fills that adapter. A tap on the fourth image sends a
 * signed-out user to sign-in and a signed-in user to a share screen. A tap on the logo row closes
 * the screen.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.adapter.MaidAdapter;
import com.lordavex.android.bean.MaidBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LnvitingFriendsActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.activity_lnviting_friends_list_rec)
    RecyclerView activityLnvitingFriendsListRec;
    @Bind(R.id.activity_lnviting_friends_imag_01)
    ImageView activity_lnviting_friends_imag_01;
    @Bind(R.id.activity_lnviting_friends_imag_02)
    ImageView activity_lnviting_friends_imag_02;
    @Bind(R.id.activity_lnviting_friends_imag_03)
    ImageView activity_lnviting_friends_imag_03;
    @Bind(R.id.activity_lnviting_friends_imag_04)
    ImageView activity_lnviting_friends_imag_04;
    @Bind(R.id.activity_lnviting_friends_imag_05)
    ImageView activity_lnviting_friends_imag_05;

    private MaidAdapter maidAdapter;
    /**
     * Starts as an empty list so the adapter can be built before any data arrives; a successful
     * response replaces it with the server's list.
     */
    private List<MaidBean.DataBean.OrderListBean> dataMaid =new ArrayList<>();
    /**
     * Holds the session as JSON for the request body; it stays null when toJson throws, and string
     * concatenation then sends "null" as the session.
     */
    private JSONObject Json;
    private MaidBean maidBean;

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LnvitingFriendsActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lnviting_friends);
        initImmersiVE();
        // Must come after setContentView and before initView, initOnClink and initAdapter, because
        // all of them use the bound fields.
        ButterKnife.bind(this);
        initView();
        initOnClink();
        initAdapter();

        // Runs after initAdapter because onResponse calls maidAdapter.setNewData, which would fail
        // on a null adapter.
        requestInviteOrders();

    }

    private void initView() {
        Glide.with(this) .load(R.drawable.appicon20180913_8) .into(activity_lnviting_friends_imag_01);
        Glide.with(this) .load(R.drawable.appicon20180913_9) .into(activity_lnviting_friends_imag_02);
        Glide.with(this) .load(R.drawable.appicon20180913_10) .into(activity_lnviting_friends_imag_03);
        Glide.with(this) .load(R.drawable.appicon20180913_11) .into(activity_lnviting_friends_imag_04);
        Glide.with(this) .load(R.drawable.appicon20180913_13) .into(activity_lnviting_friends_imag_05);
    }

    private void requestInviteOrders() {
        try {
            Json = SESSION.getInstance().toJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is one form parameter named "json" that wraps the session, e.g.
        // {"session":{...}}, posted to the production server base plus the invite-order path.
        OkHttpUtils.post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.USER_INVOTE_ORDER)
                .addParams("json", "{\"session\":" + Json + "}")
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored, so the list simply stays as it was, empty on first
                    // load.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        maidBean = gson.fromJson(response, MaidBean.class);
                        // A non-zero succeed value counts as success and replaces the shown list;
                        // zero leaves the current list unchanged.
                        if (maidBean.getStatus().getSucceed() != 0) {
                            dataMaid = maidBean.getData().getOrder_list();
                            maidAdapter.setNewData(dataMaid);
                        }
                    }
                });
    }

    private void initAdapter() {
        activityLnvitingFriendsListRec.setLayoutManager(new LinearLayoutManager(this));
        maidAdapter = new MaidAdapter(R.layout.maid_adapter_item, dataMaid);
        activityLnvitingFriendsListRec.setAdapter(maidAdapter);
    }

    private void initOnClink() {
        logoLayout.setOnClickListener(this);
        activity_lnviting_friends_imag_04.setOnClickListener(this);
    }

    /**
     * 设置沉浸式
     */
    private void initImmersiVE() {
        // KitKat and newer get a translucent status bar. On Lollipop and newer that flag is
        // cleared again and replaced by a solid status bar color, with content laid out behind the
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_0666s));
        }
    }
    /**
     * 是否连接网络
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns true whenever the system reports an active network entry at all; a null context
        // or no active network gives false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
    switch (v.getId()){
        case  R.id.activity_lnviting_friends_imag_04:
            // Signed-out users are sent to sign-in rather than the share screen, because the share
            // link needs the session uid appended.
            if (SESSION.getInstance().isNull()) {
                Intent intent = new Intent();
                intent = new Intent(this,SignInNewActivity.class);
                startActivity(intent);
            } else {
                // Passes a share title, image, description and a register link ending in the
                // current uid, plus an empty argument and "110", to the share screen.
                AllShareXXActivity.starAllShareXXActivity(this, "呼朋唤友，你拿红包，我领现金","http://res.travelapp.example/images/201809/wap/banner.jpg?x-oss-process=image/resize,m_fixed,w_180","带上好友去旅行，现金红包送不停","http://m.travelapp.example/register_event.php?u="+SESSION.getInstance().uid,"","110");
            }
            break;
        // The logo row acts as a back button and closes this screen.
        case  R.id.logoLayout:
            finish();
            break;
    }
    }
}
