/*
 * Feeds a list view from a list the caller keeps, so a changed list shows only after the caller
 * calls notifyDataSetChanged. getView reuses a recycled row when one is given and inflates
 * item_label_search only when none is.
 */
package com.lordavex.android.adapter.shequ;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.shqu.LabelSearchItem;

import java.util.List;

/**
 * Tags found by the tag search, one row each. An entry marked isCreate is the typed text offered
 * as a new tag and carries the "创建标签" mark.
 */
public class LabelSearchAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Held by reference, not copied; an empty list gives zero rows.
     */
    private final List<LabelSearchItem> list;

    public LabelSearchAdapter(Context context, List<LabelSearchItem> list) {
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
        // The id is only the position, so it moves with the row when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_label_search, parent, false);
        }
        LabelSearchItem item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvTagName)).setText(item.getTagName());
        // Both branches are needed because rows are recycled: a reused row that showed the create
        // mark must hide it again for an ordinary tag.
        convertView.findViewById(R.id.tvCreate).setVisibility(item.isCreate ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
