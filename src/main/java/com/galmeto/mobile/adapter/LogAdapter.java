/*
 * Turns a list of ACT_LIST log records into rows of the log_list_cell layout, each showing the
 * record's time, modified status and note to the guest. Row views are reused through a ViewHolder
 * stored as the view's tag, so the three TextView lookups happen once per inflated row.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.mobile.model.ACT_LIST;
import com.lordavex.android.R;

import java.util.ArrayList;

public class LogAdapter extends BaseAdapter {
	
	  private LayoutInflater mInflater = null;  
	  private Context context = null;  
	  /**
	   * Public so callers can set or replace it after using the one-argument constructor; until
	   * then the adapter reports no rows.
	   */
	  public ArrayList<ACT_LIST> list;

	
	public LogAdapter(Context context){
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}
	
	 public LogAdapter(Context context, ArrayList<ACT_LIST> list){
			this.context = context;
			this.list = list;
			this.mInflater = LayoutInflater.from(context);
		}
	

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;  
        // Only a null convertView is inflated; a recycled one already carries the ViewHolder set
        // below, so its tag is read instead.
        if (convertView == null) {  
            holder = new ViewHolder();  
            convertView = mInflater.inflate(R.layout.log_list_cell, null);
            
            holder.log_time = (TextView) convertView.findViewById(R.id.log_time);
            holder.log_status = (TextView) convertView.findViewById(R.id.log_status);
            holder.log_remarks = (TextView) convertView.findViewById(R.id.log_remarks);

            convertView.setTag(holder);  
        } else {  
            holder = (ViewHolder) convertView.getTag();  
        }  
        
        // position stays below list.size() because getCount reports that same size.
        ACT_LIST act_list = list.get(position);
        holder.log_time.setText(act_list.log_time);
        holder.log_status.setText(act_list.modify_status);
        holder.log_remarks.setText(act_list.action_note_to_guest);
		return convertView;
	}
	
	 public static class ViewHolder {  
		
		 public TextView log_time;
		 public TextView log_status;
		 public TextView log_remarks;
		 public int position;
		  
	 }

}
