/*
 * Shows a paged list of users from MyFriendModelFetch, with pull-to-refresh, load-more and a tap
 * that opens a user's homepage. onCreateView binds the views through ButterKnife, then sets up
 * views, listeners and the fetcher in that order before requesting the first page with a dialog.
 * Each concerns response that arrives while the view exists refreshes the list from the fetcher's
 * myFriendConcernsList and reports a count to the handler given through initHandler. After
 * onDestroyView the bound fields are null, and both response callbacks return early in that state.
 */
package com.lordavex.android.fragment.friend;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.lordavex.android.activity.PersonalHomepageActivity;
import com.lordavex.android.adapter.community.FriendFragment1Adapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.community.MY_FRIEND_CONCERNS;
import com.lordavex.android.modelfetch.community.MyFriendModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendFragment1 extends BaseFragment implements BusinessResponse {

	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.loadMore)
	LoadMoreListViewContainer loadMore;
	@Bind(R.id.ptrFrame)
	PtrClassicFrameLayout ptrFrame;
	@Bind(R.id.progressLayout)
	ProgressLayout progressLayout;
	/**
	 * Set in onAttach, which runs before onCreateView; the dialogs, the refresh header and the
	 * adapter all use it.
	 */
	private Activity myActivity;
	private View mainView;
	private MyFriendModelFetch myFriendModelFetch;
	private FriendFragment1Adapter adapter;
	/**
	 * Receives the count message; it is set from outside through initHandler and used without a
	 * null check.
	 */
	private Handler myHandler;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.friend_fragment, null);
		ButterKnife.bind(this, mainView);
		initView();
		initListener();
		initModelFetch();
		// Runs after initModelFetch because it calls into the fetcher.
		requestGetConcerns(SweetAlertDialog.getSweetAlertDialog(myActivity));
		return mainView;
	}

	private void initView() {
		// Same flags a response sets when its more flag is 1, while the progress view covers the
		// list.
		loadMore.loadMoreFinish(false, true);
		progressLayout.showProgress();
		mainView.findViewById(R.id.reload).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						requestGetConcerns(SweetAlertDialog
								.getSweetAlertDialog(myActivity));
					}
				});
	}

	private void initListener() {
		final MaterialHeader header = new MaterialHeader(myActivity);
		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
		header.setPadding(0, DensityUtils.dp2px(myActivity, 15), 0,
				DensityUtils.dp2px(myActivity, 10));
		header.setPtrFrameLayout(ptrFrame);

		ptrFrame.setLastUpdateTimeRelateObject(myActivity);
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);
		// The refresh animation lasts at least 1000 ms, even when the answer arrives sooner.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setPinContent(true);
		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				// Pull-down is allowed based on listView, not the content view passed in, so
				// refresh starts only when the list cannot scroll further up.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						listView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A pull refresh passes no dialog, so only the header animates while loading.
				requestGetConcerns(null);
			}
		});
		loadMore.useDefaultFooter();
		loadMore.setLoadMoreHandler(new LoadMoreHandler() {
					@Override
					public void onLoadMore(LoadMoreContainer loadMoreContainer) {
						requestGetConcernsMore();
					}
				});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position indexes the fetcher's list directly, which holds only while the
				// list has no header rows; the homepage opens with request code 1000.
				MY_FRIEND_CONCERNS myFriendConcerns = myFriendModelFetch.
						myFriendConcernsList.get(position);
				PersonalHomepageActivity.startActivityForResult(myActivity,
						1000, myFriendConcerns.getUser_id());
			}
		});
	}

	private void initModelFetch() {
		myFriendModelFetch = new MyFriendModelFetch(myActivity);
		myFriendModelFetch.addResponseListener(this);
	}

	/**
	 * Must be called before the first concerns response, since initMyFriendConcernsListView posts
	 * to this handler.
	 */
	public void initHandler(Handler myHandler) {
		this.myHandler = myHandler;
	}

	@Override
	public void onAttach(Activity activity) {
		myActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// Dropping the adapter makes the next view build a fresh one for its new ListView, instead
		// of only notifying the old one.
		adapter = null;
	}

	private void requestGetConcerns(SweetAlertDialog sweetAlertDialog) {
		myFriendModelFetch.getConcerns(null, sweetAlertDialog);
	}

	private void requestGetConcernsMore() {
		myFriendModelFetch.getConcernsMore(null);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
			throws JSONException {
		// A null ptrFrame means the view was unbound, so late responses are dropped.
		if (null == ptrFrame) {
			return;
		}
		if (url.equals(UrlConst.CONCERN_GET_CONCERNS)) {
			initMyFriendConcernsListView();
		}
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable e,
			JSONObject jo) throws JSONException {
		if (null == progressLayout) {
			return;
		}
		// Ends both refresh and load-more states so the user can retry, then shows the network
		// error only if no content is on screen.
		ptrFrame.refreshComplete();
		loadMore.loadMoreError(404, "网络出错");
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		}
	}

	private void initMyFriendConcernsListView() {
		// Refresh ends on every response, including an empty one.
		ptrFrame.refreshComplete();
		if (myFriendModelFetch.myFriendConcernsList.size() == 0) {
			progressLayout.showErrorText(myActivity.getResources().getString(
					R.string.no_date_please_to_other_page));
		} else {
			if (null != myFriendModelFetch.paginatedConcerns) {
				// A more flag of exactly 1 keeps load-more open, as at start; any other value,
				// such as 0, passes false as the second flag.
				if (myFriendModelFetch.paginatedConcerns.more == 1) {
					loadMore.loadMoreFinish(false, true);
				} else {
					loadMore.loadMoreFinish(false, false);
				}
			}
			// Later responses only call notifyDataSetChanged, so new rows show only if they land
			// in the same list object the adapter was built with.
			if (null == adapter) {
				adapter = new FriendFragment1Adapter(
						myActivity,
						myFriendModelFetch.myFriendConcernsList);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			progressLayout.showContent();
		}
		// Sends what=1 with the total as a string, for example total 12 gives count "12"; without
		// paginated info the list size is sent. This happens even for an empty list.
		Message m = new Message();
		Bundle b = new Bundle();
		b.putString("count", "" + (null != myFriendModelFetch.paginatedConcerns
				? myFriendModelFetch.paginatedConcerns.total
				: myFriendModelFetch.myFriendConcernsList.size()));
		m.what = 1;
		m.setData(b);
		myHandler.sendMessage(m);
	}
}
