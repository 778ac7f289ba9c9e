/*
 * Shows the user's message list in a pull-to-refresh list with load-more paging, backed by a
 * MyMessageModelFetch that this fragment registers with as a response listener. A full reload
 * starts when the view is created, on every resume, on pull-down and from the reload button, and
 * load-more asks the same fetch object for the next page. A MY_MESSAGE response ends in
 * setContent, which reads the fetch object's message_list and paginated fields to choose between
 * the no-data text, the list and the footer's has-more state. A network error resets both the
 * refresh header and the footer, and shows the error page only while no list is on screen.
 */
package com.lordavex.android.fragment.childfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.MessageAddActivity;
import com.lordavex.android.adapter.MessageAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.MyMessageModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFeedbackMyMessageFragment extends Fragment implements BusinessResponse {

    /**
     * Set in onAttach and used as the context for the fetch object, header, dialogs and adapter,
     * all of which are created after attach.
     */
    private Activity mActivity;
    private MyMessageModelFetch myMessageModelFetch;
    private MessageAdapter messageAdapter;
    private ProgressLayout progressLayout;
    private ListView listView;
    private PtrClassicFrameLayout ptrFrame;
    private LoadMoreListViewContainer loadMore;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three init calls must run in this order because initListener configures ptrFrame and
        // loadMore, and initView is what assigns them.
        View view = inflater.inflate(R.layout.fragment_my_feedback_my_message, null);
        initModelFetch();
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load; onResume also fetches, so opening the fragment normally requests the list
        // twice in a row.
        getDataFromInternet(null);
    }

    private void initListener() {
        // header
        final MaterialHeader header = new MaterialHeader(mActivity);
        // The google_colors array drives the header's colour cycle, and dp2px scales the padding
        // by density; at density 2.0 it gives 30px on top and 20px below.
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(mActivity, 15), 0, DensityUtils.dp2px(mActivity, 10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // Holds the refresh state for at least 1000, so a fast response still shows the header
        // animation for that span.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when listView is scrolled to its top, so pulling down in
                // the middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // No dialog is passed because the pull header already shows progress.
                getDataFromInternet(null);
            }
        });

        // load more container
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The next page is requested from the same fetch object, and its reply comes back
                // through OnMessageResponse.
                getDataFromInternetMore();

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this fragment, so the list is reloaded after MessageAddActivity
        // closes.
        getDataFromInternet(null);
    }

    private void getDataFromInternetMore() {
        myMessageModelFetch.getMessageListMore();
    }

    /**
     * A null dialog means an automatic load; only the reload button passes a dialog.
     */
    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        myMessageModelFetch.getMessageList(sweetAlertDialog);
    }

    private void initView(View view) {
        progressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
        // Progress stays until a response switches the layout to content, no-data text or the
        // network error view.
        progressLayout.showProgress();
        TextView add_message = (TextView) view.findViewById(R.id.add_message);
        add_message.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MessageAddActivity.startActivityForResult(mActivity, 1000);
            }
        });

        TextView reload = (TextView) view.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The reload button is the one path that passes a blocking dialog to the fetch.
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(mActivity));

            }
        });

        // Assigned here so that initListener, which runs next, can configure them.
        ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.ptrFrame);
        loadMore = (LoadMoreListViewContainer) view.findViewById(R.id.loadMore);
        listView = (ListView) view.findViewById(R.id.listView);
    }

    private void initModelFetch() {
        myMessageModelFetch = new MyMessageModelFetch(mActivity);
        myMessageModelFetch.addResponseListener(this);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Only MY_MESSAGE responses touch the list; refreshComplete closes the header even when
        // the request came from load-more.
        if (url.equals(UrlConst.MY_MESSAGE)) {
            ptrFrame.refreshComplete();
            setContent();
        }
    }

    public void setContent() {
        // An empty list shows the no-data text and leaves the footer and adapter as they were.
        if (myMessageModelFetch.message_list.size() <= 0) {
            progressLayout.showErrorText(mActivity.getResources().getString(R.string.no_date_please_to_other_page));
        } else {
            // more == 0 calls loadMoreFinish(false, false), a non-empty page with nothing further;
            // any other value keeps the footer able to load again.
            if (myMessageModelFetch.paginated.more == 0) {
                loadMore.loadMoreFinish(false, false);
            } else {
                loadMore.loadMoreFinish(false, true);
            }
            // The adapter is built once over the fetch object's own list, so notifyDataSetChanged
            // shows new data only while the fetch keeps filling that same list object.
            if (messageAdapter == null) {
                messageAdapter = new MessageAdapter(mActivity, myMessageModelFetch.message_list);
                listView.setAdapter(messageAdapter);
            }
            messageAdapter.notifyDataSetChanged();
            progressLayout.showContent();
        }
    }

    @Override
    public void OnNetWorkError(int errorNo, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // Both indicators are reset because the failed request may have been a refresh or a
        // load-more; the footer always gets 404, whatever errorNo is.
        ptrFrame.refreshFailed();
        loadMore.loadMoreError(404, "网络出错");
        // A list that is already on screen stays visible after a failed refresh.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && requestCode == 1001) {
            getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(mActivity));

        }
    }
}
