/*
 * Builds list rows with each CHILD's image, its description and a button that leads to the product
 * page for that child's goods id. A ViewHolder stored in the row's tag lets recycled rows skip the
 * findViewById lookups. Each bind sets a new button listener that captures the child at that
 * position, so reused rows never act on a stale item.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.android.tool.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.STRATEGY_DETAIL.CHILD;

import java.util.List;

public class StrategyDataTab8Adapter extends BaseAdapter {

	private Activity context;
	private List<CHILD> childList;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public StrategyDataTab8Adapter(Activity context, List<CHILD> childList) {
		this.context = context;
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
		// Ids are just the positions, so they do not stay fixed for an item if the list changes
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.strategy_data_tab8_item, null);
			holder = new ViewHolder();
			holder.ivImgURL = (ImageView) convertView.findViewById(R.id.ivImgURL);
			holder.tvSubtitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.tvButton = (TextView) convertView.findViewById(R.id.tvButton);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CHILD child = childList.get(position);
		// The text view named tvSubtitle shows the child's induceinfo field.
		holder.tvSubtitle.setText(child.induceinfo);
		imageLoader.displayImage(child.imgURL, holder.ivImgURL, LordavexApplication.options);
		holder.tvButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// A goods id that is null or empty counts as missing; the tap then shows a toast
				// instead of starting ProductDetailActivity.
				if (!TextUtils.isEmpty(child.goods_id)) {
					ProductDetailActivity.startActivity(context, child.goods_id, "0", "222");
				} else {
					ToastUtils.show("暂无该商品!");
				}
			}
		});

		return convertView;
	}

	private class ViewHolder {
		private ImageView ivImgURL;
		private TextView tvSubtitle;
		private TextView tvButton;
	}
}
