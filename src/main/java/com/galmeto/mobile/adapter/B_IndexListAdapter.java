/*
 * Feeds a list of home-page sections, each row showing a "#title#" header, a subtitle and up to
 * eight goods images with names, where tapping an image opens the product detail screen for that
 * goods id. Sections are revealed gradually: the constructor and refreshData expose at most four,
 * getMore adds two at a time until all are shown, and the more flag tells the caller whether any
 * are still hidden. getCount returns num rather than the list size, so a caller that changes
 * homeItemArrayList must call refreshData to bring num back in line. Image slot sizes are computed
 * once from the screen width and shared by every inflated row.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.B_ProductDetailActivity;
import com.galmeto.mobile.model.HOME_ITEM;
import com.galmeto.mobile.model.HOME_ITEM_GOODS_ITEM;
import com.galmeto.mobile.tool.DensityUtil;
import com.galmeto.mobile.tool.LogUtil;
import com.galmeto.mobile.view.RoundImageView;
import com.lordavex.android.R;

import java.util.ArrayList;

public class B_IndexListAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater mInflater = null;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    /**
     * Shared with the caller, who may change it, but rows are only built up to num, so refreshData
     * must follow any change.
     */
    public ArrayList<HOME_ITEM> homeItemArrayList;
    private String tag = "B_IndexListAdapter";
    /**
     * True while some sections are still hidden, as computed by the constructor, refreshData and
     * getMore; setMore overrides it without touching num.
     */
    private boolean more = false;
    /**
     * Number of sections currently exposed through getCount; the constructor, refreshData and
     * getMore never set it above the list size.
     */
    private int num = 0;
    public Handler parentHandler;
    private WindowManager wm;
    /**
     * Half and a third of the screen width in pixels, used as slot widths.
     */
    private int defaultDisplay2, defaultDisplay3;
    private RelativeLayout.LayoutParams params2;
    private RelativeLayout.LayoutParams params3;

    public B_IndexListAdapter(Context context, ArrayList<HOME_ITEM> itemArrayList) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.homeItemArrayList = itemArrayList;

        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕宽
        defaultDisplay2 = wm.getDefaultDisplay().getWidth() / 2;
        defaultDisplay3 = wm.getDefaultDisplay().getWidth() / 3;
        // The height keeps a 600:420 ratio after taking 12dp off the width; on a 1080px screen
        // where 12dp is 36px, the width is 540 and the height is (540 - 36) * 420 / 600 = 352.
        params2 = new RelativeLayout.LayoutParams(defaultDisplay2, (defaultDisplay2 - DensityUtil.dip2px(context, 12.0F)) * 420 / 600);
        // Same formula at a third of the width: (360 - 36) * 420 / 600 = 226 on that 1080px
        // screen.
        params3 = new RelativeLayout.LayoutParams(defaultDisplay3, (defaultDisplay3 - DensityUtil.dip2px(context, 12.0F)) * 420 / 600);
        LogUtil.e(tag, "homeItemArrayList.size() = " + itemArrayList.size());
        // The first page holds four sections: seven items give num 4 with more true, three give
        // num 3 with more false, and an empty list gives 0.
        if (itemArrayList.size() > 4) {
            more = true;
            num = 4;
        } else {
            more = false;
            num = itemArrayList.size();
        }
        LogUtil.e(tag, "more = " + more);
        LogUtil.e(tag, "num = " + num);
    }

    /**
     * Also resets num to four, which collapses any sections that getMore had revealed.
     */
    public void refreshData() {
        if (homeItemArrayList.size() > 4) {
            more = true;
            num = 4;
        } else {
            more = false;
            num = homeItemArrayList.size();
        }
        notifyDataSetChanged();
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public boolean getMoreState() {
        return more;
    }

    /**
     * Steps two at a time. With seven items, num goes 4 to 6 with more still true; the next call
     * finds 8 > 7 and takes the second branch, which sets num to 7 and more to false. With six
     * items, 4 to 6 reaches the size exactly and clears more. Once num equals the size, neither
     * branch runs and no refresh is sent.
     */
    public void getMore() {
        if (num + 2 <= homeItemArrayList.size()) {
            num = num + 2;
            if (num == homeItemArrayList.size()) {
                more = false;
            }
            notifyDataSetChanged();
        } else if (num < homeItemArrayList.size()) {
            num = homeItemArrayList.size();
            more = false;
            notifyDataSetChanged();
        }

        LogUtil.e(tag, "getMore() num = " + num);
        LogUtil.e(tag, "getMore() more = " + more);
    }

    @Override
    public int getCount() {
        return num;
    }

    @Override
    public Object getItem(int position) {
        return homeItemArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A cell is built only once; recycled cells return their cached holder through the view
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.b_index_list_adapter_cell, null);
            holder.image_view_1 = (RoundImageView) convertView.findViewById(R.id.image_view_1);
            // The first two slots use half-width params and the other six use third-width params;
            // one LayoutParams object is shared by every view of the same size in every row.
            holder.image_view_1.setLayoutParams(params2);
            holder.image_view_2 = (RoundImageView) convertView.findViewById(R.id.image_view_2);
            holder.image_view_2.setLayoutParams(params2);
            holder.image_view_3 = (RoundImageView) convertView.findViewById(R.id.image_view_3);
            holder.image_view_3.setLayoutParams(params3);
            holder.image_view_4 = (RoundImageView) convertView.findViewById(R.id.image_view_4);
            holder.image_view_4.setLayoutParams(params3);
            holder.image_view_5 = (RoundImageView) convertView.findViewById(R.id.image_view_5);
            holder.image_view_5.setLayoutParams(params3);
            holder.image_view_6 = (RoundImageView) convertView.findViewById(R.id.image_view_6);
            holder.image_view_6.setLayoutParams(params3);
            holder.image_view_7 = (RoundImageView) convertView.findViewById(R.id.image_view_7);
            holder.image_view_7.setLayoutParams(params3);
            holder.image_view_8 = (RoundImageView) convertView.findViewById(R.id.image_view_8);
            holder.image_view_8.setLayoutParams(params3);
            // List order maps goods index 0 to 7 onto slots 1 to 8, so both loops below can
            // address a slot by index.
            holder.RoundImageViewsArrayList = new ArrayList<RoundImageView>();
            holder.RoundImageViewsArrayList.add(holder.image_view_1);
            holder.RoundImageViewsArrayList.add(holder.image_view_2);
            holder.RoundImageViewsArrayList.add(holder.image_view_3);
            holder.RoundImageViewsArrayList.add(holder.image_view_4);
            holder.RoundImageViewsArrayList.add(holder.image_view_5);
            holder.RoundImageViewsArrayList.add(holder.image_view_6);
            holder.RoundImageViewsArrayList.add(holder.image_view_7);
            holder.RoundImageViewsArrayList.add(holder.image_view_8);

            holder.textViewsArrayList = new ArrayList<TextView>();
            holder.text_view_1 = (TextView) convertView.findViewById(R.id.text_view_1);
            holder.text_view_2 = (TextView) convertView.findViewById(R.id.text_view_2);
            holder.text_view_3 = (TextView) convertView.findViewById(R.id.text_view_3);
            holder.text_view_4 = (TextView) convertView.findViewById(R.id.text_view_4);
            holder.text_view_5 = (TextView) convertView.findViewById(R.id.text_view_5);
            holder.text_view_6 = (TextView) convertView.findViewById(R.id.text_view_6);
            holder.text_view_7 = (TextView) convertView.findViewById(R.id.text_view_7);
            holder.text_view_8 = (TextView) convertView.findViewById(R.id.text_view_8);
            holder.textViewsArrayList.add(holder.text_view_1);
            holder.textViewsArrayList.add(holder.text_view_2);
            holder.textViewsArrayList.add(holder.text_view_3);
            holder.textViewsArrayList.add(holder.text_view_4);
            holder.textViewsArrayList.add(holder.text_view_5);
            holder.textViewsArrayList.add(holder.text_view_6);
            holder.textViewsArrayList.add(holder.text_view_7);
            holder.textViewsArrayList.add(holder.text_view_8);
            holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
            holder.text_sub_title = (TextView) convertView.findViewById(R.id.text_sub_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HOME_ITEM home_item = homeItemArrayList.get(position);
        holder.text_title.setText("#" + home_item.class_title + "#");
        holder.text_sub_title.setText(home_item.class_text);
        LogUtil.e(tag, "home_item.goods_list.size() = " + home_item.goods_list.size());
        int index = 0;
        // Goods after the eighth are ignored because there are only eight slots.
        for (index = 0; index < home_item.goods_list.size(); index++) {
            if (index == 8) {
                break;
            }
            LogUtil.e(tag, "home_item.goods_list.size() index= " + index);

            HOME_ITEM_GOODS_ITEM goods_item = home_item.goods_list.get(index);
            RoundImageView RoundImageView1 = holder.RoundImageViewsArrayList.get(index);
            // a recycled cell may have had this slot hidden
            RoundImageView1.setVisibility(View.VISIBLE);
            // The goods id goes on the view's tag so that, after the cell is recycled, the
            // listener reads the id of whichever goods now fills the slot.
            RoundImageView1.setTag(Integer.valueOf(goods_item.goods_item_id));
            RoundImageView1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, B_ProductDetailActivity.class);
                    // The tag is turned back into an int through toString and Integer.valueOf,
                    // then sent as the "good_id" extra.
                    intent.putExtra("good_id", Integer.valueOf(v.getTag().toString()));
                    context.startActivity(intent);
                }
            });
            TextView textView = holder.textViewsArrayList.get(index);
            textView.setVisibility(View.VISIBLE);
            // Display options come from the application's shared options, so placeholders and
            // caching match the rest of the app.
            imageLoader.displayImage(goods_item.goods_img, RoundImageView1, LordavexApp.options);
            textView.setText(goods_item.name);
        }
        // Index continues from where the first loop stopped. Slots without goods are hidden with
        // INVISIBLE, which keeps their space so every row has the same layout; with five goods,
        // slots 6 to 8 are hidden.
        for (; index < 8; index++) {
            RoundImageView RoundImageView1 = holder.RoundImageViewsArrayList.get(index);
            RoundImageView1.setVisibility(View.INVISIBLE);
            TextView textView = holder.textViewsArrayList.get(index);
            textView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Caches one cell's views; the two lists index the same eight slots in the same order.
     */
    static class ViewHolder {
        public RoundImageView image_view_1;
        public RoundImageView image_view_2;
        public RoundImageView image_view_3;
        public RoundImageView image_view_4;
        public RoundImageView image_view_5;
        public RoundImageView image_view_6;
        public RoundImageView image_view_7;
        public RoundImageView image_view_8;
        public ArrayList<RoundImageView> RoundImageViewsArrayList;
        public TextView text_view_1;
        public TextView text_view_2;
        public TextView text_view_3;
        public TextView text_view_4;
        public TextView text_view_5;
        public TextView text_view_6;
        public TextView text_view_7;
        public TextView text_view_8;
        public ArrayList<TextView> textViewsArrayList;
        public TextView text_title;
        public TextView text_sub_title;
    }

    @Override
    public void onClick(View v) {
        v.getTag();
    }

}
