/*
 * Lists charge destinations in the bill statistics filter pop-up and highlights the chosen ones.
 * The constructor keeps the caller's list, getView recycles rows through ViewHolder, and
 * setDestIdList copies in the selected ids and redraws. A row is drawn as chosen (orange
 * background, visible icon, white text) when its dest_id is in the selection. When the selection
 * is empty, only position 0 is drawn as chosen. Every other row gets the bordered background, a
 * hidden icon and the default text color.
 */
package com.lordavex.android.adapter.instrument;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.model.instrument.ChargeDests;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能账本底部目的地筛选
 */
public class BillStatisticsPopAdapter extends BaseAdapter {
    private List<ChargeDests> chargeDestsList;
    private LayoutInflater inflater;
    private Activity myActivity;
    /**
     * Owned by the adapter. setDestIdList replaces its contents rather than the reference, so
     * later changes to the caller's list never reach it.
     */
    private List<String> destIdList;//目的地筛选标识

    /**
     * results is kept by reference, so a caller that changes it must notify the adapter for the
     * rows to follow.
     */
    public BillStatisticsPopAdapter(Activity context, List<ChargeDests> results) {
        this.myActivity = context;
        chargeDestsList = results;
        inflater = LayoutInflater.from(context);
        destIdList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return chargeDestsList.size();
    }

    @Override
    public Object getItem(int index) {
        return chargeDestsList.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the id, so ids follow positions when the list changes.
        return index;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ChargeDests dest = chargeDestsList.get(index);
        ViewHolder viewHolder = null;
        // A row is inflated only when there is no recycled view. The holder is stored as the tag
        // so later calls reuse its views instead of looking them up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bill_statistics_pop, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (dest != null) {
            viewHolder.tvDestName.setText(dest.dest_name);
        }
        // Every branch sets all three styles because a recycled row may still look like its
        // previous position. Example: with selection {"12"}, the row with dest_id "12" is orange
        // and all others are plain.
        if (destIdList.size() > 0) {
            boolean selected = false;
            String destId = dest.dest_id;
            selected = destIdList.contains(destId);
            if (selected) {
                viewHolder.lySelect.setBackgroundResource(R.drawable.bg_orange_8);
                viewHolder.ivIcon.setVisibility(View.VISIBLE);
                viewHolder.tvDestName.setTextColor(ContextCompat.getColor(myActivity, R.color.white));
            } else {
                viewHolder.lySelect.setBackgroundResource(R.drawable.bg_wither_border_grenn);
                viewHolder.ivIcon.setVisibility(View.GONE);
                viewHolder.tvDestName.setTextColor(ContextCompat.getColor(myActivity, R.color.default_text_color_community));
            }
        } else {
            // With no selection, position 0 is drawn as chosen and every other position as not
            // chosen.
            if (index == 0) {
                viewHolder.lySelect.setBackgroundResource(R.drawable.bg_orange_8);
                viewHolder.ivIcon.setVisibility(View.VISIBLE);
                viewHolder.tvDestName.setTextColor(ContextCompat.getColor(myActivity, R.color.white));
            } else {
                viewHolder.lySelect.setBackgroundResource(R.drawable.bg_wither_border_grenn);
                viewHolder.ivIcon.setVisibility(View.GONE);
                viewHolder.tvDestName.setTextColor(ContextCompat.getColor(myActivity, R.color.default_text_color_community));
            }
        }
        return convertView;
    }

    //目的地选择√列表
    static class ViewHolder {
        @Bind(R.id.tvDestName)
        TextView tvDestName;
        @Bind(R.id.lySelect)
        LinearLayout lySelect;
        @Bind(R.id.ivIcon)
        ImageView ivIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 传入目的地筛选标识
     */
    public void setDestIdList(List<String> destIdList) {
        // Clear then addAll keeps this adapter's own list instance. notifyDataSetChanged makes the
        // visible rows redraw with the new selection.
        this.destIdList.clear();
        this.destIdList.addAll(destIdList);
        notifyDataSetChanged();
    }
}
