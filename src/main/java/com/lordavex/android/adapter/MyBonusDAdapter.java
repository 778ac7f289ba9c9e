/*
 * Binds bonus entries from a MyBonusBean to adapter_my_bonusd rows. Each row shows the formatted
 * amount, the type name, the minimum amount after the 最小定金金额 label, and the send date range joined
 * by a hyphen.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.MyBonusBean;

import java.util.List;

public class MyBonusDAdapter extends BaseQuickAdapter<MyBonusBean.DataBean, BaseViewHolder> {


    /**
     * The layout is always adapter_my_bonusd, whatever layoutResId is passed.
     */
    public MyBonusDAdapter(int layoutResId, @Nullable List<MyBonusBean.DataBean> data) {
        super(R.layout.adapter_my_bonusd, data);
    }

    public MyBonusDAdapter(@Nullable List<MyBonusBean.DataBean> data) {
        super(data);
    }

    public MyBonusDAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBonusBean.DataBean item) {
        helper.setText(R.id.adapter_my_bonusd_text_01, item.getBonus_money_formated());
        helper.setText(R.id.adapter_my_bonusd_text_02, item.getType_name());
        helper.setText(R.id.adapter_my_bonusd_text_03, "最小定金金额" + item.getMin_goods_amount());
        helper.setText(R.id.adapter_my_bonusd_text_04, item.getSend_startdate() + "-" + item.getSend_enddate());
        // Registers the row's button as a child click target; BaseQuickAdapter reports its taps
        // through the adapter's item child click listener, with the row position.
        helper.addOnClickListener(R.id.adapter_my_bonusd_button_post);
    }
}
