/*
 * Lays out medals two per row in my_medal_list_cell, so row p shows medals 2p (left) and 2p+1
 * (right) of medalList. Each medal's model_id picks its drawable from a fixed table, and its
 * status decides whether the not-finished overlay shows. Both cells are given a height of half the
 * screen width. The screen width is read once in the constructor and reused for every row, and row
 * views are recycled through a ViewHolder tag.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.mobile.model.MEDAL;
import com.galmeto.mobile.tool.LogUtil;
import com.lordavex.android.R;

import java.util.ArrayList;

/**
 * 勋章Adapter
 */
public class MyMedalAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	public ArrayList<MEDAL> medalList;
	private Context context;
	/**
	 * Holds the screen width in pixels from the default display; halved for the cell heights.
	 */
	private int defaultDisplay;
	private WindowManager windowManager;
	private RelativeLayout.LayoutParams params;
	/**
	 * Drawable per medal model: model_id n (counting from 1) maps to index n-1, so only ids 1 to
	 * 19 have an entry.
	 */
	private int[] medalImage = {
			R.drawable.medal_1,
			R.drawable.medal_2,
			R.drawable.medal_3,
			R.drawable.medal_4,
			R.drawable.medal_5,
			R.drawable.medal_6,
			R.drawable.medal_7,
			R.drawable.medal_8,
			R.drawable.medal_9,
			R.drawable.medal_10,
			R.drawable.medal_11,
			R.drawable.medal_12,
			R.drawable.medal_13,
			R.drawable.medal_14,
			R.drawable.medal_15,
			R.drawable.medal_16,
			R.drawable.medal_17,
			R.drawable.medal_18,
			R.drawable.medal_19 };
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private String tag = "MyMedalAdapter";

	public MyMedalAdapter(Context mContext, ArrayList<MEDAL> medalList) {
		// medalList must be non-null, as its size is read before anything else.
		LogUtil.e(tag, "MyMedalAdapter() medalList.size() = " + medalList.size());
		this.medalList = medalList;
		this.context = mContext;
		this.mInflater = LayoutInflater.from(context);
		this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		this.defaultDisplay = windowManager.getDefaultDisplay().getWidth();
		this.params = new RelativeLayout.LayoutParams(defaultDisplay / 2, defaultDisplay / 2);
	}

	@Override
	public int getCount() {
		// Two medals per row, rounded up: 5 medals give (5+1)/2 = 3 rows, the last holding only
		// medal 4 on the left.
		return (medalList.size() + 1) / 2;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.my_medal_list_cell, null);

			holder.image_1 = (ImageView) convertView.findViewById(R.id.image_1);
			holder.image_2 = (ImageView) convertView.findViewById(R.id.image_2);

			holder.relativeLayout1 = (RelativeLayout) convertView.findViewById(R.id.relativeLayout1);
			holder.relativeLayout2 = (RelativeLayout) convertView.findViewById(R.id.relativeLayout2);

			holder.medal_bg_not_finish_1 = (ImageView) convertView.findViewById(R.id.medal_bg_not_finish_1);
			holder.medal_bg_not_finish_2 = (ImageView) convertView.findViewById(R.id.medal_bg_not_finish_2);

			holder.title_1 = (TextView) convertView.findViewById(R.id.title_1);
			holder.title_2 = (TextView) convertView.findViewById(R.id.title_2);
			holder.sub_title_1 = (TextView) convertView.findViewById(R.id.sub_title_1);
			holder.sub_title_2 = (TextView) convertView.findViewById(R.id.sub_title_2);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The right cell shows medal 2p+1 only when it exists; for 5 medals, row 2 checks 5 < 5,
		// which fails, so the right cell is hidden.
		if (position * 2 + 1 < medalList.size()) {
			holder.relativeLayout2.setVisibility(View.VISIBLE);
			LogUtil.e(tag, "position = " + position);
			MEDAL medal = medalList.get(position * 2 + 1);
			LogUtil.e(tag, "Integer.valueOf(medal2.model_id) = " + Integer.valueOf(medal.model_id));

			// model_id is converted with Integer.valueOf and shifted to a 0-based index: 3 selects
			// medal_3 at index 2.
			holder.image_2.setImageResource(medalImage[Integer.valueOf(medal.model_id) - 1]);

			// Status 0 shows the not-finished overlay; any other value hides it.
			if (medal.status == 0) {
				holder.medal_bg_not_finish_2.setVisibility(View.VISIBLE);
			} else {
				holder.medal_bg_not_finish_2.setVisibility(View.INVISIBLE);
			}
			holder.title_2.setText(medal.name);
			holder.sub_title_2.setText(medal.describe);

			ViewGroup.LayoutParams para2;
			para2 = holder.relativeLayout2.getLayoutParams();
			// Writes half the screen width into the cell's existing layout params, so both cells
			// of a row get the same height.
			para2.height = defaultDisplay / 2;

			holder.image_2.setImageResource(medalImage[Integer.valueOf(medal.model_id) - 1]);
		} else if (position * 2 + 1 >= medalList.size()) {
			LogUtil.e(tag, "position = " + position + "------------------------");
			// Needed on recycled rows, which may have shown a full pair earlier; INVISIBLE hides
			// the cell while keeping its layout space.
			holder.relativeLayout2.setVisibility(View.INVISIBLE);
		}

		// Index 2p is always present: p is below (n+1)/2, so 2p is at most n-1.
		MEDAL medal = medalList.get(position * 2);
		holder.image_1.setImageResource(medalImage[Integer.valueOf(medal.model_id) - 1]);

		if (medal.status == 0) {
			holder.medal_bg_not_finish_1.setVisibility(View.VISIBLE);
		} else {
			holder.medal_bg_not_finish_1.setVisibility(View.INVISIBLE);
		}
		holder.title_1.setText(medal.name);
		holder.sub_title_1.setText(medal.describe);

		ViewGroup.LayoutParams para1;
		para1 = holder.relativeLayout1.getLayoutParams();
		para1.height = defaultDisplay / 2;

		holder.image_1.setImageResource(medalImage[Integer.valueOf(medal.model_id) - 1]);
		return convertView;
	}

	static class ViewHolder {
		public TextView title;
		public ImageView image_1;
		public ImageView image_2;
		public RelativeLayout relativeLayout1;
		public RelativeLayout relativeLayout2;
		public TextView title_1;
		public TextView title_2;
		public ImageView medal_bg_not_finish_1;
		public ImageView medal_bg_not_finish_2;
		public TextView sub_title_1;
		public TextView sub_title_2;

	}

}
