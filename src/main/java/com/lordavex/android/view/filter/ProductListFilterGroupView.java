/*
 * Filter bar for a product list with up to three dropdowns: destination, category and sort order.
 * Callers pick one bindFilterView overload, which sets which dropdowns are bound and their index
 * order. They then load data through setDestinationList, setCategoryCountData and
 * setSortOrderData. Open and close events are passed on to an OnFilterStateChangeListener. The
 * getFilterQuery variants copy the chosen ids into a FILTER. Each method that touches a dropdown
 * needs an overload that bound it.
 */
package com.lordavex.android.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.CATEGORY;
import com.lordavex.android.model.DEST;
import com.lordavex.android.model.FILTER;
import com.lordavex.android.model.SORTORDER;

import java.util.ArrayList;
import java.util.List;

public class ProductListFilterGroupView extends FilterGroupView<FILTER> {

    private Context                     mContext;
    private DestinationTabFilterView    mDestinationTreeFilterView;
    private TopCategoryFilterView       mTopCategoryFilterView;
    private TopSortOrderFilterView      mTopSortOrderFilterView;
    private TextView                    mTopCategoryTab;
    private TextView                    mDestinationTreeTab;
    private TextView                    mOrderByTab;
    private TextView                    mDayAndPriceTab;
    private TextView                    mTopSortOrderTab;

    /**
     * Package-private; normally set through registerListener.
     */
    OnFilterStateChangeListener         mListener;

    public ProductListFilterGroupView(Context context) {
        super(context);
        mContext = context;
    }

    public ProductListFilterGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ProductListFilterGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Binds destination, category and sort in that order, so they get indexes 0, 1 and 2 in the
     * base lists, with a divider after each tab. Each int is used as the view id looked up under
     * parent and cast to the matching dropdown type.
     */
    public void bindFilterView(View parent, int destPosition, int categoryPosition, int orderPosition) {
        mDestinationTreeFilterView = (DestinationTabFilterView) bindFilterView(parent, mDestinationTreeTab, destPosition);
        addView(createDivider());

        mTopCategoryFilterView = (TopCategoryFilterView) bindFilterView(parent, mTopCategoryTab, categoryPosition);
        addView(createDivider());

        mTopSortOrderFilterView = (TopSortOrderFilterView) bindFilterView(parent, mTopSortOrderTab, orderPosition);
        addView(createDivider());

    }

    /**
     * Two dropdowns: destination at index 0 and category at 1; sort order stays unbound.
     */
    public void bindFilterView(View parent, int destPosition, int categoryPosition) {
        mDestinationTreeFilterView = (DestinationTabFilterView) bindFilterView(parent, mDestinationTreeTab, destPosition);
        addView(createDivider());

        mTopCategoryFilterView = (TopCategoryFilterView) bindFilterView(parent, mTopCategoryTab, categoryPosition);
        addView(createDivider());
    }
    /**
     * Destination at index 0 and sort order at 1; category stays unbound.
     */
    public void bindFilterViewTwo(View parent, int destPosition, int orderPosition) {
        mDestinationTreeFilterView = (DestinationTabFilterView) bindFilterView(parent, mDestinationTreeTab, destPosition);
        addView(createDivider());

        mTopSortOrderFilterView = (TopSortOrderFilterView) bindFilterView(parent, mTopSortOrderTab, orderPosition);
        addView(createDivider());
    }

    /**
     * Only the destination dropdown, at index 0.
     */
    public void bindFilterView(View parent, int destPosition) {
        mDestinationTreeFilterView = (DestinationTabFilterView) bindFilterView(parent, mDestinationTreeTab, destPosition);
        addView(createDivider());
    }

    @Override
    protected void onCreate() {
        // Runs during the base constructor, before mContext is assigned, so the tabs come from
        // createTab, which uses getContext(). These fields have no initializers, so the tabs
        // assigned here survive the rest of construction.
        super.onCreate();

        mDestinationTreeTab = createTab();
        mDestinationTreeTab.setText("");
        mTopCategoryTab = createTab();
        mTopCategoryTab.setText("");
        mTopSortOrderTab = createTab();
    }

    /**
     * Gives every title the normal background and sets its text from its dropdown's current filter
     * string. It trims the same two-character suffix as onFilterActionDone, and a null string is
     * passed to setText unchanged.
     */
    public void onInitFilterGroupTitle() {
        for(int i = 0; i < mFilterGroupTitleViewList.size(); i++) {
            TextView filterTitle = mFilterGroupTitleViewList.get(i);
            filterTitle.setBackgroundResource(R.drawable.bg_top_filter_item_normal);

            FilterView filterView = mBindFilterViewList.get(i);

            if (filterView.getFilterString() != null && filterView.getFilterString().endsWith("\u5168\u90e8")) {
                String filterString = filterView.getFilterString();
                filterTitle.setText(filterString.substring(0, filterString.length() - 2));
            } else {
                filterTitle.setText(filterView.getFilterString());
            }
        }
    }

