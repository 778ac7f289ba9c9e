/*
 * Hosts HomePageFragment on its own screen: onCreate sets the layout and places the fragment in
 * the instrument_home_framew container. starHomePageFragmentActivity opens it without asking for a
 * result.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.fragment.HomePageFragment;

public class HomePageFragmentActivity extends BaseActivity {


    public static void starHomePageFragmentActivity(Activity activity) {
        Intent intent = new Intent(activity, HomePageFragmentActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page_fragment);
        ButterKnife.bind(this);
        loaddetail();
    }
    /**
     * Uses replace rather than add, so a call swaps in a fresh HomePageFragment instead of
     * stacking another one. When the activity is recreated, this also replaces the fragment the
     * manager restored. The commit runs asynchronously.
     */
    public void loaddetail(){
        FragmentManager fragmentManagers=getSupportFragmentManager();
        FragmentTransaction fragmentTransactions=fragmentManagers.beginTransaction();
        fragmentTransactions.replace(R.id.instrument_home_framew, new  HomePageFragment());
        fragmentTransactions.commit();
    }

}
