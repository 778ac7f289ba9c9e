/*
 * Shows the photo paths passed in the "images" extra as a swipeable full-screen pager, opening at
 * the "position" extra, and lets the user toggle each photo's selection with the top-right icon.
 * initData turns each incoming path into a PhotoItem marked selected. initView builds one
 * PhotoView page per path and keeps the counter text and icon in step with the current page.
 * endPickPhotos rebuilds the path list from the items still selected and returns it to the caller.
 * Page i, path i and bitList item i line up, so both lists keep the same length until the result
 * is built.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavex.android.view.HackyViewPager;
import uk.co.senab.photoview.PhotoView;
import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lordavex.android.R;
import com.lordavex.android.adapter.Qz_PageAdapter;
import com.lordavex.android.model.PhotoItem;
import com.lordavex.android.modelfetch.GoodDetailModelFetch;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：选择图片的查看页面
 */

public class PhotoCheckActivity extends BaseActivity implements View.OnClickListener {
    private HackyViewPager photoViewPager;
    private Qz_PageAdapter qz_PageAdapter;
    private ArrayList<View> photoListView;
    private TextView confirm;
    private TextView selectedNum;
    private TextView titleTextView;
    private View back_icon;
    private ImageView backImageView;
    private ImageView rightButton;
    private GoodDetailModelFetch dataModel;
    private ImageView top_right_icon;
    private TextView fullScreenAddToCart;
    private ImageView fullscreenShoppingCart;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * 显示的图片列表
     */
    private List<PhotoItem> bitList = new ArrayList<PhotoItem>();
    /**
     * 保存选择的图片列表
     */
    private ArrayList<String> SelectedPhotoPaths;
    private SharedPreferences shared;
    /**
     * Selection cap checked in onClick. A new selection is refused only when numSelected is
     * already above this value, so with 8 a tap at count 8 still selects, making 9, and the next
     * tap is refused.
     */
    private static int PHOTO_COUNT_MAX_VALUE = 8;
    /**
     * Page index to open first, read from the "position" extra with default 0.
     */
    private int position;
    /**
     * Count of items currently marked selected. It starts at the number of passed paths, since all
     * start selected, and each toggle in onClick moves it by one.
     */
    private int numSelected;
    /**
     * Result code 2, distinct from RESULT_OK (-1) and RESULT_CANCELED (0). PhotoItemPickActivity
     * takes it to mean "update the selection and stay open".
     */
    private final int RESULT_BACK = 2;

