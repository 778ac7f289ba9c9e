/*
 * Shows one of four order-record lists (refund, complaint, unsubscribe, revise). The type string
 * given to the constructor chooses the list, and every row uses the same cell layout and holder
 * class. getItemViewType maps that string to a number from 1 to 4. getView then inflates or reuses
 * the matching cell, casts each list element to the matching model class and fills it. Each cell's
 * view button opens the matching detail activity with request code 1000. Long-pressing the order
 * number goes through the shared onLongClick.
 */
package com.lordavex.android.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.activity.ComplainOrderDetailActivity;
import com.lordavex.android.activity.OrderListTypeActivity;
import com.lordavex.android.activity.RefundOrderDetailActivity;
import com.lordavex.android.activity.ReviseOrderDetailActivity;
import com.lordavex.android.activity.UnsubscribeOrderDetailActivity;
import com.lordavex.android.model.OPT_ORDER;
import com.lordavex.android.model.REFUND_ORDER;
import com.lordavex.android.model.REVISEORDER;
import com.lordavex.android.model.UNSUBSCRIBE_ORDER;
import com.lordavex.android.view.BaloonView;

import java.util.ArrayList;

public class OrderListTypeAdapter<T> extends BaseAdapter implements OnLongClickListener {

	/**
	 * The element class must match the type string: REFUND_ORDER for "refund_list", OPT_ORDER for
	 * "complain_list", UNSUBSCRIBE_ORDER for "unsubscribe_list" and REVISEORDER for "revise_list".
	 * getView casts each element without checking.
	 */
	private ArrayList<T> list;
	private String type; // 页签名称
	private OrderListTypeActivity orderListTypeActivity;

	public OrderListTypeAdapter(OrderListTypeActivity orderListTypeActivity, ArrayList<T> list, String type) {
		this.orderListTypeActivity = orderListTypeActivity;
		this.list = list;
		this.type = type;
	}

	/**
	 * Ignores position: every row in this adapter gets the same type, chosen by the type field.
	 * Any string other than the four listed returns 0.
	 */
	@Override
	public int getItemViewType(int position) {
		int result = 0;

		switch (type) {
		case "refund_list":
			result = 1;
			break;

		case "complain_list":
			result = 2;
			break;

		case "unsubscribe_list":
			result = 3;
			break;

		case "revise_list":
			result = 4;
			break;

		}

		return result;
	}

