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
 * The user's own tags in a grid whose order can be changed by dragging: exchange moves the tag at
 * one position to another.
 */
public class DragAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ChannelItem> channelList;

    public DragAdapter(Context context, List<ChannelItem> channelList) {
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_label_channel, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvTagName)).setText(channelList.get(position).tagName);
        return convertView;
    }

    /**
     * Moves the tag dragged from dragPosition so it sits at dropPosition.
     */
    public void exchange(int dragPosition, int dropPosition) {
        ChannelItem dragItem = channelList.remove(dragPosition);
        channelList.add(dropPosition, dragItem);
        notifyDataSetChanged();
    }
}
