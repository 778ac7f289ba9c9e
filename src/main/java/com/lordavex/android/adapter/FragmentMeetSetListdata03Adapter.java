/*
 * Binds each host-airport entry nested in FragmentMeetSetList02Bean to one list row through
 * BaseQuickAdapter, writing the entry's apt_cnname into a single text view.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.FragmentMeetSetList02Bean;

import java.util.List;

public class FragmentMeetSetListdata03Adapter extends BaseQuickAdapter<FragmentMeetSetList02Bean.DataBean.HostAirportsBean,BaseViewHolder> {
    public FragmentMeetSetListdata03Adapter(int layoutResId, @Nullable List<FragmentMeetSetList02Bean.DataBean.HostAirportsBean> data) {
        super(R.layout.fragment_meet_set_list_adapter_item_02, data);
    }

    public FragmentMeetSetListdata03Adapter(@Nullable List<FragmentMeetSetList02Bean.DataBean.HostAirportsBean> data) {
        super(data);
    }

    public FragmentMeetSetListdata03Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FragmentMeetSetList02Bean.DataBean.HostAirportsBean item) {
        // setText replaces the text on every bind, so a recycled row shows only the airport now
        // bound to it.
        helper.setText(R.id.fragment_meet_set_list_mdd_bean_text_item_list_01,item.getApt_cnname());
    }
}
