/*
 * Builds the rows of a list for one chosen top-level destination: each row is a child of
 * `mDestArrayList.get(titleListViewPosition)`, and its own children are drawn below the row's
 * title. Every clickable title, text or image calls `showDialog`, which packs the destination's
 * name, id and strategy URL into a `Message` and sends it to `handler`. Layout depends on two
 * indexes. The first two top-level entries get a header image per row. Row 0 stacks each child as
 * a text line over an image, while the other rows pack child names into a `FlowLayout`.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.android.view.FlowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.STRATEGY_DEST;

import java.util.LinkedList;

public class StrategyFragment1Adapter2 extends BaseAdapter {

    public Context context;
    public LayoutInflater mInflater;
    /**
     * Not set by the constructor, so the owner must assign it before any click. `showDialog` sends
     * through it with no null check.
     */
    public Handler handler;
    public LinkedList<STRATEGY_DEST> mDestArrayList;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Selects which top-level entry supplies the rows. `getCount`, `getItem` and `getView` all
     * read it, so it must be a valid index into `mDestArrayList` for as long as the adapter is
     * shown.
     */
    public int titleListViewPosition;

    public StrategyFragment1Adapter2(Context context, LinkedList<STRATEGY_DEST> destArrayList, int titleListViewPosition) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDestArrayList = destArrayList;
        this.titleListViewPosition = titleListViewPosition;
    }

    @Override
    public int getCount() {
        // The row count is the child count of the selected top-level entry, not the size of
        // `mDestArrayList` itself.
        return mDestArrayList.get(titleListViewPosition).children.size();
    }

    @Override
    public Object getItem(int position) {
        return mDestArrayList.get(titleListViewPosition).children.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates the cell and caches its three views in the tag. A recycled row reuses
        // that holder, so `findViewById` runs once per row view.
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.destination_children_title_cell, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.top_linear = (LinearLayout) convertView.findViewById(R.id.top_linear);
            holder.sub_children_title_layout = (LinearLayout) convertView.findViewById(R.id.sub_children_title_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final STRATEGY_DEST dest = mDestArrayList.get(titleListViewPosition).children.get(position);
        holder.title.setText(dest.dest_name);
        //title dest_id
        holder.top_linear_id = dest.dest_id;
        // A recycled row still holds the dynamic views from its previous position. Clearing first
        // stops them from piling up under the new content.
        holder.sub_children_title_layout.removeAllViews();
        // Only top-level entries 0 and 1 get a clickable header image for the row's own
        // destination, placed above its children.
        if (titleListViewPosition < 2) {
            //--------------------------------------title--------------------------------------------
            /*添加图片*/
            LinearLayout viewLayout = (LinearLayout) mInflater.inflate(R.layout.switch_destination_adapter_cell_item_iv, null);
            ImageView mImageView = (ImageView) viewLayout.findViewById(R.id.hot_keyword);

            imageLoader.displayImage(dest.img_url, mImageView, LordavexApplication.options);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(dest.dest_name, dest.dest_id, dest.strategy_url);
                }
            });
            holder.sub_children_title_layout.addView(viewLayout);
        }

        //--------------------------------------children--------------------------------------------
        FlowLayout flowLayout = new FlowLayout(context);
        flowLayout.setHorizontalSpacing(10);
        flowLayout.setVerticalSpacing(10);

        // Each child of this row is rendered. Row 0 gets a stacked text-and-image pair per child,
        // and every other row gets a single text view in the flow layout.
        for (int i = 0; i < dest.children.size(); i++) {
            final STRATEGY_DEST destChildren = dest.children.get(i);
            if (position == 0) {
                /*添加文本*/
                final TextView mTextView = (TextView) mInflater.inflate(R.layout.switch_destination_adapter_cell_item, null);
                LinearLayout.LayoutParams mTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 20-pixel bottom margin separates each name from the image beneath it.
                mTextViewParams.setMargins(0, 0, 0, 20);
                mTextView.setLayoutParams(mTextViewParams);
                mTextView.setText(destChildren.dest_name);
                mTextView.setTextColor(context.getResources().getColor(R.color.text_color_light_gray));
                holder.sub_children_title_layout.addView(mTextView);
                /*添加图片*/
                LinearLayout viewLayout2 = (LinearLayout) mInflater.inflate(R.layout.switch_destination_adapter_cell_item_iv, null);

                final ImageView mImageView2 = (ImageView) viewLayout2.findViewById(R.id.hot_keyword);
                LinearLayout.LayoutParams mImageViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Every image except the last gets a 16-pixel bottom gap. With 3 children, images
                // 0 and 1 get the gap and image 2 does not.
                if (i + 1 != dest.children.size()) {
                    mImageViewParams.setMargins(0, 0, 0, 16);
                }
                viewLayout2.setLayoutParams(mImageViewParams);
                imageLoader.displayImage(destChildren.img_url, mImageView2, LordavexApplication.options);
                holder.sub_children_title_layout.addView(viewLayout2);
                mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(destChildren.dest_name, destChildren.dest_id, destChildren.strategy_url);
                    }
                });
                mImageView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(destChildren.dest_name, destChildren.dest_id, destChildren.strategy_url);
                    }
                });
            } else {
                final TextView mTextView = (TextView) mInflater.inflate(R.layout.switch_destination_adapter_cell_item, null);
                mTextView.setText(destChildren.dest_name);
                mTextView.setTextColor(context.getResources().getColor(R.color.text_color_light_gray));
                mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(destChildren.dest_name, destChildren.dest_id, destChildren.strategy_url);
                    }
                });
                flowLayout.addView(mTextView);
            }
        }
        // The listener is replaced on each bind, so a recycled row always reports the destination
        // it currently shows.
        holder.top_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is ignored only when both the id and the strategy URL are empty. Either
                // one is enough to send.
                if (!TextUtils.isEmpty(dest.dest_id) || !TextUtils.isEmpty(dest.strategy_url)) {
                    showDialog(dest.dest_name, dest.dest_id, dest.strategy_url);
                }
            }
        });
        // The flow layout is always added last. For row 0 nothing was put into it, so it sits
        // empty after the stacked items.
        holder.sub_children_title_layout.addView(flowLayout);


        return convertView;
    }

    private class ViewHolder {
        public LinearLayout top_linear;
        public String top_linear_id;
        public TextView title;
        public LinearLayout sub_children_title_layout;
    }

    /**
     * Sends the message with `what` set to -1 and the three values under the keys "dest_name",
     * "dest_id" and "strategy_url". The receiving `Handler` reads them back from `getData()`.
     */
    private void showDialog(String dest_name, String dest_id, String strategy_url) {
        Message msg = Message.obtain();
        msg.what = -1;
        Bundle bundle = new Bundle();
        bundle.putString("dest_name", dest_name);
        bundle.putString("dest_id", dest_id);
        bundle.putString("strategy_url", strategy_url);

        msg.setData(bundle);
        handler.sendMessage(msg);
    }

}
