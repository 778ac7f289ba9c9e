/*
 * Binds each order entry of a MaidBean to a maid_adapter_item row, setting the five text fields
 * from the entry's name, invite time, amount, amount time and amount status; BaseQuickAdapter
 * calls convert once for each row it binds.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.MaidBean;

import java.util.List;

public class MaidAdapter extends BaseQuickAdapter<MaidBean.DataBean.OrderListBean, BaseViewHolder> {


    /**
     * The row layout is always maid_adapter_item, whatever layoutResId is passed.
     */
    public MaidAdapter(int layoutResId, @Nullable List<MaidBean.DataBean.OrderListBean> data) {
        super(R.layout.maid_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaidBean.DataBean.OrderListBean item) {

        helper.setText(R.id.maid_adapter_text_01, item.getOrder_user_name());
        helper.setText(R.id.maid_adapter_text_02, item.getInvite_time_show());

        helper.setText(R.id.maid_adapter_text_03,String.valueOf(item.getAmount()));
        helper.setText(R.id.maid_adapter_text_04, item.getAmount_time_show());
        helper.setText(R.id.maid_adapter_text_05, item.getAmount_status_show());

    }
}
