/*
 * Fills a ListView with suggested products from a list the caller owns. Each recycled row inflates
 * product_list_cell once and keeps its views in a ViewHolder stored as the row's tag. getView only
 * decides between inflating and reusing a row, then hands it to initData. initData copies one
 * LOCAL_SUGGESTIONS_GOODS entry into the views and wires a tap on wrap_content to open
 * ProductDetailActivity. The context must be an Activity, because the click handler casts it to
 * one.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.android.tool.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.LOCAL_SUGGESTIONS_GOODS;

import java.util.ArrayList;

public class LocalSuggestionsProductListAdapter extends BaseAdapter {

    /**
     * Used for resource colours, and, cast to Activity, for starting the detail screen.
     */
    public Context mContext;

    /**
     * Shared with the caller and read on every getCount and initData call, so changes to it appear
     * only after the adapter is notified.
     */
    public ArrayList<LOCAL_SUGGESTIONS_GOODS> list;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public LayoutInflater inflater;

    public LocalSuggestionsProductListAdapter(Context context,
                                              ArrayList<LOCAL_SUGGESTIONS_GOODS> list) {
        super();
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        // The row index doubles as the item id, so ids do not stay attached to an item when the
        // list changes.
        return position;
    }

    /**
     * Besides the row's views, looked up once, it keeps the goods id and type of the item bound
     * last, which the click listener reads at tap time.
     */
    private class ViewHolder {
        public View wrap_content;
        public ImageView goods_thumb_image;
        public TextView goods_name_text;
        public TextView goods_price_text;
        public TextView goods_market_price_text;
        public TextView tvSales;
        public TextView app_cut_price_desc;

        public String goods_id;//商品ID
        public String type;

        public ViewHolder(View convertView) {
            app_cut_price_desc = (TextView) convertView
                    .findViewById(R.id.app_cut_price_desc);
            wrap_content = convertView.findViewById(R.id.wrap_content);
            goods_thumb_image = (ImageView) convertView
                    .findViewById(R.id.goods_thumb_image);
            goods_name_text = (TextView) convertView
                    .findViewById(R.id.goods_name_text);
            goods_price_text = (TextView) convertView
                    .findViewById(R.id.goods_price_text);
            goods_market_price_text = (TextView) convertView
                    .findViewById(R.id.goods_market_price_text);
            tvSales = (TextView) convertView
                    .findViewById(R.id.tvSales);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a null convertView is inflated; a recycled row already carries its ViewHolder as
        // its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.product_list_cell, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        initData(position, holder);

        return convertView;
    }

    public void initData(final int position, final ViewHolder holder) {

        LOCAL_SUGGESTIONS_GOODS productCell = list.get(position);
        // Concatenating with an empty string turns the id into a String for the detail screen
        // call.
        holder.goods_id = productCell.goods_id + "";
        // A blank goods_type falls back to "0", so the detail screen always receives a non-blank
        // type.
        if (StringUtils.isBlank(productCell.goods_type)) {
            holder.type = "0";
        } else {
            holder.type = productCell.goods_type;
        }

        // A fresh listener is set on every bind; it reads the holder fields when tapped, so it
        // always uses the item bound to this row most recently.
        holder.wrap_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.startActivity((Activity) mContext, holder.goods_id, holder.type, "222");
            }
        });

        imageLoader.displayImage(productCell.img, holder.goods_thumb_image,
                LordavexApplication.options);

        holder.goods_name_text.setText(productCell.name);
        holder.goods_price_text.setText(productCell.selling_price);
        holder.goods_market_price_text.setText(productCell.market_price);
        // Strike-through is added to the existing paint flags rather than replacing them.
        holder.goods_market_price_text.getPaint().setFlags(
                holder.goods_market_price_text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The discount text shows only when app_cut_price is non-blank and parses to a positive
        // number, so "0" or "-1" hides it. The blank check runs first, so valueOf is reached only
        // for non-blank text. GONE also removes the view's space from the layout.
        if (StringUtils.isBlank(productCell.app_cut_price)
                || Double.valueOf(productCell.app_cut_price) <= 0) {
            holder.app_cut_price_desc.setText("");
            holder.app_cut_price_desc.setVisibility(View.GONE);
        } else {
            holder.app_cut_price_desc.setText(productCell.app_cut_price_desc);
            holder.app_cut_price_desc.setVisibility(View.VISIBLE);
        }

        // The colour span runs from index 2 to one before the end, so only the sales figure is
        // coloured; for sales 15 the text "已售15份" has length 5 and indices 2 to 4 cover "15".
        SpannableStringBuilder style = new SpannableStringBuilder("已售" + productCell.sales + "份");
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.button_color_orange_normal)), 2, style.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvSales.setText(style);
    }

}
