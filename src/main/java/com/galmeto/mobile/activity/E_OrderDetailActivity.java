/*
 * Shows one order, picked by the "order_id" intent extra, and lets the user pay, post a message
 * and download travel vouchers for it. onCreate binds every view into holder and hides the status
 * parts. If the id is not 0 it asks OrderDetailModelFetch for the order, and the fetch calls back
 * into OnMessageResponse. There the flag field tells an order-detail reply (1) from a message-post
 * reply (2), and a detail reply rebuilds the status, contact, price rows, messages, goods and
 * booking cells. A pay reply yields a tn that starts the payment plugin. Voucher downloads run
 * through messageHandler: message 7 starts one SaveTravelProofTool thread per voucher, and message
 * 8 counts them down until the last one finishes.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.model.FLIGHT_INFO;
import com.galmeto.mobile.model.GOOD_SERVICE;
import com.galmeto.mobile.model.HOTEL_INFO;
import com.galmeto.mobile.model.MY_MESSAGE;
import com.galmeto.mobile.model.ORDER_DETAIL_INFO;
import com.galmeto.mobile.model.PASSPORT_INFO;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.model.TRAVEL_PROOF_LIST;
import com.galmeto.mobile.modelfetch.OrderDetailModelFetch;
import com.galmeto.mobile.tool.LogUtil;
import com.galmeto.mobile.tool.SaveTravelProofTool;
import com.galmeto.mobile.viewcell.Trade_item_body_Cell;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BusinessResponse so OrderDetailModelFetch can deliver replies to OnMessageResponse.
 * doStartUnionPayPlugin, tn and mMode are not declared here and are inherited through
 * UPPayJARActivity.
 */
public class E_OrderDetailActivity extends UPPayJARActivity implements BusinessResponse {

