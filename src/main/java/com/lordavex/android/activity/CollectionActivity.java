/*
 * Shows the user's collection as a two-page ViewPager with a tab header, an underline that follows
 * scrolling, and an edit button that toggles edit mode on the current page's fragment. onCreate
 * binds views, sets the title, builds the parallel fragment and title lists, attaches the adapter,
 * then adds the page listener. Tab clicks and swipes both recolour the tabs. A page selection
 * records indexPage and relabels the edit button from that fragment's isEdit flag. The two
 * fragment fields are shared by editFragment, initEdit and the adapter, which swaps in whatever
 * instances the fragment manager hands back.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.DensityUtils;
import com.lordavex.android.R;
import com.lordavex.android.fragment.shequ.JourneyFragment;
import com.lordavex.android.fragment.shequ.ServiceProjectFragment;
import com.lordavex.android.fragment.shequ.StrategyScFragment;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class CollectionActivity extends BaseActivity {

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.collect_edit)
    TextView collectEdit;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.linearTabs)
    LinearLayout linearTabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tvStrategy)
    TextView tvStrategy;//轻攻略
    @Bind(R.id.tvServiceProject)
    TextView tvServiceProject;//服务项目
    @Bind(R.id.tabLine)
    LinearLayout tabLine;

    private MyPagerAdapter adapter;
    private StrategyScFragment strategyScFragment;  //轻攻略
    private JourneyFragment journeyFragment;
    private ServiceProjectFragment serviceProjectFragment; //服务项目

    /**
     * Set in initViewpager and read by the scroll listener. onCreate calls initViewpager before
     * initListener, so the value is in place before any scroll callback.
     */
    private int screenWidth;
    private ArrayList<Fragment> fragment = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Page the edit button acts on. It changes only through initEdit on a page selection, so it
     * stays 0, the starting page, until the first change.
     */
    private int indexPage = 0;

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CollectionActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Must come before the init calls, because they read bound fields such as title, tabLine
        // and viewPager.
        ButterKnife.bind(this);
        initActionBar();
        initFragment();
        initViewpager();
        initListener();
    }

    private void initActionBar() {
        title.setText("我的收藏");
    }

    @OnClick({R.id.logoLayout, R.id.collect_edit, R.id.tvServiceProject,
            R.id.tvStrategy})
    public void onClick(View view) {
        // Ids not listed here fall through and do nothing.
        switch (view.getId()) {
            case R.id.logoLayout://返回
                finish();
                break;
            case R.id.collect_edit://编辑
                // Acts on indexPage, not on viewPager.getCurrentItem(), so the edit toggle follows
                // the last selected page.
                editFragment();
                break;
            case R.id.tvServiceProject://服务项目
                // Colours the tabs and moves the pager together. Index 0 here must stay in step
                // with the page order set in initFragment.
                changePageStatus(0);
                break;
            case R.id.tvStrategy://轻攻略
                changePageStatus(1);
                break;
        }

    }

    /**
     * 改变页码
     *
     * @param index
     */
    private void changePageStatus(int index) {
        setTabsStyle(index);
        // If index is already the current page, setCurrentItem fires no onPageSelected. The direct
        // setTabsStyle call is then what colours the tabs. Otherwise the listener repeats it and
        // also updates indexPage and the edit label.
        viewPager.setCurrentItem(index);
    }

    /**
     * 头部菜单栏点击变色
     */
    private void setTabsStyle(int index) {
        // The selected tab gets the action_bar colour and the other gets the default text colour.
        // Indices other than 0 and 1 leave both unchanged.
        switch (index) {
            case 0:  //服务项目
                tvStrategy.setTextColor(ContextCompat.getColor(this, R.color.text_color_default_1));
                tvServiceProject.setTextColor(ContextCompat.getColor(this, R.color.action_bar));
                break;
            case 1: //轻攻略
                tvStrategy.setTextColor(ContextCompat.getColor(this, R.color.action_bar));
                tvServiceProject.setTextColor(ContextCompat.getColor(this, R.color.text_color_default_1));
                break;
        }
    }

    //编辑状态
    private void editFragment() {
        switch (indexPage) {
            case 0:
                serviceProjectFragment.clickEditButton();
                // isEdit is read after clickEditButton has run, so the label shows the fragment's
                // new state: "完成" while editing, "编辑" otherwise.
                if (serviceProjectFragment.isEdit) {
                    collectEdit.setText("完成");
                } else {
                    collectEdit.setText("编辑");
                }
                break;
            case 1:
                strategyScFragment.clickEditButton();
                if (strategyScFragment.isEdit) {
                    collectEdit.setText("完成");
                } else {
                    collectEdit.setText("编辑");
                }
                break;
        }
    }

    private void initFragment() {
        // Clearing first keeps a repeated call from duplicating entries. The null checks reuse
        // existing fragment instances. The list order (0 service projects, 1 strategy) must match
        // the case numbers in onClick, setTabsStyle, editFragment and initEdit.
        fragment.clear();
        titles.clear();
        if (serviceProjectFragment == null) {
            serviceProjectFragment = new ServiceProjectFragment();
        }
        titles.add("服务项目");
        fragment.add(serviceProjectFragment);

        if (strategyScFragment == null) {
            strategyScFragment = new StrategyScFragment();
        }
        titles.add("轻攻略");
        fragment.add(strategyScFragment);
    }

    private void initViewpager() {
        //获取屏幕数据
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
        // The underline is half the screen minus 20dp. For example, on a 1080px screen at density
        // 3 it is 540 − 60 = 480px, which leaves 10dp on each side of the half.
        lp.width = screenWidth / 2 - DensityUtils.dp2px(this, 20);
        tabLine.setLayoutParams(lp);

        // With only two pages, a limit of 2 keeps both fragments alive, so the hidden page keeps
        // its views and edit state.
        viewPager.setOffscreenPageLimit(2);
        adapter = new MyPagerAdapter(getSupportFragmentManager(), fragment, titles);
        viewPager.setAdapter(adapter);

    }

    private void initListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
                // The underline moves half a screen per full page scroll. For example, with
                // screenWidth 1080 and 10dp = 30px, position 0 with a 540px offset gives 0 + 270 +
                // 30 = 300, and position 1 with no offset gives 540 + 30 = 570, centring the 480px
                // line under the second tab.
                lp.leftMargin = screenWidth / 2 * position + positionOffsetPixels / 2 + DensityUtils.dp2px(CollectionActivity.this, 10);
                tabLine.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                setTabsStyle(position);
                // Updates indexPage, so later edit clicks act on the newly shown page.
                initEdit(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 编辑按钮
     *
     * @param position
     */
    private void initEdit(int position) {
        this.indexPage = position;
        switch (position) {
            case 0:
                if (serviceProjectFragment.isEdit) {
                    collectEdit.setText("完成");
                } else {
                    collectEdit.setText("编辑");
                }
                break;
            case 1:
                if (strategyScFragment.isEdit) {
                    collectEdit.setText("完成");
                } else {
                    collectEdit.setText("编辑");
                }
                break;
        }
    }

    /**
     * Declared as an inner class so instantiateItem can update the activity's fragment fields.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> TITLE;
        private ArrayList<Fragment> FRAGMENT;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragment, ArrayList<String> title) {
            super(fm);
            // These are references to the activity's own lists, not copies, so changes on either
            // side are seen by both.
            this.TITLE = title;
            this.FRAGMENT = fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from titles. initFragment adds to titles and fragments in pairs, so
            // both lists stay the same length.
            return TITLE.size();
        }

        @Override
        public Fragment getItem(int position) {
            return FRAGMENT.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the manager may hand back restored fragments, so track those instances.
            Object item = super.instantiateItem(container, position);
            // Replacing the fields keeps editFragment and initEdit working on the fragments that
            // are actually displayed, not on fresh instances that were never attached.
            if (item instanceof ServiceProjectFragment) {
                serviceProjectFragment = (ServiceProjectFragment) item;
            } else if (item instanceof StrategyScFragment) {
                strategyScFragment = (StrategyScFragment) item;
            }
            // Because FRAGMENT is the activity's list, this also updates it, so getItem later
            // returns the live instance.
            FRAGMENT.set(position, (Fragment) item);
            return item;
        }
    }

}
