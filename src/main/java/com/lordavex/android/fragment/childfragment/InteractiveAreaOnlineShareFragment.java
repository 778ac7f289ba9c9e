/*
 * Shows online-share items from InteractiveAreaModelFetch as two lists, OnlineShareBeing and
 * OnlineShareEnd, and a radio group at the top of the list switches between them. onCreateView
 * creates the fetcher and views, and onViewCreated sends the first request. Replies come back
 * through the BusinessResponse callbacks, which call setContent and then setAdapter.
 * switchViewIndex is the shared state: the radio listener writes it, and setAdapter and onResume
 * read it. Pulling down sends the same request again.
 */
package com.lordavex.android.fragment.childfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.pullandload.pulltorefresh.header.MaterialHeader;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.InteractiveAreaShareAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.InteractiveAreaModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class InteractiveAreaOnlineShareFragment extends BaseFragment implements
		BusinessResponse,
		android.widget.RadioGroup.OnCheckedChangeListener {

	private Activity mActivity;

	private ProgressLayout progressLayout;

	private PtrFrameLayout pullToRefresh;

	private LoadMoreListViewContainer loadMore;

	private ListView listView;

	private InteractiveAreaShareAdapter listAdapter;

	private RadioGroup radiogroup;

	private RadioButton ongoing;

	private RadioButton finished;

	private InteractiveAreaModelFetch interactiveAreaModelFetch;

	/**
	 * Selects the list the adapter shows: 1 is OnlineShareBeing and 2 is OnlineShareEnd. It starts
	 * at 1, which matches the ongoing button that onResume checks.
	 */
	private int switchViewIndex = 1;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.interactive_area_share, null);
		// The fetcher has to exist before onViewCreated calls fetchData, which uses it.
		initModelFetch();
		progressLayout = (ProgressLayout) view
				.findViewById(R.id.progressLayout);
		listView = (ListView) view.findViewById(R.id.listView);
		// The filter group is inflated as a separate view so that initListView can add it as a
		// list header row instead of placing it in the page layout.
		radiogroup = (RadioGroup) inflater.inflate(R.layout.filter_view, null);
		// The listener is attached before onResume changes the checked state, so those calls also
		// go through onCheckedChanged.
		radiogroup.setOnCheckedChangeListener(this);
		ongoing = (RadioButton) radiogroup.findViewById(R.id.ongoing);
		finished = (RadioButton) radiogroup.findViewById(R.id.finished);

		initListView(view, radiogroup);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		fetchData();
	}

	private void initListView(View mainView, View radiogroup) {
		pullToRefresh = (PtrFrameLayout) mainView
				.findViewById(R.id.pullToRefresh);
		// header
		final MaterialHeader header = new MaterialHeader(mActivity);
		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
		// Adds 15dp above and 10dp below the spinner, converted to pixels for the current screen
		// density.
		header.setPadding(0,
				DensityUtils.dp2px(mActivity, 15), 0,
				DensityUtils.dp2px(mActivity, 10));
		header.setPtrFrameLayout(pullToRefresh);
		pullToRefresh.setHeaderView(header);
		// Registering the header as a UI handler lets it animate as the pull state changes.
		pullToRefresh.addPtrUIHandler(header);
		// The refresh indicator stays visible for at least 1000 ms, even when the reply arrives
		// sooner.
		pullToRefresh.setLoadingMinTime(1000);
		pullToRefresh.setPinContent(true);
		pullToRefresh.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				// Refresh is allowed only when listView, not the frame's content argument, is
				// scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						listView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				refresh();
			}
		});

		// loadmore
		loadMore = (LoadMoreListViewContainer) mainView
				.findViewById(R.id.loadMore);
		loadMore.useDefaultHeader();
		// Starts the footer as a non-empty result with no further pages.
		loadMore.loadMoreFinish(false, false);
		loadMore.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				loadMore();
			}
		});

		// The radio group becomes row 0 of the list. Platform ListView versions before 4.4 require
		// addHeaderView to come before setAdapter.
		listView.addHeaderView(radiogroup);
		// No adapter is set until data arrives; setAdapter installs one later.
		listView.setAdapter(null);
	}

	private void loadMore() {
	}

	private void refresh() {
		fetchData();
	}

	private void initModelFetch() {
		interactiveAreaModelFetch = new InteractiveAreaModelFetch(mActivity);
		interactiveAreaModelFetch.addResponseListener(this);
	}

	// 发送和网络请求
	private void fetchData() {
		// The reply arrives later in OnMessageResponse or OnNetWorkError, which replace this
		// spinner.
		interactiveAreaModelFetch.fetchInteractiveAreaOnlineShare();
		progressLayout.showProgress();
	}

	public void setContent() {
		// The empty text appears only when both lists are empty. If either list has items, the
		// adapter is built even when the selected list is empty.
		if (interactiveAreaModelFetch.OnlineShareBeing.size() == 0
				&& interactiveAreaModelFetch.OnlineShareEnd.size() == 0) {
			progressLayout.showErrorText(mActivity.getString(R.string.not_data));
		} else {
			setAdapter();
		}
	}

	/**
	 * 设置listView
	 */
	private void setAdapter() {
		// The adapter is created once, and later calls swap its data with setList. For example,
		// tapping finished after data has loaded calls setList(OnlineShareEnd).
		if (switchViewIndex == 1) {
			if (listAdapter == null) {
				listAdapter = new InteractiveAreaShareAdapter(mActivity,
						R.layout.interactive_area_share_item,
						interactiveAreaModelFetch.OnlineShareBeing);
			} else {
				listAdapter.setList(interactiveAreaModelFetch.OnlineShareBeing);
			}
		} else if (switchViewIndex == 2) {
			if (listAdapter == null) {
				listAdapter = new InteractiveAreaShareAdapter(mActivity,
						R.layout.interactive_area_share_item,
						interactiveAreaModelFetch.OnlineShareEnd);
			} else {
				listAdapter.setList(interactiveAreaModelFetch.OnlineShareEnd);
			}
		}
		listView.setAdapter(listAdapter);
		// showContent then replaces the spinner or error text with the list.
		listAdapter.notifyDataSetChanged();
		progressLayout.showContent();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
			throws JSONException {
		// Replies that arrive while the fragment is not visible are ignored, so no views are
		// touched.
		if (isVisible()) {
			if (url.equals(UrlConst.INTERACTIVE_AREA)) {
				setContent();

				// A cached reply updates the list but leaves the pull animation running until the
				// network reply arrives.
				if (!isCache) {
					pullToRefresh.refreshComplete();
				}
			}
		}
	}

	@Override
	public void OnNetWorkError(int errorId, Header[] headers,
			Throwable throwable, JSONObject errorResponse) throws JSONException {
		if (isVisible()) {
			// If a list is already showing, a failure only stops the pull animation and keeps the
			// old rows. Otherwise the empty text replaces the spinner.
			if (progressLayout.isContent()) {
				pullToRefresh.refreshFailed();
			} else {
				progressLayout.showErrorText(mActivity
						.getResources()
						.getString(R.string.not_data));
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.ongoing:
			switchViewIndex = 1;
			// Before content is showing, the new index is only stored and setContent applies it
			// later.
			if (progressLayout.isContent()) {
				setAdapter();
			}
			break;
		case R.id.finished:
			switchViewIndex = 2;
			if (progressLayout.isContent()) {
				setAdapter();
			}
			break;

		default:
			break;
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Checks the button that matches switchViewIndex each time the fragment resumes, which
		// also fires onCheckedChanged.
		refreshSwitchViewStatus();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		switchViewIndex = 1;
	}

	private void refreshSwitchViewStatus() {
		if (switchViewIndex == 1) {
			ongoing.setChecked(true);
			finished.setChecked(false);
		} else if (switchViewIndex == 2) {
			ongoing.setChecked(false);
			finished.setChecked(true);
		} else {
			// Any value other than 1 or 2 falls back to the ongoing button.
			ongoing.setChecked(true);
			finished.setChecked(false);
		}
	}

}
