/*
 * Opens a feedback screen whose ViewPager, with a PagerSlidingTabStrip above it, holds a single
 * tab titled from the my_message string. onCreate runs its setup in a fixed order. Resources are
 * cached, the back area is wired to finish, views are found and the adapter is built. Then the
 * adapter is set on the pager before the strip is bound to it. The adapter hands out one cached
 * MyFeedbackMyMessageFragment.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.view.PagerSlidingTabStrip;
import com.lordavex.android.R;
import com.lordavex.android.fragment.childfragment.BackVisitQuestionFragment;
import com.lordavex.android.fragment.childfragment.MyFeedbackMyMessageFragment;

/**
 * 我的意见反馈
 */
public class MyFeedbackActivity extends BaseActivity {
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    private MyPagerAdapter adapter;
    private Resources res;
    private BackVisitQuestionFragment backVisitQuestionFragment;
    private MyFeedbackMyMessageFragment myFeedbackMyMessageFragment;

    /**
     * 启动当前activity
     * 
     * @param activity
     * @param requestCode
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyFeedbackActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback);

        // initData must run before initView, because the adapter's TITLES array is filled from res
        // when the adapter is constructed; with res still null that construction would throw.
        initData();
        initActionBar();
        initView();

        // The adapter is set before initPagerSlidingTabStrip so the strip binds to a pager that
        // already has its pages and titles.
        viewPager.setAdapter(adapter);
        initPagerSlidingTabStrip();
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("意见反馈");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * initData
     */
    private void initData() {
        res = getResources();
    }

    /**
     * initPagerSlidingTabStrip
     */
    private void initPagerSlidingTabStrip() {

        tabs.setIndicatorColorResource(R.color.action_bar);
        tabs.setAllCaps(false);
        // 平分铺满
        tabs.setShouldExpand(true);
        tabs.setIndicatorHeight(8);
        tabs.setUnderlineHeight(8);

        // Any exception thrown while binding the strip to the pager is caught and dropped, so the
        // screen still opens; the divider color below is set either way.
        try {
            tabs.setViewPager(viewPager);
        } catch (Exception e) {
        }
        tabs.setDividerColor(res.getColor(R.color.transparent));
    }

    /**
     * initView
     */
    private void initView() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        if (adapter == null) {
            adapter = new MyPagerAdapter(getSupportFragmentManager());
        }
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * One title, so getCount returns 1 and the pager asks only for position 0.
         */
        private final String[] TITLES = { res.getString(R.string.my_message) };

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment is built once and kept in the activity field, so every call returns the
            // same instance whatever the position.
            if (myFeedbackMyMessageFragment == null) {
                myFeedbackMyMessageFragment = new MyFeedbackMyMessageFragment();
            }
            return myFeedbackMyMessageFragment;
        }

    }

}
