/*
 * Dropdown listing product categories from ProductTypeFilterAdapter in a ListView. A tap stores
 * the row's int product type, marks it selected in the adapter, copies the adapter's label into
 * mFilterString and finishes through doFilter, which closes the tab and retitles it.
 * setFilterableCategoryList loads rows and preselects a type without calling doFilter.
 */
package com.lordavex.android.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lordavex.android.R;
import com.lordavex.android.adapter.ProductTypeFilterAdapter;
import com.lordavex.android.model.CATEGORY;

import java.util.List;

public class TopCategoryFilterView extends FilterView
        implements AdapterView.OnItemClickListener {

    private ListView mChooseProductListView;
    private ProductTypeFilterAdapter mProductTypeFilterAdapter;

    /**
     * Chosen product type; ProductListFilterGroupView reads it for category_id, and it is 0 after
     * resetFilter.
     */
    private int mProductType;

    public TopCategoryFilterView(Context context) {
        super(context);
    }

    public TopCategoryFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopCategoryFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_filter_top_category;
    }

    public int getProductType() {
        return mProductType;
    }

    @Override
    protected void initView() {
        // Called from the FilterView constructor once mLayout is inflated; these fields have no
        // initializers, so the assignments persist.
        mChooseProductListView = (ListView) mLayout.findViewById(R.id.lv_product_choose_list);
        mProductTypeFilterAdapter = new ProductTypeFilterAdapter(getContext());
        mChooseProductListView.setAdapter(mProductTypeFilterAdapter);
        mChooseProductListView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter gets the new type before its label is read, so mFilterString matches this
        // tap, and mFilterString is set before doFilter, whose done handler writes it to the tab
        // title.
        mProductType = mProductTypeFilterAdapter.getProductTypeByPosition(position);
        mProductTypeFilterAdapter.setProductType(mProductType);
        mProductTypeFilterAdapter.notifyDataSetChanged();
        mFilterString = mProductTypeFilterAdapter.getSelectedProductTypeString();

        doFilter();
    }

    @Override
    public void resetFilter() {
        // Clears only the stored type; the adapter's selection and mFilterString keep their
        // previous values.
        mProductType = 0;
    }

    @Override
    public boolean resetGroup() {
        return true;
    }

    @Override
    public boolean resettable() {
        return true;
    }

    /**
     * Loads the rows, marks productTypeWanted as selected and scrolls the list to that row; the
     * label is read only after the adapter knows the type.
     */
    public void setFilterableCategoryList(List<CATEGORY> list, int productTypeWanted) {
        mProductType = productTypeWanted;
        mProductTypeFilterAdapter.setAdapterData(list);
        mProductTypeFilterAdapter.setProductType(mProductType);
        int position = mProductTypeFilterAdapter.getPositionByProductType(mProductType);
        mChooseProductListView.setSelection(position);
        mProductTypeFilterAdapter.notifyDataSetChanged();
        mFilterString = mProductTypeFilterAdapter.getSelectedProductTypeString();
    }

    /**
     * Reloads the rows without changing the selected type, then reads the label again from the
     * adapter with the new data.
     */
    public void setFilterableCategoryList(List<CATEGORY> list) {
        mProductTypeFilterAdapter.setAdapterData(list);
        mProductTypeFilterAdapter.notifyDataSetChanged();
        mFilterString = mProductTypeFilterAdapter.getSelectedProductTypeString();
    }

    public void setProductType(int productType) {
        this.mProductType = productType;
    }

}
