/*
 * Shows each title of list in a recycled row. A row the screen has marked also gets a pick badge
 * with its number. The marks live in the public arrays first and clickCount; the screen writes
 * them and getView only reads them.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordavex.android.R;

import java.util.List;

/**
 * Rows of the travel-note book. For combining notes, first[position] is 1 while the row is picked
 * and clickCount[position] holds its pick number; the screen sets both, and a rebuilt row shows the
 * pick mark again from them.
 */
public class MyTravelsBookListViewAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<String> list;
    public int[] first;
    public int[] clickCount;

    public MyTravelsBookListViewAdapter(Context context, List<String> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        // Both arrays are sized to the list at construction and never resized here, so titles
        // added to list later have no mark slot.
        this.first = new int[list.size()];
        this.clickCount = new int[list.size()];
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_travels_book, parent, false);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        LinearLayout linearSelect = (LinearLayout) convertView.findViewById(R.id.linearSelect);
        TextView tvCount = (TextView) convertView.findViewById(R.id.tvCount);
        tvTitle.setText(list.get(position));
        // The length check leaves such later rows unmarked instead of throwing. For example, with
        // 3 slots and 4 titles, row 3 always shows GONE.
        if (position < first.length && first[position] == 1) {
            linearSelect.setVisibility(View.VISIBLE);
            // Appending "" turns the count into text, so setText does not take the int as a
            // resource id.
            tvCount.setText(clickCount[position] + "");
        } else {
            linearSelect.setVisibility(View.GONE);
        }
        return convertView;
    }
}
