/*
 * Fills a photo picker grid from PhotoItem data, one square PhotoItemView per cell.
 * createConvertView sizes each cell to a third of the screen width less a 15dp margin;
 * freshConvertView sets the cell's checked state from the item's isSelect flag and loads the image
 * from its local path. PhotoItemView inflates its own layout and implements Checkable by showing
 * or hiding two overlay images.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.framework.android.tool.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.PhotoItem;

/**
 * 功能：相册Item适配器
 */
public class PhotoItemAdapter extends CustomizeAdapter<PhotoItem> {
    // 图片加载类
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Same options as the album list except memory caching is off as well as disc caching.
     */
    private DisplayImageOptions mDefaultDisplayOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.default_image).showStubImage(R.drawable.default_image)
            .showImageForEmptyUri(R.drawable.default_image).cacheInMemory(false).cacheOnDisc(false)
            .resetViewBeforeLoading().considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).build();

    @Override
    protected View createConvertView(int position, ViewGroup parent) {
        PhotoItemView photoItemView = new PhotoItemView(getContext());

        // Worked example: a 1080px wide screen at density 3 gives a 45px margin, so each cell is
        // (1080 - 45) / 3 = 345px square, with integer division dropping any remainder.
        int width = LordavexApplication.getContext().getResources().getDisplayMetrics().widthPixels;
        int Margin = DensityUtils.dp2px(LordavexApplication.getContext(), 15.0);
        int photoItemWidth = (width - Margin) / 3;

        // AbsListView.LayoutParams because the cell is returned straight to the list view; width
        // and height are equal to keep the cell square.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(photoItemWidth, photoItemWidth);
        photoItemView.setLayoutParams(layoutParams);

        return photoItemView;
    }

    @Override
    protected void freshConvertView(int position, View convertView, ViewGroup parent) {
        // The cast holds because createConvertView only builds PhotoItemView instances.
        PhotoItemView photoItemView = (PhotoItemView) convertView;
        photoItemView.setPosition(position);
        // Reset on every refresh, since a recycled cell still shows the checked state of the item
        // it held before.
        photoItemView.setChecked(getData().get(position).isSelect());

        String url = getData().get(position).getDir();
        if (url != null) {
            imageLoader.displayImage("file://" + url, photoItemView.getAsyncImageView(), mDefaultDisplayOptions);
        } else {
            // With no path, any load still pending for this recycled cell is cancelled first, so
            // it cannot overwrite the default image once it finishes.
            imageLoader.cancelDisplayTask(photoItemView.getAsyncImageView());
            photoItemView.getAsyncImageView().setImageResource(R.drawable.default_image);
        }
    }

    /**
     * 功能: 每个Item，异步加载图片
     */
    public class PhotoItemView extends RelativeLayout implements Checkable {

        /**
         * Mirrors the visibility of the two selection overlays; setChecked is the only place it
         * changes.
         */
        private boolean mCheck;
        private int mPosition;
        private ImageView mImageView;
        private ImageView mSelect;
        private ImageView mSelectBg;
        private Context mContext;

        public PhotoItemView(Context context) {
            // Delegates with no attributes and default style so all setup lives in the
            // three-argument constructor.
            this(context, null, 0);
        }

        public PhotoItemView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            mContext = context;
            // Inflating with this as root attaches the layout's views as children of this
            // RelativeLayout, which findViewById then searches.
            LayoutInflater.from(mContext).inflate(R.layout.item_view_photo_item, this);
            mImageView = (ImageView) findViewById(R.id.photo_img_view);
            // CENTER_CROP fills the square cell and crops whatever does not fit the aspect ratio.
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mSelect = (ImageView) findViewById(R.id.photo_select);
            mSelectBg = (ImageView) findViewById(R.id.photo_select_bg);
        }

        /**
         * 获取图片进行处理
         */
        public ImageView getAsyncImageView() {
            return mImageView;
        }

        /**
         * 根据check选择标志，进行显示
         */
        @Override
        public void setChecked(boolean checked) {
            mCheck = checked;
            if (mCheck) {
                mSelect.setVisibility(View.VISIBLE);
                mSelectBg.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the overlays' space in the layout.
                mSelect.setVisibility(View.INVISIBLE);
                mSelectBg.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public boolean isChecked() {
            return mCheck;
        }

        @Override
        public void toggle() {
            // Goes through setChecked so the overlays stay in step with the flag.
            setChecked(!mCheck);
        }

        public void setPosition(int position) {
            mPosition = position;
        }
    }

}
