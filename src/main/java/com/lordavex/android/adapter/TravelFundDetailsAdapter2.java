/*
 * Lists TRAVEL_FUND_LIST_CELL entries in travel_fund_details_cell2 rows, recycling views and
 * colouring amounts as TravelFundDetailsAdapter does. Here the amount has no 元 suffix and there is
 * no order link. getView reuses a recycled view's tagged ViewHolder, then writes the amount and
 * four text fields. pay_points_color keeps the amount view's colours from inflation so that a zero
 * amount restores them on a recycled row.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.TRAVEL_FUND_LIST_CELL;

import java.util.List;

public class TravelFundDetailsAdapter2 extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    public List<TRAVEL_FUND_LIST_CELL> list;

    public TravelFundDetailsAdapter2(Context context,List<TRAVEL_FUND_LIST_CELL> list){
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
        // The item is read before the view is prepared, so a position outside the list throws from
        // List.get.
        final TRAVEL_FUND_LIST_CELL travelFundListCell = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.travel_fund_details_cell2, null);
            holder.pay_points = (TextView) convertView.findViewById(R.id.pay_points);
            // These colours are captured before any setTextColor call, so they hold the layout's
            // colours and not green or red from an earlier item.
            holder.pay_points_color = holder.pay_points.getTextColors();
            holder.change_time = (TextView) convertView.findViewById(R.id.change_time);
            holder.change_desc = (TextView) convertView.findViewById(R.id.change_desc);
            holder.fund_status_txt = (TextView) convertView.findViewById(R.id.fund_status_txt);
            holder.account_date = (TextView) convertView.findViewById(R.id.account_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // pay_points must parse as a float; null or non-numeric text throws. Example: "5" shows
        // "+5" in green, "-5" shows "-5" in red. Zero shows the layout's default colour.
        if (Float.parseFloat(travelFundListCell.pay_points) > 0) {
            // Only positive values get an explicit plus sign, because negative strings already
            // carry their minus.
            holder.pay_points.setText("+" + travelFundListCell.pay_points);
            holder.pay_points.setTextColor(context.getResources().getColor(R.color.green));
        } else if (Float.parseFloat(travelFundListCell.pay_points) < 0) {
            holder.pay_points.setText(travelFundListCell.pay_points);
            holder.pay_points.setTextColor(context.getResources().getColor(R.color.text_color_red));
        }else {
            holder.pay_points.setText(travelFundListCell.pay_points);
            holder.pay_points.setTextColor(holder.pay_points_color);
        }
        holder.change_time.setText(travelFundListCell.change_time);
        holder.change_desc.setText(travelFundListCell.change_desc);
        holder.fund_status_txt.setText(travelFundListCell.fund_status_txt);
        holder.account_date.setText(travelFundListCell.account_date);


        return convertView;
    }

    /**
     * Holder stored as the row view's tag at inflation and fetched back for recycled rows, which
     * saves repeating the findViewById calls.
     */
    private class ViewHolder {
        private TextView pay_points;
        private ColorStateList pay_points_color;
        private TextView change_time;
        private TextView change_desc;
        private TextView fund_status_txt;
        private TextView account_date;
        private TextView check_order_detail;
        private String order_id;
    }
}
