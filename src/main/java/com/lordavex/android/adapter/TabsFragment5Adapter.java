/*
 * Shows a list of TABS5_ITEM entries as either blank spacer rows or normal menu rows.
 * getItemViewType picks the type from isblank, and getViewTypeCount declares two types, so the
 * list only hands back a recycled view of the same type. getView inflates or reuses the matching
 * layout and holder, then fills only normal rows with an icon, title, side text, highlight style
 * and arrow.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.TABS5_ITEM;

import java.util.List;

public class TabsFragment5Adapter extends BaseAdapter {
    private List<TABS5_ITEM> itemList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The view types must be 0 and 1, inside the range 0 to getViewTypeCount() - 1 that the list
     * expects.
     */
    final int TYPE_BLANK = 0;
    final int TYPE_NORMAL = 1;

    public TabsFragment5Adapter(Context context, List<TABS5_ITEM> itemList) {
        this.context = context;
        this.itemList = itemList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 得到item的类型，空白项与普通项呈现不同的布局
    @Override
    public int getItemViewType(int position) {
        if (itemList.get(position).isblank()) {
            return TYPE_BLANK;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getViewTypeCount() {
        // This must equal the number of distinct type constants. Returning fewer would let a blank
        // row's view be reused for a normal row.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder that matches the row's type is set; the other stays null.
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_BLANK:
                    // Inflating with the parent but without attaching applies the parent's layout
                    // parameters to the row root. The list attaches the row itself later.
                    convertView = inflater.inflate(R.layout.tabs_fragment5_item_blank,
                            parent, false);
                    holder1 = new ViewHolder1();
                    convertView.setTag(holder1);
                    break;

                case TYPE_NORMAL:
                    convertView = inflater.inflate(R.layout.tabs_fragment5_item, parent,
                            false);
                    holder2 = new ViewHolder2();
                    holder2.rippleView = (RelativeLayout) convertView
                            .findViewById(R.id.rippleView);
                    holder2.title = (TextView) convertView.findViewById(R.id.title);
                    holder2.context = (TextView) convertView.findViewById(R.id.context);
                    holder2.image = (ImageView) convertView.findViewById(R.id.image);
                    holder2.imageArrows = (ImageView) convertView
                            .findViewById(R.id.imageArrows);
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            // Because views are recycled per type, a recycled view's tag holds the holder class of
            // the same type as this position.
            switch (type) {
                case TYPE_BLANK:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;

                case TYPE_NORMAL:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }

        // Blank rows have no data to fill, so only normal rows are bound.
        switch (type) {
            case TYPE_NORMAL:
                TABS5_ITEM item = itemList.get(position);
                holder2.image.setBackgroundResource(item.getImageId());
                holder2.title.setText(item.getTitle());
                holder2.context.setText(item.getContext());
                // Both branches set the text colour and the background, because a recycled row may
                // carry the other style. A highlighted item gets white text on an orange drawable;
                // otherwise it gets light gray text on a transparent background.
                if (item.isHightLight()) {
                    holder2.context
                            .setTextColor(context.getResources().getColor(R.color.white));

                    holder2.context.setBackgroundResource(R.drawable.bg_orange_8);
                } else {
                    holder2.context.setTextColor(context.getResources().getColor(
                            R.color.text_color_light_gray_1));
                    holder2.context.setBackgroundColor(context.getResources().getColor(
                            R.color.transparent));
                }
                if (item.isHasArrows()) {
                    holder2.imageArrows.setVisibility(View.VISIBLE);
                } else {
                    // Invisible是保持布局格式，只是看不到，如果是gone的话，布局都不存在了
                    holder2.imageArrows.setVisibility(View.INVISIBLE);
                }
                break;
        }

        return convertView;
    }

    /**
     * The holder is empty; for blank rows the tag only marks the view as one of that type.
     */
    private class ViewHolder1 {
    }

    private class ViewHolder2 {
        public RelativeLayout rippleView;
        public TextView title;
        public TextView context;
        public ImageView image;
        public ImageView imageArrows;
    }
}
