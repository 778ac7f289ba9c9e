/*
 * Lists CATEGORY product types for a filter and marks the currently selected type with an icon.
 * setAdapterData copies the categories into a list owned by the adapter. setProductType stores the
 * selected type, and getView compares each row's position with the position that
 * getPositionByProductType finds for that type. Lookups between positions and types go through the
 * same copied list. A null list counts as empty, except in getPositionByProductType.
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
import com.lordavex.android.model.CATEGORY;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeFilterAdapter extends BaseAdapter {

	/**
	 * Package-visible and reassigned only in the constructor. It is used to inflate every row.
	 */
	Context mContext = null;

	/**
	 * 当前选择的产品类型
	 */
	int mProductType = 0;

	private List<CATEGORY> mProductCounts;

	public ProductTypeFilterAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		// Before setAdapterData is called, the list is null and the adapter reports zero rows.
		return mProductCounts == null ? 0 : mProductCounts.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the CATEGORY. Callers map it to a type with
		// getProductTypeByPosition.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the last index whose type matches, or 0 when none does. With types [0, 3, 3], type 3
	 * gives 2 and type 7 gives 0. setAdapterData must have been called first, because the list is
	 * read without a null check.
	 */
	public int getPositionByProductType(int productType) {
		int selected_position = 0;
		for (int i = 0; i < mProductCounts.size(); i++) {
			if (productType == mProductCounts.get(i).getProductType()) {
				selected_position = i;
			}
		}
		return selected_position;
	}

	public int getProductTypeByPosition(int position) {
		return mProductCounts != null ? mProductCounts.get(position).getProductType() : 0;
	}

	public String getSelectedProductTypeString() {
		if (mProductCounts == null) {
			return "";
		}
		// With an empty list, the lookup gives 0 and get(0) throws, which is caught and returns
		// "". An unmatched type falls back to the first category's name.
		int selectPostion = getPositionByProductType(mProductType);
		try {
			return mProductCounts.get(selectPostion).getProductTypeName();
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		// A new row is inflated on every call and convertView is ignored, so no state carries over
		// between rows.
		View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_choose_product_type, null);
		holder.mProductName = (TextView) view.findViewById(R.id.tv_product_name);
		holder.mProductCount = (TextView) view.findViewById(R.id.tv_product_count);
		holder.mProductCount.setVisibility(View.VISIBLE);
		holder.mDivider = view.findViewById(R.id.view_divider);
		holder.mSelectedIcon = (ImageView) view.findViewById(R.id.iv_selected_icon);
		view.setTag(holder);

		if (mProductCounts != null) {
			final CATEGORY productCount = mProductCounts.get(position);
			holder.mProductName.setText(productCount.getProductTypeName());
			Context mContext = this.mContext;
			if (position != getPositionByProductType(mProductType)) {
				holder.mSelectedIcon.setVisibility(View.GONE);
			} else {
				holder.mSelectedIcon.setVisibility(View.VISIBLE);
			}
			// The last row hides its divider with INVISIBLE, so the divider's space stays in the
			// layout.
			if (position != mProductCounts.size() - 1) {
				holder.mDivider.setVisibility(View.VISIBLE);
			} else {
				holder.mDivider.setVisibility(View.INVISIBLE);
			}
			int image = -1;
			if (image <= 0) {
				holder.mProductName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			} else {
				holder.mProductName.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0);
			}
		}

		return view;
	}

	/**
	 * Copies the items into a new list, so later changes to the caller's list do not affect the
	 * adapter. Observers are not notified here or in setProductType, so callers refresh the view
	 * themselves.
	 */
	public void setAdapterData(List<CATEGORY> datas) {
		mProductCounts = new ArrayList<CATEGORY>();
		for (CATEGORY productCount : datas) {
			mProductCounts.add(productCount);
		}
	}

	public void setProductType(int productType) {
		this.mProductType = productType;
	}

	static class ViewHolder {
		private TextView mProductName;
		private TextView mProductCount;
		private View mDivider;
		private ImageView mSelectedIcon;
	}

	private static final List<Integer> VALID_PRODUCT_TYPES = new ArrayList<Integer>();

	static {
		VALID_PRODUCT_TYPES.add(0);
		VALID_PRODUCT_TYPES.add(1);
		VALID_PRODUCT_TYPES.add(2);
		VALID_PRODUCT_TYPES.add(4);
		VALID_PRODUCT_TYPES.add(3);
		VALID_PRODUCT_TYPES.add(8);
		VALID_PRODUCT_TYPES.add(9);
	};
}
