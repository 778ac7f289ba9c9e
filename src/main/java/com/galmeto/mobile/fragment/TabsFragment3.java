/*
 * Shows a destination list as two linked ListViews, a title column and a description column, which
 * read the same list and a shared selected row index. onCreateView binds the views and the
 * row-click listener. It then creates a SearchModelFetch, subscribes this fragment to it and
 * starts the destination request. The reply arrives in OnMessageResponse, which builds both
 * adapters on the first data and refreshes them on later data.
 */
package com.galmeto.mobile.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.fragment.BaseFragment;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.activity.LordavexMainActivity;
import com.galmeto.mobile.adapter.DescriptionListViewAdapter;
import com.galmeto.mobile.adapter.TitleListViewAdapter;
import com.galmeto.mobile.modelfetch.SearchModelFetch;
import com.lordavex.android.R;

import org.json.JSONObject;

/**
 * 第三个tab对应的fragment页面，目的地
 */
public class TabsFragment3 extends BaseFragment implements View.OnClickListener, BusinessResponse {
	private View view;
	private String tag = "TabsFragment3";

	private SearchModelFetch searchModel;

	private ListView titleListView;
	private ListView descriptionListView;

	private TitleListViewAdapter titleListViewAdapter;

	private DescriptionListViewAdapter descriptionListViewAdapter;

	private int titleListViewPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.tabs_fragment3, null);

		initView(view);
		initListener();
		// Registering before searchDest means this fragment is already subscribed when the reply
		// is delivered.
		searchModel = new SearchModelFetch(getActivity());
		searchModel.addResponseListener(this);
		searchModel.searchDest();
		return view;
	}

	private void initView(View view) {
		((TextView) view.findViewById(R.id.tab_title)).setText("目的地");
		View search = view.findViewById(R.id.llSearchTitle);
		// Both casts assume the host is LordavexMainActivity; any other host throws
		// ClassCastException.
		search.setOnClickListener((LordavexMainActivity) getActivity());
		View shopping_cart = view.findViewById(R.id.shopping_cart);
		shopping_cart.setOnClickListener((LordavexMainActivity) getActivity());

		titleListView = (ListView) view.findViewById(R.id.titleListView);
		descriptionListView = (ListView) view.findViewById(R.id.descriptionListView);
	}

	private void initListener() {
		titleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping row 3 stores 3 here and in both adapters, and each notifyDataSetChanged
				// redraws its list with the new index.
				titleListViewPosition = position;
				titleListViewAdapter.titleListViewPosition = position;
				titleListViewAdapter.notifyDataSetChanged();
				descriptionListViewAdapter.titleListViewPosition = position;
				descriptionListViewAdapter.notifyDataSetChanged();
			}
		});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {

			} else if (msg.what == 0) {

			}
		};
	};

	@Override
	public void onClick(View v) {

	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
		// Only responses whose URL ends with the destination path are handled; a null or empty
		// list leaves both adapters as they were.
		if (url.endsWith(ProtocolConst.DEST)) {
			if (searchModel.destArrayList != null && searchModel.destArrayList.size() > 0) {
				// The first response creates the adapter over the model's list. Later responses
				// swap in the new list reference and redraw, reattaching the adapter only if the
				// ListView holds a different one.
				if (titleListViewAdapter == null) {
					titleListViewAdapter = new TitleListViewAdapter(getActivity(), searchModel.destArrayList, titleListViewPosition);
					titleListView.setAdapter(titleListViewAdapter);
				} else {
					titleListViewAdapter.destArrayList = searchModel.destArrayList;
					titleListViewAdapter.titleListViewPosition = titleListViewPosition;
					if (titleListView.getAdapter() != titleListViewAdapter) titleListView.setAdapter(titleListViewAdapter);
					titleListViewAdapter.notifyDataSetChanged();
				}

				if (descriptionListViewAdapter == null) {
					descriptionListViewAdapter = new DescriptionListViewAdapter(getActivity(), searchModel.destArrayList, titleListViewPosition);
					descriptionListView.setAdapter(descriptionListViewAdapter);
				} else {
					// Unlike the title adapter, this one is not given titleListViewPosition here;
					// it keeps the index from its constructor or from the last row click.
					descriptionListViewAdapter.destArrayList = searchModel.destArrayList;
					if (descriptionListView.getAdapter() != descriptionListViewAdapter) descriptionListView.setAdapter(descriptionListViewAdapter);
					descriptionListViewAdapter.notifyDataSetChanged();
				}
			}
			// Runs even when the list was empty, so a stored row index is used by at most one
			// response and the next one starts from row 0.
			titleListViewPosition = 0;
		}

	}
}
