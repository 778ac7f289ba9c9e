/*
 * Shows search results grouped by place. Each row has a heading with a result's two names and,
 * under it, one tappable line for each child in topicsStrategySearchList, with a divider between
 * lines. Child lines are rebuilt on every getView because the container is emptied first. A tap is
 * not handled here; it is posted to the caller's Handler as a message with what 1 and a Bundle
 * holding the child's id.
 */
package com.lordavex.android.adapter.community;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.community.TOPICS_STRATEGY_SEARCH;

import java.util.List;

/**
 * 攻略--攻略首页搜索结果的listview的adapter
 * 
 */
public class StrategyHomePageSerchListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater = null;
    private List<TOPICS_STRATEGY_SEARCH> searchPlaceList;
    /**
     * Receives the message built when a child line is tapped; the adapter only sends to it.
     */
    private Handler myHandler;

    public StrategyHomePageSerchListAdapter(Context context, List<TOPICS_STRATEGY_SEARCH> list, Handler myHandler) {
        this.context = context;
        searchPlaceList = list;
        mInflater = LayoutInflater.from(context);
        this.myHandler = myHandler;

    }

    @Override
    public int getCount() {
        return searchPlaceList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchPlaceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final TOPICS_STRATEGY_SEARCH searchPlace = searchPlaceList.get(position);
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.strategy_place_fragment2_list_item, null);
            holder.tvPlaceName = (TextView) convertView.findViewById(R.id.tvPlaceName);
            holder.linearContent = (LinearLayout) convertView.findViewById(R.id.linearContent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Name and English name are joined with two spaces; a null field shows as the text null.
        holder.tvPlaceName.setText(searchPlace.name + "  " + searchPlace.enName);

        List<TOPICS_STRATEGY_SEARCH> searchPlacesChild = searchPlace.topicsStrategySearchList;

        // Emptying the container first stops a recycled row from keeping the children of the item
        // it showed before.
        holder.linearContent.removeAllViews();
        if (null != searchPlacesChild && searchPlacesChild.size() > 0) {
            TextView tvDestName;
            View line;
            for (int i = 0; i < searchPlacesChild.size(); i++) {
                final TOPICS_STRATEGY_SEARCH searchPlace1 = searchPlacesChild.get(i);

                tvDestName = (TextView) mInflater.inflate(R.layout.strategy_serach_list_item, null);
                // The height 80 is in pixels, because LayoutParams takes raw sizes.
                LinearLayout.LayoutParams mTextViewParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 80);
                tvDestName.setLayoutParams(mTextViewParams);
                tvDestName.setText(searchPlace1.name + "  " + searchPlace1.enName);
                tvDestName.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A child with a null or empty id sends nothing.
                        if (!TextUtils.isEmpty(searchPlace1.id)) {
                            Message msg = Message.obtain();
                            msg.what = 1;
                            Bundle bundle = new Bundle();
                            // A state of 1 sends dest_id together with strategy_url, and any other
                            // state sends the id under topic_id instead, so the receiver can tell
                            // the two kinds apart by key.
                            if (searchPlace1.state == 1) {
                                bundle.putString("dest_id", searchPlace1.id);
                                bundle.putString("strategy_url", searchPlace1.strategy_url);
                            } else
                                bundle.putString("topic_id", searchPlace1.id);
                            msg.setData(bundle);
                            myHandler.sendMessage(msg);
                        }
                    }
                });
                holder.linearContent.addView(tvDestName);

                // The divider is skipped after the last child, so three children give three lines
                // and two dividers.
                if (i + 1 != searchPlacesChild.size()) {
                    line = mInflater.inflate(R.layout.line, null);
                    holder.linearContent.addView(line);
                }
            }
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tvPlaceName;
        LinearLayout linearContent;
    }

}
