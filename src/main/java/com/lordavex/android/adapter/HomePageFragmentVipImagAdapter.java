/*
 * Fills each row of a VIP list with the user's name and an icon. Glide loads the icon from the
 * item's icon address, passes it through a CornerTransform and draws it into the row's
 * head-portrait view.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.activity.util.CornerTransform;
import com.lordavex.android.bean.HomePageFragmentVipImagBean;

import java.util.List;

public class HomePageFragmentVipImagAdapter extends BaseQuickAdapter<HomePageFragmentVipImagBean.DataBean,BaseViewHolder> {
    public HomePageFragmentVipImagAdapter(int layoutResId, @Nullable List<HomePageFragmentVipImagBean.DataBean> data) {
        super(R.layout.home_page_fragment_vip_img_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageFragmentVipImagBean.DataBean item) {
        //加载圆形图
        helper.setText(R.id.home_page_text_head_portrait,item.getUser_name());
        CornerTransform transformation = new CornerTransform(mContext,100f);
        transformation.setExceptCorner(false,false,false,false);
        // asBitmap comes before transform so the transformation works on a decoded bitmap, and
        // default_heard fills the view until Glide delivers it.
        Glide.with(mContext).load(item.getIcon())
                .asBitmap()
                .transform(transformation)
                .placeholder(R.drawable.default_heard)
                .into((ImageView) helper.getView(R.id.home_page_img_head_portrait));
    }

}
