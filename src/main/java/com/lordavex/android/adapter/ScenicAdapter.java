/*
 * Binds scenic spots to item_scenic rows using the view holder pattern. The four views are looked
 * up once per inflated row and reused through its tag. Every bind reloads the picture through the
 * shared ImageLoader and overwrites all three texts, so recycled rows show only their current
 * spot.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.SPOT;

import java.util.List;

/**
 * One row per scenic spot of a destination: picture, name, summary and distance.
 */
public class ScenicAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<SPOT> spotList;
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    public ScenicAdapter(Context context, List<SPOT> spotList) {
        this.inflater = LayoutInflater.from(context);
        this.spotList = spotList;
    }

    @Override
    public int getCount() {
        return spotList.size();
    }

    @Override
    public Object getItem(int position) {
        return spotList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row gets a holder. A reused convertView must carry the tag set
        // below, or the cast and field reads fail.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_scenic, parent, false);
            holder = new ViewHolder();
            holder.ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvSummary = (TextView) convertView.findViewById(R.id.tvSummary);
            holder.tvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
            // Later binds of this row read the holder back from this tag.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SPOT spot = spotList.get(position);
        // The picture is requested on every bind, reused rows included, with the app-wide display
        // options.
        imageLoader.displayImage(spot.img_url, holder.ivImg, LordavexApplication.options);
        holder.tvName.setText(spot.name);
        holder.tvSummary.setText(spot.summary);
        // The distance is shown exactly as the spot supplies it, with no formatting.
        holder.tvDistance.setText(spot.distance);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvSummary;
        TextView tvDistance;
    }
}
