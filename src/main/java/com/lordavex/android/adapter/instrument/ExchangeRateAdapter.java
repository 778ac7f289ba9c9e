/*
 * Backs a list of currencies, one row per CurrencyCache, showing its icon, names, an etYs value
 * and a two-decimal amount in etJg. The host supplies a Handler, and tapping a row's lySelect area
 * only sends that Handler a message with the row position. The host then drives the highlight
 * through setSelectPosition and setSelectYs, each of which redraws the list. In the highlighted
 * row either ysFocusView or jgFocusView is shown and blinks with one shared fading animation, and
 * the row background changes colour.
 */
package com.lordavex.android.adapter.instrument;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.tool.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.instrument.CurrencyCache;
import com.lordavex.android.tool.instrument.TextUtil;

import java.text.DecimalFormat;
import java.util.List;

public class ExchangeRateAdapter extends BaseAdapter {
    private Activity myActivity;
    private List<CurrencyCache> currencyCacheList;
    private LayoutInflater inflater;
    private Handler myHandler;
    private AlphaAnimation myAlphaAnimation;
    /**
     * -1 matches no position, so no row is highlighted until setSelectPosition is called.
     */
    private int SelectPosition = -1;
    /**
     * When true, the highlighted row blinks ysFocusView; otherwise it blinks jgFocusView.
     */
    private boolean SelectYs = false;

    static class ViewHolder {
        @Bind(R.id.ivIcon)
        ImageView ivIcon;
        @Bind(R.id.tvCurEn)
        TextView tvCurEn;
        @Bind(R.id.lySelect)
        LinearLayout lySelect;
        @Bind(R.id.etYs)
        TextView etYs;
        @Bind(R.id.ysFocusView)
        View ysFocusView;
        @Bind(R.id.etJg)
        TextView etJg;
        @Bind(R.id.jgFocusView)
        View jgFocusView;
        @Bind(R.id.tvCurCn)
        TextView tvCurCn;
        @Bind(R.id.lyContext)
        LinearLayout lyContext;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built once per adapter. default_image stands in while loading, for an empty URI and on
     * failure. Bitmaps are cached in memory and on disc, decoded as RGB_565, and drawn with
     * corners rounded by DensityUtils.dp2px of 4.
     */
    private DisplayImageOptions option = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_image)
            .showImageForEmptyUri(R.drawable.default_image).showImageOnFail(R.drawable.default_image).cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(DensityUtils.dp2px(LordavexApplication.getContext(), 4))).build();

    public ExchangeRateAdapter(Activity activity, List<CurrencyCache> currencyCacheList, Handler Handler) {
        this.myActivity = activity;
        this.currencyCacheList = currencyCacheList;
        this.myHandler = Handler;
        inflater = LayoutInflater.from(myActivity);
        // One animation object is reused for whichever focus view is shown. It fades alpha from
        // 0.1 to 1.0 over 500 ms and repeats Integer.MAX_VALUE times, which keeps it blinking
        // while the row stays selected.
        myAlphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        myAlphaAnimation.setDuration(500);
        myAlphaAnimation.setRepeatCount(Integer.MAX_VALUE);
    }

    @Override
    public int getCount() {

        return currencyCacheList.size();
    }

    @Override
    public Object getItem(int position) {
        return currencyCacheList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Rows are recycled, so each branch below resets visibility, animation and background for the
     * views it touches; otherwise a reused row could keep the highlight of the row it last showed.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final CurrencyCache currencyCache = currencyCacheList.get(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_exchange_rate, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the selected row shows etYs. The focus view not in use is hidden and its animation
        // cleared, and the other one starts blinking.
        if (SelectPosition == position) {
            if (SelectYs) {
                holder.jgFocusView.setVisibility(View.GONE);
                holder.ysFocusView.setVisibility(View.VISIBLE);
                holder.ysFocusView.startAnimation(myAlphaAnimation);
                holder.jgFocusView.clearAnimation();

            } else {
                holder.ysFocusView.setVisibility(View.GONE);
                holder.jgFocusView.setVisibility(View.VISIBLE);
                holder.jgFocusView.startAnimation(myAlphaAnimation);
                holder.ysFocusView.clearAnimation();
            }
            holder.etYs.setVisibility(View.VISIBLE);
            holder.lyContext.setBackgroundColor(ContextCompat.getColor(myActivity, R.color.exchange_rate_select_1));
        } else {
            // Non-selected rows hide both focus views and etYs, stop any blinking and go back to a
            // white background.
            holder.jgFocusView.setVisibility(View.GONE);
            holder.etYs.setVisibility(View.GONE);
            holder.ysFocusView.setVisibility(View.GONE);
            holder.jgFocusView.clearAnimation();
            holder.ysFocusView.clearAnimation();
            holder.lyContext.setBackgroundColor(ContextCompat.getColor(myActivity, R.color.white));
        }
        holder.etYs.setText(currencyCache.getYsAmout());

        String jgStr;
        // An amount judged empty by TextUtil.isEmpty shows as 0.00 instead of being parsed.
        if (TextUtil.isEmpty(currencyCache.getAmount())) {
            jgStr = "0.00";
        } else {
            // The pattern keeps at least one integer digit and exactly two decimals; for example
            // "12.5" becomes 12.50 and ".5" becomes 0.50.
            DecimalFormat df = new DecimalFormat("#0.00");
            jgStr = df.format(Double.parseDouble(currencyCache.getAmount()));
        }
        holder.etJg.setText(jgStr);

        imageLoader.displayImage(currencyCache.getIcon(), holder.ivIcon, option);
        holder.tvCurCn.setText(currencyCache.getCurName());
        holder.tvCurEn.setText(currencyCache.getCurEnName());
        // A fresh listener replaces the previous one on every bind, so a recycled row reports its
        // current position.
        holder.lySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCurrency(position);
            }
        });

        return convertView;
    }

    /**
     * Choosing a row always resets SelectYs to false, so call setSelectYs afterwards to blink
     * ysFocusView instead.
     */
    public void setSelectPosition(int selectPosiition) {
        this.SelectPosition = selectPosiition;
        this.SelectYs = false;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return this.SelectPosition;
    }

    public void setSelectYs(boolean SelectYs) {
        this.SelectYs = SelectYs;
        notifyDataSetChanged();
    }

    /**
     * The message carries what 1 and the position under the key selectPosition; what happens next
     * is up to the host's Handler.
     */
    private void selectCurrency(int position) {
        Message msg = new Message();
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putInt("selectPosition", position);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

}
