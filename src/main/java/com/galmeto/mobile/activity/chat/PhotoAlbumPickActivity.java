/*
 * Scans the device's external image store, groups the photos into albums, lists them, and hands
 * the picked album and the already selected paths to PhotoItemPickActivity. initData builds the
 * album list and must run before initContentView, which reads it. When any album exists, onCreate
 * opens the first one, the recent-photos album, right away. Returns from the item screen either
 * keep this screen open with an updated selection or pass the result up and close.
 */
package com.galmeto.mobile.activity.chat;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.adapter.PhotoAlbumAdapter;
import com.galmeto.mobile.model.bean.PhotoItem;
import com.galmeto.mobile.model.bean.PhotoSystemAlbum;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressLint("NewApi")
public class PhotoAlbumPickActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Request code for every PhotoItemPickActivity launch; onActivityResult acts on the result
	 * code alone and does not check it.
	 */
	private final int REQUEST_CODE_PHOTO_ITEM_PICK_ACTIVITY = 0x9001;
	/**
	 * Result code meaning the item screen went back to the album list. It differs from
	 * RESULT_CANCELED (0) and RESULT_OK (-1), which close this screen too.
	 */
	private final int RESULT_BACK = 2;

	private static final String IS_SINGEL_SELECTED_TYPE = "is_single";
	private boolean isSingleSelected;
	private PhotoAlbumAdapter mPhotoSysAlbumAdapter;
	/**
	 * initData replaces this with the "images" extra, which is null when the three-argument
	 * starter was used.
	 */
	private ArrayList<String> mSelectedPhotoPaths = new ArrayList<String>();
	private ImageView noData;
	/**
	 * getSystemPhotoAlbum reads columns by position 3 to 7 (id, bucket id, bucket name, file path,
	 * date taken), so this order must stay in step with those indices.
	 */
	private static final String[] STORE_IMAGES = new String[] {
			MediaStore.Images.Media.DISPLAY_NAME,
			MediaStore.Images.Media.LATITUDE,
			MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media._ID,
			MediaStore.Images.Media.BUCKET_ID,
			MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
			MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, };
	private List<PhotoSystemAlbum> localList;
	private ListView mLvAlbums;
	private View cancel;

	/**
	 * Returns an empty list if the query throws. Otherwise the recent album comes first, and the
	 * bucket albums follow in order of their newest photo.
	 */
	private List<PhotoSystemAlbum> getSystemPhotoAlbum() {
		List<PhotoSystemAlbum> sysAblumList = new ArrayList<PhotoSystemAlbum>();
		Cursor systemImagesCursor = null;
		try {
			// Sorted by date taken, newest first, so the first rows fill the recent album and each
			// bucket gets its newest photo as cover.
			systemImagesCursor = MediaStore.Images.Media.query(
					getContentResolver(),
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					STORE_IMAGES, "", MediaStore.Images.Media.DATE_TAKEN
							+ " desc");
		} catch (Exception e) {
			return sysAblumList;
		}

		// Insertion order is kept, so "recent_photo" stays first in the returned list.
		LinkedHashMap<String, PhotoSystemAlbum> imageMap = new LinkedHashMap<String, PhotoSystemAlbum>();
		PhotoSystemAlbum systemAblum = null;
		String imageID = "";
		String imageBucketId = "";
		String imageBucketName = "";
		String imageData = "";
		String imageDateTaken = "";
		int imageCount = 0;
		// An exception inside the scan is swallowed. The list is filled only after the loop, so in
		// that case the method returns an empty list.
		try {
			systemAblum = new PhotoSystemAlbum();
			systemAblum.setName("最近照片");
			systemAblum.setCount(0 + "");
			imageMap.put("recent_photo", systemAblum);
			while (systemImagesCursor.moveToNext()) {

				imageID = systemImagesCursor.getString(3);
				imageBucketId = systemImagesCursor.getString(4);
				imageBucketName = systemImagesCursor.getString(5);
				imageData = systemImagesCursor.getString(6);
				imageDateTaken = systemImagesCursor.getString(7);
				if (imageMap.containsKey(imageBucketId)) {
					systemAblum = (PhotoSystemAlbum) imageMap
							.get(imageBucketId);
					// Counts are kept as strings; each increment parses and reformats, for example
					// "4" becomes "5".
					systemAblum.setCount((Integer.parseInt(systemAblum
							.getCount()) + 1) + "");
					systemAblum.getBitList().add(
							new PhotoItem(Integer.valueOf(imageID), imageData,
									imageDateTaken, 0, 0));
				} else {
					// First photo seen for this bucket; because rows come newest first, it becomes
					// the album's cover id.
					systemAblum = new PhotoSystemAlbum();
					systemAblum.setName(imageBucketName);
					systemAblum.setFirstBitmapId(Integer.parseInt(imageID));
					systemAblum.setCount(1 + "");

					systemAblum.getBitList().add(
							new PhotoItem(Integer.valueOf(imageID), imageData,
									imageDateTaken, 0, 0));
					imageMap.put(imageBucketId, systemAblum);
				}
				// the "recent" album collects the first 100 photos
				if (imageCount < 100) {
					imageCount++;
					systemAblum = imageMap.get("recent_photo");
					systemAblum.setCount((Integer.parseInt(systemAblum
							.getCount()) + 1) + "");
					systemAblum.getBitList().add(
							new PhotoItem(Integer.valueOf(imageID), imageData,
									imageDateTaken, 0, 0));

					// The first row overall is the newest photo, so it becomes the recent album's
					// cover. With 250 images, the recent album holds 100 with count "100", while
					// the bucket albums together hold all 250.
					if (imageCount == 1) {
						systemAblum.setFirstBitmapId(Integer
								.parseInt(imageID));
					}
				}
			}
			Iterator<String> iter = imageMap.keySet().iterator();
			while (iter.hasNext()) {
				sysAblumList.add(imageMap.get(iter.next()));
			}

		} catch (Exception localException3) {
		} finally {
			if (systemImagesCursor != null) {
				systemImagesCursor.close();
			}
		}
		return sysAblumList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_photo_album_pick);

		initData();
		initActionBar();
		initContentView();
		// getItem(0) relies on initContentView having already called setData. This automatic
		// opening uses the overload with a trailing 0, while list clicks use the five-argument
		// one.
		if (!localList.isEmpty()) {
			PhotoItemPickActivity
					.startActivityForResult(
							this,
							mPhotoSysAlbumAdapter.getItem(0),
							REQUEST_CODE_PHOTO_ITEM_PICK_ACTIVITY,
							isSingleSelected, mSelectedPhotoPaths, 0);
		}
	}

	/**
	 * Starts the picker without a prior selection and slides it up from the bottom; the close
	 * paths play the matching slide-down.
	 */
	public static void startActivityForResult(Activity activity,
			int requestCode, boolean isSingleSelected) {
		Intent intent = new Intent();
		intent.setClass(activity, PhotoAlbumPickActivity.class);
		intent.putExtra(IS_SINGEL_SELECTED_TYPE, isSingleSelected);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(
				R.anim.activity_translate_bottom_in,
				R.anim.activity_appear_do_nothing);
	}

	/**
	 * Like the starter above, but also passes the already selected paths as the "images" extra,
	 * which are forwarded to each album opened.
	 */
	public static void startActivityForResult(Activity activity,
			int requestCode, boolean isSingleSelected,
			ArrayList<String> alreadySelected) {
		Intent intent = new Intent();
		intent.setClass(activity, PhotoAlbumPickActivity.class);
		intent.putExtra(IS_SINGEL_SELECTED_TYPE, isSingleSelected);
		intent.putStringArrayListExtra("images",
				alreadySelected);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(
				R.anim.activity_translate_bottom_in,
				R.anim.activity_appear_do_nothing);
	}

	@SuppressLint("NewApi")
	protected void initContentView() {
		noData = (ImageView) findViewById(R.id.album_no_data);
		// The no-data image stays hidden unless the scan found no albums. In that case the list is
		// hidden and never gets a click listener or data.
		noData.setVisibility(View.GONE);
		mLvAlbums = (ListView) findViewById(R.id.album_listview);
		mLvAlbums.setAdapter(mPhotoSysAlbumAdapter);

		cancel = (View) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		if (localList.isEmpty()) {
			mLvAlbums.setVisibility(View.GONE);
			noData.setVisibility(View.VISIBLE);
		} else {
			mLvAlbums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					PhotoItemPickActivity
							.startActivityForResult(
									PhotoAlbumPickActivity.this,
									(PhotoSystemAlbum) mPhotoSysAlbumAdapter
											.getItem(position),
									REQUEST_CODE_PHOTO_ITEM_PICK_ACTIVITY,
									isSingleSelected, mSelectedPhotoPaths);

				}
			});
			mPhotoSysAlbumAdapter.setData(localList);
		}

	}

	protected void initData() {
		mPhotoSysAlbumAdapter = new PhotoAlbumAdapter();
		isSingleSelected = getIntent().getBooleanExtra(IS_SINGEL_SELECTED_TYPE,
				false);
		mSelectedPhotoPaths = getIntent().getStringArrayListExtra("images");
		localList = getSystemPhotoAlbum();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@SuppressLint("NewApi")
	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("相册列表");

		getActionBar().hide();
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent returnData) {
		// The item screen went back to the album list, so this screen stays open. Its selection is
		// stored so the next album opened starts from it; a null Intent keeps the old list.
		if (resultCode == RESULT_BACK) {
			if (returnData != null) {
				mSelectedPhotoPaths = returnData
						.getStringArrayListExtra("images");
			}
		} else if (resultCode == 0) {
			// Canceled from the item screen: pass the result up and close with the slide-down
			// animation.
			setResult(resultCode, returnData);
			finish();
			overridePendingTransition(R.anim.activity_appear_do_nothing,
					R.anim.activity_translate_bottom_out);
		} else if (resultCode == -1) {
			// RESULT_OK: pass the selection up to the caller and close without a custom animation.
			// Any other code is ignored.
			setResult(resultCode, returnData);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			finish();
			overridePendingTransition(R.anim.activity_appear_do_nothing,
					R.anim.activity_translate_bottom_out);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_appear_do_nothing,
					R.anim.activity_translate_bottom_out);
			return true;
		}
		// Only back is consumed and closes the screen; other keys reach the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
