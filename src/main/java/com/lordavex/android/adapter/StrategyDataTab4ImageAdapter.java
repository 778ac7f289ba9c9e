/*
 * Supplies ViewPager pages, one per CHILD, each showing the child's image, subtitle and
 * description. instantiateItem inflates a fresh page for the position, sizes the image and the
 * text block from the screen width, fills them, and adds the page to the container; destroyItem
 * removes it again. The page view is returned as its own key, so isViewFromObject compares by
 * identity.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.DynamicSizeUtils;
import com.framework.android.tool.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.STRATEGY_DETAIL.CHILD;

import java.util.List;

public class StrategyDataTab4ImageAdapter extends PagerAdapter {

	private Context context;
	public List<CHILD> childList;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public StrategyDataTab4ImageAdapter(Context context, List<CHILD> childList) {
		this.context = context;
		this.childList = childList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return childList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ViewHold viewHold = new ViewHold();
		View convertView = inflater.inflate(R.layout.strategy_data_tab4_item, null);

		viewHold.ivImgURL = (ImageView) convertView.findViewById(R.id.ivImgURL);
		viewHold.tvSubtitle = (TextView) convertView.findViewById(R.id.tvTitle);
		viewHold.tvInduceinfo = (TextView) convertView.findViewById(R.id.tvInduceinfo);
		viewHold.relativeText = (RelativeLayout) convertView.findViewById(R.id.relativeText);

		// Half of the screen width that is left after a 10 dp margin. For example, on a 1080 px
		// screen where 10 dp comes to 30 px, (1080 - 30) / 2 = 525.
		int wid = (ScreenUtils.getWidth() - DensityUtils.dp2px(context, 10)) / 2;
		// The same value is passed for the image and for the text block, so both get the same
		// size.
		DynamicSizeUtils.setHeight(context, viewHold.ivImgURL, wid);
		DynamicSizeUtils.setHeight(context, viewHold.relativeText, wid);

		CHILD child = childList.get(position);
		imageLoader.displayImage(child.imgURL, viewHold.ivImgURL, LordavexApplication.options);
		viewHold.tvSubtitle.setText(child.subtitle);
		viewHold.tvInduceinfo.setText(child.induceinfo);

		// The pager expects instantiateItem to attach the page itself, and the returned view is
		// the key later handed to destroyItem.
		container.addView(convertView);

		return convertView;
	}

	private static class ViewHold {
		private ImageView ivImgURL;
		private TextView tvSubtitle;
		private TextView tvInduceinfo;
		private RelativeLayout relativeText;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the page view returned by instantiateItem, so it can be removed directly.
		View view = (View) object;
		container.removeView(view);
	}
}
