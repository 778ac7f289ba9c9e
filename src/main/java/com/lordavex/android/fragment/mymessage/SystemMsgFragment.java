/*
 * Hosts two child message pages, order updates and account changes, in a ViewPager with two
 * clickable text tabs, a PagerSlidingTabStrip and a separate underline view. onCreateView runs its
 * setup steps in a fixed order: bind views, cache resources, build the page and title lists, set
 * the adapter, size the underline, then install the page listener. A tab click and a swipe both
 * end in setActionBar, which recolours the two labels. Scrolling moves the underline by changing
 * its left margin.
 */
package com.lordavex.android.fragment.mymessage;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.fragment.BaseFragment;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.PagerSlidingTabStrip;
import com.lordavex.android.R;

import java.util.ArrayList;

/**
 * 系统消息
 */
public class SystemMsgFragment extends BaseFragment {

    private View mainView;
    private Activity myActivity;
    private SystemOrderFragment systemOrderFragment;
    private SystemAccountFragment systemAccountFragment;
    private MyPagerAdapter adapter;
    private Resources resources;
    /**
     * fragment and titles are parallel lists: entry i of one belongs to entry i of the other.
     */
    private ArrayList<Fragment> fragment = new ArrayList<Fragment>();
    private ArrayList<String> titles = new ArrayList<String>();
    private int screenWidth;

    @Bind(R.id.tabLine)
    View tabLine;

    @Bind(R.id.tvTabOne)
    TextView tvTabOne;

    @Bind(R.id.tvTabTwo)
    TextView tvTabTwo;

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    public SystemMsgFragment() {
    }

    /**
     * 2个Fragment合结到一个MyPagerAdapter
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the very list instances passed to the constructor, so it sees whatever
         * initFragment put in them.
         */
        private ArrayList<Fragment> FRAGMENT;

        private ArrayList<String> TITLE;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragment, ArrayList<String> title) {
            super(fm);
            TITLE = title;
            FRAGMENT = fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the titles while getItem indexes the fragments, so both lists
            // must have the same length.
            return TITLE.size();
        }

        @Override
        public Fragment getItem(int position) {
            return FRAGMENT.get(position);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        myActivity = activity;
        super.onAttach(activity);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.system_msg_fragment, null);
        // Binding must come before the init calls, which all use the bound fields.
        ButterKnife.bind(this, mainView);
        initView();
        initFragment();
        initSetAdapter();
        initPagerSlidingTabStrip();
        initListener();
        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initView() {
        resources = myActivity.getResources();
        // With only two pages, a limit of 2 keeps both child fragments' views alive when swiping
        // instead of recreating them.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * 添加Fragment
     */
    private void initFragment() {

        // The lists are cleared on each onCreateView so a rebuilt view does not append duplicate
        // pages. The child fragment instances themselves are reused.
        fragment.clear();
        titles.clear();

        if (systemOrderFragment == null) {
            systemOrderFragment = new SystemOrderFragment();
        }
        fragment.add(systemOrderFragment);
        titles.add("订单动态");

        if (systemAccountFragment == null) {
            systemAccountFragment = new SystemAccountFragment();
        }
        fragment.add(systemAccountFragment);
        titles.add("账户变动");
    }

    private void initSetAdapter() {
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        adapter = new MyPagerAdapter(getChildFragmentManager(), fragment, titles);
        viewPager.setAdapter(adapter);
    }

    private void initPagerSlidingTabStrip() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        myActivity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        // The cast requires tabLine's parent to be a LinearLayout; any other parent throws
        // ClassCastException here and in onPageScrolled.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
        // The underline spans half the screen less 20dp. For example, on a 1080px screen where
        // dp2px gives 60 for 20dp, it is 540 - 60 = 480px wide.
        lp.width = screenWidth / 2 - DensityUtils.dp2px(myActivity, 20);
        tabLine.setLayoutParams(lp);

        tabs.setAllCaps(false);
        tabs.setShouldExpand(true);
        // Links the strip to the pager so it follows page changes and titles; it must run after
        // the adapter is set.
        tabs.setViewPager(viewPager);
        tabs.setIndicatorColorResource(R.color.action_bar);
        tabs.setIndicatorHeight(8);
        tabs.setUnderlineHeight(8);
        tabs.setDividerColor(getResources().getColor(R.color.transparent));
    }

    private void initListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
                // The margin is half a screen per full page plus half the swipe offset, plus 10dp.
                // Example: 1080px screen, position 0, offset 540px, and 10dp = 30px gives 0 + 270
                // + 30 = 300. The 10dp each side matches the 20dp taken off the width, which
                // centres the line in its half.
                lp.leftMargin = screenWidth / 2 * position + positionOffsetPixels / 2 + DensityUtils.dp2px(myActivity, 10);
                tabLine.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the label colours in step with pages changed by swiping.
                setActionBar(position);
            }
        });
    }

    @OnClick({
            R.id.tvTabOne, R.id.tvTabTwo
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTabOne:
                changePageStatus(0);
                break;
            case R.id.tvTabTwo:
                changePageStatus(1);
                break;
        }
    }

    private void changePageStatus(int index) {
        // The colours are set directly because ViewPager does not call onPageSelected when the
        // requested page is already current.
        setActionBar(index);
        viewPager.setCurrentItem(index);
    }

    /**
     * Indices other than 0 and 1 leave both colours unchanged.
     */
    private void setActionBar(int index) {
        switch (index) {
            case 0:
                tvTabOne.setTextColor(resources.getColor(R.color.action_bar));
                tvTabTwo.setTextColor(resources.getColor(R.color.default_text_color));
                break;
            case 1:
                tvTabOne.setTextColor(resources.getColor(R.color.default_text_color));
                tvTabTwo.setTextColor(resources.getColor(R.color.action_bar));
                break;
        }
    }

}
