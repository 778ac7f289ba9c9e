/*
 * Renders a list of commodity log entries through BaseQuickAdapter. Each row shows the entry's
 * formatted time and action note. The first row gets a different marker background, and the last
 * row hides one connector view.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.CommodityLogBean;

import java.util.List;

public class CommoditLogAdapter extends BaseQuickAdapter<CommodityLogBean.DataBean.LogListBean,BaseViewHolder> {
    /**
     * The layoutResId argument is ignored; this constructor always uses adapter_commodit_log.
     */
    public CommoditLogAdapter(int layoutResId, @Nullable List<CommodityLogBean.DataBean.LogListBean> data) {
        super(R.layout.adapter_commodit_log, data);
    }

    public CommoditLogAdapter(@Nullable List<CommodityLogBean.DataBean.LogListBean> data) {
        super(data);
    }

    public CommoditLogAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Delegates unchanged, so types come from BaseQuickAdapter itself.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityLogBean.DataBean.LogListBean item) {
        helper.setText(R.id.commodit_log_text_01, item.getLog_time_formated());
        helper.setText(R.id.adapter_commodit_log_text_02, item.getAction_note());
        // Example with three entries: position 0 gets appicon20180704_18, and positions 1 and 2
        // get appicon20180704_19.
        if (helper.getPosition() == 0) {
            helper.setBackgroundRes(R.id.adapter_commodit_log_img_99, R.drawable.appicon20180704_18);
        }else{
            helper.setBackgroundRes(R.id.adapter_commodit_log_img_99, R.drawable.appicon20180704_19);
        }
        // setGone(id, false) makes the view GONE and true makes it VISIBLE. Only the last
        // position, mData.size() - 1, hides it, and every other row turns it back on because rows
        // are recycled.
        if (mData.size()-1==helper.getPosition()) {
            helper.setGone(R.id.adapter_commodit_log_img_46454, false);
        }else{
            helper.setGone(R.id.adapter_commodit_log_img_46454, true);
        }

    }
}
