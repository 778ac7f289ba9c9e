/*
 * Shows the booking-success screen for one order. On creation it reads the order id and type from
 * the launching intent and takes the contact phone from the shared cart model. It then closes the
 * booking-flow screens and clears the shared booking singletons. Next it asks
 * ActivityInfoModelFetch for activity info on the order; the reply comes back through
 * OnMessageResponse, which shows or hides the share button. The buttons close the screen, open an
 * order-detail screen chosen by order type and session, or start a share with the fetched activity
 * info.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.console.ActivityCollector;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.BanlanceGoodsList;
import com.lordavex.android.model.FillBookInfo;
import com.lordavex.android.model.GoodDetailDraft;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.ShoppingCartInformationStaticModel;
import com.lordavex.android.modelfetch.ActivityInfoModelFetch;
import com.lordavex.android.tool.WxFriendShare;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预订成功页面
 */
public class OrderSubmitBeenActivity extends BaseActivity implements
		BusinessResponse {
	/** 订单id */
	private String order_id;
	/** 订单填写支持的时候的联系电话 */
	private String order_phone;
	private TextView tvShare;
	private ActivityInfoModelFetch activityInfoModelFetch;
	private String order_type;

	/**
	 * Launches with a null order type, so the order-detail button always takes one of the
	 * OrderDetailActivity branches.
	 */
	public static void startActivityForResult(Activity context,
			int requestCode, String order_id) {
		startActivityForResult(context, requestCode, order_id, null);
	}

	public static void startActivityForResult(Activity context,
			int requestCode, String order_id, String order_type) {
		Intent intent = new Intent(context, OrderSubmitBeenActivity.class);
		intent.putExtra("order_id", order_id);
		intent.putExtra("order_type", order_type);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_submit_been);
		initActionBar();
		// Must run before finishBeforeActivity, which clears ShoppingCartInformationStaticModel;
		// reading the contact phone afterwards would find it emptied.
		initData();
		initView();
		// 结束之前的页面
		finishBeforeActivity();
		// The fetch object is created and this activity registered as its listener before the
		// request is sent, so the reply reaches OnMessageResponse.
		initModelFetch();
		getDataFromGetActivityInfo();
	}

	/**
	 * 结束之前的页面
	 */
	private void finishBeforeActivity() {
		ArrayList<Class> activityList = new ArrayList<Class>();
		activityList.add(WebViewActivity.class);// 网页
		activityList.add(ProductDetailActivity.class);// 货品详情
		activityList.add(SelectAttributesActivity.class);// 选择规格界面
		activityList.add(ShoppingCartActivity.class);// 购物车
		activityList.add(FillBookInformActivity.class);// 预订信息
		activityList.add(FillBookInformAutoActivity.class);// 预订信息
		activityList.add(FillBookInformDetailActivity.class);// 预订信息
		activityList.add(FundGoodsAdressActivity.class);// 提货方式
		activityList.add(DirectBookingFillOutInformationActivity.class);// 直接预订填写页面
		activityList.add(ContactInformationInShoppingActivity.class);// 联系人信息
		activityList.add(VisitorInformationShoppingActivity.class);// 游客信息
		activityList.add(OrderSubmitActivity.class);// 确认订单
		activityList.add(ShoppingInformationActivity.class);// 商品信息
		// All listed classes go to ActivityCollector in one call, closing the screens behind this
		// one. The four singletons below are then emptied so a new booking starts from empty
		// shared models.
		ActivityCollector.finishList(activityList);
		ShoppingCartInformationStaticModel.getInstance().clear();
		GoodDetailDraft.getInstance().clear();
		BanlanceGoodsList.getInstance().clear();
		FillBookInfo.getInstance().clear();
	}

	private void initActionBar() {
		((TextView) findViewById(R.id.title)).setText("预订成功");
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderSubmitBeenActivity.this.finish();
			}
		});
	}

	private void initView() {
		FrameLayout jump_index = (FrameLayout) findViewById(R.id.jump_index);
		jump_index.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderSubmitBeenActivity.this.finish();
			}
		});

		FrameLayout jump_order_detial = (FrameLayout) findViewById(R.id.jump_order_detial);
		jump_order_detial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An order_type equal to "0001" opens ExchangeOrderDetailActivity. Otherwise
				// OrderDetailActivity opens, with the contact phone passed only when SESSION
				// reports null. The screen finishes in every branch.
				if (StringUtils.equals(order_type, "0001")) {
					ExchangeOrderDetailActivity.startActivityForResult(
							OrderSubmitBeenActivity.this, RESULT_OK, order_id);
				} else if (SESSION.getInstance().isNull()) {
					OrderDetailActivity.startActivityForResult(
							OrderSubmitBeenActivity.this, RESULT_OK, order_id,
							order_phone);
				} else {
					OrderDetailActivity.startActivityForResult(
							OrderSubmitBeenActivity.this, RESULT_OK, order_id);
				}
				OrderSubmitBeenActivity.this.finish();
			}
		});
		tvShare = (TextView) findViewById(R.id.tvShare);
		tvShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WxFriendShare.startShare(
						OrderSubmitBeenActivity.this,
						activityInfoModelFetch.activity_info.shareContent,
						activityInfoModelFetch.activity_info.icon,
						activityInfoModelFetch.activity_info.title,
						activityInfoModelFetch.activity_info.url);
				// The order id is kept in the static WxFriendShare.order_id field after the share
				// starts.
				WxFriendShare.order_id = order_id;

			}
		});
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			order_id = intent.getStringExtra("order_id");
			order_type = intent.getStringExtra("order_type");
			// The phone comes from the shared cart singleton, not from the intent.
			order_phone = ShoppingCartInformationStaticModel.getInstance().mContactInformation
					.getmPhone();
		}
	}

	private void initModelFetch() {
		// The null check creates the fetch object once, so a repeat call would not register a
		// second listener.
		if (activityInfoModelFetch == null) {
			activityInfoModelFetch = new ActivityInfoModelFetch(this);
			activityInfoModelFetch.addResponseListener(this);
		}
	}

	private void getDataFromGetActivityInfo() {
		activityInfoModelFetch.getActivityInfo(order_id);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
			throws JSONException {
		// Only the activity-info URL is handled; replies for other URLs are ignored.
		if (url.equals(UrlConst.GET_ACTIVITY_INFO)) {
			succeedGetActivityInfo();
		}
	}

	/**
	 * A network error changes nothing, so tvShare keeps its current visibility.
	 */
	@Override
	public void OnNetWorkError(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) throws JSONException {
	}

	private void succeedGetActivityInfo() {
		// A status of exactly "1" shows the share button; any other value, for example "0", hides
		// it.
		if (activityInfoModelFetch.activity_info.status.equals("1")) {
			tvShare.setVisibility(View.VISIBLE);
		} else {
			tvShare.setVisibility(View.GONE);
		}
	}
}
