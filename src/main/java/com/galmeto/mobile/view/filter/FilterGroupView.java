/*
 * Lays out a row of tabs, each bound to a FilterView, and keeps at most one of those views open.
 * bindFilterView appends the filter view and its title view to two parallel lists and tags the tab
 * with their shared index. mOpenedFilterIndex points into both lists, or is -1 when none is open.
 * Tab taps toggle views through mFilterTriggerListener, and the FilterView action callbacks close
 * the open view, update its title and clear the index. Subclasses bind their tabs in onCreate,
 * which each constructor calls after this class's field initializers have run, and they supply
 * getFilterQuery.
 */
package com.galmeto.mobile.view.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmeto.mobile.tool.ExtendUtils;
import com.galmeto.mobile.tool.LogUtil;
import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤器的组合类 <br>
 * 对比 FilterView , FilterGroupView 实现多过滤器的互斥性控制，即实现过滤器群组化
 * 
 */
public abstract class FilterGroupView<T> extends LinearLayout implements FilterView.OnActionListener {

	private static final String TAG = FilterGroupView.class.getSimpleName();

	public interface OnFilterListener {
		public void onFilterDone();
	}
	
	private static final int TITLE_BG_NORMAL = R.drawable.filter_title_normal;
	private static final int TITLE_BG_SELECTED = R.drawable.filter_title_selected;
	private static final int NONE_FILTER_SELECTED = -1;

	/**
	 * 已绑定的筛选器
	 */
	protected List<FilterView> mBindFilterViewList = new ArrayList<FilterView>();
	/**
	 * 筛选器 标题栏
	 */
	protected List<TextView> mFilterGroupTitleViewList = new ArrayList<TextView>();
	protected int mOpenedFilterIndex = NONE_FILTER_SELECTED;

	private OnFilterListener mOnFilterListener;

	public FilterGroupView(Context context) {
		super(context);
		onCreate();
	}

