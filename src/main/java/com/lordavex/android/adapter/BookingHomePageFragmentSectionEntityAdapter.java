/*
 * Shows strategy goods in a grid where items of type "1" render as wide banner images and all
 * others as thumbnail cards with a name and a starting price. When the adapter is attached to its
 * RecyclerView, it posts to the getStrategyGoods endpoint, parses the reply with Gson and keeps
 * the listAll entries in datas. Those fetched entries drive a span lookup installed on a
 * GridLayoutManager, so each cell's width follows the type at the same position in datas.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.bean.BookingHomePageFragmentSectionEntityBean;
import com.lordavex.android.consts.UrlConst;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BookingHomePageFragmentSectionEntityAdapter extends BaseQuickAdapter<BookingHomePageFragmentSectionEntityBean.DataBean.ListAllBean, BaseViewHolder> {

    /**
     * Holds the whole parsed reply; only its listAll entries are read afterwards.
     */
    private BookingHomePageFragmentSectionEntityBean bookingHomePageFragmentSectionEntityBean;
    /**
     * Starts as an empty list and is replaced wholesale by the fetched list, which the span lookup
     * indexes by adapter position.
     */
    private List<BookingHomePageFragmentSectionEntityBean.DataBean.ListAllBean> datas = new ArrayList<>();

    public BookingHomePageFragmentSectionEntityAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BookingHomePageFragmentSectionEntityAdapter(int layoutResId, @Nullable List<BookingHomePageFragmentSectionEntityBean.DataBean.ListAllBean> data) {
        super(R.layout.adapter_booking_home_page_fragment_text, data);
    }

    public BookingHomePageFragmentSectionEntityAdapter(@Nullable List<BookingHomePageFragmentSectionEntityBean.DataBean.ListAllBean> data) {
        super(data);
    }

    /**
     * Every view type inflates adapter_booking_home_page_fragment_text, so banner and card rows
     * share one layout and convert decides which image view to fill.
     */
    @Override

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_booking_home_page_fragment_text, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookingHomePageFragmentSectionEntityBean.DataBean.ListAllBean item) {
        // Type "1" loads the goods image into the banner view at 600x180 with no placeholder. Any
        // other type fills the thumbnail view at 200x200, using default_image as both placeholder
        // and error image. It also sets the name and the minimum price followed by "起", so "99"
        // shows as "99起".
        if (item.getType().equals("1")) {

            Glide.with(mContext).load(item.getGoods_img())
                    .override(600, 180)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into((ImageView) helper.getView(R.id.adapter_booking_text_img_02));
        } else {
            Glide.with(mContext).load(item.getGoods_img())
                    .error(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_image)
                    .crossFade()
                    .override(200, 200)
                    .into((ImageView) helper.getView(R.id.adapter_booking_text_img_01));
            helper.setBackgroundRes(R.id.booking_home_list_header_xian_relayout_666, R.drawable.booking_home_list_header_xian_ll_10);

            helper.setText(R.id.adapter_booking_text_text_01, item.getGoods_name());
            helper.setText(R.id.adapter_booking_text_text_02, item.getMin_price_frommat() + "起");
        }

    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The request fires on each attach and its reply arrives asynchronously. The span lookup
        // is therefore installed only after the response arrives, and until then the grid lays out
        // with its existing span sizes.
        OkHttpUtils
                .post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + "/strategy/getStrategyGoods")
                .build()
                .execute(new StringCallback() {
                    // A failed request changes nothing: datas stays as it was and no lookup is
                    // installed.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        bookingHomePageFragmentSectionEntityBean = gson.fromJson(response, BookingHomePageFragmentSectionEntityBean.class);
                        datas = bookingHomePageFragmentSectionEntityBean.getData().getListAll();
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        // Only a GridLayoutManager gets a span lookup; with any other layout
                        // manager the fetched list is stored but does not affect layout.
                        if (manager instanceof GridLayoutManager) {
                            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
                            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                                @Override
                                public int getSpanSize(int position) {
                                    getItemViewType(position);
                                    // Spans come from datas, not from the adapter's own items. For
                                    // example, fetched types ["1","2","2"] give spans 2, 1, 1: a
                                    // banner across the row followed by two cards.
                                    int type2;
                                    // type "1" items span the full two columns
                                    if (datas.get(position).getType().equals("1")) {
                                        type2 = 2;
                                    } else {
                                        type2 = 1;
                                    }
                                    return type2;
                                }
                            });
                        }
                    }
                });
    }
}
