/*
 * Shows a paged list of articles loaded by NewnessListModelFetch, with pull-to-refresh, load-more
 * at the bottom and a progress layout for empty and error pages. onCreate binds the views and
 * registers this activity as the fetch's response listener. It then sets up the refresh header and
 * the scroll handlers and makes the first request with a dialog. Results come back through
 * OnMessageResponse or OnNetWorkError, and both reset the refresh and load-more widgets. The
 * adapter is given the fetch's newnessListBeanList, and item clicks index into that same field.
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
import com.lordavex.android.adapter.shequ.NewnessListAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.shqu.NewnessListBean;
import com.lordavex.android.modelfetch.shequ.NewnessListModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class NewnessListActivity extends BaseActivity implements BusinessResponse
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
     * 新鲜事列表接口请求
     */
    private NewnessListModelFetch newnessListModelFetch;

    /**
     * Created on the first non-empty response and reused after that. While it is null no list has
     * been shown yet, and OnNetWorkError uses this to choose the error page.
     */
    private NewnessListAdapter newnessListAdapter;

    /**
     * Starts this screen with no extras; requestCode is returned to the caller's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, NewnessListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_newness_list);

        // Must follow setContentView, because binding looks the ids up in the inflated layout.
        // initListener and the first request rely on ptrFrame, loadMore and listView already being
        // set.
        ButterKnife.bind(this);

        // The fetch is created and this activity added as its listener before any request goes
        // out, so the first response reaches OnMessageResponse.
        initModelFetch();

        initView();

        initListener();

        // The first load passes a dialog. Pull-to-refresh passes null, so the header alone shows
        // its progress.
        requestGetXQArticles(SweetAlertDialog.getSweetAlertDialog(this));
    }

    @OnClick({
            R.id.logoLayout
    })
    public void onClick(View view) {
        // Only logoLayout is routed here; any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            default:
                break;
        }
    }

    private void initModelFetch() {
        newnessListModelFetch = new NewnessListModelFetch(this);
        newnessListModelFetch.addResponseListener(this);
    }

    private void initView() {
        // reload is found by a plain lookup rather than bound. Its click repeats the first-page
        // load with a dialog, so the error page can retry.
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGetXQArticles(SweetAlertDialog.getSweetAlertDialog(NewnessListActivity.this));
            }
        });
    }

    private void initListener() {
        MaterialHeader header = new MaterialHeader(this);
        // The header's progress colors come from the google_colors array resource.
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Pads the header by 15 dp above and 10 dp below, converted to pixels by dp2px for this
        // screen.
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
                // Whether a pull may start is decided from listView rather than from the content
                // view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh repeats the first-page request without a dialog.
                requestGetXQArticles(null);
            }
        });
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Requests the next page. The footer is settled later, by initListView on success
                // or by loadMoreError on failure.
                requestGetXQArticlesMore();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the fetch's list directly. This matches the row only while
                // listView has no header views, because header views would shift positions.
                NewnessListBean newnessListBean = newnessListModelFetch.newnessListBeanList.get(position);
                // Opens the tapped article by its id, with request code 1000.
                NewnessWebActivity.startActivityForResult(NewnessListActivity.this, 1000, newnessListBean.getArticle_id());
            }
        });
    }

    /**
     * 网络请求
     */
    private void requestGetXQArticles(SweetAlertDialog sweetAlertDialog) {
        // Loads the first page; sweetAlertDialog is null when called from pull-to-refresh.
        newnessListModelFetch.getXqArticlesStyle(sweetAlertDialog);
    }

    /**
     * 加载更多
     */
    private void requestGetXQArticlesMore() {
        // Loads the next page. The fetch keeps the paging state, because no page number is passed.
        newnessListModelFetch.getXQArticlesMore();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Any other url is ignored, so a load-more response reaches initListView only if the fetch
        // reports it under this same url.
        if (url.equals(UrlConst.GET_XQ_ARTICLES)) {
            initListView();
        }
    }

    @Override
    public void OnNetWorkError(int resultCode, Header[] header, Throwable e, JSONObject errorResponse) throws JSONException {
        // Both widgets are reset on any error, since nothing passed to this method says whether a
        // refresh or a load-more failed.
        ptrFrame.refreshFailed();
        loadMore.loadMoreError(404, "网络出错");
        // The net-error page covers the screen when nothing has been listed yet, or when the
        // layout already shows a non-content state such as the no-data text. A failure while a
        // list is showing leaves that list in view.
        if (newnessListAdapter == null || progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    private void initListView() {
        // Ends a pull-to-refresh in progress, whichever request produced this response.
        ptrFrame.refreshComplete();
        // A more value of 0 passes false as the footer's second flag. Any other value, for example
        // 1, passes true and keeps load-more enabled.
        if (newnessListModelFetch.paginatedNewness.more == 0) {
            loadMore.loadMoreFinish(false, false);
        } else {
            loadMore.loadMoreFinish(false, true);
        }
        // An empty list shows the no-data text instead of the list, even when an adapter from
        // earlier responses exists.
        if (newnessListModelFetch.newnessListBeanList.size() == 0) {
            progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
        } else {
            // The adapter is built once around the fetch's list, and later responses only notify
            // it. New rows appear only if the fetch updates that same list object.
            if (newnessListAdapter == null) {
                newnessListAdapter = new NewnessListAdapter(this, newnessListModelFetch.newnessListBeanList);
                listView.setAdapter(newnessListAdapter);
            } else {
                newnessListAdapter.notifyDataSetChanged();
            }
            progressLayout.showContent();
        }
    }
}
