package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;

/**
 * The travel-guide list (the StrategyListActivity fragment of the guides tab) as a screen of its
 * own, with a title bar and a back button, for the guide entries outside the guides tab.
 */
public class FragmentActivity extends BaseActivity {

    private StrategyListActivity strategyListFragment;

    public static void stratActivityFragment(Activity activity) {
        Intent intent = new Intent(activity, FragmentActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_strategy);
        initActionBar();
        initFragment();
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText(R.string.fragment_activity_title);
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initFragment() {
        // A restored screen gets its fragment back from the fragment manager.
        strategyListFragment = (StrategyListActivity) getSupportFragmentManager().findFragmentById(R.id.fragmentHost);
        if (strategyListFragment == null) {
            strategyListFragment = new StrategyListActivity();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragmentHost, strategyListFragment);
            transaction.commit();
        }
    }
}
