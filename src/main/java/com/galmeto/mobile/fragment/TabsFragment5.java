/*
 * Builds the profile tab: a ViewPager with a single child page behind a PagerSlidingTabStrip
 * header. onCreateView routes search and settings clicks to the host activity, attaches
 * MyPagerAdapter, chooses the start page and binds the strip. The adapter records each page
 * fragment it creates or restores in fragemtList, and onActivityResult indexes that list by the
 * pager's current page to forward results. The static StatusConst flag is consumed by whichever of
 * onCreateView or onResume sees it first.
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
import com.galmeto.mobile.activity.A_SigninActivity;
import com.galmeto.mobile.activity.LordavexMainActivity;
import com.galmeto.mobile.tool.DensityUtil;
import com.lordavex.android.R;

import java.util.ArrayList;

public class TabsFragment5 extends BaseFragment {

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
		/* 从e_profile_test布局文件中获取布局 */
		viewholder = LayoutInflater.from(activity).inflate(R.layout.e_profile_test, null);

		((TextView) viewholder.findViewById(R.id.tab_title)).setText("我的");
		View search = viewholder.findViewById(R.id.llSearchTitle);
		// Both casts assume the host is LordavexMainActivity; any other host throws
		// ClassCastException.
		search.setOnClickListener(((LordavexMainActivity) getActivity()));
		View setting = viewholder.findViewById(R.id.setting);
		setting.setOnClickListener(((LordavexMainActivity) getActivity()));
		
		tabs = (PagerSlidingTabStrip) viewholder.findViewById(R.id.tabs);
		pager = (ViewPager) viewholder.findViewById(R.id.pager);
		adapter = new MyPagerAdapter(getChildFragmentManager());

		pager.setAdapter(adapter);

		if(StatusConst.RedeemCodeActivity_to_E_ProfileTravelfundFragment){
			StatusConst.RedeemCodeActivity_to_E_ProfileTravelfundFragment=false;
			// With one page, ViewPager clamps index 1 to the last page, 0, so the visible effect
			// here is that the flag is cleared.
			pager.setCurrentItem(1);
			
		}else {
			pager.setCurrentItem(0);
		}
		

		tabs.setViewPager(pager);
		tabs.setIndicatorColorResource(R.color.action_bar);

		tabs.getIndicatorHeight();

		tabs.setTextColorResource(R.color.black);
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

		private final String[] TITLES = { "我的信息"};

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
			// getCount is 1, so only position 0 is asked for, and the fragment's index in
			// fragemtList matches its page index.
			Fragment fragment = new E_ProfileInfoFragment(pager);
			fragemtList.add(fragment);

			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages restored by the fragment manager skip getItem, so they are recorded here too.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			// The contains check prevents a double entry: on first creation super.instantiateItem
			// has already called getItem, which added the fragment, so it is found here and
			// skipped.
			if (!fragemtList.contains(fragment)) {
				fragemtList.add(fragment);
			}
			return fragment;
		}

	}
	private void toSignin() {
		Intent intent = new Intent(getActivity(), A_SigninActivity.class);
		startActivity(intent);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (fragemtList != null && fragemtList.size() > 0) {
			// With the single page, getCurrentItem is 0 and selects the E_ProfileInfoFragment
			// recorded by the adapter.
			fragemtList.get(pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
		}
	}
	
	
	@Override
	public void onResume() {
		// Same one-shot flag as in onCreateView, here for a view that already exists; the clamp to
		// page 0 applies again.
		if (StatusConst.RedeemCodeActivity_to_E_ProfileTravelfundFragment) {
			StatusConst.RedeemCodeActivity_to_E_ProfileTravelfundFragment = false;
			pager.setCurrentItem(1);
		}
		super.onResume();
	}
}
