/*
 * Shows a set of local photo paths full screen in a swipeable pager and lets the user untick or
 * retick each one before returning the kept paths. initData turns the "images" extra into bitList
 * with every item selected and picks the start page. initView then builds one zoomable page per
 * path, the "n / total" label and the confirm count. The top-right icon flips the select flag of
 * the visible page and adjusts numSelected, while paging only refreshes the label and icon.
 * endPickPhotos collects the flagged paths in page order into the result, under RESULT_OK for
 * confirm or RESULT_BACK for back.
 */
package com.galmeto.mobile.activity.chat;

import android.app.ActionBar;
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

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.adapter.Qz_PageAdapter;
import com.galmeto.mobile.model.bean.PhotoItem;
import com.galmeto.mobile.modelfetch.GoodDetailDraft;
import com.galmeto.mobile.modelfetch.GoodDetailModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PhotoCheckActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Threshold for the limit check in onClick: a new selection is refused once numSelected is
	 * greater than this value.
	 */
	private static int PHOTO_COUNT_MAX_VALUE = 8;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ViewPager photoViewPager;// 照片的ViewPager
	private ArrayList<View> photoListView;// 照片List
	private Qz_PageAdapter qz_PageAdapter;
	private ArrayList<String> SelectedPhotoPaths;
	private SharedPreferences shared;
	private View back_icon;
	private TextView selectedNum;
	private TextView confirm;
	private int numSelected;
	private ImageView top_right_icon;
	private int position;// 当前的页数
	/**
	 * One entry per page, in the same order as the incoming paths; its select flags are the state
	 * the returned list is built from.
	 */
	private List<PhotoItem> bitList = new ArrayList<PhotoItem>();
	/**
	 * Result code for back navigation; PhotoItemPickActivity keeps its own RESULT_BACK of 2 and
	 * compares against it to tell a preview return from confirm or cancel.
	 */
	private final int RESULT_BACK = 2;

	private GoodDetailModelFetch dataModel;

	private ImageView backImageView;
	private TextView titleTextView;
	private ImageView rightButton;
	private TextView fullScreenAddToCart;
	private ImageView fullscreenShoppingCart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_check);
		// initData must run first because initView reads SelectedPhotoPaths, position and bitList.
		initData();
		initView();
		initActionBar();

	}

	/**
	 *
	 * @param activity
	 * @param photoPaths
	 *            初始选中的Photos
	 * @param requestCode
	 *            请求码,用于区分调用者
	 */
	public static void startActivityForResult(Activity activity,
			ArrayList<String> photoPaths, int requestCode) {
		Intent intent = new Intent(activity, PhotoCheckActivity.class);
		intent.putStringArrayListExtra("images", photoPaths);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Same as the overload above, but also passes the page to open first.
	 */
	public static void startActivityForResult(Activity activity,
			ArrayList<String> photoPaths, int requestCode, int position) {
		Intent intent = new Intent(activity, PhotoCheckActivity.class);
		intent.putStringArrayListExtra("images", photoPaths);
		intent.putExtra("position", position);
		activity.startActivityForResult(intent, requestCode);
	}

	// 从intent读取相应的数据并初始化状态
	private void initData() {
		Intent intent = getIntent();

		SelectedPhotoPaths = intent.getStringArrayListExtra("images");

		if (SelectedPhotoPaths != null) {

			for (int i = 0; i < SelectedPhotoPaths.size(); i++) {
				bitList.add(new PhotoItem(SelectedPhotoPaths.get(i), true));
			}
			// When paths are present, the default start page is the last one; for example, three
			// paths and no position extra give position 2, shown as "3 / 3".
			position = intent.getIntExtra("position",
					SelectedPhotoPaths.size() - 1);

		} else {

			// An empty list keeps the later size() calls working; no pages are built in this case.
			SelectedPhotoPaths = new ArrayList<String>();
			// 初始化activity传过来的值
			position = intent.getIntExtra("position", 0);
		}

	}

	private void initView() {

		photoListView = new ArrayList<View>();
		qz_PageAdapter = new Qz_PageAdapter(photoListView);

		back_icon = findViewById(R.id.back_icon);
		back_icon.setOnClickListener(this);

		// Every incoming photo starts selected, so the count begins at the list size.
		numSelected = SelectedPhotoPaths.size();// 设置照片选中的数字

		selectedNum = (TextView) findViewById(R.id.selected_num);// 当前的查看位置/照片总数
		selectedNum.setText(String.valueOf(position + 1) + " / "
				+ String.valueOf(SelectedPhotoPaths.size()));
		// 完成按钮显示已被选中的个数
		confirm = (TextView) findViewById(R.id.confirm);
		confirm.setText("确定(" + String.valueOf(SelectedPhotoPaths.size()) + ")");
		confirm.setOnClickListener(this);
		top_right_icon = (ImageView) findViewById(R.id.top_right_icon);
		top_right_icon.setOnClickListener(this);

		photoViewPager = (ViewPager) findViewById(R.id.fullscreen_viewpager);
		photoViewPager.setAdapter(qz_PageAdapter);
		photoViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				// 随着滑动，改变当前的照片数
				selectedNum.setText(String.valueOf(position + 1) + " / "
						+ String.valueOf(SelectedPhotoPaths.size()));

				// bitList indices match page indices because both are built from
				// SelectedPhotoPaths in the same order.
				if (bitList.get(position).isSelect()) {
					top_right_icon.setImageDrawable(getApplicationContext()
							.getResources().getDrawable(
									R.drawable.ic_select_white));

				} else {
					top_right_icon.setImageDrawable(getApplicationContext()
							.getResources().getDrawable(
									R.drawable.ic_unselect_white));
				}

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// Pages are added first so that setCurrentItem has an item to move to.
		addBannerView();
		photoViewPager.setCurrentItem(position);// 到指定的位置

		rightButton = (ImageView) findViewById(R.id.item_grid_button);
		rightButton.setVisibility(View.GONE);

		titleTextView = (TextView) findViewById(R.id.navigationbar_title);
		// The title comes from the shared GoodDetailDraft singleton, so its goodDetail must be set
		// before this screen opens.
		titleTextView.setText(GoodDetailDraft.getInstance().goodDetail.goods_name);

		fullScreenAddToCart = (TextView) findViewById(R.id.full_screen_add_to_cart);

	}

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		actionBar.setTitle("照片");
		// The bar is configured and then hidden, so navigation goes through the layout's own
		// back_icon and confirm views.
		getActionBar().hide();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// No result is set here, so the caller receives the default RESULT_CANCELED.
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			endPickPhotos(RESULT_BACK);
			// Returning true consumes the key, so the default Back handling doesn't also run after
			// endPickPhotos has finished the activity.
			return true;
		}
		// Keys other than Back reach the default handling.
		return super.onKeyDown(keyCode, event);
	}

	// 返回当前选中的照片并结束
	private void endPickPhotos(int RESULT_CODE) {
		// The list is rebuilt from the select flags in page order; for example, pages A, B, C with
		// B deselected return [A, C].
		SelectedPhotoPaths.clear();
		for (int i = 0; i < bitList.size(); i++) {
			if (bitList.get(i).isSelect()) {
				SelectedPhotoPaths.add(bitList.get(i).getDir());
			}
		}
		// With nothing selected, no data Intent is attached, so the caller gets null data.
		if (SelectedPhotoPaths.size() > 0) {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("images", SelectedPhotoPaths);
			setResult(RESULT_CODE, intent);
		} else {
			setResult(RESULT_CODE);
		}
		finish();
	}

	/**
	 * 添加照片页
	 */
	public void addBannerView() {

		// With no paths, the page list is left as it is and the adapter is only notified.
		if (SelectedPhotoPaths.size() > 0) {

			photoListView.clear();
			for (int i = 0; i < SelectedPhotoPaths.size(); i++) {

				String img_url = "file://" + SelectedPhotoPaths.get(i);

				ImageViewTouch viewOne = (ImageViewTouch) LayoutInflater.from(
						PhotoCheckActivity.this).inflate(
						R.layout.b_product_photo_banner_cell, null);
				viewOne.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageLoader.displayImage(img_url, viewOne,
						mDefaultDisplayOptions);
				photoListView.add(viewOne);
			}
		}

		// Tells Qz_PageAdapter that photoListView changed, so the ViewPager rebuilds its pages.
		qz_PageAdapter.notifyDataSetChanged();
	}

	// 加载图片的默认配置。
	private DisplayImageOptions mDefaultDisplayOptions = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.default_image)
			.showStubImage(R.drawable.default_image)
			.showImageForEmptyUri(R.drawable.default_image).cacheInMemory(true)
			.cacheOnDisc(false).resetViewBeforeLoading().considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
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
		case R.id.top_right_icon:// 右上角照片选中状态点击
			// The toggle applies to whichever page is currently showing.
			int current_position = photoViewPager.getCurrentItem();
			if (bitList.get(current_position).isSelect()) {
				bitList.get(current_position).setSelect(false);
				top_right_icon.setImageDrawable(getApplicationContext()
						.getResources().getDrawable(R.drawable.ic_unselect_white));
				// numSelected mirrors the count of true flags in bitList. It drives the confirm
				// label and the limit check, while the result itself is rebuilt from the flags.
				numSelected--;
				confirm.setText("确定(" + String.valueOf(numSelected) + ")");

			} else {// 加入点击，判断有没有达到上限

				// When the add is refused, the flag, the icon and the count all stay unchanged.
				if (numSelected > PHOTO_COUNT_MAX_VALUE) {
					showToast("已经到达选择上限！");
				} else {
					bitList.get(current_position).setSelect(true);
					top_right_icon.setImageDrawable(getApplicationContext()
							.getResources()
							.getDrawable(R.drawable.ic_select_white));
					numSelected++;
					confirm.setText("确定(" + String.valueOf(numSelected) + ")");
				}
			}
			break;

		}

	}
}
