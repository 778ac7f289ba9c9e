/*
 * Turns a list of strings into rows with one text each. Position i shows string i in tvTitle,
 * getItem returns that string, and the row id is the position itself. A row is inflated only when
 * the list view supplies none to reuse.
 */
package com.lordavex.android.adapter.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordavex.android.R;

import java.util.List;

/**
 * Options of a drop-down filter popup ("全部" / "关注的人", medal kinds), one text row each.
 */
public class HomePageSelectAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<String> list;

    public HomePageSelectAdapter(Context context, List<String> list) {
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
        // The id is just the position, so ids shift whenever the list is changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot false keeps the root's layout parameters from parent; the list view
            // adds the row itself.
            convertView = inflater.inflate(R.layout.item_home_page_select, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(list.get(position));
        // An empty list gives zero rows, and getView is not called then.
        return convertView;
    }
}
