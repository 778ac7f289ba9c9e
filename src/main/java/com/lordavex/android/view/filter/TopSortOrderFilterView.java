/*
 * Dropdown listing sort orders from SortOrderFilterAdapter, using the same layout and list id as
 * the category dropdown. A tap stores the row's String sort id, marks it selected, copies the
 * adapter's label into mFilterString and finishes through doFilter, which closes the tab and
 * retitles it. setFilterableCategoryList loads rows and preselects a sort id without calling
 * doFilter.
 */
package com.lordavex.android.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lordavex.android.R;
import com.lordavex.android.adapter.SortOrderFilterAdapter;
import com.lordavex.android.model.SORTORDER;

import java.util.List;

public class TopSortOrderFilterView extends FilterView
        implements AdapterView.OnItemClickListener {

    private ListView mOrderProductListView;
    private SortOrderFilterAdapter mProductTypeFilterAdapter;

    /**
     * Chosen sort id; ProductListFilterGroupView copies it into sort_by, and it is null after
     * resetFilter.
     */
    private String mProductType;

    public TopSortOrderFilterView(Context context) {
        super(context);
    }

    public TopSortOrderFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopSortOrderFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_filter_top_category;
    }

    public String getProductType() {
        return mProductType;
    }

    @Override
    protected void initView() {
        // Called from the FilterView constructor once mLayout is inflated; these fields have no
        // initializers, so the assignments persist.
        mOrderProductListView = (ListView) mLayout.findViewById(R.id.lv_product_choose_list);
        mProductTypeFilterAdapter = new SortOrderFilterAdapter(getContext());
        mOrderProductListView.setAdapter(mProductTypeFilterAdapter);
        mOrderProductListView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter gets the new id before its label is read, so mFilterString matches this tap,
        // and mFilterString is set before doFilter, whose done handler writes it to the tab title.
        mProductType = mProductTypeFilterAdapter.getSortIdByPosition(position);
        mProductTypeFilterAdapter.setProductType(mProductType);
        mProductTypeFilterAdapter.notifyDataSetChanged();
        mFilterString = mProductTypeFilterAdapter.getSelectedProductTypeString();

        doFilter();
    }

    @Override
    public void resetFilter() {
        // Clears only the stored id; the adapter's selection and mFilterString keep their previous
        // values.
        mProductType = null;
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
     * Loads the rows, marks productTypeWanted as selected and scrolls the list to its row; the
     * label is read only after the adapter knows the id.
     */
    public void setFilterableCategoryList(List<SORTORDER> list, String productTypeWanted) {
        mProductType = productTypeWanted;
        mProductTypeFilterAdapter.setAdapterData(list);
        mProductTypeFilterAdapter.setProductType(mProductType);
        int position = mProductTypeFilterAdapter.getPositionBySortId(mProductType);
        mOrderProductListView.setSelection(position);
        mProductTypeFilterAdapter.notifyDataSetChanged();
        mFilterString = mProductTypeFilterAdapter.getSelectedProductTypeString();
    }

    /**
     * Reloads the rows without changing the selected id, then reads the label again from the
     * adapter with the new data.
     */
    public void setFilterableCategoryList(List<SORTORDER> list) {
        mProductTypeFilterAdapter.setAdapterData(list);
        mProductTypeFilterAdapter.notifyDataSetChanged();
        mFilterString = mProductTypeFilterAdapter.getSelectedProductTypeString();
    }

    public void setProductType(String productType) {
        this.mProductType = productType;
    }

}
