/*
 * Lets the user pick specifications, a quantity or per-age-group counts, and a service date for
 * the goods held in the shared GoodDetailDraft singleton. It then either creates a cart order or,
 * for the "FundGoods001" type, opens the fund address screen. Each change to a selection, count or
 * date calls refreshPrice, which sends the selected specification ids and counts through
 * GoodsPriceModelFetch. The response reaches OnMessageResponse, which calls refreshData to show
 * the totals and rebuild the age rows from the returned price. The draft singleton is the shared
 * state: this screen writes quantity, service date and age counts into it and reads the latest
 * price back from it.
 */
package com.lordavex.android.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.AgeAttrs;
import com.lordavex.android.model.GOODS;
import com.lordavex.android.model.GoodDetailDraft;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.SPECIFICATION;
import com.lordavex.android.model.SPECIFICATION_VALUE;
import com.lordavex.android.model.TRAVEL_FUND_DEFAULT;
import com.lordavex.android.modelfetch.GoodsPriceModelFetch;
import com.lordavex.android.modelfetch.ShoppingCartModelFetch;
import com.lordavex.android.view.SpecificationCell;
import com.lordavex.android.view.SpecificationValueCell;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the response listener of both fetchers and as the selection listener of each
 * specification cell, so network results and cell changes both come back to this instance.
 */
