/*
 * Lists bonuses in a ListView using my_bonus_adapter_item rows whose views are cached in a Holder
 * stored as the row tag. Each row shows the name, the amount with a smaller currency sign, the
 * minimum order amount, the validity range, and a status label whose text and colours follow
 * status_id. setList swaps in a new list and refreshes the rows.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.BONUS;

import java.util.ArrayList;

public class MyBonusAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<BONUS> list;
	
	/**
	 * Looked up once from the context and reused for every colour lookup in getView.
	 */
	private Resources res;
	
	public MyBonusAdapter(Context context, ArrayList<BONUS> list) {
		this.context = context;
		this.list = list;
		res = context.getResources();
	}
	
	/**
	 * Replaces the list reference and calls notifyDataSetChanged so the ListView rebinds its rows
	 * from the new list.
	 */
	public void setList(ArrayList<BONUS> bonusList){
		this.list = bonusList;
		notifyDataSetChanged();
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
		Holder holder = null;
		// A null convertView gets a new row and Holder; otherwise the Holder saved as the tag is
		// reused and only the data below is rebound.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.my_bonus_adapter_item, null);
			holder.bonusName = (TextView) convertView.findViewById(R.id.bonusName);
			holder.bonusMoney = (TextView) convertView.findViewById(R.id.bonusMoney);
			holder.minOrderMoney = (TextView) convertView.findViewById(R.id.minOrderMoney);
			holder.lastTime = (TextView) convertView.findViewById(R.id.lastTime);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		
		BONUS item = list.get(position);
		
		holder.bonusName.setText(item.type_name);
		
		// The span covers only index 0, the currency sign, and draws it at 60% of the text size;
		// for "￥50" the sign is smaller and 50 stays full size.
		SpannableString spanText = new SpannableString("￥" + item.type_money);
		spanText.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		
		holder.bonusMoney.setText(spanText);
		holder.minOrderMoney.setText("￥" + item.min_goods_amount);
		holder.lastTime.setText(item.use_startdate + " - " + item.use_enddate);
		
		// Codes 1 and 3 colour label and amount orange, while 2 and 4 use grey shades. Any other
		// value leaves the text and colours the recycled row showed before.
		String status = item.status_id;
		if (status.equals("1")){//未开始
			holder.status.setText("未开始");
			holder.status.setTextColor(res.getColor(R.color.text_color_orange));
			holder.bonusMoney.setTextColor(res.getColor(R.color.text_color_orange));
		}else if (status.equals("2")) {//已过期
			holder.status.setText("已过期");
			holder.status.setTextColor(res.getColor(R.color.text_color_light_gray));
			holder.bonusMoney.setTextColor(res.getColor(R.color.text_color_dark_gray_5));
		}else if (status.equals("3")) {//未使用
			holder.status.setText("未使用");
			holder.status.setTextColor(res.getColor(R.color.text_color_orange));
			holder.bonusMoney.setTextColor(res.getColor(R.color.text_color_orange));
		}else if (status.equals("4")) {//已使用
			holder.status.setText("已使用");
			holder.status.setTextColor(res.getColor(R.color.text_color_light_gray));
			holder.bonusMoney.setTextColor(res.getColor(R.color.text_color_dark_gray_5));
		}
		return convertView;
	}

	/**
	 * Keeps the five text views found when the row was inflated, so getView skips findViewById on
	 * reuse.
	 */
	public static class Holder{
		public TextView bonusName;
		public TextView bonusMoney;
		public TextView minOrderMoney;
		public TextView lastTime;
		public TextView status;
	}
}
