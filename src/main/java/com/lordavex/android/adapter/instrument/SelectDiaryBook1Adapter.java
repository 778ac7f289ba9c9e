/*
 * Backs a list of days, each shown as a header row with a date, destination and total, plus a
 * nested list of that day's charges and one selection mark. getView reuses the outer row and its
 * ViewHolder through the view tag, but rebuilds the charge entries on every call. Tapping a charge
 * entry opens AddDiaryBook1Activity for that charge. setSelectIndex toggles which row shows the
 * selected icon and triggers a redraw.
 */
package com.lordavex.android.adapter.instrument;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.activity.instrument.AddDiaryBook1Activity;
import com.lordavex.android.model.instrument.ChargeListBean;
import com.lordavex.android.tool.instrument.TextUtil;

import java.util.List;

public class SelectDiaryBook1Adapter extends BaseAdapter {

	private Activity myActivity;
	private List<ChargeListBean> chargeListBeanList;
	private LayoutInflater inflater;
	/**
	 * Position of the selected row; -1 means that no row is selected, and no position matches it.
	 */
	private int selectIndex = -1;

	public SelectDiaryBook1Adapter(Activity myActivity, List<ChargeListBean> chargeListBeanList) {
		this.myActivity = myActivity;
		this.chargeListBeanList = chargeListBeanList;
		this.inflater = LayoutInflater.from(myActivity);
	}

	@Override
	public int getCount() {
		return chargeListBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return chargeListBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ChargeListBean bean = chargeListBeanList.get(position);
		ViewHolder holder = null;
		// A recycled convertView already carries its ViewHolder in its tag, so the layout is
		// inflated and bound only when the list has no view to reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_select_diary_book1_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvTime.setText(bean.date + "  " + bean.week);
		holder.tvDest.setText(bean.dest);
		holder.tvTotal.setText(bean.total);
		// A recycled row still holds the charge views of whatever day it last showed, so they are
		// cleared before this day's charges are added.
		holder.lyContent.removeAllViews();
		// One child view is inflated and bound per charge; a day with no charges leaves lyContent
		// empty. Charge views are never reused, so a long day costs one inflation per charge on
		// each getView call.
		for (int i = 0; i < bean.charges.size(); i++) {
			final ChargeListBean.ChargesBean chargesBean = bean.charges.get(i);
			View itmeView = inflater.inflate(R.layout.item_diary_book_fragment1_adapter, null);
			ViewHolder1 holder1 = new ViewHolder1(itmeView);
			holder1.tvChargeType.setText(chargesBean.chargeTypeStr);
			holder1.ivIconResId.setImageResource(chargesBean.IconResId);
			// Visibility is set in both branches, so a charge without a remark collapses that line
			// instead of leaving an empty gap.
			if (TextUtil.isEmpty(chargesBean.remark)) {
				holder1.tvRemark.setVisibility(View.GONE);
			} else {
				holder1.tvRemark.setVisibility(View.VISIBLE);
				holder1.tvRemark.setText(chargesBean.remark);
			}
			holder1.tvAmount.setText(chargesBean.formated_amount);

			// The ivIcon indicator is shown only when imgStrs is non-null and has at least one
			// entry.
			if (chargesBean.imgStrs != null && chargesBean.imgStrs.length > 0) {
				holder1.ivIcon.setVisibility(View.VISIBLE);
			} else {
				holder1.ivIcon.setVisibility(View.GONE);
			}

			// The listener captures this entry's charge_id and starts the activity with request
			// code 1000, so the result comes back to myActivity.
			itmeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 修改与查看
					AddDiaryBook1Activity.startActivityForResult(myActivity, 1000, chargesBean.charge_id);
				}
			});

			holder.lyContent.addView(itmeView);
		}

		// Every row gets one of the two icons, so a recycled row never keeps the selected mark
		// from an earlier position.
		if (selectIndex == position) {
			holder.ivSelect.setImageResource(R.drawable.appicon20161108_11);
		} else {
			holder.ivSelect.setImageResource(R.drawable.appicon20161108_12);
		}

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvTime)
		TextView tvTime;
		@Bind(R.id.tvDest)
		TextView tvDest;
		@Bind(R.id.lyContent)
		LinearLayout lyContent;
		@Bind(R.id.tvTotal)
		TextView tvTotal;
		@Bind(R.id.ivSelect)
		ImageView ivSelect;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolder1 {
		@Bind(R.id.tvChargeType)
		TextView tvChargeType;
		@Bind(R.id.ivIcon)
		ImageView ivIcon;
		@Bind(R.id.tvRemark)
		TextView tvRemark;
		@Bind(R.id.tvAmount)
		TextView tvAmount;
		@Bind(R.id.ivIconResId)
		ImageView ivIconResId;

		ViewHolder1(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Selecting the position that is already selected clears the selection. Starting from -1,
	 * calling with 3 sets 3, calling with 3 again gives -1, and calling with 5 after 3 gives 5.
	 * notifyDataSetChanged then redraws the rows so that getView moves the icon.
	 */
	public void setSelectIndex(int position) {
		if (this.selectIndex == position) {
			this.selectIndex = -1;
		} else {
			this.selectIndex = position;
		}
		notifyDataSetChanged();
	}
	
}
