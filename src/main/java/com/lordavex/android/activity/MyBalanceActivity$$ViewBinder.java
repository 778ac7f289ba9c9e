/*
 * Looks up each view that MyBalanceActivity declares by resource id, casts it to the field's type
 * and assigns it to the target. For the three clickable ids it also attaches a click listener that
 * forwards to the activity's onViewClick. unbind clears the same fields so the activity no longer
 * holds the views. bind has to run after the activity's layout is set, because findRequiredView
 * throws when an id is missing from source.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;

public class MyBalanceActivity$$ViewBinder<T extends MyBalanceActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The quoted description is used only in the exception message raised when the view is
        // missing or cannot be cast to the field's type.
        view = finder.findRequiredView(source, R.id.mSurplusAmount, "field 'mSurplusAmount'");
        target.mSurplusAmount = finder.castView(view, R.id.mSurplusAmount, "field 'mSurplusAmount'");
        view = finder.findRequiredView(source, R.id.mCheckMybalanceDetail, "field 'mCheckMybalanceDetail' " +
                "and method 'onViewClick'");
        target.mCheckMybalanceDetail = finder.castView(view, R.id.mCheckMybalanceDetail, "field 'mCheckMybalanceDetail'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables them,
        // so a quick double tap produces a single doClick and opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three buttons share onViewClick, which tells them apart by the clicked
                // view's id.
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onViewClick'");
        target.withdraw = finder.castView(view, R.id.withdraw, "field 'withdraw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClick'");
        target.recharge = finder.castView(view, R.id.recharge, "field 'recharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.mLoadMore, "field 'mLoadMore'");
        target.mLoadMore = finder.castView(view, R.id.mLoadMore, "field 'mLoadMore'");
        view = finder.findRequiredView(source, R.id.mPtrFrame, "field 'mPtrFrame'");
        target.mPtrFrame = finder.castView(view, R.id.mPtrFrame, "field 'mPtrFrame'");
        view = finder.findRequiredView(source, R.id.mProgressLayout, "field 'mProgressLayout'");
        target.mProgressLayout = finder.castView(view, R.id.mProgressLayout, "field 'mProgressLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners attached in bind stay on the
        // views.
        target.mSurplusAmount = null;
        target.mCheckMybalanceDetail = null;
        target.withdraw = null;
        target.recharge = null;
        target.mListView = null;
        target.mLoadMore = null;
        target.mPtrFrame = null;
        target.mProgressLayout = null;
    }
}