    /**
     * Uses the placeholder drawable while loading, on failure and for empty URIs, and caches in
     * memory only. RGB_565 halves per-pixel memory compared with ARGB_8888. EXIF orientation is
     * respected, and the view is reset before loading so it does not keep showing an earlier
     * image.
     */
    private DisplayImageOptions mDefaultDisplayOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.default_image)
            .showImageOnLoading(R.drawable.default_image)
            .showImageForEmptyUri(R.drawable.default_image)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .resetViewBeforeLoading(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    /**
     * Opens the viewer for the given paths at page 0, since no "position" extra is set. The caller
     * gets the result in onActivityResult under requestCode.
     */
    public static void startActivityForResult(Activity activity, ArrayList<String> mSelectedPhotoPaths, int requestCode) {
        Intent intent = new Intent(activity, PhotoCheckActivity.class);
        intent.putStringArrayListExtra("images", mSelectedPhotoPaths);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the other overload, but also passes the index of the page to open first.
     */
    public static void startActivityForResult(Activity activity, ArrayList<String> mSelectedPhotoPaths, int requestCode,
                                              int position) {
        Intent intent = new Intent(activity, PhotoCheckActivity.class);
        intent.putStringArrayListExtra("images", mSelectedPhotoPaths);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The layout must be set before initView looks up its views. initData runs first because
        // initView reads SelectedPhotoPaths and position.
        setContentView(R.layout.photo_check);
        initData();
        initView();
        initActionBar();
    }

    // 初始化数据
    private void initData() {
        Intent intent = getIntent();
        SelectedPhotoPaths = intent
                .getStringArrayListExtra("images");
        // With no "images" extra the list stays empty, so no pages are built and bitList stays
        // empty.
        if (SelectedPhotoPaths == null) {
            SelectedPhotoPaths = new ArrayList<String>();
            position = intent.getIntExtra("position", 0);
        } else {
            // Every passed path starts selected, so leaving without changes hands back the same
            // paths.
            for (int i = 0; i < SelectedPhotoPaths.size(); i++) {
                bitList.add(new PhotoItem(SelectedPhotoPaths.get(i), true));
            }
            position = intent.getIntExtra("position", 0);
        }
    }

    private void initView() {
        photoListView = new ArrayList<View>();
        // The adapter is built on this list, so addBannerView fills it in place and then notifies
        // the adapter.
        qz_PageAdapter = new Qz_PageAdapter(photoListView);

        back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(this);
        numSelected = SelectedPhotoPaths.size();

        selectedNum = (TextView) findViewById(R.id.selected_num);
        // Shows a 1-based counter: page index 2 of 5 paths reads "3 / 5".
        selectedNum
                .setText(String.valueOf(position + 1) + " / " + String.valueOf(SelectedPhotoPaths.size()));

        confirm = (TextView) findViewById(R.id.confirm);
        confirm.setText("确定(" + String.valueOf(SelectedPhotoPaths.size()) + ")");
        confirm.setOnClickListener(this);

        top_right_icon = (ImageView) findViewById(R.id.top_right_icon);
        top_right_icon.setOnClickListener(this);

        photoViewPager = (HackyViewPager) findViewById(R.id.fullscreen_viewpager);
        photoViewPager.setAdapter(qz_PageAdapter);
        // Keeps the counter and the select icon in step with whichever page the user swipes to.
        photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedNum.setText(String.valueOf(position + 1) + " / "
                        + String.valueOf(SelectedPhotoPaths.size()));
                // The parameter shadows the field position. bitList is indexed by page index,
                // which matches because pages were built in path order.
                if (bitList.get(position).isSelect()) {
                    top_right_icon
                            .setImageDrawable(getApplicationContext().getResources().getDrawable(
                                    R.drawable.ic_select_white));
                } else {
                    top_right_icon.setImageDrawable(getApplicationContext().getResources().getDrawable(
                            R.drawable.ic_unselect_white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Runs before setCurrentItem so the adapter already reports every page when the pager
        // moves to position.
        addBannerView();
        photoViewPager.setCurrentItem(position);
    }

    // 初始化title
    private void initActionBar() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the current selection with RESULT_BACK instead of simply finishing,
        // so the caller can update its own selection.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 如果是返回键
            endPickPhotos(RESULT_BACK);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 结束选择照片
     */
    private void endPickPhotos(int resultCode) {
        // Rebuilds the result from bitList in the original order, dropping unselected paths. For
        // example, paths A, B, C with B unselected return A, C.
        SelectedPhotoPaths.clear();
        for (int i = 0; i < bitList.size(); i++) {
            if (bitList.get(i).isSelect()) {
                SelectedPhotoPaths.add(bitList.get(i).getDir());
            }
        }
        // With nothing selected, no intent is attached and the caller receives null data.
        if (SelectedPhotoPaths.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("images",
                    SelectedPhotoPaths);
            setResult(resultCode, intent);

        } else {
            setResult(resultCode);
        }
        this.finish();
    }

    public void addBannerView() {
        // With no paths the page list is left untouched, but the adapter is still notified.
        if (SelectedPhotoPaths.size() > 0) {
            photoListView.clear();// 将原先的 delete
            final int count = SelectedPhotoPaths.size();
            for (int i = 0; i < count; i++) {
                String img_url = "file://" + SelectedPhotoPaths.get(i);
                PhotoView viewOne = (PhotoView) LayoutInflater.from(this)
                        .inflate(R.layout.product_photo_banner_cell, null);
                imageLoader.displayImage(img_url, viewOne, mDefaultDisplayOptions);

                photoListView.add(viewOne);
            }
        }
        qz_PageAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//新友盟统计
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//新友盟统计
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                endPickPhotos(RESULT_BACK);
                break;
            case R.id.confirm:
                endPickPhotos(RESULT_OK);
                break;
            case R.id.top_right_icon:
                // This local position is the page now on screen; bitList uses the same indexes.
                final int position = photoViewPager.getCurrentItem();
                // Deselecting is always allowed. Selecting is refused only when the count is
                // already above PHOTO_COUNT_MAX_VALUE.
                if (bitList.get(position).isSelect()) {
                    bitList.get(position).setSelect(false);
                    top_right_icon.setImageDrawable(getApplicationContext().getResources()
                            .getDrawable(R.drawable.ic_unselect_white));
                    numSelected--;
                    confirm.setText("确定(" + String.valueOf(numSelected) + ")");
                } else if (numSelected > PHOTO_COUNT_MAX_VALUE) {
                    ToastUtils.show("已经到达选择上限！");
                } else {
                    bitList.get(position).setSelect(true);
                    top_right_icon.setImageDrawable(getApplicationContext().getResources()
                            .getDrawable(R.drawable.ic_select_white));
                    numSelected++;
                    confirm.setText("确定(" + String.valueOf(numSelected) + ")");
                }
                break;
            default:
                break;
        }
    }
}
