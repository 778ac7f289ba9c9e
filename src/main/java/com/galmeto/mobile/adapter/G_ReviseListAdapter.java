/*
 * Binds REVISEORDER items into rows that show the order number, goods names, submit time and
 * status, each parsed as HTML. Each row's button opens G_ReviseListDetailActivity with the order's
 * g_order_id parsed as an int. Views are recycled through a ViewHolder kept in the row's tag.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.mobile.activity.G_ReviseListDetailActivity;
import com.galmeto.mobile.model.REVISEORDER;
import com.lordavex.android.R;

import java.util.List;

public class G_ReviseListAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	public List<REVISEORDER> list;
	private final Context context;

	public G_ReviseListAdapter(Context context, List<REVISEORDER> list) {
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
			convertView = mInflater.inflate(R.layout.g_revise_list_cell, null);

			holder.revise_order_number = (TextView) convertView
					.findViewById(R.id.revise_order_number);
			holder.revise_service = (TextView) convertView
					.findViewById(R.id.revise_service);
			holder.submission_time = (TextView) convertView
					.findViewById(R.id.submission_time);
			holder.current_state = (TextView) convertView
					.findViewById(R.id.current_state);
			holder.revise_list_btn = (Button) convertView
					.findViewById(R.id.revise_list_btn);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		final REVISEORDER reviseOrder = list.get(position);

		// The "、" separators become "." before HTML parsing. The next line then drops the last
		// character of the result. Example: "A、B、" becomes "A.B." and is shown as "A.B". The
		// parsed text must be non-empty, or the end index becomes -1.
		Spanned result = Html.fromHtml(reviseOrder.format_goods_name.replace("、", "."));

		holder.revise_service.setText(result.subSequence(0, result.length() - 1));
		holder.revise_order_number.setText(Html.fromHtml(reviseOrder.g_order_sn));
		holder.current_state.setText(Html
				.fromHtml(reviseOrder.g_order_status));
		holder.submission_time.setText(Html.fromHtml(reviseOrder.submit_time));

		// The listener is replaced on every bind, so it captures the order currently shown in this
		// recycled row. g_order_id must parse as an integer.
		holder.revise_list_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				G_ReviseListDetailActivity.activityStart(context,
						Integer.parseInt(reviseOrder.g_order_id));

			}
		});

		return convertView;
	}

	static class ViewHolder {
		public int position;
		public TextView revise_order_number, revise_service, submission_time,
				current_state;
		public Button revise_list_btn;
	}

}
