/*
 * Shows one album's photos in a grid and lets the user pick one photo or several, returning their
 * paths under "images". initData marks album items from the incoming paths. mSelectedPhotoPaths
 * then stays in step with those flags as cells are tapped, and toggleView keeps the confirm and
 * preview buttons matching its size. Preview hands the selection to PhotoCheckActivity: a
 * RESULT_BACK answer replaces the selection here, while OK or cancel is passed on to this screen's
 * caller. endPickPhotos finishes with the current list and a result code that tells confirm, back
 * and cancel apart.
 */
package com.galmeto.mobile.activity.chat;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.adapter.PhotoItemAdapter;
import com.galmeto.mobile.model.bean.PhotoItem;
import com.galmeto.mobile.model.bean.PhotoSystemAlbum;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PhotoItemPickActivity extends BaseActivity implements
		View.OnClickListener {

	private final int PHOTO_COUNT_MAX_VALUE = 8;// 最大的选择个数

	/**
	 * Request code for the preview screen; onActivityResult acts on the result code only.
	 */
	private final int REQUEST_CODE_PHOTO_CHECK_ACTIVITY = 55;

	private static final String EXTRA_SERIALIZABLE_PHOTO_SYS_ALBUM = "PhotoSystemAlbum";

	/**
	 * 是否为单选模式
	 */
	private static final String IS_SINGEL_SELECTED_TYPE = "is_single";

	private GridView gv;

	/**
	 * 从选择的相册集合
	 */
	private PhotoSystemAlbum mPhotoSystemAlbum;

	/*
	 * 当前已经选中的照片
	 */
	private ArrayList<String> mSelectedPhotoPaths;

	/**
	 * Defaults to true when the extra is missing. Single mode hides the bottom bar and makes a tap
	 * finish the screen at once.
	 */
	private boolean isSingleSelected;

	private View back_icon;
	private View cancel;
	private TextView confirm;
	private PhotoItemAdapter mPhotoAdapter;

	private TextView file_dir_name;
	private View bottom_bar;
	private TextView checkPhoto;
	private final int RESULT_BACK = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_item_pick);
		initData();
		initActionBar();
		initContentView();
	}

	public static void startActivityForResult(Activity activity,
			PhotoSystemAlbum mAlbum, int requestCode, boolean isSingleSelected,
			ArrayList<String> photoPaths) {
		Intent intent = new Intent(activity, PhotoItemPickActivity.class);
		// The album travels as a Serializable extra and is read back in initData.
		intent.putExtra(EXTRA_SERIALIZABLE_PHOTO_SYS_ALBUM, mAlbum);
		intent.putExtra(IS_SINGEL_SELECTED_TYPE, isSingleSelected);

		intent.putStringArrayListExtra("images", photoPaths);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Same as the overload above, plus a slide-up enter animation.
	 */
	public static void startActivityForResult(Activity activity,
			PhotoSystemAlbum mAlbum, int requestCode, boolean isSingleSelected,
			ArrayList<String> photoPaths, int positon) {
		Intent intent = new Intent(activity, PhotoItemPickActivity.class);
		intent.putExtra(EXTRA_SERIALIZABLE_PHOTO_SYS_ALBUM, mAlbum);
		intent.putExtra(IS_SINGEL_SELECTED_TYPE, isSingleSelected);
		intent.putStringArrayListExtra("images", photoPaths);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.activity_translate_bottom_in,
				R.anim.activity_appear_do_nothing);
	}

	protected void initContentView() {

		mPhotoAdapter = new PhotoItemAdapter();
		// The adapter is given the album's own item list, so select flags set in initData and
		// onActivityResult show up in the grid.
		mPhotoAdapter.setData(mPhotoSystemAlbum.getBitList());// 该相册的内容数据

		checkPhoto = (TextView) findViewById(R.id.check_photo);
		checkPhoto.setOnClickListener(PhotoItemPickActivity.this);

		confirm = (TextView) findViewById(R.id.confirm);
		confirm.setOnClickListener(this);
		back_icon = findViewById(R.id.back_icon);
		back_icon.setOnClickListener(this);

		file_dir_name = (TextView) findViewById(R.id.file_dir_name);
		file_dir_name.setText(mPhotoSystemAlbum.getName());
		cancel = findViewById(R.id.cancel);
		cancel.setOnClickListener(this);

		bottom_bar = findViewById(R.id.wrap_bottom_bar);

		// Single mode needs neither the confirm button nor the preview button in the bottom bar.
		if (isSingleSelected) {
			bottom_bar.setVisibility(View.GONE);
		}

		// 根据状态更新view
		toggleView();

		gv = (GridView) findViewById(R.id.photo_gridview);
		gv.setAdapter(mPhotoAdapter);

		// Image loading pauses during a fling (third argument true) but not during ordinary
		// scrolling.
		final PauseOnScrollListener listener = new PauseOnScrollListener(
				ImageLoader.getInstance(), false, true);
		gv.setOnScrollListener(listener);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// In single mode the tap replaces the selection and ends with RESULT_OK straight
				// away.
				if (isSingleSelected) {
					onSinglePhotoItemClick(position);
					endPickPhotos(RESULT_OK);
				} else {
					onPhotoMultItemClick(position, view);
				}
			}
		});

	}

	protected void initData() {
		mPhotoSystemAlbum = (PhotoSystemAlbum) getIntent().getExtras().get(
				EXTRA_SERIALIZABLE_PHOTO_SYS_ALBUM);
		isSingleSelected = getIntent().getBooleanExtra(IS_SINGEL_SELECTED_TYPE,
				true);
		mSelectedPhotoPaths = getIntent().getStringArrayListExtra("images");

		// Each album item is marked selected exactly when its path is in the incoming list, so any
		// flag already set is overwritten either way.
		if (mPhotoSystemAlbum != null && mSelectedPhotoPaths != null) {

			for (int i = 0; i < mPhotoSystemAlbum.getBitList().size(); i++) {

				if (mSelectedPhotoPaths.contains(mPhotoSystemAlbum.getBitList()
						.get(i).getDir())) {

					mPhotoSystemAlbum.getBitList().get(i).setSelect(true);

				} else {
					mPhotoSystemAlbum.getBitList().get(i).setSelect(false);
				}
			}

		}

		// Later code adds to, removes from and sizes this list without null checks.
		if (mSelectedPhotoPaths == null) {
			mSelectedPhotoPaths = new ArrayList<String>();
		}
	}

	/**
	 * Confirm and preview are enabled only when at least one photo is selected; for example, two
	 * paths give the label 确定(2), and none gives the disabled 确认.
	 */
	private void toggleView() {

		if (mSelectedPhotoPaths.size() > 0) {
			confirm.setEnabled(true);
			confirm.setText("确定(" + String.valueOf(mSelectedPhotoPaths.size())
					+ ")");
			confirm.setTextColor(getResources().getColor(R.color.white));
			confirm.setBackgroundResource(R.drawable.bg_corner_green);
			checkPhoto.setEnabled(true);

			checkPhoto.setTextColor(getResources().getColor(R.color.action_bar));
			checkPhoto.setBackgroundResource(R.drawable.bg_corner_white);
		} else {
			confirm.setEnabled(false);
			confirm.setText("确认");
			confirm.setTextColor(getResources().getColor(R.color.gray));
			confirm.setBackgroundResource(R.drawable.bg_corner_gray);

			checkPhoto.setEnabled(false);
			checkPhoto.setTextColor(getResources().getColor(R.color.gray));
			checkPhoto.setBackgroundResource(R.drawable.bg_corner_gray);
		}
	}

	/**
	 * 完成选择之后结束Activity,返回结果
	 * @param RESULT_CODE
	 *            结果码，取消(0)时使用退出动画
	 */
	private void endPickPhotos(int RESULT_CODE) {

		if (mSelectedPhotoPaths.size() > 0) {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("images", mSelectedPhotoPaths);
			setResult(RESULT_CODE, intent);

		} else {

			setResult(RESULT_CODE);

		}
		finish();

		// Only cancel gets the slide-down exit; the call comes right after finish() so that it
		// applies to this closing transition.
		if (RESULT_CODE == RESULT_CANCELED) {
			overridePendingTransition(R.anim.activity_appear_do_nothing,
					R.anim.activity_translate_bottom_out);
		}

	}

	private void onPhotoMultItemClick(int position, View view) {

		// getData() is the album list handed to the adapter, so position indexes the same
		// PhotoItem the grid shows.
		PhotoItem photoItem = mPhotoAdapter.getData().get(position);
		if (photoItem.isSelect()) {
			photoItem.setSelect(false);
			mSelectedPhotoPaths.remove(photoItem.getDir());
		} else {
			// A refused add returns before the cell is toggled, which keeps the cell and the list
			// in step.
			if (mSelectedPhotoPaths.size() > PHOTO_COUNT_MAX_VALUE) {
				showToast("已经到达选择上限！");
				return;
			}
			photoItem.setSelect(true);
			mSelectedPhotoPaths.add(photoItem.getDir());
		}

		// Relies on the adapter's cells being PhotoItemView; toggle() flips the drawn state to
		// match the flag just changed.
		PhotoItemAdapter.PhotoItemView photoItemView = (PhotoItemAdapter.PhotoItemView) view;
		photoItemView.toggle();

		toggleView();

	}

	private void onSinglePhotoItemClick(int position) {
		PhotoItem photoItem = mPhotoAdapter.getItem(position);
		// Single mode keeps only one path, so any previous one is dropped.
		mSelectedPhotoPaths.clear();
		mSelectedPhotoPaths.add(photoItem.getDir());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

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
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:

			// Home and the save item both confirm the current selection.
			endPickPhotos(RESULT_OK);
			return true;

		case R.id.action_save:
			endPickPhotos(RESULT_OK);
			return true;
		default:
			return super.onOptionsItemSelected(item);

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back reports RESULT_BACK, which callers can tell apart from cancel and confirm.
			endPickPhotos(RESULT_BACK);
			return true;
		}
		// Keys other than Back reach the default handling.
		return super.onKeyDown(keyCode, event);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_save, menu);
		menu.findItem(R.id.action_save).setTitle("确定");
		return true;
	}

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		actionBar.setTitle("相册列表");
		getActionBar().hide();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:

			endPickPhotos(RESULT_CANCELED);

			break;
		case R.id.back_icon:

			endPickPhotos(RESULT_BACK);
			break;
		case R.id.check_photo:
			// Opens the preview with the current selection; its answer arrives in
			// onActivityResult.
			PhotoCheckActivity.startActivityForResult(
					PhotoItemPickActivity.this, mSelectedPhotoPaths,
					REQUEST_CODE_PHOTO_CHECK_ACTIVITY);

			break;
		case R.id.confirm:
			endPickPhotos(RESULT_OK);

			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// RESULT_BACK means the user returned from the preview to the grid. The returned list
		// replaces the selection, and every album flag is reset to match it.
		if (resultCode == RESULT_BACK) {
			if (data != null) {
				mSelectedPhotoPaths = data
						.getStringArrayListExtra("images");

				// 遍历下这些相片，状态设置
				for (int i = 0; i < mPhotoSystemAlbum.getBitList().size(); i++) {
					if (mSelectedPhotoPaths.contains(mPhotoSystemAlbum
							.getBitList().get(i).getDir())) {
						mPhotoSystemAlbum.getBitList().get(i).setSelect(true);
					} else {
						mPhotoSystemAlbum.getBitList().get(i).setSelect(false);
					}
				}
				// Redraws the grid cells so their marks follow the new flags.
				mPhotoAdapter.notifyDataSetChanged();
				confirm.setText("确定("
						+ String.valueOf(mSelectedPhotoPaths.size()) + ")");
			}

		} else if (resultCode == RESULT_CANCELED) {

			// Cancel or confirm in the preview ends this screen too, passing the preview's result
			// code and data straight to the caller.
			setResult(resultCode, data);
			finish();
			overridePendingTransition(R.anim.activity_appear_do_nothing,
					R.anim.activity_translate_bottom_out);
		} else if (resultCode == RESULT_OK) {

			setResult(resultCode, data);
			finish();
		}

	}

}
