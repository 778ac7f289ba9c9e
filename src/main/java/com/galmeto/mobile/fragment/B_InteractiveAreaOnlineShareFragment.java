/*
 * Shows the fetcher's online-share items as two lists, ongoing (OnlineShareBeing) and finished
 * (OnlineShareEnd), with a radio-button filter placed as a header row inside the XListView. init
 * starts the request when the fragment is created, and refreshes repeat it. OnMessageResponse
 * either shows the error background or calls setContent, which shows the empty page only when both
 * lists are empty. The static switchViewTag picks which list setAdapter binds: onCheckedChanged
 * sets it from the radio group, onResume pushes it back onto the buttons, and onDestroy resets it
 * to 1. hasNetData and is_resetList let onCreateView restore the last reply's state.
 */
package com.galmeto.mobile.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.B_InteractiveAreaShareAdapter;
import com.galmeto.mobile.modelfetch.InteractiveAreaModelFetch;
import com.galmeto.mobile.tool.ExtendUtils;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class B_InteractiveAreaOnlineShareFragment extends Fragment implements BusinessResponse,XListView.IXListViewListener,View.OnClickListener,RadioGroup.OnCheckedChangeListener
{
	private View view;
	private RadioButton ongoing,finished;
	private View filterView;
	private InteractiveAreaModelFetch interactiveAreaModelFetch;
	private XListView listView;
	private B_InteractiveAreaShareAdapter listAdapter;
	//1：进行中，2：已结束
	private static int switchViewTag = 1;
	private View null_result_pager;
	private ViewPager pager;
	public B_InteractiveAreaOnlineShareFragment()
	{
	}
	public B_InteractiveAreaOnlineShareFragment(ViewPager pager)
	{
		this.pager = pager;
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		init();
	}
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
		filterView = inflater.inflate(R.layout.b_interactive_area_share_filter, null);
		
		listView = (XListView)view.findViewById(R.id.goods_listview);
		
		// The filter is a header of the list itself, so hiding the list in setContent hides the
		// radio buttons too.
		listView.addHeaderView(filterView);
		RadioGroup radiogroup = (RadioGroup)filterView.findViewById(R.id.radiogroup);
		radiogroup.setOnCheckedChangeListener(this);
		ongoing = (RadioButton)filterView.findViewById(R.id.ongoing);
		finished = (RadioButton)filterView.findViewById(R.id.finished);
		
		null_result_pager = view.findViewById(R.id.null_result_pager);
		
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime();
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
		listView.stopRefresh();
		// An empty ongoing list with a non-empty finished list still shows the list, so the filter
		// stays reachable and the ongoing tab simply shows no rows.
		if(interactiveAreaModelFetch.OnlineShareBeing.size()==0&&interactiveAreaModelFetch.OnlineShareEnd.size()==0)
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
		interactiveAreaModelFetch.fetchInteractiveAreaOnlineShare();
	}
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException
	{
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
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ongoing:
			// Flips the tab only when the other button is checked, then unchecks that button, so
			// tapping the already-active button changes nothing.
			if(finished.isChecked())
			{
				switchViewTag();
				setAdapter();
				finished.setChecked(false);
			}
			
			break;
		
		case R.id.finished:
			if(ongoing.isChecked())
			{
				switchViewTag();
				setAdapter();
				ongoing.setChecked(false);
			}
			
			break;
			
		default:
			break;
		}
	}
	//设置适配器
	private void setAdapter()
	{
		// Whichever list is chosen, one adapter is kept: it is built on the first call, and later
		// calls only swap its list field before rebinding it to the list view.
		if(switchViewTag==1)
		{
			if(listAdapter==null)
			{
				listAdapter = new B_InteractiveAreaShareAdapter(this.getActivity(),interactiveAreaModelFetch.OnlineShareBeing);
			}
			else
			{
				listAdapter.list = interactiveAreaModelFetch.OnlineShareBeing;
			}
		}
		else if(switchViewTag==2)
		{
			if(listAdapter==null)
			{
				listAdapter = new B_InteractiveAreaShareAdapter(this.getActivity(),interactiveAreaModelFetch.OnlineShareEnd);
			}
			else
			{
				listAdapter.list = interactiveAreaModelFetch.OnlineShareEnd;
			}
		}
		listView.setAdapter(listAdapter);
		setViewTagStyle();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if(switchViewTag == 1)
		{
			// Restores the buttons from switchViewTag. When a button's state changes, the radio
			// group reports it to onCheckedChanged, which rebinds the matching list.
			ongoing.setChecked(true);
			finished.setChecked(false);
			
		}
		else if(switchViewTag == 2)
		{
			ongoing.setChecked(false);
			finished.setChecked(true);
		}
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		switchViewTag = 1;
	}
	//以切换类型标签的方式切换
	private void switchViewTag()
	{
		// Only 1 and 2 are toggled; any other value is left as is.
		if(switchViewTag == 1)
		{
			switchViewTag = 2;
		}
		else if(switchViewTag == 2)
		{
			switchViewTag = 1;
		}
		setViewTagStyle();
	}
	//设置标签风格
	private void setViewTagStyle()
	{
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		switch (checkedId)
		{
		 case R.id.ongoing:
			  switchViewTag = 1;
			  setAdapter();
		      break;
		 case R.id.finished:
			  switchViewTag = 2;
			  setAdapter();
		      break;
		 default:
			 break;
		}
	}
}