public class SelectAttributesActivity extends BaseActivity implements BusinessResponse, SpecificationValueCell.isSelectorLinstener,
		View.OnClickListener {

	private GoodsPriceModelFetch goodsPriceModelFetch;
	private ShoppingCartModelFetch shoppingCartModelFetch;

	private GOODS goodDetail;
	private RelativeLayout price_details_root;
	private TextView buy_now_title, marketPrice, name, svrdatetext;

	private RelativeLayout svrdatelayout, normalNumberLayout;
	private LinearLayout numberRootLayout, attribute;

	private TextView app_cut_price_desc;// app专享

	private TextView total_price;

	private ImageView sum, min;
	private EditText num;
	/**
	 * Holds the id of the last view handled by onClick; it is only read inside that method.
	 */
	private int index;
	/**
	 * Reused by refreshPrice, which clears and refills it from the draft's selected specifications
	 * before each price request.
	 */
	private ArrayList<Integer> specIdList = new ArrayList<Integer>();

	/**
	 * Both come from intent extras and are null when the screen is started through an overload
	 * that does not set them.
	 */
	private String type, limit_count_XX;

	/**
	 * Starts the screen without a type, so the buy button follows the normal cart flow.
	 */
	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, SelectAttributesActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * When type is "FundGoods001", limitCount must parse as an integer, because the buy button
	 * parses it before checking the typed quantity.
	 */
	public static void startActivityForResult(Activity activity, int requestCode, String type, String limitCount) {
		Intent intent = new Intent(activity, SelectAttributesActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("limit_count_XX", limitCount);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * The intent is built from the activity but started from the fragment, so the result is
	 * delivered to the fragment.
	 */
	public static void startActivityForResult(Fragment fragment, Activity activity, int requestCode) {
		Intent intent = new Intent(activity, SelectAttributesActivity.class);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_attributes);
		// The goods come from the draft singleton rather than the intent; initData and
		// InitAttribute finish the screen when they are missing.
		goodDetail = GoodDetailDraft.getInstance().goodDetail;
		initIntent();
		initView();
		initModelFetch();
		// Views are looked up before specification cells are added to the attribute container, and
		// both fetchers exist before any call to refreshPrice.
		InitAttribute();
		initData();
		initListener();
		initActionBar();

		if (StringUtils.equals(type, "FundGoods001")) {
			buy_now_title.setText("立即兑换");
			marketPrice.setVisibility(View.INVISIBLE);// 隐藏商品原价
			svrdatelayout.setVisibility(View.GONE);// 按照UI图算日期占位隐藏
		} else {
			marketPrice.setVisibility(View.VISIBLE);
			svrdatelayout.setVisibility(View.VISIBLE);
		}
		// The first price request; its response fills in the total and builds the age-group rows.
		refreshPrice();
	}

	private void initIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getStringExtra("type");
			limit_count_XX = intent.getStringExtra("limit_count_XX");
		}
	}

	@SuppressLint("WrongViewCast")
	private void initActionBar() {
		findViewById(R.id.actionBar).getBackground().setAlpha(255);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("属性选择");
		findViewById(R.id.logoLayout).setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	private void initModelFetch() {
		// The null checks make sure each fetcher is created and gets this listener only once.
		if (goodsPriceModelFetch == null) {
			goodsPriceModelFetch = new GoodsPriceModelFetch(this);
			goodsPriceModelFetch.addResponseListener(this);
		}
		if (shoppingCartModelFetch == null) {
			shoppingCartModelFetch = new ShoppingCartModelFetch(this);
			shoppingCartModelFetch.addResponseListener(this);
		}
	}

	private void initListener() {
		sum.setOnClickListener(this);
		min.setOnClickListener(this);
		svrdatelayout.setOnClickListener(this);
		buy_now_title.setOnClickListener(this);

		// Buy flow: a non-fund order without a service date opens the calendar (request 1001)
		// first. Fund goods need a login, a typed quantity from 1 to limit_count_XX that already
		// matches the draft quantity, and enough fund. All other goods go to cartCreate.
		buy_now_title.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StringUtils.isBlank(GoodDetailDraft.getInstance().service_date)
						&& !StringUtils.equals(type, "FundGoods001")) {
					CalendarActivity.startActivityForResult(SelectAttributesActivity.this, 1001);
					ToastUtils.show("请选择服务日期");
				} else {

					if (StringUtils.equals(type, "FundGoods001")) {// 旅游基金商品创建
						if (SESSION.getInstance().isNull()) {
							ToastUtils.show("请先登录");
							SignInNewActivity.startActivityForResult(SelectAttributesActivity.this, 1000);
							return;
						}

						int limit_count_XX_A = Integer.parseInt(limit_count_XX);
						int limit_count_XX_B;
						try {
							limit_count_XX_B = Integer.parseInt(num.getText().toString().trim());
						} catch (NumberFormatException e) {
							Toast.makeText(SelectAttributesActivity.this, "请填写正确数量！", Toast.LENGTH_SHORT).show();
							return;
						}
						// Example with a limit of 3: typing 5 shows the allowed count of 3, and
						// typing 0 shows the invalid-quantity toast. Typing 2 while the draft
						// holds 1 stores 2 and fetches the price again, so the user must tap once
						// more to proceed.
						if (limit_count_XX_A >= limit_count_XX_B) {
							if (limit_count_XX_B == 0) {
								Toast.makeText(SelectAttributesActivity.this, "请填写正确数量！", Toast.LENGTH_SHORT).show();
							} else {
								if (limit_count_XX_B != GoodDetailDraft.getInstance().goodQuantity) {
									// A typed quantity becomes the draft quantity; the price is
									// fetched again before the order can go ahead.
									GoodDetailDraft.getInstance().goodQuantity = limit_count_XX_B;
									refreshPrice();
									return;
								}
								// The fund check relies on the price text from the latest
								// response, which is why a changed quantity returns early above.
								if (checkFundPrice()) {
									fundGoodsCreate();
								} else {
									ToastUtils.show("抱歉，旅游基金不够");
								}
							}
						} else {
							Toast.makeText(SelectAttributesActivity.this, "您能购买的数量为" + limit_count_XX_A + "份", Toast.LENGTH_SHORT).show();
						}

					} else {
						cartCreate();// 订单创建
					}
				}
			}
		});
	}

	/**
	 * 检测用户基金是否够用
	 * 
	 * @return true 用户基金够用
	 */
	private boolean checkFundPrice() {
		// Takes the text after the last ￥ in the price result and compares it with the fund. For
		// example, a result ending in ￥120.5 parses to 120.5; with a fund of 100 this returns
		// false, and an equal fund passes.
		double fund = TRAVEL_FUND_DEFAULT.fund;
		double result = Double.parseDouble(GoodDetailDraft.getInstance().goodsPriceNew.result.substring(GoodDetailDraft
				.getInstance().goodsPriceNew.result.lastIndexOf("￥") + 1));
		if (fund >= result) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 基金支付
	 * */
	private void fundGoodsCreate() {
		FundGoodsAdressActivity.startActivityForResult(this, 1000);
	}

	/**
	 * 订单创建
	 */
	private void cartCreate() {
		// This local list shadows the field and is built from the draft selection the same way
		// refreshPrice builds it.
		ArrayList<Integer> specIdList = new ArrayList<Integer>();
		for (int i = 0; i < GoodDetailDraft.getInstance().selectedSpecification.size(); i++) {
			SPECIFICATION_VALUE specification_value = GoodDetailDraft.getInstance().selectedSpecification.get(i);
			specIdList.add(Integer.valueOf(specification_value.id));
		}
		boolean createState = false;// 是否允许创建订单 true允许创建
		boolean logState = false;// 日志信息
		ArrayList<AgeAttrs> ageAttrses = GoodDetailDraft.getInstance().goodDetail.mAgeAttrsList;

		// With age attributes, creation is allowed only when one of the three listed age labels
		// has a count above zero. Counts on other labels alone leave both flags false, so the
		// guardian toast is shown. Without age attributes, a quantity of zero sets logState.
		if (ageAttrses.size() > 0) {
			for (int i = 0; i < ageAttrses.size(); i++) {
				AgeAttrs attrs = ageAttrses.get(i);

				if (attrs.attr_value.contentEquals("成人") || attrs.attr_value.contentEquals("长者")
						|| attrs.attr_value.contentEquals("青少年")) {
					if (attrs.number > 0) {
						createState = true;
					}
				}
			}

		} else {
			if (GoodDetailDraft.getInstance().goodQuantity > 0) {
				createState = true;
			} else {
				logState = true;
			}

		}

		// Example: an age list where only a non-listed label has 2 reaches the final else. A plain
		// product with quantity 1 is sent with its specification ids, quantity, age list and
		// service date.
		if (createState) {
			shoppingCartModelFetch.cartCreate(GoodDetailDraft.getInstance().goodDetail.goods_id, specIdList,
					GoodDetailDraft.getInstance().goodQuantity, GoodDetailDraft.getInstance().goodDetail.has_age_attr,
					GoodDetailDraft.getInstance().goodDetail.mAgeAttrsList,
					GoodDetailDraft.getInstance().service_date, SweetAlertDialog.getSweetAlertDialog(this));
		} else if (logState) {
			ToastUtils.show("请选择订购项目数量");
		} else {
			ToastUtils.show("该游玩项目需监护人陪同");
		}
	}

	/**
	 * Finishes when the goods, their name or their market price is missing. Otherwise it shows the
	 * date placeholder and the name, strikes through the market price, and puts "1" in the
	 * quantity field.
	 */
	private void initData() {
		if (null == goodDetail) {
			finish();
		} else if (StringUtils.isBlank(goodDetail.goods_name) || StringUtils.isBlank(goodDetail.market_price)) {
			finish();
		} else {
			svrdatetext.setText("请选择服务日期");
			name.setText(goodDetail.goods_name);
			marketPrice.setText(goodDetail.market_price);
			marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间加横线
			num.setText("1");
		}
	}

	/**
	 * Inflates one specification cell per specification and inserts a 16dp spacer between
	 * consecutive cells, with none after the last. Each cell gets this activity as its selection
	 * listener.
	 */
	private void InitAttribute() {
		if (GoodDetailDraft.getInstance().goodDetail == null) {
			finish();
			return;
		}
		ArrayList<SPECIFICATION> specificationList = GoodDetailDraft.getInstance().goodDetail.specification;
		int specificationListSize = specificationList.size();
		for (int i = 0; i < specificationListSize; i++) {
			// The cast below assumes the root of specification_cell is a SpecificationCell.
			View view = LayoutInflater.from(this).inflate(R.layout.specification_cell, null);
			SPECIFICATION specification = specificationList.get(i);
			((SpecificationCell) view).bindData(specification, this);
			attribute.addView(view);
			if (i + 1 < specificationListSize) {
				View line = new View(this);
				line.setBackgroundColor(getResources().getColor(R.color.default_background));
				line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 16)));
				attribute.addView(line);
			}
		}

	}

	/**
	 * 设置年龄段数据
	 */
	private void setAgeAttrsData() {
		// Runs after every price response. It replaces the goods' age list with the list from the
		// response and rebuilds all rows, so the counts shown are the ones the server returned.
		// Each row's plus and minus change that AgeAttrs item in place and request the price
		// again; minus stops at zero. Goods without age attributes show the single quantity row
		// instead.
		if (StringUtils.equals(GoodDetailDraft.getInstance().goodDetail.has_age_attr, "1")) {
			normalNumberLayout.setVisibility(View.GONE);
			numberRootLayout.removeAllViews();
			GoodDetailDraft.getInstance().goodDetail.mAgeAttrsList.clear();
			GoodDetailDraft.getInstance().goodDetail.mAgeAttrsList.addAll(GoodDetailDraft.getInstance().goodsPriceNew.mAgeAttrsList);
			for (int i = 0; i < GoodDetailDraft.getInstance().goodDetail.mAgeAttrsList.size(); i++) {
				View mView = LayoutInflater.from(this).inflate(R.layout.age_attributes_item, null);
				final AgeAttrs item = GoodDetailDraft.getInstance().goodDetail.mAgeAttrsList.get(i);
				TextView mTitle = (TextView) mView.findViewById(R.id.mTitle);
				ImageView mSum = (ImageView) mView.findViewById(R.id.mSum);
				final EditText mNum = (EditText) mView.findViewById(R.id.mNum);
				ImageView mMin = (ImageView) mView.findViewById(R.id.mMin);
				mTitle.setText(item.attr_value + "  " + item.price);

				// 数目加
				mSum.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						item.number++;
						mNum.setText(item.number + "");
						refreshPrice();
					}
				});

				// 数目减
				mMin.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (item.number - 1 >= 0) {
							item.number--;
							mNum.setText(item.number + "");
							refreshPrice();
						}
					}
				});

				mNum.setText(item.number + "");
				numberRootLayout.addView(mView);
			}
		} else {
			normalNumberLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		price_details_root = (RelativeLayout) findViewById(R.id.price_details_root);
		buy_now_title = (TextView) findViewById(R.id.buy_now_title);
		marketPrice = (TextView) findViewById(R.id.marketPrice);
		name = (TextView) findViewById(R.id.name);
		svrdatetext = (TextView) findViewById(R.id.svr_date_text);
		svrdatelayout = (RelativeLayout) findViewById(R.id.svr_date_layout);

		normalNumberLayout = (RelativeLayout) findViewById(R.id.normalNumberLayout);
		numberRootLayout = (LinearLayout) findViewById(R.id.numberRootLayout);
		sum = (ImageView) findViewById(R.id.sum);
		num = (EditText) findViewById(R.id.num);
		min = (ImageView) findViewById(R.id.min);
		attribute = (LinearLayout) findViewById(R.id.attribute);
		app_cut_price_desc = (TextView) findViewById(R.id.app_cut_price_desc);
		total_price = (TextView) findViewById(R.id.total_price);
	}

	@Override
	public void isSelector() {
		// 有选择变化时会回调该方法 此时刷新价格
		refreshPrice();
	}

	@Override
	public void onClick(View v) {
		// The buy button is absent from this switch because its own listener handles it.
		index = v.getId();
		switch (index) {
		case R.id.sum:
			GoodDetailDraft.getInstance().goodQuantity = GoodDetailDraft.getInstance().goodQuantity + 1;
			num.setText("" + GoodDetailDraft.getInstance().goodQuantity);
			refreshPrice();
			break;
		case R.id.min:
			// The quantity never goes below zero. At zero, minus shakes the quantity row 8px each
			// way over 400ms instead of changing the value.
			int number = GoodDetailDraft.getInstance().goodQuantity - 1;
			if (number >= 0) {
				GoodDetailDraft.getInstance().goodQuantity = number;
				num.setText("" + GoodDetailDraft.getInstance().goodQuantity);
				refreshPrice();
			} else {
				ObjectAnimator.ofFloat(normalNumberLayout, "translationX", 0, -8f, 8f, 0).setDuration(400).start();
			}
			break;
		case R.id.svr_date_layout:
			CalendarActivity.startActivityForResult(this, 1001);
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新产品最新价格
	 */

	private void refreshPrice() {

		// The selection is rebuilt from the draft on every call, so changes reported by isSelector
		// are included.
		specIdList.clear();
		for (int i = 0; i < GoodDetailDraft.getInstance().selectedSpecification.size(); i++) {
			SPECIFICATION_VALUE specification_value = GoodDetailDraft.getInstance().selectedSpecification.get(i);
			specIdList.add(Integer.valueOf(specification_value.id));
		}

		if (GoodDetailDraft.getInstance().goodDetail == null) {
			ToastUtils.show("数据错误，请重试");
			finish();
		} else {
			goodsPriceModelFetch.getGoodsPriceNew(GoodDetailDraft.getInstance().goodDetail.goods_id, specIdList,
					GoodDetailDraft.getInstance().goodQuantity, GoodDetailDraft.getInstance().goodDetail.has_age_attr,
					GoodDetailDraft.getInstance().goodDetail.mAgeAttrsList,
					GoodDetailDraft.getInstance().service_date, SweetAlertDialog.getSweetAlertDialog(this));

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a calendar result whose request and result codes are both 1001 sets the date. The
		// date is joined without zero padding, so month 3 and day 5 end in "-3-5". It is stored in
		// the draft and the price is fetched again for that date.
		if (requestCode == 1001 && resultCode == 1001) {
			int year = data.getIntExtra("year", 0);
			int month = data.getIntExtra("month", 0);
			int day = data.getIntExtra("day", 0);
			String svrData = year + "-" + month + "-" + day;
			GoodDetailDraft.getInstance().service_date = svrData;
			svrdatetext.setText(svrData);
			refreshPrice();
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		// A price response updates the display; a cart-creation response opens the cart for these
		// goods and closes this screen.
		if (url.equals(UrlConst.GOODS_GOODSPRICE)) {
			refreshData();
		} else if (url.equals(UrlConst.CARTCREATE)) {
			ShoppingCartActivity.startActivityForResult(this, 1000, GoodDetailDraft.getInstance().goodDetail.goods_id);
			finish();
		}
	}

	/**
	 * Shows result_no_cut_price as the total. The app discount text is visible only when
	 * app_cut_price parses to a value above zero, and the age rows are then rebuilt from the same
	 * response.
	 */
	private void refreshData() {
		if (GoodDetailDraft.getInstance().goodsPriceNew != null) {
			total_price.setText(GoodDetailDraft.getInstance().goodsPriceNew.result_no_cut_price);
			if (Double.parseDouble(GoodDetailDraft.getInstance().goodsPriceNew.app_cut_price) > 0) {
				app_cut_price_desc.setVisibility(View.VISIBLE);
				app_cut_price_desc.setText(GoodDetailDraft.getInstance().goodsPriceNew.app_cut_price_desc);
			} else {
				app_cut_price_desc.setVisibility(View.GONE);
			}
			setAgeAttrsData();
		}
	}

	/**
	 * Network errors are ignored here, so the screen keeps its last shown price.
	 */
	@Override
	public void OnNetWorkError(int code, Header[] headers, Throwable throwable, JSONObject errorResponse)
			throws JSONException {
	}

}
