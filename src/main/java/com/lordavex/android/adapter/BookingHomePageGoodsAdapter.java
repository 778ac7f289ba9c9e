/*
 * Supplies a list of strings to an AdapterView, reporting the list's size, the string at each
 * position and the position itself as the item id. Each getView call inflates a new
 * product_list_cell without a parent and binds no string to it, so every row shows the layout as
 * designed.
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

import java.util.List;

public class BookingHomePageGoodsAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Context mContext;
    /**
     * ImageLoader.getInstance() returns the shared Universal Image Loader singleton, which has to
     * be initialised with a configuration before it can display images.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List<String> list;

    public BookingHomePageGoodsAdapter(Context c, List<String> list) {
        mContext = c;
        this.list = list;
        inflater = LayoutInflater.from(c);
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        return inflater.inflate(R.layout.product_list_cell, null);
    }

    /**
     * Caches the product_list_cell subviews found by id in a given row; the constructor leaves the
     * type and goods_id fields null.
     */
    private class ViewHolder {

        public TextView app_cut_price_desc;
        public View wrap_content;
        public ImageView goods_thumb_image;
        public TextView goods_name_text;
        public TextView goods_price_text;
        public TextView goods_market_price_text;
        public String type;
        public String goods_id;

        public ViewHolder(View convertView) {
            this.app_cut_price_desc = (TextView) convertView.findViewById(R.id.app_cut_price_desc);
            this.wrap_content = convertView.findViewById(R.id.wrap_content);
            this.goods_thumb_image = (ImageView) convertView.findViewById(R.id.goods_thumb_image);
            this.goods_name_text = (TextView) convertView.findViewById(R.id.goods_name_text);
            this.goods_price_text = (TextView) convertView.findViewById(R.id.goods_price_text);
            this.goods_market_price_text = (TextView) convertView.findViewById(R.id.goods_market_price_text);
        }
    }
}
