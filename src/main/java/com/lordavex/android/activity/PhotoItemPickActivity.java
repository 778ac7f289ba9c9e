/*
 * Lets the user pick photos from one album shown in a grid, and hands the chosen paths back to the
 * caller under "images". In single mode one tap picks a photo and returns at once; in multi mode
 * taps toggle photos up to a cap. initData marks each album item selected when its path is in the
 * passed "images" list. The grid click handler toggles items and keeps mSelectedPhotoPaths in step
 * with each PhotoItem's select flag, and toggleView enables or greys the confirm and preview
 * buttons by the count. The preview button opens PhotoCheckActivity. A RESULT_BACK from it
 * refreshes this grid, while RESULT_OK or RESULT_CANCELED is passed straight on to this activity's
 * caller.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.lordavex.android.R;
import com.lordavex.android.adapter.community.PhotoItem2Adapter;
import com.lordavex.android.model.PhotoItem;
import com.lordavex.android.model.PhotoSystemAlbum;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 功能：File选择某个文件夹中的图片
 */

public class PhotoItemPickActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key under which the album object travels; it is read back with getExtras().get and
     * cast.
     */
    private static final String EXTRA_SERIALIZABLE_PHOTO_SYS_ALBUM = "PhotoSystemAlbum";
    private static final String IS_SINGEL_SELECTED_TYPE = "is_single";
    private PhotoItem2Adapter mPhotoAdapter;
    private GridView gv;
    private TextView confirm;
    private View cancel;
    private TextView checkPhoto;
    private PhotoSystemAlbum mPhotoSystemAlbum;
    private boolean isSingleSelected;
    private TextView file_dir_name;
    private ArrayList<String> mSelectedPhotoPaths;
    private final int REQUEST_CODE_PHOTO_CHECK_ACTIVITY = 55;
    /**
     * Selection cap for multi mode, overwritten from the "SelectMax" extra with default 9.
     */
    public int PHOTO_COUNT_MAX_VALUE = 9;
    private View back_icon;
    private View bottom_bar;
    /**
     * Result code 2, used for back navigation. When it comes back from PhotoCheckActivity, this
     * screen refreshes instead of closing.
     */
    private final int RESULT_BACK = 2;

    /**
     * Opens the picker for one album. Passed paths preselect the matching items, and SelectMax
     * caps a multi-select.
     */
    public static void startActivityForResult(Activity activity, PhotoSystemAlbum mPhotoSystemAlbum, int requestCode,
                                              boolean isSigle, ArrayList<String> mSelectedPhotoPaths, int SelectMax) {
        Intent intent = new Intent(activity, PhotoItemPickActivity.class);
        intent.putExtra(EXTRA_SERIALIZABLE_PHOTO_SYS_ALBUM, mPhotoSystemAlbum);
        intent.putExtra(IS_SINGEL_SELECTED_TYPE, isSigle);
        intent.putExtra("SelectMax", SelectMax);
        intent.putStringArrayListExtra("images", mSelectedPhotoPaths);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Like the other overload, but also plays a slide-in-from-bottom entry animation that pairs
     * with the slide-out used when cancelling.
     */
    public static void startActivityForResult(Activity activity, PhotoSystemAlbum mPhotoSystemAlbum, int requestCode,
                                              boolean isSigle, ArrayList<String> mSelectedPhotoPaths, int positon, int SelectMax) {
        Intent intent = new Intent(activity, PhotoItemPickActivity.class);
        intent.putExtra(EXTRA_SERIALIZABLE_PHOTO_SYS_ALBUM, mPhotoSystemAlbum);
        intent.putExtra(IS_SINGEL_SELECTED_TYPE, isSigle);
        intent.putExtra("SelectMax", SelectMax);
        intent.putStringArrayListExtra("images", mSelectedPhotoPaths);
        activity.startActivityForResult(intent, requestCode);
        // Called right after starting the activity so the animation applies to this transition.
        activity.overridePendingTransition(R.anim.activity_translate_bottom_in, R.anim.activity_appear_do_nothing);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_photo_item_pick);
        initData();
        initContentView();
    }

    protected void initContentView() {
        // initData must already have set mPhotoSystemAlbum. The adapter is built on its item list,
        // and the select flags are set on those same items.
        mPhotoAdapter = new PhotoItem2Adapter(this, mPhotoSystemAlbum.getBitList());
        checkPhoto = (TextView) findViewById(R.id.check_photo);
        checkPhoto.setOnClickListener(this);
        confirm = (TextView) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);

        back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(this);

        file_dir_name = (TextView) findViewById(R.id.file_dir_name);
        file_dir_name.setText(mPhotoSystemAlbum.getName());

        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        bottom_bar = findViewById(R.id.wrap_bottom_bar);
        // Single mode hides the confirm and preview bar, because a tap picks and returns at once.
        if (isSingleSelected) {
            bottom_bar.setVisibility(View.GONE);
        }
        // toggleView uses confirm and checkPhoto, so it runs only after both are found above.
        toggleView();
        gv = (GridView) findViewById(R.id.photo_gridview);
        gv.setAdapter(mPhotoAdapter);
        // Pauses image loading while the grid is flung but not during touch scrolling, so fast
        // scrolling does not trigger a burst of loads.
        final PauseOnScrollListener pauseOnScrollListener = new PauseOnScrollListener(ImageLoader.getInstance(), false, true);
        gv.setOnScrollListener(pauseOnScrollListener);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In single mode the tap replaces the selection with this photo and returns it
                // with RESULT_OK.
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
        final Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            // Reads the album, the mode (default single), the cap (default 9) and the preselected
            // paths.
            mPhotoSystemAlbum = (PhotoSystemAlbum) intent.getExtras().get(EXTRA_SERIALIZABLE_PHOTO_SYS_ALBUM);
            isSingleSelected = intent.getBooleanExtra(IS_SINGEL_SELECTED_TYPE, true);
            PHOTO_COUNT_MAX_VALUE = intent.getIntExtra("SelectMax", 9);
            mSelectedPhotoPaths = intent.getStringArrayListExtra("images");
            // Sets every item's flag from the passed paths, clearing items not in the list, so the
            // flags match mSelectedPhotoPaths.
            if (mPhotoSystemAlbum != null && mSelectedPhotoPaths != null) {
                for (int i = 0; i < mPhotoSystemAlbum.getBitList().size(); i++) {
                    if ((mSelectedPhotoPaths.contains(mPhotoSystemAlbum.getBitList().get(i).getDir()))) {
                        mPhotoSystemAlbum.getBitList().get(i).setSelect(true);
                    } else {
                        mPhotoSystemAlbum.getBitList().get(i).setSelect(false);
                    }
                }
            }
            // An absent list becomes empty, so later size, add, remove and clear calls need no
            // null checks.
            if (mSelectedPhotoPaths == null) {
                mSelectedPhotoPaths = new ArrayList<String>();
            }
        }
    }

    private void toggleView() {
        // With at least one path, both buttons are enabled and confirm shows the count in
        // brackets. With none, both are disabled and greyed and confirm shows a plain label.
        if (mSelectedPhotoPaths.size() > 0) {
            confirm.setEnabled(true);
            confirm.setText("确定(" + String.valueOf(mSelectedPhotoPaths.size()) + ")");
            confirm.setTextColor(getResources().getColor(R.color.white));
            confirm.setBackgroundResource(R.drawable.bg_corner_green);
            checkPhoto.setEnabled(true);
            checkPhoto.setTextColor(getResources().getColor(R.color.action_bar));
            checkPhoto.setBackgroundResource(R.drawable.bg_corner_white);
        } else {
            confirm.setEnabled(false);
            confirm.setText("确认");
            confirm.setTextColor(getResources().getColor(R.color.text_color_light_gray));
            confirm.setBackgroundResource(R.drawable.bg_corner_gray);
            checkPhoto.setEnabled(false);
            checkPhoto.setTextColor(getResources().getColor(R.color.text_color_light_gray));
            checkPhoto.setBackgroundResource(R.drawable.bg_corner_gray);
        }
    }

    /**
     * 结束选择照片
     */
    private void endPickPhotos(int resultCode) {
        // With no paths, no intent is attached and the caller receives null data.
        if (mSelectedPhotoPaths.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("images",
                    mSelectedPhotoPaths);
            setResult(resultCode, intent);

        } else {
            setResult(resultCode);
        }
        this.finish();
        // Only a cancel plays the slide-down exit, matching the slide-in entry. It is set right
        // after finish so it applies to this closing transition.
        if (resultCode == RESULT_CANCELED) {
            this.overridePendingTransition(R.anim.activity_appear_do_nothing, R.anim.activity_translate_bottom_out);
        }
    }

    // 相册中某张照片选择后的逻辑
    private void onPhotoMultItemClick(int position, View view) {
        PhotoItem bit = (PhotoItem) mPhotoAdapter.getItem(position);
        // Deselecting is always allowed. A new selection is refused with a toast once the count
        // equals the cap: with SelectMax 9 the tenth tap returns early, and nothing is redrawn.
        if (bit.isSelect()) {
            bit.setSelect(false);
            mSelectedPhotoPaths.remove(bit.getDir());
        } else if (mSelectedPhotoPaths.size() >= PHOTO_COUNT_MAX_VALUE) {
            ToastUtils.show("已经到达选择上限！");
            return;
        } else {
            bit.setSelect(true);
            mSelectedPhotoPaths.add(bit.getDir());
        }
        // Redraws the grid so the tapped cell shows its new state, then updates the buttons for
        // the new count.
        mPhotoAdapter.notifyDataSetChanged();
        toggleView();
    }

    private void onSinglePhotoItemClick(int position) {
        final PhotoItem bit = (PhotoItem) mPhotoAdapter.getItem(position);
        // Single mode keeps exactly one path, replacing any preselected ones.
        mSelectedPhotoPaths.clear();
        mSelectedPhotoPaths.add(bit.getDir());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The home button confirms the current selection rather than cancelling.
                endPickPhotos(RESULT_OK);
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
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 如果是返回键
            // Back returns the current selection with RESULT_BACK so the caller can keep it.
            endPickPhotos(RESULT_BACK);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_photo:
                // The viewer receives this list. Its back result carries a rebuilt list, which
                // onActivityResult handles.
                PhotoCheckActivity.startActivityForResult(this, mSelectedPhotoPaths, REQUEST_CODE_PHOTO_CHECK_ACTIVITY);
                break;
            case R.id.cancel:
                endPickPhotos(RESULT_CANCELED);
                break;
            case R.id.back_icon:
                endPickPhotos(RESULT_BACK);
                break;
            case R.id.confirm:
                endPickPhotos(RESULT_OK);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not requestCode. RESULT_BACK from the viewer means stay
        // here and take the selection it returned, recomputing every album flag from that list.
        if (resultCode == RESULT_BACK) {
            // When the viewer had nothing selected it sends no data, so the previous list and
            // flags stay as they were.
            if (data != null) {
                mSelectedPhotoPaths = data.getStringArrayListExtra("images");
                for (int i = 0; i < mPhotoSystemAlbum.getBitList().size(); i++) {
                    if ((mSelectedPhotoPaths.contains(mPhotoSystemAlbum.getBitList().get(i).getDir()))) {
                        mPhotoSystemAlbum.getBitList().get(i).setSelect(true);
                    } else {
                        mPhotoSystemAlbum.getBitList().get(i).setSelect(false);
                    }
                }
                mPhotoAdapter.notifyDataSetChanged();
                confirm.setText("确定(" + String.valueOf(mSelectedPhotoPaths.size()) + ")");
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancel or confirm from the viewer is forwarded with its data to this activity's
            // caller, and this screen closes too.
            setResult(resultCode, data);
            this.finish();
            this.overridePendingTransition(R.anim.activity_appear_do_nothing, R.anim.activity_translate_bottom_out);
        } else if (resultCode == RESULT_OK) {
            setResult(resultCode, data);
            this.finish();
        }
    }
}
