/*
 * Shows the remaining balance and a pull-to-refresh, paged list of account log entries, with
 * buttons that open the balance detail, withdrawal and recharge screens. onCreate binds the views,
 * then sets up the action bar, the reload button, the model fetch and the refresh and load-more
 * handlers, and finally requests the data; the fetch object must exist before that request and
 * before any handler fires. Results come back through the BusinessResponse callbacks.
 * OnMessageResponse reads the balance, the paging flag and the list held by myBalanceModelFetch,
 * and OnNetWorkError resets the refresh and load-more widgets. The adapter is built once, and
 * later responses only call notifyDataSetChanged instead of passing a new list.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.lordavex.android.adapter.MyBalanceApplyLogAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.MyBalanceModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBalanceActivity extends BaseActivity implements BusinessResponse {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null by unbind, so
     * they cannot be used before binding.
     */
    @Bind(R.id.mSurplusAmount)
    TextView mSurplusAmount;
    @Bind(R.id.mCheckMybalanceDetail)
    LinearLayout mCheckMybalanceDetail;
    @Bind(R.id.withdraw)
    TextView withdraw;
    @Bind(R.id.recharge)
    TextView recharge;
    @Bind(R.id.mListView)
    ListView mListView;
    @Bind(R.id.mLoadMore)
    LoadMoreListViewContainer mLoadMore;
    @Bind(R.id.mPtrFrame)
    PtrClassicFrameLayout mPtrFrame;
    @Bind(R.id.mProgressLayout)
    ProgressLayout mProgressLayout;

    /**
     * Stays null until the first ACCOUNT_LOG response arrives, which creates it.
     */
    private MyBalanceApplyLogAdapter myBalanceApplyLogAdapter;

    private MyBalanceModelFetch myBalanceModelFetch;

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyBalanceActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        // Binding has to come before initListener and the first request, because both use
        // mListView, mPtrFrame and mLoadMore.
        ButterKnife.bind(this);

        initActionBar();

        initView();

        initModelFetch();

        initListener();

        // Passing null means the first load shows no dialog; only the reload button passes one.
        getDataFromInternet(null);

        // Each tap flips the show flag of the entry at that position in mAccountLogList (false
        // becomes true, true becomes false), then redraws the list so the row can reflect the new
        // state.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (myBalanceModelFetch.mAccountLogList.get(position).show) {
                    myBalanceModelFetch.mAccountLogList.get(position).show = false;
                } else {
                    myBalanceModelFetch.mAccountLogList.get(position).show = true;
                }
                myBalanceApplyLogAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initModelFetch() {
        myBalanceModelFetch = new MyBalanceModelFetch(MyBalanceActivity.this);
        myBalanceModelFetch.addResponseListener(this);
    }

    private void initListener() {
        final MaterialHeader header = new MaterialHeader(MyBalanceActivity.this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Gives the header 15dp of top padding and 10dp of bottom padding, converted to pixels for
        // the device's density.
        header.setPadding(0, DensityUtils.dp2px(MyBalanceActivity.this, 15), 0, DensityUtils
                .dp2px(MyBalanceActivity.this, 10));
        header.setPtrFrameLayout(mPtrFrame);

        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // Keeps the refresh header visible for at least 1000 ms, even when the response arrives
        // sooner.
        mPtrFrame.setLoadingMinTime(1000);
        // The list stays in place while the header is pulled down over it.
        mPtrFrame.setPinContent(true);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                // Allows a refresh only when mListView can no longer scroll up. The check uses the
                // list itself, not the content view that is passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh repeats the same getBalanceNew request that onCreate makes,
                // without a dialog.
                getDataFromInternet(null);
            }
        });

        mLoadMore.useDefaultFooter();
        mLoadMore.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The next page is requested through getBalanceNewMore; the paging state is kept
                // inside the fetch object.
                getDataFromInternetMore(null);
            }
        });
    }

    private void getDataFromInternetMore(SweetAlertDialog sweetAlertDialog) {
        myBalanceModelFetch.getBalanceNewMore(sweetAlertDialog);
    }

    private void initView() {
        // Tapping reload repeats the first request and passes a SweetAlertDialog, unlike the
        // pull-to-refresh and onCreate paths.
        final TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(MyBalanceActivity.this));
            }
        });
    }

    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        myBalanceModelFetch.getBalanceNew(sweetAlertDialog);
    }

    //初始化actionBar部分
    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("我的余额");

        // Tapping the logo area closes this screen without setting a result.
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Only ACCOUNT_LOG responses are handled; responses for any other URL are ignored.
        if (url.equals(UrlConst.ACCOUNT_LOG)) {
            // refreshComplete is called on every handled response, whether or not a pull refresh
            // is running.
            mPtrFrame.refreshComplete();
            mProgressLayout.showContent();

            mSurplusAmount.setText(myBalanceModelFetch.surplus_amount);

            // loadMoreFinish takes (list empty, more pages). For example, more = 0 with 20 entries
            // gives (false, false) and stops further loading, while more = 1 gives (false, true).
            if (myBalanceModelFetch.paginated.more == 0) {
                mLoadMore.loadMoreFinish(myBalanceModelFetch.mAccountLogList.isEmpty(), false);
            } else {
                mLoadMore.loadMoreFinish(myBalanceModelFetch.mAccountLogList.isEmpty(), true);
            }

            // The first response creates the adapter over mAccountLogList and attaches it; later
            // responses only notify it that the data changed.
            if (myBalanceApplyLogAdapter == null) {
                myBalanceApplyLogAdapter = new MyBalanceApplyLogAdapter(this, myBalanceModelFetch.mAccountLogList);
                mListView.setAdapter(myBalanceApplyLogAdapter);
            } else {
                myBalanceApplyLogAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.mCheckMybalanceDetail, R.id.withdraw, R.id.recharge})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mCheckMybalanceDetail:
                // Request code 1000 has no branch in onActivityResult, so coming back from the
                // detail list does not reload anything.
                MyBalanceDetailsListActivity.startActivityForResult(this, 1000);
                break;
            case R.id.withdraw:
                // Withdrawal and recharge both use request code 1001 and are given the current
                // balance string from the last response.
                WithdrawalActivity.startActivityForResult(this, 1001, myBalanceModelFetch.surplus_amount);
                break;
            case R.id.recharge:
                RechargeActivity.startActivityForResult(this, 1001, myBalanceModelFetch.surplus_amount);
                break;
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
        mPtrFrame.refreshComplete();
        mLoadMore.loadMoreError(404, "网络出错");
        // If content is already on screen from an earlier success, it stays visible and only the
        // load-more footer shows the error; otherwise the network error view replaces the progress
        // view.
        if (mProgressLayout.getState() != ProgressLayout.State.CONTENT) {
            mProgressLayout.showNetError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that returns result code 1001 for request 1001 (withdrawal or recharge)
        // causes the balance and the list to reload without a dialog.
        if (requestCode == 1001 && resultCode == 1001) {
            getDataFromInternet(null);
        } else if (requestCode == 1002 && resultCode == 1001) {
            getDataFromInternet(null);
        }
    }

}
