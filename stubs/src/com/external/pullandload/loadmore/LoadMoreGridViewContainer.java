// Stand-in for com.external.pullandload.loadmore.LoadMoreGridViewContainer, the app's copy of the cube-sdk
// load-more container for a GridViewWithHeaderAndFooter (its first child); the footer spans the grid's last row.
package com.external.pullandload.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class LoadMoreGridViewContainer extends LoadMoreContainerBase {

    private GridViewWithHeaderAndFooter mGridView;

    public LoadMoreGridViewContainer(Context context) {
        super(context);
    }

    public LoadMoreGridViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addFooterView(View view) {
        mGridView.addFooterView(view);
    }

    @Override
    protected AbsListView retrieveAbsListView() {
        mGridView = (GridViewWithHeaderAndFooter) getChildAt(0);
        return mGridView;
    }
}
