/*
 * Shows a paged preview of one trip, whose id comes from the launching intent, with
 * pull-to-refresh, load-more and a share button. onCreate binds views, reads the id, registers
 * this activity as the response listener of the model fetch, and sets up the refresh header and
 * load-more footer. It then requests the first page and the share data. Results come back through
 * OnMessageResponse, keyed by request URL: trip pages go to initAdapter, which renders the fetch's
 * previewBeanList, and the share response fills the fields the share button uses. Network errors
 * show an error page before any content has been shown, and afterwards only stop the spinners.
 */
package com.lordavex.android.activity.instrument;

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
import com.lordavex.android.adapter.instrument.JourneyPreviewAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.instrument.JourneyPreviewModelFetch;
import com.lordavex.android.tool.DeviceUtils;
import com.lordavex.android.tool.ShareTool;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyPreview2Activity extends BaseActivity implements BusinessResponse {

    private static final String KEY_TRIP_ID = "trip_id";
    private JourneyPreviewModelFetch journeyPreviewModelFetch;
    private String trip_id;
    private String content;
    private String icon;
    private String titleStr;
    private String share_url;

    /**
     * The trip id travels under KEY_TRIP_ID and is read back in initIntent, and the caller gets
     * the result through requestCode.
     */
    public static void startActivityForResult(Activity activity, String tripId, int requestCode) {
        Intent intent = new Intent(activity, JourneyPreview2Activity.class);
        intent.putExtra(KEY_TRIP_ID, tripId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_preview);
        // Binding must come first because initView and initListener use the bound loadMore,
        // progressLayout and ptrFrame fields, and initIntent must set trip_id before the requests
        // below use it.
        ButterKnife.bind(this);

        initIntent();
        initModelFetch();
        initView();
        initListener();

        //预览行程
        requestViewTrip(trip_id, SweetAlertDialog.getSweetAlertDialog(this));

        //获取行程分享url
        requestGetTripShareUrl(trip_id);
    }

    private void initIntent() {
        trip_id = getIntent().getStringExtra(KEY_TRIP_ID);
    }

    private void initModelFetch() {
        journeyPreviewModelFetch = new JourneyPreviewModelFetch(JourneyPreview2Activity.this);
        journeyPreviewModelFetch.addResponseListener(this);
    }

    private void initView() {

        // The load-more footer starts enabled. initAdapter later sets the second flag from the
        // paginated more value.
        loadMore.loadMoreFinish(false, true);
        // The progress view stays up until initAdapter shows content or no-data text, or
        // OnNetWorkError shows the error page.
        progressLayout.showProgress();
        // The reload button in the error view retries the first page with a blocking dialog, as
        // the initial load does.
        findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestViewTrip(trip_id, SweetAlertDialog.getSweetAlertDialog(JourneyPreview2Activity.this));
            }
        });
    }

    private void initListener() {
        //设置下拉刷新样式
        MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // A refresh keeps the header visible for at least 1000 ms, so a fast response does not
        // make it flash.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            // The check uses listView instead of the passed content view, so a pull only starts a
            // refresh when the list is scrolled to its top.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            // Refresh passes a null dialog, so only the pull header shows progress and no blocking
            // dialog appears.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新
                requestViewTrip(trip_id, null);
            }
        });

        loadMore.useDefaultFooter();
        // Each load-more request asks the fetch for the next page of the same trip.
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                //加载更多
                requestViewTripMore(trip_id);
            }
        });

    }

    @OnClick({R.id.logoLayout, R.id.ivSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.ivSearch:
                // The four values come from the share-url response. Until that response arrives,
                // they are all still null.
                ShareTool.startShare(this, content, icon, titleStr, share_url);
                break;
            default:
                break;
        }
    }

    //预览行程
    private void requestViewTrip(String trip_id, SweetAlertDialog pDialog) {
        journeyPreviewModelFetch.viewTrip(trip_id, pDialog);
    }

    //预览行程 加载更多
    private void requestViewTripMore(String trip_id) {

        journeyPreviewModelFetch.viewTripMore(trip_id);
    }

    //获取行程分享url
    private void requestGetTripShareUrl(String trip_id) {

        journeyPreviewModelFetch.getTripShareUrl(trip_id);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {

        // Responses are routed by comparing the request URL, so any URL not matched below is
        // ignored.
        if (url.equals(UrlConst.TOOLS_TRIP_VIEW_TRIP)) { //预览行程

            initAdapter();
        } else if (url.equals(UrlConst.TOOLS_TRIP_GET_TRIP_SHARE_URL)) {//获取行程分享url
            // If "data" is missing or not an object, the earlier share values are kept. A missing
            // key inside it yields an empty string from optString.
            JSONObject dataJA = jo.optJSONObject("data");

            if (dataJA != null) {
                share_url = dataJA.optString("share_url");
                icon = dataJA.optString("icon");
                titleStr = dataJA.optString("title");
                content = dataJA.optString("content");
            }

        } else if (url.equals(UrlConst.TOOLS_TRIP_SHOW_CHARGE)) {//刷新

            // After this response, the first page is requested again with a dialog, so the list
            // reflects the new state.
            requestViewTrip(trip_id, SweetAlertDialog.getSweetAlertDialog(JourneyPreview2Activity.this));
        }
    }


    @Override
    public void OnNetWorkError(int errorNo, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
        // If content has never been shown, the full error page with the reload button replaces the
        // progress view. Otherwise the list stays visible and only the refresh and load-more
        // indicators are ended.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        } else {
            ptrFrame.refreshComplete();
            loadMore.loadMoreError(404, "网络出错");
        }
    }

    /**
     * Created on the first non-empty result and then reused, so later pages only trigger
     * notifyDataSetChanged.
     */
    private JourneyPreviewAdapter journeyPreviewAdapter;

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ivSearch)
    ImageView ivSearch;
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

    private void initAdapter() {


        // Called on every trip result, including the first load, so any pull refresh in progress
        // always ends.
        ptrFrame.refreshComplete();

        // An empty list shows the no-data text instead of the list, and the adapter is not
        // created.
        if (journeyPreviewModelFetch.previewBeanList.size() == 0) {
            progressLayout.showErrorText(getResources().getString(R.string.no_date_please_to_other_page));
        } else {

            // more equal to 1 keeps load-more available. Any other value marks the end, and a null
            // paginated object leaves the footer as it was.
            if (journeyPreviewModelFetch.VIEW_TRIP_PAGINATED != null) {
                //刷新 加载 显示or隐藏
                if (journeyPreviewModelFetch.VIEW_TRIP_PAGINATED.more == 1) {
                    loadMore.loadMoreFinish(false, true);
                } else {
                    loadMore.loadMoreFinish(false, false);
                }
            }


            if (journeyPreviewAdapter == null) {
                journeyPreviewAdapter = new JourneyPreviewAdapter(this, journeyPreviewModelFetch.previewBeanList, trip_id);
                journeyPreviewAdapter.setPreviewModelFetch(journeyPreviewModelFetch);
                listView.setAdapter(journeyPreviewAdapter);
            }
            journeyPreviewAdapter.notifyDataSetChanged();
            progressLayout.showContent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera directory's files are deleted recursively when the screen is destroyed.
        DeviceUtils.RecursionDeleteFile(DeviceUtils.getCameraDir2());
        // Unregistering stops later responses from being delivered to this destroyed activity.
        journeyPreviewModelFetch.removeResponseListener(this);
    }
}
