/*
 * Binds each resort item to a tile with an image, its name and its selling price followed by "起".
 * Glide caches images on disk at every size, shows a default image while loading and on error, and
 * fades the result in. Items whose name contains "保险" are requested at 200×200, and all others at
 * 200×400.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.ResortBean;

import java.util.List;

public class Resort02Adapter extends BaseQuickAdapter<ResortBean.DataBean, BaseViewHolder> {

    public Resort02Adapter(int layoutResId, @Nullable List<ResortBean.DataBean> data) {
        super(R.layout.resort_data_list_adapter_itme_02, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResortBean.DataBean item) {

        // A null name throws NullPointerException here, before any view of the row is filled.
        if (item.getName().contains("保险")) {
            Glide.with(mContext).load(item.getImg())
                    .error(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_image)
                    .crossFade()
                    .override(200, 200).into((ImageView) helper.getView(R.id.adapter_booking_text_img_01));
        } else {
            Glide.with(mContext).load(item.getImg())
                    .error(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_image)
                    .crossFade()
                    .override(200, 400).into((ImageView) helper.getView(R.id.adapter_booking_text_img_01));
        }

        helper.setText(R.id.adapter_booking_text_text_01, item.getName()); //set text viewpoint
        // The price is concatenated as it is, so a null price shows as "null起".
        helper.setText(R.id.adapter_booking_text_text_02,item.getSelling_price()+"起");
    }
}
