/*
 * Shows one image per CHILD as pages of a ViewPager. Tapping an image opens a centered popup with
 * its own pager of every child's image, subtitle and description, starting at the tapped item.
 * instantiateItem builds and attaches each page and destroyItem removes it; the page view itself
 * is the key that isViewFromObject checks. The popup and its pager are built once, on the first
 * tap, and kept in fields, so later taps only move that pager and show it again. While the popup
 * is open, backgroundAlpha dims the host Activity window, and the dismiss listener undoes this.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.viewpagerindicator.CirclePageIndicator;
import com.framework.android.tool.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.STRATEGY_DETAIL.CHILD;

import java.util.ArrayList;
import java.util.List;

public class StrategyDataTab10ImageAdapter extends PagerAdapter {

	private Activity context;
	public List<CHILD> childList;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;

	/**
	 * Both stay null until the first showWindow call and are then reused for every later tap.
	 */
	private ViewPager viewPager = null;
	private PopupWindow popupWindow;

	public StrategyDataTab10ImageAdapter(Activity context, List<CHILD> childList) {
		this.context = context;
		this.childList = childList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return childList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ViewHold viewHold = new ViewHold();
		View convertView = inflater.inflate(R.layout.strategy_data_tab10_item, null);

		viewHold.ivImgURL = (ImageView) convertView.findViewById(R.id.ivImgURL);

		CHILD child = childList.get(position);
		imageLoader.displayImage(child.imgURL, viewHold.ivImgURL, LordavexApplication.options);
		// Each tap passes its own page position, so the popup opens on the image that was tapped.
		viewHold.ivImgURL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showWindow(v, position);
			}
		});

		// The pager expects instantiateItem to attach the page itself; the returned view is the
		// key later passed to isViewFromObject and destroyItem.
		container.addView(convertView);

		return convertView;
	}

	private static class ViewHold {
		private ImageView ivImgURL;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The key given back here is the page view returned by instantiateItem, so it can be
		// removed from the container directly.
		View view = (View) object;
		container.removeView(view);
	}

	public void showWindow(View v, int position) {
		// The popup content is built only on the first call; the views for all children are
		// created in one pass.
		if (popupWindow == null) {
			RelativeLayout homePagePopupWindow = (RelativeLayout) inflater.inflate(R.layout.popup_strategy_tab11, null);
			viewPager = (ViewPager) homePagePopupWindow.findViewById(R.id.viewPager);
			CirclePageIndicator pagerIndicator = (CirclePageIndicator) homePagePopupWindow.findViewById(R.id.pagerIndicator);

			// Holds one inflated page per child, in childList order, so page index i matches child
			// i and the tapped position.
			ArrayList<View> viewContainter = new ArrayList<View>();
			for (int i = 0; i < childList.size(); i++) {

				CHILD child = childList.get(i);

				View itemView = inflater.inflate(R.layout.popup_strategy_tab11_item, null);
				ViewHolderItem holderItem = new ViewHolderItem(itemView);

				imageLoader.displayImage(child.imgURL, holderItem.ivImgURL, LordavexApplication.options);
				holderItem.tvTitle.setText(child.subtitle);
				holderItem.tvInduceinfo.setText(child.induceinfo);

				// popupWindow is only assigned after this loop, but a close tap can only happen
				// once the popup is showing, so the field is set by then.
				holderItem.ivClose.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});

				// Lets a long subtitle scroll inside its TextView instead of being cut off.
				holderItem.tvTitle.setMovementMethod(new ScrollingMovementMethod());

				viewContainter.add(itemView);
			}
			ViewPagerAdapter bannerPageAdapter = new ViewPagerAdapter(viewContainter);
			viewPager.setAdapter(bannerPageAdapter);
			pagerIndicator.setViewPager(viewPager);

			// 创建一个PopuWidow对象
			popupWindow = new PopupWindow(homePagePopupWindow, LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 400));
			// Size is wrap-content wide and 400 dp tall, converted to pixels for the current
			// screen.
			popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style_size_in);
			// 使其聚集
			popupWindow.setFocusable(true);
			// 设置允许在外点击消失
			popupWindow.setOutsideTouchable(true);
			// A background drawable must be set for outside taps and the back key to dismiss the
			// popup on older Android versions.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// Every way of closing the popup, by the close icon, an outside tap or back, ends here
			// and restores full window brightness.
			popupWindow.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					backgroundAlpha(1f);
				}
			});
		}

		// Runs on every call, including reuses, so the popup pager always shows the page that was
		// tapped.
		viewPager.setCurrentItem(position);
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

		// Dims the Activity to 40% once the popup is up; the dismiss listener sets it back to 1.
		backgroundAlpha(0.4f);
	}

	static class ViewHolderItem {
		@Bind(R.id.relative1)
		RelativeLayout relative1;
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.ivImgURL)
		ImageView ivImgURL;
		@Bind(R.id.tvInduceinfo)
		TextView tvInduceinfo;
		@Bind(R.id.ivClose)
		ImageView ivClose;

		ViewHolderItem(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * 设置添加屏幕的背景透明度
	 */
	private void backgroundAlpha(float bgAlpha) {
		// The attributes are changed and then written back with setAttributes, because editing the
		// returned params alone does not update the window.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		// Only the exact value 1 clears the dim flag; any other alpha, such as 0.4, turns it on.
		if (bgAlpha == 1) {
			context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		context.getWindow().setAttributes(lp);
	}
}
