/*
 * Fills rows with bought-goods beans through BaseQuickAdapter, which calls convert once per item
 * with that row's view helper. Each row shows the market price struck through, the thumbnail
 * loaded by Glide, the name, the shop price and the sales count.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.Tabt5RelatedServicesBean;

import java.util.List;

public class Tatb5RelatedServicesAdapter extends BaseQuickAdapter<Tabt5RelatedServicesBean.DataBean.BoughtGoodsBean, BaseViewHolder> {
    public Tatb5RelatedServicesAdapter(int layoutResId, @Nullable List<Tabt5RelatedServicesBean.DataBean.BoughtGoodsBean> data) {
        // The row layout is always tab5_releated_server_adapter_item, whatever value layoutResId
        // has.
        super(R.layout.tab5_releated_server_adapter_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tabt5RelatedServicesBean.DataBean.BoughtGoodsBean item) {
        SpannableString sp = new SpannableString(item.getMarket_price().toString());
        // The strike-through covers the whole price text. For example, "199.00" gets the span from
        // 0 to 6, and the exclusive flags keep text inserted at either edge unstruck.
        sp.setSpan(new StrikethroughSpan(),0,item.getMarket_price().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.goods_market_price_text, sp);
        // mContext is the context held by BaseQuickAdapter.
        Glide.with(mContext)
                .load(item.getGoods_thumb())
                .into((ImageView) helper.getView(R.id.goods_thumb_image));
        helper.setText(R.id.goods_name_text, item.getGoods_name());
        helper.setText(R.id.goods_price_text, item.getShop_price());
        // The sales count is wrapped into a label; for example, sales 12 gives "已售12份", meaning
        // "12 sold".
        helper.setText(R.id.tvSales, "已售" + item.getSales() + "份");
    }
}
