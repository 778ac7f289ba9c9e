/*
 * Lets the user pay an order through one of three channels, in full or in part, and optionally
 * with account balance. onCreate reads the order from the intent, wires the views and listeners,
 * then asks OrderDetailModelFetch for the order detail. Server replies come back through
 * OnMessageResponse, which branches on the request URL. The pay button sends the full or split
 * amount through the fetcher for the first and third channels, or opens AliPayActivity for the
 * second. A paid order ends the screen with result 1001.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.SpannableStringUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.modelfetch.OrderDetailModelFetch;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * tn, mMode, mContext and doStartUnionPayPlugin come from UPPayJARActivity. Implementing
 * BusinessResponse lets OrderDetailModelFetch call back into this screen.
 */
public class SelectPayMethodActivity extends UPPayJARActivity implements BusinessResponse
{
	@Bind(R.id.ac_select_pay_button_01_text)
	TextView acSelectPayButton01Text;
	@Bind(R.id.ac_select_02)
	ImageView acSelect02;
	@Bind(R.id.ac_select_et)
	EditText acSelectEt;
	@Bind(R.id.ac_select_01)
	ImageView acSelect01;
	@Bind(R.id.ac_select_ll_01)
	RelativeLayout acSelectLl01;
	@Bind(R.id.image_003)
	ImageView image003;
	@Bind(R.id.ac_select_pay_meth_relayout_button)
	RelativeLayout acSelectPayMethRelayoutButton;

	/**
	 * These three radio buttons choose the channel. Each one's click listener unchecks the other
	 * two, so after a click only one is checked and the pay button acts on that one.
	 */
	@Bind(R.id.my_order_arrow_icon3)
	RadioButton myOrderArrowIcon3;
	@Bind(R.id.my_order_arrow_icon)
	RadioButton myOrderArrowIcon;
	@Bind(R.id.my_order_arrow_icon2)
	RadioButton myOrderArrowIcon2;
	private LinearLayout alipay, bank, weChat;
	/**
	 * Holds order_detail_info and wechatOrderInfo, which the response handlers and listeners read
	 * after each request.
	 */
	private OrderDetailModelFetch orderDetailModelFetch;
	private ProgressLayout progressLayout;
	@Bind(R.id.text_button)
	TextView textButton;
	private TextView total_fee_text, need_to_pay, can_use_balance;
	private String payMethod;
	private RelativeLayout balance_layout;
	private EditText balace_edit;
	/**
	 * Working values for the balance field watcher: the raw text, its parsed value and the order
	 * amount it is capped at.
	 */
	private String editTextString = "0";
	private Double editTextDOuble = 0.0;
	private Double formated_order_amount = 0.0;
	private Button balace_sure;
	/**
	 * Upper limit for a balance payment, read from the order detail. The confirm button is enabled
	 * only for amounts above zero and no greater than this.
	 */
	private Double max_surplus = 0.0;

	/** 传递的参数 **/
	private String order_id, order_sn, total_fee, phone,splitAmount;

	/**
	 * Numeric split amount, kept in step with splitAmount by the text watcher and moved by the
	 * plus and minus buttons.
	 */
	private Double splitAmountValue;
	private int page;
	/**
	 * 666 while the split panel is open and 999 once it has been closed. It starts at 0, so before
	 * the first toggle the pay button always sends the full fee.
	 */
	private int splitPanelState;
	
