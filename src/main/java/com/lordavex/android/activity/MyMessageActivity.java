/*
 * Shows three message fragments in a ViewPager, each with a tab label above it. The tabs array and
 * the fragments list share the same index order, and that order is the link between them. A tap on
 * tab i moves the pager to page i, and a page change recolours tab i. All three fragments are made
 * once in initView and handed to a FragmentPagerAdapter. The offscreen limit keeps the pages alive
 * while the user switches between them.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.fragment.mymessage.FriendMsgFragment;
import com.lordavex.android.fragment.mymessage.GalmeToMsgFragment;
import com.lordavex.android.fragment.mymessage.SystemMsgFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息: the message centre, three pages to swipe or pick by tab: friend messages (private
 * letters, comments, likes), system messages (orders, account) and the app's own notices and
 * gifts.
 */
public class MyMessageActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    /**
     * Tabs in page order: friend, system, then the app's notices. Index i belongs to
     * fragments.get(i).
     */
    private TextView[] tabs;
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Started for a result, so the caller's onActivityResult gets requestCode when this screen
     * closes.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyMessageActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        initActionBar();
        initView();
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText(R.string.my_message_title);
        findViewById(R.id.logoLayout).setOnClickListener(this);
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabs = new TextView[]{(TextView) findViewById(R.id.tvTabOne), (TextView) findViewById(R.id.tvTabTwo),
                (TextView) findViewById(R.id.tvTabThree)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }

        // Cleared first, so a second run of initView cannot leave six pages.
        fragments.clear();
        fragments.add(new FriendMsgFragment());
        fragments.add(new SystemMsgFragment());
        fragments.add(new GalmeToMsgFragment());
        // The limit equals the page count (3). This is more than the two neighbours any page can
        // have, so no page is torn down after it has been created.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabColor(position);
            }
        });
        // The pager starts on page 0 and reports no page change for it, so the first tab is
        // coloured here.
        setTabColor(0);
    }

    private void setTabColor(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Only the selected tab gets the action bar colour. For example, at position 1 tab two
            // is highlighted and tabs one and three get the default text colour.
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.action_bar : R.color.text_color_default_1));
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back logo and the three tabs. The tab ids map to pages 0, 1 and
        // 2, matching the order of the fragments list.
        switch (v.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.tvTabOne:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvTabTwo:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tvTabThree:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for that
     * page yet, so the instances from the list are the ones first shown.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
