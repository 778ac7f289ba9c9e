/*
 * Fills trip rows for a BaseQuickAdapter list of TripBean.DataBean. convert writes four bean
 * fields into text views and registers four child views for clicks. BaseQuickAdapter reports those
 * clicks through its item-child click listener, so the host decides what each one does.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.TripBean;

import java.util.List;

/**
 * 旅行列表适配器
 */

public class TripAdapter extends BaseQuickAdapter<TripBean.DataBean, BaseViewHolder> {

    public TripAdapter(int layoutResId, @Nullable List<TripBean.DataBean> data) {
        super(R.layout.adapter_list_trip, data);
    }

    public TripAdapter(@Nullable List<TripBean.DataBean> data) {
        super(data);
    }

    public TripAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * adapter_list_trip_ll_01 and adapter_list_trip_button_01 are both registered for order
     * details, and the host tells their clicks apart by view id.
     */
    @Override
    protected void convert(BaseViewHolder helper, TripBean.DataBean item) {
        //订单日期
        helper.setText(R.id.adapter_list_trip_data, item.getFormat_min_svr_date());
        //定制旅程标题
        helper.setText(R.id.adapter_list_trip_trip, item.getGoods_attr());
        //服务商名
        helper.setText(R.id.adapter_list_trip_server, item.getGoods_name());
        //出发地和目的地
        helper.setText(R.id.adapter_list_trip_tv_objective, item.getDest_name());
        //订单详情
        helper.addOnClickListener(R.id.adapter_list_trip_ll_01);
        //取消订单
        helper.addOnClickListener(R.id.adapter_list_trip_button_03);
        //评价
        helper.addOnClickListener(R.id.adapter_list_trip_button_02);
        //订单详情
        helper.addOnClickListener(R.id.adapter_list_trip_button_01);
    }

}
