/*
 * Lists a product's properties as rows, each showing the property name with a trailing colon in
 * one text view and its value in a second.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.HeaderProductDetailBean;

import java.util.List;

public class HeaderpdetailtextRecyclerViewxAdapter extends BaseQuickAdapter<HeaderProductDetailBean.DataBean.PropertiesBean,BaseViewHolder> {

    public HeaderpdetailtextRecyclerViewxAdapter(int layoutResId, @Nullable List<HeaderProductDetailBean.DataBean.PropertiesBean> data) {
        super(R.layout.header_p_detail_text_rec_adapter_item, data);
    }
@Override
    protected void convert(BaseViewHolder helper, HeaderProductDetailBean.DataBean.PropertiesBean item) {
     // The colon is appended here, so a name of "Size" shows as "Size:"; a null name would show as
     // "null:" through string concatenation.
     helper.setText(R.id.text_01,item.getName()+":");
     helper.setText(R.id.text_02,item.getValue());
    }

}
