/*
 * Fills one recycled item_complain_edit_goods row per entry of a caller-supplied list. All four
 * text fields are set on every bind, so a reused row shows only its current goods.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.GOOD_SERVICE;

import java.util.List;

/**
 * The goods of the order being complained about: name, service date, chosen specification and
 * number, one row each.
 */
public class ComplainEditAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * The list is held by reference, so the caller's changes appear after notifyDataSetChanged.
     */
    private final List<GOOD_SERVICE> list;

    public ComplainEditAdapter(Context context, List<GOOD_SERVICE> list) {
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
        // The position is returned as the id; no field of the entry is used for it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Only inflation is skipped; the lookups by id still run
        // on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_complain_edit_goods, parent, false);
        }
        GOOD_SERVICE goods = list.get(position);
        ((TextView) convertView.findViewById(R.id.project_name)).setText(goods.goods_name);
        ((TextView) convertView.findViewById(R.id.order_time)).setText(goods.svr_date);
        ((TextView) convertView.findViewById(R.id.price_type)).setText(goods.goods_attr);
        ((TextView) convertView.findViewById(R.id.number)).setText(goods.goods_number);
        return convertView;
    }
}
