/*
 * Shows a list of photo albums, one row per PhotoSystemAlbum, with the first photo as a cover, the
 * album name and a photo count. createConvertView inflates a row and stores a ViewHolder as its
 * tag; freshConvertView reads the tag back and fills the row for the given position. The cover is
 * a local file path turned into a file URI and loaded asynchronously by the shared ImageLoader.
 */
package com.lordavex.android.adapter;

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
import com.lordavex.android.R;
import com.lordavex.android.model.PhotoItem;
import com.lordavex.android.model.PhotoSystemAlbum;

/**
 * 功能: 相册集适配器
 */
public class PhotoAlbumAdapter extends CustomizeAdapter<PhotoSystemAlbum> {

    /**
     * Shared field overwritten on every create or refresh; it only holds the current row's holder
     * for that call.
     */
    private ViewHolder holder;

    // 图片加载类
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Memory cache on and disc cache off, RGB_565 bitmaps, and the default image shown while
     * loading, on failure and for an empty URI.
     */
    private DisplayImageOptions mDefaultDisplayOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.default_image).showStubImage(R.drawable.default_image)
            .showImageForEmptyUri(R.drawable.default_image).cacheInMemory(true).cacheOnDisc(false).resetViewBeforeLoading()
            .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();

    @Override
    protected View createConvertView(int position, ViewGroup parent) {
        // Inflated with a null parent, so the row root's own layout params from the XML are not
        // applied.
        RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_view_photo_album,
                null);
        holder = new ViewHolder();
        holder.iv = (ImageView) itemView.findViewById(R.id.photoalbum_item_image);
        holder.tvName = (TextView) itemView.findViewById(R.id.photoalbum_item_name);
        holder.tvNum = (TextView) itemView.findViewById(R.id.photoalbum_item_number);
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    protected void freshConvertView(int position, View convertView, ViewGroup parent) {
        holder = (ViewHolder) convertView.getTag();

        // get(0) requires each album to hold at least one photo; an empty list throws here.
        String url = getData().get(position).getBitList().get(0).getDir();
        imageLoader.displayImage("file://" + url, holder.iv, mDefaultDisplayOptions);

        holder.tvName.setText(getData().get(position).getName());
        // The count is joined to a fixed suffix, so a count of 12 shows as "12张照片".
        holder.tvNum.setText(getData().get(position).getCount() + "张照片");
    }

    static class ViewHolder {
        ImageView iv;
        TextView tvName;
        TextView tvNum;
    }

}
