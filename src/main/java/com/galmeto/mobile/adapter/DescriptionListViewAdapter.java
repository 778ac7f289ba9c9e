/*
 * Shows the child entries of one destination in destArrayList, chosen by titleListViewPosition, as
 * list rows. Each row has the child's name plus that child's own children as small text labels,
 * wrapped into horizontal rows by an estimated text width. Tapping the name or any label reads the
 * destination id stored in the view's tag and opens the product list filtered by that id through
 * toPriductList.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmeto.mobile.activity.B_ProductListActivity;
import com.galmeto.mobile.model.DEST;
import com.galmeto.mobile.model.FILTER;
import com.galmeto.mobile.tool.DensityUtil;
import com.lordavex.android.R;

import java.util.ArrayList;

import org.json.JSONException;

public class DescriptionListViewAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private Context context;
	private WindowManager windowManager;
	private LinearLayout.LayoutParams params;
	private int defaultDisplay;
	public ArrayList<DEST> destArrayList;
	private int sub_children_layout_width;
	/**
	 * Index into destArrayList whose children are listed. getCount, getItem and getView each read
	 * it on every call, so changing it and then notifying the list switches the group shown.
	 */
	public int titleListViewPosition;

	public DescriptionListViewAdapter(Context context,ArrayList<DEST> destArrayList ,int titleListViewPosition) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.destArrayList = destArrayList;
		windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		defaultDisplay = windowManager.getDefaultDisplay().getWidth();//屏幕宽度
		// Width available to the label rows: the screen width in pixels minus 96dp, compared
		// against the width estimate in getView.
		sub_children_layout_width = defaultDisplay - DensityUtil.dip2px(context, 96);
	}

	@Override
	public int getCount() {
		return destArrayList.get(titleListViewPosition).children.size();
	}

	@Override
	public Object getItem(int position) {
		return destArrayList.get(titleListViewPosition).children.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public android.view.View getView(int position, View convertView,ViewGroup parent) {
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

		DEST dest = destArrayList.get(titleListViewPosition).children.get(position);
		holder.title.setText(dest.name);
		
		// toPriductList reads this tag back, so the title and every label must carry the
		// destination id as their tag.
		holder.top_linear.setTag(dest.id);
		holder.top_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toPriductList(v);
			}
		});
		// A recycled row still holds the label rows of whichever destination it showed before, so
		// they are cleared before rebuilding.
		holder.sub_children_title_layout.removeAllViews();
		
		LinearLayout linearLayout = new LinearLayout(context);
		holder.sub_children_title_layout.addView(linearLayout);
		
		// wrap child titles into a new row once the estimated row width exceeds the available width
		int row_title_length = 0;
		int count = 1;
		for (int j = 0; j < dest.children.size(); j++) {
			DEST da = dest.children.get(j);
			row_title_length += da.name.length();
			// The estimate is 15sp per character of the titles on the row plus 16sp per label,
			// converted to pixels, plus 32. For two four-character titles, the second check
			// computes 8*15 + 2*16 = 152sp. If that in pixels plus 32 exceeds the available width,
			// the second title starts a new row.
			if (DensityUtil.sp2px(context, row_title_length * 15 + count * 16)+32 > sub_children_layout_width) {
				// The new row starts with just this title. count resets to 1 and the count++ below
				// makes it 2, so the next title is counted along with this one.
				linearLayout = new LinearLayout(context);
				holder.sub_children_title_layout.addView(linearLayout);
				row_title_length = da.name.length();
				count = 1;
			}
			holder.mTextView = new TextView(context);
			// One LayoutParams object is shared by every label, so all labels get the same 8-pixel
			// margin on each side.
			params.setMargins(8, 8, 8, 8);
			holder.mTextView.setLayoutParams(params);
			holder.mTextView.setText(da.name);
			holder.mTextView.setTag(da.id);
			holder.mTextView.setTextColor(context.getResources().getColor(R.color.text_color_light_gray));
			holder.mTextView.setTextSize(15);
			holder.mTextView.setGravity(Gravity.CENTER);
			holder.mTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toPriductList(v);
				}
			});
			linearLayout.addView(holder.mTextView);
			count++;
		}
		return convertView;
	}
	
	
	/**
	 * Builds a FILTER whose dest_id is the tapped view's tag, sends it as a JSON string in the
	 * "filter" extra and starts B_ProductListActivity. If toJson throws, the stack trace is
	 * printed and no activity starts.
	 */
	private void toPriductList(View v){
		
		Intent it = new Intent(context, B_ProductListActivity.class);

		FILTER filter = new FILTER();
		filter.dest_id = v.getTag().toString();
		try {
			it.putExtra("filter", filter.toJson().toString());
			context.startActivity(it);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}
	
	
	/*********************** ViewHolder ************************/

	static class ViewHolder {
		public TextView title;
		public TextView mTextView;
		public LinearLayout top_linear;
		public LinearLayout sub_children_title_layout;

		public ImageView image;
	}
}
