/*
 * Shows the details of one revised order. onCreate reads the revise order id from the launching
 * Intent, builds the views, registers itself as listener on a ReviseOrderModelFetch and requests
 * the detail. When OnMessageResponse gets the REVISE_ORDER reply, setData reads reviseorder_detail
 * from the fetch object and fills in the header, a note on the price difference, an action log and
 * one cell per revised item. In each cell, views suffixed "a" get the revised values and views
 * suffixed "b" get the original ones. Confirming the stop dialog sets stopStatus, so the next
 * REVISE_ORDER reply finishes the screen with result 1001 instead of redrawing it.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.FLIGHT_INFO;
import com.lordavex.android.model.HOTEL_INFO;
import com.lordavex.android.model.PASSPORT_INFO;
import com.lordavex.android.model.REVISE_DETAIL_GOODS_LIST;
import com.lordavex.android.modelfetch.ReviseOrderModelFetch;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own BusinessResponse, so the fetch object created in initModelFetch calls back
 * OnMessageResponse and OnNetWorkError here.
 */
public class ReviseOrderDetailActivity extends BaseActivity implements
		BusinessResponse {

	/**
	 * After a successful request this holds the parsed reviseorder_detail. setData, the stop
	 * confirmation and the check-order button all read from it, so they depend on a response
	 * having arrived.
	 */
	private ReviseOrderModelFetch reviseOrderModelFetch;
	/**
	 * Taken from the "revise_order_id" extra and sent unchanged with the first request and with
	 * every reload.
	 */
	private String revise_order_id;
	private TextView cancel_bt;
	private TextView money_remark;
	private TextView revise_order_number;
	private TextView order_number;
	private TextView status;
	private TextView money;
	private TextView check_order_btn;
	private LinearLayout revise_goods_list;
	private LinearLayout log_list;
	private ProgressLayout progressLayout;
	/**
	 * True only between confirming the stop dialog and the next REVISE_ORDER response. It turns
	 * that response from a redraw into finishing with result 1001.
	 */
	private Boolean stopStatus = false;

	/**
	 * activity跳转
	 */
	public static void activityStart(Context context, int returnCode,
			String revise_order_id) {
		// The cast below requires the context to be an Activity; any other Context throws
		// ClassCastException. The caller later receives onActivityResult with returnCode, and with
		// result 1001 after a stop.
		Intent thisIntent = new Intent(context, ReviseOrderDetailActivity.class);
		thisIntent.putExtra("revise_order_id", revise_order_id);
		((Activity) context).startActivityForResult(thisIntent, returnCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initActionBar and initView look up views by id.
		setContentView(R.layout.activity_revise_order_detail);
		// The id has to be read before getDataFromInternet sends it.
		initIntent();
		initActionBar();
		initView();
		// The listener is registered before the first request so that its reply reaches
		// OnMessageResponse.
		initModelFetch();
		getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
	}

	/**
	 * 网络请求
	 */
	private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
		// The dialog comes from the caller. Both the first load and the reload button build a new
		// one with getSweetAlertDialog.
		reviseOrderModelFetch.fetchOrderDetail(revise_order_id,
				sweetAlertDialog);
	}

	private void initModelFetch() {
		reviseOrderModelFetch = new ReviseOrderModelFetch(this);
		reviseOrderModelFetch.addResponseListener(this);
	}

	private void initView() {
		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		// The progress state stays until OnMessageResponse calls showContent or OnNetWorkError
		// shows the error view.
		progressLayout.showProgress();

		TextView reload = (TextView) findViewById(R.id.reload);
		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Resends the same detail request; a successful reply goes through setData again.
				getDataFromInternet(SweetAlertDialog
						.getSweetAlertDialog(ReviseOrderDetailActivity.this));
			}
		});
		cancel_bt = (TextView) findViewById(R.id.cancel_bt);
		cancel_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new SweetAlertDialog(ReviseOrderDetailActivity.this,
						SweetAlertDialog.WARNING_TYPE)
						.setTitleText("提示")
						.setContentText("确定终止改订？")
						.showCancelButton(true)
						.setCancelText("取消")
						.setConfirmText("确定")
						.setCancelClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(
											SweetAlertDialog sweetAlertDialog) {
										sweetAlertDialog.dismissWithAnimation();
									}
								})
						.setConfirmClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(
											SweetAlertDialog sweetAlertDialog) {
										sweetAlertDialog.dismissWithAnimation();
										// Set before stopEdit is sent so that OnMessageResponse
										// treats the reply as the end of the stop rather than as
										// fresh detail data.
										stopStatus = true;
										// Sends g_order_id from the loaded detail, not the
										// revise_order_id taken from the Intent.
										reviseOrderModelFetch
												.stopEdit(
														reviseOrderModelFetch.reviseorder_detail.g_order_id,
														SweetAlertDialog
																.getSweetAlertDialog(ReviseOrderDetailActivity.this));
									}
								}).show();
			}
		});

		money_remark = (TextView) findViewById(R.id.money_remark);
		revise_order_number = (TextView) findViewById(R.id.revise_order_number);
		order_number = (TextView) findViewById(R.id.order_number);
		status = (TextView) findViewById(R.id.status);
		money = (TextView) findViewById(R.id.money);
		check_order_btn = (TextView) findViewById(R.id.check_order_btn);
		check_order_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the plain order for order_id of the loaded detail, using request code
				// 1000.
				OrderDetailActivity
						.startActivityForResult(
								ReviseOrderDetailActivity.this,
								1000,
								reviseOrderModelFetch.reviseorder_detail.order_id);
			}
		});
		revise_goods_list = (LinearLayout) findViewById(R.id.revise_goods_list);
		log_list = (LinearLayout) findViewById(R.id.log_list);
	}

	/**
	 * 初始化Intent
	 */
	private void initIntent() {
		Intent thisIntent = getIntent();
		// finish() only marks the activity to close. onCreate still goes on with the later init
		// steps and the request.
		if (thisIntent == null) {
			finish();
		} else {
			revise_order_id = thisIntent.getStringExtra("revise_order_id");
			if (StringUtils.isBlank(revise_order_id))
				finish();
		}
	}

	private void initActionBar() {
		((TextView) findViewById(R.id.title)).setText("改订单详情");
		// Tapping the logo closes the screen without calling setResult.
		findViewById(R.id.logoLayout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ReviseOrderDetailActivity.this.finish();
					}
				});
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean fromCache)
			throws JSONException {
		// Replies for any other URL are ignored.
		if (url.equals(UrlConst.REVISE_ORDER)) {
			if (stopStatus) {
				stopStatus = false;
				// 1001 tells the activity that started this one through activityStart that the
				// revision was stopped.
				setResult(1001);
				finish();
			} else {
				setData();
				progressLayout.showContent();
			}
		}
	}

	@Override
	public void OnNetWorkError(int errorEventCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) throws JSONException {
		// Once content is shown, a later failure, such as a failed stop request, leaves the loaded
		// data on screen instead of replacing it with the error view.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT)
			progressLayout.showNetError();
	}

	private void setData() {
		// parseInt throws NumberFormatException for a null or non-numeric status. Any value other
		// than 0 hides the stop button.
		if (Integer
				.parseInt(reviseOrderModelFetch.reviseorder_detail.modify_status) == 0)// modify_status 为 0 时显示终止按钮
		{
			cancel_bt.setVisibility(View.VISIBLE);
		} else {
			cancel_bt.setVisibility(View.GONE);
		}

		revise_order_number
				.setText(reviseOrderModelFetch.reviseorder_detail.g_order_sn);

		order_number
				.setText(reviseOrderModelFetch.reviseorder_detail.order_sn);

		status.setText(reviseOrderModelFetch.reviseorder_detail.g_order_status);

		// Shows the raw server string; the same field is parsed again below to choose the note.
		money.setText("￥"
				+ reviseOrderModelFetch.reviseorder_detail.diff_total_bak);

		// The sign picks the note. For example, "120" gives "您需要再支付120.0元…" because concatenating
		// a double prints 120.0. "-50" with pay_status 0 says the amount due drops by 50.0, and
		// with any other pay_status it says 50.0 will be refunded. Exactly 0 hides the note.
		double diff_total_bak = Double
				.parseDouble(reviseOrderModelFetch.reviseorder_detail.diff_total_bak);

		// 判断转账金额提示的显示
		if (diff_total_bak > 0) {
			money_remark.setVisibility(View.VISIBLE);
			money_remark.setText("您需要再支付" + diff_total_bak + "元，实际金额按最终确定为准");
		} else if (diff_total_bak < 0) {
			// pay_status is parsed only when the difference is negative, so its format matters
			// only in that case.
			if (Integer
					.parseInt(reviseOrderModelFetch.reviseorder_detail.pay_status) == 0) {// 如果订单支付状态为0未支付，则应付订单金额减少
				money_remark.setVisibility(View.VISIBLE);
				money_remark.setText("您的订单应付金额将减少"
						+ Math.abs(diff_total_bak) + "元，实际金额按最终确定为准");
			} else {
				money_remark.setVisibility(View.VISIBLE);
				money_remark.setText("七洲网将退还" + Math.abs(diff_total_bak)
						+ "元给您，实际金额按最终确定为准");
			}
		} else {
			money_remark.setVisibility(View.GONE);
		}
		LayoutInflater mInflater = LayoutInflater.from(this);
		// 日志
		int actListNum = reviseOrderModelFetch.reviseorder_detail.act_list
				.size();
		// A divider follows every entry but the last. For example, 3 entries add 5 child views and
		// 0 entries add nothing.
		for (int i = 0; i < actListNum; i++) {
			View logListView = mInflater.inflate(R.layout.log_list_cell, null);
			View lineView = mInflater.inflate(R.layout.line, null);

			TextView log_time = (TextView) logListView
					.findViewById(R.id.log_time);
			TextView log_status = (TextView) logListView
					.findViewById(R.id.log_status);
			TextView log_remarks = (TextView) logListView
					.findViewById(R.id.log_remarks);
			log_time.setText(reviseOrderModelFetch.reviseorder_detail.act_list
					.get(i).action_time);

			log_status
					.setText(reviseOrderModelFetch.reviseorder_detail.act_list
							.get(i).modify_status);
			log_remarks
					.setText(reviseOrderModelFetch.reviseorder_detail.act_list
							.get(i).action_note_to_guest);

			log_list.addView(logListView);
			if (i != actListNum - 1)
				log_list.addView(lineView);

		}

		// 改订商品list
		int goodsNum = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list
				.size();
		// Each cell holds paired rows for flights, hotels, passports, quantity, service date and
		// attributes, and each pair is hidden or filled on its own.
		for (int i = 0; i < goodsNum; i++) {
			View goodsListView = mInflater.inflate(
					R.layout.revise_detail_goods_cell, null);
			TextView project_name = (TextView) (goodsListView
					.findViewById(R.id.project_name));
			project_name
					.setText(reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list
							.get(i).goods_name);

			RelativeLayout goods_hotel_layout_a = (RelativeLayout) goodsListView
					.findViewById(R.id.goods_hotel_layout_a); // hotel a
			TextView hotel_name_a = (TextView) goodsListView
					.findViewById(R.id.hotel_name_a);
			TextView hotel_address_a = (TextView) goodsListView
					.findViewById(R.id.hotel_address_a);
			TextView hotel_tel_a = (TextView) goodsListView
					.findViewById(R.id.hotel_tel_a);

			RelativeLayout goods_hotel_layout_b = (RelativeLayout) goodsListView
					.findViewById(R.id.goods_hotel_layout_b); // hotel b
			TextView hotel_name_b = (TextView) goodsListView
					.findViewById(R.id.hotel_name_b);
			TextView hotel_address_b = (TextView) goodsListView
					.findViewById(R.id.hotel_address_b);
			TextView hotel_tel_b = (TextView) goodsListView
					.findViewById(R.id.hotel_tel_b);

			RelativeLayout flight_layout_a = (RelativeLayout) goodsListView
					.findViewById(R.id.flight_layout_a); // flight a
			TextView flight_number_a = (TextView) goodsListView
					.findViewById(R.id.flight_number_a);
			TextView flight_start_time_a = (TextView) goodsListView
					.findViewById(R.id.flight_start_time_a);
			TextView flight_arrival_time_a = (TextView) goodsListView
					.findViewById(R.id.flight_arrival_time_a);
			RelativeLayout flight_layout_b = (RelativeLayout) goodsListView
					.findViewById(R.id.flight_layout_b); // flight b
			TextView flight_number_b = (TextView) goodsListView
					.findViewById(R.id.flight_number_b);
			TextView flight_start_time_b = (TextView) goodsListView
					.findViewById(R.id.flight_start_time_b);
			TextView flight_arrival_time_b = (TextView) goodsListView
					.findViewById(R.id.flight_arrival_time_b);

			RelativeLayout goods_number_layout_b = (RelativeLayout) goodsListView
					.findViewById(R.id.goods_number_layout_b); // number b
			RelativeLayout goods_svr_date_layout_b = (RelativeLayout) goodsListView
					.findViewById(R.id.goods_svr_date_layout_b); // svr_date b
			RelativeLayout goods_goods_attr_layout_b = (RelativeLayout) goodsListView
					.findViewById(R.id.goods_goods_attr_layout_b); // goods_attr
																	// b
			TextView goods_number_b = (TextView) goodsListView
					.findViewById(R.id.goods_number_b);
			TextView goods_svr_date_b = (TextView) goodsListView
					.findViewById(R.id.goods_svr_date_b);
			TextView goods_goods_attr_b = (TextView) goodsListView
					.findViewById(R.id.goods_goods_attr_b);

			RelativeLayout goods_number_layout_a = (RelativeLayout) goodsListView
					.findViewById(R.id.goods_number_layout_a); // number a
			RelativeLayout goods_svr_date_layout_a = (RelativeLayout) goodsListView
					.findViewById(R.id.goods_svr_date_layout_a); // svr_date a
			RelativeLayout goods_goods_attr_layout_a = (RelativeLayout) goodsListView
					.findViewById(R.id.goods_goods_attr_layout_a); // goods_attr
																	// a
			TextView goods_number_a = (TextView) goodsListView
					.findViewById(R.id.goods_number_a);
			TextView goods_svr_date_a = (TextView) goodsListView
					.findViewById(R.id.goods_svr_date_a);
			TextView goods_goods_attr_a = (TextView) goodsListView
					.findViewById(R.id.goods_goods_attr_a);

			// 设置机票的显示和隐藏
			if (reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list
					.get(i).booking_info.flight_info_original.size() == 0) {
				// Only the original flight list decides visibility. When it is empty, both rows
				// hide whatever the revised list holds.
				flight_layout_a.setVisibility(View.GONE);
				flight_layout_b.setVisibility(View.GONE);
			} else {
				flight_layout_a.setVisibility(View.VISIBLE);
				flight_layout_b.setVisibility(View.VISIBLE);
				// Only the first flight of each list is shown. The revised list is expected to be
				// non-empty whenever the original one is, otherwise get(0) throws
				// IndexOutOfBoundsException.
				FLIGHT_INFO flight_info_a = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list
						.get(i).booking_info.flight_info_original.get(0);
				FLIGHT_INFO flight_info_b = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list
						.get(i).booking_info.flight_info_revise.get(0);
				// The "a" row gets the revised flight and the "b" row the original, matching the
				// other a/b pairs in the cell.
				flight_number_a.setText(flight_info_b.flight);

				flight_start_time_a.setText(flight_info_b.formated_start_time);

				flight_arrival_time_a
						.setText(flight_info_b.formated_arrival_time);

				flight_number_b.setText(flight_info_a.flight);

				flight_start_time_b.setText(flight_info_a.formated_start_time);

				flight_arrival_time_b
						.setText(flight_info_a.formated_arrival_time);
			}

			// 设置酒店的显示和隐藏
			if (reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list
					.get(i).booking_info.hotel_info_original.size() == 0) {
				// As with flights, the original hotel list alone decides whether both hotel rows
				// show.
				goods_hotel_layout_a.setVisibility(View.GONE);
				goods_hotel_layout_b.setVisibility(View.GONE);
			} else {
				goods_hotel_layout_a.setVisibility(View.VISIBLE);
				goods_hotel_layout_b.setVisibility(View.VISIBLE);
				// Only the first hotel of each list is used, so the revised list must hold at
				// least one entry here too.
				HOTEL_INFO hotel_info_a = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list
						.get(i).booking_info.hotel_info_original.get(0);
				HOTEL_INFO hotel_info_b = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list
						.get(i).booking_info.hotel_info_revise.get(0);

				hotel_name_a.setText(hotel_info_b.hotel);
				hotel_address_a.setText(hotel_info_b.hotel_add);
				hotel_tel_a.setText(hotel_info_b.hotel_tel);

				hotel_name_b.setText(hotel_info_a.hotel);
				hotel_address_b.setText(hotel_info_a.hotel_add);
				hotel_tel_b.setText(hotel_info_a.hotel_tel);
			}

			LinearLayout passport_info_layout_b = (LinearLayout) goodsListView
					.findViewById(R.id.passport_info_layout_b);
			LinearLayout passport_info_layout_a = (LinearLayout) goodsListView
					.findViewById(R.id.passport_info_layout_a);
			// 读取护照信息
			if (reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list
					.get(i).booking_info.passport_info_original.size() == 0) {
				// Both passport sections hide when the original list is empty, even if the revised
				// list has entries.
				passport_info_layout_b.setVisibility(View.GONE);
				passport_info_layout_a.setVisibility(View.GONE);

			} else {
				passport_info_layout_a.setVisibility(View.VISIBLE);
				passport_info_layout_b.setVisibility(View.VISIBLE);
				ArrayList<PASSPORT_INFO> passportListA = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list
						.get(i).booking_info.passport_info_original;
				ArrayList<PASSPORT_INFO> passportListB = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list
						.get(i).booking_info.passport_info_revise;

				// Original passports go into layout b, each labelled with a 1-based number, so the
				// first reads "护照信息1" and the second "护照信息2".
				for (int passportNumA = 0; passportNumA < passportListA.size(); passportNumA++) {
					View possportView = mInflater.inflate(
							R.layout.revise_detail_possport, null);
					TextView passport_cn_name = (TextView) possportView
							.findViewById(R.id.passport_cn_name);
					TextView passport_sex = (TextView) possportView
							.findViewById(R.id.passport_sex);
					TextView passport_en_name = (TextView) possportView
							.findViewById(R.id.passport_en_name);

					TextView passport_no = (TextView) possportView
							.findViewById(R.id.passport_no);
					TextView passport_brith_date = (TextView) possportView
							.findViewById(R.id.passport_brith_date);

					TextView passport_info_layout_item = (TextView) possportView
							.findViewById(R.id.passport_info_layout_item);
					passport_info_layout_item.setText("护照信息"
							+ (passportNumA + 1));

					passport_cn_name
							.setText(passportListA.get(passportNumA).cn_name);

					// Sex code 1 shows 男 and 2 shows 女. Any other number leaves the layout's
					// default text, and a non-numeric value throws NumberFormatException.
					if (Integer
							.parseInt(passportListA.get(passportNumA).sex) == 1) {
						passport_sex.setText("男");
					} else if (Integer.parseInt(passportListA.get(passportNumA).sex) == 2) {
						passport_sex.setText("女");
					}
					passport_en_name
							.setText(passportListA.get(passportNumA).en_name);
					passport_no
							.setText(passportListA.get(passportNumA).passport_no);
					passport_brith_date
							.setText(passportListA.get(passportNumA).formated_brith_date);

					passport_info_layout_b.addView(possportView);
				}

				// Revised passports go into layout a. The two lists are looped over separately, so
				// the sections can hold different counts.
				for (int passportNumB = 0; passportNumB < passportListB.size(); passportNumB++) {
					View possportView = mInflater.inflate(
							R.layout.revise_detail_possport, null);
					TextView passport_cn_name = (TextView) possportView
							.findViewById(R.id.passport_cn_name);
					TextView passport_sex = (TextView) possportView
							.findViewById(R.id.passport_sex);
					TextView passport_en_name = (TextView) possportView
							.findViewById(R.id.passport_en_name);

					TextView passport_no = (TextView) possportView
							.findViewById(R.id.passport_no);
					TextView passport_brith_date = (TextView) possportView
							.findViewById(R.id.passport_brith_date);

					TextView passport_info_layout_item = (TextView) possportView
							.findViewById(R.id.passport_info_layout_item);
					passport_info_layout_item.setText("护照信息"
							+ (passportNumB + 1));

					passport_cn_name
							.setText(passportListB.get(passportNumB).cn_name);

					if (Integer
							.parseInt(passportListB.get(passportNumB).sex) == 1) {
						passport_sex.setText("男");
					} else if (Integer.parseInt(passportListB.get(passportNumB).sex) == 2) {
						passport_sex.setText("女");
					}
					passport_en_name
							.setText(passportListB.get(passportNumB).en_name);
					passport_no
							.setText(passportListB.get(passportNumB).passport_no);
					passport_brith_date
							.setText(passportListB.get(passportNumB).formated_brith_date);

					passport_info_layout_a.addView(possportView);
				}
			}

			// 读取数量 a b
			REVISE_DETAIL_GOODS_LIST goods = reviseOrderModelFetch.reviseorder_detail.revise_detail_goods_list
					.get(i);
			// Both rows show only when the revised and original strings differ. For example,
			// goods_number "2" and g_goods_number "3" put 2 in the b row and 3 in the a row. A
			// null g_goods_number throws NullPointerException.
			if (goods.g_goods_number.equals(goods.goods_number)) {
				goods_number_layout_b.setVisibility(View.GONE);
				goods_number_layout_a.setVisibility(View.GONE);
			} else {
				goods_number_layout_b.setVisibility(View.VISIBLE);
				goods_number_layout_a.setVisibility(View.VISIBLE);
				goods_number_b.setText(goods.goods_number); // 初始的数量
				goods_number_a.setText(goods.g_goods_number); // 修改后的数量
			}

			// 读取服务时间 a b
			if (goods.g_svr_date.equals(goods.svr_date)) {
				goods_svr_date_layout_a.setVisibility(View.GONE);
				goods_svr_date_layout_b.setVisibility(View.GONE);
			} else {
				goods_svr_date_layout_a.setVisibility(View.VISIBLE);
				goods_svr_date_layout_b.setVisibility(View.VISIBLE);
				goods_svr_date_b.setText(goods.svr_date);
				goods_svr_date_a.setText(goods.g_svr_date);
			}

			// 读取商品属性 a b
			if (goods.goods_attr_id.equals(goods.g_goods_attr_id)) {
				goods_goods_attr_layout_a.setVisibility(View.GONE);
				goods_goods_attr_layout_b.setVisibility(View.GONE);
			} else {
				goods_goods_attr_layout_a.setVisibility(View.VISIBLE);
				goods_goods_attr_layout_b.setVisibility(View.VISIBLE);
				goods_goods_attr_b.setText(goods.goods_attr);
				goods_goods_attr_a.setText(goods.g_goods_attr);
			}

			View lineView = mInflater.inflate(R.layout.line, null);
			revise_goods_list.addView(goodsListView);
			// Same divider rule as the log: a line between cells, none after the last.
			if (i + 1 < goodsNum) {
				revise_goods_list.addView(lineView);
			}
		}
	}
}