	public FilterGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onCreate();
	}

	@SuppressLint("NewApi")
	public FilterGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		onCreate();
	}
	
	/**
	 * 设置FilterGroup中背景
	 */
	private void setTitleBgState(){
		if(mFilterGroupTitleViewList == null || mFilterGroupTitleViewList.isEmpty())
			return ;
		for(int i=0 ; i<mFilterGroupTitleViewList.size() ; i++){
			TextView textview = mFilterGroupTitleViewList.get(i);
			if(mOpenedFilterIndex != i){//未选中的背景图片
				textview.setBackgroundResource(R.drawable.bg_top_filter_item_normal);
			}
			else{//选中的背景图片
				textview.setBackgroundResource(R.drawable.bg_top_filter_item_selected);
			}
		}
	}

	/**
	 * Example with filter 1 open: tapping tab 0 toggles filter 0 visible, then toggles filter 1
	 * closed and moves the index to 0. Tapping tab 1 instead toggles it to GONE, and since the
	 * index already equals 1, the GONE check calls onFilterActionCancel, which clears the index.
	 */
	protected OnClickListener mFilterTriggerListener = new OnClickListener() {
		public void onClick(View v) {
			// The tag is the Integer position stored by bindFilterView.
			final int index = (Integer) v.getTag();
			final FilterView filter = mBindFilterViewList.get(index);

			// Recording the index before the toggle keeps the check below from closing another
			// filter when none was open.
			if (mOpenedFilterIndex == NONE_FILTER_SELECTED) {// 记录选中标志
				mOpenedFilterIndex = index;
				onFilterOpen();// 打开过滤器
			}

			filter.toggle();

			if (mOpenedFilterIndex != index) {// 修改选中标志
				mBindFilterViewList.get(mOpenedFilterIndex).toggle();// 关闭之前打开的目录
				mOpenedFilterIndex = index;
			}
			
			if(filter.getVisibility() == View.GONE){
				onFilterActionCancel();
			}
			setTitleBgState();
		}
	};

	/**
	 * The filter view is looked up in parent rather than added here; only the tab is added to this
	 * row, so tabs appear in bind order. tabView receives the clicks, while tabTitleView receives
	 * the background and the title text.
	 */
	protected FilterView bindFilterView(View parent, View tabView, TextView tabTitleView, int viewId) {
		final FilterView view = (FilterView) parent.findViewById(viewId);
		view.setOnActionListener(this);
		mBindFilterViewList.add(view);
		tabView.setTag(mBindFilterViewList.size() - 1);
		mFilterGroupTitleViewList.add(tabTitleView);
		addView(tabView);
		tabView.setOnClickListener(mFilterTriggerListener);
		return view;
	}

	protected FilterView bindFilterView(View parent, TextView tab, int viewId) {
		final FilterView view = (FilterView) parent.findViewById(viewId);
		view.setOnActionListener(this);
		mBindFilterViewList.add(view);
		tab.setTag(mBindFilterViewList.size() - 1);
		mFilterGroupTitleViewList.add(tab);
		addView(tab);
		tab.setOnClickListener(mFilterTriggerListener);
		return view;
	}

	protected View createDivider() {
		final Context context = getContext();
		final View divider = new View(context);
		// A divider 0.5 dp wide and 38 dp tall.
		divider.setLayoutParams(new LinearLayout.LayoutParams(ExtendUtils.dip2px(context, 0.5f), ExtendUtils.dip2px(context, 38f)));
		divider.setBackgroundResource(R.color.header_divider);
		return divider;
	}

	protected View createSingleTab() {
		final View view = LayoutInflater.from(getContext()).inflate(R.layout.filter_tab_view, null);
		// Zero width with weight 1, so all tabs share the row width equally.
		view.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,1));
		return view;
	}

	protected TextView createTab() {
		final Context context = getContext();
		final TextView tab = new TextView(context);
		tab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown_arrow, 0);
		tab.setCompoundDrawablePadding(ExtendUtils.dip2px(context, 3f));
		tab.setEllipsize(TextUtils.TruncateAt.END);
		tab.setMaxLines(1);
		tab.setPadding(ExtendUtils.dip2px(context, 5f), 0, ExtendUtils.dip2px(context, 10f), 0);
		tab.setGravity(Gravity.CENTER);
		tab.setTextColor(context.getResources().getColor(R.color.dark_gray));
		tab.setTextSize(14);
		return tab;
	}

	public abstract T getFilterQuery(int index);

	public boolean isFilterOpened() {
		return mOpenedFilterIndex != NONE_FILTER_SELECTED;
	}

	protected void onCreate() {

	}

	@Override
	public void onFilterActionCancel() {
		LogUtil.d(TAG,"onFilterActionCancel");
		// The view may already be GONE, as after FilterView.cancelFilter or a closing toggle; the
		// index is cleared either way.
		if (mOpenedFilterIndex != NONE_FILTER_SELECTED) {
			final FilterView view = mBindFilterViewList.get(mOpenedFilterIndex);
			if (view.getVisibility() != View.GONE) {
				view.setVisibility(View.GONE);
			}
			mOpenedFilterIndex = NONE_FILTER_SELECTED;
			setTitleBgState();
		}
	}

	@Override
	public void onFilterActionDone() {
		LogUtil.d(TAG,"onFilterActionDone");
		if (mOpenedFilterIndex != NONE_FILTER_SELECTED) {
			// 更新筛选器的标题
			final TextView groupTitleView = mFilterGroupTitleViewList.get(mOpenedFilterIndex);
			final FilterView filterView = mBindFilterViewList.get(mOpenedFilterIndex);
			if(filterView.getFilterString().endsWith("全部")){//如果全部要去掉"全部"字段
				String filterString = filterView.getFilterString();
				groupTitleView.setText(filterString.substring(0, filterString.length()-2));
			}
			else
				groupTitleView.setText(filterView.getFilterString());
			filterView.resetGroup();
			// The index is cleared before the listener runs, so isFilterOpened() reports false
			// inside onFilterDone.
			mOpenedFilterIndex = NONE_FILTER_SELECTED;

			if (mOnFilterListener != null)
				mOnFilterListener.onFilterDone();
			setTitleBgState();
		}
	}
	
	public void onFilterOpen(){
		LogUtil.d(TAG, "onFilterOpen");
		setTitleBgState();
	}
	
	public void resetFilter() {
		resetFilter(-1);
	}
	
	/**
	 * Only refreshes the tab backgrounds.
	 */
	protected void resetFilter(int resetGroupExcludeIndex){
		setTitleBgState();
	}

	public void setOnFilterListener(OnFilterListener listener) {
		mOnFilterListener = listener;
	}
}
