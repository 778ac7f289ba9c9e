/*
 * Shows the user's comment messages in a list with pull-to-refresh and load-more. A
 * FriendMsgModelFetch owned by the fragment makes every request and reports back through the
 * BusinessResponse callbacks. The fragment then reads commentList and paginated_comment from that
 * fetch, not from the JSON it is handed. The first request goes out from onActivityCreated with a
 * dialog, a pull sends one without a dialog, and reaching the list end asks for the next page.
 * Views are bound in onCreateView and nulled in onDestroyView, so callbacks arriving after that
 * check ptrFrame and return.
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
import com.lordavex.android.adapter.community.FriendMsgCommentAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.community.FriendMsgModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendMsgCommentFragment extends BaseFragment implements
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
	private FriendMsgCommentAdapter friendMsgCommentAdapter;

	/**
	 * Set in onAttach and never cleared here. It serves as the Context for the fetch, the header,
	 * the dialogs and resource lookups.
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
		// The view is inflated without a parent, and ButterKnife binds the fields from it before
		// the three init calls use them.
		mainView = inflater.inflate(R.layout.friend_msg_comment_fragment, null);
		ButterKnife.bind(this, mainView);
		// The fetch must exist before any listener below can fire a request. A new fetch is
		// created each time the view is created.
		initModelFetch();
		initView();
		initListener();
		return mainView;
	}

	/**
	 * 初始化界面上的一些基本设置
	 */
	private void initView() {
		// The footer starts in the same state that initCommentListView sets when a page reports
		// more == 1. The progress screen stays up until the first response.
		loadMore.loadMoreFinish(false, true);
		progressLayout.showProgress();

		// reload is looked up directly rather than bound. Tapping it repeats the first-load
		// request, with a dialog.
		mainView.findViewById(R.id.reload).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						requestGetMyComments(SweetAlertDialog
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
		// The header stays up at least 1000 ms even when the response is faster, and the pinned
		// content does not move while the header is pulled.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setPinContent(true);
		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				// This tests listView rather than the content view passed in, so a pull starts a
				// refresh only when the list cannot scroll further up.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						listView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// No dialog is passed for a pull; the pulled header is the progress shown.
				requestGetMyComments(null);
			}
		});

		// load more container
		loadMore.useDefaultFooter();
		loadMore.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				requestGetMyCommentsMore();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbind the bound fields are null, which the callbacks test through ptrFrame.
		// Clearing the adapter makes the next initCommentListView build a new one and set it on
		// the new ListView, instead of notifying an adapter attached to the old one.
		ButterKnife.unbind(this);
		friendMsgCommentAdapter = null;
	}

	/**
	 * 初始化MainView后自动刷新
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This is the first load after the view exists, shown with a blocking dialog.
		requestGetMyComments(SweetAlertDialog.getSweetAlertDialog(myActivity));
	}

	/**
	 * 初始化网络请求
	 */
	private void initModelFetch() {
		friendMsgModelFetch = new FriendMsgModelFetch(myActivity);
		friendMsgModelFetch.addResponseListener(this);
	}

	/**
	 * 请求点评 刷新
	 */
	private void requestGetMyComments(SweetAlertDialog sweetAlertDialog) {
		friendMsgModelFetch.getMyComments(sweetAlertDialog);
	}

	/**
	 * 请求点评 加载更多
	 */
	private void requestGetMyCommentsMore() {
		friendMsgModelFetch.getMyCommentsMore();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isNull)
			throws JSONException {
		// Responses for any other URL are ignored. jo and isNull are not read, because the list is
		// rebuilt from the fetch's fields.
		if (url.equals(UrlConst.COMMUNITY_COMMENT_GET_MY_COMMENTS)) {
			initCommentListView();
		}
	}

	/**
	 * 网络连接异常
	 */
	@Override
	public void OnNetWorkError(int statusCode, Header[] headers,
			Throwable responseString, JSONObject errorResponse)
			throws JSONException {
		// ptrFrame is null once onDestroyView has unbound the views, so a late error is dropped.
		if (ptrFrame == null) {
			return;
		}
		// Both the header and the footer are reset whichever request failed. The full-screen net
		// error appears only while no content is shown, so a filled list stays visible.
		ptrFrame.refreshComplete();
		loadMore.loadMoreError(404, "网络出错");
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		}
	}

	private void initCommentListView() {
		if (ptrFrame == null) {
			return;
		}
		ptrFrame.refreshComplete();

		// An empty list replaces the screen with a message and leaves the footer and adapter as
		// they were.
		if (friendMsgModelFetch.commentList.size() == 0) {
			progressLayout.showErrorText(myActivity.getResources().getString(
					R.string.no_date_please_to_other_page));
		} else {
			// When paginated_comment is null, the footer keeps its previous state. For example,
			// more == 1 keeps load-more on with the same call as initView, while more == 0, or any
			// other value, ends it.
			if (friendMsgModelFetch.paginated_comment != null) {
				if (friendMsgModelFetch.paginated_comment.more == 1) {
					loadMore.loadMoreFinish(false, true);
				} else {
					loadMore.loadMoreFinish(false, false);
				}
			}

			// The adapter is created once per view over commentList. Later responses only notify,
			// so they must fill that same list instance.
			if (friendMsgCommentAdapter == null) {
				friendMsgCommentAdapter = new FriendMsgCommentAdapter(
						myActivity, friendMsgModelFetch.commentList);
				listView.setAdapter(friendMsgCommentAdapter);
			} else {
				friendMsgCommentAdapter.notifyDataSetChanged();
			}

			// Content is shown only on a non-empty result, so it also replaces an earlier error or
			// empty-text screen.
			progressLayout.showContent();
		}
	}
}
