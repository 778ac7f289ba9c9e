/*
 * Binds refund records to list rows that show the refund number, goods name, submission time, note
 * and status, with a button that opens the refund detail screen. A new row has its views found
 * once and kept in a holder on the row's tag. Recycled rows reuse that holder and only rebind
 * their text and click listener, so every field must be set on each call.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.mobile.activity.G_RefundListDetailActivity;
import com.galmeto.mobile.model.REFUND_ORDER;
import com.lordavex.android.R;

import java.util.List;

public class G_RefundListAdapter extends BaseAdapter {

    static class ViewHolder {
	// 订单编号
	public TextView refund_order_number;

	// 项目名称
	public TextView project_name;

	// 提交时间
	public TextView submission_time;
	// 描述

	public TextView describe;
	// 当前状态
	public TextView current_state;

	// 退款列表按钮
	public Button refund_list_btn;

	public int position;

    }

    private LayoutInflater mInflater = null;
    /**
     * getCount and getView read this list directly, so its contents at draw time decide the rows.
     */
    public List<REFUND_ORDER> list;
    private final Context context;

    public G_RefundListAdapter(Context context, List<REFUND_ORDER> list) {
	super();
	mInflater = LayoutInflater.from(context);
	this.context = context;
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
	// Only a null convertView gets a new holder. A recycled row's tag must be the ViewHolder set
	// below.
	if (convertView == null) {

	    holder = new ViewHolder();

	    convertView = mInflater.inflate(R.layout.g_refund_list_cell, null);

	    holder.refund_order_number = (TextView) convertView
		    .findViewById(R.id.refund_order_number);

	    holder.project_name = (TextView) convertView
		    .findViewById(R.id.project_name);
	    holder.submission_time = (TextView) convertView
		    .findViewById(R.id.submission_time);

	    holder.describe = (TextView) convertView.findViewById(R.id.describe);
	    holder.current_state = (TextView) convertView
		    .findViewById(R.id.current_state);

	    holder.refund_list_btn = (Button) convertView
		    .findViewById(R.id.refund_list_btn);
	    convertView.setTag(holder);
	} else {
	    holder = (ViewHolder) convertView.getTag();
	}
	final REFUND_ORDER refund_order = list.get(position);
	holder.refund_order_number.setText(refund_order.refund_order_sn);
	// format_goods_name is HTML and is rendered with Html.fromHtml, twice, the second time only
	// for its length. The last two characters of the rendered text are dropped, so a 9-character
	// result shows its first 7. The rendered text must be at least 2 characters long, or
	// subSequence throws IndexOutOfBoundsException.
	holder.project_name.setText(Html
		.fromHtml(refund_order.format_goods_name)
		.subSequence(
			0,
			Html.fromHtml(refund_order.format_goods_name)
				.length() - 2));
	holder.submission_time.setText(refund_order.add_time);
	holder.describe.setText(refund_order.refund_note);
	holder.current_state.setText(refund_order.t_order_status);
	// The listener is reset on every bind so a recycled button opens the refund now shown in the
	// row.
	holder.refund_list_btn.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		// refund_id must be a decimal string, or Integer.parseInt throws NumberFormatException
		// when the button is tapped.
		G_RefundListDetailActivity.activityStart(context,
			Integer.parseInt(refund_order.refund_id));

	    }
	});
	return convertView;
    }
}
