/*
 * Lists the child destinations of the one DEST chosen by titleListViewPosition. Each row is a
 * clickable title followed by a wrapping set of text chips for that child's own children. Tapping
 * a title or a chip calls toProductListActivity with the tapped destination's id, which wraps the
 * id in a FILTER and opens ProductListActivity. The chip whose id equals destId is coloured orange
 * to mark the current choice. Rows are recycled through ViewHolder, but the chip area is rebuilt
 * on every bind.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.android.tool.StringUtils;
import com.framework.android.view.FlowLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductListActivity;
import com.lordavex.android.model.DEST;
import com.lordavex.android.model.FILTER;

import java.util.ArrayList;

import org.json.JSONException;

public class DescriptionListViewAdapter extends BaseAdapter {

    public LayoutInflater mInflater;
    public ArrayList<DEST> mDestArrayList;
    public int titleListViewPosition;
    public Context context;
    public String destId;

    public DescriptionListViewAdapter(Context context, ArrayList<DEST> destArrayList, int titleListViewPosition, String destId) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDestArrayList = destArrayList;
        this.titleListViewPosition = titleListViewPosition;
        this.destId = destId;
    }

    @Override
    public int getCount() {

        // Count and items both come from the children of the destination at titleListViewPosition,
        // so that index must be valid in mDestArrayList.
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

        ViewHolder holder;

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

        // The id is kept in the holder and read only when the title is clicked, so a recycled row
        // opens the destination it currently shows, not the one it was first built for.
        holder.top_linear_id = dest.id;

        final ViewHolder itemHolder = holder;
        holder.top_linear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	toProductListActivity(itemHolder.top_linear_id);
            }
        });

        // Clears the chips from the previous binding before adding a new FlowLayout; without this,
        // a recycled row would stack its old chips above the new ones.
        holder.sub_children_title_layout.removeAllViews();
        FlowLayout flowLayout = new FlowLayout(context);
        flowLayout.setHorizontalSpacing(10);
        flowLayout.setVerticalSpacing(10);
        holder.sub_children_title_layout.addView(flowLayout);
        for (int i = 0; i < dest.children.size(); i++) {
            // Each chip's listener captures its own child, so the id it opens is fixed for this
            // binding.
            final DEST destChildren = dest.children.get(i);
            TextView mTextView = new TextView(context);
            mTextView.setText(destChildren.name);
            mTextView.setTextColor(context.getResources().getColor(R.color.text_color_light_gray));
            mTextView.setTextSize(14);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	toProductListActivity(destChildren.id);
                }
            });
            // Highlight the currently selected destination
            if(StringUtils.equals(destId, destChildren.id)){
            	mTextView.setTextColor(context.getResources().getColor(R.color.text_color_orange));
            }
            flowLayout.addView(mTextView);
        }
        return convertView;
    }

    /**
     * Needs context to be an Activity, because it is cast for the launch, which uses request code
     * -1. If serialising the filter throws JSONException, the stack trace is printed and no
     * activity starts.
     */
    public void toProductListActivity(String id) {
		try {
			FILTER filter = new FILTER();
			filter.dest_id = id;
			ProductListActivity.startActivityForResult((Activity) context,
					-1, filter.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    private class ViewHolder {
        public TextView title;
        public LinearLayout top_linear;
        public LinearLayout sub_children_title_layout;
        public String top_linear_id;

    }

}
