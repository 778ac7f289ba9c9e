/*
 * Binds GOOD_SERVICE items into unsubscribe rows that show the name, date, spec, quantity,
 * subtotal, refund amount, gift and image. Each row has a checkbox whose checked state comes from
 * the isSelected map. The constructor fills that map with false for every position present at that
 * moment. The checkbox is visible only when the item's handler parses to 1. This adapter never
 * writes the map on a click, so callers read or replace it through getIsSelected and
 * setIsSelected.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.model.GOOD_SERVICE;
import com.lordavex.android.R;

import java.util.HashMap;
import java.util.List;

public class G_UnsubscribeEditAdapter extends BaseAdapter{

	private LayoutInflater mInflater = null;
	private Context context = null;
	public  List<GOOD_SERVICE> list;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Per instance, keyed by list position. Getview reads it for every row, so it needs an entry
	 * for each position shown.
	 */
	private HashMap<Integer, Boolean> isSelected;
	
	public Handler parentHandler;

	
	public G_UnsubscribeEditAdapter(Context context,List<GOOD_SERVICE> list) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		
		isSelected = new HashMap<Integer, Boolean>();
		this.list = list;
		initDate();
	}
	
	
	/**
	 * Maps each index 0 to size - 1 to false and runs once from the constructor. Items added to
	 * list later have no entry, and unboxing that missing value in getView throws.
	 */
	private void initDate() {
		for (int i = 0; i < list.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	public int getCount() {
		
		return list.size();
	}

	/**
	 * Returns null for every position, so callers needing the item must use list directly.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		context.getResources();
		ViewHolder holder;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.g_unsubscribe_edit_list_cell, null);
			
			holder.unsubscribe_detail_item_image = (ImageView)convertView.findViewById(R.id.unsubscribe_detail_item_image);
			holder.project_name = (TextView)convertView.findViewById(R.id.project_name);
			holder.service_date = (TextView)convertView.findViewById(R.id.service_date);
			holder.price_type = (TextView)convertView.findViewById(R.id.price_type);
			holder.number = (TextView)convertView.findViewById(R.id.number);
			holder.subtotal = (TextView)convertView.findViewById(R.id.subtotal);
			holder.amount_of_refund = (TextView)convertView.findViewById(R.id.amount_of_refund);
			holder.cancel_gift = (TextView)convertView.findViewById(R.id.cancel_gift);
			holder.unsubscribe_detail_item_cb = (CheckBox)convertView.findViewById(R.id.unsubscribe_detail_item_cb);
			
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		GOOD_SERVICE goods = list.get(position);
		
		holder.project_name.setText(goods.goods_name);
		holder.service_date.setText(goods.svr_date);
		holder.number.setText(goods.goods_number);
		holder.subtotal.setText(goods.subtotal);
		holder.amount_of_refund.setText(goods.format_t_subtotal);
		holder.cancel_gift.setText(goods.format_t_fund);
		
		imageLoader.displayImage(goods.img, holder.unsubscribe_detail_item_image, LordavexApp.options);
		
		// Drops the last two characters of the spec text. Example: "Red, " becomes "Red,". Text of
		// two characters or fewer hides the view but keeps its space.
		if (goods.goods_attr.length() > 2) {
			holder.price_type.setVisibility(View.VISIBLE);
			String total_g = goods.goods_attr.substring(0, goods.goods_attr.length() - 2);				  
			holder.price_type.setText(total_g);
		}else{
			holder.price_type.setVisibility(View.INVISIBLE);
		}
		
		// handler must parse as an integer. A value of 1 shows the checkbox, and any other number
		// leaves it INVISIBLE but still checked or unchecked per the map.
		if (Integer.parseInt(goods.handler) == 1) {
			holder.unsubscribe_detail_item_cb.setVisibility(View.VISIBLE);
			
		}else {
			holder.unsubscribe_detail_item_cb.setVisibility(View.INVISIBLE);
		}
		
		// Set on every bind from the map, so a recycled view does not keep the previous row's
		// check.
		holder.unsubscribe_detail_item_cb.setChecked(getIsSelected().get(position));
		
		return convertView;
	}


	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}


	/**
	 * Replaces the map used by getView. The new map should hold a value for every position in
	 * list.
	 */
	public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		this.isSelected = isSelected;
	}


	public static class ViewHolder {
		public int position;
		public TextView project_name,service_date,price_type,number,subtotal,amount_of_refund,cancel_gift,language;
		public ImageView unsubscribe_detail_item_image;
		public CheckBox unsubscribe_detail_item_cb;
	}
	
}
