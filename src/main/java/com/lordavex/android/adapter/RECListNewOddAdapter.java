/*
 * Binds each entry to a row with its title, favour and read counts, a dot-formatted date and an
 * image whose corners are rounded by CornerTransform. The image bypasses Glide's memory and disk
 * caches, so it is loaded again on every bind.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.android.tool.TimeUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.util.CornerTransform;
import com.lordavex.android.bean.RECListNewOddBean;

import java.util.List;

public class RECListNewOddAdapter extends BaseQuickAdapter<RECListNewOddBean.DataBean, BaseViewHolder> {

    public RECListNewOddAdapter(int layoutResId, @Nullable List<RECListNewOddBean.DataBean> data) {
        super(R.layout.rec_list_new_add_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RECListNewOddBean.DataBean item) {
        helper.setText(R.id.tvTitle,item.getTitle()); //set text
        helper.setText(R.id.tvFavourCount,item.getFavour_count()); //set text
        helper.setText(R.id.tvReadCount,item.getReaded_count()); //set text
        // add_time is parsed as a whole number and multiplied by 1000 before formatting; e.g.
        // "1500" becomes 1500000L. A null or non-numeric value throws NumberFormatException and
        // the row is left half filled.
        helper.setText(R.id.tvTime, TimeUtils.getTime(Long.parseLong(item.getAdd_time()) * 1000L, TimeUtils.DATE_FORMAT_DATE_DOT));
        // The radius is 8 dp in pixels; setExceptCorner gets true for its last two arguments here,
        // unlike the all-false call in the VIP list adapter.
        CornerTransform transformation = new CornerTransform(mContext, dip2px(mContext, 8));
        //设置图片圆角角度
        transformation.setExceptCorner(false, false, true, true);
        Glide.with(mContext).load(item.getFile_url()).asBitmap().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transformation)
                .into((ImageView)helper.getView(R.id.activeimg));
    }

    /**
     * Same rounding as the other adapters; e.g. 8 dp at density 1.5 gives 12.5, which is cast down
     * to 12.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
