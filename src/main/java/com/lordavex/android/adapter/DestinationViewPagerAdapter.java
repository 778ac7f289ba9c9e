/*
 * Serves a ViewPager from a list of prebuilt page views. instantiateItem adds the view at the
 * given position to the container and returns that view itself as the page key, and
 * isViewFromObject matches keys to views by identity.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DestinationViewPagerAdapter extends PagerAdapter {
    List<View> viewList = new ArrayList<View>();
    private Context context;

    public DestinationViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page's own view; after setViewList the list may no longer hold it at that index.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public int getItemPosition(Object object) {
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

    /**
     * A null list is replaced with an empty one, so getCount then returns 0 instead of failing; a
     * non-null list is kept by reference.
     */
    public void setViewList(List<View> viewList) {
        this.viewList = viewList;
        if (this.viewList == null) {
            this.viewList = new ArrayList<View>();
        }
        notifyDataSetChanged();
    }

}
