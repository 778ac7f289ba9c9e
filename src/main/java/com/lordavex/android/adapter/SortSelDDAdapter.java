package com.lordavex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordavex.android.R;

import java.util.List;

/**
 * Plain list of place names sorted by letter, for the pick-up place lists: the first name of each
 * letter shows the letter above it. names and letters are parallel lists.
 */
public class SortSelDDAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<String> names;
    private final List<String> letters;

    public SortSelDDAdapter(Context context, List<String> names, List<String> letters) {
        this.inflater = LayoutInflater.from(context);
        this.names = names;
        this.letters = letters;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sort_sel_dd, parent, false);
        }
        TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        String letter = letters.get(position);
        if (position == getPositionForSection(letter.isEmpty() ? '#' : letter.charAt(0))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(letter);
        } else {
            catalog.setVisibility(View.GONE);
        }
        title.setText(names.get(position));
        return convertView;
    }

    /**
     * Position of the first name under the given letter, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < letters.size(); i++) {
            String letter = letters.get(i);
            if (!letter.isEmpty() && Character.toUpperCase(letter.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }
}
