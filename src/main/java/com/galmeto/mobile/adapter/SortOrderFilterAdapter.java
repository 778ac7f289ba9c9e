/*
 * Lists sort orders as choices, marking the one whose id equals the current sort id with a check
 * icon and putting a divider under every row but the last. setAdapterData supplies the options and
 * setProductType stores the selected sort id; getView and getSelectedProductTypeString map that id
 * back to a row through getPositionBySortId. Rows are inflated anew on each getView call.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeto.mobile.model.SORTORDER;
import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.List;

public class SortOrderFilterAdapter extends BaseAdapter {
    private static final List<Integer> VALID_PRODUCT_TYPES = new ArrayList<Integer>();
    Context mContext = null;
    /**
     * Selected sort order id; null until setProductType is called, which maps to row 0.
     */
    String mSortOrderId = null;
    private List<SORTORDER> mSortOrderList;


    public SortOrderFilterAdapter(Context context) {
        mContext = context;

    }
    static {
        VALID_PRODUCT_TYPES.add(0);
        VALID_PRODUCT_TYPES.add(1);
        VALID_PRODUCT_TYPES.add(2);
        VALID_PRODUCT_TYPES.add(4);
        VALID_PRODUCT_TYPES.add(3);
        VALID_PRODUCT_TYPES.add(8);
        VALID_PRODUCT_TYPES.add(9);
    }

    @Override
    public int getCount() {
        return mSortOrderList == null ? 0 : mSortOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as the item, boxed to Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Ids are compared with equals. With ids ["a", "b", "b"], "b" gives 2 and "z" gives 0; a
     * non-null id needs setAdapterData to have run first.
     */
    public int getPositionBySortId(String sortId) {
        // Last matching position wins; 0 when nothing matches
        if (sortId == null) {
            return 0;
        }
        int position = 0;
        for (int i = 0; i < mSortOrderList.size(); i++) {
            if (sortId.equals(mSortOrderList.get(i).getSortOrderId())) {
                position = i;
            }
        }
        return position;
    }

    public String getSortIdByPosition(int position) {
        // Returns null before any data is set.
        return mSortOrderList == null ? null : mSortOrderList.get(position).getSortOrderId();
    }

    /**
     * Returns the selected option's display name, or "" when there is no data or the lookup fails.
     */
    public String getSelectedProductTypeString() {
        if (mSortOrderList == null) {
            return "";
        }
        String productName = "";
        try {
            productName = mSortOrderList.get(getPositionBySortId(mSortOrderId)).getSortOrderName();
        } catch (Exception e) {
            productName = "";
        }
        return productName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_sort_order_filter_option, null);
        holder.mSortOrderName = (TextView) convertView.findViewById(R.id.tv_sort_order_name);
        holder.mDivider = convertView.findViewById(R.id.view_divider);
        holder.mSelectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected_icon);
        convertView.setTag(holder);

        if (mSortOrderList == null) {
            return convertView;
        }

        SORTORDER sortOrderCategory = mSortOrderList.get(position);

        holder.mSortOrderName.setText(sortOrderCategory.getSortOrderName());

        // With no selection set, row 0 gets the check icon.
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

        // Fixed at -1, so the name never gets a left drawable and any previous one is cleared.
        int imageId = -1;

        if (imageId <= 0) {
            holder.mSortOrderName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.mSortOrderName.setCompoundDrawablesWithIntrinsicBounds(imageId, 0, 0, 0);
        }

        return convertView;
    }

    public void setAdapterData(List<SORTORDER> sortOrderList) {
        // Copies into a fresh list, so later edits to the caller's list are not seen; a null
        // argument throws at the loop.
        mSortOrderList = new ArrayList<SORTORDER>();
        for (SORTORDER item : sortOrderList) {
            mSortOrderList.add(item);
        }
    }

    public void setProductType(String sortId) {
        mSortOrderId = sortId;
    }
    static class ViewHolder {
        private TextView mSortOrderName;
        private View mDivider;
        private ImageView mSelectedIcon;

    }
}
