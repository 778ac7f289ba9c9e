/*
 * Turns a list of home sections into list rows, each with a title, a subtitle and up to eight
 * goods tiles. The constructor computes two shared tile sizes and how many sections start visible.
 * getMore raises that count by two until the whole list shows, and getCount reports it. getView
 * reuses each row through a holder that fills one image and caption per goods entry and hides the
 * unused slots. Tapping an image opens the product detail screen for that goods id.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.ScreenUtils;
import com.framework.android.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.HOME_ITEM;
import com.lordavex.android.model.HOME_ITEM_GOODS_ITEM;

import java.util.ArrayList;

public class TabsFragment1Adapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	public ArrayList<HOME_ITEM> homeItemArrayList;// 保存一组产品
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Both LayoutParams objects are built once here and handed to every holder's views; the first
	 * two tiles get params2 (half width), the other six get params3 (third width).
	 */
	private RelativeLayout.LayoutParams params2;
	private RelativeLayout.LayoutParams params3;
	/**
	 * more reports whether sections are still hidden; num is how many sections getCount exposes,
	 * which the constructor and getMore keep at or below the list size.
	 */
	private boolean more;
	private int num;

	public TabsFragment1Adapter(Context context, ArrayList<HOME_ITEM> homeItems) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);

		this.homeItemArrayList = homeItems;

		int width = ScreenUtils.getDisplayMetricsWidth();
		int w2 = width / 2;
		int w3 = width / 3;
		// Tile height is the slot width minus 12dp, scaled to a 600:420 ratio; e.g. a 1080px
		// screen at density 3 gives (540 - 36) * 420 / 600 = 352px with integer division.
		int h = (w2 - DensityUtils.dp2px(context, 12)) * 420 / 600;
		int h2 = (w3 - DensityUtils.dp2px(context, 12)) * 420 / 600;
		params2 = new RelativeLayout.LayoutParams(w2, h);
		params3 = new RelativeLayout.LayoutParams(w3, h2);

		// 初始化,判断是否显示查看更多的按钮
		if (homeItems.size() > 4) {
			// homeItems must be non-null because its size is read here; e.g. 7 sections start with
			// num 4 and more true, while 3 sections start with num 3 and more false.
			more = true;
			num = 4;
		} else {
			more = false;
			num = homeItems.size();
		}
	}

	/**
	 * Reveals two more sections, or only the rest when fewer than two remain; e.g. with 7 sections
	 * num goes 4, 6, 7 and more clears on the last step. Once everything is shown, calls leave the
	 * state unchanged but still refresh the list.
	 */
	public void getMore() {
		if (num + 2 <= homeItemArrayList.size()) {
			num = num + 2;
			if (num == homeItemArrayList.size()) {
				more = false;
			}
		} else {
			if (num < homeItemArrayList.size()) {
				num = homeItemArrayList.size();
				more = false;
			}
		}
		notifyDataSetChanged();
	}

	public boolean getMoreState() {
		return more;
	}

	@Override
	public int getCount() {
		// Returns num rather than the list size, so only the first num sections become rows.
		return homeItemArrayList == null ? 0 : num ;
	}

	@Override
	public Object getItem(int position) {
		return homeItemArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_tansfragemt1, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HOME_ITEM home_item = homeItemArrayList.get(position);
		holder.text_title.setText("#" + home_item.class_title + "#");
		holder.text_sub_title.setText(home_item.class_text);

		int k;
		// The holder has eight slots, so binding stops at eight goods; k keeps its final value so
		// the next loop starts at the first unused slot.
		for (k = 0; k < home_item.goods_list.size(); k++) {
			if (k == 8) {
				break;
			}
			HOME_ITEM_GOODS_ITEM homeItemGoodsItem = home_item.goods_list.get(k);
			RoundImageView roundImageView = holder.RoundImageViewsArrayList.get(k);
			roundImageView.id = homeItemGoodsItem.goods_item_id;
			// The listener reads the id from the tapped view, not from this item, so a recycled
			// row opens the goods it currently shows. The cast requires the adapter's context to
			// be an Activity.
			roundImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ProductDetailActivity.startActivity((Activity) mContext, ((RoundImageView) v).id, "0", "222");
				}
			});
			// 复用的视图可能之前被隐藏过
			roundImageView.setVisibility(View.VISIBLE);
			TextView textView = holder.textViewsArrayList.get(k);
			textView.setVisibility(View.VISIBLE);
			imageLoader.displayImage(homeItemGoodsItem.goods_img, roundImageView,
					LordavexApplication.options);
			textView.setText(homeItemGoodsItem.name);
		}
		// Clears the slots this section has no goods for; e.g. 5 goods leave slots 5 to 7
		// invisible. INVISIBLE keeps their space, so the grid layout does not shift.
		for (; k < 8; k++) {
			RoundImageView roundImageView = holder.RoundImageViewsArrayList.get(k);
			roundImageView.setVisibility(View.INVISIBLE);
			TextView textView = holder.textViewsArrayList.get(k);
			textView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Holds the views of one inflated row so getView looks them up only once per row, not on each
	 * bind.
	 */
	private class ViewHolder {
		public RoundImageView image_view_1;
		public RoundImageView image_view_2;
		public RoundImageView image_view_3;
		public RoundImageView image_view_4;
		public RoundImageView image_view_5;
		public RoundImageView image_view_6;
		public RoundImageView image_view_7;
		public RoundImageView image_view_8;
		public TextView text_view_1;
		public TextView text_view_2;
		public TextView text_view_3;
		public TextView text_view_4;
		public TextView text_view_5;
		public TextView text_view_6;
		public TextView text_view_7;
		public TextView text_view_8;
		public ArrayList<TextView> textViewsArrayList;
		public ArrayList<RoundImageView> RoundImageViewsArrayList;

		public String goods_item_id;
		public TextView text_title;
		public TextView text_sub_title;

		public ViewHolder(View view) {
			image_view_1 = (RoundImageView) view.findViewById(R.id.image_view_1);
			image_view_2 = (RoundImageView) view.findViewById(R.id.image_view_2);
			image_view_3 = (RoundImageView) view.findViewById(R.id.image_view_3);
			image_view_4 = (RoundImageView) view.findViewById(R.id.image_view_4);
			image_view_5 = (RoundImageView) view.findViewById(R.id.image_view_5);
			image_view_6 = (RoundImageView) view.findViewById(R.id.image_view_6);
			image_view_7 = (RoundImageView) view.findViewById(R.id.image_view_7);
			image_view_8 = (RoundImageView) view.findViewById(R.id.image_view_8);

			image_view_1.setLayoutParams(params2);
			image_view_2.setLayoutParams(params2);
			image_view_3.setLayoutParams(params3);
			image_view_4.setLayoutParams(params3);
			image_view_5.setLayoutParams(params3);
			image_view_6.setLayoutParams(params3);
			image_view_7.setLayoutParams(params3);
			image_view_8.setLayoutParams(params3);

			// List order matches goods index, so goods entry k always lands in image slot k and
			// caption k.
			RoundImageViewsArrayList = new ArrayList<RoundImageView>();
			RoundImageViewsArrayList.add(image_view_1);
			RoundImageViewsArrayList.add(image_view_2);
			RoundImageViewsArrayList.add(image_view_3);
			RoundImageViewsArrayList.add(image_view_4);
			RoundImageViewsArrayList.add(image_view_5);
			RoundImageViewsArrayList.add(image_view_6);
			RoundImageViewsArrayList.add(image_view_7);
			RoundImageViewsArrayList.add(image_view_8);

			textViewsArrayList = new ArrayList<TextView>();
			text_view_1 = (TextView) view.findViewById(R.id.text_view_1);
			text_view_2 = (TextView) view.findViewById(R.id.text_view_2);
			text_view_3 = (TextView) view.findViewById(R.id.text_view_3);
			text_view_4 = (TextView) view.findViewById(R.id.text_view_4);
			text_view_5 = (TextView) view.findViewById(R.id.text_view_5);
			text_view_6 = (TextView) view.findViewById(R.id.text_view_6);
			text_view_7 = (TextView) view.findViewById(R.id.text_view_7);
			text_view_8 = (TextView) view.findViewById(R.id.text_view_8);
			textViewsArrayList.add(text_view_1);
			textViewsArrayList.add(text_view_2);
			textViewsArrayList.add(text_view_3);
			textViewsArrayList.add(text_view_4);
			textViewsArrayList.add(text_view_5);
			textViewsArrayList.add(text_view_6);
			textViewsArrayList.add(text_view_7);
			textViewsArrayList.add(text_view_8);

			text_title = (TextView) view.findViewById(R.id.text_title);
			text_sub_title = (TextView) view.findViewById(R.id.text_sub_title);
		}
	}

}
