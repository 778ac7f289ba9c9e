/*
 * Binds each product to a booking_home_page_noto_fragment_adapter row: shop price, sales, name, a
 * struck-through market price and a 200x200 thumbnail loaded with Glide.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.BookingHomePageNOTOFragmentBean;

import java.util.List;

public class BookingHomePageNOTOFragmentAdapter extends BaseQuickAdapter<BookingHomePageNOTOFragmentBean.DataBean, BaseViewHolder> {

    public BookingHomePageNOTOFragmentAdapter(int layoutResId, @Nullable List<BookingHomePageNOTOFragmentBean.DataBean> data) {
        super(R.layout.booking_home_page_noto_fragment_adapter, data);
    }

    public BookingHomePageNOTOFragmentAdapter(@Nullable List<BookingHomePageNOTOFragmentBean.DataBean> data) {
        super(data);
    }

    public BookingHomePageNOTOFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Nullable
    @Override
    public View getViewByPosition(int position, int viewId) {
        return super.getViewByPosition(position, viewId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookingHomePageNOTOFragmentBean.DataBean item) {
        helper.setText(R.id.goods_price_text, item.getShop_price());
        helper.setText(R.id.tvSales, item.getSales());
        // The market price is first set as plain text and then replaced below by a spannable copy
        // carrying the strikethrough; the later setText is the one that shows.
        helper.setText(R.id.goods_market_price_textsw, item.getMarket_price());
        helper.setText(R.id.goods_name_text, item.getName());
        helper.getView(R.id.goods_market_price_textsw);
        SpannableString sp = new SpannableString(item.getMarket_price());//商品市场价
        // The span runs from index 0 to the full length with exclusive bounds. So "299.00" is
        // struck through on all six characters, and text inserted at either edge would not inherit
        // the span.
        sp.setSpan(new StrikethroughSpan(), 0, item.getMarket_price().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//中划线
        helper.setText(R.id.goods_market_price_textsw, sp);
        // Disk caching is off, so each bind fetches the thumbnail again; default_heard shows while
        // the image loads and when loading fails.
        Glide.with(mContext).load(item.getGoods_img())
                .error(R.drawable.default_heard)
                .placeholder(R.drawable.default_heard)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(200, 200)
                .into((ImageView) helper.getView(R.id.goods_thumb_image));
    }

}
