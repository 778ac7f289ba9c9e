/*
 * Shows destinations in two linked lists: a title list of top-level destinations and a description
 * list for the chosen one. onViewCreated reads the stored current destination id and starts a
 * DestModelFetch request. OnMessageResponse then copies the result into destList, computes the
 * path to that id into localIndexList and builds both adapters. Location events from EventBus,
 * received between onCreate and onDestroy, either rebuild the title list for a newly located
 * destination or show the coordinates. The selected title position is kept in a static field that
 * every description adapter is built from.
 */
package com.lordavex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.logger.Logger;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.DescriptionListViewAdapter;
import com.lordavex.android.adapter.TitleListViewAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.DEST;
import com.lordavex.android.model.DEST_LIST;
import com.lordavex.android.model.LocationEvent;
import com.lordavex.android.modelfetch.DestModelFetch;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目的地
 */
public class TabsFragment3 extends BaseFragment implements BusinessResponse
{
	private Activity mActivity;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.mActivity = activity;
	}

	/**
	 * Static, so the selected title position is shared by every instance and survives the fragment
	 * being recreated; it starts at 0 and is set by title taps.
	 */
	public static int titleListViewPosition = 0;
	/**
	 * Title Adapter
	 */
	private TitleListViewAdapter titleListViewAdapter;
	/**
	 * 目的地 Adapter
	 */
	private DescriptionListViewAdapter descriptionListViewAdapter;
	/**
	 * 定位与选择 view
	 */
	private ListView titleListView,descriptionListView;

	/**
	 * 进度条布局
	 */
	private ProgressLayout progressLayout;
	private TextView longitudeAndLatitude;
	/**
	 * Current destination id: loaded from preferences in onViewCreated and replaced by each
	 * location change event.
	 */
	private String destId;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so events stop arriving once the fragment
		// is destroyed.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * locationChangeEvent 定位成功  改变首选列表控件的显示，定位坐标改变
	 * 
	 * @param locationEvent
	 */
	public void onEventMainThread(LocationEvent locationEvent)
	{
		if (locationEvent != null)
		{
			// A location change rebuilds the title list with the path to the located destination.
			// This is skipped until destination data has arrived, since destList is empty before
			// then.
			if (StringUtils.equals(locationEvent.getType(), "locationChangeEvent"))
			{
				destId = locationEvent.getCurrentId();
				Logger.i("destId = " + destId);
				// Searches the shared DEST_LIST data; a hit also refills localIndexList with the
				// path that the new title adapter receives.
				if (findDestIdIndex(DEST_LIST.getInstance().destArrayList, destId))
				{
					if (destList != null && destList.size() > 0)
					{
						Logger.i("localIndexList.toString = " + localIndexList.toString());
						titleListViewAdapter = new TitleListViewAdapter(mActivity, R.layout.destination_title_cell, destList, destList.get(0).id, localIndexList, handler);
						titleListView.setAdapter(titleListViewAdapter);
					}
				}
			} else if (StringUtils.equals(locationEvent.getType(), "locationLongitudeAndLatitude"))
			{
				String longitude = locationEvent.getLongitude();
				String latitude = locationEvent.getLatitude();
				if (StringUtils.isBlank(longitude) || StringUtils.isBlank(latitude))
				{
					longitudeAndLatitude.setVisibility(View.GONE);
				} else
				{
					longitudeAndLatitude.setVisibility(View.VISIBLE);
					longitudeAndLatitude.setText("您的位置： " + latitude + "，" + longitude);
				}
			}
		}
	}

	/**
	 * Rebuilds the description list for the stored title position and destId when a message with
	 * what 0 arrives. This handler is given to the title adapters built on data arrival and on
	 * location change, while title taps pass null.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 0)
			{
				descriptionListViewAdapter = new DescriptionListViewAdapter(mActivity, destList, TabsFragment3.titleListViewPosition,destId);
				descriptionListView.setAdapter(descriptionListViewAdapter);

			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.tabs_fragment3, null);
		initView(view);
		initListener();
		initModelFetch();
		return view;
	}

	private DestModelFetch destModelFetch;
	public ArrayList<DEST> destList = new ArrayList<DEST>();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The stored id is read before the request starts so that the path can be computed when
		// the reply arrives; this first load passes no dialog, unlike the reload button.
		destId = PreferencesUtils.getString("current_dest_id");
		getDataFromInternet(null);
	}

	public ArrayList<String> localIndexList = new ArrayList<String>();

	/**
	 * Depth-first search for destId through destists and their children. The path is added on the
	 * way back out, leaf first: if A contains B and B contains C, searching for C leaves [C, B,
	 * A]. Each call clears the list, but every clear happens before the match is found, so the
	 * result stands. A miss or a blank id leaves the list empty and returns false, as does a null
	 * or empty list.
	 */
	public boolean findDestIdIndex(ArrayList<DEST> destists, String destId)
	{
		boolean isSucess = false;
		localIndexList.clear();
		if (StringUtils.isBlank(destId))
		{
			return isSucess;
		} else
		{
			if (destists != null && destists.size() > 0)
			{
				for (int i = 0; i < destists.size(); i++)
				{

					if (destId.equals(destists.get(i).id))
					{
						localIndexList.add(destists.get(i).id);
						isSucess = true;
						return isSucess;
					}
					{
						if (findDestIdIndex(destists.get(i).children, destId))
						{
							localIndexList.add(destists.get(i).id);
							isSucess = true;
							return isSucess;
						}
					}
				}
			}

		}
		return isSucess;
	}

	/**
	 * get data from the internet
	 */
	private void getDataFromInternet(SweetAlertDialog mSweetAlertDialog)
	{
		destModelFetch.getDest(mSweetAlertDialog);
	}

	/**
	 * Initialize model fetch
	 */
	private void initModelFetch()
	{
		if (null == destModelFetch)
		{
			destModelFetch = new DestModelFetch(mActivity);
			destModelFetch.addResponseListener(this);
		}
	}

	/**
	 * Initialize variable and views
	 * 
	 * @param v
	 */
	private void initView(View v)
	{
		progressLayout = (ProgressLayout) v.findViewById(R.id.progressLayout);
		// The progress view stays up until the first response replaces it with content or an
		// error.
		progressLayout.showProgress();
		TextView reload = (TextView) v.findViewById(R.id.reload);
		reload.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(mActivity));
			}
		});
		titleListView = (ListView) v.findViewById(R.id.titleListView);
		descriptionListView = (ListView) v.findViewById(R.id.descriptionListView);
		longitudeAndLatitude = (TextView) v.findViewById(R.id.longitudeAndLatitude);
		longitudeAndLatitude.setVisibility(View.GONE);
	}

	/**
	 * Initialize listener
	 */
	private void initListener()
	{
		titleListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
				// Records the tapped title and clears the located path, so the rebuilt title
				// adapter gets an empty path with the tapped item's id as its selection, and the
				// description list follows the tap.
				titleListViewPosition = position;
				localIndexList.clear();
				titleListViewAdapter = new TitleListViewAdapter(mActivity, R.layout.destination_title_cell, destList, destList.get(position).id, localIndexList, null);
				titleListView.setAdapter(titleListViewAdapter);
				descriptionListViewAdapter = new DescriptionListViewAdapter(mActivity, destList, TabsFragment3.titleListViewPosition,destId);
				descriptionListView.setAdapter(descriptionListViewAdapter);
			}
		});

	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isSucess) throws JSONException
	{
		// Matched exactly on the URL. The fetched list is copied into destList, which taps and
		// events read later, and the path to destId is computed before the adapters that take it
		// are built.
		if (url.equals(UrlConst.DEST))
		{
			if (DestModelFetch.destArrayList != null && DestModelFetch.destArrayList.size() > 0)
			{
				destList.clear();
				destList.addAll(DestModelFetch.destArrayList);
				findDestIdIndex(destList, destId);
				titleListViewAdapter = new TitleListViewAdapter(mActivity, R.layout.destination_title_cell, destList, destList.get(0).id, localIndexList, handler);
				titleListView.setAdapter(titleListViewAdapter);
				descriptionListViewAdapter = new DescriptionListViewAdapter(mActivity, destList, TabsFragment3.titleListViewPosition,destId);
				descriptionListView.setAdapter(descriptionListViewAdapter);
				progressLayout.showContent();
			} else
			{
				// A null or empty result shows a no-data message instead of the lists.
				progressLayout.showErrorText(mActivity.getResources().getString(R.string.no_date_please_to_other_page));
			}
		}
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException
	{
		// A failure after content is already shown, such as a failed reload, leaves the current
		// lists in place.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT)
		{
			progressLayout.showNetError();
		}
	}
}
