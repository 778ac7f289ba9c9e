/*
 * Shows one page of at most five ordered goods from a shared list as selectable rows with
 * thumbnails, with the page chosen by index. getView maps each row to list slot index*5+position
 * and hides the selection area when that slot is past the list end. A tap on the check icon flips
 * the item's checked flag in the shared list and posts a message with the absolute slot and the
 * new state to the caller's Handler. A tap on the row body opens the product detail screen.
 */
package com.lordavex.android.adapter.shequ;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.shqu.OrderedGoods;

import java.util.List;

public class TravelingEditOrderAdapter extends BaseAdapter {

    /**
     * Zero-based page number; the rows on screen read list slots index*5 through index*5+4.
     */
    private int index;
    private List<OrderedGoods> orderedGoodsList;

    private Activity myActivity;
    private LayoutInflater inflater;
    private Handler myHandler;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public TravelingEditOrderAdapter(Activity activity, List<OrderedGoods> orderedGoodsList,int index, Handler myHandler) {
        this.myActivity = activity;
        this.orderedGoodsList = orderedGoodsList;
        this.index = index;
        this.myHandler = myHandler;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // The row count is the smaller of the list size and five and never depends on the page.
        // With 12 goods and index 2, five rows are drawn: slots 10 and 11 are filled and rows 2 to
        // 4 point past the end and are hidden.
        return orderedGoodsList.size()<5 ? orderedGoodsList.size():5;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Row views are reused, so the holder is built once per inflated view and then read back
        // from the view's tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_traveling_edit_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Slots past the list end have no item, which covers a short last page.
        if ((index*5 + position) < orderedGoodsList.size()){
            holder.lySelect.setVisibility(View.VISIBLE);
            final OrderedGoods orderedGoods = orderedGoodsList.get(index*5 + position);
            imageLoader.displayImage(orderedGoods.getGoods_thumb(), holder.ivIco, LordavexApplication.options);
            holder.tvOrderName.setText(orderedGoods.getGoods_name());
            if (orderedGoods.isChecked()){
                holder.ivSelect.setImageResource(R.drawable.appicon20151208_select2);
            } else {
                holder.ivSelect.setImageResource(R.drawable.appicon20151208_noselect2);
            }

            // A new listener is set on every bind, so a recycled row always acts on its current
            // item and not on the one it showed before.
            holder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderedGoods.isChecked()){
                        orderedGoods.setChecked(false);
                        holder.ivSelect.setImageResource(R.drawable.appicon20151208_noselect2);
                        // The message always has what 1. The bundle holds the absolute list slot
                        // and sta 2 for unchecked or sta 1 for checked.
                        shendHander(position + index*5, 2);
                    } else {
                        orderedGoods.setChecked(true);
                        holder.ivSelect.setImageResource(R.drawable.appicon20151208_select2);
                        shendHander(position + index*5, 1);
                    }
                }
            });

            holder.lyGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductDetailActivity.startActivity(myActivity, orderedGoods.getGoods_id(), "00", "222");
                }
            });
        } else {
            // INVISIBLE keeps the row's space, so the list height stays at five rows on a short
            // page.
            holder.lySelect.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Changing the page redraws every row, so each row reads its new slot in getView.
     */
    public void setIndex(int index) {
        this.index = index;
        this.notifyDataSetChanged();
    }

    /**
     * The bundle keys "position" and "sta" are what the receiving Handler reads.
     */
    private void shendHander(int position, int sta){
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("sta", sta);
        Message msg = new Message();
        msg.what=1;
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    static class ViewHolder {
        @Bind(R.id.ivSelect)
        ImageView ivSelect;
        @Bind(R.id.ivIco)
        ImageView ivIco;
        @Bind(R.id.tvOrderName)
        TextView tvOrderName;
        @Bind(R.id.lySelect)
        LinearLayout lySelect;
        @Bind(R.id.lyGood)
        LinearLayout lyGood;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
