/*
 * Shows sort choices in a single-choice list built from the same layout as the category view,
 * keeping the chosen sort id as a String. A tap stores the id, marks it in the adapter, refreshes
 * the list, copies the adapter's label into mFilterString and calls doFilter.
 * setFilterableCategoryList loads data and a current id the same way without calling doFilter.
 */
package com.galmeto.mobile.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galmeto.mobile.adapter.SortOrderFilterAdapter;
import com.galmeto.mobile.model.SORTORDER;
import com.lordavex.android.R;

import java.util.List;

public class TopSortOrderFilterView extends FilterView implements AdapterView.OnItemClickListener{
	private ListView mOrderProductListView;
	private SortOrderFilterAdapter mProductTypeFilterAdapter;
	
	public TopSortOrderFilterView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	private String mProductType ; 
	public String getProductType() {
		return mProductType;
	}
	public void setProductType(String productType) {
		this.mProductType = productType;
	}
	public TopSortOrderFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TopSortOrderFilterView(Context context) {
		super(context);
	}
	@Override
	protected int getLayoutRes() {
		return R.layout.view_filter_top_category;
	}
	@Override
	protected void initView() {
		// The list is found by the id from the shared category layout; this view is set as its
		// click listener.
		mOrderProductListView = (ListView) mLayout.findViewById(R.id.lv_product_choose_list);
		mProductTypeFilterAdapter = new SortOrderFilterAdapter(getContext());
		mOrderProductListView.setAdapter(mProductTypeFilterAdapter);
		mOrderProductListView.setOnItemClickListener(this);
	}
	@Override
	public void resetFilter() {
		// Reset leaves the id null, so a query built afterwards carries a null sort_by; the
		// adapter's mark and mFilterString stay as they were.
		mProductType = null ;
	}
	
	@Override
	public boolean resettable() {
		return true;
	}
	@Override
	public boolean resetGroup() {
		return true;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The adapter mark is set before the refresh and the label is read after it, with doFilter
		// last, so listeners see the new label.
		mProductType = mProductTypeFilterAdapter.getSortIdByPosition(position);
		mProductTypeFilterAdapter.setProductType(mProductType);
				
		
		mProductTypeFilterAdapter.notifyDataSetChanged();
		
		mFilterString = mProductTypeFilterAdapter.getSelectedProductTypeString();
		doFilter();
	}
	
	public void setFilterableCategoryList(List<SORTORDER> countList,String currentProductType){
		
		mProductType = currentProductType;
		mProductTypeFilterAdapter.setAdapterData(countList);
		mProductTypeFilterAdapter.setProductType(mProductType);
		// Finds the row for the given sort id and scrolls the list there.
		int selectedPosition = mProductTypeFilterAdapter.getPositionBySortId(mProductType);
		mOrderProductListView.setSelection(selectedPosition);
		mProductTypeFilterAdapter.notifyDataSetChanged();
		mFilterString = mProductTypeFilterAdapter.getSelectedProductTypeString();
	}
	public void setFilterableCategoryList(List<SORTORDER> data){
		// Only the data is replaced; the current id and its mark are kept.
		mProductTypeFilterAdapter.setAdapterData(data);
		mProductTypeFilterAdapter.notifyDataSetChanged();
		mFilterString = mProductTypeFilterAdapter.getSelectedProductTypeString();
		
	}
	
	
}
