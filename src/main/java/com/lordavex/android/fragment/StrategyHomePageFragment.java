/*
 * Hosts the strategy home page: it inflates its layout, binds the views and shows a first-page
 * child fragment inside frameContent. Child fragments go through the child fragment manager. A tag
 * lets a recreated view reuse the page already held there. A text watcher is attached to the
 * search field, and the destClear button empties that field. Views are bound in onCreateView and
 * unbound in onDestroyView, so the view fields are only non-null between those two calls.
 */
package com.lordavex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.fragment.BaseFragment;
import com.lordavex.android.R;
import com.lordavex.android.fragment.strategy.StrategyHomePageFragmentOne;
import com.lordavex.android.fragment.strategy.StrategyHomePageSerchFragment;

import java.util.List;

public class StrategyHomePageFragment extends BaseFragment {

    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.searchIcon)
    ImageView searchIcon;
    @Bind(R.id.searchEditText)
    EditText searchEditText;
    @Bind(R.id.SearchLayout)
    RelativeLayout SearchLayout;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.frameContent)
    FrameLayout frameContent;
    @Bind(R.id.destClear)
    ImageView destClear;

    /**
     * Tag under which the first page is registered with the child manager; showDefaultFragment
     * looks it up to avoid adding a second copy.
     */
    private static final String PAGE_ONE_TAG = "strategy_home_page_one";

    StrategyHomePageFragmentOne pageOneFragment;
    StrategyHomePageSerchFragment searchFragment;
    private View rootView;
    private Activity activity;
    private List<Integer> recentIds;
    private List<Integer> selectedIds;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for onCreateView, which needs it as a context before the view exists.
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a non-null root and no attach flag, inflate attaches the layout to the new
        // LinearLayout and returns that LinearLayout, so rootView is the wrapper rather than the
        // layout's own top view.
        rootView = inflater.inflate(R.layout.strategy_home_page_fragment, new LinearLayout(activity));
        // This must come before the two calls below, since both use bound fields such as
        // searchEditText.
        ButterKnife.bind(this, rootView);

        showDefaultFragment();

        bindSearchWatcher();
        return rootView;
    }

    /**
     * Adds the first-page fragment to frameContent through the child manager, reusing the one
     * already held by the child manager when the view is recreated.
     */
    private void showDefaultFragment() {
        FragmentManager fm = getChildFragmentManager();
        // After a view recreation the child manager may still hold the page under this tag. In
        // that case the field is just repointed and no transaction runs.
        if (fm.findFragmentByTag(PAGE_ONE_TAG) instanceof StrategyHomePageFragmentOne) {
            pageOneFragment = (StrategyHomePageFragmentOne) fm.findFragmentByTag(PAGE_ONE_TAG);
            return;
        }
        pageOneFragment = new StrategyHomePageFragmentOne();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.frameContent, pageOneFragment, PAGE_ONE_TAG);
        transaction.show(pageOneFragment);
        // commit is asynchronous, so the page is attached to frameContent on a later pass of the
        // main thread.
        transaction.commit();
    }

    private void bindSearchWatcher() {
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    // Hides every child fragment that has been created so far
    final void hideFragments(FragmentTransaction transaction) {
        // Null checks skip pages not yet created. The caller owns the transaction and must commit
        // it.
        if (pageOneFragment != null) {
            transaction.hide(pageOneFragment);
        }
        if (searchFragment != null) {
            transaction.hide(searchFragment);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(2131559482)
    public void onClick(View v) {
        // Only destClear is handled; clicks from any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.destClear: {
                // setText fires the field's text listeners, so the watcher added in
                // bindSearchWatcher also sees the empty text.
                searchEditText.setText("");
                break;
            }
        }
    }
}
