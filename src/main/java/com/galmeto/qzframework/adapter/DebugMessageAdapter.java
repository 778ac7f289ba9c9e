/*
 * Adapter over the static request log in DebugDataStore, which it reads directly instead of taking
 * a list, so every instance shows the same entries. Rows put the message above and the time below.
 * New entries appear only after notifyDataSetChanged is called.
 */
package com.galmeto.qzframework.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.qzframework.data.DebugDataStore;
import com.galmeto.qzframework.model.DebugMessageItem;

/**
 * Rows of the request log (DebugDataStore.messageList): the time and the message of each request.
 */
public class DebugMessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Only the activity's inflater is kept; the activity itself is not stored.
     */
    public DebugMessageAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return DebugDataStore.messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return DebugDataStore.messageList.get(position);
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
        DebugMessageItem item = DebugDataStore.messageList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.message);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.time);
        return convertView;
    }
}
