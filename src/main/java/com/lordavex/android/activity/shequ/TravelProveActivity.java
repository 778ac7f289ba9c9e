/*
 * Shows the travel voucher for one order and lets the user save it. onCreate binds the views,
 * reads order_id, registers this activity on a TravelProveModelFetch and requests the voucher.
 * When OnMessageResponse reports the voucher URL, initTravelProveInfo fills the views from the
 * fetched travelProve, adding one inflated row per good, guest, hotel and flight. Tapping save
 * checks storage permission and posts to myHandler, which opens a progress dialog and starts
 * TravelProveSaveTool. A later success message on the same handler turns that dialog into a
 * success notice.
 */
package com.lordavex.android.activity.shequ;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.shqu.TravelProve;
import com.lordavex.android.modelfetch.shequ.TravelProveModelFetch;
import com.lordavex.android.tool.shequ.TravelProveSaveTool;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BusinessResponse so the fetch can report results. The shared state is
 * travelProveModelFetch.travelProve, read both by the rendering code and by the save path.
 */
public class TravelProveActivity extends BaseActivity implements BusinessResponse {
	@Bind(R.id.backIconImageView)
	ImageView backIconImageView;
	@Bind(R.id.logoImageView)
	ImageView logoImageView;
	@Bind(R.id.logoLayout)
	RelativeLayout logoLayout;
	@Bind(R.id.actionBar)
	RelativeLayout actionBar;
	@Bind(R.id.tvOrderSn)
	TextView tvOrderSn;
	@Bind(R.id.tvCypzGoodsName)
	TextView tvCypzGoodsName;
	@Bind(R.id.tvLocalcontact)
	TextView tvLocalcontact;
	@Bind(R.id.tvZyxxContentName)
	TextView tvZyxxContentName;
	@Bind(R.id.tvConfirmationCode)
	TextView tvConfirmationCode;
	@Bind(R.id.ivTravelVoucher)
	ImageView ivTravelVoucher;
	@Bind(R.id.tvHzNameCn)
	TextView tvHzNameCn;
	@Bind(R.id.tvHzNameEn)
	TextView tvHzNameEn;
	@Bind(R.id.tvHzNumber)
	TextView tvHzNumber;
	@Bind(R.id.tvHzSex)
	TextView tvHzSex;
	@Bind(R.id.tvHzDate)
	TextView tvHzDate;
	@Bind(R.id.lyInformationContext)
	LinearLayout lyInformationContext;
	@Bind(R.id.lyTravelProveInfo)
	LinearLayout lyTravelProveInfo;
	@Bind(R.id.tvCostinclude)
	TextView tvCostinclude;
	@Bind(R.id.tvVoucher)
	TextView tvVoucher;
	@Bind(R.id.tvMfzx)
	TextView tvMfzx;
	@Bind(R.id.tvJwlx)
	TextView tvJwlx;
	@Bind(R.id.tvEmail)
	TextView tvEmail;
	@Bind(R.id.tvZyContext)
	TextView tvZyContext;
	@Bind(R.id.lyContext)
	LinearLayout lyContext;
	@Bind(R.id.scrollView)
	ScrollView scrollView;
	@Bind(R.id.rlImport)
	RelativeLayout rlImport;
	@Bind(R.id.rlExchange)
	RelativeLayout rlExchange;
	/**
	 * Order key from the launching intent; null when the extra is missing, and passed unchanged to
	 * the fetch.
	 */
	private String order_id;
	private TravelProveModelFetch travelProveModelFetch;
	/**
	 * Null until the first save starts. The success branch of myHandler checks it, so a success
	 * message with no open dialog is ignored.
	 */
	private SweetAlertDialog sweetAlertDialog;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Puts order_id under the key "order_id", the same key initIntent reads. The caller's
	 * requestCode comes back in its onActivityResult.
	 */
	public static void startActivityForResult(Activity activity,
			int requestCode, String order_id) {
		Intent intent = new Intent(activity, TravelProveActivity.class);
		intent.putExtra("order_id", order_id);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Order matters. Views must be bound before use, and order_id must be read before the request
	 * uses it. The fetch must also exist with this activity registered before the request is sent,
	 * or the response has no listener.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travel_prove);
		ButterKnife.bind(this);
		initIntent();
		initModerlFetch();
		requestGetOrderVoucher(SweetAlertDialog.getSweetAlertDialog(this));
	}

	/**
	 * One handler for both clickable views, told apart by id. logoLayout closes the screen without
	 * setting a result here.
	 */
	@OnClick({ R.id.logoLayout, R.id.tvSave })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.logoLayout:
			finish();
			break;
		case R.id.tvSave:
			// Without storage-write permission, the user gets a toast asking for it and, from
			// Android 6.0, the system prompt. This click sends no save message, so saving needs
			// another tap once permission is granted.
			int permissionState = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (permissionState != PackageManager.PERMISSION_GRANTED) {
				ToastUtils.show("检测到APP没有访问SD卡的权限，请先授权!");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0才用动态权限
					requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 110);
				}
			} else {
				// Saving is routed through myHandler with what = 1, so the dialog and save tool
				// are set up in handleMessage on the handler's thread.
				Message message = new Message();
				message.what = 1;
				myHandler.sendMessage(message);
			}
			break;
		}
	}

	private void initModerlFetch() {
		travelProveModelFetch = new TravelProveModelFetch(this);
		travelProveModelFetch.addResponseListener(this);
	}

	private void initIntent() {
		order_id = getIntent().getStringExtra("order_id");
	}

	private void requestGetOrderVoucher(SweetAlertDialog sweetAlertDialog) {
		travelProveModelFetch.getOrderVoucher(order_id, sweetAlertDialog);
	}

	/**
	 * Only the voucher URL triggers rendering. jo and isCache are not used, because the data is
	 * read from travelProveModelFetch.travelProve.
	 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
			throws JSONException {
		if (url.equals(UrlConst.ORDER_GET_ORDER_VOUCHER)) {
			initTravelProveInfo();
		}
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers,
	                           Throwable throwable, JSONObject jsonObject) throws JSONException {

	}

	/**
	 * Does nothing if the fetch holds no travelProve. Goods rows go into lyInformationContext, and
	 * guest, hotel and flight rows go into lyTravelProveInfo in that order. Nothing here removes
	 * earlier children, so each call appends another full set.
	 */
	private void initTravelProveInfo() {
		if (travelProveModelFetch.travelProve != null) {
			tvOrderSn.setText(travelProveModelFetch.travelProve.getOrder_sn());
			tvCypzGoodsName.setText(travelProveModelFetch.travelProve
					.getGoods_name());
			tvLocalcontact.setText(travelProveModelFetch.travelProve
					.getLocalcontact());
			// A confirmation code that is null, empty or only whitespace hides the whole rlImport
			// block. For example, "  " trims to "" and gives GONE, while "AB12" is shown as is.
			if (travelProveModelFetch.travelProve.getConfirmation_code() == null
					|| "".equals(travelProveModelFetch.travelProve
							.getConfirmation_code().trim())) {
				rlImport.setVisibility(View.GONE);
			} else {
				tvConfirmationCode
						.setText(travelProveModelFetch.travelProve
								.getConfirmation_code());
				rlImport.setVisibility(View.VISIBLE);
			}
			// Same rule for the voucher image. A blank URL hides rlExchange; otherwise ImageLoader
			// loads it into ivTravelVoucher with the application's shared display options.
			if (travelProveModelFetch.travelProve.getTravel_voucher() == null
					|| "".equals(travelProveModelFetch.travelProve
							.getTravel_voucher().trim())) {
				rlExchange.setVisibility(View.GONE);
			} else {
				imageLoader.displayImage(
						travelProveModelFetch.travelProve.getTravel_voucher(),
						ivTravelVoucher, LordavexApplication.options);
				rlExchange.setVisibility(View.VISIBLE);
			}
			tvHzNameCn.setText("护照中文名：\t"
					+ travelProveModelFetch.travelProve.getCn_name());
			tvHzNameEn.setText("护照英文名：\t"
					+ travelProveModelFetch.travelProve.getEn_name());
			tvHzNumber.setText("护照号码：\t"
					+ travelProveModelFetch.travelProve.getPassportNo());
			// "1" maps to male (男) and "2" to female (女). Any other code leaves an empty string,
			// so the label still shows with nothing after it, whereas guest rows hide the line
			// instead.
			String sex = "";
			if (travelProveModelFetch.travelProve.getSex().equals("1")) {
				sex = "男";
			} else if (travelProveModelFetch.travelProve.getSex().equals("2")) {
				sex = "女";
			}
			tvHzSex.setText("性别：\t" + sex);
			tvHzDate.setText("出生日期：\t"
					+ travelProveModelFetch.travelProve.getBirthday());
			// Each goods entry gets its own inflated row and ViewHolder4. Only attributes,
			// quantity and service date are written.
			List<TravelProve.OrderGoodsBean> orderGoods = travelProveModelFetch.travelProve
					.getOrderGoods();
			for (int i = 0; i < orderGoods.size(); i++) {
				TravelProve.OrderGoodsBean bean = orderGoods.get(i);
				// With a null parent, the row root's XML layout parameters are not applied;
				// addView gives it the container's defaults.
				View itemInformationTravelProve = getLayoutInflater()
						.inflate(R.layout.item_information_travel_prove, null);
				ViewHolder4 holder4 = new ViewHolder4(
						itemInformationTravelProve);
				holder4.tvGoodsAttr.setText(bean.getGoods_attr());
				holder4.tvGoodsNumber.setText(bean.getGoods_number());
				holder4.tvSvrDate.setText(bean.getSvr_date());
				lyInformationContext.addView(itemInformationTravelProve);
			}
			TravelProve.BookingInfoBean bookingInfo = travelProveModelFetch.travelProve
					.getBookingInfo();
			if (bookingInfo != null) {
				List<TravelProve.BookingInfoBean.PassportInfoBean> passportInfoBeanList = bookingInfo
						.getPassport_info();
				for (int i = 0; i < passportInfoBeanList.size(); i++) {
					TravelProve.BookingInfoBean.PassportInfoBean infoBean = passportInfoBeanList.get(i);
					View itemGuestDetailsTravelProve = getLayoutInflater()
							.inflate(R.layout.item_guest_details_travel_prove,
									null);
					ViewHolder1 holder1 = new ViewHolder1(
							itemGuestDetailsTravelProve);
					// In guest rows a field that StringUtils.isBlank reports blank is set to GONE,
					// not shown empty, so the row collapses to the fields with data.
					if (!StringUtils.isBlank(infoBean.getCn_name())) {
						holder1.tvHzNameCn1.setVisibility(View.VISIBLE);
						holder1.tvHzNameCn1
								.setText("护照中文名：\t" + infoBean.getCn_name());
					} else {
						holder1.tvHzNameCn1.setVisibility(View.GONE);
					}
					if (!StringUtils.isBlank(infoBean.getEn_name())) {
						holder1.tvHzNameEn1.setVisibility(View.VISIBLE);
						holder1.tvHzNameEn1
								.setText("护照英文名：\t" + infoBean.getEn_name());
					} else {
						holder1.tvHzNameEn1.setVisibility(View.GONE);
					}
					if (!StringUtils.isBlank(infoBean.getPassport_no())) {
						holder1.tvHzNumber1.setVisibility(View.VISIBLE);
						holder1.tvHzNumber1.setText("护照号码：\t"
								+ infoBean.getPassport_no());
					} else {
						holder1.tvHzNumber1.setVisibility(View.GONE);
					}
					String sex1 = "";
					if (infoBean.getSex().equals("1")) {
						sex1 = "男";
					} else if (infoBean.getSex().equals("2")) {
						sex1 = "女";
					}
					if (!StringUtils.isBlank(sex1)) {
						holder1.tvHzSex1.setVisibility(View.VISIBLE);
						holder1.tvHzSex1.setText("性别：\t" + sex1);
					} else {
						holder1.tvHzSex1.setVisibility(View.GONE);
					}
					// Birth date, height, weight and shoe size hide only on the exact string "0".
					// A height of "0" hides the line, "170" shows the label, a tab and 170, and an
					// empty string is still shown with its label.
					if (!infoBean.getBrith_date().equals("0")) {
						holder1.tvHzDate1.setVisibility(View.VISIBLE);
						holder1.tvHzDate1.setText("出生日期：\t"
								+ infoBean.getBrith_date());
					} else {
						holder1.tvHzDate1.setVisibility(View.GONE);
					}
					if (!infoBean.getHeight().equals("0")) {
						holder1.tvHzHeig1.setVisibility(View.VISIBLE);
						holder1.tvHzHeig1.setText("身高：\t" + infoBean.getHeight());
					} else {
						holder1.tvHzHeig1.setVisibility(View.GONE);
					}
					if (!infoBean.getWeight().equals("0")) {
						holder1.tvWeight1.setVisibility(View.VISIBLE);
						holder1.tvWeight1.setText("体重：\t" + infoBean.getWeight());
					} else {
						holder1.tvWeight1.setVisibility(View.GONE);
					}
					if (!infoBean.getShoe_size().equals("0")) {
						holder1.tvShoeSize.setVisibility(View.VISIBLE);
						holder1.tvShoeSize.setText("鞋码：\t"
								+ infoBean.getShoe_size());
					} else {
						holder1.tvShoeSize.setVisibility(View.GONE);
					}
					if (!StringUtils.isBlank(infoBean.getPhone())) {
						holder1.tvPhone.setVisibility(View.VISIBLE);
						holder1.tvPhone.setText("联系电话：\t" + infoBean.getPhone());
					} else {
						holder1.tvPhone.setVisibility(View.GONE);
					}
					lyTravelProveInfo.addView(itemGuestDetailsTravelProve);
				}
				// Hotel rows follow all guest rows, then flight rows follow, each with fixed
				// labels and no blank checks.
				List<TravelProve.BookingInfoBean.HotelInfoBean> hotelInfo = bookingInfo.getHotel_info();
				for (int i = 0; i < hotelInfo.size(); i++) {
					TravelProve.BookingInfoBean.HotelInfoBean infoBean = hotelInfo.get(i);
					View itemHotelInfoTravelProve = getLayoutInflater()
							.inflate(R.layout.item_hotel_info_travel_prove,
									null);
					ViewHolder2 holder2 = new ViewHolder2(
							itemHotelInfoTravelProve);
					holder2.tvHotelName.setText("酒店名称：\t" + infoBean.getHotel());
					holder2.tvHotelAddress.setText("酒店地址：\t"
							+ infoBean.getHotel_add());
					holder2.tvHotelPhone.setText("酒店电话：\t"
							+ infoBean.getHotel_tel());
					lyTravelProveInfo.addView(itemHotelInfoTravelProve);
				}
				List<TravelProve.BookingInfoBean.FlightInfoBean> flightInfo = bookingInfo.getFlight_info();
				for (int i = 0; i < flightInfo.size(); i++) {
					TravelProve.BookingInfoBean.FlightInfoBean infoBean = flightInfo.get(i);
					View itemFlightInfoTravelProve = getLayoutInflater()
							.inflate(R.layout.item_flight_info_travel_prove,
									null);
					ViewHolder3 holder3 = new ViewHolder3(
							itemFlightInfoTravelProve);
					holder3.tvFlightNumber.setText("航班号：\t"
							+ infoBean.getFlight());
					holder3.tvFlightBeginTime.setText("起飞时间：\t"
							+ infoBean.getStart_time());
					holder3.tvFlightEndTime.setText("到达时间：\t"
							+ infoBean.getArrival_time());
					lyTravelProveInfo.addView(itemFlightInfoTravelProve);
				}
			}
			// Cost inclusions and voucher text are rendered as HTML, so markup in the data shows
			// as styled text, not raw tags.
			tvCostinclude.setText(Html
					.fromHtml(travelProveModelFetch.travelProve.getCostinclude()));
			tvVoucher.setText(Html.fromHtml(travelProveModelFetch.travelProve.getVoucher()));
			tvMfzx.setText("免费咨询热线：\t"
					+ travelProveModelFetch.travelProve.getHot_line());
			tvJwlx.setText("境外紧急联系：\t"
					+ travelProveModelFetch.travelProve.getEmergency_line());
			tvEmail.setText("公司邮箱地址：\t"
					+ travelProveModelFetch.travelProve.getEmail());
			tvZyContext.setText(travelProveModelFetch.travelProve.getAttation());
		}
	}

	/**
	 * Holds one guest row's views. The constructor binds them with that row as the search root, so
	 * each inflated row gets its own set.
	 */
	static class ViewHolder1 {
		@Bind(R.id.tvGuestDetails)
		TextView tvGuestDetails;
		@Bind(R.id.tvHzDate1)
		TextView tvHzDate1;
		@Bind(R.id.tvHzSex1)
		TextView tvHzSex1;
		@Bind(R.id.tvHzNumber1)
		TextView tvHzNumber1;
		@Bind(R.id.tvHzNameEn1)
		TextView tvHzNameEn1;
		@Bind(R.id.tvHzNameCn1)
		TextView tvHzNameCn1;
		@Bind(R.id.tvHzHeig1)
		TextView tvHzHeig1;
		@Bind(R.id.tvWeight1)
		TextView tvWeight1;
		@Bind(R.id.tvShoeSize)
		TextView tvShoeSize;
		@Bind(R.id.tvPhone)
		TextView tvPhone;

		ViewHolder1(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolder2 {
		@Bind(R.id.tvHotelInfo)
		TextView tvHotelInfo;
		@Bind(R.id.tvHotelName)
		TextView tvHotelName;
		@Bind(R.id.tvHotelAddress)
		TextView tvHotelAddress;
		@Bind(R.id.tvHotelPhone)
		TextView tvHotelPhone;

		ViewHolder2(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolder3 {
		@Bind(R.id.tvFlightInfo)
		TextView tvFlightInfo;
		@Bind(R.id.tvFlightNumber)
		TextView tvFlightNumber;
		@Bind(R.id.tvFlightBeginTime)
		TextView tvFlightBeginTime;
		@Bind(R.id.tvFlightEndTime)
		TextView tvFlightEndTime;

		ViewHolder3(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolder4 {
		@Bind(R.id.tvJgsx)
		TextView tvJgsx;
		@Bind(R.id.tvGoodsAttr)
		TextView tvGoodsAttr;
		@Bind(R.id.tvAmount)
		TextView tvAmount;
		@Bind(R.id.tvGoodsNumber)
		TextView tvGoodsNumber;
		@Bind(R.id.tvTravelDate)
		TextView tvTravelDate;
		@Bind(R.id.tvSvrDate)
		TextView tvSvrDate;

		ViewHolder4(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Built during activity construction on the main thread and tied to its Looper, so
	 * handleMessage can update dialogs even for messages posted from other threads.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A save starts only when voucher data has been fetched; otherwise the message does
			// nothing visible.
			if (msg.what == 1) {
				if (travelProveModelFetch.travelProve != null) {
					// A new dialog replaces the field on each save. Cancelling it only shows a
					// toast that the download is not finished; nothing here stops the save tool.
					sweetAlertDialog = new SweetAlertDialog(
							TravelProveActivity.this, 6);
					sweetAlertDialog.setTitleText("");
					sweetAlertDialog
							.setContentText("正在努力下载您的安排详情,请给小七一点时间...");
					sweetAlertDialog
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									ToastUtils.show("还没下载完成");
								}
							});
					sweetAlertDialog.show();
					// The tool is given myHandler, this activity and the fetched travelProve, then
					// started.
					TravelProveSaveTool travelProveSaveTool = new TravelProveSaveTool(
							myHandler, TravelProveActivity.this,
							travelProveModelFetch.travelProve);
					travelProveSaveTool.start();
				}
			} else if (msg.what == 2) {
				// Only arg1 = 1 is handled, and only while the dialog still shows. The dialog
				// becomes a success notice in place, showing the path stored under "fname" in the
				// message data, and the media scanner is asked to scan that file.
				if (msg.arg1 == 1) {
					if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
						String fname = msg.getData().getString("fname");
						sweetAlertDialog
								.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
						sweetAlertDialog.setTitleText("下载成功");
						sweetAlertDialog.setContentText("安排详情下载位置：" + fname);
						sweetAlertDialog.setConfirmText("确定");
						sweetAlertDialog.setCancelClickListener(null);
						// 通知系统刷新媒体库信息，使其扫描
						TravelProveActivity.this.sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
								+ fname)));
					}
				}
			}
		}

	};
}
