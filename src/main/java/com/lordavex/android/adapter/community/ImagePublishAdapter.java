/*
 * Feeds a grid of chosen local images that ends in an add cell. getCount reserves one cell past
 * the list until the list holds nine paths, and isShowAddItem treats the cell at index size as
 * that add cell. getView shows either the add control or the image for the position. The list is
 * held by reference, not copied.
 */
package com.lordavex.android.adapter.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;

import java.util.ArrayList;
import java.util.List;

public class ImagePublishAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> mDataList = new ArrayList<String>();

	private ImageLoader imageLoader = ImageLoader.getInstance();

	public ImagePublishAdapter(Context mContext, List<String> mDataList) {
		this.mContext = mContext;
		this.mDataList = mDataList;
	}

	/**
	 * With 3 paths there are 4 cells and the add cell is at index 3. With 9 paths there are 9
	 * cells and no add cell. With a null list there is 1 cell, the add cell.
	 */
	@Override
	public int getCount() {
		// one extra cell for the "add" button until nine images are chosen
		return mDataList == null ? 1 : mDataList.size() == 9 ? 9 : mDataList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Below nine paths, the add cell and any out-of-range position yield null.
		return mDataList != null && mDataList.size() == 9 ? mDataList.get(position) : 
			mDataList != null && position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, which is what the
		// suppressed lint warning refers to.
		View view = View.inflate(mContext, R.layout.item_publish, null);
		ImageView imageIv = (ImageView) view.findViewById(R.id.item_grid_image);
		LinearLayout linearClick = (LinearLayout) view.findViewById(R.id.linearClick);
		if (isShowAddItem(position)) {
			imageIv.setVisibility(View.GONE);
			linearClick.setVisibility(View.VISIBLE);
		} else {
			String imagePath = mDataList.get(position);
			// The stored entries are file paths, so the scheme prefix turns each one into a URI
			// the image loader can read.
			imageLoader.displayImage("file://" + imagePath, imageIv, LordavexApplication.options);
			linearClick.setVisibility(View.GONE);
			imageIv.setVisibility(View.VISIBLE);
		}
		return view;
	}

	private boolean isShowAddItem(int position) {
		int size = mDataList == null ? 0 : mDataList.size();
		return position == size ? true : false;
	}
}
