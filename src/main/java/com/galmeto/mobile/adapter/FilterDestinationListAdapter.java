/*
 * Feeds a list of destination categories to a filter list and marks one row as selected. The owner
 * supplies data through setDataList, which resets the selection to -1, and chooses a row with
 * setSeleted; both refresh the list. Rows with sub-categories show an arrow. The selected row is
 * tinted, and it gets a check icon when it has no sub-categories.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeto.mobile.model.DEST;
import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一个筛选Adapter
 *
 */

public class FilterDestinationListAdapter extends BaseAdapter{
	
	private static final String TAG=FilterDestinationListAdapter.class.getSimpleName();
	
	/** 缓存传入的Context */
	protected Context mContext;
	
	/** 缓存 classification 数据池 */
	List<DEST> mDataList = new ArrayList<DEST>();
	
	/** 缓存 页 */
	private int page=0;
	
	/** 记录当前选中的项 */
	private int seleted=0;
	
	/**
	 * 构造方法，Context
	 * 
	 * @param context
	 * 				Activity
	 */
	public FilterDestinationListAdapter(Context context) {
		this.mContext = context;
	}
	
	@Override
	public int getCount() {
		// setDataList can store null, so a null list counts as empty here.
		return mDataList != null ? mDataList.size() : 0;
	}
	
	/**
	 * 获取第一个Destination object
	 * 
	 * @return DEST object
	 */
	public DEST getFirstDestination(){
		// Returns null when the list is null or empty.
		return mDataList != null && !mDataList.isEmpty() ? mDataList.get(0) : null;
	}
	
	@Override
	public DEST getItem(int position) {
		// A position past the end yields null, and getView then returns convertView unchanged.
		return position<getCount() ? mDataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 获取当前的列表项对应的Destination object
	 * 
	 * @return 
	 * 		DEST object
	 */
	public DEST getSelectedDestination(){
		// Returns null when the list is null or empty, or when the selection is -1 after
		// setDataList. An index past the end falls back to the first entry: with 3 items and
		// seleted 5, item 0 is returned.
		return mDataList != null && !mDataList.isEmpty() && seleted>=0 ? seleted>=mDataList.size() ? mDataList.get(0) : mDataList.get(seleted) : null;
	}
	
	public int getSeleted() {
		return seleted;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DEST dest = getItem(position);
		if (dest != null) {
			convertView = View.inflate(mContext, R.layout.list_item_destination_filter_option, null);
			ViewHolder holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.selected_icon);
			holder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);

			/* 名称以"全部"结尾时只显示"全部"二字 */
			if(dest.getClassificationName().endsWith("全部")){
				holder.name.setText("全部");
			}else {
				holder.name.setText(dest.getClassificationName());
			}

			/* 设置分割线 */
			if ((position + 1) != mDataList.size()) {
				holder.divider.setVisibility(View.VISIBLE);
			} else {
				holder.divider.setVisibility(View.GONE);
			}

			/* 设置右空间图标 */
			List<DEST> lists = dest.getClassificationList();
			if (lists != null
					&& !lists.isEmpty()) {
				// The arrow appears for any entry with sub-categories, whether or not it is
				// selected.
				holder.selectedIcon.setImageResource(R.drawable.arrow_destination_tab);
			}
			// After setDataList the selection is -1, so no row matches and every name is black.
			if (position != seleted) {
				holder.name.setTextColor(mContext.getResources().getColor(R.color.black));
				
			}else{
				holder.name.setTextColor(mContext.getResources().getColor(R.color.green_light_2));
				if (lists != null
						&& !lists.isEmpty()) {
					holder.selectedIcon.setImageResource(R.drawable.arrow_destination_tab);
				} else
					holder.selectedIcon.setImageResource(R.drawable.filter_selected);
			}
		}
		return convertView;
	}
	
	/**
	 * 由外部转进来的数据池
	 * 
	 * @param dataList
	 * 			classification 数据池
	 */
	public void setDataList(List<DEST> dataList) {
		this.mDataList = new ArrayList<DEST>();
		// The caller's list is stored by reference and may be null, which getCount treats as
		// empty.
		this.mDataList = dataList;
		// -1 means nothing is selected until setSeleted is called.
		seleted=-1;
		notifyDataSetChanged();
	}
	
	/**
	 * 设置当前获取的数据为第N页
	 * 
	 * @param page
	 */
	public void setPage(int page){
		this.page=page;
	}
	
	/**
	 * 给seleted赋值，并进行刷新
	 * 
	 * @param seleted
	 * 			item的position
	 */
	public void setSeleted(int seleted){
		// There is no range check here; getSelectedDestination copes with out-of-range values.
		this.seleted=seleted;
		notifyDataSetChanged();
	}
	
	public class ViewHolder {
		TextView name;
		ImageView selectedIcon;
		View divider;
	}

}
