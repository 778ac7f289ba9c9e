/*
 * Fills a list of bonus entries, each row showing the type name and the formatted bonus amount. It
 * picks one of two background images depending on the entry's page value. The row layout is fixed
 * inside the constructor.
 */
package com.lordavex.android.application;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.VehicleOrderMoneyBean;

import java.util.List;

public class VehicleOrderMonyAdapter extends BaseQuickAdapter<VehicleOrderMoneyBean.DataBean.BonusBean, BaseViewHolder>{
    public VehicleOrderMonyAdapter(int layoutResId, @Nullable List<VehicleOrderMoneyBean.DataBean.BonusBean> data) {
        super(R.layout.vehicle_order_mony_adapter_time,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, VehicleOrderMoneyBean.DataBean.BonusBean item) {
        // Row fields come straight from the bean; a null getter value is passed on to setText
        // unchanged.
        helper.setText(R.id.vehicle_order_mony_adapter_time_text_01,item.getType_name());

        helper.setText(R.id.vehicle_order_mony_adapter_time_text_02,item.getBonus_money_formated());

        // Page 1 gets the appicon20180423_6 background and any other page value gets _7. The entry
        // is looked up again in mData by the holder's position.
        if(mData.get(helper.getPosition()).getPage() ==1){
           helper.setBackgroundRes(R.id.car_model_adapter_ite_img_01,R.drawable.appicon20180423_6);
        }else{
            helper.setBackgroundRes(R.id.car_model_adapter_ite_img_01,R.drawable.appicon20180423_7);
        }

    }
}
