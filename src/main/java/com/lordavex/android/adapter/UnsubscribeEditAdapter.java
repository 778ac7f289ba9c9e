/*
 * Shows each GOOD_SERVICE of a list as an unsubscribe row: name, service date, quantities per age,
 * subtotal, format_t_fund, thumbnail and a trimmed goods_attr. Alongside, it keeps a map from
 * position to a selection flag, filled with false for each position at construction and exposed
 * through a getter and a setter. Row views are recycled through a ViewHolder kept in the view's
 * tag.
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
import com.lordavex.android.model.GOOD_SERVICE;

import java.util.HashMap;
import java.util.List;

public class UnsubscribeEditAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    public List<GOOD_SERVICE> list;
    private Context context = null;
    /**
     * 用来存储各项的选中状态
     */
    private HashMap<Integer, Boolean> isSelected;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public UnsubscribeEditAdapter(Context context, List<GOOD_SERVICE> list) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        isSelected = new HashMap<Integer, Boolean>();
        this.list = list;

        // initDate reads list, so it must run after the field is assigned. A null list would throw
        // here.
        initDate();

    }

    // 初始化,刚开始将所有项的状态设置为未选中
    private void initDate() {
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.unsubscribe_edit_list_cell, null);
            holder.unsubscribe_detail_item_image = (ImageView) convertView.findViewById(R.id.unsubscribe_detail_item_image);
            holder.project_name = (TextView) convertView.findViewById(R.id.project_name);
            holder.service_date = (TextView) convertView.findViewById(R.id.service_date);
            holder.price_type = (TextView) convertView.findViewById(R.id.price_type);
            holder.number = (TextView) convertView.findViewById(R.id.number);
            holder.subtotal = (TextView) convertView.findViewById(R.id.subtotal);
            holder.cancel_gift = (TextView) convertView.findViewById(R.id.cancel_gift);
            // 为view设置标签
            convertView.setTag(holder);
        } else {
            // 取出holder
            holder = (ViewHolder) convertView.getTag();
        }
        final GOOD_SERVICE goods = list.get(position);
        holder.project_name.setText(goods.goods_name);
        holder.service_date.setText(goods.svr_date);

        StringBuilder sbf = new StringBuilder();
        // Only age attributes with a nonzero number are listed, each as name×count followed by two
        // tab characters, so adult 2 and child 0 give "adult×2" plus the tabs. If every count is
        // zero the text is empty. With no attributes at all, goods_number is shown instead.
        if (goods.age_attrs.size() > 0) {
            for (int j = 0; j < goods.age_attrs.size(); j++) {
                if (goods.age_attrs.get(j).number != 0) {
                    sbf.append(goods.age_attrs.get(j).attrName + "×" + goods.age_attrs.get(j).number + "\t\t");
                }
            }

        } else {
            sbf.append(goods.goods_number);
        }
        holder.number.setText(sbf.toString());

        holder.subtotal.setText(goods.subtotal);
        holder.cancel_gift.setText(goods.format_t_fund);
        imageLoader.displayImage(goods.goods_thumb, holder.unsubscribe_detail_item_image, LordavexApplication.options);

        // A goods_attr longer than two characters is shown without its last two, so "ABCDE" shows
        // "ABC". Shorter values make the view INVISIBLE, which keeps its space in the row.
        if (goods.goods_attr.length() > 2) {
            holder.price_type.setVisibility(View.VISIBLE);
            holder.price_type.setText(goods.goods_attr.substring(0, goods.goods_attr.length() - 2));
        } else {
            holder.price_type.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {

        public ImageView unsubscribe_detail_item_image;
        public TextView project_name;
        public TextView service_date;
        public TextView price_type;
        public TextView number;
        public TextView subtotal;
        public TextView cancel_gift;
        public TextView language;


        public int position;

    }

    // 获得选中状态
    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    // 设置选中状态
    public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        // Replaces the whole map, and positions missing from the new map have no flag.
        this.isSelected = isSelected;
    }

}
