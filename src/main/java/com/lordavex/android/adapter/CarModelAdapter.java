/*
 * Binds each car type to a car_model_adapter_item row: name, seat and luggage counts, reference
 * model, formatted price and two images loaded at 200x200.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.CarModelBean;

import java.util.List;

public class CarModelAdapter extends BaseQuickAdapter<CarModelBean.DataBean, BaseViewHolder> {
    public CarModelAdapter(int layoutResId, @Nullable List<CarModelBean.DataBean> data) {
        super(R.layout.car_model_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarModelBean.DataBean item) {
        helper.setText(R.id.car_model_adapter_ite_text_01, item.getCar_type_name());
        // The counts get unit suffixes appended, so a limit of 4 seats shows "4人" and 2 bags show
        // "2行李".
        helper.setText(R.id.car_model_adapter_ite_text_02, item.getLimit_sitting() + "人");
        helper.setText(R.id.car_model_adapter_ite_text_03, item.getLuggage_count() + "行李");
        helper.setText(R.id.car_model_adapter_ite_img_06, "参考车型：" + item.getReference());
        helper.setText(R.id.car_model_adapter_ite_text_04, item.getGoods_price_format());
        // The img_01 view is registered for child clicks, and its background is chosen below from
        // the page field of the row's item on every bind.
        helper.addOnClickListener(R.id.car_model_adapter_ite_img_01);

        Glide.with(mContext).load(item.getImagea())
                .override(200, 200)
                .into((ImageView) helper.getView(R.id.car_model_adapter_ite_img_04));
        Glide.with(mContext).load(item.getImageb())
                .override(200, 200)
                .into((ImageView) helper.getView(R.id.car_model_adapter_ite_img_05));

        // A page of 1 shows appicon20180423_6 and any other value shows appicon20180423_7. The
        // item is read again from mData at the holder's position.
        if (mData.get(helper.getPosition()).getPage() == 1) {
            helper.setBackgroundRes(R.id.car_model_adapter_ite_img_01, R.drawable.appicon20180423_6);
        } else {
            helper.setBackgroundRes(R.id.car_model_adapter_ite_img_01, R.drawable.appicon20180423_7);
        }
    }
}
