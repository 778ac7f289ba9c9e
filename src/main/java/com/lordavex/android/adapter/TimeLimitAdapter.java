/*
 * Binds each TimeLimitBean.DataBean to a row of layout_time_limit_adapter_item, and
 * BaseQuickAdapter calls convert for each item shown. convert loads the goods image with Glide and
 * shows the name and the selling price followed by 起. It shows a discount label only when the app
 * cut price is above zero.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.TimeLimitBean;

import java.util.List;

public class TimeLimitAdapter extends BaseQuickAdapter<TimeLimitBean.DataBean, BaseViewHolder> {

    public TimeLimitAdapter(int layoutResId, @Nullable List<TimeLimitBean.DataBean> data) {
        super(R.layout.layout_time_limit_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeLimitBean.DataBean item) {

        // The image is cached on disk in every form and shows default_image while loading or on
        // failure. It is resized to 200 by 200 pixels before display.
        Glide.with(mContext).load(item.getGoods_img())
                .error(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_image)
                .crossFade()
                .override(200, 200)
                .into((ImageView) helper.getView(R.id.adapter_booking_text_img_01));

        helper.setBackgroundRes(R.id.booking_home_list_header_xian_relayout_666, R.drawable.booking_home_list_header_xian_ll_10);
        helper.setText(R.id.adapter_booking_text_text_01, item.getName());
        helper.setText(R.id.adapter_booking_text_text_02, item.getSelling_price() + "起");

        // setGone with true keeps the label visible and false removes it from the layout. For
        // example, a cut price of 20 shows app_cut_price_desc, while 0 or a negative value hides
        // the label.
        if (Double.valueOf(item.getApp_cut_price()) > 0) {
            helper.setGone(R.id.time_limit_mner, true);
            helper.setText(R.id.time_limit_mner, item.getApp_cut_price_desc());
        } else {
            helper.setGone(R.id.time_limit_mner, false);
        }

    }
}
