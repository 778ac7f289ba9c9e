/*
 * Fills each shared-trip card with an image count, location, text, author name, favour count and
 * favour icon, then loads the first thumbnail and a rounded author avatar with Glide. The
 * thumbnails arrive as one comma-separated string, which both countStr and the first-image split
 * read. The favour icon is registered as a child click target, so the host's item-child click
 * listener receives taps on it.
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
import com.lordavex.android.bean.BookingHomePageNotoLXJYBean;

import java.util.List;

public class BookingHomePageNotoLXJYAdapter extends BaseQuickAdapter<BookingHomePageNotoLXJYBean.DataBean, BaseViewHolder> {

    public BookingHomePageNotoLXJYAdapter(int layoutResId, @Nullable List<BookingHomePageNotoLXJYBean.DataBean> data) {
        super(R.layout.book_home_page_lxjy_adapter_itme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookingHomePageNotoLXJYBean.DataBean item) {
        // countStr(...) gives the image count before "图" is appended, so two matches show "2图".
        helper.setText(R.id.booki_home_yy_text_01, countStr(item.getThumb_imgs(), "http://res") + "图");
        helper.setText(R.id.booki_home_yy_text_02, item.getShare_addr());
        helper.setText(R.id.booki_home_yy_text_03, item.getContent());
        helper.setText(R.id.booki_home_yy_text_04, item.getUser_name());
        helper.setText(R.id.booki_home_yy_text_05, String.valueOf(item.getFavour_count()));
        // Only an is_favour of "1" shows appicon20180719_7; any other value shows
        // appicon20180719_6.
        if (item.getIs_favour().equals("1")) {
            helper.setBackgroundRes(R.id.za_66, R.drawable.appicon20180719_7);
        } else {
            helper.setBackgroundRes(R.id.za_66, R.drawable.appicon20180719_6);
        }
        helper.addOnClickListener(R.id.za_66);




        // With several URLs, such as "a.jpg,b.jpg", only the text before the first comma ("a.jpg")
        // is loaded; a single URL is loaded whole.
        if (item.getThumb_imgs().contains(",")) {
            Glide.with(mContext).load(item.getThumb_imgs().substring(0, item.getThumb_imgs().indexOf(",")))
                    .fitCenter()
                    .into((ImageView) helper.getView(R.id.booki_home_yy_iamg_01));
        } else {

            Glide.with(mContext).load(item.getThumb_imgs())
                    .fitCenter()
                    .into((ImageView) helper.getView(R.id.booki_home_yy_iamg_01));
        }
        // The corner radius is 100dp converted to pixels for this screen's density.
        CornerTransform transformation = new CornerTransform(mContext, dip2px(mContext, 100));
        transformation.setExceptCorner(false, false, false, false);
        // The avatar skips both the memory cache and the disk cache, so it is fetched and decoded
        // afresh on every bind.
        Glide.with(mContext).load(item.getIcon()).asBitmap().skipMemoryCache(true)
                .placeholder(R.drawable.default_heard)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transformation)
                .override(200, 200)
                .into((ImageView) helper.getView(R.id.iamg_name_t));

    }

    public static int dip2px(Context context, float dpValue) {
        // Multiplies by the display density and adds 0.5 before truncating, which rounds to the
        // nearest pixel. For example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // Counts the occurrences of str in strInit
    public static int countStr(String strInit, String str) {
        // Each match is counted and the search resumes just after it, so matches never overlap.
        // For example, "ab-ab" with "ab" gives 1 + countStr("-ab") = 1 + 1 + countStr("") = 2.
        int i = 0;
        if ((strInit.indexOf(str) != -1) && strInit.indexOf(str) != -1) {
            String subStr = strInit.substring(strInit.indexOf(str) + str.length());
            i = 1 + countStr(subStr, str);
        }
        return i;
    }
}
