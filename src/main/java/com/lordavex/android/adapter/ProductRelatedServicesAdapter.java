/*
 * Shows related GOODS_RELATED products as list rows, with a section title above the first row of
 * each group. A new row view and holder are built on every getView call, and the recycled
 * convertView is not reused. The section title depends on the tag of the current row and of the
 * row before it, so the list is read in order: "linked_goods" rows first, then "bought_goods"
 * rows. Tapping a row opens ProductDetailActivity for that product.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.GOODS_RELATED;

import java.util.ArrayList;

public class ProductRelatedServicesAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Public and not copied: the adapter reads the caller's list directly on each call.
	 */
	public ArrayList<GOODS_RELATED> dataList;

	private LayoutInflater inflater;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	public ProductRelatedServicesAdapter(Context context, ArrayList<GOODS_RELATED> simplegoodsList) {
		super();
		this.context = context;
		this.dataList = simplegoodsList;
		inflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final GOODS_RELATED simplegoods = dataList.get(position);
		final ViewHolder holder = new ViewHolder();
		// The first row gets a title: "可能还需要" for linked_goods and "大家还订过" for bought_goods. It is
		// built as a vertical LinearLayout holding the title view and then the product cell.
		if (position == 0) {
			if (dataList.get(position).tag.equals("linked_goods")) {
				convertView = new LinearLayout(context);
				LinearLayout localView = (LinearLayout) convertView;
				localView.setOrientation(LinearLayout.VERTICAL);
				View mayBeNeedTitle = inflater.inflate(R.layout.z_view_title, null);
				((TextView) mayBeNeedTitle.findViewById(R.id.view_title)).setText("可能还需要");
				View commenView = inflater.inflate(R.layout.product_list_cell, null);
				localView.addView(mayBeNeedTitle);
				localView.addView(commenView);
				convertView = localView;
			} else if (dataList.get(position).tag.equals("bought_goods")) {
				convertView = new LinearLayout(context);
				LinearLayout localView = (LinearLayout) convertView;
				localView.setOrientation(LinearLayout.VERTICAL);
				View mayBeNeedTitle = inflater.inflate(R.layout.z_view_title, null);
				((TextView) mayBeNeedTitle.findViewById(R.id.view_title)).setText("大家还订过");
				View commenView = inflater.inflate(R.layout.product_list_cell, null);
				localView.addView(mayBeNeedTitle);
				localView.addView(commenView);
				convertView = localView;
			}
		} else {
			// A title appears at later positions only where a linked_goods row is followed by a
			// bought_goods row. For tags [linked, linked, bought, bought], titles appear at
			// positions 0 and 2.
			if (dataList.get(position - 1).tag.equals("linked_goods") && dataList.get(position).tag.equals("bought_goods")) {
				convertView = new LinearLayout(context);
				LinearLayout localView = (LinearLayout) convertView;
				localView.setOrientation(LinearLayout.VERTICAL);
				View mayBeNeedTitle = inflater.inflate(R.layout.z_view_title, null);
				((TextView) mayBeNeedTitle.findViewById(R.id.view_title)).setText("大家还订过");
				View commenView = inflater.inflate(R.layout.product_list_cell, null);
				localView.addView(mayBeNeedTitle);
				localView.addView(commenView);
				convertView = localView;
			} else {
				convertView = inflater.inflate(R.layout.product_list_cell, null);
			}
		}

		// These lookups work for both row shapes, because the wrapped rows contain an inflated
		// product_list_cell.
		holder.wrap_content = convertView.findViewById(R.id.wrap_content);
		holder.goods_thumb_image = (ImageView) convertView.findViewById(R.id.goods_thumb_image);
		holder.goods_name_text = (TextView) convertView.findViewById(R.id.goods_name_text);
		holder.goods_price_text = (TextView) convertView.findViewById(R.id.goods_price_text);
		holder.goods_market_price_text = (TextView) convertView.findViewById(R.id.goods_market_price_text);
		holder.tvSales = (TextView) convertView.findViewById(R.id.tvSales);

		// The holder is stored as the tag but never read back, since every call builds a fresh
		// holder.
		convertView.setTag(holder);

		holder.goods_name_text.setText(simplegoods.goods_name);
		holder.tvSales.setText("已售" + simplegoods.sales + "份");
		holder.goods_price_text.setText(simplegoods.shop_price);
		holder.goods_market_price_text.setText(simplegoods.market_price);
		holder.goods_market_price_text.getPaint().setFlags(holder.goods_market_price_text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		imageLoader.displayImage(simplegoods.goods_thumb, holder.goods_thumb_image, LordavexApplication.options);
		holder.goods_id = simplegoods.goods_id;

		holder.wrap_content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Unlike ProductListAdapter, null is passed as the product type.
				ProductDetailActivity.startActivity((Activity) context, holder.goods_id, null, "222");
			}
		});

		return convertView;
	}

	private class ViewHolder {

		private View wrap_content;
		private String goods_id;
		private TextView tvSales;
		private ImageView goods_thumb_image;
		private TextView goods_name_text;
		private TextView goods_price_text;
		private TextView goods_market_price_text;

	}

}