    @Override
    public void onFilterActionCancel() {
        // super runs first, so isFilterOpened() already returns false when onClosed is called.
        super.onFilterActionCancel();

        if (mListener != null)
            mListener.onClosed();
    }

    @Override
    public void onFilterActionDone() {
        // onClosed fires after the base done handling, including onFilterDone. It fires even when
        // no filter was open and the base did nothing.
        super.onFilterActionDone();

        if (mListener != null)
            mListener.onClosed();
    }

    @Override
    public void onFilterOpen() {
        // The base calls this only when a tab opens from the closed state, so switching straight
        // between tabs does not fire onOpened again.
        super.onFilterOpen();

        if (mListener != null)
            mListener.onOpened();
    }

    public void registerListener(OnFilterStateChangeListener listener) {
        mListener = listener;
    }

    public void setDestinationList(List<DEST> list) {
        // Null or empty input becomes a fresh empty list, so the destination view never receives
        // null here.
        if (list == null || list.size() == 0) {
            mDestinationTreeFilterView.setDestinationTree(new ArrayList<DEST>());
        } else {
            mDestinationTreeFilterView.setDestinationTree(list);
        }

    }

    public void setDestinationList(List<DEST> list, ArrayList<Integer> destIndexList) {
        // Both lists must be non-empty; otherwise the tree is cleared with an empty list and
        // destIndexList is dropped.
        if (list == null || list.size() == 0 ||destIndexList == null || destIndexList.size()==0) {
            mDestinationTreeFilterView.setDestinationTree(new ArrayList<DEST>());
        } else {
            mDestinationTreeFilterView.setDestinationTree(list, destIndexList);
        }

    }

    public void setCategoryCountData(List<CATEGORY> list, int productTypeWanted) {
        // A null list leaves the category dropdown untouched, including its selected type.
        if (null != list) {
            mTopCategoryFilterView.setFilterableCategoryList(list, productTypeWanted);
        }
    }

    public void setSortOrderData(List<SORTORDER> list, String productTypeWanted) {
        if (null != list) {
            mTopSortOrderFilterView.setFilterableCategoryList(list, productTypeWanted);
        }
    }

    @Override
    public FILTER getFilterQuery(int filterId) {
        // Fills in only dest_id, from the destination dropdown's classification id turned into
        // text.
        FILTER filter = new FILTER();
        filter.dest_id = String.valueOf(mDestinationTreeFilterView.getClassificationId());

        return filter;
    }

    /**
     * Needs all three dropdowns, as bound by the three-id overload. The int category type is
     * stored as text, while sort_by takes the sort view's String id as is, which is null after its
     * resetFilter.
     */
    public FILTER getFilterQuery() {
        FILTER filter = new FILTER();
        filter.dest_id = String.valueOf(mDestinationTreeFilterView.getClassificationId());
        filter.category_id=String.valueOf(mTopCategoryFilterView.getProductType());
        filter.sort_by=mTopSortOrderFilterView.getProductType();

        return filter;
    }

    /**
     * Fits the bindFilterViewTwo layout: destination and sort order, with no category.
     */
    public FILTER getFilterQuery(int filterTypeFst, int filterTypeSec) {
        FILTER filter = new FILTER();
        filter.dest_id = String.valueOf(mDestinationTreeFilterView.getClassificationId());

        filter.sort_by=mTopSortOrderFilterView.getProductType();

        return filter;
    }

    /**
     * Concatenates the destination and category strings after trimming markers. A destination
     * string ending in the two-character suffix loses those two characters. One ending in the
     * five-character suffix is blanked unless the category string ends in the four-character
     * suffix. A category string ending in that four-character suffix is blanked. Both strings must
     * be non-null.
     */
    public String getFilterAllString(){
        String destFilter = mDestinationTreeFilterView.getFilterString();
        String categoryFilter = mTopCategoryFilterView.getFilterString();
        if (destFilter.endsWith("\u5168\u90e8")) {
            destFilter = destFilter.substring(0, destFilter.length() - 2);
        } else if((destFilter.endsWith("\u5168\u90e8\u76ee\u7684\u5730") && !categoryFilter.endsWith("\u5168\u90e8\u5206\u7c7b"))){
            destFilter = "";
        }

        if(categoryFilter.endsWith("\u5168\u90e8\u5206\u7c7b")){
            categoryFilter = "";
        }
        return destFilter + categoryFilter;
    }


    /**
     * onOpened fires when a tab opens from the closed state; onClosed fires on each cancel or
     * done.
     */
    public interface OnFilterStateChangeListener {
        public void onClosed();
        public void onOpened();
    }
}
