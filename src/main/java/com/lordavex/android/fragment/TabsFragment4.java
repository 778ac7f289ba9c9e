/*
 * Despite its name, this is an activity. It hosts a ViewPager with a single "发现" page holding an
 * InteractiveAreaShareFragment, with a PagerSlidingTabStrip above the pager and a back icon that
 * finishes the activity. onCreate sets the layout, creates the adapter in initView, attaches it to
 * the pager, and only then binds the tab strip to the pager.
 */
package com.lordavex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.view.MyViewPagerRelativeLayout;
import com.framework.android.view.PagerSlidingTabStrip;
import com.lordavex.android.R;
import com.lordavex.android.fragment.childfragment.InteractiveAreaShareFragment;

public class TabsFragment4 extends BaseActivity
{
	private InteractiveAreaShareFragment interactiveAreaShareFragment;
	private PagerSlidingTabStrip tabs;
	private MyPagerAdapter adapter;
	private ViewPager viewPager;
	private Resources res;
	private MyViewPagerRelativeLayout mMyViewPagerRelativeLayout;

	/**
	 * Opens this screen so that the caller's onActivityResult receives requestCode when this
	 * screen finishes.
	 */
	public static void startActivityForResult(Activity mActivity, int requestCode)
	{
		Intent mIntent = new Intent(mActivity, TabsFragment4.class);
		mActivity.startActivityForResult(mIntent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interactive_area);

		initData();
		initView();
		// The adapter must be set before initPagerSlidingTabStrip binds the strip, which reads the
		// pages and titles from it.
		viewPager.setAdapter(adapter);
		initPagerSlidingTabStrip();
	}

	private void initData()
	{
		res = getResources();
	}

	private ImageView back_icon;

	private void initView()
	{
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		mMyViewPagerRelativeLayout = (MyViewPagerRelativeLayout) findViewById(R.id.mMyViewPagerRelativeLayout);
		mMyViewPagerRelativeLayout.setChild_viewpager(viewPager);
		back_icon = (ImageView) findViewById(R.id.back_icon);
		back_icon.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		if (adapter == null)
		{
			adapter = new MyPagerAdapter(getSupportFragmentManager());
		}
		viewPager.setOffscreenPageLimit(2);
	}

	private void initPagerSlidingTabStrip()
	{
		tabs.setIndicatorColorResource(R.color.action_bar);
		tabs.setAllCaps(false);
		tabs.setShouldExpand(true);
		tabs.setIndicatorHeight(8);
		tabs.setUnderlineHeight(8);

		try
		{
			// Any exception from binding is swallowed, leaving the strip unbound while the pager
			// itself still works.
			tabs.setViewPager(viewPager);
		} catch (Exception e)
		{
		}
		tabs.setDividerColor(res.getColor(R.color.transparent));
	}

	public class MyPagerAdapter extends FragmentPagerAdapter
	{
		private final String[] TITLES = { "发现" };

		public MyPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getItemPosition(Object object)
		{
			// POSITION_NONE tells the pager that every page has changed, so notifyDataSetChanged
			// drops and re-adds pages instead of keeping them.
			return POSITION_NONE;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			// Titles and the page count both come from TITLES, so adding a page means adding a
			// title and a case in getItem.
			return TITLES[position];
		}

		@Override
		public int getCount()
		{
			return TITLES.length;
		}

		@Override
		public Fragment getItem(int position)
		{
			Fragment mFragment = null;
			switch (position)
			{
				case 0:
					// Only position 0 exists, since TITLES holds one title; the fragment is built
					// once and reused for later calls.
					if (interactiveAreaShareFragment == null)
					{
						interactiveAreaShareFragment = new InteractiveAreaShareFragment();
					}
					mFragment = interactiveAreaShareFragment;
					break;
				default:
					mFragment = interactiveAreaShareFragment;
					break;
			}
			return mFragment;
		}
	}
}
