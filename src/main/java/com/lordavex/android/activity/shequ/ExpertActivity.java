/*
 * Shows a list of recommended experts with pull-to-refresh, paging and a progress layout for the
 * error and empty states. onCreate binds the views, builds an ExpertModelFetch with this activity
 * as its response listener, wires the refresh header, the load-more footer and item clicks, then
 * starts the first request. Every request, whether the first load, a reload, a pull refresh or the
 * next page, answers through OnMessageResponse or OnNetWorkError. Those two methods settle both
 * the header and the footer and choose the content, empty-text or network-error state. Rows and
 * clicks both read expertModelFetch.expertBeanList directly.
 */
package com.lordavex.android.activity.shequ;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.PersonalHomepageActivity;
import com.lordavex.android.adapter.shequ.ExpertAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.shqu.ExpertBean;
import com.lordavex.android.modelfetch.shequ.ExpertModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpertActivity extends BaseActivity implements BusinessResponse {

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
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    private ExpertModelFetch expertModelFetch;
    private ExpertAdapter expertAdapter;

    /**
     * The caller gets REQUEST_CODE back in its onActivityResult when this screen finishes.
     */
    public static void startActivityForResult(Activity context, int REQUEST_CODE) {
        Intent intent = new Intent(context, ExpertActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert);

        // Binding must follow setContentView, because the binder looks the ids up in the inflated
        // layout; the init calls below dereference these fields.
        ButterKnife.bind(this);

        initView();
        // The fetch must exist before initListener's callbacks or the request on the next lines
        // can run, since each of them calls into it.
        initModelFetch();
        initListener();

        // The first load passes a dialog so the user sees progress. A pull refresh passes null
        // because the header already shows its own spinner.
        requestGetTarentoRecommends(SweetAlertDialog.getSweetAlertDialog(this));
    }

    @OnClick({R.id.logoLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
        }
    }

    private void initView() {
        progressLayout.showContent();
        // The reload text is looked up directly rather than bound. Tapping it repeats the first
        // request with a new dialog.
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGetTarentoRecommends(SweetAlertDialog.getSweetAlertDialog(ExpertActivity.this));
            }
        });
    }

    private void initModelFetch() {
        expertModelFetch = new ExpertModelFetch(this);
        expertModelFetch.addResponseListener(this);
    }

    private void initListener() {
        MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // DensityUtils converts the 15 dp top and 10 dp bottom padding to pixels for this screen's
        // density.
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // The refresh header stays for at least 1000 ms even when the response is quicker. Pinned
        // content keeps the list still while the header slides in.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // 默认实现，根据实际情况做改动
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestGetTarentoRecommends(null);
            }
        });

        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                requestGetTarentoRecommendsMore();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes expertBeanList directly, which matches adapter rows only
                // while the list view has no header views to shift them.
                ExpertBean expertBean = expertModelFetch.expertBeanList.get(position);
                PersonalHomepageActivity.startActivityForResult(ExpertActivity.this, 1000, expertBean.getUser_id());
            }
        });
    }

    private void requestGetTarentoRecommends(SweetAlertDialog sweetAlertDialog) {
        expertModelFetch.getTarentoRecommends(sweetAlertDialog);
    }

    private void requestGetTarentoRecommendsMore() {
        expertModelFetch.getTarentoRecommendsMore();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Only this URL is handled; the first page and every later page both end in initListView.
        if (url.equals(UrlConst.MSG_GET_TARENTO_RECOMMENDS)) {

            initListView();
        }
    }

    @Override
    public void OnNetWorkError(int errNo, Header[] headers, Throwable e, JSONObject jsonObject) throws JSONException {
        // Both indicators are reset whichever request failed, so neither the header nor the footer
        // is left spinning.
        ptrFrame.refreshFailed();
        // The code passed here is fixed at 404 and does not depend on errNo.
        loadMore.loadMoreError(404, "网络出错");

        // The error page replaces the screen only when nothing has loaded yet or content is not
        // showing; otherwise the rows already loaded stay visible.
        if (expertAdapter == null || progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    private void initListView() {
        ptrFrame.refreshComplete();
        // more == 0 means the server has no further pages. The second argument to loadMoreFinish
        // tells the footer whether another page can be requested.
        if (expertModelFetch.paginatedExpert.more == 0) {
            loadMore.loadMoreFinish(false, false);
        } else {
            loadMore.loadMoreFinish(false, true);
        }
        // An empty result shows the no-data text in place of the list.
        if (expertModelFetch.expertBeanList.size() == 0) {
            progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
        } else {
            // The adapter is built on the first non-empty result. Later results only notify it, so
            // new rows appear only while the fetch keeps updating the same list object the adapter
            // was given.
            if (expertAdapter == null) {
                expertAdapter = new ExpertAdapter(this, expertModelFetch.expertBeanList);
                listView.setAdapter(expertAdapter);
            } else {
                expertAdapter.notifyDataSetChanged();
            }

            progressLayout.showContent();
        }
    }
}
