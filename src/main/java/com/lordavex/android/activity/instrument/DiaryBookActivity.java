/*
 * Shows a screen with two tabs, each backed by a fragment placed in the fyContent container, and a
 * statistics icon that is visible only on the first tab. onCreate inflates the layout, binds the
 * views, then initFragment adds the first fragment unless the fragment manager already holds
 * either tagged fragment, as happens after recreation. Tab clicks go through onClick, which calls
 * alterRootStyle and showFragment with the same index, 0 or 1. showFragment hides every cached
 * fragment, adds the chosen one on first use and shows it, all in one transaction. The two
 * fragment fields act as a cache shared by these methods.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.fragment.instrument.DiaryBookFragment1;
import com.lordavex.android.fragment.instrument.DiaryBookFragment2;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * 我的旅行账本
 */
public class DiaryBookActivity extends BaseActivity {

    /**
     * Bound fields must stay non-private because the generated ViewBinder assigns them directly.
     */
    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.tvFragment1)
    TextView tvFragment1;
    @Bind(R.id.lyFragment1)
    LinearLayout lyFragment1;
    @Bind(R.id.tvFragment2)
    TextView tvFragment2;
    @Bind(R.id.lyFragment2)
    LinearLayout lyFragment2;
    @Bind(R.id.filterRoot)
    PercentLinearLayout filterRoot;
    @Bind(R.id.ivTj)
    ImageView ivTj;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.fyContent)
    FrameLayout fyContent;

    //fragment
    private DiaryBookFragment1 diaryBookFragment1;
    /**
     * Each fragment stays null until it is added or recovered by tag, and hinderFragment relies on
     * that null check.
     */
    private DiaryBookFragment2 diaryBookFragment2;
    /**
     * The same tags are used when adding and when looking up, so after recreation the restored
     * fragments are found again.
     */
    private static final String TAG_FRAGMENT1 = "diaryBookFragment1";
    private static final String TAG_FRAGMENT2 = "diaryBookFragment2";

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, DiaryBookActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_book);

        // Binding must follow setContentView, because the binder looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);

        initFragment();
    }


    private void initFragment() {
        // After recreation the fragment manager restores fragments on its own, so the fields are
        // refilled from their tags rather than created again.
        diaryBookFragment1 = (DiaryBookFragment1) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT1);
        diaryBookFragment2 = (DiaryBookFragment2) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT2);
        // Returning early here avoids adding a second copy of fragment 1 on top of a restored one.
        // If only fragment 2 was restored, fragment 1 stays null until its tab is tapped.
        if (diaryBookFragment1 != null || diaryBookFragment2 != null) {
            return;
        }
        FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
        diaryBookFragment1 = new DiaryBookFragment1();
        localFragmentTransaction.add(R.id.fyContent, diaryBookFragment1, TAG_FRAGMENT1);
        localFragmentTransaction.show(diaryBookFragment1);
        localFragmentTransaction.commit();
    }

    /**
     * The annotation lists the ids, but the wiring itself is done by the generated binder, which
     * sends all four clicks here.
     */
    @OnClick({R.id.logoLayout, R.id.lyFragment1, R.id.lyFragment2, R.id.ivTj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.lyFragment1:
                alterRootStyle(0);
                showFragment(0);
                break;
            case R.id.lyFragment2:
                alterRootStyle(1);
                showFragment(1);
                break;
            case R.id.ivTj:
                // Opens the statistics screen with request code 1000.
                BillStatisticsActivity.startActivityForResult(DiaryBookActivity.this, 1000);
                break;
        }
    }


    private void showFragment(int position) {
        // Hiding both cached fragments first leaves at most the chosen fragment visible once the
        // transaction commits.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hinderFragment(transaction);
        switch (position) {
            case 0:
                // Lazy creation: tapping tab 1 for the first time adds fragment 2 to the container
                // beside fragment 1.
                if (diaryBookFragment1 == null) {
                    diaryBookFragment1 = new DiaryBookFragment1();
                    transaction.add(R.id.fyContent, diaryBookFragment1, TAG_FRAGMENT1);
                }
                transaction.show(diaryBookFragment1);
                break;
            case 1:
                if (diaryBookFragment2 == null) {
                    diaryBookFragment2 = new DiaryBookFragment2();
                    transaction.add(R.id.fyContent, diaryBookFragment2, TAG_FRAGMENT2);
                }
                transaction.show(diaryBookFragment2);
                break;
        }
        // A single commit applies the hides, the optional add and the show together. A position
        // other than 0 or 1 would hide everything.
        transaction.commit();
    }

    /**
     * Null fragments are skipped because they have not been added to the container yet.
     */
    private void hinderFragment(FragmentTransaction transaction) {
        if (diaryBookFragment1 != null) {
            transaction.hide(diaryBookFragment1);
        }
        if (diaryBookFragment2 != null) {
            transaction.hide(diaryBookFragment2);
        }
    }

    /**
     * Index 0 gives the left tab a white background with action_bar-colored text and shows ivTj.
     * Index 1 mirrors this onto the right tab and hides ivTj. Any other value changes nothing.
     */
    private void alterRootStyle(int index) {
        switch (index) {
            case 0:
                lyFragment1.setBackgroundResource(R.drawable.filter_bg_left_solid_white_stroke_white);
                lyFragment2.setBackgroundResource(R.drawable.filter_bg_right_solid_green_stroke_white);
                tvFragment1.setTextColor(ContextCompat.getColor(DiaryBookActivity.this, R.color.action_bar));
                tvFragment2.setTextColor(ContextCompat.getColor(DiaryBookActivity.this, R.color.white));
                ivTj.setVisibility(View.VISIBLE);
                break;
            case 1:
                lyFragment1.setBackgroundResource(R.drawable.filter_bg_left_solid_green_stroke_white);
                lyFragment2.setBackgroundResource(R.drawable.filter_bg_right_solid_white_stroke_white);
                tvFragment1.setTextColor(ContextCompat.getColor(DiaryBookActivity.this, R.color.white));
                tvFragment2.setTextColor(ContextCompat.getColor(DiaryBookActivity.this, R.color.action_bar));
                ivTj.setVisibility(View.GONE);
                break;
        }
    }
}
