/*
 * Shows each host city's name, taken from getCityCnname, as a row of a BaseQuickAdapter list.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.FragmentMeetSetListBean;

import java.util.List;

public class FragmentMeetSetList02Adapter extends BaseQuickAdapter<FragmentMeetSetListBean.DataBean.HostCityBean, BaseViewHolder> {

    /**
     * Always inflates fragment_meet_set_list_adapter_item_02 whatever layoutResId is passed; only
     * the constructor that takes just a layoutResId lets the caller choose the row layout.
     */
    public FragmentMeetSetList02Adapter(int layoutResId, @Nullable List<FragmentMeetSetListBean.DataBean.HostCityBean> data) {
        super(R.layout.fragment_meet_set_list_adapter_item_02, data);
    }

    public FragmentMeetSetList02Adapter(@Nullable List<FragmentMeetSetListBean.DataBean.HostCityBean> data) {
        super(data);
    }

    public FragmentMeetSetList02Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FragmentMeetSetListBean.DataBean.HostCityBean item) {
        helper.setText(R.id.fragment_meet_set_list_mdd_bean_text_item_list_01, item.getCityCnname());
    }
}
