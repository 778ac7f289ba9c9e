/*
 * Binds complaint records to list rows that show the order number, complaint text, submission time
 * and status, with a button that opens the complaint's detail screen. A new row has its views
 * looked up once and kept in a holder stored as the row's tag. Recycled rows take that holder
 * back, and only their text and click listener are reset.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.mobile.activity.G_ComplainListDetailActivity;
import com.galmeto.mobile.model.OPT_ORDER;
import com.lordavex.android.R;

import java.util.List;

public class G_ComplainListAdapter extends BaseAdapter {

    static class ViewHolder {
	public TextView complain_order_number;

	public TextView complain_content;

	public TextView submission_time;

	public TextView current_state;

	public Button complain_list_btn;

	public int position;

    }

    private LayoutInflater mInflater = null;
    /**
     * getCount and getView read this list directly, so its size and contents at draw time decide
     * which rows appear.
     */
    public List<OPT_ORDER> list;
    private final Context context;

    public G_ComplainListAdapter(Context context, List<OPT_ORDER> list) {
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
	// Only a null convertView gets a new holder. A recycled row is assumed to come from this
	// adapter, so its tag must be a ViewHolder.
	if (convertView == null) {

	    holder = new ViewHolder();

	    convertView = mInflater
		    .inflate(R.layout.g_complain_list_cell, null);

	    holder.complain_order_number = (TextView) convertView
		    .findViewById(R.id.complain_order_number);

	    holder.complain_content = (TextView) convertView
		    .findViewById(R.id.complain_content);
	    holder.submission_time = (TextView) convertView
		    .findViewById(R.id.submission_time);

	    holder.current_state = (TextView) convertView
		    .findViewById(R.id.current_state);

	    holder.complain_list_btn = (Button) convertView
		    .findViewById(R.id.complain_list_btn);
	    convertView.setTag(holder);
	} else {
	    holder = (ViewHolder) convertView.getTag();
	}
	final OPT_ORDER opt_order = list.get(position);
	holder.complain_order_number.setText(opt_order.opi_order_sn);
	holder.complain_content.setText(opt_order.guest_opinion);
	holder.submission_time.setText(opt_order.submit_time);
	holder.current_state.setText(opt_order.t_order_status);
	// The listener is replaced on every bind so that a recycled button opens the record now shown,
	// not the one it was first bound to.
	holder.complain_list_btn.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		// opi_order_id must be a decimal string, or Integer.parseInt throws NumberFormatException
		// on tap.
		G_ComplainListDetailActivity.activityStart(context,
			Integer.parseInt(opt_order.opi_order_id));

	    }
	});
	return convertView;
    }

}
