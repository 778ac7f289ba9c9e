package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.PreferencesUtils;
import com.lordavex.android.R;
import com.lordavex.android.adapter.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * Boot pages shown on the first run: a few full-screen pictures to swipe through. "立即体验" on the
 * last page, or "跳过" on any page, records that the boot pages were seen (the key StartActivity
 * reads) and opens MainActivity with the deep-link id and type the splash received.
 */
public class BootPageStarActivity extends BaseActivity {

    /**
     * The key StartActivity checks: blank means the boot pages have not been shown yet.
     */
    private static final String FIRST_RUN_KEY = "LOGING_NO_ANDR_YES_ONE";

    private static final int[] BOOT_PAGES = {R.drawable.boot_page_1, R.drawable.boot_page_2, R.drawable.boot_page_3};

    private ViewPager viewPager;
    private LinearLayout linearDots;
    private TextView tvStart;
    private String id;
    private String type;

    /**
     * The splash closes behind the boot pages, so back from them leaves the app.
     */
    public static void startActivity(Activity activity, String id, String type) {
        Intent intent = new Intent(activity, BootPageStarActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot_page_star);
        initIntent();
        initView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            type = intent.getStringExtra("type");
        }
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        linearDots = (LinearLayout) findViewById(R.id.linearDots);
        tvStart = (TextView) findViewById(R.id.tvStart);
        TextView tvSkip = (TextView) findViewById(R.id.tvSkip);

        ArrayList<View> pages = new ArrayList<>();
        for (int i = 0; i < BOOT_PAGES.length; i++) {
            ImageView page = new ImageView(this);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(BOOT_PAGES[i]);
            pages.add(page);

            View dot = new View(this);
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            linearDots.addView(dot);
        }
        viewPager.setAdapter(new ViewPagerAdapter(pages));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        showPage(0);

        View.OnClickListener toMain = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMainActivity();
            }
        };
        tvStart.setOnClickListener(toMain);
        tvSkip.setOnClickListener(toMain);
    }

    /**
     * Marks the current page's dot and shows the start button on the last page only.
     */
    private void showPage(int position) {
        for (int i = 0; i < linearDots.getChildCount(); i++) {
            linearDots.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : 0x80ffffff);
        }
        tvStart.setVisibility(position == BOOT_PAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    private void toMainActivity() {
        PreferencesUtils.putString(FIRST_RUN_KEY, "YES");
        MainActivity.startActivity(this, id, type);
        finish();
    }
}
