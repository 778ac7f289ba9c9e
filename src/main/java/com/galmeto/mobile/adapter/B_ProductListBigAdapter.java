/*
 * Shows the same SIMPLEGOODS list as its base adapter but with the larger product cell layout, one
 * item per row. It uses the base class's list, inflater, context and imageLoader fields, loads
 * thumbnails with the default display options instead of the circle ones, and appends a fixed
 * suffix to the shop price. Taps resolve the item from the position tag on the container, as in
 * the base adapter.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.B_ProductListActivity;
import com.galmeto.mobile.model.SIMPLEGOODS;
import com.lordavex.android.R;

import java.util.ArrayList;

public class B_ProductListBigAdapter extends B_ProductListAdapter {

	public B_ProductListBigAdapter(Context context,
			ArrayList<SIMPLEGOODS> list) {
		super(context, list);
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SIMPLEGOODS goods = list.get(position);
		ViewHolder holder;
		holder = new ViewHolder();
		convertView = inflater.inflate(R.layout.b_product_list_big_cell, null);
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
				holder.goods_thumb_image, LordavexApp.options);
		holder.goods_name_text.setText(list.get(position).name);
		// The suffix is concatenated to shop_price as given, so a null shop_price shows as the
		// text null followed by the suffix.
		holder.goods_price_text.setText(list.get(position).shop_price + "起");
		holder.goods_market_price_text.setText(list.get(position).market_price);
		holder.goods_market_price_text.getPaint().setFlags(holder.goods_market_price_text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		return convertView;
	}
	
	/**
	 * Declared here so getView binds this class's own holder type; it has the same fields as the
	 * base holder.
	 */
	class ViewHolder { 
		private View wrap_content;
		private ImageView goods_thumb_image;
		private TextView goods_name_text;
		private TextView goods_price_text;
		private TextView goods_market_price_text;
	}

}
