/*
 * Fills adapter_mee_super_fragment_query rows from a list of query results, showing two times, an
 * optional day count and three lines built from paired fields. The two-argument constructor fixes
 * the layout. The list-only and layout-only constructors pass their single argument straight to
 * BaseQuickAdapter.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.MeeSuperfragmentQueryBean;

import java.util.List;

public class MeeSuperfragmentQueryAdapter extends BaseQuickAdapter<MeeSuperfragmentQueryBean.DataBean
        , BaseViewHolder> {


    /**
     * layoutResId is not used; this constructor always uses adapter_mee_super_fragment_query.
     */
    public MeeSuperfragmentQueryAdapter(int layoutResId, @Nullable List<MeeSuperfragmentQueryBean.DataBean> data) {
        super(R.layout.adapter_mee_super_fragment_query, data);
    }

    public MeeSuperfragmentQueryAdapter(@Nullable List<MeeSuperfragmentQueryBean.DataBean> data) {
        super(data);
    }


    public MeeSuperfragmentQueryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeeSuperfragmentQueryBean.DataBean item) {
        helper.setText(R.id.mee_super_fragment_query_item_text_a, item.getDeptim());
        helper.setText(R.id.mee_super_fragment_query_item_text_b, item.getArrtim());

        // The day text is cleared first and set only for a non-null, non-empty arrday. For example, "1" shows "1天".
        helper.setText(R.id.mee_super_fragment_query_item_text_c, "");
        if (item.getArrday() != null) {
            if (item.getArrday().length() != 0) {
                helper.setText(R.id.mee_super_fragment_query_item_text_c, item.getArrday() + "天");
            }
        }

        // Each of these lines joins two fields with a space, or two spaces for the last one; a
        // null field appears as the text "null".
        helper.setText(R.id.mee_super_fragment_query_item_name_a
                , item.getStart_apt_cnname() + " " + item.getDepterm());

        helper.setText(R.id.mee_super_fragment_query_item_name_b, item.getEnd_apt_cnname() + " " + item.getArrterm());

        helper.setText(R.id.mee_super_fragment_query_item_mdd
                , item.getCarrier_cnname() + "  " + item.getFfltno());


    }
}
