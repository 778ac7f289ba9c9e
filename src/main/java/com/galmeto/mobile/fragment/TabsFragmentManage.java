/*
 * Builds the bottom toolbar, keeps its five content fragments in the fragment manager under
 * class-string tags, and switches between them with sliding animations. In onCreateView, the
 * fragments are either added in one transaction or, if HomeFragment's tag is already present,
 * looked up again by the same tags. Then the tab views are bound, each tab's click listener is
 * given this fragment, and the first tab is selected. currentTab holds the number of the last
 * chosen tab, 1 to 5, and setTransitionAnim compares the new tab against it to pick the slide
 * direction.
 */
package com.galmeto.mobile.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordavex.android.R;

/**
 * Bottom toolbar with five tabs. All five fragments share R.id.fragment_container. selectTab
 * passes the chosen one to show() and every other existing one to hide(), all in one transaction,
 * then sets the icons and text colours.
 */
public class TabsFragmentManage extends Fragment {
    /**
     * Text colours as ARGB ints with full alpha. The chosen tab's label takes the first colour and
     * the other labels take the second.
     */
    private static final int TAB_SELECTED_COLOR = 0xff00be3a;
    private static final int TAB_NORMAL_COLOR = 0xff818181;

    private LinearLayout tabOneLayout;
    private LinearLayout tabTwoLayout;
    private LinearLayout tabThreeLayout;
    private LinearLayout tabFourLayout;
    private LinearLayout tabFiveLayout;

    private TextView tabOneText;
    private TextView tabTwoText;
    private TextView tabThreeText;
    private TextView tabFourText;
    private TextView tabFiveText;

    private ImageView tabOneIcon;
    private ImageView tabTwoIcon;
    private ImageView tabThreeIcon;
    private ImageView tabFourIcon;
    private ImageView tabFiveIcon;

    /**
     * These stay null until they are added or found. selectTab null-checks each one before hiding
     * it and creates the chosen one if it is missing.
     */
    private HomeFragment homeFragment;
    private TabsFragment2 tabTwoFragment;
    private DestinationFragment destinationFragment;
    private ActivityFragment activityFragment;
    private UserFragment userFragment;

