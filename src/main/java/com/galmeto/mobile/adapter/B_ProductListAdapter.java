/*
 * Binds a list of SIMPLEGOODS to single-column rows built from the product list cell layout,
 * showing name, shop price, struck-through market price and a thumbnail loaded through the shared
 * ImageLoader with the circle display options. Tapping a row's container looks the item up by
 * position and passes it to B_ProductListActivity.StartActivity. B_ProductListBigAdapter reuses
 * its context, list, inflater and imageLoader fields and overrides getView for a larger layout.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.B_ProductListActivity;
import com.galmeto.mobile.model.SIMPLEGOODS;
import com.lordavex.android.R;

import java.util.ArrayList;

public class B_ProductListAdapter extends BaseAdapter {

	public Context context;
	
	/**
	 * Read by getCount, getItem and getView, and again by the click listener at tap time, so the
	 * list must still hold an entry at a tapped position.
	 */
	public ArrayList<SIMPLEGOODS> list;
	
	public LayoutInflater inflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	Resources resource;
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	public int flag = 0;

	public B_ProductListAdapter(Context context, ArrayList<SIMPLEGOODS> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SIMPLEGOODS goods = list.get(position);
		ViewHolder holder;
		holder = new ViewHolder();
		// A fresh cell is inflated on every call and the incoming convertView is replaced, so no
		// holder is ever read back from a recycled view.
		convertView = inflater.inflate(R.layout.b_product_list_cell, null);
		holder.wrap_content = convertView
				.findViewById(R.id.wrap_content);
		holder.goods_thumb_image = (ImageView) convertView
				.findViewById(R.id.goods_thumb_image);
		holder.goods_name_text = (TextView) convertView
				.findViewById(R.id.goods_name_text);
		holder.goods_price_text = (TextView) convertView
				.findViewById(R.id.goods_price_text);
		holder.goods_market_price_text = (TextView) convertView
				.findViewById(R.id.goods_market_price_text);
		// The position is stored on the container and read back from it in the listener, so the
		// item is fetched from list when tapped, not when bound.
		holder.wrap_content.setTag(Integer.valueOf(position));
		holder.wrap_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				int position1 = (Integer) v.getTag();
				SIMPLEGOODS good = list.get(position1);
				B_ProductListActivity.StartActivity(context,good);
			}
		});
		
		imageLoader.displayImage(list.get(position).img.thumb,
				holder.goods_thumb_image, LordavexApp.options_circle_imge);
		holder.goods_name_text.setText(list.get(position).name);
		holder.goods_price_text.setText(list.get(position).shop_price);
		holder.goods_market_price_text.setText(list.get(position).market_price);
		// Adds strike-through while keeping the existing paint flags.
		holder.goods_market_price_text.setPaintFlags(holder.goods_market_price_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		return convertView;
	}

	/**
	 * Groups the cell's views for the binding code below; a new instance is made for each row.
	 */
	class ViewHolder { 
		private View wrap_content;
		private ImageView goods_thumb_image;
		private TextView goods_name_text;
		private TextView goods_price_text;
		private TextView goods_market_price_text;
	}

}
