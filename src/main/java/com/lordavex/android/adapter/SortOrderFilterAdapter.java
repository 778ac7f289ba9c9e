/*
 * Shows sort options as rows and marks the row whose id matches mSortOrderId with an icon. The
 * divider is hidden on the last row. setAdapterData copies the options and setProductType sets the
 * matched id; getPositionBySortId maps that id to a row for both getView and
 * getSelectedProductTypeString.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.SORTORDER;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 排序类型筛选
 *
 */
public class SortOrderFilterAdapter extends BaseAdapter {

	Context mContext = null;
	private List<SORTORDER> mSortOrderList;
	String mSortOrderId = null;
	
	private static final List<Integer> VALID_PRODUCT_TYPES = new ArrayList<Integer>();

	static {
		VALID_PRODUCT_TYPES.add(0);
		VALID_PRODUCT_TYPES.add(1);
		VALID_PRODUCT_TYPES.add(2);
		VALID_PRODUCT_TYPES.add(4);
		VALID_PRODUCT_TYPES.add(3);
		VALID_PRODUCT_TYPES.add(8);
		VALID_PRODUCT_TYPES.add(9);
	}

	public SortOrderFilterAdapter(Context context) {
		this.mContext = context;
	}

	public int getCount() {
		// Returns 0 until setAdapterData has been called.
		return mSortOrderList == null ? 0 : mSortOrderList.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the SORTORDER; use getSortIdByPosition for the option.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * The last matching index wins. A null or unmatched id gives 0, so the first row is marked by
	 * default: ids ["a","b"] with "b" give 1, with "z" give 0.
	 */
	public int getPositionBySortId(String sortId) {
		int result = 0;
		if (sortId != null) {
			for (int i = 0; i < mSortOrderList.size(); i++)
				if (sortId.equals(mSortOrderList.get(i).getSortOrderId())) {
					result = i;
				}
		}
		return result;
	}
	
	public String getSortIdByPosition(int position){
		// Returns null before data is set; otherwise get throws for a position outside the list.
		return mSortOrderList != null?mSortOrderList.get(position).getSortOrderId():null;
	}

	public String getSelectedProductTypeString() {
		
		String result = "";
		
		if (mSortOrderList == null) {
			result = "";
		} else {
			// Any exception leaves the result as "", for example an empty list where get(0) throws
			// IndexOutOfBoundsException.
			try {
				result = mSortOrderList.get(getPositionBySortId(mSortOrderId)).getSortOrderName();
			} catch (Exception e) {
			}
		}

		return result;
	}

	public View getView(int position, View convertView, ViewGroup arg2) {

		final ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_sort_order_filter_option, null);
		holder.mSortOrderName = (TextView) convertView.findViewById(R.id.tv_sort_order_name);
		holder.mDivider = convertView.findViewById(R.id.view_divider);
		holder.mSelectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected_icon);
		convertView.setTag(holder);

		if (mSortOrderList != null) {
			SORTORDER sort = mSortOrderList.get(position);
			holder.mSortOrderName.setText(sort.getSortOrderName());

			// Compares against the id set by setProductType, so only one row shows the icon.
			if (position != getPositionBySortId(mSortOrderId)) {
				holder.mSelectedIcon.setVisibility(View.GONE);
			} else {
				holder.mSelectedIcon.setVisibility(View.VISIBLE);
			}

			if (position != mSortOrderList.size() - 1) {
				holder.mDivider.setVisibility(View.VISIBLE);
			} else {
				holder.mDivider.setVisibility(View.INVISIBLE);
			}

			int imgResource=0;
			
			if (imgResource <= 0) {
				holder.mSortOrderName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			} else {
				holder.mSortOrderName.setCompoundDrawablesWithIntrinsicBounds(imgResource, 0, 0, 0);
			}
		}
		return convertView;
	}

	public void setAdapterData(List<SORTORDER> mList) {
		// Copies into a new list, so later changes to the caller's list do not show; it does not
		// call notifyDataSetChanged, and a null argument throws NullPointerException.
		mSortOrderList = new ArrayList<SORTORDER>();
		Iterator<SORTORDER> it = mList.iterator();
		while (it.hasNext()) {
			SORTORDER sort = it.next();
			mSortOrderList.add(sort);
		}
	}

	public void setProductType(String type) {
		// Only stores the id; callers must refresh the list for the icon to move.
		mSortOrderId = type;
	}

	static class ViewHolder {
		private TextView mSortOrderName;
		private View mDivider;
		private ImageView mSelectedIcon;
	}
}
