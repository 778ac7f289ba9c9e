/*
 * Binds green-party activity items in a WhiteAdapter list. Each row gets a banner image sized from
 * nearly the full screen width, an ongoing or ended badge, a title and a price. The banner loads
 * through Universal Image Loader with options built once per adapter instance. Tapping a row opens
 * the product detail screen when the item has a goods id.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.framework.android.adapter.WhiteAdapter;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.DynamicSizeUtils;
import com.framework.android.tool.ScreenUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.WhiteViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.INTERACTIVE_GREEN_ITEM;

import java.util.List;

public class InteractiveAreaGreenPartyAdapter extends WhiteAdapter {
    private static final String TAG = "InteractiveAreaShareAdapter";

    private Handler parentHandler;

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions option;
    private int width;

    {
        // Loading, an empty address and a failed load all show default_image. Images are cached in
        // memory and on disk, decoded as RGB_565 (half the memory of ARGB_8888, with no alpha),
        // and drawn with corners rounded by 5 dp.
        option = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image).showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(DensityUtils.dp2px(LordavexApplication.getContext(), 5))).build();
    }

    public InteractiveAreaGreenPartyAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
        width = ScreenUtils.getDisplayMetricsWidth() - DensityUtils.dp2px(context, 8);

    }

    @Override
    public void initialize(WhiteViewHolder holder, Object item, int position) {
        final INTERACTIVE_GREEN_ITEM mItem = (INTERACTIVE_GREEN_ITEM) item;

        holder.setPosition(position);
        holder.getView(R.id.wrap_all).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rows with a blank goods_id ignore the tap; context is cast to Activity, so the
                // adapter must be created with an Activity.
                if (!StringUtils.isBlank(mItem.goods_id))
                    ProductDetailActivity.startActivity((Activity) context, mItem.goods_id, "21", "222");
            }
        });
        // The two sizes passed are width and width * 300 / 594 with integer division, a 594 by 300
        // proportion. For example, a width of 1072 px gives 1072 * 300 / 594 = 541 px.
        DynamicSizeUtils.setHeightAndWidth(context, holder.getView(R.id.activeimg), width * 300 / 594, width);

        imageLoader.displayImage(mItem.thumb, (ImageView) holder.getView(R.id.activeimg), option);
        // The badge is set on every bind from the item's ongoing flag, so a recycled row never
        // keeps the previous item's badge.
        if (((INTERACTIVE_GREEN_ITEM) item).ongoing)
            holder.setImageResource(R.id.activeimgflag, R.drawable.activebeing);
        else
            holder.setImageResource(R.id.activeimgflag, R.drawable.activeend);
        holder.setText(R.id.title, mItem.goods_name);
        holder.setText(R.id.price, mItem.shop_price);

    }
}
