/*
 * Lists shared interactive events, each with an image, a title and an event time. Tapping a row
 * opens out_link through OuterNetJumpInterfaceActivity when it is set, otherwise opens
 * sevenzhou_url in BannerWebActivity, and otherwise does nothing. getView inflates a new row on
 * every call without reusing convertView, so the ViewHolder only groups the views it has just
 * looked up. Image height is scaled from the screen width captured in the constructor, and images
 * load through the shared ImageLoader with default_image as the placeholder, failure and empty-URI
 * image.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.galmeto.mobile.activity.BannerWebActivity;
import com.galmeto.mobile.activity.OuterNetJumpInterfaceActivity;
import com.galmeto.mobile.model.INTERACTIVE_SHARE_ITEM;
import com.galmeto.mobile.tool.ScreenTool;
import com.galmeto.mobile.tool.StringUtil;
import com.lordavex.android.R;

import java.util.ArrayList;

public class B_InteractiveAreaShareAdapter extends BaseAdapter {
	
 
	public Context context;
	public ArrayList<INTERACTIVE_SHARE_ITEM> list;
	public LayoutInflater inflater;
	public int flag;
	Resources resource;
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * RGB_565 uses two bytes per pixel, and resetViewBeforeLoading clears the old image while the
	 * new one loads.
	 */
	private DisplayImageOptions mDefaultDisplayOptions = new DisplayImageOptions.Builder()
		.showImageOnFail(R.drawable.default_image)
		.showStubImage(R.drawable.default_image)
		.showImageForEmptyUri(R.drawable.default_image).cacheInMemory(true)
		.cacheOnDisc(true).resetViewBeforeLoading().considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
	
	private int mWidthDisplay;

	public B_InteractiveAreaShareAdapter(Context context, ArrayList<INTERACTIVE_SHARE_ITEM> list) {
		this.context = context;
		this.list = list;
		mWidthDisplay = ScreenTool.getWidth(context);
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
		final INTERACTIVE_SHARE_ITEM item= list.get(position);
		ViewHolder holder = new ViewHolder();
		convertView = inflater.inflate(R.layout.b_interactive_area_share_item, null);
		holder.wrap_content = convertView.findViewById(R.id.wrap_all);
		holder.activeimg = (ImageView)convertView.findViewById(R.id.activeimg);
		holder.title = (TextView)convertView.findViewById(R.id.title);
		holder.active_time = (TextView)convertView.findViewById(R.id.active_time);
		// The position is kept as the tag and read when the row is clicked, so the tap uses the
		// item at that position in the list as it is then.
		holder.wrap_content.setTag(position);
		holder.wrap_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				
				// The intent is always built but is only started in the sevenzhou_url branch.
				Intent intent = new Intent(context, BannerWebActivity.class);
				// out_link comes first and also passes the title along; sevenzhou_url is checked
				// only when out_link is null or empty.
				if(!StringUtil.isNullOrEmpty(list.get(position).out_link)){
					OuterNetJumpInterfaceActivity.activityStart(context,list.get(position).out_link,list.get(position).title);
				}else{
					if(!StringUtil.isNullOrEmpty(list.get(position).sevenzhou_url)){
						intent.putExtra("url", list.get(position).sevenzhou_url);
						context.startActivity(intent);
					}
				}
			}
		});
		imageLoader.displayImage(list.get(position).img_url, holder.activeimg, mDefaultDisplayOptions);
		holder.title.setText(list.get(position).title);
		holder.active_time.setText(list.get(position).event_time);
		ViewGroup.LayoutParams lp = holder.activeimg.getLayoutParams();

		// Changes the existing LayoutParams in place to a 594:330 ratio of the screen width; a
		// 1080px screen gives 1080 * 330 / 594 = 600px.
		lp.height = mWidthDisplay * 330 / 594;
		
		return convertView;
	}

	class ViewHolder {
		private View wrap_content;
		private ImageView activeimg;
		private TextView title,active_time;
	}
}
