package com.framework.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.framework.android.tool.WhiteViewHolder;

import java.util.List;

/**
 * List adapter over one row layout: rows are inflated once and reused, and subclasses fill each
 * row in initialize through its WhiteViewHolder.
 */
@SuppressWarnings("rawtypes")
public abstract class WhiteAdapter extends BaseAdapter {

    protected Context context;
    protected List list;
    protected int layoutId;
    /**
     * Optional; subclasses set it to tell their screen about the rows they bind.
     */
    protected Handler handler;

    public WhiteAdapter(Context context, int layoutId, List list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    /**
     * Shows list from now on; call notifyDataSetChanged to redraw.
     */
    public void setList(List list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        WhiteViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new WhiteViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WhiteViewHolder) convertView.getTag();
        }
        initialize(holder, getItem(position), position);
        return convertView;
    }

    /**
     * Fills the row of holder with listItemData, the item at position.
     */
    public abstract void initialize(WhiteViewHolder holder, Object listItemData, int position);
}
