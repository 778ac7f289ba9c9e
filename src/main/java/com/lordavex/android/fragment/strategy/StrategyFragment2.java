/*
 * Searches destinations by a key supplied through textStr and lists the matches page by page.
 * onCreateView binds the views, creates the StrategyDestModelFetch once and registers this
 * fragment as its listener. onViewCreated then sends the first search with the current key, which
 * stays null unless textStr ran earlier. Each STRATEGY_SEARCH response goes through initAdapter,
 * which refreshes the list from the fetch's searchPlaceList and switches load-more off or on from
 * paginated.more. Row taps and messages from the adapter open a destination screen or a web page.
 */
package com.lordavex.android.fragment.strategy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.lordavex.android.R;
import com.lordavex.android.activity.StrategyDataActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.adapter.StrategyPlaceFragment2ListAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.fragment.custom.StringText;
import com.lordavex.android.modelfetch.StrategyDestModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StrategyFragment2 extends BaseFragment implements StringText, BusinessResponse {
	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.loadMore)
	LoadMoreListViewContainer loadMore;
	@Bind(R.id.ivImgURL)
	ImageView ivImgURL;
	@Bind(R.id.text2)
	TextView text2;
	@Bind(R.id.relativeNoDataIoc)
	RelativeLayout relativeNoDataIoc;

	/**
	 * Created once in initAdapter and reset in onDestroyView, so a recreated view gets a new
	 * adapter bound to the new listView.
	 */
	private StrategyPlaceFragment2ListAdapter adapter;

	/**
	 * Search text from textStr; both the first search and every next-page request use it.
	 */
	private String key;

	private Activity mActivity;

	private StrategyDestModelFetch strategyDestModelFetch;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.place_fragment2, null);
		ButterKnife.bind(this, v);
		// The second argument follows whether more pages exist, as initAdapter later sets it from
		// paginated.more; before any data it is left on.
		loadMore.loadMoreFinish(false, true);
		// Must run before onViewCreated, which calls getSearchHint on the fetch.
		initFetch();
		initListener();

		return v;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		strategyDestModelFetch.getSearchHint(key);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views, so a response that arrives later returns early in initAdapter.
		ButterKnife.unbind(this);
		adapter = null;
	}

	private void initFetch() {
		if (strategyDestModelFetch == null) {
			strategyDestModelFetch = new StrategyDestModelFetch(mActivity);
			strategyDestModelFetch.addResponseListener(this);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The fetch exists only if onCreateView ran, hence the null check.
		if (strategyDestModelFetch != null) {
			strategyDestModelFetch.removeResponseListener(this);

		}
	}

	private void initListener() {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position maps straight onto searchPlaceList, the list the adapter shows; an
				// empty dest_id makes the tap do nothing.
				String dest_id = strategyDestModelFetch.searchPlaceList.get(position).dest_id;

				if (!TextUtils.isEmpty(dest_id)) {
					StrategyDataActivity.startActivityForResult(mActivity, 1000, dest_id, null);
				}
			}
		});
		loadMore.useDefaultFooter();
		// When the load-more container calls back, the next page is requested with the current
		// key.
		loadMore.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				getDataFromInternetMore();
			}
		});
	}

	private void initAdapter() {
		// After onDestroyView the bound views are null, so a late response stops here.
		if (relativeNoDataIoc == null) {
			return;
		}
		relativeNoDataIoc.setVisibility(View.GONE);

		// more equal to 0 switches load-more off, for example more 0 gives loadMoreFinish(false,
		// false); any other value keeps it on.
		if (strategyDestModelFetch.paginated.more == 0) {
			loadMore.loadMoreFinish(false, false);
		} else {
			loadMore.loadMoreFinish(false, true);
		}
		// The adapter is built once over searchPlaceList; later responses only call
		// notifyDataSetChanged on it.
		if (adapter == null) {
			adapter = new StrategyPlaceFragment2ListAdapter(getContext(), strategyDestModelFetch.searchPlaceList,
					myHandler);
			listView.setAdapter(adapter);
		}
		// An empty result shows the no-data view that was hidden at the top of this method.
		if (strategyDestModelFetch.searchPlaceList.size() == 0) {
			relativeNoDataIoc.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Acts only on messages whose what is 1. A non-empty dest_id wins over strategy_url, and with
	 * both empty nothing opens.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 1) {
				Bundle bundle = msg.getData();
				String dest_id = bundle.getString("dest_id");
				String strategy_url = bundle.getString("strategy_url");

				if (!TextUtils.isEmpty(dest_id)) {
					StrategyDataActivity.startActivityForResult(mActivity, 1000, dest_id, null);
				} else if (!TextUtils.isEmpty(strategy_url)) {
					WebViewActivity.startActivityForResult(mActivity, 1000, strategy_url);
				}
			}
		};
	};

	private void sendGetSearchHint() {
		// textStr may run before onCreateView has created the fetch.
		if (strategyDestModelFetch != null)
			strategyDestModelFetch.getSearchHint(key);
	}

	private void getDataFromInternetMore() {
		strategyDestModelFetch.fetchPreSearchMore(key);
	}

	@Override
	public void textStr(String text) {
		// The key is kept so later load-more requests search the same text.
		key = text;
		sendGetSearchHint();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCacheString) throws JSONException {
		// Matches by URL suffix; all other responses are ignored.
		if(url.endsWith(UrlConst.STRATEGY_SEARCH)){
			initAdapter();
		}
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			throws JSONException {
		// loadMore is null once the view is destroyed; otherwise the error is reported in the
		// load-more footer.
		if (loadMore != null) {
			loadMore.loadMoreError(404, "网络出错");
		}
	}
}
