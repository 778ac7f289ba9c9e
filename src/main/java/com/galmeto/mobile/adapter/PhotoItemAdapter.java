/*
 * Fills a grid with PhotoItem thumbnails sized for three per row, each wrapped in a PhotoItemView
 * that shows a selection mark when checked. createConvertView builds the view and sizes it as a
 * square; freshConvertView copies the item's select flag onto the view and loads its local file
 * through the shared ImageLoader. Memory and disc caching are both off here, unlike the album
 * list.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.external.activeandroid.app.Application;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.galmeto.mobile.model.bean.PhotoItem;
import com.galmeto.mobile.tool.DensityUtil;
import com.lordavex.android.R;

public class PhotoItemAdapter extends CustomizeAdapter<PhotoItem> {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions mDefaultDisplayOptions = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.default_image) // 设置图片加载/解码过程中错误时候显示的图片
			.showStubImage(R.drawable.default_image) // 设置图片下载期间显示的图片
			.showImageForEmptyUri(R.drawable.default_image) // 设置图片Uri为空的时候显示的图片
			.cacheInMemory(false) // 设置下载的图片是否缓存在内存中
			.cacheOnDisc(false) // 设置下载的图片是否缓存在SD卡中
			.resetViewBeforeLoading() // 设置图片在下载前是否重置，复位
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY)
			.build();
	@Override
	protected View createConvertView(int position, ViewGroup parent) {
		PhotoItemView photoItemView = new PhotoItemView(getContext());
		DisplayMetrics metrics = Application.getContext().getResources().getDisplayMetrics();
		// Subtracts 15dp, converted to pixels by DensityUtil, before splitting into thirds: if
		// 15dp comes to 45px on a 1080px-wide screen, each cell is (1080 - 45) / 3 = 345px on a
		// side.
		int width = (metrics.widthPixels - DensityUtil.dip2px(Application.getContext(), 15)) / 3;
		// AbsListView.LayoutParams because the view is placed directly in a list or grid parent.
		photoItemView.setLayoutParams(new AbsListView.LayoutParams(width, width));
		return photoItemView;
	}

	@Override
	protected void freshConvertView(int position, View convertView, ViewGroup parent) {
		PhotoItemView itemView = (PhotoItemView) convertView;
		itemView.setPosition(position);
		// Selection state lives in the PhotoItem, not the view, so a recycled view is reset to its
		// current item's flag on each refresh.
		itemView.setChecked(getData().get(position).isSelect());
		String url = getData().get(position).getDir();
		// Items without a path skip the image load.
		if (url!=null) {
			imageLoader.displayImage("file://" + url,itemView.getAsyncImageView(),mDefaultDisplayOptions);
		}
	}
	
	/**
	 * Checkable cell: setChecked shows or hides the select mark and its background together, and
	 * toggle flips the current state.
	 */
	public class PhotoItemView extends RelativeLayout implements Checkable {

		private Context mContext;
		private ImageView mImageView;
		private int mPosition;
		private boolean mCheck;
		private ImageView mSelect;
		private ImageView mSelectBg;

		public PhotoItemView(Context context) {
			this(context, null, 0);
		}

		public PhotoItemView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			mContext = context;
			// Inflates the cell layout with this view as its parent, so its children are found on
			// this view directly.
			LayoutInflater.from(mContext).inflate(R.layout.item_view_photo_item, this);
			mImageView = (ImageView) findViewById(R.id.photo_img_view);
			mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			//照片右下选择框
			mSelect=(ImageView)findViewById(R.id.photo_select);
			//照片右下背景
			mSelectBg=(ImageView)findViewById(R.id.photo_select_bg);
		}

		public ImageView getAsyncImageView() {
			return mImageView;
		}

		public boolean isChecked() {
			return mCheck;
		}

		public void setChecked(boolean checked) {
			mCheck = checked;
			if(checked){
				mSelect.setVisibility(View.VISIBLE);
				mSelectBg.setVisibility(View.VISIBLE);
			}else{
				mSelect.setVisibility(View.INVISIBLE);
				mSelectBg.setVisibility(View.INVISIBLE);
			}
			
		}

		public void setPosition(int position) {
			mPosition = position;
		}

		public void toggle() {
			setChecked(!mCheck);
		}
	}
}
