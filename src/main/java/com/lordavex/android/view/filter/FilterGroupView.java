/*
 * Lays out a row of tab titles, each bound to a FilterView dropdown, and switches which dropdown
 * is open when a tab is clicked. Subclasses call bindFilterView to register each dropdown with its
 * title. The clicked view's tag holds its index into two parallel lists. mFilterTriggerListener
 * toggles the dropdowns and records the open index in mOpenedFilterIndex. Each FilterView reports
 * cancel or done back through OnActionListener, which clears that index; done also rewrites the
 * title and notifies OnFilterListener. Title backgrounds are repainted from mOpenedFilterIndex
 * after each of these changes.
 */
package com.lordavex.android.view.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.android.tool.DensityUtils;
import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterGroupView<T> extends LinearLayout
        implements FilterView.OnActionListener {

    private static final String TAG = FilterGroupView.class.getSimpleName();

    /**
     * Sentinel for mOpenedFilterIndex meaning no dropdown is open; bound indexes start at 0, so -1
     * cannot clash with one.
     */
    private static final int NONE_FILTER_SELECTED = -1;
    private static final int TITLE_BG_NORMAL = R.drawable.filter_title_normal;
    private static final int TITLE_BG_SELECTED = R.drawable.filter_title_selected;
    private OnFilterListener mOnFilterListener;
    /**
     * Parallel to mFilterGroupTitleViewList: entry i in both lists belongs to the same binding,
     * and i is the tag on the clickable view. bindFilterView appends to both together, and nothing
     * here removes entries.
     */
    protected List<FilterView> mBindFilterViewList = new ArrayList<FilterView>();
    protected List<TextView> mFilterGroupTitleViewList = new ArrayList<TextView>();
    /**
     * Example: with dropdown 0 open, a click on tab 1 shows dropdown 1, hides dropdown 0 and sets
     * the index to 1. A second click on tab 1 hides it, so cancel runs and the index returns to
     * -1.
     */
    protected View.OnClickListener mFilterTriggerListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the Integer index assigned in bindFilterView.
            int whichFilter = (Integer) view.getTag();
            FilterView triggeredFilterView = mBindFilterViewList.get(whichFilter);

            //No filter opened currently.
            if (mOpenedFilterIndex == NONE_FILTER_SELECTED) {
                // The index is set before onFilterOpen so that the hook and setTitleBgState
                // already see the newly opened tab.
                mOpenedFilterIndex = whichFilter;
                onFilterOpen();
            }

            // Shows the dropdown if it was hidden, or hides it if this tab was already the open
            // one.
            triggeredFilterView.toggle();

            //If other filter is opened, close it.
            if (mOpenedFilterIndex != whichFilter) {
                // Reached only when a different tab was open, because the branch above sets the
                // index to whichFilter when none was. It hides the old dropdown and moves the
                // index.
                mBindFilterViewList.get(mOpenedFilterIndex).toggle();
                mOpenedFilterIndex = whichFilter;
            }

            //if filter triggered is toggled to gone.
            if (triggeredFilterView.getVisibility() == GONE) {
                // The same tab was clicked while open: its dropdown is already GONE, so cancel
                // only resets the index to -1 and repaints.
                onFilterActionCancel();
            }
            // Covers the switch between two tabs, which none of the hooks above repaints.
            setTitleBgState();
        }
    };

    /**
     * Index into both lists of the dropdown shown now, or NONE_FILTER_SELECTED.
     */
    protected int mOpenedFilterIndex = NONE_FILTER_SELECTED;

    public FilterGroupView(Context context) {
        super(context);
        // onCreate runs inside the constructor chain. A subclass's own field initializers run
        // after this returns, so they would overwrite values its onCreate assigned.
        onCreate();
    }

    public FilterGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate();
    }

    public FilterGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate();
    }

    /**
     * The open tab's title gets the selected background and every other title the normal one; with
     * index -1, all titles are normal.
     */
    private void setTitleBgState() {
        if (null == mFilterGroupTitleViewList || mFilterGroupTitleViewList.isEmpty()) return;

        for(int i = 0; i < mFilterGroupTitleViewList.size(); i++) {
            TextView filterTitle = mFilterGroupTitleViewList.get(i);
            if(mOpenedFilterIndex != i) {
                filterTitle.setBackgroundResource(R.drawable.bg_top_filter_item_normal);
            } else {
                filterTitle.setBackgroundResource(R.drawable.bg_top_filter_item_selected);
            }
        }
    }

    /**
     * Used when the title sits inside a separate tab container. The container gets the index tag
     * and click listener and is added to this row. The title is kept only for background and text
     * updates. The dropdown itself is not added to this layout.
     */
    protected FilterView bindFilterView(View parent, View tabView, TextView filterTitle, int filterViewId) {
        FilterView filter = (FilterView) parent.findViewById(filterViewId);
        filter.setOnActionListener(this);
        mBindFilterViewList.add(filter);
        // Index of the entry just appended, e.g. 0 for the first binding. It matches the title's
        // position because both lists grow in the same call.
        int which = mBindFilterViewList.size() - 1;
        tabView.setTag(which);
        mFilterGroupTitleViewList.add(filterTitle);
        addView(tabView);

        //Set trigger listener
        tabView.setOnClickListener(mFilterTriggerListener);

        return filter;
    }

    /**
     * Variant where the title TextView is itself the clickable tab.
     */
    protected FilterView bindFilterView(View parent, TextView filterTitle, int filterViewId) {
        FilterView filter = (FilterView) parent.findViewById(filterViewId);
        filter.setOnActionListener(this);
        mBindFilterViewList.add(filter);
        int which = mBindFilterViewList.size() - 1;
        filterTitle.setTag(which);
        mFilterGroupTitleViewList.add(filterTitle);

        addView(filterTitle);
        //Set trigger listener
        filterTitle.setOnClickListener(mFilterTriggerListener);

        return filter;
    }

    /**
     * Thin vertical rule, 0.5dp wide and 38dp high, converted to pixels for the screen density.
     */
    protected View createDivider() {
        Context context = getContext();

        View divider = new View(context);
        divider.setLayoutParams(new LayoutParams(
                DensityUtils.dp2px(context, 0.5),
                DensityUtils.dp2px(context, 38.0)));
        divider.setBackgroundResource(R.color.header_divider);
        return divider;
    }

    protected View createSingleTab() {
        View singleTabView = LayoutInflater.from(getContext()).inflate(R.layout.filter_tab_view, null);
        // Width 0 with weight 1 lets every weighted tab share the row's width equally.
        singleTabView.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return singleTabView;
    }

    protected TextView createTab() {
        Context context = getContext();

        TextView tab = new TextView(context);
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Arrow on the right edge; with a single line ellipsized at the end, long labels are cut
        // instead of widening the tab.
        tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown_arrow, 0);
        tab.setCompoundDrawablePadding(DensityUtils.dp2px(context, 3.0));
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setMaxLines(1);
        tab.setPadding(DensityUtils.dp2px(context, 5.0), 0, DensityUtils.dp2px(context, 10.0), 0);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(context.getResources().getColor(R.color.default_text_color));
        tab.setTextSize(14);

        return tab;
    }

    /**
     * Builds the query object for this group; what filterId selects is up to each subclass.
     */
    public abstract T getFilterQuery(int filterId);


    public boolean isFilterOpened() {
        return (mOpenedFilterIndex != NONE_FILTER_SELECTED);
    }

    protected void onCreate() {}

    @Override
    public void onFilterActionCancel() {
        // The guard makes repeated cancels harmless: after the first one, the index is -1 and
        // nothing runs.
        if (mOpenedFilterIndex != NONE_FILTER_SELECTED) {
            FilterView filterView = mBindFilterViewList.get(mOpenedFilterIndex);

            // The dropdown is already GONE when it hid itself through cancelFilter or doFilter, or
            // was toggled off.
            if(filterView.getVisibility() != GONE) {
                filterView.setVisibility(GONE);
            }

            mOpenedFilterIndex = NONE_FILTER_SELECTED;
            setTitleBgState();
        }

    }

    @Override
    public void onFilterActionDone() {

        if (mOpenedFilterIndex != NONE_FILTER_SELECTED) {
            // The index still names the dropdown that just finished, since it is cleared only
            // further down.
            TextView filterTitle = mFilterGroupTitleViewList.get(mOpenedFilterIndex);
            FilterView filterView = mBindFilterViewList.get(mOpenedFilterIndex);

            //Set title text according to filter string.
            String filterString = filterView.getFilterString();
            // A filter string ending in this two-character suffix has those two characters removed
            // for the title; other strings are shown whole.
            if(filterString.endsWith("\u5168\u90e8")) {
                filterTitle.setText(filterString.substring(0, filterString.length() - 2));
            } else {
                filterTitle.setText(filterView.getFilterString());
            }

            // Cleared before onFilterDone and the repaint, so the listener sees no open filter and
            // every title returns to the normal background.
            mOpenedFilterIndex = NONE_FILTER_SELECTED;

            if (null != mOnFilterListener) {
                mOnFilterListener.onFilterDone();
            }
            setTitleBgState();
        }
    }

    /**
     * Called only when a tab opens while none is open; overrides call super to keep the
     * backgrounds in step.
     */
    public void onFilterOpen() {
        setTitleBgState();
    }

    public void resetFilter() {
        resetFilter(NONE_FILTER_SELECTED);
    }

    /**
     * Subclasses can override this to reset by type; this base version only repaints the titles.
     */
    protected void resetFilter(int withType) {
        setTitleBgState();
    }

    public void setOnFilterListener(OnFilterListener l) {
        mOnFilterListener = l;
    }

    public interface OnFilterListener {
        public void onFilterDone();
    }

}
