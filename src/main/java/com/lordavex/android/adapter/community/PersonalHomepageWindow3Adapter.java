/*
 * Binds ORDERED_GOODS entries to rows with two texts. Each bind writes the entry's goods name and
 * destination name into the row. A row is inflated only when none is recycled, and its TextViews
 * are found by id on every bind. The list is held by reference, so the caller calls
 * notifyDataSetChanged after changing it.
 */
package com.lordavex.android.adapter.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.community.ORDERED_GOODS;

import java.util.List;

/**
 * Order news of a personal homepage: one row per service the user booked, with its destination.
 */
public class PersonalHomepageWindow3Adapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ORDERED_GOODS> list;

    public PersonalHomepageWindow3Adapter(Context context, List<ORDERED_GOODS> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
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
        // The position serves as the id, so ids change whenever entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot false keeps the root's layout parameters while leaving the adding of
            // the row to the list view.
            convertView = inflater.inflate(R.layout.item_personal_window3, parent, false);
        }
        // Each row is filled from the entry now at this position, so a recycled row drops the
        // texts of its earlier entry.
        ORDERED_GOODS goods = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvGoodsName)).setText(goods.getGoods_name());
        ((TextView) convertView.findViewById(R.id.tvDestName)).setText(goods.getDest_name());
        return convertView;
    }
}
