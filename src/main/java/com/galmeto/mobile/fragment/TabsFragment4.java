/*
 * Builds a tab page whose ViewPager holds three child fragments behind a PagerSlidingTabStrip
 * header. onCreateView routes search and cart clicks to the host activity, attaches MyPagerAdapter
 * over the child fragment manager, picks the starting page and only then binds the strip to the
 * pager. The static StatusConst flag is a one-shot request to open page 1: whichever of
 * onCreateView or onResume sees it first clears it and switches pages. Activity results are passed
 * on to the fragemtList entry that matches the current page.
 */
package com.galmeto.mobile.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.galmeto.QzFramework.fragment.BaseFragment;
import com.galmeto.mobile.Const.StatusConst;
import com.galmeto.mobile.activity.LordavexMainActivity;
import com.galmeto.mobile.tool.DensityUtil;
import com.lordavex.android.R;

import java.util.ArrayList;

public class TabsFragment4 extends BaseFragment {
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private FragmentActivity activity;
	private View viewholder;
	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	private MyPagerAdapter adapter;
	private String uid;
	public ArrayList<Fragment> fragemtList=new ArrayList<Fragment>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/* 从b_interactive_area布局文件中获取布局 */
		viewholder = LayoutInflater.from(activity).inflate(R.layout.b_interactive_area, null);

		((TextView) viewholder.findViewById(R.id.tab_title)).setText("活动专区");
		View search = viewholder.findViewById(R.id.llSearchTitle);
		// Both casts assume the host is LordavexMainActivity; any other host throws
		// ClassCastException.
		search.setOnClickListener(((LordavexMainActivity) getActivity()));
		View shopping_cart = viewholder.findViewById(R.id.shopping_cart);
		shopping_cart.setOnClickListener(((LordavexMainActivity) getActivity()));
		tabs = (PagerSlidingTabStrip) viewholder.findViewById(R.id.tabs);
		pager = (ViewPager) viewholder.findViewById(R.id.pager);
		// The child fragment manager makes the page fragments nested in this fragment rather than
		// in the activity.
		adapter = new MyPagerAdapter(getChildFragmentManager());

		pager.setAdapter(adapter);

		// Clearing the flag before switching stops a later onResume from switching again; left
		// set, every resume would jump back to page 1.
		if(StatusConst.RedeemCodeActivity_to_E_ProfileTravelfundFragment){
			StatusConst.RedeemCodeActivity_to_E_ProfileTravelfundFragment=false;
			pager.setCurrentItem(1);
			
		}else {
			pager.setCurrentItem(0);
		}
		

		// Bound after pager.setAdapter, because the strip reads the page count and titles from the
		// pager's adapter and rejects a pager without one.
		tabs.setViewPager(pager);
		tabs.setIndicatorColorResource(R.color.action_bar);

		tabs.getIndicatorHeight();

		tabs.setTextColorResource(R.color.black);
		// 13 dp is converted to pixels with the screen density before it reaches the strip.
		tabs.setTextSize(DensityUtil.dip2px(getActivity(), 13));

		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		return viewholder;
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {

		private final String[] TITLES = { "七洲有礼", "在线互动", "同城聚会" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// getCount is 3, so only positions 0 to 2 are requested, and each page fragment is
			// built with the pager.
			if (position == 0) {
				fragment = new B_InteractiveAreaShareFragment(pager);
			} else if (position == 1) {
				fragment = new B_InteractiveAreaOnlineShareFragment(pager);
			} else if (position == 2) {
				fragment = new B_InteractiveAreaGreenFragment(pager);
			}
			
			return fragment;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (fragemtList != null && fragemtList.size() > 0) {
			// getCurrentItem indexes fragemtList directly, so the list must hold one fragment per
			// page in page order; while it is empty, only super sees the result.
			fragemtList.get(pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
		}
	}
	
	
	@Override
	public void onResume() {
		// Covers a flag set while this fragment's view already exists, since onCreateView does not
		// run again then.
		if (StatusConst.RedeemCodeActivity_to_E_ProfileTravelfundFragment) {
			StatusConst.RedeemCodeActivity_to_E_ProfileTravelfundFragment = false;
			pager.setCurrentItem(1);
		}
		super.onResume();
	}
}
