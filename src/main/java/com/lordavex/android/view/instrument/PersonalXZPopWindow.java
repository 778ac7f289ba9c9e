/*
 * Shows a centered, full-height pop-up that pages through medals two to a page, and dims the
 * activity while it is open. The constructor binds the outer layout, wires the close button and
 * the dismiss listener, and then calls setDate. setDate builds one page view per pair of medals,
 * fills one item view per medal and hands the page list to the pager adapter. showPopupWindow
 * opens the pager on the page that holds the medal at the given index.
 */
package com.lordavex.android.view.instrument;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.autoscrollviewpager.AutoScrollViewPager;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.logger.Logger;
import com.lordavex.android.R;
import com.lordavex.android.adapter.instrument.ViewPagerDeleteAdapter;
import com.lordavex.android.consts.ReminderImgConst;
import com.lordavex.android.model.instrument.MedalBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalXZPopWindow extends PopupWindow {
	private LayoutInflater inflater;
	/**
	 * holder2List and bannerListView grow in step, so entry k of each refers to the same page.
	 */
	private List<ViewHolder2> holder2List = new ArrayList<>();
	private List<View> bannerListView = new ArrayList<>();
	private ViewPagerDeleteAdapter bannerPageAdapter;

	private Activity myActivity;
	private List<MedalBean> medalBeanList;
	private ViewHolder1 holder1;

	@SuppressLint("InflateParams")
	public PersonalXZPopWindow(Activity context, List<MedalBean> medalBeanList) {
		myActivity = context;
		this.medalBeanList = medalBeanList;
		inflater = LayoutInflater.from(myActivity);

		// 设置View
		View conentView = inflater.inflate(R.layout.pop_window_personal_x_z, null);
		holder1 = new ViewHolder1(conentView);
		holder1.ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// 设置弹出窗体的View
		this.setContentView(conentView);
		this.setAnimationStyle(R.style.mypopwindow_anim_style_size_in);
		this.setWidth(DensityUtils.dp2px(context, 300));
		this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);

		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
		this.setBackgroundDrawable(new BitmapDrawable());

		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});

		setDate();
	}

	public void setDate() {
		// Both lists are cleared, so a repeated call rebuilds every page from medalBeanList
		// instead of appending to the old ones.
		holder2List.clear();
		bannerListView.clear();
		for (int i = 0; i < medalBeanList.size(); i++) {
			MedalBean medalBean = medalBeanList.get(i);

			// A new page starts at every even index, so medals pair up: with 5 medals, indexes 0-1
			// go to page 0, 2-3 to page 1 and 4 alone to page 2, giving 3 pages.
			if (i % 2 == 0) {// 偶数时候
				@SuppressLint("InflateParams")
				View viewOne = inflater.inflate(R.layout.item_personal_xz_pop_pager, null);
				ViewHolder2 holder2 = new ViewHolder2(viewOne);
				holder2List.add(holder2);
				bannerListView.add(viewOne);
			}
			// Always the most recently created page; at index 0 that page was just made, so the
			// list is never empty here.
			ViewHolder2 holder2 = holder2List.get(holder2List.size() - 1);

			@SuppressLint("InflateParams")
			View viewTwo = inflater.inflate(R.layout.item_personal_xz_page_view, null);
			ViewHolder3 holder3 = new ViewHolder3(viewTwo);

			// Type "1" takes the icon from the old image map and any other type from the new one;
			// a medal_id missing from the chosen map keeps the layout's default icon.
			if (medalBean.type.equals("1")) {
				if (ReminderImgConst.getInstance().getImgMapOldList().containsKey(medalBean.medal_id)) {
					holder3.ivIcon.setImageResource(ReminderImgConst.getInstance().getImgMapOldList().get(medalBean.medal_id));
				}
			} else {
				if (ReminderImgConst.getInstance().getImgMapNew().containsKey(medalBean.medal_id)) {
					holder3.ivIcon.setImageResource(ReminderImgConst.getInstance().getImgMapNew().get(medalBean.medal_id));
				}
			}
			holder3.tvTitle.setText(medalBean.medal_name);
			holder3.tvContext.setText(medalBean.tips);

			holder2.lyContent.addView(viewTwo);
		}

		// The adapter is created once around bannerListView, and later calls only notify it of the
		// change.
		if (bannerPageAdapter == null) {
			bannerPageAdapter = new ViewPagerDeleteAdapter(bannerListView);
			holder1.bannerViewpager.setAdapter(bannerPageAdapter);

		} else {
			bannerPageAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Each page holds two medals, so a medal index maps to page index/2, e.g. index 3 opens page
	 * 1. Calling this while the window is showing dismisses it instead.
	 */
	public void showPopupWindow(View parent, int index) {
		if (!this.isShowing()) {
			this.showAtLocation(parent, Gravity.CENTER, 0, 0);
			backgroundAlpha(0.4f);
			Logger.i("index:"+index+"  index/2:"+(index/2));
			holder1.bannerViewpager.setCurrentItem(index/2);

		} else {
			this.dismiss();
		}
	}

	/**
	 * Exactly 1 clears the dim flag and any other value sets it; the window uses 0.4 while shown
	 * and 1 on dismiss.
	 */
	private void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = myActivity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		if (bgAlpha == 1) {
			myActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			myActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		myActivity.getWindow().setAttributes(lp);
	}

	static class ViewHolder3 {
		@Bind(R.id.ivIcon)
		ImageView ivIcon;
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.tvContext)
		TextView tvContext;

		ViewHolder3(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * One pager page, whose lyContent receives at most two medal items.
	 */
	static class ViewHolder2 {
		@Bind(R.id.lyContent)
		LinearLayout lyContent;

		ViewHolder2(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolder1 {
		@Bind(R.id.ivClose)
		ImageView ivClose;
		@Bind(R.id.bannerViewpager)
		AutoScrollViewPager bannerViewpager;

		ViewHolder1(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
