/*
 * Lists booked goods in a ListView, one fill_book_inform_cell per row, with a ViewHolder cached as
 * the view's tag. Each bind shows the goods image, name, service date, attributes, quantity and
 * subtotal, and labels the fill button by the goods' flag. Pressing the button starts
 * FillBookInformDetailActivity for a result under request code 1000, passing the row's current
 * position and false.
 */
package com.lordavex.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.FillBookInformDetailActivity;
import com.lordavex.android.activity.ImproveBookInformActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.GOODS_BOOK_INFORM;

import java.util.ArrayList;

public class ImproveBookInformAdapter extends BaseAdapter {
    public ArrayList<GOODS_BOOK_INFORM> list;
    private LayoutInflater inflater;
    private ImproveBookInformActivity mActivity;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public ImproveBookInformAdapter(ImproveBookInformActivity activity, ArrayList<GOODS_BOOK_INFORM> list) {
        this.mActivity = activity;
        this.list = list;
        this.inflater = LayoutInflater.from(activity);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the root layout params of fill_book_inform_cell,
            // so the ListView applies its own default sizing to the row.
            convertView = inflater.inflate(R.layout.fill_book_inform_cell, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GOODS_BOOK_INFORM goods = list.get(position);
        // The holder keeps the latest bound position because a recycled view's listener must
        // report the row it shows now, not the one it was first created for.
        holder.position = position;
        // Hidden on every bind, so no row ever shows the fill-later button.
        holder.fill_later.setVisibility(View.GONE);
        // A flag of 1 labels the button 修改 (modify); every other value, including 0, labels it 填写
        // (fill in).
        if (goods.flag == 1) {
            holder.fill.setText("修改");
        } else {
            holder.fill.setText("填写");
        }

        final ViewHolder finalHolder = holder;
        holder.fill.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FillBookInformDetailActivity.startActivityForResult(mActivity, 1000, finalHolder.position, false);
            }
        });

        imageLoader.displayImage(goods.img, holder.image, LordavexApplication.options);
        holder.goods_name_text.setText(goods.goods_name);
        holder.svr_date_text.setText(goods.svr_date);
        // goods_number is turned into a String first because setText with an int would be read as
        // a string resource id.
        holder.num.setText(String.valueOf(goods.goods_number));
        holder.total.setText(goods.subtotal);
        holder.goods_attr_text.setText(goods.goods_attr);
        return convertView;
    }

    public class ViewHolder {
        /**
         * Stays -1 until the first bind sets it.
         */
        public int position = -1;
        public Button fill;
        public Button fill_later;
        public ImageView image;
        public TextView goods_name_text;
        public TextView svr_date_text;
        public TextView goods_attr_text;
        public TextView num;
        public TextView total;

        public ViewHolder(View view) {
            fill = (Button) view.findViewById(R.id.fill);
            fill_later = (Button) view.findViewById(R.id.fill_later);
            image = (ImageView) view.findViewById(R.id.goods_image);
            goods_name_text = (TextView) view.findViewById(R.id.goods_name_text);
            svr_date_text = (TextView) view.findViewById(R.id.svr_date_text);
            goods_attr_text = (TextView) view.findViewById(R.id.goods_attr_text);
            num = (TextView) view.findViewById(R.id.goods_number);
            total = (TextView) view.findViewById(R.id.subtotal_text);
        }
    }

}
