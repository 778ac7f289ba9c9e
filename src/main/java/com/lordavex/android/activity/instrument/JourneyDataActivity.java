/*
 * Shows the days of one trip as a paged list with pull-to-refresh and load-more, and opens a
 * preview screen from it. The trip id comes from the launching Intent, and every load goes through
 * JourneyDataModelFetch. The fetch reports back through OnMessageResponse and OnNetWorkError
 * because the activity registers itself as its listener. The first page is requested from
 * onResume, so it loads on start and again whenever the activity returns to the front.
 * initListView then moves progressLayout from progress to content or an empty message and sets the
 * load-more footer from the paging flag.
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
import com.lordavex.android.adapter.instrument.JourneyDataAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.instrument.JourneyDataModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyDataActivity extends BaseActivity implements BusinessResponse {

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
    @Bind(R.id.ivLookJourney)
    ImageView ivLookJourney;

    /**
     * Trip whose days are listed; it is read once in onCreate and passed unchanged to every
     * request and to the preview screen.
     */
    private String trip_id;
    private JourneyDataAdapter adapter;
    private JourneyDataModelFetch journeyDataModelFetch;
    /**
     * When true, the next onResume shows a SweetAlertDialog during its request and then clears the
     * flag; otherwise onResume loads silently.
     */
    private boolean stateDialog;

    /**
     * Puts trip_id under the extra key that initIntent reads back; requestCode is handed back to
     * the caller when this screen finishes.
     */
    public static void startActivityForResult(Activity activity, String trip_id, int requestCode) {
        Intent intent = new Intent(activity, JourneyDataActivity.class);
        intent.putExtra("trip_id", trip_id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_data);
        // Binding must come before initView and initListener, which use the bound fields, and
        // initModelFetch must run before any listener can fire a request.
        ButterKnife.bind(this);
        initIntent();
        initModelFetch();
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume requests the first page with a count of 10, the same request used by
        // pull-to-refresh and the reload button.
        if(stateDialog == true) {
            requestGetTripDayList(trip_id, SweetAlertDialog.getSweetAlertDialog(this), 10);
            stateDialog = false;
        } else {
            requestGetTripDayList(trip_id, null, 10);
        }
    }

    private void initIntent() {
        trip_id = getIntent().getStringExtra("trip_id");
    }

    private void initModelFetch() {
        journeyDataModelFetch = new JourneyDataModelFetch(this);
        journeyDataModelFetch.addResponseListener(this);
    }

    private void initView() {
        // Sets the footer state before any data arrives; initListView sets it again from the
        // paging flag.
        loadMore.loadMoreFinish(false, true);
        progressLayout.showProgress();
        // The reload view is looked up directly rather than bound; it retries the first page after
        // showNetError has shown the error page.
        findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGetTripDayList(trip_id, null, 10);
            }
        });
    }

    private void initListener() {
        // header
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Header padding is converted from dp so it scales with screen density: 15 dp on top and
        // 10 dp at the bottom.
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check is made against listView instead of the content argument, so a pull
                // starts refreshing only when the list itself allows pulling down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // load default first page only

                requestGetTripDayList(trip_id, null, 10);
            }
        });

        // footer
        loadMore.useDefaultFooter();
        // Reaching the footer asks the fetch for more rows; no dialog is shown and the count is
        // left to the fetch.
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                //拉取更多数据
                requestGetTripDayListMore(trip_id);
            }
        });
    }


    @OnClick({R.id.logoLayout, R.id.ivLookJourney})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.ivLookJourney: //生成游记
                // When the preview closes, onResume runs and requests the first page again.
                JourneyPreview2Activity.startActivityForResult(JourneyDataActivity.this, trip_id, 1000);
                break;
            default:
                break;
        }
    }


    private void requestGetTripDayList(String trip_id, SweetAlertDialog alertDialog, int count) {
        journeyDataModelFetch.getTripDayList(trip_id, alertDialog, count);
    }

    private void requestGetTripDayListMore(String trip_id) {
        journeyDataModelFetch.getTripDayListMore(trip_id);
    }

    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        // Only the day-list URL is handled; responses for any other URL leave the screen
        // unchanged.
        if (requestUrl.equals(UrlConst.TOOLS_TRIP_GET_TRIP_DAY_LIST)) {
            initListView();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // Stops the pull spinner and marks the footer failed. The full-screen network error
        // appears only if the list was not already showing, so a failed refresh keeps earlier rows
        // visible.
        ptrFrame.refreshComplete();
        loadMore.loadMoreError(404, "网络出错");
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the fetch from calling back into a destroyed activity.
        journeyDataModelFetch.removeResponseListener(this);
    }

    private void initListView() {
        // Runs for every day-list response, so the refresh spinner always ends here, even when no
        // days came back.
        ptrFrame.refreshComplete();
        // An empty list shows the no-data text and leaves the footer and adapter untouched.
        if (journeyDataModelFetch.tripDayBeanList.size() == 0) { // 暂时没有
            progressLayout.showErrorText(getResources().getString(R.string.no_date_please_to_other_page));
        }else {
            if (journeyDataModelFetch.TRIP_DAY_PAGINATED != null) {
                // A more value of 1 passes true as the second argument and any other value passes
                // false; for example, a last page with more 0 passes false.
                if (journeyDataModelFetch.TRIP_DAY_PAGINATED.more == 1) {
                    loadMore.loadMoreFinish(false, true);
                } else {
                    loadMore.loadMoreFinish(false, false);
                }
            }
            // The adapter is created on the first non-empty response over tripDayBeanList; later
            // responses only notify it.
            if (adapter == null) {
                adapter = new JourneyDataAdapter(this, journeyDataModelFetch.tripDayBeanList);
                listView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();

            progressLayout.showContent();
        }


    }


}
