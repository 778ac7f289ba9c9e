/*
 * Adapter for crash log rows that reads from its own copy of the caller's list. The constructor
 * and each notifyDataSetChanged call take that copy, and count, item and view all read it. A
 * change the caller makes to the list between those calls therefore cannot shift positions under
 * the list view.
 */
package com.galmeto.qzframework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.qzframework.model.CrashLogItem;

import java.util.ArrayList;

/**
 * Rows of the crash logs: the time of each log and its text. The rows shown are the ones the
 * list held at the last notifyDataSetChanged().
 */
public class CrashLogAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<CrashLogItem> list;
    private ArrayList<CrashLogItem> shown;

    public CrashLogAdapter(Context context, ArrayList<CrashLogItem> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        shown = new ArrayList<CrashLogItem>(list);
    }

    @Override
    public void notifyDataSetChanged() {
        // The copy must be taken before super, because the list view asks for the count and rows
        // again once it is notified.
        shown = new ArrayList<CrashLogItem>(list);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        CrashLogItem item = shown.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.time);
        TextView contentView = (TextView) convertView.findViewById(android.R.id.text2);
        // Set on every bind, so the log text is cut to two lines whether the row is new or
        // recycled.
        contentView.setMaxLines(2);
        contentView.setText(item.content);
        return convertView;
    }
}
