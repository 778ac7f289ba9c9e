/*
 * Binds each result's name and formatted address into the two text views of a row in a
 * BaseQuickAdapter list.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.FragmentMeetSetDDListABCBean;

import java.util.List;

public class FragmentMeetSetDDListABCAdapter extends BaseQuickAdapter<FragmentMeetSetDDListABCBean.DataBean.ResultsBean, BaseViewHolder> {

    /**
     * Uses the fixed adapter_fragment_meet_set_dd_list_abc layout whatever layoutResId is passed;
     * the other constructors leave the layout to the given id or to the base class.
     */
    public FragmentMeetSetDDListABCAdapter(int layoutResId, @Nullable List<FragmentMeetSetDDListABCBean.DataBean.ResultsBean> data) {
        super(R.layout.adapter_fragment_meet_set_dd_list_abc, data);
    }

    public FragmentMeetSetDDListABCAdapter(@Nullable List<FragmentMeetSetDDListABCBean.DataBean.ResultsBean> data) {
        super(data);
    }

    public FragmentMeetSetDDListABCAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FragmentMeetSetDDListABCBean.DataBean.ResultsBean item) {
        helper.setText(R.id.adapter_fragment_meet_set_dd_list_abc_text, item.getName());
        helper.setText(R.id.adapter_fragment_meet_set_dd_list_abc_text_02, item.getFormatted_address());
    }
}
