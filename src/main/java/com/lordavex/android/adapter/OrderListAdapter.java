/*
 * Lists a user's orders in a ListView, with one recycled row per order. Each row shows the order's
 * text fields and shows or hides the cancel, pay, modify, refund, opinion and share actions from
 * per-order flags. Detail, modify, refund and opinion taps open their edit or detail activity with
 * request code 1000. Cancel either hands the order id to parentHandler or opens the transfer
 * screen, depending on use_type. Share goes to one of two share tools, depending on the activity
 * status. A long press on the order number shows a BaloonView, through the adapter's own
 * onLongClick.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.ComplainListEditActivity;
import com.lordavex.android.activity.OrderDetailActivity;
import com.lordavex.android.activity.RefundListEditActivity;
import com.lordavex.android.activity.ReviseEditActivity;
import com.lordavex.android.activity.TransferOrderAcitivytActivity;
import com.lordavex.android.model.ORDER_LIST_INFO_ITEM;
import com.lordavex.android.tool.ShareTool;
import com.lordavex.android.tool.WxFriendShare;
import com.lordavex.android.view.BaloonView;

import java.util.List;

/**
 * The adapter is the long-click listener for the order-number view of every row, and it tells them
 * apart by view id.
 */
public class OrderListAdapter extends BaseAdapter implements View.OnLongClickListener{
    private Activity mActivity;
    public List<ORDER_LIST_INFO_ITEM> list;
    private LayoutInflater inflater;
    public int flag;
    /**
     * Must be set before a cancel tap on a use_type "0" order, because that tap calls
     * handleMessage on it directly.
     */
    public Handler parentHandler;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public OrderListAdapter(Activity mActivity, List<ORDER_LIST_INFO_ITEM> list) {
        this.mActivity = mActivity;
        this.list = list;
        inflater = LayoutInflater.from(this.mActivity);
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
        // A new row is inflated only when there is no recycled view. Otherwise the holder is taken
        // from the tag, and everything below is rebound for this position.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_list_cell, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listeners read order_id from this holder when they are clicked. The holder is
        // rebound on every getView, so it holds the id of whichever order the row now shows.
        ViewHolder orderHolder = holder;
        final ORDER_LIST_INFO_ITEM order = list.get(position);
        holder.order_id = order.order_id;
        holder.order_sn.setText(order.order_sn);
        holder.status.setText(order.status);
        holder.total_fee.setText(order.total_fee);
        holder.dest_name.setText(order.dest_name);
        holder.order_time.setText(order.order_time);

        holder.svr_date.setText(order.format_min_svr_date);
        //取消显示
        if (order.cancel == 0) {
            holder.cancel.setVisibility(View.GONE);
        } else {
            holder.cancel.setVisibility(View.VISIBLE);
        }
        //支付显示
        if (order.pay == 0) {
            holder.pay.setVisibility(View.GONE);
        } else {
            holder.pay.setVisibility(View.VISIBLE);
        }
        //修改显示
        if (order.modify == 0) {
            holder.modify.setVisibility(View.GONE);
        } else {
            holder.modify.setVisibility(View.VISIBLE);
        }
        //退款显示
        if (order.refund == 0) {
            holder.refund.setVisibility(View.GONE);
        } else {
            holder.refund.setVisibility(View.VISIBLE);
        }
        //意见显示
        if (order.opinion == 0) {
            holder.opinion.setVisibility(View.GONE);
        } else {
            holder.opinion.setVisibility(View.VISIBLE);
        }


        // use_type "0" opens the normal order detail screen. Any other value opens the transfer
        // order screen. Both pass the holder's current order id.
        holder.check_order_detail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (order.use_type.equals("0")) {
                    OrderDetailActivity.startActivityForResult(mActivity, 1000,
                            orderHolder.order_id);
                } else {
                    TransferOrderAcitivytActivity.startActivityForResult(mActivity,
                            1000, orderHolder.order_id);
                }
            }
        });
        //取消订单
        holder.cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For use_type "0" the order goes to parentHandler as what 2 with the order id in
                // obj. handleMessage runs at once on this thread, not through the message queue.
                // Other types open the transfer order screen instead of cancelling here.
                if (order.use_type.equals("0")) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = order.order_id;
                    parentHandler.handleMessage(msg);
                } else {
                    TransferOrderAcitivytActivity.startActivityForResult(mActivity,
                            1000, orderHolder.order_id);
                }
            }
        });
        //修改订单
        holder.modify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ReviseEditActivity.startActivityForResult(mActivity, 1000, order.order_id);
            }
        });

        //退款订单
        holder.refund.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RefundListEditActivity.startActivityForResult(mActivity, 1000, order.order_id);
            }
        });

        //意见反馈
        holder.opinion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ComplainListEditActivity.startActivityForResult(mActivity, 1000, order.order_id);
            }
        });
        //长按事件
        initOnLongClick(holder);
        //分享
        if (order.activity_info == null) {
            holder.tvShare.setVisibility(View.GONE);
        } else {
            holder.tvShare.setVisibility(View.VISIBLE);
        }
        //分享
        holder.tvShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Status "2" shares through ShareTool. Any other status uses WxFriendShare and
                // also stores this order id in WxFriendShare's static order_id.
                if (order.activity_info.status.equals("2")) {
                    ShareTool.startShare(mActivity, order.activity_info.shareContent, order.activity_info.icon, order.activity_info.title, order.activity_info.url);
                }else {
                    WxFriendShare.startShare(mActivity, order.activity_info.shareContent, order.activity_info.icon, order.activity_info.title, order.activity_info.url);
                    WxFriendShare.order_id = order.order_id;
                }
            }
        });

        return convertView;
    }
    //长按事件监听
    private void initOnLongClick(ViewHolder holder){
        holder.order_sn.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        BaloonView baloonView = new BaloonView(mActivity);
        switch (v.getId()) {
            case R.id.order_sn:
                baloonView.showDialog(v);
                break;
        }
        return true;
    }

    /**
     * Besides the row's views, the holder keeps the bound order's id as a plain string. The click
     * listeners read it through orderHolder.
     */
    class ViewHolder {
        private View check_order_detail, cancel, pay, modify, refund, opinion;
        private TextView order_sn, status, total_fee, dest_name, order_time, svr_date;
        private String order_id;
        private TextView tvShare;

        public ViewHolder(View convertView) {
            check_order_detail = convertView
                    .findViewById(R.id.check_order_detail);
            cancel = convertView.findViewById(R.id.cancel);
            pay = convertView.findViewById(R.id.pay);
            modify =  convertView.findViewById(R.id.modify);
            refund = convertView.findViewById(R.id.refund);
            opinion = convertView.findViewById(R.id.opinion);
            order_sn = (TextView) convertView.findViewById(R.id.order_sn);
            status = (TextView) convertView.findViewById(R.id.status);
            total_fee = (TextView) convertView.findViewById(R.id.total_fee);
            dest_name = (TextView) convertView.findViewById(R.id.dest_name);
            order_time = (TextView) convertView.findViewById(R.id.order_time);
            svr_date = (TextView) convertView.findViewById(R.id.svr_date);
            tvShare = (TextView) convertView.findViewById(R.id.tvShare);
        }
    }
}
