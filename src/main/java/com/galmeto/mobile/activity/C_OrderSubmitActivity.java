/*
 * Shows the order-confirmation form for a cart checkout and submits the order. onCreate binds the
 * views and listeners, then creates ShoppingCartModelFetch with this activity as its response
 * listener and requests the order data. The CHECKORDER reply in OnMessageResponse fills the goods
 * rows, contact details, prices and the travel-fund section. The fund field is checked by
 * IsEditFundTextFormate on every edit, on focus loss and on submit, and each accepted entry
 * recomputes the payable amount as you_must_pay_default minus the entry. Submitting sends the fund
 * amount, the note and the booking JSON; the FLOW_DOWN reply either opens the confirmation screen
 * or re-enables the button.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.activeandroid.util.Log;
import com.androidquery.callback.AjaxStatus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.model.GOODS_LIST;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.modelfetch.ShoppingCartModelFetch;
import com.galmeto.mobile.tool.LogUtil;
import com.galmeto.mobile.viewcell.Trade_item_body_Cell;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class C_OrderSubmitActivity extends BaseActivity implements
		BusinessResponse {

	private TextView cn_name;
	private TextView email;
	private TextView tel;

	private TextView original_goods_price;
	private EditText order_msg;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	// 购物详情
	private TextView vip_discount;
	private TextView save_total;
	private TextView use_travel_fund;
	private TextView you_must_pay_order;
	private TextView will_get_integral;

	private ShoppingCartModelFetch shoppingCartModelFetch;

	private LinearLayout wrap_service_list;

	private CheckBox checkBox1; // 同意预定勾选

	private FrameLayout submit_order;

	private Button book_protocol;

	/**
	 * Booking data passed unchanged to SubmmitOrder; stays an empty object when the "bookinform"
	 * extra is absent or is not valid JSON.
	 */
	private JSONObject jsonBookInfo = new JSONObject();
	private LinearLayout vip_discount_layout;

	private LinearLayout wrap_use_travel_fund;

	private LinearLayout wrap_save_total;

	private TextView travel_fund_txt;
	private EditText travel_fund_edittxt;
	private LinearLayout wrap_travel_fund_deduct;
	/**
	 * Amount payable before any fund is deducted, set from checkOrderInfo.goods_price on each
	 * CHECKORDER reply; every payable figure shown is this value minus the entered fund.
	 */
	private double you_must_pay_default;

	/**
	 * Set when the address editor returns RESULT_OK, so the next CHECKORDER reply keeps the
	 * entered fund deduction instead of showing the undiscounted amount; cleared once that reply
	 * has used it.
	 */
	private boolean isChange = false;
	
	private DecimalFormat decimalFormat;  
	private String tag=C_OrderSubmitActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Two fixed decimals, e.g. 380.5 shows as "380.50". A value below 1 keeps its leading
		// zero (0.5 shows as "0.50").
		decimalFormat=new DecimalFormat("0.00"); 
		super.onCreate(savedInstanceState);

		setContentView(R.layout.c_order_submit);

		String bookinform = getIntent().getStringExtra("bookinform");

		if (bookinform != null)
		{
			try
			{
				jsonBookInfo = new JSONObject(bookinform);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		vip_discount_layout = (LinearLayout) findViewById(R.id.vip_discount_layout);

		wrap_service_list = (LinearLayout) findViewById(R.id.wrap_service_list);
		cn_name = (TextView) findViewById(R.id.cn_name);
		email = (TextView) findViewById(R.id.email);
		tel = (TextView) findViewById(R.id.tel);

		order_msg = (EditText) findViewById(R.id.order_msg);

		wrap_travel_fund_deduct = (LinearLayout) findViewById(R.id.wrap_travel_fund_deduct);
		travel_fund_txt = (TextView) findViewById(R.id.travel_fund_txt);
		travel_fund_edittxt = (EditText) findViewById(R.id.travel_fund_edittxt);
		// Acts only when the field loses focus, and skips validation when the order allows no
		// fund. Otherwise a rejected entry is reset by IsEditFundTextFormate and an accepted one
		// updates the used-fund and payable labels, e.g. base 380 and entry 50 show "￥330.00".
		travel_fund_edittxt.setOnFocusChangeListener(new OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!v.hasFocus())
				{
					if (!IsAllowUseFund())
					{
						return;
					}
					if (!IsEditFundTextFormate())
					{
						return;
					}
					use_travel_fund.setText("￥"
							+ travel_fund_edittxt.getText().toString());
					double payAmount = you_must_pay_default-Double.valueOf(travel_fund_edittxt
							.getText().toString());
					you_must_pay_order.setText("￥" + decimalFormat.format(payAmount));
				}

			}

		});

		// Revalidates after every edit. When IsEditFundTextFormate rejects an entry it writes "0"
		// back into this field, which runs this watcher again with "0". Clearing the field also
		// counts as a bad format and resets it to "0".
		travel_fund_edittxt.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (!IsEditFundTextFormate())
				{
					return;
				}
				
				use_travel_fund.setText("￥"
						+ travel_fund_edittxt.getText().toString());
				double payAmount = you_must_pay_default-Double.valueOf(travel_fund_edittxt
						.getText().toString());
				you_must_pay_order.setText("￥" + decimalFormat.format(payAmount));
				
				
			}
		});

		original_goods_price = (TextView) findViewById(R.id.original_goods_price);

		vip_discount = (TextView) findViewById(R.id.vip_discount);//会员折扣
		wrap_save_total = (LinearLayout) findViewById(R.id.wrap_save_total);
		save_total = (TextView) findViewById(R.id.save_total);//已省金额

		wrap_use_travel_fund = (LinearLayout) findViewById(R.id.wrap_use_travel_fund);
		use_travel_fund = (TextView) findViewById(R.id.use_travel_fund);
		you_must_pay_order = (TextView) findViewById(R.id.you_must_pay_order);
		will_get_integral = (TextView) findViewById(R.id.will_get_integral);

		book_protocol = (Button) findViewById(R.id.book_protocol);
		// Opens a fixed web page in BannerWebActivity, passed as its "url" extra.
		book_protocol.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(C_OrderSubmitActivity.this,
						BannerWebActivity.class);
				intent.putExtra("url",
						"http://m.travel-shop.example/article.php?id=11");

				startActivity(intent);
			}
		});

		checkBox1 = (CheckBox) findViewById(R.id.checkBox1);

		FrameLayout return_shoppingcart = (FrameLayout) findViewById(R.id.return_shopping_cart);
		// Goes back to the cart by starting it anew and finishing this form.
		return_shoppingcart.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(C_OrderSubmitActivity.this,
						C_ShoppingCartActivity.class);
				startActivity(intent);
				finish();
			}
		});

		submit_order = (FrameLayout) findViewById(R.id.submit_order);
		// Submission needs the agreement checkbox ticked. The button is disabled before the
		// request so repeated taps cannot send the order twice; it is enabled again on a failed
		// FLOW_DOWN reply and in onResume.
		submit_order.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (checkBox1.isChecked())
				{

					// With no fund allowed, the fund amount is sent as null and the field is not
					// read; otherwise the entry must first pass IsEditFundTextFormate and is then
					// sent as typed.
					if (!IsAllowUseFund())
					{
						String use_travel_fund_string = null;
						String order_msg_string=( order_msg.getText()==null)?null:order_msg.getText().toString();
						submit_order.setEnabled(false);
						
						shoppingCartModelFetch.SubmmitOrder(
								use_travel_fund_string,
								order_msg_string,
								jsonBookInfo);
					} else
					{
						if (!IsEditFundTextFormate())
						{
							return;
						}

						String use_travel_fund_string = travel_fund_edittxt
								.getText().toString();
						String order_msg_string=( order_msg.getText()==null)?null:order_msg.getText().toString();	
						Log.e("submit_order", "submit_order 提交了");
						submit_order.setEnabled(false);
						
						shoppingCartModelFetch.SubmmitOrder(
								use_travel_fund_string,
								order_msg_string,
								jsonBookInfo);
					}

				} else
				{
					ToastView toast = new ToastView(
							C_OrderSubmitActivity.this, "请阅读并同意环游网 《预订条款》!");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

		Button visitors_inform_fill = (Button) findViewById(R.id.visitors_inform_fill);
		// Acts only once an address is loaded; request code 0 is what onActivityResult matches to
		// reload the order data.
		visitors_inform_fill.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (shoppingCartModelFetch.address != null)
				{
					Intent intent = new Intent(C_OrderSubmitActivity.this,
							F_EditAddressActivity.class);
					intent.putExtra("address_id",
							shoppingCartModelFetch.address.add_id);
					startActivityForResult(intent, 0);
				}
			}
		});

		// The listeners above read this field only when they fire, which is after onCreate has
		// assigned it. Replies to the request below arrive in OnMessageResponse because this
		// activity is registered first.
		shoppingCartModelFetch = new ShoppingCartModelFetch(this);
		// 添加回调
		shoppingCartModelFetch.addResponseListener(this);
		shoppingCartModelFetch.getOrderAllInfo();
		init();
	}

	/**
	 * Shows an up arrow; onOptionsItemSelected finishes the activity when it is pressed.
	 */
	private void init()
	{
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("提交订单");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;
		switch (item.getItemId())
		{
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
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Code 0 comes from the address-editor button; isChange makes the reload keep the current
		// fund entry.
		if (requestCode == 0 && resultCode == RESULT_OK)
		{
			isChange = true;
			shoppingCartModelFetch.getOrderAllInfo();
		}
	}

	@Override
	protected void onResume()
	{
		Log.e("orderSubmitActivity","onResume()");
		// Re-enables submit whenever the screen comes back, including after a submit that left it
		// disabled.
		submit_order.setEnabled(true);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 判断数值是否合法
	public static boolean isNumeric(String str)
	{
		boolean isNumber = false;
		try
		{
			Double.parseDouble(str);
			isNumber = true;
		} catch (Exception e)
		{
		}
		return isNumber;
	}

	// 判断是否允许用基金
	public boolean IsAllowUseFund()
	{
		if ((shoppingCartModelFetch.checkOrderInfo == null)
				|| (shoppingCartModelFetch.checkOrderInfo.allow_use_integral == null))
		{
			return false;
		}
		if (shoppingCartModelFetch.checkOrderInfo.allow_use_integral
				.equals(""))
		{
			return false;
		}
		if (shoppingCartModelFetch.checkOrderInfo.allow_use_integral
				.equals("null"))
		{
			return false;
		}

		return true;
	}

	public boolean IsStringNull(String str)
	{
		if (str.equals(""))
		{
			return true;
		}
		if (str.equals("null"))
		{
			return true;
		}
		return false;
	}

	public boolean IsEditFundTextFormate()
	{
		if (isNumeric(travel_fund_edittxt.getText().toString()))
		{
			if (Double
					.valueOf(travel_fund_edittxt.getText().toString()) > Double
					.valueOf(shoppingCartModelFetch.checkOrderInfo.your_integral))// 超过用户的基金总额
			{
				travel_fund_edittxt.setText("0");
				use_travel_fund.setText("￥0");
				you_must_pay_order.setText("￥"
						+ decimalFormat.format(you_must_pay_default));

				ToastView toast = new ToastView(C_OrderSubmitActivity.this,
						"不能超过可用基金总额");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return false;
			} else if (Double
					.valueOf(travel_fund_edittxt.getText().toString()) > Double
					.valueOf(shoppingCartModelFetch.checkOrderInfo.allow_use_integral))
			{
				travel_fund_edittxt.setText("0");
				use_travel_fund.setText("￥0");
				you_must_pay_order.setText("￥"
						+ decimalFormat.format(you_must_pay_default));

				ToastView toast = new ToastView(C_OrderSubmitActivity.this,
						"本单使用基金不能超过"
								+ shoppingCartModelFetch.checkOrderInfo.allow_use_integral
								+ "元");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return false;
			} else if (you_must_pay_default
					- Double.valueOf(travel_fund_edittxt.getText().toString()) < 0)
			{
				travel_fund_edittxt.setText("0");
				use_travel_fund.setText("￥0");
				you_must_pay_order.setText("￥"
						+ decimalFormat.format(you_must_pay_default));
				ToastView toast = new ToastView(C_OrderSubmitActivity.this,
						"使用基金数大于应付金额，请填写过");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return false;
			}

		} else
		{
			ToastView toast = new ToastView(C_OrderSubmitActivity.this,
					"您的基金输入格式不对");
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

			travel_fund_edittxt.setText("0");
			use_travel_fund.setText("￥0");
			you_must_pay_order.setText("￥"
					+ decimalFormat.format(you_must_pay_default));

			return false;
		}

		return true;

	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException
	{
		if (url.endsWith(ProtocolConst.CHECKORDER))
		{
			LogUtil.e(tag, "jo = " + jo.toString());
			// Rows are rebuilt only for a non-empty list; removeAllViews stops a reload after an
			// address edit from duplicating them, while an empty list leaves earlier rows in
			// place.
			if (shoppingCartModelFetch.balance_goods_list.size() != 0)
			{
				wrap_service_list.setVisibility(View.VISIBLE);
				wrap_service_list.removeAllViews();// 移除所有goodslist的子view
				ArrayList<GOODS_LIST> list = shoppingCartModelFetch.balance_goods_list;
				for (int i = 0; i < list.size(); i++)
				{// 此处添加循环来实现动态布局的添加，(Child)
					Trade_item_body_Cell view = (Trade_item_body_Cell) LayoutInflater
							.from(C_OrderSubmitActivity.this).inflate(
									R.layout.goods_cell, null);

					ImageView image = (ImageView) view
							.findViewById(R.id.goods_image);
					TextView goods_name_text = (TextView) view
							.findViewById(R.id.goods_name_text);
					TextView svr_date_text = (TextView) view
							.findViewById(R.id.svr_date_text);
					TextView goods_attr_text = (TextView) view
							.findViewById(R.id.goods_attr_text);
					TextView num = (TextView) view
							.findViewById(R.id.goods_number);
					TextView total = (TextView) view
							.findViewById(R.id.subtotal_text);

					// The id is kept on the row as a string so the shared click listener can read
					// it back from the clicked view and parse it into the int "good_id" extra.
					view.goods_id = String.valueOf(list.get(i).goods_id);

					OnClickListener listener = new OnClickListener()
					{
						@Override
						public void onClick(
								View v)
						{
							Trade_item_body_Cell view=(Trade_item_body_Cell)v;
							
							
							Intent it = new Intent(
									C_OrderSubmitActivity.this,
									B_ProductDetailActivity.class);
							it.putExtra("good_id", Integer.parseInt(view.goods_id));
							startActivity(it);
						}
					};
					view.setOnClickListener(listener);

					imageLoader.displayImage(list.get(i).goods_thumb, image,
							LordavexApp.options_circle_imge);
					total.setText("￥" + list.get(i).subtotal);
					goods_name_text.setText(list.get(i).goods_name);
					svr_date_text.setText(list.get(i).svr_date);
					num.setText(String.valueOf(list.get(i).goods_number));

					StringBuffer sbf = new StringBuffer();

					// Attributes are joined as "name：value" lines with no trailing newline, e.g.
					// two attributes give "A：x\nB：y".
					for (int j = 0; j < list.get(i).goods_attr.size(); j++)
					{
						sbf.append(list.get(i).goods_attr.get(j).name + "：");
						sbf.append(list.get(i).goods_attr.get(j).value);
						if (j < list.get(i).goods_attr.size() - 1)
						{
							sbf.append("\n");
						}
					}

					goods_attr_text.setText(sbf.toString());

					wrap_service_list.addView(view);// 将view 动态 add进商品列表
					// Separators go only between rows, so three goods get two lines.
					if (i < list.size() - 1)
					{
						View line_solid = LayoutInflater
								.from(C_OrderSubmitActivity.this).inflate(
										R.layout.line_solid, null);
						wrap_service_list.addView(line_solid);// 商品之间的分隔线
					}
				}
			}

			cn_name.setText(shoppingCartModelFetch.address.cn_name);
			email.setText(shoppingCartModelFetch.address.email);
			tel.setText(shoppingCartModelFetch.address.tel);
			original_goods_price
					.setText(shoppingCartModelFetch.checkOrderInfo.original_goods_price_formated);
			// The discount row is hidden when vip_discount divided by 10 equals 10, that is for
			// 100; a value of 95 shows "9.5折".
			if ((double) (((float) shoppingCartModelFetch.checkOrderInfo.vip_discount) / 10) == 10)
			{
				vip_discount_layout.setVisibility(View.GONE);
			} else
			{
				vip_discount_layout.setVisibility(View.VISIBLE);
			}
			vip_discount
					.setText(((float) shoppingCartModelFetch.checkOrderInfo.vip_discount
							/ 10) + "折");

			// save_total only decides whether the savings row shows, since all three branches set
			// the payable base from goods_price. A value of "", "null" or one not above 0 hides
			// the row.
			if (IsStringNull(shoppingCartModelFetch.checkOrderInfo.save_total))
			{
				you_must_pay_default=Double.valueOf(shoppingCartModelFetch.checkOrderInfo.goods_price);
				wrap_save_total.setVisibility(View.GONE);
			}
			else
			{
				if (Double.valueOf(shoppingCartModelFetch.checkOrderInfo.save_total) > 0)
				{
					you_must_pay_default=Double.valueOf(shoppingCartModelFetch.checkOrderInfo.goods_price);
					save_total
							.setText(shoppingCartModelFetch.checkOrderInfo.format_save_total);
				} else
				{
					you_must_pay_default=Double.valueOf(shoppingCartModelFetch.checkOrderInfo.goods_price);
					wrap_save_total.setVisibility(View.GONE);
				}
			}

			// The deduction row appears only when an allowance is set, and its label states the
			// balance and the per-order limit; otherwise both fund rows are hidden.
			if (IsAllowUseFund())
			{
				use_travel_fund.setText("￥0.0");
				wrap_travel_fund_deduct.setVisibility(View.VISIBLE);
				travel_fund_txt.setText("旅游基金总额￥"
						+ shoppingCartModelFetch.checkOrderInfo.your_integral
						+ "，本单允许使用基金￥"
						+ shoppingCartModelFetch.checkOrderInfo.allow_use_integral
						+ "元,现使用旅游基金:");

			} else
			{
				wrap_travel_fund_deduct.setVisibility(View.GONE);
				wrap_use_travel_fund.setVisibility(View.GONE);
			}

			// After an address edit the entered fund is deducted again from the newly loaded base;
			// otherwise the full base is shown, e.g. goods_price 380 gives "￥380.00".
			if (isChange)
			{
				use_travel_fund.setText("￥"
						+ travel_fund_edittxt.getText().toString());

				double payAmount = you_must_pay_default-Double.valueOf(travel_fund_edittxt
						.getText().toString());
				you_must_pay_order.setText("￥" + decimalFormat.format(payAmount));
				isChange = false;
			} else
			{
				you_must_pay_order.setText("￥"
						+ decimalFormat.format(you_must_pay_default));
			}
			will_get_integral
					.setText(shoppingCartModelFetch.checkOrderInfo.will_get_integral);
		} else if (url.endsWith(ProtocolConst.FLOW_DOWN))
		{

			STATUS res_status = STATUS.fromJson(jo.optJSONObject("status"));
			// On success, go to the confirmation screen with order_id held by the model and
			// finish, so Back does not return to this form. On failure, the submit button is
			// enabled again so the user can retry.
			if (res_status.succeed == 1)
			{
				String order_id = shoppingCartModelFetch.order_id;
				Intent intent = new Intent(C_OrderSubmitActivity.this,
						C_OrderSubmitBeenActivity.class);
				intent.putExtra("order_id", order_id);
				startActivity(intent);
				finish();
			} else
			{
				ToastView toast = new ToastView(C_OrderSubmitActivity.this,
						"提交订单失败");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				submit_order.setEnabled(true);
			}

		}
	}
}
