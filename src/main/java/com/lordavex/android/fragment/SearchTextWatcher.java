/*
 * Runs on every text change and builds one child-fragment transaction. It passes the transaction
 * to the fragment's hideFragments, adds the needed page the first time, shows it, and then
 * commits. It reads and writes StrategyHomePageFragment's searchEditText, destClear,
 * searchFragment and pageOneFragment fields directly, so those views must be bound before typing
 * starts.
 */
package com.lordavex.android.fragment;

import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lordavex.android.R;
import com.lordavex.android.fragment.strategy.StrategyHomePageFragmentOne;
import com.lordavex.android.fragment.strategy.StrategyHomePageSerchFragment;

/**
 * Search box watcher of StrategyHomePageFragment: while the box holds text it shows the search
 * fragment (created on first use) with that text, otherwise the first page; the clear icon shows
 * only with text.
 */
class SearchTextWatcher implements TextWatcher {

    private final StrategyHomePageFragment fragment;

    SearchTextWatcher(StrategyHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        fragment.hideFragments(transaction);

        // Reads the box rather than s, and trims it, so text of only spaces counts as empty and
        // shows the first page.
        String inputStr = fragment.searchEditText.getText().toString().trim();
        if (inputStr.length() > 0) {
            fragment.destClear.setVisibility(View.VISIBLE);
            // Created and added only on the first non-empty text; later changes just pass the new
            // text to it and show it.
            if (fragment.searchFragment == null) {
                fragment.searchFragment = new StrategyHomePageSerchFragment();
                transaction.add(R.id.frameContent, fragment.searchFragment);
            }
            fragment.searchFragment.textStr(inputStr);
            transaction.show(fragment.searchFragment);
        } else {
            fragment.destClear.setVisibility(View.GONE);
            if (fragment.pageOneFragment == null) {
                fragment.pageOneFragment = new StrategyHomePageFragmentOne();
                transaction.add(R.id.frameContent, fragment.pageOneFragment);
            }
            transaction.show(fragment.pageOneFragment);
        }
        transaction.commit();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
