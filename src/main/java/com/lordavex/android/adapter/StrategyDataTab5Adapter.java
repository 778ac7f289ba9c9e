/*
 * Builds list rows that show each CHILD's image and description, with a button that opens the
 * matching product page. getView reuses recycled rows through a ViewHolder kept in the row's tag,
 * so findViewById runs only when a row is first inflated. The button's listener is replaced on
 * every bind and captures that position's child, so a recycled row acts on the item it currently
 * shows.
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

public class StrategyDataTab5Adapter extends BaseAdapter {

	private Activity context;
	private List<CHILD> childList;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public StrategyDataTab5Adapter(Activity context, List<CHILD> childList) {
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
		// Row ids are simply positions, so they change whenever childList is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.strategy_data_tab5_item, null);
			holder = new ViewHolder();
			holder.ivImgURL = (ImageView) convertView.findViewById(R.id.ivImgURL);
			holder.tvSubtitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.tvButton = (TextView) convertView.findViewById(R.id.tvButton);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CHILD child = childList.get(position);
		// The view held as tvSubtitle receives induceinfo, not subtitle.
		holder.tvSubtitle.setText(child.induceinfo);
		imageLoader.displayImage(child.imgURL, holder.ivImgURL, LordavexApplication.options);
		holder.tvButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// TextUtils.isEmpty is true for both null and an empty string, so a child without
				// a goods id shows a toast instead of opening the product screen.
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
