/*
 * Holds one level of destination filter options and tracks which one is selected by index.
 * setDataList replaces the options and clears the selection to -1, while setSeleted changes the
 * selection and redraws. getView marks the selected row with the highlight colour and an icon, and
 * getSelectedDestination resolves the index back to a DEST.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.DEST;

import java.util.ArrayList;
import java.util.List;

public class FilterDestinationListAdapter extends BaseAdapter {
    private static final String TAG = FilterDestinationListAdapter.class.getSimpleName();

    List<DEST> mDataList = new ArrayList<DEST>();
    protected Context mContext;
    private int page = 0;

    private int seleted = 0;

    public FilterDestinationListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }
    
    public DEST getFirstDestination() {
        return mDataList != null && !mDataList.isEmpty() ? mDataList.get(0) : null;
    }

    @Override
    public DEST getItem(int position) {
        return position < getCount() ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public DEST getSelectedDestination() {
        // Returns null for an empty list or a negative index, and falls back to the first item
        // when the index is past the end; with three items and seleted 5, item 0 is returned.
        return mDataList != null && !mDataList.isEmpty() && seleted >= 0 ? seleted >= mDataList.size() ? mDataList.get(0) : mDataList.get(seleted) : null;
    }

    public int getSeleted() {
        return seleted;
    }

    public void setSeleted(int seleted) {
        this.seleted = seleted;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView name;
        ImageView selectedIcon;
        View divider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call. When the position is out of range, getItem gives
        // null and the convertView passed in is returned unchanged.
        DEST destination = getItem(position);
        if (destination != null) {
            convertView = View.inflate(mContext, R.layout.list_item_destination_filter_option, null);
            ViewHolder holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.selected_icon);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);

            // Any classification name ending in 全部 is shown as just 全部.
            if (destination.getClassificationName().endsWith("全部")) {
                holder.name.setText("全部");
            } else {
                holder.name.setText(destination.getClassificationName());
            }
            
            // Hides the divider on the last row only: with four items, position 3 gives 3+1 == 4,
            // so the divider goes.
            if(position+1 != mDataList.size()){
            	holder.divider.setVisibility(View.VISIBLE);
            }else{
            	holder.divider.setVisibility(View.GONE);
            }
            
            List<DEST> classificationList = destination.getClassificationList();

            // Options with sub-classifications always get the arrow icon; the selected option
            // without them gets the filter_selected icon instead.
            if (classificationList != null && !classificationList.isEmpty()) {
                holder.selectedIcon.setImageResource(R.drawable.arrow_destination_tab);
            }

            if (position != seleted) {
                holder.name.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                holder.name.setTextColor(mContext.getResources().getColor(R.color.action_bar));
                if (classificationList != null && !classificationList.isEmpty()) {
                    holder.selectedIcon.setImageResource(R.drawable.arrow_destination_tab);
                } else {
                    holder.selectedIcon.setImageResource(R.drawable.filter_selected);
                }
            }
        }
        return convertView;
    }

    /**
     * A null list is ignored, keeping the old options and selection. Otherwise the caller's list
     * is held by reference, and no row is highlighted until setSeleted is called.
     */
    public void setDataList(List<DEST> dataList) {
        if (dataList != null) {
            mDataList = new ArrayList<DEST>();
            mDataList = dataList;
            seleted = -1;
            notifyDataSetChanged();
        }
    }

    public void setPage(int page) {
        this.page = page;
    }

}
