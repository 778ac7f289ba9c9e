/*
 * Shows each PhotoSystemAlbum as a row with a cover thumbnail, the album name and its photo count.
 * createConvertView inflates item_view_photo_album and tags it with a ViewHolder; freshConvertView
 * reads that tag back and fills the three views for the given position. Covers load through the
 * shared ImageLoader from the first photo's local path.
 */
package com.galmeto.mobile.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.galmeto.mobile.model.bean.PhotoItem;
import com.galmeto.mobile.model.bean.PhotoSystemAlbum;
import com.lordavex.android.R;

public class PhotoAlbumAdapter extends CustomizeAdapter<PhotoSystemAlbum>{

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Overwritten by every create and fresh call; only the tag on each view ties a holder to its
	 * row.
	 */
	private ViewHolder holder;
	/**
	 * Cached in memory only, decoded as RGB_565 and scaled exactly to the view, with default_image
	 * shown while loading, on failure or for an empty URI.
	 */
	private DisplayImageOptions mDefaultDisplayOptions = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.default_image) // 设置图片加载/解码过程中错误时候显示的图片
			.showStubImage(R.drawable.default_image) // 设置图片下载期间显示的图片
			.showImageForEmptyUri(R.drawable.default_image) // 设置图片Uri为空的时候显示的图片
			.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
			.cacheOnDisc(false) // 设置下载的图片是否缓存在SD卡中
			.resetViewBeforeLoading() // 设置图片在下载前是否重置，复位
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY)
			.build();
	@Override
	protected View createConvertView(int position, ViewGroup parent) {
		
		RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_view_photo_album, null);
		holder = new ViewHolder();
		holder.iv = (ImageView)rl.findViewById(R.id.photoalbum_item_image);
		holder.tvName=(TextView)rl.findViewById(R.id.photoalbum_item_name);
		holder.tvNum=(TextView)rl.findViewById(R.id.photoalbum_item_number);
		
		
		rl.setTag(holder);
		return rl;
	}

	@Override
	protected void freshConvertView(int position, View convertView, ViewGroup parent) {
		holder = (ViewHolder) convertView.getTag();
		
		String url = getData().get(position).getBitList().get(0).getDir();
		imageLoader.displayImage("file://" + url,holder.iv,mDefaultDisplayOptions);
		holder.tvName.setText(getData().get(position).getName());
		holder.tvNum.setText(getData().get(position).getCount()+"张照片");
		
	}
	
	static class ViewHolder {
		
		ImageView iv;
		
		TextView tvName,tvNum;
	}
	

}
