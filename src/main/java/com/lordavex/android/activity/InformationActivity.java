/*
 * Shows the user's messages in two tabs, user and system. It supports pull-to-refresh, load-more
 * paging, marking a message read on tap, and a button that marks a whole tab read. Every request
 * goes through one InformationModelFetch, chosen by informationModelFetchType. Every MY_NEWS reply
 * lands in OnMessageResponse, which takes that tab's list from the fetcher and either rebuilds or
 * refreshes the adapter. onResume triggers the load, so the list is fetched on first start and
 * again each time the user comes back. The mark-all path sets index so that the next reply starts
 * a fresh fetch of the current tab.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.lordavex.android.adapter.InformationAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.INFORMATION;
import com.lordavex.android.modelfetch.InformationModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationActivity extends BaseActivity implements BusinessResponse {

    /**
     * No extras are passed; the screen always opens on the user tab.
     */
    public static void startActivityForResult(Activity activity, int code) {
        Intent intent = new Intent(activity, InformationActivity.class);
        activity.startActivityForResult(intent, code);
    }

    private InformationModelFetch informationModelFetch;
    private PtrClassicFrameLayout ptrFrame;
    private LoadMoreListViewContainer loadMore;
    private ListView listView;
    private InformationAdapter informationAdapter;
    private TextView updata_all, user_info, system_info;
    /**
     * Decides which tab is shown and which list type requests ask for. It starts at user_msg and
     * is changed only by the two tab buttons.
     */
    private int informationModelFetchType;
    private ProgressLayout progressLayout;
    private Resources res;
    /**
     * Set by the mark-all button. The next MY_NEWS reply then fetches the current tab again and
     * clears this flag, so the new read states reach the list.
     */
    private boolean index = false;
    /**
     * Tab type (1 or 2) that the current adapter was created for, or 0 before the first load.
     */
    private int informationAdapterType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        // initData must come first because the tab listeners read res and the type. initModelFetch
        // comes before initListener, and the first fetch is left to onResume, which runs after
        // onCreate.
        initData();
        initActionBar();
        initView();
        initModelFetch();
        initListener();
    }

    private void initData() {
        informationModelFetchType = InformationModelFetch.user_msg;
        res = getResources();
    }

    private void initActionBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("我的消息");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 数据绑定
    private void initModelFetch() {
        informationModelFetch = new InformationModelFetch(this);
        informationModelFetch.addResponseListener(this);
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.listView);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);

        user_info = (TextView) findViewById(R.id.user_info);
        user_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chosen tab gets white text on the action-bar colour and the other gets black
                // on white. Then the list for the new type is fetched with a dialog.
                user_info.setTextColor(res.getColor(R.color.white));
                user_info.setBackgroundColor(res.getColor(R.color.action_bar));
                system_info.setTextColor(res.getColor(R.color.black));
                system_info.setBackgroundColor(res.getColor(R.color.white));
                informationModelFetchType = InformationModelFetch.user_msg;
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(InformationActivity.this));
            }
        });

        system_info = (TextView) findViewById(R.id.system_info);
        system_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                system_info.setTextColor(res.getColor(R.color.white));
                system_info.setBackgroundColor(res.getColor(R.color.action_bar));
                user_info.setTextColor(res.getColor(R.color.black));
                user_info.setBackgroundColor(res.getColor(R.color.white));
                informationModelFetchType = InformationModelFetch.sys_msg;
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(InformationActivity.this));
            }
        });

        updata_all = (TextView) findViewById(R.id.updata_all);
        updata_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Chooses the mark-all variant for the current tab; the last call runs only when
                // the type is neither sys_msg nor user_msg. Because index is now true, the reply
                // is followed by a reload.
                index = true;
                if (informationModelFetchType == InformationModelFetch.sys_msg) {
                    informationModelFetch.getInformationList(InformationModelFetch.update_all_sys, "", false, SweetAlertDialog.getSweetAlertDialog(InformationActivity.this));
                } else if (informationModelFetchType == InformationModelFetch.user_msg) {
                    informationModelFetch.getInformationList(InformationModelFetch.update_all_user, "", false, SweetAlertDialog.getSweetAlertDialog(InformationActivity.this));
                } else {
                    informationModelFetch.getInformationList(InformationModelFetch.update_all, "", false, SweetAlertDialog.getSweetAlertDialog(InformationActivity.this));
                }

            }
        });

        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        progressLayout.showProgress();
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(InformationActivity.this));
            }
        });

        // 查看消息详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the current tab's list in the fetcher, the same list
                // the adapter was given in OnMessageResponse. The update request marks that
                // message read by msg_id without a dialog, and setData refreshes the adapter from
                // the same list. The item is then turned into JSON and passed to the detail screen
                // under request code 1000. On a JSONException the stack trace is printed and the
                // detail screen does not open.
                INFORMATION item;
                if (informationModelFetchType == InformationModelFetch.user_msg) {
                    item = informationModelFetch.UserInformationList.get(position);
                    informationModelFetch.getInformationList(InformationModelFetch.update, item.msg_id, false, null);// 已读未读
                    informationAdapter.setData(informationModelFetch.UserInformationList);
                } else {
                    item = informationModelFetch.SystemInformationList.get(position);
                    informationModelFetch.getInformationList(InformationModelFetch.update, item.msg_id, false, null);// 已读未读
                    informationAdapter.setData(informationModelFetch.SystemInformationList);
                }
                try {
                    InformationDetailActivity.startActivityForResult(InformationActivity.this, 1000, item.toJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initListener() {
        // Builds the pull header coloured from R.array.google_colors, with 15dp top and 10dp
        // bottom padding. It is registered both as the header view and as a UI handler so that it
        // follows the pull.
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // The refresh indicator stays for at least 1000 ms even when the reply comes sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list can't scroll further up, that is, when it
                // sits at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh reloads the current tab without a dialog, since the header
                // already shows progress.
                getDataFromInternet(null);
            }
        });

        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                getDataFromInternetMore();
            }
        });
    }

    // 获取数据
    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        // The second argument is the msg_id slot, which only the update request fills. false here
        // and true in getDataFromInternetMore separate a fresh load from a next-page load.
        informationModelFetch.getInformationList(informationModelFetchType, "", false, sweetAlertDialog);
    }

    private void getDataFromInternetMore() {
        // The next page loads with no dialog; the load-more footer shows the progress.
        informationModelFetch.getInformationList(informationModelFetchType, "", true, null);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // The pull header is closed on every reply, including replies that did not come from a
        // pull.
        ptrFrame.refreshComplete();
        if (url.equals(UrlConst.MY_NEWS)) {
            // After a mark-all reply this starts a fresh load of the current tab and clears index.
            // The adapter below is still updated from this reply's lists.
            if (index) {
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
                index = false;
            }
            // The adapter is created again whenever the tab changes, with that tab's flag (0 for
            // user, 1 for system). Other replies only swap its data through setData.
            switch (informationModelFetchType) {
                case InformationModelFetch.user_msg:
                    // informationAdapterType is 1 for user and 2 for system, while the adapter's
                    // own flag is 0 and 1. For example, after the system tab the type is 2, so a
                    // user reply builds a new adapter over UserInformationList and sets it on the
                    // list.
                    if (informationAdapter == null || informationAdapterType != 1) {
                        informationAdapter = new InformationAdapter(this, informationModelFetch.UserInformationList, 0);// 最后的标志位不同的类型。
                        informationAdapterType = 1;
                        listView.setAdapter(informationAdapter);
                    } else {
                        informationAdapter.setData(informationModelFetch.UserInformationList);
                    }// 有数据返回,说明是这个操作,对页面进行改变。
                    setListMore();
                    break;
                case InformationModelFetch.sys_msg:
                    if (informationAdapter == null || informationAdapterType != 2) {
                        informationAdapter = new InformationAdapter(this, informationModelFetch.SystemInformationList, 1);// 最后的标志位不同的类型。
                        informationAdapterType = 2;
                        listView.setAdapter(informationAdapter);
                    } else {
                        informationAdapter.setData(informationModelFetch.SystemInformationList);
                    }// 有数据返回,说明是这个操作,对页面进行改变。
                    setListMore();

                    break;

                default:
                    break;
            }

        }

    }

    /**
     * Relies on OnMessageResponse having just created or updated informationAdapter. A
     * paginated.more of 0 ends load-more, and any other value lets the footer load again. An
     * adapter with no rows shows the "no data" text instead of the content.
     */
    public void setListMore() {
        informationAdapter.notifyDataSetChanged();
        if (informationModelFetch.paginated.more == 0) {
            loadMore.loadMoreFinish(false, false);
        } else {
            loadMore.loadMoreFinish(false, true);
        }
        if (informationAdapter.datalist.size() <= 0) {
            progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
        } else {
            progressLayout.showContent();
        }
    }

    @Override
    public void OnNetWorkError(int failWay, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // A failure also stops the pull header and puts an error in the load-more footer. The
        // full-screen error replaces the page only while content has not been shown.
        ptrFrame.refreshComplete();
        loadMore.loadMoreError(404, "网络出错");
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate reloads the current tab each time the activity
        // returns to the front, for instance after the detail screen closes.
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

}
