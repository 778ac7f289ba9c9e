/*
 * Shows category choices in a single-choice list and keeps the chosen type as an int. A tap stores
 * the type, marks it in the adapter, refreshes the list, copies the adapter's label into
 * mFilterString and then calls doFilter. setFilterableCategoryList loads data and a current
 * selection the same way but does not call doFilter.
 */
package com.galmeto.mobile.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galmeto.mobile.adapter.ProductTypeFilterAdapter;
import com.galmeto.mobile.model.CATEGORY;
import com.lordavex.android.R;

import java.util.List;

public class TopCategoryFilterView extends FilterView implements AdapterView.OnItemClickListener{
	private ListView mChooseProductListView;
	private ProductTypeFilterAdapter mProductTypeFilterAdapter;
	private int mProductType ; 
	public int getProductType() {
		return mProductType;
	}
	public void setProductType(int mProductType) {
		this.mProductType = mProductType;
	}
	public TopCategoryFilterView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	public TopCategoryFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TopCategoryFilterView(Context context) {
		super(context);
	}
	@Override
	protected int getLayoutRes() {
		return R.layout.view_filter_top_category;
	}
	@Override
	protected void initView() {
		// Taps on the list reach onItemClick because this view is set as its click listener.
		mChooseProductListView = (ListView) mLayout.findViewById(R.id.lv_product_choose_list);
		mProductTypeFilterAdapter = new ProductTypeFilterAdapter(getContext());
		mChooseProductListView.setAdapter(mProductTypeFilterAdapter);
		mChooseProductListView.setOnItemClickListener(this);
	}
	@Override
	public void resetFilter() {
		// Only the stored type goes back to 0; the adapter's marked type and mFilterString are
		// left unchanged.
		mProductType = 0;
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
		// The adapter is updated before the refresh so the redraw shows the new mark, and
		// mFilterString is read after that so doFilter sees the new label.
		mProductType = mProductTypeFilterAdapter.getProductTypeByPosition(position);
		mProductTypeFilterAdapter.setProductType(mProductType);
		
		
		mProductTypeFilterAdapter.notifyDataSetChanged();
		
		mFilterString = mProductTypeFilterAdapter.getSelectedProductTypeString();
		
		doFilter();
	}
	
	public void setFilterableCategoryList(List<CATEGORY> data,int currentProductType){
		
		mProductType = currentProductType;
		mProductTypeFilterAdapter.setAdapterData(data);
		mProductTypeFilterAdapter.setProductType(mProductType);
		// Scrolls the list to the row holding the current type.
		int selectedPosition = mProductTypeFilterAdapter.getPositionByProductType(mProductType);
		mChooseProductListView.setSelection(selectedPosition);
		mProductTypeFilterAdapter.notifyDataSetChanged();
		mFilterString = mProductTypeFilterAdapter.getSelectedProductTypeString();
	}
	public void setFilterableCategoryList(List<CATEGORY> data){
		// Keeps the current type and its mark; only the list data and the label are refreshed.
		mProductTypeFilterAdapter.setAdapterData(data);
		mProductTypeFilterAdapter.notifyDataSetChanged();
		mFilterString = mProductTypeFilterAdapter.getSelectedProductTypeString();
		
	}
	
	
}
