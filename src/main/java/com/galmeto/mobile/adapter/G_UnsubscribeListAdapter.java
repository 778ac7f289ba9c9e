/*
 * Binds UNSUBSCRIBE_ORDER items into rows that show the order number, goods names, status and
 * submit time. Each row's button starts G_UnsubscribeListDetailActivity with the order id passed
 * as the int extra "unsubscribe_order_id". Rows are recycled through a ViewHolder stored in the
 * view tag.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.mobile.activity.G_UnsubscribeListDetailActivity;
import com.galmeto.mobile.model.UNSUBSCRIBE_ORDER;
import com.lordavex.android.R;

import java.util.List;

public class G_UnsubscribeListAdapter extends BaseAdapter {

		private LayoutInflater mInflater = null;
		public List<UNSUBSCRIBE_ORDER> list;
		private final Context context;
		public G_UnsubscribeListAdapter(Context context, List<UNSUBSCRIBE_ORDER> list) {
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
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.g_unsubscribe_list_cell, null);
				
				holder.unsubscribe_order_number = (TextView)convertView.findViewById(R.id.unsubscribe_order_number);
				holder.revise_service = (TextView)convertView.findViewById(R.id.revise_service);
				holder.submission_time = (TextView)convertView.findViewById(R.id.submission_time);
				holder.current_state = (TextView)convertView.findViewById(R.id.current_state);
				holder.unsubscribe_list_btn = (Button)convertView.findViewById(R.id.unsubscribe_list_btn);
				
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			final UNSUBSCRIBE_ORDER unsubscribeOrder = list.get(position);
			
			// Turns "、" separators into "." and parses the HTML. The next line cuts the final
			// character, so "A、B、" is shown as "A.B". The parsed text must be non-empty, or
			// subSequence gets an end of -1.
			Spanned result = Html.fromHtml(unsubscribeOrder.format_goods_name.replace("、", "."));
			
			holder.revise_service.setText(result.subSequence(0, result.length() - 1));
			// The order number is set as plain text, while status and time are HTML-parsed.
			holder.unsubscribe_order_number.setText(unsubscribeOrder.t_order_sn);
			
			holder.current_state.setText(Html.fromHtml(unsubscribeOrder.t_order_status));
			holder.submission_time.setText(Html.fromHtml(unsubscribeOrder.submit_time));
			
			holder.unsubscribe_list_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The listener is rebuilt each bind, so it captures this row's order.
					// t_order_id must parse as an integer before the activity starts.
					Intent intent = new Intent(context, G_UnsubscribeListDetailActivity.class);
					intent.putExtra("unsubscribe_order_id", Integer.parseInt(unsubscribeOrder.t_order_id));
					context.startActivity(intent);
				}
			});
			
			return convertView;
		}
		
		static class ViewHolder {
			public int position;
			public TextView unsubscribe_order_number, revise_service, submission_time,current_state;
			public Button unsubscribe_list_btn;
		}

	}
