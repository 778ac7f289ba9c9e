/*
 * Binds a list of order groups to rows. Each row is a group container holding one inflated child
 * cell per order, separator lines between cells, the group total and a button to pay the whole
 * group. Each order's integer flags decide which action buttons its cell shows. Clicks either
 * start another activity on mActivity with request code 1000 or 1001, or pass a Message to
 * parentHandler: what 1 carries the child order object for a pay, what 2 carries the order id for
 * a cancel. Long-pressing an order number goes through the shared onLongClick, which shows a
 * BaloonView.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.ComplainListEditActivity;
import com.lordavex.android.activity.OrderDetailActivity;
import com.lordavex.android.activity.RefundListEditActivity;
import com.lordavex.android.activity.ReviseEditActivity;
import com.lordavex.android.activity.SelectPayMethodSubmitActivity;
import com.lordavex.android.activity.TransferOrderAcitivytActivity;
import com.lordavex.android.model.ORDER_LIST_INFO_GROUP_CHILD;
import com.lordavex.android.model.ORDER_LIST_INFO_ITEM_GROUP;
import com.lordavex.android.model.ShoppingCartInformationStaticModel;
import com.lordavex.android.tool.ShareTool;
import com.lordavex.android.tool.WxFriendShare;
import com.lordavex.android.view.BaloonView;

import java.util.List;

public class OrderListNoPayAdapter extends BaseAdapter implements OnLongClickListener {

    private Activity mActivity;
    private LayoutInflater inflater;
    /**
     * Read on every getCount and getView call, so any change to it is only reflected once the
     * adapter is told to refresh.
     */
    public List<ORDER_LIST_INFO_ITEM_GROUP> list;

    public int flag;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public OrderListNoPayAdapter(Activity mActivity, List<ORDER_LIST_INFO_ITEM_GROUP> list) {
        this.mActivity = mActivity;
        this.list = list;
        inflater = LayoutInflater.from(mActivity);
    }

    /**
     * Must be assigned by the owner before any cancel click, or any pay click on an order with
     * use_type 0; those listeners call it without a null check.
     */
    public Handler parentHandler;

    /**
     * Holds the views of one child order cell. A new holder is built for every child on every
     * getView call, so none of these is reused through a tag.
     */
    class ViewHolder {
        // 查看详情 取消 支付
        private View check_order_detail, cancel, pay;
        // 延期 退单 意见
        private View modify, refund, opinion;
        private TextView order_sn, status, total_fee, dest_name, order_time, svr_date, goods_name, tvShare;

        /**
         * A copy of the child's order_id, which the detail, cancel and pay listeners read when
         * clicked.
         */
        private String order_id;

        public ViewHolder(View convertView) {
            check_order_detail = convertView.findViewById(R.id.check_order_detail);
            cancel = convertView.findViewById(R.id.cancel);
            pay = convertView.findViewById(R.id.pay);

            modify = convertView.findViewById(R.id.modify);
            refund = convertView.findViewById(R.id.refund);
            opinion = convertView.findViewById(R.id.opinion);

            order_sn = (TextView) convertView.findViewById(R.id.order_sn);
            status = (TextView) convertView.findViewById(R.id.status);
            total_fee = (TextView) convertView.findViewById(R.id.total_fee);
            dest_name = (TextView) convertView.findViewById(R.id.dest_name);
            order_time = (TextView) convertView.findViewById(R.id.order_time);
            svr_date = (TextView) convertView.findViewById(R.id.svr_date);
            goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            tvShare = (TextView) convertView.findViewById(R.id.tvShare);
        }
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

    /**
     * Holds the views of the group container. It is stored as the row's tag, so a recycled row
     * skips the findViewById lookups.
     */
    class ViewHolder1 {
        private TextView tvAllMoney, tvAllPay, tvAllCount;
        private LinearLayout linearContent;
        private RelativeLayout relativeContent;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder1 holder1;
        // A null convertView means the list has no recycled row, so the container is inflated and
        // its holder attached; otherwise the holder comes back from the tag.
        if (convertView == null) {
            holder1 = new ViewHolder1();
            convertView = inflater.inflate(R.layout.order_list_cell_group, null);

            holder1.linearContent = (LinearLayout) convertView.findViewById(R.id.linearContent);
            holder1.relativeContent = (RelativeLayout) convertView.findViewById(R.id.relativeContent);
            holder1.tvAllMoney = (TextView) convertView.findViewById(R.id.tvAllMoney);
            holder1.tvAllPay = (TextView) convertView.findViewById(R.id.tvAllPay);
            holder1.tvAllCount = (TextView) convertView.findViewById(R.id.tvAllCount);

            convertView.setTag(holder1);
        } else {
            holder1 = (ViewHolder1) convertView.getTag();
        }

        final ORDER_LIST_INFO_ITEM_GROUP orderGroup = list.get(position);

        holder1.tvAllMoney.setText("￥" + orderGroup.order_amount);
        int countChild = orderGroup.children.size();
        holder1.tvAllCount.setText(countChild + "个订单合计");

        // With fewer than two child orders, the group summary is hidden. This is only provisional:
        // the is_paid check below runs later and sets the final visibility.
        if (countChild < 2) {
            holder1.relativeContent.setVisibility(View.GONE);
        } else {
            holder1.relativeContent.setVisibility(View.VISIBLE);
        }

        // Pays the whole group. It starts the pay-method screen with request code 1001, the group
        // gid, an empty string, the group amount, the contact phone from the shared cart model and
        // 1.
        holder1.tvAllPay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SelectPayMethodSubmitActivity.startActivityForResult(mActivity, 1001,
                        orderGroup.gid, "", orderGroup.order_amount, ShoppingCartInformationStaticModel.getInstance().mContactInformation
                                .getmPhone(), 1);
            }
        });

        // Because this runs after the count check, is_paid alone decides the result. The value "0"
        // shows the summary and any other value hides it, even for a group with several orders.
        if (orderGroup.is_paid.equals("0")) {
            holder1.relativeContent.setVisibility(View.VISIBLE);
        } else {
            holder1.relativeContent.setVisibility(View.GONE);
        }

        // A recycled container still holds the previous group's cells, so it is emptied before
        // this group's cells are added.
        holder1.linearContent.removeAllViews();
        for (int i = 0; i < countChild; i++) {

            View order_list_cell = inflater.inflate(R.layout.order_list_cell_no_pay, null);

            final ViewHolder holder = new ViewHolder(order_list_cell);

            final ORDER_LIST_INFO_GROUP_CHILD order = orderGroup.children.get(i);

            holder.order_id = order.order_id;
            holder.order_sn.setText(order.order_sn);
            holder.status.setText(order.status);
            holder.total_fee.setText(order.total_fee);
            holder.dest_name.setText(order.dest_name);
            holder.order_time.setText(order.order_time);
            holder.svr_date.setText(order.format_min_svr_date);
            holder.goods_name.setText(order.goods_name);
            // Each action flag works the same way: 0 hides the button and any other value shows
            // it.
            if (order.cancel == 0) {
                holder.cancel.setVisibility(View.GONE);
            } else {
                holder.cancel.setVisibility(View.VISIBLE);
            }

            if (order.pay == 0) {
                holder.pay.setVisibility(View.GONE);
            } else {
                holder.pay.setVisibility(View.VISIBLE);
            }
            if (order.modify == 0) {
                holder.modify.setVisibility(View.GONE);
            } else {
                holder.modify.setVisibility(View.VISIBLE);
            }
            if (order.refund == 0) {
                holder.refund.setVisibility(View.GONE);
            } else {
                holder.refund.setVisibility(View.VISIBLE);
            }
            if (order.opinion == 0) {
                holder.opinion.setVisibility(View.GONE);
            } else {
                holder.opinion.setVisibility(View.VISIBLE);
            }

            holder.check_order_detail.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A use_type of 0 opens the normal order detail screen. Any other value opens
                    // the transfer order screen, both with request code 1000.
                    if (order.use_type == 0) { // 普通订单
                        OrderDetailActivity.startActivityForResult(mActivity, 1000, holder.order_id);
                    } else { // 趣赚订单
                        TransferOrderAcitivytActivity.startActivityForResult(mActivity, 1000, holder.order_id);
                    }
                }
            });
            holder.cancel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Calling handleMessage directly runs the handler's code at once on the click
                    // thread, instead of queuing the message.
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = holder.order_id;
                    parentHandler.handleMessage(msg);
                }
            });
            holder.pay.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Only orders with use_type 0 go through parentHandler, carrying the whole
                    // child object. Other orders open the transfer order screen, the same as the
                    // detail button does.
                    if (order.use_type == 0) { // 普通订单
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = order;
                        parentHandler.handleMessage(msg);
                    } else { // 趣赚订单
                        TransferOrderAcitivytActivity.startActivityForResult(mActivity, 1000, holder.order_id);
                    }

                }
            });
            holder.modify.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ReviseEditActivity.startActivityForResult(mActivity, 1000, order.order_id);
                }
            });
            holder.refund.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    RefundListEditActivity.startActivityForResult(mActivity, 1000, order.order_id);
                }
            });
            holder.opinion.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ComplainListEditActivity.startActivityForResult(mActivity, 1000, order.order_id);
                }
            });

            initOnLongClick(holder);

            // The share button is shown only when activity_info is present. Its listener below
            // reads activity_info without a null check and relies on this.
            if (order.activity_info == null) {
                holder.tvShare.setVisibility(View.GONE);
            } else {
                holder.tvShare.setVisibility(View.VISIBLE);
            }

            holder.tvShare.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A status of "2" shares through ShareTool. Any other status shares through
                    // WxFriendShare and then stores this order's id in that class's static
                    // order_id.
                    if (order.activity_info.status.equals("2")) {
                        ShareTool.startShare(mActivity, order.activity_info.shareContent, order.activity_info.icon, order.activity_info.title, order.activity_info.url);
                    } else {
                        WxFriendShare.startShare(mActivity, order.activity_info.shareContent, order.activity_info.icon, order.activity_info.title, order.activity_info.url);
                        WxFriendShare.order_id = order.order_id;
                    }
                }
            });

            holder1.linearContent.addView(order_list_cell);
            // Adds a separator after every cell except the last. For example, three children give
            // three cells with two lines between them.
            if ((i + 1) != countChild) {
                View line1 = inflater.inflate(R.layout.line_solid, null);
                holder1.linearContent.addView(line1);
            }
        }

        return convertView;
    }

    private void initOnLongClick(ViewHolder holder) {

        holder.order_sn.setOnLongClickListener(this);
    }

    /**
     * Shared by every order number view. It builds a new BaloonView on each press and shows it for
     * R.id.order_sn. It always returns true, which consumes the long press.
     */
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

}
