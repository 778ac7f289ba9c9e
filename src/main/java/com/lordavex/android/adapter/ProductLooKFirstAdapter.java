/*
 * Each image entry becomes a newly inflated card with its picture loaded by the shared image
 * loader and its description as text. The constructor stores the list and then reads the image
 * type preference from the userInfo preferences, defaulting to "mind" when it is unset. dataList
 * is public and read on every call, so the caller may change it and then notify.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.PhotoActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.GOODS_TAKE_LOOK_DETAIL_IMG_GOODS;

import java.util.ArrayList;

/**
 * Shows image-and-description cards. Tapping an image opens it in PhotoActivity.
 */
public class ProductLooKFirstAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context = null;
	private SharedPreferences shared;
	private String imageType;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public ProductLooKFirstAdapter(Context context,
			ArrayList<GOODS_TAKE_LOOK_DETAIL_IMG_GOODS> goodsDetailImgList) {
		this.context = context;
		this.dataList = goodsDetailImgList;
		// init must come after context is stored, as it uses context for both the inflater and the
		// preferences.
		init();
	}

	private void init() {
		inflater = LayoutInflater.from(context);
		shared = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// The preference is read once here, so later changes to it are not seen by this adapter.
		imageType = shared.getString("imageType", "mind");
	}

	public ArrayList<GOODS_TAKE_LOOK_DETAIL_IMG_GOODS> dataList;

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

	public static class ViewHolder {
		private ImageView card_image;
		private TextView card_content;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		convertView = inflater.inflate(R.layout.z_view_card, null);
		// The entry is final so the click listener below can capture it.
		final GOODS_TAKE_LOOK_DETAIL_IMG_GOODS goodsDetailImg = dataList.get(position);
		ViewHolder holder = new ViewHolder();
		holder.card_image = (ImageView) convertView.findViewById(R.id.card_image);
		holder.card_content = (TextView) convertView.findViewById(R.id.card_content);
		imageLoader.displayImage(goodsDetailImg.img_url, holder.card_image, LordavexApplication.options);
		holder.card_content.setText(goodsDetailImg.img_desc);
		
		holder.card_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only this card's image URL is handed to PhotoActivity; context must be an
				// Activity or the cast throws.
				PhotoActivity.startActivityForResult((Activity) context, "1", -1, goodsDetailImg.img_url);

			}
		});

		return convertView;
	}

}
