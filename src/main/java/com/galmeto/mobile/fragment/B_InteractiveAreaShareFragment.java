/*
 * Shows the fetcher's SevenGiftBeing and SevenGiftEnd lists as ongoing and finished tabs, chosen
 * with radio buttons that sit in a header row of the XListView. Creation runs init, which
 * registers this fragment with a new InteractiveAreaModelFetch and requests the data;
 * pull-to-refresh requests it again. Each matching reply either shows the error background or goes
 * through setContent, which hides the list only when both lists are empty. switchViewTag, a static
 * field set by onCheckedChanged and reset to 1 in onDestroy, decides which list setAdapter binds,
 * and onResume copies it back onto the buttons.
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
public class B_InteractiveAreaShareFragment extends Fragment implements BusinessResponse,XListView.IXListViewListener,View.OnClickListener,RadioGroup.OnCheckedChangeListener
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
	private View network_error;
	private RadioGroup radiogroup;
	private ViewPager pager;
	public B_InteractiveAreaShareFragment()
	{
	}
	public B_InteractiveAreaShareFragment(ViewPager pager)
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
		
		listView.addHeaderView(filterView);
		RadioGroup radiogroup = (RadioGroup)filterView.findViewById(R.id.radiogroup);
		radiogroup.setOnCheckedChangeListener(this);
		ongoing = (RadioButton)filterView.findViewById(R.id.ongoing);
		finished = (RadioButton)filterView.findViewById(R.id.finished);
		
		null_result_pager = view.findViewById(R.id.null_result_pager);
		network_error = view.findViewById(R.id.network_error);
		
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime();
		listView.setXListViewListener(this, 1);
		ExtendUtils.initListBackground(listView,getActivity());
		// When the view is rebuilt after a reply has already come in, these flags replay that
		// reply's outcome instead of fetching again. The error flag is checked only if no data
		// arrived.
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
		if(interactiveAreaModelFetch.SevenGiftBeing.size()==0&&interactiveAreaModelFetch.SevenGiftEnd.size()==0)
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
		interactiveAreaModelFetch.fetchInteractiveAreaShare();
	}
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException
	{
		// A null body is treated as offline only with the NETWORK_ERROR code. Any other reply,
		// failed or not, sets hasNetData and renders whatever the fetcher holds.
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
		// Calls the fetcher directly, making the same request that fetchData makes.
		interactiveAreaModelFetch.fetchInteractiveAreaShare();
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
			// Acts only when the other button is checked: the tag flips, the other list is bound,
			// and the other button is cleared.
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
		// For example, with the tag at 2 and an adapter already built for SevenGiftBeing, its list
		// field is pointed at SevenGiftEnd, the adapter is set again, and notifyDataSetChanged
		// redraws the rows from the new list.
		if(switchViewTag==1)
		{
			if(listAdapter==null)
			{
				listAdapter = new B_InteractiveAreaShareAdapter(this.getActivity(),interactiveAreaModelFetch.SevenGiftBeing);
			}
			else
			{
				listAdapter.list = interactiveAreaModelFetch.SevenGiftBeing;
			}
		}
		else if(switchViewTag==2)
		{
			if(listAdapter==null)
			{
				listAdapter = new B_InteractiveAreaShareAdapter(this.getActivity(),interactiveAreaModelFetch.SevenGiftEnd);
			}
			else
			{
				listAdapter.list = interactiveAreaModelFetch.SevenGiftEnd;
			}
		}
		listView.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();
		setViewTagStyle();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if(switchViewTag == 1)
		{
			// Checking a button whose state changes makes the radio group call onCheckedChanged,
			// so resuming on a tab also rebinds that tab's list.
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
		// Toggles between 1 and 2 only; any other value stays unchanged.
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
		if(switchViewTag != 1)
		{
		}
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
