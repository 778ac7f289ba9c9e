/*
 * Shows a travel-notes list with pull-down refresh and scroll-up load-more around a ListView.
 * onCreate binds the views, fills the list with five placeholder strings, wraps them in
 * TravelsListViewAdapter and then configures the refresh header and load-more footer. The adapter
 * step needs listView bound and the data step already run. The refresh and load-more callbacks log
 * messages, and taps on the back area or the travels-book row arrive in onClick.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.pullandload.pulltorefresh.header.MaterialHeader;
import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.logger.Logger;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.TravelsListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 游记
 */
public class TravelsActivity extends BaseActivity {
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
    @Bind(R.id.tvTravelsCount)
    TextView tvTravelsCount;
    @Bind(R.id.myTravelsBookLinear)
    LinearLayout myTravelsBookLinear;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    /**
     * Backing data for the adapter. initData fills it once, before the adapter is created.
     */
    private List<String> list = new ArrayList<>();
    private TravelsListViewAdapter listViewAdapter;

    /**
     * Starts this screen for a result, so the caller receives requestCode when it closes.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TravelsActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travels);
        ButterKnife.bind(this);
        initData();
        initAdapter();
        initListener();
    }

    private void initData() {
        // Adds five entries, "第一条:0" through "第一条:4".
        for (int i = 0; i < 5; i++) {
            list.add("第一条:" + i);
        }
    }

    private void initAdapter() {
        // The adapter is attached after initData, so the list shows the five entries on its first
        // layout.
        listViewAdapter = new TravelsListViewAdapter(this, list);
        listView.setAdapter(listViewAdapter);
    }

    private void initListener() {
        // The header is set as the frame's header view and is also registered as a UI handler, so
        // it both draws and reacts to pull progress. It also holds a reference back to ptrFrame.
        // Its colors come from the google_colors array resource.
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // Keeps the refreshing state visible for at least 1000 ms, even when the refresh ends
        // sooner.
        ptrFrame.setLoadingMinTime(1000);
        // With pin content on, the list stays in place while the header slides over it, instead of
        // being pushed down.
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Logger.i("正在刷新！！！！");
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
        //listview增加上拉加载
        loadMore.useDefaultFooter();
        // Load-more fires when the list is scrolled to its end and shows the default footer set
        // just above.
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                Logger.i("正在加载！！！！");
            }
        });
    }

    @OnClick({R.id.logoLayout, R.id.myTravelsBookLinear})
    public void onClick(View view) {
        // The back area finishes the activity. The book row opens MyTravelsBookActivity with
        // request code 1000.
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.myTravelsBookLinear:
                MyTravelsBookActivity.startActivityForResult(this, 1000);
                break;
        }
    }
}
