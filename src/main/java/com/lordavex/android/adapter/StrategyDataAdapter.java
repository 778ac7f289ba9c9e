/*
 * Builds the rows of a strategy detail list, one row for each entry in a list of type codes from 1
 * to 13. getView reads the code at a position, then either inflates the matching strategy_data_tab
 * layout with its ViewHolder or reuses the holder stored as the row's tag, and fills it from the
 * shared STRATEGY_DETAIL. Codes 1, 2, 3 and 9 read top-level fields of the detail. The other codes
 * read a module chosen by the row position minus the header count and pass it to a nested adapter.
 * Clicks open other activities or a StrategyDielog through the held Activity.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.viewpagerindicator.CirclePageIndicator;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.CustomPageActivity;
import com.lordavex.android.activity.ProductListActivity;
import com.lordavex.android.activity.WebViewPlayVideoActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.FILTER;
import com.lordavex.android.model.STRATEGY_DETAIL;
import com.lordavex.android.tool.community.ZoomOutPageTransformer;
import com.lordavex.android.view.NoScrollGridView;
import com.lordavex.android.view.NoScrollListView;
import com.lordavex.android.view.StrategyDielog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class StrategyDataAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Type codes in row order. Its size is both the row count and the number of view types, and
	 * each value picks the layout and binding for its row.
	 */
	private List<Integer> list;

	/**
	 * Row type codes as stored in list. Each of getView's three switches has one case per code,
	 * and a value outside 1 to 13 matches none of them.
	 */
	private static final int TYPE_1 = 1;
	private static final int TYPE_2 = 2;
	private static final int TYPE_3 = 3;
	private static final int TYPE_4 = 4;
	private static final int TYPE_5 = 5;
	private static final int TYPE_6 = 6;
	private static final int TYPE_7 = 7;
	private static final int TYPE_8 = 8;
	private static final int TYPE_9 = 9;
	private static final int TYPE_10 = 10;
	private static final int TYPE_11 = 11;
	private static final int TYPE_12 = 12;
	private static final int TYPE_13 = 13;
	/**
	 * Context for inflation, the nested adapters and the dialog, and the activity from which every
	 * row's click launches another screen.
	 */
	private Activity mActivity;
	/**
	 * Shared ImageLoader instance. Every image shown by this adapter uses the display options held
	 * by LordavexApplication.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Source of all row content. It is read each time a row is bound, so changes appear only when
	 * the list rebinds those rows.
	 */
	private STRATEGY_DETAIL detail;
	/**
	 * Subtracted from a row position to index detail.modules. For example, with a value of 2,
	 * position 5 reads modules.get(3).
	 */
	private int listHeadSize;// 添加listview头尾的数量
	/**
	 * Passed only to the nested adapter of code 12 rows.
	 */
	private Handler myHandler;

	/**
	 * Stores its arguments as given. list and detail are read on every getView call, so they must
	 * stay consistent with each other while the adapter is attached.
	 */
	public StrategyDataAdapter(Activity activity, List<Integer> list, STRATEGY_DETAIL detail, int listHeadsize, Handler handler) {
		this.mActivity = activity;
		this.list = list;
		mInflater = LayoutInflater.from(activity);
		this.detail = detail;
		this.listHeadSize = listHeadsize;
		this.myHandler = handler;

	}

	@Override
	public int getViewTypeCount() {
		// Gives each row its own view type, so ListView only hands back a convertView that was
		// built for the same position. Together with getItemViewType, this keeps each reused tag
		// matching the holder class chosen by the row's code.
		return list.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The position itself serves as the type, which lies within 0 to getViewTypeCount() - 1
		// for every valid position.
		return position;
	}

	@Override
	public int getCount() {
		// Counts type codes only; the detail's modules do not add rows.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's Integer type code, not a data object.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		// This code drives all three switches below. For a reused view it must equal the code the
		// view was first built with.
		int type = list.get(position);
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		ViewHolder3 holder3 = null;
		ViewHolder4 holder4 = null;
		ViewHolder5 holder5 = null;
		ViewHolder6 holder6 = null;
		ViewHolder7 holder7 = null;
		ViewHolder8 holder8 = null;
		ViewHolder9 holder9 = null;
		ViewHolder10 holder10 = null;
		ViewHolder11 holder11 = null;
		ViewHolder12 holder12 = null;
		ViewHolder13 holder13 = null;
		// First use of this position: inflate the code's layout with no parent and store the new
		// holder as the tag, so later calls for the position can skip the inflation and id
		// lookups.
		if (convertView == null) {
			switch (type) {
			case TYPE_1:
				convertView = mInflater.inflate(R.layout.strategy_data_tab1, null);
				holder1 = new ViewHolder1(convertView);
				convertView.setTag(holder1);
				break;
			case TYPE_2:
				convertView = mInflater.inflate(R.layout.strategy_data_tab2, null);
				holder2 = new ViewHolder2(convertView);
				convertView.setTag(holder2);
				break;
			case TYPE_3:
				convertView = mInflater.inflate(R.layout.strategy_data_tab3, null);
				holder3 = new ViewHolder3(convertView);
				convertView.setTag(holder3);
				break;
			case TYPE_4:
				convertView = mInflater.inflate(R.layout.strategy_data_tab4, null);
				holder4 = new ViewHolder4(convertView);
				convertView.setTag(holder4);
				break;
			case TYPE_5:
				convertView = mInflater.inflate(R.layout.strategy_data_tab5, null);
				holder5 = new ViewHolder5(convertView);
				convertView.setTag(holder5);
				break;
			case TYPE_6:
				convertView = mInflater.inflate(R.layout.strategy_data_tab6, null);
				holder6 = new ViewHolder6(convertView);
				convertView.setTag(holder6);
				break;
			case TYPE_7:
				convertView = mInflater.inflate(R.layout.strategy_data_tab7, null);
				holder7 = new ViewHolder7(convertView);
				convertView.setTag(holder7);
				break;
			case TYPE_8:
				convertView = mInflater.inflate(R.layout.strategy_data_tab8, null);
				holder8 = new ViewHolder8(convertView);
				convertView.setTag(holder8);
				break;
			case TYPE_9:
				convertView = mInflater.inflate(R.layout.strategy_data_tab9, null);
				holder9 = new ViewHolder9(convertView);
				convertView.setTag(holder9);
				break;
			case TYPE_10:
				convertView = mInflater.inflate(R.layout.strategy_data_tab10, null);
				holder10 = new ViewHolder10(convertView);
				convertView.setTag(holder10);
				break;
			case TYPE_11:
				convertView = mInflater.inflate(R.layout.strategy_data_tab11, null);
				holder11 = new ViewHolder11(convertView);
				convertView.setTag(holder11);
				break;
			case TYPE_12:
				convertView = mInflater.inflate(R.layout.strategy_data_tab12, null);
				holder12 = new ViewHolder12(convertView);
				convertView.setTag(holder12);
				break;
			case TYPE_13:
				convertView = mInflater.inflate(R.layout.strategy_data_tab13, null);
				holder13 = new ViewHolder13(convertView);
				convertView.setTag(holder13);
				break;
			default:
				break;
			}
		} else {
			// Reuse: the holder is read back from the tag and cast to the class for this code. The
			// cast matches because convertView comes from the same view type, which here means the
			// same position.
			switch (type) {
			case TYPE_1:
				holder1 = (ViewHolder1) convertView.getTag();
				break;
			case TYPE_2:
				holder2 = (ViewHolder2) convertView.getTag();
				break;
			case TYPE_3:
				holder3 = (ViewHolder3) convertView.getTag();
				break;
			case TYPE_4:
				holder4 = (ViewHolder4) convertView.getTag();
				break;
			case TYPE_5:
				holder5 = (ViewHolder5) convertView.getTag();
				break;
			case TYPE_6:
				holder6 = (ViewHolder6) convertView.getTag();
				break;
			case TYPE_7:
				holder7 = (ViewHolder7) convertView.getTag();
				break;
			case TYPE_8:
				holder8 = (ViewHolder8) convertView.getTag();
				break;
			case TYPE_9:
				holder9 = (ViewHolder9) convertView.getTag();
				break;
			case TYPE_10:
				holder10 = (ViewHolder10) convertView.getTag();
				break;
			case TYPE_11:
				holder11 = (ViewHolder11) convertView.getTag();
				break;
			case TYPE_12:
				holder12 = (ViewHolder12) convertView.getTag();
				break;
			case TYPE_13:
				holder13 = (ViewHolder13) convertView.getTag();
				break;
			default:
				break;
			}
		}

		// Binding runs on every call, for new and reused views alike, so each case sets every
		// value it shows, including both branches of a visibility change.
		switch (type) {
		case TYPE_1:
			// Codes 1 and 3 are plain text rows, showing dest_info and introduce_info
			// respectively.
			holder1.tvDestInfo.setText(detail.dest_info);
			break;
		case TYPE_2:
			// Loads the cover image. Tapping it starts WebViewPlayVideoActivity for
			// detail.video_url through mActivity, with request code 1000.
			imageLoader.displayImage(detail.cover_url, holder2.ivCoverUrl, LordavexApplication.options);
			holder2.ivCoverUrl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					WebViewPlayVideoActivity.startActivityForResult(mActivity, 1000, detail.video_url);
				}
			});
			break;
		case TYPE_3:
			holder3.tvIntroduceInfo.setText(detail.introduce_info);
			break;
		case TYPE_4:
			// Module rows index detail.modules by position minus listHeadSize, so position must be
			// at least listHeadSize. For example, with listHeadSize 3, position 4 shows
			// modules.get(1). The first child supplies the section title and summary, so each
			// module list must be non-empty.
			final List<STRATEGY_DETAIL.CHILD> childList4 = detail.modules.get(position - listHeadSize);
			holder4.tvTitle.setText(childList4.get(0).title);
			// A blank summary hides tvContext with GONE, so it takes no space. The VISIBLE branch
			// restores the view if an earlier bind of the row hid it.
			if (StringUtils.isBlank(childList4.get(0).summary)) {
				holder4.tvContext.setVisibility(View.GONE);
			} else {
				holder4.tvContext.setVisibility(View.VISIBLE);
				holder4.tvContext.setText(childList4.get(0).summary);
			}
			// A new gallery adapter is built on every bind. Up to 5 pages on each side of the
			// current page stay created, and pages are drawn in reverse order with the zoom-out
			// transformer.
			StrategyDataTab4ImageAdapter image4Adapter = new StrategyDataTab4ImageAdapter(mActivity, childList4);
			holder4.viewPagerGallery.setOffscreenPageLimit(5);
			holder4.viewPagerGallery.setPageTransformer(true, new ZoomOutPageTransformer());
			holder4.viewPagerGallery.setAdapter(image4Adapter);
			break;

		case TYPE_5:
			final List<STRATEGY_DETAIL.CHILD> childList5 = detail.modules.get(position - listHeadSize);
			holder5.tvTitle.setText(childList5.get(0).title);
			if (StringUtils.isBlank(childList5.get(0).summary)) {
				holder5.tvContext.setVisibility(View.GONE);
			} else {
				holder5.tvContext.setVisibility(View.VISIBLE);
				holder5.tvContext.setText(childList5.get(0).summary);
			}
			// The grid receives every child of the module, including the first child that supplied
			// the title.
			StrategyDataTab5Adapter iamge5Adapter = new StrategyDataTab5Adapter(mActivity, childList5);
			holder5.gridView.setAdapter(iamge5Adapter);
			break;
		case TYPE_6:
			final List<STRATEGY_DETAIL.CHILD> childList6 = detail.modules.get(position - listHeadSize);
			holder6.tvTitle.setText(childList6.get(0).title);
			if (StringUtils.isBlank(childList6.get(0).summary)) {
				holder6.tvContext.setVisibility(View.GONE);
			} else {
				holder6.tvContext.setVisibility(View.VISIBLE);
				holder6.tvContext.setText(childList6.get(0).summary);
			}
			// 添加第一页的子view
			View view1 = mInflater.inflate(R.layout.strategy_data_tab6_item, null);
			// Code 6 builds two pages from the same strategy_data_tab6_item layout on every bind,
			// with three slots per page. Slots 0 to 2 live on view1 and slots 3 to 5 on view2,
			// found by the same ids in each page.
			final ImageView ivIco1 = (ImageView) view1.findViewById(R.id.ivIco1);
			final ImageView ivIco2 = (ImageView) view1.findViewById(R.id.ivIco2);
			final ImageView ivIco3 = (ImageView) view1.findViewById(R.id.ivIco3);
			TextView tvSubtitle1 = (TextView) view1.findViewById(R.id.tvSubtitle1);
			TextView tvSubtitle2 = (TextView) view1.findViewById(R.id.tvSubtitle2);
			TextView tvSubtitle3 = (TextView) view1.findViewById(R.id.tvSubtitle3);
			RelativeLayout relative1 = (RelativeLayout) view1.findViewById(R.id.relative1);
			RelativeLayout relative2 = (RelativeLayout) view1.findViewById(R.id.relative2);
			RelativeLayout relative3 = (RelativeLayout) view1.findViewById(R.id.relative3);

			// 添加第二页的子view
			View view2 = mInflater.inflate(R.layout.strategy_data_tab6_item, null);
			final ImageView ivIco4 = (ImageView) view2.findViewById(R.id.ivIco1);
			final ImageView ivIco5 = (ImageView) view2.findViewById(R.id.ivIco2);
			final ImageView ivIco6 = (ImageView) view2.findViewById(R.id.ivIco3);
			TextView tvSubtitle4 = (TextView) view2.findViewById(R.id.tvSubtitle1);
			TextView tvSubtitle5 = (TextView) view2.findViewById(R.id.tvSubtitle2);
			TextView tvSubtitle6 = (TextView) view2.findViewById(R.id.tvSubtitle3);
			RelativeLayout relative4 = (RelativeLayout) view2.findViewById(R.id.relative1);
			RelativeLayout relative5 = (RelativeLayout) view2.findViewById(R.id.relative2);
			RelativeLayout relative6 = (RelativeLayout) view2.findViewById(R.id.relative3);
			// Fills slot i for each child up to the sixth; children past index 5 fall to the
			// default case and are not shown. index is a final copy of i, so each click listener
			// opens the dialog for its own child.
			for (int i = 0; i < childList6.size(); i++) {
				final int index = i;
				switch (i) {
				case 0:
					imageLoader.displayImage(childList6.get(index).imgURL, ivIco1, LordavexApplication.options);
					tvSubtitle1.setText(childList6.get(index).subtitle);
					relative1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showDiglog(childList6.get(index));
						}
					});
					break;
				case 1:
					imageLoader.displayImage(childList6.get(index).imgURL, ivIco2, LordavexApplication.options);
					tvSubtitle2.setText(childList6.get(index).subtitle);
					relative2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showDiglog(childList6.get(index));
						}
					});
					break;
				case 2:
					imageLoader.displayImage(childList6.get(index).imgURL, ivIco3, LordavexApplication.options);
					tvSubtitle3.setText(childList6.get(index).subtitle);
					relative3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showDiglog(childList6.get(index));
						}
					});
					break;
				case 3:
					imageLoader.displayImage(childList6.get(index).imgURL, ivIco4, LordavexApplication.options);
					tvSubtitle4.setText(childList6.get(index).subtitle);
					relative4.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showDiglog(childList6.get(index));
						}
					});

					break;
				case 4:
					imageLoader.displayImage(childList6.get(index).imgURL, ivIco5, LordavexApplication.options);
					tvSubtitle5.setText(childList6.get(index).subtitle);
					relative5.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showDiglog(childList6.get(index));
						}
					});

					break;
				case 5:
					imageLoader.displayImage(childList6.get(index).imgURL, ivIco6, LordavexApplication.options);
					tvSubtitle6.setText(childList6.get(index).subtitle);
					relative6.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showDiglog(childList6.get(index));
						}
					});
					break;
				default:
					break;
				}
			}

			// Slots with no child become INVISIBLE, which keeps their space so the filled slots
			// stay in place. For example, with 4 children, slots 4 and 5 on the second page are
			// hidden. With 6 or more children the loop does not run.
			for (int i = childList6.size(); i < 6; i++) {
				switch (i) {
				case 0:
					relative1.setVisibility(View.INVISIBLE);
					break;
				case 1:
					relative2.setVisibility(View.INVISIBLE);
					break;
				case 2:
					relative3.setVisibility(View.INVISIBLE);
					break;
				case 3:
					relative4.setVisibility(View.INVISIBLE);
					break;
				case 4:
					relative5.setVisibility(View.INVISIBLE);
					break;
				case 5:
					relative6.setVisibility(View.INVISIBLE);
					break;
				}
			}
			ArrayList<View> viewContainter = new ArrayList<View>();
			viewContainter.add(view1);
			// The second page is added only when there are more than 3 children, so 1 to 3
			// children give a single page and view2 is dropped.
			if (childList6.size() > 3) {
				viewContainter.add(view2);
			}
			// A fresh pager adapter is set on each bind, and the indicator is attached to the
			// pager again so it reflects the new page count.
			ViewPagerAdapter bannerPageAdapter = new ViewPagerAdapter(viewContainter);
			holder6.viewPager.setAdapter(bannerPageAdapter);
			holder6.pagerIndicator.setViewPager(holder6.viewPager);
			break;
		case TYPE_7:
			final List<STRATEGY_DETAIL.CHILD> childList7 = detail.modules.get(position - listHeadSize);
			holder7.tvTitle.setText(childList7.get(0).title);
			if (StringUtils.isBlank(childList7.get(0).summary)) {
				holder7.tvContext.setVisibility(View.GONE);
			} else {
				holder7.tvContext.setVisibility(View.VISIBLE);
				holder7.tvContext.setText(childList7.get(0).summary);
			}
			// Like codes 8 and 11, this list module gets a new nested adapter over all of its
			// children on every bind.
			StrategyDataTab7Adapter tab7Adapter = new StrategyDataTab7Adapter(mActivity, childList7);
			holder7.listView.setAdapter(tab7Adapter);
			break;
		case TYPE_8:
			final List<STRATEGY_DETAIL.CHILD> childList8 = detail.modules.get(position - listHeadSize);
			holder8.tvTitle.setText(childList8.get(0).title);
			if (StringUtils.isBlank(childList8.get(0).summary)) {
				holder8.tvContext.setVisibility(View.GONE);
			} else {
				holder8.tvContext.setVisibility(View.VISIBLE);
				holder8.tvContext.setText(childList8.get(0).summary);
			}
			StrategyDataTab8Adapter tab8Adapter = new StrategyDataTab8Adapter(mActivity, childList8);
			holder8.listView.setAdapter(tab8Adapter);
			break;
		case TYPE_9:
			// Code 9 binds no data. It only installs the two click handlers, replacing any set by
			// an earlier bind of the row.
			holder9.relativeCustom.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CustomPageActivity.startActivityForResult(mActivity, 1000);
				}
			});
			holder9.relativeDestService.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// dest_id is checked when the row is clicked, not when it is bound. With no
					// id, a toast is shown instead of the product list.
					if (TextUtils.isEmpty(detail.dest_id)) {
						ToastUtils.show("暂无相关服务!");
					} else {
						// The product list receives a FILTER carrying only dest_id, serialized as
						// a JSON string, with request code -1. If toJson throws JSONException, the
						// trace is printed and the activity is not started, because the exception
						// comes before the call.
						FILTER filter = new FILTER();
						filter.dest_id = detail.dest_id;
						try {
							ProductListActivity.startActivityForResult(mActivity, -1, filter.toJson().toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}
			});
			break;
		case TYPE_10:
			final List<STRATEGY_DETAIL.CHILD> childList10 = detail.modules.get(position - listHeadSize);
			holder10.tvTitle.setText(childList10.get(0).title);
			StrategyDataTab10ImageAdapter image10Adapter = new StrategyDataTab10ImageAdapter(mActivity, childList10);
			// The offscreen limit equals the child count, so with n children all n gallery pages
			// stay created.
			holder10.viewPagerGallery.setOffscreenPageLimit(childList10.size());
			holder10.viewPagerGallery.setPageTransformer(true, new ZoomOutPageTransformer());

			holder10.viewPagerGallery.setAdapter(image10Adapter);
			// tvChildTitle starts at the first child's subtitle and is then updated by the page
			// listener below.
			holder10.tvChildTitle.setText(childList10.get(0).subtitle);
			if (StringUtils.isBlank(childList10.get(0).summary)) {
				holder10.tvContext.setVisibility(View.GONE);
			} else {
				holder10.tvContext.setText(childList10.get(0).summary);
				holder10.tvContext.setVisibility(View.VISIBLE);
			}

			// Final copy of the holder for the anonymous listener. The selected page index arg0 is
			// used directly as an index into childList10, so pages must map one-to-one onto
			// children.
			final ViewHolder10 finalViewHolder1 = holder10;
			holder10.viewPagerGallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int arg0) {
					finalViewHolder1.tvChildTitle.setText(childList10.get(arg0).subtitle);
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});
			break;
		case TYPE_11:
			final List<STRATEGY_DETAIL.CHILD> childList11 = detail.modules.get(position - listHeadSize);
			holder11.tvTitle.setText(childList11.get(0).title);
			if (StringUtils.isBlank(childList11.get(0).summary)) {
				holder11.tvContext.setVisibility(View.GONE);
			} else {
				holder11.tvContext.setVisibility(View.VISIBLE);
				holder11.tvContext.setText(childList11.get(0).summary);
			}

			StrategyDataTab11Adapter tab11Adapter = new StrategyDataTab11Adapter(mActivity, childList11);
			holder11.listView.setAdapter(tab11Adapter);
			break;
		case TYPE_12:
			final List<STRATEGY_DETAIL.CHILD> childList12 = detail.modules.get(position - listHeadSize);
			holder12.tvTitle.setText(childList12.get(0).title);
			// Code 12 is the only row given myHandler, which is passed through to its nested
			// adapter.
			StrategyDataTab12Adapter tab12Adapter = new StrategyDataTab12Adapter(mActivity, childList12, myHandler);
			holder12.listView.setAdapter(tab12Adapter);
			break;
		case TYPE_13:

			final List<STRATEGY_DETAIL.CHILD> childList13 = detail.modules.get(position - listHeadSize);
			holder13.tvTitle.setText(childList13.get(0).title);
			StrategyDataTab13Adapter tab13Adapter = new StrategyDataTab13Adapter(mActivity, childList13);
			holder13.listView.setAdapter(tab13Adapter);
			break;
		}
		// Returns the inflated or reused row, which stays tagged with its holder for later calls
		// at the same position.
		return convertView;
	}

	static class ViewHolder1 {
		@Bind(R.id.tvDestInfo)
		TextView tvDestInfo;

		ViewHolder1(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolder2 {
		@Bind(R.id.ivCoverUrl)
		ImageView ivCoverUrl;

		ViewHolder2(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holders 3 to 8 and 10 to 13 all bind tvTitle, circleView1, circleView2 and relative1 under
	 * the same ids, plus the views specific to their row.
	 */
	static class ViewHolder3 {
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.circleView1)
		View circleView1;
		@Bind(R.id.circleView2)
		View circleView2;
		@Bind(R.id.relative1)
		RelativeLayout relative1;
		@Bind(R.id.tvIntroduceInfo)
		TextView tvIntroduceInfo;

		ViewHolder3(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolder4 {
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.circleView1)
		View circleView1;
		@Bind(R.id.circleView2)
		View circleView2;
		@Bind(R.id.relative1)
		RelativeLayout relative1;
		@Bind(R.id.viewPagerGallery)
		ViewPager viewPagerGallery;
		@Bind(R.id.tvContext)
		TextView tvContext;

		ViewHolder4(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolder5 {
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.circleView1)
		View circleView1;
		@Bind(R.id.circleView2)
		View circleView2;
		@Bind(R.id.relative1)
		RelativeLayout relative1;
		@Bind(R.id.gridView)
		NoScrollGridView gridView;
		@Bind(R.id.tvContext)
		TextView tvContext;

		ViewHolder5(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for code 6 rows. viewPager shows the one or two slot pages, and pagerIndicator
	 * follows it.
	 */
	static class ViewHolder6 {
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.circleView1)
		View circleView1;
		@Bind(R.id.circleView2)
		View circleView2;
		@Bind(R.id.relative1)
		RelativeLayout relative1;
		@Bind(R.id.viewPager)
		ViewPager viewPager;
		@Bind(R.id.pagerIndicator)
		CirclePageIndicator pagerIndicator;
		@Bind(R.id.tvContext)
		TextView tvContext;

		ViewHolder6(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolder7 {
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.circleView1)
		View circleView1;
		@Bind(R.id.circleView2)
		View circleView2;
		@Bind(R.id.relative1)
		RelativeLayout relative1;
		@Bind(R.id.listView)
		NoScrollListView listView;
		@Bind(R.id.tvContext)
		TextView tvContext;

		ViewHolder7(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolder8 {
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.circleView1)
		View circleView1;
		@Bind(R.id.circleView2)
		View circleView2;
		@Bind(R.id.relative1)
		RelativeLayout relative1;
		@Bind(R.id.listView)
		NoScrollListView listView;
		@Bind(R.id.tvContext)
		TextView tvContext;

		ViewHolder8(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for code 9 rows. getView attaches click handlers to relativeCustom and
	 * relativeDestService.
	 */
	static class ViewHolder9 {
		@Bind(R.id.imgView1)
		ImageView imgView1;
		@Bind(R.id.tvCustom)
		TextView tvCustom;
		@Bind(R.id.relativeCustom)
		RelativeLayout relativeCustom;
		@Bind(R.id.imgView2)
		ImageView imgView2;
		@Bind(R.id.tvMore)
		TextView tvMore;
		@Bind(R.id.relativeDestService)
		RelativeLayout relativeDestService;
		@Bind(R.id.linearSelectContent)
		LinearLayout linearSelectContent;

		ViewHolder9(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for code 10 rows. tvChildTitle tracks the gallery's selected page.
	 */
	static class ViewHolder10 {
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.circleView1)
		View circleView1;
		@Bind(R.id.circleView2)
		View circleView2;
		@Bind(R.id.relative1)
		RelativeLayout relative1;
		@Bind(R.id.viewPagerGallery)
		ViewPager viewPagerGallery;
		@Bind(R.id.tvContext)
		TextView tvContext;
		@Bind(R.id.tvChildTitle)
		TextView tvChildTitle;

		ViewHolder10(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolder11 {
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.circleView1)
		View circleView1;
		@Bind(R.id.circleView2)
		View circleView2;
		@Bind(R.id.relative1)
		RelativeLayout relative1;
		@Bind(R.id.listView)
		NoScrollListView listView;
		@Bind(R.id.tvContext)
		TextView tvContext;

		ViewHolder11(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolder12 {
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.circleView1)
		View circleView1;
		@Bind(R.id.circleView2)
		View circleView2;
		@Bind(R.id.relative1)
		RelativeLayout relative1;
		@Bind(R.id.listView)
		NoScrollListView listView;

		ViewHolder12(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolder13 {
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.circleView1)
		View circleView1;
		@Bind(R.id.circleView2)
		View circleView2;
		@Bind(R.id.relative1)
		RelativeLayout relative1;
		@Bind(R.id.listView)
		NoScrollListView listView;

		ViewHolder13(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Opens a StrategyDielog for one code 6 slot, showing the child's subtitle, image URL and
	 * induceinfo. A new dialog is built on each click.
	 */
	private void showDiglog(STRATEGY_DETAIL.CHILD child) {
		StrategyDielog dielog = new StrategyDielog(mActivity, child.subtitle, child.imgURL, child.induceinfo);
		dielog.show();
	}
}
