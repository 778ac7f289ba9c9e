/*
 * Lays out SIMPLEGOODS two to a row: row index position maps to items position*2 and position*2+1,
 * and getCount returns the number of rows rather than items. getView inflates the double cell only
 * for a new view, caches a holder on it, and then binds one or two items. Whether the thumb or
 * small image is loaded comes from the imageType and netType entries in the userInfo preferences,
 * read on every call. Both thumbnail heights are set from the screen width captured at
 * construction.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.B_ProductListActivity;
import com.galmeto.mobile.model.SIMPLEGOODS;
import com.galmeto.mobile.tool.DensityUtil;
import com.galmeto.mobile.tool.ScreenTool;
import com.lordavex.android.R;

import java.util.ArrayList;

public class B_ProductListDoubleAdapter extends B_ProductListAdapter {

	/**
	 * These fields hide the base class fields of the same name; the constructor assigns both
	 * copies from the same arguments, and this class's getView reads only these.
	 */
	private Context context;
	private LayoutInflater inflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	/**
	 * Screen width from ScreenTool, read once in the constructor, so a later change in width is
	 * not picked up by rows bound afterwards.
	 */
	private int mWidthDisplay;
	public int flag;
	Resources resource;
	
	public ArrayList<SIMPLEGOODS> list;
	public B_ProductListDoubleAdapter(Context context,
			ArrayList<SIMPLEGOODS> list) {
		super(context,list);
		this.context = context;
		this.list = list;
		mWidthDisplay = ScreenTool.getWidth(context);
		inflater = LayoutInflater.from(context);
	}
	 
	/**
	 * Rounds up: 5 items give 5 % 2 = 1, so 5 / 2 + 1 = 3 rows; 4 items give 2 rows; an empty list
	 * gives 0.
	 */
	@Override
	public int getCount() {
		// two goods per row
		return list.size() % 2 > 0 ? list.size() / 2 + 1 : list.size() / 2;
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
		ViewHolder holder;
		// The holder is built and stored only for a new view; a recycled row reuses its holder, so
		// every value set below has to be set again on each call.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.b_product_list_double_cell, null);
			holder.wrap_content1 = (RelativeLayout) convertView
					.findViewById(R.id.wrap_content1);
			holder.goods_thumb_image1 = (ImageView) convertView
					.findViewById(R.id.goods_thumb_image1);
			holder.goods_name_text1 = (TextView) convertView
					.findViewById(R.id.goods_name_text1);
			holder.goods_price_text1 = (TextView) convertView
					.findViewById(R.id.goods_price_text1);
			holder.goods_market_price_text1 = (TextView) convertView
					.findViewById(R.id.goods_market_price_text1);
			
			holder.wrap_content2 = (RelativeLayout) convertView
					.findViewById(R.id.wrap_content2);
			holder.goods_thumb_image2 = (ImageView) convertView
					.findViewById(R.id.goods_thumb_image2);
			holder.goods_name_text2 = (TextView) convertView
					.findViewById(R.id.goods_name_text2);
			holder.goods_price_text2 = (TextView) convertView
					.findViewById(R.id.goods_price_text2);
			holder.goods_market_price_text2 = (TextView) convertView
					.findViewById(R.id.goods_market_price_text2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The preferences are reread for every row, so a changed imageType takes effect the next
		// time a row is bound.
		shared = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		editor = shared.edit();
		String imageType = shared.getString("imageType", "mind");

		// The second slot is filled only when its index exists: with 5 items, row 1 checks 3 < 5
		// and shows items 2 and 3, while row 2 checks 5 < 5, fails, and shows item 4 alone.
		if (position * 2 + 1 < list.size()) {
			final SIMPLEGOODS good1 = list.get(position * 2);
			final SIMPLEGOODS good2 = list.get(position * 2 + 1);
			
			// Set back to visible because a recycled row may come from a last row whose second
			// slot was hidden.
			holder.wrap_content2.setVisibility(View.VISIBLE);
			
			holder.goods_name_text1.setText(good1.name);
			holder.goods_name_text2.setText(good2.name);
			
			// high uses thumb and low uses small; any other value, including the default mind,
			// falls back to netType, using thumb on wifi (also its default) and small otherwise.
			if (imageType.equals("high")) {
				imageLoader.displayImage(good1.img.thumb,
						holder.goods_thumb_image1, LordavexApp.options);
				imageLoader.displayImage(good2.img.thumb,
						holder.goods_thumb_image2, LordavexApp.options);
			} else if (imageType.equals("low")) {
				imageLoader.displayImage(good1.img.small,
						holder.goods_thumb_image1, LordavexApp.options);
				imageLoader.displayImage(good2.img.small,
						holder.goods_thumb_image2, LordavexApp.options);
			} else {
				String netType = shared.getString("netType", "wifi");

				if (netType.equals("wifi")) {
					imageLoader.displayImage(good1.img.thumb,
							holder.goods_thumb_image1, LordavexApp.options);
					imageLoader.displayImage(good2.img.thumb,
							holder.goods_thumb_image2, LordavexApp.options);
				} else {
					imageLoader.displayImage(good1.img.small,
							holder.goods_thumb_image1, LordavexApp.options);
					imageLoader.displayImage(good2.img.small,
							holder.goods_thumb_image2, LordavexApp.options);
				}
			}
			
			
			holder.goods_price_text1.setText(good1.shop_price);
			holder.goods_price_text2.setText(good2.shop_price);
			holder.goods_market_price_text1.setText(good1.market_price);
			holder.goods_market_price_text1.getPaint().setFlags(
					holder.goods_market_price_text1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.goods_market_price_text2.setText(good2.market_price);
			holder.goods_market_price_text2.getPaint().setFlags(
					holder.goods_market_price_text2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

			holder.wrap_content1
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					B_ProductListActivity.StartActivity(context,good1);
				}
			});
			holder.wrap_content2
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					B_ProductListActivity.StartActivity(context,good2);
				}
			});
		} else {
			final SIMPLEGOODS good1 = list.get(position * 2);
			
			// INVISIBLE rather than GONE keeps the empty slot taking up its layout space.
			holder.wrap_content2.setVisibility(View.INVISIBLE);
			
			holder.goods_name_text1.setText(good1.name);
			if (imageType.equals("high")) {
				imageLoader.displayImage(good1.img.thumb,
						holder.goods_thumb_image1, LordavexApp.options);
			} else if (imageType.equals("low")) {
				imageLoader.displayImage(good1.img.small,
						holder.goods_thumb_image1, LordavexApp.options);
			} else {
				// Same network fallback as the two-item branch, applied to the single remaining
				// item.
				String netType = shared.getString("netType", "wifi");

				if (netType.equals("wifi")) {
					imageLoader.displayImage(good1.img.thumb,
							holder.goods_thumb_image1, LordavexApp.options);
				} else {
					imageLoader.displayImage(good1.img.small,
							holder.goods_thumb_image1, LordavexApp.options);
				}
			}
			holder.goods_price_text1.setText(good1.shop_price);
			holder.goods_market_price_text1.setText(good1.market_price);
			holder.goods_market_price_text1.getPaint().setFlags(
					holder.goods_market_price_text1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			

			holder.wrap_content1
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					B_ProductListActivity.StartActivity(context,good1);
				}
			});
		}
		
		// thumbnails keep a 600:420 ratio over half the screen width
		ViewGroup.LayoutParams lp = holder.goods_thumb_image1.getLayoutParams(); 
		// Integer arithmetic runs left to right, dividing before multiplying: with a width of 1080
		// and dip2px(context, 24) returning 72, 1008 / 2 = 504, 504 * 420 = 211680, and 211680 /
		// 600 = 352.
		lp.height = (mWidthDisplay - DensityUtil.dip2px(context, 24)) / 2 * 420 / 600;
		ViewGroup.LayoutParams lp2 = holder.goods_thumb_image2.getLayoutParams(); 
		// Applied on every bind, including rows where the second slot is hidden.
		lp2.height = lp.height;
		
		return convertView;
	}

	/**
	 * Holds both slots of one row; it is created once per inflated view and reused through the
	 * view's tag.
	 */
	class ViewHolder {
		private FrameLayout frame1;
		private RelativeLayout wrap_content1;
		private ImageView goods_thumb_image1;
		private TextView goods_name_text1;
		private TextView goods_price_text1;
		private TextView goods_market_price_text1;
		private ImageView remove1;

		private FrameLayout frame2;
		private RelativeLayout wrap_content2;
		private ImageView goods_thumb_image2;
		private TextView goods_name_text2;
		private TextView goods_price_text2;
		private TextView goods_market_price_text2;
		private ImageView remove2;

	}

}