	/**
	 * Five types cover the values 0 through 4 that getItemViewType can return, which lets the list
	 * keep recycled views apart by type.
	 */
	@Override
	public int getViewTypeCount() {

		return 5;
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
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		ViewHolder3 holder3 = null;
		ViewHolder4 holder4 = null;

		// This local int shadows the type field. From here on, type means the view type number,
		// not the tab string.
		int type = getItemViewType(position); // 行视图类型

		// 创建新视图
		if (convertView == null) {

			switch (type) {

			// 退单
			case 1:
				// Inflating with parent and false uses the parent's layout parameters without
				// attaching the view, since the list attaches it itself.
				convertView = LayoutInflater.from(orderListTypeActivity).inflate(
						R.layout.refund_list_cell, parent, false);
				holder1 = new ViewHolder1(convertView);
				convertView.setTag(holder1);
				break;

			// 意见
			case 2:
				convertView = LayoutInflater.from(orderListTypeActivity).inflate(
						R.layout.complain_list_cell, parent, false);
				holder2 = new ViewHolder2(convertView);
				convertView.setTag(holder2);
				break;

			// 退订单
			case 3:
				convertView = LayoutInflater.from(orderListTypeActivity).inflate(
						R.layout.unsubscribe_order_number, parent, false);
				holder3 = new ViewHolder3(convertView);
				convertView.setTag(holder3);
				break;
			// 修改单
			case 4:
				convertView = LayoutInflater.from(orderListTypeActivity).inflate(
						R.layout.revise_list_cell, parent, false);
				holder4 = new ViewHolder4(convertView);
				convertView.setTag(holder4);
				break;
			}

		} else {
			// A recycled view always carries the holder class for its type, because
			// getViewTypeCount lets the list recycle rows by type.
			switch (type) {
			case 1:
				holder1 = (ViewHolder1) convertView.getTag();
				break;
			case 2:
				holder2 = (ViewHolder2) convertView.getTag();
				break;
			case 3:
				holder3 = (ViewHolder3) convertView.getTag();
				break;
			case 4:
				holder4 = (ViewHolder4) convertView.getTag();
				break;
			}
		}

		// 数据装载
		switch (type) {
		// 退单
		case 1:
			final REFUND_ORDER refund_order = (REFUND_ORDER) list.get(position);
			holder1.refund_order_number.setText(refund_order.refund_order_sn);

			// Renders goods_name as HTML twice and drops the last two characters of the result.
			// For example, a rendered length of 10 shows characters 0 to 7. A rendered length
			// under 2 makes subSequence throw.
			holder1.project_name
					.setText(Html.fromHtml(refund_order.goods_name).subSequence(
							0,
							Html.fromHtml(refund_order.goods_name).length() - 2));
			holder1.submission_time.setText(refund_order.add_time);
			holder1.describe.setText(refund_order.refund_note);
			holder1.current_state.setText(refund_order.t_order_status);

			// 查看
			holder1.refund_list_btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					RefundOrderDetailActivity.activityStart(orderListTypeActivity,
							1000,
							refund_order.refund_id);
				}
			});

			// The listener is registered again on every bind. Setting it replaces the previous
			// one, so it never stacks.
			holder1.refund_order_number.setOnLongClickListener(this);
			break;

		// 意见
		case 2:
			final OPT_ORDER opt_order = (OPT_ORDER) list.get(position);
			holder2.complain_order_number.setText(opt_order.opi_order_sn);
			holder2.complain_content.setText(opt_order.guest_opinion);
			holder2.submission_time.setText(opt_order.submit_time);
			holder2.current_state.setText(opt_order.t_order_status);

			// 查看
			holder2.complain_list_btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					ComplainOrderDetailActivity.activityStart(orderListTypeActivity,
							1000,
							opt_order.opi_order_id);
				}
			});

			holder2.complain_order_number.setOnLongClickListener(this);
			break;

		// 退订单
		case 3:
			final UNSUBSCRIBE_ORDER unsubscribeOrder = (UNSUBSCRIBE_ORDER) list.get(position);
			// Full-width enumeration commas become periods before rendering. Then only the last
			// character is dropped, unlike the refund case, which drops two.
			Spanned goods_name = Html.fromHtml(unsubscribeOrder.goods_name.replace("、", "."));
			holder3.revise_service.setText(goods_name.subSequence(0,goods_name.length() - 1 ));
			holder3.unsubscribe_order_number.setText(unsubscribeOrder.t_order_sn);
			// Status and time are also passed through Html.fromHtml, so any markup in them is
			// rendered rather than shown as raw text.
			holder3.current_state.setText(Html.fromHtml(unsubscribeOrder.t_order_status));
			holder3.submission_time.setText(Html.fromHtml(unsubscribeOrder.submit_time));

			// 查看
			holder3.unsubscribe_list_btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					UnsubscribeOrderDetailActivity.activityStart(orderListTypeActivity, 1000, unsubscribeOrder.t_order_id); 	
				}
			});
			holder3.unsubscribe_order_number.setOnLongClickListener(this);
			break;

		// 修改单
		case 4:
			final REVISEORDER reviseOrder = (REVISEORDER) list.get(position);
			Spanned revisegoods_name = Html.fromHtml(reviseOrder.goods_name.replace("、", "."));
			holder4.revise_service.setText(revisegoods_name.subSequence(0, revisegoods_name.length() - 1));
			holder4.revise_order_number.setText(Html.fromHtml(reviseOrder.g_order_sn));
			holder4.current_state.setText(Html.fromHtml(reviseOrder.g_order_status));
			holder4.submission_time.setText(Html.fromHtml(reviseOrder.submit_time));

			// 查看
			holder4.revise_list_btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					ReviseOrderDetailActivity.activityStart(orderListTypeActivity, 1000, reviseOrder.g_order_id); 	
				}
			});

			holder4.revise_order_number.setOnLongClickListener(this);
			break;
		}

		return convertView;
	}

	/**
	 * Holds the refund cell's views, looked up once per inflated view and then reused through the
	 * tag.
	 */
	private class ViewHolder1 {
		private TextView refund_order_number, project_name, submission_time, describe,
				current_state;
		private Button refund_list_btn;

		public ViewHolder1(View convertView) {
			refund_order_number = (TextView) convertView
					.findViewById(R.id.refund_order_number);
			project_name = (TextView) convertView.findViewById(R.id.project_name);
			submission_time = (TextView) convertView.findViewById(R.id.submission_time);
			describe = (TextView) convertView.findViewById(R.id.describe);
			current_state = (TextView) convertView.findViewById(R.id.current_state);

			refund_list_btn = (Button) convertView.findViewById(R.id.refund_list_btn);
		}
	}

	private class ViewHolder2 {
		private TextView complain_order_number, complain_content, submission_time,
				current_state;
		private Button complain_list_btn;

		public ViewHolder2(View convertView) {
			complain_order_number = (TextView) convertView
					.findViewById(R.id.complain_order_number);
			complain_content = (TextView) convertView.findViewById(R.id.complain_content);
			submission_time = (TextView) convertView.findViewById(R.id.submission_time);
			current_state = (TextView) convertView.findViewById(R.id.current_state);

			complain_list_btn = (Button) convertView.findViewById(R.id.complain_list_btn);
		}
	}

	// 退订单
	private class ViewHolder3 {
		private TextView unsubscribe_order_number, revise_service, submission_time,
				current_state;
		private Button unsubscribe_list_btn;

		public ViewHolder3(View convertView) {
			unsubscribe_order_number = (TextView) convertView
					.findViewById(R.id.unsubscribe_order_number);
			revise_service = (TextView) convertView.findViewById(R.id.revise_service);
			submission_time = (TextView) convertView.findViewById(R.id.submission_time);
			current_state = (TextView) convertView.findViewById(R.id.current_state);

			unsubscribe_list_btn = (Button) convertView
					.findViewById(R.id.unsubscribe_list_btn);
		}
	}
	private class ViewHolder4 {
		private TextView revise_order_number, revise_service, submission_time,
				current_state;
		private Button revise_list_btn;

		public ViewHolder4(View convertView) {
			revise_order_number = (TextView) convertView
					.findViewById(R.id.revise_order_number);
			revise_service = (TextView) convertView.findViewById(R.id.revise_service);
			submission_time = (TextView) convertView.findViewById(R.id.submission_time);
			current_state = (TextView) convertView.findViewById(R.id.current_state);

			revise_list_btn = (Button) convertView
					.findViewById(R.id.revise_list_btn);
		}
	}
	/**
	 * Shared by all four order number views. Each known id shows a newly built BaloonView for the
	 * pressed view. Any other id does nothing, and every path returns true to consume the long
	 * press.
	 */
	@Override
	public boolean onLongClick(View v) {

		BaloonView baloonView = new BaloonView(orderListTypeActivity);
		switch (v.getId()) {
		case R.id.refund_order_number:
			baloonView.showDialog(v);
			break;

		case R.id.complain_order_number:
			baloonView.showDialog(v);
			break;
		case R.id.unsubscribe_order_number:
			baloonView.showDialog(v);
			break;
		case R.id.revise_order_number:
			baloonView.showDialog(v);
			break;

		default:
			break;
		}
		return true;
	}
}
