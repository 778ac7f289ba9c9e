/*
 * Supplies grid cells that show each PhotoItem from a caller-owned list as a square image with a
 * selection overlay. getView inflates a cell only when no recycled view is given. It sizes a new
 * cell to a third of the screen width less 15 dp and keeps the ButterKnife-bound ViewHolder in the
 * view's tag, and recycled cells reuse that holder. Each call then resets the overlay visibility
 * and the image from the current item, so nothing from a cell's previous item survives reuse.
 */
package com.lordavex.android.adapter.community;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.tool.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.PhotoItem;

import java.util.List;

/**
 * 
 * 选择照片适配器
 * 
 */
public class PhotoItem2Adapter extends BaseAdapter {
    private Activity myActivity;
    private LayoutInflater inflater; // 视图容器
    private List<PhotoItem> bitList; // 图像列表

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public PhotoItem2Adapter(Activity activity, List<PhotoItem> bitMapList) {
        myActivity = activity;
        bitList = bitMapList;
        inflater = LayoutInflater.from(activity);
    }

    static class ViewHolder { // 自定义控件集合

        @Bind(R.id.photo_img_view)
        ImageView photoImgView;

        @Bind(R.id.photo_select_bg)
        ImageView photoSelectBg;

        @Bind(R.id.photo_select)
        ImageView photoSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return bitList.size();
    }

    /**
     * 获得某一位置的数据
     */
    @Override
    public Object getItem(int position) {
        return bitList.get(position);
    }

    /**
     * 获得唯一标识
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获得View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        PhotoItem item = null;

        if (null == convertView) {

            convertView = inflater.inflate(R.layout.item_view_photo_item, null);
            
            //根据屏幕宽度来决定ImageView的显示宽度
            int itemWidth = (LordavexApplication.getContext().getResources().getDisplayMetrics().widthPixels
                    - DensityUtils.dp2px(LordavexApplication.getContext(), 15)) / 3;
            
            // If the screen is 1080 pixels wide and 15 dp converts to 45 pixels, each cell is
            // (1080 - 45) / 3 = 345 pixels square; integer division drops any remainder.
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        item = bitList.get(position);

        // Both overlay views are set in each branch, so a recycled cell that showed a selected
        // item is cleared; INVISIBLE keeps their layout space.
        if (item.isSelect()) {
            holder.photoSelect.setVisibility(View.VISIBLE);
            holder.photoSelectBg.setVisibility(View.VISIBLE);
        } else {
            holder.photoSelect.setVisibility(View.INVISIBLE);
            holder.photoSelectBg.setVisibility(View.INVISIBLE);
        }

        String url = item.getDir();

        if (url != null) {
            // 设置图片
            imageLoader.displayImage("file://" + url, holder.photoImgView, LordavexApplication.options);
        } else {
            // Cancelling first keeps a load still pending on this recycled ImageView, from a
            // previous item, from overwriting the placeholder.
            imageLoader.cancelDisplayTask(holder.photoImgView);
            holder.photoImgView.setImageResource(R.drawable.default_image);
        }

        return convertView;
    }

}
