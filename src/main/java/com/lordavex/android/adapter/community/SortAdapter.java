package com.lordavex.android.adapter.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.CITY;

import java.util.List;

/**
 * Cities sorted by their first letter, for the city pickers with a letter index bar. The first city
 * of each letter shows the letter above its Chinese name.
 */
public class SortAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<CITY> list;

    public SortAdapter(Context context, List<CITY> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Shows another list (the search result) in place of the current one.
     */
    public void updateListView(List<CITY> list) {
        this.list = list;
        notifyDataSetChanged();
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
            convertView = inflater.inflate(R.layout.item_sort_city, parent, false);
            holder = new ViewHolder();
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CITY city = list.get(position);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(city.sortLetters);
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        holder.title.setText(city.cn_name);
        return convertView;
    }

    /**
     * The first letter of the city at position, as a char value.
     */
    public int getSectionForPosition(int position) {
        String letters = list.get(position).sortLetters;
        return letters == null || letters.isEmpty() ? '#' : letters.charAt(0);
    }

    /**
     * Position of the first city under the given letter, or -1 when no city has it.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letters = list.get(i).sortLetters;
            if (letters != null && !letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder {
        TextView catalog;
        TextView title;
    }
}
