/*
 * Shows a list of picture URLs full screen, one zoomable page per URL, in a ViewPager. The
 * launcher puts the URL list and a start index into the intent. onCreate reads them and attaches
 * an adapter that builds a PhotoView for each page on demand. The "n/total" label is kept in step
 * in two ways: by the page listener on every swipe, and by a direct call for the first page shown.
 * A tap on any picture finishes the activity.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pictures of a note full screen: one zoomable page per picture URL, opened at the tapped one,
 * with "n/total" above; a tap on a picture closes the browser.
 */
public class MyImgBrower extends BaseActivity {

    private ArrayList<String> imgs;
    private TextView tvIndex;

    public static void startMyImgBrower(Activity activity, ArrayList<String> imgs, int position) {
        Intent intent = new Intent(activity, MyImgBrower.class);
        // The list goes into the intent as a string ArrayList extra, so every picture URL must be
        // a String.
        intent.putStringArrayListExtra("imgs", imgs);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_img_brower);
        // A missing list becomes an empty one, so getCount and the label still work. With no
        // pictures the label reads "1/0".
        imgs = getIntent().getStringArrayListExtra("imgs");
        if (imgs == null) {
            imgs = new ArrayList<String>();
        }
        tvIndex = (TextView) findViewById(R.id.tvIndex);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImgPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The start index defaults to 0 when the extra is absent.
        int position = getIntent().getIntExtra("position", 0);
        // When the start index is 0, no page change is reported, so the label for the first page
        // shown is set directly on the next line.
        viewPager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        // The position is zero-based and the label is one-based. For example, position 2 of 5
        // pictures reads "3/5".
        tvIndex.setText((position + 1) + "/" + imgs.size());
    }

    private class ImgPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its PhotoView itself, so a page belongs to a view only
            // when the two are identical.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh PhotoView is made for each page instantiated; destroyItem removes it again.
            PhotoView photoView = new PhotoView(container.getContext());
            // Loads the URL asynchronously into the page with the application's icon_options.
            ImageLoader.getInstance().displayImage(imgs.get(position), photoView, LordavexApplication.icon_options);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            // The page fills the pager in both directions.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the PhotoView returned by instantiateItem, so it can be removed
            // directly as a View.
            container.removeView((View) object);
        }
    }
}
