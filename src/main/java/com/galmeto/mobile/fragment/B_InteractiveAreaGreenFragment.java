/*
 * Shows one list of items held in InteractiveAreaModelFetch.GreenParty, fetched when the fragment
 * is created and again on each pull-to-refresh. onCreate calls init, which builds the fetcher,
 * registers this fragment for its replies and starts the first request. Replies arrive in
 * OnMessageResponse, which either shows the error background or calls setContent to choose between
 * the list and the empty-result page. The hasNetData and is_resetList flags remember the last
 * reply, so when onCreateView runs again it restores that state without a new request.
 */
package com.galmeto.mobile.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.B_InteractiveAreaGreenPartyAdapter;
import com.galmeto.mobile.modelfetch.InteractiveAreaModelFetch;
import com.galmeto.mobile.tool.DensityUtil;
import com.galmeto.mobile.tool.ExtendUtils;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class B_InteractiveAreaGreenFragment extends Fragment implements BusinessResponse,XListView.IXListViewListener
{
	private View view;
	private InteractiveAreaModelFetch interactiveAreaModelFetch;
	private XListView listView;
	private B_InteractiveAreaGreenPartyAdapter listAdapter;
	private View null_result_pager;
	private View network_error;
	private ViewPager pager;
	public B_InteractiveAreaGreenFragment()
	{
	}
	public B_InteractiveAreaGreenFragment(ViewPager pager)
	{
		this.pager = pager;
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		init();
	}
	//初始化获取数据
	public void init()
	{
		interactiveAreaModelFetch = new InteractiveAreaModelFetch(getActivity());
		interactiveAreaModelFetch.addResponseListener(this);
		this.fetchData();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.b_interactive_area_share, null);
		
		listView = (XListView)view.findViewById(R.id.goods_listview);
		listView.setDividerHeight(DensityUtil.dip2px(getActivity(), 16f));
		null_result_pager = view.findViewById(R.id.null_result_pager);
		network_error = view.findViewById(R.id.network_error);
		
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime();
		// The id 1 is what XListView hands back to onRefresh and onLoadMore; both handlers here
		// ignore it.
		listView.setXListViewListener(this, 1);
		ExtendUtils.initListBackground(listView,getActivity());
		if(this.hasNetData)
		{
			setContent();
		}
		else if(this.is_resetList)
		{
			ExtendUtils.resetListBackground(listView,getActivity(),true);
		}
        return view;
	}
	//标记是否存在网络数据
	private boolean hasNetData = false;
	//标记是否已经重置
	private boolean is_resetList = false;
	public void setContent()
	{
		// Ends the pull-to-refresh animation whether or not the reply brought any items.
		listView.stopRefresh();
		if(interactiveAreaModelFetch.GreenParty.size()==0)
		{
			listView.setVisibility(View.GONE);
			null_result_pager.setVisibility(View.VISIBLE);
		}
		else
		{
			listView.setVisibility(View.VISIBLE);
			null_result_pager.setVisibility(View.GONE);
			setAdapter();
		}
	}
	public void fetchData()
	{
		interactiveAreaModelFetch.fetchInteractiveAreaGreenParty();
	}
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException
	{
		// Only replies whose URL ends with the interactive-area path are handled. A null body
		// counts as offline only when the status code is NETWORK_ERROR, and every other reply,
		// including other failures, goes to setContent with whatever the fetcher now holds.
		if(url.endsWith(ProtocolConst.INTERACTIVE_AREA))
		{
			//网络连接不可用
			if(jo==null&&status.getCode()==AjaxStatus.NETWORK_ERROR)
			{
				this.is_resetList = true;
				ExtendUtils.resetListBackground(listView,getActivity(),true);
			}
			else
			{
				this.hasNetData =true;
				setContent();
			}
		}
	}
	@Override
	public void onRefresh(int id)
	{
		this.fetchData();
	}
	@Override
	public void onLoadMore(int id)
	{
		
	}
	//设置适配器
	private void setAdapter()
	{
		// The first call creates the adapter. Later calls point its list field at the fetcher's
		// current GreenParty list, and setting the adapter again makes the list redraw from it.
		if(listAdapter==null)
		{
			listAdapter = new B_InteractiveAreaGreenPartyAdapter(this.getActivity(),interactiveAreaModelFetch.GreenParty);
		}
		else
		{
			listAdapter.list = interactiveAreaModelFetch.GreenParty;
		}
		listView.setAdapter(listAdapter);
	}
}
