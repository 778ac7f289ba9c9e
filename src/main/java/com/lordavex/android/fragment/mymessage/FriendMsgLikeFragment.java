/*
 * Shows the user's received likes in a list with pull-to-refresh and load-more, built the same way
 * as the comment list. A FriendMsgModelFetch owned by the fragment sends every request and calls
 * back through BusinessResponse. The fragment then reads favourList and paginated_favour from that
 * fetch. The first load runs from onActivityCreated with a dialog, a pull reloads without one, and
 * reaching the list end requests the next page. Callbacks that arrive after onDestroyView find
 * ptrFrame null and return.
 */
package com.lordavex.android.fragment.mymessage;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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
import com.lordavex.android.adapter.community.FriendMsgLikeAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.community.FriendMsgModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendMsgLikeFragment extends BaseFragment implements
		BusinessResponse {
	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.loadMore)
	LoadMoreListViewContainer loadMore;
	@Bind(R.id.ptrFrame)
	PtrClassicFrameLayout ptrFrame;
	@Bind(R.id.progressLayout)
	ProgressLayout progressLayout;

	private FriendMsgModelFetch friendMsgModelFetch;
	private FriendMsgLikeAdapter friendMsgLikeAdapter;

	/**
	 * Set in onAttach and never cleared here. It is the Context for the fetch, the header, the
	 * dialogs and resource lookups.
	 */
	private Activity myActivity;
	private View mainView;

	@Override
	public void onAttach(Activity activity) {
		myActivity = activity;
		super.onAttach(activity);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This reuses the comment fragment's layout, so the same listView, loadMore, ptrFrame,
		// progressLayout and reload ids are found.
		mainView = inflater.inflate(R.layout.friend_msg_comment_fragment, null);
		ButterKnife.bind(this, mainView);
		// The fetch is created before the listeners that can trigger requests, and a fresh one is
		// made each time the view is created.
		initModelFetch();
		initView();
		initListener();
		return mainView;
	}

	/**
	 * 初始化界面上的一些基本设置
	 */
	private void initView() {
		// The footer starts as initFavourListView leaves it for more == 1, behind the progress
		// screen.
		loadMore.loadMoreFinish(false, true);
		progressLayout.showProgress();

		// reload is looked up directly, not bound; tapping it repeats the first-load request with
		// a dialog.
		mainView.findViewById(R.id.reload).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						requestGetAllFavours(SweetAlertDialog
								.getSweetAlertDialog(myActivity));
					}
				});
	}

	/**
	 * 初始化界面各种监听
	 */
	private void initListener() {
		MaterialHeader header = new MaterialHeader(myActivity);

		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
		header.setPadding(0, DensityUtils.dp2px(myActivity, 15), 0,
				DensityUtils.dp2px(myActivity, 10));
		header.setPtrFrameLayout(ptrFrame);

		ptrFrame.setLastUpdateTimeRelateObject(myActivity);
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);
		// The header stays up at least 1000 ms, and the pinned content does not move while it is
		// pulled.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setPinContent(true);
		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				// A pull can start only when listView cannot scroll further up.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						listView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A pull passes no dialog; the header shows the progress.
				requestGetAllFavours(null);
			}
		});

		// load more container
		loadMore.useDefaultFooter();
		loadMore.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				requestGetAllFavoursMore();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the adapter forces the next initFavourListView to set a new adapter on the
		// newly bound ListView.
		ButterKnife.unbind(this);
		friendMsgLikeAdapter = null;
	}

	/**
	 * 初始化MainView后自动刷新
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This is the first load after the view exists, shown with a dialog.
		requestGetAllFavours(SweetAlertDialog.getSweetAlertDialog(myActivity));
	}

	/**
	 * 初始化网络请求
	 */
	private void initModelFetch() {
		friendMsgModelFetch = new FriendMsgModelFetch(myActivity);
		friendMsgModelFetch.addResponseListener(this);
	}

	/**
	 * 获取赞列表 刷新
	 */
	private void requestGetAllFavours(SweetAlertDialog sweetAlertDialog) {
		friendMsgModelFetch.getAllFavours(sweetAlertDialog);
	}

	/**
	 * 获取赞列表 加载更多
	 */
	private void requestGetAllFavoursMore() {
		friendMsgModelFetch.getAllFavoursMore();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isNull)
			throws JSONException {
		// Other URLs are ignored, and the list is rebuilt from the fetch's fields rather than jo.
		if (url.equals(UrlConst.FAVOUR_GET_ALL_FAVOURS)) {
			initFavourListView();
		}
	}

	/**
	 * 网络连接异常
	 */
	@Override
	public void OnNetWorkError(int statusCode, Header[] headers,
			Throwable responseString, JSONObject errorResponse)
			throws JSONException {
		// ptrFrame is null after onDestroyView unbinds the views, so the error is dropped.
		if (ptrFrame == null) {
			return;
		}
		// While no content is shown, only the net error screen changes, and the header and footer
		// are left alone. Once content is showing, it stays; the header is closed and the footer
		// shows the load error.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		} else {
			ptrFrame.refreshComplete();
			loadMore.loadMoreError(404, "网络出错");
		}
	}

	private void initFavourListView() {
		if (ptrFrame == null) {
			return;
		}
		ptrFrame.refreshComplete();

		// An empty list replaces the screen with the no-data text, leaving the footer and adapter
		// unchanged.
		if (friendMsgModelFetch.favourList.size() == 0) {
			progressLayout.showErrorText(myActivity.getResources().getString(
					R.string.no_date_please_to_other_page));
		} else {
			// With paginated_favour null the footer keeps its state. For example, more == 1 keeps
			// load-more on, while more == 0 or any other value ends it.
			if (friendMsgModelFetch.paginated_favour != null) {
				if (friendMsgModelFetch.paginated_favour.more == 1) {
					loadMore.loadMoreFinish(false, true);
				} else {
					loadMore.loadMoreFinish(false, false);
				}
			}

			// The adapter wraps favourList once per view. Later responses only notify, so they must
			// update that same list object.
			if (friendMsgLikeAdapter == null) {
				friendMsgLikeAdapter = new FriendMsgLikeAdapter(myActivity,
						friendMsgModelFetch.favourList);
				listView.setAdapter(friendMsgLikeAdapter);
			} else {
				friendMsgLikeAdapter.notifyDataSetChanged();
			}

			// Content is shown only when likes exist, and it replaces any earlier error or
			// empty-text screen.
			progressLayout.showContent();
		}
	}
}
