/*
 * Shows a paged list of system messages with pull-to-refresh, load-more, a reload button and a
 * progress/error layout. onCreateView binds the views, wires the listeners, creates the model
 * fetch with this fragment as its response listener, then starts the first request with a dialog.
 * The fetch's SystemInformationList is shared with the adapter. Results come back in
 * OnMessageResponse or OnNetWorkError, which end the refresh and load-more states and set the
 * progress layout. Tapping a row sends an update request for it and marks it read locally before
 * opening the detail screen.
 */
package com.lordavex.android.fragment.mymessage;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.pullandload.pulltorefresh.header.MaterialHeader;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.InformationDetailActivity;
import com.lordavex.android.adapter.InformationAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.INFORMATION;
import com.lordavex.android.modelfetch.InformationModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 七洲有礼
 */
public class GalmeToPresentFragment extends BaseFragment implements BusinessResponse {
    private Activity myActivity;
    private View mainView;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;

    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;

    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    private InformationModelFetch informationModelFetch;
    private InformationAdapter informationAdapter;

    @Override
    public void onAttach(Activity activity) {
        myActivity = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.qi_zhou_present_fragment, null);

        ButterKnife.bind(this, mainView);

        initListener();
        initModelFetch();

        // This must run after initModelFetch because it uses informationModelFetch; a dialog is
        // passed only here and from the reload button, while pull-to-refresh and load-more pass
        // none.
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(myActivity));

        return mainView;
    }

    private void initListener() {
        // The progress state stays until a response or an error switches it to content, the empty
        // text or the network error view.
        progressLayout.showProgress();

        TextView reload = (TextView) mainView.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载数据
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(myActivity));
            }
        });

        //刷新,上拉加载更多事件处理
        final MaterialHeader header = new MaterialHeader(myActivity);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(myActivity, 15), 0, DensityUtils.dp2px(myActivity, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // A refresh stays visible for at least 1000 ms even when the response comes back sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list cannot scroll further up, so a pull inside
                // a scrolled list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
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

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as the list index, so rows must map one to one
                // onto SystemInformationList.
                INFORMATION inforItem = informationModelFetch.SystemInformationList.get(position);

                //标记为已读
                informationModelFetch.getInformationList(InformationModelFetch.update, inforItem.msg_id, false, null);
                informationAdapter.setData(informationModelFetch.SystemInformationList);
                // The flag is set on the shared item before notifying, so the row redraws as read
                // at once.
                inforItem.is_read = "1";
                informationAdapter.notifyDataSetChanged();

                try {
                    // If toJson throws, the trace is printed and the detail screen is not opened.
                    InformationDetailActivity.startActivityForResult(myActivity, 1000, inforItem.toJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initModelFetch() {
        informationModelFetch = new InformationModelFetch(myActivity);
        informationModelFetch.addResponseListener(this);
    }

    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        // This differs from getDataFromInternetMore only in the third argument: false here and
        // true there, which is the call the load-more handler makes.
        informationModelFetch.getInformationList(InformationModelFetch.sys_msg, "", false, sweetAlertDialog);
    }

    private void getDataFromInternetMore() {
        informationModelFetch.getInformationList(InformationModelFetch.sys_msg, "", true, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
        // Clearing the adapter makes the next view build a fresh adapter for the new ListView
        // instead of only notifying the old one.
        informationAdapter = null;
    }

    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        // Only MY_NEWS responses refresh the list; responses for any other URL are ignored here.
        if (requestUrl.equals(UrlConst.MY_NEWS)) {
            initListAdapter();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // An error can arrive after onDestroyView has unbound the views.
        if (ptrFrame == null) {
            return;
        }
        ptrFrame.refreshComplete();
        // The footer is given a fixed code and message, whatever statusCode was.
        loadMore.loadMoreError(404, "网络出错");

        // The error view replaces the list only while nothing has been shown yet; once content is
        // visible, a failed refresh or page load leaves it in place.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    private void initListAdapter() {
        // A response can arrive after onDestroyView has unbound the views.
        if (ptrFrame == null) {
            return;
        }
        ptrFrame.refreshComplete();

        // A paginated.more of 0 tells the footer that no further pages remain, so load-more stops;
        // any other value keeps it enabled.
        if (informationModelFetch.paginated.more == 0) {
            loadMore.loadMoreFinish(false, false);
        } else {
            loadMore.loadMoreFinish(false, true);
        }

        // An empty result shows the no-data text in place of the list.
        if (informationModelFetch.SystemInformationList.size() <= 0) {
            progressLayout.showErrorText(myActivity.getResources().getString(R.string.no_date_please_to_other_page));
        } else {
            progressLayout.showContent();
        }

        // The adapter is built once per view around the list object. Later responses only notify
        // it, so that list object must be the one being filled.
        if (informationAdapter == null) {
            informationAdapter = new InformationAdapter(myActivity, informationModelFetch.SystemInformationList, 1);
            listView.setAdapter(informationAdapter);
        } else {
            informationAdapter.notifyDataSetChanged();
        }
    }

    //一键全读
    public void setAllReaded() {
        if (informationModelFetch != null) {
            // Each item is flagged read locally only; no request is sent from here.
            for (int i = 0; i < informationModelFetch.SystemInformationList.size(); i++) {
                informationModelFetch.SystemInformationList.get(i).is_read = "1";
                informationAdapter.notifyDataSetChanged();
            }
        }
    }
}
