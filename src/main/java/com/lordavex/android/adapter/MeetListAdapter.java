/*
 * Binds product entries from a MeetFragmentBean to adapter_meet_list rows. It shows name, market
 * price, sales and selling price, and loads the image with Glide into adapter_meet_list_img.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.MeetFragmentBean;

import java.util.List;

public class MeetListAdapter extends BaseQuickAdapter<MeetFragmentBean.DataBean, BaseViewHolder> {


    /**
     * The layout is always adapter_meet_list, whatever layoutResId is passed; the other two
     * constructors hand their argument to BaseQuickAdapter unchanged.
     */
    public MeetListAdapter(int layoutResId, @Nullable List<MeetFragmentBean.DataBean> data) {
        super(R.layout.adapter_meet_list, data);
    }

    public MeetListAdapter(@Nullable List<MeetFragmentBean.DataBean> data) {
        super(data);
    }

    public MeetListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetFragmentBean.DataBean item) {
        helper.setText(R.id.adapter_meet_list_titl, item.getName());
        helper.setText(R.id.adapter_meet_list_market_price, item.getMarket_price());
        helper.setText(R.id.adapter_meet_list_sales, item.getSales());
        helper.setText(R.id.adapter_meet_list_selling_price, item.getSelling_price());
        helper.setText(R.id.adapter_meet_list_selling_price, item.getSelling_price());

        // Glide skips the disk cache, so the image may be downloaded again on each bind. It is
        // sized at 200 by 200 pixels, and wait_comment is shown if loading fails.
        Glide.with(mContext)
                .load(item.getImg())
                .error(R.drawable.wait_comment)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(200,200)
                .into((ImageView) helper.getView(R.id.adapter_meet_list_img));
    }
}
