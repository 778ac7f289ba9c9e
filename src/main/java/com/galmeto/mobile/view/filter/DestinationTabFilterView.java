/*
 * Shows a destination tree as up to three list pages in a ViewPager, with a tab above each page.
 * Each page view is built once with its own list adapter and kept in mPageViewCache. The pager
 * adapter always receives a prefix of that cache, so the visible pages are levels 0..n of one
 * path. Tapping an entry that has children fills the next page and scrolls to it; tapping an entry
 * without children, or any entry on the third page, stores its id and name as the filter and calls
 * doFilter. Tab titles, arrows and colours are rebuilt from each page's selected entry after every
 * change.
 */
package com.galmeto.mobile.view.filter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeto.mobile.adapter.DestinationViewPagerAdapter;
import com.galmeto.mobile.adapter.FilterDestinationListAdapter;
import com.galmeto.mobile.model.DEST;
import com.galmeto.mobile.tool.LogUtil;
import com.galmeto.mobile.view.FixedSpeedScroller;
import com.lordavex.android.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 以标签控件作为子目的地父结构的过滤器 <br>
 * 使用的标签控件形如：
 * 
 * <pre>
 * [父目的地1] |[父目的地2] |[父目的地3]
 * |------------|------------|-----------
 * [子目的地1] 	[子目的地4]	[子目的地7]
 * [子目的地2] 	[子目的地5]	[子目的地8]
 * [子目的地3] 	[子目的地6]	[子目的地9]
 * </pre>
 * 
 */
public class DestinationTabFilterView extends FilterView implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener{

	private static final String TAG = DestinationTabFilterView.class.getSimpleName();

	/**
	 * Id of the chosen destination. This initializer runs after the superclass constructor has
	 * already called initView, so the value is 0 until a tree is set or an entry is picked.
	 */
	private int mClassificationId = 0;
	private String mClassificationName;
	
	/**
	 * Fields assigned in initView must have no initializer here. initView runs from the FilterView
	 * constructor before this class's field initializers, and an initializer would overwrite the
	 * value it set.
	 */
	List<TextView> tabs;
	List<View> tabArrows;
	ViewPager mPager;
	DestinationViewPagerAdapter mPagerAdapter;
	List<DEST> mDestinationData;
	private FixedSpeedScroller mScroller;

	/**
	 * Three page views, one per tab, reused across taps; page i's list holds the children of the
	 * entry selected on page i-1.
	 */
	List<View> mPageViewCache;
	List<FilterDestinationListAdapter> mPageListViewAdapters = new ArrayList<FilterDestinationListAdapter>();
	
	/**
	 * Returned by resetGroup(), which FilterGroupView calls after this filter completes.
	 */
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

	public int getClassificationId(){
		return mClassificationId;
	}
	
	public String getClassificationName(){
		return mClassificationName;
	}
	
	@Override
	protected int getLayoutRes() {
		return R.layout.layout_destination_tab_filter;
	}

	/**
	 * Hides the strip holding the tabs and arrows; showTitle shows it again.
	 */
	public void hideTitle(){
		findViewById(R.id.tabs_container).setVisibility(View.GONE);
	}
	
