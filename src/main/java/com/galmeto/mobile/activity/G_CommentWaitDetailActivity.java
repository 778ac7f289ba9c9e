/*
 * Shows one ordered goods item that awaits review, and collects a star rating, comment text and up
 * to nine photos, then submits them through MyCommentModelFetch. onCreate reads the item details
 * from the launching Intent, and init binds them to views and builds the photo grid inside
 * wrap_icon. Tapping a grid tile opens the album picker or the photo preview, and their RESULT_OK
 * reply replaces mSelectedPhotoPaths and rebuilds the grid. The submit click checks isFillAll
 * first. The ADD_MY_COMMENT reply uses the size extra to decide whether to finish, and removes
 * this goods item's row from the local userComment.db cache.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;

import com.external.activeandroid.app.Application;
import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.chat.PhotoAlbumPickActivity;
import com.galmeto.mobile.activity.chat.PhotoCheckActivity;
import com.galmeto.mobile.model.SESSION;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.modelfetch.MyCommentModelFetch;
import com.galmeto.mobile.tool.DensityUtil;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class G_CommentWaitDetailActivity extends BaseActivity implements OnClickListener,
		XListView.IXListViewListener, BusinessResponse {

	private String goods_thumb;
	private String goods_id;
	private String order_id;
	/**
	 * Item count passed in by the caller as "size", or -1 when the extra is absent;
	 * OnMessageResponse reads it to choose whether to finish after a successful submit.
	 */
	public int size;
	private String goods_name;
	private TextView goods_name_text;
	private TextView svr_date_text;
	private String svr_date;
	private String goods_attr;
	private TextView goods_attr_text;
	private String goods_price;
	private TextView subtotal_text;
	private ImageView goods_image;
	private LinearLayout wrap_icon;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private EditText comment_content;
	private MyCommentModelFetch myCommentModelFetch;
	private View submit_comment; // "提交评论" 按钮
	private RatingBar rating_bar;
	private TextView rating_level;
	/**
	 * Stays null until the first picker or preview result arrives; onActivityResult replaces it
	 * wholesale with the returned list.
	 */
	private ArrayList<String> mSelectedPhotoPaths; // 选定的图片路径.
	/**
	 * Serves both as the request code for the picker and preview screens and as the result code
	 * set after a submit with size 1.
	 */
	private final int RESULT_BACK = 2; // 返回.

	/**
	 * A fresh row of add tiles follows a full row only while the photo count is below this, so
	 * nine photos leave no add tile.
	 */
	private final int PHOTO_COUNT_MAX_VALUE = 9; // 图片最大数量。

	/**
	 * Launches G_MessageAddActivity, not this screen, for a result with request code 5.
	 */
	static public void activityStart(Context context) {
		Intent intent = new Intent(context, G_MessageAddActivity.class);
		((Activity) context).startActivityForResult(intent, 5);
	}

	/**
	 * Options for the local photo thumbnails in the grid; the goods image in init uses
	 * LordavexApp.options instead.
	 */
	private DisplayImageOptions mDefaultDisplayOptions = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.default_image) // 默认图片
			.showStubImage(R.drawable.default_image) // 加载图片时的图片
			.showImageForEmptyUri(R.drawable.default_image) // 设置空的URI时显示的图片
			.cacheInMemory(true) // 只使用内存缓存
			.cacheOnDisc(false) // 不使用磁盘缓存
			.resetViewBeforeLoading()
			// 设置ImageView在加载前都先执行reset(例如cancelDisplayTask和setImageDrawable(null))
			.considerExifParams(true)
			// 是否考虑JPEG的图片方向
			.displayer(new RoundedBitmapDisplayer(5)) // 圆角显示
			.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
			.imageScaleType(ImageScaleType.EXACTLY) // 设置图片的缩放类型
			.build(); // 构建完成

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_comment_wait_detail);
		// 在启动该Activity的时候提取参数
		Intent intent = this.getIntent();
		goods_thumb = intent.getStringExtra("imageUrl");
		goods_id = intent.getStringExtra("goods_id");
		order_id = intent.getStringExtra("order_id");
		// With the -1 default, neither size branch in OnMessageResponse finishes the screen.
		size = intent.getIntExtra("size", -1);
		goods_name = intent.getStringExtra("goods_name");
		svr_date = intent.getStringExtra("svr_date");
		goods_attr = intent.getStringExtra("goods_attr");
		goods_price = intent.getStringExtra("goods_price");
		init();
		initActionBar();
	}

	private void init() {
		myCommentModelFetch = new MyCommentModelFetch(this);
		myCommentModelFetch.addResponseListener(this);
		// 商品图片
		goods_image = (ImageView) findViewById(R.id.goods_thumb_image);
		imageLoader.displayImage(goods_thumb, goods_image, LordavexApp.options);
		// 商品名称
		goods_name_text = (TextView) findViewById(R.id.goods_name_text);
		goods_name_text.setText(goods_name);

		// 服务时间
		svr_date_text = (TextView) findViewById(R.id.svr_date_text);
		svr_date_text.setText(svr_date);

		// 商品属性
		goods_attr_text = (TextView) findViewById(R.id.goods_attr_text);
		// String.isEmpty only matches a zero-length value, so a value made of spaces still takes
		// the else branch.
		if (goods_attr.isEmpty()) {
			goods_attr_text.setVisibility(View.GONE);
		} else {
			// Drops the last character of the attribute string before showing it, so a
			// one-character value shows as empty text.
			goods_attr_text.setText(goods_attr.substring(0, goods_attr.length() - 1));
		}

		// 商品价格
		subtotal_text = (TextView) findViewById(R.id.subtotal_text);
		subtotal_text.setText("￥" + goods_price);
		// 评分
		rating_bar = (RatingBar) findViewById(R.id.rating_bar);
		rating_bar.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				setRatingLevelText(rating);
			}
		});

		rating_level = (TextView) findViewById(R.id.rating_level);

		// Sets the label for the bar's starting rating, because the listener only fires on later
		// changes.
		setRatingLevelText(rating_bar.getRating());
		// 评论内容
		comment_content = (EditText) findViewById(R.id.comment_content);

		// 提交按钮
		submit_comment = findViewById(R.id.submit_comment);
		submit_comment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFillAll()) {
					// The rating is cut to an int before sending, so 4.0 goes as "4".
					// mSelectedPhotoPaths is passed as it is, which is null if no photo result has
					// arrived.
					myCommentModelFetch.addComment(goods_id, order_id,
							String.valueOf((int) rating_bar.getRating()),
							comment_content.getText().toString(), mSelectedPhotoPaths);
				} else {
					ToastView toast = new ToastView(G_CommentWaitDetailActivity.this, "您的评论内容不完整，请补充");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

		// wrap_icon
		wrap_icon = (LinearLayout) findViewById(R.id.wrap_icon);

		// Builds the starting single row of three add tiles, with the camera drawable on the
		// first; i % 3 == 0 holds only at i = 0, so exactly one row is made.
		LinearLayout ll = null;
		for (int i = 0; i < 3; i++) {
			if (i % 3 == 0) {
				ll = new LinearLayout(this);
				ll.setOrientation(LinearLayout.HORIZONTAL);
				wrap_icon.addView(ll);
			}
			if (i==0) {
				ll.addView(initAddPhotoView(R.drawable.ic_comment_upload_add_camera_onpress));
			}else {
				ll.addView(initAddPhotoView(R.drawable.ic_comment_upload_add));
			}
		}
	}

	/**
	 * 判断评论内容是否完整，目前只判断内容和分数即可。
	 */
	public boolean isFillAll() {
		// Complete only when the text has a character other than space, tab, CR or LF and the
		// integer part of the rating is nonzero, so a rating of 0.5 counts as unset.
		return (!isEmpty(comment_content.getText().toString()))
				&& ((int) rating_bar.getRating() != 0) ? true : false;
	}

	/**
	 * 判断字符串是否为空，不同于{@link TextUtils#isEmpty(CharSequence)}。
	 */
	public static boolean isEmpty(String input) {
		if (input == null || "".equals(input))
			return true;

		// Only space, tab, CR and LF count as blank; any other character, including other Unicode
		// whitespace, makes the string non-empty.
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}
		return true;
	}

	void setRatingLevelText(float rating) {
		// Compares exact float values, so a fractional rating such as 2.5 matches no branch and
		// leaves the previous label in place.
		if (rating == 0f) {
			rating_level.setText("(请选择)");
		} else if (rating == 1f) {
			rating_level.setText("(非常不满)");
		} else if (rating == 2f) {
			rating_level.setText("(不满意)");
		} else if (rating == 3f) {
			rating_level.setText("(一般)");
		} else if (rating == 4f) {
			rating_level.setText("(满意)");
		} else if (rating == 5f) {
			rating_level.setText("(非常满意)");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_view_back:
			finish();
			break;
		}
	}

	public void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume in onResume so the analytics agent sees each visible
		// period.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onRefresh(int id) {

	}

	@Override
	public void onLoadMore(int id) {

	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Only the add-comment reply is handled; other URLs reported by the same fetcher are
		// ignored.
		if (url.endsWith(ProtocolConst.ADD_MY_COMMENT)) {
			STATUS mstatus = STATUS.fromJson(jo.optJSONObject("status"));
			if (mstatus.succeed == 1) {
				ToastView toast = new ToastView(this, myCommentModelFetch.succeed_msg);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// A size of 1 returns RESULT_BACK (2) to the caller and finishes. A size above 1
				// finishes without setting a result. A size of 0 or -1 keeps the screen open.
				if (size == 1) {
					setResult(RESULT_BACK);
					finish();
				} else if (size > 1) {
					finish();
				}
				// Runs on every success, even after finish(), since finish only schedules the
				// close and does not return from this method.
				updateLocalDate();
			} else {
				ToastView toast = new ToastView(this, "提交评论失败");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	/**
	 * 更新本地保存的缓存
	 */
	public void updateLocalDate() {
		// Removes the rows that match the current session uid and this goods_id from the
		// usercomment table in userComment.db.
		SESSION session = SESSION.getInstance();
		String uid = session.uid;
		SQLiteDatabase sqLiteDatabase = this.openOrCreateDatabase("userComment.db", MODE_PRIVATE,
				null);

		// The table check comes first because SQLiteDatabase.delete throws when the table does not
		// exist.
		if (tabIsExist("usercomment", sqLiteDatabase)) {
			sqLiteDatabase.delete("usercomment", "uid==? and goods_id==?", new String[] { uid,
					goods_id });
		}
		sqLiteDatabase.close();
	}

	/**
	 * 判断表是否存在
	 */
	public boolean tabIsExist(String tabName, SQLiteDatabase sqLiteDatabase) {
		// Counts sqlite_master entries of type table with the trimmed name. Any exception is
		// swallowed and yields false, and the cursor is closed in finally either way.
		boolean result = false;
		if (tabName == null) {
			return false;
		}
		Cursor cursor = null;
		try {
			String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
			cursor = sqLiteDatabase.rawQuery(sql, new String[] { tabName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}

		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	private void initActionBar() {
		final ActionBar actionBar = getActionBar();

		// Specify that the Home button should show an "Up" caret, indicating
		// that touching the
		// button will take the user one step up in the application's hierarchy.
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.setHomeButtonEnabled(true);

		actionBar.setTitle("服务项目评论");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/*
	 * 
	 * 添加图片相关代码。
	 */

	// 选图或预览页面返回后，更新选定的图片并刷新显示。
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any request code is accepted, but only RESULT_OK updates the selection, so cancelling
		// the picker keeps the current photos.
		if (resultCode == Activity.RESULT_OK) {
			if(data != null)
				mSelectedPhotoPaths = data.getStringArrayListExtra("images");
			else
				mSelectedPhotoPaths.clear();
			refreshViewOfActivityResult();
		}
		
	}

	private void refreshViewOfActivityResult() {
		// Rebuilds the grid from scratch: the photos fill rows of three, then add tiles pad the
		// last row or start a new one.
		wrap_icon.removeAllViews();

		LinearLayout ll = null;
		if (mSelectedPhotoPaths != null && mSelectedPhotoPaths.size() > 0) {
			
			int i=0;
			final int count = mSelectedPhotoPaths.size();
			for (; i < count; i++) {
				if (i % 3 == 0) {
					ll = new LinearLayout(this);
					ll.setOrientation(LinearLayout.HORIZONTAL);
					wrap_icon.addView(ll);
				}
				ll.addView(initCommonPhotoView(mSelectedPhotoPaths.get(i), i));
			}
			
			// Example: 3 photos give one full row plus a new row of three add tiles, and 9 photos
			// give three full rows and no add tile. 4 photos leave one photo in the second row,
			// which then gets two add tiles.
			if (count%3 == 0) {
				// 不足9张,显示常规形式。
				if (count < PHOTO_COUNT_MAX_VALUE) {
					ll = new LinearLayout(this);
					ll.setOrientation(LinearLayout.HORIZONTAL);
					for (i = 0; i < 3; i++) {
						ll.addView(initAddPhotoView(R.drawable.ic_comment_upload_add));
					}
					wrap_icon.addView(ll);
				}
			// 最后一行有1张，则多加2个普通图。
			} else if (count%3 == 1) {
				((LinearLayout)wrap_icon.getChildAt(wrap_icon.getChildCount()-1)).addView(initAddPhotoView(R.drawable.ic_comment_upload_add));
				((LinearLayout)wrap_icon.getChildAt(wrap_icon.getChildCount()-1)).addView(initAddPhotoView(R.drawable.ic_comment_upload_add));				
			// 最后一行有2张，则多加1个普通图。
			} else if (count%3 == 2) {
				// With 8 photos the single open slot is the ninth and final tile, so it uses the
				// separate last-slot drawable.
				if (count == 8) {
					((LinearLayout)wrap_icon.getChildAt(wrap_icon.getChildCount()-1)).addView(initAddPhotoView(R.drawable.ic_comment_upload_add_last_onpress));
				} else {				
					((LinearLayout)wrap_icon.getChildAt(wrap_icon.getChildCount()-1)).addView(initAddPhotoView(R.drawable.ic_comment_upload_add));
				}
			}
			
		} else {
			// With an empty or null selection it builds the same single row as init, with the
			// camera tile first.
			LinearLayout ll1 = null;
			for (int i = 0; i < 3; i++) {
				if (i % 3 == 0) {
					ll1 = new LinearLayout(this);
					ll1.setOrientation(LinearLayout.HORIZONTAL);
					wrap_icon.addView(ll1);
				}
				if (i==0) {
					ll1.addView(initAddPhotoView(R.drawable.ic_comment_upload_add_camera_onpress));
				}else {
					ll1.addView(initAddPhotoView(R.drawable.ic_comment_upload_add));
				}
			}
		}

	}

	private ImageView initAddPhotoView(int pResId) {
		ImageView iv = new ImageView(this);
		// Tile side is (screen width − dip2px(20) − 48) / 3, where 48 covers the 8 px left and
		// right margins of three tiles. For example, 1080 px wide with a dip2px result of 60 gives
		// (1080 − 60 − 48) / 3 = 324 px.
		int width = ((Application.getContext().getResources().getDisplayMetrics().widthPixels)
				- DensityUtil.dip2px(Application.getContext(), 20) - 48) / 3;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
		lp.setMargins(8, 8, 8, 8);
		iv.setLayoutParams(lp);
		iv.setImageResource(pResId);
		
		iv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Every add tile opens the album picker with the current selection and request
				// code RESULT_BACK; the picker's reply comes back through onActivityResult.
				PhotoAlbumPickActivity.startActivityForResult(G_CommentWaitDetailActivity.this, RESULT_BACK, false, mSelectedPhotoPaths);
			}
		});
		
		return iv;
	}
	
	/**
	 * 初始化通用ImageView
	 */
	private ImageView initCommonPhotoView(String pFilePath, int position) {
		ImageView iv = new ImageView(this);
		int width = ((Application.getContext().getResources().getDisplayMetrics().widthPixels)
				- DensityUtil.dip2px(Application.getContext(), 20) - 48) / 3;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
		lp.setMargins(8, 8, 8, 8);
		iv.setLayoutParams(lp);
		iv.setScaleType(ScaleType.CENTER_CROP);

		imageLoader.displayImage("file://" + pFilePath, iv, mDefaultDisplayOptions);
		// Stores the list index so the click handler can open the preview at this photo.
		iv.setTag(position);

		iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int p = (Integer) v.getTag();
				PhotoCheckActivity.startActivityForResult(G_CommentWaitDetailActivity.this,
						mSelectedPhotoPaths, RESULT_BACK, p);
			}
		});

		return iv;
	}
}
