/*
 * Shows the paged comments for one goods id with pull-to-refresh and pull-up load-more. setJsonX
 * builds the request body from the session, goods_id and pagination for the current page. initData
 * posts that body and merges the Gson-parsed reply into data, the list handed to
 * AllCommentAdapter. Because the body captures page when it is built, each page change is followed
 * by setJsonX before initData.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.adapter.AllCommentAdapter;
import com.lordavex.android.bean.AllCommentBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicDefaultFooter;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AllCommentSActivity extends AppCompatActivity {

    @Bind(R.id.fragment_meet_titles)
    TextView fragmentMeetTitles;
    @Bind(R.id.all_comment_text_rec)
    RecyclerView allCommentTextRec;
    @Bind(R.id.ac_mee_su_frag_logoLayout)
    RelativeLayout acMeeSuFragLogoLayout;
    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    private String goodId;
    /**
     * One-based page index; pull-down resets it to 1, pull-up increments it, and a failed
     * load-more decrements it.
     */
    private int page = 1;
    private JSONObject jsonObject;
    private AllCommentBean allCommentBean;
    private AllCommentAdapter allCommentAdapter;
    /**
     * The list given to the adapter at construction; refresh clears it and a first-page reply
     * refills it in place.
     */
    private List<AllCommentBean.DataBean> data = new ArrayList<>();
    /**
     * Passes the goods id under the key that onCreate reads back.
     */
    public static void startActivityForResultw(Activity activity, int requestCode, String goodId) {

        Intent intent = new Intent(activity, AllCommentSActivity.class);
        intent.putExtra("goodId", goodId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment_s);
        // Must run before any @Bind field is touched; the setText just below depends on it.
        ButterKnife.bind(this);
        fragmentMeetTitles.setText("全部评论");
        allCommentTextRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        goodId = getIntent().getStringExtra("goodId");

        acMeeSuFragLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // goodId was read just above, so the first body includes it. jsonObject must exist before
        // initData, or String.valueOf would send the text "null".
        setJsonX();

        initView();
        initData();
    }

    private void initView() {
        allCommentTextRec.setLayoutManager(new LinearLayoutManager(this));
        allCommentAdapter = new AllCommentAdapter(R.layout.customer_evaluation_adapter_item, data);
        allCommentTextRec.setAdapter(allCommentAdapter);
        ptrFrame.setResistanceHeader(1.7f);
        ptrFrame.setResistanceFooter(1.7f);
        // 设置头以多大的比例下滑时松开才会刷新
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        // 刷新完成后头部、尾部关闭所需时间
        ptrFrame.setDurationToCloseHeader(1000);
        ptrFrame.setDurationToCloseFooter(1000);
        // 松开后才触发刷新
        ptrFrame.setPullToRefresh(false);
        // 头部返回时间
        ptrFrame.setDurationToBackHeader(100);
        //尾部返回时间
        ptrFrame.setDurationToBackFooter(100);
        final MaterialHeader header = new MaterialHeader(this);
        int padding = PtrLocalDisplay.dp2px(15);
        header.setPadding(0, padding, 0, 0);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        PtrClassicDefaultFooter footer = new PtrClassicDefaultFooter(this);
        footer.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        // Both callbacks call refreshComplete straight after starting the request, so the
        // indicator closes while the reply is still pending.
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // 上拉加载会回调该方法
                page++;
                setJsonX();
                initData();
                ptrFrame.refreshComplete();// 刷新完成一定要调用该方法回收掉头部，否则头部一直显示刷新视图
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 下拉刷新会回调该方法
                page = 1;
                // Empties the list at once, so it stays blank until the first-page reply arrives.
                data.clear();
                allCommentAdapter.notifyDataSetChanged();
                setJsonX();
                initData();
                ptrFrame.refreshComplete();
            }
        });
    }

    /**
     * Each call sends the jsonObject from the last setJsonX. On error the list keeps whatever it
     * held and a failed load-more page is requested again next time.
     */
    private void initData() {
        OkHttpUtils
                .post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + "comments")
                .addParams("json", String.valueOf(jsonObject))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (page > 1) {
                            page--;
                        }
                        Toast.makeText(AllCommentSActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // Gson returns null for an empty response, in which case nothing changes.
                        allCommentBean = gson.fromJson(response, AllCommentBean.class);
                        if (allCommentBean == null) {
                            return;
                        }

                        List<AllCommentBean.DataBean> pageItems = allCommentBean.getData();
                        // A first page replaces the list only when it has items; an empty first
                        // page leaves the list unchanged.
                        if (page == 1) {
                            if (pageItems != null && !pageItems.isEmpty()) {
                                data.clear();
                                data.addAll(pageItems);
                                allCommentAdapter.notifyDataSetChanged();
                            }
                        } else if (pageItems != null) {
                            // Later pages are appended through the adapter, including empty ones.
                            allCommentAdapter.addData(pageItems);  // 加载更多
                            allCommentAdapter.getData().size();
                        }
                    }
                });
    }

    /**
     * Example: with page 2 the body is session, goods_id and {"page":2,"count":10}; JSONException
     * is only printed, leaving a partially filled object.
     */
    public void setJsonX() {
        jsonObject = new JSONObject();
        try {
            jsonObject.put("session", SESSION.getInstance().toJson());
            jsonObject.put("goods_id", goodId);
            jsonObject.put("pagination", json01());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The page size is fixed at 10; page is read when this runs, not when the request is sent.
     */
    public JSONObject json01() throws JSONException {
        JSONObject jsonObject01 = new JSONObject();
        jsonObject01.put("page", page);
        jsonObject01.put("count", 10);
        return jsonObject01;
    }
}
