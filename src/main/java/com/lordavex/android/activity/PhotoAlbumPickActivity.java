/*
 * Lists the device's image albums, read from the media store, and hands photo picking on to
 * PhotoItemPickActivity. initData reads the single-choice flag, the selection limit and any paths
 * already chosen. It then groups every image row by bucket into albums, headed by a recent-photos
 * album, and initContentView shows those albums or an empty-state image. When albums exist,
 * onCreate opens the first one at once. onActivityResult either keeps the selection that comes
 * back or passes the final result up and closes. Closing through cancel, back or a cancelled child
 * slides the screen out downward.
 */
package com.lordavex.android.activity;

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

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.adapter.PhotoAlbumAdapter;
import com.lordavex.android.model.PhotoItem;
import com.lordavex.android.model.PhotoSystemAlbum;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 系统相册选图
 */
public class PhotoAlbumPickActivity extends BaseActivity implements View.OnClickListener {
    private static final String IS_SINGEL_SELECTED_TYPE = "is_single";

    /**
     * 查询用的字段
     */
    private static final String[] STORE_IMAGES = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN};

    private PhotoAlbumAdapter mPhotoSysAlbumAdapter;

    private ListView mLvAlbums;

    private View cancel;

    //是否为单选模式
    private boolean isSingleSelected;

    private int SelectMax;

    /**
     * The request code for the album-content screen. onActivityResult branches only on resultCode,
     * never on this code.
     */
    private final int REQUEST_CODE_PHOTO_ITEM_PICK_ACTIVITY = 0x9001;

    private ImageView noData;

    private List<PhotoSystemAlbum> localList;

    /**
     * A child result with this code only updates mSelectedPhotoPaths and leaves this screen open.
     * Its value 2 differs from RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    private final int RESULT_BACK = 2;
    /**
     * The paths chosen so far, handed to every album screen opened from here. initData replaces
     * this initial list with the intent's images extra, which is null when the first launcher was
     * used.
     */
    private ArrayList<String> mSelectedPhotoPaths = new ArrayList<String>();

    /**
     * A launcher with no prior selection. The screen slides in from the bottom while the caller
     * stays in place.
     */
    public static void startActivityForResult(Activity activity, int requestCode, boolean isSingle, int SelectMax) {
        Intent intent = new Intent();
        intent.setClass(activity, PhotoAlbumPickActivity.class);
        intent.putExtra(IS_SINGEL_SELECTED_TYPE, isSingle);
        intent.putExtra("SelectMax", SelectMax);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_translate_bottom_in,
                R.anim.activity_appear_do_nothing);
    }

    /**
     * Works like the other launcher, but also carries the already selected paths as the images
     * extra.
     */
    public static void startActivityForResult(Activity activity, int requestCode, boolean isSingle, ArrayList<String> selectedPhotoPaths, int SelectMax) {
        Intent intent = new Intent();
        intent.setClass(activity, PhotoAlbumPickActivity.class);
        intent.putExtra(IS_SINGEL_SELECTED_TYPE, isSingle);
        intent.putExtra("SelectMax", SelectMax);
        intent.putStringArrayListExtra("images", selectedPhotoPaths);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_translate_bottom_in,
                R.anim.activity_appear_do_nothing);
    }

    /**
     * 获取系统相册列表
     */
    private List<PhotoSystemAlbum> getSystemPhotoAlbum() {
        // Any exception during the query or the loop is swallowed and leaves this list empty,
        // because albums are copied into it only after the cursor has been read.
        List<PhotoSystemAlbum> list = new ArrayList<PhotoSystemAlbum>();

        try {
            // Rows come newest first by DATE_TAKEN, with an empty selection. The loop reads
            // columns by index in STORE_IMAGES order: 3 is _ID, 4 BUCKET_ID, 5
            // BUCKET_DISPLAY_NAME, 6 DATA and 7 DATE_TAKEN, while columns 0 to 2 are never read.
            Cursor cursor = MediaStore.Images.Media.query(this.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, "", MediaStore.Images.Media.DATE_TAKEN + " desc");

            // The map keeps insertion order and the recent-photos album goes in first under its
            // own key. It therefore always heads the returned list, and that list is never empty
            // when the query succeeds.
            final LinkedHashMap<String, PhotoSystemAlbum> albumMap = new LinkedHashMap<String, PhotoSystemAlbum>();
            PhotoSystemAlbum recentPhotoSystemAlbum = new PhotoSystemAlbum();
            recentPhotoSystemAlbum.setName("最近照片");
            recentPhotoSystemAlbum.setCount("0");
            albumMap.put("recent_photo", recentPhotoSystemAlbum);
            int recent_photo_num = 0;
            try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(3);
                String albumId = cursor.getString(4);
                String name = cursor.getString(5);
                String path = cursor.getString(6);
                // A row without a file has no photo to show; skipping it keeps the other albums.
                if (path == null) continue;
                String time = cursor.getString(7);
                // Albums are keyed by bucket id, and counts are kept as strings that are raised by
                // parsing, so an album with three rows goes "1", "2", "3". An album's first bitmap
                // id comes from its first row, which is its newest photo.
                if (albumMap.containsKey(albumId)) {
                    PhotoSystemAlbum photoSystemAlbum = albumMap.get(albumId);
                    photoSystemAlbum.setCount(String.valueOf(Integer.parseInt(photoSystemAlbum.getCount()) + 1));
                    photoSystemAlbum.getBitList().add(new PhotoItem(Integer.valueOf(id), path, time, 0, 0));
                } else {
                    PhotoSystemAlbum photoSystemAlbum = new PhotoSystemAlbum();
                    photoSystemAlbum.setName(name);
                    photoSystemAlbum.setFirstBitmapId(Integer.parseInt(id));
                    photoSystemAlbum.setCount("1");
                    photoSystemAlbum.getBitList().add(new PhotoItem(Integer.valueOf(id), path, time, 0, 0));
                    albumMap.put(albumId, photoSystemAlbum);
                }
                //取最新100张照片
                if (recent_photo_num < 100) {
                    // Rows arrive newest first, so the first 100 rows are the 100 most recent
                    // photos. Only files still on disk join the list and raise the count, so the
                    // count matches the list size.
                    recent_photo_num++;
                    PhotoSystemAlbum photoRecentAlbum = albumMap.get("recent_photo");
                    File origin = new File(path);
                    if (origin.exists()) {
                        photoRecentAlbum.setCount(String.valueOf(Integer.parseInt(photoRecentAlbum.getCount()) + 1));
                        photoRecentAlbum.getBitList().add(new PhotoItem(Integer.valueOf(id), path, time, 0, 0));
                        if (photoRecentAlbum.getBitList().size() == 1)
                            photoRecentAlbum.setFirstBitmapId(Integer.parseInt(id));
                    }
                }
            }
            } finally {
                // The cursor is closed even when a row fails to parse, before the outer catch
                // runs.
                cursor.close();
            }

            // Copies albums in insertion order: recent photos first, then buckets in the order in
            // which their newest photo appears.
            Set<String> keys = albumMap.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                list.add(albumMap.get(iterator.next()));
            }
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * oncreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initContentView, which reads localList and the adapter that
        // initData creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album_pick);
        initData();
        initContentView();

        // When any album exists, the adapter's first item is opened at once with the extra 0
        // argument. setData gave the adapter localList, whose head is the recent-photos album.
        if (!localList.isEmpty()) {
            PhotoItemPickActivity.startActivityForResult(this, mPhotoSysAlbumAdapter.getItem(0), REQUEST_CODE_PHOTO_ITEM_PICK_ACTIVITY, isSingleSelected, mSelectedPhotoPaths, 0, SelectMax);
        }
    }

    protected void initContentView() {
        noData = (ImageView) findViewById(R.id.album_no_data);
        noData.setVisibility(View.GONE);
        mLvAlbums = (ListView) findViewById(R.id.album_listview);
        mLvAlbums.setAdapter(mPhotoSysAlbumAdapter);

        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        // An empty list shows the no-data image in place of the album list, and neither a click
        // listener nor data is set.
        if (localList.isEmpty()) {
            mLvAlbums.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            mLvAlbums.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Tapping an album opens it with the current selection and limit, without the
                    // extra 0 argument used in onCreate.
                    PhotoItemPickActivity.startActivityForResult(PhotoAlbumPickActivity.this, mPhotoSysAlbumAdapter.getItem(position), REQUEST_CODE_PHOTO_ITEM_PICK_ACTIVITY, isSingleSelected, mSelectedPhotoPaths, SelectMax);
                }
            });

            mPhotoSysAlbumAdapter.setData(localList);
        }
    }

    protected void initData() {
        mPhotoSysAlbumAdapter = new PhotoAlbumAdapter();

        //是否为单选模式
        isSingleSelected = getIntent().getBooleanExtra(IS_SINGEL_SELECTED_TYPE, false);
        // SelectMax is 9 when the extra is absent, and the single-choice flag is false when its
        // extra is absent.
        SelectMax = getIntent().getIntExtra("SelectMax", 9);
        mSelectedPhotoPaths = getIntent().getStringArrayListExtra("images");

        localList = getSystemPhotoAlbum();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this page's resume to the analytics agent; onPause reports the matching pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The home button finishes without the slide-out animation that cancel and back use.
            case android.R.id.home:
                finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_BACK only stores the returned selection, and does nothing when data is null, so
        // the next album opened starts from that selection. A cancelled child passes its result up
        // and slides out, and RESULT_OK passes the chosen data up and finishes. Other codes are
        // ignored.
        if (resultCode == RESULT_BACK) {
            if (data != null)
                mSelectedPhotoPaths = data.getStringArrayListExtra("images");
        } else if (resultCode == Activity.RESULT_CANCELED) {
            setResult(resultCode, data);

            finish();
            overridePendingTransition(R.anim.activity_appear_do_nothing,
                    R.anim.activity_translate_bottom_out);
        } else if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data);

            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel closes without setting a result, so the caller receives RESULT_CANCELED.
            case R.id.cancel:
                finish();
                overridePendingTransition(R.anim.activity_appear_do_nothing,
                        R.anim.activity_translate_bottom_out);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that the screen finishes with the slide-out animation rather
        // than the default transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点返回键时的操作
            finish();
            overridePendingTransition(R.anim.activity_appear_do_nothing,
                    R.anim.activity_translate_bottom_out);
            return true;
        }
        // Keys other than back reach the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
