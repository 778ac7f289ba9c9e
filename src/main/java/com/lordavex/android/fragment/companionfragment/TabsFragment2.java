/*
 * Shows a paged companion list with pull-to-refresh and load-more, all fed by one
 * MyCompanionModelFetch. The first load runs in onViewCreated with a dialog. A pull reloads
 * without one, and reaching the list end calls fetchPreSearchMore. Every successful response for
 * M_COMPANION_LIST passes through dealWithCompanionLst. It ends the refresh animation, sets
 * whether more pages can load from paginated.more, and either creates the adapter once or notifies
 * it. Network errors also end the refresh, mark load-more as failed and show the error screen if
 * no content is up yet.
 */
package com.lordavex.android.fragment.companionfragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.TabsFragment2Adapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.MyCompanionModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TabsFragment2 extends BaseFragment implements BusinessResponse {

	private Activity mActivity;
	private MyCompanionModelFetch myCompanionModelFetch;
	private TabsFragment2Adapter tabsFragment2Adapter;
	private PtrClassicFrameLayout ptrFrame;
	private ProgressLayout progressLayout;
	private LoadMoreListViewContainer loadMore;
	private ListView listView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the container only supplies layout params and the fragment
		// system adds the view itself.
		View mainView = inflater.inflate(R.layout.fragment_companion_two, container, false);
		initview(mainView);
		initListener();
		initModelFetch();
		return mainView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(mActivity));
	}

	private void initview(View mainView) {
		listView = (ListView) mainView.findViewById(R.id.list);
		ptrFrame = (PtrClassicFrameLayout) mainView.findViewById(R.id.ptrFrame);
		loadMore = (LoadMoreListViewContainer) mainView.findViewById(R.id.loadMore);
		// Marks more pages as available before any data arrives, matching the hasMore value used
		// in dealWithCompanionLst.
		loadMore.loadMoreFinish(false, true);
		progressLayout = (ProgressLayout) mainView.findViewById(R.id.progressLayout);
		progressLayout.showProgress();
		TextView reload = (TextView) mainView.findViewById(R.id.reload);
		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(mActivity));
			}
		});
	}

	private void initListener() {
		MaterialHeader header = new MaterialHeader(getContext());
		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
		header.setPadding(0, DensityUtils.dp2px(getContext(), 15), 0, DensityUtils.dp2px(getContext(), 10));
		header.setPtrFrameLayout(ptrFrame);
		// Keys the header's last-update time to this fragment.
		ptrFrame.setLastUpdateTimeRelateObject(this);
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);
		// The refresh indicator stays visible for at least 1000 ms even if data returns sooner.
		ptrFrame.setLoadingMinTime(1000);
		// The list content stays in place while the header is pulled down.
		ptrFrame.setPinContent(true);
		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Checks listView rather than the content argument, so a pull starts only when the
				// list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A pull reloads the list without a dialog.
				getDataFromInternet(null);
			}
		});
		loadMore.useDefaultFooter();
		loadMore.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				// Called when the list reaches its end while load-more is enabled.
				getDataFromInternetMore();
			}
		});
	}

	private void initModelFetch() {
		// One fetch object per fragment, so this listener is registered once.
		if (myCompanionModelFetch == null) {
			myCompanionModelFetch = new MyCompanionModelFetch(mActivity);
			myCompanionModelFetch.addResponseListener(this);
		}
	}

	private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
		myCompanionModelFetch.getCompanionLists(sweetAlertDialog);
	}

	private void getDataFromInternetMore() {
		myCompanionModelFetch.fetchPreSearchMore();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		if (url.equals(UrlConst.M_COMPANION_LIST)) {
			dealWithCompanionLst();
		}
	}

	private void dealWithCompanionLst() {
		// Runs for every response, whether it came from the first load, a pull refresh or
		// load-more.
		ptrFrame.refreshComplete();
		// more == 0 turns off further loading; any other value keeps the footer able to request
		// another page.
		if (myCompanionModelFetch.paginated.more == 0) {
			loadMore.loadMoreFinish(false, false);
		} else {
			loadMore.loadMoreFinish(false, true);
		}
		if (myCompanionModelFetch.mCompanionLists.size() <= 0) {
			// An empty list shows the error text and leaves the adapter untouched.
			progressLayout.showErrorText("\u6ca1\u6709\u7ed3\u679c");
		} else {
			// The adapter is created once over mCompanionLists, and later responses only notify
			// it, so it keeps reading that same list object.
			if (tabsFragment2Adapter == null) {
				tabsFragment2Adapter = new TabsFragment2Adapter(myCompanionModelFetch.mCompanionLists, mActivity);
				listView.setAdapter(tabsFragment2Adapter);
			} else {
				tabsFragment2Adapter.notifyDataSetChanged();
			}
			progressLayout.showContent();
		}
	}

	@Override
	public void OnNetWorkError(int code, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {
		ptrFrame.refreshComplete();
		// Always reports code 404 with this text to the footer, whatever the real error code was.
		loadMore.loadMoreError(404, "网络出错");
		// If a list is already shown it stays, and only the refresh and footer reflect the
		// failure.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		}
	}
}
