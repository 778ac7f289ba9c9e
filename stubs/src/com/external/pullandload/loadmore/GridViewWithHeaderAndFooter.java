// Stand-in for com.external.pullandload.loadmore.GridViewWithHeaderAndFooter, the app's copy of cube-sdk's grid
// with footer views (cube-sdk keeps it in in.srain.cube.views). Each footer takes a whole row after the items:
// the row's first cell is as wide as the grid and holds the footer, its other cells are empty; footer and padding
// cells cannot be clicked.
package com.external.pullandload.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes footer views only, unlike cube-sdk's GridViewWithHeaderAndFooter, which also takes header
 * views and lays them out as full-width rows ahead of the items.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> mFooterViews = new ArrayList<>();
    private ListAdapter mOriginalAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addFooterView(View v) {
        mFooterViews.add(v);
        if (mOriginalAdapter != null) {
            super.setAdapter(new FooterViewGridAdapter(mOriginalAdapter));
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOriginalAdapter = adapter;
        if (adapter != null && !mFooterViews.isEmpty()) {
            super.setAdapter(new FooterViewGridAdapter(adapter));
        } else {
            super.setAdapter(adapter);
        }
    }

    private int columns() {
        int numColumns = getNumColumns();
        return numColumns > 0 ? numColumns : 1;
    }

    /** Lays its footer out as wide as the grid, whatever width the grid gives its cell. */
    private class FullWidthFixedViewLayout extends FrameLayout {

        FullWidthFixedViewLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int targetWidth = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            if (targetWidth > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private class FooterViewGridAdapter extends BaseAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        FooterViewGridAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int paddedItemCount() {
            int columns = columns();
            return (mAdapter.getCount() + columns - 1) / columns * columns;
        }

        @Override
        public int getCount() {
            return paddedItemCount() + mFooterViews.size() * columns();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position < mAdapter.getCount() && mAdapter.isEnabled(position);
        }

        @Override
        public Object getItem(int position) {
            return position < mAdapter.getCount() ? mAdapter.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < mAdapter.getCount() ? mAdapter.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < mAdapter.getCount() ? mAdapter.getItemViewType(position) : ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int count = mAdapter.getCount();
            if (position < count) {
                return mAdapter.getView(position, convertView, parent);
            }
            int padded = paddedItemCount();
            if (position >= padded && (position - padded) % columns() == 0) {
                View footer = mFooterViews.get((position - padded) / columns());
                ViewGroup oldParent = (ViewGroup) footer.getParent();
                if (oldParent instanceof FullWidthFixedViewLayout) {
                    return oldParent;
                }
                FullWidthFixedViewLayout container = new FullWidthFixedViewLayout(parent.getContext());
                container.addView(footer);
                return container;
            }
            View empty = new View(parent.getContext());
            empty.setVisibility(INVISIBLE);
            empty.setMinimumHeight(0);
            return empty;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }
    }
}
