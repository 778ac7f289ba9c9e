/*
 * Lists the sub-destinations of one top-level entry of mDestArrayList, chosen by
 * titleListViewPosition. Each row shows a child's name as a tappable title and lays that child's
 * own children out as tappable tags in a FlowLayout that is rebuilt on every getView. A tap on a
 * title or a tag calls showDialog, which posts a Message with what -1 and the destination's name
 * and id to handler. The constructor does not set handler, so the caller must assign it before any
 * tap.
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

import com.framework.android.view.FlowLayout;
import com.lordavex.android.R;
import com.lordavex.android.model.DEST;

import java.util.ArrayList;

public class PlaceFragment1Adapter2 extends BaseAdapter {

    public LayoutInflater mInflater;

    public Context context;

    // 每个大洲所对应的子目的地数据
    public ArrayList<DEST> mDestArrayList;

    // 大洲ListView的Position
    public int titleListViewPosition;

    /**
     * Public and not set by the constructor; it must be assigned before a row is tapped, as
     * showDialog sends on it directly.
     */
    public Handler handler;

    public PlaceFragment1Adapter2(Context mContext, ArrayList<DEST> DestArrayList, int titleListViewPosition) {
        this.context = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mDestArrayList = DestArrayList;
        this.titleListViewPosition = titleListViewPosition;
    }

    @Override
    public int getCount() {
        // Rows are the children of the chosen entry, so titleListViewPosition 2 with five children
        // gives five rows; the position must lie inside mDestArrayList.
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
        ViewHolder holder = null;
        // Standard holder pattern: inflate and look up views once, then reuse them through the tag
        // when the row is recycled.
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
        holder.top_linear_id = dest.id;
        // A new listener is set on every bind, replacing the old one, so a recycled row sends the
        // destination it now shows.
        holder.top_linear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(dest.name, dest.id, dest.longitude, dest.latitude);
            }
        });

        // Recycled rows still hold the flow layout from their last bind; clearing first stops tags
        // from piling up.
        holder.sub_children_title_layout.removeAllViews();

        // Spacing of 10 is passed straight to FlowLayout on both axes.
        FlowLayout flowLayout = new FlowLayout(context);
        flowLayout.setHorizontalSpacing(10);
        flowLayout.setVerticalSpacing(10);

        holder.sub_children_title_layout.addView(flowLayout);

        for (int i = 0; i < dest.children.size(); i++) {
            final DEST dest_children = dest.children.get(i);
            // The cast requires the root of this item layout to be a TextView.
            TextView mTextView = (TextView) mInflater.inflate(R.layout.switch_destination_adapter_cell_item, null);
            mTextView.setText(dest_children.name);
            mTextView.setTextColor(context.getResources().getColor(R.color.text_color_light_gray));
            mTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDialog(dest_children.name, dest_children.id, dest_children.longitude, dest_children.latitude);
                }
            });
            flowLayout.addView(mTextView);
        }

        return convertView;
    }

    /**
     * Longitude and latitude are accepted, but only the name and id go into the bundle.
     */
    private void showDialog(String dest_name, String dest_id, String longitude, String latitude) {
        Message msg = Message.obtain();
        // The receiving handler tells this message apart by what == -1.
        msg.what = -1; // 用来表示此消息的用途

        Bundle bundle = new Bundle();
        bundle.putString("dest_name", dest_name);
        bundle.putString("dest_id", dest_id);

        msg.setData(bundle);// 存储数据

        handler.sendMessage(msg);// 发送消息
    }

    private class ViewHolder {
        public TextView title;
        public LinearLayout top_linear;
        public LinearLayout sub_children_title_layout;
        public String top_linear_id;
    }
}
