/*
 * A fragment with a search box that switches between two child fragments in the same container.
 * With an empty query it shows StrategyFragment1. Once the trimmed query has text, it shows
 * StrategyFragment2 and hands it the query. Both children are tracked by tag, hidden and shown
 * rather than replaced, so each keeps its state. The clear button empties the box, which runs the
 * same text listener and switches back.
 */
package com.lordavex.android.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.framework.android.fragment.BaseFragment;
import com.lordavex.android.R;
import com.lordavex.android.fragment.strategy.StrategyFragment1;
import com.lordavex.android.fragment.strategy.StrategyFragment2;

/**
 * Although named as an activity, it extends BaseFragment, and its children are managed through
 * getChildFragmentManager.
 */
public class StrategyListActivity extends BaseFragment {

    private View mainView;
    private EditText etSearch;
    private Button clearButton;
    private StrategyFragment1 placeFragment1;
    private StrategyFragment2 placeFragment2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container; the fragment framework
        // attaches the returned view.
        mainView = inflater.inflate(R.layout.activity_strategy_list, container, false);
        initView();
        initActionBar();
        initListener();
        return mainView;
    }


    private void initView() {
        etSearch = (EditText) mainView.findViewById(R.id.etSearch);
        clearButton = (Button) mainView.findViewById(R.id.clearButton);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        // StrategyFragment2 is only looked up here, not created; it is added lazily on the first
        // non-empty query.
        placeFragment1 = (StrategyFragment1) getChildFragmentManager().findFragmentByTag("placeFragment1");
        placeFragment2 = (StrategyFragment2) getChildFragmentManager().findFragmentByTag("placeFragment2");

        // Children kept or restored by the child fragment manager are reused, so this null check
        // keeps StrategyFragment1 from being added twice.
        if (placeFragment1 == null) {
            placeFragment1 = new StrategyFragment1();
            fragmentTransaction.add(R.id.fragmentContent, placeFragment1, "placeFragment1");
        }

        // show makes StrategyFragment1 visible even if it was kept hidden, so a new view starts on
        // the default list.
        fragmentTransaction.show(placeFragment1);
        fragmentTransaction.commit();

    }

    private void initListener() {

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager()
                        .beginTransaction();

                hideFragment(fragmentTransaction);

                String str = etSearch.getText().toString().trim();
                int length = str.length();

                if (length > 0) {
                    clearButton.setVisibility(View.VISIBLE);


                    // The second child is created once and reused; later queries only update its
                    // text.
                    if (placeFragment2 == null) {
                        placeFragment2 = new StrategyFragment2();
                        fragmentTransaction.add(R.id.fragmentContent, placeFragment2, "placeFragment2");
                    }
                    // textStr is called on every keystroke with the trimmed query, before the
                    // fragment is shown.
                    placeFragment2.textStr(str);


                    fragmentTransaction.show(placeFragment2);
                } else {
                    clearButton.setVisibility(View.GONE);

                    if (placeFragment1 == null) {
                        placeFragment1 = new StrategyFragment1();
                        fragmentTransaction.add(R.id.fragmentContent, placeFragment1, "placeFragment1");
                    }
                    fragmentTransaction.show(placeFragment1);
                }


                fragmentTransaction.commit();


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Only children that already exist are hidden, so a child not yet created is skipped.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (placeFragment1 != null) {
            fragmentTransaction.hide(placeFragment1);
        }
        if (placeFragment2 != null) {
            fragmentTransaction.hide(placeFragment2);
        }
    }

    /**
     * Setting the text to "" fires onTextChanged, which hides the clear button and shows
     * StrategyFragment1 again.
     */
    private void initActionBar() {
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
    }


}
