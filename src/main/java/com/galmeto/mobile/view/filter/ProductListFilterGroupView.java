/*
 * Builds a three-tab filter bar for a product list, pairing destination, category and sort tabs
 * with their own filter views. onCreate makes the tabs and bindFilterView later pairs each tab
 * with a view in the same order, so binding must follow onCreate. The setter methods push data
 * into the three views, and getFilterQuery reads their selections back into a FILTER. Open, done
 * and cancel events from the base class are forwarded to one optional listener.
 */
package com.galmeto.mobile.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galmeto.mobile.model.CATEGORY;
import com.galmeto.mobile.model.DEST;
import com.galmeto.mobile.model.FILTER;
import com.galmeto.mobile.model.SORTORDER;
import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.List;

public class ProductListFilterGroupView extends FilterGroupView<FILTER> {

    private DestinationTabFilterView mDestinationTreeFilterView;
    private TopCategoryFilterView mTopCategoryFilterView;

    /*
     * 目的地
     */
    private TextView mDestinationTreeTab;
    /*
     * 产品种类
     */

    private TextView mTopCategoryTab;
    /*
     * 排序
     */

    private TextView mTopSortOrderTab;

    private TopSortOrderFilterView mTopSortOrderFilterView;

    private TextView mDayAndPriceTab;

    private TextView mOrderByTab;

    private Context mContext;

    public ProductListFilterGroupView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public ProductListFilterGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ProductListFilterGroupView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 
     * @param container
     *            筛选视图容器
     */
    public void bindFilterView(View container, int destIndex, int categoryIndex,
            int tradIndex) {
        // The casts need the view bound for each index to be of the matching type, or a
        // ClassCastException is thrown; a divider follows every tab, including the last.
        mDestinationTreeFilterView = (DestinationTabFilterView) bindFilterView(
                container, mDestinationTreeTab, destIndex);
        addView(createDivider());

        mTopCategoryFilterView = (TopCategoryFilterView) bindFilterView(
                container, mTopCategoryTab, categoryIndex);
        addView(createDivider());

        mTopSortOrderFilterView = (TopSortOrderFilterView) bindFilterView(
                container, mTopSortOrderTab, tradIndex);
        addView(createDivider());


    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The tab fields stay null until this runs, so bindFilterView called earlier would bind
        // null tabs; the sort tab gets no starting text here.
        mDestinationTreeTab = createTab();
        mDestinationTreeTab.setText("");

        mTopCategoryTab = createTab();
        mTopCategoryTab.setText("");

        mTopSortOrderTab = createTab();


    }

    /**
     * 用各筛选视图的已选文字设置标签标题，去掉末尾的“全部”
     */
    public void onInitFilterGroupTitle() {

        // Assumes the title list and bound view list line up by index. The trailing word is two
        // characters, so a four-character label ending in it keeps only its first two.
        for (int i = 0; i < mFilterGroupTitleViewList.size(); i++) {
            TextView title = mFilterGroupTitleViewList.get(i);
            title.setBackgroundResource(R.drawable.bg_top_filter_item_normal);
            FilterView filterView = mBindFilterViewList.get(i);
            String temp = filterView.getFilterString();
            if (temp.endsWith("全部")) {
                title.setText(temp.substring(0, temp.length() - 2));
            } else {
                title.setText(filterView.getFilterString());
            }
        }

    }

    @Override
    public void onFilterActionCancel() {
        super.onFilterActionCancel();
        // mListener may be unset, so each callback checks it; both done and cancel report onClosed
        // after the base class handles the action.
        if (mListener != null) {
            mListener.onClosed();
        }

    }

    @Override
    public void onFilterActionDone() {
        super.onFilterActionDone();
        if (mListener != null) {
            mListener.onClosed();
        }

    }

    @Override
    public void onFilterOpen() {
        super.onFilterOpen();
        if (mListener != null) {
            mListener.onOpened();
        }
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    public void registerListener(OnFilterStateChangeListener listener) {
        mListener = listener;
    }

    OnFilterStateChangeListener mListener;

    public interface OnFilterStateChangeListener {
        void onOpened();

        void onClosed();
    }

    public void setDestinationList(List<DEST> DestinationList) {
        // A null or empty list becomes a new empty list, so the destination view never receives
        // null.
        if (DestinationList == null || DestinationList.size() == 0) {
            mDestinationTreeFilterView.setDestinationTree(new ArrayList<DEST>());
        } else {
            mDestinationTreeFilterView.setDestinationTree(DestinationList);

        }
    }

    public void setDestinationList(List<DEST> list,
            ArrayList<Integer> destIndexList) {
        // If either list is missing or empty, the indexes are dropped and the view gets an empty
        // tree through the one-argument form.
        if (list == null || list.size() == 0 || destIndexList == null
                || destIndexList.size() == 0) {
            mDestinationTreeFilterView.setDestinationTree(new ArrayList<DEST>());
        } else {
            mDestinationTreeFilterView.setDestinationTree(list, destIndexList);

        }

    }

    public void setCategoryCountData(List<CATEGORY> categoryCountList,
            int productType) {
        // A null list is ignored, and the category view keeps the data it had.
        if (categoryCountList != null) {
            mTopCategoryFilterView.setFilterableCategoryList(categoryCountList,
                    productType);
        }

    }

    public void setSortOrderData(List<SORTORDER> data, String productType) {
        if (data != null) {
            mTopSortOrderFilterView.setFilterableCategoryList(data, productType);
        }

    }

    @Override
    public FILTER getFilterQuery(int position) {
        // The position argument is unused; only dest_id is filled, so category_id and sort_by keep
        // FILTER's defaults.
        FILTER query = new FILTER();
        query.dest_id = String.valueOf(mDestinationTreeFilterView
                .getClassificationId());
        return query;

    }

    public FILTER getFilterQuery() {
        FILTER query = new FILTER();
        query.dest_id = String.valueOf(mDestinationTreeFilterView
                .getClassificationId());
        // The category type is an int, so a reset category is sent as "0"; sort_by is passed
        // through unchanged and is null after the sort view is reset.
        query.category_id = String.valueOf(mTopCategoryFilterView
                .getProductType());
        query.sort_by = mTopSortOrderFilterView.getProductType();
        return query;
    }

    /**
     * 拼接目的地和分类的已选文字
     * 
     * @return
     */
    public String getFilterAllString() {
        String dest_temp = mDestinationTreeFilterView.getFilterString();
        String category_temp = mTopCategoryFilterView.getFilterString();

        // The all-destinations label does not end with the two-character word, so it reaches the
        // second branch and is dropped only when a specific category is chosen; with both
        // all-labels the result is the all-destinations label, and with a chosen category only
        // that category's label is returned.
        if (dest_temp.endsWith("全部")) {
            dest_temp = dest_temp.substring(0, dest_temp.length() - 2);
        } else if (dest_temp.endsWith("全部目的地")
                && (!category_temp.endsWith("全部分类"))) {
            dest_temp = "";
        }

        if (category_temp.endsWith("全部分类")) {
            category_temp = "";
        }

        String temp = dest_temp + category_temp;

        return temp;

    }

}
