/*
 * Turns each balance change entry into a freshly inflated e_my_balance_detail_list_cell row
 * showing time, type, amount and description. A holder is filled on each call but never stored as
 * a tag, so it only names the views for that call and nothing carries between rows. Only context,
 * list and inflater take part in binding.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.model.MY_BALANCE_LIST_CELL;

import java.util.List;

/**
 * One row per balance change entry.
 */
public class MyBalanceDetailsAdapter extends BaseAdapter{
	
	Resources resource;
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private Context context ;
	/**
	 * The list is public and held by reference. The screen's changes appear after
	 * notifyDataSetChanged, and getCount reads its size live.
	 */
	public List<MY_BALANCE_LIST_CELL> list ;
	private LayoutInflater inflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();	
	public int flag;
	
	public MyBalanceDetailsAdapter(Context context ,List<MY_BALANCE_LIST_CELL> list ){
		this.context = context;
		this.list = list;
		// The inflater is created once from the context given here; no other binding state is set
		// up.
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
		// Ids are list positions, not values from the entries.
		return position;
	}
	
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
		MY_BALANCE_LIST_CELL balanceCell  =  list.get(position);
		ViewHolder holder = new ViewHolder();
		// A new row is inflated on every call, and convertView is not reused.
		convertView = inflater.inflate(R.layout.e_my_balance_detail_list_cell,null);

		// Each lookup targets the newly inflated row, so the text set here cannot leak into
		// another row.
		holder.change_time = (TextView) convertView.findViewById(R.id.change_time);
		holder.change_time.setText(balanceCell.change_time);
		
		holder.type = (TextView) convertView.findViewById(R.id.type);
		holder.type.setText(balanceCell.type);
		
		holder.amount = (TextView) convertView.findViewById(R.id.amount);
		holder.amount.setText(balanceCell.amount);
		
		// The holder field chang_desc displays the model's change_desc.
		holder.chang_desc = (TextView) convertView.findViewById(R.id.chang_desc);
		holder.chang_desc.setText(balanceCell.change_desc);
		
		return convertView;
	}
	
	class ViewHolder{
		private TextView change_time ;
		private TextView type ;
		private TextView amount ;
		private TextView chang_desc ;
	}
}
