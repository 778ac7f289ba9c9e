/*
 * Shows a screen with two tabs that swap two fragments inside one container. Each tab label's
 * click calls changePageStatus, which hands off to setTextColor. That method recolors the labels
 * and toggles the underline views. In one transaction it hides whichever fragments exist and shows
 * the chosen one. Fragments are created on first selection and added under the tags "tab_one" and
 * "tab_two", so after a recreation onCreate finds them by tag instead of adding duplicates.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.fragment.companionfragment.TabsFragment1;
import com.lordavex.android.fragment.companionfragment.TabsFragment2;

public class MyCompanionActivity extends BaseActivity {

    private TextView tv_one_tab;
    private TextView tv_two_tab;

    private TextView tv_one_line;
    private TextView tv_two_line;

    /**
     * Null until its tab is first picked or until onCreate recovers it by tag; setTextColor and
     * hideFragment treat null as not yet added.
     */
    private TabsFragment1 TabsFragment1;
    private TabsFragment2 TabsFragment2;

    /**
     * startActivityForResult
     * 
     * @param activity
     * @param requestCode
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyCompanionActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_companion);
        // On recreation the fragment manager has already restored the fragments, so the fields are
        // rebound by tag; left null, setTextColor would add a second copy of each.
        if (savedInstanceState != null) {
            TabsFragment1 = (TabsFragment1) getSupportFragmentManager().findFragmentByTag("tab_one");
            TabsFragment2 = (TabsFragment2) getSupportFragmentManager().findFragmentByTag("tab_two");
        }
        initActionBar();

        // Views must be found before initListener, which attaches click handlers to them and fires
        // the first one.
        initview();
        initListener();
    }

    private void initActionBar() {
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFinish();
            }
        });
    }

    private void doFinish() {
        finish();
    }

    private void initview() {

        tv_one_tab = (TextView) findViewById(R.id.tv_one_tab);
        tv_two_tab = (TextView) findViewById(R.id.tv_two_tab);
        tv_one_line = (TextView) findViewById(R.id.tv_one_line);
        tv_two_line = (TextView) findViewById(R.id.tv_two_line);
    }

    private void initListener() {

        tv_one_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePageStatus(0);
            }
        });

        tv_two_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePageStatus(1);
            }
        });
        // Selects the first tab at startup by running its click handler, which shows
        // TabsFragment1; this also happens after a recreation, whichever tab was showing before.
        tv_one_tab.performClick();
    }

    /**
     * 切换标签页
     * 
     * @param pageStatus
     */
    private void changePageStatus(int pageStatus) {
        setTextColor(pageStatus);
    }

    /**
     * 设置选中的颜色
     * 
     * @param index
     */
    private void setTextColor(int index) {
        // Hiding both fragments and then showing one in the same transaction leaves only the
        // chosen fragment visible after commit. Example: index 1 on first use hides TabsFragment1,
        // adds TabsFragment2 under "tab_two" and shows it.
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        hideFragment(mTransaction);
        final Resources res = getResources();
        // An index other than 0 or 1 matches no case, so the commit only hides the fragments.
        switch (index) {
            case 0:
                tv_one_tab.setTextColor(res.getColor(R.color.text_color_green));
                tv_two_tab.setTextColor(res.getColor(R.color.text_color_gray));

                tv_one_line.setVisibility(View.VISIBLE);
                tv_two_line.setVisibility(View.INVISIBLE);
                if (TabsFragment1 == null) {
                    TabsFragment1 = new TabsFragment1();
                    mTransaction.add(R.id.fragment_container, TabsFragment1, "tab_one");
                }
                mTransaction.show(TabsFragment1);
                break;

            case 1:
                tv_one_tab.setTextColor(res.getColor(R.color.text_color_gray));
                tv_two_tab.setTextColor(res.getColor(R.color.text_color_green));

                tv_one_line.setVisibility(View.INVISIBLE);
                tv_two_line.setVisibility(View.VISIBLE);
                if (TabsFragment2 == null) {
                    TabsFragment2 = new TabsFragment2();
                    mTransaction.add(R.id.fragment_container, TabsFragment2, "tab_two");
                }
                mTransaction.show(TabsFragment2);
                break;
        }
        mTransaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {

        if (TabsFragment1 != null) {
            transaction.hide(TabsFragment1);
        }
        if (TabsFragment2 != null) {
            transaction.hide(TabsFragment2);
        }
    }
}
