/*
 * Shows SIMPLEGOODS products as list rows, reusing each row through a ViewHolder stored in its
 * tag. getView fetches or creates the holder, then initData writes the product's id, type, image,
 * prices, cut-price note and sales count into it. A tap on the row's wrap_content opens
 * ProductDetailActivity with the id and type held by the holder at that moment.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.android.tool.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.SIMPLEGOODS;

import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter {

	public Context mContext;

	public LayoutInflater inflater;

	public ArrayList<SIMPLEGOODS> list;

	public ImageLoader imageLoader = ImageLoader.getInstance();

	public ProductListAdapter(Context mContext, ArrayList<SIMPLEGOODS> list) {
		super();
		this.mContext = mContext;
		this.list = list;

		inflater = LayoutInflater.from(mContext);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.product_list_cell, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Binding is done in a separate public method, so a holder can be refilled for a position
		// without going through getView.
		initData(position, holder);

		return convertView;

	}

	/**
	 * Every field is set each time, so recycled rows carry nothing over. The goods_id and type are
	 * stored in the holder so the click listener reads them when tapped.
	 */
	public void initData(int position, final ViewHolder viewHolder) {
		SIMPLEGOODS productCell = list.get(position);

		viewHolder.goods_id = productCell.goods_id + "";
		// A blank goods_type is sent on as "0".
		if (StringUtils.isBlank(productCell.goods_type)) {
			viewHolder.type = "0";
		} else {
			viewHolder.type = productCell.goods_type;
		}

		// A new listener is set on each bind. It reads the holder's fields when clicked, not when
		// bound, so it always uses the last bound product.
		viewHolder.wrap_content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ProductDetailActivity.startActivity((Activity) mContext, viewHolder.goods_id, viewHolder.type, "222");
			}
		});

		imageLoader.displayImage(productCell.img.thumb, viewHolder.goods_thumb_image, LordavexApplication.options);
		
		viewHolder.goods_name_text.setText(productCell.name);
		viewHolder.goods_price_text.setText(productCell.selling_price);
		viewHolder.goods_market_price_text.setText(productCell.market_price);
		// Strike-through is added to the existing paint flags rather than replacing them.
		viewHolder.goods_market_price_text.getPaint().setFlags(viewHolder.goods_market_price_text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		// The note is shown only when app_cut_price parses to more than zero. For example, "5"
		// shows app_cut_price_desc, while "0" or a blank value hides it with GONE.
		if (!StringUtils.isBlank(productCell.app_cut_price) && Double.valueOf(productCell.app_cut_price) > 0) {
			viewHolder.app_cut_price_desc.setText(productCell.app_cut_price_desc);
			viewHolder.app_cut_price_desc.setVisibility(View.VISIBLE);
		} else {
			viewHolder.app_cut_price_desc.setText("");
			viewHolder.app_cut_price_desc.setVisibility(View.GONE);
		}
		// The span runs from index 2 to length - 1, colouring only the number. For "已售12份" (length
		// 5), the span covers indexes 2 to 3, which is "12".
		SpannableStringBuilder builder = new SpannableStringBuilder("已售" + productCell.sales + "份");
		ForegroundColorSpan lightblue = new ForegroundColorSpan(mContext.getResources().getColor(R.color.button_color_orange_normal));
		builder.setSpan(lightblue, 2, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.tvSales.setText(builder);
	}

	/**
	 * Caches the row's views and the current product's id and type. The constructor looks up every
	 * view field, so a holder is complete once built.
	 */
	private class ViewHolder {

		public View wrap_content;
		public String goods_id;
		public String type;
		public TextView tvSales;
		public ImageView goods_thumb_image;
		public TextView goods_name_text;
		public TextView goods_price_text;
		public TextView goods_market_price_text;
		public TextView app_cut_price_desc;

		public ViewHolder(View view) {
			this.app_cut_price_desc = (TextView) view.findViewById(R.id.app_cut_price_desc);
			this.wrap_content = view.findViewById(R.id.wrap_content);
			this.goods_thumb_image = (ImageView) view.findViewById(R.id.goods_thumb_image);
			this.goods_name_text = (TextView) view.findViewById(R.id.goods_name_text);
			this.goods_price_text = (TextView) view.findViewById(R.id.goods_price_text);
			this.goods_market_price_text = (TextView) view.findViewById(R.id.goods_market_price_text);
			this.tvSales = (TextView) view.findViewById(R.id.tvSales);
		}

	}

}