    private View rootView;

    Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.toolbar, container, false);

        // 添加5个Fragment
        if (getFragmentManager().findFragmentByTag(HomeFragment.class.toString()) == null) {
            // Only HomeFragment's tag is checked. When it is found, for example after the activity
            // is rebuilt with its fragments restored, all five are looked up by tag, and any that
            // are not found stay null until selectTab adds them. Otherwise all five are added new.
            addFragments();
        } else {
            findFragments();
        }

        // 处理Toolbar事件
        bindViews(rootView);

        // 默认选中第一页
        selectTab("tab_one");

        return rootView;
    }

    /**
     * 初始化5个Fragment
     */
    private void addFragments() {
        // Each fragment goes into the same container in tab order, home through user. Each is
        // tagged with its class string so that findFragments can get it back after the activity is
        // rebuilt.
        android.support.v4.app.FragmentTransaction fragmentTransaction =
                getFragmentManager().beginTransaction();

        // 首页fragment
        homeFragment = new HomeFragment();
        // The tag is Class.toString(), e.g. "class com.galmeto.mobile.fragment.HomeFragment", not
        // just the simple class name.
        fragmentTransaction.add(R.id.fragment_container, homeFragment,
                homeFragment.getClass().toString());

        // 搜索fragment
        tabTwoFragment = new TabsFragment2();
        fragmentTransaction.add(R.id.fragment_container, tabTwoFragment,
                tabTwoFragment.getClass().toString());

        // 目的地fragment
        destinationFragment = new DestinationFragment();
        fragmentTransaction.add(
                R.id.fragment_container, destinationFragment, destinationFragment.getClass().toString());

        // 活动fragment
        activityFragment = new ActivityFragment();
        fragmentTransaction.add(
                R.id.fragment_container, activityFragment, activityFragment.getClass().toString());

        // The fifth fragment, the one shown by tab_five.
        userFragment = new UserFragment();
        fragmentTransaction.add(R.id.fragment_container, userFragment,
                userFragment.getClass().toString());

        // A single commit() at the end covers all five additions.
        fragmentTransaction.commit();
    }

    private void findFragments() {
        android.support.v4.app.FragmentManager fm = getFragmentManager();
        // Each Class.toString() here gives the same string as the getClass().toString() used when
        // adding, so these lookups match the tags set in addFragments and selectTab.
        homeFragment = (HomeFragment) fm.findFragmentByTag(HomeFragment.class.toString());
        tabTwoFragment = (TabsFragment2) fm.findFragmentByTag(TabsFragment2.class.toString());
        destinationFragment =
                (DestinationFragment) fm.findFragmentByTag(DestinationFragment.class.toString());
        activityFragment = (ActivityFragment) fm.findFragmentByTag(ActivityFragment.class.toString());
        userFragment = (UserFragment) fm.findFragmentByTag(UserFragment.class.toString());
    }

    /**
     * showToolbar and hideToolbar switch the whole inflated toolbar between VISIBLE and GONE, and
     * GONE also frees its layout space. rootView is set in onCreateView, so a call before that
     * throws NullPointerException.
     */
    public void showToolbar() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With the instance retained across configuration changes, fields such as currentTab and
        // the fragment references survive. onCreateView still inflates a new view, finds the
        // fragments again by tag and selects tab one.
        setRetainInstance(true);
    }

    void bindViews(View view) {
        // Must run before selectTab, which writes to every icon and label found here.
        tabOneLayout =
                (LinearLayout) view.findViewById(R.id.tab_one_layout);
        tabTwoLayout =
                (LinearLayout) view.findViewById(R.id.tab_two_layout);
        tabThreeLayout =
                (LinearLayout) view.findViewById(R.id.tab_three_layout);
        tabFourLayout =
                (LinearLayout) view.findViewById(R.id.tab_four_layout);
        tabFiveLayout =
                (LinearLayout) view.findViewById(R.id.tab_five_layout);

        tabOneText = (TextView) view.findViewById(R.id.tab_one_text);
        tabTwoText = (TextView) view.findViewById(R.id.tab_two_text);
        tabThreeText = (TextView) view.findViewById(R.id.tab_three_text);
        tabFourText = (TextView) view.findViewById(R.id.tab_four_text);
        tabFiveText = (TextView) view.findViewById(R.id.tab_five_text);

        tabOneIcon = (ImageView) view.findViewById(R.id.tab_one);
        tabTwoIcon = (ImageView) view.findViewById(R.id.tab_two);
        tabThreeIcon = (ImageView) view.findViewById(R.id.tab_three);
        tabFourIcon = (ImageView) view.findViewById(R.id.tab_four);
        tabFiveIcon = (ImageView) view.findViewById(R.id.tab_five);

        // Each tab layout's listener is handed this fragment.
        tabOneLayout.setOnClickListener(new TabOneClickListener(this));
        tabTwoLayout.setOnClickListener(new TabTwoClickListener(this));
        tabThreeLayout.setOnClickListener(
                new TabThreeClickListener(this));

        tabFourLayout.setOnClickListener(new TabFourClickListener(this));
        tabFiveLayout.setOnClickListener(new TabFiveClickListener(this));
    }

    /**
     * 选中tab
     */
    public void selectTab(String tabName) {
        // tabName must be exactly "tab_one" to "tab_five". Any other name matches no branch, so
        // nothing is changed, commit() is never called and currentTab stays the same. A null name
        // throws at equals.
        android.support.v4.app.FragmentTransaction fragmentTransaction =
                getFragmentManager().beginTransaction();

        if (tabName.equals("tab_one")) {
            // Animations are set first so that they apply to the show and hide operations added
            // after them in this transaction.
            setTransitionAnim(fragmentTransaction, 1);
            // A missing fragment is created and added here under the same class-string tag form,
            // so findFragments can find it later.
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                fragmentTransaction.add(
                        R.id.fragment_container, homeFragment, homeFragment.getClass().toString());
            }

            // The chosen fragment is shown and every other non-null one is hidden. The fragments
            // stay added rather than removed, so switching tabs does not recreate them.
            fragmentTransaction.show(homeFragment);
            if (tabTwoFragment != null) {
                fragmentTransaction.hide(tabTwoFragment);
            }

            if (destinationFragment != null) {
                fragmentTransaction.hide(destinationFragment);
            }

            if (activityFragment != null) {
                fragmentTransaction.hide(activityFragment);
            }

            if (userFragment != null) {
                fragmentTransaction.hide(userFragment);
            }

            // commit() only schedules the transaction, while the icon and colour changes below
            // take effect at once.
            fragmentTransaction.commit();

            // The chosen tab takes the drawable without the 1 suffix, and the other four take
            // their 1 variants.
            tabOneIcon.setImageResource(R.drawable.home);
            tabTwoIcon.setImageResource(R.drawable.search1);
            tabThreeIcon.setImageResource(R.drawable.destination1);
            tabFourIcon.setImageResource(R.drawable.activity1);
            tabFiveIcon.setImageResource(R.drawable.user1);

            // Labels follow the icons: only tab one's text gets the selected colour.
            tabOneText.setTextColor(TAB_SELECTED_COLOR);
            tabTwoText.setTextColor(TAB_NORMAL_COLOR);
            tabThreeText.setTextColor(TAB_NORMAL_COLOR);
            tabFourText.setTextColor(TAB_NORMAL_COLOR);
            tabFiveText.setTextColor(TAB_NORMAL_COLOR);
        } else if (tabName.equals("tab_two")) {
            // Tab two passes 2. Coming from tab one, currentTab 1 is less than 2, so the
            // left-slide set is used.
            setTransitionAnim(fragmentTransaction, 2);
            if (tabTwoFragment == null) {
                tabTwoFragment = new TabsFragment2();
                fragmentTransaction.add(
                        R.id.fragment_container, tabTwoFragment, tabTwoFragment.getClass().toString());
            }

            // tabTwoFragment is shown, and the other four are hidden if they exist.
            fragmentTransaction.show(tabTwoFragment);
            if (homeFragment != null) {
                fragmentTransaction.hide(homeFragment);
            }

            if (destinationFragment != null) {
                fragmentTransaction.hide(destinationFragment);
            }

            if (activityFragment != null) {
                fragmentTransaction.hide(activityFragment);
            }

            if (userFragment != null) {
                fragmentTransaction.hide(userFragment);
            }

            fragmentTransaction.commit();

            tabOneIcon.setImageResource(R.drawable.home1);
            tabTwoIcon.setImageResource(R.drawable.search);
            tabThreeIcon.setImageResource(R.drawable.destination1);
            tabFourIcon.setImageResource(R.drawable.activity1);
            tabFiveIcon.setImageResource(R.drawable.user1);

            tabOneText.setTextColor(TAB_NORMAL_COLOR);
            tabTwoText.setTextColor(TAB_SELECTED_COLOR);
            tabThreeText.setTextColor(TAB_NORMAL_COLOR);
            tabFourText.setTextColor(TAB_NORMAL_COLOR);
            tabFiveText.setTextColor(TAB_NORMAL_COLOR);
        } else if (tabName.equals("tab_three")) {
            // Going from tab five to tab three, currentTab 5 is greater than 3, so the right-slide
            // set is used.
            setTransitionAnim(fragmentTransaction, 3);
            if (destinationFragment == null) {
                destinationFragment = new DestinationFragment();
                fragmentTransaction.add(
                        R.id.fragment_container, destinationFragment, destinationFragment.getClass().toString());
            }

            fragmentTransaction.show(destinationFragment);
            if (homeFragment != null) {
                fragmentTransaction.hide(homeFragment);
            }

            if (tabTwoFragment != null) {
                fragmentTransaction.hide(tabTwoFragment);
            }

            if (activityFragment != null) {
                fragmentTransaction.hide(activityFragment);
            }

            if (userFragment != null) {
                fragmentTransaction.hide(userFragment);
            }

            fragmentTransaction.commit();

            tabOneIcon.setImageResource(R.drawable.home1);
            tabTwoIcon.setImageResource(R.drawable.search1);
            tabThreeIcon.setImageResource(R.drawable.destination);
            tabFourIcon.setImageResource(R.drawable.activity1);
            tabFiveIcon.setImageResource(R.drawable.user1);

            tabOneText.setTextColor(TAB_NORMAL_COLOR);
            tabTwoText.setTextColor(TAB_NORMAL_COLOR);
            tabThreeText.setTextColor(TAB_SELECTED_COLOR);
            tabFourText.setTextColor(TAB_NORMAL_COLOR);
            tabFiveText.setTextColor(TAB_NORMAL_COLOR);
        } else if (tabName.equals("tab_four")) {
            // Tab four passes 4 and repeats the same pattern with activityFragment.
            setTransitionAnim(fragmentTransaction, 4);
            if (activityFragment == null) {
                activityFragment = new ActivityFragment();
                fragmentTransaction.add(
                        R.id.fragment_container, activityFragment, activityFragment.getClass().toString());
            }

            fragmentTransaction.show(activityFragment);
            if (homeFragment != null) {
                fragmentTransaction.hide(homeFragment);
            }

            if (tabTwoFragment != null) {
                fragmentTransaction.hide(tabTwoFragment);
            }

            if (destinationFragment != null) {
                fragmentTransaction.hide(destinationFragment);
            }

            if (userFragment != null) {
                fragmentTransaction.hide(userFragment);
            }

            fragmentTransaction.commit();

            tabOneIcon.setImageResource(R.drawable.home1);
            tabTwoIcon.setImageResource(R.drawable.search1);
            tabThreeIcon.setImageResource(R.drawable.destination1);
            tabFourIcon.setImageResource(R.drawable.activity);
            tabFiveIcon.setImageResource(R.drawable.user1);

            tabOneText.setTextColor(TAB_NORMAL_COLOR);
            tabTwoText.setTextColor(TAB_NORMAL_COLOR);
            tabThreeText.setTextColor(TAB_NORMAL_COLOR);
            tabFourText.setTextColor(TAB_SELECTED_COLOR);
            tabFiveText.setTextColor(TAB_NORMAL_COLOR);
        } else if (tabName.equals("tab_five")) {
            // Tab five passes 5, the highest number, so moving here from any other tab uses the
            // left-slide set.
            setTransitionAnim(fragmentTransaction, 5);
            if (userFragment == null) {
                userFragment = new UserFragment();
                fragmentTransaction.add(
                        R.id.fragment_container, userFragment, userFragment.getClass().toString());
            }

            fragmentTransaction.show(userFragment);
            if (homeFragment != null) {
                fragmentTransaction.hide(homeFragment);
            }

            if (tabTwoFragment != null) {
                fragmentTransaction.hide(tabTwoFragment);
            }

            if (destinationFragment != null) {
                fragmentTransaction.hide(destinationFragment);
            }

            if (activityFragment != null) {
                fragmentTransaction.hide(activityFragment);
            }

            fragmentTransaction.commit();

            tabOneIcon.setImageResource(R.drawable.home1);
            tabTwoIcon.setImageResource(R.drawable.search1);
            tabThreeIcon.setImageResource(R.drawable.destination1);
            tabFourIcon.setImageResource(R.drawable.activity1);
            tabFiveIcon.setImageResource(R.drawable.user);

            tabOneText.setTextColor(TAB_NORMAL_COLOR);
            tabTwoText.setTextColor(TAB_NORMAL_COLOR);
            tabThreeText.setTextColor(TAB_NORMAL_COLOR);
            tabFourText.setTextColor(TAB_NORMAL_COLOR);
            tabFiveText.setTextColor(TAB_SELECTED_COLOR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts at 1 to match the default "tab_one" chosen in onCreateView, so that first call takes
     * the setTransition branch.
     */
    private int currentTab = 1;

    /**
     * Picks the animation set from the direction between the last tab number and the new one, then
     * records the new number.
     */
    private void setTransitionAnim(android.support.v4.app.FragmentTransaction fragmentTransaction,
                                   int i) {
        // A higher new number uses the push_left pair for entering and exiting, with the
        // push_right pair as the pop animations.
        if (currentTab < i) {//向左滑
            fragmentTransaction.setCustomAnimations(
                    R.anim.push_left_in,
                    R.anim.push_left_out,
                    R.anim.push_right_in,
                    R.anim.push_right_out);
        } else if (currentTab > i) {// 向右滑
            // A lower new number swaps the two pairs.
            fragmentTransaction.setCustomAnimations(R.anim.push_right_in,
                    R.anim.push_right_out,
                    R.anim.push_left_in,
                    R.anim.push_left_out);
        } else {
            // Reselecting the current tab uses transition 0, which is
            // FragmentTransaction.TRANSIT_NONE, so nothing slides.
            fragmentTransaction.setTransition(0);
        }
        // This is updated only when a branch of selectTab matched, since selectTab is its only
        // caller.
        currentTab = i;
    }
}
