/*
 * Shows exchange orders as recycled rows giving the order number, goods name, step state and
 * amount. Each row's look button opens ExchangeOrderDetailActivity for that row's order_id with
 * request code 1000, so the starting activity receives the result. Long-pressing the order number
 * goes to the adapter's own onLongClick, which opens a BaloonView dialog anchored on that number
 * view.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.activity.ExchangeListActivity;
import com.lordavex.android.activity.ExchangeOrderDetailActivity;
import com.lordavex.android.model.EXCHANGE_ORDER_LIST_ITEM;
import com.lordavex.android.view.BaloonView;

import java.util.ArrayList;

public class ExchangeOrderListAdapter extends BaseAdapter implements View.OnLongClickListener {
    private ArrayList<EXCHANGE_ORDER_LIST_ITEM> list;
    private Activity mActivity;

    /**
     * Keeps the given list by reference, so changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    public ExchangeOrderListAdapter(ExchangeListActivity exchangeListActivity,
            ArrayList<EXCHANGE_ORDER_LIST_ITEM> exchange_order_list_items) {
        mActivity = exchangeListActivity;
        list = exchange_order_list_items;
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
            // Inflated against the parent but not attached to it, so the cell's layout parameters
            // apply inside the list.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.exchange_order_list_cell,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EXCHANGE_ORDER_LIST_ITEM item = list.get(position);
        // order_id is stored on the holder and read at click time, so a recycled row opens the
        // order it currently displays.
        holder.order_id = item.order_id;
        holder.number.setText(item.order_sn);
        holder.name.setText(item.format_goods_name);
        holder.status.setText(item.ex_order_step_state);
        holder.totalfee.setText(item.formated_goods_amount);
        final ViewHolder itemHolder = holder;
        holder.look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeOrderDetailActivity.startActivityForResult(mActivity,
                        1000, itemHolder.order_id);
            }
        });
        // The adapter itself is the long-click listener, so the view id decides what happens.
        holder.number.setOnLongClickListener(this);

        return convertView;
    }

    /**
     * Looks up every child view once, when a cell is inflated, so later binds only set text and
     * listeners.
     */
    public class ViewHolder {
        public final TextView number;
        public final TextView name;
        public final TextView status;
        public final ImageView arrowright;
        public final TextView ordertime;
        public final LinearLayout fdsfsd;
        public final RelativeLayout checkorderdetail;
        public final TextView totalfee;
        public final TextView look;
        public final View root;

        public String order_id;

        public ViewHolder(View root) {
            number = (TextView) root.findViewById(R.id.number);
            name = (TextView) root.findViewById(R.id.name);
            status = (TextView) root.findViewById(R.id.status);
            arrowright = (ImageView) root.findViewById(R.id.arrow_right);
            ordertime = (TextView) root.findViewById(R.id.order_time);
            fdsfsd = (LinearLayout) root.findViewById(R.id.fdsfsd);
            checkorderdetail = (RelativeLayout) root.findViewById(R.id.check_order_detail);
            totalfee = (TextView) root.findViewById(R.id.total_fee);
            look = (TextView) root.findViewById(R.id.look);
            this.root = root;
        }
    }

    /**
     * A new BaloonView is built on each long press. The method returns true for every view, so the
     * long press counts as handled even when the id is not the number field and nothing is shown.
     */
    @Override
    public boolean onLongClick(View v) {
        BaloonView baloonView = new BaloonView(mActivity);
        switch (v.getId()) {
            case R.id.number:
                baloonView.showDialog(v);
                break;

            default:
                break;
        }
        return true;
    }
}
