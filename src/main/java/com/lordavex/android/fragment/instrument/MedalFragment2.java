/*
 * Shows medals in a GridView backed by a MedalFragmentAdapter over the list held by
 * MedalsModelFetch. onCreateView binds the views, registers the fragment as a listener, shows the
 * progress spinner and sends the request. A response for MSG_GET_MEDALS creates the adapter or
 * refreshes it, then shows content. A network error shows the error state unless content is
 * visible, and its reload view repeats the request.
 */
package com.lordavex.android.fragment.instrument;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.instrument.MedalFragmentAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.instrument.MedalsModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MedalFragment2 extends BaseFragment implements BusinessResponse {
	private Activity mActivity;
	private View mainView;
	private MedalFragmentAdapter adapter;
	@Bind(R.id.gridView)
	GridView gridView;
	@Bind(R.id.progressLayout)
	ProgressLayout progressLayout;
	private MedalsModelFetch medalsModelFetch;

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.fragment_medal_2, null);
		ButterKnife.bind(this, mainView);
		// The fetch object must exist before requestGetTripListNew uses it.
		initModelFetch();
		initView();
		requestGetTripListNew();
		return mainView;
	}

	private void initModelFetch() {
		medalsModelFetch = new MedalsModelFetch(mActivity);
		medalsModelFetch.addResponseListener(this);
	}

	private void initView() {
		progressLayout.showProgress();
		TextView reload = (TextView) progressLayout.findViewById(R.id.reload);
		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestGetTripListNew();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		medalsModelFetch.removeResponseListener(this);
		// The grid goes away with the view, so the next view's first response must build a new
		// adapter and set it on the new grid rather than notify this one.
		adapter = null;
	}

	private void requestGetTripListNew() {
		medalsModelFetch.getTripListNew(1);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		// Only an exact match of the URL is handled here.
		if (url.equals(UrlConst.MSG_GET_MEDALS)) {
			initListView();
		}
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		}
	}

	private void initListView() {
		// The adapter is built once per view over the medalBeanList object. Later responses only notify, so
		// assigning a new list object to medalBeanList would not reach the grid.
		if (adapter == null) {
			adapter = new MedalFragmentAdapter(mActivity, medalsModelFetch.medalBeanList, progressLayout);
			gridView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// Content is shown even when the list is empty.
		progressLayout.showContent();
	}
}
