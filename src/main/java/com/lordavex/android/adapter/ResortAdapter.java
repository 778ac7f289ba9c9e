/*
 * Binds each resort item to a row holding two alternative image views, a name and a selling price
 * followed by "起". The name decides which image view is shown. The picture is loaded only into
 * that view, with disk caching, a default placeholder and error image, and a cross-fade.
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

public class ResortAdapter extends BaseQuickAdapter<ResortBean.DataBean, BaseViewHolder> {

    public ResortAdapter(int layoutResId, @Nullable List<ResortBean.DataBean> data) {
        super(R.layout.resort_data_list_adapter_itme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResortBean.DataBean item) {

        // Both visibilities are set on every bind because rows are recycled. setGone(id, true)
        // shows a view and false hides it, so items without "保险" use img_01 and the rest use
        // img_02.
        if (!item.getName().contains("保险")) {
            helper.setGone(R.id.adapter_booking_text_img_02,false);
            helper.setGone(R.id.adapter_booking_text_img_01,true);
            Glide.with(mContext).load(item.getImg())
                    .error(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_image)
                    .crossFade()
                    .override(200, 200).into((ImageView) helper.getView(R.id.adapter_booking_text_img_01));
        } else {
            helper.setGone(R.id.adapter_booking_text_img_01,false);
            helper.setGone(R.id.adapter_booking_text_img_02,true);
            // Uses the same 200×200 request and options as the other branch; only the target view
            // differs.
            Glide.with(mContext).load(item.getImg())
                    .error(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_image)
                    .crossFade()
                    .override(200, 200).into((ImageView) helper.getView(R.id.adapter_booking_text_img_02));
        }

        helper.setText(R.id.adapter_booking_text_text_01, item.getName()); //set text viewpoint
        // A null price would display as "null起".
        helper.setText(R.id.adapter_booking_text_text_02,item.getSelling_price()+"起");
    }
}
