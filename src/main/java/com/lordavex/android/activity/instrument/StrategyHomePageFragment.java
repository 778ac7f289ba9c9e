/*
 * Screen that shows either a default strategy fragment or a search fragment in one frame,
 * switching between them as the user types into the search field. onCreate inflates the layout,
 * binds the views and adds the default fragment unless the fragment manager already holds it, then
 * installs a text watcher. Every text change hides both fragments and shows just one: the search
 * fragment, fed the trimmed query, when the query is non-empty, otherwise the default one. The
 * clear icon empties the field, which through the watcher returns to the default fragment, and the
 * logo area closes the screen.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.fragment.strategy.StrategyHomePageFragmentOne;
import com.lordavex.android.fragment.strategy.StrategyHomePageSerchFragment;

import java.util.List;

public class StrategyHomePageFragment extends BaseActivity {

    private List<Integer> strategyList;
    private List<Integer> theme_list;

    @Bind(R.id.logoImageView)
    ImageView logoImageView;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.searchIcon)
    ImageView searchIcon;

    @Bind(R.id.searchEditText)
    EditText searchEditText;

    @Bind(R.id.destClear)
    ImageView destClear;

    @Bind(R.id.SearchLayout)
    RelativeLayout SearchLayout;

    @Bind(R.id.actionBar)
    RelativeLayout actionBar;

    /**
     * Both fragment references start null and are created lazily; hideFragment and the watcher
     * treat null as meaning the fragment was never added.
     */
    private StrategyHomePageFragmentOne strategyHomePageFragmentOne;
    private StrategyHomePageSerchFragment placeFragment2;
    @Bind(R.id.frameContent)
    FrameLayout frameContent;

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;

    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;

    private View mainView;

    /**
     * Opens this screen so that the caller's onActivityResult receives requestCode when it closes.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, StrategyHomePageFragment.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strategy_home_page_fragment);
        // Must follow setContentView, since binding looks up the views in the layout just set.
        ButterKnife.bind(this);
        initFragment();
        initListener();
    }

    private void initFragment() {

        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores fragments that were
        // added, so looking them up by tag first keeps a second copy from being added on top.
        strategyHomePageFragmentOne = (StrategyHomePageFragmentOne) fm.findFragmentByTag("strategyHomePageFragmentOne");
        placeFragment2 = (StrategyHomePageSerchFragment) fm.findFragmentByTag("placeFragment2");
        if (strategyHomePageFragmentOne == null) {
            strategyHomePageFragmentOne = new StrategyHomePageFragmentOne();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.frameContent, strategyHomePageFragmentOne, "strategyHomePageFragmentOne");
            transaction.show(strategyHomePageFragmentOne);
            transaction.commit();
        }
    }

    private void initListener() {

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Builds a fresh transaction for each text change; hiding both fragments first
                // ensures that only the one shown below is visible after commit.
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideFragment(transaction);

                // Trimming makes whitespace-only input such as "  " give length 0, so it counts as
                // empty and the default fragment comes back.
                String inputStr = searchEditText.getText().toString().trim();
                int inputLength = inputStr.length();

                if (inputLength > 0) {
                    destClear.setVisibility(View.VISIBLE);
                    if (placeFragment2 == null) {
                        placeFragment2 = new StrategyHomePageSerchFragment();
                        transaction.add(R.id.frameContent, placeFragment2, "placeFragment2");
                    }
                    // The query is passed to the search fragment on every change, including the
                    // first one, before the transaction that adds it has been committed.
                    placeFragment2.textStr(inputStr);
                    transaction.show(placeFragment2);
                } else {
                    destClear.setVisibility(View.GONE);
                    if (strategyHomePageFragmentOne == null) {
                        strategyHomePageFragmentOne = new StrategyHomePageFragmentOne();
                        transaction.add(R.id.frameContent, strategyHomePageFragmentOne);
                    }
                    transaction.show(strategyHomePageFragmentOne);
                }
                transaction.commit();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (strategyHomePageFragmentOne != null) {
            transaction.hide(strategyHomePageFragmentOne);
        }
        if (placeFragment2 != null) {
            transaction.hide(placeFragment2);
        }
    }

    @OnClick({R.id.logoLayout, R.id.destClear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoLayout:
                finish();
                break;

            case R.id.destClear:
                // Setting empty text fires onTextChanged, which hides the search fragment, shows
                // the default one and hides this clear icon.
                this.searchEditText.setText("");
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

}
