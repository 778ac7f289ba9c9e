/*
 * Turns each travel-fund record into a row showing the signed amount, the change time, the
 * description, the fund status and the expected return date. The amount string is parsed as a
 * float to choose a sign prefix and a colour. A nonzero order_id enables a link that opens the
 * order detail screen.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.mobile.activity.E_OrderDetailActivity;
import com.galmeto.mobile.model.TRAVEL_FUND_LIST_CELL;
import com.lordavex.android.R;

import java.util.List;

/**
 * 
 * E_行程款明细
 * 
 */

public class E_TravelFundDetailsAdapter extends BaseAdapter{
	
	Resources resource;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	/**
	 * Kept by reference from the constructor, so the caller's later edits show on the next
	 * refresh.
	 */
	public List<TRAVEL_FUND_LIST_CELL> list;
	private Context context;
	private LayoutInflater inflater;
	public int flag;
	
	/** 构造方法会传进来 list */
	public E_TravelFundDetailsAdapter(Context context, List<TRAVEL_FUND_LIST_CELL> data) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		//行程款明细 数据池
		final TRAVEL_FUND_LIST_CELL travelFundListCell=list.get(position);
		//viewholder
		final ViewHolder holder=new ViewHolder();
		//获取xml界面
		convertView=inflater.inflate(R.layout.e_travel_fund_details_cell, null);
		/**
		 * 订单操作
		 */
		//1.显示行程款变动额
		holder.pay_points = (TextView) convertView.findViewById(R.id.pay_points);
		
		// pay_points must be numeric, or parseFloat throws. For example, "12.5" shows "+12.5元" in
		// green, "-3" shows "-3元" in spec_select_text_color, and "0" shows "0元" in the layout's
		// default colour. The string is parsed again in the second test.
		if (Float.parseFloat(travelFundListCell.pay_points)>0) {
			holder.pay_points.setText("+"+travelFundListCell.pay_points+"元");
			holder.pay_points.setTextColor(context.getResources().getColor(R.color.green));
		}else if (Float.parseFloat(travelFundListCell.pay_points)<0){
			holder.pay_points.setText(travelFundListCell.pay_points+"元");
			holder.pay_points.setTextColor(context.getResources().getColor(R.color.spec_select_text_color));
		}else {
			// Zero gets no sign prefix and keeps the text colour from the layout.
			holder.pay_points.setText(travelFundListCell.pay_points+"元");
		}
		
		//2.显示变动时间
		holder.change_time = (TextView) convertView.findViewById(R.id.change_time);
		holder.change_time.setText(travelFundListCell.change_time);
		
		//3.显示变动描述
		holder.change_desc = (TextView) convertView.findViewById(R.id.change_desc);
		holder.change_desc.setText(travelFundListCell.change_desc);
		
		//4.显示行程款状态
		holder.fund_status_txt = (TextView) convertView.findViewById(R.id.fund_status_txt);
		holder.fund_status_txt.setText(travelFundListCell.fund_status_txt);
		
		//5.显示预计返还时间
		holder.account_date = (TextView) convertView.findViewById(R.id.account_date);
		holder.account_date.setText(travelFundListCell.account_date);
		
		//6.查看订单详情，没有的话需要隐藏
		holder.check_order_detail = (TextView) convertView.findViewById(R.id.check_order_detail);
		// An order_id of "0" means no linked order, so the link is hidden. Any other value must
		// parse as an int, or building the row fails.
		if (Integer.parseInt(travelFundListCell.order_id)==0) {
			holder.check_order_detail.setVisibility(View.GONE);
		}else {
			// The link stays visible as inflated. A tap parses order_id again and passes it as the
			// int extra "order_id".
			holder.check_order_detail.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,E_OrderDetailActivity.class);
					intent.putExtra("order_id",  Integer.parseInt(travelFundListCell.order_id));//放入订单数据
					context.startActivity(intent);
				}
			});
		}
		// Each call inflates a new row, so a hidden link on one record never affects another.
		return convertView;
	}
	/**
	 * Used only within one getView call; it is not attached to the row as a tag.
	 */
	class ViewHolder{
		private TextView pay_points;//行程款变动额
		private TextView change_time;//变动时间
		private TextView change_desc;//变动描述
		private TextView fund_status_txt;//行程款状态
		private TextView account_date;//预计返还时间
		private TextView check_order_detail;//查看到订单详情
	}

}
