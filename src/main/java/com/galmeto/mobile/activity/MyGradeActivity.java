/*
 * Shows the signed-in user's membership grade: onCreate reads the screen width, binds views, sizes
 * seven privilege tiles, asks UserInfoModelFetch for user info with this activity as listener, and
 * wires the click handlers. When a response for the user-info URL arrives, setUserInfo fills the
 * name, points, grade images, avatar and point breakdown, and shows or hides tiles 4 and 7 by
 * level. Tile handlers read the same shared userInfoModel at click time and open a popup above the
 * tile's arrow image. The left and right arrows scroll the tile strip.
 */
package com.galmeto.mobile.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.RoundedWebImageView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.modelfetch.UserInfoModelFetch;
import com.galmeto.mobile.tool.DensityUtil;
import com.galmeto.mobile.tool.LogUtil;
import com.lordavex.android.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGradeActivity extends BaseActivity implements
		BusinessResponse, View.OnClickListener {
	/**
	 * Underlined text that opens a fixed web page in BannerWebActivity.
	 */
	private TextView check_detail;
	private LinearLayout prerogative_layout;
	// 我的特权
	private LinearLayout prerogative_1;// 1
	private LinearLayout prerogative_2;// 2
	private LinearLayout prerogative_3;// 3
	private LinearLayout prerogative_4;// 4
	private LinearLayout prerogative_5;// 5
	private LinearLayout prerogative_6;// 6
	private LinearLayout prerogative_7;// 7

	/**
	 * Indexed by the zero-based level; its eight entries match the 0..7 range check in
	 * setUserInfo.
	 */
	private int[] member_grade = { R.drawable.member_grade_1,
			R.drawable.member_grade_2, R.drawable.member_grade_3,
			R.drawable.member_grade_4, R.drawable.member_grade_5,
			R.drawable.member_grade_6, R.drawable.member_grade_7,
			R.drawable.member_grade_8 };
	private int[] level_images = { R.drawable.v0, R.drawable.v1,
			R.drawable.v2, R.drawable.v3, R.drawable.v4, R.drawable.v5,
			R.drawable.v6, R.drawable.v7 };
	private TextView name;
	private TextView price;
	private TextView country_number;
	private TextView grade;
	private TextView grow_1;
	private TextView grow_2;
	private TextView grow_3;
	private TextView grow_4;
	private TextView grow_5;
	private TextView grow_all;
	private ImageView profile_head_photo;
	private ImageView grade_image;
	private ImageView level_image;

	/**
	 * Screen width in pixels read in onCreate; initData uses it to size the tiles.
	 */
	private int defaultDisplay;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private String tag = "MyGradeActivity";

	/**
	 * Holds the seven tiles in order so initData can resize them in one loop.
	 */
	private ArrayList<LinearLayout> linearLayouts = new ArrayList<LinearLayout>();

	/**
	 * Casts the context to Activity, so passing a non-Activity context throws ClassCastException.
	 */
	public static void activityStart(Context context) {
		Intent intent = new Intent(context, MyGradeActivity.class);
		((Activity) context).startActivity(intent);
	}

	/**
	 * Avatar options: cached in memory only, with the placeholder icon shown when loading fails or
	 * the URI is empty.
	 */
	private DisplayImageOptions mDefaultDisplayOptions = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.profile_no_avarta_icon1)
			.showImageForEmptyUri(R.drawable.profile_no_avarta_icon1)
			.cacheInMemory(true).cacheOnDisc(false).resetViewBeforeLoading()
			.displayer(new RoundedBitmapDisplayer(1024))
			.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();
	private UserInfoModelFetch userInfoModel;
	/**
	 * Server rank_level minus one. It stays 0 until a user-info response with a non-empty
	 * rank_level arrives.
	 */
	private int level = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		defaultDisplay = windowManager.getDefaultDisplay().getWidth();
		setContentView(R.layout.my_grade_activity);
		// initView must run before initData and initSetOnClickListener, because both use the tiles
		// and arrows that initView looks up.
		initActionBar();
		initView();
		initData();
		initSetOnClickListener();
	}

	private void initSetOnClickListener() {
		// The handlers read userInfoModel.user when the tile is tapped and return silently if no
		// user has loaded yet. Tiles 3 and 5 show fixed text and skip the check. For example, a
		// vip_fund_sale of 0.3 gives (int)(30.0), so the text shows 30%.
		prerogative_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userInfoModel.user == null) {
					return;
				}
				showPopUp(prerogative_1_arrow,"预订服务最多可使用订单金额"
						+ (int) (userInfoModel.user.vip_fund_sale*100) + "%的旅游基金直接抵扣");
			}
		});
		
		prerogative_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userInfoModel.user == null) {
					return;
				}
				showPopUp(prerogative_2_arrow,"预订服务享受订单总额"
						+ (int) (userInfoModel.user.vip_fund*100) + "%的旅游基金赠送");
			}
		});
		
		prerogative_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopUp(prerogative_3_arrow,"节日会员特价项目,优惠多多停不下来!");
			}
		});
		
		
		prerogative_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userInfoModel.user == null) {
					return;
				}
				showPopUp(prerogative_4_arrow,"参加畅游平台特惠抢购活动,可享受提前"
						+ (int) userInfoModel.user.buy_preferred + "分钟抢购的特权.");
			}
		});
		
		prerogative_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopUp(prerogative_5_arrow,"预订服务项目返还双倍旅游基金,畅游平台生日祝福,更多惊喜,敬请期待!");
			}
		});
		
		prerogative_6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (userInfoModel.user == null) {
					return;
				}
				String buy_preferred = userInfoModel.user.theme_activity_discount * 10+"";
				// The discount times ten is the offer in tenths. A value of 10 means no reduction
				// and gets the generic text, and 0 means free. Anything else is shown as is: 0.8
				// gives "8.0折".
				double num = userInfoModel.user.theme_activity_discount * 10;
				String text="";
				if(num==10){
					text="可参与畅游平台丰富多彩的主题活动!";
				}else if(num==0){
					text="免费参与畅游平台丰富多彩的主题活动!";
				}else{
					text="畅游平台主题活动享受"
						+ (userInfoModel.user.theme_activity_discount * 10) + "折优惠";
				}
				showPopUp(prerogative_6_arrow,text);
			}
		});
		
		prerogative_7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userInfoModel.user == null) {
					return;
				}
				// The double is joined straight into the string, so a vip_discount of 0.95 shows
				// as 9.5.
				showPopUp(prerogative_7_arrow,"预订服务及时享受"
						+ (userInfoModel.user.vip_discount * 10) + "折的折扣优惠");
			}
		});
		check_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyGradeActivity.this,
						BannerWebActivity.class);
				intent.putExtra("url", "http://m.travel.example/article.php?id=123");
				startActivity(intent);
			}
		});

	}

	private void initView() {
		check_detail = (TextView) findViewById(R.id.check_detail);
		// setFlags replaces the paint's whole flag set with only the underline flag.
		check_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
		
		prerogative_layout = (LinearLayout) findViewById(R.id.prerogative_layout);

		prerogative_1 = (LinearLayout) findViewById(R.id.prerogative_1);// 1
		prerogative_2 = (LinearLayout) findViewById(R.id.prerogative_2);// 2
		prerogative_3 = (LinearLayout) findViewById(R.id.prerogative_3);// 3
		prerogative_4 = (LinearLayout) findViewById(R.id.prerogative_4);// 4
		prerogative_5 = (LinearLayout) findViewById(R.id.prerogative_5);// 5
		prerogative_6 = (LinearLayout) findViewById(R.id.prerogative_6);// 6
		prerogative_7 = (LinearLayout) findViewById(R.id.prerogative_7);// 7

		name = (TextView) findViewById(R.id.name);
		price = (TextView) findViewById(R.id.price);
		country_number = (TextView) findViewById(R.id.country_number);
		grade = (TextView) findViewById(R.id.grade);

		grow_1 = (TextView) findViewById(R.id.grow_1);
		grow_2 = (TextView) findViewById(R.id.grow_2);
		grow_3 = (TextView) findViewById(R.id.grow_3);
		grow_4 = (TextView) findViewById(R.id.grow_4);
		grow_5 = (TextView) findViewById(R.id.grow_5);
		grow_all = (TextView) findViewById(R.id.grow_all);

		// The view is cast to RoundedWebImageView but stored through the ImageView field.
		profile_head_photo = (RoundedWebImageView) findViewById(R.id.profile_head_photo);
		grade_image = (ImageView) findViewById(R.id.grade_image);
		level_image = (ImageView) findViewById(R.id.level_image);

		arrow_left = (ImageView) findViewById(R.id.arrow_left);
		arrow_left.setOnClickListener(this);
		arrow_right = (ImageView) findViewById(R.id.arrow_right);
		arrow_right.setOnClickListener(this);

		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);

		prerogative_1_arrow = (ImageView) findViewById(R.id.prerogative_1_arrow);
		prerogative_2_arrow = (ImageView) findViewById(R.id.prerogative_2_arrow);
		prerogative_3_arrow = (ImageView) findViewById(R.id.prerogative_3_arrow);
		prerogative_4_arrow = (ImageView) findViewById(R.id.prerogative_4_arrow);
		prerogative_5_arrow = (ImageView) findViewById(R.id.prerogative_5_arrow);
		prerogative_6_arrow = (ImageView) findViewById(R.id.prerogative_6_arrow);
		prerogative_7_arrow = (ImageView) findViewById(R.id.prerogative_7_arrow);

	}

	private ImageView arrow_left;
	private ImageView arrow_right;

	private void initData() {
		linearLayouts.clear();
		linearLayouts.add(prerogative_1);
		linearLayouts.add(prerogative_2);
		linearLayouts.add(prerogative_3);
		linearLayouts.add(prerogative_4);
		linearLayouts.add(prerogative_5);
		linearLayouts.add(prerogative_6);
		linearLayouts.add(prerogative_7);

		// Each tile gets width (screen width minus dip2px(26)) / 5, so five tiles fit across the
		// screen. For example, on a 1080-px screen where dip2px returns 78, each tile is 1002 / 5
		// = 200 px. The LayoutParams object is changed in place.
		for (int i = 0; i < linearLayouts.size(); i++) {
			ViewGroup.LayoutParams lp1 = linearLayouts.get(i).getLayoutParams();
			lp1.width = (this.defaultDisplay - DensityUtil.dip2px(this, 26)) / 5;
		}
		// Scroll target for the right arrow.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		userInfoModel = new UserInfoModelFetch(this);
		userInfoModel.addResponseListener(this);
		// The result comes back through OnMessageResponse, which is registered as a listener on
		// the line above.
		userInfoModel.getUserInfo(true);
		LogUtil.e(tag, "end of initData()");
	}

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle("我的等级");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		// The action bar's up button closes this screen.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		LogUtil.e(tag, "start of OnMessageResponse()");
		LogUtil.e(tag, "OnMessageResponse() url = " + url);
		// Logging calls jo.toString(), so a null jo throws here before the URL check. Only
		// responses whose URL ends with USERINFO update the screen.
		LogUtil.e(tag, "OnMessageResponse() jo = " + jo.toString());
		if (url.endsWith(ProtocolConst.USERINFO)) {
			setUserInfo();
		}
	}

	private void setUserInfo() {
		LogUtil.e(tag, "start of setUserInfo()");
		prerogative_layout.setVisibility(View.VISIBLE);
		// Integer.valueOf throws NumberFormatException if rank_level is not numeric. For example,
		// "3" gives level 2, which selects member_grade_3 and v2.
		if (userInfoModel != null && userInfoModel.user != null
				&& !userInfoModel.user.rank_level.isEmpty()) {
			LogUtil.e(tag, "userInfoModel.user.rank_level = "
					+ userInfoModel.user.rank_level);
			level = Integer.valueOf(userInfoModel.user.rank_level);
			level--;
			name.setText(userInfoModel.user.name);
			price.setText("成长值：" + userInfoModel.user.current_points);
			country_number.setText("预订服务累计国家数："
					+ userInfoModel.user.current_state_num);
			grade.setText(userInfoModel.user.rank_name);
			// An out-of-range level falls back to the first images, but level keeps its raw value
			// for the visibility rules below.
			if ((level) >= 0 && (level) < 8) {
				grade_image.setImageResource(member_grade[level]);
				level_image.setImageResource(level_images[level]);
			} else {
				grade_image.setImageResource(member_grade[0]);
				level_image.setImageResource(level_images[0]);
			}

			if (userInfoModel.user.head_pic != null
					&& !userInfoModel.user.head_pic.isEmpty()) {
				imageLoader.displayImage(userInfoModel.user.head_pic,
						profile_head_photo, mDefaultDisplayOptions);
			} else {
				profile_head_photo
						.setImageResource(R.drawable.profile_no_avarta_icon1);
			}
			// rank_point is dereferenced without a null check.
			grow_1.setText("" + userInfoModel.user.rank_point.order_points);
			grow_2.setText("" + userInfoModel.user.rank_point.comment_points);
			grow_3.setText("" + userInfoModel.user.rank_point.login_points);
			grow_4.setText("" + userInfoModel.user.rank_point.info_points);
			grow_5.setText("" + userInfoModel.user.rank_point.extra_points);
			grow_all.setText("" + userInfoModel.user.rank_point.total_points);
		}

		// Tile 7 needs level above 2 and tile 4 needs level above 0. The second block runs last,
		// so the arrows finally follow only the level > 0 rule. For example, at level 1 tile 7 is
		// hidden and tile 4 is shown, and the arrows are hidden and then shown again.
		if (level > 2) {
			prerogative_7.setVisibility(View.VISIBLE);
			arrow_left.setVisibility(View.VISIBLE);
			arrow_right.setVisibility(View.VISIBLE);
		} else {
			prerogative_7.setVisibility(View.GONE);
			arrow_left.setVisibility(View.GONE);
			arrow_right.setVisibility(View.GONE);

		}
		if (level > 0) {
			prerogative_4.setVisibility(View.VISIBLE);
			arrow_left.setVisibility(View.VISIBLE);
			arrow_right.setVisibility(View.VISIBLE);
		} else {
			prerogative_4.setVisibility(View.GONE);
			arrow_left.setVisibility(View.GONE);
			arrow_right.setVisibility(View.GONE);
		}

	}

	private WindowManager windowManager;
	private HorizontalScrollView horizontalScrollView;
	private int screenWidth;
	int currIndex = 0;

	@Override
	public void onClick(View v) {
		// Left scrolls back to the start. Right asks for an x of screenWidth, which the scroll
		// view limits to its own maximum scroll.
		if (v.getId() == R.id.arrow_left) {
			horizontalScrollView.smoothScrollTo(0, 0);
		} else if (v.getId() == R.id.arrow_right) {
			horizontalScrollView.smoothScrollTo(screenWidth, 0);
		}
	}

	/**
	 * Arrow images next to each tile. showPopUp makes one visible while its popup is open and
	 * hides it again on dismiss.
	 */
	private ImageView prerogative_1_arrow;
	private ImageView prerogative_2_arrow;
	private ImageView prerogative_3_arrow;
	private ImageView prerogative_4_arrow;
	private ImageView prerogative_5_arrow;
	private ImageView prerogative_6_arrow;
	private ImageView prerogative_7_arrow;

	/**
	 * Builds a focusable wrap-content popup holding text and places it centred above v. A
	 * background drawable is set so that touching outside the popup dismisses it.
	 */
	@SuppressLint("InflateParams")
	private void showPopUp(final View v, String text) {
		// PopupWindow浮动下拉框布局
		View view = LayoutInflater.from(this).inflate(
				R.layout.my_grade_activity_popup, null);
		TextView textView = (TextView) view.findViewById(R.id.text);
		textView.setText(text);
		final PopupWindow pop = new PopupWindow(view,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		// 需要手动测量View的宽高,因为弹出来之后,才能得到其宽高
		view.measure(0, 0);
		int popupWidth = view.getMeasuredWidth(); // 获取测量后的View的宽
		int popupHeight = view.getMeasuredHeight(); // 获取测量后的View的高

		int[] location = new int[2];
		v.getLocationOnScreen(location); // 获得要显示的view的屏幕坐标(xoff,yoff)

		// x centres the popup over v, and y puts its bottom edge at v's top. For example, v at
		// x=100 with width 40 and a popup 200 wide gives 100 + 20 - 100 = 20.
		pop.showAtLocation(v, 0, location[0] + v.getWidth() / 2 - popupWidth / 2, location[1]
				- popupHeight); // 设置android.view.Gravity.NO_GRAVITY 起点为左上角

		v.setVisibility(View.VISIBLE);

		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// INVISIBLE rather than GONE keeps the arrow's space, so the tile layout does not
				// shift.
				v.setVisibility(View.INVISIBLE);
			}
		});
	}
}
