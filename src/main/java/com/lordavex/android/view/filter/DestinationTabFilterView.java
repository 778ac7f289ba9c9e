/*
 * Lets the user pick a destination from a tree through up to five list pages in a ViewPager, with
 * a row of five tabs above them. Each page lists the children of the item selected on the page
 * before it. Picking an item with children fills the next page and slides to it; picking a leaf
 * stores its id and name and calls doFilter. All five pages are created once and kept in
 * mPageViewCache. The pager is only ever handed a prefix of that cache, so page i and its adapter
 * are always reached through mPageViewCache.get(i). updateTabsTitle rebuilds the tab titles,
 * arrows, colours and scroll position from the selection on each loaded page.
 */
package com.lordavex.android.view.filter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.adapter.DestinationViewPagerAdapter;
import com.lordavex.android.adapter.FilterDestinationListAdapter;
import com.lordavex.android.model.DEST;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DestinationTabFilterView extends FilterView implements ViewPager.OnPageChangeListener,
		View.OnClickListener, AdapterView.OnItemClickListener {

	List<DEST> mDestinationData;
	ViewPager mPager;
	DestinationViewPagerAdapter mPagerAdapter;
	/**
	 * Put into the ViewPager by reflection in initView.
	 */
	private FixedSpeedScroller mScroller;
	/**
	 * Always five pages; the pager only sees the first n of them.
	 */
	List<View> mPageViewCache;
	List<TextView> tabs;
	/**
	 * Holds four arrows: arrow i sits between tab i and tab i+1.
	 */
	List<View> tabArrays;
	/**
	 * Parsed from the selected destination's id; stays 0 until something is selected.
	 */
	private int mClassificationId = 0;
	private String mClassificationName;
	List<FilterDestinationListAdapter> mPageListViewAdapters = new ArrayList<FilterDestinationListAdapter>();
	/** 重置分组 */
	private boolean mResetGroup = true;

	public DestinationTabFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DestinationTabFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DestinationTabFilterView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.layout_destination_tab_filter;
	}

	@Override
	protected void initView() {
		tabs = new ArrayList<TextView>();
		tabArrays = new ArrayList<View>();
		LinearLayout layout = (LinearLayout) findViewById(R.id.tabs);
		layout.removeAllViews();
		// Five tabs, one for each cached page.
		for (int i = 0; i < 5; i++) {
			LinearLayout itemlayout = (LinearLayout) View.inflate(getContext(), R.layout.tabs_dest_select_item, null);
			TextView tab = (TextView) itemlayout.findViewById(R.id.tabDest);
			ImageView tabArray = (ImageView) itemlayout.findViewById(R.id.tabArrow);
			final int tabIndex = i;
			tab.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					onTabDestClick(tabIndex);
				}
			});
			layout.addView(itemlayout);
			tabs.add(tab);
			// the last tab has no arrow after it
			if (i + 1 != 5) {
				tabArrays.add(tabArray);
			}
		}

		mPager = (ViewPager) findViewById(R.id.pager);
		mPagerAdapter = new DestinationViewPagerAdapter(getContext());
		mPager.setAdapter(mPagerAdapter);
		mPager.setOnPageChangeListener(this);

		// The page cache must exist before setDestinationTree, which reads page 0 from it.
		initPageViewCache();
		try {
			// Swaps the pager's private "mScroller" field for a FixedSpeedScroller with an
			// accelerate interpolator, which changes how page slides animate. If the field lookup
			// fails, the stack trace is printed, the default scroller is kept, and the mLayout
			// listener below is not set.
			Field fscroller = ViewPager.class.getDeclaredField("mScroller");
			fscroller.setAccessible(true);
			mScroller = new FixedSpeedScroller(mPager.getContext(), new AccelerateInterpolator());
			fscroller.set(mPager, mScroller);

			// An empty click listener still makes the view clickable, so taps on it are consumed
			// rather than passed to views underneath.
			mLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View paramView) {
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Must be assigned before the first updateTabsTitle call, which scrolls it.
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
	}

	private HorizontalScrollView horizontalScrollView;

	private void onTabDestClick(int index) {
		// Tabs for pages that are not loaded yet do not switch the page; they only refresh the
		// titles.
		if (mPager.getAdapter().getCount() > index) {
			mPager.setCurrentItem(index, true);

		}
		updateTabsTitle();

	}

	private View createPage() {

		// Each page gets its own adapter, and this view handles item clicks from all five lists.
		View view = View.inflate(getContext(), R.layout.layout_filter_destination_listview, null);
		FilterDestinationListAdapter adapter = new FilterDestinationListAdapter(getContext());
		ListView listview = (ListView) view.findViewById(R.id.listview);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		return view;
	}

	private void initPageViewCache() {
		mPageViewCache = new ArrayList<View>();
		for (int i = 0; i < 5; i++) {
			View view = createPage();
			mPageViewCache.add(view);
		}
	}

	private void initPagerListView() {

	}

	public void hideTitle() {
		findViewById(com.lordavex.android.R.id.tabs_container).setVisibility(View.GONE);
	}

	public void showTitle() {
		findViewById(com.lordavex.android.R.id.tabs_container).setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		updateTabsTitle();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Clears every tab, then titles the loaded pages from their selected destination, shortening
	 * any name that ends in "全部" to just that suffix. Arrows show only between loaded pages: with
	 * 3 pages, arrows 0 and 1 are visible and arrows 2 and 3 are gone. The current tab is coloured
	 * black and the rest get the default text colour.
	 */
	private void updateTabsTitle() {

		if (mPager.getAdapter() != null) {
			for (TextView tab : tabs) {
				tab.setText("");
			}

			int pageCount = mPager.getAdapter().getCount();
			for (int i = 0; i < pageCount; i++) {

				ListView listview = (ListView) mPageViewCache.get(i).findViewById(R.id.listview);
				DEST dest = ((FilterDestinationListAdapter) listview.getAdapter()).getSelectedDestination();

				if (null != dest) {
					if (dest.getClassificationName().endsWith("全部")) {
						tabs.get(i).setText("全部");
					} else {
						tabs.get(i).setText(dest.getClassificationName());
					}
				} else {
					tabs.get(i).setText("");
				}

			}

			int[] location = { 0, 0 };
			for (int i = 0; i < tabArrays.size(); i++) {
				// Arrow i links tab i to tab i+1, so it shows only when page i+1 is loaded.
				if (i < pageCount - 1) {
					tabArrays.get(i).setVisibility(View.VISIBLE);
				} else {
					tabArrays.get(i).setVisibility(View.GONE);
				}
			}

			int tabsCount = tabs.size();
			for (int i = 0; i < tabsCount; i++) {
				int color = 0;
				if (i == mPager.getCurrentItem()) {
					color = getResources().getColor(R.color.black);
					// When the current tab is index 2 or higher, location becomes the previous
					// tab's x inside the scroll content: its window x plus the current scroll,
					// minus the scroll view's window x. That tab then lands at the left edge. For
					// index 0 or 1 the row scrolls to 0.
					if (i - 1 > 0) {
						tabs.get(i - 1).getLocationInWindow(location);
						int[] scrollLocation = { 0, 0 };
						horizontalScrollView.getLocationInWindow(scrollLocation);
						location[0] += horizontalScrollView.getScrollX() - scrollLocation[0];
					}else{
						location[0]= 0;
					}
				} else {
					color = getResources().getColor(R.color.default_text_color);

				}
				tabs.get(i).setTextColor(color);
			}
			horizontalScrollView.smoothScrollTo(location[0], 0);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		FilterDestinationListAdapter adapter = (FilterDestinationListAdapter) parent.getAdapter();
		if (adapter != null) {
			adapter.setSeleted(position);
			DEST selectDestination = adapter.getSelectedDestination();
			List<DEST> childrenDestination = null;
			if (selectDestination != null) {
				childrenDestination = selectDestination.getClassificationList();
			}
			// An item with children opens the next level; a leaf becomes the chosen classification
			// and triggers the filter.
			if (childrenDestination != null && childrenDestination.size() > 0) {
				handlePageNavi(selectDestination);
				updateTabsTitle();
			} else {
				if (selectDestination != null) {
					// Integer.parseInt throws NumberFormatException if the id is not numeric.
					mClassificationId = Integer.parseInt(selectDestination.getClassificationId());
					mClassificationName = selectDestination.getClassificationName();
					mFilterString = mClassificationName;
					updateTabsTitle();
					doFilter();
				}
			}
		}
	}

	public void setDestinationTree(List<DEST> destinations) {
		setDestinationTree(destinations, 0);
	}

	public void setDestinationTree(List<DEST> destinations, int defaultSelectedIndex) {
		// A null list or an out-of-range index returns early and leaves the view unchanged.
		if (destinations == null || defaultSelectedIndex < 0 || defaultSelectedIndex >= destinations.size()) {
			return;
		}
		mDestinationData = destinations;
		ListView listview = (ListView) mPageViewCache.get(0).findViewById(R.id.listview);

		@SuppressWarnings("unchecked")
		FilterDestinationListAdapter adapter = (FilterDestinationListAdapter) listview.getAdapter();
		adapter.setDataList(destinations);
		adapter.setSeleted(defaultSelectedIndex);
		DEST selectDestination = adapter.getSelectedDestination();
		mClassificationId = Integer.parseInt(selectDestination.getClassificationId());
		mClassificationName = selectDestination.getClassificationName();
		mFilterString = mClassificationName;

		// Shows only the root page, so any deeper pages from an earlier selection are dropped.
		List<View> pageViews = mPageViewCache.subList(0, 1);
		mPagerAdapter.setViewList(pageViews);
		updateTabsTitle();
	}

	/**
	 * destIndexList is a path stored deepest level first: the last element is applied to page 0
	 * and element 0 to the deepest page. For example, [4, 2] selects index 2 on page 0, which
	 * opens page 1, then selects index 4 on page 1.
	 */
	public void setDestinationTree(List<DEST> destinations, ArrayList<Integer> destIndexList) {
		if (destinations == null || destIndexList == null || destIndexList.size() <= 0) {
			return;
		}
		mDestinationData = destinations;

		ListView listview = (ListView) mPageViewCache.get(0).findViewById(R.id.listview);
		@SuppressWarnings("unchecked")
		FilterDestinationListAdapter adapter = (FilterDestinationListAdapter) listview.getAdapter();
		adapter.setDataList(destinations);
		// Starts from page 0 because handlePageNavi picks the next page from the current item.
		mPager.setCurrentItem(0, false);
		int indextSize = destIndexList.size();
		if (indextSize == 1) {
			// A single-element path selects on the root page, which opens page 1 if that item has
			// children. It then selects the same index again and stores it as the classification
			// without calling doFilter.
			onItemClick((ListView) mPageViewCache.get(0).findViewById(R.id.listview), destIndexList.get(0), 100);
			ListView listview1 = (ListView) mPageViewCache.get(0).findViewById(R.id.listview);
			FilterDestinationListAdapter adapter1 = (FilterDestinationListAdapter) listview1.getAdapter();
			adapter1.setSeleted(destIndexList.get(0));
			DEST selectDestination = adapter1.getSelectedDestination();
			mClassificationId = Integer.parseInt(selectDestination.getClassificationId());
			mClassificationName = selectDestination.getClassificationName();
			mFilterString = mClassificationName;
			updateTabsTitle();
		} else {
			// Every level except the deepest goes through onItemClick, which opens the next page.
			// The deepest level is only selected and recorded; no further page is opened and
			// doFilter is not called.
			for (int i = indextSize - 1; i >= 0; i--) {
				int index = destIndexList.get(i);
				if (i > 0) {
					onItemClick((ListView) mPageViewCache.get(indextSize - i - 1).findViewById(R.id.listview), index,
							100);
				} else if (i == 0) {
					ListView listview2 = (ListView) mPageViewCache.get(indextSize - i - 1).findViewById(R.id.listview);
					FilterDestinationListAdapter adapter2 = (FilterDestinationListAdapter) listview2.getAdapter();
					adapter2.setSeleted(index);
					DEST selectDestination = adapter2.getSelectedDestination();
					mClassificationId = Integer.parseInt(selectDestination.getClassificationId());
					mClassificationName = selectDestination.getClassificationName();
					mFilterString = mClassificationName;
					updateTabsTitle();
				}
			}
		}
	}

	/**
	 * Works like the click handler, except that a leaf is only recorded and doFilter is not
	 * called, so a saved path can be restored without running the filter.
	 */
	public void onItemClick(final ListView listview, final int position, int delay) {
		FilterDestinationListAdapter adapter = (FilterDestinationListAdapter) listview.getAdapter();
		if (adapter != null) {
			adapter.setSeleted(position);
			DEST selectDestination = adapter.getSelectedDestination();
			List<DEST> childrenDestination = null;
			if (selectDestination != null) {
				childrenDestination = selectDestination.getClassificationList();
			}
			if (childrenDestination != null && childrenDestination.size() > 0) {
				handlePageNavi(selectDestination);
				updateTabsTitle();
			} else {
				if (selectDestination != null) {
					mClassificationId = Integer.parseInt(selectDestination.getClassificationId());
					mClassificationName = selectDestination.getClassificationName();
					mFilterString = mClassificationName;
					updateTabsTitle();
				}
			}
		}
	}

	/**
	 * The next page is the current one plus one. When the current page is the last cached one,
	 * index 4, there is no page left, so an item that has children is taken as the final choice
	 * and filtered. Otherwise its children fill the next page, the pager is cut down to pages 0
	 * through that page, which drops deeper pages from an older path, and the pager slides there.
	 */
	private void handlePageNavi(DEST selectDestination) {

		int index = mPager.getCurrentItem();
		int count = mPageViewCache.size();
		int pageNavi = index + 1;
		if (pageNavi >= count) {
			mClassificationId = Integer.parseInt(selectDestination.getClassificationId());
			mClassificationName = selectDestination.getClassificationName();
			mFilterString = mClassificationName;
			doFilter();
		} else {
			ListView listview = (ListView) mPageViewCache.get(pageNavi).findViewById(R.id.listview);
			FilterDestinationListAdapter adapter = (FilterDestinationListAdapter) listview.getAdapter();

			adapter.setDataList(selectDestination.getClassificationList());

			// For example, current page 1 gives pageNavi 2, so subList(0, 3) exposes pages 0 to 2.
			List<View> pageViews = mPageViewCache.subList(0, pageNavi + 1);

			mPagerAdapter.setViewList(pageViews);
			mPager.setCurrentItem(pageNavi, true);
		}
	}

	/**
	 * @return the mResetGroup
	 */
	@Override
	public boolean resetGroup() {
		return mResetGroup;
	}

	/**
	 * @param paramBoolean
	 *            the mResetGroup to set
	 */
	public void setResetGroup(boolean paramBoolean) {
		this.mResetGroup = paramBoolean;
	}

	public int getClassificationId() {
		return mClassificationId;
	}

	public void setClassificationId(int classificationId) {
		mClassificationId = classificationId;
	}

	public String getClassificationName() {
		return mClassificationName;
	}

	public void setClassificationName(String classificationName) {
		// Also updates mFilterString; setClassificationId does not touch it.
		mClassificationName = classificationName;
		mFilterString = classificationName;
	}
}
