/*
 * Backs a grid with a list the caller keeps, and renders each ChannelItem as its tagName in the
 * item_label_channel cell that DragAdapter also uses. There is no method here to move an item, so
 * the caller has to change the shared list and call notifyDataSetChanged for the grid to show it.
 */
package com.lordavex.android.adapter.shequ;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.shqu.ChannelItem;

import java.util.List;

/**
 * The tags the user has not picked yet, in a grid.
 */
public class OtherAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ChannelItem> channelList;

    public OtherAdapter(Context context, List<ChannelItem> channelList) {
        this.inflater = LayoutInflater.from(context);
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        return channelList.size();
    }

    @Override
    public Object getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and only its text is replaced, since the text is all
        // this method sets.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_label_channel, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvTagName)).setText(channelList.get(position).tagName);
        return convertView;
    }
}