	/**
	 * Callers start payment through this method so that the four extras initIntent reads are set.
	 * total_fee is expected as a number, optionally prefixed with ￥, because several handlers
	 * strip the ￥ and parse the rest.
	 */
	public static void startActivityForResult(Activity context, int requestCode, String order_id, String order_sn, String total_fee, String phone)
	{
		Intent intent = new Intent(context, SelectPayMethodActivity.class);
		intent.putExtra("order_id", order_id);
		intent.putExtra("order_sn", order_sn);
		intent.putExtra("total_fee", total_fee);
		intent.putExtra("phone", phone);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_pay_method);
		// Binding has to come before initListener, which attaches listeners to the bound views.
		ButterKnife.bind(this);
		page=1;
		// With this starting value, the first plus step on a fee above 5000 gives 5000.001, shown
		// as "5000.00"; the text watcher then resets the value to 5000.0.
		splitAmountValue = 0.001;
		initActionBar();
		initIntent();
		// initView finds balace_edit and balace_sure, which initListener needs. It also shows the
		// progress state until the order detail arrives.
		initView();
		initData();
		initListener();
		// The fetcher must exist before getDataFromInternet, the only step here that uses it right
		// away.
		initModelFetch();
		getDataFromInternet();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// payMethod is "WeChat" only after toWeChatPay has sent a request, so coming back to this
		// screen reloads the order detail once to learn the outcome. Clearing it stops later
		// resumes from reloading again.
		if (StringUtils.equals(payMethod, "WeChat"))
		{
			orderDetailModelFetch.getOrderDetail(order_id, phone, "1", SweetAlertDialog.getSweetAlertDialog(this));
			payMethod = null;
		}
	}

	private IWXAPI api;

	private void initData()
	{
		// api is used only by toWeChatPay, to send the PayReq.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
	}

	/**
	 * Also called from the reload view and after a balance payment. The reply is handled in the
	 * ORDER_DETAIL branch of OnMessageResponse.
	 */
	private void getDataFromInternet()
	{
		orderDetailModelFetch.getOrderDetail(order_id, phone, "1", SweetAlertDialog.getSweetAlertDialog(this));
	}

	// ModelFetch初始化
	private void initModelFetch()
	{
		orderDetailModelFetch = new OrderDetailModelFetch(this);
		orderDetailModelFetch.addResponseListener(this);
	}

	/**
	 * For example, 1234.5 gives "1234.50" and 5000.001 gives "5000.00".
	 */
	public static String doubleToString(double num)
	{
		// 使用0.00不足位补0，#.##仅保留有效位
		return new java.text.DecimalFormat("0.00").format(num);
	}

	private void initListener()
	{
		textButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (myOrderArrowIcon.isChecked())
				{
					// For example, "￥1234.5" becomes 1234.5. feeText comes from
					// String.valueOf, so whole amounts are sent as "1234.0", not "1234.00".
					Double feeValue = Double.valueOf(total_fee.replace("￥", ""));
					String feeText=String.valueOf(feeValue);
					if (acSelectEt.getText().toString() != null&&!acSelectEt.getText().toString().isEmpty())
					{
						// The typed amount is used only while splitPanelState is 666, which the
						// toggle sets when it opens the panel. Otherwise the full fee is sent even
						// if the field holds text. An amount above the fee only shows a toast.
						// splitAmount "0.00" (field emptied or stepped down to zero) falls back to
						// the full fee.
						if (splitPanelState == 666)
						{
							if (Double.valueOf(acSelectEt.getText().toString())<=feeValue)
							{
								// splitAmount holds the raw field text, so for a fee of 1000 a
								// typed "400" is sent as "400", not "400.00". A typed "1200" only
								// shows the toast and nothing is sent.
								if (!splitAmount.toString().equals("0.00")){
									orderDetailModelFetch.orderPay(order_id,splitAmount, phone, SweetAlertDialog.getSweetAlertDialog(SelectPayMethodActivity.this), 0);
								}else
									orderDetailModelFetch.orderPay(order_id,feeText, phone, SweetAlertDialog.getSweetAlertDialog(SelectPayMethodActivity.this), 0);
							}else
								Toast.makeText(SelectPayMethodActivity.this, "分次支付金额不正确！", Toast.LENGTH_SHORT).show();
						}else{
							
							orderDetailModelFetch.orderPay(order_id,feeText, phone, SweetAlertDialog.getSweetAlertDialog(SelectPayMethodActivity.this), 0);
						}
					}else{
						orderDetailModelFetch.orderPay(order_id, feeText, phone, SweetAlertDialog.getSweetAlertDialog(SelectPayMethodActivity.this), 0);
					}
				}

				// This channel opens AliPayActivity with request code 1000 and a "￥"-prefixed
				// amount. A splitAmount without a decimal point gets ".00" appended, so "300" is passed
				// as "￥300.00", while "300.5" is passed as "￥300.5".
				if (myOrderArrowIcon2.isChecked())
				{
					Double feeValue = Double.valueOf(total_fee.replace("￥", ""));
					String feeText=String.valueOf(feeValue);
					if (acSelectEt.getText().toString() != null&&!acSelectEt.getText().toString().isEmpty())
					{
						if (splitPanelState == 666){
							if ( Double.valueOf(acSelectEt.getText().toString())<=feeValue)
							{
								if (!splitAmount.toString().equals("0.00")){
									if (splitAmount.contains("."))
										AliPayActivity.startActivityForResult(SelectPayMethodActivity.this, 1000, order_id, order_sn, "￥"+splitAmount,phone, 0);
									else
										AliPayActivity.startActivityForResult(SelectPayMethodActivity.this, 1000, order_id, order_sn, "￥"+splitAmount+".00",phone, 0);
								}else
									AliPayActivity.startActivityForResult(SelectPayMethodActivity.this, 1000, order_id, order_sn, total_fee,phone, 0);
								
							}else
								Toast.makeText(SelectPayMethodActivity.this, "分次支付金额不正确！", Toast.LENGTH_SHORT).show();
						}else{
							
							AliPayActivity.startActivityForResult(SelectPayMethodActivity.this, 1000, order_id, order_sn, total_fee,phone, 0);
						}
					}else{
						AliPayActivity.startActivityForResult(SelectPayMethodActivity.this, 1000, order_id, order_sn, total_fee,phone, 0);
					}
				}
				// The third channel repeats the first channel's checks but sends the amount with
				// orderPayByWeChat instead of orderPay.
				if (myOrderArrowIcon3.isChecked())
				{
					Double feeValue = Double.valueOf(total_fee.replace("￥", ""));
					String feeText=String.valueOf(feeValue);

					if (acSelectEt.getText().toString() != null&&!acSelectEt.getText().toString().isEmpty())
					{
						if (splitPanelState == 666){
							
							if ( Double.valueOf(acSelectEt.getText().toString())<=feeValue)
							{
								if (!splitAmount.toString().equals("0.00")){
									orderDetailModelFetch.orderPayByWeChat(order_id, splitAmount, phone, SweetAlertDialog.getSweetAlertDialog(SelectPayMethodActivity.this), 0);
								}else
									orderDetailModelFetch.orderPayByWeChat(order_id, feeText, phone, SweetAlertDialog.getSweetAlertDialog(SelectPayMethodActivity.this), 0);
								
							}else
								Toast.makeText(SelectPayMethodActivity.this, "分次支付金额不正确！", Toast.LENGTH_SHORT).show();
						}else{
							
							orderDetailModelFetch.orderPayByWeChat(order_id, feeText, phone, SweetAlertDialog.getSweetAlertDialog(SelectPayMethodActivity.this), 0);
						}
					}else{
						orderDetailModelFetch.orderPayByWeChat(order_id, feeText, phone, SweetAlertDialog.getSweetAlertDialog(SelectPayMethodActivity.this), 0);
					}
				}
			}
		});

		// Unchecks the other two channels whenever this one is clicked, and the next two listeners
		// do the same for their buttons.
		myOrderArrowIcon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{	
				myOrderArrowIcon3.setChecked(false);
				myOrderArrowIcon2.setChecked(false);
			}
		});
		
		myOrderArrowIcon2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				myOrderArrowIcon3.setChecked(false);
				myOrderArrowIcon.setChecked(false);
			}
		});
		
		myOrderArrowIcon3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				myOrderArrowIcon2.setChecked(false);
				myOrderArrowIcon.setChecked(false);
			}
		});
		
		acSelectEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			// Runs on typing and also on each setText from the plus and minus buttons. Text such
			// as "300.5" sets splitAmountValue to 300.5 via doubleToString and splitAmount to
			// "300.5". Empty or unparseable text sets them to 0.0 and "0.00", which the pay button
			// treats as the full fee.
			@Override
			public void afterTextChanged(Editable s) {
				if (acSelectEt.getText().toString() != null&&!acSelectEt.getText().toString().isEmpty()){
					try {
					splitAmountValue=Double.valueOf(doubleToString(Double.parseDouble(acSelectEt.getText().toString())));
					splitAmount=acSelectEt.getText().toString();
					} catch (NumberFormatException e) {
						splitAmountValue=0.0;
						splitAmount = "0.00";
					}
				}else{
					splitAmountValue=0.0;
					splitAmount = "0.00";
				}
			}
		});
		// Minus button. For a fee above 5000 it steps down by 5000 without going below zero, so
		// 10000.00 becomes 5000.00 and 3000.00 becomes 0.00. For smaller fees it jumps straight to
		// 0.00, which makes the pay button send the full fee.
		acSelect02.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Double feeValue;
				String feeWithoutSign;
				feeWithoutSign = total_fee.replace("￥", "");
				feeValue = Double.valueOf(feeWithoutSign);
				if (feeValue>5000){
					splitAmountValue=Math.max(0.0, splitAmountValue-5000);
		    		splitAmount=String.valueOf(doubleToString(splitAmountValue));
		    		acSelectEt.setText(splitAmount);
				}else{
				splitAmountValue=0.0;
				splitAmount=String.valueOf(doubleToString(splitAmountValue));
				acSelectEt.setText(splitAmount);
				}
			}
		});
		// Plus button. For a fee above 5000 it adds 5000 with no upper cap, leaving the limit to
		// the pay button's check against the fee. For example, with a fee of 12000, 10000.00
		// becomes 15000.00, which is then refused with the toast. For fees up to 5000 it sets the
		// whole fee.
		acSelect01.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Double feeValue;
				String feeWithoutSign;
				feeWithoutSign = total_fee.replace("￥", "");
				feeValue = Double.valueOf(feeWithoutSign);
				if (feeValue>5000){
					splitAmountValue+=5000;
					splitAmount=String.valueOf(doubleToString(splitAmountValue));
					acSelectEt.setText(splitAmount);
				}else{
				splitAmountValue=feeValue;
				splitAmount=String.valueOf(doubleToString(splitAmountValue));
				acSelectEt.setText(splitAmount);
				}
			}
		});
		
		acSelectPayMethRelayoutButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Page 2 means the panel is open and splitPanelState is 666; page 1 means it is
				// closed and splitPanelState is 999. Closing hides the panel but keeps the typed
				// text, which the pay button then ignores.
				if (page==2){
					page=1;
					splitPanelState=999;
					image003.setBackgroundResource(R.drawable.mengqinwu);
					acSelectLl01.setVisibility(View.GONE);
				}else{
					splitPanelState=666;
					page=2;
					image003.setBackgroundResource(R.drawable.mengqinwuto);
					acSelectLl01.setVisibility(View.VISIBLE);
				}
			}
		});
		
		
		// Caps the typed balance at the order amount and enables balace_sure only for a value
		// above zero and within max_surplus. With an order_amount of 100, typing 150 rewrites the
		// field to "100.0", which runs this watcher again with 100.0. Text that
		// StringUtils.isNumber rejects disables the button.
		balace_edit.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
			@Override
			public void afterTextChanged(Editable s)
			{
				editTextString = balace_edit.getText().toString();
				if (StringUtils.isNumber(editTextString))
				{

					editTextDOuble = Double.parseDouble(editTextString);
					// The field sits inside balance_layout, which becomes visible only after an
					// ORDER_DETAIL reply allows balance use, so order_detail_info is loaded by the
					// time the user types here.
					formated_order_amount = Double.parseDouble(orderDetailModelFetch.order_detail_info.order_amount);

					if (editTextDOuble > formated_order_amount)
					{
						balace_edit.setText("" + String.valueOf(formated_order_amount));
					}
					if (editTextDOuble > 0.0)
					{
						if (editTextDOuble <= max_surplus)
						{
							balace_sure.setEnabled(true);
						}
						else
						{
							balace_sure.setEnabled(false);
						}
					}
					else
					{
						balace_sure.setEnabled(false);
					}

				}
				else
				{
					balace_sure.setEnabled(false);
				}
			}
		});
		// Sends the field text as typed. The SURPLUS_PAY reply shows the server message and
		// reloads the order detail.
		balace_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				orderDetailModelFetch.useBalance(order_id, balace_edit.getText().toString(), SweetAlertDialog.getSweetAlertDialog(SelectPayMethodActivity.this), 0);
			}
		});
	}
	
	/**
	 * These four values come only from the intent and are not reassigned afterwards.
	 */
	private void initIntent()
	{
		order_id = getIntent().getStringExtra("order_id");
		order_sn = getIntent().getStringExtra("order_sn");
		total_fee = getIntent().getStringExtra("total_fee");
		phone = getIntent().getStringExtra("phone");
	}

	/**
	 * Tapping the logo area closes the screen without setting a result.
	 */
	private void initActionBar()
	{
		((TextView) findViewById(R.id.title)).setText("在线支付");
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	/**
	 * The balance row and need_to_pay start hidden, and the balance row is shown later only when
	 * the order allows it. The reload view lets the user retry the order detail request after a
	 * network error.
	 */
	private void initView()
	{
		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		progressLayout.showProgress();
		alipay = (LinearLayout) findViewById(R.id.alipay);
		bank = (LinearLayout) findViewById(R.id.bank);
		weChat = (LinearLayout) findViewById(R.id.weChat);
		total_fee_text = (TextView) findViewById(R.id.total_fee_text);
		balance_layout = (RelativeLayout) findViewById(R.id.balance_layout);
		balance_layout.setVisibility(View.GONE);
		balace_edit = (EditText) findViewById(R.id.balace_edit);
		balace_sure = (Button) findViewById(R.id.balace_sure);
		need_to_pay = (TextView) findViewById(R.id.need_to_pay);
		need_to_pay.setVisibility(View.GONE);
		can_use_balance = (TextView) findViewById(R.id.can_use_balance);
		TextView reload = (TextView) findViewById(R.id.reload);
		reload.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getDataFromInternet();
			}
		});
	}

	@Override
	public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException
	{
		// tn is cleared first so an earlier value is never reused. The plugin starts only when the
		// status succeeded and the reply carried a non-blank tn.
		if (requestUrl.equals(UrlConst.ORDER_PAY_NO_UID))
		{
			try
			{
				tn = null;
				STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
				if (responseStatus.succeed == 1)
				{
					tn = response.optJSONObject("data").optString("tn");
				}
				else
				{
					ToastUtils.show("支付失败");
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			if (!StringUtils.isBlank(tn))
			{
				doStartUnionPayPlugin(this, tn, mMode);
			}
		}
		else if (requestUrl.equals(UrlConst.ORDER_DETAIL))
		{
			if (orderDetailModelFetch.order_detail_info != null)
			{
				// A pay_status above zero counts as paid. The screen then sends an analytics event
				// with the order and the fee without its ￥, and returns result 1001 to the caller.
				if (Integer.parseInt(orderDetailModelFetch.order_detail_info.pay_status) > 0)
				{
					ToastUtils.show("支付完成！");
					String Name = PreferencesUtils.getString("NAME_UM");
					Map successPayMap = new HashMap();
					successPayMap.put("userid", Name);
					successPayMap.put("orderid", order_sn);
					successPayMap.put("item", order_id);
					successPayMap.put("amount", Double.valueOf(total_fee.replace("￥", "")));
					MobclickAgent.onEvent(mContext, "__finish_payment", successPayMap);
					setResult(1001);
					finish();
				}
				else
				{
					// Unpaid orders refresh the shown amounts. The balance row is shown only when
					// allow_edit_surplus is "1", with max_surplus as the limit.
					total_fee_text.setText("应付金额：" + orderDetailModelFetch.order_detail_info.formated_order_amount);
					acSelectPayButton01Text.setText("已付金额：￥"+orderDetailModelFetch.order_detail_info.money_paid);
					if (orderDetailModelFetch.order_detail_info.allow_edit_surplus.equals("1"))
					{
						balance_layout.setVisibility(View.VISIBLE);
						max_surplus = Double.parseDouble(orderDetailModelFetch.order_detail_info.max_surplus);
						String balanceText = ("可用余额：￥"+orderDetailModelFetch.order_detail_info.max_surplus);
						// Index 5 is the length of the label before ￥, so the range runs from ￥ to
						// the end of the amount.
						can_use_balance.setText(SpannableStringUtils.getColorString("可用余额：￥"+orderDetailModelFetch.order_detail_info.max_surplus, 5, balanceText.length()));
						balace_edit.setText("");
					}
					else
					{
						balance_layout.setVisibility(View.GONE);
					}
				}
			}
			// Runs even when order_detail_info is null, so the progress view gives way to content
			// whenever this reply arrives.
			progressLayout.showContent();
		}
		else if (requestUrl.equals(UrlConst.SURPLUS_PAY))
		{
			// After a balance payment the order is reloaded, which either finishes the screen if
			// the order is now paid or shows the updated amounts.
			ToastUtils.show(response.optJSONObject("data").optString("succeed_msg"));
			getDataFromInternet();
		}
		
		else if (requestUrl.equals(UrlConst.APP_WXPAY))
		{
			toWeChatPay();
		}
	}

	private void toWeChatPay()
	{
		// payMethod is set before sending so that onResume reloads the order on return. Every
		// PayReq field except extData is copied from orderDetailModelFetch.wechatOrderInfo.
		payMethod = "WeChat";
		PayReq req = new PayReq();
		req.appId = orderDetailModelFetch.wechatOrderInfo.appid;
		req.partnerId = orderDetailModelFetch.wechatOrderInfo.partnerid;
		req.prepayId = orderDetailModelFetch.wechatOrderInfo.prepayid;
		req.nonceStr = orderDetailModelFetch.wechatOrderInfo.noncestr;
		req.timeStamp = orderDetailModelFetch.wechatOrderInfo.timestamp;
		req.packageValue = orderDetailModelFetch.wechatOrderInfo.packageX;
		req.sign = orderDetailModelFetch.wechatOrderInfo.sign;
		req.extData = "app data";
		api.sendReq(req);
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException
	{
		// The network-error view replaces the page only before content has been shown. A later
		// failing request leaves the loaded page in place.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT)
		{
			progressLayout.showNetError();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// AliPayActivity is opened with request code 1000, and its result 1001 is passed on so the
		// caller sees the same success code.
		if (requestCode == 1000 && resultCode == 1001)
		{
			setResult(1001);
			finish();
		}
		else if (data != null)
		{
			// Any other result that carries data is read as a pay_result string, compared without
			// regard to case. Success, fail and cancel each show a dialog; only success sends the
			// analytics event and finishes with 1001. Other strings do nothing.
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success"))
			{
				new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("支付成功了！").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
				{
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog)
					{
						String Name = PreferencesUtils.getString("NAME_UM");
						Map successPayMap = new HashMap();
						successPayMap.put("userid", Name);
						successPayMap.put("orderid", order_sn);
						successPayMap.put("item", order_id);
						successPayMap.put("amount", Double.valueOf(total_fee.replace("￥", "")));
						MobclickAgent.onEvent(mContext, "__finish_payment", successPayMap);
						sweetAlertDialog.dismissWithAnimation();
						setResult(1001);
						finish();
					}
				}).show();
			}
			else if (str.equalsIgnoreCase("fail"))
			{
				new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText("支付失败了").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
				{
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog)
					{
						sweetAlertDialog.dismissWithAnimation();
					}

				}).show();
			}
			else if (str.equalsIgnoreCase("cancel"))
			{
				new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("您取消了这次支付").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
				{
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog)
					{
						sweetAlertDialog.dismissWithAnimation();
					}
				}).show();
			}
		}
	}
}
