/*
 * Binds a list of CHILD items to rows with two texts. getCount and getItem read the list directly.
 * getView inflates a row only when the list view has none to recycle, keeps the row's two
 * TextViews in a ViewHolder stored as the row's tag, and then fills them from the item at that
 * position. The list is held by reference, so the caller calls notifyDataSetChanged after changing
 * it.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.STRATEGY_DETAIL.CHILD;

import java.util.List;

/**
 * Text rows of a module's items (design type 7): each item's subtitle over its introduction.
 */
public class StrategyDataTab11Adapter extends BaseAdapter {

	private List<CHILD> childList;
	private LayoutInflater inflater;

	public StrategyDataTab11Adapter(Activity context, List<CHILD> childList) {
		this.childList = childList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return childList.size();
	}

	@Override
	public Object getItem(int position) {
		return childList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// With a null parent the layout's root layout_* attributes are dropped, and the list
			// view gives the row its default layout parameters.
			convertView = inflater.inflate(R.layout.strategy_data_tab11_item, null);
			holder = new ViewHolder();
			holder.tvSubtitle = (TextView) convertView.findViewById(R.id.tvSubtitle);
			holder.tvInduceinfo = (TextView) convertView.findViewById(R.id.tvInduceinfo);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so findViewById runs only once per
			// inflated row.
			holder = (ViewHolder) convertView.getTag();
		}

		CHILD child = childList.get(position);
		holder.tvSubtitle.setText(child.subtitle);
		holder.tvInduceinfo.setText(child.induceinfo);
		return convertView;
	}

	private class ViewHolder {
		private TextView tvSubtitle;
		private TextView tvInduceinfo;
	}
}
