/*
 * Binds CHILD items to rows with a picture, a subtitle and an introduction. getView inflates a row
 * only when none is recycled and caches its three views in a ViewHolder set as the row's tag. On
 * each bind it starts an asynchronous picture load through the shared ImageLoader and sets both
 * texts. The list is held by reference, so changes need notifyDataSetChanged.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.STRATEGY_DETAIL.CHILD;

import java.util.List;

/**
 * List rows of a module's items (design type 3): the item's picture beside its subtitle and
 * introduction.
 */
public class StrategyDataTab7Adapter extends BaseAdapter {

	private List<CHILD> childList;
	private LayoutInflater inflater;
	/**
	 * This is the library's shared instance; it must be initialised with a configuration before
	 * the first displayImage call.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public StrategyDataTab7Adapter(Activity context, List<CHILD> childList) {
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
			// The null parent drops the root's layout_* attributes; the list view then gives the
			// row default parameters.
			convertView = inflater.inflate(R.layout.strategy_data_tab7_item, null);
			holder = new ViewHolder();
			holder.ivImgURL = (ImageView) convertView.findViewById(R.id.ivImgURL);
			holder.tvSubtitle = (TextView) convertView.findViewById(R.id.tvSubtitle);
			holder.tvInduceinfo = (TextView) convertView.findViewById(R.id.tvInduceinfo);
			convertView.setTag(holder);
		} else {
			// A reused row keeps its holder, so the three lookups run once per inflated row.
			holder = (ViewHolder) convertView.getTag();
		}

		CHILD child = childList.get(position);
		// The load runs on every bind, recycled rows included, so the picture always follows the
		// item now at this position.
		imageLoader.displayImage(child.imgURL, holder.ivImgURL, LordavexApplication.options);
		holder.tvSubtitle.setText(child.subtitle);
		holder.tvInduceinfo.setText(child.induceinfo);
		return convertView;
	}

	private class ViewHolder {
		private ImageView ivImgURL;
		private TextView tvSubtitle;
		private TextView tvInduceinfo;
	}
}
