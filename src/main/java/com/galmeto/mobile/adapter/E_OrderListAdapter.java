/*
 * Binds each order in the list to a freshly inflated row. The row shows the order's number,
 * status, fee, destination, order time and service date, plus a set of action buttons. Each
 * button's visibility follows the order's matching int flag, where 0 hides it. Detail, modify,
 * refund and complaint open their screens with the order id parsed as an int. Pay and cancel are
 * handed to parentHandler, which the owning screen must assign before either button can be tapped.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.mobile.activity.E_OrderDetailActivity;
import com.galmeto.mobile.activity.G_ComplainListEditActivity;
import com.galmeto.mobile.activity.G_ReviseEditActivity;
import com.galmeto.mobile.activity.G_UnsubscribeEditActivity;
import com.galmeto.mobile.model.ORDER_LIST_INFO_ITEM;
import com.lordavex.android.R;

import java.util.List;

/**
 * 
 * E_订单列表
 * 
 */

public class E_OrderListAdapter extends BaseAdapter{
	
	Resources resource;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	/**
	 * Held by reference, not copied, so changes the caller makes to this list appear on the next
	 * getView pass.
	 */
	public List<ORDER_LIST_INFO_ITEM> list;
	private Context context;
	private LayoutInflater inflater;
	public int flag;
	
	/** 构造方法会传进来 list */
	public E_OrderListAdapter(Context context, List<ORDER_LIST_INFO_ITEM> data) {
		this.context=context;
		this.list=data;
		inflater = LayoutInflater.from(context);
	}
	
	/** 返回list的总数 */
	@Override
	public int getCount() {
		return list.size();
	}

	/** 返回list的某一行 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/** 返回list的某一行的ID */
	@Override
	public long getItemId(int position) {
		return position;
	}

	// Type number
	@Override
	public int getItemViewType(int position) {
		return 1;
	}
	
	/** item的种类数量 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	/** 根据位置填充list的每个item */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		//订单列表的数据池
		final ORDER_LIST_INFO_ITEM order=list.get(position);
		//viewholder
		final ViewHolder holder=new ViewHolder();
		//获取xml界面
		convertView=inflater.inflate(R.layout.e_order_list_cell, null);
		//xml控件的实例化
		holder.order_sn = (TextView) convertView.findViewById(R.id.order_sn);
		holder.status = (TextView) convertView.findViewById(R.id.status);
		holder.total_fee = (TextView) convertView.findViewById(R.id.total_fee);
		holder.dest_name = (TextView) convertView.findViewById(R.id.dest_name);
		holder.order_time = (TextView) convertView.findViewById(R.id.order_time);
		holder.svr_date = (TextView) convertView.findViewById(R.id.svr_date);
		//查看订单详情
		holder.check_order_detail = convertView.findViewById(R.id.check_order_detail);
		holder.check_order_detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, E_OrderDetailActivity.class);
				// Integer.parseInt throws NumberFormatException when order_id is null or not a
				// plain decimal number, so the tap fails instead of opening the screen. The detail
				// screen receives the id as an int extra keyed "order_id".
				intent.putExtra("order_id",  Integer.parseInt(order.order_id));//放入订单数据
				context.startActivity(intent);
			}
		});
		
		
		//取消订单
		holder.cancel = convertView.findViewById(R.id.cancel);
		holder.cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The message code is 2 for cancel and 1 for pay, and obj carries the whole order
				// item for the handler to act on. handleMessage is called directly, so it runs at
				// once on the UI thread rather than being queued, and a null parentHandler throws
				// here.
				Message msg = new Message();
				msg.what = 2;
				msg.obj = order;
				parentHandler.handleMessage(msg);
			}
		});
		// Hidden by default, then set again from order.cancel below; pay, modify, refund and
		// opinion follow the same pattern of a default first, then the flag.
		holder.cancel.setVisibility(View.GONE);
		
		//订单支付
		holder.pay = convertView.findViewById(R.id.pay);
		holder.pay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = order;
				parentHandler.handleMessage(msg);
			}
		});
		holder.pay.setVisibility(View.GONE);
		
		//订单修改
		holder.modify = convertView.findViewById(R.id.modify);
		holder.modify.setVisibility(View.GONE);
		
		//订单退订
		holder.refund = convertView.findViewById(R.id.refund);
		// Refund uses INVISIBLE rather than GONE, so its slot keeps its space in the layout even
		// when no refund is offered.
		holder.refund.setVisibility(View.INVISIBLE);
		
		//订单投诉
		holder.opinion = convertView.findViewById(R.id.opinion);
		holder.opinion.setVisibility(View.GONE);
		
		/**
		 * 给控件设置参数
		 */
		holder.order_sn.setText(order.order_sn);
		holder.status.setText(order.status);
		holder.total_fee.setText(order.total_fee);
		holder.dest_name.setText(order.dest_name);
		holder.order_time.setText(order.order_time);
		holder.svr_date.setText(order.format_min_svr_date);
		
		/**
		 * 订单操作布尔判断
		 */
		//取消订单
		if (order.cancel == 0) {
			holder.cancel.setVisibility(View.GONE);
		}else{
			holder.cancel.setVisibility(View.VISIBLE);
		}
		//支付订单
		if (order.pay == 0) {
			holder.pay.setVisibility(View.GONE);
		}else{
			holder.pay.setVisibility(View.VISIBLE);
		}
		//修改订单
		if (order.modify == 0) {
			holder.modify.setVisibility(View.GONE);
		}else{
			holder.modify.setVisibility(View.VISIBLE);
			// The click listener is attached only when modification is allowed, and opens the
			// revise screen with the parsed order id. Because the row is new, a hidden button
			// carries no handler.
			holder.modify.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					G_ReviseEditActivity.activityStart(context, Integer.parseInt(order.order_id));
				}
			});
		}
		//退订订单
		if (order.refund == 0) {
			holder.refund.setVisibility(View.INVISIBLE);
		}else{
			holder.refund.setVisibility(View.VISIBLE);
			holder.refund.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					G_UnsubscribeEditActivity.activityStart(context, Integer.parseInt(order.order_id));
				}
			});
		}
		//订单投诉
		if (order.opinion == 0) {
			holder.opinion.setVisibility(View.GONE);
		}else{
			holder.opinion.setVisibility(View.VISIBLE);
			holder.opinion.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					G_ComplainListEditActivity.activityStart(context, Integer.parseInt(order.order_id));
				}
			});
		}
		
		
		// The returned row is always newly inflated and convertView is ignored, so no listener or
		// visibility setting carries over from an earlier order.
		return convertView;
	}
	//处理支付和取消订单操作的Handler
	public Handler parentHandler;
	/**
	 * Holds the row's views only for the length of one getView call; it is never stored as the
	 * row's tag.
	 */
	class ViewHolder{
		private TextView order_sn;//订单编号
		private TextView status;//订单状态
		private TextView total_fee;//订单价格
		private TextView dest_name;//目的地名称
		private TextView order_time;//订单时间
		private TextView svr_date;//服务时间
		private View cancel;//取消订单
		private View pay;//订单支付
		private View check_order_detail;//查看到订单详情
		private View modify;//订单修改
		private View refund;//订单退订
		private View opinion;//订单投诉
	}

}
