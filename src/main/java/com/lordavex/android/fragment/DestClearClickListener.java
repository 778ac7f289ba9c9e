package com.lordavex.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that StrategyHomePageFragment$$ViewBinder sets on the clear icon: passes the
 * tap to the fragment's onClick.
 */
class DestClearClickListener extends DebouncingOnClickListener {

    private final StrategyHomePageFragment target;

    DestClearClickListener(StrategyHomePageFragment$$ViewBinder<?> binder, StrategyHomePageFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
