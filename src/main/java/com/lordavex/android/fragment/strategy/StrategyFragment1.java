/*
 * Shows destinations as a title list beside a description list, loaded through a
 * StrategyDestModelFetch that reports back to this fragment as its BusinessResponse listener.
 * onCreateView finds the views, wires the title click listener and creates the fetch once, and
 * only then does onViewCreated request the data. When the STRATEGY_TAB response arrives, both
 * lists are rebuilt around the first destination. A tap on a title rebuilds them around the tapped
 * one, with titleListViewPosition holding the shared selection. The description adapter posts
 * messages to handler, which opens a destination screen or a web page.
 */
package com.lordavex.android.fragment.strategy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.StrategyDataActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.adapter.StrategyFragment1Adapter1;
import com.lordavex.android.adapter.StrategyFragment1Adapter2;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.StrategyDestModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StrategyFragment1 extends BaseFragment implements BusinessResponse {
	private ProgressLayout progressLayout;
	private ListView titleListView;
	private ListView descriptionListView;
	private Activity mActivity;

	private StrategyDestModelFetch destModelFetch;
	/**
	 * Index into destModelFetch.destArrayList of the selected title; the description adapter is
	 * built from it.
	 */
	private int titleListViewPosition = 0;
	private StrategyFragment1Adapter1 titleListViewAdapter;
	private StrategyFragment1Adapter2 descriptionListViewAdapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	};

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root is not attached here; the returned view is added
		// by the framework.
		View view = inflater.inflate(R.layout.place_fragment1, null);

		initView(view);
		initListener();
		// Must run before onViewCreated, whose getDataFromInternet dereferences destModelFetch.
		initModelFetch();

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The first load passes no dialog; only the reload button passes one.
		getDataFromInternet(null);
	}

	private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
		destModelFetch.getDest(sweetAlertDialog);
	}

	private void initModelFetch() {
		// Guards against registering this fragment as a listener twice when the view is created
		// again for the same fragment.
		if (destModelFetch == null) {
			destModelFetch = new StrategyDestModelFetch(mActivity);
			destModelFetch.addResponseListener(this);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Unregisters the listener added in initModelFetch; destModelFetch is set only once
		// onCreateView has run.
		destModelFetch.removeResponseListener(this);
	}

	private void initView(View view) {
		progressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
		// The progress view stays until OnMessageResponse shows content or error text, or
		// OnNetWorkError shows the network error.
		progressLayout.showProgress();

		TextView reload = (TextView) view.findViewById(R.id.reload);
		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A reload builds a dialog from the activity and hands it to the fetch along with
				// the request.
				getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(mActivity));
			}
		});

		titleListView = (ListView) view.findViewById(R.id.titleListView);
		descriptionListView = (ListView) view.findViewById(R.id.descriptionListView);

	}

	private void initListener() {
		titleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				titleListViewPosition = position;

				// The adapter is recreated rather than updated, with the tapped row's dest_id as
				// the selected id, so setAdapter redraws the list from the top.
				titleListViewAdapter = new StrategyFragment1Adapter1(mActivity, R.layout.destination_title_cell,
						destModelFetch.destArrayList, destModelFetch.destArrayList.get(position).dest_id, null);
				titleListView.setAdapter(titleListViewAdapter);

				// After setAdapter the list is back at the top, so rows past index 4 are scrolled
				// back into view: tapping row 7 calls setSelection(7), while rows 0 to 4 stay
				// visible without it.
				if (position > 4) {
					titleListView.setSelection(titleListViewPosition);
				}

				// 创建描述所需的 ListViewAdapter
				descriptionListViewAdapter = new StrategyFragment1Adapter2(mActivity, destModelFetch.destArrayList,
						titleListViewPosition);
				// Taps inside description rows come back to this fragment as messages on handler.
				descriptionListViewAdapter.handler = handler;

				// 描述目的地
				descriptionListView.setAdapter(descriptionListViewAdapter);
			}
		});
	}

	/**
	 * Acts only on messages whose what is -1. A non-empty dest_id wins over strategy_url, and if
	 * both are empty nothing opens; either screen is started with request code 1000.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == -1) {
				Bundle bundle = msg.getData();
				String dest_id = bundle.getString("dest_id");
				String strategy_url = bundle.getString("strategy_url");

				if (!TextUtils.isEmpty(dest_id)) {
					StrategyDataActivity.startActivityForResult(mActivity, 1000, dest_id, null);
				} else if (!TextUtils.isEmpty(strategy_url)) {
					WebViewActivity.startActivityForResult(mActivity, 1000, strategy_url);
				}
			}
		}
	};

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCacheString) throws JSONException {
		// Only the STRATEGY_TAB response is handled; any other URL is ignored.
		if (url.equals(UrlConst.STRATEGY_TAB)) {
			// A null or empty list replaces the progress view with error text and leaves both
			// lists without adapters.
			if (destModelFetch.destArrayList == null || destModelFetch.destArrayList.size() <= 0) {
				progressLayout.showErrorText(mActivity.getResources().getString(R.string.no_date_please_to_other_page));
				return;
			}
			// The first destination is drawn as selected, and the description list follows it
			// on first load and after a reload.
			titleListViewPosition = 0;
			titleListViewAdapter = new StrategyFragment1Adapter1(mActivity, R.layout.destination_title_cell,
					destModelFetch.destArrayList, destModelFetch.destArrayList.get(0).dest_id, handler);
			titleListView.setAdapter(titleListViewAdapter);

			// 创建描述所需的 ListViewAdapter
			descriptionListViewAdapter = new StrategyFragment1Adapter2(mActivity, destModelFetch.destArrayList,
					titleListViewPosition);
			descriptionListViewAdapter.handler = handler;

			// 描述目的地
			descriptionListView.setAdapter(descriptionListViewAdapter);

			// Reaching CONTENT here is what OnNetWorkError checks before showing its error.
			progressLayout.showContent();

		}
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			throws JSONException {
		// A network error after content is shown, for example a failed reload, leaves the loaded
		// lists on screen instead of swapping in the error view.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		}
	}
}
