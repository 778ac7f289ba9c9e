/*
 * Shows travel-fund store goods in a ListView, inflating fund_store_list_cell once per recycled
 * view and caching its child views in a ViewHolder kept as the view's tag. Each bind copies the
 * goods fields the detail screen needs into the holder, fills in the title, points, original price
 * and image, and sets click listeners on the exchange button and on the whole row. Both listeners
 * go through toProductDetailActivity. It sends a user with no session to sign-in, and otherwise
 * opens the product detail screen with the holder's fields. Both paths pass request code 1000.
 */
package com.lordavex.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.FundStoreActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.TRAVEL_FUND_GOODS_LIST;

import java.util.ArrayList;

public class FundStoreAdapter<T> extends BaseAdapter {
    public ArrayList<T> list;
    private FundStoreActivity fundStoreActivity;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public FundStoreAdapter(FundStoreActivity fundStoreActivity, ArrayList<T> list) {
        this.fundStoreActivity = fundStoreActivity;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the cell's own layout
            // params while leaving attachment to the ListView.
            convertView = LayoutInflater.from(fundStoreActivity).inflate(R.layout.fund_store_list_cell, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        @SuppressWarnings("unchecked")
        TRAVEL_FUND_GOODS_LIST item = (TRAVEL_FUND_GOODS_LIST) list.get(position);
        // The item is given this type string on every bind, and the holder copies it next so it
        // reaches the detail screen.
        item.mType = "FundGoods001";
        holder.goods_id = item.goods_id;
        holder.mType = item.mType;
        holder.exchange_integral = item.exchange_integral;
        holder.goods_price = item.goods_price;
        holder.limit_rank_name = item.limit_rank_name;
        holder.limit_count = item.limit_count;
        holder.title.setText(item.goods_name);
        holder.price.setText(item.exchange_integral);
        holder.market_price.setText("原价：￥" + item.goods_price);
        imageLoader.displayImage(item.goods_img, holder.image, LordavexApplication.options);

        // Listeners are replaced on every bind and read the holder rather than the item, so a tap
        // on a recycled row uses the goods bound to it last.
        final ViewHolder finalHolder = holder;
        holder.toExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toProductDetailActivity(finalHolder);
            }
        });
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toProductDetailActivity(finalHolder);
            }
        });
        return convertView;
    }

    /**
     * 跳转到商品详情
     */
    private void toProductDetailActivity(ViewHolder holder){
        // With no session the user is sent to sign-in instead of the detail screen.
        if (SESSION.getInstance().isNull()) {
            SignInNewActivity.startActivityForResult(fundStoreActivity, 1000);
        } else {
            ProductDetailActivity.startActivityForResult2(fundStoreActivity, holder.goods_id,
                    holder.mType, holder.exchange_integral, holder.goods_price, holder.limit_rank_name,
                    holder.limit_count, "111", 1000);
        }
    }

    private class ViewHolder {
        private View root;
        private TextView title;
        private TextView price;
        private TextView market_price;
        private TextView toExchange;
        private ImageView image;

        /**
         * Copied from the bound goods in getView; toProductDetailActivity reads only these values,
         * never the list.
         */
        private String goods_id;
        private String mType;
        private String exchange_integral;
        private String goods_price;
        private String limit_rank_name;
        private String limit_count;

        public ViewHolder(View convertView) {
            root = convertView.findViewById(R.id.root);
            title = (TextView) convertView.findViewById(R.id.title);
            price = (TextView) convertView.findViewById(R.id.price);
            market_price = (TextView) convertView.findViewById(R.id.market_price);
            toExchange = (TextView) convertView.findViewById(R.id.toExchange);
            image = (ImageView) convertView.findViewById(R.id.image);
        }
    }

}
