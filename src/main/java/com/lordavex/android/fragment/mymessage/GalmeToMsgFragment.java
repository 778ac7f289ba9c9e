/*
 * Hosts a two-page message screen: a ViewPager holding the present list and the notice page, two
 * text labels acting as tabs, and an indicator line under them. onCreateView binds the views and
 * then runs five setup steps in order; the adapter must be set before the tab strip is attached to
 * the pager, and the screen width measured in that step is reused by the page-scroll listener.
 * Label taps and pager swipes both end in setActionBar, which keeps the label colours in step with
 * the page.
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

public class GalmeToMsgFragment extends BaseFragment {
    private Activity myActivity;
    private View mainView;
    /**
     * Pages and titles share indexes: entry i of this list is shown under entry i of titles.
     */
    private ArrayList<Fragment> fragment = new ArrayList<Fragment>();
    private ArrayList<String> titles = new ArrayList<>();
    private GalmeToPresentFragment galmeToPresentFragment;
    private GalmeToNoticeFragment galmeToNoticeFragment;

    private Resources resources;
    private MyPagerAdapter adapter;

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(R.id.tvTabOne)
    TextView tvTabOne;

    @Bind(R.id.tvTabTwo)
    TextView tvTabTwo;

    @Bind(R.id.tabLine)
    View tabLine;

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;

    private int screenWidth;

    @Override
    public void onAttach(Activity activity) {
        myActivity = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.qi_zhou_msg_fragment, null);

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
        // With only two pages, a limit of 2 keeps both alive while the other is shown, so
        // switching never rebuilds them.
        viewPager.setOffscreenPageLimit(2);
    }

    private void initFragment() {
        // The same list instances outlive the view, so they are emptied first; without this, a
        // second onCreateView would append both pages again and the adapter would report four.
        fragment.clear();
        titles.clear();

        if (galmeToPresentFragment == null) {
            galmeToPresentFragment = new GalmeToPresentFragment();
        }

        fragment.add(galmeToPresentFragment);
        titles.add("七洲有礼");

        if (galmeToNoticeFragment == null) {
            galmeToNoticeFragment = new GalmeToNoticeFragment();
        }

        fragment.add(galmeToNoticeFragment);
        titles.add("新功能公告");
    }

    private void initSetAdapter() {
        // The child fragment manager ties the page fragments to this fragment; the adapter keeps
        // references to these two lists.
        adapter = new MyPagerAdapter(getChildFragmentManager(), fragment, titles);
        viewPager.setAdapter(adapter);
    }

    private void initPagerSlidingTabStrip() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        myActivity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
        // The indicator spans half the screen minus 20dp, leaving 10dp at each side; at 1080px
        // wide with 20dp = 60px that is 540 - 60 = 480px.
        lp.width = (screenWidth / 2) - DensityUtils.dp2px(myActivity, 20);
        tabLine.setLayoutParams(lp);

        tabs.setAllCaps(false);
        tabs.setShouldExpand(true);

        // The strip takes its tabs from the pager's adapter, which is set in the previous step.
        tabs.setViewPager(viewPager);
        tabs.setIndicatorColorResource(R.color.action_bar);
        tabs.setIndicatorHeight(8);
        tabs.setUnderlineHeight(8);
        tabs.setDividerColor(getResources().getColor(R.color.transparent));
    }

    private void initListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
                // The indicator moves half a screen per page plus half the pixel offset, plus a
                // 10dp inset; at 1080px with 10dp = 30px, halfway off page 0 (offset 540) gives 0
                // + 270 + 30 = 300, and resting on page 1 gives 540 + 30 = 570.
                lp.leftMargin = (screenWidth / 2) * position + (positionOffsetPixels / 2) + DensityUtils.dp2px(myActivity, 10);
                tabLine.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                setActionBar(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @OnClick({R.id.tvTabOne, R.id.tvTabTwo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTabOne:
                changePageStatus(0);
                break;

            case R.id.tvTabTwo:
                changePageStatus(1);
                break;

            default:
                break;
        }
    }

    private void changePageStatus(int index) {
        // Colours are set first; setCurrentItem then fires onPageSelected when the page actually
        // changes, which applies the same colours again.
        setActionBar(index);
        viewPager.setCurrentItem(index);
    }

    private void setActionBar(int index) {
        // Index 0 highlights the first label and greys the second, and 1 does the reverse; any
        // other index leaves both colours unchanged.
        switch (index) {
            case 0:
                tvTabOne.setTextColor(resources.getColor(R.color.action_bar));
                tvTabTwo.setTextColor(resources.getColor(R.color.default_text_color));
                break;

            case 1:
                tvTabOne.setTextColor(resources.getColor(R.color.default_text_color));
                tvTabTwo.setTextColor(resources.getColor(R.color.action_bar));
                break;

            default:
                break;
        }
    }

    /**
     * Serves pages and titles by index from the shared lists; the count is taken from the titles,
     * so both lists must keep the same length.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<String> TITLE;
        private ArrayList<Fragment> FRAGMENT;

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
            return TITLE.size();
        }

        @Override
        public Fragment getItem(int position) {
            return FRAGMENT.get(position);
        }
    }
}
