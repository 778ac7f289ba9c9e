/*
 * Supplies list rows for goods related to a product, each bound from a GOODS_RELATED entry in
 * dataList. getView builds a row from the product cell layout, and at a section boundary wraps it
 * in a vertical LinearLayout with a title view above it. The item's tag, and the tag of the item
 * before it, decide whether a header is added and which title it gets. Each row's container opens
 * the product detail screen for that item when tapped.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.B_ProductDetailActivity;
import com.galmeto.mobile.model.GOODS_RELATED;
import com.lordavex.android.R;

import java.util.ArrayList;

public class B_ProductDetailRelatedServicesFragmentAdapter extends BaseAdapter{
	
	private LayoutInflater inflater = null;
	
	private Context context = null;
	
	/**
	 * Public and held by reference; getCount, getItem and getView all read it directly, so a
	 * caller that edits it changes what the next layout pass shows.
	 */
	public ArrayList<GOODS_RELATED> dataList;
	
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private SharedPreferences shared;
	
	private String imageType;
	
	
	public B_ProductDetailRelatedServicesFragmentAdapter(Context context,
			ArrayList<GOODS_RELATED> simplegoodsList) {
		super();
		this.context = context;
		this.dataList = simplegoodsList;
		init();
	}
	
	/**
	 * Runs from the constructor after context is set, since both the inflater and the preferences
	 * lookup need it; imageType is read once from the userInfo preferences, defaulting to mind,
	 * and is not reread later.
	 */
	private void init(){
		inflater = LayoutInflater.from(context);
		shared = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		imageType = shared.getString("imageType", "mind");
	}  
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GOODS_RELATED simplegoods = dataList.get(position);
		ViewHolder holder = new ViewHolder();
		// The first row has no predecessor to compare with, so its own tag alone picks the header
		// title.
		if (position == 0) {

			if (dataList.get(position).tag.equals("linked_goods")) {
				LinearLayout localView = new LinearLayout(context);
				convertView = localView;
				localView.setOrientation(LinearLayout.VERTICAL);
				View mayBeNeedTitle = inflater.inflate(
						R.layout.z_view_title, null);
				((TextView) mayBeNeedTitle
						.findViewById(R.id.view_title))
						.setText("可能还需要");
				View commenView = inflater.inflate(
						R.layout.b_product_list_cell, null);
				localView.addView(mayBeNeedTitle);
				localView.addView(commenView);
			} else if (dataList.get(position).tag.equals("bought_goods")) {
				LinearLayout localView = new LinearLayout(context);
				convertView = localView;
				localView.setOrientation(LinearLayout.VERTICAL);
				View mayBeNeedTitle = inflater.inflate(
						R.layout.z_view_title, null);
				((TextView) mayBeNeedTitle
						.findViewById(R.id.view_title))
						.setText("大家还订过");
				View commenView = inflater.inflate(
						R.layout.b_product_list_cell, null);
				localView.addView(mayBeNeedTitle);
				localView.addView(commenView);
			}
		} else {
			// Past the first row, a header appears only where a linked_goods item is followed by a
			// bought_goods one; every other row gets the plain cell.
			if (dataList.get(position - 1).tag
					.equals("linked_goods")
					&& dataList.get(position).tag
							.equals("bought_goods")) {
				LinearLayout localView = new LinearLayout(context);
				convertView = localView;
				localView.setOrientation(LinearLayout.VERTICAL);

				View mayBeNeedTitle = inflater.inflate(
						R.layout.z_view_title, null);
				((TextView) mayBeNeedTitle
						.findViewById(R.id.view_title))
						.setText("大家还订过");

				View commenView = inflater.inflate(
						R.layout.b_product_list_cell, null);
				localView.addView(mayBeNeedTitle);
				localView.addView(commenView);
			} else {
				convertView = inflater.inflate(
						R.layout.b_product_list_cell, null);
			}
		}
		// Both row shapes contain the cell layout, either directly or as the second child of the
		// header wrapper, so these lookups find the same ids in either shape.
		holder.wrap_content = convertView.findViewById(R.id.wrap_content);
		holder.goods_thumb_image = (ImageView) convertView
				.findViewById(R.id.goods_thumb_image);
		holder.goods_name_text = (TextView) convertView
				.findViewById(R.id.goods_name_text);
		holder.goods_price_text = (TextView) convertView
				.findViewById(R.id.goods_price_text);
		holder.goods_market_price_text = (TextView) convertView
				.findViewById(R.id.goods_market_price_text);
		
		// The holder is only stored as a tag; getView never reads it back, since each call fills a
		// fresh holder.
		convertView.setTag(holder);
		holder.goods_name_text.setText(simplegoods.goods_name);
		holder.goods_price_text.setText(simplegoods.shop_price);
		holder.goods_market_price_text.setText(simplegoods.market_price);
		// Strike-through is added to the existing paint flags rather than replacing them.
		holder.goods_market_price_text.getPaint().setFlags(
				holder.goods_market_price_text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		imageLoader.displayImage(simplegoods.goods_thumb,
				holder.goods_thumb_image, LordavexApp.options);
		
		// The listener captures the final simplegoods for this position, so a tap opens the detail
		// screen with that item's goods_id passed through Integer.valueOf.
		holder.wrap_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				B_ProductDetailActivity.activityStart(context,
						Integer.valueOf(simplegoods.goods_id));
			}
		});
		return convertView;
	}
	
	/**
	 * Groups the views of one cell so each is looked up once per getView call.
	 */
	public static class ViewHolder {

		private View wrap_content;

		private ImageView goods_thumb_image;

		private TextView goods_name_text;

		private TextView goods_price_text;
		
		private TextView goods_market_price_text;

	}

}
