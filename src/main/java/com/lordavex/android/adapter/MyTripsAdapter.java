/*
 * Shows a user's trips in a ListView, with one row per trip. Each row shows the service date, a
 * "今天" or "明天" tag when that date is today or tomorrow, the destination, and one inflated sub-row
 * per goods item with its picture, name and position number. Rows are recycled through a
 * ViewHolder kept in the view's tag. The shared formatter and Calendar are only used from getView.
 * The add button opens TravelingEditActivity with request code 1000, and tapping a goods sub-row
 * opens ProductDetailActivity.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.TravelingEditActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.MY_TRIPS_MODEL;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MyTripsAdapter extends BaseAdapter {
    private ArrayList<MY_TRIPS_MODEL> list;
    private Activity mActivity;
    private LayoutInflater inflater;
    /**
     * One loader instance serves every row. The pictures load through LordavexApplication.options.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The pattern must match the way svr_time is written, because the today/tomorrow tag compares
     * the two strings exactly.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * This field is replaced with a fresh instance on every getView call, so each call starts from
     * the current moment.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * The list is kept by reference, so changes to the caller's list show up after
     * notifyDataSetChanged.
     */
    public MyTripsAdapter(Activity mActivity,
                          ArrayList<MY_TRIPS_MODEL> list) {
        this.mActivity = mActivity;
        this.list = list;
        inflater = LayoutInflater.from(this.mActivity);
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
        // Ids are just positions, so they are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view. Otherwise the holder saved in
        // the tag is reused, and every field below is overwritten for the new position.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_my_trips, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MY_TRIPS_MODEL item = list.get(position);
        holder.time.setText(item.svr_time);
        // Getting a fresh instance matters because add below moves this Calendar forward. Reusing
        // the old one would push "today" one more day ahead on every call.
        calendar = Calendar.getInstance();
        String today = df.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        String tomorrow = df.format(calendar.getTime());
        // The check is an exact string match, so a svr_time written without zero padding or with
        // another separator never gets the tag.
        if (today.equals(item.svr_time)) {
            holder.timeFlag.setText("今天");
            holder.timeFlag.setVisibility(View.VISIBLE);
        } else if (tomorrow.equals(item.svr_time)) {
            holder.timeFlag.setText("明天");
            holder.timeFlag.setVisibility(View.VISIBLE);
        } else {
            holder.timeFlag.setVisibility(View.GONE);
        }
        holder.destName.setText(item.dest_name);
        holder.add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("goods_list",
                        item.goodsList);
                // Passes the trip's goods list in a bundle under "goods_list", along with the
                // destination and the date with its dashes turned into dots, for example
                // "2016-01-02" becomes "2016.01.02".
                TravelingEditActivity.startActivityForResult(mActivity, 1000,
                        "MyTripsActivity", bundle, item.dest_name,
                        item.dest_id, item.svr_time.replace("-", "."));
            }
        });
        // A recycled row still holds the previous trip's goods views, so they are cleared before
        // this trip's sub-rows are added.
        holder.serviceContent.removeAllViews();
        int goodsListSize = item.goodsList.size();
        for (int i = 0; i < goodsListSize; i++) {
            final MY_TRIPS_MODEL.GOODS_LIST goodsItem = item.goodsList
                    .get(i);
            View goods = inflater.inflate(
                    R.layout.adapter_my_trips_goods, null);
            ImageView imageView1 = (ImageView) goods.findViewById(R.id.ivImgURL);
            ImageView imageView2 = (ImageView) goods.findViewById(R.id.iv_head_pic);

            TextView title = (TextView) goods.findViewById(R.id.title);
            TextView textNumber = (TextView) goods.findViewById(R.id.textNumber);
            title.setText(goodsItem.name);
            imageLoader.displayImage(goodsItem.img,
                    imageView2, LordavexApplication.options);
            // Every branch sets the same icon, and the number always comes out as i + 1. With 3
            // goods, i = 0 gives "1" from the first branch, i = 1 gives "2" from the last, and i =
            // 2 gives "3" because i + 1 equals the size.
            if (goodsListSize == 1) {
                imageView1.setImageResource(R.drawable.appicon20151221no_4);
                textNumber.setText("1");
            } else if (i == 0) {
                imageView1.setImageResource(R.drawable.appicon20151221no_4);
                textNumber.setText("1");
            } else if (i + 1 == goodsListSize) {
                imageView1.setImageResource(R.drawable.appicon20151221no_4);
                textNumber.setText(goodsListSize + "");
            } else {
                imageView1.setImageResource(R.drawable.appicon20151221no_4);
                textNumber.setText((i + 1) + "");
            }

            goods.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the product page for this goods_id. goodsItem is final, so each
                    // sub-row keeps its own item.
                    ProductDetailActivity.startActivity(mActivity,
                            goodsItem.goods_id, "0", "222");
                }
            });
            holder.serviceContent.addView(goods);
        }
        return convertView;
    }

    /**
     * Holds the row's views so that findViewById runs only once per inflated row.
     */
    private class ViewHolder {
        private TextView time, timeFlag;
        private LinearLayout serviceContent;
        private TextView destName;
        private TextView add;

        ViewHolder(View convertView) {
            time = (TextView) convertView
                    .findViewById(R.id.time);
            timeFlag = (TextView) convertView
                    .findViewById(R.id.time_flag);
            serviceContent = (LinearLayout) convertView
                    .findViewById(R.id.serviceContent);
            destName = (TextView) convertView
                    .findViewById(R.id.destName);
            add = (TextView) convertView
                    .findViewById(R.id.add);
        }

    }
}
