/*
 * Shows a paged list of related strategies for the msg_id passed in the Intent, with
 * pull-to-refresh, load-more and a progress layout for empty and error states. onCreate binds the
 * views and reads msg_id. It then creates the fetch with this activity as its listener, wires the
 * refresh header and footer, and requests the first page with a dialog. Every request, whether
 * first page, refresh, reload or next page, sends the same msg_id. Responses arrive in
 * OnMessageResponse, which fills or refreshes the list, or in OnNetWorkError, which resets the
 * widgets and may show the net-error page.
 */
package com.lordavex.android.activity.shequ;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.lordavex.android.adapter.shequ.StrategyRelatedAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.shequ.StrategyRelatedListModerFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StrategyRelatedListActivity extends BaseActivity implements BusinessResponse
{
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

    /**
     * 相关攻略列表接口请求
     */
    private StrategyRelatedListModerFetch strategyRelatedListModerFetch;

    /**
     * Stays null until the first non-empty response and is reused afterwards. OnNetWorkError uses
     * null to mean no list has been shown.
     */
    private StrategyRelatedAdapter strategyRelatedAdapter;

    /**
     * Sent with every first-page and next-page request. It is 0 when the Intent has no msg_id
     * extra.
     */
    private int msg_id;

    /**
     * Stores msg_id as an int extra under "msg_id", which initIntent reads back.
     */
    public static void startActivityForResult(Activity activity, int requestCode, int msg_id) {
        Intent it = new Intent(activity, StrategyRelatedListActivity.class);
        it.putExtra("msg_id", msg_id);
        activity.startActivityForResult(it, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_strategy_related_list);

        ButterKnife.bind(this);

        // initIntent must run before the request at the end, otherwise that request would send
        // msg_id 0.
        initView();

        initIntent();

        initModelFetch();

        initListener();

        // The first load shows a dialog, while pull-to-refresh passes null and relies on the
        // header.
        requestGetRelatedStrategys(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initView() {
        // The layout starts in the CONTENT state; while it stays there, OnNetWorkError switches to
        // the net-error page only if no list has been shown yet.
        progressLayout.showContent();

        // reload is found by a plain lookup rather than bound. Its click repeats the first-page
        // load with a dialog, so the error page can retry.
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGetRelatedStrategys(SweetAlertDialog.getSweetAlertDialog(StrategyRelatedListActivity.this));
            }
        });
    }

    @OnClick({
            R.id.logoLayout
    })
    public void onClick(View view) {
        // Only logoLayout is routed here; other ids hit default and do nothing.
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            default:
                break;
        }
    }

    private void initIntent() {
        // getIntExtra returns 0 when the activity was started without the extra, for example not
        // through startActivityForResult above.
        msg_id = getIntent().getIntExtra("msg_id", 0);
    }

    private void initModelFetch() {
        // The listener is registered here, before initListener and the first request, so no
        // response goes unhandled.
        strategyRelatedListModerFetch = new StrategyRelatedListModerFetch(this);
        strategyRelatedListModerFetch.addResponseListener(this);
    }

    private void initListener() {
        MaterialHeader header = new MaterialHeader(this);
        // The header's progress colors come from the google_colors array resource.
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Pads the header by 15 dp above and 10 dp below, converted to pixels by dp2px.
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // 1000 is passed as the frame's minimum loading time.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Whether a pull may start is judged from listView, not from the content view
                // passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh repeats the first-page request for the same msg_id without a dialog.
                requestGetRelatedStrategys(null);
            }
        });
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Asks for the next page. initListView or OnNetWorkError later settles the footer.
                requestGetRelatedStrategysMore();
            }
        });
    }

    /**
     * 网络请求
     */
    private void requestGetRelatedStrategys(SweetAlertDialog sweetAlertDialog) {
        // msg_id selects whose related strategies are loaded; sweetAlertDialog is null on
        // pull-to-refresh.
        strategyRelatedListModerFetch.getRelatedStrategys(msg_id, sweetAlertDialog);
    }

    /**
     * 加载更多
     */
    private void requestGetRelatedStrategysMore() {
        // The fetch keeps the paging state, so only msg_id is passed.
        strategyRelatedListModerFetch.getRelatedStrategysMore(msg_id);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Responses under any other url are ignored, so next-page results update the list only if
        // the fetch reports them under this url.
        if (url.equals(UrlConst.STRATEGY_GET_RELATED_STRATEGYS)) {
            initListView();
        }
    }

    @Override
    public void OnNetWorkError(int resultCode, Header[] header, Throwable e, JSONObject errorResponse) throws JSONException {
        // Both the header and the footer are reset, since nothing passed to this method says which
        // request failed.
        ptrFrame.refreshFailed();
        loadMore.loadMoreError(404, "网络出错");
        // The net-error page replaces the screen when no list has been shown yet or the layout is
        // already off CONTENT, such as on the no-data text. An error while a list is visible
        // leaves it visible.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT || strategyRelatedAdapter == null) {
            progressLayout.showNetError();
        }
    }

    private void initListView() {
        // Ends any pull-to-refresh in progress, whichever request produced this response.
        ptrFrame.refreshComplete();
        // A more value of 0 passes false as the footer's second flag, and any other value such as
        // 1 passes true, which keeps load-more enabled.
        if (strategyRelatedListModerFetch.paginatedStrategy.more == 0) {
            loadMore.loadMoreFinish(false, false);
        } else {
            loadMore.loadMoreFinish(false, true);
        }
        // An empty list switches to the no-data text, even if an adapter from earlier pages
        // exists.
        if (strategyRelatedListModerFetch.strategyRelatedBeanList.size() == 0) {
            progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
        } else {
            // The adapter wraps the fetch's list once, and later responses only notify it. This
            // shows new rows only if the fetch changes that same list object.
            if (strategyRelatedAdapter == null) {
                strategyRelatedAdapter = new StrategyRelatedAdapter(this, strategyRelatedListModerFetch.strategyRelatedBeanList);
                listView.setAdapter(strategyRelatedAdapter);
            } else {
                strategyRelatedAdapter.notifyDataSetChanged();
            }
            progressLayout.showContent();
        }
    }
}
