/*
 * Builds one row per entry in list for E_ImproveBookInformActivity, each with a goods summary cell
 * and a fill button. getView inflates a new row on every call instead of reusing convertView. It
 * also appends each holder to the activity's viewHolderList, so that list grows by one on every
 * bind. The fill button opens the detail screen, passing the row position as both an extra and the
 * request code. Tapping the goods cell opens the product detail for its goods id.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.B_ProductDetailActivity;
import com.galmeto.mobile.activity.E_ImproveBookInformActivity;
import com.galmeto.mobile.activity.E_ImproveBookInformDetailActivity;
import com.galmeto.mobile.model.GOODS_BOOK_INFORM;
import com.galmeto.mobile.viewcell.Trade_item_body_Cell;
import com.lordavex.android.R;

import java.util.ArrayList;

public class E_ImproveBookInformAdapter extends BaseAdapter{
	
	Resources resource;
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private E_ImproveBookInformActivity context = null;
	public ArrayList<GOODS_BOOK_INFORM> list;
	private LayoutInflater inflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();	
	public int flag;
	public Handler parentHandler;
	
	public E_ImproveBookInformAdapter(Context context,ArrayList<GOODS_BOOK_INFORM> list){
		// The cast requires the context to be an E_ImproveBookInformActivity; any other Context
		// throws ClassCastException here.
		this.context = (E_ImproveBookInformActivity) context;
		this.list = list;
		inflater= LayoutInflater.from(context);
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
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int location = position;
		// ViewHolder is an inner class of the activity, so creating it needs the activity
		// instance.
		E_ImproveBookInformActivity.ViewHolder holder = context.new ViewHolder();
		convertView = inflater.inflate(R.layout.c_fill_book_inform_cell, null);
		holder.body = (LinearLayout) convertView.findViewById(R.id.fill_book_inform_item_body);
		holder.fill = (Button) convertView.findViewById(R.id.fill);
		holder.fill_later = (Button) convertView.findViewById(R.id.fill_later);
		holder.fill_later.setVisibility(View.GONE);
		// The label comes from the activity's static fillBookInfoList at the same index, not from
		// list, so the two lists must stay index-aligned. A flag of 1 switches the button's text.
		if(E_ImproveBookInformActivity.fillBookInfoList.get(location).flag == 1){
			holder.fill.setText("修改");
		}
		holder.fill.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,E_ImproveBookInformDetailActivity.class);
				intent.putExtra("position", location);
				// Using the position as the request code lets the returned result be matched to
				// this row.
				context.startActivityForResult(intent,location);
			}
		});
		
		final Trade_item_body_Cell view = (Trade_item_body_Cell)LayoutInflater.from(context).inflate(R.layout.goods_cell, null);
		ImageView image = (ImageView) view.findViewById(R.id.goods_image);
		TextView  goods_name_text = (TextView) view.findViewById(R.id.goods_name_text);
		TextView svr_date_text = (TextView) view.findViewById(R.id.svr_date_text);
		TextView goods_attr_text = (TextView) view.findViewById(R.id.goods_attr_text);
		TextView num = (TextView) view.findViewById(R.id.goods_number);
		TextView total = (TextView) view.findViewById(R.id.subtotal_text);
		holder.body.addView(view);
		
		// goods_id is stored on the cell as a string and parsed back with Integer.parseInt on
		// click. A non-numeric value would throw at that point.
		view.goods_id = String.valueOf(list.get(position).goods_id);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Trade_item_body_Cell view = (Trade_item_body_Cell)v;
				Intent it = new Intent(context, B_ProductDetailActivity.class);
				it.putExtra("good_id", Integer.parseInt(view.goods_id));
				context.startActivity(it);
			}
		});
		
		shared = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);  
		editor = shared.edit();
		imageLoader.displayImage(list.get(position).img, image, LordavexApp.options);
		goods_name_text.setText(list.get(position).goods_name);
		svr_date_text.setText(list.get(position).svr_date);
		num.setText(String.valueOf(list.get(position).goods_number));
		total.setText(list.get(position).subtotal);
		// goods_attr is parsed as HTML, so markup in it is shown formatted rather than as literal
		// text.
		goods_attr_text.setText(Html.fromHtml(list.get(position).goods_attr));
		context.viewHolderList.add(holder);
		return convertView;
	}
}