	/**
	 * Set from the fetch on every order-detail reply and set back to null in onDestroy, so it
	 * holds the order most recently loaded by a live instance of this screen.
	 */
	public static ORDER_DETAIL_INFO static_order_detail_info;
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_order_detail);
		myDialog = new ProgressDialog(E_OrderDetailActivity.this);

		// getIntExtra returns 0 when the extra is absent, and 0 makes the fetch block below skip
		// the request entirely.
		order_id = getIntent().getIntExtra("order_id", 0);
		inflater = LayoutInflater.from(this);

		// Status views, prompts and the body start hidden. OnMessageResponse reveals them only
		// after an order arrives, and the body only once goods_list is non-null.
		holder.null_paView = this.findViewById(R.id.null_pager);
		holder.null_paView.setVisibility(View.GONE);
		holder.order_detail_body = (ScrollView) this.findViewById(R.id.order_detail_body);
		holder.order_detail_body.setVisibility(View.GONE);
		holder.status_title = (TextView) this.findViewById(R.id.status_title);
		holder.status_title.setVisibility(View.GONE);
		holder.status_str = (TextView) this.findViewById(R.id.status_str);
		holder.status_str.setVisibility(View.GONE);
		holder.improve_book_man_inform_text = (TextView) this.findViewById(R.id.improve_book_man_inform_text);
		holder.improve_book_man_inform_text.setVisibility(View.GONE);
		holder.to_buyer = (TextView) this.findViewById(R.id.to_buyer);
		holder.to_buyer.setVisibility(View.GONE);
		holder.first_button = (Button) this.findViewById(R.id.first_button);
		holder.first_button.setVisibility(View.GONE);
		holder.status_str_sub = (TextView) this.findViewById(R.id.status_str_sub);
		holder.status_str_sub.setVisibility(View.GONE);
		holder.modify_book_man_inform_button = (Button) this.findViewById(R.id.modify_book_man_inform_button);
		holder.modify_book_man_inform_button.setVisibility(View.GONE);
		// Sends the order id as a String with request code 1. onActivityResult reloads the order
		// whatever the request or result code, so edits made on that screen show up on return.
		holder.modify_book_man_inform_button.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(E_OrderDetailActivity.this,E_VisitorsInformFillActivity.class);
				intent.putExtra("order_id", String.valueOf(order_id));//点击修改预订人资料按钮
				startActivityForResult(intent, 1);
			}
		});

		holder.order_sn = (TextView) this.findViewById(R.id.order_sn);
		holder.cn_name = (TextView) this.findViewById(R.id.cn_name);
		holder.en_name = (TextView) this.findViewById(R.id.en_name);
		holder.passport_no = (TextView) this.findViewById(R.id.passport_no);
		holder.email = (TextView) this.findViewById(R.id.email);
		holder.mobile = (TextView) this.findViewById(R.id.mobile);
		holder.tel = (TextView) this.findViewById(R.id.tel);
		holder.qq = (TextView) this.findViewById(R.id.qq);
		holder.improve_book_man_inform_button = (Button) this.findViewById(R.id.improve_book_man_inform_button);
		holder.improve_book_man_inform_button.setVisibility(View.GONE);
		// Uses the same target screen as the modify button but request code 2. The reload in
		// onActivityResult does not distinguish the two codes.
		holder.improve_book_man_inform_button.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(E_OrderDetailActivity.this,E_VisitorsInformFillActivity.class);
				intent.putExtra("order_id", String.valueOf(order_id));
				startActivityForResult(intent, 2);
			}
		});
		holder.original_goods_price_text = (TextView) this.findViewById(R.id.original_goods_price_text);
		holder.save_total_text = (TextView) this.findViewById(R.id.save_total_text);
		holder.save_total = (LinearLayout) this.findViewById(R.id.save_total);
		holder.shipping_fee_text = (TextView) this.findViewById(R.id.shipping_fee_text);
		holder.shipping_fee = (LinearLayout) this.findViewById(R.id.shipping_fee);
		holder.discount_text = (TextView) this.findViewById(R.id.discount_text);
		holder.discount = (LinearLayout) this.findViewById(R.id.discount);
		holder.order_money_paid_text = (TextView) this.findViewById(R.id.order_money_paid_text);
		holder.order_money_paid = (LinearLayout) this.findViewById(R.id.order_money_paid);
		holder.other_order_money_paid_text = (TextView) this.findViewById(R.id.other_order_money_paid_text);
		holder.other_order_money_paid = (LinearLayout) this.findViewById(R.id.other_order_money_paid);
		holder.surplus_text = (TextView) this.findViewById(R.id.surplus_text);
		holder.surplus = (LinearLayout) this.findViewById(R.id.surplus);
		holder.integral_money_text = (TextView) this.findViewById(R.id.integral_money_text);
		holder.integral_money = (LinearLayout) this.findViewById(R.id.integral_money);
		holder.bonus_text = (TextView) this.findViewById(R.id.bonus_text);
		holder.bonus = (LinearLayout) this.findViewById(R.id.bonus);
		holder.order_amount = (TextView) this.findViewById(R.id.order_amount);
		holder.give_fund_total_text = (TextView) this.findViewById(R.id.give_fund_total_text);
		holder.give_fund_total = (LinearLayout) this.findViewById(R.id.give_fund_total);
		holder.pay = (FrameLayout) this.findViewById(R.id.pay);
		holder.wrap_my_message = (LinearLayout) this.findViewById(R.id.wrap_my_message);
		// Clears whatever children the layout inflates here, so that only messages from the
		// fetched order are listed.
		holder.wrap_my_message.removeAllViews();
		holder.msg_submit = (FrameLayout) this.findViewById(R.id.msg_submit);
		holder.msg_edit = (EditText) this.findViewById(R.id.msg_edit);
		// Empty input only shows a toast. Otherwise flag becomes 2 before saveMsg, so that the
		// reply is handled by the flag == 2 branch of OnMessageResponse and not rendered as an
		// order.
		holder.msg_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (holder.msg_edit.getText().toString().isEmpty()) {
					ToastView toast = new ToastView(E_OrderDetailActivity.this, "留言信息为空");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					flag = 2;
					orderDetailModelFetch.saveMsg(order_id,
							holder.msg_edit.getText().toString(), "0");
				}
			}
		});

		holder.service_list_contain = (LinearLayout) this.findViewById(R.id.service_list_contain);
		holder.service_list_contain.removeAllViews();
		holder.wrap_book_inform = (LinearLayout) this.findViewById(R.id.wrap_book_inform);
		holder.wrap_book_inform.setVisibility(View.GONE);
		holder.order_detail_book_inform_contain = (LinearLayout) this.findViewById(R.id.order_detail_book_inform_contain);
		holder.order_detail_book_inform_contain.removeAllViews();

		holder.wrap_g_m_order = (LinearLayout) this.findViewById(R.id.wrap_g_m_order);
		holder.wrap_g_order = (LinearLayout) this.findViewById(R.id.wrap_g_order);
		holder.wrap_g_order_text_button = (LinearLayout) this.findViewById(R.id.wrap_g_order_text_button);
		holder.g_order_detail_button = (Button) this.findViewById(R.id.g_order_detail_button);
		holder.g_order_detail_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				G_ReviseListDetailActivity.activityStart(
						E_OrderDetailActivity.this,
						Integer.valueOf(orderDetailModelFetch.order_detail_info.g_order_id));
			}
		});
		holder.wrap_m_order = (LinearLayout) this.findViewById(R.id.wrap_m_order);
		holder.m_order_button = (Button) this.findViewById(R.id.m_order_button);
		holder.m_order_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				G_ReviseEditActivity.activityStart(
						E_OrderDetailActivity.this, order_id);
			}
		});

		// Creating the fetch, registering this activity as listener and requesting the order must
		// happen in this order so the reply reaches OnMessageResponse. flag = 1 is set right after
		// the call, before any reply can be handled on this thread.
		if (order_id != 0) {
			orderDetailModelFetch = new OrderDetailModelFetch(this);
			orderDetailModelFetch.addResponseListener(this);
			orderDetailModelFetch.getOrderDetail(order_id);
			flag = 1;
		}

		//获取下载凭证的信息
		messageHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {	
				//下载Voucher
				if (msg.what == 7) {		
					Log.e("messageHandler下", "msg.what == 7");
					final ORDER_DETAIL_INFO order = (ORDER_DETAIL_INFO) msg.obj;
					final ArrayList<TRAVEL_PROOF_LIST> voucher_list = order.voucher_list;
					//主要是得到下載凭证的个数,方便停止读取框
					voucherNumber = voucher_list.size();
					if (voucherNumber == 0) {
						myDialog.cancel();
					}
					Log.e("messageHandler下", "voucherNumber.." + voucherNumber);
					for (int i = 0; i < voucher_list.size(); i++) {
						View myView = getLayoutInflater().inflate(R.layout.travel_proof, null);	
						// Each thread gets this handler, its own inflated travel_proof view, one
						// voucher and the whole order. With 3 vouchers, three threads start and
						// voucherNumber begins at 3.
						SaveTravelProofTool thread = new SaveTravelProofTool(messageHandler,myView, voucher_list.get(i),order);
						Log.e("Voucher下载", "第" + i);
						thread.start();
					}
				}

				if(msg.what == 8){
					Log.e("Voucher下载", "下载完成 msg.what == 8");
					// Counts down once per finished voucher. For 3 vouchers the count goes 3 to 2
					// to 1 to 0, and only at 0 does the success toast run.
					voucherNumber--;
					if(voucherNumber == 0){
						// Duration 0 is Toast.LENGTH_SHORT. The path shown is the external storage
						// directory followed by /galmeto/myproof/.
						Toast.makeText(E_OrderDetailActivity.this, "下载成功\n"+Environment.getExternalStorageDirectory()+"/galmeto/myproof/", 0).show();
						E_MyProofActivity.activityStart(E_OrderDetailActivity.this);
						ORDER_DETAIL_INFO order = (ORDER_DETAIL_INFO) msg.obj;
						// msg.obj here is the order passed along by the thread. Its downloadStatus
						// is reset to false once every voucher has been reported.
						order.downloadStatus = false;
						myDialog.cancel();
					}

				}
			}
		};	
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads the order after any child screen returns. The reply is routed by flag, which is
		// 1 unless a message post is still waiting for its answer.
		orderDetailModelFetch.getOrderDetail(order_id);
		
	}


	/*
	 * 初始化
	 */
	private void init() {
		// Shows the action bar with an up arrow; onOptionsItemSelected maps that arrow
		// (android.R.id.home) to finish().
		ActionBar actionBar = getActionBar();
		actionBar.show();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("订单详情");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item1) {
		// Handle item selection
		switch (item1.getItemId()) {
		// 點擊返回的鍵
		case android.R.id.home:
			// Closes this screen, returning to whatever activity started it.
			this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item1);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared static order under the class lock when this screen is destroyed.
		synchronized (E_OrderDetailActivity.class) {
			static_order_detail_info = null;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen's resume to the Umeng analytics library; onPause sends the matching
		// pause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 0 until a request is made, 1 while order-detail replies are expected, 2 while a message post
	 * is waiting for its reply.
	 */
	private int flag = 0;
	private OrderDetailModelFetch orderDetailModelFetch;
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private int order_id;
	/**
	 * Vouchers still downloading. Set by message 7 and decremented by each message 8.
	 */
	private int voucherNumber;
	public Handler messageHandler;
	public ProgressDialog myDialog;
	private String tag = E_OrderDetailActivity.class.getSimpleName();

	/**
	 * Holds every view looked up in onCreate, so that OnMessageResponse and the click listeners
	 * can update them on each reload without searching again.
	 */
	private class ViewHolder {
		private View null_paView;
		private ScrollView order_detail_body;
		private TextView status_title;
		private TextView status_str;
		private TextView status_str_sub;
		private TextView improve_book_man_inform_text;
		private TextView to_buyer;
		private Button first_button;
		private Button modify_book_man_inform_button;
		private ImageView back;
		private TextView order_sn;
		private TextView cn_name;
		private TextView en_name;
		private TextView passport_no;
		private TextView email;
		private TextView mobile;
		private TextView tel;
		private TextView qq;
		private Button improve_book_man_inform_button;
		private TextView original_goods_price_text;
		private LinearLayout save_total;
		private TextView save_total_text;
		private LinearLayout shipping_fee;
		private TextView shipping_fee_text;
		private LinearLayout discount;
		private TextView discount_text;
		private LinearLayout order_money_paid;
		private TextView order_money_paid_text;
		private LinearLayout other_order_money_paid;
		private TextView other_order_money_paid_text;
		private LinearLayout surplus;
		private TextView surplus_text;
		private LinearLayout integral_money;
		private TextView integral_money_text;
		private LinearLayout bonus;
		private TextView bonus_text;
		private TextView order_amount;
		private TextView give_fund_total_text;
		private LinearLayout give_fund_total;
		private FrameLayout pay;
		private LinearLayout wrap_my_message;
		private FrameLayout msg_submit;
		private EditText msg_edit;
		private LinearLayout service_list_contain;
		private LinearLayout wrap_book_inform;
		private LinearLayout order_detail_book_inform_contain;
		private LinearLayout wrap_g_m_order;
		private LinearLayout wrap_g_order;
		private LinearLayout wrap_g_order_text_button;
		private Button g_order_detail_button;
		private LinearLayout wrap_m_order;
		private Button m_order_button;
	}

	public final ViewHolder holder = new ViewHolder();

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Both order-detail replies and message-post replies are handled under this URL, and flag
		// chooses between them.
		if (url.endsWith(ProtocolConst.ORDER_INFO)) {
			LogUtil.e(tag, "jo = " + jo.toString());
			if (flag == 1) {
				final ORDER_DETAIL_INFO order_detail_info = orderDetailModelFetch.order_detail_info;

				static_order_detail_info = orderDetailModelFetch.order_detail_info;

				// A null goods_list shows the empty page and stops, leaving every other view as it
				// was.
				if (order_detail_info.goods_list == null) {
					holder.null_paView.setVisibility(View.VISIBLE);
					holder.order_detail_body.setVisibility(View.GONE);
					return;
				} else {
					holder.null_paView.setVisibility(View.GONE);
					holder.order_detail_body.setVisibility(View.VISIBLE);
				}

				if (!order_detail_info.status_title.isEmpty()) {
					holder.status_title.setVisibility(View.VISIBLE);
					holder.status_title.setText(Html.fromHtml(order_detail_info.status_title));
				} else {
					holder.status_title.setVisibility(View.GONE);
				}
				if (!order_detail_info.status_str.isEmpty()) {
					holder.status_str.setVisibility(View.VISIBLE);
					holder.status_str_sub.setVisibility(View.VISIBLE);
					LogUtil.e(tag, "order_detail_info.status_str = " + order_detail_info.status_str);

					// Html.fromHtml turns markup into plain text with line breaks. The text is
					// split on blank lines into a main line and a sub line, e.g.
					// "Paid\n\nAwaiting" gives "Paid" and "Awaiting". Text with only single line
					// breaks yields one piece, which all goes to status_str.
					String strString = Html.fromHtml(order_detail_info.status_str).toString();
					if(strString.contains("\n")){
						String[] strStrubg_array = strString.split("\n\n");
						holder.status_str.setText(strStrubg_array[0]);
						if (strStrubg_array.length > 1) {
							holder.status_str_sub.setText(strStrubg_array[1]);
						}
					} else {
						holder.status_str.setText(strString);
					}
				} else {
					holder.status_str.setVisibility(View.GONE);
					holder.status_str_sub.setVisibility(View.GONE);
				}
				// The same test (guest_info_is_input is 0 and order_status_int is not 2) also
				// drives improve_book_man_inform_button below. The modify button uses the opposite
				// guest_info_is_input test. order_status_int is a String and must parse as an
				// integer.
				if (order_detail_info.guest_info_is_input == 0
						&& Integer.parseInt(order_detail_info.order_status_int) != 2) {
					holder.improve_book_man_inform_text.setVisibility(View.VISIBLE);
					holder.improve_book_man_inform_text.setText("您的预订人信息还没有完善，这是十分重要的信息，请及时在下侧补充！");
				} else {
					holder.improve_book_man_inform_text.setVisibility(View.GONE);
				}
				// order_status_int 2 shows to_buyer and, through the checks above and below, hides
				// both booker prompts and the modify button.
				if (2 == Integer.parseInt(order_detail_info.order_status_int)) {
					holder.to_buyer.setVisibility(View.VISIBLE);
					holder.to_buyer.setText(order_detail_info.to_buyer);
				} else {
					holder.to_buyer.setVisibility(View.GONE);
				}
				// status picks the single action button: 2 gives online payment; 3 with a
				// non-empty wait_update_goods gives info completion; the range above 4 and below 6
				// (5 for an integer status) gives voucher download; anything else hides it. Each
				// reload replaces the previous listener.
				if (2 == order_detail_info.status) {
					holder.first_button.setVisibility(View.VISIBLE);
					holder.first_button.setText("在线支付");
					holder.first_button.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							orderDetailModelFetch.orderPay(Integer.valueOf(orderDetailModelFetch.order_detail_info.order_id));
						}
					});
				}
				else if (3 == order_detail_info.status && order_detail_info.wait_update_goods.length() != 0) {
					holder.first_button.setVisibility(View.VISIBLE);
					holder.first_button.setText("完善信息");
					holder.first_button.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(E_OrderDetailActivity.this,E_ImproveBookInformActivity.class);
							intent.putExtra("order_id", String.valueOf(order_id));
							startActivityForResult(intent, 2);
						}
					});
				} 
				else if (order_detail_info.status > 4 && order_detail_info.status < 6) {
					holder.first_button.setVisibility(View.VISIBLE);
					holder.first_button.setText("下载出游凭证");
					holder.first_button.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							// Reads the order from the fetch at click time, so a reload between
							// render and click is taken into account.
							final ORDER_DETAIL_INFO order = orderDetailModelFetch.order_detail_info;
							Message msg = Message.obtain();
							msg.what = 7;
							msg.obj = order;
							messageHandler.sendMessage(msg);
							// sendMessage only queues message 7, and this click runs on the main
							// thread, so the dialog is already showing when the handler starts. A
							// zero-voucher order can then cancel it there.
							myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//圆形进度条
							myDialog.setTitle("下载出游凭证");
							myDialog.setMessage("正在努力下载您的出游凭证,请给小七一点时间...");
							myDialog.setIcon(R.drawable.app_logo);
							myDialog.setCancelable(true);
							myDialog.show();
						}
					});
				} else {
					holder.first_button.setVisibility(View.GONE);
				}


				if (order_detail_info.guest_info_is_input != 0
						&& Integer.parseInt(order_detail_info.order_status_int) != 2) {
					holder.modify_book_man_inform_button.setVisibility(View.VISIBLE);
				} else {
					holder.modify_book_man_inform_button.setVisibility(View.GONE);
				}
				holder.order_sn.setText(order_detail_info.order_sn);
				holder.cn_name.setText(order_detail_info.cn_name);
				holder.en_name.setText(order_detail_info.en_name);
				holder.passport_no.setText(order_detail_info.passport_no);
				holder.email.setText(order_detail_info.email);
				holder.mobile.setText(order_detail_info.mobile);
				holder.tel.setText(order_detail_info.tel);
				holder.qq.setText(order_detail_info.qq);
				if (order_detail_info.guest_info_is_input == 0
						&& Integer.parseInt(order_detail_info.order_status_int) != 2) {
					holder.improve_book_man_inform_button.setVisibility(View.VISIBLE);
				} else {
					holder.improve_book_man_inform_button.setVisibility(View.GONE);
				}
				holder.original_goods_price_text.setText(order_detail_info.original_goods_price_formated);
				// These amounts are Strings parsed with Float.valueOf, which throws
				// NumberFormatException on non-numeric text. Savings, discount and bonus rows
				// appear only for values above 0.
				if (Float.valueOf(order_detail_info.save_total).floatValue() > 0) {
					holder.save_total.setVisibility(View.VISIBLE);
					holder.save_total_text.setText("-"+ order_detail_info.format_save_total);
				} else {
					holder.save_total.setVisibility(View.GONE);
				}
				if (Float.valueOf(order_detail_info.shipping_fee).floatValue() > 0) {
					holder.shipping_fee.setVisibility(View.VISIBLE);
					holder.shipping_fee_text.setText("+"+ order_detail_info.formated_shipping_fee);
				} else {
					holder.shipping_fee.setVisibility(View.GONE);
				}
				if (Float.valueOf(order_detail_info.discount).floatValue() > 0) {
					holder.discount.setVisibility(View.VISIBLE);
					holder.discount_text.setText("-"+ order_detail_info.formated_discount);
				} else {
					holder.discount.setVisibility(View.GONE);
				}
				// Paid amounts also show when negative beyond -0.005. For example -0.01 shows the
				// row, but -0.001 or 0 hides it. Shown amounts are prefixed with "-".
				if (Float.valueOf(order_detail_info.money_paid).floatValue() > 0 || Float.valueOf(order_detail_info.money_paid).floatValue() < -0.005) {
					holder.order_money_paid.setVisibility(View.VISIBLE);
					holder.order_money_paid_text.setText("-"+ order_detail_info.formated_money_paid);
				} else {
					holder.order_money_paid.setVisibility(View.GONE);
				}
				if (Float.valueOf(order_detail_info.other_money_paid).floatValue() > 0 || Float.valueOf(order_detail_info.other_money_paid).floatValue() < -0.005) {
					holder.other_order_money_paid.setVisibility(View.VISIBLE);
					holder.other_order_money_paid_text.setText("-"
							+ order_detail_info.formated_other_money_paid);
				} else {
					holder.other_order_money_paid.setVisibility(View.GONE);
				}
				if (Float.valueOf(order_detail_info.surplus).floatValue() > 0 || Float.valueOf(order_detail_info.surplus).floatValue() < -0.005) {
					holder.surplus.setVisibility(View.VISIBLE);
					holder.surplus_text.setText("-"+ order_detail_info.formated_surplus);
				} else {
					holder.surplus.setVisibility(View.GONE);
				}
				if (Float.valueOf(order_detail_info.integral_money).floatValue() > 0 || Float.valueOf(order_detail_info.integral_money).floatValue() < -0.005) {
					holder.integral_money.setVisibility(View.VISIBLE);
					holder.integral_money_text.setText("-"
							+ order_detail_info.formated_integral_money);
				} else {
					holder.integral_money.setVisibility(View.GONE);
				}
				if (Float.valueOf(order_detail_info.bonus).floatValue() > 0) {
					holder.bonus.setVisibility(View.VISIBLE);
					holder.bonus_text.setText("-"+ order_detail_info.formated_bonus);
				} else {
					holder.bonus.setVisibility(View.GONE);
				}
				holder.order_amount.setText(order_detail_info.formated_order_amount);
				// For order_status_int 2 or 3 the fund row is hidden. For other values only its
				// text is set, and its visibility is left unchanged.
				if (Integer.parseInt(order_detail_info.order_status_int) == 2
						|| Integer.parseInt(order_detail_info.order_status_int) == 3) {
					holder.give_fund_total.setVisibility(View.GONE);
				} else {
					holder.give_fund_total_text.setText(order_detail_info.give_fund_total);
				}
				// Payment is wired only when order_status_int is above 0 and not 2 and
				// order_amount is above 0. For example an amount of "0.00" hides the pay area.
				if (Integer.parseInt(order_detail_info.order_status_int) > 0
						&& Integer.parseInt(order_detail_info.order_status_int) != 2
						&& Float.valueOf(order_detail_info.order_amount).floatValue() > 0) {
					holder.pay.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							orderDetailModelFetch.orderPay(Integer.valueOf(orderDetailModelFetch.order_detail_info.order_id));
						}
					});
				} else {
					holder.pay.setVisibility(View.GONE);
				}
				final ArrayList<MY_MESSAGE> message_list = order_detail_info.message_list;
				// Cleared before rebuilding, so a reload after posting a message does not
				// duplicate earlier entries.
				holder.wrap_my_message.removeAllViews();
				int i = 0;
				for (i = 0; i < message_list.size(); i++) {
					MY_MESSAGE message = message_list.get(i);
					View message_cell = inflater.inflate(R.layout.e_order_detail_my_message_cell, null);
					TextView msg_content = (TextView) message_cell.findViewById(R.id.msg_content);
					TextView msg_type_time = (TextView) message_cell.findViewById(R.id.msg_type_time);
					holder.wrap_my_message.addView(message_cell);
					msg_content.setText(message.msg_content);
					// Each entry shows its content plus type and time joined with "@".
					msg_type_time.setText(message.msg_type + "@"	+ message.msg_time);
				}
				ArrayList<GOOD_SERVICE> goods_list = orderDetailModelFetch.order_detail_info.goods_list;
				holder.service_list_contain.removeAllViews();
				for (i = 0; i < goods_list.size(); i++) {
					GOOD_SERVICE goods = goods_list.get(i);
					// The service_list_cell layout root must be a Trade_item_body_Cell or this
					// cast fails. goods_id is kept on the view so one listener shape can read the
					// tapped item's id back from the view.
					final Trade_item_body_Cell service_list_cell = (Trade_item_body_Cell) inflater.inflate(R.layout.service_list_cell,null);
					
					service_list_cell.goods_id = goods.goods_id;
					service_list_cell.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Trade_item_body_Cell view = (Trade_item_body_Cell) arg0;
							Intent it = new Intent(E_OrderDetailActivity.this,B_ProductDetailActivity.class);
							it.putExtra("good_id",	Integer.parseInt(view.goods_id));
							startActivity(it);
						}
					});
					holder.service_list_contain.addView(service_list_cell);

					// Separators go only between items: 3 goods give cell, line, cell, line, cell.
					if (i < goods_list.size() - 1) {
						View line_solid = inflater.inflate(R.layout.line_solid, null);
						holder.service_list_contain.addView(line_solid);
					}

					ImageView image = (ImageView) service_list_cell.findViewById(R.id.goods_thumb_image);
					// The image preference and network type are read for every item. Each branch
					// then makes the same displayImage call with LordavexApp.options.
					shared = getSharedPreferences("userInfo", 0);
					editor = shared.edit();
					String imageType = shared.getString("imageType","mind");

					if (imageType.equals("high")) {
						imageLoader.displayImage(goods_list.get(i).img,	image, LordavexApp.options);
					} else if (imageType.equals("low")) {
						imageLoader.displayImage(goods_list.get(i).img,	image, LordavexApp.options);
					} else {
						String netType = shared.getString("netType", "wifi");
						if (netType.equals("wifi")) {
							imageLoader.displayImage(goods_list.get(i).img,	image, LordavexApp.options);
						} else {
							imageLoader.displayImage(goods_list.get(i).img, image, LordavexApp.options);
						}
					}
					TextView goods_name_text = (TextView) service_list_cell.findViewById(R.id.goods_name_text);
					goods_name_text.setText(goods.goods_name);
					TextView svr_date_text = (TextView) service_list_cell.findViewById(R.id.svr_date_text);
					svr_date_text.setText(goods.svr_date);
					TextView goods_attr_text = (TextView) service_list_cell.findViewById(R.id.goods_attr_text);
					if (goods.goods_attr.isEmpty()) {
						goods_attr_text.setVisibility(View.GONE);
					} else {
						// Drops the last character of goods_attr, so a 5-character value shows its
						// first 4. An empty value hides the field instead, which also avoids
						// substring(0, -1).
						goods_attr_text.setText(goods.goods_attr.substring(
								0, goods.goods_attr.length() - 1));
					}
					TextView goods_number = (TextView) service_list_cell.findViewById(R.id.goods_number);
					goods_number.setText(String.valueOf(goods.goods_number));
					TextView subtotal_text = (TextView) service_list_cell.findViewById(R.id.subtotal_text);
					subtotal_text.setText(goods.subtotal);
					TextView opt_status = (TextView) service_list_cell.findViewById(R.id.opt_status);
					// opt_status "0" and "1" get their labels; any other value leaves the layout's
					// own text.
					if (goods.opt_status.equals("0")) {
						opt_status.setText("正常");
					} else if (goods.opt_status.equals("1")) {
						opt_status.setText("取消");
					}
				}
				final ArrayList<GOOD_SERVICE> book_inform_goods_list = goods_list;
				holder.order_detail_book_inform_contain.removeAllViews();
				boolean is_book_inform = false;
				for (i = 0; i < book_inform_goods_list.size(); i++) {
					GOOD_SERVICE goods = book_inform_goods_list.get(i);
					// Goods with no hotel, flight or passport entries get no booking cell. Any
					// non-empty list creates one and makes the booking section visible below.
					if (book_inform_goods_list.get(i).hotel_info_list.size() == 0
							&& book_inform_goods_list.get(i).flight_info_list
							.size() == 0
							&& book_inform_goods_list.get(i).passport_info_list
							.size() == 0) {
					} else {
						is_book_inform = true;
						View e_order_detail_book_inform_cell = inflater.inflate(R.layout.e_order_detail_book_inform_cell, null);
						holder.order_detail_book_inform_contain.addView(e_order_detail_book_inform_cell);
						TextView goods_name_text = (TextView) e_order_detail_book_inform_cell.findViewById(R.id.goods_name_text);
						goods_name_text.setText(goods.goods_name);
						TextView svr_date_text = (TextView) e_order_detail_book_inform_cell.findViewById(R.id.svr_date_text);
						svr_date_text.setText(goods.svr_date);
						LinearLayout book_inform_contain = (LinearLayout) e_order_detail_book_inform_cell.findViewById(R.id.book_inform_contain);
						int j = 0;
						for (j = 0; j < goods.hotel_info_list.size(); j++) {
							HOTEL_INFO hotel_info = goods.hotel_info_list.get(j);
							View e_order_detail_hotel_inform_cell = inflater.inflate(R.layout.e_order_detail_hotel_inform_cell, null);

							TextView hotel = (TextView) e_order_detail_hotel_inform_cell.findViewById(R.id.hotel);
							hotel.setText(hotel_info.hotel);
							TextView hotel_add = (TextView) e_order_detail_hotel_inform_cell.findViewById(R.id.hotel_add);
							hotel_add.setText(hotel_info.hotel_add);
							TextView hotel_tel = (TextView) e_order_detail_hotel_inform_cell.findViewById(R.id.hotel_tel);
							hotel_tel.setText(hotel_info.hotel_tel);

							book_inform_contain.addView(e_order_detail_hotel_inform_cell);

						}
						for (j = 0; j < goods.flight_info_list.size(); j++) {
							FLIGHT_INFO flight_info = goods.flight_info_list.get(j);
							View e_order_detail_flight_inform_cell = inflater.inflate(R.layout.e_order_detail_flight_inform_cell, null);

							TextView flight = (TextView) e_order_detail_flight_inform_cell.findViewById(R.id.flight);
							flight.setText(flight_info.flight);
							TextView start_time = (TextView) e_order_detail_flight_inform_cell.findViewById(R.id.start_time);
							start_time.setText(flight_info.formated_start_time);
							TextView arrival_time = (TextView) e_order_detail_flight_inform_cell.findViewById(R.id.arrival_time);
							arrival_time.setText(flight_info.formated_arrival_time);

							book_inform_contain.addView(e_order_detail_flight_inform_cell);

						}
						for (j = 0; j < goods.passport_info_list.size(); j++) {
							PASSPORT_INFO passport_info = goods.passport_info_list.get(j);
							View e_order_detail_passport_inform_cell = inflater.inflate(R.layout.e_order_detail_passport_inform_cell, null);

							TextView sex = (TextView) e_order_detail_passport_inform_cell.findViewById(R.id.sex);
							// sex "1" and "2" map to the two labels; other values leave the field
							// untouched.
							if (passport_info.sex.equals("1")) {
								sex.setText("男");
							}
							if (passport_info.sex.equals("2")) {
								sex.setText("女");
							}
							TextView brith_date = (TextView) e_order_detail_passport_inform_cell.findViewById(R.id.brith_date);
							brith_date.setText(passport_info.brith_date);
							TextView passport_no = (TextView) e_order_detail_passport_inform_cell.findViewById(R.id.passport_no);
							passport_no.setText(passport_info.passport_no);
							TextView en_name = (TextView) e_order_detail_passport_inform_cell.findViewById(R.id.en_name);
							en_name.setText(passport_info.en_name);
							TextView cn_name = (TextView) e_order_detail_passport_inform_cell.findViewById(R.id.cn_name);
							cn_name.setText(passport_info.cn_name);

							book_inform_contain.addView(e_order_detail_passport_inform_cell);

						}
					}
				}
				if (is_book_inform) {
					holder.wrap_book_inform.setVisibility(View.VISIBLE);
				} else {
					holder.wrap_book_inform.setVisibility(View.GONE);
				}
				holder.wrap_g_m_order.setVisibility(View.VISIBLE);
				// With both linked ids empty both rows are hidden. Otherwise the g row shows and
				// its button row appears when g_order_id is non-empty. wrap_m_order is hidden in
				// both branches.
				if (order_detail_info.g_order_id.isEmpty() && order_detail_info.t_order_id.isEmpty()) {
					holder.wrap_m_order.setVisibility(View.GONE);
					holder.wrap_g_order.setVisibility(View.GONE);
				} else {
					holder.wrap_m_order.setVisibility(View.GONE);
					holder.wrap_g_order.setVisibility(View.VISIBLE);

					if (!order_detail_info.g_order_id.isEmpty()) {
						holder.wrap_g_order_text_button.setVisibility(View.VISIBLE);
					}
				}

			} else if (flag == 2) {
				// Reply to a message post. On success the lists are cleared and flag goes back to
				// 1 before the reload, so the next ORDER_INFO reply is rendered as an order, and
				// the input is emptied. On failure flag also returns to 1 and a toast is shown.
				STATUS responseStatus = STATUS.fromJson(jo
						.optJSONObject("status"));
				if (responseStatus.succeed == 1) {
					holder.service_list_contain.removeAllViews();
					holder.order_detail_book_inform_contain.removeAllViews();
					holder.wrap_my_message.removeAllViews();

					flag = 1;
					orderDetailModelFetch.getOrderDetail(order_id);
					holder.msg_edit.setText("");
					holder.msg_edit.clearFocus();
				} else {
					flag = 1;
					ToastView toast = new ToastView(this, "留言提交失败");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		}
		else if (url.endsWith(ProtocolConst.ORDER_PAY)) {
			JSONObject js_data;
			// Reset first so a failed pay reply cannot reuse a tn from an earlier payment. tn is
			// set only when status.succeed is 1.
			tn = null;
			try {
				STATUS responseStatus = STATUS.fromJson(jo.optJSONObject("status"));
				if(responseStatus.succeed == 1){
					js_data = jo.optJSONObject("data");
					tn = js_data.optString("tn");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			//拿到TN后启动银联支付插件
			if (tn != null) {
				// Starts the payment plugin with the server's tn and the inherited mMode; nothing
				// happens when no tn was received.
				doStartUnionPayPlugin(this, tn, mMode);
			}
		}
	}
}
