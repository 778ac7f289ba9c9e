/*
 * Binds the rank entries of a MedalBean to medal_adapter_item rows, showing each rank's name in
 * title_1 and loading one of its two icons into image_1 with Glide.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.MedalBean;

import java.util.List;

public class Medal2Adapter extends BaseQuickAdapter<MedalBean.DataBean.RanksBean, BaseViewHolder> {


    /**
     * The layout is always medal_adapter_item, whatever layoutResId is passed.
     */
    public Medal2Adapter(int layoutResId, @Nullable List<MedalBean.DataBean.RanksBean> data) {
        super(R.layout.medal_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean.DataBean.RanksBean item) {

        helper.setText(R.id.title_1, item.getName());


        // Status "1" selects icon_y and any other value selects icon_n; both branches load into
        // the same image view, so a recycled row's image is always replaced.
        if (item.getStatus().equals("1")) {
            Glide.with(mContext)
                    .load(item.getIcon_y())
                    .into((ImageView) helper.getView(R.id.image_1));
        }else {

            Glide.with(mContext)
                    .load(item.getIcon_n())
                    .into((ImageView) helper.getView(R.id.image_1));

        }
    }
}
