/*
 * Shows each goods detail image in a be_all_eagerness_see_adapter_item row, loading its URL with
 * Glide and adding a caption below the image only when the item has one.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.BeAllEagernessSeeBean;

import java.util.List;

public class BeAllEagernessSeeAdapter extends BaseQuickAdapter<BeAllEagernessSeeBean.DataBean.DetailImgBean.GoodsDetailImgBean, BaseViewHolder> {
    public BeAllEagernessSeeAdapter(int layoutResId, @Nullable List<BeAllEagernessSeeBean.DataBean.DetailImgBean.GoodsDetailImgBean> data) {
        super(R.layout.be_all_eagerness_see_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeAllEagernessSeeBean.DataBean.DetailImgBean.GoodsDetailImgBean item) {
        Glide.with(mContext).load(item.getImg_url()).into((ImageView) helper.getView(R.id.be_all_eagerness_see_adapter_item_img));
        // A null or empty description hides the caption with GONE, because setGone(id, false)
        // means not visible. Otherwise the caption is shown and filled, so a recycled row never
        // keeps an old caption.
        if (item.getImg_desc() == null || item.getImg_desc().toString().isEmpty()) {
            helper.setGone(R.id.be_all_eagerness_see_adapter_item_text, false);
        } else {
            helper.setGone(R.id.be_all_eagerness_see_adapter_item_text, true);
            helper.setText(R.id.be_all_eagerness_see_adapter_item_text, item.getImg_desc());
        }
    }
}
