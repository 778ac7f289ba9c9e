/*
 * Lists search-result places, one row per top-level `STRATEGY_SEARCH_PLACE`. Each row shows the
 * place's name and English name as a header, followed by a vertical list of its children separated
 * by divider lines. Tapping a child whose `dest_id` is non-empty sends a `Message` with `what` = 1
 * and a bundle of name, id and strategy URL to the `Handler` passed in at construction. The header
 * itself is not clickable.
 */
package com.lordavex.android.adapter;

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
import com.lordavex.android.model.STRATEGY_SEARCH_PLACE;

import java.util.ArrayList;
import java.util.List;

public class StrategyPlaceFragment2ListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context context;
    private ArrayList<STRATEGY_SEARCH_PLACE> searchPlaceList;
    /**
     * Receives the child-click messages. It is set once in the constructor and used without a null
     * check.
     */
    private Handler myHandler;

    public StrategyPlaceFragment2ListAdapter(Context context, ArrayList<STRATEGY_SEARCH_PLACE> searchPlaceList, Handler handler) {
        this.context = context;
        this.searchPlaceList = searchPlaceList;
        this.mInflater = LayoutInflater.from(context);
        this.myHandler = handler;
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
        final STRATEGY_SEARCH_PLACE searchPlace = searchPlaceList.get(position);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.strategy_place_fragment2_list_item, null);
            holder.tvPlaceName = (TextView) convertView.findViewById(R.id.tvPlaceName);
            holder.linearContent = (LinearLayout) convertView.findViewById(R.id.linearContent);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The two names are joined with two spaces. A null field would appear as the text "null".
        holder.tvPlaceName.setText(searchPlace.dest_name + "  " + searchPlace.destEnName);
        List<STRATEGY_SEARCH_PLACE> searchPlacesChild = searchPlace.children;
        // Clearing the content is required because a recycled row still holds the previous place's
        // children.
        holder.linearContent.removeAllViews();
        // A null or empty child list leaves the content area empty, showing only the header.
        if (searchPlacesChild != null && searchPlacesChild.size() > 0) {
            for (int i = 0; i < searchPlacesChild.size(); i++) {
                final STRATEGY_SEARCH_PLACE searchPlace1 = searchPlacesChild.get(i);
                final TextView tvDestName = (TextView) mInflater.inflate(R.layout.strategy_serach_list_item, null);
                // The height is a fixed 80 pixels, not density-scaled, and the width fills the
                // row.
                LinearLayout.LayoutParams mTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);
                tvDestName.setLayoutParams(mTextViewParams);
                tvDestName.setText(searchPlace1.dest_name + "  " + searchPlace1.destEnName);
                tvDestName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Children without an id still show and take taps, but send nothing.
                        if(!TextUtils.isEmpty(searchPlace1.dest_id)){
                            Message msg = Message.obtain();
                            msg.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("dest_name", searchPlace1.dest_name);
                            bundle.putString("dest_id", searchPlace1.dest_id);
                            bundle.putString("strategy_url", searchPlace1.strategy_url);
                            msg.setData(bundle);
                            myHandler.sendMessage(msg);
                        }
                    }
                });
                holder.linearContent.addView(tvDestName);
                // A divider follows every child except the last. For 3 children the content gets
                // text, line, text, line, text, which is 5 views.
                if (i + 1 != searchPlacesChild.size()) {
                    View view = mInflater.inflate(R.layout.line, null);
                    holder.linearContent.addView(view);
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
