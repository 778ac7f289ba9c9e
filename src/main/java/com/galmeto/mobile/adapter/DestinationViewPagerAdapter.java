/*
 * Pager adapter over a list of prebuilt views. Each page is the view itself: it is added to the
 * container when instantiated and removed when destroyed, so isViewFromObject compares by
 * identity.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DestinationViewPagerAdapter extends PagerAdapter{
	
	List<View> viewList = new ArrayList<View>();
	private Context context;
	
	public DestinationViewPagerAdapter(Context context){
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Keeps the PagerAdapter default, which reports existing pages as unchanged after
		// notifyDataSetChanged.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(viewList.get(position));
		return viewList.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void setViewList(List<View> list) {
		this.viewList = list;
		// A null list is replaced by an empty one, so getCount and instantiateItem never
		// dereference null.
		if (viewList == null) {
			viewList = new ArrayList<View>();
		}
		notifyDataSetChanged();
	}
}
