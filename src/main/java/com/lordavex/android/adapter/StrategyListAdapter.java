/*
 * Shows one row per `HOT_STRATEGYS` entry: an image loaded through Universal Image Loader with the
 * application's shared display options, the destination name and its English name. Row views are
 * recycled through a `ViewHolder` kept in the view's tag, and that holder's fields are filled by
 * Butter Knife.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.community.HOT_STRATEGYS;

import java.util.List;

public class StrategyListAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes to the caller's list only appear after the adapter is told the
     * data changed.
     */
    private List<HOT_STRATEGYS> hotStrategysList;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public StrategyListAdapter(List<HOT_STRATEGYS> hotStrategysList, Context context) {
        this.hotStrategysList = hotStrategysList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return hotStrategysList.size();
    }

    @Override
    public Object getItem(int position) {
        return hotStrategysList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate and bind only when no recycled view is offered. Otherwise the holder stored
        // earlier in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.strategy_list_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HOT_STRATEGYS hotStrategys = hotStrategysList.get(position);
        // Every bind sets all three views, so no value is left over from the position a recycled
        // row showed before.
        imageLoader.displayImage(hotStrategys.getImg_url(), viewHolder.ivImgUrl, LordavexApplication.options);
        viewHolder.tvDestName.setText(hotStrategys.getDest_name());
        viewHolder.tvDestEnName.setText(hotStrategys.getDestEnName());
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.ivImgUrl)
        ImageView ivImgUrl;
        @Bind(R.id.tvDestName)
        TextView tvDestName;
        @Bind(R.id.tvDestEnName)
        TextView tvDestEnName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
