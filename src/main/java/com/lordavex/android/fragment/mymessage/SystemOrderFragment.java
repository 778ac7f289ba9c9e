/*
 * Shows the user's messages in a list with pull-to-refresh, load-more paging and a progress layout
 * that covers the loading, empty and network-error states. onCreateView binds the views, wires the
 * handlers, creates an InformationModelFetch with this fragment as its listener, and requests the
 * first page with a dialog. Replies come back through OnMessageResponse or OnNetWorkError. Both
 * end the refresh and load-more indicators, and then show the list, the empty text or the error.
 * Tapping a row marks it read locally, sends an update request for its msg_id and opens the detail
 * screen.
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

public class SystemOrderFragment extends BaseFragment implements BusinessResponse {

    private View mainView;
    private Activity myActivity;
    private InformationModelFetch informationModelFetch;
    private InformationAdapter informationAdapter;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;

    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;

    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    public SystemOrderFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        myActivity = activity;
        super.onAttach(activity);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.system_order_fragment, null);
        ButterKnife.bind(this, mainView);
        initListener();
        initModelFetch();
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(myActivity));
        return mainView;
    }

    private void initListener() {
        // The view starts in the loading state. OnNetWorkError only switches to the error page
        // while the state is not CONTENT.
        progressLayout.showProgress();
        // The reload button is looked up in the inflated view rather than bound, and a retry shows
        // a dialog like the first load.
        TextView reload = (TextView) mainView.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(myActivity));
            }
        });
        final MaterialHeader header = new MaterialHeader(myActivity);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(myActivity, 15), 0, DensityUtils.dp2px(myActivity, 10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Whether a pull may start is judged against listView, not the content view passed
                // in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh passes no dialog, since the pull header already shows progress.
                getDataFromInternet(null);
            }
        });
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The true flag asks the model for the next page instead of reloading the first.
                getDataFromInternetMore();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as the index into the model's list, so rows
                // and list entries must stay one to one.
                INFORMATION inforItem = informationModelFetch.UserInformationList.get(position);
                informationModelFetch.getInformationList(InformationModelFetch.update, inforItem.msg_id, false, null);
                informationAdapter.setData(informationModelFetch.UserInformationList);
                // The item is marked read locally so its row redraws at once, without waiting for
                // a server reply.
                inforItem.is_read = "1";
                informationAdapter.notifyDataSetChanged();
                try {
                    // The item goes to the detail screen as JSON with request code 1000. If toJson
                    // throws, the error is only logged and the screen does not open.
                    InformationDetailActivity.startActivityForResult(myActivity,
                            1000, inforItem.toJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initModelFetch() {
        informationModelFetch = new InformationModelFetch(myActivity);
        // Registering this fragment routes the model's replies to OnMessageResponse and
        // OnNetWorkError.
        informationModelFetch.addResponseListener(this);
    }

    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        informationModelFetch.getInformationList(InformationModelFetch.user_msg, "",
                false, sweetAlertDialog);
    }

    private void getDataFromInternetMore() {
        informationModelFetch.getInformationList(InformationModelFetch.user_msg, "", true, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing the adapter makes the next view's first reply build a new adapter for the new
        // listView.
        informationAdapter = null;
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
            throws JSONException {
        // Only replies for MY_NEWS refresh the list; replies for any other url are ignored.
        if (url.equals(UrlConst.MY_NEWS))
            initListAdapter();
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
        // ptrFrame is null after unbind, so an error arriving after the view is gone changes
        // nothing.
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
            loadMore.loadMoreError(404, "网络出错");
        }
        // Once content has been shown, a later network error leaves the list on screen rather than
        // replacing it.
        if (progressLayout != null && progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    private void initListAdapter() {
        // This guards against a reply that arrives after onDestroyView.
        if (ptrFrame == null)
            return;
        ptrFrame.refreshComplete();
        // paginated.more of 0 passes false as the second flag, so paging stops; any other value
        // passes true.
        if (informationModelFetch.paginated.more == 0)
            loadMore.loadMoreFinish(false, false);
        else
            loadMore.loadMoreFinish(false, true);
        // An empty list shows the no-data text in place of the list.
        if (informationModelFetch.UserInformationList.size() <= 0)
            progressLayout.showErrorText(myActivity.getResources().getString(
                    R.string.no_date_please_to_other_page));
        else
            progressLayout.showContent();
        // The adapter is built once per view over the model's list; later responses only notify it.
        // The model must therefore keep filling that same list instance.
        if (informationAdapter == null) {
            informationAdapter = new InformationAdapter(myActivity,
                    informationModelFetch.UserInformationList, 0);
            listView.setAdapter(informationAdapter);
        } else {
            informationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks every loaded message read locally. It does nothing before onCreateView has created the
     * model.
     */
    public void setAllReaded() {
        if (informationModelFetch != null) {
            for (int i = 0; i < informationModelFetch.UserInformationList.size(); i++) {
                informationModelFetch.UserInformationList.get(i).is_read = "1";
                informationAdapter.notifyDataSetChanged();
            }
        }
    }

}
