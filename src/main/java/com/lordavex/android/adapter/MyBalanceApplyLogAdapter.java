/*
 * Builds the balance log rows by inflating a new row for every position and copying the entry's
 * add time, type, amount, short notes and pay status into its text views. Visibility of both notes
 * is recomputed from the entry on each call, so after the show flag changes a notifyDataSetChanged
 * redraws the row with the new state.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.model.ACCOUNT_LOG;

import java.util.List;

/**
 * One row per balance account log entry. The user's and the admin's notes show only while the
 * entry's show flag is set; the screen flips it when the row is tapped.
 */
public class MyBalanceApplyLogAdapter extends BaseAdapter{
	
	Resources resource;
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private Context context ;
	public List<ACCOUNT_LOG> list ;
	private LayoutInflater inflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();	
	public int flag;
	public Handler parentHandler;
	
	/**
	 * The list is kept by reference, so changes the caller makes to it appear after it notifies
	 * the adapter.
	 */
	public MyBalanceApplyLogAdapter(Context context ,List<ACCOUNT_LOG> list ){
		this.context = context;
		this.list = list;
		inflater= LayoutInflater.from(context);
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
	 * A single row layout is used for all entries.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// position lies between 0 and getCount()-1, since the list view only asks for rows it has
		// counted.
		final ACCOUNT_LOG account_log  =  list.get(position);
		ViewHolder holder = new ViewHolder();
		// A fresh inflate per call means no state from an earlier row, such as a hidden divider,
		// can carry over to this one.
		convertView = inflater.inflate(R.layout.e_my_balance_all_apply_log,null);
		holder.add_time = (TextView) convertView.findViewById(R.id.add_time);
		holder.add_time.setText(account_log.add_time);
		holder.type = (TextView) convertView.findViewById(R.id.type);
		holder.type.setText(account_log.type);
		holder.amount = (TextView) convertView.findViewById(R.id.amount);
		holder.amount.setText(account_log.amount);
		holder.short_user_note = (TextView) convertView.findViewById(R.id.short_user_note);
		holder.short_user_note.setText(account_log.short_user_note);
		holder.short_admin_note = (TextView) convertView.findViewById(R.id.short_admin_note);
		holder.short_admin_note.setText(account_log.short_admin_note);
		holder.pay_status = (TextView) convertView.findViewById(R.id.pay_status);
		holder.pay_status.setText(account_log.pay_status);
		holder.short_user_note.setVisibility(account_log.show ? View.VISIBLE : View.GONE);
		holder.short_admin_note.setVisibility(account_log.show ? View.VISIBLE : View.GONE);
		// Only the last entry hides its divider: with five entries, position 4 matches
		// list.size()-1 and its line is gone.
		if(position == list.size()-1){
			convertView.findViewById(R.id.line).setVisibility(View.GONE);
		}
		return convertView;
	}
	
	class ViewHolder{
		private TextView add_time ;
		private TextView type ;
		private TextView amount ;
		private TextView short_user_note ;
		private TextView short_admin_note ;
		private TextView pay_status ;
	}
}
