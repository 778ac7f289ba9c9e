/*
 * Lists local orders, reusing row views through a tagged ViewHolder and sending row actions to the
 * caller's Handler rather than handling them here. Each row shows order number, destination,
 * status, price and service date. The binding view appears only to a signed-in user for an order
 * whose isBind is not "1". Tapping binding sends message 1 and tapping the row sends message 2,
 * both carrying the order id; a long press on the order number opens a BaloonView.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.model.LOCAL_ORDER_LIST_ITEM;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.view.BaloonView;

import java.util.ArrayList;

public class LocalOrderAdapter extends BaseAdapter implements View.OnLongClickListener {
	private Context mContext;
	private ArrayList<LOCAL_ORDER_LIST_ITEM> mList;
	private Handler mHandler;
	/**
	 * Not used for display; it is only passed back as arg2 of message 2.
	 */
	private int type;

	static class ViewHolder {
		@Bind(R.id.orderNumber)
		TextView orderNumber;
		@Bind(R.id.total)
		TextView total;
		@Bind(R.id.destName)
		TextView destName;
		@Bind(R.id.status)
		TextView status;
		@Bind(R.id.svrDate)
		TextView svrDate;
		@Bind(R.id.binding)
		TextView binding;

		@Bind(R.id.layoutRoot)
		LinearLayout layoutRoot;

		ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}

	public LocalOrderAdapter(Context context, ArrayList<LOCAL_ORDER_LIST_ITEM> list, int type, Handler mHandler) {
		this.mContext = context;
		this.mList = list;
		this.mHandler = mHandler;
		this.type = type;
	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	/**
	 * The position itself is the id, so ids follow list order rather than the orders.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates only when no recycled view is offered; afterward the holder stored as the tag
		// is reused, so views are looked up once per row view.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.local_order_list_cell, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final LOCAL_ORDER_LIST_ITEM item = mList.get(position);
		if (SESSION.getInstance().isNull() || "1".equals(item.isBind)) {// 未登录或已绑定
			holder.binding.setVisibility(View.GONE);
		} else {
			holder.binding.setVisibility(View.VISIBLE);
		}
		holder.binding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != mHandler) {
					Message msg = Message.obtain();
					msg.what = 1;
					// orderId must be a decimal integer string, or Integer.parseInt throws
					// NumberFormatException; a null mHandler makes the tap do nothing.
					msg.arg1 = Integer.parseInt(item.orderId);
					mHandler.sendMessage(msg);
				}
			}
		});
		holder.layoutRoot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != mHandler) {
					Message msg = Message.obtain();
					msg.what = 2;
					msg.arg1 = Integer.parseInt(item.orderId);
					msg.arg2 = type;
					mHandler.sendMessage(msg);
				}
			}
		});

		holder.orderNumber.setText(item.orderSn);
		holder.destName.setText(item.destName);
		holder.status.setText(item.orderStatus);
		holder.total.setText(item.price);
		holder.svrDate.setText(item.svrDate);
		// The adapter itself is the long-click listener, so onLongClick switches on the view id.
		holder.orderNumber.setOnLongClickListener(this);
		return convertView;
	}

	@Override
	public boolean onLongClick(View v) {
		BaloonView ttView = new BaloonView(mContext);
		switch (v.getId()) {
		case R.id.orderNumber:
			ttView.showDialog(v);
			break;
		}
		// Returns true for every view, so the long press is consumed and no click follows.
		return true;
	}
}
