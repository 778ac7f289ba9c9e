package com.lordavex.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.HeaderProductDetailBean;

import java.util.List;

/**
 * Brief lines of the product detail header: each line's title and its value, e.g. "集合地点" next to
 * the meeting place.
 */
public class HeaderpdetailtextRecyclerCaViewxAdapter extends BaseQuickAdapter<HeaderProductDetailBean.DataBean.BriefBean, BaseViewHolder> {

    public HeaderpdetailtextRecyclerCaViewxAdapter(int layoutResId, @Nullable List<HeaderProductDetailBean.DataBean.BriefBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeaderProductDetailBean.DataBean.BriefBean item) {
        helper.setText(R.id.text_01, item.getTi_title());
        helper.setText(R.id.text_02, item.getValue());
    }
}
