/*
 * List adapter that turns a caller-supplied list of lifecycle items into two-line rows, with the
 * class name above and the step below. It keeps a reference to that list rather than a copy, so
 * every count and row reads the list as it stands at that moment. After the caller changes the
 * list, notifyDataSetChanged makes the list view redraw.
 */
package com.galmeto.qzframework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.qzframework.model.ActivityLifeCycleItem;

import java.util.ArrayList;

/**
 * Rows of the lifecycle list: each screen's class and its last lifecycle step.
 */
public class ActivityLifeCycleAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ActivityLifeCycleItem> list;

    public ActivityLifeCycleAdapter(Context context, ArrayList<ActivityLifeCycleItem> list) {
        inflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows skip inflation. Passing false keeps the inflater from attaching the row,
        // which the list view does itself.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ActivityLifeCycleItem item = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.state);
        return convertView;
    }
}
