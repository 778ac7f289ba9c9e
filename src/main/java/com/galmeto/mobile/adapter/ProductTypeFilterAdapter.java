/*
 * Lists product categories as choices, marking the one matching the current product type with a
 * check icon and drawing a divider under every row but the last. setAdapterData supplies the
 * categories and setProductType the selection; getView and getSelectedProductTypeString both map
 * that type back to a row through getPositionByProductType. Each row is inflated fresh on every
 * getView call, with no view reuse.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeto.mobile.model.CATEGORY;
import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeFilterAdapter extends BaseAdapter {
    private static final List<Integer> VALID_PRODUCT_TYPES = new ArrayList<Integer>();
    Context mContext = null;
    /**
     * Selected product type code; 0 until setProductType is called.
     */
    int mProductType = 0;
    private List<CATEGORY> mProductCounts;


    public ProductTypeFilterAdapter(Context context) {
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
        return mProductCounts == null ? 0 : mProductCounts.size();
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
     * Call only after setAdapterData, as it reads the list directly. With types [1, 4, 4], type 4
     * gives 2 and type 9 gives 0, the same as a match on row 0.
     */
    public int getPositionByProductType(int productType) {
        // Last matching position wins; 0 when nothing matches
        int position = 0;
        for (int i = 0; i < mProductCounts.size(); i++) {
            if (productType == mProductCounts.get(i).getProductType()) {
                position = i;
            }
        }
        return position;
    }

    public int getProductTypeByPosition(int position) {
        // Returns 0 before any data is set.
        return mProductCounts != null ? mProductCounts.get(position).getProductType() : 0;
    }

    public String getSelectedProductTypeString() {
        if (mProductCounts == null) {
            return "";
        }
        String productName = "";
        // Any failure while resolving the name, such as an index error, falls back to the empty
        // string.
        try {
            productName = mProductCounts.get(getPositionByProductType(mProductType)).getProductTypeName();
        } catch (Exception e) {
            productName = "";
        }
        return productName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_choose_product_type, null);
        holder.mProductName = (TextView) convertView.findViewById(R.id.tv_product_name);
        holder.mProductCount = (TextView) convertView.findViewById(R.id.tv_product_count);
        holder.mProductCount.setVisibility(View.VISIBLE);
        holder.mDivider = convertView.findViewById(R.id.view_divider);
        holder.mSelectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected_icon);
        convertView.setTag(holder);

        if (mProductCounts == null) {
            return convertView;
        }

        CATEGORY productCategory = mProductCounts.get(position);

        holder.mProductName.setText(productCategory.getProductTypeName());

        // Compared per row, so an unmatched type puts the check icon on row 0.
        if (position != getPositionByProductType(mProductType)) {
            holder.mSelectedIcon.setVisibility(View.GONE);
        } else {
            holder.mSelectedIcon.setVisibility(View.VISIBLE);
        }

        // The last row hides its divider with INVISIBLE, which keeps the divider's space in the
        // row.
        if (position != mProductCounts.size() - 1) {
            holder.mDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mDivider.setVisibility(View.INVISIBLE);
        }

        // imageId is fixed at -1, so the first branch always runs and any left drawable on the
        // name is cleared.
        int imageId = -1;

        if (imageId <= 0) {
            holder.mProductName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.mProductName.setCompoundDrawablesWithIntrinsicBounds(imageId, 0, 0, 0);
        }

        return convertView;
    }

    public void setAdapterData(List<CATEGORY> productCounts) {
        // Copies into a new list, so later changes to the caller's list don't reach the adapter; a
        // null argument throws at the loop.
        mProductCounts = new ArrayList<CATEGORY>();
        for (CATEGORY item : productCounts) {
            mProductCounts.add(item);
        }
    }

    public void setProductType(int productType) {
        mProductType = productType;
    }

    static class ViewHolder {
        private TextView mProductName;
        private TextView mProductCount;
        private View mDivider;
        private ImageView mSelectedIcon;
    }

}
