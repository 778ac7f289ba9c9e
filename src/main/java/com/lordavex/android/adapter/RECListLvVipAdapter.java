/*
 * Binds each user record to a row showing a rounded avatar, the user name and a line with the
 * counts of countries and cities visited. The avatar is loaded as a bitmap through Glide with both
 * the memory and disk caches bypassed, so it is fetched again on every bind and requested at
 * 200×200 pixels.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.activity.util.CornerTransform;
import com.lordavex.android.bean.RECListLvVipBean;

import java.util.List;

public class RECListLvVipAdapter extends BaseQuickAdapter<RECListLvVipBean.DataBean, BaseViewHolder> {

    public  RECListLvVipAdapter(int layoutResId,  @Nullable List<RECListLvVipBean.DataBean> data) {
        super(R.layout.rec_list_lv_vip_adapter_item, data);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, RECListLvVipBean.DataBean item) {

        // The corner radius is 100 dp converted to pixels for the current screen.
        CornerTransform transformation = new CornerTransform(mContext, dip2px(mContext, 100));
        //设置图片圆角角度
        transformation.setExceptCorner(false, false, false, false);
        Glide.with(mContext).load(item.getIcon()).asBitmap().skipMemoryCache(true)
                .placeholder(R.drawable.default_heard)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transformation)
                .override(200, 200).into((ImageView)helper.getView(R.id.lv_vip_img));
        helper.setText(R.id.lv_vip_text_name, item.getUser_name());
        // Reads "去过N个国家  M个城市": the country count, two spaces, then the city count.
        helper.setText(R.id.lv_vip_text_cont,"去过"+item.getCurrent_state_num()+"个国家" + "  " +item.getCity_num()+"个城市");

    }

    /**
     * Rounds dp times screen density to the nearest pixel for positive input; e.g. 100 dp at
     * density 2.0 gives 200.5, which the cast truncates to 200.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
