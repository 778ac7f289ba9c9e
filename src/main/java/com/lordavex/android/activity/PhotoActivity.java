/*
 * Shows one or more images full screen in a swipeable pager, with a single recommended product
 * fetched from the server shown beneath it. Each launcher passes a type code with matching extras:
 * "0" carries PHOTO objects, "1" one image URL, and "2" an URL array plus a destination id.
 * onCreate binds the views, reads the extras, sets up the title bar, builds the pager and then
 * posts the search request. The extras must be read before the pager and the request are set up,
 * because both use them. Tapping a page closes the viewer, and long-pressing it opens a popup that
 * saves the cached image file while the window stays dimmed.
 */
package com.lordavex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lordavex.android.view.HackyViewPager;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.external.viewpagerindicator.PageIndicator;
import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.ImageUtils;
import com.framework.android.tool.ToastUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.util.CornerTransform;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.bean.PhotoBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.PHOTO;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

public class PhotoActivity extends BaseActivity {

	private HackyViewPager mViewPager;
	private PageIndicator mIndicator;
	/**
	 * The page to open first. It is 0 when the launcher put no position extra, as with the
	 * single-URL launcher.
	 */
	private int mPosition;
	private ArrayList<PHOTO> mPictures;
	private String[] imageUrls;
	private String imageUrl;
	private RelativeLayout actionBar;
	private PopupWindow popupWindow;
	private TextView tvBc;
	/**
	 * Chooses the page source in initBannerView. Any value other than "0", "1" or "2" leaves the
	 * pager without an adapter.
	 */
	private String type;
	/**
	 * Kept as a field because the strip's click listener reads the first item from it after the
	 * response handler has returned.
	 */
	private PhotoBean photoBean;
	/**
	 * json_01 holds the body sent as the json form parameter. dest_id, when present, narrows that
	 * search.
	 */
	private String json_01, dest_id;

	/**
	 * These fields are not private, so the binder class in this package can assign them in bind.
	 */
	@Bind(R.id.ac_photo_imag)
	ImageView acPhotoImag;
	@Bind(R.id.ac_photo_text)
	TextView acPhotoText;
	@Bind(R.id.ac_photo_money)
	TextView acPhotoMoney;
	@Bind(R.id.ac_photo_ll)
	LinearLayout acPhotoLl;

	/**
	 * Passes the pictures list that is used when type is "0"; position picks the first page shown.
	 */
	public static void startActivityForResult(Activity activity, String type, int requestCode,
			ArrayList<PHOTO> pictures, int position) {
		Intent starter = new Intent(activity, PhotoActivity.class);
		starter.putParcelableArrayListExtra("pictures", pictures);
		starter.putExtra("type", type);
		starter.putExtra("position", position);
		activity.startActivityForResult(starter, requestCode);
	}

	/**
	 * Passes one URL, which is shown as a single page when type is "1". No position is sent, so
	 * the pager opens at page 0.
	 */
	public static void startActivityForResult(Activity activity, String type, int requestCode, String imageUrl) {
		Intent starter = new Intent(activity, PhotoActivity.class);
		starter.putExtra("imageUrl", imageUrl);
		starter.putExtra("type", type);
		activity.startActivityForResult(starter, requestCode);
	}

	/**
	 * Passes an URL array for type "2" and a destination id that filters the recommendation
	 * request in initData.
	 */
	public static void startActivityForResult(Activity activity, String type, int requestCode, String[] imageUrls,
			int position, String dest_id) {
		Intent starter = new Intent(activity, PhotoActivity.class);
		starter.putExtra("imageUrls", imageUrls);
		starter.putExtra("type", type);
		starter.putExtra("position", position);
		starter.putExtra("dest_id", dest_id);
		activity.startActivityForResult(starter, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		ButterKnife.bind(this);
		initView();
		// initIntent fills the fields that initBannerView and initData read, so it has to run
		// before both.
		initIntent();
		initActionBar();
		initBannerView();
		initData();
	}

	/**
	 * Turns on the decor view's drawing cache and returns that cache's bitmap of the current
	 * window contents.
	 */
	public static Bitmap captureScreen(Activity activity) {
		activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
		return activity.getWindow().getDecorView().getDrawingCache();
	}

	private void initData() {
		// Builds the search body by joining strings, with the dest_id text inserted unquoted. For
		// example, dest_id "12" yields "filter": {"dest_id":12,"sort_by":"top_sale"}, and the
		// count of 1 asks for a single item.
		if (dest_id != null && !dest_id.isEmpty()) {
			json_01 = "{\"pagination\": {" + "\"count\": 1,"
					+ "\"page\": 1},\"filter\": {" + "\"dest_id\":" + dest_id + "," + "\"sort_by\":\"top_sale\"}}";
		} else {
			json_01 = "{\"pagination\": {" + "\"count\": 1,"
					+ "\"page\": 1},\"filter\": {" + "\"sort_by\":\"top_sale\"}}";
		}
		// 猜你喜欢
		OkHttpUtils.post().url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.SEARCH).addParams("json", json_01).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
					}

