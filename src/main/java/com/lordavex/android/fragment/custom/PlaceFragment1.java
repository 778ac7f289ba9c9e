/*
 * Shows a two-list destination picker: a progress layout covers the screen until the destination
 * fetcher answers, then one list shows destination titles and the other shows details for the
 * selected one. onCreateView wires the views, the click listener and the fetcher, and
 * onViewCreated starts the first request, so the fetcher already exists when it is first used.
 * Responses arrive through OnMessageResponse, which reads the static DestModelFetch.destArrayList.
 * The handler turns a message with what -1 into an activity result carrying the chosen name and
 * id.
 */
package com.lordavex.android.fragment.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lordavex.android.adapter.PlaceFragment1Adapter1;
import com.lordavex.android.adapter.PlaceFragment1Adapter2;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.DEST;
import com.lordavex.android.modelfetch.DestModelFetch;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceFragment1 extends BaseFragment implements BusinessResponse{

	private ListView titleListView;
	private ListView descriptionListView;
	private PlaceFragment1Adapter1 titleListViewAdapter;
	private PlaceFragment1Adapter2 descriptionListViewAdapter;
	/**
	 * Index of the title row whose details are shown; it starts at 0 to match the first
	 * destination that a fresh response selects.
	 */
	private int titleListViewPosition=0;
	private DestModelFetch destModelFetch;
	private Activity mActivity;
	private ProgressLayout progressLayout;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	public void onPause() {
		super.onPause();
	}
	
	public void onDestroy() {
		super.onDestroy();
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so any layout params that a container would supply are not
		// applied to the root view.
		View view=inflater.inflate(R.layout.place_fragment1, null);
		initView(view);
		initListener();
		initModelFetch();
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The first load passes no dialog, so only the progress layout shows while waiting; the
		// reload button passes a dialog instead.
		getDataFromInternet(null);
	}
	
	private void getDataFromInternet(SweetAlertDialog sweetAlertDialog){
		destModelFetch.getDest(sweetAlertDialog);
	}
	
	/**
	 * Creates the destination fetcher once and registers for its responses.
	 */
	private void initModelFetch(){
		// The null check keeps a rebuilt view from registering this fragment as a response
		// listener a second time.
		if(null==destModelFetch){
			destModelFetch=new DestModelFetch(mActivity);
			destModelFetch.addResponseListener(PlaceFragment1.this);
		}
	}
	
	private void initView(View view){
		progressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
		// Progress stays visible until a response shows content or the no-data text, or a network
		// error shows the error view.
		progressLayout.showProgress();
		TextView reloadButton = (TextView) view.findViewById(R.id.reload);
		reloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(mActivity));
			}
		});
		titleListView = (ListView) view.findViewById(R.id.titleListView);
		descriptionListView = (ListView) view.findViewById(R.id.descriptionListView);
	}
	
	private void initListener(){
		titleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				// A click rebuilds both adapters: the title adapter gets the clicked destination's
				// id as its selection and the description adapter gets the clicked index, for
				// example tapping row 2 passes index 2 and destArrayList.get(2).id.
				titleListViewPosition=position;
				titleListViewAdapter = new PlaceFragment1Adapter1(
						mActivity,
						R.layout.destination_title_cell,
						DestModelFetch.destArrayList,
						DestModelFetch.destArrayList.get(position).id,
						null);
				titleListView.setAdapter(titleListViewAdapter);
				descriptionListViewAdapter = new PlaceFragment1Adapter2(
						mActivity, 
						DestModelFetch.destArrayList,
						titleListViewPosition);
				descriptionListViewAdapter.handler = handler;
				descriptionListView.setAdapter(descriptionListViewAdapter);
			}
		});
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
			throws JSONException {
		// Only the destination URL is handled; responses for any other URL are ignored.
		if (url.equals(UrlConst.DEST)) {
			// A null or empty list shows the no-data text and returns before either list gets an
			// adapter.
			if (null == DestModelFetch.destArrayList
					|| DestModelFetch.destArrayList.size() <= 0) {
				progressLayout.showErrorText(mActivity.getResources().getString(
						R.string.no_date_please_to_other_page));
				return;
			}
			// The first destination's id is the initial selection, and the handler is passed along
			// to this title adapter.
			titleListViewAdapter = new PlaceFragment1Adapter1(
							mActivity,
							R.layout.destination_title_cell,
							DestModelFetch.destArrayList,
							DestModelFetch.destArrayList.get(0).id,
							handler);
			titleListView.setAdapter(titleListViewAdapter);
			descriptionListViewAdapter = new PlaceFragment1Adapter2(
					mActivity, 
					DestModelFetch.destArrayList,
					titleListViewPosition);
			descriptionListViewAdapter.handler = handler;
			descriptionListView.setAdapter(descriptionListViewAdapter);
			progressLayout.showContent();
		}
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers,
			Throwable e,JSONObject jo) throws JSONException {
		// Once content is shown, a failed reload leaves the existing lists in place instead of
		// covering them with the error view.
		if(progressLayout.getState()!=ProgressLayout.State.CONTENT){
			progressLayout.showNetError();
		}
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the fragment; both
	 * adapters receive this instance.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// what -1 means a destination was picked: result code 1001 with dest_name and dest_id
			// extras goes back to the hosting activity, which then closes.
			case -1:
				Bundle b=msg.getData();
				String dest_name=b.getString("dest_name");
				String dest_id=b.getString("dest_id");
				Intent result = new Intent();
				result.putExtra("dest_name", dest_name);
				result.putExtra("dest_id", dest_id);
				mActivity.setResult(1001, result);
				mActivity.finish();
				break;
			}
		}
	};
}
