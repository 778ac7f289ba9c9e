/*
 * Lists search suggestions, each either a destination or a goods item, and reuses row views
 * through a ViewHolder whose fields ButterKnife fills from the layout. getView uses goodsId to
 * decide which kind a suggestion is, then sets the title, category and price, and shows or hides
 * the price views to match that kind.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.tool.StringUtils;
import com.lordavex.android.R;
import com.lordavex.android.model.SEARCH_HINT;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {

    public ArrayList<SEARCH_HINT> list;
    private Context              context;
    private LayoutInflater       inflater;

    public SearchAdapter(Context ctx, ArrayList<SEARCH_HINT> list) {

        context = ctx;
        this.list = list;
        inflater = LayoutInflater.from(ctx);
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
        // The item is read before the row is inflated or reused; a position outside the list
        // throws IndexOutOfBoundsException.
        SEARCH_HINT item = list.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_search_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A blank goodsId marks a destination: its name is shown and both price views are hidden,
        // although the price text is still set. Visibility is set in both branches because a
        // recycled row may have shown the other kind.
        if (StringUtils.isBlank(item.goodsId)) { // 搜索具体目的地
            holder.mTitle.setText(item.destName);
            holder.mType.setText(item.catName);
            holder.mPrice.setText(item.selling_price);
            holder.mPrice.setVisibility(View.GONE);
            holder.mPriceEnd.setVisibility(View.GONE);
        }
        else { // 搜索商品
            holder.mTitle.setText(item.goodsName);
            holder.mType.setText(item.catName);
            holder.mPrice.setText(item.selling_price);
            holder.mPrice.setVisibility(View.VISIBLE);
            holder.mPriceEnd.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Holds the row's four text views; the constructor binds them through ButterKnife, so the row
     * layout must contain all four ids.
     */
    static class ViewHolder {
        @Bind(R.id.mTitle)
        TextView mTitle;
        @Bind(R.id.mPriceEnd)
        TextView mPriceEnd;
        @Bind(R.id.mType)
        TextView mType;
        @Bind(R.id.mPrice)
        TextView mPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
