/*
 * Shows the user's message list from MyCompanionModelFetch in a swipe-delete list, and tapping an
 * entry opens a private-letter screen for that user. The first load shows a SweetAlertDialog. Each
 * resume starts MyMsgListService, registers a receiver and reloads silently, and each pause undoes
 * both. Every broadcast asks the fetch object to refresh items through the list view. Results
 * return through OnMessageResponse keyed by URL: a full list load rebuilds the adapter, while an
 * item update only notifies it.
 */
package com.lordavex.android.fragment.companionfragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.PrivateLetterActivity;
import com.lordavex.android.adapter.DeleteAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.M_MSG_LIST;
import com.lordavex.android.modelfetch.MyCompanionModelFetch;
import com.lordavex.android.service.MyMsgListService;
import com.lordavex.android.view.ScrollListviewDelete;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TabsFragment1 extends BaseFragment implements BusinessResponse {

	private Activity mActivity;
	private ScrollListviewDelete listviewDelete;
	private ProgressLayout progressLayout;
	private List<String> listDatas = new ArrayList<String>();
	private DeleteAdapter adapter;
	private MyCompanionModelFetch myCompanionModelFetch;

	/**
	 * Replaced by a new instance on every initService call and unregistered in onPause, so each
	 * resume/pause pair uses its own receiver.
	 */
	private MyReceiver receiver = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a non-null root and no attach flag, inflate attaches the layout to this new
		// LinearLayout and returns that LinearLayout, so mainView wraps the inflated layout.
		View mainView = inflater.inflate(R.layout.fragment_companion_one, new LinearLayout(mActivity));
		// Order matters: initListener uses listviewDelete set here, and the fetch object must
		// exist before onViewCreated requests data.
		initView(mainView);
		initListener();
		initModelFetch();

		return mainView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// onResume runs after this and issues its own request without a dialog.
		getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(mActivity));

	}

	@Override
	public void onPause() {
		// Stopping the service and unregistering happen before super so no list broadcasts reach a
		// paused fragment.
		mActivity.stopService(new Intent(mActivity, MyMsgListService.class));
		mActivity.unregisterReceiver(receiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		initService();
		getDataFromInternet(null);
		super.onResume();
	}

	public void initService() {
		mActivity.startService(new Intent(mActivity, MyMsgListService.class));
		// 注册一个广播
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// Only broadcasts carrying exactly this action string reach MyReceiver.
		filter.addAction("com.ljq.activity.CountService");
		mActivity.registerReceiver(receiver, filter);
	}

	private void initView(View mainView) {
		listviewDelete = (ScrollListviewDelete) mainView.findViewById(R.id.list);
		progressLayout = (ProgressLayout) mainView.findViewById(R.id.progressLayout);
		// The spinner stays until the first response or network error replaces it.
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
		listviewDelete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps are ignored while the list reports it cannot be clicked.
				if (listviewDelete.canClick()) {
					M_MSG_LIST msg = (M_MSG_LIST) parent.getItemAtPosition(position);
					PrivateLetterActivity.startActivityForResult(mActivity, 1000, msg.user_id, msg.user_name, "", "0");
				}
			}
		});
	}

	private void initModelFetch() {
		// The null check keeps one fetch object, so this fragment is added as a listener only
		// once.
		if (myCompanionModelFetch == null) {
			myCompanionModelFetch = new MyCompanionModelFetch(mActivity);
			myCompanionModelFetch.addResponseListener(this);
		}
	}

	private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
		// onResume passes null here instead of a dialog.
		myCompanionModelFetch.getMessageLists(sweetAlertDialog);

	}

	private void updateItemView() {
		myCompanionModelFetch.getMessageLists1(listviewDelete);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		// These two URL checks are independent, and responses for other URLs are ignored.
		if (url.equals(UrlConst.M_MSG_LIST)) {
			dealWithMsgLst();
		}
		if (url.equals("my7zhou/updateMsgListView")) {
			updateMsgListView();
		}
	}

	private void dealWithMsgLst() {
		// A new adapter is built on every full load over the fetch object's own mMsgLists, so the
		// adapter and the fetch object share one list.
		adapter = new DeleteAdapter(getContext(), myCompanionModelFetch.mMsgLists, listviewDelete);
		listviewDelete.setAdapter(adapter);
		if (myCompanionModelFetch.mMsgLists.size() <= 0) {
			// An empty list shows the error text in place of the list.
			progressLayout.showErrorText("\u6ca1\u6709\u7ed3\u679c");
		} else {
			progressLayout.showContent();
		}
	}

	private void updateMsgListView() {
		// Assumes dealWithMsgLst has already created the adapter.
		adapter.notifyDataSetChanged();
		progressLayout.showContent();
	}

	@Override
	public void OnNetWorkError(int code, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {
		// Once content is visible, a network error leaves the existing list on screen.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		}
	}

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateItemView();
		}
	}
}
