/*
 * Builds the rows for one chosen top-level `DEST`, where `titleListViewPosition` selects it in
 * `mDestArrayList`, with one row per child. Each row shows a clickable title and, beneath it, a
 * `FlowLayout` holding the names of that child's own children. Any tap calls `showDialog`, which
 * sends a `Message` with `what` = -1 to the public `handler`. Names whose id equals `destId` are
 * coloured orange to mark the current destination.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.android.tool.StringUtils;
import com.framework.android.view.FlowLayout;
import com.lordavex.android.R;
import com.lordavex.android.model.DEST;

import java.util.ArrayList;

public class SwitchDestinationFragment2Adapter extends BaseAdapter {

    public Context context;
    public LayoutInflater mInflater;
    /**
     * Not assigned by the constructor, so the owner must set it before the first tap. `showDialog`
     * sends through it without a null check.
     */
    public Handler handler;
    public ArrayList<DEST> mDestArrayList;
    public int titleListViewPosition;

    /**
     * The id to mark. It is compared against the grandchildren's ids only, not against the row
     * titles.
     */
    public String destId;

    public SwitchDestinationFragment2Adapter(Context context, ArrayList<DEST> destArrayList, int titleListViewPosition, String destId) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDestArrayList = destArrayList;
        this.titleListViewPosition = titleListViewPosition;
        this.destId = destId;
    }

    @Override
    public int getCount() {
        // The row count is the child count of the selected top-level entry.
        // `titleListViewPosition` must stay a valid index in `mDestArrayList`.
        return mDestArrayList.get(titleListViewPosition).children.size();
    }

    @Override
    public Object getItem(int position) {
        return mDestArrayList.get(titleListViewPosition).children.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.destination_children_title_cell, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.top_linear = (LinearLayout) convertView.findViewById(R.id.top_linear);
            holder.sub_children_title_layout = (LinearLayout) convertView.findViewById(R.id.sub_children_title_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DEST dest = mDestArrayList.get(titleListViewPosition).children.get(position);
        holder.title.setText(dest.name);
        //title id
        holder.top_linear_id = dest.id;
        // Unlike the strategy adapter, the title tap sends even when the id is empty.
        holder.top_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(dest.name, dest.id, dest.longitude, dest.latitude);
            }
        });
        // Removes the previous position's flow layout from a recycled row. A fresh one is then
        // added before it is filled.
        holder.sub_children_title_layout.removeAllViews();
        FlowLayout flowLayout;

        flowLayout = new FlowLayout(context);
        flowLayout.setHorizontalSpacing(10);
        flowLayout.setVerticalSpacing(10);
        holder.sub_children_title_layout.addView(flowLayout);


        for (int i = 0; i < dest.children.size(); i++) {
            final DEST destChildren = dest.children.get(i);
            //--------------------------------------children--------------------------------------------
            final TextView mTextView = (TextView) mInflater.inflate(R.layout.switch_destination_adapter_cell_item, null);
            mTextView.setText(destChildren.name);
            // Gray is set first and overridden just below for the match, so a reused colour state
            // never carries over.
            mTextView.setTextColor(context.getResources().getColor(R.color.text_color_light_gray));
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(destChildren.name, destChildren.id, destChildren.longitude, destChildren.latitude);
                }
            });
            // Several children could match `destId`, and each match is coloured orange.
            if (StringUtils.equals(destId, destChildren.id)) {
                mTextView.setTextColor(context.getResources().getColor(R.color.text_color_orange));
            }
            flowLayout.addView(mTextView);
        }

        return convertView;
    }

    private class ViewHolder {
        public LinearLayout top_linear;
        public String top_linear_id;
        public TextView title;
        public LinearLayout sub_children_title_layout;
    }

    /**
     * The bundle carries only "dest_name" and "dest_id". The longitude and latitude arguments are
     * not put in the message.
     */
    private void showDialog(String dest_name, String dest_id, String longitude, String latitude) {
        Message msg = Message.obtain();
        msg.what = -1;
        Bundle bundle = new Bundle();
        bundle.putString("dest_name", dest_name);
        bundle.putString("dest_id", dest_id);

        msg.setData(bundle);
        handler.sendMessage(msg);
    }

}