					@Override
					public void onResponse(String response, int id) {
						// A viewer closed before the answer came shows nothing: Glide refuses a
						// load for a destroyed activity.
						if (isFinishing()) {
							return;
						}
						Gson gson = new Gson();
						photoBean = gson.fromJson(response, PhotoBean.class);
						// The strip stays hidden unless data is non-null, prints as non-empty and
						// holds at least one item. Only the first item is ever shown.
						if (photoBean.getData() != null && !photoBean.getData().toString().isEmpty()) {

							if (photoBean.getData().size() > 0) {
								acPhotoLl.setVisibility(View.VISIBLE);
								// The image loads at 50×50 px with both the memory and disk caches
								// skipped, so each visit fetches it again. The transform is given
								// 1 dp, converted to pixels by dip2px.
								CornerTransform transformation = new CornerTransform(PhotoActivity.this,
										dip2px(PhotoActivity.this, 1f));
								transformation.setExceptCorner(false, false, false, false);
								Glide.with(PhotoActivity.this).load(photoBean.getData().get(0).getGoods_img())
										.asBitmap().skipMemoryCache(true).placeholder(R.drawable.default_heard)
										.diskCacheStrategy(DiskCacheStrategy.NONE).transform(transformation)
										.override(50, 50).into(acPhotoImag);
								acPhotoText.setText(photoBean.getData().get(0).getName());
								acPhotoMoney.setText(photoBean.getData().get(0).getShop_price());
								// Opens the product detail page for the first item's goods id,
								// read from photoBean at click time.
								acPhotoLl.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										ProductDetailActivity.startActivity(PhotoActivity.this,
												photoBean.getData().get(0).getGoods_id(), null, "222");
									}
								});
							} else {
								acPhotoLl.setVisibility(View.GONE);
							}
						} else {
							acPhotoLl.setVisibility(View.GONE);
						}
					}
				});
	}

	/**
	 * actionBar serves as the anchor view whose window hosts the save popup in showWindow.
	 */
	private void initView() {
		actionBar = (RelativeLayout) findViewById(R.id.actionBar);
	}

	private void initIntent() {
		Intent intent = getIntent();
		// With no intent the activity finishes. Otherwise, absent string and array extras come
		// back as null and a missing position comes back as 0.
		if (intent == null) {
			finish();
		} else {
			imageUrl = intent.getStringExtra("imageUrl");
			mPosition = intent.getIntExtra("position", 0);
			mPictures = intent.getParcelableArrayListExtra("pictures");
			imageUrls = intent.getStringArrayExtra("imageUrls");
			type = intent.getStringExtra("type");
			dest_id = intent.getStringExtra("dest_id");
		}
	}

	private void initActionBar() {
		((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.big_photo));
		// The logo area acts as the back button and only finishes the viewer.
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initBannerView() {
		mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
		mIndicator = (PageIndicator) findViewById(R.id.indicator);
		// Each branch turns its source into a PHOTO list, because SamplePagerAdapter pages over
		// PHOTO.url values. For example, type "2" with three URLs gives three pages.
		if (type.equals("0")) {
			mViewPager.setAdapter(new SamplePagerAdapter(mPictures, PhotoActivity.this));
		} else if (type.equals("1")) {
			ArrayList<PHOTO> pic = new ArrayList<>();
			PHOTO photo = new PHOTO();
			photo.url = imageUrl;
			pic.add(photo);
			mViewPager.setAdapter(new SamplePagerAdapter(pic, PhotoActivity.this));
		} else if (type.equals("2")) {
			ArrayList<PHOTO> pic = new ArrayList<>();
			for (String url : imageUrls) {
				PHOTO photo = new PHOTO();
				photo.url = url;
				pic.add(photo);
			}
			mViewPager.setAdapter(new SamplePagerAdapter(pic, PhotoActivity.this));
		}
		// The indicator is attached after the adapter and current item are set, then moved to the
		// same start page.
		mViewPager.setCurrentItem(mPosition);
		mIndicator.setViewPager(mViewPager);
		mIndicator.setCurrentItem(mPosition);
	}

	/**
	 * A long press on a page calls this with that image's cached file.
	 */
	public void showWindow(final File path) {

		// The popup and its save label are built once and reused on later long presses.
		if (popupWindow == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			@SuppressLint("InflateParams")
			LinearLayout mLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.popup_window_photo, null);
			tvBc = (TextView) mLayout.findViewById(R.id.tvBc);
			popupWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// PopupWindow needs a background drawable to dismiss on outside touches on older
			// releases. The dismiss listener then restores full window opacity.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					backgroundAlpha(1f);
				}
			});
		}
		// The listener is replaced on every call, so the save action uses this call's file rather
		// than the one from the first call.
		tvBc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without storage write permission it only shows a toast and, on Android 6.0 and
				// later, requests the permission with request code 110; the popup stays open. With
				// the permission it saves the file and dismisses the popup, which restores the
				// opacity.
				if (checkCallingOrSelfPermission(
						"android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
					ToastUtils.show("检测到APP没有访问SD卡的权限，请先授权!");
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 110);
					}
				} else {
					ImageUtils.saveImageToSD(path.getAbsolutePath(), PhotoActivity.this);
					popupWindow.dismiss();
				}
			}
		});
		// The popup is centered in the window, and the activity is dimmed to 40% opacity until the
		// popup is dismissed.
		popupWindow.showAtLocation(actionBar, Gravity.CENTER, 0, 0);
		backgroundAlpha(0.4f);
	}

	/**
	 * 设置屏幕透明度
	 */
	private void backgroundAlpha(float bgAlpha) {
		// Sets the alpha of the whole activity window. Exactly 1 clears FLAG_DIM_BEHIND and any
		// other value adds it, so showWindow's 0.4 dims the window and onDismiss's 1 undoes that.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// 0.0-1.0
		lp.alpha = bgAlpha;
		if (bgAlpha == 1) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		getWindow().setAttributes(lp);
	}

	/**
	 * An inner class rather than a static one, so its pages can call the activity's showWindow. It
	 * creates one PhotoView per page and removes that view when the pager drops the page.
	 */
	class SamplePagerAdapter extends PagerAdapter {

		private ArrayList<PHOTO> photo;
		private Activity myActivity;
		private ImageLoader imageLoader = ImageLoader.getInstance();

		public SamplePagerAdapter(ArrayList<PHOTO> photo, Activity activity) {
			this.photo = photo;
			this.myActivity = activity;
		}

		@Override
		public int getCount() {
			return photo.size();
		}

		@Override
		public View instantiateItem(final ViewGroup container, final int position) {
			PhotoView photoView = new PhotoView(container.getContext());
			// Loads the URL through the shared image loader, using the application's display
			// options.
			imageLoader.displayImage(photo.get(position).url, photoView, LordavexApplication.options);
			photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
				@Override
				public void onViewTap(View view, float x, float y) {
					myActivity.finish();
				}
			});
			photoView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Looks up the disk cache file for this page's URL and offers to save it.
					// Returning false leaves the long press unconsumed.
					showWindow(imageLoader.getDiscCache().get(photo.get(position).url));
					return false;
				}
			});

			// Now just add PhotoView to ViewPager and return it
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The page view itself is the key that instantiateItem returns, so removal and
			// isViewFromObject work on views directly.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Converts dp to px, rounding half up. At density 2.0, 1 dp gives 1×2+0.5 = 2.5, truncated to
	 * 2; at density 3.0, 1.5 dp gives 5.0, which becomes 5.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
