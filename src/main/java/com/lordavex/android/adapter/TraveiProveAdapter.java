/*
 * Shows each ImageListBean of a transfer order as one image in a travei_prove_imag_list row.
 * BaseQuickAdapter calls convert for each item, and convert hands the bean's URL to Glide to load
 * into the row's image view.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.TransferOrederSFragmentBean;

import java.util.List;

public class TraveiProveAdapter extends BaseQuickAdapter<TransferOrederSFragmentBean.DataBean.ImageListBean, BaseViewHolder> {

    public TraveiProveAdapter(int layoutResId, @Nullable List<TransferOrederSFragmentBean.DataBean.ImageListBean> data) {
        super(R.layout.travei_prove_imag_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferOrederSFragmentBean.DataBean.ImageListBean item) {
        Glide.with(mContext).load(item.getUrl()).into((ImageView) helper.getView(R.id.item_iamg_01));
    }
}
