/*
 * Lists TRAVEL_FUND_LIST_CELL entries as rows with a signed amount in yuan, time, description,
 * status, account date and a link to the related order. getView inflates travel_fund_details_cell
 * only when no recycled view is given and stores a ViewHolder in the view's tag. The holder keeps
 * the amount view's original colours, so a zero amount can restore them on a row that was painted
 * green or red for an earlier item. The order link opens OrderDetailActivity, so the context must
 * be an Activity.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.framework.android.tool.StringUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.OrderDetailActivity;
import com.lordavex.android.model.TRAVEL_FUND_LIST_CELL;

import java.util.List;

public class TravelFundDetailsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    public List<TRAVEL_FUND_LIST_CELL> list;

    public TravelFundDetailsAdapter(Context context,List<TRAVEL_FUND_LIST_CELL> list){
        this.context=context;
        this.list=list;
        inflater=LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TRAVEL_FUND_LIST_CELL travelFundListCell = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.travel_fund_details_cell, null);
            holder.pay_points = (TextView) convertView.findViewById(R.id.pay_points);
            // The colours are captured right after inflation, before any setTextColor call, so
            // they are the layout's own colours.
            holder.pay_points_default_color = holder.pay_points.getTextColors();
            holder.change_time = (TextView) convertView.findViewById(R.id.change_time);
            holder.change_desc = (TextView) convertView.findViewById(R.id.change_desc);
            holder.fund_status_txt = (TextView) convertView.findViewById(R.id.fund_status_txt);
            holder.account_date = (TextView) convertView.findViewById(R.id.account_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // pay_points must parse as a float; null throws NullPointerException and other text throws
        // NumberFormatException. Example: "12.5" shows "+12.5元" in green, "-3" shows "-3元" in red.
        // Zero uses the colour the text had when the view was created.
        if (Float.parseFloat(travelFundListCell.pay_points) > 0) {
            holder.pay_points.setText("+" + travelFundListCell.pay_points + "元");
            holder.pay_points.setTextColor(context.getResources().getColor(R.color.green));
        } else if (Float.parseFloat(travelFundListCell.pay_points) < 0) {
            holder.pay_points.setText(travelFundListCell.pay_points + "元");
            holder.pay_points.setTextColor(context.getResources().getColor(R.color.text_color_red));
        }else {
            holder.pay_points.setText(travelFundListCell.pay_points + "元");
            holder.pay_points.setTextColor(holder.pay_points_default_color);
        }
        holder.change_time.setText(travelFundListCell.change_time);
        holder.change_desc.setText(travelFundListCell.change_desc);
        holder.fund_status_txt.setText(travelFundListCell.fund_status_txt);
        holder.account_date.setText(travelFundListCell.account_date);

        // This view is looked up on every call instead of at inflation, so recycled rows reach it
        // too.
        holder.check_order_detail = (TextView) convertView.findViewById(R.id.check_order_detail);

        // A blank id or the id "0" hides the link, and any other id shows it.
        if (StringUtils.isBlank(travelFundListCell.order_id)) {
            holder.check_order_detail.setVisibility(View.GONE);
        } else {
            if (travelFundListCell.order_id.equals("0")) {
                holder.check_order_detail.setVisibility(View.GONE);
            } else {
                // The listener reads the id from the holder when clicked. The holder belongs to
                // this row, so a click opens the order last bound to the row.
                holder.order_id = travelFundListCell.order_id;
                holder.check_order_detail.setVisibility(View.VISIBLE);
                final ViewHolder finalHolder = holder;
                holder.check_order_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast requires the adapter's context to be an Activity, and 1000 is
                        // passed as the request code.
                        OrderDetailActivity.startActivityForResult((Activity) context, 1000, finalHolder.order_id);
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * Per-row cache of the looked-up views, stored in the row view's tag. order_id holds the id
     * that the order link opens.
     */
    private class ViewHolder {
        private TextView pay_points;
        private ColorStateList pay_points_default_color;
        private TextView change_time;
        private TextView change_desc;
        private TextView fund_status_txt;
        private TextView account_date;
        private TextView check_order_detail;
        private String order_id;
    }
}