	@SuppressWarnings("unused")
	@Override
	protected void initView() {
		// Tab i switches the pager to page i, and updateTabsTitle writes page i's selection into
		// tab i, so the order tab1..tab3 must match the page order.
		tabs = new ArrayList<TextView>();
		final TextView tab1 = (TextView) findViewById(R.id.tab1);
		tab1.setOnClickListener(this);
		tabs.add(tab1);
		final TextView tab2 = (TextView) findViewById(R.id.tab2);
		tab2.setOnClickListener(this);
		tabs.add(tab2);
		final TextView tab3 = (TextView) findViewById(R.id.tab3);
		tab3.setOnClickListener(this);
		tabs.add(tab3);

		// Arrow i sits between tab i and tab i+1 and is shown only while page i+1 exists.
		tabArrows = new ArrayList<View>();
		final View arrow1 = findViewById(R.id.tab_arrow_1);
		tabArrows.add(arrow1);
		final View arrow2 = findViewById(R.id.tab_arrow_2);
		tabArrows.add(arrow2);

		mPager = (ViewPager) findViewById(R.id.pager);
		mPagerAdapter = new DestinationViewPagerAdapter(getContext());
		mPager.setAdapter(mPagerAdapter);
		mPager.setOnPageChangeListener(this);
		// 加快 viewpager 滑动速度
		try {
			// Replaces the pager's private scroller field by reflection. If the field cannot be
			// found or set, the stack trace is printed and the pager keeps its default scroller.
			Field mField = ViewPager.class.getDeclaredField("mScroller");
			mField.setAccessible(true);
			Interpolator accelerateInterpolator = new AccelerateInterpolator();
			mScroller = new FixedSpeedScroller(mPager.getContext(), accelerateInterpolator);
			mField.set(mPager, mScroller);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Must run before setDestinationTree, which reads page 0 of the cache.
		initPageViewCache();
		
		// Giving mLayout a listener makes it consume its own clicks. Only taps on the area of this
		// view outside mLayout then reach FilterView.onClick and cancel the filter.
		mLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {//不需要点击空白区域取消选择
				
			}
		});
	}

	private void initPageViewCache(){
		mPageViewCache = new ArrayList<View>();
		// Three pages, matching the three tabs; a longer cache would make updateTabsTitle index
		// past the tab list.
		int count = 3;
		for(int i =0 ; i < count ; i++)
			mPageViewCache.add(createPage());
	}
	
	private void initPagerListView(){
	}
	
	private View createPage(){
		// Each page gets a fresh adapter, found again later through listView.getAdapter(), and
		// every list reports item taps to onItemClick below.
		final View view = View.inflate(getContext(), R.layout.layout_filter_destination_listview, null);
		final FilterDestinationListAdapter adapter = new FilterDestinationListAdapter(getContext());
		final ListView listView = (ListView) view.findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		return view;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		LogUtil.d(TAG, "onPageScrollStateChanged:" + state);
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {
		LogUtil.d(TAG, "onPageScrolled,i:" + i + ",v:" + v);
	}

	@Override
	public void onPageSelected(int i) {
		LogUtil.d(TAG, "onPageSelected:" + i);
		updateTabsTitle();
	}
	
	/**
	 * Blanks all tabs, then writes each held page's selected name into its tab, shortening a name
	 * that ends in "全部" to just "全部". Example with pageCount 2 and current page 1: tabs 0 and 1
	 * get names and tab 2 stays empty. Arrow 0 is visible and arrow 1 is gone. Tab 1 is black,
	 * while tabs 0 and 2 are gray.
	 */
	private void updateTabsTitle(){
		if(mPager.getAdapter() != null ){
			int tabCount = tabs.size();
			int pageCount;
			for(TextView tab : tabs){
				tab.setText("");
			}
			pageCount = mPager.getAdapter().getCount();
			for(int i =0 ; i < pageCount ; i ++){
				ListView listView = (ListView) mPageViewCache.get(i).findViewById(R.id.listview);
				FilterDestinationListAdapter adapter = (FilterDestinationListAdapter) listView.getAdapter();
				DEST dest = adapter.getSelectedDestination();
				if(dest != null){
					if(dest.getClassificationName().endsWith("全部")){
						tabs.get(i).setText("全部");
					}
					else
						tabs.get(i).setText(dest.getClassificationName());
				}
				else
					tabs.get(i).setText("");
			}
			for(int i=0 ; i < tabArrows.size() ; i++){
				if(i < pageCount - 1)
					tabArrows.get(i).setVisibility(View.VISIBLE);
				else
					tabArrows.get(i).setVisibility(View.GONE);
			}
			for(int i=0 ; i < tabCount ; i++){
				int color;
				if(i == mPager.getCurrentItem()){
					color = getResources().getColor(R.color.black);
				}else{
					color = getResources().getColor(R.color.gray);
				}
				tabs.get(i).setTextColor(color);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Lets FilterView cancel when the click is on this view itself; for tab clicks the
		// superclass does nothing.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tab1:
			mPager.setCurrentItem(0, true);
			break;
		case R.id.tab2:
			// Tabs 2 and 3 switch only when the pager holds that many pages; otherwise the tap
			// just refreshes the titles.
			if(mPager.getAdapter().getCount() > 1){
				mPager.setCurrentItem(1, true);
			}
			break;
		case R.id.tab3:
			if(mPager.getAdapter().getCount() > 2){
				mPager.setCurrentItem(2, true);
			}
			break;
		}
		updateTabsTitle();
	}

	/**
	 * An entry with children moves navigation to the next level. A leaf becomes the filter: the
	 * tabs refresh, and doFilter hides this view and notifies the group listener.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		FilterDestinationListAdapter fadapter = (FilterDestinationListAdapter) adapter.getAdapter();
		if (fadapter != null) {
			LogUtil.d(TAG, "current destination data with id:" + mClassificationId + ";name:" + mClassificationName);
			// 填充 点击位置(position)的子目的地集合
			fadapter.setSeleted(position);
			DEST dest = fadapter.getSelectedDestination();
			final List<DEST> sub_dest_list = dest.getClassificationList();

			// 更新当前的目的地记录
			if (sub_dest_list != null && sub_dest_list.size() > 0) {
				// 处理翻页
				handlePageNavi(dest);
				updateTabsTitle();
			} else {
				mClassificationId = dest.getClassificationId();
				mClassificationName = dest.getClassificationName();
				mFilterString = mClassificationName;
				updateTabsTitle();
				doFilter();
			}
		}
	}

	/**
	 * Advances one level for a tapped entry that has children. From page 0 or 1, the next page's
	 * adapter gets the children and the pager view list becomes cache[0..nextPage], dropping any
	 * deeper page left from an earlier path; the pager then scrolls there. From page 2, nextPage
	 * is 3, past the cache, so the entry itself is committed as the filter even though it has
	 * children.
	 */
	private void handlePageNavi(DEST dest) {
		// 根据页数对应的页面上所使用的 ListAdapter 填充数据
		int currentPage = mPager.getCurrentItem();
		LogUtil.d(TAG, "currentPage is : " + currentPage);
		final int nextPage = currentPage + 1;
		if(nextPage >= mPageViewCache.size()){
			mClassificationId = dest.getClassificationId();
			mClassificationName = dest.getClassificationName();
			mFilterString = mClassificationName;
			LogUtil.d(TAG, "before doFilter called!!");
			LogUtil.d(TAG,"id:"+mClassificationId+";name:"+mClassificationName);
			doFilter();
		}
		else
		{
			FilterDestinationListAdapter adapter = (FilterDestinationListAdapter) ((ListView)mPageViewCache.get(nextPage).findViewById(R.id.listview)).getAdapter();
			adapter.setDataList(dest.getClassificationList());
			mPagerAdapter.setViewList(mPageViewCache.subList(0, nextPage+1));
			mPager.setCurrentItem(nextPage, true);
		}
	}

	public void setClassificationId(int classificationId){
		this.mClassificationId = classificationId;
	}
	
	public void setClassificationName(String classificationName){
		this.mClassificationName = classificationName;
		mFilterString = classificationName;
	}
	
	/**
	 * 根据目的地树来设置当前过滤器
	 * 
	 * @param dest_tree
	 */
	public void setDestinationTree(List<DEST> dest_tree) {
		setDestinationTree(dest_tree,0);
	}
	
	/**
	 * Fills page 0 with the tree, selects the entry at selectedIndex and records it as the current
	 * filter without calling doFilter, then cuts the pager back to that single page. A null tree
	 * or an index outside 0..size-1 leaves everything unchanged.
	 */
	public void setDestinationTree(List<DEST> dest_tree,int selectedIndex) {
		if(dest_tree == null || selectedIndex <0 || selectedIndex >= dest_tree.size())
			return;
		
		LogUtil.d(TAG, "setDestinationTree");
		this.mDestinationData = dest_tree; // 保存目的地树的信息
		FilterDestinationListAdapter adapter = (FilterDestinationListAdapter) ((ListView) mPageViewCache.get(0).findViewById(R.id.listview)).getAdapter();
		
		adapter.setDataList(dest_tree);
		adapter.setSeleted(selectedIndex);
		DEST destination = adapter.getSelectedDestination();
		
		mClassificationId = destination.getClassificationId();
		mClassificationName = destination.getClassificationName();
		mFilterString = mClassificationName;
		
		mPagerAdapter.setViewList(mPageViewCache.subList(0, 1));
		
		updateTabsTitle();
	}
	
	/**
	 * 根据目的地树的索引和索引列表，来初始化当前过滤器
	 * @param dest_tree
	 * @param destIndexList
	 */
	public void setDestinationTree(List<DEST> dest_tree,ArrayList<Integer> destIndexList){
		
		// destIndexList is read from last to first: the last index is tapped on page 0, the one
		// before it on page 1, and the first is only selected and recorded. Example with [4, 2,
		// 7]: j=2 taps 7 on page 0, j=1 taps 2 on page 1, and j=0 selects 4 on page 2. Each tap
		// goes through the ListView onItemClick below, which moves to the next page when the entry
		// has children and never calls doFilter. A null tree, a null list or an empty list returns
		// without changes.
		if(dest_tree == null || destIndexList == null || destIndexList.size()<=0)
			return;
		LogUtil.d(TAG, "setDestinationTree");
		this.mDestinationData = dest_tree; // 保存目的地树的信息
		FilterDestinationListAdapter adapter = (FilterDestinationListAdapter) ((ListView) mPageViewCache.get(0).findViewById(R.id.listview)).getAdapter();
		adapter.setDataList(dest_tree);
		int indextSize = destIndexList.size();
		if(indextSize == 1){
			// With a single index, page 0 is tapped and the same entry is then selected again and
			// recorded. The root entry therefore becomes the filter even when the tap moved the
			// pager to page 1.
			this.onItemClick((ListView) mPageViewCache.get(0).findViewById(R.id.listview), destIndexList.get(0), 100);
			FilterDestinationListAdapter testAdapter = (FilterDestinationListAdapter) ((ListView) mPageViewCache.get(0).findViewById(R.id.listview)).getAdapter();
			testAdapter.setSeleted(destIndexList.get(0));
			DEST testdest = testAdapter.getSelectedDestination();
			mClassificationId = testdest.getClassificationId();
			mClassificationName = testdest.getClassificationName();
			mFilterString = mClassificationName;
			updateTabsTitle();
		}
		else{
			for(int j = indextSize-1; j>=0; j--){
				int index = destIndexList.get(j);
				if(j>0)
					this.onItemClick((ListView) mPageViewCache.get(indextSize - j-1).findViewById(R.id.listview), index, 100);
				else
					if(j==0){
						FilterDestinationListAdapter testAdapter = (FilterDestinationListAdapter) ((ListView) mPageViewCache.get(indextSize - j-1).findViewById(R.id.listview)).getAdapter();
						testAdapter.setSeleted(index);
						DEST testdest = testAdapter.getSelectedDestination();
						mClassificationId = testdest.getClassificationId();
						mClassificationName = testdest.getClassificationName();
						mFilterString = mClassificationName;
						updateTabsTitle();
					}
			}
		}
	}
	
	/**
	 * Uses the same branching as the AdapterView handler, for calls from setDestinationTree. An
	 * entry with children moves to the next page and a leaf is recorded, but doFilter is never
	 * called here, so the view stays open and no listener is notified.
	 */
	public void onItemClick(ListView parent , int postion,int id) {
		FilterDestinationListAdapter adapter = (FilterDestinationListAdapter) parent.getAdapter();
		if (adapter != null) {
			LogUtil.d(TAG, "current destination data with id:" + mClassificationId + ";name:" + mClassificationName);
			// 填充 点击位置(position)的子目的地集合
			adapter.setSeleted(postion);
			DEST dest = adapter.getSelectedDestination();
			final List<DEST> sub_dest_list = dest.getClassificationList();

			// 更新当前的目的地记录
			if (sub_dest_list != null && sub_dest_list.size() > 0) {
				// 处理翻页
				handlePageNavi(dest);
				updateTabsTitle();
			} else {
				mClassificationId = dest.getClassificationId();
				mClassificationName = dest.getClassificationName();
				mFilterString = mClassificationName;
				updateTabsTitle();
			}
		}
	}

	@Override
	public boolean resetGroup() {
		return mResetGroup;
	}
	
	public void setResetGroup(boolean resetGroup){
		mResetGroup = resetGroup;
	}

	public void showTitle(){
		findViewById(R.id.tabs_container).setVisibility(View.VISIBLE);
	}

}
